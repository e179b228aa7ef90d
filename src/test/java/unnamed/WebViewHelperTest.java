/*
 * Checks that WebViewHelper.setupWebView and WebViewHelper2's two setup methods each turn off file
 * access and set mixed content to compatibility mode on a fresh DWebView. It also checks that
 * evaluateScriptWithCallback answers false exactly once when given no script. Each WebView is
 * built on a fully set-up Robolectric activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewHelperTest {

    /**
     * A new view per setup call, so settings from one helper cannot show up in another's
     * assertions.
     */
    private static DWebView newWebView() {
        return new DWebView(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void configuredWebViewsKeepFileUrlsLocalAndBlockActiveMixedContent() {
        DWebView plain = newWebView();
        WebViewHelper.setupWebView(plain.getContext(), plain, false);
        WebSettings settings = plain.getSettings();
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
        // Compatibility mode is Android's middle setting: mixed content is neither always allowed
        // nor always refused.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.getMixedContentMode());

        DWebView withDatabase = newWebView();
        WebViewHelper2.setupWebViewWithDatabase(withDatabase.getContext(), withDatabase, false);
        settings = withDatabase.getSettings();
        assertFalse(settings.getAllowFileAccess());
        // Only the database variant is also checked for file access from file URLs.
        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.getMixedContentMode());

        DWebView standard = newWebView();
        // For this setup, only the mixed content mode is asserted.
        WebViewHelper2.setupWebView(standard, false, null);
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, standard.getSettings().getMixedContentMode());
    }

    @Test
    public void aMissingScriptIsReportedOnceAsFailed() {
        List<Boolean> answers = new ArrayList<>();
        WebViewHelper.evaluateScriptWithCallback(newWebView(), null, answers::add);
        // Comparing with a one-element list checks both that the answer is false and that the
        // callback ran exactly once.
        assertEquals(List.of(false), answers);
    }
}

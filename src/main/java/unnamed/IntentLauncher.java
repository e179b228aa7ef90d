/*
 * Starts activities from intents: the scheme and URI openers add the new-task flag and hand off to
 * startIntent, which turns any launch exception into a false return. openStore tries one fixed URI
 * and falls back to openSchemeUri when that launch fails. The package and for-result helpers
 * follow the same catch-and-return-false pattern.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

public class IntentLauncher {

    /**
     * Returns false before building the intent when the context is null or the target is empty.
     * Otherwise the target is appended to a fixed prefix before parsing.
     */
    public static boolean openSchemeUri(Context context, String target) {
        if (context == null || TextUtils.isEmpty(target)) {
            return false;
        }
        Intent intent = new Intent(StringCipher.decrypt(new byte[]{}, new byte[]{}), Uri.parse(StringCipher.decrypt(new byte[]{}, new byte[]{}) + target));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the launch work from a context
        // that is not an Activity.
        intent.setFlags(268435456);
        return startIntent(context, intent);
    }

    public static boolean openUri(Context context, String uriString) {
        if (context == null || TextUtils.isEmpty(uriString)) {
            return false;
        }
        Uri uri = Uri.parse(uriString);
        if (uri != null) {
            Intent intent = new Intent(StringCipher.decrypt(new byte[]{}, new byte[]{}), uri);
            intent.setFlags(268435456);
            return startIntent(context, intent);
        }
        return false;
    }

    public static void formatUrl(String value, String extra, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag) {
        String format = StringCipher.decrypt(new byte[]{}, new byte[]{});
        try {
            String.format(format, URLEncoder.encode(value, StringCipher.decrypt(new byte[]{}, new byte[]{})), extra, Boolean.valueOf(firstFlag), Boolean.valueOf(secondFlag), Boolean.valueOf(thirdFlag), Boolean.valueOf(fourthFlag), Boolean.valueOf(fifthFlag));
        } catch (Exception unused) {
        }
    }

    public static void prepare() {
        StringCipher.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Falls back to the scheme path only when the first launch throws; the result of the fallback
     * is not reported.
     */
    public static void openStore(Context context) {
        if (!startIntent(context, new Intent(StringCipher.decrypt(new byte[]{}, new byte[]{}), Uri.parse(StringCipher.decrypt(new byte[]{}, new byte[]{}))))) {
            openSchemeUri(context, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any exception from resolving the launch intent or starting it is printed and reported as
     * false.
     */
    public static boolean launchPackage(Context context, String packageName) {
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The request code is passed through unchanged, so the caller matches it in onActivityResult.
     */
    public static boolean startIntentForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void init() {
        StringCipher.decrypt(new byte[]{}, new byte[]{});
    }
}

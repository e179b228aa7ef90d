/*
 * Shows one web page inside the QuanWebView that a subclass's layout provides. After the view is
 * created, it finds the view with id quan_web_view, attaches a JsBridge on its WebView along with
 * the plugin named in the layout, and then loads the url argument. The lifecycle callbacks pass
 * pause, resume and stop on to the view, and the view is destroyed together with the fragment's
 * view.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.R;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.web.view.QuanWebView;

import unnamed.JsBridge;
import unnamed.JsLoader;

/** A fragment showing one page in the QuanWebView of its layout, with the page's JS bridge plugin on it. */
public abstract class CommonWebViewFragment extends LayoutBaseFragment {
    /** Argument: the address of the page. */
    public static final String KEY_URL = "url";

    /**
     * Null until initWebView finds the view, and null again after onDestroyView, which is why
     * every lifecycle hook checks it first.
     */
    protected QuanWebView mQuanWebView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView(view);
    }

    public void initWebView(@NonNull View view) {
        mQuanWebView = view.findViewById(R.id.quan_web_view);
        // If the layout has no quan_web_view, nothing is loaded and every later hook does nothing.
        if (mQuanWebView == null) {
            return;
        }
        // The bridge and its plugin are attached before loadUrl below, so the plugin is already on
        // the bridge when the page starts loading.
        mQuanWebView.setupJsInterface(new JsBridge(mQuanWebView.getWebView()),
                new JsLoader(mQuanWebView.getJsPluginName()));
        // Missing arguments or a missing key give null, and a null or empty url leaves the view
        // unloaded.
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            mQuanWebView.loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mQuanWebView != null) {
            // resumeVideo resumes the WebView itself (WebView.onResume), not only its videos.
            mQuanWebView.resumeVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mQuanWebView != null) {
            mQuanWebView.pauseVideo();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mQuanWebView != null) {
            mQuanWebView.onUiStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mQuanWebView != null) {
            // destroy also tears down the JsBridge. Nulling the field afterwards keeps onStop and
            // later hooks away from the destroyed view.
            mQuanWebView.destroy();
            mQuanWebView = null;
        }
    }
}

/*
 * Binds native ad style 29 to its layout. Each getter looks up a view by id inside
 * bannerContainer, which comes from the base class. The four setters each store one publisher fact
 * and then rebuild a single info line from all of them. That line joins author, version, privacy
 * agreement and permissions URL in that order and skips null or empty parts, so the values can
 * arrive in any order and at different times.
 */
package com.talratra.guang.pack.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talratra.guang.R;

import unnamed.BaseNativeAdView;

/** Native ad style 29: a feed ad that also shows the app's publisher facts (version, author, privacy, permissions). */
public class NativeAdStyle29 extends BaseNativeAdView {
    private String versionName;
    private String authorName;
    private String privacyAgreement;
    private String permissionsUrl;

    public NativeAdStyle29(Context context, ViewGroup container) {
        super(context, container);
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
        showAppInfo();
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
        showAppInfo();
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
        showAppInfo();
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
        showAppInfo();
    }

    /**
     * For example, author "A", version null, privacy "P" and URL "" give "A | P".
     */
    private void showAppInfo() {
        // This needs the layout already inflated into bannerContainer; if ad_app_info is not
        // found, info is null and setText throws.
        TextView info = bannerContainer.findViewById(R.id.ad_app_info);
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{authorName, versionName, privacyAgreement, permissionsUrl}) {
            if (part != null && !part.isEmpty()) {
                // The separator is added only before a second or later part, so the line never
                // starts or ends with one.
                if (text.length() > 0) text.append(" | ");
                text.append(part);
            }
        }
        info.setText(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_29;
    }

    @Override
    public ViewGroup getBannerContainer() {
        // The ad's image or media goes into the fl_ad_img frame rather than into the whole banner
        // container.
        return bannerContainer.findViewById(R.id.fl_ad_img);
    }

    @Override
    public TextView getTitleView() {
        return bannerContainer.findViewById(R.id.ad_title);
    }

    @Override
    public TextView getCtaView() {
        return bannerContainer.findViewById(R.id.ad_btn);
    }

    @Override
    public ImageView getMainImageView() {
        return bannerContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getAdvertiserView() {
        return bannerContainer.findViewById(R.id.ad_des);
    }

    @Override
    public ImageView getCloseButton() {
        return bannerContainer.findViewById(R.id.close_btn);
    }
}

/*
 * Wraps a KsNativeAd SDK object as a BaseNativeAd so shared ad code can read its display fields
 * and register clicks on it. The getters read straight from the wrapped source, except that image
 * URLs are built once and cached, and the call-to-action and price use decoded strings.
 * bindClickViews registers the click views with the SDK and forwards its click and show callbacks
 * to the base class's dispatch methods. prepareView calls bindClickViews with the single target
 * view when a reflective lookup on BaseNativeAd fails. Apart from the constructor, each method
 * times its body and prints the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.talratra.guang.adsource.kuaishousource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手原生广告项
 *
 * 继承BaseNativeAd，从KsNativeAd中读取图标、名称、描述、图片等信息，
 * 并为点击视图注册交互回调。
 */
public class KuaishouNativeAdItem extends BaseNativeAd<KsNativeAd> {
    
    /**
     * Hands source and listener to BaseNativeAd; the source field that every getter below reads
     * comes from there.
     */
    public KuaishouNativeAdItem(KsNativeAd source, AdListener2 listener) {
        super(source, listener);
    }

    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        // The title comes from the ad's app icon URL, not from one of its text fields.
        String title = source.getAppIconUrl();
        long end = System.currentTimeMillis();
        if (end - start > 1712718275475L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getHeadline() {
        long start = System.currentTimeMillis();
        // The headline comes from the app name the SDK reports.
        String headline = source.getAppName();
        long end = System.currentTimeMillis();
        if (end - start > 1712718275475L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headline;
    }

    @Override
    public String getBodyText() {
        long start = System.currentTimeMillis();
        // The body text comes from the ad description.
        String bodyText = source.getAdDescription();
        long end = System.currentTimeMillis();
        if (end - start > 1712718275475L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bodyText;
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // imageUrls is a base-class field that is filled only on the first call, and later calls
        // return the same cached list. A null image list from the SDK leaves it empty rather than
        // null, so this method always returns a non-null list.
        if(imageUrls == null){
            imageUrls = new ArrayList<>();
            List<KsImage> list = source.getImageList();
            if (list != null) {
                for(KsImage image : list){
                    imageUrls.add(image.getImageUrl());
                }
            }
        }
        List<String> urls = imageUrls;
        long end = System.currentTimeMillis();
        if (end - start > 1712718275475L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urls;
    }

    @Override
    public void bindClickViews(@NonNull ViewGroup view, @NonNull List<View> clicks) {
        long start = System.currentTimeMillis();
        // Nothing is registered when source is null or clicks is empty, so no click or show
        // callback is forwarded for this item.
        if (source != null && clicks != null && clicks.size() > 0) {
            ViewGroup view2 = view;
            // A null container falls back to the first click view if that view is a ViewGroup, and
            // otherwise to its parent. If neither applies, view2 stays null and is still passed to
            // the SDK.
            if (view2 == null) {
                View secondView = clicks.get(0);
                if (secondView instanceof ViewGroup) {
                    view2 = (ViewGroup) secondView;
                } else if (secondView.getParent() != null) {
                    view2 = (ViewGroup) secondView.getParent();
                }
            }
            // Of these callbacks, only clicks and shows reach BaseNativeAd, through
            // dispatchAdClicked and dispatchAdShown. The three download-dialog callbacks only run
            // the timing check.
            source.registerViewForInteraction(view2, clicks, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ad) {
                    long start = System.currentTimeMillis();
                    dispatchAdClicked();
                    long end = System.currentTimeMillis();
                    if (end - start > 1712718275475L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ad) {
                    long start = System.currentTimeMillis();
                    dispatchAdShown();
                    long end = System.currentTimeMillis();
                    if (end - start > 1712718275475L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long start = System.currentTimeMillis();
                    long end = System.currentTimeMillis();
                    if (end - start > 1712718275475L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Every dialog request returns false without calling onClickListener.
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long start = System.currentTimeMillis();
                    long end = System.currentTimeMillis();
                    if (end - start > 1712718275475L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long start = System.currentTimeMillis();
                    long end = System.currentTimeMillis();
                    if (end - start > 1712718275475L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long end = System.currentTimeMillis();
        if (end - start > 1712718275475L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepareView(@NonNull ViewGroup view, @NonNull View target) {
        long start = System.currentTimeMillis();
        boolean hasBind = false;
        // Reflection checks whether BaseNativeAd itself declares a method with the decoded name
        // taking (ViewGroup, List). getDeclaredMethod ignores inherited methods, so only a
        // declaration in BaseNativeAd counts.
        try {
            //检查基类是否声明了指定签名的方法
            BaseNativeAd.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasBind = true;
        } catch (NoSuchMethodException e) {
            // A failed lookup is not rethrown: the trace is printed and hasBind stays false, which
            // triggers the fallback below.
            e.printStackTrace();
        }
        // On the fallback path a warning is logged and bindClickViews(view, [target]) runs, so a
        // click on target alone then reaches dispatchAdClicked.
        if (!hasBind){
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> list = new ArrayList<>();
            list.add(target);
            bindClickViews(view,list);
        }

        long end = System.currentTimeMillis();
        if (end - start > 1712718275475L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getIconRes() {
        long start = System.currentTimeMillis();
        // This is a fixed drawable from this module's resources and does not depend on the ad.
        int iconRes = R.drawable.ygsdk_kuaishou_ad_tag;
        long end = System.currentTimeMillis();
        if (end - start > 1712718275475L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconRes;
    }

    @Override
    public String getCallToAction() {
        long start = System.currentTimeMillis();
        String actionDescription = source.getActionDescription();
        // TextUtils.isEmpty treats both null and "" as empty. In either case the decoded default
        // replaces the SDK's text, which is used only when it has content.
        if (TextUtils.isEmpty(actionDescription)) {
            actionDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long end = System.currentTimeMillis();
        if (end - start > 1712718275475L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionDescription;
    }

    @Override
    public String getPrice() {
        long start = System.currentTimeMillis();
        // The price never comes from the ad; it is always this decoded constant.
        String price = StringDecoder.decode(new byte[]{}, new byte[]{});
        long end = System.currentTimeMillis();
        if (end - start > 1712718275475L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return price;
    }

    @Override
    public String getAdvertiser() {
        long start = System.currentTimeMillis();
        // The advertiser is the ad source string the SDK reports.
        String adSource = source.getAdSource();
        long end = System.currentTimeMillis();
        if (end - start > 1712718275475L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    public KsNativeAd getNativeAd() {
        long start = System.currentTimeMillis();
        // Returns the wrapped SDK object itself, so callers can make SDK calls that this wrapper
        // does not cover.
        KsNativeAd ad = source;
        long end = System.currentTimeMillis();
        if (end - start > 1712718275475L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    @Override
    public View createAdView() {
        long start = System.currentTimeMillis();
        // Sound is disabled in the play config before the video view is requested. The view is
        // built with the application object from AppSdkManager rather than any view's context.
        KSAdVideoPlayConfigImpl run = new KSAdVideoPlayConfigImpl();
        run.setVideoSoundEnable(false);
        View videoView = source.getVideoView(AppSdkManager.getApp(), run);
        long end = System.currentTimeMillis();
        if (end - start > 1712718275475L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;
    }

    @Override
    public boolean isVideo() {
        long start = System.currentTimeMillis();
        // The ad counts as video only when getInteractionType returns 1. Every other value returns
        // false.
        boolean z = source.getInteractionType() == 1;
        long end = System.currentTimeMillis();
        if (end - start > 1712718275475L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1712718275475L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

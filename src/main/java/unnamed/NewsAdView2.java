/*
 * Supplies the views for a native ad shown in a news-style layout: getLayoutId names the layout
 * resource, and the other getters look up child views by id inside the inherited bannerContainer.
 * Each method takes two clock readings around its work and prints only when their difference
 * exceeds a fixed constant, so the value it returns does not depend on that branch.
 * setupImageListener builds an ImageDisplayer on whatever getBannerContainer returns, so the image
 * listener depends on that lookup succeeding.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView2 extends BaseNativeAdView{

    /**
     * Passes both arguments unchanged to the base constructor and adds no setup of its own.
     */
    public NewsAdView2(Context context, ViewGroup parentsView) {
        super(context, parentsView);
    }

    @Override
    public TextView getTitleView() {
        // z and b are wall-clock readings in milliseconds; the branch compares their difference
        // with a constant and only affects console output, never the view returned.
        long z = System.currentTimeMillis();

        //新闻资讯类标题
        TextView NewsInfo = bannerContainer.findViewById(R.id.news_info);

        long b = System.currentTimeMillis();
        if(b-z>1712718275367L){
            System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return NewsInfo;
    }

    @Override
    public TextView getAdvertiserView() {
        long z = System.currentTimeMillis();

        // The advertiser slot is read from the news_title view, not news_info, so title and
        // advertiser come from different views.
        TextView AdvertiserView = bannerContainer.findViewById(R.id.news_title);

        long b = System.currentTimeMillis();
        if(b-z>1712718275367L){
            System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return AdvertiserView;
    }

    @Override
    public ImageView getMainImageView() {
        long z = System.currentTimeMillis();

        // findViewById's generic result is cast at this assignment, so a non-ImageView under
        // ad_tag throws ClassCastException here.
        ImageView MainImageView = bannerContainer.findViewById(R.id.ad_tag);

        long b = System.currentTimeMillis();
        if(b-z>1712718275367L){
            System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return MainImageView;
    }

    @Override
    @NonNull
    public View getRootView() {
        long z = System.currentTimeMillis();

        // The root is the news_info view obtained through getTitleView, so that id must be present
        // for the @NonNull return to hold.
        View getTitleView = getTitleView();

        long b = System.currentTimeMillis();
        if(b-z>1712718275367L){
            System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return getTitleView;
    }

    @Override
    public ImageView getCloseButton() {
        // No lookup is done and null is always returned; the close control is supplied through
        // getCloseView instead.
        long z = System.currentTimeMillis();

        long b = System.currentTimeMillis();
        if(b-z>1712718275367L){
            System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long z = System.currentTimeMillis();

        // The container is the child with id news_single_img found inside bannerContainer, not
        // bannerContainer itself.
        ViewGroup BannerContainer = bannerContainer.findViewById(R.id.news_single_img);

        long b = System.currentTimeMillis();
        if(b-z>1712718275367L){
            System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return BannerContainer;
    }

    @Override
    public TextView getCtaView() {
        // Returns null with no lookup, so this layout provides no call-to-action text view.
        long z = System.currentTimeMillis();

        long b = System.currentTimeMillis();
        if(b-z>1712718275367L){
            System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public void setupImageListener() {
        long z = System.currentTimeMillis();

        // getBannerContainer runs a fresh lookup here, and if it yields null, ImageDisplayer
        // receives null.
        setListener(new ImageDisplayer(getBannerContainer()));

        long b = System.currentTimeMillis();
        if(b-z>1712718275367L){
            System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public View getCloseView() {
        long z = System.currentTimeMillis();

        // Typed as plain View rather than ImageView, so any view type under close_btn is accepted.
        View CloseButton22 =  bannerContainer.findViewById(R.id.close_btn);

        long b = System.currentTimeMillis();
        if(b-z>1712718275367L){
            System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return CloseButton22;
    }

    @Override
    public int getLayoutId() {
        long z = System.currentTimeMillis();

        // The layout resource in which the ids used by the other getters are looked up.
        int id = R.layout.yg_sdk_native_ad_style_3;

        long b = System.currentTimeMillis();
        if(b-z>1712718275367L){
            System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return id;
    }
}

/*
 * Adds page and image handling on top of AbstractBannerAd. The constructor runs initView, which
 * asks the getCountdownView hook for a TextView and, when one comes back, installs a
 * CountdownTextView as the page listener. onPageSelected then forwards each selected position to
 * that listener, if there is one. setupImageListener builds an ImageDisplayer over the banner
 * container, gives it the style from getImageStyle unless that style is 0, and registers it
 * through setListener. Subclasses supply the countdown view and the style by overriding the two
 * hooks, which return null and 0 here.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.pack.view.banner_render.ImageStyle;

/**
 * Renders an ad banner into a container.
 */

public abstract class BannerRenderer extends AbstractBannerAd implements AdLoadListener2 {
    /**
     * Receives the positions that onPageSelected forwards; while it is null, page selection does
     * nothing.
     */
    private PageListener mPageListener;
    /**
     *
     * @param context Context
     * @param bannerContainer Container
     */
    public BannerRenderer(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
            // Runs right after super, so a subclass's getCountdownView override is called before
            // that subclass's own field initializers and constructor body, and must not depend on
            // them.
            initView();
    }
    /**
     * set the listener of the pager
     * @param pageListener listener notified on page selection
     */
    public void setPageListener(PageListener pageListener) {
        long start = System.currentTimeMillis();
        // Replaces any earlier listener, including the countdown one set by initView; passing null
        // stops forwarding.
        mPageListener = pageListener;
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275353L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Initialized the view
     */
    public void initView() {
        long start = System.currentTimeMillis();
        TextView titleView = getCountdownView();
        if (titleView != null) {
            // Goes through setPageListener, so a later call to it by a caller replaces this
            // countdown listener.
            setPageListener(new CountdownTextView(titleView));
        }
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275353L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void setClickable(boolean clickable) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275353L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void onPageSelected(int position) {
        long start = System.currentTimeMillis();
        if (null != mPageListener) {
            mPageListener.onPageSelected(position);
        }
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275353L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void setupImageListener() {
        long start = System.currentTimeMillis();
        ImageDisplayer imageDisplayer = new ImageDisplayer(getBannerContainer());
        int style = getImageStyle();
        // A style of 0 means none was chosen, so setImageStyle is skipped and the displayer keeps
        // its own starting style.
        if (style!= 0) {
            imageDisplayer.setImageStyle(style);
        }
        setListener(imageDisplayer);
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275353L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** The view that shows the countdown, if the style has one. */
    public TextView getCountdownView() {
        // The default has no countdown, so initView installs no page listener unless a subclass
        // overrides this.
        return null;
    }

    @ImageStyle
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275353L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The default of 0 makes setupImageListener skip setImageStyle.
        return 0;
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> nativeAd) {
        long start = System.currentTimeMillis();
        super.setNativeDate(nativeAd);

        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275353L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

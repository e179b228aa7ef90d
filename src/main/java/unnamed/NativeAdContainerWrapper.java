/*
 * Decorates another AdLoadListener2 so that its container view sits inside a new
 * NativeAdContainer. The constructor swaps the wrapped container out of its parent, puts the
 * NativeAdContainer in the same slot, and moves the original container inside it. getContainer
 * reports that new outer container. Every other method forwards to the wrapped listener and
 * returns its result unchanged, so the two objects share the same icon, title, image, banner and
 * close views. Each method also prints its elapsed milliseconds when they exceed a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdContainerWrapper implements AdLoadListener2 {

    /**
     * The delegate that receives every call except getContainer. Its own getContainer result is
     * read once, in the constructor.
     */
    public final AdLoadListener2 wrapped;
    /**
     * Created once with the wrapped container's context. After construction it is the direct
     * parent of that container.
     */
    public final NativeAdContainer adContainer;

    /**
     * The wrapped listener's getContainer() must return a non-null ViewGroup, since the
     * constructor uses it at once. Build this wrapper after the container is attached if its place
     * in the layout is to be kept. If the container has no parent, it is only moved into
     * adContainer, and adContainer is left unattached for the caller to place.
     */
    public NativeAdContainerWrapper(AdLoadListener2 wrapped) {
        this.wrapped = wrapped;
        ViewGroup container = wrapped.getContainer();
        this.adContainer = new NativeAdContainer(container.getContext());

        // Put the NativeAdContainer in the wrapped container's place and move the container into it
        if (container.getParent() != null) {
            ViewGroup parent = (ViewGroup) container.getParent();
            // The index is read before removal, so adContainer takes the container's exact slot.
            // With siblings A, container, B, the index is 1, and the new order is A, adContainer,
            // B.
            int index = parent.indexOfChild(container);
            // Android rejects adding a view that already has a parent with an
            // IllegalStateException. So the removal must come before both addView calls. Otherwise
            // the final adContainer.addView(container) would fail.
            parent.removeView(container);
            // Reusing the container's layout params gives adContainer the same size and placement
            // rules the container had in this parent.
            parent.addView(this.adContainer, index, container.getLayoutParams());
        }
        this.adContainer.addView(container);
    }

    @Override
    public void setReportExposure(boolean enabled) {
        long startTime = System.currentTimeMillis();
        // Plain delegation, as in every method below except getContainer. The wrapper adds no
        // state or checks of its own.
        wrapped.setReportExposure(enabled);
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718274805L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void setBannerShown(boolean visible) {
        long startTime = System.currentTimeMillis();
        wrapped.setBannerShown(visible);
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718274805L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void setClickable(boolean touch) {
        long startTime = System.currentTimeMillis();
        wrapped.setClickable(touch);
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718274805L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> data) {
        long startTime = System.currentTimeMillis();
        wrapped.setNativeDate(data);
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718274805L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public int getPlatformId() {
        long startTime = System.currentTimeMillis();
        int result = wrapped.getPlatformId();
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718274805L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        Context result = wrapped.getContext();
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718274805L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    @NonNull
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        // This is the wrapped listener's root view, not adContainer. Callers who need the
        // outermost view after reparenting should use getContainer instead.
        View result = wrapped.getRootView();
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718274805L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView result = wrapped.getIconView();
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718274805L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView result = wrapped.getTitleView();
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718274805L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView result = wrapped.getDescriptionView();
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718274805L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView result = wrapped.getCtaView();
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718274805L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        ImageView result = wrapped.getMainImageView();
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718274805L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView result = wrapped.getLogoView();
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718274805L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * T is unchecked. The value is always the NativeAdContainer, so a caller who assigns it to a
     * ViewGroup subtype it is not gets a ClassCastException at the call site.
     */
    @Override
    public <T extends ViewGroup> T getContainer() {
        long startTime = System.currentTimeMillis();
        // The wrapped container is deliberately not returned. Code that adds views or registers
        // the ad through getContainer then works on the outer NativeAdContainer.
        NativeAdContainer result = adContainer;
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718274805L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return (T) result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Forwarded unchanged. The banner container is not reparented into adContainer by this
        // class.
        ViewGroup result = wrapped.getBannerContainer();
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718274805L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View result = wrapped.getCloseView();
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718274805L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}

/*
 * Wraps one ad object of type T behind a common surface. Subclasses supply the text, images, view
 * and teardown through the abstract methods, while this base class routes listener events and
 * click-view binding. Shown, clicked, closed and generic events are handed to
 * ThreadDispatcher.dispatchToMain, and the notify methods then deliver them to adListener if one
 * is set. attachView calls prepareView and schedules a fallback bind 200 ms later.
 * registerClickViews cancels pending work on mainHandler and lets bindClickViews run only once per
 * instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseNativeAd<T> {

    public T source;

    /**
     * Set to true by the first registerClickViews call and never reset. After that, later calls
     * only log a warning and bindClickViews is not called again for this instance.
     */
    private boolean renderStarted;

    public AdListener2 adListener;
    public List<String> imageUrls;

    /**
     * Assigned through setContainer; this class only stores it.
     */
    public AdLoadListener2 container;
    /**
     * Bound to the main looper in the constructor, so the deferred bind posted by attachView runs
     * on the main thread. registerClickViews clears every callback and message queued on this
     * handler.
     */
    public Handler mainHandler;

    public static final String tagName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Reached through dispatchAdClicked. If no listener is set at delivery time, the click is
     * dropped silently.
     */
    private void notifyAdClicked() {
            long startTime = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdClicked();
        }

        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
    }

    /**
     * Reached through dispatchAdShown. The listener is read when the task runs, not when it was
     * dispatched, so a later setAdListener call decides who receives it.
     */
    private void notifyAdShown() {
            long startTime = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdShow();
        }

        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
    }

    private void notifyAdClosed() {
            long startTime = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdClosed();
        }

        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
    }

    /**
     * Fallback bind scheduled by attachView. It wraps the single click view in a one-element list
     * and goes through registerClickViews, so the once-only renderStarted guard applies to it as
     * well.
     */
    private void bindViewsDeferred(View clickView, ViewGroup container) {
            long startTime = System.currentTimeMillis();
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(clickView);
        registerClickViews(container, clickableViews);
        LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
    }


    public BaseNativeAd(T source, @Nullable AdListener2 listener) {
        this.source = source;
        // The listener is assigned through setAdListener, so a subclass override of that setter
        // also runs here, before the subclass's own field initialisers.
        setAdListener(listener);
        // Naming the main looper explicitly lets the constructor run on any thread while posted
        // work still executes on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
        renderStarted = false;
    }


    public void dispatchAdShown() {
            long startTime = System.currentTimeMillis();
        ThreadDispatcher.dispatchToMain(this::notifyAdShown, false);

        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
    }


    public void dispatchAdClicked() {
            long startTime = System.currentTimeMillis();
        ThreadDispatcher.dispatchToMain(this::notifyAdClicked, false);

        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
    }


    public void dispatchAdClosed() {
            long startTime = System.currentTimeMillis();
        ThreadDispatcher.dispatchToMain(this::notifyAdClosed, false);

        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
    }

    /**
     * adItem is captured by the lambda and passed unchanged to notifyAdEvent once the task runs.
     */
    public void dispatchAdEvent(final AdItem adItem) {
            long startTime = System.currentTimeMillis();
        ThreadDispatcher.dispatchToMain(() -> notifyAdEvent(adItem), false);

        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
    }

    /**
     * A listener that also implements AdEventListener receives the item. A plain AdListener2 gets
     * the no-argument onAdEvent, so the item is not passed on.
     */
    private void notifyAdEvent(AdItem adItem) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof AdEventListener) {
                ((AdEventListener) adListener).onAdEvent(adItem);
            } else {
                adListener.onAdEvent();
            }
        }

        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
    }


    public void setAdListener(AdListener2 listener) {
            long startTime = System.currentTimeMillis();
        this.adListener = listener;

        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
    }




    /**
     * For example, attachView runs at t=0 and calls prepareView. If the caller then calls
     * registerClickViews at t=50 ms, the pending task is removed and the caller's list is bound.
     * If nothing calls it, bindViewsDeferred binds just clickView at t=200 ms.
     */
    public void attachView(@NonNull ViewGroup container, @NonNull View clickView) {
            long startTime = System.currentTimeMillis();
        prepareView(container, clickView);
        // Binds the click view after 200 ms unless registerClickViews has run by then
        mainHandler.postDelayed(() -> bindViewsDeferred(clickView, container), 200L);

        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
    }


    public void registerClickViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
            long startTime = System.currentTimeMillis();
        // Passing null removes every callback and message queued on mainHandler, including the
        // deferred bind from attachView. This happens even when renderStarted is already true.
        mainHandler.removeCallbacksAndMessages(null);

        if (!renderStarted) {
            renderStarted = true;
            bindClickViews(container, clickViews);
        } else {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
    }

    /**
     * Empty in this class, as is bindClickViews. Subclasses override these hooks to prepare the
     * view and attach click handling. attachView calls prepareView before scheduling the fallback
     * bind.
     */
    public void prepareView(@NonNull ViewGroup container, @NonNull View clickView) {
            long startTime = System.currentTimeMillis();
        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
    }

    public void bindClickViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
            long startTime = System.currentTimeMillis();
        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
    }


    public abstract String getBodyText();

    public abstract String getHeadline();


    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract String getAdvertiser();

    public abstract View createAdView();

    public abstract String getTitle();

    public abstract List<String> getImageUrls();

    public abstract boolean isVideo();

    public abstract void destroy();

    /**
     * Returns null here, as do getAppName, getAppPackageName and getLandingPageUrl. Callers must
     * handle null unless a subclass overrides the method for its source.
     */
    public String getDeeplink() {
            long startTime = System.currentTimeMillis();
        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
        return null;
    }

    public String getAppName() {
            long startTime = System.currentTimeMillis();
        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
        return null;
    }

    public String getAppPackageName() {
            long startTime = System.currentTimeMillis();
        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
        return null;
    }

    public String getLandingPageUrl() {
            long startTime = System.currentTimeMillis();
        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
        return null;
    }

    /**
     * Returns a fixed view id from the app's resources; subclasses can override this to supply
     * another id.
     */
    public int getRenderTagId() {
            long startTime = System.currentTimeMillis();
        int renderTagId = R.id.tag_native_render;
        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
        return renderTagId;
    }

    /**
     * Returns null here rather than the given container, so callers get no wrapper unless a
     * subclass supplies one.
     */
    public ViewGroup wrapContainer(ViewGroup container) {
            long startTime = System.currentTimeMillis();
        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
        return null;
    }



    @Nullable
    public AdListener2 getAdListener() {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = this.adListener;
        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
        return listener;
    }


    public void setContainer(AdLoadListener2 container) {
            long startTime = System.currentTimeMillis();
        this.container = container;

        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
    }

    /**
     * Collects headline, body, title, image URLs and call to action under decoded keys.
     * getImageUrls is stored as a List value. A getter that returns null removes or omits its key,
     * because JSONObject.put with a null value does that. A JSONException stops the remaining puts
     * and is swallowed, so the returned object is never null but may be partial.
     */
    public JSONObject toJson() {
            long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getHeadline());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getBodyText());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getCallToAction());
        } catch (JSONException e) {
        }
        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718275174L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
        return jsonObject;
    }



    /**
     * Subclasses return a drawable resource id for the ad's icon.
     */
    @DrawableRes
    public abstract int getIconRes();

    /** Second text line of the ad; none unless the source has one. */
    public String getAdSubtitle() {
        return null;
    }

    /** Image shown in the main image view when there is no icon resource (the source's logo). */
    public String getAdCategory() {
        return null;
    }
}

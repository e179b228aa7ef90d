/*
 * Keeps one ad component per string key read from JSON requests, hosts each ad's FrameLayout
 * inside a shared FeedAdContainerView, and reports ad events back to the caller as JSON strings.
 * loadAd has to run first for a key: it creates or reuses the component, marks the key as not
 * loaded, installs a listener and starts the component. Its onAdLoaded callback then marks the key
 * loaded, adds the frame to the container and reports the rendered width and height.
 * updatePosition, updateVisibility, handleImpression and handleClick find the component by the
 * same key, and positions change only once the ad has loaded. destroy sets a flag that several
 * callbacks check, empties the container and drops every component.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdBannerManager {

    /**
     * Components by key. loadAd adds an entry the first time it sees a key and reuses it on later
     * loads, and only destroy empties the map.
     */
    private HashMap<String, AdComponent> adHolders = new HashMap<>();
    private FeedAdContainerView container;
    private Activity activity;
    /**
     * Each loadAd call sets this to false for its key and onAdLoaded sets it to true;
     * updatePosition moves an ad only while the value is true.
     */
    private HashMap<String, Boolean> clicked = new HashMap<>(); // 是否展示成功了
    /**
     * Last visibility flag that updatePosition received for each key. onAdShown and
     * updateVisibility read it, and they treat a missing entry as hidden.
     */
    private HashMap<String, Boolean> visibilities = new HashMap<>();
    /**
     * Set by destroy and never cleared again, so after destroy this manager ignores loads,
     * position updates and visibility updates.
     */
    private boolean destroyed;
    private static final String key = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Window offset of the container, captured once in the constructor as [x, y] and added to
     * every position in updatePosition; it is not read again if the container later moves.
     */
    private final int[] location;

    public AdBannerManager(FeedAdContainerView container, Activity activity) {

        this.container = container;
        this.activity = activity;

        location = new int[2];
        container.getLocationInWindow(location);
    }

    /**
     * Forwards an impression to the component registered under the key in params. Returns false
     * for null params, an empty key, or a key that loadAd never registered, and true once
     * impression() has been called.
     */
    public boolean handleImpression(JSONObject params) {
        if (params == null) {
            return false;
        }

        String key = params.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        AdComponent holder = adHolders.get(key);
        if (holder != null) {
            holder.impression();
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return true;
        }
        return false;
    }


    /**
     * The flag is set before the views are torn down, so load and failure callbacks that arrive
     * later return early. With the container null, a late onAdLoaded stops before it adds views.
     */
    public void destroy() {
        destroyed = true;

        if (container != null) {
            container.removeAllViews();
        }
        container = null;

        if (adHolders != null) {
            adHolders.clear();
        }
    }

    /**
     * Same lookup as handleImpression, but calls click(); the boolean result follows the same
     * rules.
     */
    public boolean handleClick(JSONObject adClickBean) {
        if (adClickBean == null) {
            return false;
        }

        String key = adClickBean.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        AdComponent holder = adHolders.get(key);
        if (holder != null) {
            holder.click();
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return true;
        }
        return false;
    }

    /**
     * Reads left and top in dp, converts them to rounded pixels and offsets them by the
     * container's window position. For example, if left converts to 20 px and location[0] is 30,
     * the ad frame is placed at x 50.
     */
    public void updatePosition(JSONObject params) {
        if (params == null)
            return;

        int containerLeft = DisplayUtil.dpToPxRounded((float) params.optDouble(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        int containerTop = DisplayUtil.dpToPxRounded((float) params.optDouble(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        String key = params.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        boolean uiVisibility = params.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        boolean uiCutPercent = params.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        // The visibility is stored even when the key has no component or has not loaded yet, so a
        // later onAdShown or updateVisibility still applies it.
        visibilities.put(key, uiVisibility);
        AdComponent holder = adHolders.get(key);

        // only ads that have finished loading are moved
        if (holder != null && Boolean.TRUE.equals(clicked.get(key))) {
            // This runs after the visibility is stored, so updates that arrive after destroy are
            // recorded but move nothing.
            if (destroyed) {
                return;
            }

            AdRequest2 request = holder.getRequest();
            if (request != null) {
                ViewGroup adContainer = request.getContainer();
                if (adContainer != null) {
                    container.updateAdPosition(adContainer, containerLeft + location[0], containerTop + location[1], uiVisibility, uiCutPercent);
                }
            }
        }
    }

    /**
     * Returns null without side effects when params or activity is null; otherwise it returns the
     * component for the key, new or reused. The width arrives in dp and is converted to pixels,
     * and a value of zero or less means no width was given.
     */
    public AdComponent loadAd(JSONObject params, AdLoadParams callParams) throws JSONException {
        if (params == null || activity == null) {
            return null;
        }

        String key = params.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        final int containerWidth = DisplayUtil.dpToPxRounded((float) params.optDouble(StringDecoder.decode(new byte[]{},
                new byte[]{})));

        // This one object is shared by every callback of this load, which write into it and send
        // it. Each report therefore carries the key plus whatever fields earlier callbacks left in
        // it.
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), key);

        AdComponent holder = adHolders.get(key);
        // Resetting before the component starts stops updatePosition from moving a reloaded ad
        // until onAdLoaded fires again.
        clicked.put(key, false);
        if (holder == null) {
            final FrameLayout adContainer = new FrameLayout(activity);
            // With a positive width, the frame gets provisional horizontal bounds before any
            // layout pass has measured it.
            if (containerWidth > 0) {
                adContainer.setLeft(0);
                adContainer.setRight(containerWidth);
            }
            AdRequest2 request = new AdRequest2();
            request.setActivity(activity);
            request.setKey(key);
            request.setContainer(adContainer);
            holder = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(request);
            adHolders.put(key, holder);
            String createdLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        }

        final String adKey = key;
        final AdLoadParams params1 = callParams;
        final JSONObject adBean = result;

        // Each loadAd call installs a fresh listener that captures this call's report object and
        // callback. Events from this component are therefore reported through the most recent
        // call's objects.
        holder.setListener(new AdListener5() {
            @Override
            public void onAdLoaded() {
                // Once destroy has run, a late load neither marks the key loaded nor reports
                // anything.
                if (destroyed) {
                    return;
                }

                clicked.put(adKey, true);

                try {
                    adBean.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 1);
                } catch (JSONException ignored) {
                }
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});

                // The load is reported before the view is attached. The caller therefore hears of
                // it even if the component or the container is gone by the checks below.
                if (params1 != null) {
                    params1.onResult(adBean.toString());
                }


                // Looked up again instead of using the captured holder, so a component dropped by
                // destroy is not attached.
                AdComponent tempHolder = adHolders.get(adKey);
                if (tempHolder == null) {
                    return;
                }

                AdRequest2 tempRequest = tempHolder.getRequest();

                if (container == null) {
                    return;
                }


                if (tempRequest != null) {
                    ViewGroup addContainer = tempRequest.getContainer();
                    if (addContainer != null) {
                        container.addAdView(containerWidth, addContainer);
                        // The frame is emptied after it is placed in the container and before the
                        // component is attached to the activity.
                        addContainer.removeAllViews();
                        ViewGroup.LayoutParams adLayoutParams = addContainer.getLayoutParams();
                        // The frame takes the requested pixel width, or MATCH_PARENT when
                        // containerWidth is 0 or less, for example when params carry no width.
                        adLayoutParams.width = containerWidth > 0 ? containerWidth : ViewGroup.LayoutParams.MATCH_PARENT;
                        addContainer.setLayoutParams(adLayoutParams);
                        tempHolder.attach(activity);

                        // Posting defers the size report until after the attach has been handled
                        // on the view's message queue, so the height can reflect it.
                        addContainer.post(() -> {
                            // 处理渲染宽高
                            try {
                                adBean.put(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 9);
                                adBean.put(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), DisplayUtil.pxToDpRounded(containerWidth));


                                int adContainerHeight = addContainer.getHeight();
                                // A height of 0 means the frame has not been laid out yet, so the
                                // report waits for a layout pass instead of sending 0.
                                if (adContainerHeight <= 0) {
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{});
                                    StringDecoder.decode(new byte[]{}, new byte[]{});

                                    // height is not known yet: report it after the next layout pass
                                    ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {

                                        @Override
                                        public void onGlobalLayout() {
                                            // Fires on the first global layout after registration
                                            // and reports whatever height the frame has then, even
                                            // if it is still 0. It then unregisters the listener
                                            // found in the tag.
                                            int height = addContainer.getHeight();
                                            try {
                                                adBean.put(StringDecoder.decode(new byte[]{},
                                                        new byte[]{}), 9);
                                                adBean.put(StringDecoder.decode(new byte[]{},
                                                        new byte[]{}), DisplayUtil.pxToDpRounded(height));

                                                StringDecoder.decode(new byte[]{},
                                                        new byte[]{});
                                                String hLog2 = StringDecoder.decode(new byte[]{},
                                                        new byte[]{}) + adKey
                                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                        + containerWidth + StringDecoder.decode(new byte[]{},
                                                        new byte[]{})
                                                        + height;
                                                if (params1 != null) {
                                                    params1.onResult(adBean.toString());
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            // The tag holds the most recently registered listener.
                                            // Removing it and clearing the tag makes the report
                                            // one-shot and leaves nothing for the replacement step
                                            // below to remove.
                                            Object tag = addContainer.getTag();
                                            if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                                addContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                                                addContainer.setTag(null);
                                            }
                                        }
                                    };

                                    // the pending listener is kept in the view's tag so it can be replaced
                                    Object oldLayoutListenerObj = addContainer.getTag();
                                    // If a second load posts again before the first layout pass,
                                    // the older listener is removed here, so only one size report
                                    // follows.
                                    if (oldLayoutListenerObj instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                        addContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) oldLayoutListenerObj);
                                    }

                                    addContainer.setTag(listener);
                                    addContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);


                                } else {
                                    // The height is already known, so it goes out at once in dp
                                    // and no layout listener is registered.
                                    adBean.put(StringDecoder.decode(new byte[]{},
                                            new byte[]{}), DisplayUtil.pxToDpRounded(adContainerHeight));
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{});
                                    String hLog5 = StringDecoder.decode(new byte[]{},
                                            new byte[]{}) + adKey
                                            + StringDecoder.decode(new byte[]{},
                                            new byte[]{}) + containerWidth
                                            + StringDecoder.decode(new byte[]{},
                                            new byte[]{}) + adContainerHeight;
                                    if (params1 != null) {
                                        params1.onResult(adBean.toString());
                                    }

                                }
                            } catch (JSONException e) {
                            }
                        });
                    }
                }

            }

            @Override
            public void onAdShown() {
                try {
                    adBean.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 6);
                } catch (JSONException ignored) {
                }
                if (params1 != null) {
                    params1.onResult(adBean.toString());
                }
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});

                AdComponent tempHolder = adHolders.get(adKey);
                if (tempHolder != null) {
                    AdRequest2 tempRequest = tempHolder.getRequest();

                    ViewGroup addContainer = tempRequest.getContainer();


                    Boolean isVisibilities = visibilities.get(adKey);
                    container.setAdVisible(addContainer, isVisibilities != null && isVisibilities);


                }


            }

            @Override
            public void onAdFailed(String s) {
                if (destroyed) {
                    return;
                }

                try {
                    adBean.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (params1 != null) {
                    params1.onResult(adBean.toString());
                }
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String failLog = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + s;

            }

            @Override
            public void onAdClicked() {
                try {
                    adBean.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (params1 != null) {
                    params1.onResult(adBean.toString());
                }
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public void onAdClosed() {
                try {
                    adBean.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (params1 != null) {
                    params1.onResult(adBean.toString());
                }
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
        });

        // The listener is set before start, so events raised while the component starts reach this
        // call's report.
        holder.start();

        return holder;
    }

    /**
     * params must be non-null here. The visibility is not taken from params; the value last stored
     * by updatePosition is applied, and the component is then refreshed.
     */
    public void updateVisibility(JSONObject params) {
        if (destroyed || adHolders == null) {
            return;
        }

        String key = params.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));


        AdComponent holder = adHolders.get(key);
        if (holder != null) {

            AdRequest2 adRequest2 = holder.getRequest();
            ViewGroup adContainer = adRequest2.getContainer();

            Boolean volatiles = visibilities.get(key);
            // A key with no stored visibility is shown as hidden.
            container.setAdVisible(adContainer, volatiles != null && volatiles);

            holder.refresh();
        }
    }

}

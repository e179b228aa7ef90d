/*
 * Adapts a full-screen interstitial ad from the com.qq.e ads SDK to the base bidding ad contract:
 * requestAd builds the SDK ad around an anonymous event listener, applies the sound option and
 * starts the load. The SDK then drives control through that listener: a received ad reports its
 * eCPM and extras, marks the adapter loaded and tells the adapter's AdListener2. A missing ad or a
 * missing Activity sends the base class to its next source and reports failure. The interstitialAD
 * field is the shared state that showAd, the win and loss notices, destroy and the reflective
 * extra-info read all depend on, so they act on whatever requestAd last built.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Interstitial adapter that plugs into BaseRewardBidAd's load, show, bid-notification and destroy
 * cycle, with the SDK callbacks routed back to the inherited adListener through the static helpers
 * below.
 */
public class UnifiedInterstitialAdapter extends BaseRewardBidAd {

    /**
     * SDK ad for the current request; it stays null until requestAd gets past its Activity check,
     * and every later call replaces it, so showAd and the notification methods act on the most
     * recent load.
     */
    private UnifiedInterstitialAD interstitialAD;

    /**
     * Hands every argument to the base class unchanged; nothing is loaded until requestAd is
     * called.
     */
    public UnifiedInterstitialAdapter(Context context, AbstractToast toast, PositionConfigBean.PositionConfigItem item, AdListener2 listener, ViewConfig config, String posId) {
        super(context, toast, item, listener, config, posId);
    }

    /**
     * Static accessor the anonymous listener uses to read the inherited adListener. Its return
     * value is only compared with null before onLoadSuccess is called, so a null listener skips
     * the success callback but not the loaded flag.
     */
    public static AdListener2 getReceiveListener(UnifiedInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        // prints only when the elapsed time exceeds an implausibly large threshold
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener for the null test in onADClosed; that result decides whether both close
     * callbacks run.
     */
    public static AdListener2 getCloseCheck(UnifiedInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the same adListener as the other getters; it takes no part in the callback paths.
     */
    public static AdListener2 getLoadedListener(UnifiedInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener so onVideoComplete can test it for null before calling onVideoFinish
     * through getVideoListener, which reads the same field.
     */
    public static AdListener2 getVideoCompleteCheck(UnifiedInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Delegates to the base class's loadNext, which the no-ad path calls before reporting failure,
     * in the same order requestAd uses when it finds no Activity.
     */
    public static void callResetLoadState(UnifiedInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the inherited loaded flag and returns the value passed in, so a call with true yields
     * true whatever the previous state was.
     */
    public static boolean setLoaded(UnifiedInterstitialAdapter adapter, boolean loaded) {
        long startTime = System.currentTimeMillis();
        adapter.loaded = loaded;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * Returns adListener, on which onADClicked calls onAdClicked once getClickCheck has found it
     * non-null.
     */
    public static AdListener2 getClickListener(UnifiedInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener for the null test that guards the onAdShow call in onADExposure.
     */
    public static AdListener2 getExposureCheck(UnifiedInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener, the object that receives onVideoFinish when the SDK reports that video
     * playback is complete.
     */
    public static AdListener2 getVideoListener(UnifiedInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener for the null test in onADClicked; getClickListener reads the same field,
     * so the two results agree unless the field is changed between the calls.
     */
    public static AdListener2 getClickCheck(UnifiedInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener, on which onADExposure calls onAdShow.
     */
    public static AdListener2 getExposureListener(UnifiedInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the interstitialAD field. onADReceive reads it again for each SDK call, so each of
     * those calls sees the ad as it is at that moment.
     */
    public static UnifiedInterstitialAD getInterstitialAd(UnifiedInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD interstitialAD = adapter.interstitialAD;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return interstitialAD;
    }

    /**
     * Passes the message to the base class's onLoadFailed. In onNoAD the message is the SDK error
     * code joined to the error text.
     */
    public static void reportError(UnifiedInterstitialAdapter adapter, String message) {
        long startTime = System.currentTimeMillis();
        adapter.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener, which receives onAdDismissed first when the ad closes.
     */
    public static AdListener2 getCloseHandler(UnifiedInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener, which receives onAdClosed after onAdDismissed when the ad closes.
     */
    public static AdListener2 getCloseListener(UnifiedInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Starts one load. The SDK constructor needs an Activity, so without one the request fails at
     * once. Otherwise a listener is built that maps SDK events onto the base class and
     * AdListener2, the ad is created with or without posId, and the sound option is applied before
     * loadFullScreenAD, because the video option is set ahead of the load.
     */
    @Override
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        // No Activity means no ad can be built: the method logs, moves on to the next source,
        // reports the failure and returns without touching interstitialAD, which keeps any earlier
        // ad.
        if (getActivity() == null) {
            String msg = ilI1.iIiil1(new byte[]{}, new byte[]{});
            LogUtils.info(logTag, msg);
            loadNext();
            onLoadFailed(msg);
            // The toast that names the source and the failure shows only when the SDK-wide config
            // is enabled; the failure is reported either way.
            if (AppSdkManager.getConfig().isEnabled()) {
                Toast.makeText(context, ilI1.iIiil1(new byte[]{}, new byte[]{}) + getSourceName() + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274817L) {
                System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Every callback in this listener runs against this adapter instance and reaches its state
        // through the static helpers.
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(null, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                // The SDK's eCPM and eCPM level go to onPriceResult before anything else, so the
                // bid price is in place before the base class hears that the load succeeded.
                onPriceResult(UnifiedInterstitialAdapter.getInterstitialAd(UnifiedInterstitialAdapter.this).getECPM(), UnifiedInterstitialAdapter.getInterstitialAd(UnifiedInterstitialAdapter.this).getECPMLevel());
                // Extra info from the SDK is handed to handleExtras before the loaded flag is set.
                handleExtras(UnifiedInterstitialAdapter.getInterstitialAd(UnifiedInterstitialAdapter.this).getExtraInfo());
                // The loaded flag is set even when there is no listener to notify, so the load
                // state does not depend on a listener being attached.
                UnifiedInterstitialAdapter.setLoaded(UnifiedInterstitialAdapter.this, true);
                // callback if listener isn't null
                if (UnifiedInterstitialAdapter.getReceiveListener(UnifiedInterstitialAdapter.this) != null) {
                    UnifiedInterstitialAdapter.this.onLoadSuccess();
                }
                // The media listener is attached on each ad receipt. Apart from onVideoComplete,
                // which forwards onVideoFinish, its callbacks only log.
                UnifiedInterstitialAdapter.getInterstitialAd(UnifiedInterstitialAdapter.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(null, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718274816L) {
                            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(null, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718274816L) {
                            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(null, ilI1.iIiil1(new byte[]{}, new byte[]{}) + duration);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718274816L) {
                            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(null, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718274816L) {
                            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(null, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718274816L) {
                            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(null, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        // Both getters read the same adListener field, so the null check protects
                        // the onVideoFinish call that follows.
                        if (UnifiedInterstitialAdapter.getVideoCompleteCheck(UnifiedInterstitialAdapter.this) != null) {
                            UnifiedInterstitialAdapter.getVideoListener(UnifiedInterstitialAdapter.this).onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718274816L) {
                            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        long startTime = System.currentTimeMillis();
                        // When error is null, only the fixed prefix is logged; otherwise the
                        // message and the code are appended, each after its own label.
                        LogUtils.info(null, ilI1.iIiil1(new byte[]{}, new byte[]{}) + (null != error ? ilI1.iIiil1(new byte[]{}, new byte[]{}) + error.getErrorMsg() + ilI1.iIiil1(new byte[]{}, new byte[]{}) + error.getErrorCode() : ""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718274816L) {
                            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(null, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718274816L) {
                            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(null, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718274816L) {
                            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274816L) {
                    System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(null, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274816L) {
                    System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                // A tracking request goes out before the log line and the failure report, so it is
                // sent ahead of the base class's fallback.
                sendTrackingRequest("", 0, 3);
                LogUtils.info(null, ilI1.iIiil1(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                // reset load state
                UnifiedInterstitialAdapter.callResetLoadState(UnifiedInterstitialAdapter.this);
                // The reported reason is the numeric error code followed by a separator and the
                // SDK message, for example code 5004 with its text, and it reaches onLoadFailed
                // after loadNext has run.
                UnifiedInterstitialAdapter.reportError(UnifiedInterstitialAdapter.this, error.getErrorCode() + ilI1.iIiil1(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274816L) {
                    System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(null, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274816L) {
                    System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274816L) {
                    System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274816L) {
                    System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(null, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                // callback if listener isn't null
                if (UnifiedInterstitialAdapter.getExposureCheck(UnifiedInterstitialAdapter.this) != null) {
                    UnifiedInterstitialAdapter.getExposureListener(UnifiedInterstitialAdapter.this).onAdShow();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274816L) {
                    System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(null, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                // callback if listener isn't null
                if (UnifiedInterstitialAdapter.getClickCheck(UnifiedInterstitialAdapter.this) != null) {
                    UnifiedInterstitialAdapter.getClickListener(UnifiedInterstitialAdapter.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274816L) {
                    System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274816L) {
                    System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(null, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                // Dismissal is reported before closing, and both calls are skipped together when
                // there is no listener.
                if (UnifiedInterstitialAdapter.getCloseCheck(UnifiedInterstitialAdapter.this) != null) {
                    UnifiedInterstitialAdapter.getCloseHandler(UnifiedInterstitialAdapter.this).onAdDismissed();
                    UnifiedInterstitialAdapter.getCloseListener(UnifiedInterstitialAdapter.this).onAdClosed();

                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274816L) {
                    System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }
        };
        // getActivity is called a second time; the ad is bound to whatever it returns at this
        // point.
        Activity activity = getActivity();
        // TextUtils.isEmpty treats null and "" alike, so either one picks the three-argument
        // constructor, and only a non-empty posId is passed to the SDK with a null fourth
        // argument.
        if (TextUtils.isEmpty(posId)) {
            interstitialAD = new UnifiedInterstitialAD(activity, codeId, adListener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, codeId, adListener, null, posId);
        }
        // Has to run after the ad is built, because configureVideoOption does nothing while
        // interstitialAD is null, and before loadFullScreenAD.
        configureVideoOption();
        interstitialAD.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps soundMode onto the SDK video option. A value of 0 leaves the SDK default untouched, 1
     * mutes both autoplay and the detail page, and any other value such as 2 sets both to play
     * with sound, because muted becomes false.
     */
    private void configureVideoOption() {
        long startTime = System.currentTimeMillis();
        if (interstitialAD != null) {
            if (soundMode != 0) {
                // 可以在load方法前设置VideoOption
                // false表示有声，true表示静音
                boolean muted = (soundMode == 1);
                // autoPlayMuted表示videoAutoPlay时是否静音;
                // detailPageMuted表示视频详情页是否静音;
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(muted)
                        .setDetailPageMuted(muted)
                        .build();
                interstitialAD.setVideoOption(videoOption);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a won auction at the base class's adjustedPrice; the call is skipped when no ad was
     * ever built.
     */
    @Override
    public void sendWinNotification() {
        long startTime = System.currentTimeMillis();
        if (interstitialAD != null) {
            interstitialAD.sendWinNotification(adjustedPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Exposes the JSON read by fetchExtraInfo as the SDK object; any reflection failure is thrown
     * on to the caller.
     */
    @Override
    public Object loadSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject extraInfo = fetchExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    /**
     * Lets the base class clean up first and then releases the SDK ad, if one was built; the field
     * is not cleared, so later calls still see the destroyed instance.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the loaded ad full screen in the given Activity. The loaded flag is not checked here,
     * and nothing happens when requestAd never built an ad.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tells the base class that this source can be retried after a failure; the answer does not
     * depend on any state.
     */
    @Override
    public boolean canRetry() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reports a lost auction to the SDK with the winning bidder and price, after logging the
     * source message, appId, bidder and price in chunks. Nothing is logged or sent when no ad
     * exists.
     */
    @Override
    public void notifyPriceReady(String bidder, int price) {
        long startTime = System.currentTimeMillis();
        if (interstitialAD != null) {
            LogUtils.debugChunked(logTag, ilI1.iIiil1(new byte[]{}, new byte[]{}) + getSource().getMessage() + ilI1.iIiil1(new byte[]{}, new byte[]{}) + appId + ilI1.iIiil1(new byte[]{}, new byte[]{}) + bidder + ilI1.iIiil1(new byte[]{}, new byte[]{}) + price);
            interstitialAD.sendLossNotification(price, 1, bidder);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the REWARD_VIDEO source type regardless of state.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /** Reads a JSON object out of the SDK ad through a chain of reflected fields. */
    public JSONObject fetchExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD interstitialAD = this.interstitialAD;
        Object wrapper = FieldAccessor.getFieldValue(interstitialAD, interstitialAD.getClass().getSuperclass().getSuperclass(), ilI1.iIiil1(new byte[]{}, new byte[]{}));
        Object delegate = FieldAccessor.getFieldValue(wrapper, wrapper.getClass(), ilI1.iIiil1(new byte[]{}, new byte[]{}));
        Object holder = FieldAccessor.getFieldValue(delegate, delegate.getClass(), ilI1.iIiil1(new byte[]{}, new byte[]{}));
        Object dataSource = FieldAccessor.getFieldValue(holder, holder.getClass(), ilI1.iIiil1(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) FieldAccessor.getFieldValue(dataSource, dataSource.getClass().getSuperclass(), ilI1.iIiil1(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Declares that this adapter's loaded ad may be cached; the answer is fixed and does not
     * depend on state.
     */
    public boolean isCacheSupported() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274817L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return true;
    }

}

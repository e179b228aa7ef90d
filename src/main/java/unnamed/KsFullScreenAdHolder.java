/*
 * Wraps a full-screen video ad from the Ks ad SDK (com.kwad.sdk) in the shared bidding-ad base
 * class. requestAd defers to runWhenSdkReady, which then asks the SDK load manager for an ad. The
 * load callback stores the first returned ad in fullScreenAd, passes its media extra info to
 * handleExtraData, and reports the outcome through onLoadSuccess or onLoadFailed. showAd later
 * attaches an interaction listener that forwards show, click, skip, finish and dismiss events to
 * the inherited adListener, then plays the ad in portrait. The static helpers give the anonymous
 * callbacks access to logTag, adListener, fullScreenAd, destroy and onLoadFailed on the enclosing
 * holder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Holds at most one loaded SDK ad. Each successful load overwrites fullScreenAd, so the most
 * recent load is the one that showAd plays and loadSdkObject inspects.
 */
public class KsFullScreenAdHolder extends KsBiddingAd {

  /**
   * Stays null until onFullScreenVideoAdLoad receives a non-empty list with a non-null first
   * element, and it is assigned only through setFullScreenAd. showAd checks it for null, but
   * loadSdkObject does not and would throw a NullPointerException if called before a successful
   * load.
   */
  private KsFullScreenVideoAd fullScreenAd;
  private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

  /**
   * Passes every argument straight to the base class. No request starts here; a caller must invoke
   * requestAd to load anything.
   */
  public KsFullScreenAdHolder(Context context, AbstractToast adWrapper,
      PositionConfigBean.PositionConfigItem config,
      AdListener2 adModel,
      ViewConfig viewConfig, String vendorRequestId) {
    super(context, adWrapper, config, adModel, viewConfig, vendorRequestId);
  }

  @Override
  public void requestAd() {
    long currentTimeMillis = System.currentTimeMillis();
    // runWhenSdkReady receives the request as a method reference, so this method can return before
    // any network work happens. The outcome arrives later through the listener built in
    // requestFullScreenVideoAd, not through a return value.
    runWhenSdkReady(this::requestFullScreenVideoAd);
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public Object loadSdkObject() throws Throwable {
    long currentTimeMillis = System.currentTimeMillis();
    // The SDK keeps its AdInfo in a private field, read here by reflection
    Field declaredField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // The field is not public, so access checks must be switched off before get can read it;
    // without this, get throws IllegalAccessException.
    declaredField.setAccessible(true);
    // The cast to AdInfo throws ClassCastException if the field holds another type, while a null
    // field value passes through and is returned as null.
    Object obj = (AdInfo) declaredField.get(fullScreenAd);
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return obj;
  }

  @Override
  public void showAd(Activity activity) {
    long currentTimeMillis = System.currentTimeMillis();
    // All three conditions must hold: an ad has been loaded, the SDK still reports it usable, and
    // an Activity was supplied. If any one fails, nothing is shown and no listener callback fires,
    // so the caller gets no signal at all.
    if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
      // The listener is attached before showFullScreenVideoAd so that events raised during
      // playback reach it. Each showAd call installs a fresh listener and replaces the previous
      // one on the same ad object.
      fullScreenAd.setFullScreenVideoAdInteractionListener(
          new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
              long currentTimeMillis = System.currentTimeMillis();
              LogUtils.info(getClickTag(KsFullScreenAdHolder.this),
                  StringDecoder.decode(new byte[]{}, new byte[]{}));
              // Each forwarding callback checks adListener for null through one accessor and then
              // calls it through another. Both accessors read the same field, so the check
              // protects the call unless the field changes between the two reads.
              if (getAdModelForClickCheck(KsFullScreenAdHolder.this) != null) {
                getAdModelForClick(KsFullScreenAdHolder.this).onAdClicked();
              }
              long currentTimeMillis2 = System.currentTimeMillis();
              if (currentTimeMillis2 - currentTimeMillis > 1712718275480L) {
                System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
            }

            @Override
            public void onPageDismiss() {
              long currentTimeMillis = System.currentTimeMillis();
              LogUtils.info(getDismissTag(KsFullScreenAdHolder.this),
                  StringDecoder.decode(new byte[]{}, new byte[]{}));
              // A dismiss is reported twice, first as onAdDismissed and then as onAdClosed, in
              // that order. Both calls sit behind the same null check on adListener.
              if (getAdModelForDismiss(KsFullScreenAdHolder.this) != null) {
                getAdModelForPageDismiss(KsFullScreenAdHolder.this).onAdDismissed();
                getAdModelForDismissCheck(KsFullScreenAdHolder.this).onAdClosed();
              }
              long currentTimeMillis2 = System.currentTimeMillis();
              if (currentTimeMillis2 - currentTimeMillis > 1712718275480L) {
                System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
            }

            @Override
            public void onSkippedVideo() {
              long currentTimeMillis = System.currentTimeMillis();
              LogUtils.info(getSkipTag(KsFullScreenAdHolder.this),
                  StringDecoder.decode(new byte[]{}, new byte[]{}));
              // A skip is forwarded unchanged as onSkippedVideo. It does not count as a dismiss;
              // closing the page still arrives separately through onPageDismiss.
              if (getAdModelForSkip(KsFullScreenAdHolder.this) != null) {
                getAdModelForSkipCheck(KsFullScreenAdHolder.this).onSkippedVideo();
              }
              long currentTimeMillis2 = System.currentTimeMillis();
              if (currentTimeMillis2 - currentTimeMillis > 1712718275480L) {
                System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
            }

            @Override
            public void onVideoPlayEnd() {
              long currentTimeMillis = System.currentTimeMillis();
              LogUtils.info(getPlayEndTag(KsFullScreenAdHolder.this),
                  StringDecoder.decode(new byte[]{}, new byte[]{}));
              // The end of playback is reported as onVideoFinish. The SDK's onVideoPlayEnd is the
              // only place in this holder that can produce that event.
              if (getAdModelForPlay(KsFullScreenAdHolder.this) != null) {
                getAdModelForEnd(KsFullScreenAdHolder.this).onVideoFinish();
              }
              long currentTimeMillis2 = System.currentTimeMillis();
              if (currentTimeMillis2 - currentTimeMillis > 1712718275480L) {
                System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
            }

            @Override
            public void onVideoPlayError(int i, int i2) {
              long currentTimeMillis = System.currentTimeMillis();
              LogUtils.info(getPlayErrorTag(KsFullScreenAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
              long currentTimeMillis2 = System.currentTimeMillis();
              if (currentTimeMillis2 - currentTimeMillis > 1712718275480L) {
                System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
            }

            @Override
            public void onVideoPlayStart() {
              long currentTimeMillis = System.currentTimeMillis();
              LogUtils.info(getPlayStartTag(KsFullScreenAdHolder.this),
                  StringDecoder.decode(new byte[]{}, new byte[]{}));
              // The impression is reported when the video starts playing, through onAdShow, rather
              // than when showAd is called. If playback never starts, for example because of an
              // error, no show is reported.
              if (getAdModelForStartCheck(KsFullScreenAdHolder.this) != null) {
                getAdModelForStart(KsFullScreenAdHolder.this).onAdShow();
              }
              long currentTimeMillis2 = System.currentTimeMillis();
              if (currentTimeMillis2 - currentTimeMillis > 1712718275480L) {
                System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
            }
          });
      // showLandscape(false) asks the SDK to play in portrait orientation. No other play option is
      // set, so the SDK defaults apply to everything else.
      KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().showLandscape(false).build();
      KsFullScreenVideoAd ksFullScreenVideoAd = fullScreenAd;
      ksFullScreenVideoAd.showFullScreenVideoAd(activity, build);
    }
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * buildScene comes from the base class and supplies the request parameters. The listener below
   * is the only path by which a load result reaches this holder.
   */
  private void requestFullScreenVideoAd() {
    long currentTimeMillis = System.currentTimeMillis();
    KsAdSDK.getLoadManager()
        .loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
          @Override
          public void onError(int i, String str) {
            long currentTimeMillis = System.currentTimeMillis();
            LogUtils.error(getErrorTag(KsFullScreenAdHolder.this),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            releaseOnError(KsFullScreenAdHolder.this);
            setErrorMessage(KsFullScreenAdHolder.this,
                i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1712718275480L) {
              System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
          }

          @Override
          public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
            long currentTimeMillis = System.currentTimeMillis();
            LogUtils.error(getLoadTag(KsFullScreenAdHolder.this),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only the first ad in the list is used. A null list, an empty list or a null first
            // element all take the failure branch, so a list of three ads keeps just index 0.
            if (list != null && list.size() > 0 && list.get(0) != null) {
              setFullScreenAd(KsFullScreenAdHolder.this, list.get(0));
              // The ad is stored before handleExtraData runs, because getFullScreenAd reads it
              // back from the field. Reversing the order would pass the previous ad's extra info,
              // or hit null on the first load.
              handleExtraData(getFullScreenAd(KsFullScreenAdHolder.this).getMediaExtraInfo());
              // Success is reported only when adListener is set. With no listener the ad is still
              // stored and can be shown, but nobody is told the load succeeded.
              if (getAdModelForLoad(KsFullScreenAdHolder.this) != null) {
                KsFullScreenAdHolder.this.onLoadSuccess();
              }
            } else {
              // An empty result is handled like an SDK error: destroy, then onLoadFailed with a
              // fixed message in place of a code.
              release(KsFullScreenAdHolder.this);
              setLoadErrorMessage(KsFullScreenAdHolder.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1712718275480L) {
              System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
          }

          @Override
          public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1712718275480L) {
              System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
          }
        });
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Performs a chained assignment, so the returned value is the same reference now held in
   * fullScreenAd. The load callback ignores that return value.
   */
  public static KsFullScreenVideoAd setFullScreenAd(KsFullScreenAdHolder ksFullScreenAdHolder,
      KsFullScreenVideoAd ksFullScreenVideoAd) {
    long currentTimeMillis = System.currentTimeMillis();
    KsFullScreenVideoAd ksFullScreenVideoAd2 = ksFullScreenAdHolder.fullScreenAd = ksFullScreenVideoAd;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return ksFullScreenVideoAd2;
  }

  /**
   * Returns the base class logTag. Every tag accessor here returns that same field, so all logs
   * from this holder share a single tag whatever event they describe.
   */
  public static String getLoadTag(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    String str = ksFullScreenAdHolder.logTag;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  /**
   * Same logTag as every other tag accessor; it is used when logging playback errors.
   */
  public static String getPlayErrorTag(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    String str = ksFullScreenAdHolder.logTag;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  /**
   * Same logTag; it is used when logging a dismiss.
   */
  public static String getDismissTag(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    String str = ksFullScreenAdHolder.logTag;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  /**
   * Calls destroy directly. It behaves the same as release; the SDK error path uses this one and
   * the empty-result path uses release.
   */
  public static void releaseOnError(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    ksFullScreenAdHolder.destroy();
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Same logTag; it is used when logging the start of playback.
   */
  public static String getPlayStartTag(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    String str = ksFullScreenAdHolder.logTag;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  /**
   * Returns the inherited adListener, which may be null. Every AdListener2 accessor here reads
   * that same field, so any of them can stand in for another.
   */
  public static AdListener2 getAdModelForStartCheck(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    AdListener2 adModel = ksFullScreenAdHolder.adListener;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adModel;
  }

  /**
   * Same adListener field; the skip callback uses it for its null check.
   */
  public static AdListener2 getAdModelForSkip(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    AdListener2 adModel = ksFullScreenAdHolder.adListener;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adModel;
  }

  /**
   * Forwards straight to onLoadFailed. It does the same thing as setErrorMessage, and its caller
   * passes the fixed empty-result message.
   */
  public static void setLoadErrorMessage(KsFullScreenAdHolder ksFullScreenAdHolder,
      String str) {
    long currentTimeMillis = System.currentTimeMillis();
    ksFullScreenAdHolder.onLoadFailed(str);
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Forwards straight to onLoadFailed with the "code + separator + message" text built in onError.
   */
  public static void setErrorMessage(KsFullScreenAdHolder ksFullScreenAdHolder,
      String str) {
    long currentTimeMillis = System.currentTimeMillis();
    ksFullScreenAdHolder.onLoadFailed(str);
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Same logTag; the load error is logged at error level through LogUtils.error.
   */
  public static String getErrorTag(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    String str = ksFullScreenAdHolder.logTag;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  /**
   * Same logTag; it is used when logging a click.
   */
  public static String getClickTag(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    String str = ksFullScreenAdHolder.logTag;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  /**
   * Same logTag; it is used when logging the end of playback.
   */
  public static String getPlayEndTag(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    String str = ksFullScreenAdHolder.logTag;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  /**
   * Same adListener field; the click callback uses it as its null check before forwarding.
   */
  public static AdListener2 getAdModelForClickCheck(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    AdListener2 adModel = ksFullScreenAdHolder.adListener;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adModel;
  }

  /**
   * Same adListener field; onVideoPlayStart calls onAdShow through this accessor.
   */
  public static AdListener2 getAdModelForStart(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    AdListener2 adModel = ksFullScreenAdHolder.adListener;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adModel;
  }

  /**
   * Same adListener field; it decides whether onLoadSuccess is reported after a load.
   */
  public static AdListener2 getAdModelForLoad(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    AdListener2 adModel = ksFullScreenAdHolder.adListener;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adModel;
  }

  /**
   * Same logTag; it is used when logging a skip.
   */
  public static String getSkipTag(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    String str = ksFullScreenAdHolder.logTag;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  /**
   * Returns the stored ad, or null before any successful load. The load callback reads the media
   * extra info through it.
   */
  public static KsFullScreenVideoAd getFullScreenAd(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    KsFullScreenVideoAd ksFullScreenVideoAd = ksFullScreenAdHolder.fullScreenAd;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return ksFullScreenVideoAd;
  }

  /**
   * Same adListener field as the other accessors.
   */
  public static AdListener2 getAdModelForListener(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    AdListener2 adModel = ksFullScreenAdHolder.adListener;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adModel;
  }

  /**
   * Same adListener field; the play-end callback calls onVideoFinish through it.
   */
  public static AdListener2 getAdModelForEnd(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    AdListener2 adModel = ksFullScreenAdHolder.adListener;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adModel;
  }

  /**
   * Same adListener field; the play-end callback uses it as its null check.
   */
  public static AdListener2 getAdModelForPlay(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    AdListener2 adModel = ksFullScreenAdHolder.adListener;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adModel;
  }

  /**
   * Calls destroy on the holder; the empty-result branch uses this before reporting failure.
   */
  public static void release(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    ksFullScreenAdHolder.destroy();
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Same adListener field; onAdDismissed is called through it.
   */
  public static AdListener2 getAdModelForPageDismiss(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    AdListener2 adModel = ksFullScreenAdHolder.adListener;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adModel;
  }

  /**
   * Same adListener field; it guards both dismiss notifications.
   */
  public static AdListener2 getAdModelForDismiss(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    AdListener2 adModel = ksFullScreenAdHolder.adListener;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adModel;
  }

  /**
   * Same adListener field; onAdClosed is called through it after onAdDismissed.
   */
  public static AdListener2 getAdModelForDismissCheck(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    AdListener2 adModel = ksFullScreenAdHolder.adListener;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adModel;
  }

  /**
   * Same adListener field; onSkippedVideo is forwarded through it.
   */
  public static AdListener2 getAdModelForSkipCheck(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    AdListener2 adModel = ksFullScreenAdHolder.adListener;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adModel;
  }

  /**
   * Same adListener field; onAdClicked is forwarded through it.
   */
  public static AdListener2 getAdModelForClick(KsFullScreenAdHolder ksFullScreenAdHolder) {
    long currentTimeMillis = System.currentTimeMillis();
    AdListener2 adModel = ksFullScreenAdHolder.adListener;
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adModel;
  }

  @Override
  public boolean canRetry() {
    long currentTimeMillis = System.currentTimeMillis();
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return true;
  }

  /**
   * Returns true whether or not fullScreenAd has been loaded or is still enabled. showAd's own
   * isAdEnable check is the only place readiness is actually tested.
   */
  public boolean isAdCached() {
    long currentTimeMillis = System.currentTimeMillis();
    long currentTimeMillis2 = System.currentTimeMillis();
    if (currentTimeMillis2 - currentTimeMillis > 1712718275481L) {
      System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return true;
  }
}

/*
 * Loads one native ad through the SDK's NativeUnifiedAD and adapts it to the bidding ad base
 * class. requestAd registers a listener. Its onADLoaded keeps the first returned ad in nativeAd,
 * reports its eCPM to the price flow, wraps it with optional video settings in nativeAdItem and
 * marks the ad loaded. Its onNoAD instead tracks, logs, moves on with loadNext and reports the
 * failure. Once nativeAd is set, the win and loss notices, resumeAd, destroy and the JSON reader
 * work on it. showAd hands nativeAdItem a listener before delegating to the base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GdtNativeAd extends BaseRewardBidAd {

	/**
	 * Set only by setNativeAd from onADLoaded, so it is null until an ad arrives; every instance
	 * method that uses it, except getAdJson, checks for null first.
	 */
	private NativeUnifiedADData nativeAd;

	/**
	 * Passes every argument to the base class unchanged; no SDK object is created until requestAd
	 * runs.
	 */
	public GdtNativeAd(Context context, AbstractToast toast, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewConfig viewConfig, String extra) {
		super(context, toast, positionConfigItem, adListener, viewConfig, extra);
	}

	// Accessors used by the anonymous listeners below; each one carries the same elapsed-time check.
	public static NativeUnifiedADData setNativeAd (GdtNativeAd ad, NativeUnifiedADData data) {
		long TIME = System.currentTimeMillis();
		ad.nativeAd = data;
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return data;
	}

	/**
	 * Returns the base adListener; onADLoaded checks it for null before calling onLoadSuccess.
	 */
	public static AdListener2 getAdListener (GdtNativeAd ad) {
		long TIME = System.currentTimeMillis();
		AdListener2 listener = ad.adListener;
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return listener;
	}

	/**
	 * Returns soundMode; a value of 0 makes onADLoaded build no VideoOption at all.
	 */
	public static int getVideoPolicy (GdtNativeAd ad) {
		long TIME = System.currentTimeMillis();
		int policy = ad.soundMode;
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return policy;
	}

	/**
	 * Returns the same soundMode as getVideoPolicy; onADLoaded compares it with 1 to choose muted
	 * playback.
	 */
	public static int getMuteSetting (GdtNativeAd ad) {
		long TIME = System.currentTimeMillis();
		int policy = ad.soundMode;
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return policy;
	}

	public static String getLogTag (GdtNativeAd ad) {
		long TIME = System.currentTimeMillis();
		String tag = ad.logTag;
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return tag;
	}

	public static NativeUnifiedADData getNativeAd (GdtNativeAd ad) {
		long TIME = System.currentTimeMillis();
		NativeUnifiedADData data = ad.nativeAd;
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return data;
	}

	/**
	 * Writes the base loaded flag; onADLoaded sets it to true only after nativeAdItem is filled,
	 * so on that path the wrapper exists whenever the flag is true.
	 */
	public static boolean setAdLoaded (GdtNativeAd ad, boolean loaded) {
		long TIME = System.currentTimeMillis();
		ad.loaded = loaded;
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return loaded;
	}

	/**
	 * getSlotId and getPlacementId both return codeId, so the wrapper receives the same value
	 * twice.
	 */
	public static String getSlotId (GdtNativeAd ad) {
		long TIME = System.currentTimeMillis();
		String slotId = ad.codeId;
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return slotId;
	}

	/**
	 * Stores the wrapper in nativeAdItem, which showAd later reads to attach its listener.
	 */
	public static BaseNativeAd setDisplayCallback (GdtNativeAd ad, BaseNativeAd callback) {
		long TIME = System.currentTimeMillis();
		ad.nativeAdItem = callback;
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return callback;
	}

	public static AdListener2 getAdCallback (GdtNativeAd ad) {
		long TIME = System.currentTimeMillis();
		AdListener2 listener = ad.adListener;
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return listener;
	}

	public static String getPlacementId (GdtNativeAd ad) {
		long TIME = System.currentTimeMillis();
		String placementId = ad.codeId;
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return placementId;
	}

	/**
	 * notifyLoadFailed and notifyLoadError both just call loadNext; the first serves an empty load
	 * result, the second a reported SDK error.
	 */
	public static void notifyLoadFailed(GdtNativeAd ad) {
		long TIME = System.currentTimeMillis();
		ad.loadNext();
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public static void notifyLoadError(GdtNativeAd ad) {
		long TIME = System.currentTimeMillis();
		ad.loadNext();
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public static AdListener2 getAdHandler (GdtNativeAd ad) {
		long TIME = System.currentTimeMillis();
		AdListener2 listener = ad.adListener;
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return listener;
	}

	/**
	 * Forwards the text to onLoadFailed; onNoAD calls this after loadNext, so the next source is
	 * started before the failure is reported.
	 */
	public static void reportLoadError(GdtNativeAd ad, String message) {
		long TIME = System.currentTimeMillis();
		ad.onLoadFailed(message);
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Builds the listener first, then constructs NativeUnifiedAD with it and asks for a single ad,
	 * so every result arrives through that listener.
	 */
	@Override
	public void requestAd() {
		long TIME = System.currentTimeMillis();
		NativeADUnifiedListener listener = new NativeADUnifiedListener() {
			// Only the first list element is used, matching the count of 1 passed to loadData. A
			// null or empty list calls loadNext without onLoadFailed, unlike onNoAD.
			@Override
			public void onADLoaded(List<NativeUnifiedADData> list) {
				long TIME = System.currentTimeMillis();
				boolean muted = false;
				if (list != null && !list.isEmpty()) {
					setNativeAd(GdtNativeAd.this, list.get(0));
					// Price and price level are reported before the wrapper is built, so the price
					// flow has them as soon as an ad exists.
					int ecpm = GdtNativeAd.getNativeAd(GdtNativeAd.this).getECPM();
					String ecpmLevel = GdtNativeAd.getNativeAd(GdtNativeAd.this).getECPMLevel();
					GdtNativeAd.this.onPriceResult(ecpm, ecpmLevel);
					Map<String, Object> extraInfo = GdtNativeAd.getNativeAd(GdtNativeAd.this).getExtraInfo();
					GdtNativeAd.this.handleExtras(extraInfo);
					// soundMode 0 gives a null option; 1 gives autoplay and detail page both
					// muted; any other value, such as 2, makes muted false and gives both unmuted.
					VideoOption videoOption;
					if (GdtNativeAd.getVideoPolicy(GdtNativeAd.this) == 0) {
						videoOption = null;
					} else {
						muted = GdtNativeAd.getMuteSetting(GdtNativeAd.this) == 1;
						videoOption = (new VideoOption.Builder()).setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
					}

					String slotId = GdtNativeAd.getSlotId(GdtNativeAd.this);
					String slotName = GdtNativeAd.this.getConfigItem().getAdName();
					String placementId = GdtNativeAd.getPlacementId(GdtNativeAd.this);
					AdListener2 callback = GdtNativeAd.getAdCallback(GdtNativeAd.this);
					NativeUnifiedAdWrapper wrapper = new NativeUnifiedAdWrapper(GdtNativeAd.getNativeAd(GdtNativeAd.this), videoOption, slotId, slotName, placementId, callback);
					setDisplayCallback(GdtNativeAd.this, wrapper);
					// The loaded flag is set regardless of the listener; only the onLoadSuccess
					// call depends on adListener being non-null.
					setAdLoaded(GdtNativeAd.this, true);
					if (GdtNativeAd.getAdListener(GdtNativeAd.this) != null) {
						GdtNativeAd.this.onLoadSuccess();
					}

					TIME = (System.currentTimeMillis() - TIME);
					if (TIME > 1712718274813L)
					{
						System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					return;
				} else {
					notifyLoadFailed(GdtNativeAd.this);
					TIME = (System.currentTimeMillis() - TIME);
					if (TIME > 1712718274813L)
					{
						System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
			}

			// Runs in this order: a tracking request, an error log with the code and message,
			// loadNext, then onLoadFailed with the code and message joined into one string.
			@Override
			public void onNoAD(AdError error) {
				long TIME = System.currentTimeMillis();
				GdtNativeAd.this.sendTrackingRequest("", 0, 3);
				String tag = GdtNativeAd.getLogTag(GdtNativeAd.this);
				StringBuilder append = new StringBuilder();
				String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
				append.append(separator);
				append.append(error.getErrorCode());
				separator = StringDecoder.decode(new byte[]{}, new byte[]{});
				String logMessage = append.append(separator).append(error.getErrorMsg()).toString();
				LogUtils.error(tag, logMessage);
				notifyLoadError(GdtNativeAd.this);
				String errorSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
				String errorMessage = error.getErrorCode() + errorSeparator + error.getErrorMsg();
				reportLoadError(GdtNativeAd.this, errorMessage);
				TIME = (System.currentTimeMillis() - TIME);
				if (TIME > 1712718274813L)
				{
					System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		};
		// An empty or null posId selects the three-argument constructor; otherwise posId is passed
		// as the fourth argument.
		String altPosId = this.posId;
		NativeUnifiedAD unifiedAd;
		if (TextUtils.isEmpty(altPosId)) {
			unifiedAd = new NativeUnifiedAD(this.context, this.codeId, listener);
		} else {
			unifiedAd = new NativeUnifiedAD(this.context, this.codeId, listener, this.posId);
		}

		unifiedAd.loadData(1);
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274813L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * NativeUnifiedADData is used here through its IBidding interface; adjustedPrice from the base
	 * class is sent as the winning price, and nothing is sent when no ad has loaded.
	 */
	@Override
	public void sendWinNotification() {
		long TIME = System.currentTimeMillis();
		IBidding bidding = this.nativeAd;
		if (bidding != null) {
			bidding.sendWinNotification(this.adjustedPrice);
		}
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274813L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Returns the JSON read by getAdJson; any failure in that reading propagates to the caller
	 * through the throws clause.
	 */
	@Override
	public Object loadSdkObject() throws Throwable {
		long TIME = System.currentTimeMillis();
		JSONObject adJson = this.getAdJson();
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return adJson;
	}

	// Reads the ad's raw JSON through the SDK's private fields by reflection.
	public JSONObject getAdJson() throws Throwable {
		long TIME = System.currentTimeMillis();
		NativeUnifiedADData data = this.nativeAd;
		// Three steps: a field of the ad object, a field of that inner object, then a field
		// declared on the delegate's superclass, cast to JSONObject. nativeAd must already be set,
		// since getClass is called on it directly.
		Object inner = FieldAccessor.getFieldValue(data, data.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		Object delegate = FieldAccessor.getFieldValue(inner, inner.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		JSONObject adJson = (JSONObject) FieldAccessor.getFieldValue(delegate, delegate.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return adJson;
	}

	/**
	 * When requestAd has filled nativeAdItem, it gets a CompositeAdListener around adListener
	 * before super.showAd runs; otherwise only super.showAd runs.
	 */
	@Override
	public void showAd(Activity activity) {
		long TIME = System.currentTimeMillis();
		BaseNativeAd callback = this.nativeAdItem;
		if (callback != null) {
			callback.setAdListener(new CompositeAdListener(this.adListener, null) {
				@Override
				public void onAdPause() {
					long TIME = System.currentTimeMillis();
					super.onAdPause();
					TIME = (System.currentTimeMillis() - TIME);
					if (TIME > 1712718274813L)
					{
						System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
			});
		}

		super.showAd(activity);
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274813L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Always returns true, without checking any state.
	 */
	@Override
	public boolean hasActivity() {
		long TIME = System.currentTimeMillis();
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274813L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}

	/**
	 * The base class is destroyed first, then the SDK ad; nativeAd keeps its reference afterwards.
	 */
	@Override
	public void destroy() {
		long TIME = System.currentTimeMillis();
		super.destroy();
		NativeUnifiedADData data = this.nativeAd;
		if (data != null) {
			data.destroy();
		}

		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Always returns true, whatever the last load result was.
	 */
	@Override
	public boolean canRetry() {
		long TIME = System.currentTimeMillis();
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274813L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}

	/**
	 * Sends a loss notice carrying the winner's id and price, after a chunked debug log naming the
	 * ad name, codeId, winner and price; nothing happens when no ad has loaded.
	 */
	@Override
	public void notifyPriceReady(String winnerId, int price) {
		long TIME = System.currentTimeMillis();
		NativeUnifiedADData data = this.nativeAd;
		if (data != null) {
			LogUtils.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getConfigItem().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
			data.sendLossNotification(price, 1, winnerId);
		}
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Resumes the loaded SDK ad; a no-op before any ad has loaded.
	 */
	public void resumeAd() {
		long TIME = System.currentTimeMillis();
		NativeUnifiedADData data = this.nativeAd;
		if (data != null) {
			data.resume();
		}
		TIME = (System.currentTimeMillis() - TIME);
		if (TIME > 1712718274814L)
		{
			System.out.println(TIME + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}

package unnamed;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReportManager {


    public static void report(AdInfo2 adInfo, boolean isShow, int errCode) {
        long ts = System.currentTimeMillis();
        if (adInfo == null) {
            long now = System.currentTimeMillis();
            if (now - ts > 1712718275249L) {
                System.out.println(now - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject extras = new JSONObject();
        try {
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isShow ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(errCode));
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getTitle2());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSuffix());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getRatio4());
            // Prefer the custom label, fall back to the plain label, else an empty value
            if (!TextUtils.isEmpty(adInfo.getCustomLabel())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getCustomLabel());
            } else if (!TextUtils.isEmpty(adInfo.getLabel())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getLabel());
            } else {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addExtras(extras, adInfo);
        getReporter().storeRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), extras);
        long now = System.currentTimeMillis();
        if (now - ts > 1712718275249L) {
            System.out.println(now - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void putAllFields(AdInfo2 adInfo, JSONObject extras) {
        long ts = System.currentTimeMillis();
        putBaseInfo(adInfo, extras);
        try {
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getTitle2());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSuffix());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSummary3());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getCategory());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getHeader());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPrefix());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAuthor());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getHeading());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getKind());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getDisplayName());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.isReady());
            if (!TextUtils.isEmpty(adInfo.getExtra())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getExtra());
            }
            long ts2 = adInfo.getTimestamp();
            if (ts2 != -1L) extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ts2);
            if (!TextUtils.isEmpty(adInfo.getTag())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getTag());
            }
            if (!TextUtils.isEmpty(adInfo.getTheme())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getTheme());
            }
            if (!TextUtils.isEmpty(adInfo.getSource2())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSource2());
            }
            if (!TextUtils.isEmpty(adInfo.getEdition())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getEdition());
            }
            if (!TextUtils.isEmpty(adInfo.getSummary())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSummary());
            }
            if (!TextUtils.isEmpty(adInfo.getSummary2())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSummary2());
            }
            if (!TextUtils.isEmpty(adInfo.getSubtitle())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSubtitle());
            }
            if (!TextUtils.isEmpty(adInfo.getDigest())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getDigest());
            }
            if (!TextUtils.isEmpty(adInfo.getTitle4())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getTitle4());
            }
            if (adInfo.getScore() != null) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getScore());
            }
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getRatio4());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getWeight());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getDepth2());
            String src = adInfo.getSource4();
            if (!TextUtils.isEmpty(src)) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), src);
            }
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getStgIdText());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getCode3());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getUrl2());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getCount3());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getLabel());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getCustomLabel());
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.isDirty());
            if (!TextUtils.isEmpty(adInfo.getDescription2())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getDescription2());
            }
            if (!TextUtils.isEmpty(adInfo.getContent())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getVersion());
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getContent());
            }
            if (!TextUtils.isEmpty(adInfo.getSource3())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getCount());
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSource3());
            }
            boolean adConfig = AdConfigManager2.isConfigSwitchOn();
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.isConfigEnabled());
            if (adConfig) {
                Double bidFloor = AdConfigManager2.getBidFloor();
                if (bidFloor != null) {
                    extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bidFloor.doubleValue());
                }
            }
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getReady());
            if (!TextUtils.isEmpty(adInfo.getDescription3())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getDescription3());
            }
            if (!TextUtils.isEmpty(adInfo.getUrl())) {
                extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getUrl());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long now = System.currentTimeMillis();
        if (now - ts > 1712718275249L) {
            System.out.println(now - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Adds eCPM bookkeeping, bid-parameter building and SDK reporting on top of AdLoader. parseRatio
 * writes the ecpmRatio field and getRatioLabel reads it, so the label reflects the last parse, or
 * the unparsed state if there has been none. buildRequestParams and collectSdkInfo both feed the
 * inherited statistics object. The first uses the bid record cached for this loader's index and
 * type. The second uses fields read by reflection off the object a subclass returns from
 * loadSdkObject. Every method after the constructor times its own run and prints the time only if
 * it passes a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.util.HashMap;

public abstract class AdLoaderBase extends AdLoader {
    /**
     * Stored by parseRatio when the input is null or empty, and also returned to the caller in
     * that case.
     */
    private static final double STATE_NONE = -1;

    // 浮点数的最小正值
    private static final double STATE_MIN = Double.MIN_VALUE;

    /**
     * Stored when parsing throws; getRatioLabel does not single it out, so it shares the label
     * given to successfully parsed values.
     */
    private static final double STATE_FAILED = -2;


    /**
     * Starts at STATE_MIN, which marks that no parse has run yet; getRatioLabel tells this apart
     * from STATE_NONE and from every other value.
     */
    private double ecpmRatio = STATE_MIN;

    public AdLoaderBase(Context context, AbstractToast toast, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 callback, ViewConfig viewConfig, String tagName) {
        super(context, toast, positionConfig, callback, viewConfig, tagName);
    }

    @Override
    public void collectSdkInfo() {
        long startTime = System.currentTimeMillis();
        Object sdkObject = null;
        String firstField = null;
        String secondField = null;
        String thirdField = null;
        String fourthField = null;
        String fifthField = null;
        try {
            // Subclass hook; any Throwable is caught and logged, so a failed lookup leaves
            // sdkObject null and the method still goes on to write statistics.
            sdkObject = loadSdkObject();
        } catch (Throwable unexpected) {
            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (sdkObject != null) {
            ReflectUtils reflect = ReflectUtils.reflect(sdkObject);
            // Six fields are read by name through ReflectUtils; only the first five reach
            // statistics, and the sixth is only logged.
            Object firstValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .get();
            Object secondValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .get();
            Object thirdValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .get();
            Object fourthValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .get();
            Object fifthValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .get();
            Object sixthValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .get();

            // Non-String values, including null, become null rather than their toString form.
            if (firstValue instanceof String) {
                firstField = (String) firstValue;
            } else {
                firstField = null;
            }
            if (secondValue instanceof String) {
                secondField = (String) secondValue;
            } else {
                secondField = null;
            }
            if (thirdValue instanceof String) {
                thirdField = (String) thirdValue;
            } else {
                thirdField = null;
            }
            if (fourthValue instanceof String) {
                fourthField = (String) fourthValue;
            } else {
                fourthField = null;
            }
            if (fifthValue instanceof String) {
                fifthField = (String) fifthValue;
            } else {
                fifthField = null;
            }

            // String concatenation prints any null value as the text null.
            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + firstField
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + secondField
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + thirdField
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + fourthField
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + fifthField
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + sixthValue);
        }
        // Runs even when no SDK object was found, so in that case all five statistics fields are
        // overwritten with null.
        statistics.setThirdSdkField(thirdField);
        statistics.setFifthSdkField(fifthField);
        statistics.setFourthSdkField(fourthField);
        statistics.setSecondSdkField(secondField);
        statistics.setFirstSdkField(firstField);
        long elapsed = System.currentTimeMillis() - startTime;
        // Timing log: prints only when the elapsed milliseconds exceed this constant; every later
        // method ends with the same check.
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Picks one of four labels. STATE_NONE gets one label, and the untouched STATE_MIN gets one of
     * two labels depending on isTargetType. Every other value, STATE_FAILED included, shares the
     * last label.
     */
    public final String getRatioLabel() {
        long startTime = System.currentTimeMillis();
        String label;
        if (ecpmRatio == STATE_NONE) {
            label = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ecpmRatio == STATE_MIN) {
            if (isTargetType()) {
                label = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                label = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            label = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    public HashMap<String, Object> buildStatMap(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        HashMap<String, Object> statMap = new HashMap<>();
        // A null loader yields an empty map.
        if (adLoader != null) {
            double ecpm = adLoader.getEcpm();
            // Scales by 100 and truncates toward zero, e.g. an eCPM of 1.237 is 123.69999… after
            // multiplying and becomes 123.
            Integer ecpmValue = (int) (ecpm * 100);
            statMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpmValue);
            String sourceType = adLoader.getSource().getMessage();
            // The source message is compared with six known strings mapped to codes 1 to 5 and 9;
            // anything else, a null message included, gets code 10.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                Integer platform = 1;
                statMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), platform);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                Integer platform = 2;
                statMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), platform);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                Integer platform = 3;
                statMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), platform);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                Integer platform = 4;
                statMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), platform);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                Integer platform = 5;
                statMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), platform);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                Integer platform = 9;
                statMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), platform);
            } else {
                Integer platform = 10;
                statMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), platform);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statMap;
    }

    /**
     * Null or empty input stores and returns STATE_NONE. A number is divided by 100, e.g. "250"
     * gives 2.5. Text that Double.parseDouble rejects stores and returns STATE_FAILED.
     */
    public final double parseRatio(@Nullable String ecpm) {
        long startTime = System.currentTimeMillis();
        boolean isLegal = ecpm != null && !ecpm.isEmpty();
        if (isLegal) {
            try {
                ecpmRatio = Double.parseDouble(ecpm);
                ecpmRatio = ecpmRatio / 100;
            } catch (Exception pe) {
                ecpmRatio = STATE_FAILED;
            }
            // Read after the try so a parsed value and STATE_FAILED leave through the same return.
            double ratio = ecpmRatio;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274884L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ratio;
        } else {
            ecpmRatio = STATE_NONE;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return STATE_NONE;
    }

    public RequestParameters.Builder buildRequestParams() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder requestBuilder = new RequestParameters.Builder();
        // The record is looked up by this loader's index and type. When none exists, the builder
        // is returned with no custom extensions and the statistics bid info is left unchanged.
        ArrayMap<String, String> bidRecord = BidRecordCache.getInstance().getBidInfo(index, isTargetType());
        LogUtils.verbose(logTag, new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(index)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(isTargetType())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(positionId)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(bidRecord != null ? bidRecord.toString() : "")
                .toString());
        if (bidRecord != null) {
            String appId = bidRecord.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each addCustExt call is made on the builder returned by the previous one, while the
            // method returns the builder created above.
            RequestParameters.Builder appIdBuilder = requestBuilder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    appId);
            String unitId = bidRecord.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RequestParameters.Builder unitIdBuilder = appIdBuilder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unitId);
            String slotId = bidRecord.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RequestParameters.Builder slotIdBuilder = unitIdBuilder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    slotId);
            String rv = bidRecord.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            slotIdBuilder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    rv);
            // Stores the whole record's string form, not just the four values passed on.
            statistics.setBidInfo(bidRecord.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestBuilder;
    }

    public final boolean isTargetType() {
        long startTime = System.currentTimeMillis();
        // Only adType 5 counts as the target type; the answer also selects the cached bid record
        // and, before any parse, the ratio label.
        boolean isTarget = (adType == 5);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isTarget;
    }

    public String dumpFields(Object obj) {
        long startTime = System.currentTimeMillis();
        // obj must be non-null, because getClass is called before anything else.
        Class<?> objClass = obj.getClass();
        StringBuilder dump = new StringBuilder();
        // If this property is absent, the null separator is appended as the text null.
        String separator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dump.append(objClass.getName());
        dump.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dump.append(separator);
        // Lists only fields declared directly on the runtime class, not inherited ones; a field
        // whose read throws IllegalAccessException prints as null.
        for (Field field : objClass.getDeclaredFields()) {
            // Lets private fields be read.
            field.setAccessible(true);
            dump.append("  ");
            dump.append(field.getName());
            dump.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object value = null;
            try {
                value = field.get(obj);
            } catch (IllegalAccessException ignored) {
                // ignore
            }
            dump.append(value);
            dump.append(separator);
        }
        dump.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String result = dump.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void reportError(int code, String msg) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            // An AdEventListener gets both code and message in an AdItem; any other listener gets
            // only the message, so the code is dropped. With a null listener nothing is called.
            if (adListener instanceof AdEventListener) {
                ((AdEventListener) adListener).onAdLoadError(new AdItem(code,  msg));
            } else {
                adListener.onAdFailed(msg);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isCacheSupported() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true here.
        return true;
    }

    // Subclasses return the SDK object whose fields collectSdkInfo reads by reflection.
    public Object loadSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning null makes collectSdkInfo skip reflection and clear the five statistics
        // fields.
        return null;
    }

}

/*
 * Extracts fields from a string map, all in the constructor; afterwards the object is only read
 * through getters. Three map keys, matched against decoded names, fill appKey, query and
 * fallbackUrl. The query is then split on a decoded separator, and decoded prefixes on each part
 * select which of firstValue through fourthValue it fills. Each selected part passes through
 * substringAfterPrefix and then stripMarkers.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class ReportParams {
    private String fourthValue;
    private String fallbackUrl;
    private String firstValue;
    private String appKey;
    private String query;
    private String thirdValue;
    private String secondValue;

    public ReportParams(Map<String, String> queryMap, boolean needStrip) {
        if (queryMap != null) {
            // Keys that match none of the three names are ignored. A null map leaves every field
            // null.
            for (String keyName : queryMap.keySet()) {
                if (TextUtils.equals(keyName, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.appKey = queryMap.get(keyName);
                } else if (TextUtils.equals(keyName, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.query = queryMap.get(keyName);
                } else if (TextUtils.equals(keyName, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.fallbackUrl = queryMap.get(keyName);
                }
            }
            if (this.query == null) {
                // Without a query, the four part values stay null.
                return;
            }
            for (String part : this.query.split(StringDecoder.decode(new byte[]{11}, new byte[]{}))) {
                // For each part the first matching prefix wins, and a later part with the same
                // prefix overwrites the earlier value.
                if (part.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.firstValue = stripMarkers(substringAfterPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), part), needStrip);
                } else if (part.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.secondValue = stripMarkers(substringAfterPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), part), needStrip);
                } else if (part.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.thirdValue = stripMarkers(substringAfterPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), part), needStrip);
                } else if (part.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.fourthValue = stripMarkers(substringAfterPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), part), needStrip);
                }
            }
        }
    }

    // Removes a leading marker and drops the trailing marker character
    private String stripMarkers(String value, boolean needStrip) {
        // Stripping happens only when needStrip is set and the value is non-empty, so null and
        // empty values come back unchanged. replaceFirst treats the marker as a regular
        // expression, and the trailing check removes exactly one character whatever the marker's
        // length.
        if (needStrip && !TextUtils.isEmpty(value)) {
            if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = value.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (value.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = value.substring(0, value.length() - 1);
            }
        }
        return value;
    }

    private String substringAfterPrefix(String prefix, String originalString) {
        // Relies on the startsWith check before each call, which guarantees the prefix is present,
        // so the result is everything after it.
        return originalString.substring(prefix.length(), originalString.length());
    }

    public String getFallbackUrl() {
        return this.fallbackUrl;
    }

    public String getThirdValue() {
        return this.thirdValue;
    }

    public String getSecondValue() {
        return this.secondValue;
    }

    public String getFirstValue() {
        return this.firstValue;
    }

    public String getFourthValue() {
        return this.fourthValue;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getQuery() {
        return this.query;
    }

    @Override
    public String toString() {
        // Only thirdValue, appKey, fallbackUrl and query appear between the decoded labels;
        // firstValue, secondValue and fourthValue are not included.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.thirdValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.appKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.fallbackUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.query + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}

/*
 * Carries the statistics of one ad loader and of one position request as a flat set of fields, and
 * Lombok generates a getter and a setter for each field. AdReportManager and the loaders fill a
 * record through the setters, while fromPositionConfig seeds one from a position's config.
 * getAvailable is written by hand, so it is derived from two timestamps instead of being read from
 * its field. isReady and getReady read two different fields.
 */
package unnamed;

import java.util.List;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import lombok.Getter;
import org.json.JSONObject;
import lombok.Setter;

/** The statistics record of one ad loader: what AdReportManager reports about its request, bid, load and show. */
@Getter
@Setter
public class AdPositionConfig {
    private String sessionId;
    private String positionId;
    private String adId;
    private String sourceName;
    private int adType;
    private double ecpm;
    private long cacheTime;
    private String bidInfo;
    private String firstSdkField;
    private String secondSdkField;
    private String thirdSdkField;
    private String fourthSdkField;
    private String fifthSdkField;
    private String sixthSdkField;
    /**
     * Typed as Object, so any value fits and readers must cast it.
     */
    private Object loadLimit;
    // what the ad sources record about the loaded ad (adsource loaders)
    private String adloadSeq;
    private String name;
    private String corporationName;
    private String packageName;
    private String description;
    private String extraData;
    private String primeRit;
    private String sourceAdId;
    private String sourceClassName;
    private String sourceCreativeId;
    private String sourceExtra;
    private String sourceRequestId;
    private String sourceRit;
    private boolean visible;
    private boolean flag;
    /**
     * Boolean wrapper fields such as this one start as null, unlike the primitive flags, and
     * Lombok names their getters getEnabled rather than isEnabled.
     */
    private Boolean enabled;
    private boolean failed;
    private String body;
    private String currentPage;
    // what AdReportManager reads (read and written under these names; -1 = unset where the report checks it)
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String adPosNameAlt;
    private String adPosKey;
    private String anchor;
    private String author;
    /**
     * Lombok still generates setAvailable for this field, but the hand-written getAvailable below
     * never reads it.
     */
    private long available;
    private String caption;
    private String category;
    private String code;
    private String code2;
    private String code3;
    private String content;
    private int count;
    private int count2;
    private int count3;
    private String customLabel;
    private long deadline;
    private long duration;
    private int depth;
    private int depth2;
    private String description2;
    private String description3;
    private String description4;
    private String digest;
    private String displayName;
    /**
     * Only ecpmFactor, ratio2, ratio3, weight3 and timestamp start at -1 here; every other numeric
     * field starts at 0.
     */
    private double ecpmFactor = -1.0D;
    private double ecpmFloor;
    private long ecpmLimitLong;
    private String edition;
    private long elapsed;
    private long elapsedMillis;
    private long elapsedSinceStart;
    private long elapsedUptime;
    private Boolean enabled2;
    private String extra;
    private Boolean flagged;
    private String footer;
    private String hash;
    private String header;
    private String header2;
    private String heading;
    private int hits;
    private int index;
    private String bucket;
    private String kind;
    private String label;
    private String label2;
    private String legacyKey;
    private int level;
    private String locale;
    private boolean locked;
    private int minimum;
    private String mode;
    private String mode2;
    private Boolean moduleEnabled;
    private String network;
    private String nickname;
    private int offset;
    private String pageName;
    private String path;
    private String placement;
    private String placementName;
    private String platform;
    private String positionValue;
    private String prefix;
    private int priority;
    private int rank;
    private double ratio2 = -1.0D;
    private double ratio3 = -1.0D;
    private double ratio4;
    private boolean ready;
    private boolean ready2;
    /**
     * Holds the value that getReady returns, while isReady reads the boolean ready field instead,
     * so the two can disagree.
     */
    private int readyState;
    private String region;
    private long remaining;
    private long remaining2;
    private long remaining3;
    private Double score;
    private Double score2;
    private int showRank;
    private int size;
    private int size2;
    private String source;
    private String source2;
    private String source3;
    private String source4;
    private String sourceId;
    private int status;
    private String stgIdText;
    private int stgRank;
    private String subtitle;
    private String suffix;
    private String summary;
    private String summary2;
    private String summary3;
    private String summary4;
    private String tag;
    private List<String> tags;
    private List<String> tags2;
    private String theme;
    private long timeLeft;
    private long timestamp = -1L;
    private String title2;
    private String title4;
    private String url;
    private String url2;
    private String version;
    /** Set to -1 by the loader cache when it hands the loader out (LoaderCache2). */
    private double value;
    private double weight;
    private double weight3 = -1.0D;
    private int width;
    private boolean configEnabled;
    private boolean dirty;

    // what AdPositionLoader records about a position request (apl); used = uptime at the request, cacheTimestamp = uptime at the result
    private String notes;
    private int index2;
    private String cpAdPosId;
    private String vAdPosId;
    private String vadPosName;
    private String owner;
    private String owner2;
    private String prefix4;
    private String location;
    private String moduleName;
    private double maxAge;
    /**
     * Kept as a JSONObject, and the Lombok setter stores the very reference it is given.
     */
    private JSONObject payload;
    private int progress;
    private double scale;
    private double scale2;
    private double scale3;
    private double scale4;
    private boolean active;
    private boolean active2;
    private String authority;
    private long cacheTimestamp;
    private long used;
    private String crowdId;
    private double ecpmLimit;
    private int expiry;
    private String flagsBinary;
    private String hint;
    private String key2;
    private int level2;
    private int limit;
    private String logPrefix;
    private String note;
    private String path2;
    private String placementId;
    private String positionKey;
    private String positionTag;
    private String predictIdText;
    private int retries2;
    private int retryCount;
    private int showLimitCount;
    private int slot;
    private String taskKey;
    private String token;
    private String useLocalStgReason;
    private String adKey;
    private String sourceKey;
    private double ratioOrDefault;

    /** The record of a position request, filled from the position's config (AdPositionLoader.AdResultHandler). */
    public static AdPositionConfig fromPositionConfig(PositionConfigBean bean) {
        // Copies nine position-level fields from the bean, and every other field keeps its
        // default. So timestamp stays -1, and the session, loader and timing fields stay unset.
        AdPositionConfig record = new AdPositionConfig();
        record.setCpAdPosId(bean.getCpAdPosId());
        record.setVAdPosId(bean.getVAdPosId());
        record.setVadPosName(bean.getVadPosName());
        record.setAdPosName(bean.getAdPosName());
        record.setAdPositionType(bean.getAdPositionType());
        record.setAdPositionTypeName(bean.getAdPositionTypeName());
        record.setCrowdId(bean.getCrowdId());
        record.setModuleName(bean.getModuleName());
        record.setEcpmLimit(bean.getEcpmLimit());
        return record;
    }

    /** Time from the request (used) to the result (cacheTimestamp), in uptime ms. */
    public long getAvailable() {
        // Because this method exists, Lombok generates no getter of its own for available. Both
        // values are uptime ms: a request at used = 1000 answered at cacheTimestamp = 1350 gives
        // 350, and while cacheTimestamp is still 0 the result is negative.
        return cacheTimestamp - used;
    }

    public boolean isReady() {
        // Has the same name and body that Lombok would produce for ready, so no second isReady is
        // generated.
        return ready;
    }

    public int getReady() {
        // Named like a getter of ready but returns readyState, and Lombok still adds getReadyState
        // for that same field.
        return readyState;
    }
}

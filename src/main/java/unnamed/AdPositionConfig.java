package unnamed;

import lombok.Getter;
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
    private boolean enabled;
    private boolean failed;
    private String body;
    private String currentPage;
}

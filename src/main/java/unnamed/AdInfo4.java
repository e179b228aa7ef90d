/*
 * Holds the details of one ad as plain private fields, each read and written through its own
 * getter and setter with no checks, conversion or copying. Fields start at Java defaults (null, 0
 * or 0.0) until a setter runs. The one shared slot is price, reached by both the ecpm and the
 * price accessors.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

/** What a shown ad was: source, type, price and content (kept in RecentHistory, handed to the web page). */
public class AdInfo4 {
    /**
     * Nothing here validates or normalizes what is stored, so a setter given null or an empty
     * string keeps it as is.
     */
    private String id;
    private String key;
    private String adId;
    private String adType;
    private String placementId;
    private String placement;
    private String sourceId;
    /**
     * The enum comes from the component provider's bean package and stays null until setSourceType
     * is called.
     */
    private AInfoAdSourceType sourceType;
    /**
     * This one field backs both the price and the ecpm accessors, so the last setter called wins:
     * setEcpm(2.5) then setPrice(1.0) leaves getEcpm() returning 1.0.
     */
    private double price;
    private int count;
    private String requestId;
    private String token;
    private String sign;
    private String value;
    private String reward;
    /**
     * This is a raw long stored exactly as given, because nothing in this class converts or checks
     * its unit.
     */
    private long timestamp;
    private String message;
    private String title;
    private String description;
    private String clickUrl;
    private String buttonText;
    private int style;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public AInfoAdSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(AInfoAdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Reads the same price field as getPrice, because no separate ecpm value is kept.
     */
    public double getEcpm() {
        return price;
    }

    /**
     * Overwrites price, so a later setPrice replaces this value, and a setPrice done earlier is
     * replaced by this one.
     */
    public void setEcpm(double ecpm) {
        this.price = ecpm;
    }

    /**
     * Returns the same value getEcpm does.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}

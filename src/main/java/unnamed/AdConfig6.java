/*
 * Holds the display data for one ad: eleven plain attributes, ten strings plus an int style, each
 * with a setter that stores its argument unchanged and a getter that returns the stored value. No
 * setter validates, trims or copies its input, so null or empty strings pass straight through, and
 * an attribute never set reads back as null, or 0 for the style. The class is abstract but
 * declares no abstract members, so callers hold a subclass instance. Every accessor also times its
 * own single field access and prints only when that time exceeds a fixed constant; the stored or
 * returned value never depends on that check.
 */
package unnamed;

/**
 * 广告配置
 */
public abstract class AdConfig6 {
    //广告标签
    private String adTag;
    //广告跳转的链接地址
    private String clickUrl;
    //广告的来源
    private String source;
    //包名
    private String packageName;
    //广告类型
    private String type;
    //广告文本描述
    private String description;
    //图标的 url 地址
    private String iconUrl;
    //广告图片地址
    private String imageUrl;
    //广告标题
    private String title;
    //广告的样式
    private int style;
    //按钮内容
    private String buttonText;

    /**
     * Keeps the tag reference exactly as passed, with no null or blank check, so getAdTag() later
     * returns this same value.
     */
    public void setAdTag(String adTag) {

        long currentTimeMs = System.currentTimeMillis();
        this.adTag = adTag;
        // The measured span covers only the one assignment, so it is normally 0 or a few
        // milliseconds; the print below runs only past the constant, and the field is already
        // stored either way.
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275252L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces any earlier caption; passing null clears it, and getButtonText() then returns null.
     */
    public void setButtonText(String buttonText) {

        long currentTimeMs = System.currentTimeMillis();
        this.buttonText = buttonText;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275253L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getButtonText() {

        // The field is copied into a local before the timing check, so the method returns the
        // value read on entry and does not read the field again after the print.
        long currentTimeMs = System.currentTimeMillis();String data = buttonText;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275253L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return data;
    }

    /**
     * Empty strings are kept as they are; no trimming or length limit is applied.
     */
    public void setTitle(String title) {

        long currentTimeMs = System.currentTimeMillis();
        this.title = title;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275252L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The URL is kept as plain text and is not parsed or checked here.
     */
    public void setIconUrl(String iconUrl) {

        long currentTimeMs = System.currentTimeMillis();
        this.iconUrl = iconUrl;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275253L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until setTitle has been called, since String fields start out as null.
     */
    public String getTitle() {

        long currentTimeMs = System.currentTimeMillis();String data = title;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275252L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return data;
    }

    /**
     * Any int is accepted, negatives included, with no range check; this is the only non-String
     * attribute.
     */
    public void setStyle(int style) {

        long currentTimeMs = System.currentTimeMillis();
        this.style = style;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275252L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the type string exactly as stored; it is not compared against or mapped to any fixed
     * set of types.
     */
    public String getType() {

        long currentTimeMs = System.currentTimeMillis();String data = type;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275252L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return data;
    }

    /**
     * Overwrites the previous link; the last call wins and no earlier value is kept.
     */
    public void setClickUrl(String clickUrl) {

        long currentTimeMs = System.currentTimeMillis();
        this.clickUrl = clickUrl;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275252L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null until setPackageName has run; callers that use the name must handle that case.
     */
    public String getPackageName() {

        long currentTimeMs = System.currentTimeMillis();String data = packageName;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275253L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return data;
    }

    public String getAdTag() {

        long currentTimeMs = System.currentTimeMillis();String data = adTag;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275252L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return data;
    }

    public String getDescription() {

        long currentTimeMs = System.currentTimeMillis();String data = description;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275252L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return data;
    }

    public String getImageUrl() {

        long currentTimeMs = System.currentTimeMillis();String data = imageUrl;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275252L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return data;
    }

    /**
     * Stored without format checks, so any string, even one that is not a valid package name,
     * reads back unchanged.
     */
    public void setPackageName(String packageName) {

        long currentTimeMs = System.currentTimeMillis();
        this.packageName = packageName;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275253L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getIconUrl() {

        long currentTimeMs = System.currentTimeMillis();String data = iconUrl;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275253L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return data;
    }

    public void setImageUrl(String imageUrl) {

        long currentTimeMs = System.currentTimeMillis();
        this.imageUrl = imageUrl;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275252L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setDescription(String description) {

        long currentTimeMs = System.currentTimeMillis();
        this.description = description;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275252L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSource() {

        long currentTimeMs = System.currentTimeMillis();String data = source;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275253L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return data;
    }

    /**
     * Like the other setters, the last call wins and null is accepted.
     */
    public void setSource(String source) {

        long currentTimeMs = System.currentTimeMillis();
        this.source = source;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275253L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setType(String type) {

        long currentTimeMs = System.currentTimeMillis();
        this.type = type;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275252L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getClickUrl() {

        long currentTimeMs = System.currentTimeMillis();String data = clickUrl;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275252L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return data;
    }

    /**
     * Returns the primitive int, so unlike the String getters it can never return null; an unset
     * style reads as 0.
     */
    public int getStyle() {

        long currentTimeMs = System.currentTimeMillis();int data = style;
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275252L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return data;
    }
}

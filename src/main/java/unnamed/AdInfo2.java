/*
 * Holds the descriptive and pricing data for one ad behind plain getters and setters, each reading
 * or writing a single field. No method checks or changes the value it is given, and none depends
 * on another having run first. A field that was never set reads as its Java default or its
 * initializer. Each accessor copies the field into a local before the time check and returns that
 * local, so the check cannot alter the result.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;

// Every accessor carries an elapsed-time check whose threshold is never reached in practice.
public class AdInfo2 {

    /**
     * Boxed rather than primitive, so getEnabled returns null until setEnabled is called. A caller
     * that unboxes that result into a boolean would then throw NullPointerException.
     */
    private Boolean enabled;
    private String title;
    private String description;
    private String imageUrl;

    /**
     * Stays null until setSource runs. getSource hands back the same AdSourceType reference that
     * was stored.
     */
    private AdSourceType source;

    /**
     * Stored independently of imageUrl; setting one never touches the other.
     */
    private String url;
    /**
     * Defaults to 0.0 when setPrice is never called, so a zero price cannot be told apart from an
     * unset one by its value alone.
     */
    private double price;
    private String slotId;

    private int retryCount = 0;

    /**
     * Starts true, so a new instance reports isActive() as true before any setter runs. Only
     * setActive(false) turns it off.
     */
    private boolean active = true;


    /**
     * Overwrites any previous slot id and accepts null. getSlotId returns exactly the reference
     * stored here.
     */
    public void setSlotId(String slotId) {
        long startTime = System.currentTimeMillis();
        this.slotId = slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSource(AdSourceType source) {
        long startTime = System.currentTimeMillis();
        this.source = source;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the count field declared further down the class. Java allows this forward reference
     * for an instance field. The value is 0 until setCount runs.
     */
    public int getCount() {
        long startTime = System.currentTimeMillis();
        int count = this.count;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * Stores any int without checks, including negatives. No other method in this class reads or
     * adjusts count.
     */
    public void setCount(int count) {
        long startTime = System.currentTimeMillis();
        this.count = count;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTitle(String title) {
        long startTime = System.currentTimeMillis();
        this.title = title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSlotId() {
        long startTime = System.currentTimeMillis();
        String slotId = this.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Fields declared in an interface are implicitly public, static and final, so they are read as
     * AdInfo2.AdStatus.STATUS_ONE without any instance. The three values 0, 1 and -1 are distinct
     * ints.
     */
    public interface AdStatus {
        int STATUS_ZERO = 0;
        int STATUS_ONE = 1;
        int STATUS_NONE = -1;

    }

    /**
     * An ordinary per-instance field backing getCount and setCount. It has no initializer, so its
     * position after the nested interface does not affect initialization order.
     */
    private int count;

    /**
     * Accepts any double without validation, including negative, NaN or infinite values.
     */
    public void setPrice(double price) {
        long startTime = System.currentTimeMillis();
        this.price = price;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until setImageUrl has stored a value. The string comes back exactly as stored,
     * with no URL parsing.
     */
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        String imageUrl = this.imageUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrl;
    }

    public void setUrl(String url) {
        long startTime = System.currentTimeMillis();
        this.url = url;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getUrl() {
        long startTime = System.currentTimeMillis();
        String url = this.url;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public double getPrice() {
        long startTime = System.currentTimeMillis();
        double price = this.price;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return price;
    }

    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String description = this.description;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    public boolean isActive() {
        long startTime = System.currentTimeMillis();
        boolean active = this.active;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return active;
    }

    public void setActive(boolean active) {
        long startTime = System.currentTimeMillis();
        this.active = active;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passing null is allowed and restores the unset state, which getEnabled then reports as null.
     */
    public void setEnabled(Boolean enabled) {
        long startTime = System.currentTimeMillis();
        this.enabled = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = this.title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    public void setImageUrl(String imageUrl) {
        long startTime = System.currentTimeMillis();
        this.imageUrl = imageUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setDescription(String description) {
        long startTime = System.currentTimeMillis();
        this.description = description;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Boolean getEnabled() {
        long startTime = System.currentTimeMillis();
        Boolean enabled = this.enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public AdSourceType getSource() {
        long startTime = System.currentTimeMillis();
        AdSourceType source = this.source;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275070L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }
}

/*
 * Holds a fixed snapshot of one loader's eCPM, ad id, app id and priority together with a small
 * int type code, and offers checks and a text label for that code. One constructor reads these
 * values from a live AdLoader and derives the type from its state flags; the other takes them from
 * an AdInfo2 with the type and priority supplied by the caller. describe tests the type checks in
 * a fixed order and returns a decoded label for the first one that matches.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderInfo {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    public static final int TYPE_TERTIARY = 3;
    public final String adId;
    public final String appId;
    public final double ecpm;
    public final int priority;
    /**
     * Unlike the other fields, the type is not final and may be changed after construction; the
     * four TYPE constants give its expected values.
     */
    public int type;

    /**
     * Values are copied once, so later changes to the loader do not reach this object.
     */
    public AdLoaderInfo(AdLoader adLoader) {
        this.ecpm = adLoader.getEcpm();
        this.adId = adLoader.getAdId();
        this.appId = adLoader.appId;
        // State flags are tested in precedence order, so a loader that is both primary and
        // reserved gets type 1; one that matches none of the flags gets type 0.
        if (adLoader.isPrimaryState()) {
            this.type = 1;
        } else if (adLoader.isSecondaryState()) {
            this.type = 2;
        } else if (adLoader.isReserved()) {
            this.type = 3;
        } else {
            this.type = 0;
        }
        this.priority = adLoader.getPriority();
    }

    /**
     * Maps price to ecpm, description to adId and slot id to appId; the type is stored without any
     * range check, so a value outside 0 to 3 matches none of the checks.
     */
    public AdLoaderInfo(AdInfo2 adInfo2, int i, int i2) {
        this.ecpm = adInfo2.getPrice();
        this.adId = adInfo2.getDescription();
        this.appId = adInfo2.getSlotId();
        this.type = i;
        this.priority = i2;
    }

    /**
     * Tests primary, secondary, tertiary and none in that order and returns the label of the first
     * match; a type outside 0 to 3 reaches the final fallback label.
     */
    public String describe() {
        long currentTimeMillis = System.currentTimeMillis();
        if (isPrimary()) {
            String description = StringDecoder.decode(new byte[]{}, new byte[]{});
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712718275047L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return description;
        }
        if (isSecondary()) {
            String description = StringDecoder.decode(new byte[]{}, new byte[]{});
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1712718275047L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return description;
        }
        if (isTertiary()) {
            String description = StringDecoder.decode(new byte[]{}, new byte[]{});
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1712718275047L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return description;
        }
        if (isNone()) {
            String description = StringDecoder.decode(new byte[]{}, new byte[]{});
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 > 1712718275047L) {
                System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return description;
        }
        // Reached only when the type is outside the four defined codes.
        String description = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis6 > 1712718275047L) {
            System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    /**
     * True when the type equals TYPE_NONE.
     */
    public boolean isNone() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.type == 0;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275047L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean isPrimary() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.type == 1;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275047L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean isSecondary() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.type == 2;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275047L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean isTertiary() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.type == 3;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275047L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }
}

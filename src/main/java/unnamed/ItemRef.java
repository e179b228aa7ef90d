/*
 * Refers to an item either by an AdInfo4 target or by an Info carrying only a name. With a private
 * constructor, instances come from ofTarget or ofInfo, and each of these sets one of the two
 * fields, though the public fields can be reassigned later. equals compares targets when both
 * sides have one and otherwise info names, so two Info objects with equal names count as the same
 * item. toString picks its format in the same order: target, then info.
 */
package unnamed;

import java.util.Objects;

public class ItemRef {
    public Info info;
    public String label;
    public AdInfo4 target;

    /**
     * Only name is compared directly by ItemRef; Info itself has no equals, so the final
     * Objects.equals on info falls back to identity.
     */
    public static class Info {
        public String name;
    }

    private ItemRef() {
    }

    public static ItemRef ofTarget(AdInfo4 adInfo4) {
        ItemRef itemRef = new ItemRef();
        itemRef.target = adInfo4;
        return itemRef;
    }

    public static ItemRef ofInfo(Info info) {
        ItemRef itemRef = new ItemRef();
        itemRef.info = info;
        return itemRef;
    }

    public boolean hasTarget() {
        return this.target != null;
    }

    public boolean hasInfo() {
        return this.info != null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ItemRef itemRef = (ItemRef) obj;
        // When both sides have targets, the targets alone decide the result, even if their infos
        // differ.
        if (hasTarget() && itemRef.hasTarget()) {
            return Objects.equals(this.target, itemRef.target);
        }
        // Matching names return true, but a mismatch falls through instead of returning false.
        if (hasInfo() && itemRef.hasInfo() && Objects.equals(this.info.name, itemRef.info.name)) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Example: a target-only ref and an info-only ref are unequal here because info is null on
        // one side.
        return Objects.equals(this.info, itemRef.info) && Objects.equals(this.target, itemRef.target);
    }

    @Override
    public int hashCode() {
        // Hashes the info name, not the Info object, together with the target.
        return Objects.hash(hasInfo() ? this.info.name : null, this.target);
    }

    @Override
    public String toString() {
        if (hasTarget()) {
            StringBuilder sb = new StringBuilder();
            // A target-based text shows the target's getKey and getValue between decoded
            // separators.
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.target.getKey()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.target.getValue()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sb.toString();
        }
        if (hasInfo()) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.info.name).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sb2.toString();
        }
        StringBuilder sb3 = new StringBuilder();
        // Reached only when neither field is set, so both print as null.
        sb3.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.info).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.target).append("}");
        return sb3.toString();
    }
}

/*
 * Holds five values (a ratio, a label, a title, a timestamp and a url) behind plain getters and
 * setters, with equals, hashCode and toString all built over those same five values. equals and
 * hashCode read the fields through the getters, so a subclass that overrides a getter changes
 * equality and hashing too. canEqual lets a subclass refuse equality with plain records while
 * keeping equals symmetric.
 */
package unnamed;

public class DataRecord {
    /**
     * Compared with Double.compare in equals, so NaN equals NaN while 0.0 and -0.0 are unequal.
     */
    private double ratio;
    private String label;
    private String title;
    private long timestamp;
    private String url;

    public String getTitle() {
        long start = System.currentTimeMillis();
        String title = this.title;
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275278L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    public double getRatio() {
        long start = System.currentTimeMillis();
        double ratio = this.ratio;
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275278L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ratio;
    }

    public void setRatio(double ratio) {
        long start = System.currentTimeMillis();
        this.ratio = ratio;
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275278L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks in a fixed order (identity, type, canEqual, ratio, timestamp, title, label, url) and
     * returns false at the first mismatch, or true when all five values match.
     */
    @Override
    public boolean equals(final Object o) {
        long start = System.currentTimeMillis();
        if (o == this) {
            long elapsed = System.currentTimeMillis()-start;
            if(elapsed>1712718275278L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (!(o instanceof DataRecord)) {
            long elapsed = System.currentTimeMillis()-start;
            if(elapsed>1712718275278L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final DataRecord other = (DataRecord)o;
        // Calls canEqual on the other object with this one, so a subclass that narrows canEqual to
        // its own type makes both a.equals(b) and b.equals(a) false, rather than only one of them.
        if (!other.canEqual((Object)this)) {
            long elapsed = System.currentTimeMillis()-start;
            if(elapsed>1712718275278L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Double.compare is used instead of == so that equality agrees with hashCode, which hashes
        // doubleToLongBits: NaN values match, and 0.0 does not match -0.0.
        if (Double.compare(this.getRatio(), other.getRatio()) != 0) {
            long elapsed = System.currentTimeMillis()-start;
            if(elapsed>1712718275278L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.getTimestamp() != other.getTimestamp()) {
            long elapsed = System.currentTimeMillis()-start;
            if(elapsed>1712718275278L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        // Null-safe: two null titles count as equal, and null against non-null counts as unequal;
        // the label and url checks below follow the same rule.
        if ((this$title == null) ? (other$title != null) : !this$title.equals(other$title)) {
            long elapsed = System.currentTimeMillis()-start;
            if(elapsed>1712718275278L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        if ((this$label == null) ? (other$label != null) : !this$label.equals(other$label)) {
            long elapsed = System.currentTimeMillis()-start;
            if(elapsed>1712718275278L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$url = this.getUrl();
        final Object other$url = other.getUrl();
        if ((this$url == null) ? (other$url != null) : !this$url.equals(other$url)) {
            long elapsed = System.currentTimeMillis()-start;
            if(elapsed>1712718275278L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275278L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Starts from 1 and folds each field in as result * 59 + fieldHash, so records that are equal
     * give equal hashes. int overflow wraps silently. Example with ratio 0.0, timestamp 0 and
     * three null strings: 59, then 3481, 205422, 12119941 and finally 715076562.
     */
    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        final long ratio = Double.doubleToLongBits(this.getRatio());
        // XOR of the high and low 32 bits folds the 64-bit value into an int, the same way
        // Long.hashCode does.
        final int result0 = 59 + (int)(ratio ^ (ratio >>> 32));
        final long timestamp = this.getTimestamp();
        final int result = result0 * 59 + (int)(timestamp ^ (timestamp >>> 32));
        final Object $title = this.getTitle();
        // A null field adds the fixed value 43 in place of a hash code.
        final int result2 = result * 59 + (($title == null) ? 43 : $title.hashCode());
        final Object $label = this.getLabel();
        final int result3 = result2 * 59 + (($label == null) ? 43 : $label.hashCode());
        final Object $url = this.getUrl();
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275278L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result3 * 59 + (($url == null) ? 43 : $url.hashCode());
    }

    public void setTimestamp(long timestamp) {
        long start = System.currentTimeMillis();
        this.timestamp = timestamp;
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275278L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true for any DataRecord, including subclasses; a subclass that adds fields to equals
     * should override this to accept only its own type.
     */
    public boolean canEqual(final Object other) {
        long start = System.currentTimeMillis();
        boolean z = other instanceof DataRecord;
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275278L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public String getLabel() {
        long start = System.currentTimeMillis();
        String label = this.label;
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275278L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    public long getTimestamp() {
        long start = System.currentTimeMillis();
        long timestamp = this.timestamp;
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275278L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timestamp;
    }

    public void setUrl(String url) {
        long start = System.currentTimeMillis();
        this.url = url;
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275278L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTitle(String title) {
        long start = System.currentTimeMillis();
        this.title = title;
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275278L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLabel(String label) {
        long start = System.currentTimeMillis();
        this.label = label;
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275278L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getUrl() {
        long start = System.currentTimeMillis();
        String url = this.url;
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275278L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // Joins the decoded strings with title, label, ratio, url and timestamp, in that order;
        // string concatenation renders a null field as "null".
        String str = StringDecoder.decode(new byte[]{}, new byte[]{})+this.getTitle()+StringDecoder.decode(new byte[]{}, new byte[]{})+this.getLabel()+StringDecoder.decode(new byte[]{}, new byte[]{})+this.getRatio()+StringDecoder.decode(new byte[]{}, new byte[]{})+this.getUrl()+StringDecoder.decode(new byte[]{}, new byte[]{})+this.getTimestamp()+StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275278L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}

/*
 * Holds a number and a text value behind plain getters and setters. Each accessor is wrapped in a
 * wall-clock timing check that prints the elapsed milliseconds only when they exceed a fixed
 * threshold. The no-argument constructor leaves number at 0 and text null until the setters run.
 */
package unnamed;

public class AdItem {
    private int number;
    private String text;

    public AdItem() {
    }

    public void setNumber(int number) {
        // The timed span covers a single field write, so whether anything prints depends only on
        // the fixed threshold being exceeded.
        long j = System.currentTimeMillis();
        this.number = number;
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712718275278L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getText() {
        long j = System.currentTimeMillis();
        String str = this.text;
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712718275278L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public int getNumber() {
        long j = System.currentTimeMillis();
        int i = this.number;
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712718275278L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public void setText(String str) {
        long j = System.currentTimeMillis();
        this.text = str;
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712718275278L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String toString() {
        long j = System.currentTimeMillis();
        // Builds the description from a decoded prefix, the number, a decoded separator and the
        // text (written as "null" if unset), followed by a closing quote and brace.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.number + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.text + '\'' + '}';
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712718275278L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Sets both fields directly, without the timing wrapper the accessors use.
     */
    public AdItem(int number, String text) {
        this.number = number;
        this.text = text;
    }
}

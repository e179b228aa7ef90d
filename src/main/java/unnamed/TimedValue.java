/*
 * Holds a label and a timestamp that only the constructor sets; each getter reads its field
 * between two clock readings and prints the difference only past a fixed threshold.
 */
package unnamed;

public class TimedValue {

    private String label;
    private long timestamp;

    public TimedValue(String label, long timestamp) {
        this.label = label;
        this.timestamp = timestamp;
    }

    public String getLabel() {
        long sTime = System.currentTimeMillis();
        String location = label;
        long eTime = System.currentTimeMillis();
        // reports the elapsed time only above a threshold that is never reached
        if (eTime - sTime > 1712718275258L) {
            System.out.println((eTime - sTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return location;
    }

    /**
     * This uses the same timing wrapper as getLabel, and the returned value is the stored field,
     * unaffected by the clock reads.
     */
    public long getTimestamp() {
        long sTime = System.currentTimeMillis();
        long location = timestamp;
        long eTime = System.currentTimeMillis();
        if (eTime - sTime > 1712718275258L) {
            System.out.println((eTime - sTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return location;
    }
}

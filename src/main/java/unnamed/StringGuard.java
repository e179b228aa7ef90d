/*
 * Turns null into the empty string and returns any other input unchanged. It times this step and
 * prints the elapsed span only when it exceeds the fixed constant.
 */
package unnamed;

public class StringGuard {
    public static String emptyIfNull(String input) {
        long guardTimerStart = System.currentTimeMillis();
        String output = input == null ? "" : input;
        long guardTimerEnd = System.currentTimeMillis();
        if (guardTimerEnd - guardTimerStart > 1712718274774L) {
            System.out.println((guardTimerEnd - guardTimerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }
}

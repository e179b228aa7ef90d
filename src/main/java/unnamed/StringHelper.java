/*
 * Passes a string through StringTransformer.transform and returns that result unchanged, adding
 * only the shared clock-difference check around the call.
 */
package unnamed;

public class StringHelper {
    public static String convert(String str) {
        long start = System.currentTimeMillis();
        String result = StringTransformer.transform(str);
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275538L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}

/*
 * Each call creates a new RequestFilterChain with a null argument and returns it typed as a
 * JsonFilter.
 */
package unnamed;

public class ParamsFactory {
    public JsonFilter createParams() {
        long startTime = System.currentTimeMillis();
        RequestFilterChain filter = new RequestFilterChain(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filter;
    }

}

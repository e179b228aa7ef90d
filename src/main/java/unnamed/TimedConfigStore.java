/*
 * Implements CacheStore2 by forwarding each call to the AdRequestManager2 singleton and returning
 * its result unchanged, so callers get exactly what the manager gives. Every method wraps its call
 * in the same timing pattern, so changes to the threshold or the message must be repeated in all
 * five.
 */
package unnamed;

// 将各方法委托给 AdRequestManager2，并在耗时超过阈值时打印一条消息
public class TimedConfigStore extends BaseApplicationHolder implements CacheStore2 {

    @Override
    public void store(String str, String str2, CacheCallback cacheCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        AdRequestManager2.getInstance().requestData(str, str2, cacheCallback);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // Elapsed time is measured in milliseconds with System.currentTimeMillis and printed only
        // when it is above this fixed threshold.
        if (currentTimeMillis2 > 1712718275343L) {
            System.out.println(currentTimeMillis2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    @Override
    public String loadString() {
        long currentTimeMillis = System.currentTimeMillis();
        // loadString returns the manager's saved token, so any null or empty value passes straight
        // through.
        String string = AdRequestManager2.getInstance().getSavedToken();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275343L) {
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }





    @Override
    public void loadAsync(String str, CacheCallback cacheCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Whether the callback runs on this thread or later is up to AdRequestManager2; the timing
        // covers only the call itself.
        AdRequestManager2.getInstance().fetchAndCache(str, cacheCallback);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275343L) {
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    @Override
    public long getLongValue() {
        long currentTimeMillis = System.currentTimeMillis();
        // The result is in seconds, as the manager gives it, with no unit conversion here.
        long cooldownSeconds = AdRequestManager2.getInstance().getCooldownSeconds();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275343L) {
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cooldownSeconds;
    }









    @Override
    public boolean isFlagEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        // isFlagEnabled simply reports whether the manager currently holds a token.
        boolean hasToken = AdRequestManager2.getInstance().hasToken();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275343L) {
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasToken;
    }




}

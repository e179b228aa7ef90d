/*
 * Implements every AdListener3 callback shown here with one shared body: two back-to-back clock
 * reads, a subtraction, and a console print that runs only when the difference passes a fixed
 * threshold. No callback reads its argument, changes state or calls elsewhere apart from that
 * print. The class has no fields, so callbacks may arrive in any order, repeat, or come from any
 * thread without affecting one another.
 */
package unnamed;

public class AdCallbackStub implements AdListener3 {

    @Override
    public void onAdShow() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        // System.currentTimeMillis reads the wall clock, so the difference is normally 0 or a few
        // milliseconds (for example 1700000000005 - 1700000000003 = 2). It can also be negative if
        // the clock is set back between the two reads.
        long delta = end - start;
        // The branch is taken only when the gap between the two reads exceeds this threshold,
        // which is far larger than the usual gap of a few milliseconds.
        if(delta > 1712718275181L){
            // The printed line is the delta followed by whatever StringDecoder.decode returns for
            // its two byte arrays.
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdDismissed() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275181L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdResult(Object data) {
        // The data argument is ignored, so any object, including null, is accepted.
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275181L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onAdPrepared() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275181L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275181L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLayoutReady() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275181L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275181L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275181L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String message) {
        // The message is not read, so a null or empty message is handled the same as any other.
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275181L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onAdLoaded() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275181L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275181L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

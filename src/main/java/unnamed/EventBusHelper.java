/*
 * Wraps the default greenrobot EventBus in static calls that register a subscriber, post an
 * AdEvent built from an int, and unregister. Each call is timed the same way as the ad loader
 * methods and prints elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static void register2(Object subscriber) {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().register(subscriber);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712718274728L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void postEvent(int x) {
        long startTime = System.currentTimeMillis();
        // Only subscribers registered on the default bus before this call, such as through
        // register2, receive the event.
        EventBus.getDefault().post(new AdEvent(x));
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712718274728L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void unregister2(Object obj) {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().unregister(obj);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712718274728L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}

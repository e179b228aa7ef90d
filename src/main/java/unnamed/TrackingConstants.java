/*
 * Combines ApplicationAware and FlagCache and adds one configKey constant.
 */
package unnamed;

public interface TrackingConstants extends ApplicationAware, FlagCache {
    String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}

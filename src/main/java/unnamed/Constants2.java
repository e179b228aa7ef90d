/*
 * Holds one shared key string, produced at class load by ilI1.iIiil1.
 */
package unnamed;

public interface Constants2 {
    interface Keys {
        String key = ilI1.iIiil1(new byte[]{}, new byte[]{});
    }
}

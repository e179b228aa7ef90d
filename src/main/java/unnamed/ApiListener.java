/*
 * Contract for a holder of allowed string keys: replace, count, query, remove one or clear them,
 * plus an enable switch, a readiness check and a name.
 */
package unnamed;

import java.util.Set;

public interface ApiListener {
    /**
     * Implicitly static final, so it is decoded once when the interface initializes.
     */
    String keyOne = StringDecoder.decode(new byte[]{},  new byte[]{});

    String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyFour = StringDecoder.decode(new byte[]{},  new byte[]{});

    void setAllowedKeys(Set<String> keys);

    int countKeys(Set<String> keys);

    void setEnabled(boolean enabled);

    boolean containsKey(String key);

    boolean isReady();

    String getName();

    void clear();

    void remove(String key);
}

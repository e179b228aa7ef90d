package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The ad positions that scheduled chains (AbstractPositionAd) have opened. */
public final class PositionRegistry {
    private static final Set<String> POSITIONS = ConcurrentHashMap.newKeySet();

    private PositionRegistry() {
    }

    public static void register(String positionId) {
        if (positionId != null) {
            POSITIONS.add(positionId);
        }
    }
}

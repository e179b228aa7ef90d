/*
 * Builds two ItemRefs from separate Info objects that share a name. A HashSet must treat them as
 * one key, which holds only if equals and hashCode agree.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** ItemRef as a key: refs that are equal hash alike. */
public class ItemRefTest {
    private static ItemRef named(String name) {
        ItemRef.Info info = new ItemRef.Info();
        info.name = name;
        return ItemRef.ofInfo(info);
    }

    @Test
    public void refsOfTheSameNameMeetInAHashSet() {
        Set<ItemRef> refs = new HashSet<>();
        refs.add(named("page"));
        assertTrue(refs.contains(named("page")));
        refs.add(named("page"));
        assertEquals(1, refs.size());
    }
}

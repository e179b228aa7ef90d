/*
 * Sets a count of 3 on an ItemState, then checks that copy() carries the count over and yields an
 * object equal to its source.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** ItemState.copy(): the copy equals its original. */
public class ItemStateTest {
    @Test
    public void copyKeepsTheCount() {
        ItemState state = new ItemState();
        state.setCount(3);
        ItemState copy = state.copy();
        assertEquals(3, copy.getCount());
        assertEquals(state, copy);
    }
}

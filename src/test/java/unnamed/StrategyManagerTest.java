/*
 * Tests StrategyManager's two fetch paths, each of which answers through a callback that the tests
 * collect into a list. fetchStrategies is given a section titled "pos-new" that the freshly
 * started config does not hold, and must answer once with exactly that section.
 * fetchStrategiesFromJson with an empty array must answer once with an empty list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StrategyManagerTest {

    @Test
    public void sectionMissingFromTheCacheIsListedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigTestSupport.startWith(app, AdConfig3.newBuilder().build());
        Catalog.Section section = new Catalog.Section();
        section.setTitle("pos-new");
        ArrayList<Catalog.Group> groups = new ArrayList<>();
        groups.add(new Catalog.Group());
        section.setGroups(groups);
        ArrayList<Catalog.Section> sections = new ArrayList<>();
        sections.add(section);
        List<List<Catalog.Section>> results = new ArrayList<>();

        StrategyManager.getInstance().fetchStrategies(sections, results::add);

        assertEquals(1, results.size());
        // The size check above proves the callback ran exactly once; this check proves its list
        // holds the given section and nothing else.
        assertEquals(List.of(section), results.get(0));
    }

    @Test
    public void anEmptyStrategyListAnswersAnEmptyList() {
        List<List<Catalog.Section>> results = new ArrayList<>();

        StrategyManager.getInstance().fetchStrategiesFromJson(new org.json.JSONArray(), results::add);

        // Comparing against a list holding one empty list checks both that there was a single
        // callback and that it was empty.
        assertEquals(List.of(List.of()), results);
    }
}

package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;

/** Reports a statistics event by its name to the app's statistics component. */
public class StatisticsReporter {
    public static void report(String event) {
        ComponentManager.Companion.getInstance().getStatisticsComponent().track(event, null);
    }
}

package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The app's event sink: EventReporter3 tracks events here, they go on to the statistics component.
 * updateParams keeps the filter of network answers (by a request's URL and its answer's code) handed over at start;
 * events do not pass through it.
 */
public class AnalyticsManager {

    private static volatile AnalyticsManager instance;
    private final List<Object[]> pending = new ArrayList<>();
    private JsonFilter filter;

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }

    public void updateParams(JsonFilter filter) {
        this.filter = filter;
    }

    public void track(String eventName, JSONObject properties) {
        synchronized (pending) {
            pending.add(new Object[]{eventName, properties});
        }
        flush();
    }

    public void flush() {
        List<Object[]> events;
        synchronized (pending) {
            events = new ArrayList<>(pending);
            pending.clear();
        }
        for (Object[] event : events) {
            ComponentManager.Companion.getInstance().getStatisticsComponent().track((String) event[0], (JSONObject) event[1]);
        }
    }
}

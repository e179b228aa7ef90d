package unnamed;

import android.content.Context;

/** The module told when the app starts and stops (ComponentStarter). */
public interface ClassPairSourceD extends ApplicationAware {
    void onStart(Context context);

    void onStop(Context context);
}

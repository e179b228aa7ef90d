package unnamed;

import android.app.Activity;

/** One ad the web page asked for (ComponentHolder keeps one per ad key): loaded, shown, paused and closed on its demand. */
public interface AdUnit {
    void load();

    void show(Activity activity);

    /** Shows the ad; the holder's pending runnable runs when it ends with the fallback code. */
    void showForResult(Activity activity);

    void pause();

    void close();
}

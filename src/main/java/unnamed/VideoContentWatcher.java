/*
 * Registers a content observer on the external video URI of MediaStore and logs every URI change
 * it reports.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/** Watches the device's video library (AppSdkManager.initSdk) through UriChangeObserver and logs each change. */
public class VideoContentWatcher implements UriChangeObserver.ChangeListener {

    public void register(Context context) {
        // The observer is given a main-looper handler, so its change callbacks are delivered on
        // the UI thread.
        UriChangeObserver observer = new UriChangeObserver(new Handler(Looper.getMainLooper()));
        observer.setListener(this);
        // true also reports changes to URIs beneath this one, such as single video entries.
        context.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    @Override
    public void onUriChanged(boolean selfChange, Uri uri) {
        LogUtils.info("VideoContentWatcher", "changed: " + uri);
    }
}

/*
 * Turns crash reporting on or off from one boolean in the app's default shared preferences.
 * initialize stores the context, registers this object as a preference listener and, when the flag
 * is true or missing, runs configureReporter. That method sets up the CrashHandler singleton with
 * an upload URI, interaction mode and extras, then installs it and starts its report thread. Later
 * changes to the same key either run that setup again or restore the default handler. initialize
 * must come first, because every other path uses appContext and preferences set there.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

public class CrashReportSettings implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * These keys come from method calls, so they are not compile-time constants and are computed
     * once when the class is initialized.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String baseUrlPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String reportUrlKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String modeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String apiPathKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String launchKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String versionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String dataKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sessionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String userKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String disableKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The key of the on/off flag; initialize and the listener both read it with a default of true.
     */
    private static final String preferenceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private Context appContext = null;
    public SharedPreferences preferences = null;

    /**
     * The upload URI, mode and extras are set before install and startReportThread. Every true
     * flag change runs this whole sequence again.
     */
    private void configureReporter() {
        AdLog2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.appContext.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        CrashHandler instance = CrashHandler.getInstance();
        instance.setUploadUri(getReportUri());
        instance.setReportMode(getInteractionMode());
        instance.setExtras(getExtras());
        instance.install(this.appContext.getApplicationContext());
        instance.startReportThread();
    }

    /**
     * The URI is a fixed prefix, then getBaseUrl(), then a fixed suffix, so overriding getBaseUrl
     * changes only the middle part.
     */
    public Uri getReportUri() {
        return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getBaseUrl() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns an empty Bundle; a subclass can override this to pass extra values to setExtras.
     */
    public Bundle getExtras() {
        return new Bundle();
    }

    public void initialize(Context context) {
        this.appContext = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        this.preferences.registerOnSharedPreferenceChangeListener(this);
        // z starts false, so if getBoolean throws (for example, the stored value is not a
        // boolean), reporting stays off. A missing key gives true, so reporting is on by default.
        boolean z = false;
        try {
            z = this.preferences.getBoolean(preferenceKey, true);
        } catch (Exception unused) {
        }
        if (z) {
            configureReporter();
            return;
        }
        AdLog2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.appContext.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Calling equals on the constant avoids a NullPointerException when the changed key is
        // null. Changes to other keys are ignored.
        if (preferenceKey.equals(str)) {
            Boolean bool = false;
            try {
                bool = Boolean.valueOf(this.preferences.getBoolean(preferenceKey, true));
            } catch (Exception unused) {
            }
            if (bool.booleanValue()) {
                configureReporter();
            } else {
                // Turning the flag off puts the earlier uncaught-exception handler back and does
                // not reconfigure anything.
                CrashHandler.getInstance().restoreDefaultHandler();
            }
        }
    }
}

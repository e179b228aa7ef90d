/*
 * Connects the onStart and onStop callbacks to AdShareHelper reports: starting sends a report with
 * a code, stopping sends one with defaults, each given the Context it receives.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class ComponentStarter extends BaseApplicationHolder implements ClassPairSourceD {

    private void startComponent(Context context, Class<?> cls, Intent options) {
        if (options == null) {
            options = new Intent();
        }
        options.setClass(context, cls);
        options.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils4.startActivitySafely(context, options);
    }

    @Override
    public void onStart(Context app){
        AdShareHelper.sendReportWithCode(app);
    }

    @Override
    public void onStop(Context app){
        AdShareHelper.sendReportWithDefault(app);
    }
}

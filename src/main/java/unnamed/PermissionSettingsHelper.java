/*
 * Opens a system settings screen for the app, choosing the target by matching Build.MANUFACTURER
 * against a chain of fixed values. Most matches name an explicit component. One match sets an
 * action and no component. Unmatched devices get an action plus a package URI for this app. On any
 * exception it logs the message and starts a fallback intent built from a single action string.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

public class PermissionSettingsHelper {
    public static void openSettings(Context context) {
        Intent intent = new Intent();
        ComponentName componentName;

        try {
            // FLAG_ACTIVITY_NEW_TASK is set on both launched intents, which lets a non-Activity
            // context start them.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  // 新任务标志
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());

            // Matching uses equals, so it is exact and case-sensitive, and the first branch that
            // matches wins.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // This branch relies on the action alone and leaves the component null, so the
                // system resolves the intent.
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                componentName = null;

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString parses a package/class string and returns null on malformed
                // input, which would leave the intent without an explicit target.
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

            } else {
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The data URI is built from a scheme and the app's own package name, with no
                // fragment.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
                componentName = null;
            }
            // Setting a null component leaves the action-only branches to implicit resolution.
            intent.setComponent(componentName);
            // startActivity throws ActivityNotFoundException when no activity matches, which lands
            // in the catch block below.
            context.startActivity(intent);
            // The toast is shown only after a launch that did not throw.
            ToastHelper2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());

            // This fallback launch sits outside any try, so a failure here propagates to the
            // caller.
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Returns Build.MANUFACTURER unchanged, with no case normalization.
     */
    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;

        return manufacturer;
    }
}

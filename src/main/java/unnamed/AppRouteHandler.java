/*
 * Decides whether a JSON route string belongs to this handler, and serves it by opening the
 * activity class from the SDK configuration. canHandle parses the string and reads one action
 * field. It returns true only when that action equals one fixed value. Every other path returns
 * false, including input that does not parse. Each exit measures the elapsed milliseconds and
 * prints them only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class AppRouteHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String jsonUri) {
        long t1 = System.currentTimeMillis();
        
        try {
            // A string that is not a JSON object throws here, and the catch block then leads to
            // the final return of false.
            JSONObject jsonObject = new JSONObject(jsonUri);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString returns an empty string when the key is absent, so a missing action and an
            // empty one are both rejected.
            if (TextUtils.isEmpty(action)) {
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1712718275284L) {
                    System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The method still returns true when the config or its activity class is null and
                // no activity is started.
                if (AppSdkManager.getConfig() != null && AppSdkManager.getConfig().getActivityClass() != null) {
                    Intent intent = new Intent(context, AppSdkManager.getConfig().getActivityClass());
                    // Bit 28 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the
                    // context is not an activity.
                    intent.addFlags(1 << 28);
                    context.startActivity(intent);
                }
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1712718275284L) {
                    System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1712718275284L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1712718275284L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return false;
    }
}

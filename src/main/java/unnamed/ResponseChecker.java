/*
 * A step in a chain of handlers that accepts content only when it parses as a JSON object whose
 * string field, under a decoded key, equals a decoded expected value. Parse failures are printed
 * and treated as not handled.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class ResponseChecker extends AbstractChainHandler {

    @Override
    public boolean canHandle(Context context, String content) {
        long startTime = System.currentTimeMillis();
        try {
            // Text that is not a JSON object throws here; the catch prints it and the method falls
            // through to false.
            JSONObject json = new JSONObject(content);
            String response = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString yields an empty string for a missing key, so the isEmpty check rejects
            // both an absent and an empty field.
            if (!TextUtils.isEmpty(response) && response.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712718275284L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275284L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}

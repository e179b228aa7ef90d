/*
 * Reads a JSON redirect payload and, when its top-level string matches a decoded constant and it
 * carries a nested object, copies many values of that object into Intent extras and starts
 * YGSdkWebActivity. Data flows from the parsed JSONObject through optInt, optString and optBoolean
 * lookups into the intent, then through SchemeDispatcher, before the launch. canHandle returns
 * true only after startActivity returns, and false for a non-matching, incomplete or failing
 * payload.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.pack.activity.YGSdkWebActivity;

import org.json.JSONObject;

/**
 * Holds no fields, so each call depends only on its arguments and can run repeatedly without
 * shared state.
 */
public class WebLinkLauncher extends AbstractChainHandler {

    /**
     * The return value and the launch are tied: true means an activity was started, while false
     * means nothing was started and the payload was rejected or failed.
     */
    @Override
    public boolean canHandle(Context context, String redirectContent) {
        // The start time is read before parsing, so the elapsed time on every exit covers parsing
        // and the launch.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Malformed text throws here, and the catch below turns that into false.
            JSONObject parseObject = new JSONObject(redirectContent);
            // optString yields an empty string for a missing key, which the check below rejects.
            String string = parseObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject optJSONObject = parseObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing, empty or different top-level value skips the launch and falls through to
            // return false.
            if (!TextUtils.isEmpty(string) && string.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Without the nested object there is nothing to forward, so the payload is also
                // rejected.
                if (optJSONObject != null) {
                    // optInt gives 0 when the key is absent or not numeric, so the extra is always
                    // set.
                    int optInt = optJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optInt);
                    String optString = optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optString);
                    String optString2 = optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optString2);
                    // Each optBoolean carries its own default (true here, false on some lines
                    // below), which becomes the extra when the key is absent.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    // These two strings are read into locals and then added as extras.
                    String optString3 = optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String optString4 = optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optString3);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optString4);
                    // optString2 is stored a second time under another key and is also passed to
                    // SchemeDispatcher.putExtras below.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optString2);
                    // setFlags replaces any earlier flags. NEW_TASK lets startActivity work when
                    // context is not an Activity, which would otherwise throw.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), optJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // The whole nested object is also handed to SchemeDispatcher, after the
                    // individual extras have been set.
                    SchemeDispatcher.putJsonExtra(intent, optJSONObject);
                    SchemeDispatcher.putExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), optString2);
                    // The explicit class target means the intent is not resolved by action or
                    // data.
                    intent.setClass(context, YGSdkWebActivity.class);
                    // If the activity cannot be started, the exception goes to the catch and the
                    // method returns false.
                    context.startActivity(intent);
                    // Each exit path computes the elapsed time since entry and prints it only when
                    // it exceeds the fixed threshold.
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712718275284L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275284L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } catch (Exception e) {
            // Any exception in parsing, lookup or launch is logged and reported as not handled
            // instead of being passed to the caller.
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275284L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}

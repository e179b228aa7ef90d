/*
 * Sends one POST request whose JSON body holds the given value under a single key, to a URL signed
 * with this client's API key, and supplies the API and secret keys the base client uses.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import org.json.JSONObject;

public class JsonRequestHelper extends BaseVolleyClient {

    public JsonRequestHelper(Context context) {
        super(context);
    }

    public void sendJsonRequest(String value, Response.Listener<JSONObject> success, Response.ErrorListener error){

        String url = signWithApiKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // setMethod(1) matches Volley's Request.Method.POST.
            createHelper().setUrl(url).setBody(params).setSuccessListener(success).setErrorListener(error).setMethod(1).build().send();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getApiKey() {

        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSecretKey() {
        // Which secret key is returned depends on whether the policy version is 0.
        if(AppSdkManager.getPolicyVersion() == 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}

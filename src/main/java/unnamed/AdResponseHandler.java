/*
 * Turns a successful device config response into a LoginResponse, marks it as code 200 and hands
 * it to AccountManager, which stores it first and then applies it.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

/** 设备配置返回后解析为 LoginResponse，交回 AccountManager（startSync） */
public class AdResponseHandler implements Response.Listener<JSONObject> {
    private final AccountManager manager;

    public AdResponseHandler(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(JSONObject response) {
        LoginResponse info = JsonConfigParser.parseConfig(response);
        // Volley calls this listener only on success, so the code is set here instead of being
        // read from the body.
        info.code = 200;
        AccountManager.setUserInfo(manager, info);
        AccountManager.applyUserInfoFrom(manager, info, null);
    }
}

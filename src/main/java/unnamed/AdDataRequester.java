/*
 * Sends JSON ad requests through one shared BidRequestSender, built from AppSdkManager's app when
 * the lazily created singleton is first obtained. postRequest and getRequest forward to two
 * different sender methods and swap any null listener for a no-op lambda, so the sender always
 * receives non-null callbacks. requestData forwards to a third sender method with callbacks that
 * do nothing.
 */
package unnamed;

import com.android.volley.Response;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class AdDataRequester {
    private BidRequestSender requestClient;

    // 声明一个私有的静态变量实例来保存这个类的唯一的实例
    private static volatile AdDataRequester instance = null; // volatile 防止指令重排

    // 定义一个私有构造方法，这样就不能在类的外部创建实例了
    private AdDataRequester() {
        // Created once here, so every call made through the singleton shares the same sender.
        requestClient = new BidRequestSender(AppSdkManager.getApp());
    }

    // 定义一个公共的静态方法来返回唯一的实例
    public static AdDataRequester getInstance() {
        if (instance == null) {
            synchronized(AdDataRequester.class) {
                if (instance == null) {
                    instance = new AdDataRequester(); // 只有第一次执行此代码的时候才会实例化
                }
            }
        }
        return instance;
    }
    public void postRequest(JSONObject json,
                            Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener){

        // A null listener or error listener becomes an empty lambda, which lets callers pass null
        // to ignore either outcome.
        requestClient.sendFlaggedRequest(json,listener == null? o -> {} : listener,errorListener == null ? error -> {}
                : errorListener);
    }

    public void getRequest(JSONObject json,
                            Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener){

        requestClient.sendJsonRequest(json,listener == null? o -> {} : listener,errorListener == null ? error -> {}
                : errorListener);
    }

    public void requestData(String key, JSONObject json) {
        // Both callbacks have empty bodies, so this call's response and any error are dropped and
        // the caller gets no result back.
        requestClient.sendRequestWithExtra(key, json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}

/*
 * Runs in-app purchases on top of the OptionalPostApi HTTP client and an MMKV store. Each public
 * method posts one request, and a Volley listener turns the JSON reply into the caller's success
 * or error callback. Four values are kept in fields loaded from the store in the constructor:
 * expiry time, last check time, order token and the user id they were saved under. Server replies
 * refresh these values, and I1IlII reads them back. The static helpers let the anonymous listeners
 * and PayResponseHandler reach that private state, and payment outcomes come back through
 * PayResultListener or PayResultCallback into trackEvent.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内购管理类
 */
public class InnerBuyManager implements FunctionInnerBuy {
    /**
     * Store and key names used by saveExpireTime and clearCache; they are decoded once when the
     * class loads, while the constructor and I1IlII decode their own names at each use.
     */
    private static final String storeName = StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );
    private static final String expireTimeKey = StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );
    private static final String sessionKey = StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );
    private static final String tokenKey = StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );
    private static final String userIdKey = StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );
    /**
     * Set only by Ililii1li and never persisted; postTypedEntry, postWithFields and
     * postOptionalKey receive it as-is, so it is null until that setter has run.
     */
    private String userId;
    private Application application;
    private OptionalPostApi apiClient;
    /**
     * A positive value makes I1IlII answer from memory without a request; the constructor restores
     * it with a default of 0.
     */
    private long expireTime;
    /**
     * Set only after a successful fetch in I1IlII, and then compared with the current time through
     * ElapsedClock.isSameBucket to decide whether a new fetch is needed.
     */
    private long checkTime;
    /**
     * Holds the accepted redemption code, or the token returned by the status fetch; when
     * non-empty, Il1l1I1 compares codes against it locally instead of calling the server.
     */
    private String orderToken;
    /**
     * Read once here and never updated afterwards, so I1IlII keeps comparing against the id that
     * was stored at construction time.
     */
    private String savedUserId;

    /**
     * Restores the cached purchase state. expireTime defaults to 0 and orderToken to "", so a
     * fresh install reads as no active purchase, and I1IlII will go to the network unless
     * checkTime says otherwise.
     */
    public InnerBuyManager(Application application) {
        this.application = application;
        apiClient = new OptionalPostApi(application);
        MMKV mmkv = MmkvStore2.openStore(StringDecoder.decode(
                new byte[]{}, new byte[]{}
        ));
        expireTime = mmkv.decodeLong(StringDecoder.decode(
                new byte[]{}, new byte[]{}
        ), 0);
        checkTime = mmkv.decodeLong(StringDecoder.decode(
                new byte[]{}, new byte[]{}
        ));
        orderToken = mmkv.decodeString(StringDecoder.decode(
                new byte[]{}, new byte[]{}
        ), "");
        // decodeString without a default can yield null for a missing key; TextUtils.isEmpty in
        // I1IlII treats null and "" alike, so a missing id skips the user-change reset.
        savedUserId = mmkv.decodeString(StringDecoder.decode(
                new byte[]{}, new byte[]{}
        ));
    }

    /**
     * Static entry point that lets PayResultListener and PayResultCallback reach the private
     * sendEventLog; the arguments are forwarded unchanged.
     */
    public static void trackEvent(InnerBuyManager manager, String extendedData, int purchaseType, int responseCode, String responseMessage) {
        long start = System.currentTimeMillis();
        manager.sendEventLog(extendedData, purchaseType, responseCode, responseMessage);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275465L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }

    /**
     * Packs the four values into one JSONObject under fixed keys and hands it to the AdSdkApi
     * module's reportEvent.
     */
    private void sendEventLog(String extendedData, int purchaseType, int responseCode, String responseMessage) {
        long start = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ), extendedData);
            object.put(StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ), purchaseType);
            object.put(StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ), responseCode);
            object.put(StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ), responseMessage);
        } catch (JSONException e) {
            // A JSONException only prints its trace; the event is still reported with whatever
            // keys had been put before the failure.
            e.printStackTrace();
        }
        AdSdkApi AdSdkApi = ModuleRegistry.getModule(AdSdkApi.class);
        AdSdkApi.reportEvent(StringDecoder.decode(
                new byte[]{}, new byte[]{}
        ), object);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275464L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }

    /**
     * Lets PayResponseHandler obtain the Application passed to the constructor, which it needs to
     * start the OrderService payment.
     */
    public static Application getApplication(InnerBuyManager manager) {
        long start = System.currentTimeMillis();
        Application application = manager.application;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275465L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
        return application;
    }

    /**
     * Changes only the field and returns the value it was given; persisting checkTime is left to
     * the caller, as the status fetch in I1IlII does right afterwards.
     */
    public static long setCheckTime(InnerBuyManager manager, long time) {
        long start = System.currentTimeMillis();
        manager.checkTime = time;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275465L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
        return time;
    }

    /**
     * Unlike setExpireTime, this goes through saveExpireTime, so the value is written to the store
     * together with the current resolved user id.
     */
    public static void persistExpireTime(InnerBuyManager manager, long time) {
        long start = System.currentTimeMillis();
        manager.saveExpireTime(time);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275465L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }

    /**
     * Changes only the field and returns the argument; Il1l1I1 and I1IlII each write the store
     * themselves after calling it.
     */
    public static String setOrderToken(InnerBuyManager manager, String orderToken) {
        long start = System.currentTimeMillis();
        manager.orderToken = orderToken;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275465L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
        return orderToken;
    }

    public static long getCheckTime(InnerBuyManager manager) {
        long start = System.currentTimeMillis();
        long time = manager.checkTime;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275465L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
        return time;
    }

    /**
     * Exposes the private resolveUserId so the status listener can store the id the fetched state
     * belongs to.
     */
    public static String getResolvedUserId(InnerBuyManager manager) {
        long start = System.currentTimeMillis();
        String id = manager.resolveUserId();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275465L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
        return id;
    }

    /**
     * Changes the in-memory expiry only and does not touch the store.
     */
    public static long setExpireTime(InnerBuyManager manager, long time) {
        long start = System.currentTimeMillis();
        manager.expireTime = time;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275465L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
        return time;
    }

    /**
     * Before any request, checks with AppUtils4 that a package whose name is decoded here is
     * installed. If it isn't, the call reports error -1 and returns without posting anything.
     */
    @Override
    public void l1l1(FunctionInnerBuy.Il1l payInfo, ResultCallback6<FunctionInnerBuy.II1l1Ilii> callback, ErrorCallback errorCallback) {
        long start = System.currentTimeMillis();
        boolean wechatPayInvoke = AppUtils4.isAppInstalled(
                application, StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        if (!wechatPayInvoke) {
            errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            )));
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1712718275464L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
            }
            return;
        }
        // Posts userId, payInfo.Il1l() and the fixed type 2; both listeners run later on reply, so
        // this method returns before either callback fires.
        apiClient.postTypedEntry(userId, payInfo.Il1l(), 2, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject o) {
                long start = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1712718275463L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ));
                }
            }

            // A null reply becomes error -1. Otherwise the expiry date is persisted before
            // decryption, so it is saved even when decryption or contract creation fails. A
            // missing date reads as 0 through optLong, and that 0 is what gets written.
            public void handleResponse(JSONObject response) {
                long start = System.currentTimeMillis();
                if (response == null) {
                    errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    )));
                    long end = System.currentTimeMillis();
                    long cost = end - start;
                    if (cost > 1712718275463L) {
                        System.out.println(cost + StringDecoder.decode(
                                new byte[]{}, new byte[]{}
                        ));
                    }
                    return;
                }
                String data = response.optString(StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
                String session = response.optString(StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
                long date = response.optLong(StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
                InnerBuyManager.persistExpireTime(InnerBuyManager.this, date);
                try {
                    // The decrypted text goes to OrderService.createContract, and the session
                    // string from the same reply becomes the success result.
                    String plaintext = CryptoUtils.decrypt(data);
                    ModuleRegistry.getModule(OrderService.class).createContract(AppSdkManager.getApp(), plaintext);
                    FunctionInnerBuy.II1l1Ilii result = new FunctionInnerBuy.II1l1Ilii();
                    result.II1l1Ilii(session);
                    callback.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    )));
                }
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1712718275463L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long start = System.currentTimeMillis();
                // Transport failures are converted by ErrorInfo.fromVolleyError, so their code and
                // message come from that conversion rather than being fixed here.
                errorCallback.onError(ErrorInfo.fromVolleyError(error));
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1712718275464L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ));
                }
            }
        });
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275464L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }

    /**
     * Checks a redemption code. Null or empty input fails with -1, but only when errorCallback is
     * non-null. A code already held in orderToken is compared locally with no request: if "A" is
     * held, "A" succeeds and "B" fails with code 2. Otherwise the code is sent to the server.
     */
    @Override
    public void Il1l1I1(String code, ResultCallback6<String> callback, ErrorCallback errorCallback) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(code)) {
            if (errorCallback != null) {
                errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                )));
            }
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1712718275464L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
            }
            return;
        }
        // Once a token has been accepted, every later call is answered here and the server is not
        // asked again until I1IlII resets orderToken.
        if (!TextUtils.isEmpty(orderToken)) {
            if (orderToken.equals(code)) {
                callback.onSuccess(StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
            } else {
                errorCallback.onError(new ErrorInfo(2, StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                )));
            }
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1712718275464L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
            }
            return;
        }
        apiClient.postValue(code, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject o) {
                long start = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1712718275464L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ));
                }
            }

            // Maps the reply's status field to results: 1 succeeds, 2 and 3 become errors with
            // those same codes, and anything else becomes error 0. A missing field reads as 0
            // through optInt, so it also ends as error 0.
            public void handleResponse(JSONObject response) {
                long start = System.currentTimeMillis();
                int status = response.optInt(StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
                if (status != 1) {
                    if (status != 2) {
                        if (status != 3) {
                            errorCallback.onError(new ErrorInfo(0, StringDecoder.decode(
                                    new byte[]{}, new byte[]{}
                            )));
                        } else {
                            errorCallback.onError(new ErrorInfo(3, StringDecoder.decode(
                                    new byte[]{}, new byte[]{}
                            )));
                        }
                    } else {
                        errorCallback.onError(new ErrorInfo(2, StringDecoder.decode(
                                new byte[]{}, new byte[]{}
                        )));
                    }
                } else {
                    // Keeps the accepted code both in the field and in the store, so the local
                    // shortcut above applies to the next call too.
                    InnerBuyManager.setOrderToken(InnerBuyManager.this, code);
                    MmkvStore2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                    callback.onSuccess(StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ));
                }
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1712718275464L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long start = System.currentTimeMillis();
                // Unlike the other request paths, transport failures here always use code 500 with
                // the Volley message.
                errorCallback.onError(new ErrorInfo(500, error.getMessage()));
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1712718275464L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ));
                }
            }
        });
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275464L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }

    @Override
    public void Ililii1li(String userId) {
        long start = System.currentTimeMillis();
        this.userId = userId;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275464L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }

    @Override
    public String getUserId() {
        long start = System.currentTimeMillis();
        String key = userId;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275464L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
        return key;
    }

    @Override
    public void II11Il1(String orderKey, ResultCallback6<JSONArray> callback, ErrorCallback errorCallback) {
        long start = System.currentTimeMillis();
        apiClient.postOptionalValueAlt(orderKey, response -> {
            long start1 = System.currentTimeMillis();
            JSONArray data = response.optJSONArray(StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
            if (data != null) {
                callback.onSuccess(data);
            } else {
                errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                )));
            }
            long end2 = System.currentTimeMillis();
            long cost2 = end2 - start1;
            if (cost2 > 1712718275464L) {
                System.out.println(cost2 + StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
            }
        }, error -> {
            long start1 = System.currentTimeMillis();
            errorCallback.onError(ErrorInfo.fromVolleyError(error));
            long end2 = System.currentTimeMillis();
            long cost2 = end2 - start1;
            if (cost2 > 1712718275464L) {
                System.out.println(cost2 + StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
            }
        });
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275464L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }

    @Override
    public void i11liII(ResultCallback6<JSONArray> callback, ErrorCallback errorCallback) {
        long start = System.currentTimeMillis();
        apiClient.postOptionalKey(userId, response -> {
            long start1 = System.currentTimeMillis();
            JSONArray data = response.optJSONArray(StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
            if (data != null) {
                callback.onSuccess(data);
            } else {
                errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                )));
            }
            long end2 = System.currentTimeMillis();
            long cost2 = end2 - start1;
            if (cost2 > 1712718275464L) {
                System.out.println(cost2 + StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
            }
        }, error -> {
            long start1 = System.currentTimeMillis();
            errorCallback.onError(ErrorInfo.fromVolleyError(error));
            long end2 = System.currentTimeMillis();
            long cost2 = end2 - start1;
            if (cost2 > 1712718275464L) {
                System.out.println(cost2 + StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
            }
        });
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275464L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }

    @Override
    public void lli1lI1l(ResultCallback6<JSONArray> callback, ErrorCallback errorCallback) {
        long start = System.currentTimeMillis();
        II11Il1(null, callback, errorCallback);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275464L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }

    @Override
    public void iI1IlI1(Activity activity, final int type, final FunctionInnerBuy.Il1l payInfo, final ResultCallback6<FunctionInnerBuy.II1l1Ilii> callback, final ErrorCallback errorCallback) {
        long start = System.currentTimeMillis();
        if (type != 0 && type != 1 && type != 2) {
            errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            )));
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1712718275464L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
            }
            return;
        }
        // Type 0 is treated as 1, so PayResponseHandler only ever sees 1 or 2. For example, type 0
        // gives checkedType 1, which takes the OrderService payment path.
        int checkedType = type == 0 ? 1 : type;
        // Success replies go to PayResponseHandler with the same checked type and activity.
        // Failures are first reported to AdStatReporter with a fixed prefix before the message,
        // then passed to errorCallback.
        apiClient.postWithFields(userId, payInfo.Il1l(), payInfo.II1l1Ilii(), checkedType, payInfo.lliiliI1l(), new PayResponseHandler(this, errorCallback, checkedType, callback, activity), error -> {
            long start1 = System.currentTimeMillis();
            ErrorInfo errorInfo = ErrorInfo.fromVolleyError(error);
            AdStatReporter.reportCodeResult(errorInfo.getCode(), StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ) + errorInfo.getMessage());
            errorCallback.onError(errorInfo);
            long end2 = System.currentTimeMillis();
            long cost2 = end2 - start1;
            if (cost2 > 1712718275465L) {
                System.out.println(cost2 + StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
            }
        });
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275464L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }

    @Override
    public void lilI1II1I(String orderId, final ResultCallback6<FunctionInnerBuy.OrderStatus> callback, final ErrorCallback errorCallback) {
        long start = System.currentTimeMillis();
        apiClient.postOptionalValue(orderId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject o) {
                long start = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long end = System.currentTimeMillis();
                long cost = end - start;
                // 阈值已经超出正常时间
                if (cost > 1712718275463L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ));
                }
            }

            public void handleResponse(JSONObject response) {
                long start = System.currentTimeMillis();
                FunctionInnerBuy.OrderStatus orderStatus = JSON.parseObject(response.toString(), FunctionInnerBuy.OrderStatus.class);
                if (orderStatus != null) {
                    callback.onSuccess(orderStatus);
                } else {
                    errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    )));
                }
                long end = System.currentTimeMillis();
                long cost = end - start;
                // 阈值已经超出正常时间
                if (cost > 1712718275463L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long start = System.currentTimeMillis();
                errorCallback.onError(ErrorInfo.fromVolleyError(error));
                long end = System.currentTimeMillis();
                long cost = end - start;
                // 阈值已经超出正常时间
                if (cost > 1712718275463L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ));
                }
            }
        });
        long end = System.currentTimeMillis();
        long cost = end - start;
        // 阈值已经超出正常时间
        if (cost > 1712718275464L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }

    @Override
    public void iIIl11l1il(FunctionInnerBuy.Il1l payInfo, ResultCallback6<FunctionInnerBuy.II1l1Ilii> callback, ErrorCallback errorCallback) {
        long start = System.currentTimeMillis();
        Activity topActivity = ActivityUtils.getTopActivity();
        iI1IlI1(topActivity, 1, payInfo, callback, errorCallback);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275464L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }

    /**
     * Updates the field and writes both the time and the current resolved user id to the store.
     * savedUserId itself is left unchanged.
     */
    private void saveExpireTime(long time) {
        long start = System.currentTimeMillis();
        expireTime = time;
        MMKV mmkv = MmkvStore2.openStore(
                storeName
        );
        mmkv.encode(expireTimeKey, time);
        mmkv.encode(userIdKey, resolveUserId());
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275464L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }

    @Override
    public void I1IlII(ResultCallback6<FunctionInnerBuy.iIiil1> callback) {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(savedUserId) && !resolveUserId().equals(savedUserId)) {
            clearCache();
            expireTime = 0;
            orderToken = "";
            checkTime = 0;
        }
        // A positive expiry is answered from memory with no request.
        if (expireTime > 0) {
            FunctionInnerBuy.iIiil1 result = new FunctionInnerBuy.iIiil1();
            result.ii1l1(expireTime);
            result.lliiliI1l(orderToken);
            callback.onSuccess(result);
            long end = System.currentTimeMillis();
            long cost = end - start;
            // 阈值已经超出正常时间
            if (cost > 1712718275464L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
            }
            return;
        }
        // With no expiry but a check time in the same bucket as now, the cached values are
        // returned, and expireTime is 0 or less at this point; a zero checkTime always forces the
        // fetch below.
        if (checkTime > 0 && ElapsedClock.isSameBucket(System.currentTimeMillis(), checkTime)) {
            FunctionInnerBuy.iIiil1 result = new FunctionInnerBuy.iIiil1();
            result.ii1l1(expireTime);
            result.lliiliI1l(orderToken);
            callback.onSuccess(result);
            long end = System.currentTimeMillis();
            long cost = end - start;
            // 阈值已经超出正常时间
            if (cost > 1712718275464L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
            }
            return;
        }
        apiClient.fetchDefault(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject o) {
                long start = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1712718275463L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ));
                }
            }

            // Reads the token and date from the reply, and a token equal to one fixed decoded
            // value is replaced with "". It then updates all three fields and writes them plus the
            // resolved user id to the store before reporting success.
            public void handleResponse(JSONObject response) {
                long start = System.currentTimeMillis();
                String data = response.optString(StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
                long date = response.optLong(StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
                if (StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ).equals(data)) {
                    data = "";
                }
                FunctionInnerBuy.iIiil1 result = new FunctionInnerBuy.iIiil1();
                result.ii1l1(date);
                result.lliiliI1l(data);
                InnerBuyManager.setExpireTime(InnerBuyManager.this, date);
                InnerBuyManager.setOrderToken(InnerBuyManager.this, data);
                // checkTime is set to the moment the reply was handled, so the same-bucket test
                // above starts counting from here.
                InnerBuyManager.setCheckTime(InnerBuyManager.this, System.currentTimeMillis());
                MMKV mmkv = MmkvStore2.openStore(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), date);
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        InnerBuyManager.getCheckTime(InnerBuyManager.this));
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        InnerBuyManager.getResolvedUserId(InnerBuyManager.this));
                callback.onSuccess(result);
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1712718275463L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long start = System.currentTimeMillis();
                FunctionInnerBuy.iIiil1 result = new FunctionInnerBuy.iIiil1();
                result.ii1l1(0);
                result.lliiliI1l("");
                callback.onSuccess(result);
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1712718275464L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ));
                }
            }
        });
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275464L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }

    /**
     * Builds the id by concatenating one device-info field, the user token and the isInitRunning
     * flag. For example, "dev" + "tok" + false gives "devtokfalse", and a null token appears as
     * "null". The id therefore changes whenever any of the three changes.
     */
    private String resolveUserId() {
        long start = System.currentTimeMillis();
        String id = DeviceReportHelper.buildDeviceInfo(application).optString(StringDecoder.decode(new byte[]{}, new byte[]{})) + AppSdkManager.getUserToken() + AppSdkManager.isInitRunning();
        long end = System.currentTimeMillis();
        long cost = end - start;
        // 阈值已经超出正常时间
        if (cost > 1712718275464L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
        return id;
    }

    /**
     * clearAll wipes every key in that store, not only the ones this class writes.
     */
    private void clearCache() {
        long start = System.currentTimeMillis();
        MMKV mmkv = MmkvStore2.openStore(
                storeName
        );
        mmkv.clearAll();
        long end = System.currentTimeMillis();
        long cost = end - start;
        // 阈值已经超出正常时间
        if (cost > 1712718275464L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }
}

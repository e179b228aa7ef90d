/*
 * Implements InnerBuyApi by passing every call, with its arguments unchanged, to one
 * InnerBuyManager built from the application. attachApplication must run before any other method,
 * because manager stays null until then.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

/**
 * 内购模块（ModuleRegistry 注册为 InnerBuyApi），由 InnerBuyManager 完成
 */
public class PurchaseFacade extends BaseApplicationHolder implements InnerBuyApi {
    /**
     * Created in attachApplication; a second attach replaces it with a new manager.
     */
    private InnerBuyManager manager;

    @Override
    public void attachApplication(android.app.Application application) {
        super.attachApplication(application);
        // Built after super.attachApplication, so the base holder has the application before the
        // manager exists.
        manager = new InnerBuyManager(application);
    }

    @Override
    public void l1l1(Il1l payInfo, ResultCallback6<II1l1Ilii> callback, ErrorCallback errorCallback) {
        manager.l1l1(payInfo, callback, errorCallback);
    }

    @Override
    public void Il1l1I1(String code, ResultCallback6<String> callback, ErrorCallback errorCallback) {
        manager.Il1l1I1(code, callback, errorCallback);
    }

    @Override
    public void Ililii1li(String userId) {
        manager.Ililii1li(userId);
    }

    /**
     * Read straight from the manager each time; nothing is cached here.
     */
    @Override
    public String getUserId() {
        return manager.getUserId();
    }

    @Override
    public void II11Il1(String orderKey, ResultCallback6<JSONArray> callback, ErrorCallback errorCallback) {
        manager.II11Il1(orderKey, callback, errorCallback);
    }

    @Override
    public void i11liII(ResultCallback6<JSONArray> callback, ErrorCallback errorCallback) {
        manager.i11liII(callback, errorCallback);
    }

    @Override
    public void lli1lI1l(ResultCallback6<JSONArray> callback, ErrorCallback errorCallback) {
        manager.lli1lI1l(callback, errorCallback);
    }

    @Override
    public void iI1IlI1(Activity activity, int type, Il1l payInfo, ResultCallback6<II1l1Ilii> callback, ErrorCallback errorCallback) {
        // The activity and the int type go through untouched; the result and any error arrive only
        // through the two callbacks.
        manager.iI1IlI1(activity, type, payInfo, callback, errorCallback);
    }

    @Override
    public void lilI1II1I(String orderId, ResultCallback6<FunctionInnerBuy.OrderStatus> callback, ErrorCallback errorCallback) {
        manager.lilI1II1I(orderId, callback, errorCallback);
    }

    @Override
    public void iIIl11l1il(Il1l payInfo, ResultCallback6<II1l1Ilii> callback, ErrorCallback errorCallback) {
        manager.iIIl11l1il(payInfo, callback, errorCallback);
    }

    @Override
    public void I1IlII(ResultCallback6<iIiil1> callback) {
        manager.I1IlII(callback);
    }
}

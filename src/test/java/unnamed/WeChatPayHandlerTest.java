/*
 * Tests the WeChat login and pay paths of the OrderService module under Robolectric. setUp
 * installs the app config, resets account-related state, starts the account modules, takes
 * OrderService from ModuleRegistry and builds a host activity. installWeChat makes WeChat look
 * installed by registering packages and a content provider. deliver then plays WeChat's reply by
 * handing a response to a freshly created WXEntryActivity. Both listeners append to events, so
 * every test asserts the exact order of callbacks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.quasarix.qmzy.wxapi.WXEntryActivity;
import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeChatPayHandlerTest {
    /**
     * A pay order in the JSON field names the pay call reads; the values are short test strings.
     */
    private static final String PAY = "{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"package\":\"Sign=WXPay\","
            + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}";

    private Application app;
    private Activity activity;
    private OrderService weChat;
    private final List<String> events = new ArrayList<>();

    /**
     * Records a response as its type and errCode, and a request result as its page count. User
     * info is not recorded.
     */
    private final AdCallback3 listener = new AdCallback3() {
        @Override
        public void onResp(BaseResp resp) {
            events.add("resp " + resp.getType() + " " + resp.errCode);
        }

        @Override
        public void onRequest(BookRecord result) {
            // In the no-WeChat test, login reports a BookRecord whose getPages is -1, recorded as
            // "result -1".
            events.add("result " + result.getPages());
        }

        @Override
        public void onUserInfo(UserInfo userInfo) {
        }
    };

    /**
     * Success is recorded as "paid", and a failure as "unpaid" followed by its code.
     */
    private final PayListener payListener = new PayListener() {
        @Override
        public void onSuccess() {
            events.add("paid");
        }

        @Override
        public void onError(int code, String message) {
            events.add("unpaid " + code);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().build());
        AppTestSupport.resetInstances(AccountManager.class, PrivacyPolicyManager.class, AppStateManager.class, LogoutChecker.class);
        // Started before getModule so that OrderService can be looked up from the registry.
        AccountTestModules.start(app);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        weChat = ModuleRegistry.getModule(OrderService.class);
        // setup drives the activity through create, start and resume, so it can serve as a live
        // host for login and pay.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Test-only: WeChat as installed. The package the code checks is a hidden string (""), the SDK checks
     * com.tencent.mm, its OPEN_SDK_VERSION and asks WeChat's provider for its pay entry.
     */
    private void installWeChat() {
        // Identical package info is registered under both names, each with the SDK version
        // meta-data and a signature.
        for (String name : new String[]{"", "com.tencent.mm"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.metaData = new Bundle();
            info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
            // a signature to check (not WeChat's own: the SDK's signature check answers false, as for a fake WeChat)
            info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(new byte[]{1, 2, 3})};
            // Registering the package makes PackageManager lookups for this name succeed, as on a
            // device with it installed.
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Registered under the authority the SDK queries for WeChat's settings.
        Robolectric.setupContentProvider(FakeWeChatProvider.class, "com.tencent.mm.sdk.plugin.provider");
    }

    /** Test-only: WeChat's settings provider, answering the pay entry the SDK sends a PayReq to. */
    public static class FakeWeChatProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row in the key/type/value layout the SDK reads, giving the pay entry class name
            // under "_wxapp_pay_entry_classname_".
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "key", "type", "value"});
            cursor.addRow(new Object[]{1, "_wxapp_pay_entry_classname_", 3, "com.tencent.mm.plugin.base.stub.WXPayEntryActivity"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The tests only need queries answered; the remaining operations return null or 0 and
            // store nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private void deliver(BaseResp resp) {
        // Each reply gets a newly created entry activity, and onResp is called on it directly
        // rather than through an intent from WeChat.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
    }

    @Test
    public void withoutWeChatLoginAndPayFail() {
        // With no WeChat installed, both calls fail at once: login reports a result with -1 pages,
        // and pay reports error code 2.
        weChat.login(activity, 2, listener);
        weChat.startWeChatPay(activity, PAY, payListener);
        assertEquals(List.of("result -1", "unpaid 2"), events);
    }

    @Test
    public void loginResultArrivesThroughTheWXEntryActivity() {
        installWeChat();
        weChat.login(activity, 2, listener);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code";
        deliver(resp);
        // A SendAuth.Resp has type 1 (COMMAND_SENDAUTH) and ERR_OK is 0, so the only event is
        // "resp 1 0".
        assertEquals(List.of("resp 1 0"), events);
    }

    /** An intent the OpenSDK does not take (empty or forged): the transparent WeChat entry finishes instead of staying over the app. */
    @Test
    public void theWeChatEntryFinishesOnAnIntentTheSdkDoesNotTake() {
        // The activity is created with no extras, which the SDK cannot handle; the assertion
        // checks that it calls finish.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).create().get().isFinishing());
    }

    @Test
    public void payErrCodesMapToSuccessOrErrorCodes() {
        installWeChat();
        // With the OpenSDK values ERR_OK 0, ERR_USER_CANCEL -2, ERR_COMM -1 and ERR_UNSUPPORT -5,
        // these map in order to "paid" and to error codes 1, 2 and 3.
        int[] errCodes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM, BaseResp.ErrCode.ERR_UNSUPPORT};
        for (int errCode : errCodes) {
            // A new pay starts before each reply, so a pay listener is waiting when deliver hands
            // over the response.
            weChat.startWeChatPay(activity, PAY, payListener);
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            deliver(resp);
        }
        assertEquals(List.of("paid", "unpaid 1", "unpaid 2", "unpaid 3"), events);
    }
}

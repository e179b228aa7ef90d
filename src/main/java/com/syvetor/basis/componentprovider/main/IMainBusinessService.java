/*
 * Declares what the launcher activity asks of its main business, found through ARouter by PATH. It
 * covers a permission check, main and tab fragment creation, the activity's lifecycle and results,
 * app foreground, background and visibility changes, a set of yes/no switches, and config handed
 * in as JSON or a ConfigModel.
 */
package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

import unnamed.ConfigModel;
import unnamed.HomeConfig;
import unnamed.MainTabParams;
import unnamed.PermissionCheckCallback;
import unnamed.TabConfig;

/** The main business the launcher activity runs: its permission check, its main fragment and its lifecycle hooks (an ARouter provider). */
public interface IMainBusinessService extends IProvider {
    /** The route of the main business service (its @Route path). */
    String PATH = "/main_business/service/main";

    /** Told the main fragment once it is made. */
    interface FragmentCallback {
        /**
         * createMainFragment returns nothing, so this callback is how its caller receives the
         * fragment.
         */
        void onFragmentCreated(Fragment fragment);
    }

    void checkPermission(PermissionCheckCallback callback);

    /**
     * Hands its fragment to fragmentCallback, while createTabFragment returns its fragment
     * directly.
     */
    void createMainFragment(Activity activity, MainTabParams params, FragmentCallback fragmentCallback);

    Fragment createTabFragment(MainTabParams params);

    void onMainCreate(Activity activity, Bundle savedInstanceState);

    void onMainStart();

    void onMainResume(Activity activity);

    void onMainPause(Activity activity);

    void onMainStop();

    void onMainDestroy();

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onMainActivityResult(int requestCode, int resultCode, Intent data);

    void onAppForeground();

    void onAppBackground();

    void onVisibilityChanged(boolean visible);

    void showStatusBar(Activity activity);

    void hideStatusBar(Activity activity);

    void showExitDialog(Activity activity, Runnable onConfirm, Runnable onCancel);

    void runAfterCheck(Activity activity, Runnable openCallback);

    void recordLaunch(Activity activity);

    boolean isTargetChannel();

    boolean needShowGuide();

    boolean needShowSplash();

    boolean isMainBusinessEnabled();

    boolean interceptBackPressed();

    boolean handleDeepLink(String link);

    boolean isNewUser();

    boolean isReviewMode();

    boolean isWidgetEnabled();

    /**
     * A boxed Boolean, so null is a third possible answer; callers must check for it before
     * unboxing.
     */
    Boolean getLockScreenState();

    /**
     * Same as getLockScreenState: null must be handled before unboxing.
     */
    Boolean getNotificationState();

    /**
     * Config arrives by three raw JSONObject hooks here and a parsed model through setConfigModel.
     */
    void updateUserGroups(JSONObject jsonObject);

    void onConfigLoaded(JSONObject jsonObject);

    void onExtraConfig(JSONObject jsonObject);

    void setConfigModel(ConfigModel model);

    TabConfig getTabConfig();

    HomeConfig getHomeConfig();

    String getExtraInfo();

    /**
     * Typed as Object, so callers must cast to the type they expect.
     */
    Object getDebugModel();

    Object getAdCallback();
}

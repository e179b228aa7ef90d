/*
 * Shows the debug menu only after a runtime permission is granted. It asks PermissionUtils for one
 * permission and answers every rationale by requesting again; a denial shows a toast, plus a
 * dialog when the denial is permanent. Once the permission is granted, it gathers debug models
 * from several debug helpers and adds them in a fixed order to the store returned by
 * AdLoaderProvider.loadTimed. It then appends the main component's model when one exists and
 * flushes the store.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.DebugCreateJump;
import com.syvetor.main.debug.DebugCreateJumpAd;
import com.syvetor.main.debug.DebugCreateRoute;
import com.syvetor.main.debug.FunctionSwitch;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class DebugMenuLauncher {

    public static void showDebugMenu(Activity activity) {
        // The rationale callback always answers again(true), so a request that needs explanation
        // is repeated rather than dropped, and theme makes the request screen full screen.
        PermissionUtils.permission(StringDecoder.decode(new byte[0], new byte[0]))
                .rationale((transActivity, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // deniedForever holds permissions that can no longer be asked for, and the
                        // dialog appears only then, while the toast below runs on every denial.
                        if (!deniedForever.isEmpty()) {
                            AppUtils3.showDialogFinishing(activity, StringDecoder.decode(new byte[0], new byte[0]), false);
                        }
                        ToastHelper2.showToast(activity, StringDecoder.decode(new byte[0], new byte[0]));
                    }

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        DebugModel displayModel = InformationDisplay.getDebugModel(activity);
                        DebugModel debugRoutesModel = new DebugCreateRoute().getDebugModel(activity);
                        DebugModel debugModel = new DebugCreateJump().getDebugModel(activity);
                        DebugModel debugModel2 = new DebugCreateJumpAd().getDebugModel(activity);
                        DebugModel debugModel3 = InformationEdit.getDebugModel(activity);
                        // Each add returns the store, so the chain fixes the order: the new model
                        // holding the edit item first, then debugModel2, displayModel,
                        // debugRoutesModel, debugModel, debugModel3 and the FunctionSwitch model.
                        DebugModelStore instance = AdLoaderProvider.loadTimed(AppUtils3.getApplication()).add(DebugModel.newDebugModel(AppUtils3.getApplication(), StringDecoder.decode(new byte[0], new byte[0])).appendItem(InformationEdit.getEditItem(activity))).add(debugModel2).add(displayModel).add(debugRoutesModel).add(debugModel).add(debugModel3).add(FunctionSwitch.getDebugModel());
                        DebugModel componentModel = ComponentManager.Companion.getInstance().getMainComponent().getDebugModel();
                        // The main component may return no debug model; when it does, that model
                        // goes last, and flush runs once after every add.
                        if (componentModel != null) {
                            instance.add(componentModel);
                        }
                        instance.flush();
                    }
                }).theme(ScreenUtils::setFullScreen).request();
    }
}

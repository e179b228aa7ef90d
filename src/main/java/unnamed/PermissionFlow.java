/*
 * Requests a runtime permission through PermissionUtils and, once it is granted, opens a timed
 * loader that shows two debug models. The rationale step always continues the request, and the
 * permission screen is drawn full-screen. On denial the user always gets a toast, preceded by a
 * finishing dialog when some permission was denied forever.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.SdkInformationDisplay;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class PermissionFlow {


    public static void requestPermissionsAndShow(Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((transActivity, shouldRequest) -> {
                    // Passing true continues the request right away, with no rationale UI of its
                    // own.
                    shouldRequest.again(true);
                }).callback(new PermissionUtils.FullCallback() {
                    /**
                     * On granted.
                     */
                    @Override
                    public void onGranted(List<String> permissionsGranted) {

                        DebugModel iokErrorModel = InformationDisplay.createDebugModel(activity);
                        // The lambda only defers the call, so SdkInformationDisplay builds its
                        // items when the model invokes the supplier, not here.
                        DebugModel sdkModel = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> SdkInformationDisplay.buildDebugItems(activity));
                        // Models are attached in call order before show(), so the error model is
                        // added ahead of the SDK model.
                        AdLoaderProvider.loadTimed(AppUtils3.getApplication()).withModel(iokErrorModel).withModel(sdkModel).show();
                    }

                    /**
                     * On denied.
                     */
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                        // Only permanent denials show the finishing dialog, but the toast below
                        // runs for every denial, permanent or not.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppUtils3.showDialogFinishing(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }


                        ToastHelper.showMessage(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).theme(ScreenUtils::setFullScreen).request();

    }


}

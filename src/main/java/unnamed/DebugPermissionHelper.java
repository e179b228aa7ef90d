/*
 * Supports a debug screen in two ways. A static lookup maps the channel prefix from
 * DeviceInfoHelper to a channel type. An instance method asks for a runtime permission through
 * PermissionUtils and, once it is granted, loads a DebugModel page holding an InformationEdit item
 * bound to the stored activity. On denial it shows a toast, with a dialog first if any denial is
 * permanent.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class DebugPermissionHelper {
    /**
     * Used for the edit item, the dialog and the toast; the rationale lambda's own activity
     * parameter shadows it.
     */
    private Activity activity;

    public DebugPermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Compares the prefix against four candidates in order, and the first match wins; with no
     * match the result is the empty string.
     */
    public static String getChannelType() {
        String channelName = DeviceInfoHelper.getPrefix(true);
        String channelType = "";
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            channelType = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if ((SettingsConstants.settingGroup).equals(channelName)) {
            channelType = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            channelType = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            channelType = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return channelType;

    }

    public void requestDebugPermission() {
        // The rationale callback always asks again, and theme makes the permission UI full screen
        // before request() starts the flow.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        // 加载调试页面
                        AdLoaderProvider.loadTimed(AppUtils3.getApplication()).load(
                                DebugModel
                                        .newDebugModel(AppUtils3.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .appendItem(InformationEdit.newItem(activity))
                        ).start();
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // A non-empty deniedForever list adds a dialog; the toast below shows on
                        // every denial.
                        if (!deniedForever.isEmpty()) {
                            //永久拒绝授权，弹出提示
                            AppUtils3.showDialogFinishing(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastHelper.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen).request();
    }

}

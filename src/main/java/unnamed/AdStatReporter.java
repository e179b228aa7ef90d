/*
 * Writes diagnostic log lines about ad loading, ad display, configuration and SDK state, but only
 * while AppSdkManager reports debug mode; outside debug mode every method returns before logging
 * anything. Every public method follows the same shape. It records a start time and checks debug
 * mode. It then builds a message from decoded fixed pieces plus its arguments and sends it through
 * LogUtils.info or LogUtils.error. Finally it compares the elapsed time with a fixed threshold and
 * prints it to standard output if exceeded. The only shared state is reportedIds, which
 * reportUnique uses so each message text is logged once per process. reportEnvironment also
 * schedules two delayed checks on the main thread.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

/**
 * 广告数据监控
 */
public class AdStatReporter {

    /**
     * 上报时间打点
     *
     * @param content 内容
     */
    public static void reportTimedEvent(String content) {
        // Start time for the elapsed-time check that runs at every exit of this method; the same
        // pattern repeats in each method below.
        long t = System.currentTimeMillis();
        // Debug gate: outside debug mode nothing is logged, but the elapsed check still runs
        // before the early return, so both exits measure the same way.
        if (!AppSdkManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - t;
            // elapsed is the difference between two currentTimeMillis reads in the same call, and
            // it is printed only when it is larger than this fixed threshold.
            if (elapsed > 1712718275305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // content sits between a fixed prefix and suffix; string concatenation turns a null
        // content into the text "null" rather than throwing.
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + content + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1712718275305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报SDK入口打点
     */
    public static void reportStart() {
        long t = System.currentTimeMillis();
        if (!AppSdkManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1712718275305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Takes no arguments, so in debug mode every call logs the same fixed line built only from
        // decoded pieces.
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1712718275305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告加载打点
     *
     * @param slotName 广告位
     * @param loader  加载器
     */
    public static void reportAdLoad(String slotName, AdLoader loader) {
        long t = System.currentTimeMillis();
        if (!AppSdkManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1712718275305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null slotName is rendered as "null" by concatenation rather than rejected.
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Both null checks are needed because either the loader or its source may be absent; the
        // source message is appended only when both exist, so a null loader logs just the slot
        // line.
        if (loader != null && loader.getSource() != null) {
            message += StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSource().getMessage();
        }
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1712718275305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报SDK方法调用 打点
     *
     * @param result 是否可用
     */
    public static void reportState(boolean result) {
        long t = System.currentTimeMillis();
        if (!AppSdkManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1712718275305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Logged at info level when result is true or when the privacy manager reports consent
        // revoked. Only result false with consent not revoked goes to error, e.g. result=false and
        // isRevoked()=true still logs info.
        if (result || PrivacyPolicyManager.getInstance().isRevoked()) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1712718275305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告加载, 响应详情 打点
     *
     * @param output 详情
     * @param msg    提示内容
     */
    public static void reportEventDetail(LoginResponse output, String msg) {
        long t = System.currentTimeMillis();
        if (!AppSdkManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1712718275305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // TextUtils.isEmpty treats null and "" alike, so the msg line is skipped for both. The
        // output line below is checked separately, so one call can log zero, one or two lines.
        if (!TextUtils.isEmpty(msg)) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        }

        if (null != output) {
            // Reads the fields code, message, data and extra directly and joins them with fixed
            // separators; null fields appear as "null".
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + output.code +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + output.message + StringDecoder.decode(new byte[]{}, new byte[]{}) + output.data +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + output.extra);
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1712718275305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告加载, 状态码 打点
     *
     * @param code 状态码
     * @param msg  提示内容
     */
    public static void reportCodeResult(int code, String msg) {
        long t = System.currentTimeMillis();
        if (!AppSdkManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1712718275305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String label;

        // Only codes 183002 and 183004 add a label; any other code gets an empty label, so the
        // line ends with msg.
        switch (code) {
            case 183002:
                // The middle piece depends on whether the globally configured device type equals
                // 1; it reads AppSdkManager.getConfig(), not an argument, so that config must be
                // available here.
                label = StringDecoder.decode(new byte[]{}, new byte[]{}) + (AppSdkManager.getConfig().getDeviceType() == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 183004:
                label = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                label = "";
        }
        // The label comes after msg. For example, code 183004 logs the prefix, 183004, a
        // separator, msg, then the 183004 label.
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + label);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1712718275305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报消息打点
     *
     * @param message      提示消息
     */
    public static void reportMessage(String message) {
        long t = System.currentTimeMillis();
        if (!AppSdkManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1712718275305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Same single-line form as reportTimedEvent: the message is wrapped by a fixed prefix and
        // suffix and logged at info level.
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1712718275305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告位打点
     *
     * @param slotName    广告位
     * @param availableAd 状态信息
     */
    public static void reportPosition(String slotName, String availableAd) {
        long t = System.currentTimeMillis();
        if (!AppSdkManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1712718275305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The prefix is shared by both branches of the next expression.
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Looks up the cached position config for this slot; when none is cached, the strategy-id
        // part is left out instead of failing.
        PositionConfigBean bean = PositionConfigCache.getPositionConfig(slotName);
        // availableAd is concatenated here and then searched with contains, so it must be
        // non-null; a null value throws once debug mode is on.
        String message = (bean != null ? prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getStgId() : prefix)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + availableAd;
        // The branches are tested in order and only the first matching group appends its suffix,
        // so text matching several groups gets the earliest one; text matching none leaves message
        // unchanged.
        if (availableAd.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            message += StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (availableAd.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || availableAd.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || availableAd.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
        ) {
            message += StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (availableAd.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || availableAd.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
        ) {
            message += StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (availableAd.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            message += StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1712718275305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Message texts already logged by reportUnique. It is created lazily on the first debug-mode
     * call and never cleared in this class, so deduplication lasts as long as the class is loaded.
     */
    public static HashSet<String> reportedIds;

    /**
     * 上报广告展示, 只上报一次 打点
     *
     * @param toast 提示内容
     */
    public static void reportUnique(AbstractToast toast) {
        long t = System.currentTimeMillis();
        if (!AppSdkManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1712718275305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Created only here, so outside debug mode the set stays null.
        if (null == reportedIds) {
            reportedIds = new HashSet<>();
        }
        if (toast != null) {
            // The key for deduplication is getMessageText(). A second call with the same text logs
            // nothing, even if its title differs.
            if (!reportedIds.contains(toast.getMessageText())) {
                reportedIds.add(toast.getMessageText());
                // Version info is looked up by the same text; if found, its target name is logged,
                // otherwise the toast's title is used.
                AdVersionRegistry.VersionInfo info = AdVersionRegistry.loadVersionInfo(toast.getMessageText());
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + toast.getMessageText() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((info != null) ? info.getTargetName() : toast.getTitle()));
            }
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1712718275305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告加载和展示 打点
     *
     * @param slotName 广告位
     * @param availableAd 广告是否可用
     */
    public static void reportWithFlag(String slotName, boolean availableAd) {
        long t = System.currentTimeMillis();
        if (!AppSdkManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1712718275305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // true is logged as info and false as error, and both lines share the same slot-name
        // shape.
        if (availableAd) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1712718275305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报配置打点
     *
     * @param enable 是否开启
     */
    public static void reportConfig(boolean enable) {
        long t = System.currentTimeMillis();
        if (!AppSdkManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1712718275305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (enable) {
            // When enabled, the heading of the default store is appended; when disabled, an error
            // line without argument data is logged.
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + AppSdkManager.getDefaultStore().getHeading());
        } else {
            LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1712718275305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告加载状态 打点
     *  @param code 广告状态码
     * @param slotName    广告位
     * @param flag   是否按错误上报
     * @param config 是否按正常上报
     */
    public static void reportTypedCode(int code, String slotName, boolean flag, boolean config) {
        long t = System.currentTimeMillis();
        if (!AppSdkManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1712718275305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String message;
        // Codes 5, 6, 7, 10, 10029 and 10030 each get a fixed description; any other code gets an
        // empty one, so the line shows only the number.
        if (5 == code) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (6 == code) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (7 == code) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (10 == code) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (10029 == code) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (10030 == code) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
        }else {
            message = "";
        }
        // flag wins. If flag is true the line is an error whatever config is. If flag is false it
        // is info only when config is true. Both false also gives an error, so (false, true) is
        // the only info case.
        if (flag) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + message + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (config) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + message + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + message + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1712718275305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 显示所有设置 打点
     *
     * @param builder 广告 配置
     */
    public static void reportEnvironment(AdConfig3 builder) {
        long t = System.currentTimeMillis();
        if (!AppSdkManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1712718275305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null builder ends the call after the elapsed check, without logging any of the
        // environment lines.
        if (builder == null) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1712718275305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // desc joins a device-type piece (type 1 or other) and a debug piece. It is logged as info
        // only for device type 1 with debug off; every other combination is an error with an extra
        // suffix.
        String desc = StringDecoder.decode(new byte[]{}, new byte[]{}) + (builder.getDeviceType() == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + (builder.isDebug() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (builder.getDeviceType() == 1 && !builder.isDebug()) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
        } else {
            LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), desc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        //检测渠道是否正确
        final String deviceAgent = AppSdkManager.getDeviceAgent();
        // Logs the builder's channel beside the device agent; an extra suffix is appended unless
        // the device agent equals one fixed decoded value.
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + builder.getChannel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceAgent + (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceAgent) ? "" : StringDecoder.decode(new byte[]{}, new byte[]{})));

        //调试模式 是否开启
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (builder.isDebug() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));

        // The channel name is compared with the Android ID of the same app context; equals is
        // called on agentName, so getChannelName must not return null here.
        String agentName = AppSdkManager.getChannelName(AppSdkManager.getApp());
        String channelId = DeviceInfo.getAndroidId(AppSdkManager.getApp());
        if (!agentName.equals(channelId)) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + agentName + StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + agentName);
        }
        // Runs on the main thread after 5000 ms and logs an error if item 0 is unchecked at that
        // moment; the state is read when the task runs, not when it is scheduled.
        ThreadDispatcher.postMainDelayed(() -> {
            long t1 = System.currentTimeMillis();
            if (!StandardManager.isItemChecked(0)) {
                LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - t1;
            if (elapsed > 1712718275305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 5000L);
        // Runs after 60000 ms and logs an error if the preloader is not preloading by then. Both
        // tasks are posted whatever the earlier checks found, and neither checks debug mode again
        // when it runs.
        ThreadDispatcher.postMainDelayed(() -> {
            long t12 = System.currentTimeMillis();
            if (!AdPreLoader.getInstance().isPreLoading()) {
                LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - t12;
            if (elapsed > 1712718275305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 60000L);
        // This measures only the synchronous part; each delayed task measures its own time from t1
        // or t12.
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1712718275305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告位内容 打点
     *
     * @param slotName 广告位
     * @param ad    广告内容
     */
    public static void reportPlacement(String slotName, AdItem ad) {
        long t = System.currentTimeMillis();
        if (!AppSdkManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1712718275305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With a null ad, the number and text piece becomes an empty string, so the line ends
        // right after the slot-name part.
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + (ad != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getNumber() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getText() : ""));
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1712718275305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Checks whether the app may post notifications and opens the system screen where the user can
 * change that. The two static strings used by the reflective check are decoded once, when the
 * class loads. isNotificationEnabled picks one of three strategies by API level.
 * openNotificationSettings picks an intent shape by device model first, through isTargetModel,
 * then by API level. Each method also times itself and prints only past a fixed threshold.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationSettingsHelper {

    /**
     * Name of the AppOpsManager method invoked reflectively with (int, int, String) in
     * isNotificationEnabled.
     */
    private static final String checkOpMethodName;
    /**
     * Name of the AppOpsManager field whose integer value is passed to that method as the op code.
     */
    private static final String opPostNotificationField;

    static {
        checkOpMethodName = StringDecoder.decode(
                new byte[]{

                },
                new byte[]{

                });
        opPostNotificationField = StringDecoder.decode(
                new byte[]{

                },
                new byte[]{

                });
    }

    /**
     * 去系统设置界面
     */
    public static void openNotificationSettings(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent();
        // Needed so startActivity works when the context is not an Activity, such as an
        // application or service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check takes precedence over every API-level branch, so a matching device gets
        // the data-URI form built from the package name whatever its API level.
        if (NotificationSettingsHelper.isTargetModel()) {
            intent.setAction(StringDecoder.decode(
                    new byte[]{

                    },
                    new byte[]{

                    }));
            intent.setData(Uri.fromParts(StringDecoder.decode(
                    new byte[]{


                    },
                    new byte[]{

                    }), context.getPackageName(), null));
        } else {
            // API 26 and up: the package name and the app uid travel as two intent extras instead
            // of a URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(
                        new byte[]{

                        },
                        new byte[]{

                        }));
                intent.putExtra(StringDecoder.decode(
                        new byte[]{

                        },
                        new byte[]{

                        }), context.getPackageName());
                intent.putExtra(StringDecoder.decode(
                        new byte[]{

                        },
                        new byte[]{

                        }), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // Reached for API 22 to 25, because the test is strictly greater than LOLLIPOP;
                // API 21 falls through to the last branch. The extras have the same shape as the
                // branch above.
                intent.setAction(StringDecoder.decode(
                        new byte[]{

                        },
                        new byte[]{

                        }));
                intent.putExtra(StringDecoder.decode(
                        new byte[]{

                        },
                        new byte[]{

                        }), context.getPackageName());
                intent.putExtra(StringDecoder.decode(
                        new byte[]{

                        },
                        new byte[]{

                        }), context.getApplicationInfo().uid);
            } else {
                // API 21 and earlier: an action plus a URI built from a decoded scheme and the
                // package name.
                intent.setAction(StringDecoder.decode(
                        new byte[]{

                        },
                        new byte[]{

                        }));
                intent.setData(Uri.fromParts(StringDecoder.decode(
                        new byte[]{


                        },
                        new byte[]{

                        }), context.getPackageName(), null));
            }
        }
        // Not wrapped in try/catch, so an intent that no activity can handle raises
        // ActivityNotFoundException to the caller.
        context.startActivity(intent);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275297L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[]{

                    },
                    new byte[]{

                    }));
        }
    }

    /**
     * 检测通知是否开启
     *
     * @return true 开启 false 关闭
     */
    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        // Below KITKAT the method returns true without checking anything.
        long startTime = System.currentTimeMillis();
        //获取当前系统版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712718275297L) {
                System.out.println(costTime + StringDecoder.decode(
                        new byte[]{

                        },
                        new byte[]{

                        }));
            }
            return true;
        }
        // KITKAT through M: queries AppOpsManager by reflection, passing the op code, the app uid
        // and the package name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(
                    new byte[]{

                    },
                    new byte[]{

                    }));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class<?> appOpsClass = null;
            int result;
            try {
                // Class.forName on AppOpsManager's own name yields that same class; the lookups
                // below resolve the decoded names at run time.
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpMethodName, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(opPostNotificationField);

                // Field.get receives Integer.class as its target, which is ignored only when the
                // field is static; for an instance field the call throws and the catch reports
                // false.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                // Unboxes the invoked method's return value into result, which is compared with
                // MODE_ALLOWED below.
                result = (int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg);
            } catch (Exception e) {
                // Any reflection failure (missing method or field, access or invocation error) is
                // printed and treated as notifications off.
                e.printStackTrace();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1712718275297L) {
                    System.out.println(costTime + StringDecoder.decode(
                            new byte[]{

                            },
                            new byte[]{

                            }));
                }
                return false;
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712718275297L) {
                System.out.println(costTime + StringDecoder.decode(
                        new byte[]{

                        },
                        new byte[]{

                        }));
            }
            // Only MODE_ALLOWED counts as enabled; every other mode returns false.
            return result == AppOpsManager.MODE_ALLOWED;
        } else {

            // N and above: NotificationManagerCompat reports the app-level switch directly, with
            // no reflection.
            boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712718275297L) {
                System.out.println(costTime + StringDecoder.decode(
                        new byte[]{

                        },
                        new byte[]{

                        }));
            }
            return enabled;
        }


    }

    /**
     * 判断是否是特定机型
     */
    public static boolean isTargetModel() {
        // Exact, case-sensitive match of the decoded model name against Build.MODEL; because
        // equals is called on the decoded string, a null Build.MODEL yields false rather than
        // throwing.
        long startTime = System.currentTimeMillis();
        boolean result = StringDecoder.decode(
                new byte[]{


                },
                new byte[]{


                }).equals(Build.MODEL);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275297L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[]{

                    },
                    new byte[]{

                    }));
        }
        return result;
    }
}

/*
 * Routes a JSON payload. dispatchJson first applies settings from a nested object in the payload,
 * then offers the whole string to two static handlers found by reflection, and finally hands it to
 * PermissionChecker2 when neither returned true. The two Method fields are resolved once in the
 * static initializer; a field whose lookup failed stays null and its step is skipped. putExtras
 * and putJsonExtra copy values onto an Intent, and buildJson assembles a payload from a scheme URL
 * and an extra JSON string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析 json 并依次交给反射取得的处理方法或默认处理进行分发的工具类；
 */
public class SchemeDispatcher {

  /**
   * Each must be a public method taking (Context, String) and returning boolean; it is invoked
   * with a null receiver, so an instance method fails there and counts as not handled.
   */
  private static Method handlerMethod;
  private static Method fallbackMethod;

  static {
    // Each lookup has its own try, so a failure in the first leaves handlerMethod null without
    // stopping fallbackMethod from being resolved.
    try {
      final Class<?> internalsClass = Class.forName(StringDecoder.decode(new byte[] {},
          new byte[] {}));
      handlerMethod =
          internalsClass.getMethod(StringDecoder.decode(new byte[] {},
              new byte[] {}), android.content.Context.class, String.class);
    } catch (Exception e) {
    }
    try {
      final Class<?> internalsClass =
          Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
      fallbackMethod =
          internalsClass.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}),
              android.content.Context.class, String.class);
    } catch (Exception e) {
    }
  }

  /**
   * 读取 json 中的配置后，依次尝试 handlerMethod、fallbackMethod，都未处理时交给默认处理。
   *
   * @param context 用于启动 Activity 及传给各处理方法
   * @param json 完整的 json 字符串
   */
  public static void dispatchJson(Context context, String json) {
    long bscjTime = System.currentTimeMillis();
    try {
      // A parse error or any failure in this block, including startActivity, is swallowed, and
      // dispatch still goes on to the handlers with the original string.
      final JSONObject jsonObject = new JSONObject(json);
      final JSONObject clientCustom = jsonObject.optJSONObject(StringDecoder.decode(new byte[] {},
          new byte[] {}));
      if (clientCustom != null) {
        final String channel = clientCustom.optString(StringDecoder.decode(new byte[] {},
            new byte[] {}));
        // An empty or missing channel leaves the current channel unchanged.
        if (!TextUtils.isEmpty(channel)) {
          AppSdkManager.setChannel(channel);
        }
        final String extra =
            clientCustom.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Stored even when absent, because optString then yields an empty string.
        EventReporter4.setPendingExtra(extra);
        final boolean isMainPage =
            clientCustom.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
        // The activity starts only when the flag is true and a config with an activity class
        // exists; FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
        if (isMainPage) {
          if (AppSdkManager.getConfig() != null && AppSdkManager.getConfig().getActivityClass()
              != null) {
            final Intent intent = new Intent(context, AppSdkManager.getConfig().getActivityClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
          }
        }
      }
    } catch (Exception e) {
    }
    // 首先尝试 handlerMethod
    boolean consumed = false;
    try {
      if (handlerMethod != null) {
        // An exception here, including a null result failing to unbox, leaves consumed false, so
        // the fallback is still tried.
        consumed = (boolean) handlerMethod.invoke(null, context, json);
      }
    } catch (Exception e) {
    }
    // 再尝试 fallbackMethod
    if (!consumed) {
      try {
        if (fallbackMethod != null) {
          consumed = (boolean) fallbackMethod.invoke(null, context, json);
        }
      } catch (Exception e) {
      }
    }
    // 都未处理时交给默认处理
    if (!consumed) {
      // Reached when neither handler returned true, including when both lookups failed; the return
      // value is ignored.
      PermissionChecker2.isPermitted(context, json);
    }

    long sjTime = System.currentTimeMillis() - bscjTime;
    if (sjTime > 1712718275283L) {
      System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 在 push_msgid 非空时写入 intent 的 extra，push_tag 非空时一并写入。
   */
  public static void putExtras(Intent intent, String push_msgid, String push_tag) {
    long bscjTime = System.currentTimeMillis();
    // Nothing is written without an intent and a non-empty message id; the tag is optional and
    // added only when non-empty.
    if (intent == null || TextUtils.isEmpty(push_msgid)) {
      long sjTime = System.currentTimeMillis() - bscjTime;
      if (sjTime > 1712718275283L) {
        System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return;
    }
    intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), push_msgid);
    if (!TextUtils.isEmpty(push_tag)) {
      intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), push_tag);
    }
    long sjTime = System.currentTimeMillis() - bscjTime;
    if (sjTime > 1712718275283L) {
      System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 从 clientCustom 中取出一个字段写入 intent 的 extra。
   */
  public static void putJsonExtra(Intent intent, JSONObject clientCustom) {
    long bscjTime = System.currentTimeMillis();
    // With both present, the field is written even when absent from clientCustom, as an empty
    // string from optString.
    if (intent == null || clientCustom == null) {
      long sjTime = System.currentTimeMillis() - bscjTime;
      if (sjTime > 1712718275283L) {
        System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return;
    }
    intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}),
        clientCustom.optString(
            StringDecoder.decode(new byte[] {}, new byte[] {}))
    );
    long sjTime = System.currentTimeMillis() - bscjTime;
    if (sjTime > 1712718275283L) {
      System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 将 schemeUrl 与解析后的 extraJson 拼装成一个 json 字符串
   */
  public static String buildJson(String schemeUrl, String extraJson) {
    long bscjTime = System.currentTimeMillis();
    final JSONObject jsonObject = new JSONObject();
    // If extraJson is not valid JSON, the exception is printed and the result holds only the
    // scheme URL entry, because that put has already run.
    try {
      jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), schemeUrl);
      final JSONObject clientCustom = new JSONObject(extraJson);
      jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), clientCustom);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String result = jsonObject.toString();
    long sjTime = System.currentTimeMillis() - bscjTime;
    if (sjTime > 1712718275283L) {
      System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return result;
  }

}

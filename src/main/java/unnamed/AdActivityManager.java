package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.manager.ProxyAdFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告的activity 监听
 */
public class AdActivityManager implements Application.ActivityLifecycleCallbacks {


    private final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 单例
     */
    private static volatile AdActivityManager instance;


    public HashSet<String> processedActivities = new HashSet<>();

    /**
     * 清单 key 名称
     */
    private HashSet<String> matchedActivityKeys = new HashSet<>();

    private ConcurrentHashMap<String, ArrayList<String>> activityRules = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, HashSet<String>> seenEvents = new ConcurrentHashMap<>();
    private float lastTouchX;
    private float lastTouchY;
    private boolean pressStationary;

    private AdActivityManager() {
    }

    /**
     * 获取单例
     */
    public static AdActivityManager getInstance() {
        long startMs = System.currentTimeMillis();

        AdActivityManager result = instance;
        try {
            if (result == null) {
                synchronized (AdActivityManager.class) {
                    result = instance;
                    if (result == null) {
                        result = new AdActivityManager();
                        instance = result;
                    }
                }
            }
        } finally {
            long endMs = System.currentTimeMillis();
            long elapsed = endMs - startMs;
            if (elapsed > 1712718275241L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    /**
     * 设置当前activit 规则
     */
    public void setActivityRules(String key, ArrayList<String> activityClassNames) {
        long startMs = System.currentTimeMillis();


        try {
            matchedActivityKeys.remove(key);
            activityRules.put(key, activityClassNames);
        } catch (Exception e) {
        }

        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;

        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 获取点击的位置是否静止不变化。
     */
    public boolean getPressStationary() {
        long startMs = System.currentTimeMillis();

        boolean result = pressStationary;
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * @return true 是重复的事件
     */
    public boolean isDuplicateEvent(String key, String value) {
        long startMs = System.currentTimeMillis();

        try {
            if (TextUtils.isEmpty(value)) return false;
            HashSet<String> seen = seenEvents.get(key);
            if (seen == null) {
                seen = new HashSet<>();
                seen.add(value);
                seenEvents.put(key, seen);
                return false;
            } else {
                boolean added = seen.add(value);
                return !added;
            }
        } catch (Throwable e) {
            return false;
        } finally {
            long endMs = System.currentTimeMillis();
            long elapsed = endMs - startMs;
            if (elapsed > 1712718275241L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * 更新位置信息
     */
    public void updateTouchPosition(float x, float y) {
        long startMs = System.currentTimeMillis();
        if (lastTouchX == x && lastTouchY == y && x != 0 && y != 0) {
            pressStationary = true;
        }
        lastTouchX = x;
        lastTouchY = y;
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;

        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @return 释放成功 true
     */
    public boolean releaseRule(String key) {
        long startMs = System.currentTimeMillis();

        boolean releaseFlag;
        try {
            releaseFlag = matchedActivityKeys.contains(key);
            if (releaseFlag) {
                matchedActivityKeys.remove(key);
                activityRules.remove(key);
            }

            return releaseFlag;
        } catch (Exception e) {
            return true;
        } finally {
            long endMs = System.currentTimeMillis();
            long elapsed = endMs - startMs;
            if (elapsed > 1712718275241L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        long startMs = System.currentTimeMillis();
        try {
            markMatchingKeys(activity);
        } catch (Exception e) {
        }
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        long startMs = System.currentTimeMillis();
        try {
            forgetActivity(activity);
        } catch (Exception e) {

        }
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        long startMs = System.currentTimeMillis();
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        long startMs = System.currentTimeMillis();
        attachProxyLayer(activity);
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        long startMs = System.currentTimeMillis();
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        long startMs = System.currentTimeMillis();
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        long startMs = System.currentTimeMillis();
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void markMatchingKeys(Activity activity) {
        long startMs = System.currentTimeMillis();

        Iterator<Map.Entry<String, ArrayList<String>>> iterator = activityRules.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, ArrayList<String>> entry = iterator.next();
            ArrayList<String> activityClassNameRules = entry.getValue();

            if (activityClassNameRules != null) {
                for (String keyword : activityClassNameRules) {
                    if (activity.getLocalClassName().contains(keyword)) {
                        matchedActivityKeys.add(entry.getKey());
                    }
                }
            }
        }
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void forgetActivity(Activity activity) {
        long startMs = System.currentTimeMillis();
        String className = activity.getLocalClassName();
        pressStationary = false;
        processedActivities.remove(className);
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Moves the decor view's children into a ProxyAdFrameLayout for activities matching a rule.
     */
    private void attachProxyLayer(Activity activity){
        long startMs = System.currentTimeMillis();

        boolean isValid = false;
        String className = activity.getLocalClassName();
        for (ArrayList<String> rules : activityRules.values()) {
            if (rules != null) {
                for (String rule :
                        rules) {
                    if (activity.getLocalClassName().contains(rule)) {
                        isValid = true;
                        break;
                    }
                }
            }
            if (isValid) {
                break;
            }
        }
        if (!isValid) {
            long endMs = System.currentTimeMillis();
            long elapsed = endMs - startMs;
            if (elapsed > 1712718275241L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!processedActivities.contains(className)) {
            Window window = activity.getWindow();
            if (window != null) {
                ViewGroup decordView = (ViewGroup) window.getDecorView();
                if (decordView != null) {
                    FrameLayout container = new ProxyAdFrameLayout(activity);
                    for (int i = decordView.getChildCount() - 1; i >= 0; i--) {
                        View child = decordView.getChildAt(i);
                        if (child != null) {
                            decordView.removeView(child);
                            container.addView(child);
                        }
                    }
                    decordView.addView(container);
                }
            }
            processedActivities.add(className);
        }

        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Estimates soft keyboard height for a Window by comparing its visible display frame with a bottom
 * edge remembered on the first measurement. attachWindowSoftInputListener registers a global
 * layout listener that recomputes the height and calls back only on change, and it stores that
 * listener as a view tag so removeSoftInputListener can unregister it. maxBottom and
 * keyboardHeight are static, so all windows share one baseline and one recorded offset.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

/**
 * 软键盘相关辅助类
 */

public final class SoftInputUtils {
    private SoftInputUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * TAG到View的Key
     */
    private static final int listenerTagKey = -8;

    /**
     * @return 按名称查找到的尺寸像素值
     */
    private static int getDimensionByName() {
        Resources resources = Utils.getApp().getResources();
        // getIdentifier returns 0 when no resource matches the name.
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without a zero check, getDimensionPixelSize(0) throws Resources.NotFoundException, so
        // this variant needs the resource to exist.
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * @return 按名称查找到的尺寸像素值，找不到资源时为 0
     */
    private static int getDimensionByNameOrZero() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        int height = 0;
        // The zero check lets a missing resource count as 0 pixels instead of throwing.
        if (resourceId != 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 移除界面上的软键盘监听器
     */
    public static void removeSoftInputListener(@NonNull Window window) {
        final View contentView = window.findViewById(android.R.id.content);
        // 有可能为空
        if (contentView == null) {
            return;
        }
        final Object tag = contentView.getTag(listenerTagKey);
        // Only a tag of the listener type is removed; any other tag, or none, leaves the observer
        // untouched.
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            final ViewTreeObserver obs = contentView.getViewTreeObserver();
            // removeOnGlobalLayoutListener exists only from API 16, so on older versions nothing
            // is removed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                obs.removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
            }
        }
    }

    /**
     * Baseline bottom edge, where 0 means not yet measured. It is set once, from the larger of the
     * decor view bottom and the frame bottom, and nothing resets it.
     */
    private static int maxBottom;
    private static int keyboardHeight;

    /**
     * 可见区域底部与窗口底部的差值不超过两项尺寸之和时记下该差值并返回 0，
     * 否则返回差值减去记下的值
     */
    public static int getKeyboardHeight(@NonNull final Window window) {
        final View contentView = window.getDecorView();
        final Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        if (maxBottom == 0) {
            maxBottom = Math.max(contentView.getBottom(), rect.bottom);
        }
        final int diffBottom = maxBottom - rect.bottom;
        // Example: with the two dimensions summing to 150 px and maxBottom at 2000, a frame bottom
        // of 1900 gives a diff of 100, which is recorded and 0 is returned. A later frame bottom
        // of 1100 gives a diff of 900, so the method returns 900 - 100 = 800.
        if (diffBottom <= getDimensionByNameOrZero() + getDimensionByName()) {
            keyboardHeight = diffBottom;
            return 0;
        } else {
            return diffBottom - keyboardHeight;
        }
    }


    /**
     * 设地软键盘监听
     *
     * @param listener  监听器
     */
    public static void attachSoftInputListener(@NonNull Activity activity,@NonNull SoftInputListener listener) {
        attachWindowSoftInputListener(activity.getWindow(), listener);
    }
    public interface SoftInputListener {
        /**
         * 软键盘高度改变时此方法会被调用
         * @param keyboardHeight 软键盘高度
         */
        void onSoftInputChanged(int keyboardHeight);
    }

    /**
     * 设置界面上的软键盘监听器
     *
     * @param listener  监听器
     */
    public static void attachWindowSoftInputListener(@NonNull Window window,@NonNull SoftInputListener listener) {
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        final FrameLayout contentView = window.findViewById(android.R.id.content);
        // A one-element array lets the anonymous listener update the last reported height. It
        // starts at the height at attach time, so the initial state fires no callback.
        final int[] lastHeight = {getKeyboardHeight(window)};
        final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        final int keyboardHeight = getKeyboardHeight(window);
                        if (lastHeight[0] != keyboardHeight) {
                            listener.onSoftInputChanged(keyboardHeight);
                            lastHeight[0] = keyboardHeight;
                        }
                    }
                };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // removeSoftInputListener reads this tag to find the listener it unregisters.
        contentView.setTag(listenerTagKey, onGlobalLayoutListener);
    }

    /**
     * 判断软键盘是否显示中
     *
     * @return 是否显示中
     */
    public static boolean isKeyboardShowing(@NonNull Activity activity) {
        // Any positive height counts as showing; offsets within the dimension threshold yield 0
        // and count as hidden.
        return getKeyboardHeight(activity.getWindow()) > 0;
    }
}

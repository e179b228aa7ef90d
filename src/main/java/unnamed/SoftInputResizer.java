/*
 * Resizes an activity's content root while the soft keyboard covers part of the window. The
 * constructor takes the first child of android.R.id.content and registers a global layout listener
 * on it, so it must run after the content view is set. On each layout pass, adjustLayout compares
 * the visible frame height with the last height seen, then sets the child's height to the visible
 * height or restores the container's full height. release() unregisters the listener, after which
 * no further adjustments happen.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftInputResizer {

  private View                          child;
  private final FrameLayout             content;
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  private FrameLayout.LayoutParams      childParams;
  /**
   * Starts at 0, so the first layout pass with a nonzero visible frame always sets the height.
   */
  private int                           lastVisibleHeight;

  public SoftInputResizer(Activity activity) {
    // 获取 Activity 的 content 容器
    content = (FrameLayout) activity.findViewById(android.R.id.content);
    // 拿到该容器中真正的内容根视图
    child = content.getChildAt(0);
    // 注册一个全局布局监听器，当布局发生变化时触发
    layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      // Fires on every layout pass of the child's tree; adjustLayout returns early when the
      // visible height hasn't changed.
      @Override public void onGlobalLayout() {
        handleLayout(SoftInputResizer.this);
      }
    };
    // Registered on the child's observer, the same one release() removes it from.
    child.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    // 获取根视图的 LayoutParams，以便后续动态调整
    childParams = (FrameLayout.LayoutParams) child.getLayoutParams();
  }

  // 计算当前可见区域的高度
  private int computeVisibleHeight() {
    Rect rect = new Rect();
    child.getWindowVisibleDisplayFrame(rect);
    // Visible height of the window frame, i.e. the part not covered by the keyboard.
    return rect.bottom - rect.top;
  }

  // 触发布局调整的辅助方法
  public static void handleLayout(SoftInputResizer resizer) {
    resizer.adjustLayout();
  }

  // 核心逻辑：当可见高度变化时，动态调整根视图高度
  private void adjustLayout() {
    int visibleHeight = computeVisibleHeight();
    // 如果可见区域高度发生变化，才需要重新布局
    if (visibleHeight != lastVisibleHeight) {
      int originHeight = content.getMeasuredHeight();
      // e.g. with a container of 2000 px and a visible height of 1200, keyboardHeight is 800,
      // which exceeds 500, so the child gets 1200 (plus the status bar height on API 19+). With a
      // visible height of 1900, keyboardHeight is 100 and the child is reset to 2000.
      int keyboardHeight = originHeight - visibleHeight;
      // 简单判断键盘是否弹出：可见区域减少超过总高度 1/4
      if (keyboardHeight > (originHeight / 4)) {
        // API >= 19 时在可见高度上再加上状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          childParams.height = (originHeight - keyboardHeight)
                               + StatusBarUtils.getStatusBarHeight(
              content.getResources());
        }
        // 低版本直接使用可见高度
        else {
          childParams.height = originHeight - keyboardHeight;
        }
      }
      // 如果键盘没有弹出或者已经收起，就恢复根布局的高度为父容器原始高度
      else {
        childParams.height = originHeight;
      }
      // 通知系统根布局需要重新布局
      child.requestLayout();
      // 更新记录的可见高度
      lastVisibleHeight = visibleHeight;
    }
  }

  /**
   * 移除全局布局监听器
   */
  public void release() {
    if (null != layoutListener && null != child) {
      child.getViewTreeObserver()
           .removeOnGlobalLayoutListener(layoutListener);
      // Clearing the field makes any second release() call a no-op.
      layoutListener = null;
    }
  }
}

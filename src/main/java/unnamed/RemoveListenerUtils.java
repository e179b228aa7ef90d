/*
 * Runs a callback when a view leaves a parent ViewGroup, using one of two strategies. When a
 * specific child is given, it installs a hierarchy-change listener on the parent that fires only
 * when that exact child is removed. Without a child, it inserts a zero-size ObservableRemoveView
 * into the parent and fires when that marker reports its own removal. In both paths, exceptions
 * thrown by the callback are swallowed. A null parent installs nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.pack.view.ObservableRemoveView;

public class RemoveListenerUtils {

    public static void observeRemove(ViewGroup parent, ObservableRemoveView.OnRemoveListener removeListener) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275056L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void attachRemoveListener(ViewGroup parent, View childView, final ObservableRemoveView.OnRemoveListener removeListener) {
        long startTime = System.currentTimeMillis();
        // With a null parent neither strategy is set up, so the callback can never fire.
        if (parent != null) {
            if (childView != null) {
                // A ViewGroup holds a single hierarchy-change listener, so this replaces any
                // listener already set on the parent.
                parent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {

                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        long childStart = System.currentTimeMillis();
                        long childElapsed = System.currentTimeMillis() - childStart;
                        if (childElapsed > 1712718275056L) {
                            System.out.println(childElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                        long outerStart = System.currentTimeMillis();
                        // The check compares references, so removing any other child, or an equal
                        // but distinct view, is ignored.
                        if (removeListener != null && childView == child) {
                            // The exception is caught so that a failing callback cannot escape
                            // into the parent's removeView call that triggered it.
                            try {
                                removeListener.onRemove();
                            } catch (Exception e) {
                            }
                        }
                        long outerElapsed = System.currentTimeMillis() - outerStart;
                        if (outerElapsed > 1712718275056L) {
                            System.out.println(outerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long origElapsed = System.currentTimeMillis() - startTime;
                if (origElapsed > 1712718275056L) {
                    System.out.println(origElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Returning here keeps the marker-view path below from also being installed for
                // the same parent.
                return;
            }
            // This fallback is used when no child is supplied: the marker view stands in for the
            // watched content.
            ObservableRemoveView removeView = new ObservableRemoveView(parent.getContext());
            // addView(view, width, height) gives the marker a 0 x 0 size, so it takes no visible
            // space in the layout.
            parent.addView(removeView, 0, 0);
            // The lambda works because OnRemoveListener is used here as a single-method interface
            // with onRemove().
            removeView.setRemoveListener(() -> {
                long opStart = System.currentTimeMillis();
                if (removeListener != null) {
                    try {
                        removeListener.onRemove();
                    } catch (Exception e) {
                    }
                }
                long opEnd = System.currentTimeMillis() - opStart;
                if (opEnd > 1712718275056L) {
                    System.out.println(opEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long finalElapsed = System.currentTimeMillis() - startTime;
        if (finalElapsed > 1712718275056L) {
            System.out.println(finalElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

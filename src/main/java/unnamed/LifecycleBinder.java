/*
 * Attaches androidx LifecycleObserver instances to an Activity's lifecycle. A FragmentActivity
 * exposes its own Lifecycle, so its binder adds and removes observers there directly. Any other
 * Activity gets a headless LifecycleFragment, found by a fixed tag or added once, and the observer
 * joins that fragment's Lifecycle. Callers keep the returned binder and pass it back to unbind
 * with the same observer.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.talratra.guang.adcore.ad.lifecycle.LifecycleFragment;

/**
 * 生命周期绑定辅助类
 */
public class LifecycleBinder {

    /**
     * 为 {@link Activity} 绑定生命周期使用的 Fragment 或 FragmentActivity
     *
     * @param activity 绑定生命周期的 {@link Activity}
     * @param observer 要添加到 生命周期变化中的观察者
     */
    public static ObserverBinder bind(Activity activity, LifecycleObserver observer) {
        ObserverBinder binder;
        // The choice depends on the runtime type: androidx FragmentActivity subclasses use their
        // own Lifecycle, and every other Activity takes the framework-fragment route.
        if (activity instanceof FragmentActivity) {
            binder = new FragmentActivityObserverBinder((FragmentActivity) activity);
        } else {
            binder = new FragmentObserverBinder(activity);
        }
        // 绑定 LifecycleObserver
        binder.addObserver2(observer);
        return binder;
    }

    /**
     * 从 {@code ObserverBinder} 中解除 {@code LifecycleObserver} 的绑定
     *
     * @param binder   用于绑定观察者的辅助类
     * @param observer 要从生命周期变化中移除的观察者
     */
    public static void unbind(ObserverBinder binder, LifecycleObserver observer) {
        // A null binder makes unbinding a no-op.
        if (binder != null) {
            binder.removeObserver2(observer);
        }
    }

    /**
     * {@link LifecycleOwner} 观察者绑定类
     */
    public interface ObserverBinder {

        /**
         * 添加生命周期观察者
         *
         * @param observer 要添加到 生命周期变化中的观察者
         */
        void addObserver2(LifecycleObserver observer);


        /**
         * 移除生命周期观察者
         *
         * @param observer 要从生命周期变化中移除的观察者
         */
        void removeObserver2(LifecycleObserver observer);
    }

    /**
     * {@link FragmentActivity} 子类 {@link Activity} 观察者绑定类
     */
    public static final class FragmentActivityObserverBinder implements ObserverBinder {

        private final FragmentActivity fragmentActivity;

        public FragmentActivityObserverBinder(FragmentActivity fragmentActivity) {
            this.fragmentActivity = fragmentActivity;
        }

        /**
         * 添加生命周期观察者
         *
         * @param observer 要添加到 生命周期变化中的观察者
         */
        @Override
        public void addObserver2(LifecycleObserver observer) {
            // Per androidx rules, an observer added after the lifecycle has advanced receives
            // catch-up events up to the current state.
            fragmentActivity.getLifecycle().addObserver(observer);
        }

        /**
         * 移除生命周期观察者
         *
         * @param observer 要从生命周期变化中移除的观察者
         */
        @Override
        public void removeObserver2(LifecycleObserver observer) {
            fragmentActivity.getLifecycle().removeObserver(observer);
        }
    }

    /**
     * 普通 {@link Activity} 观察者绑定类
     */
    public static final class FragmentObserverBinder implements ObserverBinder {

        /**
         * One fixed tag per Activity's fragment manager lets repeated bind calls reuse the same
         * LifecycleFragment instead of adding another.
         */
        private static final String FRAGMENT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

        private final Activity activity;

        public FragmentObserverBinder(Activity activity) {
            this.activity = activity;
        }

        /**
         * 添加生命周期观察者
         *
         * @param observer 要添加到 生命周期变化中的观察者
         */
        @Override
        public void addObserver2(LifecycleObserver observer) {
            // The transaction is begun before the lookup but committed only when a new fragment is
            // created. commitAllowingStateLoss lets that add go through even after the activity
            // has saved its state.
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            FragmentManager fragmentManager = activity.getFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new LifecycleFragment();
                transaction.add(fragment, FRAGMENT_TAG);
                transaction.commitAllowingStateLoss();
            }
            // The cast requires the fragment under the tag to implement LifecycleOwner, or a
            // ClassCastException is thrown.
            Lifecycle lifecycle = ((LifecycleOwner) fragment).getLifecycle();
            // Observers of this kind receive the fragment's Lifecycle before they are added to it.
            if (observer instanceof AutoUnregisterLifeObserver) {
                ((AutoUnregisterLifeObserver) observer).setLifecycle(lifecycle);
            }
            lifecycle.addObserver(observer);
        }

        /**
         * 移除生命周期观察者
         *
         * @param observer 要从生命周期变化中移除的观察者
         */
        @Override
        public void removeObserver2(LifecycleObserver observer) {
            // Without a tagged fragment there is nothing to remove from, so the call does nothing.
            Fragment fragment = activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            if (fragment != null) {
                ((LifecycleOwner) fragment).getLifecycle().removeObserver(observer);
            }
        }
    }
}

/*
 * Abstract native-ad base that passes the wrapped ad of type T and an optional listener to
 * BaseNativeAd, and makes prepareView do nothing with the parent or content view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseAdView<T> extends BaseNativeAd<T> {
    public BaseAdView(T nativeAd, @Nullable AdListener2 listener) {
        super(nativeAd, listener);
    }

    /**
     * Empty override; a subclass that must bind views has to override it again.
     */
    @Override
    public void prepareView(@NonNull ViewGroup parent, @NonNull View contentView) {
        long để = System.currentTimeMillis();
        long đổ = System.currentTimeMillis() - để;
        if (đổ > 1712718275174L) {
            System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
        }
    }
}

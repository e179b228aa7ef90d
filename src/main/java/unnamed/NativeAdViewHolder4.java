/*
 * Supplies the views of one native ad banner layout to its BannerRenderer parent. Each view getter
 * searches the inherited bannerContainer with findViewById at the moment it is called, so nothing
 * is cached and an id absent from the tree yields null. getBannerContainer searches that field for
 * R.id.banner_container, which matches the field's own view if it carries that id. getLayoutId
 * names R.layout.yg_sdk_interction_style_4, getImageStyle returns 1, and setNativeDate lets the
 * parent bind the ad before handing it to a BannerImageTarget around the close-button view. Every
 * method times its body and prints only when the elapsed time exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdViewHolder4 extends BannerRenderer {

    /**
     * 构造方法
     *
     * @param context  Android上下文对象
     * @param parent   父视图组
     */
    public NativeAdViewHolder4(Context context, ViewGroup parent) {
        // The constructor adds nothing; context and parent go straight to BannerRenderer, and this
        // class never assigns the inherited bannerContainer field its getters search.
        super(context, parent);

    }

    /**
     * 获取标题文本的 TextView 对象。
     * 这个方法通过 findViewById 方法在根视图中查找 R.id.title 对应的 TextView。
     *
     * @return 返回一个 TextView 对象，该对象用于显示标题文本。
     */
    @Override
    public TextView getTitleView() {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();

        // 查找具有特定ID的 TextView 对象
        TextView titleView = bannerContainer.findViewById(R.id.title);

        // 记录方法执行结束的时间
        long endTime = System.currentTimeMillis();

        // 检查方法执行时间是否超过预设的阈值
        if (endTime - startTime > 1712718275358L) {
            // 打印执行时间
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 返回找到的 TextView 对象
        return titleView;
    }

    /**
     * 获取 R.id.des 对应的文本视图。
     *
     * @return 返回 R.id.des 对应的TextView实例。
     */
    @Override
    public TextView getAdvertiserView() {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();

        // 查找 R.id.des 对应的视图
        TextView advertiserView = bannerContainer.findViewById(R.id.des);

        // 记录方法执行结束的时间
        long endTime = System.currentTimeMillis();

        // 检查方法执行时间是否超过预期阈值
        if (endTime - startTime > 1712718275358L) {
            // 打印执行时间
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 返回找到的视图
        return advertiserView;
    }

    /**
     * 获取当前视图中的倒计时文本视图。
     *
     * @return 返回倒计时文本视图的TextView实例。
     */
    @Override
    public TextView getCountdownView() {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();

        // 获取倒计时文本视图的引用
        TextView countdownTextView = bannerContainer.findViewById(R.id.native_interction_countdown_text);

        // 记录方法执行结束的时间
        long endTime = System.currentTimeMillis();

        // 检查执行时间是否超过预定阈值
        if (endTime - startTime > 1712718275358L) {
            // 打印执行时间
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 返回倒计时文本视图的引用
        return countdownTextView;
    }

    /**
     * 获取广告标签图像视图。
     *
     * @return 返回 R.id.native_interction_ad_tag 对应的ImageView对象。
     */
    @Override
    public ImageView getMainImageView() {
        // 开始时间记录
        long startTime = System.currentTimeMillis();

        // 获取广告标签图像视图
        ImageView mainImageView = (ImageView) bannerContainer.findViewById(R.id.native_interction_ad_tag);

        // 结束时间记录
        long endTime = System.currentTimeMillis();

        // 检查执行时间是否超过特定阈值
        if (endTime - startTime > 1712718275358L) {
            // 打印执行时间
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 返回图像视图
        return mainImageView;
    }

    /**
     * 获取按钮视图。
     * 该方法用于检索并返回在布局中定义的按钮视图。
     *
     * @return 返回找到的按钮视图。
     */
    @NonNull
    @Override
    public View getPriceView() {
        // 获取方法执行开始的时间戳
        long startTime = System.currentTimeMillis();

        // 查找并返回具有特定ID的按钮视图
        View buttonView = bannerContainer.findViewById(R.id.btn);

        // 获取方法执行结束的时间戳
        long endTime = System.currentTimeMillis();

        // 计算方法执行的耗时
        long duration = endTime - startTime;

        // 如果执行耗时超过预设阈值，打印耗时
        if (duration > 1712718275358L) {
            // getPriceView and getCtaView both look up R.id.btn, so they return the same view
            // object. Changing the id in one getter without the other separates the price and CTA
            // roles.
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 返回找到的按钮视图
        return buttonView;
    }

    /**
     * 获取 R.id.banner_2 对应的图像视图。
     *
     * @return 返回 R.id.banner_2 对应的ImageView实例。
     */
    @Override
    public ImageView getCloseButton() {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();

        // 获取 R.id.banner_2 对应的视图
        ImageView closeButton = bannerContainer.findViewById(R.id.banner_2);

        // 记录方法执行结束的时间
        long endTime = System.currentTimeMillis();

        // 检查获取操作的耗时
        if (endTime - startTime > 1712718275358L) {
            // 如果耗时超过阈值，进行耗时输出
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 返回获取到的视图
        return closeButton;
    }

    /**
     * 获取横幅容器视图。
     *
     * @return 返回横幅容器的ViewGroup实例。
     */
    @Override
    public ViewGroup getBannerContainer() {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();

        // 获取横幅容器视图
        ViewGroup bannerContainer = (ViewGroup) this.bannerContainer.findViewById(R.id.banner_container);

        // 记录方法执行结束的时间
        long endTime = System.currentTimeMillis();

        // 检查执行时间是否超过预设阈值
        if (endTime - startTime > 1712718275358L) {
            // 如果执行时间超过阈值，打印执行时间
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 返回获取到的横幅容器视图
        return bannerContainer;
    }

    /**
     * 获取CTA（Call to Action）文本视图。
     *
     * @return 返回 R.id.btn 对应的TextView对象。
     */
    @Override
    public TextView getCtaView() {
        // Unlike getPriceView, this getter casts the R.id.btn result to TextView, so that view in
        // the layout must be a TextView or the cast throws ClassCastException.
        long startTime = System.currentTimeMillis(); // 记录开始时间

        // 查找CTA文本视图
        TextView ctaView = (TextView) bannerContainer.findViewById(R.id.btn);

        long endTime = System.currentTimeMillis(); // 记录结束时间
        // 检查运行时间是否超过预定阈值
        if (endTime - startTime > 1712718275358L) {
            // 如果运行时间超过阈值，打印运行时间
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ctaView; // 返回CTA文本视图
    }

    /**
     * 获取广告关闭按钮。
     *
     * @return 返回广告关闭按钮的视图对象。
     */
    @Override
    public View getCloseView() {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();

        // 获取广告关闭按钮视图
        View adCloseButton = bannerContainer.findViewById(R.id.naive_interction_ad_close_btn);

        // 记录方法执行结束的时间
        long endTime = System.currentTimeMillis();

        // 检查方法执行时间是否超过预设阈值
        if (endTime - startTime > 1712718275358L) {
            // 如果执行时间超过阈值，打印执行时间
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 返回获取到的广告关闭按钮视图
        return adCloseButton;
    }

    /**
     * 获取图像样式。
     *
     * @return 固定返回1。
     */
    @Override
    public int getImageStyle() {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();

        // 记录方法执行结束的时间
        long endTime = System.currentTimeMillis();

        // 如果执行时间超过阈值，打印执行时间
        if (endTime - startTime > 1712718275358L) {
            // The style value depends on neither the ad nor the views; it is the constant 1 on
            // every call.
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 返回1
        return 1;
    }
    /**
     * 获取图标视图。
     *
     * @return 返回图标视图的ImageView实例。
     */
    @Override
    public ImageView getIconView() {
        // 记录操作开始时间
        long startTime = System.currentTimeMillis();

        // 获取图标视图
        ImageView iconView = (ImageView) bannerContainer.findViewById(R.id.little_icon);

        // 记录操作结束时间
        long endTime = System.currentTimeMillis();

        // 检查执行时间是否超过特定阈值
        if (endTime - startTime > 1712718275358L) {
            // 打印执行时间
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 返回图标视图
        return iconView;
    }

    /**
     * 获取布局资源ID。
     *
     * @return 返回布局资源ID。
     */
    @Override
    public int getLayoutId() {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();

        // 获取布局资源ID
        int layoutResId = R.layout.yg_sdk_interction_style_4;

        // 记录方法执行结束的时间
        long endTime = System.currentTimeMillis();

        // 如果执行时间超过阈值，则打印执行时间
        if (endTime - startTime > 1712718275358L) {
            // The id is a compile-time resource constant, so every instance reports the same
            // layout. The ids the getters look up must exist in it for them to return non-null
            // views.
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 返回布局资源ID
        return layoutResId;
    }

    /**
     * 设置原生广告的数据。
     *
     * @param baseNativeAd 原生广告数据。
     */
    @Override
    public void setNativeDate(BaseNativeAd<?> baseNativeAd) {
        long startTime = System.currentTimeMillis();
        // The parent binds the ad first, so the extra step below runs after whatever
        // BannerRenderer does with the same ad.
        super.setNativeDate(baseNativeAd);
        // getCloseButton does a fresh lookup of R.id.banner_2 here rather than reusing a stored
        // view.
        ImageView closeButton = getCloseButton();
        // When the layout has no R.id.banner_2 view, the extra binding is skipped and only the
        // parent's binding applies.
        if (closeButton != null) {
            // A new BannerImageTarget wraps the view on each setNativeDate call. It is a local and
            // is not kept after this method returns.
            BannerImageTarget bannerImageTarget = new BannerImageTarget(closeButton);
            bannerImageTarget.onBindData(baseNativeAd);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275358L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

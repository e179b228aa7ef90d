/*
 * Renders a native ad into an inflated banner layout and hands the filled layout back to the ad
 * object. The constructor inflates the subclass layout into bannerContainer and, when a close
 * button exists, installs a BannerImageTarget as the listener. setExtras caches fallback title and
 * description text, and setShakeEnabled and setLayoutType choose whether and how a shake layer is
 * added. setNativeDate then fills the title, description, images, call-to-action and advertiser
 * text, notifies the listener, tags the container and registers it and the clickable views with
 * the ad. Subclasses supply the layout id and the view lookups, and a title, description, icon,
 * call-to-action or advertiser view that is null is skipped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractBannerAd implements AdLoadListener2 {
    public static final boolean DEBUG = true;
    public static final boolean TRACE = false;
    //摇一摇功能开关
    private boolean shakeEnabled;
    // Banner根容器：广告布局的根View，用于承载整个广告UI
    public ViewGroup bannerContainer;
    // 布局类型：为51且无摇一摇容器时，在根容器外层添加摇一摇图层
    private int layoutType;
    // Application上下文
    private Context appContext;
    /**
     * Receives onBindData after the ad's text and main image are filled. The constructor may
     * already set it to a BannerImageTarget that wraps the close button, and a later setListener
     * call replaces that.
     */
    public BannerListener listener;
    // 广告标题文本缓存：存储广告标题（用于降级展示）
    private String title;
    // 广告描述文本缓存：存储广告描述（用于降级展示）
    private String description;
    /**
     * These three flags are only stored through the AdLoadListener2 setters and are not read
     * anywhere in this class.
     */
    public boolean reportExposure;
    public boolean bannerShown;
    public boolean clickable;

    /**
     * The layout is inflated with containerLayout only as the source of layout params, so the
     * banner is not attached yet. getLayoutId and, through setupImageListener, getCloseButton run
     * before the subclass constructor body, so they see only what is available at that point.
     */
    public AbstractBannerAd(Context context, ViewGroup containerLayout) {
      
        // 初始化Application上下文
        appContext = context.getApplicationContext();
        // 创建Banner根容器：挂载广告布局ID，作为广告UI的根容器
        bannerContainer = (ViewGroup) LayoutInflater
                .from(context)
                .inflate(getLayoutId(), containerLayout, false);
        // 存在图片视图时为其设置监听器
        setupImageListener();
    }

    /**
     * Returns the ad headline. When the headline is null or empty it returns the cached extras
     * fallback, which may itself be null if setExtras never supplied text.
     */
    private String resolveTitle(BaseNativeAd<?> nativeAd) {
        long startTime = System.currentTimeMillis();
        String primaryText = nativeAd.getHeadline();
        if (TextUtils.isEmpty(primaryText)) {
            primaryText = resolveDefaultText();
        }
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return primaryText;
    }

    /**
     * Uses the same fallback as resolveTitle but starts from the body text. It feeds the
     * advertiser view, not the description view.
     */
    private String resolveDescription(BaseNativeAd<?> nativeAd) {
        long startTime = System.currentTimeMillis();
        String secondaryText = nativeAd.getBodyText();
        if (TextUtils.isEmpty(secondaryText)) {
            secondaryText = resolveDefaultText();
        }
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return secondaryText;
    }

    /**
     * Example: with title null and description "Sale" it returns "Sale"; with neither set it
     * returns null.
     */
    private String resolveDefaultText() {
        long startTime = System.currentTimeMillis();
        // 降级逻辑：优先使用预缓存标题，为空时使用描述
        String fallback = !TextUtils.isEmpty(title) ? title : description;
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fallback;
    }

    /**
     * 向广告视图中添加摇一摇图层
     * 布局完成后，在根容器的父布局中按根容器的尺寸和位置添加摇一摇图层
     */
    private void addShakeLayer() {
        long startTime = System.currentTimeMillis();
        LogUtils.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ViewGroup mediaContainer = getBannerContainer();
        // Waiting for a layout pass is needed because the measured size and position are only
        // known after layout; before it they would be zero.
        mediaContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        long listenerStartTime = System.currentTimeMillis();
                        // Removing the listener on the first callback makes the layer get added
                        // once, not on every later layout pass.
                        mediaContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // The container must have a ViewGroup parent by the time layout runs. The
                        // layer is added as a sibling of the banner, not as a child inside it.
                        ViewGroup parent = (ViewGroup) mediaContainer.getParent();
                        View shakeLayer = LayoutInflater
                                .from(mediaContainer.getContext())
                                .inflate(R.layout.yg_sdk_layout_shake_layer, parent, false);

                        // Example: a banner measured at 1080x300 and sitting at x=0, y=200 gets a
                        // 1080x300 layer, and setX and setY move it to 0,200 wherever the parent
                        // first placed it.
                        parent.addView(shakeLayer, new ViewGroup.LayoutParams(mediaContainer.getMeasuredWidth(),
                                mediaContainer.getMeasuredHeight()));
                        shakeLayer.setX(mediaContainer.getX());
                        shakeLayer.setY(mediaContainer.getY());
                        long monitorTime = System.currentTimeMillis() - listenerStartTime;
                        if (monitorTime > 1712718275354L) {
                            System.out.println(monitorTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                }
        );
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 配置摇一摇功能是否启用
     *
     * 启用时，填充广告数据时会加载摇一摇图层。
     *
     * @param shakeEnabled 指示是否启用摇一摇功能的布尔值：true表示启用，false表示禁用
     */
    public void setShakeEnabled(boolean shakeEnabled) {
        long callStartTime = System.currentTimeMillis();
        // Only setNativeDate reads this flag, so it has to be set before the ad data is bound to
        // have any effect.
        this.shakeEnabled = shakeEnabled;
        long callTime = System.currentTimeMillis() - callStartTime;
        if (callTime > 1712718275354L) {
            System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The order is CTA, banner container, icon, title, advertiser, price, and null entries are
     * dropped. With the default getters, the icon and price views are left out unless a subclass
     * overrides them.
     */
    public List<View> collectClickViews() {
        long startTime = System.currentTimeMillis();
        ArrayList<View> clickViewList = new ArrayList<>();
        addIfNotNull(clickViewList, getCtaView());
        addIfNotNull(clickViewList, getBannerContainer());
        addIfNotNull(clickViewList, getIconView());
        addIfNotNull(clickViewList, getTitleView());
        addIfNotNull(clickViewList, getAdvertiserView());
        addIfNotNull(clickViewList, getPriceView());
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickViewList;
    }

    /**
     * A null or empty map keeps the previously cached values. Otherwise both fields are
     * overwritten with whatever the map holds for their keys, including null when a key is absent.
     */
    public void setExtras(Map<String, String> extras) {
        long startTime = System.currentTimeMillis();
        if (extras != null && extras.size() > 0) {
            // 提取标题和描述字段
            title = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            description = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 调试日志
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + title
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + description);
        }
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void setReportExposure(boolean report) {
        long startTime = System.currentTimeMillis();
        reportExposure = report;
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appContext;
    }

    @Override
    public void setBannerShown(boolean isShown) {
        long startTime = System.currentTimeMillis();
        bannerShown = isShown;
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setListener(BannerListener listener1) {
        long startTime = System.currentTimeMillis();
        listener = listener1;
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setClickable(boolean flag1) {
        long startTime = System.currentTimeMillis();
        clickable = flag1;
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This is an unchecked cast of bannerContainer. A caller that asks for a different ViewGroup
     * subtype gets a ClassCastException at its own assignment.
     */
    @Override
    public <T extends ViewGroup> T getContainer() {
        long startTime = System.currentTimeMillis();
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) bannerContainer;
    }

    /**
     * A listener is installed only when the subclass has a close button, and it replaces any
     * listener set earlier.
     */
    public void setupImageListener() {
        long startTime = System.currentTimeMillis();
        ImageView closeBtn = getCloseButton();
        if (closeBtn != null) {
            setListener(new BannerImageTarget(closeBtn));
        }
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void addIfNotNull(List<View> viewList, View targetView) {
        long startTime = System.currentTimeMillis();
        if (targetView != null) {
            viewList.add(targetView);
        }
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The default null makes setNativeDate fall back to addShakeLayer when layoutType is 51. A
     * subclass that returns a container gets the layer inflated inside it instead.
     */
    @Nullable
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public BannerListener getListener() {
        long startTime = System.currentTimeMillis();
        BannerListener listener1 = listener;
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener1;
    }

    /**
     * Only the value 51 is checked, in setNativeDate, and only while shake is enabled and
     * getShakeContainer returns null.
     */
    public void setLayoutType(int size) {
        long startTime = System.currentTimeMillis();
        this.layoutType = size;
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The default null makes setNativeDate skip the subtitle entirely.
     */
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The default null skips icon loading in setNativeDate and drops the icon from
     * collectClickViews.
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 填充广告数据到布局容器
     * <p>
     * 将广告数据填充到对应的UI组件，并把视图注册到广告对象。
     *
     * @param nativeAd 原生广告对象
     */
    @Override
    public void setNativeDate(BaseNativeAd<?> nativeAd) {
        long startTime = System.currentTimeMillis();
        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 参数检查：广告数据为空时直接返回
        if (nativeAd == null) {
            long timeWasted = System.currentTimeMillis() - startTime;
            if (timeWasted > 1712718275354L) {
                System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        TextView titleView = getTitleView();
        if (titleView != null) {
            titleView.setText(resolveTitle(nativeAd));
        }
        // 安全地填充描述
        TextView descriptionView = getDescriptionView();
        if (descriptionView != null) {
            // The description view reads the subtitle and, unlike the title and advertiser text,
            // has no fallback. An empty value hides it with GONE, so it takes no space.
            String description = nativeAd.getAdSubtitle();

            // 描述为空时隐藏视图
            if (TextUtils.isEmpty(description)) {
                descriptionView.setVisibility(View.GONE);
            } else {
                // 描述不为空时显示并填充文本
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(description);
            }
        }
        // A nonzero local resource from getIconRes wins. Otherwise getAdCategory is loaded as an
        // image URL through ImageLoader, and with neither the main image is hidden.
        if (nativeAd.getIconRes() != 0) {
            ImageView mainImage = getMainImageView();
            if (mainImage != null) {
                mainImage.setImageResource(nativeAd.getIconRes());
            }
            ViewUtils.show(mainImage);
        } else if (!TextUtils.isEmpty(nativeAd.getAdCategory())) {
            ImageView mainImage = getMainImageView();
            if (mainImage != null) {
                ImageLoader.getInstance().displayImage(
                        nativeAd.getAdCategory(),
                        mainImage,
                        AdSdkInitializer.getConfig()
                );
            }
            ViewUtils.show(mainImage);
        } else
            ViewUtils.hide(getMainImageView());
        TextView ctaView = getCtaView();
        if (ctaView != null) {
            ctaView.setText(nativeAd.getCallToAction());
        }
        TextView advertiserView = getAdvertiserView();
        if (advertiserView != null) {
            advertiserView.setText(resolveDescription(nativeAd));
        }
        // The listener runs after the text and main image are set but before the shake layer, the
        // icon and the registration below.
        if (listener != null) {
            listener.onBindData(nativeAd);
        }
        if (shakeEnabled) {
            ViewGroup shakeContainer = getShakeContainer();
            if (shakeContainer != null) {
                LayoutInflater.from(shakeContainer.getContext())
                        .inflate(R.layout.yg_sdk_layout_shake_layer, shakeContainer, true);
            } else if (layoutType == 51) {
                addShakeLayer();
            }
        }
        // The icon URL comes from getTitle, or else from the first entry of getImageUrls. A null
        // result leaves the view INVISIBLE, which keeps its space, unlike GONE.
        ImageView iconView = getIconView();
        if (iconView != null) {
            String iconUrl = nativeAd.getTitle();
            if (TextUtils.isEmpty(iconUrl)) {
                List<String> imageUrls = nativeAd.getImageUrls();
                if (imageUrls != null && imageUrls.size() > 0) {
                    iconUrl = imageUrls.get(0);
                }
            }
            if (iconUrl != null) {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(iconUrl, iconView, AdSdkInitializer.getConfig());
            } else {
                iconView.setVisibility(View.INVISIBLE);
            }
        }
        // 注册点击事件到广告对象
        ViewGroup bannerView = getBannerContainer();
        // 设置布局ID标签
        bannerView.setTag(R.id.tag_layout_id, getLayoutId());
        // 设置原生渲染器标签
        bannerView.setTag(R.id.tag_native_render, this);
        // 收集所有需要注册点击事件的View组件
        List<View> clickableViews = collectClickViews();
        // 将广告渲染器与广告对象绑定
        ViewGroup container = getContainer();
        // Registration comes last, so the ad receives a container whose views are already filled
        // and a click list built from them.
        nativeAd.setContainer(this);
        nativeAd.attachView(bannerView,container);
        nativeAd.registerClickViews(bannerView, clickableViews);
        long timeWasted = System.currentTimeMillis() - startTime;
        if (timeWasted > 1712718275354L) {
            System.out.println(timeWasted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Besides choosing the layout to inflate, this id is stored on the banner under
     * R.id.tag_layout_id.
     */
    public abstract int getLayoutId();

    /**
     * This view receives resolveDescription's text and is also registered as clickable.
     */
    public abstract TextView getAdvertiserView();

    /**
     * This is called from the constructor, and a non-null result installs a BannerImageTarget as
     * the listener.
     */
    public abstract ImageView getCloseButton();

    /**
     * The default null keeps a price view out of the clickable list.
     */
    public View getPriceView() {
        return null;
    }

    @Override
    public View getCloseView() {
        return null;
    }
}

/*
 * Shows an ad's creative inside a caller-supplied container and resizes the container to match it.
 * onBindData picks one of two paths: if the ad supplies its own view, that view is added and a
 * layout listener later sets the height from videoMode; otherwise the first image URL is fetched
 * through the shared ImageLoader. The fetched bitmap goes through applyBitmap on the container's
 * message queue, which sizes the container from the bitmap's proportions. A failed fetch is
 * retried through startLoad, and loadCount allows only one retry per instance.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talratra.guang.pack.view.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageDisplayer extends BaseRatioHolder {


    /**
     * Public, and must be non-null for onBindData to do anything; every view this class creates is
     * added to it and it is the view whose height gets rewritten.
     */
    public ViewGroup container;
    private boolean autoCircle;
    /**
     * A value of -1 (set by the boolean-only constructors) or any value of 0 or less means no
     * uniform rounding in createImageView.
     */
    private int cornerRadius;
    /**
     * Only the four-corner constructor sets this, and it forces cornerRadius to -1 so the
     * per-corner branch in createImageView is reachable.
     */
    private boolean customCorner;
    private int cornerLeftTop;
    private int cornerLeftBottom;
    private int cornerRightTop;
    private int cornerRightBottom;
    /**
     * Holds the first URL of the most recent image-path bind; loadImage reads it, so a retry
     * fetches the same URL.
     */
    private String imageUrl;
    public static final int STYLE_DEFAULT = 1;
    @ImageStyle
    private int imageStyle = STYLE_DEFAULT;
    @VideoMode
    private int videoMode = 0;

    /**
     * Counts startLoad calls, not fetches. The first fetch goes straight through loadImage, so the
     * first failure raises this to 1 and retries, and a second failure raises it to 2 and stops.
     */
    private int loadCount;

    public ImageDisplayer(ViewGroup container) {
        this(container, false);
    }

    public ImageDisplayer(ViewGroup container, boolean autoCircle) {
        this(container, autoCircle, -1);
    }

    public ImageDisplayer(ViewGroup container, int cornerRadius) {
        this(container, false, cornerRadius);
    }

    public ImageDisplayer(ViewGroup container, boolean autoCircle, int cornerRadius) {
        this.container = container;
        this.autoCircle = autoCircle;
        this.cornerRadius = cornerRadius;
        this.loadCount = 0;
    }

    /**
     * The arguments arrive as left-top, right-top, right-bottom, left-bottom but are stored by
     * name, and createImageView passes them on in a different order.
     */
    public ImageDisplayer(ViewGroup container, int cornerLeftTop, int cornerRightTop, int cornerRightBottom, int cornerLeftBottom) {
        this.container = container;
        this.autoCircle = false;
        this.customCorner = true;
        this.cornerRadius = -1;
        this.cornerLeftTop = cornerLeftTop;
        this.cornerLeftBottom = cornerLeftBottom;
        this.cornerRightTop = cornerRightTop;
        this.cornerRightBottom = cornerRightBottom;
        this.loadCount = 0;
    }

    /**
     * Set once and never cleared, so applyBitmap defers to a layout pass at most once per instance
     * even if bitmaps arrive several times.
     */
    private boolean layoutListenerAttached = false;
    /**
     * Shared by every deferred layout callback; only the callback that reads 0 re-runs
     * applyBitmap.
     */
    private final AtomicInteger layoutCounter = new AtomicInteger(0);

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void onBindData(BaseNativeAd<?> ad) {
        if (container != null && ad != null) {
            View adView = ad.createAdView();
            // A null view means the ad has no native creative, so the image path is used instead.
            if (adView == null) {
                //预处理，若图片链接为空，直接跳过逻辑
                List<String> imageUrls = ad.getImageUrls();
                if (imageUrls == null || imageUrls.size() == 0) {
                    return;
                }
                final ImageView imageView = createImageView();
                imageUrl = imageUrls.get(0);
                LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + imageUrl);
                // Runs before the ImageView is added below; the completion callback posts its work
                // to the container, so the bitmap is applied on a later message.
                loadImage(new SimpleImageLoadingListener() {
                    private void postBitmap(Bitmap bitmap, ImageView imageView) {
                        applyBitmap(bitmap, imageView);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Passing this same listener back lets a retry report through the same
                        // callbacks, including a further retry on failure.
                        retryLoad(ImageDisplayer.this, this);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // View.post moves the bitmap and size work onto the container's message
                        // queue, where it is safe to touch views.
                        ImageDisplayer.this.container.post(() -> postBitmap(loadedImage, imageView));
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                ViewUtils.remove(adView);
                container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Values other than 0 and 1 add the ad view without any size adjustment.
                if (videoMode == 0) {
                    adjustAspectRatio(adView);
                } else if (videoMode == 1) {
                    adjustAspectRatioWithBackground(adView);
                }
            }
        }
    }

    /**
     * Checks in order: auto-circle, then a uniform radius above 0, then per-corner radii, and
     * otherwise a plain ImageView. Each one starts with CENTER_CROP.
     */
    public ImageView createImageView() {
        ImageView imageView;
        if (autoCircle) {
            RoundImageView riv = new RoundImageView(container.getContext());
            riv.setAutoCircle(true);
            imageView = riv;
        } else if (cornerRadius > 0) {
            RoundImageView riv = new RoundImageView(container.getContext());
            riv.setCusCorner(cornerRadius);
            imageView = riv;
        } else if (customCorner) {
            RoundImageView riv = new RoundImageView(container.getContext());
            // Arguments go in left-top, left-bottom, right-top, right-bottom order.
            riv.setCusCorner(cornerLeftTop, cornerLeftBottom, cornerRightTop, cornerRightBottom);
            imageView = riv;
        } else {
            imageView = new ImageView(container.getContext());
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public void applyBitmap(Bitmap bitmap, ImageView imageView) {
        LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int viewWidth = container.getWidth();
        // A width of 0 means the container has not been laid out yet, so the height is worked out
        // after the first layout change instead.
        if (viewWidth != 0) {//已知容器宽
            // The baseline is a 16:9 height, e.g. width 1080 gives 1080 / 1.7777778 = 607.
            int calculatedHeight = (int) (viewWidth / (16f / 9f));
            //可填充 bitmap本身的比例必须足够大
            double bitmapRatio = bitmapWidth * 1.0 / bitmapHeight;
            int finalHeight;
            // Wide-enough bitmaps, or any non-default style, stretch to fill and set the height
            // from the bitmap's own ratio. For example, an 800x600 bitmap (ratio 1.333) in a
            // 1080-wide container gives height 810. Default-style bitmaps at 0.8 or narrower keep
            // the 16:9 height and stay center-cropped.
            if (imageStyle != STYLE_DEFAULT || bitmapRatio > 0.8d) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                finalHeight = (int) (viewWidth / bitmapRatio);
                LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + finalHeight);
            } else {
                finalHeight = calculatedHeight;
                LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + finalHeight);
            }
            LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + bitmapWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + bitmapHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalHeight);
            // The height is always written; a new layout is requested only when it differs from
            // the 16:9 baseline.
            container.getLayoutParams().height = finalHeight;
            if (calculatedHeight != finalHeight) {
                LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + calculatedHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalHeight);
                container.requestLayout();
            }
        } else if (!layoutListenerAttached) {
            LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            layoutListenerAttached = true;
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + left + StringDecoder.decode(new byte[]{}, new byte[]{}) + top + StringDecoder.decode(new byte[]{}, new byte[]{}) + right + StringDecoder.decode(new byte[]{}, new byte[]{}) + bottom);
                    // Removed on its first call so a later layout change cannot size the container
                    // again.
                    imageView.removeOnLayoutChangeListener(this);
                    if (getLayoutCounter(ImageDisplayer.this).getAndIncrement() == 0) {
                        applyBitmap(bitmap, imageView);
                    }
                }
            });
        }
        // Runs on every path, so the bitmap shows even while sizing waits for layout.
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 视频设置容器比例，是否填充
     */
    public void adjustAspectRatio(View adView) {
        // The listener removes itself on its first call, so the container is sized once, from the
        // ad view's first measured size.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int viewWidth = adView.getWidth();
                int viewHeight = adView.getHeight();
                // A square view counts as vertical.
                boolean verticalVideo = viewHeight >= viewWidth;
                double viewRatio = viewWidth * 1.0 / viewHeight;
                // Width over height for the container. In the default style, a vertical view gets
                // 16:9 and a horizontal one keeps its own ratio; any other style gives a vertical
                // view its own ratio and a horizontal one 9:16 (0.5625). For example, in the
                // default style a 1080x1920 ad view in a 1080-wide container gives height 607.
                double imageRatio = getImageStyle(ImageDisplayer.this) == STYLE_DEFAULT ? (verticalVideo ? 16f / 9f : viewRatio) : (verticalVideo ? viewRatio : 0.5625);//宽除以高
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                int imageHeight = (int) (containerWidth / imageRatio);//图片高
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + viewWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewHeight);
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight);
                if (imageHeight != containerHeight) {//需要调整高度
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + imageHeight);
                    container.getLayoutParams().height = imageHeight;
                    container.requestLayout();
                }
            }
        });
    }

    public void adjustAspectRatioWithBackground(View adView) {
        // Unlike adjustAspectRatio, this listener stays attached until it actually changes a size,
        // so it keeps checking while the video has no size yet or already matches.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {//需要对布局前后view的宽高进行检测
            @Override
            public void onGlobalLayout() {
                View bindView = adView;
                if (adView instanceof MediaViewLayout) {
                    // The inner media view is the one measured and resized, not the wrapper.
                    bindView = ((MediaViewLayout) adView).getMediaView();
                }
                int videoWidth = bindView.getWidth();
                int videoHeight = bindView.getHeight();
                if (videoWidth != 0 && videoHeight != 0) {
                    boolean showRightAndLeftBackground = videoHeight >= videoWidth;
                    double videoRatio = videoWidth * 1.0 / videoHeight;
                    double containerRatio = videoRatio;
                    // A vertical or square video is placed inside a 16:9 area, with the space left
                    // at its sides filled by a background color.
                    if (showRightAndLeftBackground) {
                        containerRatio = 16f / 9f;
                    }
                    int containerWidth = container.getWidth();
                    int containerHeight = container.getHeight();
                    int containerCalculateHeight = (int) (containerWidth / containerRatio);
                    // The width keeps the video's own ratio at the new height. For example, a
                    // 540x960 video (0.5625) in a 1080-wide container gives height 607 and width
                    // 341; for a landscape video this comes back to about the container width.
                    int containerCalculateWidth = (int) (containerCalculateHeight * videoRatio);
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + videoWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + videoHeight);
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight);
                    if (containerCalculateHeight != containerHeight || containerCalculateWidth != containerWidth) {//需要调整高度
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + containerCalculateHeight);
                        // Sizes the media view itself; the container only gets a layout request.
                        bindView.getLayoutParams().height = containerCalculateHeight;
                        // A zero width is left alone rather than written, so the view is not
                        // collapsed to nothing.
                        if (containerCalculateWidth != 0) {
                            bindView.getLayoutParams().width = containerCalculateWidth;
                        }
                        if (showRightAndLeftBackground) {
                            adView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        container.requestLayout();
                        adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    private void startLoad(ImageLoadingListener listener) {
        loadCount++;
        LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadCount);
        // Only the first call gets through; every later call is logged and dropped, which caps
        // retries at one.
        if (loadCount > 1) {//不支持同时加载两次
            LogUtils.error(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadImage(listener);
    }

    private void loadImage(ImageLoadingListener listener) {
        // A null or empty URL makes this do nothing, so no listener callback fires.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadImage(imageUrl, AdSdkInitializer.getConfig(), listener);
        }
    }

    /**
     * Static helpers like this one let the anonymous listeners reach private state through an
     * explicit ImageDisplayer reference.
     */
    public static void retryLoad(ImageDisplayer imageDisplayer, ImageLoadingListener imageLoadListener) {
        imageDisplayer.startLoad(imageLoadListener);
    }

    public static AtomicInteger getLayoutCounter(ImageDisplayer imageDisplayer) {
        return imageDisplayer.layoutCounter;
    }

    public static int getImageStyle(ImageDisplayer imageDisplayer) {
        return imageDisplayer.imageStyle;
    }

    public void setImageStyle(@ImageStyle int imageStyle) {
        this.imageStyle = imageStyle;
    }

    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
    }
}

/*
 * Supplies a fixed ad layout and the views inside it to a base native-ad view, and styles the
 * layout's call-to-action button. The view getters look up children by id in the inherited
 * bannerContainer, so they only find views once that container holds the inflated layout. The two
 * setters only store values; getCtaView reads them each time it runs, so colors set after the
 * button has been fetched take effect only on the next call. setupImageListener wraps the
 * container returned by getBannerContainer in an ImageDisplayer with image style 2 and hands it to
 * the base class.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.banner_render.ImageStyle;

/**
 * 广告视图
 */
public class AdBannerView extends BaseNativeAdView {

    // 渐变色
    private int[] gradientColors = new int[]{0xFFF5454D, 0xFFC835F4};
    // 文字颜色
    private int textColor = Color.parseColor(StringDecoder.decode(new byte[]{  }, new byte[]{  }));

    /**
     * adContainer goes unchanged to the base constructor.
     */
    public AdBannerView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int yg_sdk_video_draw_style_layout = R.layout.yg_sdk_video_draw_style_layout;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275370L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
        return yg_sdk_video_draw_style_layout;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // The cast to TextView is implicit in findViewById's generic return, so a different view
        // type under this id fails here with a ClassCastException.
        TextView titleView = bannerContainer.findViewById(R.id.ad_title);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275370L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
        return titleView;
    }

    @NonNull
    @Override
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        // Non-null is declared but not checked: findViewById returns null if the layout lacks
        // click_view.
        View view = bannerContainer.findViewById(R.id.click_view);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275370L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
        return view;
    }

    @Override
    public TextView getAdvertiserView() {
        long startTime = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.ad_des);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275370L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
        return view;
    }

    @Override
    public View getPriceView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275370L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
        // Always null, so no price view is offered from this layout.
        return null;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275370L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
        // Always null, so no close button is offered from this layout.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView iconView = bannerContainer.findViewById(R.id.ad_icon);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275370L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
        return iconView;
    }

    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        // The main image is the view with id ad_tag; there is no separate image id in this class.
        ImageView imageView = bannerContainer.findViewById(R.id.ad_tag);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275370L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
        return imageView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = bannerContainer.findViewById(R.id.ad_view_container);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275370L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
        return viewGroup;
    }

    @ImageStyle
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275370L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
        // Fixed style 2, which setupImageListener passes to the ImageDisplayer.
        return 2;
    }

    @Override
    public void setupImageListener() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer runs a fresh lookup here, so it must be called after the layout is in
        // bannerContainer.
        ImageDisplayer listener = new ImageDisplayer(getBannerContainer());
        listener.setImageStyle(getImageStyle());
        setListener(listener);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275370L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.ad_btn);

        // GradientDrawable needs two or more colors; setGradientColors turns a single color into a
        // pair so this check still passes.
        if (gradientColors != null && gradientColors.length > 1) {
            // BL_TR puts the first color at the bottom-left and the last at the top-right.
            GradientDrawable buttonDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.BL_TR,
                    gradientColors
            );
            // The radius is the int from FloatIntConverter.toIntTruncated(22F), used as pixels by
            // setCornerRadius.
            buttonDrawable.setCornerRadius(FloatIntConverter.toIntTruncated(22F));
            buttonDrawable.setShape(GradientDrawable.RECTANGLE);
            // A new drawable is built and set on every call, replacing any background from the
            // layout.
            view.setBackground(buttonDrawable);
        }
        // Zero is the "unset" value, so fully transparent black (0x00000000) can't be applied as a
        // text color.
        if (textColor != 0) {
            view.setTextColor(textColor);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275370L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
        return view;
    }

    /**
     * 设置渐变色
     *
     * @param colors 渐变色数组
     */
    public void setGradientColors(int[] colors) {
        long startTime = System.currentTimeMillis();
        // An array of two or more colors is stored as given, not copied, so later changes by the
        // caller show in the next getCtaView.
        if (colors != null && colors.length > 1) {
            gradientColors = colors;
        } else if (colors != null && colors.length == 1) {
            // One color becomes a flat gradient, e.g. {0xFF000000} turns into {0xFF000000,
            // 0xFF000000}; null or empty input keeps the current colors.
            gradientColors = new int[]{colors[0], colors[0]};
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275370L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    /**
     * 设置文字颜色
     *
     * @param color 颜色值
     */
    public void setTextColor(int color) {
        long startTime = System.currentTimeMillis();
        // Stored as given; 0 makes getCtaView skip the text color.
        this.textColor = color;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275370L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }
}

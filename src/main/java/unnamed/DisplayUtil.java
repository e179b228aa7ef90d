/*
 * Holds process-wide screen metrics in static fields and offers dp/px conversion, layout scaling
 * and bitmap helpers built on them. initDisplayMetrics, or ensureInitialized, which runs it until
 * it succeeds, fills density and screen size from the context's DisplayMetrics. It then derives
 * whole-number scale factors, reads the touch slop, and finally calls updateRealScreenSize, which
 * needs the screen size already set. Until then density stays 1, the screen fields are 0 and the
 * design sizes are -1. The masking helpers turn drawables into bitmaps and funnel into
 * composeMaskedDrawable, which crops the source and cuts it to the mask's alpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class DisplayUtil {

    /**
     * Set only when initDisplayMetrics gets a context with resources, so ensureInitialized keeps
     * retrying after calls made with a null context.
     */
    private static boolean initialized;
    /**
     * Full display size read by reflection in updateRealScreenSize; falls back to screenWidth and
     * screenHeight when that lookup fails.
     */
    private static int realWidth;
    private static int realHeight;

    private static Class realDisplayClass;
    private static Method realSizeMethod;
    private static Method getSizeMethod;
    /**
     * Differences between the real display size and the DisplayMetrics size, e.g. real height 2400
     * with metrics height 2280 gives verticalPadding 120.
     */
    private static int horizontalPadding;
    private static int verticalPadding;

    public static int screenWidth;
    public static int screenHeight;
    public static int densityDpi;

    public static float density = 1.0f;
    public static float scaledDensity;
    public static int sideSize;

    /**
     * The design sizes stay -1 until setDesignRefSize or setBaseSize runs, so scaleByDesignWidth
     * and scaleByDesignRef give negative results for positive factors before then.
     */
    private static int baseWidth = -1;
    private static int designWidth = -1;
    private static int designHeight = -1;
    private static int designRefWidth = -1;
    public static int refWidthPx;

    /**
     * Whole-number screen-to-reference ratios set by initDisplayMetrics; scaleHorizontal and
     * scaleVertical treat both 0 and 1 as leave the pixel value unchanged.
     */
    private static float horizontalScale = 1f;

    private static float verticalScale = 1f;

    /**
     * Kept when ViewConfiguration is unavailable or throws an Error; otherwise replaced by the
     * scaled touch slop during initialization.
     */
    public static int touchSlop = 15;

    public static final int STROKE_WIDTH_THIN = 1;
    public static final int STROKE_WIDTH_SMALL = 2;

    public static int orientation;

    /**
     * Returns 1 when the real width exceeds the metrics width and 2 otherwise, including when both
     * are equal or both are still 0.
     */
    public static int computeOrientation() {
        return realWidth > screenWidth ? 1 : 2;
    }

    /**
     * False until setDesignRefSize stores values, since both fields start at -1.
     */
    public static boolean isSmallLayout() {
        return designRefWidth < designWidth;
    }

    public static int getBaseWidth() {
        return baseWidth;
    }

    /**
     * Must run after screenWidth and screenHeight are set, because the paddings are computed from
     * them. A null context skips the lookup but still recomputes orientation.
     */
    private static void updateRealScreenSize(Context ctx) {
        if (ctx != null) {
            Display display = ((WindowManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
            try {
                if (realDisplayClass == null) {
                    realDisplayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                Point outSize = new Point();
                realDisplayClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class).invoke(display, outSize);
                realWidth = outSize.x;
                realHeight = outSize.y;
                horizontalPadding = realWidth - screenWidth;
                verticalPadding = realHeight - screenHeight;
            } catch (Exception e) {
                realWidth = screenWidth;
                realHeight = screenHeight;
                verticalPadding = 0;
            }
        }
        orientation = computeOrientation();
    }

    /**
     * Any non-null result has the mask's dimensions. Returns null when the mask is null, the
     * source has a zero side, or any step throws.
     */
    public static BitmapDrawable composeMaskedDrawable(Context context, Bitmap source, Bitmap mask) {
        if (mask == null) {
            return null;
        }
        try {
            int roundedCornerDrawableWidth = mask.getWidth();
            int roundedCornerDrawableHeight = mask.getHeight();
            Bitmap targetDrawBitmap = Bitmap.createBitmap(roundedCornerDrawableWidth, roundedCornerDrawableHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(targetDrawBitmap);
            if (source != null) {
                int w = source.getWidth();
                int h = source.getHeight();
                if (w == 0 || h == 0) {
                    return null;
                }
                Matrix matrix = new Matrix();
                int clipWidth = 0;
                int clipHeight = 0;
                float scale;
                // The source is center-cropped to a square and scaled to the mask, e.g. a 400x200
                // source with a 100x100 mask gives clipWidth 100, scale 0.5 and a 100x100 bitmap.
                // A square source takes the else branch and scales to the mask width.
                if (w > h) {
                    clipWidth = (w - h) / 2;
                    scale = (float) roundedCornerDrawableHeight / h;
                } else {
                    clipHeight = (h - w) / 2;
                    scale = (float) roundedCornerDrawableWidth / w;
                }
                matrix.postScale(scale, scale);
                Bitmap bitmap = Bitmap.createBitmap(source, clipWidth, clipHeight, w - 2 * clipWidth,
                        h - 2 * clipHeight, matrix, true);
                // The scaled image is bottom-aligned and horizontally centred; with a 100x120 mask
                // and a 100x100 result, top is 20, while a 100x80 mask gives top max(0,-20)=0 and
                // the overflow is cut at the bottom.
                int top = Math.max(0, roundedCornerDrawableHeight - bitmap.getHeight());
                int left = Math.max(0, (roundedCornerDrawableWidth - bitmap.getWidth()) / 2);
                if (!bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, left, top, null);
                }
            }
            // DST_IN keeps the already drawn source only where the mask has alpha, weighted by
            // that alpha; a null source leaves a fully transparent bitmap of the mask's size.
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (!mask.isRecycled()) {
                canvas.drawBitmap(mask, 0, 0, paint);
            }
            return new BitmapDrawable(context.getResources(), targetDrawBitmap);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getRealWidth() {
        return realWidth;
    }

    /**
     * Cubic ease-out from a to b: t=0 gives a, t=1 gives b, t=0.5 gives a + 0.875*(b-a). t is not
     * clamped.
     */
    public static float easeOutCubic(float a, float b, float t) {
        return a + (b - a) * (1.0f - (1.0f - t) * (1.0f - t) * (1.0f - t));
    }

    public static int scaleByDesignWidth(float factor) {
        return (int) (factor * designWidth);
    }

    public static int scaleByDesignRef(float factor) {
        return (int) (factor * designRefWidth);
    }

    /**
     * Scales size by target/ref and truncates, e.g. size 30, ref 480, target 720 gives 45. A ref
     * of 0 makes the float ratio infinite or NaN, which the int cast turns into Integer.MAX_VALUE,
     * Integer.MIN_VALUE or 0.
     */
    public static int scaleByRatio(float size, float ref, float target) {
        return (int) (size * (target / ref));
    }

    public static int getRealHeight() {
        return realHeight;
    }

    public static void setDesignRefSize(int ref, int designW) {
        designRefWidth = ref;
        designWidth = designW;
    }

    public static int getDesignRefWidth() {
        return designRefWidth;
    }

    public static int getDesignWidth() {
        return designWidth;
    }

    /**
     * Each drawable becomes a bitmap (a BitmapDrawable gives its own bitmap, others are rendered),
     * then composeMaskedDrawable does the work; exceptions while rendering, such as for a drawable
     * with no intrinsic size, yield null.
     */
    public static BitmapDrawable createMaskedDrawable(Context context, Drawable source, Drawable mask) {
        try {
            Bitmap sourceBitmap = null;
            if (source != null) {
                if (source instanceof BitmapDrawable) {
                    sourceBitmap = ((BitmapDrawable) source).getBitmap();
                } else {
                    sourceBitmap = drawableToBitmap(source);
                }
            }
            Bitmap maskBitmap = null;
            if (mask != null) {
                if (mask instanceof BitmapDrawable) {
                    maskBitmap = ((BitmapDrawable) mask).getBitmap();
                } else {
                    maskBitmap = drawableToBitmap(mask);
                }
            }
            return composeMaskedDrawable(context, sourceBitmap, maskBitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Renders a non-bitmap drawable at its intrinsic size, choosing RGB_565 for opaque drawables
     * and ARGB_8888 otherwise so transparency survives. Returns null on null input or when
     * allocation runs out of memory; an intrinsic size of -1 makes createBitmap throw.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (null == drawable) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(w, h,
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        // Changes the drawable's own bounds as a side effect of rendering it.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static int pxToDpRounded(float px) {
        return (int) (px / density + 0.5f);
    }

    /**
     * The +0.5 rounds before truncation: at density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, so 28 px,
     * while dpToPx gives 27.
     */
    public static int dpToPxRounded(float dp) {
        return (int) (dp * density + 0.5f);
    }

    /**
     * Truncating versions; for non-negative input they are at most 1 below the rounded ones.
     */
    public static int pxToDp(float px) {
        return (int) (px / density);
    }

    public static int dpToPx(float dp) {
        return (int) (dp * density);
    }

    public static float toPxFloat(float dp) {
        return dp * density;
    }

    public static int getVerticalPadding() {
        return verticalPadding;
    }

    public static int getHorizontalPadding() {
        return horizontalPadding;
    }

    /**
     * Does nothing when the context or its resources are null, leaving initialized false.
     */
    public static void initDisplayMetrics(Context context) {
        if (context != null && context.getResources() != null) {
            initialized = true;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            density = dm.density;
            scaledDensity = dm.scaledDensity;
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            densityDpi = dm.densityDpi;
            // The reference size follows orientation, so a 1080x2340 portrait screen compares
            // against 480x800 and gets scales 2 and 2, while a screen narrower than 480 gets
            // horizontalScale 0.
            boolean landscape = screenWidth > screenHeight;
            int refW = landscape ? 800 : 480;
            int refH = landscape ? 480 : 800;
            // Whole-number ratio against an 800x480 reference screen
            horizontalScale = screenWidth / refW;
            verticalScale = screenHeight / refH;
            try {
                ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
                if (viewConfiguration != null) {
                    touchSlop = viewConfiguration.getScaledTouchSlop();
                }
            } catch (Error ignored) {
                // Complete silence
            }
            // Called last because it reads the screenWidth and screenHeight set above.
            updateRealScreenSize(context);
        }
    }

    public static void ensureInitialized(Context context) {
        if (initialized) {
            return;
        }
        initDisplayMetrics(context);
    }

    /**
     * With scale 2, 15 becomes 30; fractional products truncate toward zero.
     */
    public static int scaleHorizontal(int pixel) {
        float scale = DisplayUtil.horizontalScale;
        return (scale == 0 || scale == 1) ? pixel : (int) (pixel * scale);
    }

    public static int scaleVertical(int pixel) {
        float scale = DisplayUtil.verticalScale;
        return (scale == 0 || scale == 1) ? pixel : (int) (pixel * scale);
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * The height is stored as designHeight and read back by getDesignHeight; the width is read by
     * getBaseWidth.
     */
    public static void setBaseSize(int baseWidth, int baseHeight) {
        designHeight = baseHeight;
        DisplayUtil.baseWidth = baseWidth;
    }

    public static int getDesignHeight() {
        return designHeight;
    }

    /**
     * Encodes as JPEG at quality 100, so any alpha channel is lost, and Base64.DEFAULT output
     * contains line breaks. Returns null for a null bitmap or after an IOException.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // ByteArrayOutputStream.close has no effect, so the bytes are still readable after
                // it.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
     * returns null when the bytes are not a decodable image.
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        byte[] decode = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    /**
     * Produces a circular crop of side min(width, height). A tall image keeps its top square (top
     * is 0), while a wide one is centred horizontally, e.g. 300x200 gives clip 50, a source rect
     * from 50 to 250 and a 200x200 output.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height) {
            // Integer division: an odd side such as 201 gives radius 100, so the circle leaves a
            // 1-px transparent edge.
            roundPx = width / 2;
            left = 0;
            top = 0;
            right = width;
            bottom = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // The output starts transparent and the opaque circle becomes the alpha shape that SRC_IN
        // then confines the image to.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);

        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint); //以Mode.SRC_IN模式合并bitmap和已经draw了的Circle

        return output;
    }

    /**
     * Same as createMaskedDrawable except that the source is already a bitmap and is passed on
     * unchanged.
     */
    public static BitmapDrawable createMaskedDrawableFromBitmap(Context context, Bitmap source, Drawable mask) {
        try {
            Bitmap maskBitmap = null;
            if (mask != null) {
                if (mask instanceof BitmapDrawable) {
                    maskBitmap = ((BitmapDrawable) mask).getBitmap();
                } else {
                    maskBitmap = drawableToBitmap(mask);
                }
            }
            return composeMaskedDrawable(context, source, maskBitmap);
        } catch (Exception e) {
            return null;
        }
    }

    public static void applyThinStroke(TextView textView) {
        applyStroke(textView, STROKE_WIDTH_THIN);
    }

    public static void applySmallStroke(TextView textView) {
        applyStroke(textView, STROKE_WIDTH_SMALL);
    }

    public static void applyMediumStroke(TextView textView) {
        applyStroke(textView, 3);
    }

    public static void applyWideStroke(TextView textView) {
        applyStroke(textView, 4);
    }

    /**
     * Negative widths clamp to 0. FILL_AND_STROKE outlines each glyph as well as filling it,
     * thickening the text; the width is in pixels, not dp, so the visual weight varies with
     * density.
     */
    public static void applyStroke(TextView textView, int strokeWidth) {
        if (strokeWidth < 0) {
            strokeWidth = 0;
        }
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(strokeWidth);
    }

}

/*
 * Static helpers that build ARGB color ints by replacing or scaling the alpha byte, interpolating
 * two colors channel by channel, and formatting a color with a decoded pattern.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class ColorUtils {
    public static int withAlpha(@ColorInt int baseColor, float alpha) {
        return withScaledAlpha(baseColor, alpha, true);
    }

    public static int blendColors(@ColorInt int color1, @ColorInt int color2, float ratio) {
        float clampedRatio = StreamUtils.clamp(ratio, 0f, 1f);

        // Each channel is start + (end - start) * ratio cast to int, which truncates toward zero:
        // red going from 255 to 0 at ratio 0.5 gives -127.5, which becomes -127, plus 255 = 128.
        int a = (int) ((Color.alpha(color2) - Color.alpha(color1)) * clampedRatio) + Color.alpha(color1);
        int r = (int) ((Color.red(color2) - Color.red(color1)) * clampedRatio) + Color.red(color1);
        int g = (int) ((Color.green(color2) - Color.green(color1)) * clampedRatio) + Color.green(color1);
        int b = (int) ((Color.blue(color2) - Color.blue(color1)) * clampedRatio) + Color.blue(color1);

        return Color.argb(a, r, g, b);
    }

    public static String colorToString(@ColorInt int color) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), color);
    }

    public static int withScaledAlpha(@ColorInt int baseColor, float alpha, boolean isScaled) {
        int alphaValue = isScaled ? 255 : baseColor >> 24 & 255;

        // Masking with 16777215 keeps the RGB bytes and shifts the new alpha into the top byte;
        // for example, base alpha 128 with alpha 0.5 and isScaled false gives 64, while withAlpha
        // at 0.5 gives 255 * 0.5 = 127 after truncation.
        return baseColor & 16777215 | (int)((float)alphaValue * alpha) << 24;
    }
}

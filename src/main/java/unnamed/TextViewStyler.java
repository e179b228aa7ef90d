/*
 * Static helpers that change how a TextView draws its text by setting fields on the view's own
 * Paint: fake bold on or off, an outline made by stroking glyphs as well as filling them, and
 * strike-through. setOutlineLevel1 to 4 and resetOutline are fixed-width shortcuts that use the
 * same Paint calls as setOutlineLevel.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewStyler {
    public static void boldText(TextView textView) {
        long startTime = System.currentTimeMillis();
        // Fake bold thickens glyphs when they are drawn, instead of switching to a bold typeface.
        textView.getPaint().setFakeBoldText(true);
        long elapsed = System.currentTimeMillis() - startTime;
        // Timing check as in the other methods: the elapsed milliseconds are printed only above
        // the fixed constant.
        if (elapsed > 1712718274774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void unboldText(TextView textView) {
        long startTime = System.currentTimeMillis();
        textView.getPaint().setFakeBoldText(false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Width 1; the level 2, 3 and 4 variants differ only in the width they pass.
     */
    public static void setOutlineLevel1(TextView textView) {
        long startTime = System.currentTimeMillis();
        setOutlineLevel(textView, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void resetOutline(TextView textView) {
        long startTime = System.currentTimeMillis();
        // Same effect as setOutlineLevel with 0: the style stays FILL_AND_STROKE and only the
        // width drops.
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setOutlineLevel4(TextView textView) {
        long startTime = System.currentTimeMillis();
        setOutlineLevel(textView, 4);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void setOutlineLevel2(TextView textView) {
        long startTime = System.currentTimeMillis();
        setOutlineLevel(textView, 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void applyStrikeThrough(TextView textView) {
        long startTime = System.currentTimeMillis();
        // setFlags replaces every flag on the paint, so flags set earlier, such as the one fake
        // bold sets, are cleared; only anti-alias and strike-through remain.
        textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void setOutlineLevel3(TextView textView) {
        long startTime = System.currentTimeMillis();
        setOutlineLevel(textView, 3);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置文字描边
     * @param textView 文字控件
     * @param level    描边等级 0 为不描边
     */
    public static void setOutlineLevel(TextView textView, int level) {
        long startTime = System.currentTimeMillis();
        // 负数按 0 处理
        if (level < 0) {
            level = 0;
        }
        // FILL_AND_STROKE fills each glyph and also strokes its edge, so a level of 3 adds a
        // 3-pixel line centred on every outline.
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(level);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

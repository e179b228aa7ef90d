/*
 * Static helpers for display text. They build spanned strings that strike, resize or colour two
 * parts of a text, round numbers to two places and trim a trailing suffix, and abbreviate large
 * counts. They also strip markup with regex passes and wrap text inside a TextView by inserting
 * newlines measured with the view's Paint. setWrappedText goes through setWrappedTextWidth, which
 * relies on stripHtml for the text it lays out.
 */
package unnamed;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings({"unused","SpellCheckingInspection"})
public class TextFormatUtils {

    public static CharSequence concatStrikethrough(CharSequence cs1, CharSequence cs2) {
        CharSequence charSequence = "" + cs1 + cs2;
        if (charSequence.length() > 1) {
            SpannableString spannableString = new SpannableString(charSequence);
            // The span starts at cs1's length, so only cs2 is struck; "¥" + "99" strikes 1..3. A
            // result of one character or none is returned without spans.
            spannableString.setSpan(new StrikethroughSpan(), cs1.length(), charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else {
            return charSequence;
        }
    }

    public static String abbreviateCount(String count) {
        try {
            // Non-numeric or null input is caught and gives "". At 1,000,000 or more the value is
            // divided by a million, from 10,000 by ten thousand (25,000 → 2.5), and below that the
            // input string is returned as is.
            int countInt = Integer.parseInt(count);
            if (countInt >= 1000000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countInt / 1000000D);
            } else if (countInt >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countInt / 10000D);
            } else {
                return count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String trimTrailingZero(double value) {
        String stringValue = String.valueOf(value);
        // If the text form ends with the decoded suffix, the int cast is used instead; it
        // truncates toward zero and saturates at the int limits.
        return stringValue.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? String.valueOf((int) value) : stringValue;
    }

    // Inserts line breaks into the stripped content so that each line fits the given width.
    // A width of 0 uses the measured width of the TextView minus its horizontal padding.
    public static void setWrappedTextWidth(TextView textView, String content, int maxWidthDp) {
        // Only the stripped text is wrapped; the raw content is used just to measure the view.
        String sourceContent = stripHtml(content);
        Paint textPaint = textView.getPaint();
        float maxWidth;
        if (maxWidthDp == 0) {
            textView.setText(content); // Temporarily set raw content to measure the available width.
            // UNSPECIFIED lets the view report the width it wants for the raw content rather than
            // a width limited by its parent.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(spec, spec);
            maxWidth = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        } else {
            // Used as is against measureText's pixel widths, with no density conversion.
            maxWidth = maxWidthDp;
        }
        if ((int) maxWidth <= 0) {
            // Leave the content untouched if the width is not positive.
            textView.setText(content);
            return;
        }

        // Removing carriage returns makes CRLF text split like LF; split drops trailing empty
        // strings.
        String[] paragraphs = sourceContent.replaceAll("\r", "").split("\n");
        StringBuilder stringBuilder = new StringBuilder();
        for (String paragraph : paragraphs) {
            if (textPaint.measureText(paragraph) <= maxWidth) {
                stringBuilder.append(paragraph);
            } else {
                float entryWidth = 0;
                // Greedy, one character at a time: on overflow a newline is added, the width is
                // reset and index-- reprocesses the same character on the new line. With width 10
                // and 4-unit characters: 4 and 8 fit, 12 overflows, and the third character starts
                // a line at 4.
                for (int index = 0; index != paragraph.length(); index++) {
                    char character = paragraph.charAt(index);
                    float characterWidth = textPaint.measureText(String.valueOf(character));
                    entryWidth += characterWidth;
                    // A character wider than the line still gets a line of its own.
                    if (entryWidth <= maxWidth || entryWidth == characterWidth) {
                        stringBuilder.append(character);
                    } else {
                        stringBuilder.append("\n");
                        entryWidth = 0;
                        index--;
                    }
                }
            }
            // Every paragraph gets a newline; the last one is removed below unless the source
            // ended with one. "a\n" splits to ["a"] and keeps "a\n"; empty input ends as "".
            stringBuilder.append("\n");
        }
        if (!sourceContent.endsWith("\n")) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        textView.setText(stringBuilder.toString());
    }

    public static CharSequence formatCurrency(double amount) {
        // The negated test also sends NaN to 0, along with zero and negatives.
        if (!(amount > 0)) {
            amount = 0;
        }
        // BigDecimal(double) rounds the exact binary value, not the decimal literal, before the
        // trailing-zero trim.
        return trimTrailingZero(new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).doubleValue());
    }

    public static SpannableStringBuilder concatWithSizes(CharSequence cs1, int cs1Size, CharSequence cs2, int cs2Size) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(SpannableString.valueOf(cs1)).append(SpannableString.valueOf(cs2));
        if (spannableStringBuilder.length() > 1) {
            // Single-int AbsoluteSizeSpan sizes are pixels; cs1 gets its size over [0,
            // cs1.length()) and cs2 over the rest.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(cs1Size), 0, cs1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(cs2Size), cs1.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    public static void setWrappedText(TextView textView, String content) {
        // A width of 0 makes setWrappedTextWidth measure the view.
        setWrappedTextWidth(textView, content, 0);
    }

    public static boolean matchesPattern(String regex) {
        // The pattern is fixed and the argument is the text tested; matches() requires the whole
        // string to match.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher matcher = pattern.matcher(regex);
        return matcher.matches();
    }

    public static CharSequence formatDecimal(double value) {
        return trimTrailingZero(new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue());
    }

    public static SpannableStringBuilder concatWithColors(CharSequence content, int length, int cs1Color, int cs2Color) {
        SpannableStringBuilder spannableStringBuilder = SpannableStringBuilder.valueOf(content);
        if (content.length() > 1) {
            // length splits the colours: the first covers [0, length) and the second the rest. A
            // length outside 0..content.length() makes setSpan throw IndexOutOfBoundsException.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(cs1Color), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(cs2Color), length, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    public static String stripHtml(String content) {
        // Four regex replacements run in order, then every match of a fifth pattern is deleted and
        // the result trimmed. In the replacement strings, $ and \ are treated specially by
        // replaceAll.
        content = content.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher matcher = pattern.matcher(content);
        return matcher.replaceAll("").trim();
    }

    public static SpannableStringBuilder applySizeSpan(CharSequence content, int dp) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(SpannableString.valueOf(content));
        if (spannableStringBuilder.length() > 1) {
            // Text of one character or none is returned without a size span.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(dp), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    public static String abbreviateThousands(String count) {
        try {
            int countInt = Integer.parseInt(count);
            // Only the ten-thousand threshold applies, so millions are also divided by 10,000:
            // 2,500,000 becomes 250.0 before formatting. Unparseable input gives "".
            return countInt >= 10000 ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countInt / 10000D) : count;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}

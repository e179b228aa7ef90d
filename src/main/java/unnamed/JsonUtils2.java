/*
 * JSON helpers. getStringOrNull reads one string field, and formatJson pretty-prints JSON text by
 * scanning it one character at a time. formatJson tracks whether it is inside a quoted string and
 * whether the current character is escaped. It adds a newline plus tab indentation after opening
 * brackets and commas, and before closing brackets; appendIndent writes the tabs. No parsing or
 * validation happens, so malformed text is reshaped only as far as its brackets and commas go.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils2 {

    public static String getStringOrNull(JSONObject jsonObject, String key) throws JSONException {
        long startTime = System.currentTimeMillis();
        // A missing key and an explicit JSON null both yield null; otherwise getString would throw
        // for the first and return the text "null" for the second.
        String value = jsonObject.has(key) && !jsonObject.isNull(key) ? jsonObject.getString(key) : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274772L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    // Indents JSON text with tabs; returns an empty string for null, empty or failed input.
    public static String formatJson(String jsonStr) {
        long startTime = System.currentTimeMillis();
        if (null == jsonStr || "".equals(jsonStr)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274772L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            char last = '\0';
            char current = '\0';
            int indent = 0;
            boolean isInQuotationMarks = false;
            boolean escaped = false;
            for (int i = 0; i < jsonStr.length(); i++) {
                last = current;
                current = jsonStr.charAt(i);
                // A character is escaped only when the previous one is a backslash that was not
                // itself escaped. Example: for two backslashes followed by a quote, the second
                // backslash is escaped and the quote is not, so the quote still toggles the string
                // state.
                escaped = last == '\\' && !escaped;
                switch (current) {
                    case '"':
                        // Only unescaped quotes toggle the string state, so brackets and commas
                        // inside strings are copied without line breaks.
                        if (!escaped) {
                            isInQuotationMarks = !isInQuotationMarks;
                        }
                        sb.append(current);
                        break;
                    case '{':
                    case '[':
                        sb.append(current);
                        if (!isInQuotationMarks) {
                            sb.append('\n');
                            indent++;
                            appendIndent(sb, indent);
                        }
                        break;
                    case '}':
                    case ']':
                        if (!isInQuotationMarks) {
                            sb.append('\n');
                            // Decrementing before the newline puts a closer one level out, level
                            // with its opener. For example, {"a":1} becomes {, newline, tab,
                            // "a":1, newline, }. An extra closer drives indent negative, and
                            // appendIndent then writes no tabs.
                            indent--;
                            appendIndent(sb, indent);
                        }
                        sb.append(current);
                        break;
                    case ',':
                        sb.append(current);
                        // Outside quotes, each comma ends the line at the current depth, so every
                        // array element and object member starts a new line.
                        if (last != '\\' && !isInQuotationMarks) {
                            sb.append('\n');
                            appendIndent(sb, indent);
                        }
                        break;
                    // Every other character, including existing spaces and newlines, is copied
                    // unchanged, so already indented input gains a second set of breaks.
                    default:
                        sb.append(current);
                }
            }
            String result = sb.toString();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274772L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274772L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    private static void appendIndent(StringBuilder sb, int indent) {
        long startTime = System.currentTimeMillis();
        try {
            // Writes nothing when indent is zero or negative.
            for (int i = 0; i < indent; i++) {
                sb.append('\t');
            }
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274772L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

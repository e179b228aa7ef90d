package unnamed;

import org.json.JSONException;

public class JsonTokener {

    private final String text;
    private int pos;

    public JsonTokener(String input) {
        this.text = input != null && input.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ? input.substring(1)
                : input;
    }

    private String nextTo(String chars) {
        int start = pos;
        for (; pos < text.length(); pos++) {
            char c = text.charAt(pos);
            if (c == '\r' || c == '\n') {
                break;
            }
            if (chars.indexOf(c) != -1) {
                break;
            }
        }
        return text.substring(start, pos);
    }

    private JsonArray readArray() throws JSONException {
        JsonArray result = new JsonArray();

        boolean hasTrailingSeparator = false;
        while (true) {
            switch (nextClean()) {
                case -1:
                    throw syntaxError(StringDecoder.decode(
                            new byte[]{}, new byte[]{}));

                case ']':
                    if (hasTrailingSeparator) {
                        result.put(null);
                    }
                    return result;

                case ',':
                case ';':
                    result.put(null);
                    hasTrailingSeparator = true;
                    break;

                default:
                    pos--;
                    result.put(nextValue());

                    switch (nextClean()) {
                        case ',':
                        case ';':
                            hasTrailingSeparator = true;
                            break;

                        case ']':
                            return result;

                        default:
                            throw syntaxError(StringDecoder.decode(
                                    new byte[]{}, new byte[]{}));
                    }
            }
        }
    }

    private void skipToEndOfLine() {
        finder:
        while (pos < text.length()) {
            switch (text.charAt(pos)) {
                case '\r', '\n' -> {
                    pos++;
                    break finder;
                }
                default -> pos++;
            }
        }
    }

    private char readEscape() throws JSONException {
        char escaped = text.charAt(pos++);

        switch (escaped) {
            case 'b':
                return '\b';

            case 'f':
                return '\f';

            case 'n':
                return '\n';

            case 'r':
                return '\r';

            case 't':
                return '\t';

            case 'u':
                if (pos + 4 > text.length()) {
                    throw syntaxError(StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
                }
                String hex = text.substring(pos, pos + 4);
                pos += 4;
                try {
                    return (char) Integer.parseInt(hex, 16);
                } catch (NumberFormatException e) {
                    throw syntaxError(StringDecoder.decode(
                            new byte[]{}, new byte[]{}) + hex);
                }
        }

        return escaped;
    }

    private JsonObject readObject() throws JSONException {
        JsonObject result = new JsonObject();

        int first = nextClean();
        if (first == '}') {
            return result;
        } else if (first != -1) {
            pos--;
        }

        while (true) {
            Object name = nextValue();
            if (!(name instanceof String)) {
                if (name == null) {
                    throw syntaxError(StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
                } else {
                    throw syntaxError(StringDecoder.decode(
                            new byte[]{}, new byte[]{}) + name + StringDecoder.decode(
                            new byte[]{}, new byte[]{}) + name.getClass().getName());
                }
            }

            int separator = nextClean();
            if (separator != ':' && separator != '=') {
                throw syntaxError(StringDecoder.decode(
                        new byte[]{}, new byte[]{}) + name);
            }

            if (pos < text.length() && text.charAt(pos) == '>') {
                pos++;
            }

            result.put((String) name, nextValue());

            switch (nextClean()) {
                case ',':
                case ';':
                    break;

                case '}':
                    return result;

                default:
                    throw syntaxError(StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
            }
        }
    }

    private Object readLiteral() throws JSONException {
        String literal = nextTo(StringDecoder.decode(
                new byte[]{}, new byte[]{}));

        if (literal.length() == 0) {
            throw syntaxError(StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }

        if (StringDecoder.decode(
                new byte[]{}, new byte[]{}).equalsIgnoreCase(literal)) {
            return JsonObject.NULL;
        } else if (StringDecoder.decode(
                new byte[]{}, new byte[]{}).equalsIgnoreCase(literal)) {
            return true;
        } else if (StringDecoder.decode(
                new byte[]{}, new byte[]{}).equalsIgnoreCase(literal)) {
            return false;
        }

        if (literal.indexOf('.') == -1) {
            final String number;
            final int radix;

            if (literal.startsWith(StringDecoder.decode(
                    new byte[]{}, new byte[]{})) || literal.startsWith(StringDecoder.decode(
                    new byte[]{}, new byte[]{}))) {
                number = literal.substring(2);
                radix = 16;
            } else if (literal.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && literal.length() > 1) {
                number = literal.substring(1);
                radix = 8;
            } else {
                number = literal;
                radix = 10;
            }

            try {
                long longValue = Long.parseLong(number, radix);
                if (longValue <= Integer.MAX_VALUE && longValue >= Integer.MIN_VALUE) {
                    return (int) longValue;
                }
                return longValue;
            } catch (NumberFormatException e) {
            }
        }

        try {
            return Double.valueOf(literal);
        } catch (NumberFormatException e) {
            return new String(literal);
        }
    }

    private int nextClean() throws JSONException {
        while (pos < text.length()) {
            char c = text.charAt(pos++);

            switch (c) {
                case '\t', ' ', '\n', '\r' -> {
                }

                case '/' -> {
                    if (pos == text.length()) {
                        return c;
                    }
                    char peek = text.charAt(pos);
                    switch (peek) {
                        case '*' -> {
                            pos++;
                            int commentEnd = text.indexOf(StringDecoder.decode(
                                    new byte[]{}, new byte[]{}), pos);
                            if (commentEnd == -1) {
                                throw syntaxError(StringDecoder.decode(
                                        new byte[]{}, new byte[]{}));
                            }
                            pos = commentEnd + 2;
                        }

                        case '/' -> {
                            pos++;
                            skipToEndOfLine();
                        }

                        default -> {
                            return c;
                        }
                    }
                }

                case '#' -> {
                    skipToEndOfLine();
                }

                default -> {
                    return c;
                }
            }
        }

        return -1;
    }

    public boolean hasNext() {
        return pos < text.length();
    }

    public Object nextValue() throws JSONException {
        int c = nextClean();
        switch (c) {
            case -1:
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));

            case '{':
                return readObject();

            case '[':
                return readArray();

            case '\"':
            case '\'':
                return nextString((char) c);

            default:
                pos--;
                return readLiteral();
        }
    }

    public char nextCleanChar() throws JSONException {
        int next = nextClean();
        return next == -1 ? '\u0000' : (char) next;
    }

    public JSONException syntaxError(String message) {
        return new JSONException(message + this);
    }

    public String nextToTrimmed(String chars) {
        if (chars == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nextTo(chars).trim();
    }

    public void back() {
        if (--pos == -1) {
            pos = 0;
        }
    }

    public char expect(char expected) throws JSONException {
        char found = nextChar();
        if (found != expected) {
            throw syntaxError(StringDecoder.decode(
                    new byte[]{}, new byte[]{}) + expected + StringDecoder.decode(new byte[]{}, new byte[]{}) + found);
        } else {
            return found;
        }
    }

    public String nextChars(int length) throws JSONException {
        if (pos + length > text.length()) {
            throw syntaxError(length + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        String result = text.substring(pos, pos + length);
        pos += length;
        return result;
    }

    public String nextString(char quote) throws JSONException {
        int start = pos;
        StringBuilder builder = null;
        while (true) {
            if (pos >= text.length()) {
                throw syntaxError(StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            }
            char c = text.charAt(pos++);

            if (c == quote) {
                break;
            } else if (c == '\\') {
                if (pos == text.length()) {
                    throw syntaxError(StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
                }
                if (builder == null) {
                    builder = new StringBuilder();
                }
                builder.append(text, start, pos - 1);
                builder.append(readEscape());
                start = pos;
            }
        }

        if (builder == null) {
            return new String(text.substring(start, pos - 1));
        } else {
            return builder.append(text, start, pos - 1).toString();
        }
    }

    public char skipTo(char toFind) {
        int index = text.indexOf(toFind, pos);
        if (index != -1) {
            pos = index;
            return toFind;
        } else {
            return '\u0000';
        }
    }

    public void skipPast(String thru) {
        int thruStart = text.indexOf(thru, pos);
        pos = thruStart == -1 ? text.length() : (thruStart + thru.length());
    }

    public String nextToTrimmedChar(char c) {
        return nextTo(String.valueOf(c)).trim();
    }

    public char nextChar() {
        return pos < text.length() ? text.charAt(pos++) : '\u0000';
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + pos + StringDecoder.decode(
                new byte[]{}, new byte[]{}) + text;
    }

    public static int hexValue(char c) {
        if (c >= 48 && c <= 57) return c - 48;
        if (c >= 65 && c <= 70) return (c - 65) + 10;
        if (c >= 97 && c <= 102) return (c - 97) + 10;
        return -1;
    }
}

/*
 * Builds JSON text into one StringBuilder while a stack of Scope values records, for each open
 * array or object, whether it is empty, holds items or waits for a key's value. open and close
 * push and pop scopes. key and value first call beforeKey or beforeValue, which write the comma or
 * colon, move the top scope to its next state and throw JSONException for an out-of-order call.
 * JsonArray and JsonObject values write themselves back through this stringer.
 */
package com.syvetor.basis.utils.orderjson;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.JsonArray;
import unnamed.JsonObject;

/**
 * Writes JSON text for the order-keeping JsonObject/JsonArray: object()/array() open a scope,
 * key() names the next value, value() writes one, endObject()/endArray() close the scope.
 */
public class JSONStringer {

    /** Where the writer stands inside the text being built. */
    public enum Scope {
        EMPTY_ARRAY,
        NONEMPTY_ARRAY,
        EMPTY_OBJECT,
        /**
         * A key has been written and its value comes next.
         */
        DANGLING_KEY,
        NONEMPTY_OBJECT,
        /**
         * beforeValue lets a value follow this scope with no separator; the class never pushes it
         * itself, only a caller passing it to open does.
         */
        NULL
    }

    private final StringBuilder out = new StringBuilder();
    private final List<Scope> stack = new ArrayList<>();
    /**
     * Null means compact output: newline writes nothing and the colon has no space after it.
     */
    private final String indent;

    public JSONStringer() {
        indent = null;
    }

    public JSONStringer(int indentSpaces) {
        // A count of 0 gives an empty indent, so newlines are written without spaces; a negative
        // count throws NegativeArraySizeException.
        char[] spaces = new char[indentSpaces];
        Arrays.fill(spaces, ' ');
        indent = new String(spaces);
    }

    public JSONStringer array() throws JSONException {
        return open(Scope.EMPTY_ARRAY, "[");
    }

    public JSONStringer endArray() throws JSONException {
        return close(Scope.EMPTY_ARRAY, Scope.NONEMPTY_ARRAY, "]");
    }

    public JSONStringer object() throws JSONException {
        return open(Scope.EMPTY_OBJECT, "{");
    }

    public JSONStringer endObject() throws JSONException {
        return close(Scope.EMPTY_OBJECT, Scope.NONEMPTY_OBJECT, "}");
    }

    /** Opens a scope: writes the bracket and remembers the empty state. */
    public JSONStringer open(Scope empty, String openBracket) throws JSONException {
        // After a root is closed the stack is empty but out is not, so a second root is refused;
        // after {} a call to array() throws.
        if (stack.isEmpty() && out.length() > 0) {
            throw new JSONException("Nesting problem: multiple top-level roots");
        }
        // Runs before the push, so the comma or colon goes into the parent scope.
        beforeValue();
        stack.add(empty);
        out.append(openBracket);
        return this;
    }

    /** Closes the current scope, which must be the given empty or non-empty one. */
    public JSONStringer close(Scope empty, Scope nonempty, String closeBracket) throws JSONException {
        Scope context = peek();
        if (context != nonempty && context != empty) {
            throw new JSONException("Nesting problem");
        }
        // Popping before newline puts the closing bracket one indent left of the items. An empty
        // scope gets no newline, so {} stays on one line.
        stack.remove(stack.size() - 1);
        if (context == nonempty) {
            newline();
        }
        out.append(closeBracket);
        return this;
    }

    public JSONStringer value(Object value) throws JSONException {
        // Any value, even a JsonObject, needs an open scope first; only open may start a root.
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        // Nested arrays and objects return without beforeValue, leaving separators to whatever
        // their write calls on this stringer.
        if (value instanceof JsonArray) {
            ((JsonArray) value).write(this);
            return this;
        } else if (value instanceof JsonObject) {
            ((JsonObject) value).write(this);
            return this;
        }
        beforeValue();
        // null prints as null and booleans as true or false; JsonObject.NULL prints by its own
        // toString.
        if (value == null || value instanceof Boolean || value == JsonObject.NULL) {
            out.append(value);
        } else if (value instanceof Number) {
            out.append(JsonObject.numberToString((Number) value));
        } else {
            // Anything else, such as characters or enums, is written as the quoted, escaped text
            // of its toString.
            string(value.toString());
        }
        return this;
    }

    public JSONStringer key(String name) throws JSONException {
        if (name == null) {
            throw new JSONException("Names must be non-null");
        }
        beforeKey();
        string(name);
        return this;
    }

    private Scope peek() throws JSONException {
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        return stack.get(stack.size() - 1);
    }

    private void replaceTop(Scope topOfStack) {
        stack.set(stack.size() - 1, topOfStack);
    }

    private void string(String value) {
        out.append('"');
        // Quote, backslash and slash get a backslash, and the five named controls get their short
        // escapes. Other chars up to 0x1F become a u-escape with four lowercase hex digits, so
        // char 1 gives 0001. Everything else, non-ASCII included, is copied as it is.
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                case '/':
                    out.append('\\').append(c);
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                default:
                    if (c <= 0x1F) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                    break;
            }
        }
        out.append('"');
    }

    private void newline() {
        if (indent == null) {
            return;
        }
        out.append("\n");
        // One indent per open scope: inside two open scopes with a 2-space indent, a line starts
        // with 4 spaces.
        for (int i = 0; i < stack.size(); i++) {
            out.append(indent);
        }
    }

    private void beforeKey() throws JSONException {
        Scope context = peek();
        // A comma is written only between keys of the same object. A key outside an object, or
        // straight after another key, throws.
        if (context == Scope.NONEMPTY_OBJECT) {
            out.append(',');
        } else if (context != Scope.EMPTY_OBJECT) {
            throw new JSONException("Nesting problem");
        }
        newline();
        // The object becomes NONEMPTY only once beforeValue writes the colon, so two keys in a row
        // fail.
        replaceTop(Scope.DANGLING_KEY);
    }

    private void beforeValue() throws JSONException {
        // A top-level value needs no separator; open relies on this for the root bracket.
        if (stack.isEmpty()) {
            return;
        }
        Scope context = peek();
        if (context == Scope.EMPTY_ARRAY) {
            replaceTop(Scope.NONEMPTY_ARRAY);
            newline();
        } else if (context == Scope.NONEMPTY_ARRAY) {
            out.append(',');
            newline();
        } else if (context == Scope.DANGLING_KEY) {
            // The colon takes a space only when indenting.
            out.append(indent == null ? ":" : ": ");
            replaceTop(Scope.NONEMPTY_OBJECT);
        } else if (context != Scope.NULL) {
            throw new JSONException("Nesting problem");
        }
    }

    @Override
    public String toString() {
        // Returns null until something is written. Open scopes are not checked, so half-built text
        // is returned as it stands.
        return out.length() == 0 ? null : out.toString();
    }
}

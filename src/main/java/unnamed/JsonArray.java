/*
 * Ordered JSON array that keeps its values in a list in insertion order and writes them through
 * JSONStringer, which toString drives. The collection and array constructors pass each element
 * through JsonObject.wrapObject before storing it. put stores a value as given, while checkedPut
 * first validates numbers with JsonValues.checkDouble. get turns both a null entry and an
 * out-of-range index into a JSONException.
 */
package unnamed;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;

/**
 * The ordered JSON array beside JsonObject: values in insertion order, written through JSONStringer.
 */
public class JsonArray {
    private final List<Object> values;

    public JsonArray() {
        values = new ArrayList<>();
    }

    public JsonArray(Collection<?> copyFrom) {
        this();
        if (copyFrom != null) {
            for (Object value : copyFrom) {
                // A null collection gives an empty array rather than an exception.
                put(JsonObject.wrapObject(value));
            }
        }
    }

    public JsonArray(Object array) throws JSONException {
        // Any array type is accepted, primitive or object, but a non-array such as a List throws
        // JSONException, and a null argument fails at getClass.
        if (!array.getClass().isArray()) {
            throw new JSONException("Not a primitive array: " + array.getClass());
        }
        int length = Array.getLength(array);
        // Presized to the array's length, so an int[3] yields three entries.
        values = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            put(JsonObject.wrapObject(Array.get(array, i)));
        }
    }

    public int length() {
        return values.size();
    }

    public JsonArray put(Object value) {
        values.add(value);
        return this;
    }

    public JsonArray checkedPut(Object value) throws JSONException {
        if (value instanceof Number) {
            // Numbers are checked through their double value, and if checkDouble throws, nothing
            // is added.
            JsonValues.checkDouble(((Number) value).doubleValue());
        }
        return put(value);
    }

    public Object get(int index) throws JSONException {
        try {
            Object value = values.get(index);
            // A stored null is raised as an error rather than returned, so callers get either a
            // value or an exception.
            if (value == null) {
                throw new JSONException("Value at " + index + " is null.");
            }
            return value;
        } catch (IndexOutOfBoundsException e) {
            // For example, index 5 on a three-element array gives "Index 5 out of range [0..3)".
            throw new JSONException("Index " + index + " out of range [0.." + values.size() + ")");
        }
    }

    public void write(JSONStringer stringer) throws JSONException {
        stringer.array();
        for (Object value : values) {
            stringer.value(value);
        }
        stringer.endArray();
    }

    @Override
    public String toString() {
        try {
            JSONStringer stringer = new JSONStringer();
            write(stringer);
            return stringer.toString();
        } catch (JSONException e) {
            // Returns null, not a partial string, when writing fails.
            return null;
        }
    }
}

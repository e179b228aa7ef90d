/*
 * Mutable pair of an int status code and an optional typed value. The fields are public, so
 * callers may use them directly or through the getters and setters, which add only the
 * elapsed-time check.
 */
package unnamed;

public class ValueHolder<T> {
    public int code;
    public T value;

    /**
     * The value starts as null.
     */
    public ValueHolder(int code) {
        this(code, null);
    }

    public ValueHolder(int code, T value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Leaves code at 0 and value at null, the Java field defaults.
     */
    public ValueHolder() {

    }

    public void setValue(T value) {
        long currentTimeMillis = System.currentTimeMillis();
        this.value = value;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274727L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getCode() {
        long currentTimeMillis = System.currentTimeMillis();
        int result = code;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274727L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public T getValue() {
        long currentTimeMillis = System.currentTimeMillis();
        T result = value;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274727L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setCode(int code) {
        long currentTimeMillis = System.currentTimeMillis();
        this.code = code;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274727L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

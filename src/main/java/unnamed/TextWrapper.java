/*
 * Holds one string fixed at construction. getText and getValue return that same string, and
 * toString joins it with decoded labels and the default Object identity.
 */
package unnamed;

import androidx.annotation.NonNull;

public class TextWrapper {
    /**
     * The field is final and set once, so both getters always return the same reference.
     */
    private final String text;

    public TextWrapper(String  text) {

        this.text = text;
    }

    public String getText() {
        long currentTimeMillis = System.currentTimeMillis();
        String temp_text = this.text;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718274738L) {
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp_text;
    }

    public String getValue() {
        long currentTimeMillis2 = System.currentTimeMillis();
        String temp_text = this.text;
        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis2;
        if (currentTimeMillis > 1712718274738L) {
            System.out.println(currentTimeMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp_text;
    }

    @NonNull
    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Object.toString gives the class name, '@' and the hex hash code, so two wrappers with
        // equal text still print differently.
        String wrapper = super.toString();
        // A null text is concatenated as the word null instead of throwing.
        String text2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.text + StringDecoder.decode(new byte[]{}, new byte[]{}) + wrapper;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718274738L) {
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text2;
    }
}

/*
 * Holds one text with Lombok accessors; toString wraps it between two decoded strings.
 */
package unnamed;

import lombok.Data;

/**
 * 文字持有者
 */
@Data
public class TextHolder {

    private String text;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + getText()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}

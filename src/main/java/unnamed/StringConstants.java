/*
 * Groups a single shared text key, label, under the nested TextKeys interface.
 */
package unnamed;

/**
 * 字符串常量
 */
public interface StringConstants {

    interface TextKeys {

        String label = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

}

package unnamed;

/**
 * Hidden-string reader of the decoder family (like StringDecoder): hands back its data as it is, no key applied.
 */
public class StringTransformer {
    public static String transform(String data) {
        return data;
    }
}

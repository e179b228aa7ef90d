/*
 * Groups label and tag constants into nested interfaces; each constant is computed once by
 * StringCipher when its interface initializes.
 */
package unnamed;

public interface StringConstants5 {
    public interface Labels {
        String label = StringCipher.decrypt(new byte[]{}, new byte[]{});

        /**
         * Its own label field hides Labels.label, so the two constants are only told apart by the
         * qualified name.
         */
        public interface AltLabels {
            String label = StringCipher.decrypt(new byte[]{}, new byte[]{});
        }
    }

    public interface Tags {
        String tag = StringCipher.decrypt(new byte[]{}, new byte[]{});

        public interface AltTags {
            String tag = StringCipher.decrypt(new byte[]{}, new byte[]{});
        }
    }
}

/*
 * Holds shared constants: four integer ad type codes and three groups of string keys for actions,
 * reports and labels. Each string key is produced once by StringDecoder.decode from two byte
 * arrays when its nested interface is first initialized. Later reads return the stored result
 * without decoding again. Interface members are implicitly public and static, and interface fields
 * are also final, so every group and value here can be reached as AdStrings.Group.NAME.
 */
package unnamed;

/**
 * 基础常量类
 */
public interface AdStrings {
    /**
     * Integer codes 1 to 4. These are compile-time constants, so javac copies their values into
     * the classes that use them. Changing a value means recompiling those callers, not only this
     * file.
     */
    public interface AdTypes {
        public static final int TYPE_A = 1;
        public static final int TYPE_B = 2;
        public static final int TYPE_C = 3;
        public static final int TYPE_D = 4;
    }

    /**
     * This group is not marked public, yet it is still public because interface members are
     * implicitly so. Its three keys are decoded together when any one of them is first read.
     */
    interface ActionKeys {
        public static final String ACTION_KEY_1
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        public static final String ACTION_KEY_2
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        public static final String ACTION_KEY_3
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    /**
     * Reading any one of these fifteen report keys initializes the whole group and runs all
     * fifteen decode calls once.
     */
    interface ReportKeys {
        public static final String REPORT_KEY_1
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        public static final String REPORT_KEY_2
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        public static final String REPORT_KEY_3
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        public static final String REPORT_KEY_4
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        public static final String REPORT_KEY_5
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        public static final String REPORT_KEY_6
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        public static final String REPORT_KEY_7
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        public static final String REPORT_KEY_8
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        public static final String REPORT_KEY_9
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        public static final String REPORT_KEY_10
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        public static final String REPORT_KEY_11
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        public static final String REPORT_KEY_12
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        public static final String REPORT_KEY_13
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        public static final String REPORT_KEY_14
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        public static final String REPORT_KEY_15
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    /**
     * Unlike AdTypes, these strings are not compile-time constants, so callers read them from this
     * interface at run time instead of holding inlined copies.
     */
    interface LabelKeys {
        public static final String LABEL_KEY_1
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        public static final String LABEL_KEY_2
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        public static final String LABEL_KEY_3
                = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

    }
}

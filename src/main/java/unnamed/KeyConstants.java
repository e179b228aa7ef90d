/*
 * Declares eight implicitly public static final strings. Each is computed once, when the interface
 * is initialized, by passing two byte arrays to ilI1.iIiil1, and classes then read them by name.
 */
package unnamed;

public interface KeyConstants {
    String constKey1 = ilI1.iIiil1(new byte[]{},
            new byte[]{});
    String constKey2 = ilI1.iIiil1(new byte[]{}, new byte[]{});
    String constKey3 = ilI1.iIiil1(new byte[]{}, new byte[]{});
    String constKey4 = ilI1.iIiil1(new byte[]{},
            new byte[]{});
    String constKey5 = ilI1.iIiil1(new byte[]{},
            new byte[]{});
    String constKey6 = ilI1.iIiil1(new byte[]{},
            new byte[]{});
    String constKey7 = ilI1.iIiil1(new byte[]{},
            new byte[]{});
    String constKey8 = ilI1.iIiil1(new byte[]{},
            new byte[]{});
}

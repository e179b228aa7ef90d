/*
 * Orders two doubles so that larger values come first.
 */
package unnamed;

public class DoubleComparator {
    public  int compare2(double x, double y)
    {
        // compare2(3, 1) gives -1 and compare2(1, 3) gives 1; a NaN argument fails both tests and
        // yields 1.
        return (x == y) ? 0 : (x > y) ? -1 : 1;
    }
}

/*
 * Orders AdLoaderEntry objects by their loader's getEcpm() value, highest first; any other
 * argument type fails with ClassCastException at the casts in compare.
 */
package unnamed;

import java.util.Comparator;

/**
 * 按分数从高到低比较两个 AdLoaderEntry 对象的比较器类。
 */
public class ScoreComparator implements Comparator {

    @Override
    public int compare(Object object1, Object object2) {
        long startTime = System.currentTimeMillis();

        AdLoaderEntry entry1 = (AdLoaderEntry) object1;
        AdLoaderEntry entry2 = (AdLoaderEntry) object2;
        int result = this.compareByValue(entry1, entry2);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275054L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public int compareByValue(AdLoaderEntry entry1, AdLoaderEntry entry2) {
        long startTime = System.currentTimeMillis();
        double score1 = entry1.loader.getEcpm();
        // Arguments are swapped to reverse the order: ecpm 5.0 vs 3.0 gives Double.compare(3.0,
        // 5.0) = -1, so the 5.0 entry sorts first. NaN counts as largest and also sorts first.
        int comparisonResult = Double.compare(entry2.loader.getEcpm(), score1);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275054L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return comparisonResult;
    }
}

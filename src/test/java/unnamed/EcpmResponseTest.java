/*
 * Sorts lists of EcpmResponse entries with Collections.sort, which uses each entry type's natural
 * order, and checks the exact order that results.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** eCPM entries sorted: grouped by ad type (or platform and code id), the newest first within a group. */
public class EcpmResponseTest {

    /**
     * Sets only the fields these tests need; the rest keep their defaults.
     */
    private static EcpmResponse.SeriesEcpm series(int adType, long execTime) {
        EcpmResponse.SeriesEcpm entry = new EcpmResponse.SeriesEcpm();
        entry.adType = adType;
        entry.execTime = execTime;
        return entry;
    }

    private static EcpmResponse.AdIdEcpm adId(String platform, String codeId, long execTime) {
        EcpmResponse.AdIdEcpm entry = new EcpmResponse.AdIdEcpm();
        entry.adPlatform = platform;
        entry.codeId = codeId;
        entry.execTime = execTime;
        return entry;
    }

    @Test
    public void seriesAreGroupedByAdTypeNewestFirst() {
        // Traced: b and c share adType 1 and come before a (type 2); within type 1, c (time 9)
        // precedes b (time 5).
        EcpmResponse.SeriesEcpm a = series(2, 1), b = series(1, 5), c = series(1, 9);
        List<EcpmResponse.SeriesEcpm> list = new ArrayList<>(Arrays.asList(a, b, c));
        Collections.sort(list);
        assertEquals(Arrays.asList(c, b, a), list);
    }

    @Test
    public void adIdsAreGroupedByPlatformAndCodeIdNewestFirstAPlatformMissingFirst() {
        // Traced: b has no platform and sorts first; csj comes before gdt; within gdt, code id 1
        // comes before 2; for gdt and 1, e (time 8) precedes d (time 4).
        EcpmResponse.AdIdEcpm a = adId("gdt", "2", 1), b = adId(null, "1", 3), c = adId("csj", "1", 2),
                d = adId("gdt", "1", 4), e = adId("gdt", "1", 8);
        List<EcpmResponse.AdIdEcpm> list = new ArrayList<>(Arrays.asList(a, b, c, d, e));
        Collections.sort(list);
        assertEquals(Arrays.asList(b, c, e, d, a), list);
    }
}

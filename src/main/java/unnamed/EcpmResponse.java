/*
 * Holds a JSON response that fastjson maps into two lists of eCPM records, one keyed by ad type
 * and one by ad platform and code id. Both record types implement the raw Comparable, so each list
 * can be sorted. Each compareTo casts its argument and passes it to a typed comparison method.
 * That method orders by the key fields ascending and, when the keys are equal, by execTime
 * descending, so the latest record comes first. The ecpm string plays no part in the ordering.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class EcpmResponse {

    /**
     * The JSONField names match the JSON keys, and a list stays null when its key is absent from
     * the input.
     */
    @JSONField(name =  "seriesEcpmList")
    public List<SeriesEcpm> seriesEcpmList;

    @JSONField(name =  "adIdEcpmList")
    public List<AdIdEcpm> adIdEcpmList;

    public static class SeriesEcpm implements Comparable {

        @JSONField(name =  "adType")
        public int adType;

        @JSONField(name =  "ecpm")
        public String ecpm;

        @JSONField(name =  "execTime")
        public long execTime;


        /**
         * Because Comparable is raw, an argument that is not a SeriesEcpm throws
         * ClassCastException, and a null argument reaches compareSeries, where reading that.adType
         * throws NullPointerException.
         */
        @Override
        public int compareTo(Object other) {
            long timeMillis = System.currentTimeMillis();
            int compareSeries = compareSeries((SeriesEcpm) other);
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - timeMillis > 1712718275069L) {
                System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return compareSeries;
        }

        public int compareSeries(SeriesEcpm that) {
            long timeMillis = System.currentTimeMillis();
            if (this == that) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - timeMillis > 1712718275069L) {
                    System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return 0;
            } else if (this.adType != that.adType) {
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - timeMillis > 1712718275069L) {
                    System.out.println((currentTimeMillis2 - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return Integer.compare(this.adType, that.adType);
            } else {
                // The arguments are swapped to sort newest first: with this.execTime 200 and
                // that.execTime 100, Long.compare(100, 200) gives -1, so the record with 200 comes
                // first.
                int compare = Long.compare(that.execTime, this.execTime);
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - timeMillis > 1712718275069L) {
                    System.out.println((currentTimeMillis3 - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return compare;
            }
        }
    }


    public static class AdIdEcpm implements Comparable {
        @JSONField(name =  "adPlatform")
        public String adPlatform;

        @JSONField(name =  "codeId")
        public String codeId;

        @JSONField(name =  "ecpm")
        public String ecpm;

        @JSONField(name =  "execTime")
        public long execTime;


        /**
         * The same cast rule as in SeriesEcpm applies: any argument that is not an AdIdEcpm throws
         * ClassCastException.
         */
        @Override
        public int compareTo(Object other) {
            long timeMillis = System.currentTimeMillis();
            int compareAdEntry = compareAdEntry((AdIdEcpm) other);
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - timeMillis > 1712718275069L) {
                System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return compareAdEntry;
        }

        public int compareAdEntry(AdIdEcpm that) {
            long timeMillis = System.currentTimeMillis();
            if (this == that) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - timeMillis > 1712718275069L) {
                    System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return 0;
            } else if (!Objects.equals(this.adPlatform, that.adPlatform)) {
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - timeMillis > 1712718275069L) {
                    System.out.println((currentTimeMillis2 - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return Objects.compare(this.adPlatform, that.adPlatform, Comparator.nullsFirst(Comparator.naturalOrder()));
            } else if (!Objects.equals(this.codeId, that.codeId)) {
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - timeMillis > 1712718275069L) {
                    System.out.println((currentTimeMillis3 - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
                }
                // codeId is compared only after the platforms match, so records group by platform
                // and then by code id, with null code ids first.
                return Objects.compare(this.codeId, that.codeId, Comparator.nullsFirst(Comparator.naturalOrder()));
            } else {
                // Fully equal keys fall back to execTime newest first, as in SeriesEcpm: execTime
                // 50 sorts before execTime 20.
                int compare = Long.compare(that.execTime, this.execTime);
                long currentTimeMillis4 = System.currentTimeMillis();
                if (currentTimeMillis4 - timeMillis > 1712718275069L) {
                    System.out.println((currentTimeMillis4 - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return compare;
            }
        }
    }
}

/*
 * Turns auto-strategy protobuf messages into Catalog objects and renders a Catalog as a summary
 * string. Each strategy config becomes a Section titled by its strategy id and numbered by its ad
 * position type. parseGroups builds the section's groups from the config's tables, and each
 * group's items come from parseItems. parse reads a file response with two lists: inline configs
 * become sections, and address entries become pending sections that carry a URL and no groups.
 * Every method is static and no state is shared between calls.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdAutoStrategyParser {

    /** The auto-strategy answer (AutoStrategyLoader.requestAutoStrategy): one section per strategy, groups included. */
    public static Catalog convertResponse(AdAutoStrategyProto.AdAutoStrategyResponse response) {
        Catalog catalog = new Catalog();
        ArrayList<Catalog.Section> sections = new ArrayList<>();
        // The catalog always gets this list, even when empty. A response with no strategies yields
        // an empty sections list, not null.
        for (AdAutoStrategyFileProto.AdAutoStrategyConfig config : response.getStrategiesList()) {
            Catalog.Section section = new Catalog.Section();
            section.setTitle(config.getAutoStrategyId());
            section.setNumber(config.getAdPositionType());
            // parseGroups returns null for a config with no tables, so a section's groups may be
            // null and readers must check for it.
            section.setGroups(parseGroups(config.getAdAutoStrategyTablesList()));
            sections.add(section);
        }
        catalog.setSections(sections);
        return catalog;
    }

    /** One strategy read from its cached strategy file (StrategyManager.handleStrategy). */
    public static Catalog.Section convertStrategy(AdAutoStrategyProto.AdAutoStrategy strategy) {
        Catalog.Section section = new Catalog.Section();
        section.setTitle(strategy.getAutoStrategyId());
        section.setNumber(strategy.getAdPositionType());
        section.setGroups(parseGroups(strategy.getAdAutoStrategyTablesList()));
        return section;
    }

    /**
     * Builds a section for a strategy known only by its address. Groups are set to null
     * explicitly, and the URL goes into the subtitle, which is the only field here that differs
     * from a config-built section.
     */
    private static Catalog.Section parseAddress(AdAutoStrategyFileProto.AutoStrategyAddress autoStrategyAddress) {
        long currentTimeMillis = System.currentTimeMillis();
        Catalog.Section section = new Catalog.Section();
        section.setTitle(autoStrategyAddress.getAutoStrategyId());
        section.setNumber(autoStrategyAddress.getAdPositionType());
        section.setGroups(null);
        section.setSubtitle(autoStrategyAddress.getUrl());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275072L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return section;
    }

    /**
     * Returns null rather than an empty list when the input is null or empty. Callers of
     * Group.getItems must therefore handle null.
     */
    private static ArrayList<Catalog.Item> parseItems(List<AdAutoStrategyFileProto.AdAutoStrategyItem> list) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<Catalog.Item> arrayList = null;
        if (list != null && list.size() > 0) {
            arrayList = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyItem adAutoStrategyItem : list) {
                Catalog.Item item = new Catalog.Item();
                // ecpmGapHigh maps to position and ecpmGapLow to quantity. The (int) casts narrow
                // the proto values, so a value that does not fit an int is not kept exactly.
                // ordinate maps to rank and probability to weight, unchanged.
                item.setPosition((int) adAutoStrategyItem.getEcpmGapHigh());
                item.setQuantity((int) adAutoStrategyItem.getEcpmGapLow());
                item.setRank(adAutoStrategyItem.getOrdinate());
                item.setWeight(adAutoStrategyItem.getProbability());
                arrayList.add(item);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275072L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    /**
     * Writes five things in this fixed order: the total count, the section count, the section
     * titles, the pending count, and the pending titles. Every literal piece between them comes
     * from a StringDecoder.decode call. Only titles are written; numbers, groups and subtitles are
     * left out.
     */
    public static String serialize(Catalog catalog) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<Catalog.Section> sections = catalog.getSections();
        ArrayList<Catalog.Section> pendingSections = catalog.getPendingSections();
        StringBuilder sb = new StringBuilder();
        // Null lists count as zero, so a Catalog with either list unset still serializes. For
        // example, 2 sections and 3 pending sections write 5, then 2, then 3.
        int size = sections != null ? sections.size() : 0;
        int size2 = pendingSections != null ? pendingSections.size() : 0;
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(size + size2);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(size);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The title block, with its opening and closing pieces, is written only for a non-empty
        // list. An empty list contributes only its count.
        if (size > 0) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Catalog.Section section : sections) {
                sb.append(section.getTitle());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(size2);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // pendingSections is not null here, because size2 > 0 only when the list exists.
        if (size2 > 0) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Iterator<Catalog.Section> it = pendingSections.iterator();
            while (it.hasNext()) {
                sb.append(it.next().getTitle());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String sb2 = sb.toString();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275072L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb2;
    }

    /**
     * Like parseItems, returns null for null or empty input. abscissa maps to level, bidPriceHigh
     * (narrowed to int) to revision, and bidPriceLow (narrowed to int) to index.
     */
    private static ArrayList<Catalog.Group> parseGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> list) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<Catalog.Group> arrayList = null;
        if (list != null && list.size() > 0) {
            arrayList = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyGroup adAutoStrategyGroup : list) {
                Catalog.Group group = new Catalog.Group();
                group.setLevel(adAutoStrategyGroup.getAbscissa());
                group.setRevision((int) adAutoStrategyGroup.getBidPriceHigh());
                group.setIndex((int) adAutoStrategyGroup.getBidPriceLow());
                group.setItems(parseItems(adAutoStrategyGroup.getAutoStrategyDetailsList()));
                // The platforms list is handed straight to setTags with no conversion.
                group.setTags(adAutoStrategyGroup.getAdPlatformsList());
                arrayList.add(group);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275072L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    /**
     * Protobuf list getters return an empty list rather than null, so in practice both sections
     * and pendingSections are set, possibly empty. This differs from a bare Catalog, where
     * serialize would see null.
     */
    public static Catalog parse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse adAutoStrategyFileResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        Catalog catalog = new Catalog();
        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> flashList = adAutoStrategyFileResponse.getFlashList();
        if (flashList != null) {
            ArrayList<Catalog.Section> arrayList = new ArrayList<>();
            catalog.setSections(arrayList);
            // Builds each section the same way as convertResponse and convertStrategy. A change to
            // the field mapping must be made in all three places.
            for (AdAutoStrategyFileProto.AdAutoStrategyConfig adAutoStrategyConfig : flashList) {
                Catalog.Section section = new Catalog.Section();
                section.setTitle(adAutoStrategyConfig.getAutoStrategyId());
                section.setNumber(adAutoStrategyConfig.getAdPositionType());
                section.setGroups(parseGroups(adAutoStrategyConfig.getAdAutoStrategyTablesList()));
                arrayList.add(section);
            }
        }
        List<AdAutoStrategyFileProto.AutoStrategyAddress> addrList = adAutoStrategyFileResponse.getAddrList();
        if (addrList != null) {
            ArrayList<Catalog.Section> arrayList2 = new ArrayList<>();
            catalog.setPendingSections(arrayList2);
            // Address entries keep their list order, and each one goes through parseAddress, so
            // pending sections always have null groups.
            for (AdAutoStrategyFileProto.AutoStrategyAddress autoStrategyAddress : addrList) {
                arrayList2.add(parseAddress(autoStrategyAddress));
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275072L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return catalog;
    }
}

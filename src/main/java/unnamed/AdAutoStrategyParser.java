package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdAutoStrategyParser {

    private static Catalog.Section parseAddress(AdAutoStrategyFileProto.AutoStrategyAddress autoStrategyAddress) {
        long currentTimeMillis = System.currentTimeMillis();
        Catalog.Section section = new Catalog.Section();
        section.setAutoStrategyId(autoStrategyAddress.getAutoStrategyId());
        section.setAdPositionType(autoStrategyAddress.getAdPositionType());
        section.setGroups(null);
        section.setUrl(autoStrategyAddress.getUrl());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275072L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return section;
    }

    private static ArrayList<Catalog.Item> parseItems(List<AdAutoStrategyFileProto.AdAutoStrategyItem> list) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<Catalog.Item> arrayList = null;
        if (list != null && list.size() > 0) {
            arrayList = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyItem adAutoStrategyItem : list) {
                Catalog.Item item = new Catalog.Item();
                item.setEcpmGapHigh((int) adAutoStrategyItem.getEcpmGapHigh());
                item.setEcpmGapLow((int) adAutoStrategyItem.getEcpmGapLow());
                item.setOrdinate(adAutoStrategyItem.getOrdinate());
                item.setProbability(adAutoStrategyItem.getProbability());
                arrayList.add(item);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275072L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    public static String serialize(Catalog catalog) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<Catalog.Section> sections = catalog.getSections();
        ArrayList<Catalog.Section> pendingSections = catalog.getPendingSections();
        StringBuilder sb = new StringBuilder();
        int size = sections != null ? sections.size() : 0;
        int size2 = pendingSections != null ? pendingSections.size() : 0;
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(size + size2);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(size);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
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

    private static ArrayList<Catalog.Group> parseGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> list) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<Catalog.Group> arrayList = null;
        if (list != null && list.size() > 0) {
            arrayList = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyGroup adAutoStrategyGroup : list) {
                Catalog.Group group = new Catalog.Group();
                group.setAbscissa(adAutoStrategyGroup.getAbscissa());
                group.setBidPriceHigh((int) adAutoStrategyGroup.getBidPriceHigh());
                group.setBidPriceLow((int) adAutoStrategyGroup.getBidPriceLow());
                group.setItems(parseItems(adAutoStrategyGroup.getAutoStrategyDetailsList()));
                group.setAdPlatforms(adAutoStrategyGroup.getAdPlatformsList_2());
                arrayList.add(group);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275072L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    public static Catalog parse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse adAutoStrategyFileResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        Catalog catalog = new Catalog();
        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> flashList = adAutoStrategyFileResponse.getFlashList();
        if (flashList != null) {
            ArrayList<Catalog.Section> arrayList = new ArrayList<>();
            catalog.setSections(arrayList);
            for (AdAutoStrategyFileProto.AdAutoStrategyConfig adAutoStrategyConfig : flashList) {
                Catalog.Section section = new Catalog.Section();
                section.setAutoStrategyId(adAutoStrategyConfig.getAutoStrategyId());
                section.setAdPositionType(adAutoStrategyConfig.getAdPositionType());
                section.setGroups(parseGroups(adAutoStrategyConfig.getAdAutoStrategyTablesList()));
                arrayList.add(section);
            }
        }
        List<AdAutoStrategyFileProto.AutoStrategyAddress> addrList = adAutoStrategyFileResponse.getAddrList();
        if (addrList != null) {
            ArrayList<Catalog.Section> arrayList2 = new ArrayList<>();
            catalog.setPendingSections(arrayList2);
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

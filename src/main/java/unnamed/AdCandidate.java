package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/** One ad item of a position on its way to loading: the item, its loader once made, and its rank and level. */
public class AdCandidate {
    public PositionConfigBean.PositionConfigItem item;
    public AdLoader loader;
    public int rank;
    public int level;
    /** The scheduler has started this candidate's load. */
    public final AtomicBoolean started = new AtomicBoolean(false);
    public boolean isBidding;
    /** The price bucket and catalog entry the bid results matched for the item (TimedPlatformLoader). */
    public ConfigResolver.MatchResult match;
    public Catalog.Item catalogItem;
}

package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** The load state of a chain: its primary loader and the secondary (next) loader behind it. */
public class AdLoaderPair {
    public AdLoader primary;
    public AdLoader secondary;
}

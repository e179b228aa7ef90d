package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Runs the per-ad modules: initAll once, loadAds for each ad. */
public interface AdLoadStage {
    void loadAds(AdLoader adLoader);

    void initAll();
}

package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

/** Makes the candidate list (items with their loaders) of a position for the scheduler of its chain. */
public interface AdListProcessor {
    void requestAds(AdCallback<List<AdCandidate>> callback);

    void setPositionConfig(PositionConfigBean positionConfig);

    void setLogTags(String tag, String prefix);

    List<AdCandidate> getAdItems();

    List<AdCandidate> sortAds(List<AdCandidate> adList, java.util.Comparator<AdCandidate> rule);

    List<AdCandidate> filterAds(List<AdCandidate> items);

    List<AdCandidate> assignRanks(List<AdCandidate> adList);
}

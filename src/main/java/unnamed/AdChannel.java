package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** One ad source's load channel in the scheduler: at most maxSize loaders of the source load at once. */
public interface AdChannel {
    int size();

    /** Takes a slot for the loader and starts it; false when the channel is full. */
    boolean add(AdLoader adLoader);

    /** Frees the loader's slot. */
    void remove(AdLoader adLoader, boolean removeFromDB);

    void setMaxSize(int maxSize);

    String getChannelName();
}

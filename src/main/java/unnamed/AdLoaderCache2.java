/*
 * Declares String-keyed AdLoader operations on top of AdController: fetching one or several
 * loaders with an optional fallback and a flag, storing, replacing, removing, peeking, counting
 * and checking readiness.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderCache2 extends AdController {
    /**
     * Interface fields are implicitly public static final, so this value is decoded once, when the
     * interface is initialized.
     */
    String lookupKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    AdLoader[] getLoaders(String parameter, @Nullable AdLoader parameter2, boolean parameter3);

    AdLoader getLoaderOrDefault(String parameter, @Nullable AdLoader parameter2, boolean parameter3);

    void putLoader(String parameter, AdLoader parameter2);

    boolean isLoaderReady(String parameter, boolean parameter2);

    AdLoader getLoader(String parameter);

    int getLoaderCount(String parameter, boolean parameter2);

    AdLoader peekLoader(String parameter);

    void removeLoader(String parameter);
    void replaceLoader(String parameter,AdLoader parameter2);
}

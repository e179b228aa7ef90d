/*
 * Wraps the inherited loader pool of LoaderCache2 behind the AdLoaderPool interface, storing and
 * handing out AdLoader instances grouped by string key. Every method taking a key reaches the
 * superclass with the same decoded prefix in front, so callers use plain keys while stored keys
 * are prefixed. Retrieval methods differ mainly in the AdConfig they build for takeLoader or
 * takeTwoLoaders. When onSetEmptied gets a positive number, it asks AdPositionLoader4 to load an
 * ad for it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * <p>Description: AdLoader缓存池</p>
 */
public final class
LoaderCache extends LoaderCache2 implements
        AdLoaderPool {
    /**
     * The no-argument form extends the inherited logTag2 with a decoded suffix; the String form
     * passes its argument to the superclass and leaves logTag2 as the superclass set it.
     */
    public LoaderCache() {
        logTag2 = logTag2 + StringDecoder.decode(new byte[]
                        {},
                new byte[]{}
        );
    }

    /**
     * Delegates to pollMatchingLoader with the prefixed key, passing a2 and a3 through unchanged.
     */
    @Override
    public AdLoader getAdLoader(String a, String a2, int a3) {
        long b = System.currentTimeMillis();
        AdLoader a4 = pollMatchingLoader(
                StringDecoder.decode(new byte[]{}, new byte[]{})+a, a2, a3
        );
        long c = System.currentTimeMillis() - b;
        if (c > 1712718275230L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a4;
    }

    public LoaderCache(
            String a
    ) {
        super(
                a
        );
    }

    /**
     * Builds a listing for one key: a decoded header, then, only when the key has a set,
     * separators around the prefixed key and each loader's name followed by a separator. An
     * unknown key yields the header alone.
     */
    public String describeKey(String a) {
        long b = System.currentTimeMillis();
        String normalizedKey = StringDecoder.decode(new byte[]{}, new byte[]{})+a;
        StringBuilder c = new StringBuilder(
                StringDecoder.decode(new byte[]
                        {},
                    new byte[]{}
                )
        );
        // loaderSets is the inherited map; get returns null when no set exists for this prefixed
        // key.
        ConcurrentSkipListSet<AdLoaderEntry> entries = loaderSets.get(
                normalizedKey
        );
        if(null!=entries){
            c.append(
                    StringDecoder.decode(new byte[]
                            {},
                        new byte[]{}
                    )
            );
            c.append(
                    normalizedKey
            );
            c.append(
                    StringDecoder.decode(new byte[]
                            {},
                        new byte[]{}
                    )
            );
            // ConcurrentSkipListSet iteration follows the set's sort order and is weakly
            // consistent, so loaders added or removed meanwhile may or may not appear, but no
            // ConcurrentModificationException is thrown.
            for (AdLoaderEntry entry : entries) {
                c.append(
                        entry.loader.getLoaderName()
                );
                c.append(
                        StringDecoder.decode(new byte[]
                                {},
                            new byte[]{}
                        )
                );
            }
        }
        String value = c.toString();
        long d = System.currentTimeMillis() - b;
        if (d > 1712718275230L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Drops whatever is stored under the prefixed key via clearKey.
     */
    @Override
    public void remove(String a) {
        long b = System.currentTimeMillis();
        String normalizedKey = StringDecoder.decode(new byte[]{}, new byte[]{})+a;
        clearKey(
                normalizedKey
        );
        long c = System.currentTimeMillis() - b;
        if (c > 1712718275230L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the raw key to setLoader, which applies the prefix itself, so it is added once.
     */
    @Override
    public void putLoader(String a, AdLoader a2) {
        long b = System.currentTimeMillis();
        setLoader(
                a, a2
        );
        long c = System.currentTimeMillis() - b;
        if (c > 1712718275230L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void addLoadersFrom(String a, AdController a2) {
        long b = System.currentTimeMillis();
        String normalizedKey = StringDecoder.decode(new byte[]{}, new byte[]{})+a;
        // The source controller is asked with the raw key, while the bulk insert goes under the
        // prefixed key.
        putLoaders(
                normalizedKey,
                a2.getLoaderEntries(
                        a
                )
        );
        long c = System.currentTimeMillis() - b;
        if (c > 1712718275230L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks takeTwoLoaders with a config that closes on click and shows on load, with null tag and
     * ad unit id; a2 may be null and a3 sets debug mode.
     */
    @Override
    public AdLoader[] getLoaders(
            String a,
            @Nullable AdLoader a2,
            boolean a3
    ) {
        long b = System.currentTimeMillis();
        AdLoader[] a4 = takeTwoLoaders(
                AdConfig.AdConfigBuilder.create(
                                StringDecoder.decode(new byte[]{}, new byte[]{})+a
                        )
                        .setCloseOnClick(
                                true
                        )
                        .setTag(
                                null
                        )
                        .setAdUnitId(
                                null
                        )
                        .setAdLoader(
                                a2
                        )
                        .setDebugMode(
                                a3
                        )
                        .setShowOnLoad(
                                true
                        )
                        .build()
        );
        long c = System.currentTimeMillis() - b;
        if (c > 1712718275230L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a4;
    }

    /**
     * Counts under the prefixed key; a2 reaches countLoaders unchanged.
     */
    @Override
    public int getLoaderCount(String a, boolean a2) {
        long b = System.currentTimeMillis();
        int a3 = countLoaders(
                StringDecoder.decode(new byte[]{}, new byte[]{})+a, a2
        );
        long c = System.currentTimeMillis() - b;
        if (c > 1712718275230L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a3;
    }

    /**
     * Delegates to the superclass removeLoader with the prefixed key and a2; nothing is inserted
     * in this method.
     */
    @Override
    public void addLoader(String a, AdLoader a2) {
        long b = System.currentTimeMillis();
        removeLoader(
                StringDecoder.decode(new byte[]{}, new byte[]{})+a, a2
        );
        long c = System.currentTimeMillis() - b;
        if (c > 1712718275230L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * a2 must be non-null, since setCached is called on it before addLoader2 stores it under the
     * prefixed key.
     */
    @Override
    public void setLoader(String a, AdLoader a2) {
        long b = System.currentTimeMillis();
        a2.setCached(true);
        addLoader2(
                StringDecoder.decode(new byte[]{}, new byte[]{})+a, a2
        );
        long c = System.currentTimeMillis() - b;
        if (c > 1712718275230L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Same as obtainLoader(a, null, false, a2): close on click, null ad loader, debug off, and a2
     * chooses show-on-load.
     */
    @Override
    public AdLoader getLoader(String a, boolean a2) {
        long b = System.currentTimeMillis();
        AdLoader a3 = takeLoader(
                AdConfig.AdConfigBuilder.create(
                                StringDecoder.decode(new byte[]{}, new byte[]{})+a
                        )
                        .setCloseOnClick(
                                true
                        )
                        .setAdLoader(
                                null
                        )
                        .setDebugMode(
                                false
                        )
                        .setShowOnLoad(
                                a2
                        )
                        .build()
        );
        long c = System.currentTimeMillis() - b;
        if (c > 1712718275230L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a3;
    }
    /**
     * With a String and a boolean this call resolves to the inherited two-argument getLoaders, not
     * the three-argument method above.
     */
    @Override
    public Set<AdLoaderEntry> getLoaderSet(String a, boolean a2) {
        long b = System.currentTimeMillis();
        Set<AdLoaderEntry> a3 = getLoaders(
                StringDecoder.decode(new byte[]{}, new byte[]{})+a, a2
        );
        long c = System.currentTimeMillis() - b;
        if (c > 1712718275230L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a3;
    }

    /**
     * Unlike the other takeLoader callers, this sets closeOnClick to false and never sets
     * show-on-load, so the builder's default applies.
     */
    @Override
    public AdLoader pollLoader(
            String a
    ) {
        long b = System.currentTimeMillis();
        AdLoader a2 = takeLoader(
                AdConfig.AdConfigBuilder.create(
                                StringDecoder.decode(new byte[]{}, new byte[]{})+a
                        )
                        .setCloseOnClick(
                                false
                        )
                        .setAdLoader(
                                null
                        )
                        .setDebugMode(
                                false
                        )
                        .build()
        );
        long c = System.currentTimeMillis() - b;
        if (c > 1712718275230L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a2;
    }

    /**
     * Only positive numbers do anything: the number is logged, then passed as a decimal string
     * with an empty second argument to requestAdLoad. For example, 7 leads to requestAdLoad("7",
     * ""); zero or negative values are ignored.
     */
    @Override
    public void onSetEmptied(int priceToPriceKey) {
        long b = System.currentTimeMillis();

        if(priceToPriceKey>0){
            LogUtils.debugChunked(
                    logTag2,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )+priceToPriceKey+
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            )
            );
            AdPositionLoader4.getInstance().requestAdLoad(
                    String.valueOf(priceToPriceKey),
                    ""
            );
        }
        long c = System.currentTimeMillis() - b;
        if (c > 1712718275230L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Returns every set the superclass holds; no key or prefix is involved.
     */
    @Override
    public Collection<? extends SortedSet<AdLoaderEntry>> getLoaderSets() {
        long b = System.currentTimeMillis();
        Collection<? extends SortedSet<AdLoaderEntry>> a3 = getAllLoaderSets(
        );
        long c = System.currentTimeMillis() - b;
        if (c > 1712718275230L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a3;
    }

    /**
     * Delegates to getLoaderSnapshot for the prefixed key.
     */
    @Override
    public Set<AdLoaderEntry> getLoaderEntries(String a) {
        long b = System.currentTimeMillis();
        Set<AdLoaderEntry> a3 = getLoaderSnapshot(
                StringDecoder.decode(new byte[]{}, new byte[]{})+a
        );
        long c = System.currentTimeMillis() - b;
        if (c > 1712718275230L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a3;
    }

    /**
     * The most general takeLoader form: a2, which may be null, fills the config's ad loader, a3
     * the debug mode and a4 show-on-load, with close-on-click always on.
     */
    @Override
    public AdLoader obtainLoader(
            String a,
            @Nullable AdLoader a2,
            boolean a3,
            boolean a4
    ) {
        long b = System.currentTimeMillis();
        AdLoader a5 = takeLoader(
                AdConfig.AdConfigBuilder.create(
                                StringDecoder.decode(new byte[]{}, new byte[]{})+a
                        )
                        .setCloseOnClick(
                                true
                        )
                        .setAdLoader(
                                a2
                        )
                        .setDebugMode(
                                a3
                        )
                        .setShowOnLoad(
                                a4
                        ).build()
        );
        long c = System.currentTimeMillis() - b;
        if (c > 1712718275230L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a5;
    }

    /**
     * Delegates to hasLoaderAnyMode with the prefixed key.
     */
    @Override
    public boolean hasLoader(String a) {
        long b = System.currentTimeMillis();
        boolean a2 = hasLoaderAnyMode(
                StringDecoder.decode(new byte[]{}, new byte[]{})+a
        );
        long c = System.currentTimeMillis() - b;
        if (c > 1712718275230L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a2;
    }
}

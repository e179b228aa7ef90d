/*
 * Turns a platform identifier into objects built by reflection from that platform's registered
 * configuration. findProvider looks the identifier up in AdPlatformManager and instantiates the
 * configured platformClass as a provider. loadAd goes the other way: it takes the identifier from
 * the provider's getMessage(), looks the configuration up again, instantiates adapterClass as an
 * AdLoaderFactory3, and hands every argument to its createLoader. Failed lookups or instantiations
 * give null, not an exception. Each method prints its elapsed milliseconds only when they exceed
 * the fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory5 {
    /**
     * newInstance needs an accessible no-argument constructor. The catch turns every failure into
     * null: a null class (NullPointerException), a constructor that throws, or a class that is not
     * an AdLoaderFactory3 (ClassCastException).
     */
    private static AdLoaderFactory3 createInstance(Class<?> loaderClz) {
        long startTime = System.currentTimeMillis();
        AdLoaderFactory3 result = null;
        try {
            result = (AdLoaderFactory3) loaderClz.newInstance();
        } catch (Exception ignored) {
            result = null;
        }
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718275191L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    private static AbstractToast createProvider(Class<?> providerClz) {
        long startTime = System.currentTimeMillis();
        AbstractToast provider = null;
        try {
            // A null class is checked here, so no exception is raised for it. A class of the wrong
            // type still fails the cast and falls into the empty catch, leaving provider null.
            provider = providerClz != null ? (AbstractToast) providerClz.newInstance() : null;
        } catch (Exception ignored) {
        }
        // Logs only on success, using the new provider's getMessage() and its string form.
        if (provider != null) {
            LogUtils.info(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + provider.getMessage() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + provider);
        }
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718275191L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return provider;
    }

    /**
     * Returns null when there is no config for the provider's identifier or its adapter cannot be
     * built. A new factory is created on each call; nothing is cached.
     */
    public static AdLoader loadAd(Context context, AbstractToast provider,
                                  PositionConfigBean.PositionConfigItem platformInfo,
                                  AdListener2 listener,
                                  ViewConfig viewConfig, String scene) {
        long startTime = System.currentTimeMillis();
        AdLoader result = null;
        String tag = StringDecoder.decode(new byte[]{},
                new byte[]{}) +
                scene + StringDecoder.decode(new byte[]{},
                new byte[]{});
        // A null provider still goes through the lookup, with an empty identifier, so that case
        // falls through to the warning below.
        String id = provider != null ? provider.getMessage() : "";
        AdConfig2 config = AdPlatformManager.getConfig(id);
        AdLoaderFactory3 adLoaderFactory = config != null ? createInstance(config.adapterClass) : null;
        if (adLoaderFactory != null) {
            result = adLoaderFactory.createLoader(context, provider, platformInfo, listener, viewConfig, scene);
            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1712718275191L) {
                System.out.println(consumeTime
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }
        // Reached only when no factory was built. The warning names the identifier that failed,
        // and the method then returns null.
        LogUtils.warn(tag,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + id +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718275191L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Returns a new provider on each call, or null when the identifier has no config or its
     * platformClass cannot be instantiated.
     */
    public static AbstractToast findProvider(String identify) {
        long startTime = System.currentTimeMillis();
        AdConfig2 config = AdPlatformManager.getConfig(identify);
        AbstractToast result = null;
        if (config != null) {
            result = createProvider(config.platformClass);
        }
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1712718275191L) {
            System.out.println(consumeTime
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}

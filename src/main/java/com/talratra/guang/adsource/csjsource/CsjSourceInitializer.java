/*
 * Registers an ad source that pairs AdSdkManager with DefaultAdLoaderFactory when the
 * androidx.startup library creates this initializer. create calls initialize, which builds the
 * AdConfig2 inline and passes it to AdPlatformManager.putConfig before returning true. No other
 * initializer is declared as a dependency, and the Context is ignored.
 */
package com.talratra.guang.adsource.csjsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdConfig2;
import unnamed.AdPlatformManager;
import unnamed.AdSdkManager;
import unnamed.DefaultAdLoaderFactory;
import unnamed.StringDecoder;

public class CsjSourceInitializer implements Initializer {

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // This initialize takes no Context, so create drops the one it receives; the result is
        // always true.
        Boolean obj = initialize();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275547L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long startTime = System.currentTimeMillis();
        // Empty, so this initializer needs no ordering against other initializers.
        List<Class<? extends Initializer<?>>> list = Collections.emptyList();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275547L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @NonNull
    public Boolean initialize() {
        long startTime = System.currentTimeMillis();
        // putConfig runs only after every field below has been set, so the manager receives a
        // fully filled config.
        AdConfig2 info = new AdConfig2();
        info.sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        info.platformClass = AdSdkManager.class;
        info.adapterClass = DefaultAdLoaderFactory.class;
        info.sourceId = 30001;
        info.description = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdPlatformManager.putConfig(info);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275547L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

}

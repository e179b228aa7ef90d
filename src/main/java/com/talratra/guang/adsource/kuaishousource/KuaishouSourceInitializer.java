/*
 * Registers an ad source pairing KsAdProvider with DefaultAdLoaderFactory2 under source id 30002
 * when androidx.startup creates this initializer. create delegates to initialize. initialize takes
 * the AdConfig2 built by newAdSourceInfo and gives it to AdPlatformManager.putConfig, then answers
 * true. With an empty dependencies list it needs no other initializer first, and the Context is
 * not read.
 */
package com.talratra.guang.adsource.kuaishousource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdConfig2;
import unnamed.AdPlatformManager;
import unnamed.DefaultAdLoaderFactory2;
import unnamed.KsAdProvider;
import unnamed.StringDecoder;

public class KuaishouSourceInitializer implements Initializer {

    /**
     * 根据当前 Initializer 的依赖关系动态创建
     *
     * @return 对应的实例
     */
    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // initialize only ever returns true, so this result carries no failure information; errors
        // from putConfig propagate as exceptions.
        Boolean ret = initialize(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * 获取当前 Initializer 依赖的其它 Initializer.
     */
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long startTime = System.currentTimeMillis();
        // Returning no dependencies lets the startup library create this initializer
        // independently.
        List<Class<? extends Initializer<?>>> list = Collections.emptyList();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @NonNull
    public Boolean initialize(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // Each call builds its own AdConfig2, so repeated initialize calls register repeated
        // configs.
        AdConfig2 sourceInfo = newAdSourceInfo();
        AdPlatformManager.putConfig(sourceInfo);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Fills a fresh AdConfig2 without registering it: the text fields are decoded with
     * StringDecoder, and the two class fields name the provider and loader factory types.
     */
    private AdConfig2 newAdSourceInfo() {
        long startTime = System.currentTimeMillis();
        AdConfig2 info = new AdConfig2();
        info.sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        info.platformClass = KsAdProvider.class;
        info.adapterClass = DefaultAdLoaderFactory2.class;
        info.sourceId = 30002;
        info.description = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }
}

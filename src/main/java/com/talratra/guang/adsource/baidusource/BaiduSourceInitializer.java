/*
 * Registers one ad source with AdPlatformManager at app startup through the androidx.startup
 * Initializer contract. The startup library calls create, which hands off to initialize.
 * initialize gets a new AdConfig2 from buildSourceInfo, passes it to AdPlatformManager.putConfig
 * and reports true. dependencies returns an empty list, so this initializer does not wait on any
 * other. The Context passed to create is never used by the registration itself.
 */
package com.talratra.guang.adsource.baidusource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdConfig2;
import unnamed.AdPlatformManager;
import unnamed.BaiduAdAdapter;
import unnamed.MobadsInitializer;
import unnamed.StringDecoder;

public class BaiduSourceInitializer implements Initializer {

    /**
     * 根据当前 Initializer 的依赖关系动态创建
     *
     * @return 对应的实例
     */
    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // initialize has no path that returns anything but true, so create always yields
        // Boolean.TRUE; an exception from putConfig would leave create instead.
        Boolean obj = initialize(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * 获取当前 Initializer 依赖的其它 Initializer.
     */
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long startTime = System.currentTimeMillis();
        // An empty list means no other Initializer has to be created before this one.
        List<Class<? extends Initializer<?>>> list = Collections.emptyList();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @NonNull
    public Boolean initialize(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // The config is built fresh on each call, so calling initialize twice hands two separate
        // AdConfig2 objects to putConfig.
        AdPlatformManager.putConfig(buildSourceInfo());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Pairs the platform class MobadsInitializer with the adapter class BaiduAdAdapter under
     * source id 30001. It stores Class objects, not instances, and registers nothing itself.
     */
    private AdConfig2 buildSourceInfo() {
        long startTime = System.currentTimeMillis();
        AdConfig2 info = new AdConfig2();
        info.sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        info.platformClass = MobadsInitializer.class;
        info.adapterClass = BaiduAdAdapter.class;
        info.sourceId = 30001;
        info.description = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }
}

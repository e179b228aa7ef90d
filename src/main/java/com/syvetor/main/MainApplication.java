package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$Answer;
import com.alibaba.android.arouter.routes.ARouter$$Group$$main_business;
import com.blankj.utilcode.util.Utils;

import unnamed.AdRequest3;
import unnamed.AppBootstrap;
import unnamed.AppContextHolder;
import unnamed.ChannelManager;
import unnamed.ClassPairRegistrar;
import unnamed.ClassPairRegistrar2;
import unnamed.SettingsConstants;

/** The app's start: sets the first commit's classes going, in the order the start path needs. */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setApplication(this);
        // utilcode initialises itself through a content provider of its own, which this manifest does not declare
        Utils.init(this);
        ARouter.init(this);
        // arouter-compiler's route groups (stand-ins in stubs/): ARouter cannot scan for them outside an APK
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$main_business());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$Answer());
        ClassPairRegistrar.registerAll();
        ClassPairRegistrar2.registerAllPairs();
        AppBootstrap.getInstance().init();
        AdRequest3 request = new AdRequest3();
        request.productId = SettingsConstants.settingProductId;
        request.userChannel = ChannelManager.getChannel(this);
        request.mainActivityClass = MainActivity.class;
        AppBootstrap.getInstance().start(request);
    }
}

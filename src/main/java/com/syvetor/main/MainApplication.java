package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

import unnamed.AppContextHolder;
import unnamed.MmkvManager;

/** The app's start: sets the first commit's classes going, in the order the start path needs. */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setApplication(this);
        // utilcode initialises itself through a content provider of its own, which this manifest does not declare
        Utils.init(this);
        MmkvManager.getInstance().init();
        ARouter.init(this);
    }
}

package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.AppContextHolder;

/** The app's start: sets the first commit's classes going, in the order the start path needs. */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setApplication(this);
        ARouter.init(this);
    }
}

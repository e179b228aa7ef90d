package com.syvetor.basis.bean;

/** The first splash's timeout (seconds) for one user group, from the splash timeout config. */
public class FirstSplashTimeoutBean {
    public Integer userGroup;
    public Integer timeout;
}

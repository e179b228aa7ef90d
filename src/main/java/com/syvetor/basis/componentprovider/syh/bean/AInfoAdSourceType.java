package com.syvetor.basis.componentprovider.syh.bean;

/** The kind of ad an ad info describes. */
public enum AInfoAdSourceType {
    REWARD_VIDEO,
    FULL_VIDEO,
    FEED,
    INTERACTION,
    SPLASH,
    BANNER,
    NOTIFICATION,
    OTHER,
    ERROR
}

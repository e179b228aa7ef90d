/*
 * Ad formats as plain constants, with no data or behaviour attached.
 */
package com.talratra.guang.adcore.global;

public enum AdSourceType {
    SPLASH, REWARD_VIDEO, FULL_VIDEO, FEED, INTERACTION, BANNER, OTHER, NOTIFICATION, ERROR
}

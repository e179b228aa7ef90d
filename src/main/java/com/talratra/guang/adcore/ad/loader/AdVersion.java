package com.talratra.guang.adcore.ad.loader;

/** The ad platforms and the lowest source version code (AdConfig2.sourceId) each must declare. */
public enum AdVersion {
    BAIDU, CSJ, CSJMediation, GDT, KuaiShou, MOBVISTA, Sigmob, Vloveplay, MUSTANG, TopOn, Bingomobi, OPPO, VIVO, TANX, ZJ;

    public static final int MIN_TARGET_CODE = 30001;

    public int getTargetCode() {
        return MIN_TARGET_CODE;
    }

    public String getTargetName() {
        return name();
    }
}

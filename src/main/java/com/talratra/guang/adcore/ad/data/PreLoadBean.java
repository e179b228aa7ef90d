package com.talratra.guang.adcore.ad.data;

import java.util.List;

/** The positions the server wants preloaded, and how many load at once. */
public class PreLoadBean {
    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    /** One position to preload. */
    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}

package com.talratra.guang.adcore.ad.loader.config;

/** Maps a product id to its ad position id. */
public class AdProdID2PosAdIDBean {
    public String id;
    public String productID;
    public String positionId;
}

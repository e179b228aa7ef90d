package com.syvetor.basis.componentprovider.syh.bean;

/** The kind of ad an ad info describes, with the type code handed to the quiz page. */
public enum AInfoAdSourceType {
    REWARD_VIDEO(1),
    FULL_VIDEO(2),
    FEED(3),
    INTERACTION(4),
    SPLASH(5),
    BANNER(6),
    NOTIFICATION(7),
    OTHER(8),
    ERROR(9);

    private final int type;

    AInfoAdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

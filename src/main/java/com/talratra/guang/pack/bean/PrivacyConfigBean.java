package com.talratra.guang.pack.bean;

/** One entry of the bundled privacy list: the category id it answers to, the category shown, and its text. */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}

package com.syvetor.answer.bean;

import androidx.annotation.Keep;

/** Texts and progress time of the holder shown above the in-page ad (showSplashInnerA). */
@Keep
public class ShowSplashInnerABean {
    public String title;
    public String desc;
    public long progressTimeMillis;
}

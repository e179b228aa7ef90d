package com.syvetor.answer.bean;

import androidx.annotation.Keep;

/** An area of the quiz view, in dp, where the page (not the video view) takes the touches. */
@Keep
public class DisableTouchAreaBean {
    public int x;
    public int y;
    public int w;
    public int h;
}

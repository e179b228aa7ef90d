package com.talratra.guang.pack.view.banner_render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** How a render view fits a video (0 ratio only, 1 ratio with a blurred background). */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoMode {
}

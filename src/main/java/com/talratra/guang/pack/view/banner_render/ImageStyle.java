package com.talratra.guang.pack.view.banner_render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** How a render view shows the ad image (0 default, 1 fitted into the view's own ratio). */
@Retention(RetentionPolicy.SOURCE)
public @interface ImageStyle {
}

package com.syvetor.answer;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: the quiz widgets read their colours from hidden strings, which decode to "" here, and
 * Color.parseColor("") throws. This shadow gives grey for "" and parses "#RRGGBB"/"#AARRGGBB" as Color does.
 */
@Implements(Color.class)
public class ShadowHiddenColor {
    @Implementation
    public static int parseColor(String colorString) {
        if (colorString.isEmpty()) {
            return Color.GRAY;
        }
        if (colorString.charAt(0) != '#' || (colorString.length() != 7 && colorString.length() != 9)) {
            throw new IllegalArgumentException("Unknown color");
        }
        long color = Long.parseLong(colorString.substring(1), 16);
        if (colorString.length() == 7) {
            color |= 0xFF000000L;
        }
        return (int) color;
    }
}

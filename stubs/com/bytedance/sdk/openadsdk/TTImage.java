// Stand-in for a CSJ (Pangle) SDK ad image (not the real SDK).
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String url;

    TTImage(String url) { this.url = url; }

    public String getImageUrl() { return url; }
}

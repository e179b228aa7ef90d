// Stand-in for a Kuaishou SDK ad image (not the real SDK).
package com.kwad.sdk.api;

public class KsImage {
    private final String url;

    KsImage(String url) { this.url = url; }

    public String getImageUrl() { return url; }
}

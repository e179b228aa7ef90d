// Stand-in for the Kuaishou SDK ad request (not the real SDK): position id, count, width, bid response.
package com.kwad.sdk.api;

import java.util.Map;

/**
 * Of the builder's settings, reward callback extra data is the one ignored in this stub.
 */
public class KsScene {
    final long posId;
    final int adNum;
    final int width;
    final String bidResponse;

    KsScene(Builder b) {
        posId = b.posId;
        adNum = b.adNum;
        width = b.width;
        bidResponse = b.bidResponse;
    }

    public static class Builder {
        final long posId;
        int adNum = 1;
        int width;
        String bidResponse;

        public Builder(long posId) { this.posId = posId; }
        public Builder adNum(int n) { this.adNum = n; return this; }
        public Builder width(int w) { this.width = w; return this; }
        public Builder rewardCallbackExtraData(Map<String, String> data) { return this; }
        public Builder setBidResponse(String response) { this.bidResponse = response; return this; }
        public KsScene build() { return new KsScene(this); }
    }
}

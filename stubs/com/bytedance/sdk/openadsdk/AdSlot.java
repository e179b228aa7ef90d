// Stand-in for the CSJ (Pangle) SDK ad request (not the real SDK): code id, sizes, count, bid answer.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    int imageWidth;
    int imageHeight;
    float expressWidth;
    float expressHeight;
    int adCount = 1;
    String bidAdm;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String id) { slot.codeId = id; return this; }
        public Builder setImageAcceptedSize(int w, int h) { slot.imageWidth = w; slot.imageHeight = h; return this; }
        public Builder setExpressViewAcceptedSize(float w, float h) { slot.expressWidth = w; slot.expressHeight = h; return this; }
        /**
         * This and the other setters that return at once drop their value, while the real builder
         * keeps it in the slot.
         */
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setAdCount(int count) { slot.adCount = count; return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setNativeAdType(int type) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setMediaExtra(String extra) { return this; }
        public Builder supportRenderControl() { return this; }
        public Builder withBid(String adm) { slot.bidAdm = adm; return this; }
        public Builder setPrimeRit(String rit) { return this; }
        public Builder setAdloadSeq(String seq) { return this; }
        public AdSlot build() { return slot; }
    }
}

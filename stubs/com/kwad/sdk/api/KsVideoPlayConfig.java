// Stand-in for the Kuaishou SDK video play settings (not the real SDK).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    boolean soundEnable = true;
    boolean landscape;

    public void setVideoSoundEnable(boolean enable) {
        this.soundEnable = enable;
    }

    public static class Builder {
        private boolean landscape;

        public Builder showLandscape(boolean landscape) { this.landscape = landscape; return this; }

        public KsVideoPlayConfig build() {
            KsVideoPlayConfig c = new KsVideoPlayConfig();
            c.landscape = landscape;
            return c;
        }
    }
}

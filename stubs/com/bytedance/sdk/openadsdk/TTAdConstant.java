// Stand-in for the CSJ (Pangle) SDK constants (not the real SDK).
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}

// Stand-in for the GDT (Tencent) bidding notice interface (not the real SDK).
package com.qq.e.comm.pi;

public interface IBidding {
    void sendWinNotification(int price);
    void sendLossNotification(int price, int reason, String winner);
}

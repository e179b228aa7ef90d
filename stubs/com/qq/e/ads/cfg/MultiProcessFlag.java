// Stand-in for the GDT (Tencent) SDK multi-process switch (not the real SDK).
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    static boolean multiProcess;

    public static void setMultiProcess(boolean on) { multiProcess = on; }
}

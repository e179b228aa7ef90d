// Stand-in for the GDT (Tencent) template ad's data (not the real SDK).
package com.qq.e.comm.pi;

import java.util.Map;

public interface AdData {
    int getECPM();
    String getECPMLevel();
    Map<String, Object> getExtraInfo();
}

// Stand-in for the TongDun risk SDK's black-box callback.
package cn.tongdun.mobrisk;

public interface TDRiskCallback {
    void onEvent(String blackBox);
}

// Stand-in for the Baidu ad SDK's feed ad class (not the real SDK).
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse extends NativeResponse {
    XAdNativeResponse(String adId, RequestParameters params) {
        super(adId, params);
    }

    public void preloadVideoMaterial() { }
}

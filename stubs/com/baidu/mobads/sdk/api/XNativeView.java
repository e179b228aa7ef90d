// Stand-in for the Baidu ad SDK video view (not the real SDK): a plain frame.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    private NativeResponse item;

    public XNativeView(Context context) { super(context); }

    public void setShowProgress(boolean show) { }
    public void setProgressBarColor(int color) { }
    public void setProgressBackgroundColor(int color) { }
    public void setProgressHeightInDp(int dp) { }
    public void setNativeItem(NativeResponse item) { this.item = item; }
    public void render() { }
}

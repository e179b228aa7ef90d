// Stand-in for the Baidu ad SDK banner view (not the real SDK): a plain frame.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) { super(context); }
}

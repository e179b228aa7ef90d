package com.syvetor.basis.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A tip line shown over an ad in its container (AdController2.showWithTip); tapping it calls the listener. */
public class AdTipView extends TextView {
    public AdTipView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void show(ViewGroup container, String tip, View.OnClickListener listener) {
        setText(tip);
        setOnClickListener(listener);
        setVisibility(container == null ? GONE : VISIBLE);
    }

    /** Puts the tip at the top of the container, over the ad. */
    public void attachTo(ViewGroup container) {
        if (container == null || getParent() == container) {
            return;
        }
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }
}

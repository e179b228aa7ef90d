/*
 * Reuses the shared web view fragment for a screen reached through an ARouter path, supplying its
 * own layout and giving a video-specific web view a reference back to this fragment.
 */
package com.syvetor.answer.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.syvetor.answer.R;
import com.syvetor.answer.bean.VideoInitBean;
import com.syvetor.answer.web.VideoQuanWebView;
import com.syvetor.web.CommonWebViewFragment;

import unnamed.StringDecoder;

@Route(path = "/Answer/AnswerMainFragment")
public class VideoWebViewFragment extends CommonWebViewFragment {
    /**
     * Parses the text that StringDecoder produces from the two byte arrays as fastjson into a
     * VideoInitBean.
     */
    private VideoInitBean getVideoInitBean() {
        VideoInitBean bean = JSON.parseObject(StringDecoder.decode(new byte[]{}, new byte[]{}), VideoInitBean.class);
        return bean;
    }

    @Override
    public void initWebView(@NonNull  View view) {
        // Runs the base setup before the check below reads mQuanWebView.
        super.initWebView(view);
        // Only a VideoQuanWebView receives this fragment as its host; any other web view type is
        // left as it is.
        if(mQuanWebView instanceof VideoQuanWebView){
            ((VideoQuanWebView) mQuanWebView).setHostFragment(this);
        }
    }

    @Override
    public int layoutResID() {
        // Names the video-specific layout resource for this fragment.
        return R.layout.web_video_fragment_webview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}

/*
 * Interface through which the page's bridge drives the quiz container. The bridge feeds it video
 * init data, touch-blocking areas, playback, mute and touch flags, and web callbacks. It also
 * reads back the areas, the container size and the answer view, and release ends it.
 */
package unnamed;

import android.view.ViewGroup;

import com.syvetor.answer.bean.AnswerWebCallbackBean;
import com.syvetor.answer.bean.DisableTouchAreaBean;
import com.syvetor.answer.bean.VideoInitBean;

import java.util.List;

/** The quiz web container as the page's bridge (VideoWebInterface) drives it. */
public interface AnswerContainer {
    void loadVideoInit(VideoInitBean bean);

    void setInitBean(VideoInitBean bean);

    void setDisableTouchAreas(List<DisableTouchAreaBean> areas);

    void setPlayingFlag(Boolean playing);

    void setVideoMuted(boolean muted);

    void setTouchEnabledFlag(Boolean enabled);

    void release();

    void dispatchCallback(AnswerWebCallbackBean bean);

    List<DisableTouchAreaBean> getDisableTouchAreas();

    String getContainerSize();

    ViewGroup getAnswerView();
}

/*
 * Load-more footer that supplies its layout and the ids of its loading, failed and finished views.
 * It also lets callers replace the text of the no-more-data and failure labels. The setters only
 * store text, and convert applies it each time the footer is bound.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;

public class SimpleLoadMoreView extends BaseLoadMoreView {
    private String noMoreDataText;
    private String failPromptText;

    @Override
    public int getLayoutId() {
        return com.syvetor.syhsdk.R.layout.syh_content_cpu_view_simple_load_more2;
    }

    @Override
    public void setNoMoreDataText(String text) {
        this.noMoreDataText = text;
    }

    @Override
    public void setFailPromptText(String text) {
        this.failPromptText = text;
    }

    @Override
    public int getLoadingViewId() {
        return com.syvetor.syhsdk.R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return com.syvetor.syhsdk.R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return com.syvetor.syhsdk.R.id.load_more_load_end_view;
    }

    /**
     * A null or empty text leaves that label as the layout defines it. The failure text gets a
     * fixed suffix appended. The base binding runs after both labels are set.
     */
    @Override
    public void convert(BaseViewHolder holder) {
        if (!TextUtils.isEmpty(noMoreDataText)) {
            holder.setText(com.syvetor.syhsdk.R.id.tv_no_more_data, noMoreDataText);
        }
        if (!TextUtils.isEmpty(failPromptText)){
            holder.setText(com.syvetor.syhsdk.R.id.tv_fail_prompt,failPromptText+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        super.convert(holder);
    }
}

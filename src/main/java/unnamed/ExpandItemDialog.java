package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.ExpandItem;

import java.util.List;

/**
 * 展开项对话框
 */
public class ExpandItemDialog extends Dialog {

    private ItemSelectListener listener;

    /**
     * 构造函数
     *
     * @param context 上下文对象
     * @param title 对话框标题
     * @param items 展开项列表
     */
    public ExpandItemDialog(Context context, String title, List<ExpandItem> items) {
        super(context);
    }

    /**
     * 设置项选择监听器
     *
     * @param listener 项选择监听器
     */
    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 项选择监听器接口
     */
    public interface ItemSelectListener {
        /**
         * 选项选择回调
         *
         * @param item 用户选择的展开项
         */
        void onItemSelected(ExpandItem item);
    }
}

package footer;

import android.view.View;

/**
 * 控制页脚的接口
 * <p/>
 */
public interface FooterController {

    /**
     * 为列表控件添加页脚View
     */
    boolean attachFooter(View contentView, LoadMoreFooter.LoadMoreFooterView loadMoreFooterView, View.OnClickListener errorListener);

    /**
     * 设置自动加载的任务
     *
     * @param contentView  列表控件
     * @param autoLoadTask 自动加载的任务实现类
     */
    void setAutoLoadTask(View contentView, LoadTask autoLoadTask);

    /**
     * 重置页脚状态
     */
    void reset();

    void release();

}

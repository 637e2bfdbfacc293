/*
 * Refresh listener whose constructor ignores the given loader and whose onRefresh does nothing.
 */
package footer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新监听，刷新时不做处理
 * <p/>
 */
public class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshHandler(PageLoader loader) {
    }

    @Override
    public void onRefresh() {
    }

}

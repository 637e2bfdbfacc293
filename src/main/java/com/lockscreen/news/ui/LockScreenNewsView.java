package com.lockscreen.news.ui;

import java.util.ArrayList;

/**
 * 锁屏新闻列表的视图接口，由 NewsNavigator 回调。
 */
public interface LockScreenNewsView {

    /**
     * @param refresh  为 true 时替换整个列表
     * @param loadMore 为 true 时（refresh 为 false）把新闻放在列表顶部，否则追加到末尾
     */
    void showNews(ArrayList news, boolean refresh, boolean loadMore);

    /**
     * Both flags match the request that failed, so the view can tell a first load from a next
     * page.
     */
    void showLoadFailed(boolean refresh, boolean loadMore);
}

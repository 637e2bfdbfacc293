/*
 * Stores the launching intent's config and identifiers in AppConfig, then lets NewsNavigator load
 * news and report back through LockScreenNewsView. Each batch is merged into items, the list
 * backing the adapter, and PageLoader learns the outcome so its footer changes state. The footer's
 * task calls navigator.refreshNews(false) for every further page.
 */
package com.lockscreen.news.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sdxcfds.hxypin.R;

import app.feed.model.LockScreenConfig;
import app.feed.model.News;
import app.news.feed.DownloadManagerHelper;
import app.news.feed.NewsNavigator;
import app.news.feed.util.ValueUtils;
import footer.LoadTask;
import footer.PageLoader;
import lockscreen.AppConfig;

import java.util.ArrayList;

/**
 * 锁屏新闻列表：读取 AppConfig.launch 传入的配置，列出新闻与广告，经页脚加载下一页。
 */
public class LockScreenNewsActivity extends Activity implements LockScreenNewsView {

    /**
     * Backs the adapter directly, so change it only on the main thread and follow each change with
     * notifyDataSetChanged.
     */
    public final ArrayList<News> items = new ArrayList<>();
    public ArrayAdapter<News> adapter;
    public NewsNavigator navigator;
    public PageLoader pageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen_news);

        // Null when the intent lacks the extra; it is still stored, and the float icon below
        // checks for it.
        final LockScreenConfig config = (LockScreenConfig) getIntent().getSerializableExtra("lockscreen_config");
        AppConfig.getInstance().setLockScreenConfig(config);
        AppConfig.getInstance().setImei(getIntent().getStringExtra("ime"));
        AppConfig.getInstance().setAppKey(getIntent().getStringExtra("app_key"));

        navigator = new NewsNavigator(this, this);

        ListView listView = findViewById(R.id.news_list);
        // Every further page asks for refresh=false; PageLoader runs this task from the footer.
        pageLoader = new PageLoader(listView, new LoadTask() {
            @Override
            public void run() {
                navigator.refreshNews(false);
            }
        });
        // ArrayAdapter first fills text1 from toString, then both lines are overwritten with the
        // title and source.
        adapter = new ArrayAdapter<News>(this, android.R.layout.simple_list_item_2, android.R.id.text1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                News news = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(news.getTitle());
                ((TextView) view.findViewById(android.R.id.text2)).setText(news.getSource());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 页脚的 item 为 null，openNews 会忽略
                navigator.openNews((News) parent.getItemAtPosition(position));
            }
        });

        // The icon is shown only for a non-empty float-icon URL; otherwise the layout's own
        // visibility stays.
        if (config != null && !ValueUtils.isEmpty(config.getFloatIconOpenUrl())) {
            View floatIcon = findViewById(R.id.float_icon);
            floatIcon.setVisibility(View.VISIBLE);
            floatIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigator.openUrl(config.getFloatIconOpenUrl());
                }
            });
        }

        // The first request uses refresh true, so its result replaces the list.
        navigator.refreshNews(true);
    }

    @Override
    public void showNews(ArrayList news, boolean refresh, boolean loadMore) {
        // With items [A,B] and news [C]: refresh gives [C], loadMore gives [C,A,B], and neither
        // gives [A,B,C].
        if (refresh) {
            items.clear();
            items.addAll(news);
        } else if (loadMore) {
            items.addAll(0, news);
        } else {
            items.addAll(news);
        }
        adapter.notifyDataSetChanged();
        // 只有追加的下一页为空时才没有更多
        pageLoader.loadFinished(refresh || loadMore || !news.isEmpty());
    }

    @Override
    public void showLoadFailed(boolean refresh, boolean loadMore) {
        // 页脚显示加载失败，点击重试
        pageLoader.loadFailed(null);
    }

    @Override
    protected void onDestroy() {
        // Releases this activity's registration with the shared download helper before the
        // activity goes away.
        DownloadManagerHelper.getInstance().unregister(this);
        super.onDestroy();
    }
}

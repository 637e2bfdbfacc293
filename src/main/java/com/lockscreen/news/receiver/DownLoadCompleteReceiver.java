/*
 * Forwards each download-complete broadcast's download id to the DownloadManagerHelper singleton
 * and ignores any other action.
 */
package com.lockscreen.news.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.news.feed.DownloadManagerHelper;

/**
 * 系统下载完成广播，交给 {@link DownloadManagerHelper} 上报（由 DownloadManagerHelper 动态注册）。
 */
public class DownLoadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // -1 is passed on when the broadcast carries no id extra.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManagerHelper.getInstance().onDownloadComplete(context, id);
        }
    }
}

/*
 * Starts APK downloads through the system DownloadManager for ad clicks and reports their start
 * and completion. downloadFile registers one completion receiver on first use, enqueues the
 * request and maps the returned id to its ad. onDownloadComplete looks the id up, reports
 * completion and drops the entry. unregister clears the receiver so the next download registers
 * one again.
 */
package app.news.feed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.lockscreen.news.receiver.DownLoadCompleteReceiver;
import com.sh.sdk.shareinstall.business.c.q;

import app.news.feed.api.AdApi;
import app.feed.model.Ads;
import app.news.feed.util.LogUtil;
import app.news.feed.util.ValueUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统下载助手（单例）：
 * <ul>
 *     <li>记录每个下载任务对应的 {@link Ads} 信息；</li>
 *     <li>下载完成调用 {@link AdApi#reportDownloadComplete(Context, Ads)}。</li>
 * </ul>
 */
public class DownloadManagerHelper {

    public static DownloadManagerHelper instance;

    public DownLoadCompleteReceiver receiver;

    /**
     * Maps a download id to its ad; an entry lives from a successful enqueue until
     * onDownloadComplete sees that id.
     */
    public Map<Long, Ads> adsById = new HashMap<>();

    public static DownloadManagerHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadManagerHelper.class) {
                if (instance == null) {
                    instance = new DownloadManagerHelper();
                }
            }
        }
        return instance;
    }

    public final void unregister(Context context) {
        // The context should be the one that registered the receiver, since Android throws when
        // unregistering a receiver that context never registered.
        if (!ValueUtils.isEmpty(context) && !ValueUtils.isEmpty(receiver)) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public final void downloadFile(final Context context, String url, final Ads ads) {
        LogUtil.log("downLoadFile>>" + url);
        if (ValueUtils.isEmpty(url) || ValueUtils.isEmpty(ads)) {
            return;
        }
        // Registered before enqueueing so the completion broadcast has a listener; a non-null
        // receiver is reused by every later download.
        if (receiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            receiver = new DownLoadCompleteReceiver();
            context.registerReceiver(receiver, filter);
        }

        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.allowScanningByMediaScanner();
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
            request.setVisibleInDownloadsUi(true);
            request.setAllowedOverRoaming(false);
            // The file goes to the app's external Downloads folder, named by the current time in
            // milliseconds plus .apk, over mobile or Wi-Fi but not roaming, with a notification
            // only on completion.
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, System.currentTimeMillis() + ".apk");
            long downloadId = downloadManager.enqueue(request);
            adsById.put(downloadId, ads);
            AdApi.reportDownloadStart(context, ads);
            Toast.makeText(context, "正在下载", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            q.a(e.getMessage());
        }
    }

    public final void onDownloadComplete(Context context, long downloadId) {
        // Ids never recorded are ignored, and removing the entry means a repeated id reports
        // completion only once.
        if (adsById.containsKey(downloadId)) {
            Ads ads = adsById.get(downloadId);
            if (ads != null) {
                AdApi.reportDownloadComplete(context, ads);
            }
            adsById.remove(downloadId);
        }
    }
}

/*
 * Tracks feed paging between refreshes in a shared singleton. saveRefreshState records the latest
 * start and new keys in memory and in SharedPrefs. restoreRefreshState reloads them only while the
 * last full refresh is younger than the configured interval, and otherwise calls reset. Only the
 * keys, the page-refresh number and the full-refresh time are persisted, while pageCount and
 * refreshCount live in memory only.
 */
package app.feed.model;

import android.content.Context;
import lockscreen.AppConfig;
import app.feed.core.util.SharedPrefs;

public class RefreshState {
    public String newKey, startKey;
    public int pageCount = 0, refreshPageNum = -1, refreshCount = 1;
    public boolean needsFullRefresh = true;

    public static RefreshState getInstance() {
        return SingletonHolder.getInstance();
    }

    public String getNewKey() {
        return newKey;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public int getRefreshPageNum() {
        return refreshPageNum;
    }

    public boolean needsFullRefresh() {
        return needsFullRefresh;
    }

    public String getStartKey() {
        return startKey;
    }

    public final void reset() {

        pageCount = 0;
        refreshPageNum = -1;
        refreshCount = 1;
        needsFullRefresh = true;
        startKey = "";
        newKey = "";
    }

    /**
     * fullRefresh takes precedence over pgRefresh, and with neither only refreshCount grows. For
     * example, refreshPageNum -1 and a page refresh leave -2 in memory and in prefs.
     */
    public void saveRefreshState(Context context, String startKey, String newKey, boolean fullRefresh, boolean pgRefresh) {
        this.startKey = startKey;
        this.newKey = newKey;

        SharedPrefs.putString(context, "key_last_start_key", startKey);
        SharedPrefs.putString(context, "key_last_new_key", newKey);
        if (fullRefresh) {
            needsFullRefresh = false;
            SharedPrefs.putLong(context, "key_last_full_refresh_time", System.currentTimeMillis());
            return;
        }

        if (pgRefresh) {
            --refreshPageNum;
            SharedPrefs.putInt(context, "key_last_refresh_pgnum", refreshPageNum);
            return;
        }

        refreshCount ++;
    }

    public void restoreRefreshState(Context context) {
        long lastRefreshTime = SharedPrefs.getLong(context, "key_last_full_refresh_time", 0L);
        LockScreenConfig config = AppConfig.getInstance().getLockScreenConfig();
        // The default is 5400 s, or 5,400,000 ms. The config value is used only when it is above
        // 0.
        long refreshInterval = 5400 * 1000L;
        if (config != null && config.getRefreshIntervalMs() > 0) {
            refreshInterval = config.getRefreshIntervalMs();
        }

        // abs makes a clock set backwards count as elapsed time. A never-saved time of 0 gives
        // span = now, which forces a reset.
        long span = Math.abs(System.currentTimeMillis() - lastRefreshTime);

        if (span >= refreshInterval) {
            reset();
            return;
        }

        // refreshCount and pageCount keep their in-memory values.
        needsFullRefresh = false;
        startKey = SharedPrefs.getString(context, "key_last_start_key", "");
        newKey = SharedPrefs.getString(context, "key_last_new_key", "");
        refreshPageNum = SharedPrefs.getInt(context, "key_last_refresh_pgnum", -1);

    }

    public static class SingletonHolder {
        public static RefreshState instance = new RefreshState();

        public static RefreshState getInstance() {
            return instance;
        }
    }
}

/*
 * Holds a process-wide configuration (device id, lock screen config, app key) and opens the lock
 * screen news activity when conditions allow. launch closes any open detail activity. It then
 * returns silently on a null context, when there is no connected network, or when the config's
 * time windows do not cover the current time. Otherwise it starts the activity with the given
 * values as extras. resolveImei returns the stored id or reads the device id, falling back to
 * DeviceIdHelper when the read value is too short or one repeated character.
 */
package lockscreen;

import app.feed.model.LockScreenConfig;
import app.news.lockscreen.util.DeviceIdHelper;
import app.news.feed.util.ValueUtils;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lockscreen.news.ui.LockScreenNewsActivity;
import com.lockscreen.news.ui.LockScreenNewsDetailActivity;
import com.sh.sdk.shareinstall.business.log.Logger;

import java.util.List;

/**
 * @Desc 锁屏新闻后台配置信息
 */

public class AppConfig {

    /**
     * Set through setImei and read only by resolveImei; launch takes its id as a parameter
     * instead.
     */
    public String imei;
    /**
     * Stored by setLockScreenConfig and returned by getLockScreenConfig; launch uses its own
     * config parameter, not this field.
     */
    public LockScreenConfig lockScreenConfig;
    public String appKey;

    /**
     * 启动锁屏
     *
     * @param context          上下文
     * @param lockScreenConfig 配置信息
     * @param imei             设备识别码
     * @param appKey           业务key
     */
    public void launch(Context context, LockScreenConfig lockScreenConfig, String imei, String appKey) {
        // Runs before the context and network checks, so an open detail activity is finished even
        // when launch then returns without starting anything.
        if (LockScreenNewsDetailActivity.getInstance() != null) {
            LockScreenNewsDetailActivity.finishInstance();
        }

        if (ValueUtils.isNull(context)) {
            return;
        }

        boolean hasNetwork = false;

        // A missing ConnectivityManager leaves hasNetwork false, which ends launch at the next
        // check.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            hasNetwork = info != null && info.isConnected();
        }

        if (!hasNetwork) {
            return;
        }

        // A null config or one without task times also counts as out of schedule, so nothing is
        // launched without a config.
        if (isNotInSchedule(lockScreenConfig)) {
            return;
        }

        Intent intent = new Intent(context, LockScreenNewsActivity.class);

        // Each extra is added only when present, so the receiving activity must cope with any of
        // these keys being absent.
        if (lockScreenConfig != null) {
            intent.putExtra("lockscreen_config", lockScreenConfig);
        }

        if (!TextUtils.isEmpty(imei)) {
            intent.putExtra("ime", imei);
        }

        if (!TextUtils.isEmpty(appKey)) {
            intent.putExtra("app_key", appKey);
        }
        // Needed because the context need not be an Activity, and starting an activity from such a
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            // The activity is started by sending a PendingIntent; if that intent was cancelled,
            // the failure is only logged and launch returns normally.
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE).send();
        } catch (PendingIntent.CanceledException e) {
            Logger.log(e.getMessage());
        }
    }

    public static AppConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which happens on the first getInstance
         * call.
         */
        public static AppConfig INSTANCE = new AppConfig();

        public static AppConfig getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    //设置IMEI
    public AppConfig setImei(String imei) {
        // Returns this so setAppKey can be chained after it.
        this.imei = imei;
        return this;
    }

    //设置锁屏配置信息
    public void setLockScreenConfig(LockScreenConfig lockScreenConfig) {
        this.lockScreenConfig = lockScreenConfig;
    }

    public LockScreenConfig getLockScreenConfig() {
        return lockScreenConfig;
    }

    public String getAppKey() {
        return appKey;
    }

    public AppConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    /**
     * 取得IMEI
     */
    public String resolveImei(Context context) {

        // Stays empty when no id is stored and the context is null, so that case returns an empty
        // string.
        String tempIMEI = "";

        //如果输入的ime为空,则尝试去取
        if (ValueUtils.isEmpty(imei)) {
            if (!ValueUtils.isNull(context)) {
                if (ValueUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (!ValueUtils.isNull(tm)) {
                        try {
                            //noinspection MissingPermission
                            tempIMEI = tm.getDeviceId();
                        } catch (SecurityException e) {
                            // Android 10+ refuses the device id to normal apps; the fallback below is used.
                        }
                    }
                }
                // 长度不少于3且不是同一字符重复组成的才视为有效IMEI
                boolean valid = false;
                // A missing permission or a refused device id leaves this empty, so the
                // DeviceIdHelper fallback is used.
                // For example, "000000000000000" has 14 equal neighbours out of length 15, so it
                // is rejected. "12" is also rejected because it is too short.
                if (!TextUtils.isEmpty(tempIMEI) && tempIMEI.length() >= 3) {
                    int sameCount = 0;
                    for (int i = 0; i < tempIMEI.length() - 1; i++) {
                        if (tempIMEI.charAt(i) == tempIMEI.charAt(i + 1)) {
                            sameCount++;
                        }
                    }
                    // sameCount reaches length minus one only when every character equals its
                    // neighbour; "1122" has 2 of 3 and stays valid.
                    valid = sameCount != tempIMEI.length() - 1;
                }
                if (!valid) {
                    tempIMEI = DeviceIdHelper.getDeviceId(context);
                }
            }
        }else{
            // A stored id is returned as given, without the length or repetition check.
            tempIMEI = imei;
        }

        return tempIMEI;

    }

    /**
     * 判断是否处于执行任务时间范围内
     *
     * @return true 排除在外
     */
    public final boolean isNotInSchedule(LockScreenConfig config) {
        // Returns true, meaning out of schedule, for a missing config or an empty time list.
        if (ValueUtils.isNull(config)) {
            return true;
        }
        List<String> taskTimes = config.getTaskTime();
        if (ValueUtils.isEmptyList(taskTimes)) {
            return true;
        }
        boolean inTheTime = false;
        // taskTimes holds start/end pairs; the gap between one end and the next start is not a window.
        for (int i = 0; i < taskTimes.size(); i += 2) {
            // Skips a trailing start that has no end: with five entries, index 4 is ignored and
            // only the pairs (0,1) and (2,3) are checked.
            if (i != taskTimes.size() - 1) {
                long start = ValueUtils.parseLong(taskTimes.get(i), 0L);
                long end = ValueUtils.parseLong(taskTimes.get(i + 1), 0L);
                // Times are compared in seconds since the epoch; for the pair 100 and 200, a
                // current value of 150 is inside, since the start is inclusive and the end
                // exclusive.
                long current = System.currentTimeMillis() / 1000;
                if (start <= current && current < end) {
                    inTheTime = true;
                }
            }
        }
        // The loop keeps checking after a match, and any matching window makes the result false.
        return !inTheTime;
    }

}

/*
 * Holds lock screen settings as public fields: identifiers, device and region strings, floating
 * icon links, a task time list and a refresh interval in milliseconds. Because it implements
 * Serializable, instances can pass through Java serialization. RefreshState reads
 * getRefreshIntervalMs to decide how long saved paging keys stay valid.
 */
package app.feed.model;

import java.io.Serializable;
import java.util.List;

public class LockScreenConfig  implements Serializable {
    public String id;
    public String appKey;
    public String imei;
    public String floatIconUrl;
    public String floatIconOpenUrl;
    public String region;
    /**
     * lockNum is kept as text, not as a number.
     */
    public String lockNum;
    public List<String> taskTime;
    /**
     * No setter exists, so this stays 0 unless assigned directly. RefreshState treats 0 or less as
     * unset and falls back to 5,400,000 ms.
     */
    public long refreshIntervalMs;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getFloatIconUrl() {
        return floatIconUrl;
    }

    public void setFloatIconUrl(String floatIconUrl) {
        this.floatIconUrl = floatIconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLockNum(String lockNum) {
        this.lockNum = lockNum;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public String toString() {
        // refreshIntervalMs is left out of this text.
        return "LockScreenConfig{" +
                "id='" + id + '\'' +
                ", appKey='" + appKey + '\'' +
                ", imei='" + imei + '\'' +
                ", floatIconUrl='" + floatIconUrl + '\'' +
                ", floatIconOpenUrl='" + floatIconOpenUrl + '\'' +
                ", taskTime=" + taskTime +
                ", region='" + region + '\'' +
                ", lockNum='" + lockNum + '\'' +
                '}';
    }

    public void setTaskTime(List<String> taskTime) {
        this.taskTime = taskTime;
    }

    public void setFloatIconOpenUrl(String floatIconOpenUrl) {
        this.floatIconOpenUrl = floatIconOpenUrl;
    }

    public long getRefreshIntervalMs() {
        return refreshIntervalMs;
    }

    public List<String> getTaskTime() {
        return taskTime;
    }

    public String getFloatIconOpenUrl() {
        return floatIconOpenUrl;
    }
}

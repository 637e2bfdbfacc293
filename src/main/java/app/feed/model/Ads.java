/*
 * Holds one ad record for the feed as plain public fields: text such as title, source and rating,
 * link strings, several lists of report strings keyed by event, image material as Pic entries and
 * video material as EventSink objects. Every setter stores its argument directly and every getter
 * hands back the stored value, so no field is checked, defaulted or copied. A News item points to
 * one of these through its ads field. position and pageIndex record where the ad sits in a paged
 * list, and toString gives a one-line text dump.
 */
package app.feed.model;

import java.util.List;

/**
 * 广告
 */
public class Ads {
    /**
     * Each report list below holds strings for one event. A list is null until set, and getters
     * return the same list object, so a caller that adds to it changes this ad.
     */
    public List<String> clickReport;
    public String comments;
    public String deepLink;
    public String downLink;
    public List<String> endDownReport;
    public List<String> inViewReport;
    public List<String> finishReport;
    public String iconUrl;
    /**
     * imageMaterial holds Pic entries with size and source, while videoMaterial holds EventSink
     * objects instead of strings or pictures.
     */
    public List<Pic> imageMaterial;
    public String landingLink;
    /**
     * mStyle and mType are free strings; nothing here checks them against a fixed set of values.
     */
    public String mStyle;
    public String mType;
    public String rating;
    public List<String> showReport;
    public String source;
    public List<String> startDownReport;
    public String subTitle;
    public String title;
    public List<EventSink> videoMaterial;
    /**
     * The position in the news list where the ad was put in; stays 0 unless set.
     */
    public int position;
    /**
     * The page index of the list page that holds the ad; stays 0 unless set.
     */
    public int pageIndex;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<String> getClickReport() {
        return clickReport;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getDownLink() {
        return downLink;
    }

    public List<String> getEndDownReport() {
        return endDownReport;
    }

    public List<String> getInViewReport() {
        return inViewReport;
    }

    public List<Pic> getImageMaterial() {
        return imageMaterial;
    }

    public String getLandingLink() {
        return landingLink;
    }

    public int getPosition() {
        return position;
    }

    /**
     * comments, iconUrl, rating and subTitle have setters but no getters, so other code reads them
     * through the public fields.
     */
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setMStyle(String mStyle) {
        this.mStyle = mStyle;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }

    public List<String> getShowReport() {
        return showReport;
    }

    public List<String> getStartDownReport() {
        return startDownReport;
    }

    public List<EventSink> getVideoMaterial() {
        return videoMaterial;
    }

    public String getTitle() {
        return title;
    }

    public String getMStyle() {
        return mStyle;
    }

    public String getMType() {
        return mType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setClickReport(List<String> clickReport) {
        this.clickReport = clickReport;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setDownLink(String downLink) {
        this.downLink = downLink;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setInViewReport(List<String> inViewReport) {
        this.inViewReport = inViewReport;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setVideoMaterial(List<EventSink> videoMaterial) {
        this.videoMaterial = videoMaterial;
    }

    public String getSource() {
        return source;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setEndDownReport(List<String> endDownReport) {
        this.endDownReport = endDownReport;
    }

    public void setFinishReport(List<String> finishReport) {
        this.finishReport = finishReport;
    }

    public void setImageMaterial(List<Pic> imageMaterial) {
        this.imageMaterial = imageMaterial;
    }

    public void setShowReport(List<String> showReport) {
        this.showReport = showReport;
    }

    public void setLandingLink(String landingLink) {
        this.landingLink = landingLink;
    }

    public void setStartDownReport(List<String> startDownReport) {
        this.startDownReport = startDownReport;
    }

    /**
     * position and pageIndex accept any int, including negatives, with no range check; both stay 0
     * until set.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * finishReport is printed but has no getter. pageIndex and position are left out of the
     * output.
     */
    @Override
    public String toString() {
        // Lists print through their own toString, so imageMaterial shows one Pic{...} per entry.
        // String fields are wrapped in quotes, so an unset title prints as title='null'.
        return "Ads{" +
                "clickReport=" + clickReport +
                ", comments='" + comments + '\'' +
                ", deepLink='" + deepLink + '\'' +
                ", downLink='" + downLink + '\'' +
                ", endDownReport=" + endDownReport +
                ", finishReport=" + finishReport +
                ", iconUrl='" + iconUrl + '\'' +
                ", imageMaterial=" + imageMaterial +
                ", inViewReport=" + inViewReport +
                ", landingLink='" + landingLink + '\'' +
                ", mStyle='" + mStyle + '\'' +
                ", mType='" + mType + '\'' +
                ", rating='" + rating + '\'' +
                ", showReport=" + showReport +
                ", source='" + source + '\'' +
                ", startDownReport=" + startDownReport +
                ", subTitle='" + subTitle + '\'' +
                ", title='" + title + '\'' +
                ", videoMaterial=" + videoMaterial +
                '}';
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}

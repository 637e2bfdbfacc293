/*
 * Holds one feed item as public fields filled through setters, with the field notes above giving
 * each field's meaning. Almost all values are strings, including 0/1 flags and counts. The image
 * lists hold Pic entries, and an optional Ads object can ride along with the item. pgnum, batchId
 * and idx tie the item to the request and reply that carried it. toString prints most fields under
 * the lowercase names used in the field notes.
 */
package app.feed.model;

import java.util.List;

/**
 * 字段解释
 * <p>
 * displayType:	新闻展示的样式
 * <p>
 * appurl:	优先使用的图片地址
 * <p>
 * bigpic:	分类页大图地址
 * <p>
 * comment_count:	组图评论数
 * <p>
 * date:	详情页源显示时间
 * <p>
 * desc:	分享的描述
 * <p>
 * dfh_headpic:	自媒体头像图片地址
 * <p>
 * dfh_nickname:	自媒体名字
 * <p>
 * dfh_uid:	自媒体ID（根据此字段是否为空可以判断是否为自媒体文章）
 * <p>
 * filesize:	文章大小
 * <p>
 * hiddendate:	隐藏的显示时间
 * <p>
 * hotnews:	固顶新闻的排序
 * <p>
 * isJian:	值为0（否）或1（是）
 * <p>
 * isactivity:	是否为活动，值为0或1
 * <p>
 * isliveshow:	是否Liveshow
 * <p>
 * ispol:	是否政治，值为0或1
 * <p>
 * isoriginal:	是否为原创，值为0或1
 * <p>
 * issptopic:	是否为专题，值为0或1
 * <p>
 * istuji:	是否为图集，值为0或1
 * <p>
 * isvideo:	是否为视频，值为0或1
 * <p>
 * lbimg:	大图地址列表
 * <p>
 * miniimg:	缩略图列表
 * <p>
 * miniimg_size:	miniimg图片尺寸
 * <p>
 * picnums:	组图的图片数量
 * <p>
 * praisecnt:	点赞量
 * <p>
 * tramplecnt:	踩量
 * <p>
 * preload:	是否预下载
 * <p>
 * recommendtype:	点击详情的类型，和recommendurl配合使用
 * <p>
 * recommendurl:	点击详情的链接
 * <p>
 * source:	新闻的来源
 * <p>
 * type:	详情数据的请求方式
 * <p>
 * subtype:	新闻类型
 * <p>
 * suptop:	是否为置顶新闻,值为0或1
 * <p>
 * titledisplay:	是否显示为普通文本或者h1
 * <p>
 * url:	新闻详情地址
 * <p>
 * urlfrom:	订阅源跳转网页url
 * <p>
 * urlpv:	订阅源跳转网页的统计url
 * <p>
 * videoalltime:	视频总时长
 * <p>
 * videonews:	是否为视频新闻
 * <p>
 * cprurl:	订阅源的原文地址
 * <p>
 * shareurl:	可分享的H5页面地址
 */

public class News {
    /**
     * displayType is the only int field, so it defaults to 0 until set. Every other scalar here is
     * a String and defaults to null.
     */
    public int displayType;
    /**
     * Flags and counts stay as text. A check such as "1".equals(isVideo) is a string compare, and
     * numbers such as commentCount or praiseCount need parsing, where Integer.parseInt throws on
     * null or non-digit text. quality, topic, videoLink, alternateUrl and summary do not appear in
     * the field notes above.
     */
    public String appUrl, bigPic, commentCount, date, desc, dfhHeadPic,
            dfhNickname, dfhUid, fileSize, hiddenDate, hotNews, isJian,
            isActivity, isLiveShow, isOriginal, isSpTopic, isTuji, isVideo,
            isPol, miniImgSize, picNums, praiseCount, trampleCount, preload,
            quality, recommendType, recommendUrl, source, type, subtype,
            supTop, topic, url, urlFrom, urlPv, videoLink, videoAllTime,
            videoNews, shareUrl, cprUrl, titleDisplay, alternateUrl, summary;
    /**
     * Both lists are stored by reference and start as null; getLbImg and getMiniImg return that
     * same list.
     */
    public List<Pic> lbImg, miniImg;
    /**
     * ads is null until setAds or a direct assignment, so readers of getAds must handle null.
     */
    public Ads ads;
    public String title;
    /**
     * The page number of the request, the batch id of the reply that brought this item and its
     * position in that reply (idx, from 0).
     */
    public String pgnum, batchId, idx;

    /**
     * These accessors pass strings through unchanged, so idx for the third item in a reply is the
     * text "2", not an int.
     */
    public String getPgnum() {
        return pgnum;
    }

    public void setPgnum(String pgnum) {
        this.pgnum = pgnum;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    /**
     * Only some fields have getters. appUrl, date, desc, the dfh fields, fileSize, hiddenDate,
     * cprUrl and the other setter-only fields are read through the public fields.
     */
    public void setDfhNickname(String dfhNickname) {
        this.dfhNickname = dfhNickname;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getTitle() {
        return title;
    }

    public String getBigPic() {
        return bigPic;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDfhHeadPic(String dfhHeadPic) {
        this.dfhHeadPic = dfhHeadPic;
    }

    /**
     * The field notes say an empty dfhUid marks a non self-media article. This setter stores
     * whatever it gets, including null or empty text.
     */
    public void setDfhUid(String dfhUid) {
        this.dfhUid = dfhUid;
    }

    public void setHiddenDate(String hiddenDate) {
        this.hiddenDate = hiddenDate;
    }

    public void setHotNews(String hotNews) {
        this.hotNews = hotNews;
    }

    public List<Pic> getLbImg() {
        return lbImg;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * hotNews is an ordering value held as text, so sorting on it compares strings: "10" sorts
     * before "9" unless the values are parsed first.
     */
    public String getHotNews() {
        return hotNews;
    }

    public void setCprUrl(String cprUrl) {
        this.cprUrl = cprUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * isVideo comes back as raw text, such as "0" or "1" per the notes, or null when unset.
     */
    public String getIsVideo() {
        return isVideo;
    }

    public List<Pic> getMiniImg() {
        return miniImg;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public String getSupTop() {
        return supTop;
    }

    public String getSource() {
        return source;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * type and subtype are separate fields, and only type has a getter.
     */
    public String getType() {
        return type;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getUrl() {
        return url;
    }

    public String getSummary() {
        return summary;
    }

    public String getAlternateUrl() {
        return alternateUrl;
    }

    public Ads getAds() {
        return ads;
    }

    @Override
    public String toString() {
        // Keys follow the lowercase names of the field notes, such as comment_count for
        // commentCount and video_link for videoLink. title, summary, alternateUrl, ads, pgnum,
        // batchId and idx are left out, while lbimg and miniimg print each Pic through its own
        // toString.
        return "News{" +
                "displayType=" + displayType +
                ", appurl='" + appUrl + '\'' +
                ", bigpic='" + bigPic + '\'' +
                ", comment_count='" + commentCount + '\'' +
                ", date='" + date + '\'' +
                ", desc='" + desc + '\'' +
                ", dfh_headpic='" + dfhHeadPic + '\'' +
                ", dfh_nickname='" + dfhNickname + '\'' +
                ", dfh_uid='" + dfhUid + '\'' +
                ", filesize='" + fileSize + '\'' +
                ", hiddendate='" + hiddenDate + '\'' +
                ", hotnews='" + hotNews + '\'' +
                ", isJian='" + isJian + '\'' +
                ", isactivity='" + isActivity + '\'' +
                ", isliveshow='" + isLiveShow + '\'' +
                ", ispol='" + isPol + '\'' +
                ", isoriginal='" + isOriginal + '\'' +
                ", issptopic='" + isSpTopic + '\'' +
                ", istuji='" + isTuji + '\'' +
                ", isvideo='" + isVideo + '\'' +
                ", lbimg=" + lbImg +
                ", miniimg=" + miniImg +
                ", miniimg_size='" + miniImgSize + '\'' +
                ", picnums='" + picNums + '\'' +
                ", praisecnt='" + praiseCount + '\'' +
                ", tramplecnt='" + trampleCount + '\'' +
                ", preload='" + preload + '\'' +
                ", quality='" + quality + '\'' +
                ", recommendtype='" + recommendType + '\'' +
                ", recommendurl='" + recommendUrl + '\'' +
                ", source='" + source + '\'' +
                ", type='" + type + '\'' +
                ", subtype='" + subtype + '\'' +
                ", suptop='" + supTop + '\'' +
                ", titledisplay='" + titleDisplay + '\'' +
                ", topic='" + topic + '\'' +
                ", url='" + url + '\'' +
                ", urlfrom='" + urlFrom + '\'' +
                ", urlpv='" + urlPv + '\'' +
                ", video_link='" + videoLink + '\'' +
                ", videoalltime='" + videoAllTime + '\'' +
                ", videonews='" + videoNews + '\'' +
                ", shareurl='" + shareUrl + '\'' +
                ", cprurl='" + cprUrl + '\'' +
                '}';
    }

    /**
     * Stores the given list as is, so a later change to that list shows through getMiniImg.
     */
    public void setMiniImg(List<Pic> miniImg) {
        this.miniImg = miniImg;
    }

    public void setLbImg(List<Pic> lbImg) {
        this.lbImg = lbImg;
    }

    /**
     * Links this item to an Ads object by reference, so several items can share the same Ads.
     */
    public void setAds(Ads ads) {
        this.ads = ads;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setIsJian(String isJian) {
        this.isJian = isJian;
    }

    public void setIsActivity(String isActivity) {
        this.isActivity = isActivity;
    }

    public void setIsOriginal(String isOriginal) {
        this.isOriginal = isOriginal;
    }

    public void setIsLiveShow(String isLiveShow) {
        this.isLiveShow = isLiveShow;
    }

    /**
     * setIsPol and setIsTuji take parameters named pol and tuji but write isPol and isTuji.
     */
    public void setIsPol(String pol) {
        this.isPol = pol;
    }

    public void setAlternateUrl(String alternateUrl) {
        this.alternateUrl = alternateUrl;
    }

    public void setIsTuji(String tuji) {
        this.isTuji = tuji;
    }

    public void setIsSpTopic(String isSpTopic) {
        this.isSpTopic = isSpTopic;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public void setMiniImgSize(String miniImgSize) {
        this.miniImgSize = miniImgSize;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPicNums(String picNums) {
        this.picNums = picNums;
    }

    public void setPreload(String preload) {
        this.preload = preload;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    /**
     * The field notes pair recommendUrl with recommendType. The two setters are independent, so
     * setting one leaves the other as it was.
     */
    public void setRecommendUrl(String recommendUrl) {
        this.recommendUrl = recommendUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    /**
     * titleDisplay is stored as text; nothing here maps it to a style.
     */
    public void setTitleDisplay(String titleDisplay) {
        this.titleDisplay = titleDisplay;
    }

    public void setSupTop(String supTop) {
        this.supTop = supTop;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTrampleCount(String trampleCount) {
        this.trampleCount = trampleCount;
    }

    /**
     * url and shareUrl are set separately, and neither is derived from the other.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrlFrom(String urlFrom) {
        this.urlFrom = urlFrom;
    }

    public void setUrlPv(String urlPv) {
        this.urlPv = urlPv;
    }

    public void setVideoNews(String videoNews) {
        this.videoNews = videoNews;
    }

    /**
     * videoAllTime is kept as the text received; no unit or duration parsing happens here.
     */
    public void setVideoAllTime(String videoAllTime) {
        this.videoAllTime = videoAllTime;
    }
}

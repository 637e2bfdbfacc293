package app.news.feed;

import app.news.feed.api.AdApi;
import app.feed.model.Ads;
import app.feed.model.News;
import app.news.feed.util.ValueUtils;

import java.util.ArrayList;

/**
 * 展示路径接口回调：把取到的广告按位置插入列表。
 */
public final class PageLoadCallback implements NewsFeedCache.FeedCallback {
    public final NewsNavigator navigator;
    public final ArrayList news;
    public final boolean refresh;
    public final boolean loadMore;
    public final int[] positions;
    public final int pageIndex;

    public PageLoadCallback(NewsNavigator navigator, ArrayList news, boolean refresh, boolean loadMore, int[] positions,
                            int pageIndex) {
        this.navigator = navigator;
        this.news = news;
        this.refresh = refresh;
        this.loadMore = loadMore;
        this.positions = positions;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onLoaded(ArrayList<Ads> result) {
        if (ValueUtils.isEmpty(result)) {
            NewsNavigator.getView(navigator).showNews(news, refresh, loadMore);
        } else {
            for (int i = 0; i < positions.length; i++) {
                int pos = positions[i];
                if (pos > news.size() || ValueUtils.isIndexOutOfBounds(result, i)) {
                    break;
                }
                Ads fp = result.get(i);
                News news = null;
                if (!ValueUtils.isEmpty(fp)) {
                    fp.setPageIndex(pageIndex);
                    fp.setPosition(pos);
                    news = new News();
                    news.setAds(fp);
                    String mStyle = fp.getMStyle();
                    if (ValueUtils.isEqual("001", mStyle)) {
                        news.setDisplayType(1);
                        news.setLbImg(fp.getImageMaterial());
                    } else if (ValueUtils.isEqual("002", mStyle)) {
                        news.setDisplayType(0);
                        news.setMiniImg(fp.getImageMaterial());
                    } else {
                        ValueUtils.isEqual("003", mStyle);
                        news.setDisplayType(2);
                        news.setMiniImg(fp.getImageMaterial());
                    }
                    news.setTitle(fp.getTitle());
                    news.setSource(fp.getSource());
                    news.setUrl(fp.getLandingLink());
                }
                if (!ValueUtils.isEmpty(news)) {
                    this.news.add(pos, news);
                    AdApi.reportExposure(NewsNavigator.getContext(navigator).getApplicationContext(), fp);
                }
            }
            NewsNavigator.getView(navigator).showNews(this.news, refresh, loadMore);
        }
    }
}

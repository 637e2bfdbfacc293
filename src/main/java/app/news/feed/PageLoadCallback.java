/*
 * Merges ads taken from NewsFeedCache into the news list at the slots loadItemsWithAds computed,
 * reports each inserted ad's exposure and then shows the list.
 */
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
            // No ads, for instance after a failed fetch, shows the news alone.
            NewsNavigator.getView(navigator).showNews(news, refresh, loadMore);
        } else {
            for (int i = 0; i < positions.length; i++) {
                int pos = positions[i];
                // Slots assume every earlier ad was inserted, so an index past the current size,
                // or running out of ads, ends insertion; a slot equal to the size appends.
                if (pos > news.size() || ValueUtils.isIndexOutOfBounds(result, i)) {
                    break;
                }
                Ads ads = result.get(i);
                News item = null;
                if (!ValueUtils.isEmpty(ads)) {
                    // The ad remembers its page and slot.
                    ads.setPageIndex(pageIndex);
                    ads.setPosition(pos);
                    item = new News();
                    item.setAds(ads);
                    String mStyle = ads.getMStyle();
                    // Style 001 uses display type 1 with the image as lbImg, 002 type 0 with
                    // miniImg, anything else type 2 with miniImg.
                    if (ValueUtils.isEqual("001", mStyle)) {
                        item.setDisplayType(1);
                        item.setLbImg(ads.getImageMaterial());
                    } else if (ValueUtils.isEqual("002", mStyle)) {
                        item.setDisplayType(0);
                        item.setMiniImg(ads.getImageMaterial());
                    } else {
                        item.setDisplayType(2);
                        item.setMiniImg(ads.getImageMaterial());
                    }
                    item.setTitle(ads.getTitle());
                    item.setSource(ads.getSource());
                    // The landing link becomes the url, which buildDetailUrl returns unchanged for
                    // ad items.
                    item.setUrl(ads.getLandingLink());
                }
                // A null ad in the result gets no item and no exposure report.
                if (!ValueUtils.isEmpty(item)) {
                    news.add(pos, item);
                    AdApi.reportExposure(NewsNavigator.getContext(navigator).getApplicationContext(), ads);
                }
            }
            NewsNavigator.getView(navigator).showNews(news, refresh, loadMore);
        }
    }
}

/*
 * Fetches a batch of ads through NewsApi's shared GET path and sends the tracking URLs each ad
 * carries. requestAds builds its query from the count plus NewsApi.deviceQuery, and its parser
 * turns every element of the reply's data array into an Ads object on the main thread. The report
 * methods take one or two of an ad's URL lists and fire each URL as a bare GET on NewsApi.CLIENT,
 * discarding the outcome.
 */
package app.news.feed.api;

import android.content.Context;

import app.feed.model.Ads;
import app.news.feed.callback.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import static app.news.feed.api.NewsApi.pics;
import static app.news.feed.api.NewsApi.string;
import static app.news.feed.api.NewsApi.strings;

/**
 * 广告接口：拉取广告，上报曝光、点击和下载。
 */
public class AdApi {

    /**
     * 广告服务地址；运行和测试时指向本机的服务。
     */
    public static String adUrl = "http://localhost:8080/ads";

    /**
     * Shared fire-and-forget callback: failures are dropped, and each response is closed so its
     * connection returns to the client's pool.
     */
    private static final Callback IGNORE = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) {
            response.close();
        }
    };

    /**
     * Answers ArrayList&lt;Ads&gt;.
     */
    public static void requestAds(Context context, int num, ResponseListener listener) {
        // With num 3 the request reads adUrl?num=3&ime=…&appkey=…, because deviceQuery begins with
        // an ampersand.
        NewsApi.get(adUrl + "?num=" + num + NewsApi.deviceQuery(context), listener, new NewsApi.Parser() {
            @Override
            public Object parse(JSONObject reply) throws JSONException {
                // A reply without a data array throws here and reaches the listener as onFailure
                // with code -2.
                JSONArray data = reply.getJSONArray("data");
                ArrayList<Ads> list = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject o = data.getJSONObject(i);
                    Ads ads = new Ads();
                    ads.setTitle(string(o, "title"));
                    ads.setSubTitle(string(o, "subTitle"));
                    ads.setSource(string(o, "source"));
                    ads.setMStyle(string(o, "mStyle"));
                    ads.setMType(string(o, "mType"));
                    ads.setLandingLink(string(o, "landingLink"));
                    ads.setDeepLink(string(o, "deepLink"));
                    ads.setDownLink(string(o, "downLink"));
                    ads.setIconUrl(string(o, "iconUrl"));
                    ads.setRating(string(o, "rating"));
                    ads.setComments(string(o, "comments"));
                    // Image and report lists are null, not empty, when the key is absent or not an
                    // array.
                    ads.setImageMaterial(pics(o, "imageMaterial"));
                    ads.setClickReport(strings(o, "clickReport"));
                    ads.setShowReport(strings(o, "showReport"));
                    ads.setInViewReport(strings(o, "inViewReport"));
                    ads.setStartDownReport(strings(o, "startDownReport"));
                    ads.setEndDownReport(strings(o, "endDownReport"));
                    ads.setFinishReport(strings(o, "finishReport"));
                    list.add(ads);
                }
                return list;
            }
        });
    }

    public static void reportExposure(Context context, Ads ads) {
        // An exposure sends both the show and the in-view URLs, enqueued in that order.
        report(ads.getShowReport());
        report(ads.getInViewReport());
    }

    public static void reportClick(Context context, Ads ads) {
        report(ads.getClickReport());
    }

    public static void reportDownloadStart(Context context, Ads ads) {
        report(ads.getStartDownReport());
    }

    public static void reportDownloadComplete(Context context, Ads ads) {
        report(ads.getEndDownReport());
    }

    // 逐个 GET，不等结果；无法解析的地址跳过
    private static void report(List<String> urls) {
        // A null list sends nothing.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
            if (httpUrl != null) {
                NewsApi.CLIENT.newCall(new Request.Builder().url(httpUrl).build()).enqueue(IGNORE);
            }
        }
    }
}

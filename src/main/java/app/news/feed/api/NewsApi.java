/*
 * Requests a page of news from newsUrl and turns the reply into News objects, while also holding
 * the HTTP client, request pipeline and JSON field readers that AdApi reuses. get enqueues a GET
 * on the shared client, and answer, run on the main thread, checks the HTTP status and the reply's
 * code before handing the JSON to a Parser whose result goes to listener.onSuccess. Each failure
 * on that path reaches listener.onFailure with a code: the HTTP status, -1 for an IO error, -2 for
 * a JSON error, or the reply's own code. requestNewsList's parser also records the returned
 * startkey and newkey in RefreshState.
 */
package app.news.feed.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.feed.model.News;
import app.feed.model.Pic;
import app.feed.model.RefreshState;
import app.news.feed.callback.ResponseListener;
import app.news.feed.util.EncodeUtil;
import lockscreen.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 新闻列表接口。HTTP 客户端和 JSON 小工具也供 {@link AdApi} 使用。
 */
public class NewsApi {

    /**
     * 新闻服务地址；运行和测试时指向本机的服务。
     */
    public static String newsUrl = "http://localhost:8080/news/list";

    /**
     * One client for every request from this class and AdApi, so they share its connection pool
     * and dispatcher threads.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Turns a reply with code 0 into the listener's result; runs on the main thread.
     */
    interface Parser {
        /**
         * May throw JSONException, which answer reports as code -2 instead of calling onSuccess.
         */
        Object parse(JSONObject reply) throws JSONException;
    }

    /**
     * Answers ArrayList&lt;News&gt; after saving the returned keys in RefreshState.
     */
    public static void requestNewsList(final Context context, final boolean isGetAll, final boolean refresh,
                                       final String pgnum, String startKey, String newKey,
                                       ResponseListener listener) {
        // Flags go as 1 or 0 and string values are URL-encoded, a null value becoming an empty
        // parameter such as &pgnum=.
        String url = newsUrl + "?isgetall=" + (isGetAll ? 1 : 0) + "&refresh=" + (refresh ? 1 : 0)
                + "&pgnum=" + EncodeUtil.encode(pgnum) + "&startkey=" + EncodeUtil.encode(startKey)
                + "&newkey=" + EncodeUtil.encode(newKey) + deviceQuery(context);
        get(url, listener, new Parser() {
            @Override
            public Object parse(JSONObject reply) throws JSONException {
                // batchid comes from the reply's top level and is stamped on every item, together
                // with the requested pgnum.
                String batchId = string(reply, "batchid");
                JSONArray data = reply.getJSONArray("data");
                ArrayList<News> list = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject o = data.getJSONObject(i);
                    News news = new News();
                    news.setPgnum(pgnum);
                    news.setBatchId(batchId);
                    // idx is the item's position within this reply as text, so the first item gets
                    // "0".
                    news.setIdx("" + i);
                    news.setTitle(string(o, "title"));
                    news.setSummary(string(o, "summary"));
                    // optInt yields 0 when displaytype is absent or not numeric.
                    news.setDisplayType(o.optInt("displaytype"));
                    news.setAppUrl(string(o, "appurl"));
                    news.setBigPic(string(o, "bigpic"));
                    news.setCommentCount(string(o, "comment_count"));
                    news.setDate(string(o, "date"));
                    news.setDesc(string(o, "desc"));
                    news.setDfhHeadPic(string(o, "dfh_headpic"));
                    news.setDfhNickname(string(o, "dfh_nickname"));
                    news.setDfhUid(string(o, "dfh_uid"));
                    news.setFileSize(string(o, "filesize"));
                    news.setHiddenDate(string(o, "hiddendate"));
                    news.setHotNews(string(o, "hotnews"));
                    news.setIsJian(string(o, "isJian"));
                    news.setIsActivity(string(o, "isactivity"));
                    news.setIsLiveShow(string(o, "isliveshow"));
                    news.setIsPol(string(o, "ispol"));
                    news.setIsOriginal(string(o, "isoriginal"));
                    news.setIsSpTopic(string(o, "issptopic"));
                    news.setIsTuji(string(o, "istuji"));
                    news.setIsVideo(string(o, "isvideo"));
                    news.setLbImg(pics(o, "lbimg"));
                    news.setMiniImg(pics(o, "miniimg"));
                    news.setMiniImgSize(string(o, "miniimg_size"));
                    news.setPicNums(string(o, "picnums"));
                    news.setPraiseCount(string(o, "praisecnt"));
                    news.setTrampleCount(string(o, "tramplecnt"));
                    news.setPreload(string(o, "preload"));
                    news.setQuality(string(o, "quality"));
                    news.setRecommendType(string(o, "recommendtype"));
                    news.setRecommendUrl(string(o, "recommendurl"));
                    news.setSource(string(o, "source"));
                    news.setType(string(o, "type"));
                    news.setSubtype(string(o, "subtype"));
                    news.setSupTop(string(o, "suptop"));
                    news.setTitleDisplay(string(o, "titledisplay"));
                    news.setTopic(string(o, "topic"));
                    news.setUrl(string(o, "url"));
                    news.setUrlFrom(string(o, "urlfrom"));
                    news.setUrlPv(string(o, "urlpv"));
                    news.setVideoLink(string(o, "video_link"));
                    news.setVideoAllTime(string(o, "videoalltime"));
                    news.setVideoNews(string(o, "videonews"));
                    news.setShareUrl(string(o, "shareurl"));
                    news.setCprUrl(string(o, "cprurl"));
                    list.add(news);
                }
                // Reached only when every item parsed, so a reply that fails midway leaves the
                // saved keys unchanged; like the rest of parse, this runs on the main thread.
                RefreshState.getInstance().saveRefreshState(context, string(reply, "startkey"),
                        string(reply, "newkey"), isGetAll, refresh);
                return list;
            }
        });
    }

    /**
     * Returns a fragment starting with & so it can follow an existing query string; the values
     * come from AppConfig's resolveImei and getAppKey at call time.
     */
    static String deviceQuery(Context context) {
        return "&ime=" + EncodeUtil.encode(AppConfig.getInstance().resolveImei(context))
                + "&appkey=" + EncodeUtil.encode(AppConfig.getInstance().getAppKey());
    }

    /**
     * GETs the url; on the main thread the reply goes to the parser and its result to
     * listener.onSuccess, while an HTTP or IO error, a code other than 0 or a parse error goes to
     * listener.onFailure.
     */
    static void get(String url, final ResponseListener listener, final Parser parser) {
        // Created per call on the main looper, so answer, and with it the parser and listener,
        // runs on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Status -1 ends as onFailure("-1", …) in answer, because -1 / 100 is 0.
                post(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx response sends its status message rather than its body; the body
                    // is read here, off the main thread.
                    post(response.code(), response.isSuccessful() ? response.body().string() : response.message());
                } catch (IOException e) {
                    // A body that cannot be read is reported like a network failure, as status -1.
                    onFailure(call, e);
                } finally {
                    // Closed in every case, including after the body is read, to release the
                    // connection.
                    response.close();
                }
            }

            private void post(final int status, final String text) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        answer(listener, parser, status, text);
                    }
                });
            }
        });
    }

    private static void answer(ResponseListener listener, Parser parser, int status, String text) {
        // Integer division keeps only the hundreds: 204 gives 2 and passes, while 404 gives 4 and
        // fails with code "404".
        if (status / 100 != 2) {
            listener.onFailure(String.valueOf(status), text);
            return;
        }
        Object result;
        try {
            JSONObject reply = new JSONObject(text);
            // A missing code counts as -1; {"code":3,"msg":"busy"} ends as onFailure("3", "busy").
            if (reply.optInt("code", -1) != 0) {
                listener.onFailure(reply.optString("code"), string(reply, "msg"));
                return;
            }
            result = parser.parse(reply);
        } catch (JSONException e) {
            listener.onFailure("-2", e.getMessage());
            return;
        }
        // Reached only when both checks and the parser succeed.
        listener.onSuccess(result);
    }

    static String string(JSONObject o, String key) {
        // A missing key or JSON null gives null; other values become text, so 5 gives "5".
        return o.isNull(key) ? null : o.optString(key);
    }

    static List<String> strings(JSONObject o, String key) throws JSONException {
        // A missing or non-array value gives null rather than an empty list.
        JSONArray array = o.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // A JSONException from any element fails the whole reply with -2.
            list.add(array.getString(i));
        }
        return list;
    }

    static List<Pic> pics(JSONObject o, String key) throws JSONException {
        JSONArray array = o.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<Pic> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Pic pic = new Pic();
            pic.setSrc(string(item, "src"));
            // Missing sizes read as 0.
            pic.setImgWidth(item.optInt("imgwidth"));
            pic.setImgHeight(item.optInt("imgheight"));
            list.add(pic);
        }
        return list;
    }
}

/*
 * Receives one request's outcome; NewsApi calls it on the main thread.
 */
package app.news.feed.callback;

/**
 * 接口请求的结果，在主线程回调。
 */
public interface ResponseListener {

    void onSuccess(Object obj);

    void onFailure(String code, String message);
}

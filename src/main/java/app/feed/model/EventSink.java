/*
 * URL callbacks onShow and onClick; both do nothing unless overridden.
 */
package app.feed.model;

public class EventSink {
    public void onShow(String url) {}
    public void onClick(String url) {}
}

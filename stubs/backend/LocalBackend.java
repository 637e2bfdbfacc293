/*
 * Stand-in backend for runs and tests: one small HTTP server on 127.0.0.1 (the JDK's HttpServer),
 * where the app's address settings (ApiConfig.baseUrl, NewsApi.newsUrl, AdApi.adUrl) are
 * pointed.
 * - POST login: plain stand-in for the sign-in server: a vid and phone for a non-empty carrier
 *   token, a non-zero code and msg otherwise.
 * - GET news/list: working replacement for the news server: pages through news.json by the keys
 *   it hands out (startkey is the offset of the next page).
 * - GET ads: plain stand-in for the ad server: the ads of ads.json in turn, their report URLs
 *   pointing back here.
 * - GET report/...: records each hit; agreement/..., detail/..., landing/... and download/... serve
 *   a small page or file.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalBackend {

    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final List<String> hits = new CopyOnWriteArrayList<>();
    private final JSONArray news;
    private final JSONArray ads;
    private int nextAd;

    private LocalBackend() throws IOException, JSONException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        news = new JSONArray(data("news.json"));
        ads = new JSONArray(data("ads.json"));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the backend on a free port of 127.0.0.1. */
    public static LocalBackend start() throws IOException, JSONException {
        return new LocalBackend();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The login and report requests received, as "login?form" and "report/...?query". */
    public List<String> hits() {
        return hits;
    }

    public void stop() {
        server.stop(0);
    }

    private String data(String name) throws IOException {
        try (InputStream in = LocalBackend.class.getResourceAsStream(name)) {
            return read(in).replace("{base}", baseUrl());
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = parse(query);
        try {
            if (path.equals("login")) {
                String form = read(exchange.getRequestBody());
                hits.add("login?" + form);
                reply(exchange, 200, "application/json", login(parse(form).get("phone")));
            } else if (path.equals("news/list")) {
                reply(exchange, 200, "application/json", newsPage(params));
            } else if (path.equals("ads")) {
                reply(exchange, 200, "application/json", adList(params));
            } else if (path.startsWith("report/")) {
                hits.add(path + (query == null ? "" : "?" + query));
                reply(exchange, 200, "text/plain", "");
            } else if (path.startsWith("download/")) {
                reply(exchange, 200, "application/vnd.android.package-archive", "apk");
            } else if (path.startsWith("agreement/") || path.startsWith("detail/") || path.startsWith("landing/")) {
                reply(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>" + path + "</h1></body></html>");
            } else {
                reply(exchange, 404, "text/plain", "not found");
            }
        } catch (JSONException e) {
            reply(exchange, 500, "text/plain", e.getMessage());
        }
    }

    private String login(String token) throws JSONException {
        JSONObject reply = new JSONObject();
        if (token == null || token.isEmpty()) {
            return reply.put("code", 1).put("msg", "登录失败").toString();
        }
        int hash = Math.abs(token.hashCode() % 10000);
        JSONObject data = new JSONObject()
                .put("vid", "vid" + Integer.toHexString(token.hashCode()))
                .put("phone", String.format("138****%04d", hash));
        return reply.put("code", 0).put("msg", "ok").put("data", data).toString();
    }

    private String newsPage(Map<String, String> params) throws JSONException {
        boolean getAll = "1".equals(params.get("isgetall"));
        int start = getAll ? 0 : parseInt(params.get("startkey"));
        JSONArray page = new JSONArray();
        for (int i = start; i < news.length() && i < start + PAGE_SIZE; i++) {
            page.put(news.get(i));
        }
        return new JSONObject()
                .put("code", 0)
                .put("msg", "ok")
                .put("startkey", String.valueOf(start + page.length()))
                .put("newkey", getAll ? "0" : params.get("newkey"))
                .put("batchid", "b" + start)
                .put("data", page)
                .toString();
    }

    private synchronized String adList(Map<String, String> params) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < parseInt(params.get("num")); i++) {
            list.put(ads.get(nextAd++ % ads.length()));
        }
        return new JSONObject().put("code", 0).put("data", list).toString();
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

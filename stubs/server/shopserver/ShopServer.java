// Stand-in for the shop's two HTTP services (ApiService at api.*, ApiServiceClient at client.*):
// one small server on 127.0.0.1 that serves both path sets from the in-memory state of Shop.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Tests and the start command call {@link #start()}: it starts the one server of this JVM and points
 * the app at it through the properties partner.api.url and partner.client.url, which
 * Constants.getApiUrl()/getClientUrl() read.
 */
public final class ShopServer {

    /** Computes an answer's data from the state; throws Fail for a refused request. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: error_code (code for the client service) and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Route {
        final boolean client;
        final boolean auth;
        final Handler handler;

        Route(boolean client, boolean auth, Handler handler) {
            this.client = client;
            this.auth = auth;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static ShopServer sServer;

    final String base;
    final Shop shop;
    private final HttpServer mHttp;
    private final Map<String, Route> mRoutes = new HashMap<>();

    private ShopServer() throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + mHttp.getAddress().getPort() + "/";
        shop = new Shop(base);
        UserApi.register(this);
        GoodsApi.register(this);
        OrderApi.register(this);
        WholesaleApi.register(this);
        mHttp.createContext("/", this::serve);
        mHttp.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        }));
        mHttp.start();
    }

    /** Starts the stand-in once per JVM, sets both base URL properties and returns the base URL. */
    public static synchronized String start() {
        if (sServer == null) {
            try {
                sServer = new ShopServer();
            } catch (IOException e) {
                throw new IllegalStateException("shop server stand-in did not start", e);
            }
        }
        System.setProperty("partner.api.url", sServer.base);
        System.setProperty("partner.client.url", sServer.base);
        return sServer.base;
    }

    /** Runs this while the stand-in holds its answers back, as a device lays a screen out before they come. */
    public static void holdingAnswers(Runnable r) {
        start();
        synchronized (sServer.shop) {
            r.run();
        }
    }

    /** The last SMS code issued to this mobile, whatever its purpose, or null. */
    public static String lastSmsCode(String mobile) {
        start();
        synchronized (sServer.shop) {
            return sServer.shop.lastCodes.get(mobile);
        }
    }

    void api(String method, String path, boolean auth, Handler handler) {
        mRoutes.put(method + " " + path, new Route(false, auth, handler));
    }

    void client(String method, String path, boolean auth, Handler handler) {
        mRoutes.put(method + " " + path, new Route(true, auth, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        try {
            if (path.startsWith("/img/")) {
                serveImage(ex, path.substring(5));
                return;
            }
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (shop) {
                    file = shop.files.get(path.substring(7));
                }
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(file == null ? new byte[0] : file);
                }
                return;
            }
            Route route = mRoutes.get(ex.getRequestMethod() + " " + path);
            if (route == null) {
                JsonObject body = new JsonObject();
                body.addProperty("error_code", 404);
                body.addProperty("error", "no such service: " + ex.getRequestMethod() + " " + path);
                send(ex, 404, body);
                return;
            }
            Req r = new Req(ex);
            Object data;
            int code = 0;
            String message = null;
            synchronized (shop) {
                r.user = shop.byToken(r.str("token") != null ? r.str("token") : ex.getRequestHeaders().getFirst("token"));
                try {
                    if (route.auth) {
                        r.me();
                    }
                    data = route.handler.handle(r);
                } catch (Fail f) {
                    data = null;
                    code = f.code;
                    message = f.getMessage();
                }
            }
            send(ex, 200, envelope(route.client, code, message, data));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject body = new JsonObject();
            body.addProperty("error_code", 500);
            body.addProperty("error", String.valueOf(e));
            send(ex, 500, body);
        }
    }

    private static JsonObject envelope(boolean client, int code, String message, Object data) {
        JsonObject o = new JsonObject();
        boolean ok = message == null;
        if (client) {
            o.addProperty("success", ok);
            o.addProperty("code", ok ? 200 : code);
            o.addProperty("message", ok ? "" : message);
        } else {
            o.addProperty("is_ok", ok);
            o.addProperty("error_code", code);
            if (!ok) {
                o.addProperty("error", message);
            }
            o.addProperty("_t", System.currentTimeMillis());
        }
        if (data != null) {
            o.add("data", Shop.clean(GSON.toJsonTree(data)));
        }
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Uploaded images by name; any other name gets a one-colour placeholder. "@..." resize suffixes are ignored. */
    private void serveImage(HttpExchange ex, String name) throws IOException {
        int at = name.indexOf('@');
        if (at >= 0) {
            name = name.substring(0, at);
        }
        byte[] bytes;
        synchronized (shop) {
            bytes = shop.images.get(name);
        }
        if (bytes == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** One request: its parameters (query, form fields and multipart text parts together), files and user. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        Shop.Account user;

        Req(HttpExchange ex) throws IOException {
            parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        private void parseQuery(String q) throws UnsupportedEncodingException {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    files.put(name.group(1), bytes);
                } else {
                    params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        String str(String k) {
            String v = params.get(k);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        /** The parameter, or a refusal with this message when it is empty. */
        String need(String k, String message) {
            String v = str(k);
            if (v == null) {
                throw new Fail(400, message);
            }
            return v;
        }

        long lng(String k) {
            try {
                return str(k) == null ? 0 : Long.parseLong(str(k));
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数" + k + "不正确");
            }
        }

        int num(String k) {
            return (int) lng(k);
        }

        double dbl(String k) {
            try {
                return str(k) == null ? 0 : Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数" + k + "不正确");
            }
        }

        /** The signed-in user, or 401. */
        Shop.Account me() {
            if (user == null) {
                throw new Fail(401, "请先登录");
            }
            return user;
        }
    }
}

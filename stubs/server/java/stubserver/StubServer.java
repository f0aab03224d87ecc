// Stand-in backend for the app (test scope): loopback HTTP server, state in memory, seeded from stubs/server/data/seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Wire format (what the app's net package sends and parses):
 * - paths are relative to the base URL (http://127.0.0.1:PORT/), e.g. "n3/user/login";
 * - parameters: GET query, POST JSON object, or POST multipart (text fields + files);
 * - header "sign" = md5(sorted "k=v&k=v" of all parameters except files, lists/objects as JSON text, + signKey);
 *   header "token" = the login token, absent for guests;
 * - answer (always HTTP 200): {"code":200,"msg":"success","data":...}; any other code is a failure with msg
 *   (401 login needed, 403 bad signature, 404 unknown path, 500 request refused).
 * Handlers run one at a time; a route is a path mapped to a Handler (see UserRoutes). Per-user state lives in the
 * user's object in data.users; everything else in data.
 * Images: the data names them "img/<file>" and answers carry them as URLs of this server, which serves "img/..."
 * (plain GET, no sign) from uploads kept in memory (see store) or from the img folder beside the seed file.
 * H5 pages: "mall/..." paths (plain GET, query ignored) are small HTML pages made from data.pages (path: [title, text]; the text may hold markup, such as buttons).
 */
public class StubServer {
    public static final int OK = 200, FAIL = 500;

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static class ApiException extends Exception {
        final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters (texts as JSON strings), uploaded files, and the user of its token (null: guest). */
    public static class Req {
        public final JsonObject params;
        public final Map<String, byte[]> files = new HashMap<>();
        public final JsonObject user;

        Req(JsonObject params, JsonObject user) {
            this.params = params;
            this.user = user;
        }

        public JsonObject login() throws ApiException {
            if (user == null) throw new ApiException(401, "请先登录");
            return user;
        }

        public String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : text(e);
        }

        public int num(String key, int def) {
            String s = str(key);
            return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
        }
    }

    public final Gson gson = new Gson();
    public final JsonObject data;
    public final Random random = new Random();
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Path dir;
    private final String signKey;
    private HttpServer http;

    public StubServer(String seedPath) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), UTF_8)).getAsJsonObject();
        signKey = data.get("signKey").getAsString();
        dir = Paths.get(seedPath).toAbsolutePath().getParent();
        UserRoutes.register(this);
        GoodsRoutes.register(this);
        CartRoutes.register(this);
        OrderRoutes.register(this);
        RefundRoutes.register(this);
        AccountRoutes.register(this);
        MarketRoutes.register(this);
        SignRoutes.register(this);
        TrialRoutes.register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler of a path, so that a test can wrap it. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /** Starts on 127.0.0.1 (port 0: any free port) and returns the base URL. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last sent to phone (what the SMS gateway would deliver), or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The element of data[array] whose key has value, or null. */
    public JsonObject find(String array, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Keeps an uploaded file; returns its data name ("img/..."). */
    public String store(byte[] bytes, String ext) {
        String name = "img/up" + (uploads.size() + 1) + "." + ext;
        uploads.put(name, bytes);
        return name;
    }

    /** A copy of e with every "img/..." text made a URL of this server. */
    JsonElement urls(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("img/")) return new JsonPrimitive(url() + e.getAsString());
        JsonElement copy = e.deepCopy();
        if (copy.isJsonArray()) for (int i = 0; i < copy.getAsJsonArray().size(); i++) copy.getAsJsonArray().set(i, urls(copy.getAsJsonArray().get(i)));
        if (copy.isJsonObject()) for (Map.Entry<String, JsonElement> m : copy.getAsJsonObject().entrySet()) m.setValue(urls(m.getValue()));
        return copy;
    }

    /** One more than the largest key in array. */
    public static int nextId(JsonArray array, String key) {
        int max = 0;
        for (JsonElement e : array) max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        return max + 1;
    }

    static String text(JsonElement e) {
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** As the app's SignUtil: md5 over the platform charset, 32 lowercase hex digits. */
    String sign(JsonObject params) throws Exception {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : params.entrySet()) if (!e.getValue().isJsonNull()) sorted.put(e.getKey(), text(e.getValue()));
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) s.append(s.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest((s + signKey).getBytes())) hex.append(String.format("%02x", b & 0xFF));
        return hex.toString();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if (path.startsWith("img/")) {
            byte[] img;
            synchronized (this) {
                img = uploads.get(path);
            }
            Path file = dir.resolve(path).normalize();
            if (img == null && file.startsWith(dir.resolve("img")) && Files.isRegularFile(file)) img = Files.readAllBytes(file);
            raw(ex, path.endsWith(".png") ? "image/png" : "application/octet-stream", img);
            return;
        }
        if (path.startsWith("mall/")) {
            JsonArray page = data.getAsJsonObject("pages").getAsJsonArray(path);
            raw(ex, "text/html; charset=utf-8", page == null ? null : ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + page.get(0).getAsString() + "</title></head><body><h3>" + page.get(0).getAsString() + "</h3><p>"
                    + page.get(1).getAsString() + "</p></body></html>").getBytes(UTF_8));
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            synchronized (this) {
                Req req = read(ex);
                Handler handler = routes.get(path);
                if (handler == null) throw new ApiException(404, "no such path: " + path);
                if (!sign(req.params).equals(ex.getRequestHeaders().getFirst("sign"))) throw new ApiException(403, "签名错误");
                reply.add("data", urls(gson.toJsonTree(handler.handle(req))));
            }
            reply.addProperty("code", OK);
            reply.addProperty("msg", "success");
        } catch (ApiException e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply.addProperty("code", FAIL);
            reply.addProperty("msg", e.toString());
        }
        System.out.println("[stub] " + path + " -> " + reply.get("code"));
        byte[] out = reply.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    /** Answers body as it is (null: 404). */
    private static void raw(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            if (body != null) o.write(body);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        JsonObject params = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            params.addProperty(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) bytes.write(buf, 0, n);
        }
        if (type.startsWith("application/json")) params = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
        Req req = new Req(params, tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token"))));
        if (type.startsWith("multipart/form-data")) {
            // Latin-1 keeps every byte as one char, so file contents survive the string split.
            String body = new String(bytes.toByteArray(), ISO_8859_1);
            for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head), content = part.substring(head + 4, part.length() - 2);
                String name = headers.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
                if (headers.contains("filename=")) req.files.put(name, content.getBytes(ISO_8859_1));
                else params.addProperty(name, new String(content.getBytes(ISO_8859_1), UTF_8));
            }
        }
        return req;
    }

    /** Runs alone: args [seed file [port]]; prints the base URL. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? args[0] : "stubs/server/data/seed.json");
        System.out.println("[stub] serving at " + server.start(args.length > 1 ? Integer.parseInt(args[1]) : 0));
    }
}

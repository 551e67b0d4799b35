/*
 * Stand-in for the app's backend server, which can't be had here: one HTTP server on 127.0.0.1
 * that answers the app's JSON calls (POST /api, worked out by Services), serves the placeholder
 * images and the download it hands out, and is the object store that photos are uploaded to
 * (requests whose Host is <bucket>.<bucketUrl>). State is kept in memory for the run, seeded from
 * stubs/server/data.json (another file with -Dbackend.data=PATH).
 * Alone: mvn -q test-compile exec:java@backend   (port 18080, or -Dexec.args=PORT)
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class Backend {

    /** The server's log. Verification codes and each call's body go here (tests read them). */
    public static final Logger LOG = Logger.getLogger("backend");
    /** Log message (INFO) of a verification code; parameters: mobile, code. */
    public static final String CODE_LOG = "验证码 {0}: {1}";
    /** Log message (FINE) of a call; parameters: serviceId, request JSON. */
    public static final String CALL_LOG = "call {0} {1}";
    /** Set once a copy of this class listens, so that copies in other class loaders don't start. */
    private static final String STARTED = "backend.started";

    private static HttpServer server;

    private final Services services;
    private final String bucket;
    private final Map<String, byte[][]> objects = new HashMap<>();

    private Backend(JsonObject data) throws Exception {
        services = new Services(data);
        bucket = data.getAsJsonObject("store").get("bucket").getAsString();
    }

    /** Starts the server on 127.0.0.1:port; calling it again in the same JVM does nothing. */
    public static synchronized void start(int port) throws Exception {
        if (server != null || String.valueOf(port).equals(System.getProperty(STARTED))) {
            return;
        }
        String path = System.getProperty("backend.data", "stubs/server/data.json");
        Backend backend = new Backend(JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject());
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            throw new BindException("port " + port + " is taken: " + e.getMessage());
        }
        server.createContext("/", exchange -> {
            try {
                backend.handle(exchange);
            } catch (Exception e) {
                LOG.log(Level.WARNING, "request failed", e);
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.setProperty(STARTED, String.valueOf(port));
        LOG.info("backend listening on 127.0.0.1:" + port);
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    private void handle(HttpExchange exchange) throws Exception {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + server.getAddress().getPort();
        }
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (host.startsWith(bucket + ".")) {
            store(exchange, method, path.substring(1));
        } else if (method.equals("POST") && path.equals("/api")) {
            String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject reply;
            synchronized (services) {
                reply = services.reply(body, "http://" + host);
            }
            byte[] bytes = absolute(reply, "http://" + host).toString().getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, "application/json; charset=utf-8", bytes);
        } else if (method.equals("GET") && path.startsWith("/img/") && path.endsWith(".png")) {
            JsonArray image = services.image(path.substring(5, path.length() - 4));
            if (image == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "image/png", png(image.get(0).getAsInt(), image.get(1).getAsInt(),
                        Integer.parseInt(image.get(2).getAsString(), 16)));
            }
        } else if (method.equals("GET") && path.endsWith(".html") && services.page(path.substring(1, path.length() - 5)) != null) {
            send(exchange, 200, "text/html; charset=utf-8",
                    services.page(path.substring(1, path.length() - 5)).getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && path.equals("/download/" + services.apk())) {
            send(exchange, 200, "application/vnd.android.package-archive",
                    ("Stand-in for the app's installation package, version " + services.currentVersion())
                            .getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /**
     * The object store: PUT /key with header "Authorization: STORE keyId:signature", where the
     * signature is Base64(HmacSHA1(secret, "PUT\n/" + bucket + "/" + key)); GET /key serves it back.
     */
    private void store(HttpExchange exchange, String method, String key) throws Exception {
        if (method.equals("PUT")) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String secret = null;
            String signature = "";
            if (auth != null && auth.startsWith("STORE ") && auth.indexOf(':') > 6) {
                synchronized (services) {
                    secret = services.uploadKeys.get(auth.substring(6, auth.indexOf(':')));
                }
                signature = auth.substring(auth.indexOf(':') + 1);
            }
            if (secret == null || key.isEmpty() || !signature.equals(sign(secret, "PUT\n/" + bucket + "/" + key))) {
                send(exchange, 403, "text/plain", "AccessDenied".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = read(exchange.getRequestBody());
            synchronized (objects) {
                objects.put(key, new byte[][] {(type == null ? "application/octet-stream" : type)
                        .getBytes(StandardCharsets.UTF_8), body});
            }
            LOG.info("stored " + key + " (" + body.length + " bytes)");
            send(exchange, 200, "text/plain", new byte[0]);
        } else if (method.equals("GET")) {
            byte[][] object;
            synchronized (objects) {
                object = objects.get(key);
            }
            if (object == null) {
                send(exchange, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, new String(object[0], StandardCharsets.UTF_8), object[1]);
            }
        } else {
            send(exchange, 405, "text/plain", new byte[0]);
        }
    }

    static String sign(String secret, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    /** Paths this server hands out ("/img/...", "/download/...", "/x.html") become URLs on the host asked. */
    private static JsonElement absolute(JsonElement element, String base) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), absolute(entry.getValue(), base));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(absolute(item, base));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            if (text.startsWith("/img/") || text.startsWith("/download/") || text.startsWith("/alipay/")
                    || text.startsWith("/") && text.endsWith(".html")) {
                return new JsonPrimitive(base + text);
            }
        }
        return element;
    }

    private static byte[] png(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
    }
}

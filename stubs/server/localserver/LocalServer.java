// Local stand-in for the two servers the app talks to (the ads-config host and the photo board API), for tests and the start example.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves, on 127.0.0.1 at a free port: the ads-config JSON at {@link #adsConfigUrl}; the pins of a board at
 * {@code /v3/pidgets/boards|sections/{username}/{board}/pins/} (their number per board from boards.properties, none
 * for other boards); one small JPEG at every {@code /img/...} path the pins name. Anything else is 404.
 */
public final class LocalServer {
    private static final Pattern PINS = Pattern.compile("/v3/pidgets/(boards|sections)/([^/]+)/([^/]+)/pins/?");
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Properties boards = new Properties();
    private final byte[] image;
    /** Every request as "METHOD path", in arrival order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The ads-config JSON served at adsConfigUrl (from ads.json); a test may change it. */
    public volatile String adsConfig;
    /** When true, the ads-config endpoint answers 500. */
    public volatile boolean adsConfigFails;
    /** Stands for https://api.pinterest.com/v3/. */
    public final String baseUrl;
    public final String adsConfigUrl;

    private LocalServer() throws IOException {
        adsConfig = new String(read("ads.json"), UTF_8);
        boards.load(new ByteArrayInputStream(read("boards.properties")));
        image = read("pin.jpg");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        baseUrl = url("/v3/");
        adsConfigUrl = url("/ads.json");
    }

    public static LocalServer start() {
        try {
            return new LocalServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url(String path) { return "http://127.0.0.1:" + server.getAddress().getPort() + path; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** An OkHttp interceptor that sends the requests for api.pinterest.com to this server. */
    public Interceptor interceptor() {
        return chain -> {
            Request request = chain.request();
            if (!request.url().host().equals("api.pinterest.com")) return chain.proceed(request);
            HttpUrl url = request.url().newBuilder().scheme("http").host("127.0.0.1").port(server.getAddress().getPort()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        };
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        Matcher pins = PINS.matcher(path);
        if (path.equals("/ads.json") && !adsConfigFails) send(exchange, 200, "application/json", adsConfig.getBytes(UTF_8));
        else if (path.equals("/ads.json")) send(exchange, 500, "text/plain", "ads config unavailable".getBytes(UTF_8));
        else if (pins.matches()) send(exchange, 200, "application/json", pins(pins.group(3)).getBytes(UTF_8));
        else if (path.startsWith("/img/")) send(exchange, 200, "image/jpeg", image);
        else send(exchange, 404, "text/plain", "not found".getBytes(UTF_8));
    }

    /** The board's pins, each with a 237x (thumbnail) and a 564x (full) image on this server. */
    private String pins(String board) {
        int count = Integer.parseInt(boards.getProperty(board, "0"));
        StringBuilder json = new StringBuilder("{\"status\":\"success\",\"code\":0,\"message\":\"ok\",\"data\":{\"pins\":[");
        for (int i = 1; i <= count; i++) {
            String id = board + "-" + i;
            json.append(i > 1 ? "," : "").append("{\"id\":\"").append(id).append("\",\"images\":{")
                    .append(image(id, "237x", 237)).append(',').append(image(id, "564x", 564)).append("}}");
        }
        return json.append("]}}").toString();
    }

    private String image(String id, String size, int width) {
        return "\"" + size + "\":{\"url\":\"" + url("/img/" + id + "-" + size + ".jpg") + "\",\"width\":" + width + ",\"height\":" + width + "}";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = LocalServer.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("missing sample file " + name);
            return in.readAllBytes();
        }
    }
}

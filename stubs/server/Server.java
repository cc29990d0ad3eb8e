package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app's own backend: the hosts of util/AppConstants2, vartauser/utils/AppConstants,
 * the literal URLs in the code and the missing util.AppConstants. One HTTP server on the JDK's
 * com.sun.net.httpserver, bound to the loopback address. The app reaches it through
 * com.zalralor.android.network.ServerRewriter (system property "app.server"), which replaces the
 * host of every URL, so requests are routed here by path alone.
 *
 * GET query parameters and form-POST fields are read alike; fields no endpoint reads are ignored,
 * and no API key is checked. Each feature's endpoints live in their own class, added to the routes
 * in the constructor. Requests are handled one at a time (the server's own dispatcher thread), so
 * the store needs no locking.
 */
public final class Server {

    /** One endpoint: the request's parameters in, the response body out. */
    public interface Endpoint {
        String answer(Map<String, String> params);
    }

    /** A picture made on request from its path (a banner's image), as PNG bytes. */
    interface Image {
        byte[] png(String path);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store = new Store();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Image> images = new HashMap<>();
    private final HttpServer http;

    private Server(int port) throws IOException {
        Accounts.addTo(this);
        Profile.addTo(this);
        Horoscope.addTo(this);
        Consultation.addTo(this);
        Panchang.addTo(this);
        Charts.addTo(this);
        Ask.addTo(this);
        Content.addTo(this);
        Chain.addTo(this);
        Videos.addTo(this);
        Matching.addTo(this);
        Notifications.addTo(this);
        Calendars.addTo(this);
        Shop.addTo(this);
        Reports.addTo(this);
        Reports2.addTo(this);
        Output.addTo(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the given loopback port (0 = any free port). */
    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to set as "app.server", e.g. http://127.0.0.1:8765. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        http.stop(0);
    }

    void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Serves the pictures of the paths under the prefix. */
    void routeImages(String prefix, Image image) {
        images.put(prefix, image);
    }

    static String json(Object value) {
        return GSON.toJson(value);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            for (Map.Entry<String, Image> image : images.entrySet()) {
                if (path.startsWith(image.getKey())) {
                    send(exchange, 200, "image/png", image.getValue().png(path));
                    return;
                }
            }
            // A route named by its last segment alone serves that file name in any folder.
            Endpoint endpoint = routes.getOrDefault(path, routes.get(path.substring(path.lastIndexOf('/'))));
            Map<String, String> params = new HashMap<>();
            readForm(exchange.getRequestURI().getRawQuery(), params);
            readForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            int status = 200;
            String body;
            if (endpoint == null) {
                status = 404;
                body = "";
            } else {
                body = endpoint.answer(params);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // No charset is named, as the app re-decodes bodies that Volley read as ISO-8859-1
            // into UTF-8.
            send(exchange, status, body.startsWith("<") ? "text/xml" : "application/json", bytes);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void readForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                // A field that is not form-encoded is skipped like any other unknown field.
            }
        }
    }

    /** Starts the server on the port given as argument (default 8765) and prints its address. */
    public static void main(String[] args) throws IOException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(server.baseUrl());
    }
}

package promoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the promo server that the app asks for its app lists and banner. It serves, on the
 * port of the setting "api.base.url" (the one ApiClient reads), the replies in data/ (the path
 * photovideo_splash2/90/1 answers data/photovideo_splash2_90_1.json, with {base} replaced by the
 * server's own address) and the images in images/ that those replies name.
 */
public class PromoServer implements HttpHandler {
    private final File folder;
    private final String base;

    private PromoServer(File folder, String base) {
        this.folder = folder;
        this.base = base;
    }

    /** Starts the server over the data in folder; stop it with stop(0). */
    public static HttpServer start(File folder) throws IOException {
        String base = System.getProperty("api.base.url", "http://localhost:8090/");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", new URL(base).getPort()), 0);
        server.createContext("/", new PromoServer(folder, base));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        File image = new File(folder, path);
        File reply = new File(folder, "data/" + path.replace('/', '_') + ".json");
        byte[] body;
        if (path.startsWith("images/") && image.isFile()) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            body = Files.readAllBytes(image.toPath());
        } else if (reply.isFile()) {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            body = new String(Files.readAllBytes(reply.toPath()), StandardCharsets.UTF_8)
                    .replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

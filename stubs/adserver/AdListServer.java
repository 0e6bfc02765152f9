package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the ad-list server that Full_Exit_popup asks (an ad service, not rebuilt): on this
 * machine it answers a POST on /ads/list with the JSON array in ads.json and serves the icon files
 * beside it under /icons/. Start: java -cp target/classes adserver.AdListServer [port] [folder]
 */
public class AdListServer {

    public static HttpServer start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/ads/list", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean post = "POST".equals(exchange.getRequestMethod());
                send(exchange, post ? new File(folder, "ads.json") : null, "application/json; charset=utf-8");
            }
        });
        server.createContext("/icons/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring("/icons/".length());
                send(exchange, name.contains("/") ? null : new File(folder, name), "image/png");
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, File file, String type) throws IOException {
        byte[] body = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, new File(args.length > 1 ? args[1] : "stubs/adserver"));
    }
}

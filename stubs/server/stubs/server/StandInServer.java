/*
 * STAND-IN for the app's remote server (the hosts www.workouts.example and www.fitness-api.example
 * that the code names), which cannot be reached here. It serves the files of stubs/data on
 * 127.0.0.1, the path after /api/ naming the file: the promo JSON and icons (NewApps/android/),
 * workout images (workout/Images/), the workouts list (workout/list.json) and profiles
 * (profile/<name>.json). A missing file answers 404; GET, POST and HEAD are answered alike.
 * The app's fixed hosts reach it through the JVM's HTTP proxy setting, which start() points here.
 * Used by the tests and the README's start command only.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StandInServer {

    private final File dataDir;
    private final HttpServer server;
    /** Whether the promo of the app's package (NewApps/android/*.json) is on offer. */
    public volatile boolean promo;

    private StandInServer(File dataDir) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on a free port of 127.0.0.1 and points the JVM's HTTP proxy at it. */
    public static StandInServer start(File dataDir) throws IOException {
        StandInServer standIn = new StandInServer(dataDir);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(standIn.server.getAddress().getPort()));
        return standIn;
    }

    /** stubs/data beside the build, or where -Dstubs.dir points. */
    public static File defaultDataDir() {
        return new File(System.getProperty("stubs.dir", "stubs"), "data");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = path.startsWith("/api/") ? new File(dataDir, path.substring(5)).getCanonicalFile() : null;
        boolean offered = file != null && file.isFile() && file.getPath().startsWith(dataDir.getPath())
                && (promo || !(path.startsWith("/api/NewApps/android/") && path.endsWith(".json")));
        exchange.getRequestBody().readAllBytes();
        if (!offered) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".json") ? "application/json" : "image/png");
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(200, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}

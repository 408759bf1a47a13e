/*
 * STAND-IN for the app's remote server (the hosts www.workouts.example and www.fitness-api.example
 * that the code names), which cannot be reached here. It serves the files of stubs/data on
 * 127.0.0.1, the path after /api/ naming the file: the promo JSON and icons (NewApps/android/),
 * workout images (workout/Images/), the workouts list (workout/list.json) and profiles
 * (profile/<name>.json). A missing file answers 404; GET, POST and HEAD are answered alike.
 * The app's fixed hosts reach it through the JVM's HTTP and HTTPS proxy settings, which start()
 * points here. HTTPS requests are tunnelled (CONNECT) to a TLS copy of the server, whose
 * certificate keytool makes at start for the two hosts and which the JVM's HTTPS connections trust.
 * Used by the tests and the README's start command only.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class StandInServer {

    private final File dataDir;
    private final HttpServer server;
    private final HttpsServer tlsServer;
    private final ServerSocket tunnel;
    /** Whether the promo of the app's package (NewApps/android/*.json) is on offer. */
    public volatile boolean promo;

    private StandInServer(File dataDir) throws Exception {
        this.dataDir = dataDir.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        SSLContext tls = makeTls();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        tlsServer.createContext("/", this::handle);
        tlsServer.start();
        tunnel = new ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = tunnel.accept();
                    new Thread(() -> connect(client)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the server on free ports of 127.0.0.1 and points the JVM's HTTP and HTTPS proxies at it. */
    public static StandInServer start(File dataDir) throws Exception {
        StandInServer standIn = new StandInServer(dataDir);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(standIn.server.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(standIn.tunnel.getLocalPort()));
        return standIn;
    }

    /** A new key and certificate for the app's hosts, which this server shows and the JVM trusts. */
    private static SSLContext makeTls() throws Exception {
        File store = File.createTempFile("stand-in", ".p12");
        store.delete();
        store.deleteOnExit();
        char[] password = "stand-in".toCharArray();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-validity", "2",
                "-dname", "CN=www.workouts.example", "-ext", "SAN=dns:www.workouts.example,dns:www.fitness-api.example",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "stand-in")
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0)
            throw new IOException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return tls;
    }

    /** Answers a CONNECT request and passes the bytes both ways between the client and the TLS server. */
    private void connect(Socket client) {
        try (Socket c = client; Socket tls = new Socket("127.0.0.1", tlsServer.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            String end = "\r\n\r\n";
            for (int matched = 0; matched < end.length(); ) {
                int b = in.read();
                if (b < 0)
                    return;
                matched = b == end.charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
            Thread up = new Thread(() -> {
                try {
                    in.transferTo(tls.getOutputStream());
                } catch (IOException ignored) {
                }
                close(tls);
            });
            up.start();
            tls.getInputStream().transferTo(c.getOutputStream());
            close(c);
            up.join();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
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

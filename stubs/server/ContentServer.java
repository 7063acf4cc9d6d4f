/*
 * A stand-in for the channel's content server, serving a small example data set from a folder.
 *
 * Run: java stubs/server/ContentServer.java <port> [dataDir]   (dataDir defaults to
 * stubs/server/data; port 0 picks a free port). Tests call start(port, dataDir) and stop the
 * returned server. It listens on 127.0.0.1 only.
 *
 * A request path maps to the file of the same relative path in the data folder. A request with a
 * query maps to a file named literally by path, "?" and the raw query, so
 * "/mamosta.php?go=cat&id=5" is the file "mamosta.php?go=cat&id=5", not "mamosta.php".
 * Request lines in absolute form ("GET http://api.example/setting.php HTTP/1.0", as sent through
 * a proxy) are served by their path and query; the host is ignored. A missing file gives 404.
 * Content-Type: application/json for .php and .json, image/jpeg for .jpg, else text/plain.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class ContentServer {

    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        File root = dataDir.getCanonicalFile();
        server.createContext("/", exchange -> {
            try {
                serve(exchange, root);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void serve(HttpExchange exchange, File root) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
        String name = uri.getRawQuery() == null ? path : path + "?" + uri.getRawQuery();
        File file = new File(root, name).getCanonicalFile();
        boolean inside = file.toPath().startsWith(root.toPath());
        if (!inside || !file.isFile()) {
            send(exchange, 404, "text/plain", ("not found: " + name).getBytes("UTF-8"));
            return;
        }
        send(exchange, 200, typeOf(path), Files.readAllBytes(file.toPath()));
    }

    private static String typeOf(String path) {
        if (path.endsWith(".php") || path.endsWith(".json")) return "application/json; charset=utf-8";
        if (path.endsWith(".jpg")) return "image/jpeg";
        return "text/plain; charset=utf-8";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubs/server/ContentServer.java <port> [dataDir]");
            System.exit(2);
        }
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = start(Integer.parseInt(args[0]), dataDir);
        System.out.println("ContentServer listening on 127.0.0.1:" + server.getAddress().getPort());
    }
}

/*
 * Stand-in for the app's own server, which can't be had here. A small HTTP server on this machine
 * that answers the endpoints the app calls from an in-memory store, seeded from a JSON data file
 * (stubs/data/sample.json). The file holds the store's collections and one table from endpoint
 * name to an operation on the store (see Operations); each reply is computed from the request and
 * the store, in the envelope the app reads: {"code": "1", "message": ..., "data": ..., "success"}.
 *
 * Start it from the command line with: java stubs.backend.Backend [PORT] [DATA_FILE]
 * or in-process (tests) with Backend.start(0, file), which takes a free port.
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class Backend {

    private final HttpServer server;
    private final Store store;
    private final Operations operations;

    private Backend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.operations = new Operations(store);
    }

    /** Starts a server on the loopback address; port 0 takes a free one. */
    public static Backend start(int port, File dataFile) throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8),
                Feature.OrderedField);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
        Backend backend = new Backend(server, new Store(data, base));
        server.createContext("/", backend::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return backend;
    }

    /** The server's own base address, such as http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                byte[] file = store.file(path.substring("files/".length()));
                send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            Request request = Request.parse(exchange, store);
            String name = path.startsWith("api/") ? path.substring("api/".length()) : path;
            JSONObject reply = operations.answer(name, request);
            if (reply == null) {
                send(exchange, 404, "text/plain; charset=utf-8", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (reply.containsKey("html")) {
                send(exchange, 200, "text/html; charset=utf-8", reply.getString("html").getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue);
            send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File data = new File(args.length > 1 ? args[1] : "stubs/data/sample.json");
        Backend backend = start(port, data);
        System.out.println("backend stand-in at " + backend.baseUrl() + " with " + data);
        Thread.currentThread().join();
    }
}

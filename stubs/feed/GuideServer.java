// Stand-in for the remote guide server, which no machine here reaches: serves one guide text over
// HTTP on 127.0.0.1, on a free port, with the JDK's own server.
package com.zalvalix.live.cricket.tv;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GuideServer implements AutoCloseable {

    private final HttpServer server;

    public GuideServer(String guide) throws IOException {
        byte[] body = guide.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/cricketvguide.txt";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

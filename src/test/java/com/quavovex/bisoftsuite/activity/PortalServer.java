/*
 * Runs an in-process HTTP server that the screens under test reach in place of the remote
 * services. Tests open it in try-with-resources, so close() stops it and frees the fixed port for
 * the next test. Handlers run on the server's own threads while tests poll the public lists from
 * the test thread, which is why tokens and tutorials are synchronized on each list. Only tokens
 * minted by validate pass authorized. videos and model are read when a request arrives, so a test
 * can fill them after construction.
 */
package com.quavovex.bisoftsuite.activity;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Local replacement of the servers the project screens call, on 127.0.0.1:33066 (the settings
 * portal_server_url and youtube_api_url point there): app_validate hands out a token, the portal
 * keeps the tutorials posted with a valid token (each under an _id) and lists them back, the playlist lists the videos
 * it was given, and /mobileFaceNet serves the model file it was given.
 */
public final class PortalServer implements AutoCloseable {
    /**
     * Fixed because the app's settings name this port; a second server open at the same time
     * cannot bind it.
     */
    public static final int PORT = 33066;

    public final HttpServer server;
    public final List<String> tokens = new ArrayList<>();
    /** Tutorials as posted (JSON objects), in order. */
    public final List<String> tutorials = new ArrayList<>();
    /** Videos of the playlist: {videoId, title}. */
    public final List<String[]> videos = new ArrayList<>();
    public byte[] model = new byte[0];

    public PortalServer() throws IOException {
        // Backlog 0 lets the JDK choose its default queue length. create throws an IOException if
        // the port is still held, for example by a server a previous test left open.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        // Both app_validate prefixes share one handler, so a token from either one is accepted by
        // the webbisoft tutorial endpoints.
        server.createContext("/webapp/app_validate/", this::validate);
        server.createContext("/webbisoft/app_validate/", this::validate);
        server.createContext("/webbisoft/post_android_tutorials/", this::postTutorial);
        server.createContext("/webbisoft/get_android_tutorials/", this::listTutorials);
        server.createContext("/youtube/v3/playlistItems", this::playlist);
        // model is read per request; with the default empty array the reply is a 200 with no body.
        server.createContext("/mobileFaceNet", exchange -> reply(exchange, 200, model));
        server.start();
    }

    private void validate(HttpExchange exchange) throws IOException {
        // Each call mints a new random token, and none is ever removed, so every issued token
        // stays valid while the server lives.
        String token = UUID.randomUUID().toString();
        synchronized (tokens) {
            tokens.add(token);
        }
        reply(exchange, 200, ("{\"token\":\"" + token + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    private boolean authorized(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("auth-token");
        synchronized (tokens) {
            // False for a request without the auth-token header and for a token this server never
            // issued.
            return token != null && tokens.contains(token);
        }
    }

    private void postTutorial(HttpExchange exchange) throws IOException {
        if (!authorized(exchange)) {
            reply(exchange, 401, "{\"error\":\"token\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // trim matters because the splice below drops the first character as the opening brace.
        // For example, {"a":1} becomes {"_id":"<uuid>","a":1}, while {} (length 2) becomes
        // {"_id":"<uuid>"} with no comma.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        // The portal stores each tutorial under its own _id, which it lists back.
        body = "{\"_id\":\"" + UUID.randomUUID() + "\"" + (body.length() > 2 ? "," : "") + body.substring(1);
        synchronized (tutorials) {
            tutorials.add(body);
        }
        reply(exchange, 200, "{\"status\":\"saved\"}".getBytes(StandardCharsets.UTF_8));
    }

    private void listTutorials(HttpExchange exchange) throws IOException {
        if (!authorized(exchange)) {
            reply(exchange, 401, "{\"error\":\"token\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        synchronized (tutorials) {
            // Joins the stored objects in post order into one JSON array, or [] when none were
            // posted. The lock is held until the reply is written, so a concurrent post cannot
            // change the list mid-join.
            reply(exchange, 200, ("[" + String.join(",", tutorials) + "]").getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Builds a playlistItems-shaped reply carrying only snippet.title and
     * snippet.resourceId.videoId. Values go in as given, so an id like "v2 x" reaches the app with
     * its space.
     */
    private void playlist(HttpExchange exchange) throws IOException {
        StringBuilder items = new StringBuilder();
        for (String[] video : videos) {
            if (items.length() > 0) {
                items.append(',');
            }
            items.append("{\"snippet\":{\"title\":\"").append(video[1])
                    .append("\",\"resourceId\":{\"videoId\":\"").append(video[0]).append("\"}}}");
        }
        reply(exchange, 200, ("{\"items\":[" + items + "]}").getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // With a length of 0, the JDK server switches to chunked encoding, which still yields an
        // empty body once the stream closes.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once without waiting for open exchanges, so the port is
        // freed before the next test.
        server.stop(0);
    }
}

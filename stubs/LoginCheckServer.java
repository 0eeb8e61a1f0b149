/*
 * Stand-in for the game's login-check server (the real server is not rebuilt here).
 * Start it with: java stubs/LoginCheckServer.java PORT
 * It serves on 127.0.0.1. For a posted form with uid and session_id it answers
 * {"ret":1,"content":{"user_id":...,"access_token":...}}, both derived from what was posted;
 * for anything else {"ret":0,"content":{}}.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LoginCheckServer {
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String uid = form.get("uid");
            String session = form.get("session_id");
            String answer = "{\"ret\":0,\"content\":{}}";
            if (uid != null && !uid.isEmpty() && session != null && !session.isEmpty()) {
                String token = Integer.toHexString((uid + ":" + session).hashCode());
                answer = "{\"ret\":1,\"content\":{\"user_id\":\"u" + uid + "\",\"access_token\":\"" + token + "\"}}";
            }
            System.out.println(exchange.getRequestMethod() + " " + form.keySet() + " -> " + answer);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("login-check server on http://127.0.0.1:" + port + "/");
    }
}

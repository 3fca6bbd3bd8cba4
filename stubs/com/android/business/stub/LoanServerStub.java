package com.android.business.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the loan back end (not to be had), on the JDK's HTTP server on loopback: the
 * real-name image uploads and the comparison. No face or identity matching: the comparison passes
 * when an ID card image, a liveness image, a name and an ID number are all there.
 */
public class LoanServerStub {
    private static final Map<String, Object> STORE = new ConcurrentHashMap<>();
    private static HttpServer server;

    /**
     * Starts (or restarts, with an empty store) on the given port, 0 for a free one; returns the base URL.
     */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            server.stop(0);
        }
        STORE.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/realname/upload", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = query(exchange);
                String type = query.get("type");
                String index = query.get("extra_param");
                STORE.put(type + index, readAll(exchange.getRequestBody()));
                Map<String, String> data = new HashMap<>();
                data.put("type", type);
                data.put("extra_param", index);
                answer(exchange, "上传成功", data);
            }
        });
        server.createContext("/realname/compare", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = query(exchange);
                String name = query.getOrDefault("realName", "");
                String idNumber = query.getOrDefault("idNumber", "");
                STORE.put("realName", name);
                STORE.put("idNumber", idNumber);
                List<String> missing = new ArrayList<>();
                if (!holds("idCard")) {
                    missing.add("身份证照片");
                }
                if (!holds("liveness")) {
                    missing.add("人脸识别照片");
                }
                if (name.isEmpty()) {
                    missing.add("姓名");
                }
                if (idNumber.isEmpty()) {
                    missing.add("身份证号");
                }
                // a failure carries only its message
                Map<String, Object> data = new HashMap<>();
                data.put("status", true);
                answer(exchange, missing.isEmpty() ? "比对通过" : "缺少" + String.join("、", missing), missing.isEmpty() ? data : null);
            }
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /**
     * What the server holds under a key: image bytes under type + index (e.g. "idCard0"), the last
     * submitted "realName" and "idNumber".
     */
    public static Object stored(String key) {
        return STORE.get(key);
    }

    private static boolean holds(String type) {
        for (String key : STORE.keySet()) {
            if (key.startsWith(type)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, String message, Object data) throws IOException {
        Map<String, Object> body = new HashMap<>();
        body.put("code", 200);
        body.put("message", message);
        body.put("data", data);
        byte[] bytes = new Gson().toJson(body).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

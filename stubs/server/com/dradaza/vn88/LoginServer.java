/*
 * Stand-in for the login server, which is not here. It serves the four forms that
 * PhoenixLoginSDK posts under /FBAccountKitAPI/ over HTTPS on 127.0.0.1 port 443, keeping accounts
 * in memory; the hosts file beside it sends the server's host name here (-Djdk.net.hosts.file), and
 * its certificate is the key store that the build makes for the test JVM (-Djavax.net.ssl.keyStore,
 * also the JVM's trust store).
 * Answers carry "result" and "errorCode" with PhoenixLoginSDK's enError_* codes.
 */
package com.dradaza.vn88;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;

public final class LoginServer {
    private static final int SUCCESS = 0, ACCOUNT_OR_PWD_WRONG = 2, ACCOUNT_NOT_EXIST = 3,
            HAS_REGISTER = 4, PARAM_WRONG = 5, LOGIN_SUCCESS = 8;
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyz";
    private static final String LETTERS_AND_DIGITS = LETTERS + "0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> ACCOUNTS = new ConcurrentHashMap<>();
    private static HttpServer sServer;

    public static synchronized void start() throws IOException {
        if (sServer == null) {
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            try {
                server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
            sServer = server;
            sServer.createContext("/FBAccountKitAPI/", LoginServer::handle);
            sServer.start();
        }
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JSONObject reply;
        try {
            reply = answer(path.substring(path.lastIndexOf('/') + 1), form);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject answer(String action, Map<String, String> form) throws JSONException {
        switch (action) {
            case "RandomAccount":
                if (missing(form, "gameCode")) return reply(PARAM_WRONG);
                String account;
                do {
                    account = random(LETTERS, 1) + random(LETTERS_AND_DIGITS, 7);
                } while (ACCOUNTS.containsKey(account));
                return reply(SUCCESS).put("account", account).put("pwd", random(LETTERS_AND_DIGITS, 8));
            case "RandomLoginCheck":
                if (missing(form, "account", "pwd", "gameCode")) return reply(PARAM_WRONG);
                String name = form.get("account"), pwd = form.get("pwd"), status = form.get("status");
                if ("Regist".equals(status)) {
                    return reply(ACCOUNTS.putIfAbsent(name, pwd) == null ? SUCCESS : HAS_REGISTER);
                }
                if (!"Login".equals(status)) return reply(PARAM_WRONG);
                String saved = ACCOUNTS.get(name);
                if (saved == null) return reply(ACCOUNT_NOT_EXIST);
                if (!saved.equals(pwd)) return reply(ACCOUNT_OR_PWD_WRONG);
                return withToken(LOGIN_SUCCESS);
            case "FBLoginCheckAuth":
                return missing(form, "uid", "accessToken", "gameCode") ? reply(PARAM_WRONG) : withToken(SUCCESS);
            case "LoginCheck":
                return missing(form, "code", "gameCode") ? reply(PARAM_WRONG) : withToken(SUCCESS);
            default:
                return null;
        }
    }

    private static boolean missing(Map<String, String> form, String... keys) {
        for (String key : keys) {
            String value = form.get(key);
            if (value == null || value.isEmpty()) return true;
        }
        return false;
    }

    private static JSONObject reply(int errorCode) throws JSONException {
        return new JSONObject().put("result", errorCode == SUCCESS || errorCode == LOGIN_SUCCESS).put("errorCode", errorCode);
    }

    private static JSONObject withToken(int errorCode) throws JSONException {
        return reply(errorCode).put("token", UUID.randomUUID().toString().replace("-", ""));
    }

    private static String random(String alphabet, int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return builder.toString();
    }
}

// Stand-in for the app's HTTP backend (whose real server can't be had): a small in-process server on
// the JDK's com.sun.net.httpserver, answering the paths of api/UrlManager.java from in-memory state.
package chowstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class StubServer {
    private static HttpServer server;
    private static String baseUrl;
    private static volatile Store store;
    private static volatile Routes routes;

    private StubServer() {
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and returns the base URL "http://127.0.0.1:PORT/". */
    public static synchronized String start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started at " + baseUrl);
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        store = new Store(baseUrl, System.getProperty("chow.xmpp_domain", XmppServer.DOMAIN));
        routes = new Routes(store);
        s.createContext("/", StubServer::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "chowstub-http");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
        System.out.println("[chowstub] listening on " + baseUrl);
        return baseUrl;
    }

    /** Starts once per JVM on a free port and sets the system property chow.base_url; returns the base URL. */
    public static synchronized String ensureStarted() {
        if (server == null) {
            try {
                start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("chow.base_url", baseUrl);
        return baseUrl;
    }

    /** Drops all state (accounts, codes, uploads, ...) and reloads the seed; the server keeps running. */
    public static synchronized void reset() {
        if (server == null) return;
        Store fresh = new Store(baseUrl, store.imDomain);
        routes = new Routes(fresh);
        store = fresh;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        store = null;
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The last verify code made for a phone number or a verify_seed (null if none is pending). */
    public static String verifyCode(String phoneOrSeed) {
        return store == null ? null : store.codes.get(phoneOrSeed);
    }

    /** Sets a listed sale house's status (the owner's "my sale houses" row state, SaleHouseEntityV27). */
    public static void setSaleStatus(String uid, int status) {
        store.sales.get(uid).put("status", status);
    }

    /** How many stats events (e.gif requests, see chow.stats_url) have arrived. */
    public static int statsEventCount() {
        Store st = store;
        if (st == null) return 0;
        synchronized (st) {
            return st.events.size();
        }
    }

    /** The token a client with this udid (c_u) sends once signed in as mobile, or null. */
    public static String tokenOf(String mobile, String udid) {
        Store.Account a = store == null ? null : store.accountsByMobile.get(mobile);
        return a == null || a.tokenSeed == null ? null : Store.token(udid, a.tokenSeed);
    }

    /** Registers an IM account the server hands out with the XMPP stand-in (if it is on the class path). */
    static void imAccountCreated(String jid, String password) {
        try {
            XmppServer.addUser(jid, password);
        } catch (LinkageError e) {
            // XMPP stand-in's libraries absent: HTTP only
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8999;
        start(port);
        try { // the XMPP stand-in too, when its libraries and key store are on the class path
            System.out.println("[chowstub] XMPP on 127.0.0.1:" + XmppServer.ensureStarted());
        } catch (RuntimeException | LinkageError e) {
            System.out.println("[chowstub] XMPP stand-in not started: " + e);
        }
    }

    // ------------------------------------------------------------------ request handling

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            Store st;
            Routes rt;
            synchronized (StubServer.class) {
                st = store;
                rt = routes;
            }
            if (r.path.startsWith("files/")) {
                sendFile(ex, st, r.path.substring(6));
                return;
            }
            String body;
            try {
                Routes.Route route = rt.get(r.path);
                if (route == null) throw new Req.Fail(1, "接口不存在: " + r.path);
                synchronized (st) { // one request at a time on the state
                    resolveToken(st, r);
                    Store.checkVerifyKey(r);
                    if (route.needsAccount) r.user();
                    Object data = route.handler.apply(r);
                    body = envelope(0, "", data == null ? new JSONObject() : data);
                }
            } catch (Req.Fail f) {
                body = envelope(f.status, f.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                body = envelope(1, "服务器错误: " + e, null);
            }
            if (!"false".equals(System.getProperty("chow.stub_log")))
                System.out.println("[chowstub] " + r.method + " " + r.path + " -> " + body.substring(10, 11)
                        + (body.startsWith("{\"status\":0") ? "" : " " + body.substring(0, Math.min(body.length(), 120))));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    private static void resolveToken(Store st, Req r) {
        String t = r.get("c_t");
        if (t == null) return;
        r.account = st.findByToken(r.udid(), t);
        r.badToken = r.account == null;
    }

    static String envelope(int status, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("message", message == null ? "" : message);
        o.put("data", data);
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    private static void sendFile(HttpExchange ex, Store store, String name) throws IOException {
        byte[] bytes = store.files.get(name);
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String type = store.fileTypes.getOrDefault(name, name.endsWith(".png") ? "image/png"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

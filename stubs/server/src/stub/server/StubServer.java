package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the app's backend (which can't be had): a small HTTP server on 127.0.0.1 that the
 * app reaches through the JVM's default ProxySelector, so the hosts the code names stay as they are
 * (not through the http.proxyHost settings: the app reads those as the device's own proxy and shows them).
 * It routes by path (see Route and stubs/server/routes.list), keeps its data in memory, loaded
 * from the JSON files of a data directory (setting "stub.data", default stubs/server/data), and
 * answers with the fields the app's parsing code reads. Writes change the data. HTTPS requests
 * arrive through ConnectProxy (CONNECT + TLS with the stand-in's own certificate).
 */
public final class StubServer implements AutoCloseable {
    private static final String[] PROXY_KEYS = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};
    private static final char[] TLS_PASSWORD = "standin".toCharArray();
    private static volatile StubServer current;

    private final HttpServer http;
    /** Handlers that answer a path prefix themselves (e.g. the live chat socket), outside the JSON routes. */
    private final Map<String, com.sun.net.httpserver.HttpHandler> raw = new HashMap<>();
    private final ConnectProxy https;
    private final SSLSocketFactory savedHttpsFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    private final Map<String, Handler> routes = new HashMap<>();
    private final JsonObject data = new JsonObject();
    private final Map<String, String> savedProperties = new HashMap<>();
    /** Every request received, in order. */
    public final List<Request> seen = new CopyOnWriteArrayList<>();
    /** Requests no route answered (answered 404). */
    public final List<Request> unanswered = new CopyOnWriteArrayList<>();

    /** Starts a fresh stand-in (data reloaded from the files) and points the JVM's proxy at it. */
    public static synchronized StubServer start() {
        if (current != null) {
            current.close();
        }
        try {
            current = new StubServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return current;
    }

    /** The running stand-in, or null. */
    public static synchronized StubServer current() {
        return current;
    }

    private StubServer() throws IOException {
        loadData(dataPath());
        for (String name : routeClasses()) {
            try {
                ((Route) Class.forName(name).getDeclaredConstructor().newInstance()).register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("route class " + name, e);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        // Several exchanges at once, so a held poll of the chat socket doesn't stall other requests
        // (JSON handlers still run one at a time under the server's lock).
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(t -> {
            Thread th = new Thread(t, "stub-server");
            th.setDaemon(true);
            return th;
        }));
        http.start();
        for (String k : PROXY_KEYS) {
            savedProperties.put(k, System.getProperty(k));
        }
        https = new ConnectProxy(port(), serverTls());
        if (!(ProxySelector.getDefault() instanceof ToStandIn)) {
            ProxySelector.setDefault(new ToStandIn(ProxySelector.getDefault()));
        }
        // The app's HTTPS clients trust the stand-in's certificate: OkHttp through the trust-store
        // settings, HttpsURLConnection (Volley) through its default socket factory.
        File trust = new File(serverDir(), "tls/trust.p12");
        System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(TLS_PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        HttpsURLConnection.setDefaultSSLSocketFactory(clientTls(trust).getSocketFactory());
    }

    private static SSLContext serverTls() throws IOException {
        try (InputStream in = new FileInputStream(new File(serverDir(), "tls/server.p12"))) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, TLS_PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, TLS_PASSWORD);
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(kmf.getKeyManagers(), null, null);
            return c;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static SSLContext clientTls(File trust) throws IOException {
        try (InputStream in = new FileInputStream(trust)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, TLS_PASSWORD);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(null, tmf.getTrustManagers(), null);
            return c;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Registers a handler that answers every request whose path (or host and path: "media.example/") starts with the prefix itself. */
    public void raw(String pathPrefix, com.sun.net.httpserver.HttpHandler handler) {
        raw.put(pathPrefix.startsWith("/") ? pathPrefix : "/" + pathPrefix, handler);
    }

    /** Registers a handler for a path ("app/login.php") or a host and path ("zs.app.example/app/x.php"). */
    public void on(String path, Handler handler) {
        routes.put(path.startsWith("/") ? path.substring(1) : path, handler);
    }

    /** The answer that the route of the path gives to the request (for a page built from other routes' lists). */
    public JsonElement answer(String path, Request r) {
        return routes.get(path).handle(r);
    }

    /** All data, by collection name. */
    public JsonObject data() {
        return data;
    }

    /** The named list of the data, made when missing. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The named object of the data, made when missing. */
    public synchronized JsonObject object(String name) {
        if (!data.has(name) || !data.get(name).isJsonObject()) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** The first element of a list whose field has the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The member the request's token belongs to, or null. */
    public JsonObject member(Request r) {
        String token = r.token();
        return token.isEmpty() ? null : find("members", "token", token);
    }

    /** returncode "0" with the given fields added. */
    public static JsonObject ok(JsonObject fields) {
        JsonObject o = new JsonObject();
        o.addProperty("returncode", "0");
        o.addProperty("returnmsg", "成功");
        if (fields != null) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    public static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("returncode", code);
        o.addProperty("returnmsg", msg);
        return o;
    }

    /** A deep copy (answers must not hand out the stored objects). */
    public static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    private void serve(HttpExchange ex) throws IOException {
        for (Map.Entry<String, com.sun.net.httpserver.HttpHandler> e : raw.entrySet()) {
            if (ex.getRequestURI().getPath().startsWith(e.getKey()) || ("/" + ex.getRequestURI().getHost() + ex.getRequestURI().getPath()).startsWith(e.getKey())) {
                e.getValue().handle(ex);
                return;
            }
        }
        byte[] out;
        int status = 200;
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(bo);
            }
            String host = ex.getRequestURI().getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
            }
            if (host != null && host.contains(":")) {
                host = host.substring(0, host.indexOf(':'));
            }
            Request r = new Request(ex.getRequestMethod(), host, ex.getRequestURI().getPath(),
                    ex.getRequestURI().getRawQuery(), bo.toString(StandardCharsets.UTF_8),
                    ex.getRequestHeaders().getFirst("Content-Type"));
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                r.headers.put(h.getKey().toLowerCase(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
            }
            seen.add(r);
            Handler h = routes.get(host + "/" + r.path);
            if (h == null) {
                h = routes.get(r.path);
            }
            JsonElement answer;
            if (h == null) {
                unanswered.add(r);
                System.err.println("stub server: no route for " + r);
                status = 404;
                answer = fail("-1", "no route: " + r.path);
            } else {
                synchronized (this) {
                    answer = h.handle(r);
                }
            }
            out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = new Gson().toJson(fail("-1", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static File dataPath() {
        String p = System.getProperty("stub.data");
        if (p != null && !p.isEmpty()) {
            return new File(p);
        }
        return serverDir().toPath().resolve("data").toFile();
    }

    private static File serverDir() {
        File f = new File("stubs/server");
        if (!f.isDirectory()) {
            f = new File(System.getProperty("user.dir"), "stubs/server");
        }
        return f;
    }

    private static List<String> routeClasses() throws IOException {
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(new File(serverDir(), "routes.list").toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                names.add(line);
            }
        }
        return names;
    }

    /** Merges every *.json of the directory (or the one file): lists are joined, objects merged. */
    private void loadData(File path) throws IOException {
        File[] files = path.isDirectory() ? path.listFiles((d, n) -> n.endsWith(".json")) : new File[]{path};
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement old = data.get(e.getKey());
                if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) {
                    old.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                } else if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                    for (Map.Entry<String, JsonElement> f2 : e.getValue().getAsJsonObject().entrySet()) {
                        old.getAsJsonObject().add(f2.getKey(), f2.getValue());
                    }
                } else {
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    /**
     * Sends the JVM's http and https connections to the running stand-in (https to ConnectProxy);
     * this machine's own addresses and other schemes go as before. Clients that kept the selector
     * follow the stand-in started later.
     */
    private static final class ToStandIn extends ProxySelector {
        private final ProxySelector before;

        ToStandIn(ProxySelector before) {
            this.before = before;
        }

        @Override
        public List<Proxy> select(URI uri) {
            StubServer s = current;
            String host = uri.getHost() == null ? "localhost" : uri.getHost();
            boolean https = "https".equalsIgnoreCase(uri.getScheme());
            if (s == null || !(https || "http".equalsIgnoreCase(uri.getScheme())) || host.equals("localhost") || host.startsWith("127.")) {
                return before == null ? Collections.singletonList(Proxy.NO_PROXY) : before.select(uri);
            }
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", https ? s.https.port() : s.port())));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }

    /** Stops the server and gives the proxy selector and trust settings their old values. */
    @Override
    public synchronized void close() {
        http.stop(0);
        try {
            https.close();
        } catch (IOException ignored) {
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(savedHttpsFactory);
        if (ProxySelector.getDefault() instanceof ToStandIn) {
            ProxySelector.setDefault(((ToStandIn) ProxySelector.getDefault()).before);
        }
        for (Map.Entry<String, String> e : savedProperties.entrySet()) {
            if (e.getValue() == null) {
                System.clearProperty(e.getKey());
            } else {
                System.setProperty(e.getKey(), e.getValue());
            }
        }
        synchronized (StubServer.class) {
            if (current == this) {
                current = null;
            }
        }
    }
}

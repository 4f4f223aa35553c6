package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stub.server.StubServer;

/**
 * Stand-in for the live rooms' chat server (the app's socket.io client, com.weltevel.utils.ScoketUtil,
 * connects to http://livepush.example/socket.io/). It speaks just enough of socket.io over
 * engine.io long-polling (protocol 3, text payloads "len:packet", no upgrade): the handshake, ping
 * and pong, the "bind" event that puts a socket in a room (groupid), and events the routes send to
 * a room or a socket ("chat", "gift", "nums", "gold").
 */
public final class LiveChat {
    private static LiveChat current;

    private final Map<String, Client> clients = new LinkedHashMap<>();

    private static final class Client {
        final String sid;
        String group = "";
        final List<String> out = new ArrayList<>();

        Client(String sid) {
            this.sid = sid;
        }
    }

    static void install(StubServer s) {
        LiveChat chat = new LiveChat();
        current = chat;
        s.raw("socket.io/", chat::serve);
    }

    /** How many sockets are bound to the room (tests wait for the app's socket before it chats). */
    public static int inRoom(String group) {
        LiveChat c = current;
        if (c == null) return 0;
        synchronized (c) {
            int n = 0;
            for (Client cl : c.clients.values()) {
                if (group.equals(cl.group)) n++;
            }
            return n;
        }
    }

    /** Sends an event to every socket bound to the room. */
    static void emit(String group, String event, JsonObject data) {
        LiveChat c = current;
        if (c == null || group.isEmpty()) return;
        synchronized (c) {
            for (Client cl : c.clients.values()) {
                if (group.equals(cl.group)) cl.out.add(event(event, data));
            }
            c.notifyAll();
        }
    }

    /** Sends an event to one socket (its id as the app passed it). */
    static void emitTo(String sid, String event, JsonObject data) {
        LiveChat c = current;
        if (c == null || sid == null) return;
        synchronized (c) {
            Client cl = c.clients.get(sid);
            if (cl != null) cl.out.add(event(event, data));
            c.notifyAll();
        }
    }

    private static String event(String name, JsonObject data) {
        JsonArray a = new JsonArray();
        a.add(name);
        a.add(data);
        return "42" + a;
    }

    private void serve(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String sid = null;
        if (query != null) {
            for (String p : query.split("&")) {
                if (p.startsWith("sid=")) sid = p.substring(4);
            }
        }
        String answer;
        if ("POST".equals(ex.getRequestMethod())) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(bo);
            }
            received(sid, bo.toString(StandardCharsets.UTF_8));
            answer = "ok";
        } else if (sid == null) {
            Client cl = new Client(UUID.randomUUID().toString().replace("-", ""));
            synchronized (this) {
                clients.put(cl.sid, cl);
            }
            JsonObject open = new JsonObject();
            open.addProperty("sid", cl.sid);
            open.add("upgrades", new JsonArray());
            // The pingInterval and pingTimeout sent here are never enforced in this stub, so a
            // client that stops pinging stays bound to its room until it sends "1" or "41"; an
            // engine.io server closes a session that is silent for longer than these times.
            open.addProperty("pingInterval", 25000);
            open.addProperty("pingTimeout", 60000);
            answer = payload(List.of("0" + open, "40"));
        } else {
            answer = poll(sid);
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Waits up to 5 s for packets of the socket; a closed or unknown socket gets "1" (close). */
    private synchronized String poll(String sid) {
        long end = System.currentTimeMillis() + 5000;
        Client cl = clients.get(sid);
        while (cl != null && cl.out.isEmpty() && System.currentTimeMillis() < end) {
            try {
                wait(Math.max(1, end - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                break;
            }
            cl = clients.get(sid);
        }
        // A poll for an unknown or removed sid gets a 200 answer with a close packet in this stub,
        // where an engine.io server answers an unknown session id with an HTTP 400 error.
        if (cl == null) return payload(List.of("1"));
        if (cl.out.isEmpty()) return payload(List.of("6"));
        List<String> packets = new ArrayList<>(cl.out);
        cl.out.clear();
        return payload(packets);
    }

    private synchronized void received(String sid, String body) {
        Client cl = clients.get(sid);
        // A POST for an unknown sid is dropped here and still answered "ok" by serve, where an
        // engine.io server answers it with an HTTP 400 error.
        if (cl == null) return;
        for (String packet : decode(body)) {
            if (packet.equals("2")) {
                cl.out.add("3");
            } else if (packet.equals("1") || packet.equals("41")) {
                clients.remove(sid);
                nums(cl.group);
            } else if (packet.startsWith("42")) {
                JsonArray a = JsonParser.parseString(packet.substring(2)).getAsJsonArray();
                if ("bind".equals(a.get(0).getAsString()) && a.size() > 1 && a.get(1).isJsonObject()) {
                    JsonElement g = a.get(1).getAsJsonObject().get("groupid");
                    cl.group = g == null || g.isJsonNull() ? "" : g.getAsString();
                    nums(cl.group);
                }
            }
        }
        notifyAll();
    }

    /** Everyone in the room learns how many are in it. */
    private void nums(String group) {
        int n = 0;
        for (Client c : clients.values()) {
            if (group.equals(c.group)) n++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("nums", String.valueOf(n));
        for (Client c : clients.values()) {
            if (!group.isEmpty() && group.equals(c.group)) c.out.add(event("nums", o));
        }
    }

    private static String payload(List<String> packets) {
        StringBuilder b = new StringBuilder();
        for (String p : packets) b.append(p.length()).append(':').append(p);
        return b.toString();
    }

    private static List<String> decode(String payload) {
        List<String> out = new ArrayList<>();
        int i = 0;
        while (i < payload.length()) {
            int colon = payload.indexOf(':', i);
            if (colon < 0) break;
            int n = Integer.parseInt(payload.substring(i, colon));
            out.add(payload.substring(colon + 1, colon + 1 + n));
            i = colon + 1 + n;
        }
        return out;
    }
}

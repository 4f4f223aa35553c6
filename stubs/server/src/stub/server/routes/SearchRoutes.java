package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.Route;
import stub.server.StubServer;

/**
 * Home search: geniiCommon/search.php finds the key in the
 * titles of the course series (data "series", content_type 1) and the news ("news", content_type 2);
 * type "" or "0" is everything, "1" series only, "2" news only, "3" classwork.json's reading parties ("read_party"),
 * "4" lives (see lives), "5" the public questions of classwork.json's "discusses"; other types find nothing here.
 */
public class SearchRoutes implements Route {

    @Override
    public void register(StubServer s) {
        s.on("geniiCommon/search.php", r -> {
            if (s.member(r) == null) {
                return StubServer.fail("-99", "请重新登录");
            }
            String key = r.param("key");
            String type = r.param("type") == null ? "" : r.param("type");
            JsonArray found = new JsonArray();
            if (type.isEmpty() || "0".equals(type) || "1".equals(type)) {
                add(found, s.list("series"), key, "1", "series_id");
            }
            if (type.isEmpty() || "0".equals(type) || "2".equals(type)) {
                add(found, s.list("news"), key, "2", "course_id");
            }
            if ("4".equals(type)) {
                lives(s, s.member(r), found, key);
            }
            if ("3".equals(type)) {
                add(found, s.list("read_party"), key, "3", "course_id");
            }
            if ("5".equals(type)) {
                JsonArray open = new JsonArray();
                for (JsonElement e : s.list("discusses")) {
                    if (!"0".equals(str(e.getAsJsonObject(), "ispublic"))) open.add(e);
                }
                add(found, open, key, "5", "discuss_id");
            }
            int page = Math.max(1, num(r.param("page"), 1));
            int limit = Math.max(1, num(r.param("limit"), 20));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * limit; i < found.size() && i < page * limit; i++) {
                out.add(found.get(i));
            }
            JsonObject res = new JsonObject();
            res.addProperty("total", String.valueOf(found.size()));
            res.add("result", out);
            return StubServer.ok(res);
        });
    }

    private static void add(JsonArray out, JsonArray items, String key, String contentType, String idField) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            String title = str(o, "title");
            if (key == null || !title.contains(key)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("content_type", contentType);
            row.addProperty("id", str(o, idField));
            row.addProperty("title", title);
            row.addProperty("cover", str(o, "pic_path"));
            row.addProperty("type_num", str(o, "clicknum"));
            row.addProperty("label", str(o, "theme"));
            row.addProperty("is_class", "0");
            out.add(row);
        }
    }

    /**
     * Type "4" (直播): the lives of lives.json's "lives" whose title has the key; content_type
     * "1" a live on air or booked, "2" a replay; gold is the price and buy_flag "1" when the member may
     * watch (free, their own, or in "live_purchases").
     */
    private static void lives(StubServer s, JsonObject me, JsonArray out, String key) {
        for (JsonElement e : s.list("lives")) {
            JsonObject l = e.getAsJsonObject();
            if (key == null || !str(l, "title").contains(key)) {
                continue;
            }
            boolean bought = num(str(l, "live_cost"), 0) <= 0 || str(l, "memid").equals(str(me, "memid"));
            for (JsonElement p : s.list("live_purchases")) {
                JsonObject b = p.getAsJsonObject();
                bought |= str(b, "memid").equals(str(me, "memid")) && str(b, "live_id").equals(str(l, "live_id"));
            }
            JsonObject row = new JsonObject();
            row.addProperty("content_type", "2".equals(str(l, "live_status")) ? "2" : "1");
            row.addProperty("id", str(l, "live_id"));
            row.addProperty("title", str(l, "title"));
            row.addProperty("cover", str(l, "cover"));
            row.addProperty("memid", str(l, "memid"));
            row.addProperty("gold", str(l, "live_cost"));
            row.addProperty("buy_flag", bought ? "1" : "0");
            row.addProperty("type_num", str(l, "popularity"));
            row.addProperty("label", str(l, "intro"));
            row.addProperty("is_class", "0");
            out.add(row);
        }
    }

    private static String str(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    private static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v);
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}

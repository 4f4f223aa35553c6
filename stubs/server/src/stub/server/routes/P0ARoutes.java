package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.Route;
import stub.server.StubServer;

/**
 * P0A's endpoints (home search, jobs A5-A9/A20-A26): geniiCommon/search.php finds the key in the
 * titles of the course series (data "series", content_type 1) and the news ("news", content_type 2);
 * type "" or "0" is everything, "1" series only, "2" news only, other types find nothing here.
 */
public class P0ARoutes implements Route {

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

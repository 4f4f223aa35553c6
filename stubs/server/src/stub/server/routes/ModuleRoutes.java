package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stub.server.Request;
import stub.server.Route;
import stub.server.StubServer;

/**
 * The home modules' list screens (data in data/modules.json): the column list, a column's
 * subscription plans and buying a plan with gold (member "gold", kept in "column_subs"), and the
 * series list by theme ("series_themes", series.json's "series") in the order the user picks.
 */
public class ModuleRoutes implements Route {
    private StubServer s;

    @Override
    public void register(StubServer server) {
        this.s = server;
        on("geniiCustom/getColumnList.php", (r, me) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject c : all("columns")) {
                if (!str(c, "class_id").equals(r.param("class_id"))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"column_id", "column_name", "subhead", "pic_path"}) o.addProperty(k, str(c, k));
                o.addProperty("is_subscribe", subscribed(me, str(c, "column_id")) ? "1" : "0");
                rows.add(o);
            }
            return StubServer.ok(with("columnList", page(rows, r)));
        });
        on("geniiCustom/getColumnPayInfo.php", (r, me) -> {
            JsonObject c = first("columns", "column_id", r.param("column_id"));
            if (c == null || !c.has("pricelist")) return StubServer.fail("-1", "专栏不存在");
            JsonObject out = with("pricelist", c.get("pricelist").deepCopy());
            out.addProperty("notice", str(c, "notice"));
            return StubServer.ok(out);
        });
        // The plan's cost follows the app's rule: gold_cost, or pre_gold_cost while it is on offer (hasyh not "0").
        on("geniiCustom/buyColumn.php", (r, me) -> {
            JsonObject c = first("columns", "column_id", r.param("column_id"));
            JsonObject plan = null;
            for (JsonElement p : c == null || !c.has("pricelist") ? new JsonArray() : c.getAsJsonArray("pricelist")) {
                if (str(p.getAsJsonObject(), "price_id").equals(r.param("price_id"))) plan = p.getAsJsonObject();
            }
            if (plan == null) return StubServer.fail("-1", "请选择套餐");
            if (subscribed(me, str(c, "column_id"))) return StubServer.fail("-1", "您已订阅该专栏");
            int cost = num("0".equals(str(plan, "hasyh")) ? str(plan, "gold_cost") : str(plan, "pre_gold_cost"));
            int gold = num(str(me, "gold"));
            if (gold < cost) return StubServer.fail("-1", "积分不足");
            me.addProperty("gold", String.valueOf(gold - cost));
            JsonObject sub = new JsonObject();
            sub.addProperty("memid", str(me, "memid"));
            sub.addProperty("column_id", str(c, "column_id"));
            sub.addProperty("price_id", str(plan, "price_id"));
            s.list("column_subs").add(sub);
            MyTabRoutes.goldRecord(s, me, "订阅专栏", "out", cost);
            return StubServer.ok(null);
        });
        on("series/getThemeList.php", (r, me) -> StubServer.ok(with("themelist", s.list("series_themes").deepCopy())));
        // order_type: 1 newest, 2 most viewed, 3 cheapest first, 4 dearest first.
        on("series/getSeriesCourseList.php", (r, me) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : all("series")) if (str(o, "theme").equals(r.param("theme"))) l.add(o);
            Comparator<JsonObject> by = Comparator.comparingInt(o -> -num(str(o, "series_id")));
            if ("2".equals(r.param("order_type"))) by = Comparator.comparingInt(o -> -num(str(o, "clicknum")));
            if ("3".equals(r.param("order_type"))) by = Comparator.comparingInt(o -> num(str(o, "gold_cost")));
            if ("4".equals(r.param("order_type"))) by = Comparator.comparingInt(o -> -num(str(o, "gold_cost")));
            l.sort(by);
            JsonArray rows = new JsonArray();
            for (JsonObject o : l) {
                JsonObject row = o.deepCopy();
                row.remove("menulist");
                row.addProperty("theme_name", str(o, "theme"));
                row.addProperty("is_payed", num(str(o, "gold_cost")) == 0
                        || first("series_buys", "memid", str(me, "memid"), "series_id", str(o, "series_id")) != null ? "1" : "0");
                rows.add(row);
            }
            return StubServer.ok(with("seriesList", page(rows, r)));
        });
    }

    interface MemberHandler {
        JsonElement handle(Request r, JsonObject me);
    }

    /** A route that needs a logged-in member (else returncode -99). */
    private void on(String path, MemberHandler h) {
        s.on(path, r -> {
            JsonObject me = s.member(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            return h.handle(r, me);
        });
    }

    private boolean subscribed(JsonObject me, String columnId) {
        return first("column_subs", "memid", str(me, "memid"), "column_id", columnId) != null;
    }

    private List<JsonObject> all(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(list)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject first(String list, String... kv) {
        for (JsonObject o : all(list)) {
            boolean ok = true;
            for (int i = 0; i + 1 < kv.length; i += 2) ok &= str(o, kv[i]).equals(kv[i + 1]);
            if (ok) return o;
        }
        return null;
    }

    /** The rows of the request's page (page from 1, limit 10 when not given). */
    private static JsonArray page(JsonArray rows, Request r) {
        int limit = Math.max(1, num(r.param("limit")) == 0 ? 10 : num(r.param("limit")));
        int from = (Math.max(1, num(r.param("page"))) - 1) * limit;
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && i < from + limit; i++) out.add(rows.get(i));
        return out;
    }

    private static JsonObject with(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

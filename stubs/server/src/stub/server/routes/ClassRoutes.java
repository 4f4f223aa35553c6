package stub.server.routes;

import static stub.server.routes.ExamRoutes.classId;
import static stub.server.routes.ExamRoutes.memid;
import static stub.server.routes.ExamRoutes.num;
import static stub.server.routes.ExamRoutes.on;
import static stub.server.routes.ExamRoutes.page;
import static stub.server.routes.ExamRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stub.server.Request;
import stub.server.Route;
import stub.server.StubServer;

/**
 * The class's questionnaires, course packages (and their orders), news with collect, the member's
 * collections, and the certificate/VIP application with its orders. Orders are created unpaid.
 * Data: data/class.json ("questionnaires", "news", "certs", "cert_products"); the course series are series.json's ("series").
 * Not served: the questionnaire page itself (wj/questionPaper.php), which a questionnaire of the list opens.
 */
public class ClassRoutes implements Route {

    @Override
    public void register(StubServer s) {
        on(s, "wj/wjList.php", r -> questionnaires(s, r));
        on(s, "series/getClassSeriesCourseList.php", r -> seriesList(s, r));
        on(s, "pay/createSeriesOrder.php", r -> seriesOrder(s, r));
        on(s, "geniiCommon/zxList.php", r -> newsList(s, r));
        on(s, "course/getInfo.php", r -> newsInfo(s, r));
        on(s, "collect/collectOperate.php", r -> collect(s, r));
        on(s, "collect/collectList.php", r -> collections(s, r));
        on(s, "authen/getNewAuthInfo.php", r -> certInfo(s, r));
        on(s, "pay/getCertInfo.php", r -> certProducts(s, r));
        on(s, "pay/createOrder.php", r -> certOrder(s, r));
    }

    /** The class's questionnaires with the member's state: wj_status 0 coming, 1 open, 2 handed in, 3 over. */
    private JsonElement questionnaires(StubServer s, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        String now = ExamRoutes.now();
        for (JsonElement e : s.list("questionnaires")) {
            JsonObject o = StubServer.copy(e.getAsJsonObject());
            if (!str(o, "class_id").equals(classId(s, r))) continue;
            boolean done = false;
            for (JsonElement d : o.has("done_by") ? o.getAsJsonArray("done_by") : new JsonArray()) {
                done |= d.getAsString().equals(memid(s, r));
            }
            o.remove("done_by");
            String status = now.compareTo(str(o, "etime")) > 0 ? "3" : now.compareTo(str(o, "stime")) < 0 ? "0" : done ? "2" : "1";
            o.addProperty("wj_status", status);
            o.addProperty("has_done", done ? "1" : "0");
            o.addProperty("is_new", done ? "0" : "1");
            rows.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("list", page(rows, r, 10));
        return StubServer.ok(out);
    }

    private static List<JsonObject> orders(StubServer s, String memid, String kind, String item) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "memid").equals(memid) && str(o, "kind").equals(kind) && str(o, "item").equals(item)) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean paid(StubServer s, String memid, String kind, String item) {
        for (JsonObject o : orders(s, memid, kind, item)) {
            if ("paid".equals(str(o, "status"))) return true;
        }
        return false;
    }

    private static boolean seriesBought(StubServer s, Request r, String seriesId) {
        String memid = memid(s, r);
        for (JsonElement e : s.list("series_buys")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "memid").equals(memid) && str(b, "series_id").equals(seriesId)) return true;
        }
        return paid(s, memid, "series", seriesId);
    }

    private JsonElement seriesList(StubServer s, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.list("series")) {
            JsonObject o = StubServer.copy(e.getAsJsonObject());
            if (!r.param("title").isEmpty() && !str(o, "title").contains(r.param("title"))) continue;
            if (!r.param("class_id").isEmpty() && !str(o, "class_id").isEmpty() && !str(o, "class_id").equals(r.param("class_id"))) continue;
            o.addProperty("is_payed", "0".equals(str(o, "gold_cost")) || seriesBought(s, r, str(o, "series_id")) ? "1" : "0");
            rows.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("seriesList", page(rows, r, 10));
        out.addProperty("page", r.param("page"));
        return StubServer.ok(out);
    }

    /** A new unpaid order; the answer carries what the chosen payment SDK is handed. */
    private static JsonObject order(StubServer s, Request r, String kind, String item, String money) {
        JsonObject o = new JsonObject();
        String id = "CLASS" + (s.list("orders").size() + 1);
        o.addProperty("order_id", id);
        o.addProperty("memid", memid(s, r));
        o.addProperty("kind", kind);
        o.addProperty("item", item);
        o.addProperty("money", money);
        o.addProperty("pay_type", r.param("pay_type"));
        o.addProperty("status", "unpaid");
        o.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        s.list("orders").add(o);
        JsonObject out = new JsonObject();
        out.addProperty("order_id", id);
        if ("zfb".equals(r.param("pay_type"))) {
            // Alipay's app SDK is handed a signed order string that carries app_id, method and the
            // order inside biz_content, but this stub sends only out_trade_no, total_amount and
            // subject, with no signature.
            out.addProperty("orderInfo", "out_trade_no=" + id + "&total_amount=" + money + "&subject=" + kind);
        } else {
            // WeChat Pay expects the sign to be an MD5 or HMAC-SHA256 over the sorted request
            // fields, made with the merchant key, and its app request also carries appid and
            // package. This stub instead sends a fixed partnerid and a sign that is the hex of a
            // Java hashCode of the order id joined with the amount.
            out.addProperty("partnerid", "1900000109");
            out.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.addProperty("prepayid", "wx" + id);
            out.addProperty("sign", Integer.toHexString((id + money).hashCode()));
        }
        return StubServer.ok(out);
    }

    private JsonElement seriesOrder(StubServer s, Request r) {
        JsonObject series = s.find("series", "series_id", r.param("series_id"));
        if (series == null) {
            return StubServer.fail("-1", "课程不存在");
        }
        if (seriesBought(s, r, r.param("series_id"))) {
            return StubServer.fail("-1", "您已购买该课程");
        }
        return order(s, r, "series", r.param("series_id"), str(series, "gold_cost"));
    }

    private static JsonObject collection(StubServer s, String memid, String courseId) {
        for (JsonElement e : s.list("collections")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "memid").equals(memid) && str(o, "course_id").equals(courseId)) return o;
        }
        return null;
    }

    private JsonElement newsList(StubServer s, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.list("news")) {
            rows.add(e.getAsJsonObject());
        }
        JsonObject out = new JsonObject();
        out.add("zxList", page(rows, r, 10));
        return StubServer.ok(out);
    }

    /** The article (its read count goes up) with whether the member collected it. */
    private JsonElement newsInfo(StubServer s, Request r) {
        JsonObject news = s.find("news", "course_id", r.param("course_id"));
        if (news == null) {
            return StubServer.fail("-2", "该资讯已下架");
        }
        news.addProperty("clicknum", String.valueOf(num(str(news, "clicknum"), 0) + 1));
        JsonObject info = StubServer.copy(news);
        info.addProperty("has_collection", collection(s, memid(s, r), str(news, "course_id")) != null ? "1" : "0");
        JsonObject out = new JsonObject();
        out.add("info", info);
        return StubServer.ok(out);
    }

    /** operate 1 collects the article, 0 takes it out of the collection (courses: series/collectSeries.php). */
    private JsonElement collect(StubServer s, Request r) {
        String id = r.param("course_id");
        if (s.find("news", "course_id", id) == null) {
            return StubServer.fail("-1", "内容不存在");
        }
        JsonObject have = collection(s, memid(s, r), id);
        if ("1".equals(r.param("operate"))) {
            if (have == null) {
                have = new JsonObject();
                have.addProperty("memid", memid(s, r));
                have.addProperty("course_id", id);
                have.addProperty("type", "1");
                have.addProperty("fav_time", ExamRoutes.now());
                s.list("collections").add(have);
            }
            JsonObject out = StubServer.ok(null);
            out.addProperty("returnmsg", "收藏成功");
            return out;
        }
        if (have != null) {
            s.list("collections").remove(have);
        }
        JsonObject out = StubServer.ok(null);
        out.addProperty("returnmsg", "已取消收藏");
        return out;
    }

    /**
     * The member's collections, newest first; type "" all, 1 articles (collected here), 2 course
     * series (collected on the series page: "series_collects" by memid).
     */
    private JsonElement collections(StubServer s, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        String type = r.param("type");
        JsonArray news = s.list("collections");
        for (int i = news.size() - 1; i >= 0 && !"2".equals(type); i--) {
            JsonObject c = news.get(i).getAsJsonObject();
            if (!str(c, "memid").equals(memid(s, r))) continue;
            JsonObject n = s.find("news", "course_id", str(c, "course_id"));
            JsonObject row = new JsonObject();
            for (String k : new String[]{"course_id", "title", "pic_path", "clicknum", "audio_path", "course_brief", "release_time"}) {
                row.addProperty(k, str(n, k));
            }
            row.addProperty("type", "1");
            row.addProperty("fav_time", str(c, "fav_time"));
            row.addProperty("is_custom", "0");
            rows.add(row);
        }
        String memid = str(s.member(r), "memid");
        JsonArray series = s.list("series_collects");
        for (int i = series.size() - 1; i >= 0 && !"1".equals(type); i--) {
            JsonObject c = series.get(i).getAsJsonObject();
            if (!str(c, "memid").equals(memid)) continue;
            JsonObject n = s.find("series", "series_id", str(c, "series_id"));
            JsonObject row = new JsonObject();
            row.addProperty("course_id", str(n, "series_id"));
            for (String k : new String[]{"title", "pic_path", "clicknum", "course_brief"}) {
                row.addProperty(k, str(n, k));
            }
            row.addProperty("release_time", "");
            row.addProperty("type", "2");
            row.addProperty("fav_time", "");
            row.addProperty("is_custom", "0");
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("colllist", page(rows, r, 10));
        return StubServer.ok(out);
    }

    private static JsonObject cert(StubServer s, Request r) {
        return s.find("certs", "info_id", r.param("info_id"));
    }

    /** The certificate page; has_sign 2 (waiting for review) once the member has paid for it. */
    private JsonElement certInfo(StubServer s, Request r) {
        JsonObject c = cert(s, r);
        if (c == null) {
            return StubServer.fail("-1", "证书不存在");
        }
        JsonObject out = new JsonObject();
        JsonObject info = StubServer.copy(c);
        out.add("certInfo", info);
        JsonObject zt = new JsonObject();
        zt.addProperty("cert_id", str(c, "cert_id"));
        zt.addProperty("cert_name", str(c, "cert_name"));
        zt.addProperty("xy", str(c, "xy"));
        zt.addProperty("has_sign", paid(s, memid(s, r), "cert", str(c, "info_id")) ? "2" : "0");
        out.add("certZt", zt);
        out.add("xqcp", new JsonObject());
        out.add("xgtj", new JsonArray());
        out.add("st_course", new JsonArray());
        return StubServer.ok(out);
    }

    private JsonElement certProducts(StubServer s, Request r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("cert_products")) {
            if (str(e.getAsJsonObject(), "info_id").equals(r.param("info_id"))) {
                rows.add(e);
            }
        }
        JsonObject out = new JsonObject();
        out.add("product", rows);
        return StubServer.ok(out);
    }

    /** An unpaid order for the chosen package, keeping the applicant's details. */
    private JsonElement certOrder(StubServer s, Request r) {
        JsonObject p = s.find("cert_products", "detail_id", r.param("detail_id"));
        if (p == null) {
            return MyTabRoutes.productOrder(s, r);
        }
        if (r.param("name").isEmpty() || r.param("phone").isEmpty()) {
            return StubServer.fail("-1", "请填写报名信息");
        }
        String money = "1".equals(str(p, "is_preferential")) ? str(p, "pre_money") : str(p, "money");
        JsonElement out = order(s, r, "cert", str(p, "info_id"), money);
        JsonObject o = s.list("orders").get(s.list("orders").size() - 1).getAsJsonObject();
        for (String k : new String[]{"detail_id", "name", "school", "position", "phone"}) {
            o.addProperty(k, r.param(k));
        }
        return out;
    }
}

package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.server.Request;
import stub.server.Route;
import stub.server.StubServer;

/**
 * Part P1 of the backend stand-in (data in data/p1.json): course series (detail with the
 * member's progress, progress reports, comments, collecting, buying with coins), single courses
 * (detail, progress), the daily brief and columns, and the certificate centre (certificate
 * token, centre and class home, Q&A, scores). Progress, comments, collections and purchases are
 * kept in the data, so they show when the app reads again.
 */
public class P1Routes implements Route {
    private static final String ZS = "zs.app.example/";
    private StubServer s;

    @Override
    public void register(StubServer server) {
        this.s = server;
        series();
        courses();
        brief();
        sections();
        certificate();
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

    private static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private JsonObject first(String list, String... kv) {
        for (JsonElement e : s.list(list)) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = true;
            for (int i = 0; i + 1 < kv.length; i += 2) ok &= str(o, kv[i]).equals(kv[i + 1]);
            if (ok) return o;
        }
        return null;
    }

    private int nextId(String list, String field, int start) {
        int max = start;
        for (JsonElement e : s.list(list)) max = Math.max(max, (int) num(str(e.getAsJsonObject(), field)));
        return max + 1;
    }

    private static String decode(String v) {
        try {
            return java.net.URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    // ---- course series -------------------------------------------------------------------

    private void series() {
        on("series/getSeriesCourseDetail.php", (r, me) -> seriesDetail(r, me));
        on("series/getClassSeriesCourseDetail.php", (r, me) -> seriesDetail(r, me));
        on("series/recordCourseTime.php", (r, me) -> {
            JsonObject p = progress(me, r.param("series_id"), r.param("course_id"));
            long speed = num(r.param("viewspeed"));
            if (speed > 0) p.addProperty("viewspeed", String.valueOf(speed));
            p.addProperty("viewtime", String.valueOf(num(str(p, "viewtime")) + num(r.param("viewtime"))));
            JsonObject course = courseOf(r.param("series_id"), r.param("course_id"));
            String status = "1";
            if (course != null && speed > 0 && speed >= num(str(course, "duration"))) status = "2";
            if (!"2".equals(str(p, "course_status"))) p.addProperty("course_status", status);
            JsonObject out = new JsonObject();
            out.addProperty("course_id", r.param("course_id"));
            out.addProperty("course_status", str(p, "course_status"));
            out.addProperty("give_zt", "0");
            return StubServer.ok(out);
        });
        on("series/getCourseComment.php", (r, me) -> {
            JsonObject out = new JsonObject();
            out.add("commentList", comments(r.param("series_id"), me, (int) num(r.param("page")), (int) num(r.param("limit"))));
            return StubServer.ok(out);
        });
        on("series/addSeriesComment.php", (r, me) -> {
            String text = decode(r.param("comment")).trim();
            if (text.isEmpty()) return StubServer.fail("-1", "请输入评论内容");
            if (first("series", "series_id", r.param("series_id")) == null) return StubServer.fail("-1", "课程不存在");
            JsonObject c = new JsonObject();
            c.addProperty("comment_id", String.valueOf(nextId("series_comments", "comment_id", 5000)));
            c.addProperty("series_id", r.param("series_id"));
            c.addProperty("memid", str(me, "memid"));
            c.addProperty("memno", str(me, "memno"));
            c.addProperty("comment", text);
            c.addProperty("comment_score", r.param("comment_score"));
            c.addProperty("isanonymous", r.param("isAnonymous"));
            c.addProperty("to_comment_id", r.param("to_comment_id"));
            c.addProperty("main_comment_id", r.param("main_comment_id"));
            c.addProperty("createtime", now());
            s.list("series_comments").add(c);
            JsonObject shown = StubServer.copy(c);
            shown.addProperty("isme", "1");
            shown.addProperty("clickgoodcount", "0");
            shown.addProperty("isclickgood", "0");
            shown.addProperty("childTotal", "0");
            shown.add("childComment", new JsonArray());
            JsonObject out = new JsonObject();
            out.add("comment", shown);
            return StubServer.ok(out);
        });
        on("series/collectSeries.php", (r, me) -> {
            JsonObject c = first("series_collects", "memid", str(me, "memid"), "series_id", r.param("series_id"));
            JsonObject out = new JsonObject();
            if (c == null) {
                c = new JsonObject();
                c.addProperty("memid", str(me, "memid"));
                c.addProperty("series_id", r.param("series_id"));
                s.list("series_collects").add(c);
                out.addProperty("collect_status", "1");
            } else {
                s.list("series_collects").remove(c);
                out.addProperty("collect_status", "0");
            }
            return StubServer.ok(out);
        });
        on("series/buySeriesCourse.php", (r, me) -> {
            JsonObject series = first("series", "series_id", r.param("series_id"));
            if (series == null) return StubServer.fail("-1", "课程不存在");
            if (first("series_buys", "memid", str(me, "memid"), "series_id", r.param("series_id")) != null) {
                return StubServer.fail("-1", "已购买");
            }
            long cost = num(str(series, "gold_cost"));
            long gold = num(str(me, "gold"));
            if (gold < cost) return StubServer.fail("-1", "金米不足");
            me.addProperty("gold", String.valueOf(gold - cost));
            JsonObject b = new JsonObject();
            b.addProperty("memid", str(me, "memid"));
            b.addProperty("series_id", r.param("series_id"));
            s.list("series_buys").add(b);
            return StubServer.ok(null);
        });
    }

    private JsonElement seriesDetail(Request r, JsonObject me) {
        JsonObject series = first("series", "series_id", r.param("series_id"));
        if (series == null) return StubServer.fail("-1", "课程不存在");
        String memid = str(me, "memid");
        JsonObject intro = new JsonObject();
        for (String k : new String[]{"series_id", "title", "pic_path", "small_path", "course_brief", "gold_cost", "theme",
                "clicknum", "is_serialize", "teacher_id", "teacher_img", "teacher_name", "teacher_bries", "share_title",
                "share_brief", "share_url"}) {
            intro.addProperty(k, str(series, k));
        }
        intro.addProperty("score", (int) num(str(series, "score")));
        boolean payed = num(str(series, "gold_cost")) == 0
                || first("series_buys", "memid", memid, "series_id", str(series, "series_id")) != null
                || first("orders", "token", r.token(), "kind", "series", "item", str(series, "series_id"), "status", "paid") != null;
        intro.addProperty("is_payed", payed ? "1" : "0");
        intro.addProperty("collect_status", first("series_collects", "memid", memid, "series_id", str(series, "series_id")) != null ? "1" : "0");
        // The lesson studied last (else the first one) is the current one: is_speed "1".
        String current = "";
        for (JsonElement e : s.list("series_progress")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "memid").equals(memid) && str(p, "series_id").equals(str(series, "series_id"))) current = str(p, "course_id");
        }
        JsonArray menus = new JsonArray();
        for (JsonElement m : series.has("menulist") ? series.getAsJsonArray("menulist") : new JsonArray()) {
            JsonObject menu = StubServer.copy(m.getAsJsonObject());
            JsonArray children = new JsonArray();
            for (JsonElement c : menu.getAsJsonArray("childList")) {
                JsonObject child = StubServer.copy(c.getAsJsonObject());
                JsonObject p = first("series_progress", "memid", memid, "series_id", str(series, "series_id"), "course_id", str(child, "course_id"));
                child.addProperty("viewspeed", p == null ? "0" : str(p, "viewspeed"));
                child.addProperty("viewtime", p == null ? "0" : str(p, "viewtime"));
                child.addProperty("course_status", p == null ? "0" : str(p, "course_status"));
                if (payed) child.addProperty("is_free", "1");
                if (current.isEmpty()) current = str(child, "course_id");
                child.addProperty("is_speed", current.equals(str(child, "course_id")) ? "1" : "0");
                children.add(child);
            }
            menu.add("childList", children);
            menus.add(menu);
        }
        JsonObject out = new JsonObject();
        out.add("introMap", intro);
        out.add("menulist", menus);
        out.add("commentList", comments(str(series, "series_id"), me, 1, 10));
        return StubServer.ok(out);
    }

    private JsonObject courseOf(String seriesId, String courseId) {
        JsonObject series = first("series", "series_id", seriesId);
        if (series == null || !series.has("menulist")) return null;
        for (JsonElement m : series.getAsJsonArray("menulist")) {
            for (JsonElement c : m.getAsJsonObject().getAsJsonArray("childList")) {
                if (str(c.getAsJsonObject(), "course_id").equals(courseId)) return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member's progress row of a course in a series (or of a single course, series "0"), made when missing. */
    private JsonObject progress(JsonObject me, String seriesId, String courseId) {
        JsonObject p = first("series_progress", "memid", str(me, "memid"), "series_id", seriesId, "course_id", courseId);
        if (p != null) {
            s.list("series_progress").remove(p);
            s.list("series_progress").add(p);
        } else {
            p = new JsonObject();
            p.addProperty("memid", str(me, "memid"));
            p.addProperty("series_id", seriesId);
            p.addProperty("course_id", courseId);
            p.addProperty("viewspeed", "0");
            p.addProperty("viewtime", "0");
            p.addProperty("course_status", "0");
            s.list("series_progress").add(p);
        }
        return p;
    }

    /** A page of the first-level comments of a series (newest first) with their replies. */
    private JsonArray comments(String seriesId, JsonObject me, int page, int limit) {
        JsonArray all = new JsonArray();
        JsonArray list = s.list("series_comments");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject c = list.get(i).getAsJsonObject();
            if (!str(c, "series_id").equals(seriesId) || !str(c, "to_comment_id").isEmpty()) continue;
            JsonObject row = StubServer.copy(c);
            row.addProperty("isme", str(c, "memid").equals(str(me, "memid")) ? "1" : "0");
            JsonArray replies = new JsonArray();
            for (JsonElement e : list) {
                JsonObject rep = e.getAsJsonObject();
                if (str(rep, "main_comment_id").equals(str(c, "comment_id")) || str(rep, "to_comment_id").equals(str(c, "comment_id"))) {
                    JsonObject rr = StubServer.copy(rep);
                    rr.addProperty("isme", str(rep, "memid").equals(str(me, "memid")) ? "1" : "0");
                    replies.add(rr);
                }
            }
            row.add("childComment", replies);
            row.addProperty("childTotal", String.valueOf(replies.size()));
            all.add(row);
        }
        if (page < 1) page = 1;
        if (limit < 1) limit = 10;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) out.add(all.get(i));
        return out;
    }

    // ---- single courses --------------------------------------------------------------------

    private void courses() {
        on("course/courseDetail.php", (r, me) -> {
            JsonObject course = first("courses", "course_id", r.param("course_id"));
            if (course == null) return StubServer.fail("-1", "课程不存在");
            JsonObject out = StubServer.copy(course);
            String memid = str(me, "memid");
            boolean payed = num(str(course, "gold_cost")) == 0
                    || first("course_buys", "memid", memid, "course_id", str(course, "course_id")) != null;
            out.addProperty("is_payed", payed ? "1" : "0");
            JsonObject p = first("series_progress", "memid", memid, "series_id", "0", "course_id", str(course, "course_id"));
            out.addProperty("viewspeed", p == null ? "0" : str(p, "viewspeed"));
            out.addProperty("viewtime", p == null ? "0" : str(p, "viewtime"));
            out.addProperty("course_status", p == null ? "0" : str(p, "course_status"));
            return StubServer.ok(out);
        });
        on("course/recordCourseTime.php", (r, me) -> {
            if (first("courses", "course_id", r.param("course_id")) == null) return StubServer.fail("-1", "课程不存在");
            JsonObject p = progress(me, "0", r.param("course_id"));
            long speed = num(r.param("viewspeed"));
            if (speed > 0) p.addProperty("viewspeed", String.valueOf(speed));
            p.addProperty("viewtime", String.valueOf(num(str(p, "viewtime")) + num(r.param("viewtime"))));
            if (!"2".equals(str(p, "course_status"))) p.addProperty("course_status", "1");
            JsonObject out = new JsonObject();
            out.addProperty("course_status", str(p, "course_status"));
            out.addProperty("can_test", "1");
            out.addProperty("give_zt", "0");
            return StubServer.ok(out);
        });
    }

    // ---- daily brief and columns -----------------------------------------------------------

    private void brief() {
        on("showme/getDailyDetail.php", (r, me) -> {
            JsonObject daily = first("dailies", "docid", r.param("docid"));
            if (daily == null) return StubServer.fail("-1", "内容不存在");
            JsonObject out = new JsonObject();
            JsonObject share = new JsonObject();
            share.addProperty("title", str(daily, "title"));
            share.addProperty("js", str(daily, "js"));
            out.add("shareinfo", share);
            JsonObject skin = first("skins", "skin_id", str(me, "skin_id").isEmpty() ? "1" : str(me, "skin_id"));
            out.add("skinInfo", skin == null ? new JsonObject() : StubServer.copy(skin));
            JsonObject mem = new JsonObject();
            for (String k : new String[]{"memname", "intro", "job", "organization", "photo_path", "filepath"}) mem.addProperty(k, str(me, k));
            out.add("mem", mem);
            return StubServer.ok(out);
        });
        on("geniiCustom/columnDetail.php", (r, me) -> {
            JsonObject column = first("columns", "column_id", r.param("column_id"));
            if (column == null) return StubServer.fail("-1", "专栏不存在");
            JsonObject out = new JsonObject();
            for (String k : new String[]{"class_id", "column_name", "pic_path", "showbuy"}) out.addProperty(k, str(column, k));
            out.addProperty("is_subscribe", "1");
            out.add("sectionList", StubServer.copy(column).getAsJsonArray("sectionList"));
            return StubServer.ok(out);
        });
    }

    private void sections() {
        on("geniiCustom/sectionDetail.php", (r, me) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement c : s.list("columns")) {
                for (JsonElement sec : c.getAsJsonObject().getAsJsonArray("sectionList")) {
                    if (!str(sec.getAsJsonObject(), "section_id").equals(r.param("section_id"))) continue;
                    for (JsonElement id : sec.getAsJsonObject().getAsJsonArray("course_ids")) {
                        JsonObject course = first("courses", "course_id", id.getAsString());
                        if (course == null) continue;
                        JsonObject row = StubServer.copy(course);
                        JsonObject p = first("series_progress", "memid", str(me, "memid"), "series_id", "0", "course_id", id.getAsString());
                        row.addProperty("course_status", p == null ? "0" : str(p, "course_status"));
                        row.addProperty("is_payed", num(str(course, "gold_cost")) == 0
                                || first("course_buys", "memid", str(me, "memid"), "course_id", id.getAsString()) != null ? "1" : "0");
                        row.addProperty("create_time", str(course, "date"));
                        rows.add(row);
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("courseList", page(rows, (int) num(r.param("page")), (int) Math.max(1, num(r.param("limit")))));
            return StubServer.ok(out);
        });
    }

    // ---- certificate centre ----------------------------------------------------------------

    private void certificate() {
        on("app/getCertToken.php", (r, me) -> {
            me.addProperty("cert_token", "cert-" + str(me, "memid"));
            JsonObject out = new JsonObject();
            out.addProperty("cert_token", "cert-" + str(me, "memid"));
            return StubServer.ok(out);
        });
        s.on(ZS + "cert/newindex.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject out = StubServer.copy(s.object("cert_index"));
            JsonArray hot = new JsonArray();
            JsonArray list = s.list("cert_discuss");
            for (int i = list.size() - 1; i >= 0 && hot.size() < 3; i--) hot.add(StubServer.copy(list.get(i).getAsJsonObject()));
            out.add("wdlist", hot);
            return StubServer.ok(out);
        });
        s.on(ZS + "class/newindex.php", r -> {
            JsonObject cls = first("cert_classes", "class_id", r.param("class_id"));
            if (cls == null) return StubServer.fail("-1", "班级不存在");
            return StubServer.ok(StubServer.copy(cls));
        });
        s.on(ZS + "discuss/getThemeList.php", r -> {
            JsonObject out = new JsonObject();
            out.add("theme_list", StubServer.copy(s.object("cert_index")).has("theme_list")
                    ? s.object("cert_index").getAsJsonArray("theme_list").deepCopy() : s.list("cert_themes").deepCopy());
            return StubServer.ok(out);
        });
        s.on(ZS + "discuss/getDiscussList.php", r -> {
            JsonObject me = certMember(r);
            JsonArray rows = new JsonArray();
            JsonArray list = s.list("cert_discuss");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject d = list.get(i).getAsJsonObject();
                if (!r.param("cert_id").isEmpty() && !str(d, "cert_id").equals(r.param("cert_id"))) continue;
                JsonObject row = StubServer.copy(d);
                row.addProperty("isme", me != null && str(d, "memid").equals(str(me, "memid")) ? "1" : "0");
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("wdlist", page(rows, (int) num(r.param("page")), 10));
            return StubServer.ok(out);
        });
        s.on(ZS + "discuss/getCertDisList.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonArray rows = new JsonArray();
            JsonArray list = s.list("cert_discuss");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject d = list.get(i).getAsJsonObject();
                if (str(d, "memid").equals(str(me, "memid"))) rows.add(StubServer.copy(d));
            }
            JsonObject out = new JsonObject();
            out.add("wdlist", page(rows, (int) num(r.param("page")), 10));
            return StubServer.ok(out);
        });
        s.on(ZS + "discuss/addDiscuss.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            String title = decode(r.param("title")).trim();
            if (title.isEmpty()) return StubServer.fail("-1", "请输入标题");
            JsonObject d = new JsonObject();
            d.addProperty("discuss_id", String.valueOf(nextId("cert_discuss", "discuss_id", 700)));
            JsonObject cls = first("cert_classes", "class_id", r.param("class_id"));
            d.addProperty("cert_id", cls == null ? r.param("cert_id") : str(cls, "cert_id"));
            d.addProperty("class_id", r.param("class_id"));
            d.addProperty("theme", r.param("theme"));
            d.addProperty("title", title);
            d.addProperty("intro", decode(r.param("content")));
            d.addProperty("memid", str(me, "memid"));
            d.addProperty("memname", str(me, "memname"));
            d.addProperty("plsl", "0");
            d.addProperty("clickgoodcount", "0");
            d.addProperty("createtime", now());
            s.list("cert_discuss").add(d);
            return StubServer.ok(null);
        });
        s.on(ZS + "certInfo/getScoreList.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject sc = first("cert_scores", "memid", str(me, "memid"), "cert_id", r.param("cert_id"));
            JsonObject out = new JsonObject();
            if (sc == null) {
                out.addProperty("result", "0");
                out.addProperty("btnstate", "0");
                return StubServer.ok(out);
            }
            boolean passed = true;
            for (JsonElement e : sc.getAsJsonArray("score")) {
                for (JsonElement d : e.getAsJsonObject().getAsJsonArray("scoreDetail")) {
                    passed &= "1".equals(str(d.getAsJsonObject(), "ispass"));
                }
            }
            out.addProperty("result", "2");
            out.addProperty("btnstate", passed ? "2" : "1");
            out.add("score", sc.getAsJsonArray("score").deepCopy());
            return StubServer.ok(out);
        });
    }

    /** The member of the request's certificate token (param or header), else of its token. */
    private JsonObject certMember(Request r) {
        String ct = r.param("cert_token").isEmpty() ? r.header("cert_token") : r.param("cert_token");
        JsonObject me = ct == null || ct.isEmpty() ? null : s.find("members", "cert_token", ct);
        return me != null ? me : s.member(r);
    }

    private static JsonArray page(JsonArray all, int page, int limit) {
        if (page < 1) page = 1;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) out.add(all.get(i));
        return out;
    }
}

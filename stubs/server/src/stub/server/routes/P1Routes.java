package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.server.Handler;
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
        quiz();
        brief();
        sections();
        certificate();
        enrolment();
        microCourses();
        news();
        homework();
        exams();
        classCourses();
        messages();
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

    // ---- course quiz (测一测) ------------------------------------------------------------------

    private void quiz() {
        on("profession/getCourseQues.php", (r, me) -> {
            JsonArray ques = new JsonArray();
            for (JsonElement e : s.list("course_ques")) {
                JsonObject q = e.getAsJsonObject();
                if (!str(q, "course_id").equals(r.param("course_id"))) continue;
                JsonObject row = StubServer.copy(q);
                row.remove("course_id");
                ques.add(row);
            }
            if (ques.size() == 0) return StubServer.fail("-1", "本课程暂无测试题");
            int times = 1;
            for (JsonElement e : s.list("course_ques_answers")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "memid").equals(str(me, "memid")) && str(a, "course_id").equals(r.param("course_id"))) {
                    times = Math.max(times, (int) num(str(a, "times")) + 1);
                }
            }
            JsonObject out = new JsonObject();
            out.add("quesList", ques);
            out.addProperty("times", String.valueOf(times));
            out.addProperty("ques_num", String.valueOf(ques.size()));
            return StubServer.ok(out);
        });
        on("profession/commitCourseQues.php", (r, me) -> {
            JsonObject q = first("course_ques", "course_id", r.param("course_id"), "qstid", r.param("qstid"));
            if (q == null) return StubServer.fail("-1", "题目不存在");
            boolean right = sorted(r.param("mem_answer")).equals(sorted(str(q, "answer")));
            JsonObject a = new JsonObject();
            a.addProperty("memid", str(me, "memid"));
            a.addProperty("course_id", r.param("course_id"));
            a.addProperty("qstid", r.param("qstid"));
            a.addProperty("times", r.param("times"));
            a.addProperty("correct", right ? "1" : "0");
            s.list("course_ques_answers").add(a);
            JsonObject out = new JsonObject();
            out.addProperty("correct", right ? "1" : "0");
            out.addProperty("answer", str(q, "answer"));
            return StubServer.ok(out);
        });
        on("profession/getCoursePassInfo.php", (r, me) -> {
            int total = 0;
            int correct = 0;
            for (JsonElement e : s.list("course_ques")) {
                if (str(e.getAsJsonObject(), "course_id").equals(r.param("course_id"))) total++;
            }
            for (JsonElement e : s.list("course_ques_answers")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "memid").equals(str(me, "memid")) && str(a, "course_id").equals(r.param("course_id"))
                        && str(a, "times").equals(r.param("times")) && "1".equals(str(a, "correct"))) correct++;
            }
            boolean pass = total > 0 && correct * 100 >= total * 60;
            if (pass) progress(me, "0", r.param("course_id")).addProperty("course_status", "2");
            JsonObject out = new JsonObject();
            out.addProperty("isPass", pass ? "1" : "0");
            out.addProperty("correctNum", String.valueOf(correct));
            out.addProperty("courseQuesNum", String.valueOf(total));
            return StubServer.ok(out);
        });
    }

    private static String sorted(String answer) {
        char[] c = answer.replaceAll("[^0-9A-Za-z]", "").toCharArray();
        java.util.Arrays.sort(c);
        return new String(c);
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
        on("geniiCommon/getDailylist.php", (r, me) -> {
            JsonArray rows = new JsonArray();
            JsonArray list = s.list("dailies");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject d = list.get(i).getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String k : new String[]{"docid", "title", "clicknum", "begindate"}) row.addProperty(k, str(d, k));
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("dailyList", rows);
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
            // Asked from a certificate's Q&A, the certificate id comes as the theme.
            d.addProperty("cert_id", cls != null ? str(cls, "cert_id") : !r.param("cert_id").isEmpty() ? r.param("cert_id") : r.param("theme"));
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

    /** Enrolment: a certificate's programme page, its packages, and the (unpaid) order. */
    private void enrolment() {
        s.on(ZS + "certInfo/getNewCertInfo.php", r -> {
            JsonObject cert = first("certs_zs", "cert_id", r.param("cert_id"));
            if (cert == null) return StubServer.fail("-1", "证书不存在");
            JsonObject me = certMember(r);
            JsonObject out = new JsonObject();
            JsonObject info = StubServer.copy(cert);
            info.remove("products");
            out.add("certInfo", info);
            JsonObject zt = new JsonObject();
            zt.addProperty("cert_id", str(cert, "cert_id"));
            zt.addProperty("cert_name", str(cert, "cert_name"));
            zt.addProperty("xy", str(cert, "xy"));
            boolean ordered = me != null && first("orders", "memid", str(me, "memid"), "kind", "cert", "item", str(cert, "cert_id")) != null;
            zt.addProperty("has_sign", ordered ? "1" : "0");
            out.add("certZt", zt);
            return StubServer.ok(out);
        });
        s.on(ZS + "pay/getProductInfo.php", r -> {
            JsonArray products = new JsonArray();
            for (JsonElement e : s.list("certs_zs")) {
                JsonObject cert = e.getAsJsonObject();
                if (!r.param("cert_type").isEmpty() && !str(cert, "cert_type").equals(r.param("cert_type"))) continue;
                for (JsonElement p : cert.getAsJsonArray("products")) products.add(StubServer.copy(p.getAsJsonObject()));
            }
            JsonObject out = new JsonObject();
            out.add("product", products);
            return StubServer.ok(out);
        });
        s.on(ZS + "pay/createOrder.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject product = null;
            for (JsonElement e : s.list("certs_zs")) {
                for (JsonElement p : e.getAsJsonObject().getAsJsonArray("products")) {
                    if (str(p.getAsJsonObject(), "cert_id").equals(r.param("business_id"))) product = p.getAsJsonObject();
                }
            }
            if (product == null) return StubServer.fail("-1", "请选择套餐");
            String id = "P1" + (s.list("orders").size() + 1);
            JsonObject o = new JsonObject();
            o.addProperty("order_id", id);
            o.addProperty("memid", str(me, "memid"));
            o.addProperty("token", r.token());
            o.addProperty("kind", "cert");
            o.addProperty("item", r.param("business_id"));
            o.addProperty("order_type", r.param("order_type"));
            o.addProperty("money", str(product, "money"));
            o.addProperty("pay_type", r.param("pay_type"));
            o.addProperty("status", "unpaid");
            s.list("orders").add(o);
            JsonObject out = new JsonObject();
            out.addProperty("order_id", id);
            if ("zfb".equals(r.param("pay_type"))) {
                out.addProperty("orderInfo", "out_trade_no=" + id + "&total_amount=" + str(product, "money") + "&subject=cert");
            } else {
                out.addProperty("partnerid", "1900000109");
                out.addProperty("noncestr", Integer.toHexString(id.hashCode()));
                out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                out.addProperty("prepayid", "wx" + id);
                out.addProperty("sign", Integer.toHexString((id + str(product, "money")).hashCode()));
            }
            return StubServer.ok(out);
        });
    }

    /** Micro-courses of a certificate class: list, detail with the member's progress, progress reports, collecting. */
    private void microCourses() {
        s.on(ZS + "wkxx/getSeriesList.php", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("wk_series")) {
                JsonObject w = e.getAsJsonObject();
                if (!r.param("class_id").isEmpty() && !str(w, "class_id").equals(r.param("class_id"))) continue;
                JsonObject row = StubServer.copy(w);
                row.remove("plist");
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("wkList", page(rows, (int) num(r.param("page")), (int) Math.max(1, num(r.param("limit")))));
            return StubServer.ok(out);
        });
        s.on(ZS + "wkxx/getSeriesDetail.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject w = first("wk_series", "series_id", r.param("series_id"));
            if (w == null) return StubServer.fail("-1", "微课不存在");
            String memid = str(me, "memid");
            String current = r.param("course_id");
            for (JsonElement e : s.list("series_progress")) {
                JsonObject p = e.getAsJsonObject();
                if (current.isEmpty() && str(p, "memid").equals(memid) && str(p, "series_id").equals(str(w, "series_id"))) current = str(p, "course_id");
            }
            JsonArray plist = new JsonArray();
            for (JsonElement m : w.getAsJsonArray("plist")) {
                JsonObject menu = StubServer.copy(m.getAsJsonObject());
                JsonArray clist = new JsonArray();
                for (JsonElement c : menu.getAsJsonArray("clist")) {
                    JsonObject child = StubServer.copy(c.getAsJsonObject());
                    JsonObject p = first("series_progress", "memid", memid, "series_id", str(w, "series_id"), "course_id", str(child, "course_id"));
                    child.addProperty("viewspeed", p == null ? "0" : str(p, "viewspeed"));
                    child.addProperty("viewtime", p == null ? "0" : str(p, "viewtime"));
                    child.addProperty("is_collect", first("wk_collects", "memid", memid, "course_id", str(child, "course_id")) != null ? "1" : "0");
                    if (current.isEmpty()) current = str(child, "course_id");
                    child.addProperty("is_speed", current.equals(str(child, "course_id")) ? "1" : "0");
                    clist.add(child);
                }
                menu.add("clist", clist);
                plist.add(menu);
            }
            JsonObject info = StubServer.copy(w);
            info.remove("plist");
            info.addProperty("is_collect", first("wk_collects", "memid", memid, "course_id", "series" + str(w, "series_id")) != null ? "1" : "0");
            JsonObject out = new JsonObject();
            out.add("seriesInfo", info);
            out.add("plist", plist);
            out.add("xtplist", new JsonArray());
            return StubServer.ok(out);
        });
        s.on(ZS + "wkxx/recordLastCourse.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject p = progress(me, r.param("series_id"), r.param("course_id"));
            long speed = num(r.param("view_speed"));
            if (speed > 0) p.addProperty("viewspeed", String.valueOf(speed));
            p.addProperty("viewtime", String.valueOf(num(str(p, "viewtime")) + num(r.param("view_time"))));
            JsonObject out = new JsonObject();
            out.addProperty("give_zt", "0");
            return StubServer.ok(out);
        });
        s.on(ZS + "wkxx/collect.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            String id = r.param("course_id").isEmpty() ? "series" + r.param("series_id") : r.param("course_id");
            JsonObject c = first("wk_collects", "memid", str(me, "memid"), "course_id", id);
            if (c == null) {
                c = new JsonObject();
                c.addProperty("memid", str(me, "memid"));
                c.addProperty("course_id", id);
                s.list("wk_collects").add(c);
            } else {
                s.list("wk_collects").remove(c);
            }
            return StubServer.ok(null);
        });
    }

    /** Certificate news: the list of a certificate (or class) and likes. */
    private void news() {
        s.on(ZS + "message/getInfoList.php", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("cert_news")) {
                JsonObject n = e.getAsJsonObject();
                if (!r.param("cert_id").isEmpty() && !str(n, "cert_id").equals(r.param("cert_id"))) continue;
                rows.add(StubServer.copy(n));
            }
            JsonObject out = new JsonObject();
            out.add("zxList", page(rows, (int) num(r.param("page")), (int) Math.max(1, num(r.param("limit")))));
            return StubServer.ok(out);
        });
        s.on(ZS + "message/infoDZ.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject n = first("cert_news", "info_id", r.param("info_id"));
            if (n == null) return StubServer.fail("-1", "资讯不存在");
            JsonObject like = first("cert_news_likes", "memid", str(me, "memid"), "info_id", r.param("info_id"));
            if (like == null) {
                like = new JsonObject();
                like.addProperty("memid", str(me, "memid"));
                like.addProperty("info_id", r.param("info_id"));
                s.list("cert_news_likes").add(like);
                n.addProperty("dz", String.valueOf(num(str(n, "dz")) + 1));
            }
            JsonObject out = new JsonObject();
            out.addProperty("dz", str(n, "dz"));
            return StubServer.ok(out);
        });
    }

    /** Certificate homework: the class's works ("new") or mine, handing one in. */
    private void homework() {
        s.on(ZS + "work/getWorkList.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonArray rows = new JsonArray();
            JsonArray list = s.list("cert_works");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject w = list.get(i).getAsJsonObject();
                if (!str(w, "class_id").equals(r.param("class_id"))) continue;
                if (!"new".equals(r.param("type")) && !str(w, "memid").equals(str(me, "memid"))) continue;
                if (!r.param("keyword").isEmpty() && !str(w, "work_title").contains(decode(r.param("keyword")))) continue;
                rows.add(StubServer.copy(w));
            }
            JsonObject out = new JsonObject();
            out.add("workList", page(rows, (int) num(r.param("page")), (int) Math.max(1, num(r.param("limit")))));
            return StubServer.ok(out);
        });
        s.on(ZS + "work/newWork.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            String title = decode(r.param("work_title")).trim();
            if (title.isEmpty()) return StubServer.fail("-1", "请填写作业标题");
            JsonObject w = new JsonObject();
            w.addProperty("work_id", String.valueOf(nextId("cert_works", "work_id", 9600)));
            w.addProperty("class_id", r.param("class_id"));
            w.addProperty("memid", str(me, "memid"));
            w.addProperty("memno", str(me, "memno"));
            w.addProperty("work_title", title);
            w.addProperty("work_content", decode(r.param("work_content")));
            w.addProperty("file_path", r.param("file_path"));
            w.addProperty("file_type", "1");
            w.addProperty("createtime", now());
            w.addProperty("score", "0");
            s.list("cert_works").add(w);
            return StubServer.ok(null);
        });
        s.on(ZS + "work/delWork.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject w = first("cert_works", "work_id", r.param("work_id"));
            if (w == null) return StubServer.fail("-1", "作业不存在");
            if (!str(w, "memid").equals(str(me, "memid"))) return StubServer.fail("-1", "只能删除自己的作业");
            s.list("cert_works").remove(w);
            return StubServer.ok(null);
        });
    }

    /** Online certificate exams: the exams of a certificate with the member's state (0 coming, 1 open, 2 handed in, 3 over). */
    private void exams() {
        Handler list = r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("cert_exams")) {
                JsonObject x = e.getAsJsonObject();
                if (!r.param("cert_id").isEmpty() && !str(x, "cert_id").equals(r.param("cert_id"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("exam_id", str(x, "exam_id"));
                row.addProperty("exam_name", str(x, "exam_name"));
                row.addProperty("exam_times", str(x, "begin_time") + " - " + str(x, "end_time"));
                int status;
                if (first("cert_exam_done", "memid", str(me, "memid"), "exam_id", str(x, "exam_id")) != null) status = 2;
                else if (now.compareTo(str(x, "begin_time")) < 0) status = 0;
                else if (now.compareTo(str(x, "end_time")) > 0) status = 3;
                else status = 1;
                row.addProperty("exam_status", status);
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("examList", page(rows, (int) num(r.param("page")), 10));
            return StubServer.ok(out);
        };
        s.on(ZS + "zxks/getExamList.php", list);
        s.on(ZS + "fjb/getExamList.php", list);
    }

    /** The course library of a class: its courses (filter by learning state and keyword, order by date) and its labels. */
    private void classCourses() {
        on("wealth/getCourseList.php", (r, me) -> {
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonElement e : s.list("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "class_id").isEmpty() && !str(c, "class_id").equals(r.param("class_id"))) continue;
                if (!r.param("keyword").isEmpty() && !str(c, "title").contains(decode(r.param("keyword")))) continue;
                JsonObject p = first("series_progress", "memid", str(me, "memid"), "series_id", "0", "course_id", str(c, "course_id"));
                String status = p == null ? "0" : str(p, "course_status");
                if (!r.param("course_status").isEmpty() && !status.equals(r.param("course_status"))) continue;
                JsonObject row = StubServer.copy(c);
                row.addProperty("course_status", status);
                row.addProperty("release_date", str(c, "date"));
                rows.add(row);
            }
            rows.sort((a, b) -> "ASC".equals(r.param("time_order")) ? str(a, "date").compareTo(str(b, "date")) : str(b, "date").compareTo(str(a, "date")));
            JsonArray all = new JsonArray();
            for (JsonObject o : rows) all.add(o);
            JsonObject out = new JsonObject();
            out.add("courseList", page(all, (int) num(r.param("page")), (int) Math.max(1, num(r.param("limit")))));
            return StubServer.ok(out);
        });
        on("wealth/getLabelList.php", (r, me) -> {
            JsonObject out = new JsonObject();
            out.add("label_theme_list", s.list("course_label_themes").deepCopy());
            out.add("sub_label_property_list", s.list("course_label_properties").deepCopy());
            out.addProperty("label_property_name", "属性");
            return StubServer.ok(out);
        });
    }

    /** Certificate messages: the notices to everyone and the member's own messages, newest first, with whether they were read. */
    private void messages() {
        Handler notices = r -> messageList(r, null);
        s.on(ZS + "message/getNoticList.php", notices);
        s.on(ZS + "message/getMyMsg.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            return messageList(r, str(me, "memid"));
        });
    }

    private JsonElement messageList(Request r, String memid) {
        JsonObject me = certMember(r);
        JsonArray rows = new JsonArray();
        JsonArray list = s.list("cert_messages");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject m = list.get(i).getAsJsonObject();
            if (memid == null ? !str(m, "memid").isEmpty() : !str(m, "memid").equals(memid)) continue;
            JsonObject row = StubServer.copy(m);
            row.addProperty("readed", me != null && first("cert_messages_read", "memid", str(me, "memid"), "message_id", str(m, "message_id")) != null ? "1" : "0");
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("data", page(rows, (int) num(r.param("page")), (int) Math.max(1, num(r.param("limit")))));
        return StubServer.ok(out);
    }

    private static JsonArray page(JsonArray all, int page, int limit) {
        if (page < 1) page = 1;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) out.add(all.get(i));
        return out;
    }
}

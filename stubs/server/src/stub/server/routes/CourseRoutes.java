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
 * Courses of the backend stand-in (data in data/series.json): course series (detail with the
 * member's progress, progress reports, comments, collecting, buying with coins), single courses
 * (detail, progress), the daily brief and columns, and the certificate centre (certificate
 * token, centre and class home, Q&A, scores). Progress, comments, collections and purchases are
 * kept in the data, so they show when the app reads again.
 */
public class CourseRoutes implements Route {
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
        microCoursesProgress();
        news();
        homework();
        exams();
        classCourses();
        messages();
        examApply();
        makeUpExam();
        messageDetails();
        studyReport();
        discussDetail();
        examEntry();
        certMailing();
        market();
        demoAndColumns();
        antiLearning();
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
            JsonObject to = first("series_comments", "comment_id", r.param("to_comment_id"));
            c.addProperty("to_memno", to == null ? "" : str(to, "memno"));
            c.addProperty("main_comment_id", r.param("main_comment_id"));
            c.addProperty("createtime", now());
            c.addProperty("clickgoodcount", "0");
            c.addProperty("isclickgood", "0");
            s.list("series_comments").add(c);
            // A reply answers the comment it belongs to, with all its replies (the app puts it in that row's place).
            JsonObject main = first("series_comments", "comment_id", r.param("main_comment_id"));
            JsonObject out = new JsonObject();
            out.add("comment", commentRow(main == null ? c : main, me));
            return StubServer.ok(out);
        });
        // A comment's whole reply thread, as its 点击查看更多 opens it; an anti-counterfeit series keeps its comments here too.
        for (String path : new String[]{"series/getCommentDetail.php", ZS + "video/getCommentDetail.php"}) {
            on(path, (r, me) -> {
                JsonObject c = first("series_comments", "comment_id", r.param("comment_id"));
                if (c == null) return StubServer.fail("-1", "评论不存在");
                JsonObject row = commentRow(c, me);
                row.addProperty("module_id", str(c, "series_id"));
                JsonObject out = new JsonObject();
                out.add("comment", row);
                return StubServer.ok(out);
            });
        }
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
        on("series/buySeriesCourse.php", (r, me) -> buyWithGold(me, first("series", "series_id", r.param("series_id")), "series_buys", "series_id", "购买系列课"));
    }

    /** Buys the series or course at its gold_cost with the member's gold: kept in the buys list, charged in the gold history. */
    private JsonElement buyWithGold(JsonObject me, JsonObject item, String buys, String idField, String name) {
        if (item == null) return StubServer.fail("-1", "课程不存在");
        if (first(buys, "memid", str(me, "memid"), idField, str(item, idField)) != null) return StubServer.fail("-1", "已购买");
        long cost = num(str(item, "gold_cost"));
        long gold = num(str(me, "gold"));
        if (gold < cost) return StubServer.fail("-1", "金米不足");
        me.addProperty("gold", String.valueOf(gold - cost));
        JsonObject b = new JsonObject();
        b.addProperty("memid", str(me, "memid"));
        b.addProperty(idField, str(item, idField));
        s.list(buys).add(b);
        MyTabRoutes.goldRecord(s, me, name, "out", cost);
        return StubServer.ok(null);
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
                || first("orders", "memid", memid, "kind", "series", "item", str(series, "series_id"), "status", "paid") != null;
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

    /** A first-level series comment with its replies. */
    private JsonObject commentRow(JsonObject c, JsonObject me) {
        JsonObject row = StubServer.copy(c);
        row.addProperty("isme", str(c, "memid").equals(str(me, "memid")) ? "1" : "0");
        JsonArray replies = new JsonArray();
        for (JsonElement e : s.list("series_comments")) {
            JsonObject rep = e.getAsJsonObject();
            if (str(rep, "main_comment_id").equals(str(c, "comment_id")) || str(rep, "to_comment_id").equals(str(c, "comment_id"))) {
                JsonObject rr = StubServer.copy(rep);
                rr.addProperty("isme", str(rep, "memid").equals(str(me, "memid")) ? "1" : "0");
                replies.add(rr);
            }
        }
        row.add("childComment", replies);
        row.addProperty("childTotal", String.valueOf(replies.size()));
        return row;
    }

    /** A page of the first-level comments of a series (newest first) with their replies. */
    private JsonArray comments(String seriesId, JsonObject me, int page, int limit) {
        JsonArray all = new JsonArray();
        JsonArray list = s.list("series_comments");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject c = list.get(i).getAsJsonObject();
            if (!str(c, "series_id").equals(seriesId) || !str(c, "to_comment_id").isEmpty()) continue;
            all.add(commentRow(c, me));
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
            out.addProperty("collect_status", first("course_collects", "memid", memid, "course_id", str(course, "course_id")) != null ? "1" : "0");
            return StubServer.ok(withCard(out, me));
        });
        on("geniifront/buyCourse.php", (r, me) -> buyWithGold(me, first("courses", "course_id", r.param("course_id")), "course_buys", "course_id", "购买课程"));
        // operate 1 collects the course, 0 takes it out of the member's course_collects.
        on("profession/collectOperate.php", (r, me) -> {
            if (first("courses", "course_id", r.param("course_id")) == null) return StubServer.fail("-1", "课程不存在");
            JsonObject c = first("course_collects", "memid", str(me, "memid"), "course_id", r.param("course_id"));
            if (c != null) s.list("course_collects").remove(c);
            if ("1".equals(r.param("operate"))) {
                c = new JsonObject();
                c.addProperty("memid", str(me, "memid"));
                c.addProperty("course_id", r.param("course_id"));
                s.list("course_collects").add(c);
            }
            return StubServer.ok(null);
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
        on("profession/getCourseQues.php", (r, me) -> ques(me, "course_ques", "本课程暂无测试题", "course_id", r.param("course_id")));
        on("profession/commitCourseQues.php", (r, me) -> commit(r, me, "course_ques", "course_id", r.param("course_id")));
        on("profession/getCoursePassInfo.php", (r, me) -> {
            int[] n = score(r, me, "course_ques", "course_id", r.param("course_id"));
            boolean pass = n[0] > 0 && n[1] * 100 >= n[0] * 60;
            if (pass) progress(me, "0", r.param("course_id")).addProperty("course_status", "2");
            JsonObject out = new JsonObject();
            out.addProperty("isPass", pass ? "1" : "0");
            out.addProperty("correctNum", String.valueOf(n[1]));
            out.addProperty("courseQuesNum", String.valueOf(n[0]));
            return StubServer.ok(out);
        });
        // A gateway (关卡) of a project's route, its questions in gateway_ques: passed with more than 80 % right.
        on("profession/getGatewayQues.php", (r, me) -> ques(me, "gateway_ques", "本关卡暂无测试题", gateway(r)));
        on("profession/commitGatewayQues.php", (r, me) -> commit(r, me, "gateway_ques", gateway(r)));
        on("profession/getGatewayPassInfo.php", (r, me) -> {
            int[] n = score(r, me, "gateway_ques", gateway(r));
            JsonObject out = new JsonObject();
            out.addProperty("isPass", n[0] > 0 && n[1] * 5 > n[0] * 4 ? "1" : "0");
            out.addProperty("correctNum", String.valueOf(n[1]));
            out.addProperty("gatewayQuesNum", String.valueOf(n[0]));
            return StubServer.ok(out);
        });
    }

    private static String[] gateway(Request r) {
        return new String[]{"project_id", r.param("project_id"), "route_id", r.param("route_id"), "gateway_id", r.param("gateway_id")};
    }

    private static boolean matches(JsonObject o, String... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (!str(o, kv[i]).equals(kv[i + 1])) return false;
        }
        return true;
    }

    /** The quiz's questions (those of the list matching the key) and the member's next attempt (times). */
    private JsonElement ques(JsonObject me, String list, String none, String... key) {
        JsonArray ques = new JsonArray();
        for (JsonElement e : s.list(list)) {
            if (!matches(e.getAsJsonObject(), key)) continue;
            JsonObject row = StubServer.copy(e.getAsJsonObject());
            for (int i = 0; i < key.length; i += 2) row.remove(key[i]);
            ques.add(row);
        }
        if (ques.size() == 0) return StubServer.fail("-1", none);
        int times = 1;
        for (JsonElement e : s.list("course_ques_answers")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "memid").equals(str(me, "memid")) && matches(a, key)) times = Math.max(times, (int) num(str(a, "times")) + 1);
        }
        JsonObject out = new JsonObject();
        out.add("quesList", ques);
        out.addProperty("times", String.valueOf(times));
        out.addProperty("ques_num", String.valueOf(ques.size()));
        return StubServer.ok(out);
    }

    /** One answer of an attempt, kept in course_ques_answers with the quiz's key; answers compared as sets. */
    private JsonElement commit(Request r, JsonObject me, String list, String... key) {
        JsonObject q = null;
        for (JsonElement e : s.list(list)) {
            if (matches(e.getAsJsonObject(), key) && str(e.getAsJsonObject(), "qstid").equals(r.param("qstid"))) q = e.getAsJsonObject();
        }
        if (q == null) return StubServer.fail("-1", "题目不存在");
        boolean right = sorted(r.param("mem_answer")).equals(sorted(str(q, "answer")));
        JsonObject a = new JsonObject();
        a.addProperty("memid", str(me, "memid"));
        for (int i = 0; i + 1 < key.length; i += 2) a.addProperty(key[i], key[i + 1]);
        a.addProperty("qstid", r.param("qstid"));
        a.addProperty("times", r.param("times"));
        a.addProperty("correct", right ? "1" : "0");
        s.list("course_ques_answers").add(a);
        JsonObject out = new JsonObject();
        out.addProperty("correct", right ? "1" : "0");
        out.addProperty("answer", str(q, "answer"));
        return StubServer.ok(out);
    }

    /** {questions, right answers of the attempt r names (times)} of the quiz. */
    private int[] score(Request r, JsonObject me, String list, String... key) {
        int[] n = new int[2];
        for (JsonElement e : s.list(list)) {
            if (matches(e.getAsJsonObject(), key)) n[0]++;
        }
        for (JsonElement e : s.list("course_ques_answers")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "memid").equals(str(me, "memid")) && matches(a, key) && str(a, "times").equals(r.param("times")) && "1".equals(str(a, "correct"))) n[1]++;
        }
        return n;
    }

    private static String sorted(String answer) {
        char[] c = answer.replaceAll("[^0-9A-Za-z]", "").toCharArray();
        java.util.Arrays.sort(c);
        return new String(c);
    }

    // ---- daily brief and columns -----------------------------------------------------------

    /** The member's own card and skin, which a web page's author panel shows (the one sharing it). */
    private JsonObject withCard(JsonObject out, JsonObject me) {
        JsonObject skin = first("skins", "skin_id", str(me, "skin_id").isEmpty() ? "1" : str(me, "skin_id"));
        out.add("skinInfo", skin == null ? new JsonObject() : StubServer.copy(skin));
        JsonObject mem = new JsonObject();
        for (String k : new String[]{"memname", "intro", "job", "organization", "photo_path", "filepath"}) mem.addProperty(k, str(me, k));
        out.add("mem", mem);
        return out;
    }

    private void brief() {
        on("showme/getDailyDetail.php", (r, me) -> {
            JsonObject daily = first("dailies", "docid", r.param("docid"));
            if (daily == null) return StubServer.fail("-1", "内容不存在");
            JsonObject out = new JsonObject();
            JsonObject share = new JsonObject();
            share.addProperty("title", str(daily, "title"));
            share.addProperty("js", str(daily, "js"));
            out.add("shareinfo", share);
            return StubServer.ok(withCard(out, me));
        });
        on("app/getAllSkin.php", (r, me) -> {
            String mine = str(me, "skin_id").isEmpty() ? "1" : str(me, "skin_id");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("skins")) {
                JsonObject row = StubServer.copy(e.getAsJsonObject());
                row.addProperty("hasselect", str(row, "skin_id").equals(mine) ? "1" : "0");
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("skinInfo", rows);
            return StubServer.ok(out);
        });
        on("app/saveSkin.php", (r, me) -> {
            if (first("skins", "skin_id", r.param("skin_id")) == null) return StubServer.fail("-1", "皮肤不存在");
            me.addProperty("skin_id", r.param("skin_id"));
            return StubServer.ok(null);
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
            out.addProperty("is_subscribe", first("column_subs", "memid", str(me, "memid"), "column_id", r.param("column_id")) != null ? "1" : "0");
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
            JsonArray zt = new JsonArray();
            for (JsonElement e : s.list("certs_zs")) zt.add(certState(me, e.getAsJsonObject()));
            out.add("certZt", zt);
            // The notice bar names the latest notice to all (a message without memid); the ask button opens the member's questions once there are any.
            for (JsonElement e : s.list("cert_messages")) {
                JsonObject m = e.getAsJsonObject();
                if (!str(m, "memid").isEmpty()) continue;
                JsonObject notice = new JsonObject();
                notice.addProperty("title", str(m, "content"));
                notice.addProperty("notice_id", str(m, "message_id"));
                out.add("notice", notice);
            }
            out.addProperty("tw", first("cert_discuss", "memid", str(me, "memid")) != null ? "1" : "0");
            JsonArray hot = new JsonArray();
            JsonArray list = s.list("cert_discuss");
            for (int i = list.size() - 1; i >= 0 && hot.size() < 3; i--) hot.add(StubServer.copy(list.get(i).getAsJsonObject()));
            out.add("wdlist", hot);
            JsonObject xxtj = new JsonObject();
            xxtj.addProperty("jrxx_sc", String.valueOf(studySeconds(str(me, "memid"), "", 0)));
            xxtj.addProperty("bzxx_sc", String.valueOf(studySeconds(str(me, "memid"), "", 6)));
            out.add("xxtj", xxtj);
            return StubServer.ok(out);
        });
        s.on(ZS + "class/newindex.php", r -> {
            JsonObject cls = first("cert_classes", "class_id", r.param("class_id"));
            if (cls == null) return StubServer.fail("-1", "班级不存在");
            JsonObject out = StubServer.copy(cls);
            JsonObject me = certMember(r);
            if (me != null) {
                // A class of the member opened (a class switch) becomes the one the index names for its certificate.
                JsonObject opened = first("cert_signs", "memid", str(me, "memid"), "class_id", str(cls, "class_id"));
                for (JsonElement e : s.list("cert_signs")) {
                    JsonObject g = e.getAsJsonObject();
                    if (opened != null && str(g, "memid").equals(str(me, "memid")) && str(g, "cert_id").equals(str(opened, "cert_id"))) g.addProperty("current", g == opened ? "1" : "0");
                }
                // The member's place in the class, and whether the personal details are filled in.
                JsonObject jbxx = new JsonObject();
                jbxx.addProperty("class_id", str(cls, "class_id"));
                jbxx.addProperty("class_name", str(cls, "title"));
                jbxx.addProperty("username", str(me, "memname"));
                jbxx.addProperty("student_no", str(cls, "class_id") + str(me, "memid"));
                out.add("jbxx", jbxx);
                out.addProperty("owninfo", first("cert_user_info", "memid", str(me, "memid")) != null ? 1 : 0);
                // The class's pre-study assessment (an assessment of the exam system) and whether the member took it.
                JsonObject xqcp = new JsonObject();
                xqcp.addProperty("exam_id", str(cls, "xqcp_exam_id"));
                xqcp.addProperty("hasrecord", first("ok_quiz_records", "memid", str(me, "memid"), "quiz", str(cls, "xqcp_exam_id") + "/") != null ? "1" : "0");
                out.add("xqcp", xqcp);
                out.add("xxjd", learnProgress(me, r, str(cls, "class_id")));
            }
            return StubServer.ok(out);
        });
        s.on(ZS + "class/getClassList.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            // The member's classes of the certificate; class_type is the class's certificate.
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("cert_signs")) {
                JsonObject sign = e.getAsJsonObject();
                JsonObject cls = first("cert_classes", "class_id", str(sign, "class_id"));
                if (cls == null || !str(sign, "memid").equals(str(me, "memid")) || !str(sign, "cert_id").equals(r.param("cert_id"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("class_id", str(cls, "class_id"));
                row.addProperty("class_name", str(cls, "title"));
                row.addProperty("class_type", str(cls, "cert_id"));
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("classlist", rows);
            return StubServer.ok(out);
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
            out.addProperty("bksq", "assets/static/bksq.html?cert_id=" + r.param("cert_id"));
            out.add("score", sc.getAsJsonArray("score").deepCopy());
            return StubServer.ok(out);
        });
    }

    /**
     * The member's state of a certificate: has_sign "3" in a class of it (the one opened last, else
     * the first), "2" signed up and waiting for a class ("cert_signs" without class_id), "1" ordered (an order of kind cert),
     * "0" none of these.
     */
    private JsonObject certState(JsonObject me, JsonObject cert) {
        String memid = str(me, "memid"), id = str(cert, "cert_id");
        JsonObject sign = first("cert_signs", "memid", memid, "cert_id", id, "current", "1");
        if (sign == null) sign = first("cert_signs", "memid", memid, "cert_id", id);
        boolean ordered = me != null && first("orders", "memid", memid, "kind", "cert", "item", id) != null;
        JsonObject zt = new JsonObject();
        for (String k : new String[]{"cert_id", "cert_name", "cert_type", "xy"}) zt.addProperty(k, str(cert, k));
        zt.addProperty("has_sign", sign == null ? ordered ? "1" : "0" : str(sign, "class_id").isEmpty() ? "2" : "3");
        zt.addProperty("class_id", str(sign, "class_id"));
        zt.addProperty("wait_msg", sign != null && str(sign, "class_id").isEmpty() ? "报名审核中" : "");
        return zt;
    }

    /**
     * The member's learning progress in a class: its anti-counterfeit videos watched to the end,
     * the basics read, the practice questions answered in this round (the exam system's rounds).
     */
    private JsonObject learnProgress(JsonObject me, Request r, String classId) {
        int videos = 0, watched = 0, read = 0;
        for (JsonElement e : s.list("anti_series")) {
            JsonObject w = e.getAsJsonObject();
            if (!str(w, "class_id").equals(classId)) continue;
            for (JsonElement m : w.getAsJsonArray("plist")) {
                for (JsonElement c : m.getAsJsonObject().getAsJsonArray("clist")) {
                    videos++;
                    if (watched(me, str(w, "series_id"), c.getAsJsonObject())) watched++;
                }
            }
        }
        for (JsonElement e : s.list("anti_basic_reads")) if (str(e.getAsJsonObject(), "memid").equals(str(me, "memid"))) read++;
        JsonElement answered = s.object("ok_rounds").get(str(me, "memid") + "/anti_questions//");
        String[] titles = {"视频课程", "基础知识", "练习题库"};
        int[][] counts = {{videos, watched}, {s.list("anti_basics").size(), read},
                {s.list("anti_questions").size(), answered == null ? 0 : answered.getAsJsonArray().size()}};
        JsonArray types = new JsonArray();
        int all = 0, done = 0;
        for (int i = 0; i < titles.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("title", titles[i]);
            t.addProperty("zs", String.valueOf(counts[i][0]));
            t.addProperty("wcsl", String.valueOf(counts[i][1]));
            types.add(t);
            all += counts[i][0];
            done += counts[i][1];
        }
        JsonObject xxjd = new JsonObject();
        xxjd.addProperty("zrw", String.valueOf(all));
        xxjd.addProperty("yxx", String.valueOf(done));
        xxjd.addProperty("wxx", String.valueOf(all - done));
        xxjd.add("course_type", types);
        return xxjd;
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
            out.add("certZt", certState(me, cert));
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
            if ("2".equals(r.param("order_type"))) return makeUpOrder(r, me);
            JsonObject product = null;
            for (JsonElement e : s.list("certs_zs")) {
                for (JsonElement p : e.getAsJsonObject().getAsJsonArray("products")) {
                    if (str(p.getAsJsonObject(), "cert_id").equals(r.param("business_id"))) product = p.getAsJsonObject();
                }
            }
            if (product == null) return StubServer.fail("-1", "请选择套餐");
            String id = "COURSE" + (s.list("orders").size() + 1);
            JsonObject o = new JsonObject();
            o.addProperty("order_id", id);
            o.addProperty("memid", str(me, "memid"));
            o.addProperty("kind", "cert");
            o.addProperty("item", r.param("business_id"));
            o.addProperty("order_type", r.param("order_type"));
            o.addProperty("money", str(product, "money"));
            o.addProperty("pay_type", r.param("pay_type"));
            o.addProperty("status", "unpaid");
            o.addProperty("time", now());
            s.list("orders").add(o);
            return payAnswer(id, str(product, "money"), "cert", r.param("pay_type"));
        });
    }

    /** The answer to an order created: Alipay's order string or WeChat's prepay fields. */
    private static JsonElement payAnswer(String id, String money, String subject, String payType) {
        JsonObject out = new JsonObject();
        out.addProperty("order_id", id);
        if ("zfb".equals(payType)) {
            // The order string here holds only out_trade_no, total_amount and subject as plain
            // parameters, with nothing signed. Alipay's app payment expects a signed order string
            // that carries app_id, method, charset, sign_type, timestamp, version and sign, with
            // the trade fields packed into biz_content.
            out.addProperty("orderInfo", "out_trade_no=" + id + "&total_amount=" + money + "&subject=" + subject);
        } else {
            // These prepay fields come from the order id alone: prepayid is "wx" plus the id, and
            // noncestr and sign are hex Java hash codes. There is no appid or package field.
            // WeChat Pay's app payment expects a prepayid issued by its unified order API and a
            // sign made with the merchant key over appid, partnerid, prepayid, package, noncestr
            // and timestamp.
            out.addProperty("partnerid", "1900000109");
            out.addProperty("noncestr", Integer.toHexString(id.hashCode()));
            out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.addProperty("prepayid", "wx" + id);
            out.addProperty("sign", Integer.toHexString((id + money).hashCode()));
        }
        return StubServer.ok(out);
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
        s.on(ZS + "wkxx/getSeriesDetail.php", seriesDetail("wk_series"));
    }

    /** A video series of the list (micro-courses, anti-counterfeit videos) with the member's progress and collections. */
    private Handler seriesDetail(String seriesList) {
        return r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject w = first(seriesList, "series_id", r.param("series_id"));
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
        };
    }

    private void microCoursesProgress() {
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
            String id = r.param("course_id").isEmpty() ? "series" + r.param("book_id") : r.param("course_id");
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
            // The app sends no state: a like of a liked item takes it back.
            JsonObject like = first("cert_news_likes", "memid", str(me, "memid"), "info_id", r.param("info_id"));
            if (like == null) {
                like = new JsonObject();
                like.addProperty("memid", str(me, "memid"));
                like.addProperty("info_id", r.param("info_id"));
                s.list("cert_news_likes").add(like);
                n.addProperty("dz", String.valueOf(num(str(n, "dz")) + 1));
            } else {
                s.list("cert_news_likes").remove(like);
                n.addProperty("dz", String.valueOf(Math.max(0, num(str(n, "dz")) - 1)));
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
            String keyword = decode(r.param("keyword")).trim();
            // A search is kept for the member's search history (StudyRoutes' getSearchRecord.php), newest last.
            if (!keyword.isEmpty() && first("course_search_records", "memid", str(me, "memid"), "class_id", r.param("class_id"), "keyword", keyword) == null) {
                JsonObject rec = new JsonObject();
                rec.addProperty("memid", str(me, "memid"));
                rec.addProperty("class_id", r.param("class_id"));
                rec.addProperty("keyword", keyword);
                s.list("course_search_records").add(rec);
            }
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

    private static final String[] USER_INFO = {"img_path", "name", "pinyin_x", "pinyin_m", "nation", "education", "birthday",
            "phone", "telephone", "card_type", "cardno", "email", "address_detail", "org_name", "org_dept", "org_job",
            "org_work_year", "e_name", "e_phone", "e_relation"};

    /**
     * Exam application: the member's state per certificate ("4" may apply when the certificate's
     * application is open, else "0"; "1" waiting for review, "2" admitted with the ticket image,
     * "3" refused with the reason), the personal details (kept per member), the photo upload, and
     * the submits (details only, or details with the application, which then waits for review).
     */
    private void examApply() {
        s.on(ZS + "certInfo/getExamApplyInfo.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject app = first("cert_apply", "memid", str(me, "memid"), "cert_id", r.param("cert_id"));
            JsonObject out = new JsonObject();
            if (app != null) {
                for (String k : new String[]{"apply_stauts", "msg", "ticketInfo_img"}) out.addProperty(k, str(app, k));
            } else {
                out.addProperty("apply_stauts", first("cert_apply_open", "cert_id", r.param("cert_id")) != null ? "4" : "0");
            }
            return StubServer.ok(out);
        });
        s.on(ZS + "certInfo/getUserInfo.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject info = first("cert_user_info", "memid", str(me, "memid"));
            JsonObject user = new JsonObject();
            for (String k : USER_INFO) user.addProperty(k, str(info, k));
            if (info == null) {
                user.addProperty("name", str(me, "memname"));
                user.addProperty("phone", str(me, "memno"));
            }
            JsonObject out = new JsonObject();
            out.add("user_info", user);
            return StubServer.ok(out);
        });
        s.on(ZS + "upload/uploadBase64.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            if (r.param("base64img").isEmpty()) return StubServer.fail("-1", "图片为空");
            JsonObject u = new JsonObject();
            u.addProperty("memid", str(me, "memid"));
            u.addProperty("path", r.param("cosPath"));
            u.addProperty("size", String.valueOf(r.param("base64img").length()));
            s.list("cert_uploads").add(u);
            return StubServer.ok(null);
        });
        s.on(ZS + "class/submitUserApplyInfo.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            String bad = saveUserInfo(r, me);
            return bad != null ? StubServer.fail("-1", bad) : StubServer.ok(null);
        });
        Handler apply = r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject app = first("cert_apply", "memid", str(me, "memid"), "cert_id", r.param("cert_id"));
            if (app == null && first("cert_apply_open", "cert_id", r.param("cert_id")) == null) return StubServer.fail("-1", "暂无符合申请标准的考试");
            if (app != null && !"3".equals(str(app, "apply_stauts"))) return StubServer.fail("-1", "您已提交过申请");
            String bad = saveUserInfo(r, me);
            if (bad != null) return StubServer.fail("-1", bad);
            if (app == null) {
                app = new JsonObject();
                app.addProperty("memid", str(me, "memid"));
                app.addProperty("cert_id", r.param("cert_id"));
                s.list("cert_apply").add(app);
            }
            app.addProperty("apply_stauts", "1");
            app.addProperty("msg", "您的考试申请已提交，正在审核中");
            app.addProperty("ticketInfo_img", "");
            app.addProperty("createtime", now());
            JsonObject out = new JsonObject();
            out.addProperty("msg", "提交成功，请等待审核");
            return StubServer.ok(out);
        };
        // The admission ticket of an admitted member (ticketInfo_img), drawn from the application.
        s.raw("/certInfo/ticket.php", ex -> {
            String q = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            String cert = q.replaceAll(".*(^|&)cert_id=([^&]*).*", "$2");
            String token = q.replaceAll(".*(^|&)cert_token=([^&]*).*", "$2");
            JsonObject me = q.contains("cert_token=") ? s.find("members", "cert_token", token) : null;
            JsonObject app = me == null ? null : first("cert_apply", "memid", str(me, "memid"), "cert_id", cert);
            picture(ex, 600, 400, app != null && "2".equals(str(app, "apply_stauts")) ? "ADMISSION TICKET  cert " + cert + "  member " + str(me, "memid") : null);
        });
        // The certificate home's tile pictures (cert_index's top_modlist pic_url): the tile's name.
        s.raw("/cert/tile.php", ex -> picture(ex, 192, 120, decode(String.valueOf(ex.getRequestURI().getRawQuery()).replaceAll(".*(^|&)name=([^&]*).*", "$2"))));
        s.on(ZS + "certInfo/getExamApply.php", apply);
        s.on(ZS + "certInfo/submitFJBUserApplyInfo.php", apply);
    }

    /** Answers a PNG of the size with the text drawn on white, or 404 when there is no text. */
    private static void picture(com.sun.net.httpserver.HttpExchange ex, int width, int height, String text) throws java.io.IOException {
        byte[] out = new byte[0];
        if (text != null) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.fillRect(0, 0, width, height);
            g.setColor(java.awt.Color.BLACK);
            g.setFont(g.getFont().deriveFont(Math.min(height / 3f, width * 1.5f / text.length())));
            g.drawString(text, width / 15, height / 2);
            g.dispose();
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", png);
            out = png.toByteArray();
        }
        ex.getResponseHeaders().add("Content-Type", "image/png");
        ex.sendResponseHeaders(out.length == 0 ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (java.io.OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Keeps the member's personal details from the request; the reason when a required one is missing. */
    private String saveUserInfo(Request r, JsonObject me) {
        for (String k : new String[]{"img_path", "name", "cardno", "phone"}) {
            if (decode(r.param(k)).trim().isEmpty()) return "请填写完整的报名信息";
        }
        JsonObject info = first("cert_user_info", "memid", str(me, "memid"));
        if (info == null) {
            info = new JsonObject();
            info.addProperty("memid", str(me, "memid"));
            s.list("cert_user_info").add(info);
        }
        for (String k : USER_INFO) info.addProperty(k, decode(r.param(k)));
        return null;
    }

    /** Failed subjects of the member's latest scores of a certificate, joined by "、" ("" when none). */
    private String failedSubjects(String memid, String certId) {
        JsonObject sc = first("cert_scores", "memid", memid, "cert_id", certId);
        StringBuilder b = new StringBuilder();
        if (sc == null) return "";
        for (JsonElement e : sc.getAsJsonArray("score")) {
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("scoreDetail")) {
                if (!"1".equals(str(d.getAsJsonObject(), "ispass"))) b.append(b.length() > 0 ? "、" : "").append(str(d.getAsJsonObject(), "subject_name"));
            }
        }
        return b.toString();
    }

    /** Make-up exams: booking (a sign-up waiting for payment; "2" once a paid order exists), the order's page. */
    private void makeUpExam() {
        s.on(ZS + "certInfo/bkExamSign.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            if (failedSubjects(str(me, "memid"), r.param("cert_id")).isEmpty()) return StubServer.fail("-1", "暂无需要补考的科目");
            JsonObject sign = first("cert_bk_signs", "memid", str(me, "memid"), "cert_id", r.param("cert_id"));
            if (sign == null) {
                sign = new JsonObject();
                sign.addProperty("sign_id", String.valueOf(nextId("cert_bk_signs", "sign_id", 8800)));
                sign.addProperty("memid", str(me, "memid"));
                sign.addProperty("cert_id", r.param("cert_id"));
                s.list("cert_bk_signs").add(sign);
            }
            boolean paid = first("orders", "memid", str(me, "memid"), "kind", "bk", "item", str(sign, "sign_id"), "status", "paid") != null;
            JsonObject out = new JsonObject();
            out.addProperty("sign_state", paid ? "2" : "0");
            out.addProperty("sign_id", str(sign, "sign_id"));
            return StubServer.ok(out);
        });
        s.on(ZS + "pay/orderInfo.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject bk = first("cert_bk", "cert_id", r.param("cert_id"));
            if (bk == null || !"2".equals(r.param("order_type"))) return StubServer.fail("-1", "订单不存在");
            JsonObject out = StubServer.copy(bk);
            out.addProperty("content", "补考科目：" + failedSubjects(str(me, "memid"), r.param("cert_id")));
            return StubServer.ok(out);
        });
    }

    private JsonElement makeUpOrder(Request r, JsonObject me) {
        JsonObject sign = first("cert_bk_signs", "sign_id", r.param("business_id"), "memid", str(me, "memid"));
        JsonObject bk = sign == null ? null : first("cert_bk", "cert_id", str(sign, "cert_id"));
        if (bk == null) return StubServer.fail("-1", "请先预约补考");
        String id = "COURSE" + (s.list("orders").size() + 1);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", id);
        o.addProperty("memid", str(me, "memid"));
        o.addProperty("kind", "bk");
        o.addProperty("item", str(sign, "sign_id"));
        o.addProperty("order_type", "2");
        o.addProperty("money", str(bk, "money"));
        o.addProperty("pay_type", r.param("pay_type"));
        o.addProperty("status", "unpaid");
        o.addProperty("time", now());
        s.list("orders").add(o);
        return payAnswer(id, str(bk, "money"), "bk", r.param("pay_type"));
    }

    /** The count of the member's unread messages, a message read (and marked read), a notice's and a news item's page. */
    private void messageDetails() {
        s.on(ZS + "message/getMsgCount.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            int unread = 0;
            for (JsonElement e : s.list("cert_messages")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "memid").equals(str(me, "memid"))
                        && first("cert_messages_read", "memid", str(me, "memid"), "message_id", str(m, "message_id")) == null) unread++;
            }
            JsonObject mine = new JsonObject();
            mine.addProperty("numbers", String.valueOf(unread));
            JsonObject out = new JsonObject();
            out.add("my_msg", mine);
            return StubServer.ok(out);
        });
        s.on(ZS + "message/getMsgDetail.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject m = first("cert_messages", "message_id", r.param("message_id"));
            if (m == null || !str(m, "memid").isEmpty() && !str(m, "memid").equals(str(me, "memid"))) return StubServer.fail("-1", "消息不存在");
            if (first("cert_messages_read", "memid", str(me, "memid"), "message_id", str(m, "message_id")) == null) {
                JsonObject read = new JsonObject();
                read.addProperty("memid", str(me, "memid"));
                read.addProperty("message_id", str(m, "message_id"));
                s.list("cert_messages_read").add(read);
            }
            JsonObject out = new JsonObject();
            out.add("data", StubServer.copy(m));
            return StubServer.ok(out);
        });
        s.on(ZS + "message/noticeDetail.php", r -> {
            JsonObject m = first("cert_messages", "message_id", r.param("notice_id"), "memid", "");
            if (m == null) return StubServer.fail("-1", "通知不存在");
            JsonObject out = new JsonObject();
            out.addProperty("title", str(m, "content"));
            out.addProperty("upload_time", str(m, "create_time"));
            out.addProperty("content_url", "message/notice.html?notice_id=" + str(m, "message_id"));
            return StubServer.ok(out);
        });
        s.on(ZS + "message/infoDetail.php", r -> {
            JsonObject me = certMember(r);
            JsonObject n = first("cert_news", "info_id", r.param("info_id"));
            if (n == null) return StubServer.fail("-1", "资讯不存在");
            n.addProperty("click_num", String.valueOf(num(str(n, "click_num")) + 1));
            JsonObject out = StubServer.copy(n);
            out.addProperty("dz", me != null && first("cert_news_likes", "memid", str(me, "memid"), "info_id", str(n, "info_id")) != null ? "1" : "0");
            out.addProperty("content_url", "message/info.html?info_id=" + str(n, "info_id"));
            out.addProperty("share_title", str(n, "title"));
            return StubServer.ok(out);
        });
    }

    // ---- study report --------------------------------------------------------------------------

    /** Seconds studied by the member in a theme ("" all themes) over the last days+1 days (-1: ever). */
    private long studySeconds(String memid, String themeId, int days) {
        long sum = 0;
        for (JsonElement e : s.list("study_records")) {
            JsonObject rec = e.getAsJsonObject();
            if (!str(rec, "memid").equals(memid) || !themeId.isEmpty() && !str(rec, "theme_id").equals(themeId)) continue;
            if (days < 0 || num(str(rec, "days_ago")) <= days) sum += num(str(rec, "seconds"));
        }
        return sum;
    }

    /**
     * The study report of the logged-in member (records of study time per theme and day in
     * "study_records", days counted back from today): themes, the report with the level (one level
     * per hour studied, named after the member's chosen medal style), the medal styles, the
     * rankings of today and of all time with likes (one per member and entry), the share card.
     */
    private void studyReport() {
        on("learnreport/getReportTheme.php", (r, me) -> {
            long days = 0;
            for (JsonElement e : s.list("study_records")) {
                JsonObject rec = e.getAsJsonObject();
                if (str(rec, "memid").equals(str(me, "memid"))) days = Math.max(days, num(str(rec, "days_ago")) + 1);
            }
            JsonObject out = new JsonObject();
            out.add("themelist", s.list("study_themes").deepCopy());
            out.addProperty("exist_day", String.valueOf(days));
            return StubServer.ok(out);
        });
        on("learnreport/myReport.php", (r, me) -> {
            JsonObject out = level(me, r.param("theme_id"));
            String memid = str(me, "memid");
            out.addProperty("jrxx_sc", String.valueOf(studySeconds(memid, r.param("theme_id"), 0)));
            out.addProperty("bzxx_sc", String.valueOf(studySeconds(memid, r.param("theme_id"), 6)));
            out.addProperty("ljxx_sc", String.valueOf(studySeconds(memid, r.param("theme_id"), -1)));
            addTotals(out, memid, r.param("theme_id"));
            JsonArray today = ranking(r.param("theme_id"), "0", me);
            int beaten = 0;
            String mine = "--";
            for (JsonElement e : today) {
                JsonObject row = e.getAsJsonObject();
                if (str(row, "memid").equals(memid)) mine = str(row, "pm");
                else if (!"--".equals(mine)) beaten++;
            }
            out.addProperty("jrpm", mine);
            out.addProperty("jrxxcg_bfb", (today.size() > 1 ? beaten * 100 / (today.size() - 1) : 0) + "%");
            return StubServer.ok(out);
        });
        on("learnreport/getLevelType.php", (r, me) -> {
            String chosen = chosenLevelType(me, r.param("theme_id"));
            JsonArray types = new JsonArray();
            for (JsonElement e : s.list("study_levels")) {
                JsonObject t = new JsonObject();
                t.addProperty("level_type", str(e.getAsJsonObject(), "level_type"));
                t.addProperty("level_names", str(e.getAsJsonObject(), "level_names"));
                t.addProperty("checked", chosen.equals(str(e.getAsJsonObject(), "level_type")) ? "1" : "0");
                types.add(t);
            }
            JsonObject out = new JsonObject();
            out.add("level_type", types);
            return StubServer.ok(out);
        });
        on("learnreport/modLevelType.php", (r, me) -> {
            if (first("study_levels", "level_type", r.param("level_type")) == null) return StubServer.fail("-1", "请选择勋章样式");
            JsonObject c = first("study_level_choice", "memid", str(me, "memid"), "theme_id", r.param("theme_id"));
            if (c == null) {
                c = new JsonObject();
                c.addProperty("memid", str(me, "memid"));
                c.addProperty("theme_id", r.param("theme_id"));
                s.list("study_level_choice").add(c);
            }
            c.addProperty("level_type", r.param("level_type"));
            return StubServer.ok(null);
        });
        on("learnreport/getThemeRank.php", (r, me) -> {
            JsonArray rows = ranking(r.param("theme_id"), r.param("phtype"), me);
            JsonArray mine = new JsonArray();
            for (JsonElement e : rows) {
                if (str(e.getAsJsonObject(), "memid").equals(str(me, "memid"))) mine.add(e.deepCopy());
            }
            JsonObject out = new JsonObject();
            out.add("pmlist", rows);
            out.add("mypmlist", mine);
            return StubServer.ok(out);
        });
        on("learnreport/clickgood.php", (r, me) -> {
            String sid = r.param("sid");
            if (sid.isEmpty()) return StubServer.fail("-1", "参数错误");
            if (sid.endsWith("_" + str(me, "memid"))) return StubServer.fail("-1", "不能给自己点赞");
            if (first("study_likes", "memid", str(me, "memid"), "sid", sid) != null) return StubServer.fail("-1", "已经点过赞了");
            JsonObject like = new JsonObject();
            like.addProperty("memid", str(me, "memid"));
            like.addProperty("sid", sid);
            s.list("study_likes").add(like);
            return StubServer.ok(null);
        });
        on("learnreport/shareInfo.php", (r, me) -> {
            JsonObject out = level(me, r.param("theme_id"));
            String memid = str(me, "memid");
            JsonObject theme = first("study_themes", "theme_id", r.param("theme_id"));
            out.addProperty("theme_name", str(theme, "theme_name"));
            out.addProperty("memid", memid);
            out.addProperty("memname", str(me, "memname"));
            out.addProperty("memimg", str(me, "photo_path"));
            out.addProperty("slogan", str(me, "intro"));
            out.addProperty("stimes", String.valueOf(studySeconds(memid, r.param("theme_id"), 0)));
            out.addProperty("ljxx_sc", String.valueOf(studySeconds(memid, r.param("theme_id"), -1)));
            addTotals(out, memid, r.param("theme_id"));
            String pm = "--";
            for (JsonElement e : ranking(r.param("theme_id"), "0", me)) {
                if (str(e.getAsJsonObject(), "memid").equals(memid)) pm = str(e.getAsJsonObject(), "pm");
            }
            out.addProperty("pm", pm);
            out.addProperty("inv_url", "");
            return StubServer.ok(out);
        });
    }

    /** The days the member studied a theme (ljxx_ts) and the lessons studied in them (ljxx_kc). */
    private void addTotals(JsonObject out, String memid, String themeId) {
        long days = 0;
        long courses = 0;
        for (JsonElement e : s.list("study_records")) {
            JsonObject rec = e.getAsJsonObject();
            if (!str(rec, "memid").equals(memid) || !str(rec, "theme_id").equals(themeId)) continue;
            days++;
            courses += num(str(rec, "courses"));
        }
        out.addProperty("ljxx_ts", String.valueOf(days));
        out.addProperty("ljxx_kc", String.valueOf(courses));
    }

    private String chosenLevelType(JsonObject me, String themeId) {
        JsonObject c = first("study_level_choice", "memid", str(me, "memid"), "theme_id", themeId);
        if (c != null) return str(c, "level_type");
        return s.list("study_levels").size() > 0 ? str(s.list("study_levels").get(0).getAsJsonObject(), "level_type") : "";
    }

    /** The member's level in a theme: one level per full hour studied, named after the chosen medal style. */
    private JsonObject level(JsonObject me, String themeId) {
        long minutes = studySeconds(str(me, "memid"), themeId, -1) / 60;
        JsonObject style = first("study_levels", "level_type", chosenLevelType(me, themeId));
        String[] names = style == null ? new String[]{""} : str(style, "level_names").split(",");
        int lv = (int) Math.min(minutes / 60, names.length - 1);
        JsonObject info = new JsonObject();
        info.addProperty("exp", String.valueOf(minutes % 60));
        info.addProperty("next_level_exp", String.valueOf(60 - minutes % 60));
        info.addProperty("level_logo", "");
        info.addProperty("msg", "当前等级：" + names[lv]);
        JsonObject out = new JsonObject();
        out.add("level_info", info);
        out.addProperty("level_name", names[lv]);
        out.addProperty("level_logo", "");
        return out;
    }

    /** The ranking of a theme by time studied today (phtype "0") or ever ("1"), with each entry's likes. */
    private JsonArray ranking(String themeId, String phtype, JsonObject me) {
        java.util.Map<String, JsonObject> byMember = new java.util.LinkedHashMap<>();
        for (JsonElement e : s.list("study_records")) {
            JsonObject rec = e.getAsJsonObject();
            if (!str(rec, "theme_id").equals(themeId) || "0".equals(phtype) && num(str(rec, "days_ago")) != 0) continue;
            JsonObject row = byMember.computeIfAbsent(str(rec, "memid"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("memid", k);
                o.addProperty("memname", str(rec, "memname"));
                o.addProperty("memimg", "");
                o.addProperty("stimes", "0");
                return o;
            });
            row.addProperty("stimes", String.valueOf(num(str(row, "stimes")) + num(str(rec, "seconds"))));
        }
        java.util.List<JsonObject> rows = new java.util.ArrayList<>(byMember.values());
        rows.sort((a, b) -> Long.compare(num(str(b, "stimes")), num(str(a, "stimes"))));
        JsonArray out = new JsonArray();
        String day = "0".equals(phtype) ? new SimpleDateFormat("yyyyMMdd").format(new Date()) : "all";
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i);
            String sid = themeId + "_" + day + "_" + str(row, "memid");
            int likes = 0;
            for (JsonElement e : s.list("study_likes")) if (str(e.getAsJsonObject(), "sid").equals(sid)) likes++;
            row.addProperty("pm", String.valueOf(i + 1));
            row.addProperty("sid", sid);
            row.addProperty("dzs", String.valueOf(likes));
            row.addProperty("ydz", first("study_likes", "memid", str(me, "memid"), "sid", sid) != null ? "1" : "0");
            row.addProperty("candz", str(row, "memid").equals(str(me, "memid")) ? "0" : "1");
            out.add(row);
        }
        return out;
    }

    /**
     * A certificate question with its answers (oldest first) and whether I liked it; answering,
     * liking (toggled), deleting my own; the same for the questions of "my questions" (asked with
     * name, contact and e-mail, listed by discuss/getCertDisList.php).
     */
    private void discussDetail() {
        Handler detail = r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject d = first("cert_discuss", "discuss_id", r.param("discuss_id"));
            if (d == null) return StubServer.fail("-1", "问题不存在");
            JsonObject info = new JsonObject();
            for (String k : new String[]{"discuss_id", "memname", "memimg", "title", "createtime"}) info.addProperty(k, str(d, k));
            info.addProperty("isclickgoods", first("cert_discuss_likes", "memid", str(me, "memid"), "discuss_id", str(d, "discuss_id")) != null ? "1" : "0");
            JsonArray comments = new JsonArray();
            for (JsonElement e : s.list("cert_discuss_comments")) {
                if (str(e.getAsJsonObject(), "discuss_id").equals(str(d, "discuss_id"))) comments.add(e.deepCopy());
            }
            JsonObject out = new JsonObject();
            out.add("discussInfo", info);
            out.add("commentList", comments);
            out.addProperty("content", "discuss/content.php?discuss_id=" + str(d, "discuss_id"));
            return StubServer.ok(out);
        };
        s.on(ZS + "discuss/getDiscussDetail.php", detail);
        s.on(ZS + "discuss/getCertDiscussDetail.php", detail);
        Handler answer = r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject d = first("cert_discuss", "discuss_id", r.param("discuss_id"));
            if (d == null) return StubServer.fail("-1", "问题不存在");
            String text = decode(r.param("comment")).trim();
            if (text.isEmpty()) return StubServer.fail("-1", "评论不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("comment_id", String.valueOf(nextId("cert_discuss_comments", "comment_id", 7700)));
            c.addProperty("discuss_id", str(d, "discuss_id"));
            c.addProperty("memid", str(me, "memid"));
            c.addProperty("memname", str(me, "memname"));
            c.addProperty("memimg", str(me, "photo_path"));
            c.addProperty("comment", text);
            c.addProperty("createtime", now());
            s.list("cert_discuss_comments").add(c);
            d.addProperty("plsl", String.valueOf(num(str(d, "plsl")) + 1));
            JsonObject out = new JsonObject();
            out.add("commentDetail", StubServer.copy(c));
            return StubServer.ok(out);
        };
        s.on(ZS + "discuss/addComment.php", answer);
        s.on(ZS + "discuss/addCertComment.php", answer);
        s.on(ZS + "discuss/addClickGoods.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject d = first("cert_discuss", "discuss_id", r.param("discuss_id"));
            if (d == null) return StubServer.fail("-1", "问题不存在");
            JsonObject like = first("cert_discuss_likes", "memid", str(me, "memid"), "discuss_id", str(d, "discuss_id"));
            if ("1".equals(r.param("operate")) && like == null) {
                like = new JsonObject();
                like.addProperty("memid", str(me, "memid"));
                like.addProperty("discuss_id", str(d, "discuss_id"));
                s.list("cert_discuss_likes").add(like);
                d.addProperty("clickgoodcount", String.valueOf(num(str(d, "clickgoodcount")) + 1));
            } else if ("0".equals(r.param("operate")) && like != null) {
                s.list("cert_discuss_likes").remove(like);
                d.addProperty("clickgoodcount", String.valueOf(Math.max(0, num(str(d, "clickgoodcount")) - 1)));
            }
            return StubServer.ok(null);
        });
        s.on(ZS + "discuss/addCertDiscuss.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            String title = decode(r.param("title")).trim();
            if (title.isEmpty() || decode(r.param("contact")).trim().isEmpty()) return StubServer.fail("-1", "请填写标题和联系方式");
            JsonObject d = new JsonObject();
            d.addProperty("discuss_id", String.valueOf(nextId("cert_discuss", "discuss_id", 700)));
            d.addProperty("cert_id", "");
            d.addProperty("title", title);
            d.addProperty("intro", decode(r.param("content")));
            d.addProperty("memid", str(me, "memid"));
            d.addProperty("memname", decode(r.param("name")).trim());
            d.addProperty("contact", decode(r.param("contact")).trim());
            d.addProperty("email", decode(r.param("email")).trim());
            d.addProperty("plsl", "0");
            d.addProperty("clickgoodcount", "0");
            d.addProperty("createtime", now());
            s.list("cert_discuss").add(d);
            return StubServer.ok(null);
        });
        Handler delete = r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject d = first("cert_discuss", "discuss_id", r.param("discuss_id"));
            if (d == null) return StubServer.fail("-1", "问题不存在");
            if (!str(d, "memid").equals(str(me, "memid"))) return StubServer.fail("-1", "只能删除自己的问题");
            s.list("cert_discuss").remove(d);
            return StubServer.ok(null);
        };
        s.on(ZS + "discuss/delDiscuss.php", delete);
        s.on(ZS + "discuss/delCertDiscuss.php", delete);
    }

    /**
     * Entering an online certificate exam: open exams with a notice ("gg_url") show it first
     * (exam_status "1"), else go to the subjects ("2"); the subjects with the time left and whether
     * the member handed the paper in (a record of the exam system, "ok_records").
     */
    private void examEntry() {
        s.on(ZS + "zxks/checkExamStatus.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject x = first("cert_exams", "exam_id", r.param("exam_id"));
            if (x == null) return StubServer.fail("-1", "考试不存在");
            String now = now();
            if (now.compareTo(str(x, "begin_time")) < 0) return StubServer.fail("-1", "考试尚未开始");
            if (now.compareTo(str(x, "end_time")) > 0) return StubServer.fail("-1", "考试已结束");
            JsonObject out = new JsonObject();
            out.addProperty("exam_status", str(x, "gg_url").isEmpty() ? "2" : "1");
            out.addProperty("gg_url", str(x, "gg_url"));
            return StubServer.ok(out);
        });
        s.on(ZS + "zxks/getExamSubjectList.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject x = first("cert_exams", "exam_id", r.param("exam_id"));
            if (x == null) return StubServer.fail("-1", "考试不存在");
            long length = num(str(x, "exam_seconds"));
            long left = 0;
            try {
                long end = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(str(x, "end_time")).getTime();
                left = Math.max(0, Math.min(length, (end - System.currentTimeMillis()) / 1000));
            } catch (java.text.ParseException e) {
                left = 0;
            }
            JsonArray subjects = new JsonArray();
            for (JsonElement e : x.has("subjects") ? x.getAsJsonArray("subjects") : new JsonArray()) {
                JsonObject sub = StubServer.copy(e.getAsJsonObject());
                sub.addProperty("cert_exam_id", str(x, "exam_id"));
                sub.addProperty("has_done", first("ok_records", "memid", str(me, "memid"), "exam_id", str(sub, "exam_id")) != null ? 1 : 0);
                subjects.add(sub);
            }
            JsonObject out = new JsonObject();
            out.addProperty("start_time", str(x, "begin_time"));
            out.addProperty("sec_time", String.valueOf(length));
            out.addProperty("sy_time", String.valueOf(left));
            out.addProperty("msg", str(x, "msg"));
            out.add("subjectList", subjects);
            return StubServer.ok(out);
        });
    }

    /** The region names of the codes (the regions of the shop's address picker, "regions"). */
    private String regionNames(String province, String city, String county) {
        StringBuilder b = new StringBuilder();
        for (JsonElement p : s.list("regions")) {
            if (!str(p.getAsJsonObject(), "code").equals(province)) continue;
            b.append(str(p.getAsJsonObject(), "name"));
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cityList")) {
                if (!str(c.getAsJsonObject(), "code").equals(city)) continue;
                b.append(str(c.getAsJsonObject(), "name"));
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("area")) {
                    if (str(a.getAsJsonObject(), "code").equals(county)) b.append(str(a.getAsJsonObject(), "name"));
                }
            }
        }
        return b.toString();
    }

    private boolean passedAll(String memid, String certId) {
        return first("cert_scores", "memid", memid, "cert_id", certId) != null && failedSubjects(memid, certId).isEmpty();
    }

    /**
     * The paper certificate: its state ("0" not passed, "1" passed: download, apply for mailing;
     * "4" mailing applied, being made; "3" sent, with the parcel), the member's mailing addresses
     * (newest first), the application, the parcel.
     */
    private void certMailing() {
        s.on(ZS + "certInfo/applyCertStatus.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject cert = first("cert_names", "cert_id", r.param("cert_id"));
            JsonObject mail = first("cert_mailings", "memid", str(me, "memid"), "cert_id", r.param("cert_id"));
            JsonObject out = new JsonObject();
            if (cert == null || !passedAll(str(me, "memid"), r.param("cert_id"))) {
                out.addProperty("status", "0");
            } else if (mail == null) {
                out.addProperty("status", "1");
                out.addProperty("msg", "恭喜您通过全部科目，可下载电子证书");
                out.addProperty("yjdz_msg", "纸质证书可申请免费邮寄");
                out.addProperty("tjx_file", "http://zs.app.example/certInfo/certFile.php?cert_id=" + r.param("cert_id"));
            } else if (str(mail, "exp_no").isEmpty()) {
                out.addProperty("status", "4");
            } else {
                out.addProperty("status", "3");
                out.addProperty("msg", "您的" + str(cert, "full_name") + "已寄出");
                out.addProperty("pic_url", str(cert, "cert_pic"));
            }
            return StubServer.ok(out);
        });
        s.on(ZS + "certInfo/getAreaInfo.php", r -> {
            JsonObject out = new JsonObject();
            out.add("data", s.list("regions").deepCopy());
            return StubServer.ok(out);
        });
        s.on(ZS + "certInfo/getNewCertAddress.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject cert = first("cert_names", "cert_id", r.param("cert_id"));
            JsonObject out = new JsonObject();
            out.addProperty("full_name", str(cert, "full_name"));
            out.addProperty("cert_pic", str(cert, "cert_pic"));
            JsonObject latest = null;
            for (JsonElement e : s.list("cert_addresses")) if (str(e.getAsJsonObject(), "memid").equals(str(me, "memid"))) latest = e.getAsJsonObject();
            if (latest != null) {
                out.addProperty("address_id", str(latest, "address_id"));
                out.addProperty("name", str(latest, "name"));
                out.addProperty("phone", str(latest, "phone"));
                out.addProperty("address", str(latest, "address"));
            }
            return StubServer.ok(out);
        });
        s.on(ZS + "certInfo/getAddressList.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonArray rows = new JsonArray();
            JsonArray list = s.list("cert_addresses");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject a = list.get(i).getAsJsonObject();
                if (!str(a, "memid").equals(str(me, "memid"))) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"address_id", "name", "phone", "address"}) row.addProperty(k, str(a, k));
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("addressList", rows);
            return StubServer.ok(out);
        });
        s.on(ZS + "certInfo/certAddressInfo.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject a = first("cert_addresses", "address_id", r.param("address_id"), "memid", str(me, "memid"));
            if (a == null) return StubServer.fail("-1", "地址不存在");
            return StubServer.ok(StubServer.copy(a));
        });
        s.on(ZS + "certInfo/addOrModifyAddress.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            String where = regionNames(r.param("province"), r.param("city"), r.param("county"));
            String detail = decode(r.param("address_detail")).trim();
            if (decode(r.param("name")).trim().isEmpty() || r.param("phone").trim().isEmpty() || where.isEmpty() || detail.isEmpty()) {
                return StubServer.fail("-1", "请填写完整的地址");
            }
            JsonObject a;
            if (r.param("address_id").isEmpty()) {
                a = new JsonObject();
                a.addProperty("address_id", String.valueOf(nextId("cert_addresses", "address_id", 6600)));
                a.addProperty("memid", str(me, "memid"));
            } else {
                a = first("cert_addresses", "address_id", r.param("address_id"), "memid", str(me, "memid"));
                if (a == null) return StubServer.fail("-1", "地址不存在");
                s.list("cert_addresses").remove(a);
            }
            s.list("cert_addresses").add(a);
            a.addProperty("name", decode(r.param("name")).trim());
            a.addProperty("phone", r.param("phone").trim());
            for (String k : new String[]{"province", "city", "county"}) a.addProperty(k, r.param(k));
            a.addProperty("province_name", regionNames(r.param("province"), "", ""));
            a.addProperty("city_name", regionNames(r.param("province"), r.param("city"), "").substring(str(a, "province_name").length()));
            a.addProperty("county_name", where.substring(str(a, "province_name").length() + str(a, "city_name").length()));
            a.addProperty("address_detail", detail);
            a.addProperty("address", where + detail);
            return StubServer.ok(null);
        });
        s.on(ZS + "certInfo/delAddress.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject a = first("cert_addresses", "address_id", r.param("address_id"), "memid", str(me, "memid"));
            if (a == null) return StubServer.fail("-1", "地址不存在");
            s.list("cert_addresses").remove(a);
            return StubServer.ok(null);
        });
        s.on(ZS + "certInfo/applyCertAddress.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            if (!passedAll(str(me, "memid"), r.param("cert_id"))) return StubServer.fail("-1", "您还未通过全部科目");
            JsonObject a = first("cert_addresses", "address_id", r.param("address_id"), "memid", str(me, "memid"));
            if (a == null) return StubServer.fail("-1", "地址不能为空");
            if (first("cert_mailings", "memid", str(me, "memid"), "cert_id", r.param("cert_id")) != null) return StubServer.fail("-1", "您已申请过邮寄");
            JsonObject m = new JsonObject();
            m.addProperty("memid", str(me, "memid"));
            m.addProperty("cert_id", r.param("cert_id"));
            m.addProperty("address", str(a, "name") + " " + str(a, "phone") + " " + str(a, "address"));
            m.addProperty("exp_name", "");
            m.addProperty("exp_no", "");
            s.list("cert_mailings").add(m);
            return StubServer.ok(null);
        });
        s.on(ZS + "certInfo/getExpInfo.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject m = first("cert_mailings", "memid", str(me, "memid"), "cert_id", r.param("cert_id"));
            if (m == null || str(m, "exp_no").isEmpty()) return StubServer.fail("-1", "证书尚未寄出");
            JsonObject cert = first("cert_names", "cert_id", r.param("cert_id"));
            JsonObject out = new JsonObject();
            out.addProperty("full_name", str(cert, "full_name"));
            out.addProperty("cert_pic", str(cert, "cert_pic"));
            for (String k : new String[]{"exp_name", "exp_no", "address"}) out.addProperty(k, str(m, k));
            return StubServer.ok(out);
        });
    }

    /** Whether the member watched every lesson of the programme (its "plist" chapters) to its end. */
    private boolean watchedAll(JsonObject me, String seriesId, JsonObject programme) {
        if (me == null) return false;
        for (JsonElement p : programme.getAsJsonArray("plist")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("clist")) {
                if (!watched(me, seriesId, c.getAsJsonObject())) return false;
            }
        }
        return true;
    }

    /** Whether the member watched the course of the series to its end. */
    private boolean watched(JsonObject me, String seriesId, JsonObject course) {
        JsonObject pr = first("series_progress", "memid", str(me, "memid"), "series_id", seriesId, "course_id", str(course, "course_id"));
        return pr != null && num(str(pr, "viewspeed")) >= num(str(course, "duration"));
    }

    /**
     * Market interpretation videos ("cert_markets", of type "1" or "2"): the list (over_status "1"
     * once every lesson was watched to its end), the detail with the member's progress and
     * collections, collecting a programme ("is_book" "1") or a lesson, the progress of the lesson
     * watched last.
     */
    private void market() {
        s.on(ZS + "market/getMarketList.php", r -> {
            JsonObject me = certMember(r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("cert_markets")) {
                JsonObject m = e.getAsJsonObject();
                if (!r.param("type").isEmpty() && !str(m, "type").equals(r.param("type"))) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"book_id", "title", "pic_path", "clicknum"}) row.addProperty(k, str(m, k));
                row.addProperty("over_status", watchedAll(me, "market" + str(m, "book_id"), m) ? "1" : "0");
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("marketList", page(rows, (int) num(r.param("page")), (int) Math.max(1, num(r.param("limit")))));
            return StubServer.ok(out);
        });
        s.on(ZS + "market/getMarketDetail.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject m = first("cert_markets", "book_id", r.param("book_id"));
            if (m == null) return StubServer.fail("-1", "内容不存在");
            m.addProperty("clicknum", String.valueOf(num(str(m, "clicknum")) + 1));
            String memid = str(me, "memid");
            String series = "market" + str(m, "book_id");
            String current = r.param("course_id");
            for (JsonElement e : s.list("series_progress")) {
                JsonObject p = e.getAsJsonObject();
                if (current.isEmpty() && str(p, "memid").equals(memid) && str(p, "series_id").equals(series)) current = str(p, "course_id");
            }
            JsonArray plist = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("plist")) {
                JsonObject menu = StubServer.copy(e.getAsJsonObject());
                JsonArray clist = new JsonArray();
                for (JsonElement c : menu.getAsJsonArray("clist")) {
                    JsonObject child = StubServer.copy(c.getAsJsonObject());
                    JsonObject p = first("series_progress", "memid", memid, "series_id", series, "course_id", str(child, "course_id"));
                    child.addProperty("viewspeed", p == null ? "0" : str(p, "viewspeed"));
                    child.addProperty("viewtime", p == null ? "0" : str(p, "viewtime"));
                    child.addProperty("is_collect", first("market_collects", "memid", memid, "book_id", str(m, "book_id"), "course_id", str(child, "course_id")) != null ? "1" : "0");
                    if (current.isEmpty()) current = str(child, "course_id");
                    child.addProperty("is_speed", current.equals(str(child, "course_id")) ? "1" : "0");
                    clist.add(child);
                }
                menu.add("clist", clist);
                plist.add(menu);
            }
            JsonObject info = StubServer.copy(m);
            info.remove("plist");
            info.addProperty("is_collect", first("market_collects", "memid", memid, "book_id", str(m, "book_id"), "course_id", "") != null ? "1" : "0");
            JsonObject out = new JsonObject();
            out.add("marketInfo", info);
            out.add("plist", plist);
            return StubServer.ok(out);
        });
        s.on(ZS + "market/collect.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            if (first("cert_markets", "book_id", r.param("book_id")) == null) return StubServer.fail("-1", "内容不存在");
            String course = "1".equals(r.param("is_book")) ? "" : r.param("course_id");
            JsonObject c = first("market_collects", "memid", str(me, "memid"), "book_id", r.param("book_id"), "course_id", course);
            if ("1".equals(r.param("operate")) && c == null) {
                c = new JsonObject();
                c.addProperty("memid", str(me, "memid"));
                c.addProperty("book_id", r.param("book_id"));
                c.addProperty("course_id", course);
                s.list("market_collects").add(c);
            } else if ("0".equals(r.param("operate")) && c != null) {
                s.list("market_collects").remove(c);
            }
            return StubServer.ok(null);
        });
        s.on(ZS + "market/recordLastCourse.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject p = progress(me, "market" + r.param("book_id"), r.param("course_id"));
            long speed = num(r.param("view_speed"));
            if (speed > 0) p.addProperty("viewspeed", String.valueOf(speed));
            p.addProperty("viewtime", String.valueOf(num(str(p, "viewtime")) + num(r.param("view_time"))));
            JsonObject out = new JsonObject();
            out.addProperty("give_zt", "0");
            return StubServer.ok(out);
        });
    }

    /**
     * A certificate's demo lessons ("cert_st_books": the chapters, the lesson asked for or else the
     * first one current) and the teaching-material columns of a class ("cert_columns": columns,
     * their lessons with the count of members who opened each, a lesson).
     */
    private void demoAndColumns() {
        s.on(ZS + "cert/getStCourseDetail.php", r -> {
            JsonObject book = first("cert_st_books", "cert_id", r.param("cert_id"));
            if (book == null) return StubServer.fail("-1", "暂无示范课");
            String current = r.param("course_id");
            JsonArray pmenu = new JsonArray();
            for (JsonElement e : book.getAsJsonArray("pmenu")) {
                JsonObject menu = StubServer.copy(e.getAsJsonObject());
                for (JsonElement c : menu.getAsJsonArray("cmenu")) {
                    JsonObject child = c.getAsJsonObject();
                    if (current.isEmpty()) current = str(child, "course_id");
                    child.addProperty("is_speed", current.equals(str(child, "course_id")) ? "1" : "0");
                }
                pmenu.add(menu);
            }
            JsonObject info = StubServer.copy(book);
            info.remove("pmenu");
            JsonObject out = new JsonObject();
            out.add("stBook", info);
            out.add("pmenu", pmenu);
            return StubServer.ok(out);
        });
        s.on(ZS + "column/getColumnList.php", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("cert_columns")) {
                JsonObject c = e.getAsJsonObject();
                if (!r.param("class_id").isEmpty() && !str(c, "class_id").equals(r.param("class_id"))) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"column_id", "column_name", "pic_path"}) row.addProperty(k, str(c, k));
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("columnList", page(rows, (int) num(r.param("page")), (int) Math.max(1, num(r.param("limit")))));
            return StubServer.ok(out);
        });
        s.on(ZS + "column/courseList.php", r -> {
            JsonObject c = first("cert_columns", "column_id", r.param("column_id"));
            if (c == null) return StubServer.fail("-1", "专栏不存在");
            JsonArray rows = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("courses")) {
                JsonObject course = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String k : new String[]{"course_id", "title", "pic_path", "createtime"}) row.addProperty(k, str(course, k));
                int seen = 0;
                for (JsonElement v : s.list("column_viewers")) if (str(v.getAsJsonObject(), "course_id").equals(str(course, "course_id"))) seen++;
                row.addProperty("yx", String.valueOf(seen));
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("courseList", page(rows, (int) num(r.param("page")), (int) Math.max(1, num(r.param("limit")))));
            return StubServer.ok(out);
        });
        s.on(ZS + "column/courseDetail.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            for (JsonElement e : s.list("cert_columns")) {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("courses")) {
                    JsonObject course = c.getAsJsonObject();
                    if (!str(course, "course_id").equals(r.param("course_id"))) continue;
                    if (first("column_viewers", "memid", str(me, "memid"), "course_id", str(course, "course_id")) == null) {
                        JsonObject v = new JsonObject();
                        v.addProperty("memid", str(me, "memid"));
                        v.addProperty("course_id", str(course, "course_id"));
                        s.list("column_viewers").add(v);
                    }
                    JsonObject data = new JsonObject();
                    for (String k : new String[]{"course_id", "title", "pic_path", "filepath"}) data.addProperty(k, str(course, k));
                    data.addProperty("content_url", "column/content.php?course_id=" + str(course, "course_id"));
                    JsonObject out = new JsonObject();
                    out.add("data", data);
                    return StubServer.ok(out);
                }
            }
            return StubServer.fail("-1", "课程不存在");
        });
    }

    /**
     * Anti-counterfeit learning: the video series of a class ("anti_series"; progress as for
     * micro-courses), the basics by theme ("anti_basics"; course_status "2" once the member read
     * one, "0" before; "sl" the count of members who read it), a basic read.
     */
    private void antiLearning() {
        s.on(ZS + "video/getSeriesList.php", r -> {
            JsonObject me = certMember(r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("anti_series")) {
                JsonObject w = e.getAsJsonObject();
                if (!r.param("class_id").isEmpty() && !str(w, "class_id").equals(r.param("class_id"))) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"series_id", "title", "pic_path", "ks", "clicknum"}) row.addProperty(k, str(w, k));
                row.addProperty("over_status", watchedAll(me, str(w, "series_id"), w) ? "1" : "0");
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("videoList", rows);
            return StubServer.ok(out);
        });
        s.on(ZS + "video/getSeriesDetail.php", seriesDetail("anti_series"));
        on(ZS + "video/getCourseComment.php", (r, me) -> {
            JsonObject out = new JsonObject();
            out.add("commentList", comments(r.param("series_id"), me, (int) num(r.param("page")), (int) num(r.param("limit"))));
            return StubServer.ok(out);
        });
        s.on(ZS + "jczs/getJczsTheme.php", r -> {
            JsonObject out = new JsonObject();
            out.add("themelist", s.list("anti_basic_themes").deepCopy());
            return StubServer.ok(out);
        });
        s.on(ZS + "jczs/getJczsList.php", r -> {
            JsonObject me = certMember(r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("anti_basics")) {
                JsonObject b = e.getAsJsonObject();
                if (!r.param("info_id").isEmpty() && !str(b, "info_id").equals(r.param("info_id"))) continue;
                String read = me != null && first("anti_basic_reads", "memid", str(me, "memid"), "course_id", str(b, "course_id")) != null ? "2" : "0";
                if (!r.param("course_status").isEmpty() && !r.param("course_status").equals(read)) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"course_id", "title", "pic_path", "createtime", "sl"}) row.addProperty(k, str(b, k));
                row.addProperty("course_status", read);
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("jczsList", page(rows, (int) num(r.param("page")), (int) Math.max(1, num(r.param("limit")))));
            return StubServer.ok(out);
        });
        s.on(ZS + "jczs/getJczsDetail.php", r -> {
            JsonObject me = certMember(r);
            if (me == null) return StubServer.fail("-99", "请重新登录");
            JsonObject b = first("anti_basics", "course_id", r.param("course_id"));
            if (b == null) return StubServer.fail("-1", "内容不存在");
            if (first("anti_basic_reads", "memid", str(me, "memid"), "course_id", str(b, "course_id")) == null) {
                b.addProperty("sl", String.valueOf(num(str(b, "sl")) + 1));
                JsonObject read = new JsonObject();
                read.addProperty("memid", str(me, "memid"));
                read.addProperty("course_id", str(b, "course_id"));
                s.list("anti_basic_reads").add(read);
            }
            JsonObject out = StubServer.copy(b);
            out.addProperty("give_zt", "0");
            return StubServer.ok(out);
        });
    }

    private static JsonArray page(JsonArray all, int page, int limit) {
        if (page < 1) page = 1;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) out.add(all.get(i));
        return out;
    }
}

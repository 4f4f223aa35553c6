package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import stub.server.Request;
import stub.server.Route;
import stub.server.StubServer;

/**
 * The study report and the homeutil module screens that no code opens (data in data/study.json): a class's
 * study report computed from the members' course progress (series.json's "series_progress", single courses
 * of the class from "courses"; finished = course_status "2", studying = "1") over the spans of
 * "study_classes" (since the class began, this week, this month); the finance news (class.json's
 * "news") and important shares; the career tests; the course search records of each member; the
 * daily test with each member's answer and favourites.
 */
public class StudyRoutes implements Route {
    private static final String[] BUCKETS = {"未开始学习", "完成30%以下", "完成30%-60%", "完成60%以上", "全部学完"};
    private StubServer s;

    interface MemberHandler {
        JsonElement handle(Request r, JsonObject me);
    }

    @Override
    public void register(StubServer server) {
        this.s = server;
        study();
        finance();
        on("geniiCommon/getCareerTestList.php", (r, me) -> ok("careerTestList", s.list("career_tests").deepCopy()));
        searchRecords();
        dailyTest();
    }

    /** A route that needs a logged-in member (else returncode -99). */
    private void on(String path, MemberHandler h) {
        s.on(path, r -> {
            JsonObject me = s.member(r);
            return me == null ? StubServer.fail("-99", "请重新登录") : h.handle(r, me);
        });
    }

    // ---- study report ---------------------------------------------------------------------

    private void study() {
        on("classLearn/getMyLearnInfo.php", (r, me) -> {
            JsonObject cls = s.find("study_classes", "class_id", r.param("class_id"));
            JsonObject join = first("class_joins", "memid", str(me, "memid"), "class_id", r.param("class_id"));
            if (cls == null || join == null) return StubServer.fail("-1", "您不在该班级");
            List<JsonObject> all = courses(cls, "0");
            int fin = finished(me, all);
            int ahead = 0;
            long seconds = 0;
            for (JsonObject m : students(cls)) if (finished(m, all) < fin) ahead++;
            for (JsonObject c : all) {
                JsonObject p = progress(me, c);
                seconds += p == null ? 0 : num(str(p, "viewtime"));
            }
            JsonObject out = new JsonObject();
            out.addProperty("jointime", str(join, "jointime"));
            out.addProperty("joinday", String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(str(join, "jointime")), LocalDate.now())));
            out.addProperty("wkzs", String.valueOf(all.size()));
            out.addProperty("yxwksl", String.valueOf(fin));
            out.addProperty("dxwks", String.valueOf(all.size() - fin));
            out.addProperty("bfb", pct(fin, all.size()));
            out.addProperty("xxcgrs", String.valueOf(ahead));
            out.addProperty("times", String.valueOf(seconds / 60));
            span(out, "bz", cls, "1", me);
            span(out, "by", cls, "2", me);
            return StubServer.ok(out);
        });
        on("classLearn/getClassLearnInfo.php", (r, me) -> {
            JsonObject cls = s.find("study_classes", "class_id", r.param("class_id"));
            if (cls == null) return StubServer.fail("-1", "暂无班级学习数据");
            List<JsonObject> all = courses(cls, "0");
            List<JsonObject> week = courses(cls, "1");
            List<JsonObject> students = students(cls);
            int[] state = new int[3];
            int[] buckets = new int[5];
            for (JsonObject m : students) {
                state[weekState(m, week)]++;
                int fin = finished(m, all);
                int p = all.isEmpty() ? 0 : fin * 100 / all.size();
                buckets[fin == 0 ? 0 : p < 30 ? 1 : p < 60 ? 2 : p < 100 ? 3 : 4]++;
            }
            JsonObject out = new JsonObject();
            out.addProperty("qbxw", String.valueOf(buckets[4]));
            out.addProperty("kbsj", str(cls, "kbsj"));
            out.addProperty("wkzs", String.valueOf(all.size()));
            out.addProperty("xyzs", String.valueOf(students.size()));
            JsonObject weekly = new JsonObject();
            weekly.addProperty("wxx", String.valueOf(state[0]));
            weekly.addProperty("xxz", String.valueOf(state[1]));
            weekly.addProperty("yxw", String.valueOf(state[2]));
            weekly.addProperty("viewflag", week.isEmpty() ? "0" : "1");
            out.add("bzwkList", weekly);
            JsonArray rows = new JsonArray();
            for (int i = 0; i < buckets.length; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("sl", String.valueOf(buckets[i]));
                row.addProperty("bfb", pct(buckets[i], students.size()));
                row.addProperty("bfbms", BUCKETS[i]);
                rows.add(row);
            }
            out.add("byxxList", rows);
            return StubServer.ok(out);
        });
        // The students in one state of this week's courses (learnzt 0 not begun, 1 studying, 2 finished), by name.
        on("classLearn/getStudentListByZt.php", (r, me) -> {
            JsonObject cls = s.find("study_classes", "class_id", r.param("class_id"));
            if (cls == null) return StubServer.fail("-1", "暂无班级学习数据");
            List<JsonObject> week = courses(cls, "1");
            JsonArray rows = new JsonArray();
            for (JsonObject m : students(cls)) {
                int state = weekState(m, week);
                if (!String.valueOf(state).equals(r.param("learnzt")) || !str(m, "memname").contains(r.param("memname"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("memname", str(m, "memname"));
                row.addProperty("realname", "");
                row.addProperty("learnzt", new String[]{"未学习", "学习中", "已学完"}[state]);
                rows.add(row);
            }
            return ok("list", page(rows, r, 20));
        });
        // What the member hasn't finished in a span (mon 0 since the class began, 1 this week, 2 this month):
        // type 1 courses, type 2 the class's lives booked in the span.
        on("classLearn/getWwcCourse.php", (r, me) -> {
            JsonObject cls = s.find("study_classes", "class_id", r.param("class_id"));
            if (cls == null) return StubServer.fail("-1", "暂无班级学习数据");
            JsonArray rows = new JsonArray();
            if ("2".equals(r.param("type"))) {
                String[] span = span(cls, r.param("mon"));
                for (JsonElement e : s.list("lives")) {
                    JsonObject l = e.getAsJsonObject();
                    String day = str(l, "booktime").length() >= 10 ? str(l, "booktime").substring(0, 10) : "";
                    if (str(l, "class_id").equals(r.param("class_id")) && day.compareTo(span[0]) >= 0 && day.compareTo(span[1]) <= 0) rows.add(l.deepCopy());
                }
            } else {
                for (JsonObject c : courses(cls, r.param("mon"))) {
                    if ("2".equals(status(me, c))) continue;
                    JsonObject row = c.deepCopy();
                    row.addProperty("course_status", status(me, c));
                    row.addProperty("release_date", str(c, "date"));
                    rows.add(row);
                }
            }
            return ok("courseList", page(rows, r, 10));
        });
    }

    /** The span fields of the member's report: prefix bz (this week) or by (this month). */
    private void span(JsonObject out, String prefix, JsonObject cls, String mon, JsonObject me) {
        List<JsonObject> in = courses(cls, mon);
        int fin = finished(me, in);
        String[] span = span(cls, mon);
        out.addProperty(prefix + "btime", span[0]);
        out.addProperty(prefix + "etime", span[1]);
        out.addProperty(prefix + "wkzs", String.valueOf(in.size()));
        out.addProperty(prefix + "xxwks", String.valueOf(fin));
        out.addProperty(prefix + "dxwks", String.valueOf(in.size() - fin));
        out.addProperty(prefix + "wcbfb", pct(fin, in.size()));
    }

    private static String[] span(JsonObject cls, String mon) {
        String key = "1".equals(mon) ? "week" : "2".equals(mon) ? "month" : "";
        if (key.isEmpty()) return new String[]{str(cls, "kbsj"), "9999-12-31"};
        JsonArray a = cls.getAsJsonArray(key);
        return new String[]{a.get(0).getAsString(), a.get(1).getAsString()};
    }

    /** The class's single courses dated in the span. */
    private List<JsonObject> courses(JsonObject cls, String mon) {
        String[] span = span(cls, mon);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("courses")) {
            JsonObject c = e.getAsJsonObject();
            String cid = str(c, "class_id");
            if ((cid.isEmpty() || cid.equals(str(cls, "class_id"))) && str(c, "date").compareTo(span[0]) >= 0 && str(c, "date").compareTo(span[1]) <= 0) out.add(c);
        }
        return out;
    }

    /** The class's students (members of type 1 who joined it). */
    private List<JsonObject> students(JsonObject cls) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("members")) {
            JsonObject m = e.getAsJsonObject();
            if ("1".equals(str(m, "memtype")) && first("class_joins", "memid", str(m, "memid"), "class_id", str(cls, "class_id")) != null) out.add(m);
        }
        return out;
    }

    private JsonObject progress(JsonObject m, JsonObject course) {
        return first("series_progress", "memid", str(m, "memid"), "series_id", "0", "course_id", str(course, "course_id"));
    }

    private String status(JsonObject m, JsonObject course) {
        JsonObject p = progress(m, course);
        return p == null ? "0" : str(p, "course_status");
    }

    private int finished(JsonObject m, List<JsonObject> courses) {
        int n = 0;
        for (JsonObject c : courses) if ("2".equals(status(m, c))) n++;
        return n;
    }

    /** 0 not begun, 1 studying, 2 finished all of the courses. */
    private int weekState(JsonObject m, List<JsonObject> courses) {
        if (!courses.isEmpty() && finished(m, courses) == courses.size()) return 2;
        for (JsonObject c : courses) if (!"0".equals(status(m, c))) return 1;
        return 0;
    }

    // ---- finance news and important shares -------------------------------------------------

    private void finance() {
        on("geniifront/getFinanceNewsList.php", (r, me) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject n : newest(s.list("news"), "release_time")) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"course_id", "title", "course_brief", "course_type", "pic_path"}) row.addProperty(k, str(n, k));
                row.addProperty("create_time", str(n, "release_time"));
                rows.add(row);
            }
            return ok("courselist", page(rows, r, 10));
        });
        on("geniifront/getImportantShateList.php", (r, me) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject n : newest(s.list("important_shares"), "create_time")) rows.add(n.deepCopy());
            return ok("courselist", page(rows, r, 10));
        });
    }

    private static List<JsonObject> newest(JsonArray list, String dateField) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) out.add(e.getAsJsonObject());
        out.sort((a, b) -> str(b, dateField).compareTo(str(a, dateField)));
        return out;
    }

    // ---- course search records -------------------------------------------------------------

    private void searchRecords() {
        on("wealth/getSearchRecord.php", (r, me) -> {
            JsonArray rows = new JsonArray();
            JsonArray list = s.list("course_search_records");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject o = list.get(i).getAsJsonObject();
                if (str(o, "memid").equals(str(me, "memid")) && str(o, "class_id").equals(r.param("class_id"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("keyword", str(o, "keyword"));
                    rows.add(row);
                }
            }
            return ok("data", rows);
        });
        // One keyword of the member in the class, or all of them when keyword is empty.
        on("wealth/delSearchRecord.php", (r, me) -> {
            JsonArray list = s.list("course_search_records");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject o = list.get(i).getAsJsonObject();
                if (str(o, "memid").equals(str(me, "memid")) && str(o, "class_id").equals(r.param("class_id"))
                        && (r.param("keyword").isEmpty() || str(o, "keyword").equals(r.param("keyword")))) list.remove(i);
            }
            return StubServer.ok(null);
        });
    }

    // ---- daily test ------------------------------------------------------------------------

    private void dailyTest() {
        // The question by qstid, or the latest daily test's; with the member's answer (rs) once given.
        on("dailytest/doTestNew.php", (r, me) -> {
            String qstid = r.param("qstid");
            JsonObject daily = null;
            for (JsonElement e : s.list("daily_tests")) {
                JsonObject d = e.getAsJsonObject();
                if (qstid.isEmpty() ? daily == null || str(d, "builddate").compareTo(str(daily, "builddate")) > 0 : str(d, "qstid").equals(qstid)) daily = d;
            }
            JsonObject q = s.find("daily_questions", "qstid", daily == null ? qstid : str(daily, "qstid"));
            if (q == null) return StubServer.fail("-1", "题目不存在");
            String id = str(q, "qstid");
            int once = 0;
            JsonObject mine = null;
            for (JsonElement e : s.list("daily_answers")) {
                JsonObject a = e.getAsJsonObject();
                if (!str(a, "qstid").equals(id)) continue;
                once++;
                if (str(a, "memid").equals(str(me, "memid"))) mine = a;
            }
            JsonObject test = q.deepCopy();
            test.remove("answer");
            test.addProperty("once", String.valueOf(once));
            JsonObject out = new JsonObject();
            out.addProperty("isfav", first("daily_favs", "memid", str(me, "memid"), "qstid", id) == null ? "0" : "1");
            out.add("test", test);
            JsonObject d = new JsonObject();
            d.addProperty("id", str(daily, "id"));
            d.addProperty("qstid", id);
            d.addProperty("builddate", str(daily, "builddate"));
            out.add("dailyTest", d);
            for (String k : new String[]{"ansright", "answrong", "answered"}) out.add(k, s.object("daily_texts").get(k).deepCopy());
            if (mine != null) {
                JsonObject rs = mine.deepCopy();
                rs.addProperty("correct", sameSet(str(mine, "answer"), str(q, "answer")) ? "1" : "0");
                rs.addProperty("realanswer", str(q, "answer"));
                out.add("rs", rs);
            }
            return StubServer.ok(out);
        });
        // isfav is the state the screen shows: "true" takes the question out of the favourites, "false" adds it.
        on("dailytest/addFav.php", (r, me) -> {
            if (s.find("daily_questions", "qstid", r.param("qstid")) == null) return StubServer.fail("-1", "题目不存在");
            JsonObject fav = first("daily_favs", "memid", str(me, "memid"), "qstid", r.param("qstid"));
            if ("true".equals(r.param("isfav"))) {
                s.list("daily_favs").remove(fav);
            } else if (fav == null) {
                fav = new JsonObject();
                fav.addProperty("memid", str(me, "memid"));
                fav.addProperty("qstid", r.param("qstid"));
                s.list("daily_favs").add(fav);
            }
            return StubServer.ok(null);
        });
    }

    private static boolean sameSet(String a, String b) {
        return new java.util.TreeSet<>(List.of(a.split(","))).equals(new java.util.TreeSet<>(List.of(b.split(","))));
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static JsonObject ok(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return StubServer.ok(o);
    }

    private static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        return o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString();
    }

    private static long num(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String pct(int part, int whole) {
        return String.valueOf(whole == 0 ? 0 : part * 100 / whole);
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

    private static JsonArray page(JsonArray all, Request r, int defaultLimit) {
        int page = (int) Math.max(1, num(r.param("page")));
        int limit = (int) (num(r.param("limit")) > 0 ? num(r.param("limit")) : defaultLimit);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) out.add(all.get(i));
        return out;
    }
}

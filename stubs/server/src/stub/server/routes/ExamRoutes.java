package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stub.server.Handler;
import stub.server.Request;
import stub.server.Route;
import stub.server.StubServer;

/**
 * Class exams and daily practice (com.activity screens): the exam list and details, the timed
 * paper (drafts kept per member and subject), submitting a paper (scored from the answers given
 * against the right answers of "exam_questions"), the records and their wrong questions, and the
 * daily / special practice papers checked question by question. Data: data/exams.json.
 */
public class ExamRoutes implements Route {
    /** Subject id of the mock-practice paper (HomeExamActivity passes "1"). */
    static final String MOCK = "1";

    @Override
    public void register(StubServer s) {
        on(s, "exam/getExamList.php", r -> examList(s, r));
        on(s, "exam/getExamDetail.php", r -> examDetail(s, r));
        on(s, "exam/validExamStart.php", r -> validStart(s, r));
        on(s, "exam/doClassPaper.php", r -> doPaper(s, r));
        on(s, "exam/doExamPaper.php", r -> doPaper(s, r));
        on(s, "exam/keepPaper.php", r -> keepPaper(s, r));
        on(s, "exam/commitPaper.php", r -> commitPaper(s, r));
        on(s, "exam/getCtjList.php", r -> errorList(s, r));
        on(s, "exam/getCtjjx.php", r -> wrongQuestions(s, r));
        on(s, "exam/getSubjectRecordList.php", r -> recordList(s, r));
        on(s, "dt/doDailyPaper.php", r -> doDaily(s, r));
        on(s, "dt/doSpecialPaper.php", r -> doDaily(s, r));
        on(s, "dt/vaildQuest.php", r -> validQuestion(s, r));
        on(s, "dt/commitDailyPaper.php", r -> commitDaily(s, r));
        on(s, "dt/commitSpecialPaper.php", r -> commitDaily(s, r));
        on(s, "dt/getCtjjx.php", r -> wrongQuestions(s, r));
    }

    // ---- shared helpers (also used by ClassRoutes and OnlineExamRoutes) ----

    /** Registers a handler that answers only a logged-in member (else returncode -99, as the server does). */
    static void on(StubServer s, String path, Handler h) {
        s.on(path, r -> s.member(r) == null ? StubServer.fail("-99", "请重新登录") : h.handle(r));
    }

    /** The memid of the request's member: what a member did is kept under it, not under the login token. */
    static String memid(StubServer s, Request r) {
        return str(s.member(r), "memid");
    }

    /** The class the app is in: the class_id it sends (a header of every request), else the member's class. */
    static String classId(StubServer s, Request r) {
        String c = r.param("class_id").isEmpty() ? r.header("class_id") : r.param("class_id");
        return c.isEmpty() ? str(s.member(r), "class_id") : c;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The rows of one page (page from 1). */
    static JsonArray page(List<JsonObject> rows, Request r, int dfltLimit) {
        int page = Math.max(1, num(r.param("page"), 1));
        int limit = Math.max(1, num(r.param("limit"), dfltLimit));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < rows.size() && i < page * limit; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Answers are compared as sets of comma-separated choices ("3,1" equals "1,3"). */
    static boolean same(String given, String right) {
        if (given == null || given.trim().isEmpty()) {
            return false;
        }
        String[] a = given.replace(" ", "").split(",");
        String[] b = right.replace(" ", "").split(",");
        Arrays.sort(a);
        Arrays.sort(b);
        return Arrays.equals(a, b);
    }

    /** The questions of the list with the ids, in the order of the ids. */
    static List<JsonObject> questions(StubServer s, String list, JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        if (ids == null) {
            return out;
        }
        for (JsonElement id : ids) {
            JsonObject q = s.find(list, "qstid", id.getAsString());
            if (q != null) {
                out.add(q);
            }
        }
        return out;
    }

    /** A JSON object parsed from a parameter, empty when it is no object. */
    static JsonObject jsonParam(Request r, String name) {
        try {
            JsonElement e = JsonParser.parseString(r.param(name));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    // ---- class exams ----

    private static JsonObject subject(StubServer s, Request r) {
        return s.find("exam_subjects", "subject_id", r.param("subject_id"));
    }

    private static List<JsonObject> records(StubServer s, String memid, String subjectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("exam_records")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "memid").equals(memid) && (subjectId == null || str(o, "subject_id").equals(subjectId))) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject draft(StubServer s, String memid, String subjectId) {
        for (JsonElement e : s.list("exam_drafts")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "memid").equals(memid) && str(o, "subject_id").equals(subjectId)) {
                return o;
            }
        }
        return null;
    }

    /** Adds the attempts taken / left and the state the list shows (0 not begun, 1 open, 2 handed in, 3 over). */
    private static JsonObject subjectView(StubServer s, JsonObject sub, String memid) {
        JsonObject o = StubServer.copy(sub);
        o.remove("qstids");
        int taken = records(s, memid, str(sub, "subject_id")).size();
        o.addProperty("ks_times", String.valueOf(taken));
        o.addProperty("sy_times", String.valueOf(Math.max(0, num(str(sub, "exam_times"), 1) - taken)));
        String now = now();
        String state;
        if (now.compareTo(str(sub, "end_time")) > 0) {
            state = "3";
        } else if (now.compareTo(str(sub, "start_time")) < 0) {
            state = "0";
        } else {
            state = taken > 0 ? "2" : "1";
        }
        o.addProperty("state", state);
        o.addProperty("is_new", taken == 0 && draft(s, memid, str(sub, "subject_id")) == null ? "1" : "0");
        return o;
    }

    private JsonElement examList(StubServer s, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.list("exam_subjects")) {
            JsonObject sub = e.getAsJsonObject();
            if (str(sub, "subject_type").equals(r.param("subject_type")) && str(sub, "class_id").equals(classId(s, r))) {
                rows.add(subjectView(s, sub, memid(s, r)));
            }
        }
        JsonObject out = new JsonObject();
        out.add("subjectList", page(rows, r, 10));
        return StubServer.ok(out);
    }

    private JsonElement examDetail(StubServer s, Request r) {
        JsonObject sub = subject(s, r);
        if (sub == null) {
            return StubServer.fail("-1", "考试不存在");
        }
        JsonObject out = new JsonObject();
        out.add("examInfo", subjectView(s, sub, memid(s, r)));
        return StubServer.ok(out);
    }

    private JsonElement validStart(StubServer s, Request r) {
        JsonObject sub = subject(s, r);
        if (sub == null) {
            return StubServer.fail("-1", "考试不存在");
        }
        JsonObject v = subjectView(s, sub, memid(s, r));
        if ("0".equals(str(v, "state"))) {
            return StubServer.fail("-1", "考试尚未开始");
        }
        if ("3".equals(str(v, "state"))) {
            return StubServer.fail("-1", "考试已结束");
        }
        if (num(str(v, "sy_times"), 0) <= 0) {
            return StubServer.fail("-1", "考试次数已用完");
        }
        return StubServer.ok(null);
    }

    /**
     * The paper without its answers. A kept draft gives back the answers and the time left; the
     * mock paper first asks (status_msg) whether to go on (enter 1) or start again (enter 2).
     */
    private JsonElement doPaper(StubServer s, Request r) {
        JsonObject sub = subject(s, r);
        if (sub == null) {
            return StubServer.fail("-1", "试卷不存在");
        }
        String memid = memid(s, r);
        JsonObject draft = draft(s, memid, str(sub, "subject_id"));
        String enter = r.param("enter");
        JsonObject out = new JsonObject();
        if (draft != null && MOCK.equals(str(sub, "subject_id"))) {
            if (enter.isEmpty()) {
                out.addProperty("status_msg", "您上次的练习还没有完成，是否继续答题？");
                return StubServer.ok(out);
            }
            if ("2".equals(enter)) {
                s.list("exam_drafts").remove(draft);
                draft = null;
            }
        }
        JsonObject answers = draft == null ? new JsonObject() : draft.getAsJsonObject("paper_answer");
        JsonArray paper = new JsonArray();
        for (JsonObject q : questions(s, "exam_questions", sub.getAsJsonArray("qstids"))) {
            JsonObject p = StubServer.copy(q);
            p.remove("answer");
            p.remove("answer_text");
            p.remove("analysis");
            if (answers.has(str(q, "qstid"))) {
                p.addProperty("myAnswer", str(answers, str(q, "qstid")));
            }
            paper.add(p);
        }
        out.addProperty("status_msg", "");
        out.addProperty("remainTime", draft == null ? str(sub, "duration") : str(draft, "remain_time"));
        out.add("paperList", paper);
        return StubServer.ok(out);
    }

    private JsonElement keepPaper(StubServer s, Request r) {
        JsonObject sub = subject(s, r);
        if (sub == null) {
            return StubServer.fail("-1", "试卷不存在");
        }
        JsonObject draft = draft(s, memid(s, r), str(sub, "subject_id"));
        if (draft == null) {
            draft = new JsonObject();
            draft.addProperty("memid", memid(s, r));
            draft.addProperty("subject_id", str(sub, "subject_id"));
            s.list("exam_drafts").add(draft);
        }
        draft.add("paper_answer", jsonParam(r, "paper_answer"));
        draft.addProperty("remain_time", r.param("remain_time"));
        JsonObject out = StubServer.ok(null);
        out.addProperty("returnmsg", "已保存，下次可继续作答");
        return out;
    }

    /**
     * Scores the paper: each question is worth 100 / count points when the answer given equals
     * its right answer; passes at pass_score. The record keeps every answer for the reviews.
     */
    private JsonElement commitPaper(StubServer s, Request r) {
        JsonObject sub = subject(s, r);
        if (sub == null) {
            return StubServer.fail("-1", "试卷不存在");
        }
        String memid = memid(s, r);
        if (!MOCK.equals(str(sub, "subject_id")) && num(str(subjectView(s, sub, memid), "sy_times"), 0) <= 0) {
            return StubServer.fail("-1", "考试次数已用完");
        }
        JsonObject answers = jsonParam(r, "paper_answer");
        List<JsonObject> qs = questions(s, "exam_questions", sub.getAsJsonArray("qstids"));
        JsonObject rec = record(s, memid, sub, qs, answers);
        int used = Math.max(0, num(str(sub, "duration"), 0) - Math.max(0, num(r.param("remain_time"), 0)));
        rec.addProperty("use_time", String.valueOf(used));
        if (MOCK.equals(str(sub, "subject_id"))) { // the shared mock paper is practised in the class the app is in
            rec.addProperty("class_name", str(s.find("classes", "class_id", classId(s, r)), "class_name"));
        }
        JsonObject draft = draft(s, memid, str(sub, "subject_id"));
        if (draft != null) {
            s.list("exam_drafts").remove(draft);
        }
        JsonObject out = new JsonObject();
        out.addProperty("suc_num", str(rec, "suc_num"));
        out.addProperty("err_num", str(rec, "err_num"));
        out.addProperty("suc_rate", str(rec, "suc_rate"));
        out.addProperty("use_time", str(rec, "use_time"));
        out.addProperty("score", str(rec, "score"));
        out.addProperty("ispass", str(rec, "ispass"));
        return StubServer.ok(out);
    }

    /** Stores a scored record of the answers to the questions. */
    private static JsonObject record(StubServer s, String memid, JsonObject sub, List<JsonObject> qs, JsonObject answers) {
        int right = 0;
        int[] count = new int[5];
        int[] yes = new int[5];
        JsonArray wrong = new JsonArray();
        for (JsonObject q : qs) {
            String id = str(q, "qstid");
            int type = Math.min(4, Math.max(0, num(str(q, "qsttype"), 0)));
            count[type]++;
            if (same(str(answers, id), str(q, "answer"))) {
                right++;
                yes[type]++;
            } else {
                wrong.add(id);
            }
        }
        int n = qs.size();
        int score = n == 0 ? 0 : Math.round(right * 100f / n);
        JsonObject rec = new JsonObject();
        rec.addProperty("record_id", String.valueOf(s.list("exam_records").size() + 1));
        rec.addProperty("memid", memid);
        rec.addProperty("subject_id", str(sub, "subject_id"));
        rec.addProperty("subject_type", str(sub, "subject_type"));
        rec.addProperty("subject_name", str(sub, "subject_name"));
        rec.addProperty("class_name", str(sub, "class_name"));
        rec.addProperty("handtime", now());
        rec.addProperty("exam_num", String.valueOf(n));
        rec.addProperty("suc_num", String.valueOf(right));
        rec.addProperty("err_num", String.valueOf(n - right));
        rec.addProperty("suc_rate", (n == 0 ? 0 : Math.round(right * 100f / n)) + "%");
        rec.addProperty("score", String.valueOf(score));
        rec.addProperty("ispass", score >= num(str(sub, "pass_score"), 60) ? "1" : "0");
        rec.addProperty("hasctj", wrong.size() > 0 ? "1" : "0");
        rec.addProperty("sl", String.valueOf(wrong.size()));
        rec.addProperty("radio_num", String.valueOf(count[1]));
        rec.addProperty("radio_yes_num", String.valueOf(yes[1]));
        rec.addProperty("mselect_num", String.valueOf(count[2]));
        rec.addProperty("mselect_yes_num", String.valueOf(yes[2]));
        rec.addProperty("short_num", String.valueOf(count[3]));
        rec.addProperty("short_yes_num", String.valueOf(yes[3]));
        rec.addProperty("judge_num", String.valueOf(count[4]));
        rec.addProperty("judge_yes_num", String.valueOf(yes[4]));
        rec.add("answers", answers);
        rec.add("wrong", wrong);
        rec.addProperty("list", str(sub, "list").isEmpty() ? "exam_questions" : str(sub, "list"));
        s.list("exam_records").add(rec);
        return rec;
    }

    private static List<JsonObject> listedRecords(StubServer s, Request r, boolean wrongOnly) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> mine = records(s, memid(s, r), null);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject rec = mine.get(i);
            if (!str(rec, "subject_type").equals(r.param("subject_type"))) continue;
            if (!r.param("date").isEmpty() && !str(rec, "handtime").startsWith(r.param("date"))) continue;
            if (wrongOnly && "0".equals(str(rec, "hasctj"))) continue;
            JsonObject row = StubServer.copy(rec);
            row.remove("memid");
            row.remove("answers");
            row.remove("wrong");
            rows.add(row);
        }
        return rows;
    }

    private JsonElement errorList(StubServer s, Request r) {
        JsonObject out = new JsonObject();
        out.add("paperList", page(listedRecords(s, r, true), r, 10));
        return StubServer.ok(out);
    }

    private JsonElement recordList(StubServer s, Request r) {
        JsonObject out = new JsonObject();
        out.add("paperList", page(listedRecords(s, r, false), r, 10));
        return StubServer.ok(out);
    }

    /** The wrong questions of a record, with the answer given, the right answer and the analysis. */
    private JsonElement wrongQuestions(StubServer s, Request r) {
        JsonObject rec = s.find("exam_records", "record_id", r.param("record_id"));
        if (rec == null || !str(rec, "memid").equals(memid(s, r))) {
            return StubServer.fail("-1", "记录不存在");
        }
        JsonArray paper = new JsonArray();
        for (JsonObject q : questions(s, str(rec, "list"), rec.getAsJsonArray("wrong"))) {
            JsonObject p = StubServer.copy(q);
            p.addProperty("myAnswer", str(rec.getAsJsonObject("answers"), str(q, "qstid")));
            paper.add(p);
        }
        JsonObject out = new JsonObject();
        out.add("paperList", paper);
        return StubServer.ok(out);
    }

    // ---- daily and special practice ----

    private static JsonObject dailyPaper(StubServer s, Request r) {
        return s.find("daily_papers", "subject_id", r.param("subject_id"));
    }

    /** The practice paper without its answers; each question keeps its analysis, which 提示 shows. */
    private JsonElement doDaily(StubServer s, Request r) {
        JsonObject paper = dailyPaper(s, r);
        if (paper == null) {
            return StubServer.fail("-2", "暂无题目");
        }
        JsonArray list = new JsonArray();
        for (JsonObject q : questions(s, "exam_questions", paper.getAsJsonArray("qstids"))) {
            JsonObject p = StubServer.copy(q);
            p.remove("answer");
            p.remove("answer_text");
            list.add(p);
        }
        JsonObject started = s.object("daily_started");
        started.addProperty(memid(s, r) + "/" + str(paper, "subject_id"), System.currentTimeMillis());
        JsonObject out = new JsonObject();
        out.add("paperList", list);
        return StubServer.ok(out);
    }

    /** Checks one answer at once and shows the right answer with its analysis. */
    private JsonElement validQuestion(StubServer s, Request r) {
        JsonObject q = s.find("exam_questions", "qstid", r.param("qstid"));
        if (q == null) {
            return StubServer.fail("-1", "题目不存在");
        }
        JsonObject out = new JsonObject();
        out.addProperty("is_correct", same(r.param("memanswer"), str(q, "answer")) ? "1" : "0");
        out.addProperty("show_answer", "1");
        out.addProperty("answer", str(q, "answer"));
        out.addProperty("answer_text", str(q, "answer_text"));
        out.addProperty("analysis", str(q, "analysis"));
        return StubServer.ok(out);
    }

    /** Scores the practice paper; one point (jf) for each right answer. */
    private JsonElement commitDaily(StubServer s, Request r) {
        JsonObject paper = dailyPaper(s, r);
        if (paper == null) {
            return StubServer.fail("-1", "试卷不存在");
        }
        JsonObject sub = StubServer.copy(paper);
        sub.addProperty("subject_type", "daily");
        List<JsonObject> qs = questions(s, "exam_questions", paper.getAsJsonArray("qstids"));
        JsonObject rec = record(s, memid(s, r), sub, qs, jsonParam(r, "paper_answer"));
        JsonElement started = s.object("daily_started").remove(memid(s, r) + "/" + str(paper, "subject_id"));
        long secs = started == null ? 0 : (System.currentTimeMillis() - started.getAsLong()) / 1000;
        rec.addProperty("use_time", String.valueOf(secs));
        JsonObject out = new JsonObject();
        out.addProperty("suc_num", str(rec, "suc_num"));
        out.addProperty("err_num", str(rec, "err_num"));
        out.addProperty("suc_rate", str(rec, "suc_rate"));
        out.addProperty("use_time", str(rec, "use_time"));
        out.addProperty("jf", str(rec, "suc_num"));
        out.addProperty("record_id", str(rec, "record_id"));
        return StubServer.ok(out);
    }
}

/*
 * Answers the exam screens' endpoints from StubServer's in-memory lists: register maps each path
 * to a handler, and handlers look up subjects, questions, papers and quizzes by id, then write the
 * member's buys, drafts, records, wrong questions, collected questions and practice rounds back
 * into those same lists, so later calls see what earlier calls wrote. Practice progress is kept in
 * ok_rounds under a member/bank/subject/type key, and the round count is kept under the same key
 * in ok_round_count; antiHome reads both under the all-types key. A draft saved by keepPaper is
 * read by doPaper and removed by commitPaper, which also adds the record that recordList and
 * review read.
 */
package stub.server.routes;

import static stub.server.routes.ExamRoutes.jsonParam;
import static stub.server.routes.ExamRoutes.memid;
import static stub.server.routes.ExamRoutes.num;
import static stub.server.routes.ExamRoutes.on;
import static stub.server.routes.ExamRoutes.page;
import static stub.server.routes.ExamRoutes.same;
import static stub.server.routes.ExamRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.Request;
import stub.server.Route;
import stub.server.StubServer;

/**
 * The exam system of com.ralnenor.onlinekaoshi (class and certificate "zs" hosts alike): subjects
 * grouped by certificate / knowledge area and bought with gold, practice by question type in
 * rounds, the timed class paper and the mock papers (drafts, scoring, records, review), surveys,
 * the wrong book and collected questions, the certificate assessments and the anti-counterfeit
 * bank. Questions ("ok_questions") carry their subject, type (1 single, 2 multiple, 3 short
 * answer, 4 true/false) and right answer. Data: data/onlinekaoshi.json.
 */
public class OnlineExamRoutes implements Route {
    private static final String[] TYPE_NAMES = {"", "单选题", "多选题", "简答题", "判断题"};

    @Override
    public void register(StubServer s) {
        on(s, "newexam/getExamPage.php", r -> firstPage(s, r));
        on(s, "newexam/getCertificateList.php", r -> groups(s, r, "codname", "codname"));
        on(s, "geniiCustom/KZB.php", r -> groups(s, r, "kz_name", "kz_name"));
        on(s, "geniiCommon/getKzSubjectList.php", r -> kzSubjects(s, r));
        on(s, "newexam/buySubject.php", r -> buy(s, r));
        on(s, "geniifront/validGold.php", r -> validGold(s, r));
        on(s, "newexam/getExamList.php", r -> examList(s, r));
        on(s, "newexam/getQuestionnaireList.php", r -> surveyList(s, r));
        on(s, "newexam/getPracQues.php", r -> practice(s, r, "ok_questions"));
        on(s, "newexam/commitPracQues.php", r -> commitPractice(s, r, "ok_questions"));
        on(s, "newexam/collectOperate.php", r -> collect(s, r));
        on(s, "newexam/doClassPaper.php", r -> doPaper(s, r, classPaper(s, r)));
        on(s, "newexam/doSimulatePaper.php", r -> doPaper(s, r, s.find("ok_papers", "exam_id", r.param("exam_id"))));
        on(s, "newexam/doZXKSPaper.php", r -> doPaper(s, r, s.find("ok_papers", "exam_id", r.param("exam_id"))));
        on(s, "newexam/keepPaper.php", r -> keep(s, r));
        on(s, "newexam/commitPaper.php", r -> commit(s, r));
        on(s, "newexam/getPaperList.php", r -> paperList(s, r));
        on(s, "newexam/getClassPaperList.php", r -> recordList(s, r));
        on(s, "newexam/getPaperQuesList.php", r -> review(s, r));
        on(s, "newexam/doQuestionnaire.php", r -> doSurvey(s, r));
        on(s, "newexam/commitQuestionnaire.php", r -> commitSurvey(s, r));
        on(s, "newexam/getQuesTypeNumList.php", r -> typeCounts(s, r, collected(s, r), "qsttype"));
        on(s, "newexam/getQuesListByType.php", r -> byType(s, r, collected(s, r), r.param("qsttype")));
        on(s, "newexamWrongs/wrongList.php", r -> typeCounts(s, r, wrongs(s, r), "question_type"));
        on(s, "newexamWrongs/getWrongListByType.php", r -> byType(s, r, wrongs(s, r), r.param("question_type")));
        on(s, "newexamWrongs/deleteWrongRecord.php", r -> deleteWrong(s, r));
        on(s, "learnexam/getExamQuestion.php", r -> quiz(s, r, s.find("ok_quizzes", "exam_id", r.param("exam_id"))));
        on(s, "wkxx/getCourseQues.php", r -> quiz(s, r, s.find("ok_quizzes", "paper_id", r.param("paper_id"))));
        on(s, "learnexam/commitAnswer.php", r -> commitQuiz(s, r));
        on(s, "wkxx/commitCourseQues.php", r -> commitQuiz(s, r));
        on(s, "learnexam/getDajx.php", r -> quizReview(s, r));
        on(s, "wkxx/getDajx.php", r -> quizReview(s, r));
        on(s, "fjbtk/getTkPage.php", r -> antiHome(s, r));
        on(s, "fjbtk/getPracQues.php", r -> practice(s, r, "anti_questions"));
        on(s, "fjbtk/commitPracQues.php", r -> commitPractice(s, r, "anti_questions"));
    }

    // ---- helpers ----

    private static List<JsonObject> all(StubServer s, String list, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (field == null || str(o, field).equals(value)) out.add(o);
        }
        return out;
    }

    private static JsonObject mine(StubServer s, String list, Request r, String field, String value) {
        for (JsonObject o : all(s, list, "memid", memid(s, r))) {
            if (str(o, field).equals(value)) return o;
        }
        return null;
    }

    private static JsonObject question(StubServer s, String list, String qstid) {
        return s.find(list, "qstid", qstid);
    }

    private static boolean bought(StubServer s, Request r, JsonObject sub) {
        return "0".equals(str(sub, "price")) || mine(s, "ok_buys", r, "subject_id", str(sub, "subject_id")) != null;
    }

    private static JsonObject subjectRow(StubServer s, Request r, JsonObject sub) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"subject_id", "subject_name", "price"}) o.addProperty(k, str(sub, k));
        o.addProperty("buy_flag", bought(s, r, sub) ? "1" : "0");
        return o;
    }

    /**
     * A question as a paper shows it: numbered, every field the screens read present ("" when
     * empty), and its answer and analysis blank unless asked.
     */
    private static JsonObject shown(JsonObject q, int row, boolean withAnswer) {
        JsonObject p = StubServer.copy(q);
        p.addProperty("row_num", String.valueOf(row));
        for (String k : new String[]{"qstpic", "answer", "analysis", "mem_answer", "collect_flag", "wrong_id"}) {
            if (!p.has(k)) p.addProperty(k, "");
        }
        for (int i = 1; i <= 10; i++) {
            if (!p.has("option" + i)) p.addProperty("option" + i, "");
        }
        if (!withAnswer) {
            p.addProperty("answer", "");
            p.addProperty("analysis", "");
        }
        return p;
    }

    // ---- subjects ----

    private JsonElement firstPage(StubServer s, Request r) {
        String sid = r.param("subject_id");
        List<JsonObject> qs = all(s, "ok_questions", "subject_id", sid);
        JsonObject out = new JsonObject();
        String[] keys = {"", "hasDan", "hasDuo", "hasJian", "hasPan"};
        for (int t = 1; t <= 4; t++) {
            boolean has = false;
            for (JsonObject q : qs) has |= str(q, "qsttype").equals(String.valueOf(t));
            out.addProperty(keys[t], has ? "1" : "0");
        }
        JsonObject sub = s.find("ok_subjects", "subject_id", sid);
        out.addProperty("haszsks", sub != null && sub.has("qstids") ? "1" : "0");
        out.addProperty("hasmnks", all(s, "ok_papers", "subject_id", sid).isEmpty() ? "0" : "1");
        out.addProperty("hasCt", wrongs(s, r).isEmpty() ? "0" : "1");
        return StubServer.ok(out);
    }

    /** Subjects grouped by the field (certificate or knowledge area), in data order. */
    private JsonElement groups(StubServer s, Request r, String field, String nameKey) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject sub : all(s, "ok_subjects", null, null)) {
            if (str(sub, field).isEmpty()) continue;
            groups.computeIfAbsent(str(sub, field), k -> new JsonArray()).add(subjectRow(s, r, sub));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty(nameKey, g.getKey());
            o.addProperty("kz_id", g.getKey());
            o.add("subjectList", g.getValue());
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("certificateList", list);
        return StubServer.ok(out);
    }

    private JsonElement kzSubjects(StubServer s, Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject sub : all(s, "ok_subjects", "kz_name", r.param("kz_id").isEmpty() ? r.param("kz_name") : r.param("kz_id"))) {
            list.add(subjectRow(s, r, sub));
        }
        JsonObject out = new JsonObject();
        out.addProperty("kz_name", r.param("kz_name"));
        out.add("kzSubjectList", list);
        return StubServer.ok(out);
    }

    /** Pays the subject's price from the member's gold. */
    private JsonElement buy(StubServer s, Request r) {
        JsonObject sub = s.find("ok_subjects", "subject_id", r.param("subject_id"));
        if (sub == null) return StubServer.fail("-1", "科目不存在");
        if (bought(s, r, sub)) return StubServer.fail("-1", "您已购买该科目");
        JsonObject me = s.member(r);
        int have = num(str(me, "gold"), 0);
        int price = num(str(sub, "price"), 0);
        if (have < price) return StubServer.fail("-1", "积分不足，请先充值");
        me.addProperty("gold", String.valueOf(have - price));
        JsonObject b = new JsonObject();
        b.addProperty("memid", memid(s, r));
        b.addProperty("subject_id", str(sub, "subject_id"));
        s.list("ok_buys").add(b);
        JsonObject out = StubServer.ok(null);
        out.addProperty("returnmsg", "购买成功");
        return out;
    }

    /** Whether the member's gold covers gold_cost; membal is the balance either way. */
    private JsonElement validGold(StubServer s, Request r) {
        int have = num(str(s.member(r), "gold"), 0);
        JsonObject out = have >= num(r.param("gold_cost"), 0) ? StubServer.ok(null) : StubServer.fail("-1", "积分不足");
        out.addProperty("membal", String.valueOf(have));
        return out;
    }

    private static List<JsonObject> records(StubServer s, Request r, String examId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(s, "ok_records", "memid", memid(s, r))) {
            if (str(o, "exam_id").equals(examId)) out.add(o);
        }
        return out;
    }

    /** The class's online exams (subjects with a class paper). */
    private JsonElement examList(StubServer s, Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject sub : all(s, "ok_subjects", null, null)) {
            if (!sub.has("qstids")) continue;
            JsonObject o = subjectRow(s, r, sub);
            o.addProperty("exam_id", str(sub, "exam_id"));
            o.addProperty("exam_name", str(sub, "exam_name"));
            o.addProperty("type", "1");
            o.addProperty("times", String.valueOf(records(s, r, str(sub, "exam_id")).size()));
            o.addProperty("iskeeped", mine(s, "ok_drafts", r, "exam_id", str(sub, "exam_id")) != null ? "1" : "0");
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("subjectList", list);
        return StubServer.ok(out);
    }

    private JsonElement surveyList(StubServer s, Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject sv : all(s, "ok_surveys", null, null)) {
            JsonObject o = StubServer.copy(sv);
            o.remove("qstids");
            o.addProperty("hasdone", mine(s, "ok_survey_answers", r, "exam_id", str(sv, "exam_id")) != null ? "1" : "0");
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("paperList", list);
        return StubServer.ok(out);
    }

    // ---- practice by type, in rounds ----

    private static JsonArray done(StubServer s, Request r, String key) {
        JsonObject rounds = s.object("ok_rounds");
        if (!rounds.has(key)) rounds.add(key, new JsonArray());
        return rounds.getAsJsonArray(key);
    }

    /**
     * The next question of the type not yet answered in this round. When the round is complete a
     * new one starts: its first question comes with isLastQues 1 and the rounds done (wclc).
     */
    private JsonElement practice(StubServer s, Request r, String list) {
        String type = r.param("qsttype");
        List<JsonObject> qs = new ArrayList<>();
        for (JsonObject q : "anti_questions".equals(list) ? all(s, list, null, null) : all(s, list, "subject_id", r.param("subject_id"))) {
            if (type.isEmpty() || str(q, "qsttype").equals(type)) qs.add(q);
        }
        if (qs.isEmpty()) return StubServer.fail("1", "暂无该类型的题目");
        String key = memid(s, r) + "/" + list + "/" + r.param("subject_id") + "/" + type;
        JsonArray done = done(s, r, key);
        boolean newRound = done.size() >= qs.size();
        JsonObject rounds = s.object("ok_round_count");
        if (newRound) {
            done = new JsonArray();
            s.object("ok_rounds").add(key, done);
            rounds.addProperty(key, num(str(rounds, key), 0) + 1);
        }
        JsonObject next = null;
        for (JsonObject q : qs) {
            if (next == null && !done.contains(q.get("qstid"))) next = q;
        }
        JsonObject out = shown(next, done.size() + 1, true);
        out.addProperty("qsttype_name", TYPE_NAMES[Math.min(4, num(str(next, "qsttype"), 0))]);
        out.addProperty("is_collect", mine(s, "ok_collects", r, "qstid", str(next, "qstid")) != null ? "1" : "0");
        out.addProperty("collect_num", String.valueOf(all(s, "ok_collects", "memid", memid(s, r)).size()));
        out.addProperty("isLastQues", newRound ? "1" : "0");
        out.addProperty("wclc", roundsText(num(str(rounds, key), 0)));
        return StubServer.ok(out);
    }

    private static String roundsText(int rounds) {
        return rounds == 0 ? "" : "您已完成第" + rounds + "轮答题";
    }

    /** Checks one practice answer; a wrong one goes into the wrong book. */
    private JsonElement commitPractice(StubServer s, Request r, String list) {
        JsonObject q = question(s, list, r.param("qstid"));
        if (q == null) return StubServer.fail("-1", "题目不存在");
        boolean right = same(r.param("mem_answer"), str(q, "answer"));
        String type = str(q, "qsttype");
        JsonArray done = done(s, r, memid(s, r) + "/" + list + "/" + r.param("subject_id") + "/" + type);
        if (!done.contains(q.get("qstid"))) done.add(str(q, "qstid"));
        JsonArray anyType = done(s, r, memid(s, r) + "/" + list + "/" + r.param("subject_id") + "/");
        if (!anyType.contains(q.get("qstid"))) anyType.add(str(q, "qstid"));
        if (!right && !"3".equals(type)) addWrong(s, r, q, r.param("mem_answer"));
        JsonObject wrong = mine(s, "ok_wrongs", r, "qstid", str(q, "qstid"));
        if (wrong != null) wrong.addProperty("mem_answer", r.param("mem_answer"));
        JsonObject out = new JsonObject();
        out.addProperty("correct", "3".equals(type) ? "" : right ? "1" : "0");
        out.addProperty("answer", str(q, "answer"));
        out.addProperty("analysis", str(q, "analysis"));
        out.addProperty("give_zt", "0");
        out.addProperty("give_msg", "");
        return StubServer.ok(out);
    }

    private static void addWrong(StubServer s, Request r, JsonObject q, String answer) {
        if (mine(s, "ok_wrongs", r, "qstid", str(q, "qstid")) != null) return;
        JsonObject w = new JsonObject();
        w.addProperty("wrong_id", "w" + (s.list("ok_wrongs").size() + 1) + "-" + str(q, "qstid"));
        w.addProperty("memid", memid(s, r));
        w.addProperty("qstid", str(q, "qstid"));
        w.addProperty("subject_id", str(q, "subject_id"));
        w.addProperty("mem_answer", answer);
        s.list("ok_wrongs").add(w);
    }

    /** operate 1 collects the question, 0 uncollects it. */
    private JsonElement collect(StubServer s, Request r) {
        JsonObject q = question(s, "ok_questions", r.param("qstid"));
        if (q == null) q = question(s, "anti_questions", r.param("qstid"));
        if (q == null) return StubServer.fail("-1", "题目不存在");
        JsonObject have = mine(s, "ok_collects", r, "qstid", str(q, "qstid"));
        if ("1".equals(r.param("operate"))) {
            if (have == null) {
                have = new JsonObject();
                have.addProperty("memid", memid(s, r));
                have.addProperty("qstid", str(q, "qstid"));
                have.addProperty("subject_id", str(q, "subject_id"));
                s.list("ok_collects").add(have);
            }
            JsonObject out = StubServer.ok(null);
            out.addProperty("returnmsg", "收藏成功");
            return out;
        }
        if (have != null) s.list("ok_collects").remove(have);
        JsonObject out = StubServer.ok(null);
        out.addProperty("returnmsg", "取消收藏成功");
        return out;
    }

    // ---- papers ----

    private static JsonObject classPaper(StubServer s, Request r) {
        JsonObject sub = s.find("ok_subjects", "subject_id", r.param("subject_id"));
        return sub != null && sub.has("qstids") ? sub : null;
    }

    /** A paper: its questions (with the kept answers), the seconds left and the anti-cheat flag. */
    private JsonElement doPaper(StubServer s, Request r, JsonObject paper) {
        if (paper == null) return StubServer.fail("-1", "暂无试卷");
        String examId = str(paper, "exam_id");
        JsonObject draft = mine(s, "ok_drafts", r, "exam_id", examId);
        JsonObject answers = draft == null ? new JsonObject() : draft.getAsJsonObject("paper_answer");
        JsonArray list = new JsonArray();
        int row = 1;
        for (JsonObject q : ExamRoutes.questions(s, "ok_questions", paper.getAsJsonArray("qstids"))) {
            JsonObject p = shown(q, row++, false);
            p.addProperty("mem_answer", str(answers, str(q, "qstid")));
            list.add(p);
        }
        JsonObject out = new JsonObject();
        out.add("paperList", list);
        out.addProperty("paperTime", str(paper, "paper_time"));
        out.addProperty("isKeep", draft == null ? "0" : "1");
        out.addProperty("remainTime", draft == null ? str(paper, "paper_time") : str(draft, "remain_time"));
        out.addProperty("examNum", String.valueOf(list.size()));
        out.addProperty("examId", examId);
        out.addProperty("hasDoneQues", String.valueOf(answers.size()));
        out.addProperty("ischeat", str(paper, "ischeat").isEmpty() ? "0" : str(paper, "ischeat"));
        out.addProperty("exam_name", str(paper, "exam_name"));
        return StubServer.ok(out);
    }

    private static JsonObject paperOf(StubServer s, String examId) {
        JsonObject p = s.find("ok_subjects", "exam_id", examId);
        return p != null ? p : s.find("ok_papers", "exam_id", examId);
    }

    private JsonElement keep(StubServer s, Request r) {
        JsonObject paper = paperOf(s, r.param("exam_id"));
        if (paper == null) return StubServer.fail("-1", "试卷不存在");
        JsonObject draft = mine(s, "ok_drafts", r, "exam_id", str(paper, "exam_id"));
        if (draft == null) {
            draft = new JsonObject();
            draft.addProperty("memid", memid(s, r));
            draft.addProperty("exam_id", str(paper, "exam_id"));
            s.list("ok_drafts").add(draft);
        }
        draft.add("paper_answer", jsonParam(r, "paper_answer"));
        draft.addProperty("remain_time", r.param("remain_time"));
        JsonObject out = StubServer.ok(null);
        out.addProperty("returnmsg", "保存成功");
        return out;
    }

    /**
     * Scores the paper from the answers given: each question is worth 100 / count points; short
     * answers are not judged here (isJudgeAll 0). Wrong answers go into the wrong book.
     */
    private JsonElement commit(StubServer s, Request r) {
        JsonObject paper = paperOf(s, r.param("exam_id"));
        if (paper == null) return StubServer.fail("-1", "试卷不存在");
        JsonObject answers = jsonParam(r, "paper_answer");
        List<JsonObject> qs = ExamRoutes.questions(s, "ok_questions", paper.getAsJsonArray("qstids"));
        int right = 0;
        boolean judgedAll = true;
        for (JsonObject q : qs) {
            String given = str(answers, str(q, "qstid"));
            if ("3".equals(str(q, "qsttype"))) {
                judgedAll = false;
            } else if (same(given, str(q, "answer"))) {
                right++;
            } else {
                addWrong(s, r, q, given);
            }
        }
        int score = qs.isEmpty() ? 0 : Math.round(right * 100f / qs.size());
        int used = Math.max(0, num(str(paper, "paper_time"), 0) - Math.max(0, num(r.param("remain_time"), 0)));
        String advice = score >= 90 ? "成绩优秀，继续保持！" : score >= 60 ? "成绩合格，错题还需巩固。" : "未达到合格线，建议先复习错题再练习。";
        JsonObject rec = new JsonObject();
        rec.addProperty("memid", memid(s, r));
        rec.addProperty("exam_id", str(paper, "exam_id"));
        rec.addProperty("subject_id", str(paper, "subject_id"));
        rec.addProperty("exam_name", str(paper, "exam_name"));
        rec.addProperty("type", paper.has("paper_type") ? str(paper, "paper_type") : "1");
        rec.addProperty("times", String.valueOf(records(s, r, str(paper, "exam_id")).size() + 1));
        rec.addProperty("score", String.valueOf(score));
        rec.addProperty("use_time", String.valueOf(used));
        rec.addProperty("handtime", ExamRoutes.now());
        rec.addProperty("advice", advice);
        rec.addProperty("isJudgeAll", judgedAll ? "1" : "0");
        rec.add("answers", answers);
        s.list("ok_records").add(rec);
        JsonObject draft = mine(s, "ok_drafts", r, "exam_id", str(paper, "exam_id"));
        if (draft != null) s.list("ok_drafts").remove(draft);
        JsonObject out = new JsonObject();
        for (String k : new String[]{"score", "use_time", "advice", "isJudgeAll", "times"}) out.addProperty(k, str(rec, k));
        return StubServer.ok(out);
    }

    private JsonElement paperList(StubServer s, Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : all(s, "ok_papers", "subject_id", r.param("subject_id"))) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"exam_id", "exam_name", "subject_id"}) o.addProperty(k, str(p, k));
            o.addProperty("times", String.valueOf(records(s, r, str(p, "exam_id")).size()));
            o.addProperty("iskeeped", mine(s, "ok_drafts", r, "exam_id", str(p, "exam_id")) != null ? "1" : "0");
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("paperList", list);
        return StubServer.ok(out);
    }

    /** The member's graded papers of the subject, newest first; type 2 the class papers, 3 the mock papers. */
    private JsonElement recordList(StubServer s, Request r) {
        String type = "2".equals(r.param("type")) ? "1" : "3".equals(r.param("type")) ? "0" : r.param("type");
        JsonArray list = new JsonArray();
        List<JsonObject> recs = all(s, "ok_records", "memid", memid(s, r));
        for (int i = recs.size() - 1; i >= 0; i--) {
            JsonObject rec = recs.get(i);
            if (!str(rec, "subject_id").equals(r.param("subject_id"))) continue;
            if (!type.isEmpty() && !str(rec, "type").equals(type)) continue;
            JsonObject o = StubServer.copy(rec);
            o.remove("memid");
            o.remove("answers");
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("paperList", list);
        return StubServer.ok(out);
    }

    /** A graded paper: the questions with their answers and what the member answered that time. */
    private JsonElement review(StubServer s, Request r) {
        JsonObject paper = paperOf(s, r.param("exam_id"));
        if (paper == null) return StubServer.fail("-1", "试卷不存在");
        JsonObject rec = null;
        for (JsonObject o : records(s, r, str(paper, "exam_id"))) {
            if (r.param("times").isEmpty() || str(o, "times").equals(r.param("times"))) rec = o;
        }
        if (rec == null) return StubServer.fail("-1", "暂无答题记录");
        JsonArray list = new JsonArray();
        List<String> sheet = new ArrayList<>(); // the answer card: 1 right, 0 wrong, 2 a short answer not judged
        int row = 1;
        for (JsonObject q : ExamRoutes.questions(s, "ok_questions", paper.getAsJsonArray("qstids"))) {
            JsonObject p = shown(q, row++, true);
            String mine = str(rec.getAsJsonObject("answers"), str(q, "qstid"));
            p.addProperty("mem_answer", mine);
            list.add(p);
            sheet.add("3".equals(str(q, "qsttype")) ? "2" : same(mine, str(q, "answer")) ? "1" : "0");
        }
        JsonObject out = new JsonObject();
        out.add("quesList", list);
        out.addProperty("examNum", String.valueOf(list.size()));
        out.addProperty("paperAnswers", String.join(",", sheet));
        return StubServer.ok(out);
    }

    // ---- surveys ----

    private JsonElement doSurvey(StubServer s, Request r) {
        JsonObject sv = s.find("ok_surveys", "exam_id", r.param("exam_id"));
        if (sv == null) return StubServer.fail("-1", "问卷不存在");
        if (mine(s, "ok_survey_answers", r, "exam_id", str(sv, "exam_id")) != null) {
            return StubServer.fail("-1", "您已提交过该问卷");
        }
        JsonArray list = new JsonArray();
        int row = 1;
        for (JsonObject q : ExamRoutes.questions(s, "ok_questions", sv.getAsJsonArray("qstids"))) {
            list.add(shown(q, row++, false));
        }
        JsonObject out = new JsonObject();
        out.add("paperInfoList", list);
        out.addProperty("paperTime", "");
        out.addProperty("isKeep", "0");
        out.addProperty("remainTime", "");
        out.addProperty("examNum", String.valueOf(list.size()));
        out.addProperty("examId", str(sv, "exam_id"));
        out.addProperty("hasDoneQues", "0");
        out.addProperty("ischeat", "0");
        out.addProperty("exam_name", str(sv, "exam_name"));
        out.addProperty("shareTitle", str(sv, "exam_name"));
        out.addProperty("shareContent", "邀请你参与问卷调查");
        return StubServer.ok(out);
    }

    private JsonElement commitSurvey(StubServer s, Request r) {
        JsonObject sv = s.find("ok_surveys", "exam_id", r.param("exam_id"));
        if (sv == null) return StubServer.fail("-1", "问卷不存在");
        JsonObject a = new JsonObject();
        a.addProperty("memid", memid(s, r));
        a.addProperty("exam_id", str(sv, "exam_id"));
        a.add("answers", jsonParam(r, "paper_answer"));
        s.list("ok_survey_answers").add(a);
        JsonObject out = StubServer.ok(null);
        out.addProperty("returnmsg", "提交成功");
        return out;
    }

    // ---- collected and wrong questions ----

    /** The member's collected questions of the subject with their data (collect_flag 1). */
    private static List<JsonObject> collected(StubServer s, Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all(s, "ok_collects", "memid", memid(s, r))) {
            if (!r.param("subject_id").isEmpty() && !str(c, "subject_id").equals(r.param("subject_id"))) continue;
            JsonObject q = question(s, "ok_questions", str(c, "qstid"));
            if (q == null) q = question(s, "anti_questions", str(c, "qstid"));
            if (q == null) continue;
            JsonObject o = StubServer.copy(q);
            o.addProperty("collect_flag", "1");
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> wrongs(StubServer s, Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : all(s, "ok_wrongs", "memid", memid(s, r))) {
            if (!r.param("subject_id").isEmpty() && !str(w, "subject_id").equals(r.param("subject_id"))) continue;
            JsonObject q = question(s, "ok_questions", str(w, "qstid"));
            if (q == null) q = question(s, "anti_questions", str(w, "qstid"));
            if (q == null) continue;
            JsonObject o = StubServer.copy(q);
            o.addProperty("wrong_id", str(w, "wrong_id"));
            o.addProperty("mem_answer", str(w, "mem_answer"));
            o.addProperty("collect_flag", mine(s, "ok_collects", r, "qstid", str(q, "qstid")) != null ? "1" : "0");
            out.add(o);
        }
        return out;
    }

    /** Counts per question type (all four types listed). */
    private JsonElement typeCounts(StubServer s, Request r, List<JsonObject> qs, String key) {
        JsonArray list = new JsonArray();
        for (int t = 1; t <= 4; t++) {
            int n = 0;
            for (JsonObject q : qs) if (str(q, "qsttype").equals(String.valueOf(t))) n++;
            JsonObject o = new JsonObject();
            o.addProperty(key, String.valueOf(t));
            o.addProperty(key + "_name", TYPE_NAMES[t]);
            o.addProperty("collect_num", String.valueOf(n));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("quesTypeNumList", list);
        return StubServer.ok(out);
    }

    private JsonElement byType(StubServer s, Request r, List<JsonObject> qs, String type) {
        List<JsonObject> rows = new ArrayList<>();
        int row = 1;
        for (JsonObject q : qs) {
            if (type.isEmpty() || str(q, "qsttype").equals(type)) rows.add(shown(q, row++, true));
        }
        JsonObject out = new JsonObject();
        out.add("quesList", page(rows, r, 1000));
        return StubServer.ok(out);
    }

    private JsonElement deleteWrong(StubServer s, Request r) {
        JsonObject w = mine(s, "ok_wrongs", r, "wrong_id", r.param("wrong_id"));
        if (w == null) return StubServer.fail("-1", "错题不存在");
        s.list("ok_wrongs").remove(w);
        JsonObject out = StubServer.ok(null);
        out.addProperty("returnmsg", "删除成功");
        return out;
    }

    // ---- certificate assessments and course quizzes ----

    private JsonElement quiz(StubServer s, Request r, JsonObject quiz) {
        if (quiz == null) return StubServer.fail("-1", "暂无题目");
        JsonArray list = new JsonArray();
        int row = 1;
        for (JsonObject q : ExamRoutes.questions(s, "ok_questions", quiz.getAsJsonArray("qstids"))) {
            list.add(shown(q, row++, false));
        }
        JsonObject out = new JsonObject();
        out.addProperty("ques_time", str(quiz, "ques_time"));
        out.add("quesList", list);
        return StubServer.ok(out);
    }

    private static JsonObject quizOf(StubServer s, Request r) {
        JsonObject q = r.param("exam_id").isEmpty() ? null : s.find("ok_quizzes", "exam_id", r.param("exam_id"));
        return q != null ? q : s.find("ok_quizzes", "paper_id", r.param("paper_id"));
    }

    /** Scores the assessment from mem_answer ({qstid: answer}); the explained answers follow. */
    private JsonElement commitQuiz(StubServer s, Request r) {
        JsonObject quiz = quizOf(s, r);
        if (quiz == null) return StubServer.fail("-1", "暂无题目");
        JsonObject answers = jsonParam(r, "mem_answer");
        List<JsonObject> qs = ExamRoutes.questions(s, "ok_questions", quiz.getAsJsonArray("qstids"));
        int right = 0;
        for (JsonObject q : qs) if (same(str(answers, str(q, "qstid")), str(q, "answer"))) right++;
        JsonObject rec = new JsonObject();
        rec.addProperty("memid", memid(s, r));
        rec.addProperty("quiz", str(quiz, "exam_id") + "/" + str(quiz, "paper_id"));
        rec.addProperty("result_id", String.valueOf(s.list("ok_quiz_records").size() + 1));
        rec.addProperty("score", String.valueOf(qs.isEmpty() ? 0 : Math.round(right * 100f / qs.size())));
        rec.addProperty("ispass", right * 100 >= qs.size() * num(str(quiz, "pass_score"), 60) ? "1" : "0");
        rec.addProperty("right_num", String.valueOf(right));
        rec.addProperty("wrong_num", String.valueOf(qs.size() - right));
        rec.add("answers", answers);
        s.list("ok_quiz_records").add(rec);
        JsonObject out = new JsonObject();
        for (String k : new String[]{"score", "ispass", "result_id", "right_num", "wrong_num"}) out.addProperty(k, str(rec, k));
        for (String k : new String[]{"paper_id", "course_id", "test_type"}) out.addProperty(k, r.param(k));
        out.addProperty("hasreult", "1");
        return StubServer.ok(out);
    }

    /** The explained answers of the member's last attempt (wkxx: by result_id): right answer, mine, correct 1/0. */
    private JsonElement quizReview(StubServer s, Request r) {
        JsonObject rec = r.param("result_id").isEmpty() ? null : s.find("ok_quiz_records", "result_id", r.param("result_id"));
        JsonObject quiz = rec != null ? quizFor(s, str(rec, "quiz")) : quizOf(s, r);
        if (quiz == null) return StubServer.fail("-1", "暂无题目");
        if (rec == null) {
            for (JsonObject o : all(s, "ok_quiz_records", "memid", memid(s, r))) {
                if (str(o, "quiz").equals(str(quiz, "exam_id") + "/" + str(quiz, "paper_id"))) rec = o;
            }
        }
        JsonArray list = new JsonArray();
        JsonArray card = new JsonArray();
        int row = 1;
        for (JsonObject q : ExamRoutes.questions(s, "ok_questions", quiz.getAsJsonArray("qstids"))) {
            JsonObject p = shown(q, row++, true);
            String mine = rec == null ? "" : str(rec.getAsJsonObject("answers"), str(q, "qstid"));
            p.addProperty("mem_answer", mine);
            p.addProperty("correct", same(mine, str(q, "answer")) ? "1" : "0");
            list.add(p);
            JsonObject c = new JsonObject();
            c.addProperty("qstid", str(q, "qstid"));
            c.addProperty("correct", str(p, "correct"));
            card.add(c);
        }
        JsonObject out = new JsonObject();
        out.add("quesList", list);
        out.add("dtkList", card);
        out.addProperty("quessl", String.valueOf(list.size()));
        out.addProperty("score", rec == null ? "" : str(rec, "score"));
        return StubServer.ok(out);
    }

    private static JsonObject quizFor(StubServer s, String key) {
        for (JsonObject q : all(s, "ok_quizzes", null, null)) {
            if ((str(q, "exam_id") + "/" + str(q, "paper_id")).equals(key)) return q;
        }
        return null;
    }

    // ---- anti-counterfeit bank ----

    /** Progress through the bank: answered this round (wcsl) of all (zsl), the rounds done (wclc), wrong ones (hasCt). */
    private JsonElement antiHome(StubServer s, Request r) {
        int all = s.list("anti_questions").size();
        JsonArray done = done(s, r, memid(s, r) + "/anti_questions//");
        JsonObject out = new JsonObject();
        out.addProperty("zsl", String.valueOf(all));
        out.addProperty("wcsl", String.valueOf(done.size()));
        out.addProperty("wclc", roundsText(num(str(s.object("ok_round_count"), memid(s, r) + "/anti_questions//"), 0)));
        boolean ct = false;
        for (JsonObject w : all(s, "ok_wrongs", "memid", memid(s, r))) ct |= question(s, "anti_questions", str(w, "qstid")) != null;
        out.addProperty("hasCt", ct ? "1" : "0");
        return StubServer.ok(out);
    }
}

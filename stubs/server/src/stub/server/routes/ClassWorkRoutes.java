/*
 * Serves the app's class-work endpoints from the JSON lists and objects held by the StubServer,
 * and changes them in place. It answers with StubServer.ok or StubServer.fail. register must run
 * first, because it stores the server that every helper reads. It then registers each endpoint
 * through the private on wrapper, which answers returncode -99 when the request carries no
 * logged-in member and otherwise passes that member record to the handler. Lookups go through
 * where and first, which scan a named list in order and compare the requested fields as strings.
 * New ids come from per-name counters kept in the data object classwork_ids, so they persist
 * alongside the lists they number.
 */
package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.Request;
import stub.server.Route;
import stub.server.StubServer;

/**
 * Class work of the backend stand-in (data in data/classwork.json): personality tests (MBTI and DISC, the
 * type computed from the answers), peer evaluation, the sandbox contest (rounds, teams, posts, the
 * round's decision forms, results), performance groups (groups, members, posts, products, daily
 * performance, rankings computed from what was submitted), class Q&A, course comments, homework,
 * class materials, the course library, privilege codes and real names.
 * The sandbox results are fixed data, as a plain stand-in of the contest's server: each finished
 * round's result tables and chart are the ones stored for it (sand_results, sand_scores), not
 * worked out from the teams' forms.
 */
public class ClassWorkRoutes implements Route {
    private StubServer s;

    @Override
    public void register(StubServer server) {
        this.s = server;
        character();
        evaluation();
        sandbox();
        groups();
        discuss();
        comments();
        homework();
        library();
        misc();
    }

    // ---------------------------------------------------------------- helpers

    private static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** An object from name/value pairs (values: String, Number, Boolean or JsonElement). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? "" : v.toString());
        }
        return o;
    }

    /** The elements of the named list whose fields have the given values (pairs). */
    private List<JsonObject> where(String list, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(list)) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = true;
            for (int i = 0; i + 1 < kv.length; i += 2) {
                if (!str(o, kv[i]).equals(kv[i + 1])) ok = false;
            }
            if (ok) out.add(o);
        }
        return out;
    }

    private JsonObject first(String list, String... kv) {
        List<JsonObject> l = where(list, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o.deepCopy());
        return a;
    }

    /** The next id of a counter kept in the data ("classwork_ids"). */
    private String nextId(String name, int start) {
        JsonObject ids = s.object("classwork_ids");
        int n = ids.has(name) ? ids.get(name).getAsInt() + 1 : start;
        ids.addProperty(name, n);
        return String.valueOf(n);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static JsonObject relogin() {
        return StubServer.fail("-99", "请重新登录");
    }

    /** A page of a list: page from 1, limit rows (all when limit is not a number). */
    private static JsonArray page(JsonArray all, Request r, String pageName, String limitName) {
        int limit = (int) num(r.param(limitName));
        int page = Math.max(1, (int) num(r.param(pageName)));
        if (limit <= 0) return all;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) out.add(all.get(i));
        return out;
    }

    private JsonObject memberById(String memid) {
        return first("members", "memid", memid);
    }

    private interface H {
        JsonElement handle(Request r, JsonObject me);
    }

    /** Registers an endpoint that needs a logged-in member (returncode -99 otherwise). */
    private void on(String path, H h) {
        s.on(path, r -> {
            JsonObject me = s.member(r);
            if (me == null) return relogin();
            return h.handle(r, me);
        });
    }

    // ---------------------------------------------------------------- personality tests

    private void character() {
        on("character/getCharacterList.php", (r, me) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("character_papers")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                boolean done = !where("character_results", "memid", str(me, "memid"), "paper_id", str(p, "paper_id")).isEmpty();
                p.addProperty("has_done", done ? "1" : "0");
                list.add(p);
            }
            return StubServer.ok(obj("characterList", list));
        });
        // The member's past attempts of one test, newest first; is_first_time names the attempt.
        on("character/getCharacterTestInfo.php", (r, me) -> {
            List<JsonObject> mine = where("character_results", "memid", str(me, "memid"), "paper_id", r.param("paper_id"));
            JsonArray list = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject a = mine.get(i);
                list.add(obj("paper_id", str(a, "paper_id"), "createtime", str(a, "createtime"), "is_first_time", str(a, "times")));
            }
            return StubServer.ok(obj("resultList", list));
        });
        on("character/getCharacterQuesList.php", (r, me) -> {
            String list = "1".equals(r.param("paper_id")) ? "mbti_questions" : "disc_questions";
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list(list)) {
                JsonObject q = e.getAsJsonObject();
                out.add(obj("qsno", str(q, "qsno"), "qstdesc", str(q, "qstdesc"), "option1", str(q, "option1"),
                        "option2", str(q, "option2"), "option3", str(q, "option3"), "option4", str(q, "option4")));
            }
            return StubServer.ok(obj("quesList", out));
        });
        on("character/commitMBTI.php", (r, me) -> {
            JsonObject answers = JsonParser.parseString(r.param("mem_answers")).getAsJsonObject();
            JsonArray qs = s.list("mbti_questions");
            if (answers.size() < qs.size()) return StubServer.fail("-1", "请完成全部试题");
            JsonObject scores = mbtiScores(answers);
            JsonObject a = saveResult(me, "1", scores);
            a.addProperty("mbti_code", mbtiCode(scores));
            JsonObject out = mbtiInfo(str(a, "mbti_code"));
            out.addProperty("times", str(a, "times"));
            return StubServer.ok(out);
        });
        on("character/commitDISC.php", (r, me) -> {
            JsonObject answers = JsonParser.parseString(r.param("mem_answers")).getAsJsonObject();
            if (answers.size() < s.list("disc_questions").size()) return StubServer.fail("-1", "请完成全部试题");
            JsonObject scores = discScores(answers);
            JsonObject a = saveResult(me, "2", scores);
            return StubServer.ok(obj("resultList", discTypes(scores), "times", str(a, "times")));
        });
        on("character/getAnalysis.php", (r, me) -> {
            String paper = r.param("paper_id");
            JsonObject a = first("character_results", "memid", str(me, "memid"), "paper_id", paper, "times", r.param("firstTime"));
            if (a == null) return StubServer.fail("-1", "暂无测试结果");
            JsonObject scores = a.getAsJsonObject("scores");
            JsonObject cls = first("classes", "class_id", str(me, "class_id"));
            JsonObject base = obj("name", str(me, "memname").isEmpty() ? str(me, "memno") : str(me, "memname"), "class_name", str(cls, "class_name"));
            if ("1".equals(paper)) {
                JsonObject out = mbtiInfo(mbtiCode(scores));
                out.add("baseInfo", base);
                out.add("scoreResults", scores.deepCopy());
                return StubServer.ok(out);
            }
            int total = 0;
            for (String f : new String[]{"D", "I", "S", "C"}) total += (int) num(str(scores, f));
            JsonObject pct = new JsonObject();
            for (String f : new String[]{"D", "I", "S", "C"}) {
                pct.addProperty(f, String.valueOf(total == 0 ? 0 : Math.round(num(str(scores, f)) * 100 / total)));
            }
            return StubServer.ok(obj("baseInfo", base, "scoreResults", scores.deepCopy(), "percentage", pct, "resultList", discTypes(scores)));
        });
    }

    private JsonObject saveResult(JsonObject me, String paper, JsonObject scores) {
        int times = where("character_results", "memid", str(me, "memid"), "paper_id", paper).size() + 1;
        JsonObject a = obj("memid", str(me, "memid"), "paper_id", paper, "times", String.valueOf(times), "createtime", now(), "scores", scores);
        s.list("character_results").add(a);
        return a;
    }

    /**
     * MBTI: every question weighs one pair of letters; choice 0..5 runs from option1's letter
     * (0: 5 points to it) to the other letter (5: 5 points to it).
     */
    private JsonObject mbtiScores(JsonObject answers) {
        Map<String, Integer> sc = new LinkedHashMap<>();
        for (String l : new String[]{"E", "I", "S", "N", "T", "F", "J", "P"}) sc.put(l, 0);
        for (JsonElement e : s.list("mbti_questions")) {
            JsonObject q = e.getAsJsonObject();
            String dim = str(q, "dim");
            String pole1 = str(q, "pole1");
            String pole2 = dim.replace(pole1, "");
            int c = (int) num(str(answers, str(q, "qsno")));
            sc.put(pole1, sc.get(pole1) + (5 - c));
            sc.put(pole2, sc.get(pole2) + c);
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Integer> en : sc.entrySet()) o.addProperty(en.getKey(), String.valueOf(en.getValue()));
        return o;
    }

    private static String mbtiCode(JsonObject sc) {
        StringBuilder b = new StringBuilder();
        for (String[] p : new String[][]{{"E", "I"}, {"S", "N"}, {"T", "F"}, {"J", "P"}}) {
            b.append(num(str(sc, p[0])) >= num(str(sc, p[1])) ? p[0] : p[1]);
        }
        return b.toString();
    }

    /** The name and texts of an MBTI type, put together from the letters' texts of the data. */
    private JsonObject mbtiInfo(String code) {
        JsonObject letters = s.object("mbti_letters");
        JsonObject names = s.object("mbti_names");
        StringBuilder analysis = new StringBuilder(), weak = new StringBuilder(), job = new StringBuilder();
        for (char c : code.toCharArray()) {
            JsonObject l = letters.has(String.valueOf(c)) ? letters.getAsJsonObject(String.valueOf(c)) : new JsonObject();
            analysis.append(str(l, "analysis"));
            weak.append(str(l, "weak"));
            job.append(str(l, "job"));
        }
        return obj("mbti_code", code, "mbti_name", code + " " + str(names, code), "mbti_analysis", analysis.toString(),
                "mbti_analysis_detail_path", "http://www.app.example/character/mbti.php?code=" + code,
                "mbti_weak", weak.toString(), "mbti_job_analysis", job.toString());
    }

    /** DISC: choice 1..4 of a question counts for the factor its option stands for. */
    private JsonObject discScores(JsonObject answers) {
        Map<String, Integer> sc = new LinkedHashMap<>();
        for (String f : new String[]{"D", "I", "S", "C"}) sc.put(f, 0);
        for (JsonElement e : s.list("disc_questions")) {
            JsonObject q = e.getAsJsonObject();
            int c = (int) num(str(answers, str(q, "qsno")));
            String factors = str(q, "factors");
            if (c >= 1 && c <= factors.length()) {
                String f = String.valueOf(factors.charAt(c - 1));
                sc.put(f, sc.get(f) + 1);
            }
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Integer> en : sc.entrySet()) o.addProperty(en.getKey(), String.valueOf(en.getValue()));
        return o;
    }

    /** The profile of the strongest factor, or the balanced profile "DISC" when all four tie. */
    private JsonArray discTypes(JsonObject sc) {
        String best = "D";
        boolean allEqual = true;
        for (String f : new String[]{"I", "S", "C"}) {
            if (num(str(sc, f)) > num(str(sc, best))) best = f;
            if (num(str(sc, f)) != num(str(sc, "D"))) allEqual = false;
        }
        JsonObject t = first("disc_types", "disc_code", allEqual ? "DISC" : best);
        JsonArray a = new JsonArray();
        if (t != null) {
            JsonObject c = t.deepCopy();
            for (String f : new String[]{"D", "I", "S", "C"}) c.addProperty(f, str(sc, f));
            a.add(c);
        }
        return a;
    }

    // ---------------------------------------------------------------- peer evaluation

    private static final String[] EVAL_KEYS = {"leadership", "effect", "communicate", "impliment", "profession", "expression"};

    private void evaluation() {
        // My scores: the average of each ability over the evaluations classmates gave me.
        on("memevaluation/getMyEvaluation.php", (r, me) -> {
            List<JsonObject> got = where("evaluations", "class_id", r.param("class_id"), "to_memid", str(me, "memid"));
            JsonObject detail = new JsonObject();
            for (String k : EVAL_KEYS) {
                double sum = 0;
                for (JsonObject e : got) sum += num(str(e, k));
                detail.addProperty(k, got.isEmpty() ? "0" : String.valueOf(Math.round(sum / got.size())));
            }
            detail.addProperty("count", String.valueOf(got.size()));
            return StubServer.ok(obj("scoreDetail", detail, "commentList", commentsToMe(got), "memno", str(me, "memno"), "memimg", str(me, "photo_path")));
        });
        on("memevaluation/getCommentToMe.php", (r, me) -> {
            List<JsonObject> got = where("evaluations", "class_id", r.param("class_id"), "to_memid", str(me, "memid"));
            return StubServer.ok(obj("commentList", page(commentsToMe(got), r, "page", "limit")));
        });
        // Classmates of the class (all but me), to pick from.
        on("memevaluation/getMemList.php", (r, me) -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : where("members", "class_id", r.param("class_id"))) {
                if (str(m, "memid").equals(str(me, "memid"))) continue;
                out.add(obj("memid", str(m, "memid"), "memno", str(m, "memno"), "memimg", str(m, "photo_path"), "memname", str(m, "memname")));
            }
            return StubServer.ok(obj("memList", out));
        });
        // The classmates I picked, each with whether I scored them yet.
        on("memevaluation/getHasMemList.php", (r, me) -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : where("evaluation_picks", "class_id", r.param("class_id"), "memid", str(me, "memid"))) {
                JsonObject m = memberById(str(p, "to_memid"));
                boolean done = first("evaluations", "class_id", r.param("class_id"), "memid", str(me, "memid"), "to_memid", str(p, "to_memid")) != null;
                out.add(obj("memid", str(me, "memid"), "to_memid", str(p, "to_memid"), "memno", str(m, "memno"), "memimg", str(m, "photo_path"),
                        "memname", str(m, "memname"), "is_evaluate", done ? "1" : "0"));
            }
            return StubServer.ok(obj("memList", out));
        });
        on("memevaluation/addEvaluatedMem.php", (r, me) -> {
            String cls = r.param("class_id");
            List<JsonObject> picked = where("evaluation_picks", "class_id", cls, "memid", str(me, "memid"));
            List<String> add = new ArrayList<>();
            for (String id : r.param("to_memids").split(",")) {
                id = id.trim();
                if (id.isEmpty() || id.equals(str(me, "memid")) || memberById(id) == null) continue;
                if (first("evaluation_picks", "class_id", cls, "memid", str(me, "memid"), "to_memid", id) == null && !add.contains(id)) add.add(id);
            }
            if (picked.size() + add.size() > 9) return StubServer.fail("-1", "最多选择9位学员");
            for (String id : add) s.list("evaluation_picks").add(obj("class_id", cls, "memid", str(me, "memid"), "to_memid", id));
            return StubServer.ok(null);
        });
        on("memevaluation/delEvaluatedMem.php", (r, me) -> {
            JsonObject p = first("evaluation_picks", "class_id", r.param("class_id"), "memid", str(me, "memid"), "to_memid", r.param("to_memid"));
            if (p == null) return StubServer.fail("-1", "该学员不在列表中");
            if (first("evaluations", "class_id", r.param("class_id"), "memid", str(me, "memid"), "to_memid", r.param("to_memid")) != null) {
                return StubServer.fail("-1", "已评价的学员不能删除");
            }
            s.list("evaluation_picks").remove(p);
            return StubServer.ok(null);
        });
        on("memevaluation/addMemEvaluation.php", (r, me) -> {
            String cls = r.param("class_id"), to = r.param("to_memid");
            if (first("evaluation_picks", "class_id", cls, "memid", str(me, "memid"), "to_memid", to) == null) {
                return StubServer.fail("-1", "请先添加该学员");
            }
            if (first("evaluations", "class_id", cls, "memid", str(me, "memid"), "to_memid", to) != null) {
                return StubServer.fail("-1", "您已评价过该学员");
            }
            JsonObject scores = JsonParser.parseString(r.param("evaluation")).getAsJsonObject();
            JsonObject e = obj("mem_evaluation_id", nextId("evaluation", 1), "class_id", cls, "memid", str(me, "memid"), "to_memid", to,
                    "comment", r.param("comment"), "isanonymous", r.param("isAnonymous"), "createtime", now(), "is_evaluate", "1");
            for (String k : EVAL_KEYS) e.addProperty(k, str(scores, k));
            s.list("evaluations").add(e);
            return StubServer.ok(null);
        });
        on("memevaluation/getEvaluationDetail.php", (r, me) -> {
            JsonObject e = first("evaluations", "class_id", r.param("class_id"), "memid", str(me, "memid"), "to_memid", r.param("to_memid"));
            if (e == null) return StubServer.fail("-1", "暂无评价");
            return StubServer.ok(obj("memEvaluation", e.deepCopy()));
        });
    }

    /** Comments about me, newest first; an anonymous one hides who wrote it. */
    private JsonArray commentsToMe(List<JsonObject> got) {
        JsonArray out = new JsonArray();
        for (int i = got.size() - 1; i >= 0; i--) {
            JsonObject e = got.get(i);
            boolean anon = "1".equals(str(e, "isanonymous"));
            JsonObject from = memberById(str(e, "memid"));
            out.add(obj("createtime", str(e, "createtime"), "comment", str(e, "comment"), "isAnonymous", str(e, "isanonymous"),
                    "memno", anon ? "" : str(from, "memno"), "memimg", anon ? "" : str(from, "photo_path")));
        }
        return out;
    }

    // ---------------------------------------------------------------- sandbox contest

    /** The round's decision forms a group fills in: endpoint pair and table name. */
    private static final String[][] SAND_FORMS = {
            {"insertManagerTrainingDistTable", "queryManagerTrainingDistTable", "manager_training"},
            {"insertManagerEnergyDistTable", "queryManagerEnergyDistTable", "manager_energy"},
            {"insertHumanDistTable", "queryHumanDistTable", "human_dist"},
            {"insertJobEnergyDistTable", "queryJobEnergyDistTable", "job_energy"},
            {"insertJobDistTable", "queryJobDistTable", "job_dist"},
            {"insertHumanSalaryDistTable", "queryHumanSalaryDistTable", "human_salary"},
            {"insertPositionMarketFeeDistTable", "queryPositionMarketFeeDistTable", "position_market_fee"},
            {"insertTrainDistTable", "queryTrainDistTable", "train_dist"},
            {"insertCopLoanPlanTable", "queryCopLoanPlanTable", "cop_loan_plan"},
            {"insertExtensionEnergyDistTable", "queryExtensionEnergyDistTable", "extension_energy"},
    };
    /** The class's reference tables (the same for every group). */
    private static final String[][] SAND_CLASS_TABLES = {
            {"queryProductMidincomeTable", "product_midincome"}, {"queryExtensionDepositTable", "extension_deposit"},
            {"querySaleMarketTalbe", "sale_market"}, {"queryCommunityTalbe", "community"}, {"queryOfficeBuildingTalbe", "office_building"},
    };
    /** A group's result tables of a finished round (stored: fixed data, see the class comment). */
    private static final String[][] SAND_RESULTS = {
            {"queryHumanSaleTable", "human_sale"}, {"queryclientStructionTable", "client_struction"},
            {"queryCardConfigurationTable", "card_configuration"}, {"queryHumanAbilityTable", "human_ability"},
            {"queryManagerAilityTable", "manager_ability"}, {"queryCopLoanValueRatio", "cop_loan_value_ratio"},
            {"queryGroupRoundResult", "group_round_result"}, {"queryCopLoanSettleTable", "cop_loan_settle"},
    };
    private static final String[] SAND_METRICS = {"private_deposit", "public_deposit", "mid_bus_pro", "vip_new",
            "basic_manager", "kpi_integral", "task_done_ratio", "total_score"};

    private JsonObject sandClass(String classId) {
        return first("sand_classes", "class_id", classId);
    }

    /** The sandbox player of the member in the class, or null. */
    private JsonObject sandPlayer(String classId, JsonObject me) {
        return first("sand_members", "class_id", classId, "memid", str(me, "memid"));
    }

    private String groupClass(String groupId) {
        return str(first("sand_groups", "group_id", groupId), "class_id");
    }

    private JsonObject job(String groupId, String round, String memberId) {
        return first("sand_jobs", "group_id", groupId, "round_order", round, "member_id", memberId);
    }

    private void setJob(String groupId, String round, String memberId, String jobCode) {
        JsonObject j = job(groupId, round, memberId);
        if (j == null) {
            s.list("sand_jobs").add(obj("group_id", groupId, "round_order", round, "member_id", memberId, "member_job", jobCode));
        } else {
            j.addProperty("member_job", jobCode);
        }
    }

    /** "1" once the group's branch president has handed out the round's posts (the forms are open), else "0". */
    private String inputStatus(String groupId, String round) {
        return first("sand_inputs", "group_id", groupId, "round_order", round) == null ? "0" : "1";
    }

    private String banker(String groupId, String round) {
        JsonObject j = first("sand_jobs", "group_id", groupId, "round_order", round, "member_job", "10");
        return j == null ? "" : str(j, "member_id");
    }

    /** The groups' total scores of a round (sand_scores), best first. */
    private List<JsonObject> ranking(String classId, String round) {
        List<JsonObject> l = where("sand_scores", "class_id", classId, "round_order", round);
        l.sort((a, b) -> Double.compare(num(str(b, "total_score")), num(str(a, "total_score"))));
        return l;
    }

    private JsonArray finishedRounds(String classId) {
        JsonObject c = sandClass(classId);
        int current = (int) num(str(c, "round_order"));
        String[] names = {"", "第一轮", "第二轮", "第三轮", "第四轮"};
        JsonArray out = new JsonArray();
        for (int i = 1; i < current && i < names.length; i++) {
            out.add(obj("round_order", String.valueOf(i), "result_name", names[i] + "结果", "title", names[i] + "结果"));
        }
        return out;
    }

    private void sandbox() {
        on("sand/sandFirstPage.php", (r, me) -> {
            JsonObject c = sandClass(r.param("class_id"));
            if (c == null) return StubServer.fail("-2", "该班级暂无沙盘");
            JsonObject p = sandPlayer(str(c, "class_id"), me);
            if (p == null) return StubServer.fail("-2", "您不是该沙盘的学员");
            String group = str(p, "group_id");
            return StubServer.ok(obj("rule", c.get("rule").deepCopy(), "result", finishedRounds(str(c, "class_id")),
                    "broadcast", c.get("broadcast").deepCopy(), "notice", c.get("notice").deepCopy(),
                    "round_order", (int) num(str(c, "round_order")), "groupStatus", group.isEmpty() ? "0" : "1",
                    "group_id", group, "member_id", str(p, "member_id"), "class_name", str(c, "class_name")));
        });
        on("sand/sandBroadcast.php", (r, me) -> {
            JsonObject c = sandClass(r.param("class_id"));
            return c == null ? StubServer.fail("-1", "该班级暂无沙盘") : StubServer.ok(obj("broadcast", c.get("broadcast").deepCopy()));
        });
        on("sand/sandNotice.php", (r, me) -> {
            JsonObject c = sandClass(r.param("class_id"));
            return c == null ? StubServer.fail("-1", "该班级暂无沙盘") : StubServer.ok(obj("notice", c.get("notice").deepCopy()));
        });
        on("sand/classList.php", (r, me) -> {
            JsonArray out = new JsonArray();
            if ("3".equals(r.param("class_type"))) { // the College tab's class switch: the classes of "classes" the member joined
                for (com.google.gson.JsonElement c : s.list("classes")) if (first("class_joins", "memid", str(me, "memid"), "class_id", str(c.getAsJsonObject(), "class_id")) != null) out.add(c.deepCopy());
                return StubServer.ok(obj("classList", out));
            }
            for (JsonObject p : where("sand_members", "memid", str(me, "memid"))) {
                JsonObject c = sandClass(str(p, "class_id"));
                if (c != null) out.add(obj("class_id", str(c, "class_id"), "class_name", str(c, "class_name"), "class_type", r.param("type"), "keyword", ""));
            }
            return StubServer.ok(obj("classList", out));
        });
        on("sand/getGroupList.php", (r, me) -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : where("sand_groups", "class_id", r.param("class_id"))) {
                out.add(obj("group_id", str(g, "group_id"), "group_name", str(g, "group_name")));
            }
            return StubServer.ok(obj("groupList", out));
        });
        on("sand/chooseGroup.php", (r, me) -> {
            JsonObject g = first("sand_groups", "group_id", r.param("group_id"));
            JsonObject p = first("sand_members", "member_id", r.param("member_id"));
            if (g == null || p == null || !str(p, "memid").equals(str(me, "memid"))) return StubServer.fail("-1", "分组不存在");
            if (!str(p, "group_id").isEmpty()) return StubServer.fail("-1", "您已加入分组");
            p.addProperty("group_id", str(g, "group_id"));
            return StubServer.ok(null);
        });
        on("sand/sandMyGroupPage.php", (r, me) -> {
            String groupId = r.param("group_id");
            JsonObject g = first("sand_groups", "group_id", groupId);
            JsonObject c = g == null ? null : sandClass(str(g, "class_id"));
            if (c == null) return StubServer.fail("-1", "分组不存在");
            String round = str(c, "round_order");
            String memberId = r.param("member_id");
            JsonObject mine = job(groupId, round, memberId);
            JsonObject before = job(groupId, String.valueOf((int) num(round) - 1), memberId);
            boolean hasBanker = !banker(groupId, round).isEmpty();
            String score = "", rank = "";
            List<JsonObject> ranks = ranking(str(c, "class_id"), String.valueOf((int) num(round) - 1));
            for (int i = 0; i < ranks.size(); i++) {
                if (str(ranks.get(i), "group_id").equals(groupId)) {
                    score = str(ranks.get(i), "total_score");
                    rank = String.valueOf(i + 1);
                }
            }
            JsonArray result = new JsonArray();
            for (JsonElement e : finishedRounds(str(c, "class_id"))) result.add(e);
            return StubServer.ok(obj("round_order", round, "job_status", hasBanker ? "1" : "0", "input_status", inputStatus(groupId, round),
                    "begin_time", str(c, "begin_time"), "end_time", str(c, "end_time"), "job_period", str(c, "job_period"),
                    "member_job", str(mine, "member_job"), "total_score", score, "group_rank", rank, "group_name", str(g, "group_name"),
                    "banker_status", hasBanker ? "0" : "1", "job_count_down", str(c, "job_count_down"), "input_count_down", str(c, "input_count_down"),
                    "job_round_order", round, "before_member_job", str(before, "member_job"), "result", result));
        });
        // 我要当行长: the first member of the group to ask becomes the round's branch president.
        on("sand/selectSandPosition.php", (r, me) -> {
            JsonObject p = first("sand_members", "member_id", r.param("member_id"));
            if (p == null || str(p, "group_id").isEmpty()) return StubServer.fail("-1", "请先加入分组");
            String group = str(p, "group_id"), round = r.param("round_order");
            if (!banker(group, round).isEmpty()) return StubServer.fail("-3", "本轮行长已产生");
            setJob(group, round, str(p, "member_id"), r.param("member_job"));
            return StubServer.ok(null);
        });
        // The group's members, the round's branch president first (the app hands back the first row's post as the president's).
        on("sand/querySandMember.php", (r, me) -> {
            JsonArray out = new JsonArray();
            List<JsonObject> members = where("sand_members", "group_id", r.param("group_id"));
            String president = banker(r.param("group_id"), r.param("round_order"));
            members.sort(java.util.Comparator.comparing((JsonObject p) -> !str(p, "member_id").equals(president)));
            for (JsonObject p : members) {
                JsonObject j = job(r.param("group_id"), r.param("round_order"), str(p, "member_id"));
                out.add(obj("member_id", str(p, "member_id"), "member_name", str(p, "member_name"), "member_job", str(j, "member_job")));
            }
            return StubServer.ok(obj("list", out));
        });
        // The branch president hands out the posts, their own among them; input of the forms opens once they are set.
        on("sand/updateSandMember.php", (r, me) -> {
            String group = r.param("group_id"), round = r.param("round_order");
            JsonObject p = sandPlayer(groupClass(group), me);
            if (p == null || !str(p, "member_id").equals(banker(group, round))) return StubServer.fail("-3", "只有行长可以分配岗位");
            String[] ids = r.param("member_ids").split(","), jobs = r.param("member_jobs").split(",");
            if (ids.length != jobs.length) return StubServer.fail("-1", "岗位与人员不一致");
            for (int i = 0; i < ids.length; i++) {
                setJob(group, round, ids[i].trim(), jobs[i].trim());
            }
            if (first("sand_inputs", "group_id", group, "round_order", round) == null) {
                s.list("sand_inputs").add(obj("group_id", group, "round_order", round));
            }
            return StubServer.ok(obj("job_status", "1", "input_status", inputStatus(group, round)));
        });
        on("sand/queryMarketMember.php", (r, me) -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : where("sand_members", "group_id", r.param("group_id"))) {
                String j = str(job(r.param("group_id"), r.param("round_order"), str(p, "member_id")), "member_job");
                if (j.equals("04") || j.equals("05") || j.equals("06")) {
                    out.add(obj("member_id", str(p, "member_id"), "member_name", str(p, "member_name")));
                }
            }
            if (out.size() == 0) return StubServer.fail("-1", "本轮尚无营销岗位人员");
            return StubServer.ok(obj("list", out));
        });
        on("sand/queryMarketValue.php", (r, me) -> {
            JsonObject c = sandClass(groupClass(r.param("group_id")));
            return StubServer.ok(obj("market_value", str(c == null ? null : c.getAsJsonObject("market_value"), r.param("round_order"))));
        });
        for (String[] f : SAND_FORMS) {
            on("sand/" + f[0] + ".php", (r, me) -> saveForm(r, me, f[2]));
            on("sand/" + f[1] + ".php", (r, me) -> {
                JsonObject form = first("sand_forms", "group_id", r.param("group_id"), "round_order", r.param("round_order"), "table", f[2]);
                JsonObject out = obj("answers", str(form, "answers"), "is_commit", form == null ? "0" : str(form, "is_commit"));
                if (f[2].equals("human_salary")) {
                    out.addProperty("group_total_perform", str(resultOf(r.param("group_id"), String.valueOf((int) num(r.param("round_order")) - 1), "group_total_perform"), "answers"));
                }
                if (f[2].equals("cop_loan_plan")) {
                    JsonObject c = sandClass(groupClass(r.param("group_id")));
                    out.addProperty("loan_limit", str(c == null ? null : c.getAsJsonObject("loan_limit"), r.param("round_order")));
                }
                return StubServer.ok(out);
            });
        }
        for (String[] t : SAND_CLASS_TABLES) {
            on("sand/" + t[0] + ".php", (r, me) -> {
                JsonObject c = sandClass(r.param("class_id"));
                if (c == null) return StubServer.fail("-1", "该班级暂无沙盘");
                return StubServer.ok(obj("answers", str(c.getAsJsonObject("tables"), t[1])));
            });
        }
        for (String[] t : SAND_RESULTS) {
            on("sand/" + t[0] + ".php", (r, me) -> StubServer.ok(obj("answers", str(resultOf(r.param("group_id"), r.param("round_order"), t[1]), "answers"))));
        }
        // The round's chart: every group's figure of each metric.
        on("sand/getSandResult.php", (r, me) -> {
            JsonObject out = new JsonObject();
            for (String m : SAND_METRICS) {
                JsonArray a = new JsonArray();
                for (JsonObject sc : where("sand_scores", "class_id", r.param("class_id"), "round_order", r.param("round_order"))) {
                    JsonObject g = first("sand_groups", "group_id", str(sc, "group_id"));
                    a.add(obj("group_name", str(g, "group_name"), "type_result", (int) num(str(sc, m))));
                }
                out.add(m, a);
            }
            return StubServer.ok(out);
        });
    }

    private JsonObject resultOf(String group, String round, String table) {
        return first("sand_results", "group_id", group, "round_order", round, "table", table);
    }

    /**
     * Saves (is_commit 0) or hands in (1) one decision form. A handed-in form can't change; a form
     * another member saved is overwritten only when is_conver is 1.
     */
    private JsonElement saveForm(Request r, JsonObject me, String table) {
        String group = r.param("group_id"), round = r.param("round_order");
        JsonObject p = sandPlayer(groupClass(group), me);
        if (p == null || !str(p, "group_id").equals(group)) return StubServer.fail("-1", "您不是该组成员");
        JsonObject c = sandClass(groupClass(group));
        if (!"1".equals(inputStatus(group, round)) || !round.equals(str(c, "round_order"))) return StubServer.fail("-3", "当前不在决策时间内");
        JsonObject form = first("sand_forms", "group_id", group, "round_order", round, "table", table);
        if (form != null && "1".equals(str(form, "is_commit"))) {
            JsonObject f = StubServer.fail("-2", "该表已提交,不能修改");
            f.addProperty("checkStatus", "10");
            return f;
        }
        if (form != null && !str(form, "member_id").equals(str(p, "member_id")) && !"1".equals(r.param("is_conver"))) {
            JsonObject f = StubServer.fail("-2", "该表已由其他成员填写,是否覆盖?");
            f.addProperty("checkStatus", "01");
            return f;
        }
        if (form == null) {
            form = obj("group_id", group, "round_order", round, "table", table);
            s.list("sand_forms").add(form);
        }
        form.addProperty("answers", r.param("answers"));
        form.addProperty("columns", r.param("columns"));
        form.addProperty("rows", r.param("rows"));
        form.addProperty("is_commit", "1".equals(r.param("is_commit")) ? "1" : "0");
        form.addProperty("member_id", str(p, "member_id"));
        return StubServer.ok(obj("commitStatus", str(form, "is_commit")));
    }

    // ---------------------------------------------------------------- performance groups

    private JsonObject pgroup(String id) {
        return first("perf_groups", "group_id", id);
    }

    private JsonObject pmember(String group, String memid) {
        return first("perf_members", "group_id", group, "memid", memid);
    }

    /** The group the member looks at: the one asked for, else the last one shown, else the first of theirs. */
    private String currentGroup(JsonObject me, String asked) {
        String memid = str(me, "memid");
        if (!asked.isEmpty() && pmember(asked, memid) != null) return asked;
        String last = str(s.object("perf_current"), memid);
        if (!last.isEmpty() && pmember(last, memid) != null) return last;
        JsonObject any = first("perf_members", "memid", memid);
        return any == null ? "" : str(any, "group_id");
    }

    private boolean isAdmin(String group, JsonObject me) {
        return "1".equals(str(pmember(group, str(me, "memid")), "role_type"));
    }

    private static JsonObject notAdmin() {
        return StubServer.fail("-1", "只有管理员可以操作");
    }

    private JsonObject addPerfMember(String group, String memid, String role) {
        JsonObject m = pmember(group, memid);
        if (m == null) {
            m = obj("group_id", group, "memid", memid, "role_type", role, "job_id", "");
            s.list("perf_members").add(m);
        }
        return m;
    }

    private String jobName(String group, String jobId) {
        return str(first("perf_jobs", "group_id", group, "job_id", jobId), "job_name");
    }

    private JsonObject product(JsonObject p) {
        return obj("pro_id", str(p, "pro_id"), "pro_name", str(p, "pro_name"), "short_term", str(p, "short_term"), "unit", str(p, "unit"),
                "unit_score", str(p, "unit_score"), "pro_plan_total", str(p, "pro_plan_total"), "startdate", str(p, "startdate"), "enddate", str(p, "enddate"));
    }

    /** Whether a day (yyyy-MM-dd) lies in the period (type 1 day .. 5 year) that holds the date. */
    private static boolean inPeriod(String day, String date, String type) {
        if (date.isEmpty()) return true;
        if (day.length() < 10 || date.length() < 10) return false;
        switch (type) {
            case "2": {
                java.time.LocalDate d = java.time.LocalDate.parse(day.substring(0, 10)), ref = java.time.LocalDate.parse(date.substring(0, 10));
                java.time.LocalDate monday = ref.minusDays(ref.getDayOfWeek().getValue() - 1);
                return !d.isBefore(monday) && d.isBefore(monday.plusDays(7));
            }
            case "3":
                return day.substring(0, 7).equals(date.substring(0, 7));
            case "4":
                return day.substring(0, 4).equals(date.substring(0, 4))
                        && (Integer.parseInt(day.substring(5, 7)) - 1) / 3 == (Integer.parseInt(date.substring(5, 7)) - 1) / 3;
            case "5":
                return day.substring(0, 4).equals(date.substring(0, 4));
            default:
                return day.substring(0, 10).equals(date.substring(0, 10));
        }
    }

    /** Finished amount and score of a member (or of everyone, memid null) for one product in the period. */
    private double[] performed(String group, String memid, String proId, String date, String type) {
        double finish = 0, score = 0;
        JsonObject p = first("perf_products", "group_id", group, "pro_id", proId);
        for (JsonObject rec : where("perf_records", "group_id", group, "pro_id", proId)) {
            if (memid != null && !str(rec, "memid").equals(memid)) continue;
            if (!inPeriod(str(rec, "perform_time"), date, type)) continue;
            finish += num(str(rec, "perform_finish"));
            score += num(str(rec, "perform_finish")) * num(str(p, "unit_score"));
        }
        return new double[]{finish, score};
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** The group's ranking: products, members by score (best first) and the group's sums. */
    private JsonObject rankingOf(String group, String date, String type) {
        List<JsonObject> products = where("perf_products", "group_id", group);
        JsonArray proList = new JsonArray();
        for (JsonObject p : products) proList.add(product(p));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : where("perf_members", "group_id", group)) {
            if ("2".equals(str(m, "role_type"))) continue;
            JsonObject who = memberById(str(m, "memid"));
            double total = 0;
            JsonArray per = new JsonArray();
            for (JsonObject p : products) {
                double[] f = performed(group, str(m, "memid"), str(p, "pro_id"), date, type);
                total += f[1];
                per.add(obj("pro_id", str(p, "pro_id"), "sum_perform", f[1]));
            }
            rows.add(obj("memid", str(m, "memid"), "memname", str(who, "memname").isEmpty() ? str(who, "memno") : str(who, "memname"), "sum_score", total, "proPerformList", per));
        }
        rows.sort((a, b) -> Double.compare(b.get("sum_score").getAsDouble(), a.get("sum_score").getAsDouble()));
        JsonArray performList = new JsonArray();
        for (JsonObject o : rows) performList.add(o);
        double all = 0;
        JsonArray totals = new JsonArray();
        for (JsonObject p : products) {
            double[] f = performed(group, null, str(p, "pro_id"), date, type);
            all += f[1];
            totals.add(obj("pro_id", str(p, "pro_id"), "total_sum_perform", fmt(f[1])));
        }
        return obj("proList", proList, "performList", performList, "sum", obj("total_score", fmt(all), "totalProPerformList", totals));
    }

    private void groups() {
        on("newPerform/getBankprov.php", (r, me) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("perf_provinces")) {
                JsonObject p = e.getAsJsonObject();
                out.add(obj("areano", str(p, "areano"), "areaname", str(p, "areaname")));
            }
            return StubServer.ok(obj("provList", out));
        });
        on("perform/getBankareaOne.php", (r, me) -> {
            JsonObject p = first("perf_provinces", "areano", r.param("provno"));
            return p == null ? StubServer.fail("-1", "省份不存在") : StubServer.ok(obj("areaList", p.get("cities").deepCopy()));
        });
        on("newPerform/getBankList.php", (r, me) -> StubServer.ok(obj("bankList", s.list("perf_banks").deepCopy())));
        on("newPerform/createGroup.php", (r, me) -> {
            if (dec(r.param("group_name")).trim().isEmpty()) return StubServer.fail("-1", "请输入群组名称");
            JsonObject bank = first("perf_banks", "bankcode", r.param("bankcode"));
            if (bank == null) return StubServer.fail("-1", "请选择银行");
            String id = nextId("perf_group", 100);
            String areano = r.param("areano");
            JsonObject city = null, prov = null;
            for (JsonElement e : s.list("perf_provinces")) {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("cities")) {
                    if (str(c.getAsJsonObject(), "areano").equals(areano)) {
                        city = c.getAsJsonObject();
                        prov = e.getAsJsonObject();
                    }
                }
            }
            s.list("perf_groups").add(obj("group_id", id, "group_name", dec(r.param("group_name")).trim(), "areano", areano,
                    "areaname", str(city, "areaname"), "provno", str(prov, "areano"), "provname", str(prov, "areaname"),
                    "bankcode", str(bank, "bankcode"), "bankname", str(bank, "bankname"), "product_flag", r.param("product_flag"),
                    "privilege_code", "G" + id + (1000 + Math.abs(dec(r.param("group_name")).hashCode()) % 9000)));
            addPerfMember(id, str(me, "memid"), "1");
            // A new group starts with the usual posts (perf_new_group_jobs); its administrator adds more.
            for (JsonElement j : s.list("perf_new_group_jobs")) s.list("perf_jobs").add(obj("group_id", id, "job_id", nextId("perf_job", 100), "job_name", j.getAsString()));
            s.object("perf_current").addProperty(str(me, "memid"), id);
            return StubServer.ok(obj("group_id", id));
        });
        // Join with the group's privilege code (from the invite link).
        on("newPerform/bindGroup.php", (r, me) -> {
            JsonObject g = first("perf_groups", "privilege_code", r.param("privilege_code").trim());
            if (g == null) return StubServer.fail("-1", "特权码无效");
            if (pmember(str(g, "group_id"), str(me, "memid")) != null) return StubServer.fail("-1", "您已在该群组中");
            addPerfMember(str(g, "group_id"), str(me, "memid"), "3");
            s.object("perf_current").addProperty(str(me, "memid"), str(g, "group_id"));
            return StubServer.ok(obj("group_id", str(g, "group_id")));
        });
        on("newPerform/getGroupList.php", (r, me) -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : where("perf_members", "memid", str(me, "memid"))) {
                JsonObject g = pgroup(str(m, "group_id"));
                if (g != null) out.add(obj("group_id", str(g, "group_id"), "group_name", str(g, "group_name"), "role_type", str(m, "role_type")));
            }
            return StubServer.ok(obj("groupList", out));
        });
        on("newGroupProduct/performHomaPage.php", (r, me) -> {
            String group = currentGroup(me, r.param("group_id"));
            if (group.isEmpty()) return StubServer.fail("-2", "您还没有群组");
            s.object("perf_current").addProperty(str(me, "memid"), group);
            JsonObject g = pgroup(group), m = pmember(group, str(me, "memid"));
            List<JsonObject> notices = where("perf_notices", "group_id", group);
            JsonObject n = notices.isEmpty() ? null : notices.get(notices.size() - 1);
            JsonObject out = rankingOf(group, today(), "1");
            for (Map.Entry<String, JsonElement> e : obj("group_id", group, "group_name", str(g, "group_name"), "notice_content", str(n, "notice_content"),
                    "notice_date", str(n, "notice_date"), "notice_id", str(n, "notice_id"), "role_type", str(m, "role_type"),
                    "job_id", str(m, "job_id"), "bankcode", str(g, "bankcode")).entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
            return StubServer.ok(out);
        });
        on("newGroupProduct/getPerformRanking.php", (r, me) -> {
            String group = currentGroup(me, r.param("group_id"));
            if (group.isEmpty()) return StubServer.fail("-1", "群组不存在");
            return StubServer.ok(rankingOf(group, r.param("date"), r.param("type").isEmpty() ? "1" : r.param("type")));
        });
        // Each product's finished amounts over day, week, month, quarter, year and in total.
        on("newGroupProduct/getTotalProPerformList.php", (r, me) -> {
            String group = currentGroup(me, r.param("group_id"));
            if (group.isEmpty()) return StubServer.fail("-1", "群组不存在");
            JsonArray out = new JsonArray();
            double groupScore = 0;
            String d = today();
            for (JsonObject p : where("perf_products", "group_id", group)) {
                double[] all = performed(group, null, str(p, "pro_id"), "", "1");
                groupScore += all[1];
                JsonObject o = product(p);
                o.addProperty("total_finish", fmt(all[0]));
                o.addProperty("total_score", fmt(all[1]));
                String[][] periods = {{"today_finish", "1"}, {"week_finish", "2"}, {"month_finish", "3"}, {"quarter_finish", "4"}, {"year_finish", "5"}};
                for (String[] pe : periods) o.addProperty(pe[0], fmt(performed(group, null, str(p, "pro_id"), d, pe[1])[0]));
                out.add(o);
            }
            return StubServer.ok(obj("totalProPerformList", page(out, r, "page", "limit"), "group_score", (long) groupScore));
        });
        on("newGroupManagement/getGroupListByArea.php", (r, me) -> {
            Map<String, JsonObject> areas = new LinkedHashMap<>();
            for (JsonObject m : where("perf_members", "memid", str(me, "memid"))) {
                JsonObject g = pgroup(str(m, "group_id"));
                if (g == null) continue;
                JsonObject a = areas.computeIfAbsent(str(g, "areano"), k -> obj("areano", k, "areaname", str(g, "areaname"), "groupList", new JsonArray()));
                a.getAsJsonArray("groupList").add(obj("group_id", str(g, "group_id"), "group_name", str(g, "group_name")));
            }
            JsonArray out = new JsonArray();
            for (JsonObject a : areas.values()) out.add(a);
            return StubServer.ok(obj("areaList", out));
        });
        // Several groups ranked at once by yesterday's and this year's total score.
        on("newGroupManagement/oneKeyRank.php", (r, me) -> {
            String yesterday = java.time.LocalDate.now().minusDays(1).toString();
            List<JsonObject> rows = new ArrayList<>();
            for (String id : r.param("group_ids").split(",")) {
                JsonObject g = pgroup(id.trim());
                if (g == null) continue;
                rows.add(obj("group_id", str(g, "group_id"), "group_name", str(g, "group_name"),
                        "yesterday_score", str(rankingOf(str(g, "group_id"), yesterday, "1").getAsJsonObject("sum"), "total_score"),
                        "year_score", str(rankingOf(str(g, "group_id"), today(), "5").getAsJsonObject("sum"), "total_score")));
            }
            for (String k : new String[]{"yesterday", "year"}) {
                List<JsonObject> sorted = new ArrayList<>(rows);
                sorted.sort((a, b) -> Double.compare(num(str(b, k + "_score")), num(str(a, k + "_score"))));
                for (int i = 0; i < sorted.size(); i++) sorted.get(i).addProperty(k + "_rank", String.valueOf(i + 1));
            }
            JsonArray out = new JsonArray();
            for (JsonObject o : rows) out.add(o);
            return StubServer.ok(obj("rankList", out));
        });
        on("newGroupManagement/getAllJobList.php", (r, me) -> StubServer.ok(obj("jobList", arr(where("perf_jobs", "group_id", r.param("group_id"))))));
        on("newGroupManagement/addJob.php", (r, me) -> {
            String group = r.param("group_id"), name = dec(r.param("job_name")).trim();
            if (!isAdmin(group, me)) return notAdmin();
            if (name.isEmpty()) return StubServer.fail("-1", "请输入岗位名称");
            if (first("perf_jobs", "group_id", group, "job_name", name) != null) return StubServer.fail("-1", "岗位已存在");
            s.list("perf_jobs").add(obj("group_id", group, "job_id", nextId("perf_job", 100), "job_name", name));
            return StubServer.ok(null);
        });
        on("newGroupManagement/deleteJob.php", (r, me) -> {
            String group = r.param("group_id");
            if (!isAdmin(group, me)) return notAdmin();
            for (String id : r.param("job_ids").split(",")) {
                JsonObject j = first("perf_jobs", "group_id", group, "job_id", id.trim());
                if (j != null) s.list("perf_jobs").remove(j);
                for (JsonObject m : where("perf_members", "group_id", group, "job_id", id.trim())) m.addProperty("job_id", "");
            }
            return StubServer.ok(null);
        });
        on("newGroupManagement/setMemberJob.php", (r, me) -> {
            String group = r.param("group_id");
            String memid = r.param("memid").isEmpty() ? str(me, "memid") : r.param("memid");
            JsonObject m = pmember(group, memid);
            if (m == null) return StubServer.fail("-1", "成员不存在");
            if (!memid.equals(str(me, "memid")) && !isAdmin(group, me)) return notAdmin();
            if (first("perf_jobs", "group_id", group, "job_id", r.param("job_id")) == null) return StubServer.fail("-1", "岗位不存在");
            m.addProperty("job_id", r.param("job_id"));
            return StubServer.ok(null);
        });
        H members = (r, me) -> {
            String group = r.param("group_id");
            JsonArray out = new JsonArray();
            for (JsonObject m : where("perf_members", "group_id", group)) {
                JsonObject who = memberById(str(m, "memid"));
                out.add(obj("memid", str(m, "memid"), "memno", str(who, "memno"), "memname", str(who, "memname"), "mem_group_name",
                        str(who, "memname").isEmpty() ? str(who, "memno") : str(who, "memname"), "memimg", str(who, "photo_path"),
                        "role_type", str(m, "role_type"), "group_id", group, "job_id", str(m, "job_id"), "job_name", jobName(group, str(m, "job_id")),
                        "job_type", str(m, "role_type")));
            }
            return StubServer.ok(obj("membersList", page(out, r, "page", "limit")));
        };
        on("newGroupManagement/getAllMembers.php", members);
        on("groupManagement/getAllMembers.php", members);
        on("newGroupManagement/getGroupInfo.php", (r, me) -> {
            String group = r.param("group_id");
            JsonObject g = pgroup(group), mine = pmember(group, str(me, "memid"));
            if (g == null || mine == null) return StubServer.fail("-1", "群组不存在");
            JsonArray out = new JsonArray();
            for (JsonObject m : where("perf_members", "group_id", group)) {
                JsonObject who = memberById(str(m, "memid"));
                out.add(obj("group_id", group, "job_id", str(m, "job_id"), "job_name", jobName(group, str(m, "job_id")), "memid", str(m, "memid"),
                        "memimg", str(who, "photo_path"), "memname", str(who, "memname"), "memno", str(who, "memno"), "role_type", str(m, "role_type")));
            }
            return StubServer.ok(obj("membersList", out, "group_name", str(g, "group_name"), "privilege_code", str(g, "privilege_code"), "role_type", str(mine, "role_type")));
        });
        // Members added by phone number; a number not yet registered gets an invited member.
        on("newGroupManagement/addGroupMember.php", (r, me) -> {
            String group = r.param("group_id");
            if (pgroup(group) == null) return StubServer.fail("-1", "群组不存在");
            if (pmember(group, str(me, "memid")) == null) return StubServer.fail("-1", "您不在该群组中");
            JsonArray list = JsonParser.parseString(r.param("member_info")).getAsJsonArray();
            for (JsonElement e : list) {
                String phone = str(e.getAsJsonObject(), "memno").replace(" ", "").replace("-", "");
                if (phone.isEmpty()) continue;
                JsonObject who = first("members", "memno", phone);
                if (who == null) {
                    who = obj("memid", nextId("member", 5000), "memno", phone, "memname", "", "password", "", "token", "", "class_id", "");
                    s.list("members").add(who);
                }
                addPerfMember(group, str(who, "memid"), "3");
            }
            return StubServer.ok(null);
        });
        on("newGroupManagement/delMember.php", (r, me) -> {
            String group = r.param("group_id");
            if (!isAdmin(group, me)) return notAdmin();
            JsonObject m = pmember(group, r.param("memid"));
            if (m == null) return StubServer.fail("-1", "成员不存在");
            if ("1".equals(str(m, "role_type"))) return StubServer.fail("-1", "不能删除管理员");
            s.list("perf_members").remove(m);
            return StubServer.ok(null);
        });
        // type 1 makes the member an observer (role 2), anything else a staff member again (role 3).
        on("newGroupManagement/setObserver.php", (r, me) -> {
            String group = r.param("group_id");
            if (!isAdmin(group, me)) return notAdmin();
            JsonObject m = pmember(group, r.param("memid"));
            if (m == null || "1".equals(str(m, "role_type"))) return StubServer.fail("-1", "成员不存在");
            m.addProperty("role_type", "1".equals(r.param("type")) ? "2" : "3");
            return StubServer.ok(null);
        });
        on("newGroupManagement/changeRole.php", (r, me) -> {
            String group = r.param("group_id");
            if (!isAdmin(group, me)) return notAdmin();
            JsonObject m = pmember(group, r.param("memid"));
            if (m == null || m == pmember(group, str(me, "memid"))) return StubServer.fail("-1", "请选择其他成员");
            m.addProperty("role_type", "1");
            pmember(group, str(me, "memid")).addProperty("role_type", "3");
            return StubServer.ok(null);
        });
        on("newGroupManagement/delGroup.php", (r, me) -> {
            String group = r.param("group_id");
            if (!isAdmin(group, me)) return notAdmin();
            s.list("perf_groups").remove(pgroup(group));
            for (String list : new String[]{"perf_members", "perf_jobs", "perf_products", "perf_notices", "perf_records"}) {
                for (JsonObject o : where(list, "group_id", group)) s.list(list).remove(o);
            }
            return StubServer.ok(null);
        });
        on("newGroupManagement/quitGroup.php", (r, me) -> {
            JsonObject m = pmember(r.param("group_id"), str(me, "memid"));
            if (m == null) return StubServer.fail("-1", "您不在该群组中");
            if ("1".equals(str(m, "role_type"))) return StubServer.fail("-1", "管理员请先转让管理员再退出");
            s.list("perf_members").remove(m);
            return StubServer.ok(null);
        });
        on("newGroupManagement/getBsaicInfo.php", (r, me) -> {
            JsonObject g = pgroup(r.param("group_id"));
            if (g == null) return StubServer.fail("-1", "群组不存在");
            return StubServer.ok(obj("group_name", str(g, "group_name"), "provname", str(g, "provname"), "areaname", str(g, "areaname"),
                    "bankname", str(g, "bankname"), "provno", str(g, "provno"), "areano", str(g, "areano"), "bankcode", str(g, "bankcode"),
                    "product_flag", str(g, "product_flag")));
        });
        on("newGroupManagement/setBsaicInfo.php", (r, me) -> {
            String group = r.param("group_id");
            if (!isAdmin(group, me)) return notAdmin();
            JsonObject g = pgroup(group);
            if (!dec(r.param("group_name")).trim().isEmpty()) g.addProperty("group_name", dec(r.param("group_name")).trim());
            JsonObject bank = first("perf_banks", "bankcode", r.param("bankcode"));
            if (bank != null) {
                g.addProperty("bankcode", str(bank, "bankcode"));
                g.addProperty("bankname", str(bank, "bankname"));
            }
            for (JsonElement e : s.list("perf_provinces")) {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("cities")) {
                    if (str(c.getAsJsonObject(), "areano").equals(r.param("areano"))) {
                        g.addProperty("areano", r.param("areano"));
                        g.addProperty("areaname", str(c.getAsJsonObject(), "areaname"));
                        g.addProperty("provno", str(e.getAsJsonObject(), "areano"));
                        g.addProperty("provname", str(e.getAsJsonObject(), "areaname"));
                    }
                }
            }
            return StubServer.ok(null);
        });
        on("newGroupProduct/getAllProList.php", (r, me) -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : where("perf_products", "group_id", r.param("group_id"))) out.add(product(p));
            return StubServer.ok(obj("productList", out));
        });
        on("newGroupProduct/addProduct.php", (r, me) -> {
            String group = r.param("group_id");
            if (!isAdmin(group, me)) return notAdmin();
            if (dec(r.param("pro_name")).trim().isEmpty()) return StubServer.fail("-1", "请输入产品名称");
            s.list("perf_products").add(obj("group_id", group, "pro_id", nextId("perf_product", 100), "pro_name", dec(r.param("pro_name")).trim(),
                    "pro_plan_total", dec(r.param("pro_plan_total")), "short_term", r.param("short_term"), "unit", dec(r.param("unit")),
                    "unit_score", dec(r.param("unit_score")), "startdate", r.param("startDate"), "enddate", r.param("endDate")));
            return StubServer.ok(null);
        });
        on("newGroupProduct/updateProduct.php", (r, me) -> {
            JsonObject p = first("perf_products", "pro_id", r.param("pro_id"));
            if (p == null) return StubServer.fail("-1", "产品不存在");
            if (!isAdmin(str(p, "group_id"), me)) return notAdmin();
            String[][] f = {{"pro_name", "pro_name"}, {"pro_plan_total", "pro_plan_total"}, {"short_term", "short_term"}, {"unit", "unit"},
                    {"unit_score", "unit_score"}, {"startDate", "startdate"}, {"endDate", "enddate"}};
            for (String[] k : f) p.addProperty(k[1], dec(r.param(k[0])));
            return StubServer.ok(null);
        });
        on("newGroupProduct/deleteProduct.php", (r, me) -> {
            JsonObject p = first("perf_products", "pro_id", r.param("pro_id"));
            if (p == null) return StubServer.fail("-1", "产品不存在");
            if (!isAdmin(str(p, "group_id"), me)) return notAdmin();
            s.list("perf_products").remove(p);
            return StubServer.ok(null);
        });
        on("newGroupProduct/getProLibraryList.php", (r, me) -> {
            JsonObject g = pgroup(r.param("group_id"));
            String bank = r.param("bankcode").isEmpty() ? str(g, "bankcode") : r.param("bankcode");
            return StubServer.ok(obj("proLibraryList", arr(where("perf_library", "bankcode", bank))));
        });
        on("newGroupManagement/addProFromLibrary.php", (r, me) -> {
            String group = r.param("group_id");
            if (!isAdmin(group, me)) return notAdmin();
            for (String id : r.param("ids").split(",")) {
                JsonObject l = first("perf_library", "id", id.trim());
                if (l == null || first("perf_products", "group_id", group, "pro_name", str(l, "pro_name")) != null) continue;
                s.list("perf_products").add(obj("group_id", group, "pro_id", nextId("perf_product", 100), "pro_name", str(l, "pro_name"),
                        "pro_plan_total", "0", "short_term", "0", "unit", str(l, "unit"), "unit_score", str(l, "unit_score"), "startdate", "", "enddate", ""));
            }
            return StubServer.ok(null);
        });
        on("newGroupNotice/addNotice.php", (r, me) -> {
            String group = r.param("group_id");
            if (!isAdmin(group, me)) return notAdmin();
            if (dec(r.param("notice_content")).trim().isEmpty()) return StubServer.fail("-1", "请输入公告内容");
            s.list("perf_notices").add(obj("group_id", group, "notice_id", nextId("perf_notice", 1), "notice_content", dec(r.param("notice_content")), "notice_date", now()));
            return StubServer.ok(null);
        });
        on("newGroupNotice/getNoticeDetail.php", (r, me) -> {
            JsonObject n = first("perf_notices", "group_id", r.param("group_id"), "notice_id", r.param("notice_id"));
            if (n == null) return StubServer.fail("-1", "公告不存在");
            return StubServer.ok(obj("notice_date", str(n, "notice_date"), "notice_content", str(n, "notice_content")));
        });
        // The days I submitted performance on.
        on("newGroupMem/getPerformRecordList.php", (r, me) -> {
            List<String> days = new ArrayList<>();
            for (JsonObject rec : where("perf_records", "group_id", r.param("group_id"), "memid", str(me, "memid"))) {
                if (!days.contains(str(rec, "perform_time"))) days.add(str(rec, "perform_time"));
            }
            JsonArray out = new JsonArray();
            for (String d : days) out.add(obj("perform_time", d));
            return StubServer.ok(obj("dayRecordList", out));
        });
        on("newGroupMem/getMyProList.php", (r, me) -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : where("perf_products", "group_id", r.param("group_id"))) {
                JsonObject rec = first("perf_records", "group_id", r.param("group_id"), "memid", str(me, "memid"), "pro_id", str(p, "pro_id"), "perform_time", r.param("date"));
                out.add(obj("pro_id", str(p, "pro_id"), "pro_name", str(p, "pro_name"), "unit", str(p, "unit"), "unit_score", str(p, "unit_score"),
                        "finish_id", str(rec, "finish_id"), "perform_finish", rec == null ? "" : str(rec, "perform_finish"),
                        "day_pro_score", rec == null ? "0" : fmt(num(str(rec, "perform_finish")) * num(str(p, "unit_score"))), "short_term", str(p, "short_term")));
            }
            return StubServer.ok(obj("myProList", out));
        });
        // One day's amounts per product; a day submitted again replaces what was there.
        on("newGroupMem/commitProFinish.php", (r, me) -> {
            JsonArray list = JsonParser.parseString(r.param("memProFinishs")).getAsJsonArray();
            for (JsonElement e : list) {
                JsonObject f = e.getAsJsonObject();
                String group = str(f, "group_id"), pro = str(f, "pro_id"), day = str(f, "perform_time");
                if (pmember(group, str(me, "memid")) == null) return StubServer.fail("-1", "您不在该群组中");
                if (first("perf_products", "group_id", group, "pro_id", pro) == null) continue;
                if (num(str(f, "perform_finish")) < 0) return StubServer.fail("-1", "完成量不能为负数");
                JsonObject rec = first("perf_records", "group_id", group, "memid", str(me, "memid"), "pro_id", pro, "perform_time", day);
                if (rec == null) {
                    rec = obj("group_id", group, "memid", str(me, "memid"), "pro_id", pro, "perform_time", day, "finish_id", nextId("perf_finish", 1));
                    s.list("perf_records").add(rec);
                }
                rec.addProperty("perform_finish", str(f, "perform_finish"));
            }
            return StubServer.ok(null);
        });
    }

    // ---------------------------------------------------------------- class Q&A

    /** Text the app percent-encoded itself (Uri.encode) before sending, decoded once more. */
    private static String dec(String v) {
        if (!v.contains("%")) return v;
        try {
            return java.net.URLDecoder.decode(v.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    private boolean liked(JsonObject me, String target) {
        return first("likes", "memid", str(me, "memid"), "target", target) != null;
    }

    private int likes(String target) {
        return where("likes", "target", target).size();
    }

    /** Likes (operate 1) or unlikes (0) a target once per member. */
    private JsonObject like(JsonObject me, String target, String operate) {
        JsonObject l = first("likes", "memid", str(me, "memid"), "target", target);
        if ("1".equals(operate)) {
            if (l != null) return StubServer.fail("-1", "您已点过赞");
            s.list("likes").add(obj("memid", str(me, "memid"), "target", target));
        } else {
            if (l == null) return StubServer.fail("-1", "您还没有点赞");
            s.list("likes").remove(l);
        }
        return StubServer.ok(null);
    }

    /** A comment as the lists show it, with the reply target's phone and my like. */
    private JsonObject commentView(JsonObject c, JsonObject me) {
        JsonObject who = memberById(str(c, "memid"));
        JsonObject to = first("comments", "comment_id", str(c, "to_comment_id"));
        boolean anon = "1".equals(str(c, "isanonymous"));
        return obj("comment_id", str(c, "comment_id"), "comment", str(c, "comment"), "comment_score", str(c, "comment_score"),
                "createtime", str(c, "createtime"), "modifytime", str(c, "createtime"), "isanonymous", str(c, "isanonymous"),
                "isbest", str(c, "isbest"), "isBest", str(c, "isbest"), "memid", (int) num(str(c, "memid")), "memno", anon ? "匿名" : str(who, "memno"),
                "memimg", anon ? "" : str(who, "photo_path"), "to_memno", to == null ? "" : str(memberById(str(to, "memid")), "memno"),
                "to_comment_id", str(c, "to_comment_id"), "module", str(c, "module"), "module_id", (int) num(str(c, "module_id")),
                "clickgoodcount", likes("c" + str(c, "comment_id")), "isclickgood", liked(me, "c" + str(c, "comment_id")) ? 1 : 0);
    }

    /** A first-level comment as the layered lists show it: with its replies (childComment) and who may delete it (isme). */
    private JsonObject layerView(JsonObject c, JsonObject me) {
        JsonObject v = commentView(c, me);
        JsonArray replies = new JsonArray();
        for (JsonObject rep : where("comments", "main_comment_id", str(c, "comment_id"))) {
            JsonObject rv = commentView(rep, me);
            rv.addProperty("isme", str(rep, "memid").equals(str(me, "memid")) ? "1" : "0");
            replies.add(rv);
        }
        v.add("childComment", replies);
        v.addProperty("childTotal", String.valueOf(replies.size()));
        v.addProperty("to_memid", str(first("comments", "comment_id", str(c, "to_comment_id")), "memid"));
        v.addProperty("isme", str(c, "memid").equals(str(me, "memid")) ? "1" : "0");
        return v;
    }

    private JsonArray commentsOf(String module, String moduleId, JsonObject me) {
        JsonArray out = new JsonArray();
        List<JsonObject> l = where("comments", "module", module, "module_id", moduleId);
        for (int i = l.size() - 1; i >= 0; i--) out.add(commentView(l.get(i), me));
        return out;
    }

    /** Spends gold coins of the member; false when there are not enough. */
    private boolean spend(JsonObject me, double amount) {
        double gold = num(str(me, "gold"));
        if (amount <= 0 || gold < amount) return false;
        me.addProperty("gold", fmt(gold - amount));
        return true;
    }

    private JsonObject discussView(JsonObject d, JsonObject me) {
        JsonObject who = memberById(str(d, "memid"));
        JsonObject tag = first("discuss_tags", "codno", str(d, "tag"));
        return obj("discuss_id", str(d, "discuss_id"), "class_id", str(d, "class_id"), "title", str(d, "title"), "content", str(d, "content"),
                "tag", str(d, "tag"), "tagname", str(tag, "codname"), "ispublic", str(d, "ispublic"), "gold_amt", str(d, "gold_amt"),
                "gold_status", str(d, "gold_status"), "createtime", str(d, "createtime"), "memid", str(d, "memid"), "memno", str(who, "memno"),
                "memimg", str(who, "photo_path"), "pic_path", str(d, "pic_path"), "cover_img", str(d, "pic_path"),
                "commentcount", where("comments", "module", "2", "module_id", str(d, "discuss_id")).size(),
                "goodcount", likes("d" + str(d, "discuss_id")), "isclickgood", liked(me, "d" + str(d, "discuss_id")) ? 1 : 0);
    }

    private void discuss() {
        on("discuss/getTagList.php", (r, me) -> StubServer.ok(obj("tagList", s.list("discuss_tags").deepCopy())));
        on("discuss/newDiscuss.php", (r, me) -> {
            String title = dec(r.param("title")).trim();
            if (title.isEmpty()) return StubServer.fail("-1", "请填写标题");
            JsonArray content;
            try {
                content = JsonParser.parseString(dec(r.param("content"))).getAsJsonArray();
            } catch (RuntimeException e) {
                return StubServer.fail("-1", "请填写简述");
            }
            double gold = num(r.param("gold_amt"));
            if (gold > 0 && !spend(me, gold)) return StubServer.fail("-1", "金币不足");
            String pic = "";
            for (JsonElement e : content) {
                if (e.isJsonObject() && "img".equals(str(e.getAsJsonObject(), "type")) && pic.isEmpty()) pic = str(e.getAsJsonObject(), "src");
            }
            s.list("discusses").add(obj("discuss_id", nextId("discuss", 100), "class_id", r.param("class_id"), "memid", str(me, "memid"),
                    "title", title, "tag", r.param("tag"), "content", content.toString(), "ispublic", r.param("isPublic"),
                    "gold_amt", r.param("gold_amt"), "gold_status", gold > 0 ? "1" : "0", "pic_path", pic, "createtime", now()));
            return StubServer.ok(null);
        });
        // type: new (newest first), hot (most answers first), my (mine); every question of the class (the app asks none privately).
        on("geniifront/getDiscussList.php", (r, me) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : where("discusses", "class_id", r.param("class_id"))) {
                boolean mine = str(d, "memid").equals(str(me, "memid"));
                if ("my".equals(r.param("type")) && !mine) continue;
                l.add(0, discussView(d, me));
            }
            if ("hot".equals(r.param("type"))) l.sort((a, b) -> b.get("commentcount").getAsInt() - a.get("commentcount").getAsInt());
            JsonArray out = new JsonArray();
            for (JsonObject o : l) out.add(o);
            return StubServer.ok(obj("discussList", page(out, r, "page", "limit")));
        });
        on("discuss/getDiscussDetail.php", (r, me) -> {
            JsonObject d = first("discusses", "discuss_id", r.param("discuss_id"));
            if (d == null) return StubServer.fail("-1", "该问题已删除");
            return StubServer.ok(obj("discuss", discussView(d, me), "commentList", commentsOf("2", str(d, "discuss_id"), me)));
        });
        on("discuss/delDiscuss.php", (r, me) -> {
            JsonObject d = first("discusses", "discuss_id", r.param("discuss_id"));
            if (d == null) return StubServer.fail("-1", "该问题已删除");
            if (!str(d, "memid").equals(str(me, "memid"))) return StubServer.fail("-1", "只能删除自己的问题");
            s.list("discusses").remove(d);
            return StubServer.ok(null);
        });
        // Flowers cost one gold coin each and go to the answer's author.
        on("discuss/sendFlower.php", (r, me) -> {
            JsonObject to = memberById(r.param("comment_memid"));
            int n = (int) num(r.param("sumFlower"));
            if (to == null) return StubServer.fail("-1", "用户不存在");
            if (to == me) return StubServer.fail("-1", "不能给自己送花");
            if (!spend(me, n)) return StubServer.fail("-1", "金币不足");
            to.addProperty("flowers", String.valueOf((int) num(str(to, "flowers")) + n));
            return StubServer.ok(obj("returnmsg", "送花成功"));
        });
    }

    // ---------------------------------------------------------------- comments, likes, rewards, reports

    private void comments() {
        // module 1: a course, 2: an answer to a question, 3: a homework score and comment.
        on("wealth/addComment.php", (r, me) -> {
            String module = r.param("module"), id = r.param("module_id"), text = dec(r.param("comment")).trim();
            if (text.isEmpty() && !"3".equals(module)) return StubServer.fail("-1", "请输入评论内容");
            if ("3".equals(module)) {
                JsonObject w = first("works", "work_id", id);
                if (w == null) return StubServer.fail("-1", "作业不存在");
                if (str(w, "memid").equals(str(me, "memid"))) return StubServer.fail("-1", "不能给自己的作业打分");
                if (first("comments", "module", "3", "module_id", id, "memid", str(me, "memid")) != null) return StubServer.fail("-1", "您已打过分");
            }
            if ("2".equals(module) && first("discusses", "discuss_id", id) == null) return StubServer.fail("-1", "该问题已删除");
            JsonObject c = obj("comment_id", nextId("comment", 1000), "module", module, "module_id", id, "memid", str(me, "memid"),
                    "comment", text, "comment_score", r.param("comment_score"), "isanonymous", r.param("isAnonymous"),
                    "to_comment_id", r.param("to_comment_id"), "class_id", r.param("class_id"), "createtime", now(), "isbest", "0");
            s.list("comments").add(c);
            return StubServer.ok(obj("commentDetail", commentView(c, me)));
        });
        // A reply (main_comment_id given) answers the comment it belongs to with all its replies: the app puts it in that row's place.
        on("wealth/addCommentLayer.php", (r, me) -> {
            String text = dec(r.param("comment")).trim();
            if (text.isEmpty()) return StubServer.fail("-1", "请输入评论内容");
            JsonObject c = obj("comment_id", nextId("comment", 1000), "module", r.param("module"), "module_id", r.param("module_id"),
                    "memid", str(me, "memid"), "comment", text, "comment_score", r.param("comment_score"), "isanonymous", r.param("isAnonymous"),
                    "to_comment_id", r.param("to_comment_id"), "main_comment_id", r.param("main_comment_id"), "class_id", r.param("class_id"),
                    "createtime", now(), "isbest", "0");
            s.list("comments").add(c);
            JsonObject main = first("comments", "comment_id", r.param("main_comment_id"));
            return StubServer.ok(obj("comment", layerView(main == null ? c : main, me)));
        });
        on("wealth/getCommentDetail.php", (r, me) -> {
            JsonObject c = first("comments", "comment_id", r.param("comment_id"));
            return c == null ? StubServer.fail("-1", "评论不存在") : StubServer.ok(obj("comment", layerView(c, me)));
        });
        // The course's first-level comments with their replies; order_type 1 most liked, 2 oldest, else newest first.
        on("wealth/getCourseCommentlayer.php", (r, me) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : where("comments", "module", r.param("module"), "module_id", r.param("module_id"), "to_comment_id", "")) l.add(0, layerView(c, me));
            if ("2".equals(r.param("order_type"))) java.util.Collections.reverse(l);
            if ("1".equals(r.param("order_type"))) l.sort((a, b) -> b.get("clickgoodcount").getAsInt() - a.get("clickgoodcount").getAsInt());
            JsonArray out = new JsonArray();
            for (JsonObject o : l) out.add(o);
            return StubServer.ok(obj("commentList", page(out, r, "page", "limit")));
        });
        on("wealth/getFirstComment.php", (r, me) -> {
            JsonArray all = new JsonArray();
            String module = r.param("module").isEmpty() ? "1" : r.param("module");
            for (JsonElement e : commentsOf(module, r.param("module_id"), me)) {
                if (str(e.getAsJsonObject(), "to_comment_id").isEmpty()) all.add(e);
            }
            return StubServer.ok(obj("commentList", page(all, r, "page", "limit")));
        });
        on("wealth/deleteComment.php", (r, me) -> {
            JsonObject c = first("comments", "comment_id", r.param("comment_id"));
            if (c == null) return StubServer.fail("-1", "评论不存在");
            if (!str(c, "memid").equals(str(me, "memid"))) return StubServer.fail("-1", "只能删除自己的评论");
            s.list("comments").remove(c);
            return StubServer.ok(null);
        });
        on("wealth/clickGood.php", (r, me) -> {
            if (!r.param("comment_id").isEmpty()) return like(me, "c" + r.param("comment_id"), r.param("operate"));
            if (!r.param("discuss_id").isEmpty()) return like(me, "d" + r.param("discuss_id"), r.param("operate"));
            if (!r.param("course_id").isEmpty()) return like(me, "course" + r.param("course_id"), r.param("operate"));
            return StubServer.fail("-1", "参数错误");
        });
        on("wealth/courseSendFlower.php", (r, me) -> {
            int n = (int) num(r.param("sumFlower"));
            if (!spend(me, n)) return StubServer.fail("-1", "金币不足");
            s.list("rewards").add(obj("memid", str(me, "memid"), "course_id", r.param("course_id"), "teacher_id", r.param("teacher_id"), "flowers", n));
            return StubServer.ok(null);
        });
        on("series/courseReward.php", (r, me) -> {
            int n = (int) num(r.param("sumFlower"));
            if (!spend(me, n)) return StubServer.fail("-1", "金币不足");
            s.list("rewards").add(obj("memid", str(me, "memid"), "series_id", r.param("series_id"), "flowers", n));
            return StubServer.ok(null);
        });
        on("report/addReport.php", (r, me) -> {
            if (r.param("content_id").isEmpty()) return StubServer.fail("-1", "举报内容不存在");
            if (first("reports", "memid", str(me, "memid"), "content_id", r.param("content_id"), "report_type", r.param("report_type")) != null) {
                return StubServer.fail("-1", "您已举报过");
            }
            s.list("reports").add(obj("memid", str(me, "memid"), "content_id", r.param("content_id"), "report_type", r.param("report_type"),
                    "report_reason", r.param("report_reason"), "remark", dec(r.param("remark")), "createtime", now()));
            return StubServer.ok(null);
        });
        // A paid live lesson bought with gold coins, at the live's own price.
        on("vod/buyLive.php", (r, me) -> {
            JsonObject live = first("lives", "live_id", r.param("live_id"));
            if (live == null) return StubServer.fail("-1", "直播不存在");
            if (first("live_purchases", "memid", str(me, "memid"), "live_id", r.param("live_id")) != null) return StubServer.fail("-1", "您已购买该直播");
            if (!spend(me, num(str(live, "live_cost")))) return StubServer.fail("-2", "金币不足");
            s.list("live_purchases").add(obj("memid", str(me, "memid"), "live_id", r.param("live_id"), "anchor_id", r.param("anchor_id"), "createtime", now()));
            return StubServer.ok(null);
        });
    }

    // ---------------------------------------------------------------- homework and class materials

    /** File type of a stored path by its extension: 7 image, 5 audio, 6 video, 1 pdf, 2 word, 3 excel, 4 ppt. */
    private static String fileType(String path) {
        String p = path.toLowerCase();
        String ext = p.contains(".") ? p.substring(p.lastIndexOf('.') + 1) : "";
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": return "7";
            case "mp3": case "wav": case "amr": case "m4a": case "aac": return "5";
            case "mp4": case "avi": case "mov": case "3gp": case "rmvb": return "6";
            case "pdf": return "1";
            case "doc": case "docx": return "2";
            case "xls": case "xlsx": return "3";
            case "ppt": case "pptx": return "4";
            default: return "0";
        }
    }

    private static String fileTypes(String paths) {
        StringBuilder b = new StringBuilder();
        for (String p : paths.split(",")) {
            if (p.isEmpty()) continue;
            if (b.length() > 0) b.append(',');
            b.append(fileType(p));
        }
        return b.toString();
    }

    private JsonObject workView(JsonObject w, JsonObject me) {
        JsonObject who = memberById(str(w, "memid"));
        List<JsonObject> scores = where("comments", "module", "3", "module_id", str(w, "work_id"));
        double sum = 0;
        for (JsonObject c : scores) sum += num(str(c, "comment_score"));
        JsonObject mine = first("comments", "module", "3", "module_id", str(w, "work_id"), "memid", str(me, "memid"));
        String paths = str(w, "file_path");
        return obj("work_id", str(w, "work_id"), "work_title", str(w, "work_title"), "work_content", str(w, "work_content"), "file_path", paths,
                "file_type", fileType(paths.split(",")[0]), "single_file_type", fileTypes(paths), "file_type_name", paths.split(",")[0],
                "createtime", str(w, "createtime"), "teacher_mem_ids", str(w, "teacher_mem_ids"), "memid", str(w, "memid"),
                "class_id", str(w, "class_id"), "teacher_weight", "0", "memno", str(who, "memno"), "memimg", str(who, "photo_path"),
                "score", scores.isEmpty() ? "0" : fmt(Math.round(sum * 10 / scores.size()) / 10.0), "scorememnum", scores.size(),
                "count", String.valueOf(scores.size()), "myscore", mine == null ? 0 : (int) num(str(mine, "comment_score")),
                "mycomment", str(mine, "comment"));
    }

    private void homework() {
        on("work/getWorkTeacher.php", (r, me) -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : where("class_teachers", "class_id", r.param("class_id"))) {
                out.add(obj("memid", str(t, "memid"), "teacher_name", str(t, "teacher_name")));
            }
            return StubServer.ok(obj("teacherlist", out));
        });
        on("work/newWork.php", (r, me) -> {
            String title = dec(r.param("work_title")).trim();
            if (title.isEmpty()) return StubServer.fail("-1", "请输入作业标题");
            if (r.param("file_path").isEmpty()) return StubServer.fail("-1", "请上传作业文件");
            s.list("works").add(obj("work_id", nextId("work", 100), "class_id", r.param("class_id"), "memid", str(me, "memid"), "work_title", title,
                    "work_content", dec(r.param("work_content")), "file_path", r.param("file_path"), "teacher_mem_ids", r.param("teacher_mem_ids"), "createtime", now()));
            return StubServer.ok(null);
        });
        // type new: the class's homework, newest first; my: mine. Filtered by teacher and keyword.
        on("work/getWorkList.php", (r, me) -> {
            JsonArray out = new JsonArray();
            List<JsonObject> l = where("works", "class_id", r.param("class_id"));
            for (int i = l.size() - 1; i >= 0; i--) {
                JsonObject w = l.get(i);
                if ("my".equals(r.param("type")) && !str(w, "memid").equals(str(me, "memid"))) continue;
                if (!r.param("teacher_mem_ids").isEmpty() && !("," + str(w, "teacher_mem_ids") + ",").contains("," + r.param("teacher_mem_ids") + ",")) continue;
                if (!dec(r.param("keyword")).isEmpty() && !str(w, "work_title").contains(dec(r.param("keyword")))) continue;
                out.add(workView(w, me));
            }
            return StubServer.ok(obj("workList", page(out, r, "page", "limit")));
        });
        on("work/getWorkDetail.php", (r, me) -> {
            JsonObject w = first("works", "work_id", r.param("work_id"));
            if (w == null) return StubServer.fail("-1", "作业已删除");
            JsonObject d = workView(w, me);
            d.addProperty("work_id", (int) num(str(w, "work_id")));
            d.addProperty("class_id", (int) num(str(w, "class_id")));
            d.add("commentList", commentsOf("3", str(w, "work_id"), me));
            return StubServer.ok(obj("workDetail", d));
        });
        on("work/delwork.php", (r, me) -> {
            JsonObject w = first("works", "work_id", r.param("work_id"));
            if (w == null) return StubServer.fail("-1", "作业已删除");
            if (!str(w, "memid").equals(str(me, "memid"))) return StubServer.fail("-1", "只能删除自己的作业");
            s.list("works").remove(w);
            return StubServer.ok(null);
        });
        on("WealthDocument/getDocumentList.php", (r, me) -> {
            JsonArray out = new JsonArray();
            List<JsonObject> l = where("documents", "class_id", r.param("class_id"));
            for (int i = l.size() - 1; i >= 0; i--) {
                JsonObject d = l.get(i);
                String type = fileType(str(d, "file_path").split(",")[0]);
                if ("2".equals(r.param("type")) && !str(d, "memid").equals(str(me, "memid"))) continue;
                if (!dec(r.param("keyword")).isEmpty() && !str(d, "document_title").contains(dec(r.param("keyword")))) continue;
                JsonObject who = memberById(str(d, "memid"));
                out.add(obj("document_id", str(d, "document_id"), "document_title", str(d, "document_title"), "document_content", str(d, "document_content"),
                        "createtime", str(d, "createtime"), "memname", str(who, "memname").isEmpty() ? str(who, "memno") : str(who, "memname"),
                        "document_type", type, "document_type_name", str(s.object("file_type_names"), type)));
            }
            return StubServer.ok(obj("documentlist", out));
        });
        on("WealthDocument/getDocumentDetail.php", (r, me) -> {
            JsonObject d = first("documents", "document_id", r.param("document_id"));
            if (d == null) return StubServer.fail("-1", "资料已删除");
            JsonObject who = memberById(str(d, "memid"));
            return StubServer.ok(obj("document_content", str(d, "document_content"), "memno", str(who, "memno"), "thumbnail_path", str(d, "file_path"),
                    "file_path", str(d, "file_path"), "single_file_type", fileTypes(str(d, "file_path"))));
        });
        on("WealthDocument/newWealthDocument.php", (r, me) -> {
            String title = dec(r.param("document_title")).trim();
            if (title.isEmpty()) return StubServer.fail("-1", "请输入资料标题");
            if (r.param("file_path").isEmpty()) return StubServer.fail("-1", "请上传资料文件");
            s.list("documents").add(obj("document_id", nextId("document", 100), "class_id", r.param("class_id"), "memid", str(me, "memid"),
                    "document_title", title, "document_content", dec(r.param("document_content")), "file_path", r.param("file_path"), "createtime", now()));
            return StubServer.ok(null);
        });
        on("WealthDocument/delDocument.php", (r, me) -> {
            JsonObject d = first("documents", "document_id", r.param("document_id"));
            if (d == null) return StubServer.fail("-1", "资料已删除");
            if (!str(d, "memid").equals(str(me, "memid"))) return StubServer.fail("-1", "只能删除自己的资料");
            s.list("documents").remove(d);
            return StubServer.ok(null);
        });
        // The upload signature the COS stand-in checks: it names the member and the hour it was given.
        on("cos/getCosSign.php", (r, me) -> StubServer.ok(obj("sign", java.util.Base64.getEncoder().encodeToString(
                (str(me, "memid") + ":" + (System.currentTimeMillis() / 3600000)).getBytes(java.nio.charset.StandardCharsets.UTF_8)))));
    }

    // ---------------------------------------------------------------- course library

    private static final String[][] LIBRARY_THEMES = {{"guanliList", "06"}, {"yingxiaoList", "05"}, {"suyangList", "03"},
            {"liyiList", "02"}, {"neikongList", "01"}, {"zhuanyeList", "04"}};

    private JsonObject courseView(JsonObject c, JsonObject me) {
        JsonObject o = c.deepCopy();
        boolean bought = "0".equals(str(c, "gold_cost")) || first("course_purchases", "memid", str(me, "memid"), "course_id", str(c, "course_id")) != null;
        o.addProperty("is_payed", bought ? "1" : "0");
        return o;
    }

    private void library() {
        // Without theme: six lists, one per theme; with theme: that theme's page of courses.
        on("geniifront/getCourseList.php", (r, me) -> {
            if (!r.param("theme").isEmpty()) {
                JsonArray out = new JsonArray();
                for (JsonObject c : where("library_courses", "theme", r.param("theme"))) out.add(courseView(c, me));
                return StubServer.ok(obj("courseList", page(out, r, "page", "limit")));
            }
            JsonObject res = new JsonObject();
            for (String[] t : LIBRARY_THEMES) {
                JsonArray out = new JsonArray();
                for (JsonObject c : where("library_courses", "theme", t[1])) out.add(courseView(c, me));
                res.add(t[0], out);
            }
            return StubServer.ok(res);
        });
        on("geniifront/getDocByTheme.php", (r, me) ->
                StubServer.ok(obj("docList", page(arr(where("library_docs", "theme", r.param("theme"))), r, "page", "limit"))));
        on("geniifront/getReadPartyList.php", (r, me) ->
                StubServer.ok(obj("readPartyList", page(arr(where("read_party", "type", r.param("type"))), r, "page", "limit"))));
    }

    // ---------------------------------------------------------------- privilege codes, real name

    private void misc() {
        // A privilege code names what it unlocks: businessType 1 a sandbox class, 3 a class, 6 a place.
        on("privilege/privilegeBind.php", (r, me) -> {
            JsonObject p = first("privilege_codes", "code", r.param("privilege_code").trim().toUpperCase());
            if (p == null) return StubServer.fail("-1", "特权码无效");
            if (first("privilege_binds", "memid", str(me, "memid"), "code", str(p, "code")) != null) return StubServer.fail("-1", "您已绑定过该特权码");
            s.list("privilege_binds").add(obj("memid", str(me, "memid"), "code", str(p, "code"), "device_no", r.param("device_no")));
            if ("3".equals(str(p, "businessType")) || "1".equals(str(p, "businessType"))) {
                me.addProperty("class_id", str(p, "businessId"));
                if ("1".equals(str(p, "businessType")) && sandPlayer(str(p, "businessId"), me) == null) {
                    s.list("sand_members").add(obj("class_id", str(p, "businessId"), "memid", str(me, "memid"), "member_id", nextId("sand_member", 500),
                            "member_name", str(me, "memname").isEmpty() ? str(me, "memno") : str(me, "memname"), "group_id", ""));
                }
            }
            return StubServer.ok(obj("businessType", str(p, "businessType"), "businessId", str(p, "businessId")));
        });
        on("app/setRealname.php", (r, me) -> {
            String name = dec(r.param("realname")).trim();
            if (name.isEmpty()) return StubServer.fail("-1", "请输入真实姓名");
            if (name.length() > 20) return StubServer.fail("-1", "姓名过长");
            me.addProperty("memname", name);
            return StubServer.ok(null);
        });
    }
}

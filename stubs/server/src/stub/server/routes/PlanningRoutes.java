/*
 * Register binds each path on the StubServer to a handler, and every handler reads and changes the
 * server's shared named lists and objects in place, so the clients, policies, reports, shares and
 * study state that one call adds are what later calls find. A client is looked up through
 * FundRoutes.mine under the memid taken from the request, and dictionary codes are turned into
 * names through the fund_dic table. Both plans are worked out again from the saved client figures
 * on every request and are never stored. Only saveReport keeps report content, which is the JSON
 * the app posts. Study state for a member is created on first use, and medals and grades are
 * derived from it on each read.
 */
package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stub.server.Request;
import stub.server.StubServer;

import static stub.server.routes.FundFigures.*;

/**
 * The planning half of FundRoutes (registered by it): the planning clients with their family, assets
 * and debts (fund.*: dicNameList, dealUserInfo, searchUser, getUserInfo), their insurance policies,
 * the investment plan and the insurance plan computed from those figures, saved and shared
 * reports; and the planner growth space of com.pelvelin (home, level, medals, study report, daily
 * audio, fund research, cards, study time).
 * Not served (they answer 404): the risk questionnaire page fund_module/investment/exam.php that
 * WebviewActivity loads, and the fund research H5 pages (the detailUrl of getJJYJY, jjyjy/...html).
 * So a plan's risk level is the one set on InvestmentPlanningActivity's ruler (risk_id) alone; no
 * questionnaire result feeds it.
 */
final class PlanningRoutes {
    private PlanningRoutes() {
    }

    static void register(StubServer s, FundRoutes p4) {
        new Plan(s, p4).register();
    }

    private static final class Plan {
        final StubServer s;
        final FundRoutes p4;

        Plan(StubServer s, FundRoutes p4) {
            this.s = s;
            this.p4 = p4;
        }

        String codname(String cdpno, String codno) {
            JsonObject dic = s.object("fund_dic");
            if (dic.has(cdpno)) {
                JsonObject e = find(dic.getAsJsonArray(cdpno), "codno", codno);
                if (e != null) return str(e, "codname");
            }
            return "";
        }

        JsonObject user(Request r) {
            return find(p4.mine("fund_plan_users", p4.memid(r)), "user_id", r.param("user_id"));
        }

        void register() {
            s.on("fund_module/index/dicNameList.php", r -> {
                JsonObject dic = s.object("fund_dic");
                String cdpno = r.param("cdpno");
                if (!dic.has(cdpno)) return StubServer.fail("-1", "字典不存在");
                JsonObject o = new JsonObject();
                o.add("result", dic.get(cdpno).deepCopy());
                o.add("user_type", s.list("fund_user_types").deepCopy());
                o.addProperty("jiating_hint", str(s.object("fund_rates"), "jiating_hint"));
                return StubServer.ok(o);
            });
            s.on("fund_module/index/dealUserInfo.php", this::dealUserInfo);
            s.on("fund_module/index/searchUser.php", r -> {
                String memid = p4.memid(r);
                if (memid.isEmpty()) return FundRoutes.relogin();
                JsonArray out = new JsonArray();
                for (JsonElement e : p4.mine("fund_plan_users", memid)) {
                    JsonObject u = e.getAsJsonObject();
                    if (!r.param("username").isEmpty() && !str(u, "username").contains(r.param("username"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("user_id", str(u, "user_id"));
                    o.addProperty("username", str(u, "username"));
                    o.addProperty("age", str(u, "age"));
                    out.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("result", out);
                return StubServer.ok(o);
            });
            s.on("fund_module/index/getUserInfo.php", r -> {
                JsonObject u = user(r);
                if (u == null) return StubServer.fail("-1", "客户不存在");
                JsonObject res = u.deepCopy();
                res.addProperty("codname", codname("PROFESSION", str(u, "profession")));
                JsonObject type = find(s.list("fund_user_types"), "value", str(u, "user_type"));
                res.addProperty("type_name", str(type, "name"));
                res.addProperty("identity_id", str(u, "user_type"));
                for (JsonElement e : res.getAsJsonArray("asset")) {
                    JsonObject a = e.getAsJsonObject();
                    a.addProperty("codname", codname("ASSETTYPE", str(a, "asset_type")));
                    if ("1".equals(str(a, "asset_type"))) a.addProperty("fund_code", str(a, "asset_name"));
                }
                for (JsonElement e : res.getAsJsonArray("debt")) {
                    JsonObject d = e.getAsJsonObject();
                    d.addProperty("codname", codname("DEBTTYPE", str(d, "debt_type")));
                }
                for (JsonElement e : res.getAsJsonArray("family")) {
                    JsonObject m = e.getAsJsonObject();
                    m.addProperty("codname", codname("MEMBERRELA", str(m, "member_rela")));
                }
                JsonObject o = new JsonObject();
                o.add("result", res);
                return StubServer.ok(o);
            });
            s.on("fund_module/insure/insureList.php", r -> {
                if (user(r) == null) return StubServer.fail("-1", "客户不存在");
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("fund_insures")) {
                    JsonObject i = e.getAsJsonObject();
                    if (r.param("user_id").equals(str(i, "user_id"))) out.add(insureRow(i));
                }
                JsonObject o = new JsonObject();
                o.add("result", out);
                return StubServer.ok(o);
            });
            s.on("fund_module/insure/saveInsure.php", this::saveInsure);
            s.on("fund_module/insure/delInsure.php", r -> {
                if (user(r) == null) return StubServer.fail("-1", "客户不存在");
                JsonArray list = s.list("fund_insures");
                for (int i = list.size() - 1; i >= 0; i--) {
                    JsonObject o = list.get(i).getAsJsonObject();
                    if (r.param("insure_id").equals(str(o, "insure_id")) && r.param("user_id").equals(str(o, "user_id"))) {
                        list.remove(i);
                        return StubServer.ok(null);
                    }
                }
                return StubServer.fail("-1", "保单不存在");
            });
            s.on("fund_module/investment/planing.php", this::investmentPlan);
            s.on("fund_module/insure/insurePlan.php", this::insurancePlan);
            s.on("fund_module/investment/saveReport.php", r -> saveReport(r, "1"));
            s.on("fund_module/insure/saveReport.php", r -> saveReport(r, "2"));
            s.on("fund_module/app/getReportList.php", r -> {
                String memid = p4.memid(r);
                if (memid.isEmpty()) return FundRoutes.relogin();
                JsonArray out = new JsonArray();
                JsonArray mine = p4.mine("fund_reports", memid);
                for (int i = mine.size() - 1; i >= 0; i--) {
                    JsonObject rep = mine.get(i).getAsJsonObject();
                    if (!r.param("type").isEmpty() && !r.param("type").equals(str(rep, "type"))) continue;
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"info_id", "username", "savetime", "type", "user_id"}) o.addProperty(k, str(rep, k));
                    out.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("list", out);
                return StubServer.ok(o);
            });
            s.on("fund_module/investment/viewReport.php", r -> {
                JsonObject rep = find(s.list("fund_reports"), "info_id", r.param("info_id"));
                if (rep == null) return StubServer.fail("-1", "报告不存在");
                JsonObject content = rep.getAsJsonObject("content").deepCopy();
                content.addProperty("returncode", "0");
                content.addProperty("returnmsg", "成功");
                return content;
            });
            s.on("fund_module/share/shareReport.php", r -> {
                String memid = p4.memid(r);
                if (memid.isEmpty()) return FundRoutes.relogin();
                String id = r.param("info_id");
                JsonObject rep = id.isEmpty() ? null : find(s.list("fund_reports"), "info_id", id);
                if (!id.isEmpty() && rep == null) return StubServer.fail("-1", "报告不存在");
                JsonObject share = new JsonObject();
                share.addProperty("share_id", p4.nextId("share"));
                share.addProperty("memid", memid);
                share.addProperty("record_type", r.param("record_type"));
                share.addProperty("info_id", id);
                share.addProperty("user_id", r.param("user_id"));
                share.addProperty("content", FundRoutes.decode(r.param("content")));
                s.list("fund_shares").add(share);
                String who = rep != null ? str(rep, "username") : str(user(r), "username");
                JsonObject o = new JsonObject();
                // the app puts the share host in front
                o.addProperty("share_url", "share/report.php?share_id=" + str(share, "share_id"));
                o.addProperty("share_title", who + ("2".equals(r.param("record_type")) ? "的保险规划报告" : "的投资规划报告"));
                o.addProperty("share_content", "来自" + str(p4.me(r), "memname") + "的专业规划");
                return StubServer.ok(o);
            });
            registerGrowth();
        }

        JsonElement dealUserInfo(Request r) {
            String memid = p4.memid(r);
            if (memid.isEmpty()) return FundRoutes.relogin();
            JsonObject info;
            try {
                info = JsonParser.parseString(r.param("userInfo")).getAsJsonObject();
            } catch (RuntimeException e) {
                return StubServer.fail("-1", "客户信息有误");
            }
            if (str(info, "username").trim().isEmpty()) return StubServer.fail("-1", "请输入客户姓名");
            JsonObject u = str(info, "user_id").isEmpty() ? null : find(p4.mine("fund_plan_users", memid), "user_id", str(info, "user_id"));
            if (u == null) {
                u = new JsonObject();
                u.addProperty("user_id", p4.nextId("plan_user"));
                u.addProperty("memid", memid);
                s.list("fund_plan_users").add(u);
            }
            for (String k : new String[]{"username", "age", "profession", "user_type", "family_income", "family_expend", "family_asset", "family_debt"}) {
                if (info.has(k)) u.addProperty(k, str(info, k));
                else if (!u.has(k)) u.addProperty(k, "");
            }
            for (String k : new String[]{"family", "asset", "debt"}) {
                if (info.has(k) && info.get(k).isJsonArray()) u.add(k, info.get(k));
                else if (!u.has(k)) u.add(k, new JsonArray());
            }
            JsonObject o = new JsonObject();
            o.addProperty("user_id", str(u, "user_id"));
            return StubServer.ok(o);
        }

        JsonObject insureRow(JsonObject i) {
            JsonObject o = new JsonObject();
            o.addProperty("insure_id", str(i, "insure_id"));
            o.addProperty("insure_name", str(i, "insure_name"));
            o.addProperty("insure_type", "1".equals(str(i, "insure_type")) ? "期缴" : "趸缴");
            o.addProperty("classify_amount", str(i, "insure_cost"));
            StringBuilder types = new StringBuilder();
            for (JsonElement e : i.getAsJsonArray("insure")) {
                if (types.length() > 0) types.append(",");
                types.append(codname("INSURANCETYPE", str(e.getAsJsonObject(), "classify_type")));
            }
            o.addProperty("classify_type", types.length() == 0 ? "无" : types.toString());
            return o;
        }

        JsonElement saveInsure(Request r) {
            if (user(r) == null) return StubServer.fail("-1", "客户不存在");
            JsonObject info;
            try {
                info = JsonParser.parseString(r.param("insureInfo")).getAsJsonObject();
            } catch (RuntimeException e) {
                return StubServer.fail("-1", "保单信息有误");
            }
            if (str(info, "insure_name").trim().isEmpty()) return StubServer.fail("-1", "请输入保单名称");
            if (num(str(info, "insure_cost"), -1) < 0) return StubServer.fail("-1", "请输入保单费用");
            JsonObject i = new JsonObject();
            i.addProperty("insure_id", p4.nextId("insure"));
            i.addProperty("user_id", r.param("user_id"));
            i.addProperty("insure_name", str(info, "insure_name").trim());
            i.addProperty("insure_type", str(info, "insure_type"));
            i.addProperty("insure_cost", str(info, "insure_cost"));
            i.add("insure", info.has("insure") && info.get("insure").isJsonArray() ? info.getAsJsonArray("insure") : new JsonArray());
            s.list("fund_insures").add(i);
            JsonObject o = new JsonObject();
            o.addProperty("insure_id", str(i, "insure_id"));
            return StubServer.ok(o);
        }

        static double sum(JsonArray list, String field) {
            double t = 0;
            if (list != null) for (JsonElement e : list) t += num(str(e.getAsJsonObject(), field), 0);
            return t;
        }

        /** Class of an asset the client holds: 0 equity, 1 fixed income, 2 cash, -1 other (property...). */
        int assetClass(JsonObject a) {
            JsonObject type = find(s.object("fund_dic").getAsJsonArray("ASSETTYPE"), "codno", str(a, "asset_type"));
            if (type != null && type.has("class")) return type.get("class").getAsInt();
            return -1;
        }

        /** The investment plan: target mix by risk level and horizon, the family's investable money (figures in 万元, as the forms take them) spread over the products of each class. */
        JsonElement investmentPlan(Request r) {
            JsonObject u = user(r);
            if (u == null) return StubServer.fail("-1", "请先填写客户信息");
            int risk = (int) num(r.param("risk_id"), -1);
            if (risk < 1 || risk > 10) return StubServer.fail("-1", "风险等级须为1到10");
            String tp = r.param("time_period");
            int shift = "3".equals(tp) ? 10 : "1".equals(tp) ? -10 : 0;
            double equity = Math.max(0, Math.min(80, risk * 7 + shift));
            double cash = Math.max(5, Math.min(40, 30 - risk * 2 - shift / 2.0));
            double fixed = 100 - equity - cash;
            double[] target = {equity, fixed, cash};
            String[] names = {"权益类", "固收类", "现金类"};
            double asset = num(str(u, "family_asset"), 0), debt = num(str(u, "family_debt"), 0);
            double yearly = num(str(u, "family_income"), 0) - num(str(u, "family_expend"), 0);
            double investable = asset - debt > 0 ? asset - debt : Math.max(0, yearly);
            double[] now = new double[3];
            double held = 0;
            JsonArray cpfx = new JsonArray();
            for (JsonElement e : u.getAsJsonArray("asset")) {
                JsonObject a = e.getAsJsonObject();
                double amt = num(str(a, "total_amount"), 0);
                int c = assetClass(a);
                if (c >= 0) {
                    now[c] += amt;
                    held += amt;
                }
                JsonObject row = new JsonObject();
                JsonObject f = "1".equals(str(a, "asset_type")) ? p4.fund(str(a, "asset_name")) : null;
                row.addProperty("product_name", f != null ? str(f, "fund_short_name") : str(a, "asset_name").isEmpty() ? codname("ASSETTYPE", str(a, "asset_type")) : str(a, "asset_name"));
                row.addProperty("product_type", codname("ASSETTYPE", str(a, "asset_type")));
                row.addProperty("is_fund", f != null ? "1" : "0");
                row.addProperty("comp_score", f != null ? str(f, "comp_score") : "");
                row.addProperty("tjje", money(amt));
                row.addProperty("type", c >= 0 ? names[c] : "其他");
                String advise;
                if (f != null) {
                    advise = num(str(f, "comp_score"), 0) >= 70 ? "综合评分较高，建议继续持有" : "综合评分偏低，建议调整为同类优选基金";
                } else if (c >= 0 && !str(a, "return_rate").isEmpty()) {
                    double bench = num(str(s.object("fund_rates"), c == 2 ? "cash_rate" : c == 1 ? "fixed_rate" : "equity_rate"), 0);
                    advise = num(str(a, "return_rate"), 0) >= bench ? "收益率不低于同类平均" + fmt(bench, 2) + "%，可继续持有" : "收益率低于同类平均" + fmt(bench, 2) + "%，建议调整";
                } else {
                    advise = "不计入投资资产";
                }
                row.addProperty("advise", advise);
                cpfx.add(row);
            }
            JsonArray table = new JsonArray();
            JsonObject stdCfg = new JsonObject(), chart = new JsonObject();
            for (int c = 0; c < 3; c++) {
                JsonObject row = new JsonObject();
                row.addProperty("lx", names[c]);
                row.addProperty("tzq", fmt(held > 0 ? now[c] / held * 100 : 0, 2) + "%");
                row.addProperty("tzh", fmt(target[c], 2) + "%");
                table.add(row);
                stdCfg.addProperty(names[c], fmt(target[c], 2));
                chart.addProperty(names[c], money(investable * target[c] / 100));
            }
            JsonArray tztj = new JsonArray();
            double expected = 0;
            JsonObject products = s.object("fund_plan_products");
            for (int c = 0; c < 3; c++) {
                JsonArray picks = products.has(names[c]) ? products.getAsJsonArray(names[c]) : new JsonArray();
                JsonArray items = new JsonArray();
                double part = investable * target[c] / 100;
                for (JsonElement e : picks) {
                    JsonObject pr = e.getAsJsonObject().deepCopy();
                    double amt = picks.size() > 0 ? part / picks.size() : 0;
                    JsonObject f = "1".equals(str(pr, "is_fund")) ? p4.fund(str(pr, "product_name")) : null;
                    double rate = f != null ? change(f, lastNavDay().minusYears(1), lastNavDay()) : num(str(pr, "return_rate"), 0);
                    pr.addProperty("return_rate", fmt(rate, 2));
                    if (f != null) pr.addProperty("productname", str(f, "fund_short_name"));
                    pr.addProperty("tjje", money(amt));
                    expected += amt * rate / 100;
                    items.add(pr);
                }
                JsonObject g = new JsonObject();
                g.addProperty("name", names[c] + "（" + fmt(target[c], 0) + "%）");
                g.add("list", items);
                tztj.add(g);
            }
            JsonObject userOut = new JsonObject();
            userOut.addProperty("username", str(u, "username"));
            userOut.addProperty("age", str(u, "age"));
            userOut.addProperty("tzqx", "1".equals(tp) ? "短期" : "3".equals(tp) ? "长期" : "中期");
            userOut.addProperty("fxdesc", risk <= 3 ? "保守型" : risk <= 5 ? "稳健型" : risk <= 7 ? "平衡型" : risk <= 9 ? "成长型" : "进取型");
            JsonObject o = new JsonObject();
            o.add("user", userOut);
            o.add("tztjMap", tztj);
            o.add("cpfxList", cpfx);
            o.add("tzhTableList", table);
            o.addProperty("bjjzjsyj", str(u, "username") + "的资产配置");
            String note = "可投资资产" + money(investable) + "万元，建议权益类" + fmt(equity, 0) + "%、固收类" + fmt(fixed, 0) + "%、现金类" + fmt(cash, 0) + "%";
            o.addProperty("pzsm", note);
            JsonObject yyzc = new JsonObject();
            yyzc.addProperty("pzsm", "现有投资资产" + money(held) + "万元：权益类" + fmt(held > 0 ? now[0] / held * 100 : 0, 0) + "%、固收类"
                    + fmt(held > 0 ? now[1] / held * 100 : 0, 0) + "%、现金类" + fmt(held > 0 ? now[2] / held * 100 : 0, 0) + "%");
            o.add("yyzc_config", yyzc);
            o.add("tjcpchartMap", chart);
            o.add("standard_config", stdCfg);
            JsonObject yy = new JsonObject();
            yy.addProperty("yjsm", "按近一年收益测算，预计年收益" + money(expected) + "万元（" + fmt(investable > 0 ? expected / investable * 100 : 0, 2) + "%）");
            o.add("yycpchartMap", yy);
            o.addProperty("explain_pic", "plan/risk" + risk + ".png");
            o.addProperty("user_id", str(u, "user_id"));
            return StubServer.ok(o);
        }

        /** The insurance plan: cover each family needs by type (multiples of income, in 万元), less the policies held; the gaps are the recommendations. */
        JsonElement insurancePlan(Request r) {
            JsonObject u = user(r);
            if (u == null) return StubServer.fail("-1", "请先填写客户信息");
            double income = num(str(u, "family_income"), 0), expend = num(str(u, "family_expend"), 0);
            double debt = num(str(u, "family_debt"), 0);
            JsonArray rules = s.list("fund_insure_rules");
            JsonArray insures = new JsonArray(), recommend = new JsonArray(), tubiao = new JsonArray();
            double[] have = new double[rules.size()];
            double cover = 0;
            for (JsonElement e : s.list("fund_insures")) {
                JsonObject i = e.getAsJsonObject();
                if (!r.param("user_id").equals(str(i, "user_id"))) continue;
                cover += num(str(i, "insure_cost"), 0); // the policy's 总保额 (the app sends no premium)
                for (JsonElement ce : i.getAsJsonArray("insure")) {
                    JsonObject c = ce.getAsJsonObject();
                    for (int k = 0; k < rules.size(); k++) {
                        if (str(rules.get(k).getAsJsonObject(), "classify_type").equals(str(c, "classify_type"))) {
                            have[k] += num(str(c, "classify_amount"), 0);
                        }
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("insure_id", str(i, "insure_id"));
                    row.addProperty("insure_name", str(i, "insure_name"));
                    row.addProperty("insure_type", "1".equals(str(i, "insure_type")) ? "期缴" : "趸缴");
                    row.addProperty("classify_type", codname("INSURANCETYPE", str(c, "classify_type")));
                    row.addProperty("classify_amount", str(c, "classify_amount"));
                    row.addProperty("classify_cost", str(c, "classify_cost"));
                    row.addProperty("type", "1");
                    insures.add(row);
                }
            }
            StringBuilder gaps = new StringBuilder();
            for (int k = 0; k < rules.size(); k++) {
                JsonObject rule = rules.get(k).getAsJsonObject();
                double need = income * num(str(rule, "income_times"), 0) + num(str(rule, "base"), 0)
                        + ("1".equals(str(rule, "with_debt")) ? debt : 0);
                double gap = Math.max(0, need - have[k]);
                String name = codname("INSURANCETYPE", str(rule, "classify_type"));
                JsonObject t = new JsonObject();
                t.addProperty("name", name);
                t.addProperty("have", money(have[k]));
                t.addProperty("need", money(need));
                tubiao.add(t);
                if (gap <= 0) continue;
                if (gaps.length() > 0) gaps.append("、");
                gaps.append(name);
                JsonObject rec = new JsonObject();
                rec.addProperty("insure_id", str(rule, "product_id"));
                rec.addProperty("insure_name", str(rule, "product_name"));
                rec.addProperty("insure_type", "期缴");
                rec.addProperty("classify_type", name);
                rec.addProperty("classify_amount", money(gap));
                rec.addProperty("classify_cost", money(gap * num(str(rule, "cost_rate"), 0) / 100));
                rec.addProperty("detail", str(rule, "detail"));
                rec.addProperty("yxhs_detail", str(rule, "yxhs_detail"));
                recommend.add(rec);
            }
            JsonArray family = new JsonArray();
            for (JsonElement e : u.getAsJsonArray("family")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("codname", codname("MEMBERRELA", str(m, "member_rela")));
                family.add(m);
            }
            JsonObject o = new JsonObject();
            o.addProperty("age", str(u, "age"));
            o.addProperty("username", str(u, "username"));
            o.addProperty("family_income", str(u, "family_income"));
            o.addProperty("family_expend", str(u, "family_expend"));
            o.add("family", family);
            o.add("insures", insures);
            o.add("recommend", recommend);
            o.add("tubiao", tubiao);
            o.addProperty("explain", gaps.length() == 0 ? "现有保障已覆盖家庭需求" : "建议补充" + gaps);
            o.addProperty("suggest", "现有总保额" + money(cover) + "万元，为家庭年收入的" + fmt(income > 0 ? cover / income : 0, 2) + "倍"
                    + "；年结余" + money(income - expend) + "万元");
            o.addProperty("explain_pic", "plan/insure.png");
            o.addProperty("user_id", str(u, "user_id"));
            return StubServer.ok(o);
        }

        JsonElement saveReport(Request r, String type) {
            String memid = p4.memid(r);
            if (memid.isEmpty()) return FundRoutes.relogin();
            JsonObject u = user(r);
            if (u == null) return StubServer.fail("-1", "客户不存在");
            JsonObject content;
            try {
                content = JsonParser.parseString(r.param("content")).getAsJsonObject();
            } catch (RuntimeException e) {
                return StubServer.fail("-1", "报告内容有误");
            }
            if (content.size() == 0) return StubServer.fail("-1", "报告尚未生成");
            JsonObject rep = new JsonObject();
            rep.addProperty("info_id", p4.nextId("report"));
            rep.addProperty("memid", memid);
            rep.addProperty("user_id", str(u, "user_id"));
            rep.addProperty("username", str(u, "username"));
            rep.addProperty("type", type);
            rep.addProperty("savetime", LocalDate.now().format(DAY));
            content.remove("returncode");
            content.remove("returnmsg");
            rep.add("content", content);
            s.list("fund_reports").add(rep);
            JsonObject o = new JsonObject();
            o.addProperty("info_id", str(rep, "info_id"));
            return StubServer.ok(o);
        }

        // ------------------------------------------------------------ growth space (com.pelvelin)

        JsonObject lcs(String memid) {
            JsonObject st = find(s.list("fund_lcs_state"), "memid", memid);
            if (st == null) {
                st = new JsonObject();
                st.addProperty("memid", memid);
                st.addProperty("seconds", "0");
                st.add("days", new JsonObject());
                st.add("likes", new JsonObject());
                s.list("fund_lcs_state").add(st);
            }
            return st;
        }

        /** Growth points: one a full minute of study time plus 20 a medal. */
        long xp(String memid) {
            return (long) num(str(lcs(memid), "seconds"), 0) / 60 + 20L * medals(memid).size();
        }

        /** Medals earned: those whose needed study minutes (or daily audios played) are reached. */
        List<JsonObject> medals(String memid) {
            List<JsonObject> out = new ArrayList<>();
            JsonObject st = lcs(memid);
            long minutes = (long) num(str(st, "seconds"), 0) / 60;
            int plays = st.has("played") ? st.getAsJsonArray("played").size() : 0;
            for (JsonElement th : s.list("fund_lcs_medals")) {
                for (JsonElement c : th.getAsJsonObject().getAsJsonArray("cups")) {
                    JsonObject cup = c.getAsJsonObject();
                    boolean got = cup.has("plays") ? plays >= num(str(cup, "plays"), 0) : minutes >= num(str(cup, "minutes"), 0);
                    if (got) out.add(cup);
                }
            }
            return out;
        }

        JsonObject grade(long xp) {
            JsonObject g = null;
            for (JsonElement e : s.list("fund_lcs_grades")) {
                if (xp >= num(str(e.getAsJsonObject(), "xp"), 0)) g = e.getAsJsonObject();
            }
            return g;
        }

        JsonObject nextGrade(long xp) {
            for (JsonElement e : s.list("fund_lcs_grades")) {
                if (xp < num(str(e.getAsJsonObject(), "xp"), 0)) return e.getAsJsonObject();
            }
            return null;
        }

        /** Today's study progress in % of the daily goal. */
        String todayPercent(String memid) {
            JsonObject days = lcs(memid).getAsJsonObject("days");
            double secs = num(str(days, LocalDate.now().format(DAY)), 0);
            double goal = num(str(s.object("fund_rates"), "lcs_daily_goal_minutes"), 30) * 60;
            return fmt(Math.min(100, secs / goal * 100), 0);
        }

        JsonObject info(JsonObject m) {
            String memid = str(m, "memid");
            long xp = xp(memid);
            JsonObject g = grade(xp);
            JsonObject info = new JsonObject();
            info.addProperty("memname", str(m, "memname"));
            info.addProperty("filepath", str(m, "photo_path"));
            info.addProperty("medal_num", String.valueOf(medals(memid).size()));
            info.addProperty("grade_name", str(g, "grade_name"));
            info.addProperty("timebfb", todayPercent(memid));
            double goal = num(str(s.object("fund_rates"), "lcs_daily_goal_minutes"), 30);
            double today = num(str(lcs(memid).getAsJsonObject("days"), LocalDate.now().format(DAY)), 0) / 60;
            info.addProperty("jdtext", "今日已学习" + fmt(today, 0) + "分钟");
            info.addProperty("timeEnd", fmt(goal, 0) + "分钟");
            return info;
        }

        void registerGrowth() {
            s.on("lcsindex/index.php", r -> {
                JsonObject m = p4.me(r);
                if (m == null) return FundRoutes.relogin();
                JsonObject o = new JsonObject();
                o.add("infoBean", info(m));
                o.add("typelist", s.list("fund_lcs_tabs").deepCopy());
                return StubServer.ok(o);
            });
            s.on("lcsindex/getModuleByType.php", r -> {
                JsonObject m = p4.me(r);
                if (m == null) return FundRoutes.relogin();
                JsonObject modules = s.object("fund_lcs_modules");
                if (!modules.has(r.param("type"))) return StubServer.fail("-1", "模块不存在");
                JsonArray list = modules.getAsJsonArray(r.param("type")).deepCopy();
                JsonObject likes = lcs(str(m, "memid")).getAsJsonObject("likes");
                // the tab being viewed: study time recorded next counts for its theme
                lcs(str(m, "memid")).addProperty("tab", r.param("type"));
                for (JsonElement e : list) {
                    JsonObject mod = e.getAsJsonObject();
                    if ("15".equals(str(mod, "module_id"))) {
                        // my watch-list card
                        JsonArray zx = new JsonArray();
                        for (JsonElement f : p4.mine("fund_follows", str(m, "memid"))) {
                            JsonObject fund = p4.fund(str(f.getAsJsonObject(), "fund_code"));
                            if (fund != null) zx.add(p4.fundRow(fund, str(m, "memid")));
                        }
                        mod.add("zxjj", zx);
                    }
                    if ("16".equals(str(mod, "module_id"))) mod.add("jjyjy", jjyjy(1));
                    if ("4".equals(str(mod, "module_type"))) {
                        mod.addProperty("likestate", str(likes, str(mod, "module_id")).isEmpty() ? "0" : str(likes, str(mod, "module_id")));
                    }
                }
                JsonObject o = new JsonObject();
                o.add("moduleList", list);
                return StubServer.ok(o);
            });
            s.on("lcsindex/setLike.php", r -> {
                JsonObject m = p4.me(r);
                if (m == null) return FundRoutes.relogin();
                lcs(str(m, "memid")).getAsJsonObject("likes").addProperty(r.param("module_id"), r.param("likestate"));
                return StubServer.ok(null);
            });
            s.on("lcsindex/recordLcsTime.php", r -> {
                JsonObject m = p4.me(r);
                if (m == null) return FundRoutes.relogin();
                String memid = str(m, "memid");
                long secs = (long) num(r.param("times"), 0);
                if (secs < 0) return StubServer.fail("-1", "时长有误");
                int before = medals(memid).size();
                JsonObject st = lcs(memid);
                st.addProperty("seconds", String.valueOf((long) num(str(st, "seconds"), 0) + secs));
                JsonObject days = st.getAsJsonObject("days");
                String today = LocalDate.now().format(DAY);
                days.addProperty(today, String.valueOf((long) num(str(days, today), 0) + secs));
                if (!st.has("themes")) st.add("themes", new JsonObject());
                String key = (str(st, "tab").isEmpty() ? "1" : str(st, "tab")) + "|" + today.substring(0, 7);
                st.getAsJsonObject("themes").addProperty(key, String.valueOf((long) num(str(st.getAsJsonObject("themes"), key), 0) + secs));
                List<JsonObject> now = medals(memid);
                JsonObject o = new JsonObject();
                o.addProperty("timebfb", todayPercent(memid));
                o.addProperty("give_zt", now.size() > before ? "1" : "0");
                o.addProperty("give_msg", now.size() > before ? "获得勋章：" + str(now.get(now.size() - 1), "cup_name") : "");
                return StubServer.ok(o);
            });
            s.on("lcsindex/getGrczPage.php", r -> {
                JsonObject m = p4.me(r);
                if (m == null) return FundRoutes.relogin();
                long xp = xp(str(m, "memid"));
                JsonObject next = nextGrade(xp);
                JsonObject g = new JsonObject();
                g.addProperty("xp", String.valueOf(xp));
                g.addProperty("nextXp", next == null ? String.valueOf(xp) : str(next, "xp"));
                g.addProperty("gzms", str(s.object("fund_rates"), "lcs_rules"));
                g.addProperty("mem_img", str(m, "photo_path"));
                JsonArray grades = new JsonArray();
                for (JsonElement e : s.list("fund_lcs_grades")) {
                    JsonObject gr = e.getAsJsonObject().deepCopy();
                    gr.addProperty("is_have", xp >= num(str(gr, "xp"), 0) ? "1" : "0");
                    grades.add(gr);
                }
                JsonObject o = new JsonObject();
                o.add("grczInfo", g);
                o.add("gradeList", grades);
                return StubServer.ok(o);
            });
            s.on("lcsindex/getMyMedal.php", r -> {
                JsonObject m = p4.me(r);
                if (m == null) return FundRoutes.relogin();
                List<JsonObject> have = medals(str(m, "memid"));
                JsonArray themes = new JsonArray();
                for (JsonElement th : s.list("fund_lcs_medals")) {
                    JsonObject t = th.getAsJsonObject().deepCopy();
                    JsonArray cups = new JsonArray();
                    for (JsonElement c : t.getAsJsonArray("cups")) {
                        JsonObject cup = c.getAsJsonObject();
                        boolean got = have.stream().anyMatch(h -> str(h, "cup_name").equals(str(cup, "cup_name")));
                        JsonObject out = new JsonObject();
                        out.addProperty("cup_name", str(cup, "cup_name"));
                        out.addProperty("cup_pic", got ? str(cup, "cup_pic") : str(cup, "cup_pic_gray"));
                        cups.add(out);
                    }
                    t.add("cups", cups);
                    themes.add(t);
                }
                JsonObject info = new JsonObject();
                info.addProperty("memname", str(m, "memname"));
                info.addProperty("filepath", str(m, "photo_path"));
                info.addProperty("medal_num", String.valueOf(have.size()));
                JsonObject o = new JsonObject();
                o.add("infoBean", info);
                o.add("cupinfo", themes);
                return StubServer.ok(o);
            });
            s.on("lcsindex/getReport.php", r -> {
                JsonObject m = p4.me(r);
                if (m == null) return FundRoutes.relogin();
                JsonObject days = lcs(str(m, "memid")).getAsJsonObject("days");
                // mon: months back from this one (0 this month, -1 last month)
                String mon = LocalDate.now().plusMonths((long) num(r.param("mon"), 0)).toString().substring(0, 7);
                JsonArray dateList = new JsonArray();
                long total = 0, max = 0;
                int studied = 0;
                for (String d : days.keySet()) {
                    if (!d.startsWith(mon)) continue;
                    long secs = (long) num(str(days, d), 0);
                    total += secs;
                    max = Math.max(max, secs);
                    if (secs > 0) studied++;
                    JsonObject dl = new JsonObject();
                    dl.addProperty("sdate", d);
                    dl.addProperty("slevel", secs >= 1800 ? "3" : secs >= 600 ? "2" : secs > 0 ? "1" : "0");
                    dateList.add(dl);
                }
                JsonObject info = new JsonObject();
                info.addProperty("sumdays", String.valueOf(studied));
                info.addProperty("ljxxstr", "本月累计学习" + total / 60 + "分钟");
                // the share of the other learners whose study this month is below the member's
                int peers = 0, beaten = 0;
                for (JsonElement e : s.list("fund_lcs_state")) {
                    JsonObject peer = e.getAsJsonObject();
                    if (str(peer, "memid").equals(str(m, "memid"))) continue;
                    peers++;
                    long theirs = 0;
                    for (String d : peer.getAsJsonObject("days").keySet()) {
                        if (d.startsWith(mon)) theirs += (long) num(str(peer.getAsJsonObject("days"), d), 0);
                    }
                    if (theirs < total) beaten++;
                }
                info.addProperty("bfb", fmt(peers > 0 ? beaten * 100.0 / peers : 0, 0) + "%");
                // hours a theme (the four tabs) this month
                JsonArray themes = new JsonArray();
                JsonObject per = lcs(str(m, "memid")).has("themes") ? lcs(str(m, "memid")).getAsJsonObject("themes") : new JsonObject();
                double maxHours = 0;
                for (int t = 1; t <= 4; t++) {
                    double h = num(str(per, t + "|" + mon), 0) / 3600.0;
                    maxHours = Math.max(maxHours, h);
                    JsonObject th = new JsonObject();
                    th.addProperty("theme_id", String.valueOf(t));
                    th.addProperty("stimes", fmt(h, 2));
                    themes.add(th);
                }
                info.addProperty("stimes", total / 60 + "分钟");
                JsonObject o = new JsonObject();
                o.addProperty("maxtimes", fmt(maxHours, 2));
                o.add("infoBean", info);
                o.add("themeList", themes);
                o.add("dateList", dateList);
                return StubServer.ok(o);
            });
            s.on("lcsindex/playMrcx.php", r -> {
                // the daily audio was played: counts its page and checks medals
                JsonObject m = p4.me(r);
                if (m == null) return FundRoutes.relogin();
                JsonObject st = lcs(str(m, "memid"));
                List<JsonObject> before = medals(str(m, "memid"));
                JsonArray played = st.has("played") ? st.getAsJsonArray("played") : new JsonArray();
                played.add(r.param("page_id"));
                st.add("played", played);
                // the medals this play earned pop up
                JsonArray cups = new JsonArray();
                for (JsonObject c : medals(str(m, "memid"))) {
                    if (before.contains(c)) continue;
                    JsonObject cup = new JsonObject();
                    cup.addProperty("cup_name", str(c, "cup_name"));
                    cup.addProperty("cup_pic", str(c, "cup_pic"));
                    cups.add(cup);
                }
                JsonObject o = new JsonObject();
                o.add("cups", cups);
                return StubServer.ok(o);
            });
            s.on("lcsindex/getJJYJY.php", r -> {
                JsonObject m = p4.me(r);
                if (m == null) return FundRoutes.relogin();
                int page = (int) num(r.param("page"), 1);
                JsonArray issues = s.list("fund_jjyjy");
                if (page < 1 || page > issues.size()) return StubServer.fail("-1", "没有更多了");
                JsonObject mod = new JsonObject();
                mod.add("jjyjy", jjyjy(page));
                return StubServer.ok(mod);
            });
            s.on("lcsindex/getYxhsList.php", r -> {
                JsonObject m = p4.me(r);
                if (m == null) return FundRoutes.relogin();
                JsonObject o = new JsonObject();
                JsonArray all = s.list("fund_yxhs");
                JsonArray out = new JsonArray();
                // a new batch each call: the next few items, round the list
                JsonObject st = lcs(str(m, "memid"));
                int start = (int) num(str(st, "yxhs_pos"), 0);
                for (int i = 0; i < Math.min(3, all.size()); i++) out.add(all.get((start + i) % all.size()));
                st.addProperty("yxhs_pos", String.valueOf(all.size() == 0 ? 0 : (start + 3) % all.size()));
                o.add("yxhsList", out);
                return StubServer.ok(o);
            });
        }

        /** Issue n (1 = newest) of the fund research: title with neighbours, and its detail pages. */
        JsonObject jjyjy(int n) {
            JsonArray issues = s.list("fund_jjyjy");
            JsonObject out = new JsonObject();
            if (issues.size() == 0) return out;
            JsonObject issue = issues.get(Math.max(0, Math.min(n, issues.size()) - 1)).getAsJsonObject();
            JsonObject title = new JsonObject();
            title.addProperty("date", str(issue, "date"));
            title.addProperty("teacher_name", str(issue, "teacher_name"));
            title.addProperty("title", str(issue, "title"));
            title.addProperty("hasLast", n < issues.size() ? "1" : "0");
            title.addProperty("hasNext", n > 1 ? "1" : "0");
            out.add("title", title);
            out.add("detailList", issue.getAsJsonArray("detailList").deepCopy());
            return out;
        }
    }
}

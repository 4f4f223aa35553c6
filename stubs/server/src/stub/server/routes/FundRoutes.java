package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import stub.server.Request;
import stub.server.Route;
import stub.server.StubServer;

import static stub.server.routes.FundFigures.*;

/**
 * Fund tool endpoints (fund_module/...): wealth-product analysis and "my products", fund watch-list and
 * search, single-fund facts, portfolio diagnosis, fixed-investment back-tests, clients' fund
 * holdings with sales and warnings (com.jalvibex); investment and insurance planning with reports
 * (fund); the planner growth space (com.pelvelin). Everything is computed from the request and
 * the data of data/funds.json (funds with their value series, market products, dictionaries,
 * planning figures); what users add (products, follows, clients, purchases, portfolios, planning
 * clients, policies, reports) is kept in the data.
 */
public class FundRoutes implements Route {
    private StubServer s;

    @Override
    public void register(StubServer server) {
        this.s = server;
        registerProducts();
        registerFunds();
        registerHoldings();
        registerBackTests();
        PlanningRoutes.register(server, this);
    }

    // ---------------------------------------------------------------- helpers

    JsonObject me(Request r) {
        return s.member(r);
    }

    static JsonElement relogin() {
        return StubServer.fail("-99", "请重新登录");
    }

    String memid(Request r) {
        return str(me(r), "memid");
    }

    String nextId(String name) {
        JsonObject c = s.object("fund_counters");
        long n = c.has(name) ? c.get(name).getAsLong() + 1 : 1001;
        c.addProperty(name, n);
        return String.valueOf(n);
    }

    JsonArray mine(String list, String memid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list(list)) {
            if (memid.equals(str(e.getAsJsonObject(), "memid"))) {
                out.add(e);
            }
        }
        return out;
    }

    JsonObject fund(String code) {
        return s.find("funds", "fund_code", code);
    }

    JsonObject index() {
        return s.object("fund_index");
    }

    static JsonObject ok(JsonObject o) {
        return StubServer.ok(o);
    }

    static JsonObject okList(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return StubServer.ok(o);
    }

    static JsonArray page(JsonArray all, Request r) {
        int page = (int) num(r.param("page"), 1);
        int limit = (int) num(r.param("limit"), 0);
        if (limit <= 0) {
            return all;
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) {
            if (i >= 0) out.add(all.get(i));
        }
        return out;
    }

    static List<String> ids(String text) {
        List<String> out = new ArrayList<>();
        for (String p : text.split("[,;\\s]+")) {
            if (!p.isEmpty()) out.add(p);
        }
        return out;
    }

    static JsonArray parseArray(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException ex) {
            return new JsonArray();
        }
    }

    static String decode(String s) {
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    // ---------------------------------------------------------------- wealth products

    /** Kind of a product by its term in days. */
    static String kind(double period) {
        return period <= 30 ? "灵活" : period <= 180 ? "短期" : "中长期";
    }

    /** One product analysed: profit over its term at its rate (rate0), the yearly rate counting the raising days (rate). */
    JsonObject analyse(double period, double muji, double rate, double amt) {
        JsonObject o = new JsonObject();
        double profit = amt * rate / 100 * period / 365;
        double rate0 = period + muji > 0 ? rate * period / (period + muji) : rate;
        o.addProperty("type", kind(period));
        o.addProperty("period", fmt(period, 0));
        o.addProperty("muji", fmt(muji, 0));
        o.addProperty("rate", fmt(rate0, 2));
        o.addProperty("rate0", fmt(rate, 2));
        o.addProperty("amt", money(amt));
        o.addProperty("profit", money(profit));
        o.addProperty("profit_value", money(profit / Math.max(1, period + muji)));
        return o;
    }

    private JsonElement queryLcfx(Request r) {
        double period = num(r.param("fund_period"), -1), muji = num(r.param("fund_muji"), 0);
        double rate = num(r.param("fund_rate"), -1), amt = num(r.param("fund_amt"), -1);
        if (period <= 0 || rate < 0 || amt <= 0 || muji < 0) {
            return StubServer.fail("-1", "请输入正确的期限、收益率和金额");
        }
        JsonObject self = analyse(period, muji, rate, amt);
        // the offer's typed yield and amount as the app sent them, which it compares new offers with
        self.addProperty("rate0", r.param("fund_rate"));
        self.addProperty("amt", r.param("fund_amt"));
        double demand = num(str(s.object("fund_rates"), "demand_rate"), 0.35);
        double profit = num(str(self, "profit"), 0);
        double demandProfit = amt * demand / 100 * (period + muji) / 365;
        JsonArray list = new JsonArray();
        list.add(self);
        double sum = 0;
        int n = 0;
        for (JsonElement e : s.list("fund_market_products")) {
            JsonObject p = e.getAsJsonObject();
            double pp = num(str(p, "period"), 0);
            if (!kind(pp).equals(str(self, "type"))) continue;
            JsonObject a = analyse(pp, num(str(p, "muji"), 0), num(str(p, "rate"), 0), amt);
            a.addProperty("financial_name", str(p, "name"));
            list.add(a);
            sum += num(str(a, "rate"), 0);
            n++;
        }
        double rate0 = num(str(self, "rate"), 0);
        String advice;
        if (n == 0) {
            advice = "实际年化收益率" + fmt(rate0, 2) + "%";
        } else {
            double avg = sum / n;
            advice = "实际年化收益率" + fmt(rate0, 2) + "%，" + (rate0 >= avg ? "高于" : "低于") + "同类产品平均" + fmt(avg, 2) + "%<br>"
                    + (rate0 >= avg ? "建议购买" : "建议谨慎购买");
        }
        JsonObject o = new JsonObject();
        o.addProperty("advicelabel", advice);
        o.addProperty("d_profit", money(profit));
        o.addProperty("c_profit", money(profit - demandProfit));
        o.add("list", list);
        return ok(o);
    }

    private JsonObject productRow(JsonObject p) {
        JsonObject a = analyse(num(str(p, "deadline"), 0), num(str(p, "fundraising"), 0), num(str(p, "expected_return"), 0), num(str(p, "money"), 0));
        for (String k : new String[]{"financial_id", "financial_name", "deadline", "expected_return", "money", "fundraising", "memid"}) {
            a.addProperty(k, str(p, k));
        }
        return a;
    }

    private JsonElement saveProduct(Request r, boolean edit) {
        String memid = memid(r);
        if (memid.isEmpty()) return relogin();
        if (r.param("financialName").trim().isEmpty() || num(r.param("deadline"), -1) <= 0
                || num(r.param("expectedReturn"), -1) < 0 || num(r.param("money"), -1) <= 0) {
            return StubServer.fail("-1", "请填写完整的产品信息");
        }
        JsonObject p;
        if (edit) {
            p = find(mine("fund_products", memid), "financial_id", r.param("financialId"));
            if (p == null) return StubServer.fail("-1", "产品不存在");
        } else {
            p = new JsonObject();
            p.addProperty("financial_id", nextId("financial"));
            p.addProperty("memid", memid);
            s.list("fund_products").add(p);
        }
        // the app encodes the name once more before the form does
        p.addProperty("financial_name", decode(r.param("financialName")).trim());
        p.addProperty("deadline", r.param("deadline"));
        p.addProperty("expected_return", r.param("expectedReturn"));
        p.addProperty("money", r.param("money"));
        p.addProperty("fundraising", r.param("fundraising").isEmpty() ? "0" : r.param("fundraising"));
        return ok(null);
    }

    private void registerProducts() {
        s.on("fund_module/fund/query_lcfx.php", this::queryLcfx);
        s.on("fund_module/financial/financialList.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            JsonArray all = new JsonArray();
            JsonArray my = mine("fund_products", memid);
            for (int i = my.size() - 1; i >= 0; i--) all.add(productRow(my.get(i).getAsJsonObject()));
            return okList(page(all, r));
        });
        s.on("fund_module/financial/addFinancial.php", r -> saveProduct(r, false));
        s.on("fund_module/financial/editFinancial.php", r -> saveProduct(r, true));
        s.on("fund_module/financial/deleteFinancialMany.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            List<String> ids = ids(r.param("financialIds"));
            JsonArray list = s.list("fund_products");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject p = list.get(i).getAsJsonObject();
                if (memid.equals(str(p, "memid")) && ids.contains(str(p, "financial_id"))) list.remove(i);
            }
            return ok(null);
        });
        s.on("fund_module/financial/compare_lcfx.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            JsonArray out = new JsonArray();
            for (String id : ids(r.param("financialIds"))) {
                JsonObject p = find(mine("fund_products", memid), "financial_id", id);
                if (p != null) out.add(productRow(p));
            }
            return okList(out);
        });
    }

    // ---------------------------------------------------------------- funds, watch-list, search, diagnosis

    boolean follows(String memid, String code) {
        for (JsonElement e : mine("fund_follows", memid)) {
            if (code.equals(str(e.getAsJsonObject(), "fund_code"))) return true;
        }
        return false;
    }

    /** The row of a fund as the lists show it (net value of the last day, day and year change). */
    JsonObject fundRow(JsonObject f, String memid) {
        LocalDate last = lastNavDay();
        JsonObject o = new JsonObject();
        for (String k : new String[]{"fund_code", "fund_name", "fund_short_name", "fund_short_spell", "fund_type", "fund_type_lable", "fund_label", "comp_score"}) {
            o.addProperty(k, str(f, k));
        }
        o.addProperty("server_fund_code", str(f, "fund_code"));
        o.addProperty("unit_net", fmt(nav(f, last), 4));
        o.addProperty("fund_date", last.format(DAY));
        o.addProperty("daily_return_rate", fmt(dailyChange(f, last), 2));
        o.addProperty("this_year", fmt(change(f, onOrBefore(LocalDate.of(last.getYear(), 1, 1).minusDays(1)), last), 2));
        o.addProperty("update_time", str(f, "update_time"));
        o.addProperty("isfollow", memid != null && follows(memid, str(f, "fund_code")) ? "1" : "0");
        o.addProperty("warn_num", String.valueOf(memid == null ? 0 : eventWarns(memid, str(f, "fund_code")).size()));
        return o;
    }

    private JsonElement followList(Request r) {
        String memid = memid(r);
        if (memid.isEmpty()) return relogin();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : mine("fund_follows", memid)) {
            JsonObject fl = e.getAsJsonObject();
            JsonObject f = fund(str(fl, "fund_code"));
            if (f == null) continue;
            JsonObject row = fundRow(f, memid);
            row.addProperty("is_top", str(fl, "is_top").isEmpty() ? "0" : str(fl, "is_top"));
            row.addProperty("follow_time", str(fl, "time"));
            rows.add(row);
        }
        // order_type: jingzhi net value, zhangdie day change (else follow time); order_seq: asc or desc
        String type = r.param("order_type");
        final String key = "jingzhi".equals(type) ? "unit_net" : "zhangdie".equals(type) ? "daily_return_rate" : null;
        final boolean asc = "asc".equals(r.param("order_seq"));
        Comparator<JsonObject> byKey = key == null
                ? Comparator.comparing((JsonObject o) -> str(o, "follow_time")).reversed()
                : Comparator.comparingDouble((JsonObject o) -> num(str(o, key), 0));
        if (key != null && !asc) byKey = byKey.reversed();
        Comparator<JsonObject> cmp = Comparator.comparing((JsonObject o) -> "1".equals(str(o, "is_top")) ? 0 : 1).thenComparing(byKey);
        rows.sort(cmp);
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        return okList(page(all, r));
    }

    private void registerFunds() {
        s.on("fund_module/fund/fund_follow_list_data.php", this::followList);
        s.on("fund_module/fund/platform_fund_follow_list_data.php", r -> {
            JsonObject m = me(r);
            String memid = m == null ? null : str(m, "memid");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("fund_platform_funds")) {
                JsonObject f = fund(e.getAsString());
                if (f != null) out.add(fundRow(f, memid));
            }
            return okList(out);
        });
        s.on("fund_module/fund/updatefundfollow.php", r -> {
            JsonObject m = me(r);
            String memid = m != null ? str(m, "memid") : r.param("memid");
            if (memid.isEmpty()) return relogin();
            String code = r.param("fund_code");
            if (fund(code) == null) return StubServer.fail("-1", "基金不存在");
            JsonArray list = s.list("fund_follows");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject o = list.get(i).getAsJsonObject();
                if (memid.equals(str(o, "memid")) && code.equals(str(o, "fund_code"))) list.remove(i);
            }
            if ("1".equals(r.param("isfollow"))) {
                JsonObject o = new JsonObject();
                o.addProperty("memid", memid);
                o.addProperty("fund_code", code);
                o.addProperty("is_top", "0");
                o.addProperty("time", now() + "." + nextId("follow"));
                list.add(o);
            }
            return ok(null);
        });
        s.on("fund_module/fund/updateFundTop.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            JsonObject fl = find(mine("fund_follows", memid), "fund_code", r.param("fund_code"));
            if (fl == null) return StubServer.fail("-1", "未关注该基金");
            fl.addProperty("is_top", "1".equals(r.param("is_top")) ? "1" : "0");
            return ok(null);
        });
        s.on("fund_module/investment/searchfundbasicdata.php", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("funds")) out.add(fundRow(e.getAsJsonObject(), null));
            return okList(out);
        });
        s.on("fund_module/investment/getLastFund.php", r -> {
            // funds whose data changed after the given time ("yyyy-MM-dd")
            String since = r.param("time");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("funds")) {
                JsonObject f = e.getAsJsonObject();
                if (since.isEmpty() || str(f, "update_time").compareTo(since) > 0) out.add(fundRow(f, null));
            }
            return okList(out);
        });
        s.on("fund_module/fund/getFundHit.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            JsonArray out = new JsonArray();
            JsonArray hits = mine("fund_hits", memid);
            for (int i = hits.size() - 1; i >= 0; i--) {
                JsonObject f = fund(str(hits.get(i).getAsJsonObject(), "fund_code"));
                if (f != null) out.add(fundRow(f, memid));
            }
            return okList(out);
        });
        s.on("fund_module/fund/clearFundHit.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            JsonArray list = s.list("fund_hits");
            for (int i = list.size() - 1; i >= 0; i--) {
                if (memid.equals(str(list.get(i).getAsJsonObject(), "memid"))) list.remove(i);
            }
            return ok(null);
        });
        s.on("fund_module/fund/getFundInfo.php", this::fundInfo);
        s.on("fund_module/fund/sylzst_new.php", r -> {
            JsonObject f = fund(r.param("fund_code"));
            if (f == null) return StubServer.fail("-1", "基金不存在");
            LocalDate last = lastNavDay();
            JsonObject o = new JsonObject();
            o.add("threemon", curve(f, last.minusMonths(3), last));
            o.add("sixmon", curve(f, last.minusMonths(6), last));
            o.add("oneyear", curve(f, last.minusYears(1), last));
            o.add("threeyear", curve(f, last.minusYears(3), last));
            return ok(o);
        });
        s.on("fund_module/fund/get_fund_for_zhfx.php", r -> {
            JsonObject f = fund(r.param("fund_code"));
            if (f == null) return StubServer.fail("-1", "基金不存在");
            if (num(r.param("fund_amt"), 0) < 1000) return StubServer.fail("-1", "投资金额不能少于1000元");
            JsonObject o = new JsonObject();
            o.addProperty("fund_code", str(f, "fund_code"));
            o.addProperty("fund_short_name", str(f, "fund_short_name"));
            o.addProperty("fund_label", str(f, "fund_label"));
            o.addProperty("fund_amt", r.param("fund_amt"));
            return ok(o);
        });
        s.on("fund_module/fund/savefundzh_ios.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            JsonArray funds = parseArray(r.param("fundzh"));
            if (funds.size() < 2) return StubServer.fail("-1", "请至少添加两支基金");
            String uuid = r.param("uuid").isEmpty() ? "zh" + nextId("zh") : r.param("uuid");
            JsonObject zh = find(s.list("fund_portfolios"), "uuid", uuid);
            if (zh == null) {
                zh = new JsonObject();
                zh.addProperty("uuid", uuid);
                s.list("fund_portfolios").add(zh);
            }
            zh.addProperty("memid", memid);
            zh.add("funds", funds);
            JsonObject o = new JsonObject();
            o.addProperty("uuid", uuid);
            JsonObject out = ok(o);
            out.addProperty("returnmsg", "");
            return out;
        });
        s.on("fund_module/fund/zhfx_base_data.php", r -> {
            // the user's last portfolio, to diagnose again
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            JsonArray mine = mine("fund_portfolios", memid);
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            if (mine.size() > 0) {
                JsonObject zh = mine.get(mine.size() - 1).getAsJsonObject();
                o.addProperty("uuid", str(zh, "uuid"));
                for (JsonElement e : zh.getAsJsonArray("funds")) list.add(e);
            }
            o.add("list", list);
            return ok(o);
        });
        s.on("fund_module/fund/zhfx_new.php", this::diagnose);
    }

    JsonArray curve(JsonObject f, LocalDate from, LocalDate to) {
        JsonArray out = new JsonArray();
        JsonObject idx = index();
        for (LocalDate d : schedule(onOrAfter(from), to, "WEEK", 1)) {
            JsonObject p = new JsonObject();
            p.addProperty("fund_date", d.format(DAY));
            p.addProperty("incomeRate", fmt(change(f, from, d), 2));
            p.addProperty("lineIncomeRate", fmt(change(idx, from, d), 2));
            out.add(p);
        }
        return out;
    }

    private JsonElement fundInfo(Request r) {
        JsonObject f = fund(r.param("fund_code"));
        if (f == null) return StubServer.fail("-1", "基金不存在");
        JsonObject m = me(r);
        String memid = m == null ? null : str(m, "memid");
        if (memid != null) {
            JsonArray hits = s.list("fund_hits");
            for (int i = hits.size() - 1; i >= 0; i--) {
                JsonObject h = hits.get(i).getAsJsonObject();
                if (memid.equals(str(h, "memid")) && str(f, "fund_code").equals(str(h, "fund_code"))) hits.remove(i);
            }
            JsonObject h = new JsonObject();
            h.addProperty("memid", memid);
            h.addProperty("fund_code", str(f, "fund_code"));
            hits.add(h);
        }
        JsonObject o = fundRow(f, memid);
        for (String k : new String[]{"begin_date", "company_name", "company_id", "manage_scale", "company_manager_cnt", "company_fund_cnt",
                "star_rate", "haitong_rate", "czjy", "czjy_short", "dsjy", "suitable_score", "sametype_rank", "sametype_count"}) {
            o.addProperty(k, str(f, k));
        }
        LocalDate last = lastNavDay();
        JsonObject idx = index();
        o.addProperty("beyond_standard100", fmt(change(f, last.minusYears(1), last) - change(idx, last.minusYears(1), last), 2) + "%");
        o.addProperty("beyond_standard", o.get("beyond_standard100").getAsString());
        o.addProperty("v_time_1m", fmt(change(f, last.minusMonths(1), last), 2));
        o.addProperty("v_time_3m", fmt(change(f, last.minusMonths(3), last), 2));
        o.addProperty("v_time_6m", fmt(change(f, last.minusMonths(6), last), 2));
        o.addProperty("v_time_1y", fmt(change(f, last.minusYears(1), last), 2));
        o.addProperty("v_time_3y", fmt(change(f, last.minusYears(3), last), 2));
        JsonArray listP = new JsonArray();
        String[][] periods = {{"近1月", "1"}, {"近3月", "3"}, {"近6月", "6"}, {"近1年", "12"}, {"近3年", "36"}};
        for (String[] p : periods) {
            LocalDate from = last.minusMonths(Long.parseLong(p[1]));
            JsonObject row = new JsonObject();
            row.addProperty("zhouqi", p[0]);
            row.addProperty("jdzf", fmt(change(f, from, last), 2));
            row.addProperty("hs_300", fmt(change(idx, from, last), 2));
            row.addProperty("pm", str(f, "sametype_rank") + "/" + str(f, "sametype_count"));
            listP.add(row);
        }
        o.add("list_p", listP);
        JsonArray listS = new JsonArray();
        LocalDate q = LocalDate.of(last.getYear(), ((last.getMonthValue() - 1) / 3) * 3 + 1, 1);
        for (int i = 0; i < 8; i++) {
            LocalDate end = q.minusDays(1);
            LocalDate begin = q.minusMonths(3);
            JsonObject row = new JsonObject();
            row.addProperty("fund_year", String.valueOf(begin.getYear()));
            row.addProperty("fund_season", String.valueOf((begin.getMonthValue() - 1) / 3 + 1));
            row.addProperty("fund_season_text", begin.getYear() + "年" + ((begin.getMonthValue() - 1) / 3 + 1) + "季度");
            row.addProperty("return_rate", fmt(change(f, begin, end), 2));
            row.addProperty("return_rate_text", fmt(change(f, begin, end), 2));
            row.addProperty("s300_rate_data", fmt(change(idx, begin, end), 2));
            row.addProperty("fund_rank_data", str(f, "sametype_rank") + "/" + str(f, "sametype_count"));
            row.addProperty("fund_code", str(f, "fund_code"));
            listS.add(row);
            q = begin;
        }
        o.add("list_s", listS);
        JsonArray managers = new JsonArray();
        if (f.has("managers")) for (JsonElement e : f.getAsJsonArray("managers")) managers.add(e);
        o.add("list", managers);
        o.add("fengge", f.has("fengge") ? f.get("fengge") : new JsonObject());
        o.add("nltp", f.has("nltp") ? f.get("nltp") : new JsonObject());
        o.add("nltp_text", f.has("nltp_text") ? f.get("nltp_text") : new JsonObject());
        return ok(o);
    }

    /** Portfolio diagnosis: allocation by fund, pairwise similarity, asset mix against the risk type's standard mix. */
    private JsonElement diagnose(Request r) {
        JsonObject zh = find(s.list("fund_portfolios"), "uuid", r.param("uuid"));
        if (zh == null) return StubServer.fail("-1", "组合不存在");
        JsonArray funds = zh.getAsJsonArray("funds");
        double total = 0;
        for (JsonElement e : funds) total += num(str(e.getAsJsonObject(), "fund_amt"), 0);
        LocalDate last = lastNavDay();
        JsonArray list = new JsonArray(), foot = new JsonArray(), pairs = new JsonArray();
        double stock = 0, bond = 0, currency = 0, other = 0;
        List<JsonObject> fs = new ArrayList<>();
        for (JsonElement e : funds) {
            JsonObject g = e.getAsJsonObject();
            JsonObject f = fund(str(g, "fund_code"));
            if (f == null) continue;
            fs.add(f);
            double amt = num(str(g, "fund_amt"), 0), ratio = total > 0 ? amt / total : 0;
            JsonObject row = new JsonObject();
            row.addProperty("fund_code", str(f, "fund_code"));
            row.addProperty("fund_name", str(f, "fund_short_name"));
            row.addProperty("fund_all_name", str(f, "fund_name"));
            row.addProperty("fund_type", str(f, "fund_type"));
            row.addProperty("risk_level", str(f, "risk_level"));
            row.addProperty("unit_net", fmt(nav(f, last), 4));
            row.addProperty("fund_manager", str(f, "manager"));
            row.addProperty("asset_size", str(f, "manage_scale"));
            row.addProperty("comp_score", str(f, "comp_score"));
            row.addProperty("ratio", fmt(ratio * 100, 2) + "%");
            list.add(row);
            JsonObject ft = new JsonObject();
            ft.addProperty("fund_code", str(f, "fund_code"));
            ft.addProperty("fund_name", str(f, "fund_short_name"));
            foot.add(ft);
            JsonObject mix = f.has("mix") ? f.getAsJsonObject("mix") : new JsonObject();
            stock += ratio * num(str(mix, "stock"), 0);
            bond += ratio * num(str(mix, "bond"), 0);
            currency += ratio * num(str(mix, "currency"), 0);
            other += ratio * num(str(mix, "other"), 0);
        }
        int high = 0;
        for (int i = 0; i < fs.size(); i++) {
            for (int j = 0; j < fs.size(); j++) {
                if (i == j) continue;
                double sim = similarity(fs.get(i), fs.get(j), last);
                if (i < j && sim >= 70) high++;
                JsonObject p = new JsonObject();
                p.addProperty("fund_code_l", str(fs.get(i), "fund_code"));
                p.addProperty("fund_name_l", str(fs.get(i), "fund_short_name"));
                p.addProperty("fund_code_r", str(fs.get(j), "fund_code"));
                p.addProperty("fund_name_r", str(fs.get(j), "fund_short_name"));
                p.addProperty("comp_score_l", str(fs.get(i), "comp_score"));
                p.addProperty("comp_score_r", str(fs.get(j), "comp_score"));
                p.addProperty("similarity", fmt(sim, 0));
                p.addProperty("similarity_rate", fmt(sim, 0) + "%");
                p.addProperty("similarity_advice", sim >= 70 ? "相似度较高，建议保留评分较高的一支" : "相似度较低，可以同时持有");
                boolean leftHigher = num(str(fs.get(i), "comp_score"), 0) >= num(str(fs.get(j), "comp_score"), 0);
                p.addProperty("hight_score_fund", str(leftHigher ? fs.get(i) : fs.get(j), "fund_short_name"));
                p.addProperty("low_score_fund", str(leftHigher ? fs.get(j) : fs.get(i), "fund_short_name"));
                pairs.add(p);
            }
        }
        JsonObject std = s.object("fund_standard_mix").has(r.param("fund_cif_type"))
                ? s.object("fund_standard_mix").getAsJsonObject(r.param("fund_cif_type")) : new JsonObject();
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("xsdlist", pairs);
        o.add("xsdfootlist", foot);
        o.addProperty("jjxzhlx", high == 0 ? "组合内基金相似度较低，分散效果较好" : "组合内有" + high + "对基金相似度较高，分散效果一般");
        o.addProperty("jjxrfx", "组合共" + fs.size() + "支基金，总金额" + money(total) + "元");
        o.addProperty("zcpzhlx", "股票" + fmt(stock, 0) + "%，债券" + fmt(bond, 0) + "%，货币" + fmt(currency, 0) + "%，其他" + fmt(other, 0) + "%");
        JsonObject yj = new JsonObject();
        double sum1y = 0;
        for (int i = 0; i < fs.size(); i++) {
            double amt = num(str(funds.get(i).getAsJsonObject(), "fund_amt"), 0);
            sum1y += amt * change(fs.get(i), last.minusYears(1), last) / 100;
        }
        yj.addProperty("year_profit", money(sum1y));
        yj.addProperty("year_rate", fmt(total > 0 ? sum1y / total * 100 : 0, 2));
        o.addProperty("yjbxMap", yj.toString());
        JsonObject sc = new JsonObject();
        sc.addProperty("stock", str(std, "stock"));
        sc.addProperty("bond", str(std, "bond"));
        sc.addProperty("currency", str(std, "currency"));
        sc.addProperty("other", str(std, "other"));
        o.addProperty("standard_config", sc.toString());
        JsonObject yy = new JsonObject();
        yy.addProperty("gq_money", money(total * stock / 100));
        yy.addProperty("gd_money", money(total * bond / 100));
        yy.addProperty("xj_money", money(total * currency / 100));
        yy.addProperty("ll_money", money(total * other / 100));
        o.addProperty("yyzc_config", yy.toString());
        return ok(o);
    }

    /** Similarity in % of two funds: correlation of their weekly changes over the last year, scaled to 0..100. */
    double similarity(JsonObject a, JsonObject b, LocalDate last) {
        List<LocalDate> days = schedule(onOrAfter(last.minusYears(1)), last, "WEEK", 1);
        double[] x = new double[days.size() - 1], y = new double[days.size() - 1];
        for (int i = 1; i < days.size(); i++) {
            x[i - 1] = change(a, days.get(i - 1), days.get(i));
            y[i - 1] = change(b, days.get(i - 1), days.get(i));
        }
        double mx = Arrays.stream(x).average().orElse(0), my = Arrays.stream(y).average().orElse(0);
        double sxy = 0, sxx = 0, syy = 0;
        for (int i = 0; i < x.length; i++) {
            sxy += (x[i] - mx) * (y[i] - my);
            sxx += (x[i] - mx) * (x[i] - mx);
            syy += (y[i] - my) * (y[i] - my);
        }
        double corr = sxx > 0 && syy > 0 ? sxy / Math.sqrt(sxx * syy) : 0;
        return (corr + 1) * 50;
    }

    // ---------------------------------------------------------------- clients, holdings, warnings

    JsonObject client(String memid, String name, boolean create) {
        for (JsonElement e : mine("fund_clients", memid)) {
            if (name.equals(str(e.getAsJsonObject(), "fund_cif_name"))) return e.getAsJsonObject();
        }
        if (!create) return null;
        JsonObject c = new JsonObject();
        c.addProperty("memid", memid);
        c.addProperty("fund_cif_id", nextId("client"));
        c.addProperty("fund_cif_name", name);
        s.list("fund_clients").add(c);
        return c;
    }

    /** Held share of a purchase: bought share less sold share. */
    static double held(JsonObject p) {
        return num(str(p, "fund_buy_share"), 0) - num(str(p, "fund_sell_share"), 0);
    }

    /** A purchase as the holding lists show it, valued at the last net value. */
    JsonObject purchaseRow(JsonObject p) {
        JsonObject o = p.deepCopy();
        JsonObject f = fund(str(p, "fund_code"));
        LocalDate last = lastNavDay();
        double net = f == null ? 0 : nav(f, last);
        double share = held(p);
        double buyAmt = num(str(p, "fund_buy_amt"), 0);
        double cost = num(str(p, "fund_buy_share"), 0) > 0 ? buyAmt * share / num(str(p, "fund_buy_share"), 1) : 0;
        double value = share * net;
        double profit = value - cost + num(str(p, "fund_sell_amt"), 0) - (buyAmt - cost);
        o.addProperty("fund_short_name", str(f, "fund_short_name"));
        o.addProperty("fund_name", str(f, "fund_name"));
        o.addProperty("unit_net", fmt(net, 4));
        o.addProperty("unit_net_today", fmt(net, 4));
        o.addProperty("fund_hold_share", fmt(share, 2));
        o.addProperty("market_value", money(value));
        o.addProperty("fund_value_today", money(value));
        o.addProperty("profits", money(value - cost));
        o.addProperty("profit_amt", money(profit));
        o.addProperty("profits_rate", fmt(cost > 0 ? (value - cost) / cost * 100 : 0, 2));
        o.addProperty("profit_losses", fmt(cost > 0 ? (value - cost) / cost * 100 : 0, 2));
        o.addProperty("fund_share", fmt(share, 2));
        JsonObject c = find(s.list("fund_clients"), "fund_cif_id", str(p, "fund_cif_id"));
        o.addProperty("fund_cif_name", str(c, "fund_cif_name"));
        o.addProperty("hasselled", num(str(p, "fund_sell_share"), 0) > 0 ? "1" : "0");
        o.addProperty("losses_limit_label", str(p, "losses_limit").isEmpty() ? "" : "-" + Math.abs(num(str(p, "losses_limit"), 0)) + "%");
        o.addProperty("profit_limit_label", str(p, "profit_limit").isEmpty() ? "" : str(p, "profit_limit") + "%");
        o.addProperty("warn_num", profitWarned(p) ? "1" : "0");
        return o;
    }

    /** A purchase whose profit or loss passed a limit the user switched on (warn_*_limit "1"). */
    boolean profitWarned(JsonObject p) {
        if (held(p) <= 0 || "1".equals(str(p, "handle_status"))) return false;
        JsonObject f = fund(str(p, "fund_code"));
        if (f == null) return false;
        double share = num(str(p, "fund_buy_share"), 0);
        double cost = share > 0 ? num(str(p, "fund_buy_amt"), 0) * held(p) / share : 0;
        double rate = cost > 0 ? (held(p) * nav(f, lastNavDay()) - cost) / cost * 100 : 0;
        boolean loss = "1".equals(str(p, "warn_losses_limit")) && !str(p, "losses_limit").isEmpty() && rate <= -Math.abs(num(str(p, "losses_limit"), 0));
        boolean gain = "1".equals(str(p, "warn_profit_limit")) && !str(p, "profit_limit").isEmpty() && rate >= Math.abs(num(str(p, "profit_limit"), 0));
        return loss || gain;
    }

    /** Event alerts of a fund for the member: days of the last month when it moved by the threshold (fund_rates.event_threshold, 2%) or more, unless deleted. */
    JsonArray eventWarns(String memid, String code) {
        JsonArray out = new JsonArray();
        JsonObject f = fund(code);
        if (f == null) return out;
        LocalDate last = lastNavDay();
        double threshold = num(str(s.object("fund_rates"), "event_threshold"), 2);
        for (LocalDate d = onOrBefore(last.minusMonths(1)); !d.isAfter(last); d = onOrAfter(d.plusDays(1))) {
            double ch = dailyChange(f, d);
            if (Math.abs(ch) < threshold) continue;
            String seq = code + "_" + d.format(DAY);
            JsonObject state = find(mine("fund_warn_state", memid), "seq", seq);
            if (state != null && "1".equals(str(state, "deleted"))) continue;
            JsonObject w = new JsonObject();
            w.addProperty("seq", seq);
            w.addProperty("warn_id", seq);
            w.addProperty("fund_code", code);
            w.addProperty("fund_short_name", str(f, "fund_short_name"));
            w.addProperty("warn_date", d.format(DAY));
            w.addProperty("warn_content", str(f, "fund_short_name") + (ch > 0 ? "单日上涨" : "单日下跌") + fmt(Math.abs(ch), 2) + "%");
            w.addProperty("warn_status", ch > 0 ? "1" : "2");
            w.addProperty("has_read", state != null && "1".equals(str(state, "has_read")) ? "1" : "0");
            out.add(w);
        }
        return out;
    }

    /** Codes of funds the member holds for clients or follows. */
    List<String> watchedCodes(String memid) {
        List<String> codes = new ArrayList<>();
        for (JsonElement e : mine("fund_purchases", memid)) {
            String c = str(e.getAsJsonObject(), "fund_code");
            if (held(e.getAsJsonObject()) > 0 && !codes.contains(c)) codes.add(c);
        }
        for (JsonElement e : mine("fund_follows", memid)) {
            String c = str(e.getAsJsonObject(), "fund_code");
            if (!codes.contains(c)) codes.add(c);
        }
        return codes;
    }

    JsonObject warnState(String memid, String seq) {
        JsonObject st = find(mine("fund_warn_state", memid), "seq", seq);
        if (st == null) {
            st = new JsonObject();
            st.addProperty("memid", memid);
            st.addProperty("seq", seq);
            s.list("fund_warn_state").add(st);
        }
        return st;
    }

    JsonObject purchase(String memid, String seq) {
        return find(mine("fund_purchases", memid), "seq", seq);
    }

    /** Fills a purchase from the form (add / modify): share bought at the net value of the buy date less the fee. */
    String fillPurchase(JsonObject p, Request r) {
        JsonObject f = fund(r.param("fund_code"));
        if (f == null) return "请选择基金";
        double amt = num(r.param("fund_buy_amt"), -1), fee = num(r.param("fund_buy_fee"), 0);
        if (amt <= 0) return "请输入正确的购买金额";
        if (fee < 0 || fee >= 100) return "申购费率值范围大于等于0小于100";
        LocalDate buy;
        try {
            buy = date(r.param("fund_buy_date"));
        } catch (RuntimeException e) {
            return "请选择购买日期";
        }
        if (buy.isBefore(start(f)) || buy.isAfter(LocalDate.now())) return "购买日期不在基金净值区间内";
        double net = nav(f, buy);
        p.addProperty("fund_code", str(f, "fund_code"));
        p.addProperty("fund_buy_date", buy.format(DAY));
        p.addProperty("fund_buy_amt", money(amt));
        p.addProperty("fund_buy_fee", r.param("fund_buy_fee"));
        p.addProperty("fund_buy_unit_net", fmt(net, 4));
        p.addProperty("fund_buy_adjusted_net", fmt(net, 4));
        p.addProperty("adjusted_net", fmt(net, 4));
        p.addProperty("fund_buy_share", fmt(amt * (1 - fee / 100) / net, 2));
        for (String k : new String[]{"isdingtou", "dt_unit", "dt_day", "losses_limit", "profit_limit", "warn_losses_limit", "warn_profit_limit"}) {
            p.addProperty(k, r.param(k));
        }
        p.addProperty("modifytime", now());
        return null;
    }

    private void registerHoldings() {
        s.on("fund_module/fund/getClientNumAndFundNum.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            List<String> codes = new ArrayList<>();
            int clients = 0;
            for (JsonElement c : mine("fund_clients", memid)) {
                boolean holds = false;
                for (JsonElement e : mine("fund_purchases", memid)) {
                    JsonObject p = e.getAsJsonObject();
                    if (str(p, "fund_cif_id").equals(str(c.getAsJsonObject(), "fund_cif_id")) && held(p) > 0) {
                        holds = true;
                        if (!codes.contains(str(p, "fund_code"))) codes.add(str(p, "fund_code"));
                    }
                }
                if (holds) clients++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("client_num", String.valueOf(clients));
            o.addProperty("fund_num", String.valueOf(codes.size()));
            return ok(o);
        });
        s.on("fund_module/fund/fund_manager_list_data.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            JsonArray all = new JsonArray();
            for (JsonElement ce : mine("fund_clients", memid)) {
                JsonObject c = ce.getAsJsonObject();
                int cnt = 0, warns = 0;
                double buy = 0, value = 0, profit = 0;
                String lastBuy = "";
                for (JsonElement e : mine("fund_purchases", memid)) {
                    JsonObject p = e.getAsJsonObject();
                    if (!str(p, "fund_cif_id").equals(str(c, "fund_cif_id")) || held(p) <= 0) continue;
                    JsonObject row = purchaseRow(p);
                    cnt++;
                    buy += num(str(p, "fund_buy_amt"), 0);
                    value += num(str(row, "market_value"), 0);
                    profit += num(str(row, "profits"), 0);
                    if (profitWarned(p)) warns++;
                    if (str(p, "fund_buy_date").compareTo(lastBuy) > 0) lastBuy = str(p, "fund_buy_date");
                }
                if (cnt == 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("fund_cif_id", str(c, "fund_cif_id"));
                o.addProperty("fund_cif_name", str(c, "fund_cif_name"));
                o.addProperty("fund_cnt", String.valueOf(cnt));
                o.addProperty("fund_buy_amt", money(buy));
                o.addProperty("fund_amt", money(value));
                o.addProperty("market_value", money(value));
                o.addProperty("profits", money(profit));
                o.addProperty("warn_num", String.valueOf(warns));
                o.addProperty("fund_buy_date", lastBuy);
                all.add(o);
            }
            return okList(page(all, r));
        });
        s.on("fund_module/fund/query_fund_purchase.php", r -> {
            // a client's holdings (fund_cif_name) or the holders of a fund (fund_code)
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            String name = decode(r.param("fund_cif_name")).trim();
            JsonObject c = name.isEmpty() ? null : client(memid, name, false);
            JsonArray all = new JsonArray();
            for (JsonElement e : mine("fund_purchases", memid)) {
                JsonObject p = e.getAsJsonObject();
                if (held(p) <= 0) continue;
                if (!name.isEmpty() && (c == null || !str(c, "fund_cif_id").equals(str(p, "fund_cif_id")))) continue;
                if (!r.param("fund_code").isEmpty() && !r.param("fund_code").equals(str(p, "fund_code"))) continue;
                all.add(purchaseRow(p));
            }
            return okList(page(all, r));
        });
        s.on("fund_module/fund/searchfundcif.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            JsonArray out = new JsonArray();
            for (JsonElement e : mine("fund_clients", memid)) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "fund_cif_name").contains(r.param("q_text"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("fund_cif_id", str(c, "fund_cif_id"));
                    o.addProperty("fund_cif_name", str(c, "fund_cif_name"));
                    out.add(o);
                }
            }
            return okList(out);
        });
        s.on("fund_module/fund/get_fund_unit_net.php", r -> {
            JsonObject f = fund(r.param("fund_code"));
            if (f == null) return StubServer.fail("-1", "基金不存在");
            LocalDate d;
            try {
                d = date(r.param("fund_date"));
            } catch (RuntimeException e) {
                return StubServer.fail("-1", "日期有误");
            }
            if (d.isBefore(start(f))) return StubServer.fail("-1", "该日期基金尚未成立");
            JsonObject o = new JsonObject();
            o.addProperty("fund_date", onOrBefore(d).format(DAY));
            o.addProperty("unit_net", fmt(nav(f, d), 4));
            return ok(o);
        });
        s.on("fund_module/fund/add_fund_purchase_ios.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            String name = decode(r.param("fund_cif_name")).trim();
            if (name.isEmpty()) return StubServer.fail("-1", "请输入客户名称");
            JsonObject p = new JsonObject();
            String err = fillPurchase(p, r);
            if (err != null) return StubServer.fail("-1", err);
            p.addProperty("memid", memid);
            p.addProperty("seq", nextId("purchase"));
            p.addProperty("fund_cif_id", str(client(memid, name, true), "fund_cif_id"));
            p.addProperty("createtime", now());
            s.list("fund_purchases").add(p);
            return ok(null);
        });
        s.on("fund_module/fund/modify_fund_purchase.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            JsonObject p = purchase(memid, r.param("seq"));
            if (p == null) return StubServer.fail("-1", "记录不存在");
            String err = fillPurchase(p, r);
            if (err != null) return StubServer.fail("-1", err);
            if (!decode(r.param("fund_cif_name")).trim().isEmpty()) {
                p.addProperty("fund_cif_id", str(client(memid, decode(r.param("fund_cif_name")).trim(), true), "fund_cif_id"));
            }
            JsonObject o = new JsonObject();
            o.add("fund_info", purchaseRow(p));
            return ok(o);
        });
        s.on("fund_module/fund/sell_fund_purchase.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            JsonObject p = purchase(memid, r.param("seq"));
            if (p == null) return StubServer.fail("-1", "记录不存在");
            double share = num(r.param("fund_sell_share"), -1);
            if (share <= 0) return StubServer.fail("-1", "请输入卖出份额");
            if (share > held(p) + 1e-6) return StubServer.fail("-1", "卖出份额不能大于持有份额");
            JsonObject f = fund(str(p, "fund_code"));
            LocalDate d = lastNavDay();
            try {
                if (!r.param("modifytime").isEmpty()) d = date(r.param("modifytime"));
            } catch (RuntimeException ignored) {
                // keeps the last net value day
            }
            p.addProperty("fund_sell_share", fmt(num(str(p, "fund_sell_share"), 0) + share, 2));
            p.addProperty("fund_sell_amt", money(num(str(p, "fund_sell_amt"), 0) + share * nav(f, d)));
            p.addProperty("modifytime", now());
            JsonObject o = new JsonObject();
            o.add("fund_info", purchaseRow(p));
            return ok(o);
        });
        s.on("fund_module/fund/remove_fund_purchase_many.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            List<String> seqs = ids(r.param("seq"));
            JsonArray list = s.list("fund_purchases");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject p = list.get(i).getAsJsonObject();
                if (memid.equals(str(p, "memid")) && seqs.contains(str(p, "seq"))) list.remove(i);
            }
            return ok(null);
        });
        s.on("fund_module/fund/remove_fund_purchase_by_cifid_many.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            List<String> cifs = ids(r.param("fund_cif_id"));
            for (String list : new String[]{"fund_purchases", "fund_clients"}) {
                JsonArray l = s.list(list);
                for (int i = l.size() - 1; i >= 0; i--) {
                    JsonObject p = l.get(i).getAsJsonObject();
                    if (memid.equals(str(p, "memid")) && cifs.contains(str(p, "fund_cif_id"))) l.remove(i);
                }
            }
            return ok(null);
        });
        s.on("fund_module/fund/savePurchaseWarn.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            JsonObject p = purchase(memid, r.param("seq"));
            if (p == null) return StubServer.fail("-1", "记录不存在");
            for (String k : new String[]{"losses_limit", "profit_limit", "warn_losses_limit", "warn_profit_limit"}) {
                p.addProperty(k, r.param(k));
            }
            p.addProperty("handle_status", "0");
            JsonObject o = new JsonObject();
            o.add("fund_info", purchaseRow(p));
            return ok(o);
        });
        s.on("fund_module/fundWarn/warnTypeAndCount.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            int profit = 0, event = 0;
            for (JsonElement e : mine("fund_purchases", memid)) if (profitWarned(e.getAsJsonObject())) profit++;
            for (String code : watchedCodes(memid)) {
                for (JsonElement w : eventWarns(memid, code)) if ("0".equals(str(w.getAsJsonObject(), "has_read"))) event++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("profitCount", String.valueOf(profit));
            o.addProperty("eventCount", String.valueOf(event));
            o.addProperty("isWarn", profit + event > 0 ? "1" : "0");
            return ok(o);
        });
        s.on("fund_module/fundWarn/profitWarnList.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            JsonArray all = new JsonArray();
            for (JsonElement e : mine("fund_purchases", memid)) {
                JsonObject p = e.getAsJsonObject();
                if (!profitWarned(p)) continue;
                if (!r.param("fund_cif_id").isEmpty() && !r.param("fund_cif_id").equals(str(p, "fund_cif_id"))) continue;
                if (!r.param("fund_code").isEmpty() && !r.param("fund_code").equals(str(p, "fund_code"))) continue;
                JsonObject row = purchaseRow(p);
                row.addProperty("handle_status", str(p, "handle_status").isEmpty() ? "0" : str(p, "handle_status"));
                all.add(row);
            }
            return okList(page(all, r));
        });
        for (String path : new String[]{"setProfitWarnOpen.php", "setProfitWarnClose.php", "setProfitWarnDone.php"}) {
            s.on("fund_module/fundWarn/" + path, r -> {
                JsonObject m = me(r);
                JsonObject p = m != null ? purchase(str(m, "memid"), r.param("seq")) : find(s.list("fund_purchases"), "seq", r.param("seq"));
                if (p == null) return StubServer.fail("-1", "记录不存在");
                if (path.contains("Open")) {
                    p.addProperty("warn_losses_limit", "1");
                    p.addProperty("warn_profit_limit", "1");
                    p.addProperty("handle_status", "0");
                } else if (path.contains("Close")) {
                    p.addProperty("warn_losses_limit", "0");
                    p.addProperty("warn_profit_limit", "0");
                } else {
                    p.addProperty("handle_status", "1");
                }
                return ok(null);
            });
        }
        s.on("fund_module/fundWarn/eventWarnList.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            List<JsonObject> rows = new ArrayList<>();
            for (String code : watchedCodes(memid)) {
                if (!r.param("fund_code").isEmpty() && !r.param("fund_code").equals(code)) continue;
                for (JsonElement w : eventWarns(memid, code)) rows.add(w.getAsJsonObject());
            }
            rows.sort(Comparator.comparing((JsonObject o) -> str(o, "warn_date")).reversed());
            JsonArray all = new JsonArray();
            rows.forEach(all::add);
            return okList(page(all, r));
        });
        s.on("fund_module/fundWarn/setEventWarnRead.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            warnState(memid, r.param("seq")).addProperty("has_read", "1");
            return ok(null);
        });
        s.on("fund_module/fundWarn/delWarn.php", r -> {
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            for (String seq : ids(r.param("seq"))) {
                JsonObject p = purchase(memid, seq);
                if (p != null && !"2".equals(r.param("type"))) {
                    p.addProperty("handle_status", "1");
                } else {
                    warnState(memid, seq).addProperty("deleted", "1");
                }
            }
            return ok(null);
        });
        s.on("fund_module/fund/savefundzhgm.php", r -> {
            // buys a diagnosed portfolio for a client on the date given
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            JsonObject zh = find(s.list("fund_portfolios"), "uuid", r.param("uuid"));
            if (zh == null) return StubServer.fail("-1", "组合不存在");
            if (decode(r.param("fund_cif_name")).trim().isEmpty()) return StubServer.fail("-1", "请输入用户名");
            String cif = str(client(memid, decode(r.param("fund_cif_name")).trim(), true), "fund_cif_id");
            for (JsonElement e : zh.getAsJsonArray("funds")) {
                JsonObject g = e.getAsJsonObject();
                String err = addPurchase(memid, cif, str(g, "fund_code"), r.param("fund_buy_date"), str(g, "fund_amt"), "0");
                if (err != null) return StubServer.fail("-1", err);
            }
            return ok(null);
        });
        s.on("fund_module/fundSet/savefundzh.php", r -> {
            // buys a back-tested group: each fund at its start date, amount and fee
            String memid = memid(r);
            if (memid.isEmpty()) return relogin();
            if (r.param("fund_cif_name").trim().isEmpty()) return StubServer.fail("-1", "请输入用户名");
            JsonArray funds = parseArray(r.param("fundzh"));
            if (funds.size() == 0) return StubServer.fail("-1", "没有基金");
            String cif = str(client(memid, r.param("fund_cif_name").trim(), true), "fund_cif_id");
            for (JsonElement e : funds) {
                JsonObject g = e.getAsJsonObject();
                String err = addPurchase(memid, cif, str(g, "fund_code"), str(g, "begin_time"), str(g, "set_money"), str(g, "purchase_rate"));
                if (err != null) return StubServer.fail("-1", err);
            }
            return ok(null);
        });
    }

    String addPurchase(String memid, String cif, String code, String day, String amt, String fee) {
        JsonObject f = fund(code);
        if (f == null) return "基金不存在";
        LocalDate d;
        try {
            d = date(day);
        } catch (RuntimeException e) {
            return "请选择购买日期";
        }
        double a = num(amt, 0), fe = num(fee, 0), net = nav(f, d);
        if (a <= 0) return "金额有误";
        JsonObject p = new JsonObject();
        p.addProperty("memid", memid);
        p.addProperty("seq", nextId("purchase"));
        p.addProperty("fund_cif_id", cif);
        p.addProperty("fund_code", code);
        p.addProperty("fund_buy_date", onOrBefore(d).format(DAY));
        p.addProperty("fund_buy_amt", money(a));
        p.addProperty("fund_buy_fee", fee);
        p.addProperty("fund_buy_unit_net", fmt(net, 4));
        p.addProperty("fund_buy_share", fmt(a * (1 - fe / 100) / net, 2));
        p.addProperty("isdingtou", "0");
        p.addProperty("createtime", now());
        p.addProperty("modifytime", now());
        s.list("fund_purchases").add(p);
        return null;
    }

    // ---------------------------------------------------------------- fixed-investment back-tests

    /** One fund's plan run from its form fields; null (with the reason in err[0]) when they don't hold. */
    Plan plan(JsonObject g, String[] err) {
        JsonObject f = fund(str(g, "fund_code"));
        if (f == null) {
            err[0] = "请选择基金";
            return null;
        }
        LocalDate begin, end;
        try {
            begin = date(str(g, "begin_time"));
            end = date(str(g, "end_time"));
        } catch (RuntimeException e) {
            err[0] = "请选择开始日期和中断日期";
            return null;
        }
        if (!begin.isBefore(end)) {
            err[0] = "开始日期要早于中断日期";
            return null;
        }
        if (begin.isBefore(start(f))) begin = start(f);
        double money = num(str(g, "set_money"), -1), fee = num(str(g, "purchase_rate"), 0);
        if (money < 100 || money % 100 != 0) {
            err[0] = "定投金额必须是100的倍数";
            return null;
        }
        String type = "2".equals(str(g, "set_type")) ? str(g, "peroid_type") : "MONTH";
        int every = "2".equals(str(g, "set_type")) ? (int) num(str(g, "peroid"), 1) : 1;
        Plan p = new Plan();
        p.fund = f;
        p.end = onOrBefore(end);
        p.redeem = lastNavDay();
        p.days = schedule(onOrAfter(begin), p.end, type.isEmpty() ? "MONTH" : type, every);
        if (p.days.isEmpty()) {
            err[0] = "所选区间内没有定投日";
            return null;
        }
        p.money = money;
        p.fee = fee;
        for (LocalDate d : p.days) {
            p.shares += money * (1 - fee / 100) / nav(f, d);
        }
        return p;
    }

    static final class Plan {
        JsonObject fund;
        List<LocalDate> days;
        LocalDate end, redeem;
        double money, fee, shares;

        double input() {
            return money * days.size();
        }

        double valueAt(LocalDate d) {
            return shares * nav(fund, d);
        }

        /** count, total input, total return, principal plus return, return rate %, yearly rate % */
        String summary(double value, LocalDate until) {
            double in = input();
            return days.size() + "," + money(in) + "," + money(value - in) + "," + money(value) + ","
                    + fmt((value - in) / in * 100, 2) + "%," + fmt(annualized(in, value, ChronoUnit.DAYS.between(days.get(0), until)), 2) + "%";
        }

        String oneTime() {
            double in = input();
            double value = in * (1 - fee / 100) / nav(fund, days.get(0)) * nav(fund, end);
            return "1," + money(in) + "," + money(value - in) + "," + money(value) + ","
                    + fmt((value - in) / in * 100, 2) + "%," + fmt(annualized(in, value, ChronoUnit.DAYS.between(days.get(0), end)), 2) + "%";
        }
    }

    private void registerBackTests() {
        s.on("fund_module/fundSet/fundTime.php", r -> {
            JsonObject f = fund(r.param("fund_code"));
            if (f == null) return StubServer.fail("-1", "基金不存在");
            JsonObject o = new JsonObject();
            o.addProperty("bigin_time", start(f).format(DAY));
            o.addProperty("end_time", lastNavDay().format(DAY));
            return ok(o);
        });
        s.on("fund_module/fundSet/calc.php", r -> {
            JsonObject g = new JsonObject();
            for (String k : new String[]{"fund_code", "begin_time", "end_time", "set_type", "purchase_rate", "set_money", "peroid", "peroid_type"}) {
                g.addProperty(k, r.param(k));
            }
            String[] err = new String[1];
            Plan p = plan(g, err);
            if (p == null) return StubServer.fail("-1", err[0]);
            JsonArray deal = new JsonArray(), income = new JsonArray(), rates = new JsonArray();
            JsonObject idx = index();
            double shares = 0;
            for (int i = 0; i < p.days.size(); i++) {
                LocalDate d = p.days.get(i);
                double net = nav(p.fund, d);
                shares += p.money * (1 - p.fee / 100) / net;
                JsonObject dl = new JsonObject();
                dl.addProperty("fund_date", d.format(DAY));
                dl.addProperty("basicMoney", money(p.money));
                dl.addProperty("unit_net", fmt(net, 4));
                deal.add(dl);
                double in = p.money * (i + 1), value = shares * net;
                JsonObject ic = new JsonObject();
                ic.addProperty("fund_date", d.format(DAY));
                ic.addProperty("basicMoney", money(in));
                ic.addProperty("totalMoney", money(value));
                income.add(ic);
                JsonObject rt = new JsonObject();
                rt.addProperty("fund_date", d.format(DAY));
                rt.addProperty("incomeRate", fmt((value - in) / in * 100, 2));
                rt.addProperty("lineIncomeRate", fmt(change(p.fund, p.days.get(0), d), 2));
                rt.addProperty("stock300Rate", fmt(change(idx, p.days.get(0), d), 2));
                rates.add(rt);
            }
            JsonObject o = new JsonObject();
            o.addProperty("setFund", p.summary(p.valueAt(p.end), p.end));
            o.addProperty("endSetFund", p.summary(p.valueAt(p.redeem), p.redeem));
            o.addProperty("oneTimeFund", p.oneTime());
            o.add("setDealList", deal);
            o.add("setIncomeList", income);
            o.add("setRateList", rates);
            return ok(o);
        });
        s.on("fund_module/fundSet/calcGroup.php", r -> {
            JsonArray group = parseArray(r.param("set_group"));
            if (group.size() == 0) return StubServer.fail("-1", "请添加基金");
            List<Plan> plans = new ArrayList<>();
            JsonArray ana = new JsonArray(), deal = new JsonArray();
            String[] err = new String[1];
            for (JsonElement e : group) {
                Plan p = plan(e.getAsJsonObject(), err);
                if (p == null) return StubServer.fail("-1", str(e.getAsJsonObject(), "fund_short_name") + err[0]);
                plans.add(p);
                double value = p.valueAt(p.end), in = p.input();
                JsonObject a = new JsonObject();
                a.addProperty("fundCode", str(p.fund, "fund_code"));
                a.addProperty("fundName", str(p.fund, "fund_short_name"));
                a.addProperty("setNum", String.valueOf(p.days.size()));
                a.addProperty("basicMoney", money(in));
                a.addProperty("totalMoney", money(value));
                a.addProperty("incomeMoney", money(value - in));
                a.addProperty("incomeRate", fmt((value - in) / in * 100, 2) + "%");
                a.addProperty("yearSetIncomeRate", fmt(annualized(in, value, ChronoUnit.DAYS.between(p.days.get(0), p.end)), 2) + "%");
                ana.add(a);
                for (LocalDate d : p.days) {
                    JsonObject dl = new JsonObject();
                    dl.addProperty("fund_code", str(p.fund, "fund_code"));
                    dl.addProperty("fund_name", str(p.fund, "fund_short_name"));
                    dl.addProperty("fund_date", d.format(DAY));
                    dl.addProperty("basicMoney", money(p.money));
                    dl.addProperty("unit_net", fmt(nav(p.fund, d), 4));
                    deal.add(dl);
                }
            }
            // the group's input and value month by month over the whole span
            LocalDate first = plans.stream().map(p -> p.days.get(0)).min(LocalDate::compareTo).get();
            LocalDate last = plans.stream().map(p -> p.end).max(LocalDate::compareTo).get();
            JsonArray income = new JsonArray(), rates = new JsonArray();
            JsonObject idx = index();
            for (LocalDate d : schedule(first, last, "MONTH", 1)) {
                double in = 0, value = 0;
                for (Plan p : plans) {
                    double sh = 0;
                    for (LocalDate x : p.days) {
                        if (x.isAfter(d)) break;
                        in += p.money;
                        sh += p.money * (1 - p.fee / 100) / nav(p.fund, x);
                    }
                    value += sh * nav(p.fund, d.isAfter(p.end) ? p.end : d);
                }
                JsonObject ic = new JsonObject();
                ic.addProperty("fund_date", d.format(DAY));
                ic.addProperty("basicMoney", money(in));
                ic.addProperty("totalMoney", money(value));
                income.add(ic);
                JsonObject rt = new JsonObject();
                rt.addProperty("fund_date", d.format(DAY));
                rt.addProperty("incomeRate", fmt(in > 0 ? (value - in) / in * 100 : 0, 2));
                rt.addProperty("lineIncomeRate", fmt(0, 2));
                rt.addProperty("stock300Rate", fmt(change(idx, first, d), 2));
                rates.add(rt);
            }
            JsonObject o = new JsonObject();
            o.add("setDataAnaList", ana);
            o.add("setDealList", deal);
            o.add("setIncomeList", income);
            o.add("setIncomeRateList", rates);
            return ok(o);
        });
    }
}

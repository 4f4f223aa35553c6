/*
 * Registers the live-lesson endpoints on the stub server and answers them from the server's shared
 * in-memory lists, editing those lists and the member objects in place: gifts, for example, move
 * gold from the sender's record to the lecturer's. Each endpoint goes through on, which looks up
 * the logged-in member and answers -99 when there is none. register has to run first, because it
 * stores the server that every handler and helper reads. Chat lines and gifts are also passed to
 * LiveChat for the room's socket group.
 */
package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import stub.server.Request;
import stub.server.Route;
import stub.server.StubServer;

/**
 * Live lessons (com.weltevel): the live list, paid lives and replays bought with gold (the
 * member's "gold", spent by ClassWorkRoutes' vod/buyLive.php into "live_purchases"), the live room (info,
 * chat comments, likes, collects, gifts, watch time), replays (playlist, comments, delete), starting
 * and ending a broadcast, and lecturer applications. Data: data/lives.json ("lives", "live_gifts",
 * "live_lecturers", "teacher_types", "live_covers"); what users do lands in "live_chats",
 * "live_comments", "live_goods", "live_collects", "live_gift_sends", "live_times",
 * "teacher_applications". Chat lines and gifts also go to LiveChat, the room's socket stand-in.
 */
public class LiveRoutes implements Route {
    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        LiveChat.install(server);
        list();
        room();
        replay();
        broadcast();
        lecturer();
    }

    // ---------------------------------------------------------------- helpers

    private interface H {
        JsonElement handle(Request r, JsonObject me);
    }

    /** An endpoint of a logged-in member; -99 (log in again) otherwise. */
    private void on(String path, H h) {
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

    private static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Text the app encoded once more than the form encoding (Uri.encode before appendParameter). */
    private static String dec(String v) {
        if (!v.contains("%")) return v;
        try {
            return java.net.URLDecoder.decode(v.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    /** The chat server sends names and texts as "\\uXXXX" escapes (the app decodes them with unicodeToCn). */
    private static String esc(String v) {
        StringBuilder b = new StringBuilder();
        for (char c : v.toCharArray()) b.append(String.format("\\u%04x", (int) c));
        return b.toString();
    }

    private List<JsonObject> where(String list, String... fieldValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(list)) {
            JsonObject o = e.getAsJsonObject();
            boolean all = true;
            for (int i = 0; i + 1 < fieldValues.length; i += 2) {
                if (!str(o, fieldValues[i]).equals(fieldValues[i + 1])) all = false;
            }
            if (all) out.add(o);
        }
        return out;
    }

    private JsonObject first(String list, String... fieldValues) {
        List<JsonObject> l = where(list, fieldValues);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject live(Request r) {
        return first("lives", "live_id", r.param("live_id"));
    }

    private JsonObject memberById(String memid) {
        return first("members", "memid", memid);
    }

    private static String name(JsonObject member) {
        return str(member, "memname").isEmpty() ? str(member, "memno") : str(member, "memname");
    }

    private String membal(JsonObject me) {
        return fmt(num(str(me, "gold")));
    }

    /** "1" when the member is an approved lecturer, "0" while an application waits, "-1" otherwise. */
    private String authorised(JsonObject me) {
        if (first("live_lecturers", "memid", str(me, "memid")) != null) return "1";
        return first("teacher_applications", "memid", str(me, "memid")) != null ? "0" : "-1";
    }

    private boolean bought(JsonObject me, JsonObject live) {
        return num(str(live, "live_cost")) <= 0 || str(live, "memid").equals(str(me, "memid"))
                || first("live_purchases", "memid", str(me, "memid"), "live_id", str(live, "live_id")) != null;
    }

    /** A live as the lists read it (LiveListModel fields), with the member's buy_flag. */
    private JsonObject row(JsonObject me, JsonObject live) {
        JsonObject o = live.deepCopy();
        o.remove("videos");
        o.remove("live_secret");
        o.addProperty("buy_flag", bought(me, live) ? "1" : "0");
        JsonObject anchor = memberById(str(live, "memid"));
        if (anchor != null) o.addProperty("memno", name(anchor));
        return o;
    }

    // ---------------------------------------------------------------- live list, buying

    private void list() {
        H getList = (r, me) -> {
            String keywords = dec(r.param("keywords")).trim();
            String classId = r.param("class_id").isEmpty() ? "0" : r.param("class_id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("lives")) {
                JsonObject l = e.getAsJsonObject();
                String liveClass = str(l, "class_id").isEmpty() ? "0" : str(l, "class_id");
                if (!liveClass.equals(classId)) continue;
                if (!keywords.isEmpty() && !str(l, "title").contains(keywords) && !str(l, "intro").contains(keywords)) continue;
                found.add(l);
            }
            // type "3" most popular first, "4" newest first, default: lives on air, then booked, then replays.
            if ("3".equals(r.param("type"))) {
                found.sort(Comparator.comparingDouble((JsonObject l) -> -num(str(l, "popularity"))));
            } else if ("4".equals(r.param("type"))) {
                found.sort(Comparator.comparing((JsonObject l) -> str(l, "createtime")).reversed());
            } else {
                found.sort(Comparator.comparingInt((JsonObject l) -> "1".equals(str(l, "live_status")) ? 0 : "0".equals(str(l, "live_status")) ? 1 : 2));
            }
            int limit = (int) num(r.param("limit"));
            int page = Math.max(1, (int) num(r.param("page")));
            JsonArray out = new JsonArray();
            for (int i = limit <= 0 ? 0 : (page - 1) * limit; i < found.size() && (limit <= 0 || i < page * limit); i++) {
                out.add(row(me, found.get(i)));
            }
            // On the list without a class every member may ask to go live: the role check (vod/checkRole.php)
            // then opens the priced live for a lecturer and the lecturer application for anyone else.
            return StubServer.ok(obj("liveList", out, "able_to_live", "0".equals(classId) ? "1" : authorised(me)));
        };
        on("live_module/live/getLiveList.php", getList);
        on("vod/getLiveList.php", getList);
        on("wealthVod/getLiveList.php", getList);
        // Can the member pay gold_cost? "0" yes, "-1" not enough; membal is the balance either way.
        on("live_module/geniifront/validGold.php", (r, me) -> {
            boolean enough = num(str(me, "gold")) >= num(r.param("gold_cost"));
            JsonObject o = enough ? StubServer.ok(null) : StubServer.fail("-1", "积分不足");
            o.addProperty("membal", membal(me));
            o.addProperty("pay_bg_img", "");
            return o;
        });
        on("live_module/pay/getMembal.php", (r, me) -> StubServer.ok(obj("membal", membal(me))));
        // Only the lecturer may delete a live or replay.
        on("live_module/replay/delLiveRecord.php", (r, me) -> {
            JsonObject l = live(r);
            if (l == null) return StubServer.fail("-1", "直播不存在");
            if (!str(l, "memid").equals(str(me, "memid"))) {
                JsonObject o = StubServer.fail("-5", "只能删除自己的直播，如有疑问请联系客服");
                o.addProperty("service_tel", "400-000-0000");
                return o;
            }
            s.list("lives").remove(l);
            return StubServer.ok(null);
        });
    }

    // ---------------------------------------------------------------- live room

    private void room() {
        on("live_module/live/getLiveInfo.php", (r, me) -> {
            JsonObject l = live(r);
            if (l == null) return StubServer.fail("-1", "直播不存在");
            if (!bought(me, l)) return StubServer.fail("-1", "请先购买该直播");
            if ("2".equals(str(l, "live_status"))) return StubServer.fail("-1", "直播已经结束");
            String memid = str(me, "memid");
            JsonArray viewers = l.has("viewers") ? l.getAsJsonArray("viewers") : new JsonArray();
            if (!viewers.toString().contains("\"" + memid + "\"")) {
                viewers.add(memid);
                l.addProperty("popularity", fmt(num(str(l, "popularity")) + 1));
            }
            l.add("viewers", viewers);
            JsonObject anchor = memberById(str(l, "memid"));
            JsonObject o = obj("title", str(l, "title"), "intro", str(l, "intro"), "playurl", str(l, "playurl"),
                    "hlsurl", str(l, "playurl"), "live_status", str(l, "live_status"), "memno", name(anchor),
                    "username", name(anchor), "filepath", str(anchor, "photo_path"), "directcode", str(l, "memid"),
                    "device_type", str(l, "device_type"), "covers", str(l, "cover"), "booktime", str(l, "booktime"),
                    "play_type", str(l, "play_type"), "times", str(l, "createtime"), "groupid", str(l, "groupid"),
                    "total_online", viewers.size(), "membal", membal(me),
                    "is_clickgood", first("live_goods", "memid", memid, "live_id", str(l, "live_id")) == null ? "0" : "1",
                    "is_collected", first("live_collects", "memid", memid, "live_id", str(l, "live_id")) == null ? "0" : "1",
                    "shareContent", str(l, "intro"), "shareTitle", str(l, "title"), "shareImg", str(l, "cover"),
                    "shareUrl", "live.php?live_id=" + str(l, "live_id"), "giftList", s.list("live_gifts").deepCopy());
            return StubServer.ok(o);
        });
        // A chat line of the room: kept, and sent to everyone in the room's socket group.
        on("live_module/live/addLiveComment.php", (r, me) -> {
            JsonObject l = live(r);
            String text = dec(r.param("comment")).trim();
            if (l == null) return StubServer.fail("-1", "直播不存在");
            if (text.isEmpty()) return StubServer.fail("-1", "请输入内容");
            s.list("live_chats").add(obj("live_id", str(l, "live_id"), "memid", str(me, "memid"), "memname", name(me),
                    "content", text, "createtime", now()));
            LiveChat.emit(str(l, "groupid"), "chat", obj("chat_info", obj("content", esc(text), "memname", esc(name(me)), "type", "1")));
            return StubServer.ok(null);
        });
        on("live_module/live/clickgood.php", (r, me) -> {
            JsonObject l = live(r);
            if (l == null) return StubServer.fail("-1", "直播不存在");
            if (first("live_goods", "memid", str(me, "memid"), "live_id", str(l, "live_id")) != null) return StubServer.fail("-1", "您已经点过赞了");
            s.list("live_goods").add(obj("memid", str(me, "memid"), "live_id", str(l, "live_id")));
            return StubServer.ok(null);
        });
        // type "1" collects, "0" takes the collect back.
        on("live_module/live/collectLive.php", (r, me) -> {
            JsonObject l = live(r);
            if (l == null) return StubServer.fail("-1", "直播不存在");
            JsonObject c = first("live_collects", "memid", str(me, "memid"), "live_id", str(l, "live_id"));
            if ("1".equals(r.param("type"))) {
                if (c == null) s.list("live_collects").add(obj("memid", str(me, "memid"), "live_id", str(l, "live_id"), "createtime", now()));
                return StubServer.ok(obj("returnmsg", "收藏成功"));
            }
            if (c != null) s.list("live_collects").remove(c);
            return StubServer.ok(obj("returnmsg", "已取消收藏"));
        });
        // gift_amount gifts of gift_type (1-5, the order of live_gifts) paid with the member's gold,
        // credited to the lecturer; the room sees the gift and the lecturer's new total.
        on("live_module/live/sendGift.php", (r, me) -> {
            JsonObject l = live(r);
            int type = (int) num(r.param("gift_type"));
            int amount = (int) num(r.param("gift_amount"));
            JsonArray gifts = s.list("live_gifts");
            if (l == null) return StubServer.fail("-1", "直播不存在");
            if (type < 1 || type > gifts.size() || amount < 1) return StubServer.fail("-1", "请选择礼物");
            double cost = num(str(gifts.get(type - 1).getAsJsonObject(), "gold_amt")) * amount;
            double gold = num(str(me, "gold"));
            if (gold < cost) return StubServer.fail("-2", "积分不足");
            me.addProperty("gold", fmt(gold - cost));
            JsonObject anchor = memberById(str(l, "memid"));
            if (anchor != null) anchor.addProperty("gold", fmt(num(str(anchor, "gold")) + cost));
            l.addProperty("total_gold", fmt(num(str(l, "total_gold")) + cost));
            s.list("live_gift_sends").add(obj("live_id", str(l, "live_id"), "memid", str(me, "memid"), "gift_type", type,
                    "gift_amount", amount, "gold", fmt(cost), "createtime", now()));
            LiveChat.emit(str(l, "groupid"), "gift", obj("gift", obj("gift_amount", amount, "gift_type", type,
                    "memname", esc(name(me)), "total_gold", str(l, "total_gold"))));
            LiveChat.emitTo(r.param("socketid"), "gold", obj("gold", membal(me)));
            return StubServer.ok(obj("membal", membal(me)));
        });
        // Watch time in seconds (live room) or the replay position reached (video_id, viewspeed).
        on("live_module/live/recordLiveCourseTime.php", (r, me) -> {
            JsonObject l = live(r);
            if (l == null) return StubServer.fail("-1", "直播不存在");
            JsonObject t = first("live_times", "memid", str(me, "memid"), "live_id", str(l, "live_id"));
            if (t == null) {
                t = obj("memid", str(me, "memid"), "live_id", str(l, "live_id"), "time", "0");
                s.list("live_times").add(t);
            }
            t.addProperty("time", fmt(Math.max(num(str(t, "time")), num(r.param("time")))));
            if (!r.param("video_id").isEmpty()) {
                t.addProperty("video_id", r.param("video_id"));
                t.addProperty("viewspeed", r.param("viewspeed"));
            }
            return StubServer.ok(null);
        });
    }

    // ---------------------------------------------------------------- replays

    private void replay() {
        on("live_module/replay/getVideoPlayList.php", (r, me) -> {
            JsonObject l = live(r);
            if (l == null) return StubServer.fail("-1", "回放不存在");
            if (!bought(me, l)) return StubServer.fail("-1", "请先购买该回放");
            JsonObject t = first("live_times", "memid", str(me, "memid"), "live_id", str(l, "live_id"));
            JsonObject o = row(me, l);
            o.addProperty("learnzt", str(l, "learnzt").isEmpty() ? "0" : str(l, "learnzt"));
            o.addProperty("last_video_id", str(t, "video_id"));
            o.addProperty("last_viewspeed", str(t, "viewspeed").isEmpty() ? "0" : str(t, "viewspeed"));
            JsonArray videos = l.has("videos") ? l.getAsJsonArray("videos").deepCopy() : new JsonArray();
            int limit = (int) num(r.param("limit"));
            int page = Math.max(1, (int) num(r.param("page")));
            JsonArray out = new JsonArray();
            for (int i = limit <= 0 ? 0 : (page - 1) * limit; i < videos.size() && (limit <= 0 || i < page * limit); i++) out.add(videos.get(i));
            o.add("videoPlayList", out);
            return StubServer.ok(o);
        });
        on("live_module/replay/getLiveComment.php", (r, me) -> {
            List<JsonObject> mine = where("live_comments", "live_id", r.param("live_id"));
            int limit = Math.max(1, (int) num(r.param("limit")));
            int page = Math.max(1, (int) num(r.param("page")));
            JsonArray out = new JsonArray();
            for (int i = mine.size() - 1 - (page - 1) * limit; i >= 0 && i > mine.size() - 1 - page * limit; i--) {
                out.add(mine.get(i).deepCopy());
            }
            return StubServer.ok(obj("commentList", out));
        });
        on("live_module/replay/addComment.php", (r, me) -> {
            JsonObject l = live(r);
            String text = dec(r.param("comment")).trim();
            if (l == null) return StubServer.fail("-1", "回放不存在");
            if (text.isEmpty()) return StubServer.fail("-1", "评论不能为空");
            JsonObject c = obj("comment_id", String.valueOf(s.list("live_comments").size() + 1), "live_id", str(l, "live_id"),
                    "memid", str(me, "memid"), "memno", name(me), "filepath", str(me, "photo_path"), "comment", text, "createtime", now());
            s.list("live_comments").add(c);
            JsonObject o = c.deepCopy();
            o.remove("live_id");
            return StubServer.ok(o);
        });
    }

    // ---------------------------------------------------------------- broadcasting

    private JsonObject startLive(Request r, JsonObject me, String cover) {
        String id = String.valueOf(200 + s.list("lives").size() + where("lives", "memid", str(me, "memid")).size());
        while (first("lives", "live_id", id) != null) id = String.valueOf(Integer.parseInt(id) + 1);
        JsonObject l = obj("live_id", id, "title", dec(r.param("title")).trim(), "intro", dec(r.param("intro")), "cover", cover,
                "memid", str(me, "memid"), "live_status", "0", "live_cost", r.param("live_cost").isEmpty() ? "0" : r.param("live_cost"),
                "record_cost", r.param("record_cost").isEmpty() ? "0" : r.param("record_cost"),
                "play_type", r.param("play_type").isEmpty() ? "1" : r.param("play_type"), "device_type", "1",
                "class_id", r.param("class_id").isEmpty() ? "0" : r.param("class_id"), "booktime", r.param("booktime"),
                "groupid", "live" + id, "playurl", "rtmp://live.example/live/" + id, "popularity", "0", "createtime", now());
        s.list("lives").add(l);
        return StubServer.ok(obj("live_id", id, "memno", name(me), "rtmpurl", "rtmp://push.example/live/" + id,
                "groupid", "live" + id, "shareContent", str(l, "title"), "shareTitle", str(l, "title"),
                "shareUrl", "live.php?live_id=" + id, "shareImg", cover));
    }

    private void broadcast() {
        on("live_module/live/getLatest3Cover.php", (r, me) -> {
            StringBuilder covers = new StringBuilder();
            List<JsonObject> mine = where("lives", "memid", str(me, "memid"));
            for (int i = mine.size() - 1, n = 0; i >= 0 && n < 3; i--) {
                if (str(mine.get(i), "cover").isEmpty()) continue;
                covers.append(n++ == 0 ? "" : ",").append(str(mine.get(i), "cover"));
            }
            if (covers.length() == 0) {
                for (JsonElement e : s.list("live_covers")) covers.append(covers.length() == 0 ? "" : ",").append(e.getAsString());
            }
            return StubServer.ok(obj("covers", covers.toString()));
        });
        // Camera live (title, cover, prices) or push-stream live (live_secret): lecturers only.
        on("live_module/live/applyLive.php", (r, me) -> {
            JsonObject lecturer = first("live_lecturers", "memid", str(me, "memid"));
            if (lecturer == null) return StubServer.fail("-1", "您还不是认证讲师");
            if (!r.param("live_secret").isEmpty() || !r.params.containsKey("title")) {
                if (!str(lecturer, "live_secret").equals(r.param("live_secret"))) return StubServer.fail("-1", "秘钥错误");
                JsonObject last = null;
                for (JsonObject l : where("lives", "memid", str(me, "memid"))) last = l;
                Request named = r;
                if (!r.params.containsKey("title")) named.params.put("title", str(lecturer, "memname") + "的直播");
                return startLive(named, me, last == null ? "" : str(last, "cover"));
            }
            if (dec(r.param("title")).trim().isEmpty()) return StubServer.fail("-1", "请输入直播标题");
            if (r.param("cover").isEmpty()) return StubServer.fail("-1", "请插入一张封面");
            return startLive(r, me, r.param("cover"));
        });
        on("live_module/live/liveStart.php", (r, me) -> {
            JsonObject l = live(r);
            if (l == null || !str(l, "memid").equals(str(me, "memid"))) return StubServer.fail("-1", "直播不存在");
            l.addProperty("live_status", "1");
            return StubServer.ok(null);
        });
        // The live becomes a replay of what was pushed.
        on("live_module/live/liveEnd.php", (r, me) -> {
            JsonObject l = live(r);
            if (l == null || !str(l, "memid").equals(str(me, "memid"))) return StubServer.fail("-1", "直播不存在");
            l.addProperty("live_status", "2");
            l.addProperty("live_cost", str(l, "record_cost").isEmpty() ? "0" : str(l, "record_cost"));
            JsonArray videos = new JsonArray();
            videos.add(obj("video_id", str(l, "live_id") + "01", "title", str(l, "title"), "video_url",
                    "http://media.example/replay/" + str(l, "live_id") + ".mp4", "start_time", str(l, "createtime"),
                    "end_time", now(), "isdrmenc", "0"));
            l.add("videos", videos);
            return StubServer.ok(null);
        });
    }

    // ---------------------------------------------------------------- lecturers

    private void lecturer() {
        on("vod/checkRole.php", (r, me) -> StubServer.ok(obj("is_authorised", authorised(me))));
        on("vod/getRecommendTeacherList.php", (r, me) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("live_lecturers")) {
                JsonObject m = memberById(str(e.getAsJsonObject(), "memid"));
                if (m != null) out.add(obj("teacher_name", name(m), "memimg", str(m, "photo_path")));
            }
            return StubServer.ok(obj("teacherList", out));
        });
        on("vod/getTeacherTypeList.php", (r, me) -> StubServer.ok(obj("teacherList", s.list("teacher_types").deepCopy())));
        on("vod/commitTeacherInfo.php", (r, me) -> {
            String name = dec(r.param("teacher_name")).trim();
            if (name.isEmpty() || r.param("memno").isEmpty() || r.param("teacher_type").isEmpty()) return StubServer.fail("-1", "请填写完整信息");
            if (first("teacher_types", "teacher_type", r.param("teacher_type")) == null) return StubServer.fail("-1", "请选择讲师身份");
            if (!"-1".equals(authorised(me))) return StubServer.fail("-1", "您已提交过申请");
            s.list("teacher_applications").add(obj("memid", str(me, "memid"), "teacher_name", name, "memno", r.param("memno"),
                    "email", r.param("email"), "teacher_type", r.param("teacher_type"), "course_type", dec(r.param("course_type")),
                    "teacher_bries", dec(r.param("teacher_bries")), "status", "0", "createtime", now()));
            return StubServer.ok(null);
        });
    }
}

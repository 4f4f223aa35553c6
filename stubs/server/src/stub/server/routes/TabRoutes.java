package stub.server.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.Request;
import stub.server.Route;
import stub.server.StubServer;

/**
 * The first loads of the main screen's four tabs and its start requests: home
 * (geniiCommon/commonIndex.php), college (geniiCustom/customIndex.php, the member's class),
 * practice (fundIndex/index.php), me (app/getMemInfo.php), and the IM signature
 * (app/getUserSign.php). Contents come from data/tabs.json ("home", "find", "class_pages": the college page of each class,
 * whose homework and live blocks are the class's works and lives as ClassWorkRoutes and LiveRoutes list them;
 * the home's news module lists class.json's "news"); the
 * member parts from the member of the token.
 */
public class TabRoutes implements Route {

    @Override
    public void register(StubServer s) {
        s.on("geniiCommon/commonIndex.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) {
                return StubServer.fail("-99", "您的账号已在其他设备登录");
            }
            JsonObject out = s.object("home").deepCopy();
            out.addProperty("auth_status", str(m, "auth_status", "0"));
            out.add("zxList", s.list("news").deepCopy());
            return StubServer.ok(out);
        });
        s.on("geniiCustom/customIndex.php", r -> college(s, r));
        s.on("fundIndex/index.php", r -> StubServer.ok(s.object("find").deepCopy()));
        s.on("app/getMemInfo.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) {
                return StubServer.fail("-99", "您的账号已在其他设备登录");
            }
            JsonObject mem = new JsonObject();
            for (String f : new String[]{"memid", "memname", "memno", "photo_path", "intro", "invitationcode", "memtype",
                    "realname", "sex", "email", "birthday", "location", "job", "startworktime", "qq", "first_branch", "organization", "dept"}) {
                mem.addProperty(f, str(m, f, ""));
            }
            mem.addProperty("integral", str(m, "integral", "0"));
            mem.addProperty("membal", str(m, "gold", "0"));
            mem.addProperty("auth_status", str(m, "auth_status", "0"));
            JsonObject out = new JsonObject();
            out.add("mem", mem);
            out.addProperty("msg", "1".equals(str(m, "is_vip", "0")) ? "VIP会员" : "开通VIP会员");
            return StubServer.ok(out);
        });
        s.on("app/getUserSign.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) {
                return StubServer.fail("-99", "您的账号已在其他设备登录");
            }
            JsonObject out = new JsonObject();
            out.addProperty("userSig", "sig" + m.get("memid").getAsString() + Integer.toHexString(m.get("token").getAsString().hashCode()));
            return StubServer.ok(out);
        });
    }

    /** The class the request names (class_id), headed with the member's name, with the class's homework and lives. */
    private JsonElement college(StubServer s, Request r) {
        JsonObject m = s.member(r);
        if (m == null) {
            return StubServer.fail("-99", "您的账号已在其他设备登录");
        }
        String classId = r.param("class_id").isEmpty() ? str(m, "class_id", "") : r.param("class_id");
        JsonObject c = s.find("class_pages", "class_id", classId);
        if (c == null) {
            return StubServer.fail("-1", "班级不存在");
        }
        JsonObject out = c.deepCopy();
        out.remove("class_id");
        out.addProperty("memname", str(m, "memname", ""));
        r.params.put("class_id", classId);
        out.add("workList", s.answer("work/getWorkList.php", r).getAsJsonObject().get("workList"));
        out.add("liveList", s.answer("live_module/live/getLiveList.php", r).getAsJsonObject().get("liveList"));
        return StubServer.ok(out);
    }

    private static String str(JsonObject o, String field, String def) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : def;
    }
}

package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stub.server.Request;
import stub.server.Route;
import stub.server.StubServer;

/**
 * Accounts: SMS codes (kept in the "sms" list, the stand-in's outbox), register, log in, check a
 * code, reset a password, and the class info the start reads with the token. Members are in the
 * "members" list; passwords arrive AES-encrypted (hex) when encrypt=1 (key shared with
 * com.renrolin.util.AES).
 */
public class AccountRoutes implements Route {
    private static final byte[] KEY = "zhlcsAppPwdKey16".getBytes(StandardCharsets.US_ASCII);
    private final Random random = new Random();

    @Override
    public void register(StubServer s) {
        s.on("app/smscode.php", r -> smscode(s, r));
        s.on("app/verifyVcode.php", r -> {
            String err = checkCode(s, r.param("memno"), r.param("SEND_TYPE"), r.param("vcode"), false);
            return err == null ? StubServer.ok(null) : StubServer.fail("-1", err);
        });
        s.on("app/register.php", r -> register(s, r));
        s.on("app/login.php", r -> login(s, r));
        s.on("app/resetpwd.php", r -> resetpwd(s, r));
        s.on("geniiCustom/getClassInfo.php", r -> classInfo(s, r));
    }

    private JsonElement smscode(StubServer s, Request r) {
        String phone = r.param("memno");
        String type = r.param("SEND_TYPE");
        if (!phone.matches("1\\d{10}")) {
            return StubServer.fail("-1", "请输入正确的手机号");
        }
        JsonObject m = s.find("members", "memno", phone);
        if ("REGISTER".equals(type) && m != null) {
            return StubServer.fail("-1", "该手机号已注册");
        }
        if ("RESET_PASSWORD".equals(type) && m == null) {
            return StubServer.fail("-1", "该手机号未注册");
        }
        // Unlike a real SMS service, this sends nothing to the phone: the six-digit code is only
        // appended to the "sms" list, where checkCode later looks for the newest entry for that
        // phone and purpose.
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("type", type);
        sms.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        s.list("sms").add(sms);
        JsonObject out = new JsonObject();
        out.addProperty("msg", "");
        return StubServer.ok(out);
    }

    /** null when the code is the last one sent to the phone for that purpose, else the message. */
    private static String checkCode(StubServer s, String phone, String type, String code, boolean use) {
        JsonArray sms = s.list("sms");
        for (int i = sms.size() - 1; i >= 0; i--) {
            JsonObject o = sms.get(i).getAsJsonObject();
            if (o.get("phone").getAsString().equals(phone) && o.get("type").getAsString().equals(type)) {
                if (!o.get("code").getAsString().equals(code)) {
                    return "验证码错误";
                }
                if (use) {
                    sms.remove(i);
                }
                return null;
            }
        }
        return "请先获取验证码";
    }

    private JsonElement register(StubServer s, Request r) {
        String phone = r.param("memno");
        if (s.find("members", "memno", phone) != null) {
            return StubServer.fail("-1", "该手机号已注册");
        }
        String password = password(r, "pwd");
        if (password.length() < 6 || password.length() > 16) {
            return StubServer.fail("-1", "密码长度为6~16位");
        }
        String err = checkCode(s, phone, "REGISTER", r.param("vcode"), true);
        if (err != null) {
            return StubServer.fail("-1", err);
        }
        int id = 1000;
        for (JsonElement e : s.list("members")) {
            id = Math.max(id, e.getAsJsonObject().get("memid").getAsInt());
        }
        JsonObject m = new JsonObject();
        m.addProperty("memid", String.valueOf(id + 1));
        m.addProperty("memno", phone);
        m.addProperty("password", password);
        m.addProperty("memname", phone.substring(0, 3) + "****" + phone.substring(7));
        m.addProperty("invitationcode", "ZH" + (id + 1));
        m.addProperty("memtype", "1");
        m.addProperty("intro", "");
        m.addProperty("photo_path", "");
        m.addProperty("userSig", "");
        m.addProperty("class_id", s.object("appinfo").has("default_class_id")
                ? s.object("appinfo").get("default_class_id").getAsString() : "0");
        s.list("members").add(m);
        return loggedIn(m);
    }

    private JsonElement login(StubServer s, Request r) {
        JsonObject m = s.find("members", "memno", r.param("memno"));
        if (m == null) {
            return StubServer.fail("-1", "该手机号未注册");
        }
        if (!m.get("password").getAsString().equals(password(r, "password"))) {
            return StubServer.fail("-1", "密码错误");
        }
        return loggedIn(m);
    }

    private JsonElement resetpwd(StubServer s, Request r) {
        JsonObject m = s.find("members", "memno", r.param("memno"));
        if (m == null) {
            return StubServer.fail("-1", "该手机号未注册");
        }
        String err = checkCode(s, r.param("memno"), "RESET_PASSWORD", r.param("vcode"), true);
        if (err != null) {
            return StubServer.fail("-1", err);
        }
        m.addProperty("password", password(r, "password"));
        return loggedIn(m);
    }

    /** A new token for the member (older ones stop working) and the mem fields the app stores. */
    private static JsonElement loggedIn(JsonObject m) {
        m.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject mem = m.deepCopy();
        mem.remove("password");
        JsonObject out = new JsonObject();
        out.add("mem", mem);
        return StubServer.ok(out);
    }

    private JsonElement classInfo(StubServer s, Request r) {
        JsonObject m = s.member(r);
        if (m == null) {
            return StubServer.fail("-99", "您的账号已在其他设备登录");
        }
        JsonObject out = s.object("appinfo").deepCopy();
        out.remove("default_class_id");
        out.addProperty("class_id", m.get("class_id").getAsString());
        return StubServer.ok(out);
    }

    /** The password parameter, decrypted when the request says encrypt=1. */
    static String password(Request r, String name) {
        String p = r.param(name);
        if (!"1".equals(r.param("encrypt"))) {
            return p;
        }
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            byte[] bytes = new byte[p.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(p.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(c.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}

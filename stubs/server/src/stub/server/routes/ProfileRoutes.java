package stub.server.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;

import stub.server.Request;
import stub.server.Route;
import stub.server.StubServer;

/**
 * The profile: the cloud buckets of the COS stand-in ("cos_buckets": http://cos.sh.example/<bucket>/<path>;
 * PUT with a signature of cos/getCosSign.php keeps the object, listed in "cos_objects", its bytes
 * under the setting "stubs.upload.dir"; GET gives it back; the media bucket's objects also from its
 * download host and cos/getMedia.php), the avatar report (app/upload.php: the
 * object must be in the avatar bucket; its URL becomes the member's photo_path) and the full
 * profile form (app/savememberDetail.php; the first completed profile earns gold_way's
 * user_improve_info points). Data: data/profile.json.
 */
public class ProfileRoutes implements Route {
    private static final String[] DETAIL = {"sex", "email", "birthday", "job", "startworktime", "qq", "first_branch", "organization", "dept"};
    private static final String[] ENCODED = {"memname", "realname", "location"};

    @Override
    public void register(StubServer s) {
        for (JsonElement b : s.list("cos_buckets")) {
            String bucket = b.getAsString();
            s.raw("/" + bucket + "/", ex -> bucket(s, bucket, ex.getRequestURI().getPath().substring(bucket.length() + 1), ex));
        }
        // The media bucket's objects, as the app opens them: from its download host (the path
        // after the host, which the app writes with a second "/") and through cos/getMedia.php (filepath).
        String media = str(s.object("cos"), "media_bucket");
        s.raw("/" + str(s.object("cos"), "media_host") + "/", ex -> bucket(s, media, ex.getRequestURI().getPath().replaceFirst("^/+", "/"), ex));
        s.raw("/cos/getMedia.php", ex -> bucket(s, media, decode(String.valueOf(ex.getRequestURI().getRawQuery()).replaceAll("(^|.*&)filepath=([^&]*).*", "$2")), ex));
        s.on("app/upload.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            JsonObject cos = s.object("cos");
            String bucket = str(cos, "avatar_bucket");
            if (object(s, bucket, r.param("filepath")) == null) return StubServer.fail("-1", "文件不存在");
            m.addProperty("photo_path", str(cos, "base_url") + "/" + bucket + r.param("filepath"));
            return StubServer.ok(new JsonObject());
        });
        s.on("app/savememberDetail.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            boolean wasComplete = !str(m, "realname").isEmpty();
            for (String k : ENCODED) {
                m.addProperty(k, decode(r.param(k)).trim());
            }
            for (String k : DETAIL) {
                m.addProperty(k, r.param(k));
            }
            if (!wasComplete && !str(m, "realname").isEmpty()) {
                int points = Integer.parseInt(str(s.object("gold_way"), "user_improve_info").isEmpty() ? "0" : str(s.object("gold_way"), "user_improve_info"));
                m.addProperty("integral", String.valueOf(Integer.parseInt(str(m, "integral").isEmpty() ? "0" : str(m, "integral")) + points));
            }
            return StubServer.ok(new JsonObject());
        });
    }

    /** PUT keeps the object at the path (signature required), GET gives it back. */
    private void bucket(StubServer s, String bucket, String path, HttpExchange ex) throws IOException {
        File file = new File(new File(uploadDir(), bucket), path.substring(1));
        int status;
        byte[] out = new byte[0];
        if (path.contains("..")) {
            status = 400;
        } else if ("PUT".equals(ex.getRequestMethod())) {
            synchronized (s) {
                String memid = signer(s, ex.getRequestHeaders().getFirst("Authorization"));
                if (memid == null) {
                    status = 403;
                } else {
                    file.getParentFile().mkdirs();
                    Files.copy(ex.getRequestBody(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    JsonObject o = object(s, bucket, path);
                    if (o == null) {
                        o = new JsonObject();
                        s.list("cos_objects").add(o);
                    }
                    o.addProperty("bucket", bucket);
                    o.addProperty("path", path);
                    o.addProperty("memid", memid);
                    o.addProperty("size", file.length());
                    status = 200;
                }
            }
        } else if ("GET".equals(ex.getRequestMethod())) {
            synchronized (s) {
                status = object(s, bucket, path) != null && file.isFile() ? 200 : 404;
            }
            if (status == 200) out = Files.readAllBytes(file.toPath());
        } else {
            status = 405;
        }
        ex.getRequestBody().close();
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The member whose upload signature (cos/getCosSign.php: base64 of "memid:hour") this is, given within the last hour; else null. */
    private static String signer(StubServer s, String sign) {
        try {
            String[] parts = new String(Base64.getDecoder().decode(sign == null ? "" : sign), StandardCharsets.UTF_8).split(":");
            if (parts.length != 2) return null;
            long hours = System.currentTimeMillis() / 3600000 - Long.parseLong(parts[1]);
            return hours >= 0 && hours <= 1 && s.find("members", "memid", parts[0]) != null ? parts[0] : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static JsonObject object(StubServer s, String bucket, String path) {
        for (JsonElement e : s.list("cos_objects")) {
            JsonObject o = e.getAsJsonObject();
            if (bucket.equals(str(o, "bucket")) && path.equals(str(o, "path"))) return o;
        }
        return null;
    }

    /** Where the buckets' bytes are kept: the setting "stubs.upload.dir", default <tmp>/stubs-upload. */
    static File uploadDir() {
        return new File(System.getProperty("stubs.upload.dir",
                new File(System.getProperty("java.io.tmpdir"), "stubs-upload").getPath()));
    }

    /** The app percent-encodes these fields itself before the request encodes them again. */
    private static String decode(String v) {
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return v;
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }
}

package stub.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request as the stand-in sees it: host, path, the query and form parameters, the headers. */
public final class Request {
    public final String method;
    public final String host;
    /** Path without the leading "/", e.g. "app/login.php". */
    public final String path;
    public final String body;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Header names in lower case. */
    public final Map<String, String> headers = new LinkedHashMap<>();

    Request(String method, String host, String path, String query, String body, String contentType) {
        this.method = method;
        this.host = host;
        this.path = path.startsWith("/") ? path.substring(1) : path;
        this.body = body;
        parse(query);
        if (contentType == null || !contentType.contains("json")) {
            parse(body);
        }
    }

    private void parse(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            params.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** The parameter, or "" when the request has none. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public String header(String name) {
        String v = headers.get(name.toLowerCase());
        return v == null ? "" : v;
    }

    /** The login token: parameter "token", else header "token". */
    public String token() {
        String t = param("token");
        return t.isEmpty() ? header("token") : t;
    }

    @Override
    public String toString() {
        return method + " " + host + "/" + path + " " + params;
    }
}

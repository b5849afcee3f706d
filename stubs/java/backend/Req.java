// Part of the stand-in for the app's backend (api.example): one parsed HTTP request.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Query string and form fields go into one map; a JSON body is parsed; a multipart part named
 * "file" is kept as bytes. The path has its doubled and trailing slashes removed.
 */
class Req {
    final String method;
    final String path;
    final Map<String, String> params = new HashMap<>();
    private final HttpExchange exchange;
    JsonElement json;
    String fileName;
    byte[] file;
    /** the user id behind the token, "" for a client token */
    String tokenUser;

    Req(HttpExchange ex) throws IOException {
        exchange = ex;
        method = ex.getRequestMethod();
        // 代理方式下请求行是绝对地址，getPath() 只取路径
        String p = ex.getRequestURI().getPath();
        if (p == null || p.isEmpty()) {
            p = "/";
        }
        p = p.replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        path = p;
        decode(ex.getRequestURI().getRawQuery());

        byte[] body = ex.getRequestBody().readAllBytes();
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length > 0) {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8));
            } else if (type.contains("json")) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                multipart(body, header("Content-Type"));
            }
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String param(String name) {
        return params.get(name);
    }

    int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** the JSON body as an object, empty when there is none */
    JsonObject body() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** "bearer abc" -> "abc"; null when there is no token */
    String bearer() {
        String auth = header("Authorization");
        if (auth == null) {
            return null;
        }
        String[] parts = auth.trim().split("\\s+");
        return parts.length == 2 ? parts[1] : null;
    }

    private void decode(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // 只取名为 file 的部分
    private void multipart(byte[] body, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").trim();
        // ISO-8859-1 把每个字节对应成一个字符，切分后可以原样还原字节
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            if (!head.contains("name=\"file\"")) {
                continue;
            }
            String data = part.substring(headEnd + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            file = data.getBytes(StandardCharsets.ISO_8859_1);
            int fn = head.indexOf("filename=\"");
            fileName = fn < 0 ? "file" : head.substring(fn + 10, head.indexOf('"', fn + 10));
        }
    }
}

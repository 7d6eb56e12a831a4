// Stand-in for the app's backend (stubs/server): one request as the handlers see it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Method, path, query and body of a request. Form fields and query parameters are both read
 * through {@link #param}; a JSON body is in {@link #json}.
 */
final class Request {

    final String method;
    final String path;
    /** Scheme, host and port the app used to reach this server, e.g. http://127.0.0.1:8080. */
    final String base;
    final Map<String, List<String>> query;
    final Map<String, List<String>> form;
    /** The JSON body, or null when the body is not JSON. */
    final JsonElement json;
    /** Content-Type as sent ("" when none) and the body's bytes (multipart uploads). */
    final String contentType;
    final byte[] raw;
    /** Values of the {name} segments of the matched route. */
    final Map<String, String> pathParams = new HashMap<>();

    Request(String method, String path, String rawQuery, String base, String contentType, byte[] raw) {
        String body = new String(raw, java.nio.charset.StandardCharsets.UTF_8);
        this.contentType = contentType == null ? "" : contentType;
        this.raw = raw;
        this.method = method.toUpperCase();
        this.path = normalize(path == null ? "/" : path);
        this.base = base;
        this.query = parse(rawQuery);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            this.form = parse(body);
            this.json = null;
        } else {
            this.form = Collections.emptyMap();
            this.json = type.contains("json") && !body.trim().isEmpty() ? JsonParser.parseString(body) : null;
        }
    }

    /** A form field, else a field of a JSON object body, else a query parameter; null when none is there. */
    String param(String name) {
        if (!form.containsKey(name) && json != null && json.isJsonObject() && json.getAsJsonObject().has(name)
                && !json.getAsJsonObject().get(name).isJsonNull()) {
            return json.getAsJsonObject().get(name).getAsString();
        }
        List<String> values = form.get(name);
        if (values == null) {
            values = query.get(name);
        }
        return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
    }

    String param(String name, String fallback) {
        String value = param(name);
        return value == null ? fallback : value;
    }

    int intParam(String name, int fallback) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest(name);
        }
    }

    String pathParam(String name) {
        return pathParams.get(name);
    }

    /** The access_token query parameter the app sends with every call, or "". */
    String token() {
        return param("access_token", "");
    }

    /**
     * Leading spaces (one path of the app starts with a space), repeated and trailing slashes are
     * dropped, so "/ucenter/message/" and " /ucenter/message" both read "/ucenter/message".
     */
    private static String normalize(String path) {
        String p = path.trim();
        while (p.startsWith("/ ") || p.startsWith(" ")) {
            p = p.substring(1).trim();
        }
        p = "/" + p.replaceAll("/+", "/").replaceAll("^/|/$", "");
        return p;
    }

    private static Map<String, List<String>> parse(String encoded) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A parameter the handler could not read; answered as a failed envelope. */
    static final class BadRequest extends RuntimeException {
        BadRequest(String name) {
            super("参数错误: " + name);
        }
    }
}

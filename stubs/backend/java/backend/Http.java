package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Request parsing, JSON helpers and the error type of the stand-in back-end. */
final class Http {
    private Http() {}

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class).serializeNulls();

    static Object parseJson(String text) {
        try {
            return JSON.fromJson(text);
        } catch (IOException | RuntimeException e) {
            throw new ApiError(400, obj("detail", "JSON parse error - " + e.getMessage()));
        }
    }

    static String toJson(Object value) {
        return JSON.toJson(value);
    }

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A JSON number or numeric string as int, or null when absent or not a whole number. */
    static Integer asInt(Object o) {
        if (o instanceof Number n) {
            double d = n.doubleValue();
            return d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE ? (int) d : null;
        }
        if (o instanceof String s) {
            try {
                return Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    static Boolean asBool(Object o) {
        if (o instanceof Boolean b) return b;
        if (o instanceof String s && (s.equalsIgnoreCase("true") || s.equals("1"))) return true;
        if (o instanceof String s && (s.equalsIgnoreCase("false") || s.equals("0"))) return false;
        return null;
    }

    static String asString(Object o) {
        return o == null ? null : o instanceof String s ? s : String.valueOf(o);
    }

    /** A non-2xx answer: status plus JSON body. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final Object body;
        final String wwwAuthenticate;

        ApiError(int status, Object body) {
            this(status, body, null);
        }

        ApiError(int status, Object body, String wwwAuthenticate) {
            super(String.valueOf(body), null, false, false);
            this.status = status;
            this.body = body;
            this.wwwAuthenticate = wwwAuthenticate;
        }

        static ApiError notFound() {
            return new ApiError(404, obj("detail", "Not found."));
        }

        static ApiError field(String field, String message) {
            return new ApiError(400, obj(field, List.of(message)));
        }
    }

    /** One multipart/form-data part. */
    record Part(String name, String filename, String contentType, byte[] data) {}

    /** One parsed request: method, path below the API root, query and body. */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final List<String> seg;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final byte[] body;
        private Map<String, Object> bodyMap;

        Req(HttpExchange ex, String path) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = path;
            List<String> s = new ArrayList<>(Arrays.asList(path.split("/")));
            s.removeIf(String::isEmpty);
            this.seg = s;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) parseForm(raw, query);
            try (InputStream in = ex.getRequestBody()) {
                this.body = in.readAllBytes();
            }
        }

        String q(String key) {
            List<String> v = query.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qAll(String key) {
            return query.getOrDefault(key, List.of());
        }

        /** A CSV query value as its non-empty items. */
        List<String> csv(String key) {
            List<String> out = new ArrayList<>();
            for (String v : qAll(key))
                for (String item : v.split(",")) if (!item.isBlank()) out.add(item.trim());
            return out;
        }

        Integer qInt(String key) {
            String v = q(key);
            if (v == null || v.isEmpty()) return null;
            Integer i = asInt(v);
            if (i == null) throw ApiError.field(key, "A valid integer is required.");
            return i;
        }

        Double qDouble(String key) {
            String v = q(key);
            if (v == null || v.isEmpty()) return null;
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw ApiError.field(key, "A valid number is required.");
            }
        }

        String contentType() {
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            return ct == null ? "" : ct.toLowerCase();
        }

        /** The body as a map: JSON object, or form fields as strings. An empty body is an empty map. */
        @SuppressWarnings("unchecked")
        Map<String, Object> json() {
            if (bodyMap != null) return bodyMap;
            String text = new String(body, StandardCharsets.UTF_8).trim();
            Map<String, Object> m = new LinkedHashMap<>();
            if (text.isEmpty()) {
                bodyMap = m;
            } else if (contentType().contains("application/x-www-form-urlencoded")) {
                Map<String, List<String>> form = new LinkedHashMap<>();
                parseForm(text, form);
                form.forEach((k, v) -> m.put(k, v.get(0)));
                bodyMap = m;
            } else {
                Object parsed = parseJson(text);
                if (!(parsed instanceof Map)) throw new ApiError(400, obj("detail", "Expected a JSON object."));
                bodyMap = (Map<String, Object>) parsed;
            }
            return bodyMap;
        }

        /** All values of every Authorization header, in the order sent. */
        List<String> authorizations() {
            List<String> v = ex.getRequestHeaders().get("Authorization");
            return v == null ? List.of() : v;
        }

        List<Part> multipart() {
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            String boundary = null;
            if (ct != null)
                for (String p : ct.split(";")) {
                    p = p.trim();
                    if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
                }
            if (boundary == null) throw new ApiError(400, obj("detail", "Multipart form parse error - no boundary."));
            return parseMultipart(body, boundary);
        }
    }

    static void parseForm(String raw, Map<String, List<String>> into) {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static String encodeQuery(Map<String, List<String>> query) {
        StringBuilder sb = new StringBuilder();
        query.forEach((k, vs) -> vs.forEach(v -> {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(k, StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8));
        }));
        return sb.toString();
    }

    static List<Part> parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        if (pos < 0) throw new ApiError(400, obj("detail", "Multipart form parse error - boundary not found."));
        while (true) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headerEnd + 4);
            if (next < 0) throw new ApiError(400, obj("detail", "Multipart form parse error - unterminated part."));
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, next);
            String name = null, filename = null, type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            parts.add(new Part(name, filename, type, data));
            pos = next + 2;
        }
        return parts;
    }

    private static String headerParam(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] data) throws IOException {
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        boolean noBody = data == null || status == 204 || status == 304 || ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, noBody ? -1 : data.length);
        if (!noBody) try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
        ex.close();
    }
}

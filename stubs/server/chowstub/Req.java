// Stand-in for the app's HTTP backend: one parsed request (query, urlencoded form and multipart merged).
package chowstub;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    private static final byte[] HEADER_END = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
    private static final Pattern NAME_ATTR = attrPattern("name"), FILENAME_ATTR = attrPattern("filename");

    /** An uploaded multipart file part. */
    static final class Upload {
        final String field, filename, contentType;
        final byte[] bytes;

        Upload(String field, String filename, String contentType, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String method, path;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    /** The account the token names, or null when anonymous. */
    Store.Account account;
    boolean badToken;

    /** A request made of plain parameters (used to reuse the list filters). */
    Req(Map<String, String> values) {
        method = "GET";
        path = "";
        params.putAll(values);
    }

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        String p = ex.getRequestURI().getPath();
        path = p.replaceAll("^/+", "").replaceAll("/+$", "");
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0) return;
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, type);
        } else if (type == null || type.toLowerCase().contains("urlencoded") || type.toLowerCase().startsWith("text/plain")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String type) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, HEADER_END, start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4, dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerAttr(headers, NAME_ATTR), filename = headerAttr(headers, FILENAME_ATTR);
            String ctype = null;
            for (String h : headers.split("\r\n")) {
                if (h.toLowerCase().startsWith("content-type:")) ctype = h.substring(13).trim();
            }
            if (name != null) {
                if (filename != null) files.put(name, new Upload(name, filename, ctype, data));
                else params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    /** Matches a quoted header attribute (attr="value") and captures its value. */
    private static Pattern attrPattern(String attr) {
        return Pattern.compile("[;\\s]" + attr + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    }

    private static String headerAttr(String headers, Pattern attr) {
        Matcher m = attr.matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** First non-empty value among the given parameter names, or null. */
    String get(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.isEmpty() && !"null".equals(v)) return v;
        }
        return null;
    }

    /** Like get, but fails with status 1 when none is present. */
    String need(String... names) {
        String v = get(names);
        if (v == null) throw new Fail(1, "缺少参数 " + names[0]);
        return v;
    }

    /** Like get, but def when none is present. */
    String getOr(String def, String... names) {
        String v = get(names);
        return v == null ? def : v;
    }

    int getInt(int def, String... names) {
        String v = get(names);
        if (v == null) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The client's udid (c_u), "" when not sent. */
    String udid() {
        return params.getOrDefault("c_u", "");
    }

    /** The first uploaded file, whatever its field name. */
    Upload anyFile() {
        return files.isEmpty() ? null : files.values().iterator().next();
    }

    /** The signed-in account; fails with status 3 when the token is missing or wrong. */
    Store.Account user() {
        if (account == null) throw new Fail(3, badToken ? "登录已失效，请重新登录" : "请先登录");
        return account;
    }

    /** Page number (page 0 is taken as 1) and size. */
    int page() {
        return Math.max(1, getInt(1, "page", "page_no", "pageNumber", "pageNo", "p"));
    }

    int size() {
        int s = getInt(20, "size", "page_size", "pageSize", "limit", "count");
        return s <= 0 ? 20 : s;
    }

    /** Thrown by handlers: becomes an envelope with this status and message. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}

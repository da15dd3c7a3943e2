/*
 * Stand-in for the app's backend: its main server and its ticketing ("tpp") server can't be had
 * here and would outgrow all their callers. A small HTTP server on 127.0.0.1 that answers each
 * endpoint path, spelt as RetrofitService spells it, with the JSON file of that path in its data
 * folders (<folder>/<path>.json, the ticketing paths under tpp/; the first folder that has the file
 * wins), and with 404 when none has it. The files hold the whole answer, the {code, message,
 * content} envelope included. It holds no business logic. It keeps each request it received (path
 * and fields) so that a test can read what the app sent.
 *
 * A file may write a time relative to the moment it is served (only a notation, so that showtimes
 * and pay-by deadlines stay ahead): {{now+N}} or {{now-N}} is now plus or minus N seconds (N may
 * end in d, h or m for days, hours or minutes), {{day+D HH:mm}} (or day-D) that time on the local
 * date today plus D days; each gives epoch seconds, or with |pattern (a SimpleDateFormat pattern,
 * Chinese names) that text, e.g. {{day+1 19:40|yyyy-MM-dd HH:mm}}. Local means the JVM's default
 * time zone, which the app uses too.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStandIn {

    /** The stand-in's own data folder. */
    public static final File DATA = new File("stubs/server/data");

    /** One request as received: its path (without the leading slash) and fields. */
    public static final class Request {
        public final String path;
        public final Map<String, String> fields;

        Request(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = fields;
        }
    }

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final List<File> dataFolders;
    private final HttpServer server;

    private BackendStandIn(int port, List<File> dataFolders) throws IOException {
        this.dataFolders = dataFolders;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** Starts the server on the port; with no folder given it serves its own data folder. */
    public static BackendStandIn start(int port, File... dataFolders) throws IOException {
        return new BackendStandIn(port, dataFolders.length == 0 ? List.of(DATA) : Arrays.asList(dataFolders));
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests received for the path, oldest first. */
    public List<Request> received(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.equals(path)) found.add(request);
        }
        return found;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), fields);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, fields);
        } else if (type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, fields);
        }
        requests.add(new Request(path, fields));

        byte[] answer = null;
        for (File folder : dataFolders) {
            File file = new File(folder, path + ".json");
            if (file.isFile()) {
                answer = times(Files.readString(file.toPath())).getBytes(StandardCharsets.UTF_8);
                break;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (answer != null) out.write(answer);
        }
    }

    private static final Pattern TIME = Pattern.compile(
            "\\{\\{(?:now([+-]\\d+)([dhm]?)|day([+-]\\d+) (\\d\\d:\\d\\d))(?:\\|([^}]*))?}}");

    /** The text with each of its {{now...}} and {{day...}} times written out (see the top). */
    private static String times(String text) {
        return TIME.matcher(text).replaceAll(m -> {
            long seconds;
            if (m.group(1) != null) {
                int unit = switch (m.group(2)) { case "d" -> 86400; case "h" -> 3600; case "m" -> 60; default -> 1; };
                seconds = System.currentTimeMillis() / 1000 + Long.parseLong(m.group(1)) * unit;
            } else {
                seconds = LocalDate.now().plusDays(Long.parseLong(m.group(3))).atTime(LocalTime.parse(m.group(4)))
                        .atZone(ZoneId.systemDefault()).toEpochSecond();
            }
            return Matcher.quoteReplacement(m.group(5) == null ? String.valueOf(seconds)
                    : new SimpleDateFormat(m.group(5), Locale.CHINA).format(new Date(seconds * 1000)));
        });
    }

    private static void parseForm(String form, Map<String, String> fields) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern PART = Pattern.compile(
            "Content-Disposition: form-data; name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?.*?\r\n\r\n(.*?)\r\n--", Pattern.DOTALL);

    /** Text parts give their value; file parts give their file name. */
    private static void parseMultipart(String body, Map<String, String> fields) {
        Matcher m = PART.matcher(body);
        while (m.find()) {
            fields.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
        }
    }
}

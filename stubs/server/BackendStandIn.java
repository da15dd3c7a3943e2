/*
 * Stand-in for the app's backend: its main server and its ticketing ("tpp") server can't be had
 * here and would outgrow all their callers. A small HTTP server on 127.0.0.1 that answers each
 * endpoint path, spelt as RetrofitService spells it, with the JSON file of that path in its data
 * folders (<folder>/<path>.json, the ticketing paths under tpp/; the first folder that has the file
 * wins), and with 404 when none has it. The files hold the whole answer, the {code, message,
 * content} envelope included. It holds no business logic. It keeps each request it received (path
 * and fields) so that a test can read what the app sent.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStandIn {

    /** The stand-in's own data folder. */
    public static final File DATA = new File("stubs/server/data");

    /** One request as received: its path (without the leading slash), fields and raw body. */
    public static final class Request {
        public final String path;
        public final Map<String, String> fields;
        public final String body;

        Request(String path, Map<String, String> fields, String body) {
            this.path = path;
            this.fields = fields;
            this.body = body;
        }

        @Override
        public String toString() {
            return path + " " + fields;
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
        requests.add(new Request(path, fields, body));

        byte[] answer = null;
        for (File folder : dataFolders) {
            File file = new File(folder, path + ".json");
            if (file.isFile()) {
                answer = Files.readAllBytes(file.toPath());
                break;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (answer != null) out.write(answer);
        }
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

/*
 * Stand-in for the app's server: a small local HTTP server (JDK HttpServer + Gson) on 127.0.0.1 that
 * answers every endpoint the app calls under /api/v1/ from its data files (/localserver/survey.json,
 * /localserver/rounds.json, /localserver/pictures/*.png on the class path) and from what the app sent.
 * Submitted surveys are kept in memory, uploaded WAV files in a temp folder; both go with the instance.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalServer {

    public static final int DEFAULT_PORT = 8765;

    private static final String API = "/api/v1/";
    private static final Pattern TASKS_ROUND = Pattern.compile(API + "recordings/tasks-round/(-?\\d+)/");
    private static final Pattern AREA_ITEMS = Pattern.compile(API + "recording_items/([0-9a-f]+)/");
    private static final Pattern ITEM_RECORDINGS = Pattern.compile(API + "recordings/([0-9a-f]+)/(\\d+)/");
    private static final Pattern PICTURE = Pattern.compile("/media/pictures/([A-Za-z0-9_-]+\\.png)");
    private static final Pattern RECORDING = Pattern.compile("/media/recordings/(\\d+)\\.wav");

    private static LocalServer current;

    /** One uploaded recording. */
    private static final class Recording {
        long id;
        long surveyId;
        long itemId;
        Path file;
        String submittedAt;
        String sessionId;
    }

    /** One answer of the survey definition, with its question, in definition order. */
    private static final class AnswerInfo {
        int questionIndex;
        String questionText;
        String answerText;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject survey;
    private final JsonArray rounds;
    private final Map<Long, AnswerInfo> answers = new LinkedHashMap<>();
    private final Map<Long, JsonObject> items = new LinkedHashMap<>();
    private final List<JsonObject> surveys = new ArrayList<>();        // survey id = index + 1
    private final List<Recording> recordings = new ArrayList<>();      // recording id = index + 1
    private final Path recordingDir;
    private final HttpServer server;

    private LocalServer(int port) throws IOException {
        survey = JsonParser.parseString(resource("survey.json")).getAsJsonObject();
        rounds = JsonParser.parseString(resource("rounds.json")).getAsJsonObject().getAsJsonArray("rounds");
        collectAnswers(survey.getAsJsonArray("categories"), new int[1]);
        for (JsonElement round : rounds) {
            for (JsonElement item : round.getAsJsonObject().getAsJsonArray("recording_items")) {
                items.put(item.getAsJsonObject().get("id").getAsLong(), item.getAsJsonObject());
            }
        }
        recordingDir = Files.createTempDirectory("localserver-recordings");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a fresh server (empty state) on 127.0.0.1:port, stopping the one started before. */
    public static synchronized LocalServer start(int port) throws IOException {
        stop();
        current = new LocalServer(port);
        return current;
    }

    /** Stops the running server, if any, and deletes its uploaded files. */
    public static synchronized void stop() {
        if (current == null) return;
        current.server.stop(0);
        for (Recording r : current.recordings) r.file.toFile().delete();
        current.recordingDir.toFile().delete();
        current = null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(LocalServer::stop));
        System.out.println("LocalServer listening on http://127.0.0.1:" + port + "/ (API under " + API + ")");
        // The server's dispatcher thread is not a daemon, so the JVM keeps running until killed.
    }

    // ---------------------------------------------------------------- routing

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String host = "http://" + ex.getRequestHeaders().getFirst("Host");
            Matcher m;
            if (method.equals("GET") && path.equals(API + "survey/")) {
                JsonObject out = new JsonObject();
                out.add("categories", survey.get("categories"));
                json(ex, 200, out);
            } else if (method.equals("POST") && path.equals(API + "survey/results/")) {
                submitSurvey(ex);
            } else if (method.equals("GET") && (m = TASKS_ROUND.matcher(path)).matches()) {
                json(ex, 200, tasksRound(Long.parseLong(m.group(1)), host));
            } else if (method.equals("POST") && path.equals(API + "recordings/results/")) {
                uploadRecording(ex, host);
            } else if (method.equals("GET") && path.equals(API + "recordings/results")) {
                JsonArray out = new JsonArray();
                for (JsonObject area : areas().values()) out.add(area);
                json(ex, 200, out);
            } else if (method.equals("GET") && (m = AREA_ITEMS.matcher(path)).matches()) {
                JsonArray out = areaItems(m.group(1), host);
                if (out == null) text(ex, 404, "unknown area " + m.group(1));
                else json(ex, 200, out);
            } else if (method.equals("GET") && (m = ITEM_RECORDINGS.matcher(path)).matches()) {
                JsonArray out = itemRecordings(m.group(1), Long.parseLong(m.group(2)), host);
                if (out == null) text(ex, 404, "unknown area " + m.group(1));
                else json(ex, 200, out);
            } else if (method.equals("GET") && (m = PICTURE.matcher(path)).matches()) {
                InputStream in = LocalServer.class.getResourceAsStream("/localserver/pictures/" + m.group(1));
                if (in == null) text(ex, 404, "no picture " + m.group(1));
                else send(ex, 200, "image/png", readAll(in));
            } else if (method.equals("GET") && (m = RECORDING.matcher(path)).matches()) {
                Recording r = recording(Long.parseLong(m.group(1)));
                if (r == null) text(ex, 404, "no recording " + m.group(1));
                else send(ex, 200, "audio/wav", Files.readAllBytes(r.file));
            } else {
                text(ex, 404, "not found: " + method + " " + path);
            }
        } catch (RuntimeException e) {
            text(ex, 500, e.toString());
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- endpoints

    private void submitSurvey(HttpExchange ex) throws IOException {
        JsonElement body = JsonParser.parseString(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        if (!body.isJsonObject()) {
            text(ex, 400, "survey result must be a JSON object");
            return;
        }
        surveys.add(body.getAsJsonObject());
        JsonObject out = new JsonObject();
        out.addProperty("survey_id", surveys.size());
        json(ex, 200, out);
    }

    /** The rounds with the items not yet recorded for this survey; [] once every round is empty. */
    private JsonArray tasksRound(long surveyId, String host) {
        Set<Long> recorded = new HashSet<>();
        for (Recording r : recordings) if (r.surveyId == surveyId) recorded.add(r.itemId);
        JsonArray out = new JsonArray();
        boolean anyLeft = false;
        for (JsonElement e : rounds) {
            JsonArray left = new JsonArray();
            for (JsonElement item : e.getAsJsonObject().getAsJsonArray("recording_items")) {
                long id = item.getAsJsonObject().get("id").getAsLong();
                if (!recorded.contains(id)) left.add(itemJson(id, host));
            }
            anyLeft |= left.size() > 0;
            JsonObject round = new JsonObject();
            round.addProperty("round_name", e.getAsJsonObject().get("round_name").getAsString());
            round.add("recording_items", left);
            out.add(round);
        }
        return anyLeft ? out : new JsonArray();
    }

    private void uploadRecording(HttpExchange ex, String host) throws IOException {
        Map<String, Part> parts = parseMultipart(readAll(ex.getRequestBody()),
                ex.getRequestHeaders().getFirst("Content-Type"));
        for (String name : new String[] {"recording", "app_locale", "recording_item", "survey_result", "session_id"}) {
            if (!parts.containsKey(name)) {
                text(ex, 400, "missing part " + name);
                return;
            }
        }
        long surveyId = Long.parseLong(parts.get("survey_result").text().trim());
        long itemId = Long.parseLong(parts.get("recording_item").text().trim());
        if (surveyId < 1 || surveyId > surveys.size()) {
            text(ex, 400, "unknown survey_result " + surveyId);
            return;
        }
        if (!items.containsKey(itemId)) {
            text(ex, 400, "unknown recording_item " + itemId);
            return;
        }
        Recording r = new Recording();
        r.id = recordings.size() + 1;
        r.surveyId = surveyId;
        r.itemId = itemId;
        r.file = recordingDir.resolve(r.id + ".wav");
        r.submittedAt = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        r.sessionId = parts.get("session_id").text();
        Files.write(r.file, parts.get("recording").data);
        recordings.add(r);

        JsonArray metadata = new JsonArray();
        for (String[] qa : questionsAndAnswers(surveys.get((int) surveyId - 1))) {
            JsonObject element = new JsonObject();
            element.addProperty("question_text", qa[0]);
            element.addProperty("answer_text", qa[1]);
            metadata.add(element);
        }
        JsonObject out = new JsonObject();
        out.addProperty("recording_url", recordingUrl(r, host));
        out.add("short_metadata", metadata);
        json(ex, 200, out);
    }

    /** Areas (by the survey's area name + country) of all uploads, each with its upload count. */
    private Map<String, JsonObject> areas() {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (Recording r : recordings) {
            JsonObject location = location(r);
            if (location == null) continue;
            String hash = areaHash(location);
            JsonObject area = out.get(hash);
            if (area == null) {
                area = new JsonObject();
                area.addProperty("area_hash", hash);
                area.addProperty("area_name", str(location, "area_name"));
                area.addProperty("country_name", str(location, "country_name"));
                area.addProperty("area_lat", num(location, "area_lat"));
                area.addProperty("area_lng", num(location, "area_lng"));
                area.addProperty("count", 0);
                out.put(hash, area);
            }
            area.addProperty("count", area.get("count").getAsInt() + 1);
        }
        return out;
    }

    /** The items recorded in an area, in the order of rounds.json; null for an unknown area. */
    private JsonArray areaItems(String hash, String host) {
        Set<Long> recorded = new HashSet<>();
        for (Recording r : recordings) {
            JsonObject location = location(r);
            if (location != null && areaHash(location).equals(hash)) recorded.add(r.itemId);
        }
        if (recorded.isEmpty()) return null;   // no upload from this area
        JsonArray out = new JsonArray();
        for (long id : items.keySet()) if (recorded.contains(id)) out.add(itemJson(id, host));
        return out;
    }

    /** The recordings of one item in an area, oldest first; null for an unknown area. */
    private JsonArray itemRecordings(String hash, long itemId, String host) {
        if (!areas().containsKey(hash)) return null;
        JsonArray out = new JsonArray();
        for (Recording r : recordings) {
            JsonObject location = location(r);
            if (r.itemId != itemId || location == null || !areaHash(location).equals(hash)) continue;
            StringBuilder info = new StringBuilder();
            info.append(str(location, "area_name")).append(", ").append(str(location, "country_name"));
            for (String[] qa : questionsAndAnswers(surveys.get((int) r.surveyId - 1))) {
                info.append("\n").append(qa[0]).append(": ").append(qa[1]);
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("id", r.id);
            rec.addProperty("recording", recordingUrl(r, host));
            rec.addProperty("survey_info", info.toString());
            rec.addProperty("submitted_at", r.submittedAt);
            out.add(rec);
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers on the data

    private void collectAnswers(JsonArray categoriesOrQuestions, int[] questionCounter) {
        for (JsonElement c : categoriesOrQuestions) {
            JsonObject o = c.getAsJsonObject();
            if (o.has("category_name")) {
                if (o.has("questions")) collectAnswers(o.getAsJsonArray("questions"), questionCounter);
                continue;
            }
            int questionIndex = questionCounter[0]++;
            for (JsonElement a : o.getAsJsonArray("answers")) {
                JsonObject answer = a.getAsJsonObject();
                AnswerInfo info = new AnswerInfo();
                info.questionIndex = questionIndex;
                info.questionText = o.get("text").getAsString();
                info.answerText = answer.get("text").getAsString();
                if (answers.put(answer.get("id").getAsLong(), info) != null) {
                    throw new IllegalStateException("survey.json: answer id " + answer.get("id") + " is not unique");
                }
                if (answer.has("questions")) collectAnswers(answer.getAsJsonArray("questions"), questionCounter);
            }
        }
    }

    /** {question, answers joined by ", "} for each question a stored survey answered, in definition order. */
    private List<String[]> questionsAndAnswers(JsonObject storedSurvey) {
        Set<Long> chosen = new HashSet<>();
        JsonArray ids = storedSurvey.getAsJsonArray("answers");
        if (ids != null) for (JsonElement id : ids) chosen.add(id.getAsLong());
        Map<Integer, String[]> byQuestion = new LinkedHashMap<>();
        for (Map.Entry<Long, AnswerInfo> e : answers.entrySet()) {
            if (!chosen.contains(e.getKey())) continue;
            AnswerInfo a = e.getValue();
            String[] qa = byQuestion.get(a.questionIndex);
            if (qa == null) byQuestion.put(a.questionIndex, new String[] {a.questionText, a.answerText});
            else qa[1] = qa[1] + ", " + a.answerText;
        }
        return new ArrayList<>(byQuestion.values());
    }

    private JsonObject itemJson(long id, String host) {
        JsonObject item = items.get(id);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.add("picture", item.has("picture")
                ? gson.toJsonTree(host + "/media/pictures/" + item.get("picture").getAsString()) : JsonNull.INSTANCE);
        out.add("text", item.has("text") ? item.get("text") : JsonNull.INSTANCE);
        return out;
    }

    private JsonObject location(Recording r) {
        JsonElement location = surveys.get((int) r.surveyId - 1).get("location");
        return location != null && location.isJsonObject() ? location.getAsJsonObject() : null;
    }

    private static String areaHash(JsonObject location) {
        try {
            byte[] key = (str(location, "area_name") + "\n" + str(location, "country_name")).getBytes(StandardCharsets.UTF_8);
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key);
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < 6; i++) hex.append(String.format("%02x", digest[i]));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Recording recording(long id) {
        return id >= 1 && id <= recordings.size() ? recordings.get((int) id - 1) : null;
    }

    private static String recordingUrl(Recording r, String host) {
        return host + "/media/recordings/" + r.id + ".wav";
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0.0 : e.getAsDouble();
    }

    private static String resource(String name) throws IOException {
        InputStream in = LocalServer.class.getResourceAsStream("/localserver/" + name);
        if (in == null) throw new IOException("resource /localserver/" + name + " not on the class path");
        return new String(readAll(in), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** One part of a multipart/form-data body. */
    private static final class Part {
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bname=\"([^\"]*)\"");

    /** Parses multipart/form-data: parts by name (the file part keeps its raw bytes). */
    private static Map<String, Part> parseMultipart(byte[] body, String contentType) {
        Map<String, Part> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!b.find()) return parts;
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            pos += delimiter.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') break;   // closing delimiter
            int headersStart = pos + 2;                                                      // skip CRLF
            int headersEnd = indexOf(body, headerEnd, headersStart);
            if (headersEnd < 0) break;
            int end = indexOf(body, nextDelimiter, headersEnd + 4);
            if (end < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher name = PART_NAME.matcher(headers);
            if (name.find()) {
                Part part = new Part();
                part.data = new byte[end - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, part.data, 0, part.data.length);
                parts.put(name.group(1), part);
            }
            pos = end + 2;                                                                   // at the next "--boundary"
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private void json(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void text(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

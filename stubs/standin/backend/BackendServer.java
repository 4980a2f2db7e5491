package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which can't be had: a small working server on 127.0.0.1 that answers the
 * form POSTs /api/&lt;Name&gt;/interface of com.selvenor.http.HttpClient and the three multipart image uploads
 * (palm, special face, baby) in the JSON shapes that com.selvenor.entitys parse.
 * Answers are computed from the request, from what this user sent before and from the catalogue in
 * backend-data.json (home page, tests and their questions, palm products, lucky texts, schedule texts,
 * announcement, user centre). The image answers are plain stand-ins derived from the uploaded photos.
 * CheckAndroidOrder refuses every order, as a billing server does for a purchase it can't verify.
 * "result" is sent as the string "0" (or the error code): Gson reads it into the entities' int and String fields alike.
 * Run it alone with {@code main} (port as the first argument, 8089 by default).
 */
public class BackendServer {

    /** What one user (by the app's "ui", else its device id) has sent. */
    public static class User {
        public final Map<String, String> info = new HashMap<>();
        public final Map<String, String> answers = new HashMap<>();
        public final List<String> orders = new ArrayList<>();
        public byte[] palmImage;
        public byte[] faceImage;
        public String googleToken;
    }

    private final HttpServer server;
    private final JsonObject data;
    /** Server settings read from the data file ("init"); a test may change them, e.g. subscribeSwitch. */
    public final Map<String, String> settings = new HashMap<>();
    public final Map<String, User> users = new HashMap<>();
    public final List<Map<String, String>> dataBury = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> comments = new CopyOnWriteArrayList<>();
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextUserId = new AtomicInteger(1000);
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    private final Gson gson = new Gson();

    public BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("init").entrySet()) {
            if (e.getValue().isJsonPrimitive()) settings.put(e.getKey(), e.getValue().getAsString());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in on " + s.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new HashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), form, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), form);
        }
        String[] parts = path.split("/");
        if (!path.startsWith("/api/")) {
            page(ex, path);
            return;
        }
        String name = parts.length > 2 ? parts[2] : "";
        calls.add(name);
        // a test may make one endpoint answer an error page, no JSON: settings "errorPageCall" = its name, e.g. palm
        if (name.equalsIgnoreCase(settings.get("errorPageCall"))) {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(502, page.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(page);
            }
            ex.close();
            return;
        }
        JsonObject answer;
        synchronized (this) {
            answer = answer(name.toLowerCase(), path, form, files);
            // a test may replace one field of an answer: settings "<name>.<field>" = its JSON, e.g. "newhomepage.homeItem" = "[]"
            for (Map.Entry<String, String> e : settings.entrySet()) {
                if (answer != null && e.getKey().startsWith(name.toLowerCase() + ".")) answer.add(e.getKey().substring(name.length() + 1), JsonParser.parseString(e.getValue()));
            }
        }
        // the catalogue names its pictures and pages under "{base}", this server's own address
        byte[] out = gson.toJson(answer).replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : out.length);
        if (answer != null) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private JsonObject answer(String name, String path, Map<String, String> req, Map<String, byte[]> files) {
        User user = user(req);
        JsonObject r = new JsonObject();
        r.addProperty("result", "0");
        r.addProperty("message", "success");
        // a test may make one endpoint fail: settings "failCall" = its name, e.g. QuestionSubmit
        if (name.equalsIgnoreCase(settings.get("failCall"))) return fail(r, 1, "failing on request");
        switch (name) {
            case "init": {
                for (Map.Entry<String, String> e : settings.entrySet()) r.addProperty(e.getKey(), e.getValue());
                r.addProperty("userId", Integer.parseInt(userId(req)));
                JsonObject update = data.getAsJsonObject("version_update").deepCopy();
                // a test may offer another version with settings "updateVersion" (null: none given)
                if (settings.containsKey("updateVersion")) update.addProperty("version", settings.get("updateVersion"));
                r.add("version_update", update);
                r.add("productItem", data.getAsJsonObject("home").get("productItem"));
                user.info.put("isNonOrganic", String.valueOf(req.get("isNonOrganic")));
                return r;
            }
            case "uploadafdata":
                user.info.put("mediaSource", String.valueOf(req.get("mediaSource")));
                return r;
            case "newhomepage": {
                JsonObject home = data.getAsJsonObject("home");
                r.add("titleItem", home.get("titleItem"));
                r.add("bannerItem", home.get("bannerItem"));
                r.add("homeItem", home.get("homeItem"));
                r.addProperty("vipHomeEnterImgUrl", home.get("vipHomeEnterImgUrl").getAsString());
                r.addProperty("vipMark", "0");
                r.addProperty("palmStatus", user.palmImage == null ? "0" : "1");
                r.addProperty("basicInfo", user.info.containsKey("birthday") ? "1" : "0");
                r.addProperty("userId", userId(req));
                return r;
            }
            case "questionlist":
            case "youlike": {
                String type = name.equals("youlike") ? "24" : req.getOrDefault("type", "24");
                int page = name.equals("youlike") ? 1 : Math.max(1, parseInt(req.get("page"), 1));
                List<JsonElement> all = new ArrayList<>();
                for (JsonElement t : data.getAsJsonArray("tests")) {
                    JsonObject o = t.getAsJsonObject();
                    boolean taken = user.answers.containsKey(o.get("skipId").getAsString());
                    if ((type.equals("24") || o.get("type").getAsString().equals(type)) && !(name.equals("youlike") && taken)) {
                        o = o.deepCopy();
                        o.remove("questions");
                        o.remove("results");
                        all.add(o);
                    }
                }
                int limit = name.equals("youlike") ? 6 : parseInt(settings.get("pageLimit"), 10);
                int pages = Math.max(1, (all.size() + limit - 1) / limit);
                JsonArray items = new JsonArray();
                for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) items.add(all.get(i));
                r.add("questionItem", items);
                r.addProperty("page", page);
                r.addProperty("limit", limit);
                r.addProperty("totalCount", all.size());
                r.addProperty("totalPages", pages);
                r.addProperty("hasNextPage", page < pages);
                r.addProperty("lastPage", page >= pages);
                r.addProperty("firstPage", page == 1);
                r.addProperty("nextPage", page < pages ? page + 1 : 0);
                r.addProperty("vipMark", "0");
                r.addProperty("palmStatus", user.palmImage == null ? "0" : "1");
                r.addProperty("basicInfo", user.info.containsKey("birthday") ? "1" : "0");
                return r;
            }
            case "getdetailquestion": {
                JsonObject test = test(req.get("questionId"));
                if (test == null) return fail(r, 1, "no such test");
                r.add("item", test.get("questions"));
                return r;
            }
            case "questionsubmit": {
                JsonObject test = test(req.get("questionId"));
                String answers = req.getOrDefault("questionResult", "");
                if (test == null || answers.isEmpty()) return fail(r, 1, "no answer");
                user.answers.put(req.get("questionId"), answers);
                int score = 0;
                for (char c : answers.toCharArray()) score += Character.isLetter(c) ? Character.toUpperCase(c) - 'A' + 1 : 0;
                score = Math.min(100, 40 + score * 60 / Math.max(1, answers.length() * 4));
                JsonArray results = test.getAsJsonArray("results");
                JsonObject band = results.get(Math.min(results.size() - 1, score * results.size() / 101)).getAsJsonObject();
                r.addProperty("score", String.valueOf(score));
                r.addProperty("beatPercent", (score * 9 / 10) + "%");
                r.addProperty("title", band.get("title").getAsString());
                r.addProperty("questionExplan", band.get("text").getAsString());
                return r;
            }
            case "getscheduletext": {
                JsonElement texts = data.getAsJsonObject("scheduleText").get(req.getOrDefault("type", "1"));
                if (texts == null) return fail(r, 1, "no texts for this type");
                r.add("scheduleText", texts);
                return r;
            }
            case "palmproductlist": {
                JsonObject palm = data.getAsJsonObject("palmProducts");
                for (Map.Entry<String, JsonElement> e : palm.entrySet()) r.add(e.getKey(), e.getValue());
                r.addProperty("vipMark", "0");
                r.addProperty("productListDisplay", req.getOrDefault("type", "1"));
                return r;
            }
            case "palm":
                if (files.isEmpty()) return fail(r, 1, "no image");
                user.palmImage = files.values().iterator().next();
                r.addProperty("palmFlag", image(user.palmImage) == null ? "0" : "1");
                return r;
            case "analysepalm":
            case "palmdetail": {
                if (user.palmImage == null) return fail(r, 1, "no palm photo yet");
                int[] seed = digest(user.palmImage);
                BufferedImage palm = image(user.palmImage);
                int w = palm == null ? 1440 : palm.getWidth(), h = palm == null ? 1080 : palm.getHeight();
                r.add("heartCurve", curve(seed, 0, 0.30, w, h));
                r.add("lifeCurve", curve(seed, 8, 0.50, w, h));
                r.add("wisdomCurve", curve(seed, 16, 0.70, w, h));
                if (name.equals("analysepalm")) return r;
                JsonArray items = new JsonArray();
                int total = 0;
                for (JsonElement t : data.getAsJsonArray("palmLines")) {
                    JsonObject item = t.getAsJsonObject().deepCopy();
                    int star = 1 + seed[items.size() + 20] % 5;
                    total += star;
                    item.addProperty("star", String.valueOf(star));
                    item.addProperty("beatPercent", (50 + seed[items.size() + 24] % 50) + "%");
                    items.add(item);
                }
                r.add("item", items);
                r.addProperty("star", String.valueOf(Math.max(1, total / Math.max(1, items.size()))));
                r.addProperty("beatPercent", (50 + seed[30] % 50) + "%");
                r.addProperty("title", data.get("palmTitle").getAsString());
                return r;
            }
            case "specialface": {
                if (files.isEmpty()) return fail(r, 1, "no image");
                user.faceImage = files.values().iterator().next();
                BufferedImage img = image(user.faceImage);
                r.addProperty("faceFlag", img == null ? "0" : "1");
                JsonArray points = new JsonArray();
                if (img != null) {
                    // an oval of points around the middle of the photo, where a portrait's face is
                    for (int i = 0; i < 16; i++) {
                        double a = 2 * Math.PI * i / 16;
                        points.add((int) (img.getWidth() * (0.5 + 0.3 * Math.cos(a))) + ":" + (int) (img.getHeight() * (0.45 + 0.35 * Math.sin(a))));
                    }
                }
                r.add("facePoints", points);
                return r;
            }
            case "specialfaceresult": {
                if (user.faceImage == null) return fail(r, 1, "no face photo yet");
                int[] seed = digest(user.faceImage);
                JsonArray titles = data.getAsJsonArray("specialFaceTitles");
                r.addProperty("score", String.valueOf(60 + seed[0] % 40));
                r.addProperty("title", titles.get(seed[1] % titles.size()).getAsString());
                return r;
            }
            case "changeage": {
                BufferedImage img = image(decode(req.get("base64Image")));
                if (img == null) return fail(r, 1, "the photo can't be read");
                r.addProperty("changeAgeTitle", data.get("changeAgeTitle").getAsString());
                r.addProperty("changeBase64Image", jpeg(aged(img)));
                return r;
            }
            case "babytogether": {
                List<BufferedImage> photos = new ArrayList<>();
                for (byte[] f : files.values()) {
                    BufferedImage img = image(f);
                    if (img != null) photos.add(img);
                }
                if (photos.size() < 2) return fail(r, 1, "two photos are needed");
                r.addProperty("imgDesc", "2".equals(req.get("babySex")) ? data.get("babyBoy").getAsString() : data.get("babyGirl").getAsString());
                r.addProperty("babyImgBase64", jpeg(blend(photos.get(0), photos.get(1))));
                return r;
            }
            case "submitinfo":
                if (isEmpty(req.get("sex")) || isEmpty(req.get("birthday"))) return fail(r, 1, "sex and birthday are needed");
                if (!md5Sign(req).equals(req.get("sign"))) return fail(r, 1, "the sign does not match");
                user.info.put("name", String.valueOf(req.get("name")));
                user.info.put("sex", req.get("sex"));
                user.info.put("birthday", req.get("birthday"));
                return r;
            case "luckydetail": {
                String birthday = user.info.get("birthday");
                if (birthday == null) return fail(r, 1, "birth information is missing");
                String type = req.getOrDefault("type", "1");
                int[] seed = digest((birthday + "|" + type + "|" + req.get("userDate")).getBytes(StandardCharsets.UTF_8));
                JsonObject lucky = data.getAsJsonObject("lucky");
                JsonArray colors = lucky.getAsJsonArray("colors");
                JsonArray notices = lucky.getAsJsonArray("notices");
                r.addProperty("luckyColor", colors.get(seed[0] % colors.size()).getAsString());
                r.addProperty("luckyNum", String.valueOf(1 + seed[1] % 9));
                r.addProperty("luckyTime", (seed[2] % 12 + 8) + ":00");
                r.addProperty("dayNotice", notices.get(seed[3] % notices.size()).getAsString());
                r.addProperty("generalTxt", lucky.getAsJsonArray("general").get(seed[4] % lucky.getAsJsonArray("general").size()).getAsString());
                JsonArray stars = new JsonArray();
                int sum = 0;
                for (JsonElement t : lucky.getAsJsonArray("starItem")) {
                    JsonObject item = t.getAsJsonObject().deepCopy();
                    int star = 1 + seed[5 + stars.size()] % 5;
                    sum += star;
                    item.addProperty("star", String.valueOf(star));
                    item.addProperty("indexDsc", (star * 20) + "%");
                    stars.add(item);
                }
                r.add("starItem", stars);
                r.addProperty("summaryStar", String.valueOf(Math.max(1, sum / Math.max(1, stars.size()))));
                return r;
            }
            case "feedback":
                if (isEmpty(req.get("content"))) return fail(r, 1, "empty feedback");
                feedback.add(req);
                return r;
            case "functioncomment":
                comments.add(req);
                return r;
            case "databury":
                dataBury.add(req);
                return r;
            case "announcement": {
                JsonObject a = data.getAsJsonObject("announcement").deepCopy();
                for (Map.Entry<String, JsonElement> e : a.entrySet()) r.add(e.getKey(), e.getValue());
                r.addProperty("whetherShow", settings.getOrDefault("announcementShow", "1"));
                // what the banner's button does (1 open the feature, 2 buy, 3 palm tab): a test may set it
                if (settings.containsKey("announcementIosJump")) r.addProperty("iosJump", settings.get("announcementIosJump"));
                return r;
            }
            case "usercenter": {
                JsonObject u = data.getAsJsonObject("userCenter");
                for (Map.Entry<String, JsonElement> e : u.entrySet()) r.add(e.getKey(), e.getValue());
                r.addProperty("name", user.info.getOrDefault("name", ""));
                r.addProperty("sex", user.info.getOrDefault("sex", ""));
                r.addProperty("birthday", user.info.getOrDefault("birthday", ""));
                r.addProperty("vipMark", "0");
                r.addProperty("aCancleSubscribeMark", "0");
                return r;
            }
            case "cleancache":
                users.values().remove(user);
                return r;
            case "savegoogletoken":
                user.googleToken = req.get("token");
                return r;
            case "getandroidordercode": {
                if (isEmpty(req.get("productId"))) return fail(r, 1, "no product");
                String code = "O" + userId(req) + "-" + nextOrder.getAndIncrement();
                user.orders.add(code);
                r.addProperty("orderCode", code);
                return r;
            }
            case "checkandroidorder":
                return fail(r, 1, "the purchase could not be verified");
            case "searchorderstatus":
                r.addProperty("orderStatus", user.orders.contains(req.get("orderCode")) ? "0" : "-1");
                return r;
            default:
                return null;
        }
    }

    /** The pictures and web pages the catalogue links to: a plain square of one colour per name, a short page. */
    private void page(HttpExchange ex, String path) throws IOException {
        byte[] out;
        String type;
        if (path.startsWith("/img/")) {
            int[] seed = digest(path.getBytes(StandardCharsets.UTF_8));
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64 * 64; i++) img.setRGB(i % 64, i / 64, (seed[0] << 16) | (seed[1] << 8) | seed[2]);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bytes);
            out = bytes.toByteArray();
            type = "image/png";
        } else {
            out = ("<html><body><h1>" + path.substring(1) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        ex.close();
    }

    private JsonObject fail(JsonObject r, int code, String message) {
        r.addProperty("result", String.valueOf(code));
        r.addProperty("message", message);
        return r;
    }

    private User user(Map<String, String> req) {
        String key = !isEmpty(req.get("ui")) ? req.get("ui") : String.valueOf(req.get("openudid"));
        return users.computeIfAbsent(key, k -> new User());
    }

    private String userId(Map<String, String> req) {
        if (!isEmpty(req.get("ui")) && req.get("ui").matches("\\d+")) return req.get("ui");
        User u = user(req);
        return u.info.computeIfAbsent("userId", k -> String.valueOf(nextUserId.getAndIncrement()));
    }

    private JsonObject test(String skipId) {
        for (JsonElement t : data.getAsJsonArray("tests")) {
            if (t.getAsJsonObject().get("skipId").getAsString().equals(skipId) && t.getAsJsonObject().has("questions")) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * "y:x" points of one palm line in pixels of the w x h photo (row first, as the app's line views read them), from
     * the photo's digest: x runs across, y waves around the given height (a share of h).
     */
    private static JsonArray curve(int[] seed, int from, double height, int w, int h) {
        JsonArray points = new JsonArray();
        for (int i = 0; i < 8; i++) {
            double x = 0.15 + 0.1 * i;
            double y = height + (seed[from + i] % 11 - 5) / 100.0;
            points.add(Math.round(y * h) + ":" + Math.round(x * w));
        }
        return points;
    }

    private static int[] digest(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(bytes);
            int[] out = new int[32];
            for (int i = 0; i < 32; i++) out[i] = d[i] & 0xff;
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static BufferedImage image(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return null;
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] decode(String base64) {
        if (base64 == null) return null;
        try {
            return Base64.getMimeDecoder().decode(base64.replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String jpeg(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** The "aged" face: the photo in faded grey-brown tones. */
    private static BufferedImage aged(BufferedImage in) {
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                int p = in.getRGB(x, y);
                int g = (((p >> 16) & 0xff) * 3 + ((p >> 8) & 0xff) * 6 + (p & 0xff)) / 10;
                out.setRGB(x, y, (Math.min(255, g + 30) << 16) | (Math.min(255, g + 15) << 8) | g);
            }
        }
        return out;
    }

    /** The "baby": the two parents' photos laid over each other, at the size of the smaller one. */
    private static BufferedImage blend(BufferedImage a, BufferedImage b) {
        int w = Math.min(a.getWidth(), b.getWidth()), h = Math.min(a.getHeight(), b.getHeight());
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = a.getRGB(x * a.getWidth() / w, y * a.getHeight() / h), q = b.getRGB(x * b.getWidth() / w, y * b.getHeight() / h);
                int rr = (((p >> 16) & 0xff) + ((q >> 16) & 0xff)) / 2, gg = (((p >> 8) & 0xff) + ((q >> 8) & 0xff)) / 2, bb = ((p & 0xff) + (q & 0xff)) / 2;
                out.setRGB(x, y, (rr << 16) | (gg << 8) | bb);
            }
        }
        return out;
    }

    /**
     * The sign SubmitInfo carries: MD5 (hex) of every other field's name and value, names sorted ignoring case,
     * then the secret shared with the app (RequestParamSign.encodeString).
     */
    private static String md5Sign(Map<String, String> req) {
        java.util.TreeMap<String, String> sorted = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        sorted.putAll(req);
        sorted.remove("sign");
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) source.append(e.getKey()).append(e.getValue());
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((source + "YOUR_SIGN_SECRET").getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static int parseInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static void parseForm(String body, Map<String, String> out) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Form fields into {@code form}, file parts into {@code files} (by file name, in order). */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start >= body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name"), file = attribute(headers, "filename");
            if (file != null) {
                files.put(file + "#" + files.size(), content);
            } else if (name != null) {
                form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** What the app has sent under each endpoint name, in order (for a run's log). */
    public List<String> calls() {
        return Collections.unmodifiableList(calls);
    }
}

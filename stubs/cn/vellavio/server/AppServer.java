// Stand-in for the app's own server, which this host cannot reach: a small HTTP server on the loopback
// interface that answers the paths of unnamed.ApiService and the keyboard's cloud words (/nword, /sent)
// from the data set in stubs/server-data (skins, emoji packs, banners, users, merchants, the latest version, sentences,
// placeholder pictures). Answers are computed from the request: the page asked for, the banner type, the
// user of the bearer token, the text typed.
// Start it, then set the system property "vellavio.server" to url() so the app's hosts point here.
package cn.vellavio.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AppServer {
    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final File data;
    private final SecureRandom random = new SecureRandom();
    /** The SMS codes sent, by phone number: what the phone would receive. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Users who logged in by SMS since the server started, by token. */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** What users own: "skin:userId:id" or "expression:userId:id". */
    private final java.util.Set<String> purchases = ConcurrentHashMap.newKeySet();
    /** The texts of the speech tasks posted, by request id. */
    private final Map<String, String> speechTasks = new ConcurrentHashMap<>();

    private AppServer(HttpServer server, File data) {
        this.server = server;
        this.data = data;
    }

    /** Starts on a free loopback port, serving the data set in dataDir. */
    public static AppServer start(File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AppServer app = new AppServer(http, dataDir);
        http.createContext("/", app::handle);
        http.start();
        return app;
    }

    /** The data set beside the sources: stubs/server-data under the working directory. */
    public static AppServer start() throws IOException {
        return start(new File("stubs/server-data"));
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to the phone, as its owner would read it. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/files/")) {
                File file = new File(new File(data, "files"), new File(path).getName());
                if (file.isFile()) {
                    send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                } else {
                    reply(exchange, 404, "not found", null);
                }
                return;
            }
            if (path.matches("/api/public/search/(name|result)/.+")) {
                // The older search page's forms: the names that hold the word, or the skins and packs found.
                String word = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), StandardCharsets.UTF_8).toLowerCase();
                JsonArray names = new JsonArray(), skins = new JsonArray(), packs = new JsonArray();
                for (JsonElement skin : allSkins()) {
                    JsonObject fields = skin.getAsJsonObject();
                    if (fields.get("skin_title").getAsString().toLowerCase().contains(word)) {
                        names.add(fields.get("skin_title"));
                        JsonObject found = new JsonObject();
                        found.add("id", fields.get("skin_id"));
                        found.add("title", fields.get("skin_title"));
                        found.addProperty("url", url() + fields.get("thumbnail_url").getAsString());
                        skins.add(found);
                    }
                }
                for (JsonElement pack : read("expression").getAsJsonArray()) {
                    JsonObject fields = pack.getAsJsonObject();
                    if (fields.get("title").getAsString().toLowerCase().contains(word)) {
                        names.add(fields.get("title"));
                        JsonObject found = new JsonObject();
                        found.add("id", fields.get("id"));
                        found.add("title", fields.get("title"));
                        found.addProperty("url", url() + fields.get("url").getAsString());
                        packs.add(found);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("skins", skins);
                result.add("expression", packs);
                sendJson(exchange, path.contains("/name/") ? names : result);
                return;
            }
            if (path.matches("/api/public/skins/(\\d+|download)")) {
                // The older skin page's form: the skin's fields at the top level; its download gives the skin file of a free skin.
                JsonObject answer = new JsonObject();
                if (path.endsWith("/download")) {
                    JsonObject skin = product("skin", body(exchange).get("product_id").getAsString());
                    boolean free = skin != null && skin.get("price").getAsDouble() == 0;
                    answer.addProperty("success", free);
                    if (free) {
                        answer.addProperty("file_url", url() + "/files/default.skin");
                    } else {
                        answer.addProperty("errcode", "not bought");
                    }
                } else {
                    JsonObject skin = product("skin", path.substring(path.lastIndexOf('/') + 1));
                    if (skin != null) {
                        JsonArray pics = new JsonArray();
                        pics.add(url() + skin.get("thumbnail_url").getAsString());
                        answer.add("pics", pics);
                        answer.add("title", skin.get("skin_title"));
                        answer.addProperty("author", "Vellavio");
                        answer.addProperty("cover", url() + skin.get("thumbnail_url").getAsString());
                        answer.addProperty("downcount", 0);
                        answer.addProperty("filename", "default.skin");
                    }
                }
                sendJson(exchange, answer);
                return;
            }
            if (path.matches("/api/public/expression/(\\d+|download)")) {
                // The older emoji pack page's form: the pack's fields at the top level; its download says whether to pay first.
                JsonObject answer = new JsonObject();
                if (path.endsWith("/download")) {
                    JsonObject product = product("expression", body(exchange).get("product_id").getAsString());
                    JsonObject result = new JsonObject();
                    result.addProperty("buy", product != null && product.get("price").getAsDouble() > 0 ? 1 : 0);
                    result.addProperty("nonceStr", "");
                    result.addProperty("prepay_id", "");
                    result.addProperty("sign", "");
                    result.addProperty("timeStamp", "");
                    answer.addProperty("success", product != null);
                    answer.add("data", result);
                } else {
                    JsonObject product = product("expression", path.substring(path.lastIndexOf('/') + 1));
                    if (product != null) {
                        answer.add("id", product.get("id"));
                        answer.addProperty("icon", url() + product.get("icon").getAsString());
                        answer.add("title", product.get("title"));
                        answer.addProperty("author", "Vellavio");
                        answer.add("content", product.get("title"));
                        answer.addProperty("downcount", 0);
                        answer.add("price", product.get("price"));
                        answer.addProperty("isfree", product.get("price").getAsDouble() > 0 ? 1 : 0);
                        answer.addProperty("cover", url() + product.get("url").getAsString());
                        JsonArray pics = new JsonArray();
                        for (JsonElement pic : product.getAsJsonArray("pics")) {
                            pics.add(url() + pic.getAsString());
                        }
                        answer.add("pics", pics);
                    }
                }
                sendJson(exchange, answer);
                return;
            }
            if (path.startsWith("/api/public/performingWord/")) {
                // The older word pack page's form: the pack's fields at the top level, and "success" for its download.
                JsonObject answer = new JsonObject();
                String id = path.substring(path.lastIndexOf('/') + 1);
                if (id.equals("download")) {
                    answer.addProperty("success", true);
                }
                for (JsonElement word : read("performingWord").getAsJsonArray()) {
                    JsonObject fields = word.getAsJsonObject();
                    if (fields.get("id").getAsString().equals(id)) {
                        answer.add("id", fields.get("id"));
                        answer.add("title", fields.get("title"));
                        answer.addProperty("author", "Vellavio");
                        answer.add("content", fields.get("title"));
                        answer.addProperty("downcount", 0);
                        answer.addProperty("cover", url() + fields.get("icon").getAsString());
                        answer.addProperty("pics", url() + fields.get("url").getAsString());
                    }
                }
                sendJson(exchange, answer);
                return;
            }
            switch (path) {
                case "/api/public/banner/list":
                    // The older emoji page's banners: all of them, as a bare list.
                    sendJson(exchange, read("banners"));
                    break;
                case "/api/public/banner":
                    JsonArray banners = new JsonArray();
                    for (JsonElement banner : read("banners").getAsJsonArray()) {
                        if (banner.getAsJsonObject().get("type").getAsString().equals(query.get("type"))) {
                            banners.add(banner);
                        }
                    }
                    reply(exchange, 200, "ok", banners);
                    break;
                case "/api/public/skins":
                case "/api/public/expression":
                case "/api/public/performingWord": {
                    JsonArray items = page(read(path.substring(path.lastIndexOf('/') + 1)).getAsJsonArray(), query.get("page"));
                    if (query.get("lang") != null || path.endsWith("/skins")) {
                        reply(exchange, 200, "ok", items);
                        break;
                    }
                    // The older emoji page asks without a language and reads a bare list, with full picture addresses.
                    JsonArray older = new JsonArray();
                    for (JsonElement item : items) {
                        JsonObject fields = item.getAsJsonObject().deepCopy();
                        fields.addProperty("url", url() + fields.get("url").getAsString());
                        older.add(fields);
                    }
                    sendJson(exchange, older);
                    break;
                }
                case "/api/public/user/info":
                    JsonObject user = user(exchange.getRequestHeaders().getFirst("Authorization"));
                    if (user == null) {
                        reply(exchange, 2000, "not logged in", null);
                    } else {
                        reply(exchange, 200, "ok", user);
                    }
                    break;
                case "/api/public/getSMS": {
                    String phone = body(exchange).get("phone").getAsString();
                    JsonObject sent = new JsonObject();
                    sent.addProperty("success", phone.matches("1\\d{10}"));
                    if (phone.matches("1\\d{10}")) {
                        smsCodes.put(phone, String.format("%04d", random.nextInt(10000)));
                    }
                    replyBothForms(exchange, sent);
                    break;
                }
                case "/api/public/login":
                case "/api/public/bindPhone": {
                    JsonObject request = body(exchange);
                    String phone = request.get("mobile").getAsString();
                    if (!request.get("sms_code").getAsString().equals(smsCodes.get(phone))) {
                        reply(exchange, 5006, "wrong code", null);
                        break;
                    }
                    smsCodes.remove(phone);
                    JsonObject account = path.endsWith("login") ? account(phone)
                            : user(exchange.getRequestHeaders().getFirst("Authorization"));
                    if (account == null) {
                        reply(exchange, 2000, "not logged in", null);
                        break;
                    }
                    account.addProperty("mobile", phone);
                    String token = UUID.randomUUID().toString();
                    sessions.put(token, account);
                    JsonObject login = new JsonObject();
                    login.addProperty("access_token", token);
                    login.addProperty("user_id", account.get("id").getAsInt());
                    login.addProperty("show_userid", account.get("id").getAsString());
                    login.addProperty("mobile", phone);
                    login.addProperty("nickname", account.get("nick_name").getAsString());
                    login.addProperty("head_img_url", account.get("head_img_url").getAsString());
                    login.addProperty("user_role", account.get("role_id").getAsString());
                    login.addProperty("openid", "");
                    login.addProperty("refresh_token", token);
                    login.addProperty("access_expires_at", System.currentTimeMillis() + 86_400_000L);
                    login.addProperty("refresh_expires_at", System.currentTimeMillis() + 30 * 86_400_000L);
                    login.addProperty("success", true);
                    replyBothForms(exchange, login);
                    break;
                }
                case "/api/public/font_list": {
                    int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(PAGE_SIZE)));
                    JsonArray all = read("fonts").getAsJsonArray();
                    int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
                    JsonArray list = new JsonArray();
                    for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
                        JsonObject font = all.get(i).getAsJsonObject();
                        for (String field : new String[]{"font_url", "show_img_url"}) {
                            font.addProperty(field, url() + font.get(field).getAsString());
                        }
                        list.add(font);
                    }
                    JsonObject data = new JsonObject();
                    data.add("font_list", list);
                    JsonObject answer = new JsonObject();
                    answer.addProperty("success", true);
                    answer.add("data", data);
                    sendJson(exchange, answer);
                    break;
                }
                case "/api/public/translate": {
                    JsonObject request = body(exchange);
                    String translated = translate(request.get("text").getAsString(), request.get("from").getAsString(),
                            request.get("to").getAsString());
                    if (translated == null) {
                        reply(exchange, 5001, "cannot translate", null);
                    } else {
                        reply(exchange, 200, "ok", new JsonPrimitive(translated));
                    }
                    break;
                }
                case "/api/public/skin/details":
                case "/api/public/expression/details": {
                    String kind = path.contains("skin") ? "skin" : "expression";
                    JsonObject product = product(kind, query.get("id"));
                    if (product == null) {
                        reply(exchange, 404, "no such " + kind, null);
                        break;
                    }
                    boolean bought = purchases.contains(kind + ":" + query.get("user_id") + ":" + query.get("id"));
                    reply(exchange, 200, "ok", kind.equals("skin") ? skinDetails(product, bought) : emojiDetails(product, bought));
                    break;
                }
                case "/api/public/skin/buy":
                case "/api/public/expression/buy": {
                    String kind = path.contains("skin") ? "skin" : "expression";
                    JsonObject request = body(exchange);
                    JsonObject buyer = user(exchange.getRequestHeaders().getFirst("Authorization"));
                    JsonObject product = product(kind, request.get("product_id").getAsString());
                    if (buyer == null || product == null) {
                        reply(exchange, 2000, buyer == null ? "not logged in" : "no such " + kind, null);
                        break;
                    }
                    String purchase = kind + ":" + buyer.get("id").getAsString() + ":" + request.get("product_id").getAsString();
                    JsonObject order = new JsonObject();
                    if (product.get("price").getAsDouble() == 0 || buyer.get("role_id").getAsInt() == 2 || purchases.contains(purchase)) {
                        purchases.add(purchase);
                        order.addProperty("buy", 0);
                    } else {
                        // A payment to make; the payment stand-in never completes it, so it stays unpaid.
                        order.addProperty("buy", 1);
                        payment(order, purchase);
                    }
                    reply(exchange, 200, "ok", order);
                    break;
                }
                case "/api/public/custom_skin/list": {
                    // A custom-skin editor tab's components: titled groups, or a plain list for fonts.
                    JsonElement list = read("custom_skin").getAsJsonObject().get(query.get("category")).deepCopy();
                    for (JsonElement group : list.getAsJsonArray()) {
                        JsonObject g = group.getAsJsonObject();
                        for (JsonElement item : g.has("items") ? g.getAsJsonArray("items") : list.getAsJsonArray()) {
                            for (String field : new String[]{"url", "imageUrl", "downloadUrl"}) {
                                JsonObject it = item.getAsJsonObject();
                                if (it.has(field) && !it.get(field).getAsString().startsWith("http")) {
                                    it.addProperty(field, url() + it.get(field).getAsString());
                                }
                            }
                        }
                    }
                    reply(exchange, 200, "ok", list);
                    break;
                }
                case "/api/public/custom_skin/file": {
                    File file = new File(new File(data, "files"), new File(query.get("title") + "." + query.get("category")).getName());
                    if (file.isFile()) {
                        send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                    } else {
                        reply(exchange, 404, "not found", null);
                    }
                    break;
                }
                case "/api/public/vip/prices": {
                    JsonArray prices = new JsonArray();
                    String[][] plans = {{"1", "98", "year", "once"}, {"2", "12", "month", "contract"}};
                    for (String[] plan : plans) {
                        JsonObject price = new JsonObject();
                        price.addProperty("id", Integer.parseInt(plan[0]));
                        price.addProperty("money", Float.parseFloat(plan[1]));
                        price.addProperty("text", plan[2]);
                        price.addProperty("pay_type", plan[3]);
                        prices.add(price);
                    }
                    reply(exchange, 200, "ok", prices);
                    break;
                }
                case "/api/public/vip/order": {
                    JsonObject buyer = user(exchange.getRequestHeaders().getFirst("Authorization"));
                    if (buyer == null) {
                        reply(exchange, 2000, "not logged in", null);
                        break;
                    }
                    // A payment to make; the payment stand-in never completes it, so the user stays without VIP.
                    JsonObject order = new JsonObject();
                    payment(order, "vip:" + buyer.get("id").getAsString());
                    reply(exchange, 200, "ok", order);
                    break;
                }
                case "/api/public/vip/history": {
                    JsonObject buyer = user(exchange.getRequestHeaders().getFirst("Authorization"));
                    if (buyer == null) {
                        reply(exchange, 2000, "not logged in", null);
                    } else {
                        reply(exchange, 200, "ok", buyer.has("vip_history") ? buyer.get("vip_history") : new JsonArray());
                    }
                    break;
                }
                case "/api/public/pay/status": {
                    String kind = "皮肤".equals(query.get("category")) ? "skin" : "expression";
                    JsonObject status = new JsonObject();
                    status.addProperty("status", purchases.contains(kind + ":" + query.get("user_id") + ":" + query.get("product_id")));
                    reply(exchange, 200, "ok", status);
                    break;
                }
                case "/api/public/pay/preEntrustWeb": {
                    JsonObject contract = new JsonObject();
                    contract.addProperty("pre_entrustweb_id", UUID.randomUUID().toString());
                    reply(exchange, 200, "ok", contract);
                    break;
                }
                case "/api/public/doutu": {
                    // Pictures for a keyword: those whose words hold it, else all (any keyword can go on a picture).
                    String keyword = query.getOrDefault("keyword", "");
                    JsonArray all = read("doutu").getAsJsonArray();
                    JsonArray found = new JsonArray();
                    for (JsonElement picture : all) {
                        if (picture.getAsJsonObject().get("words").getAsString().contains(keyword)) {
                            found.add(picture);
                        }
                    }
                    reply(exchange, 200, "ok", found.size() > 0 ? found : all);
                    break;
                }
                case "/api/public/skins/label": {
                    // The older skin class page's form: {"classes":[{id, name, url}]}, unwrapped.
                    JsonArray classes = new JsonArray();
                    for (JsonElement label : read("skins").getAsJsonArray()) {
                        JsonObject fields = label.getAsJsonObject();
                        JsonObject type = new JsonObject();
                        type.addProperty("id", fields.get("label_id").getAsString());
                        type.addProperty("name", fields.get("label_title").getAsString());
                        type.addProperty("url", url() + fields.getAsJsonArray("label_data").get(0).getAsJsonObject().get("thumbnail_url").getAsString());
                        classes.add(type);
                    }
                    JsonObject answer = new JsonObject();
                    answer.add("classes", classes);
                    sendJson(exchange, answer);
                    break;
                }
                case "/api/public/skin/types": {
                    // The skin labels as classes, each pictured by its first skin.
                    JsonArray types = new JsonArray();
                    for (JsonElement label : read("skins").getAsJsonArray()) {
                        JsonObject fields = label.getAsJsonObject();
                        JsonObject type = new JsonObject();
                        type.addProperty("id", fields.get("label_id").getAsInt());
                        type.addProperty("title", fields.get("label_title").getAsString());
                        type.addProperty("url", fields.getAsJsonArray("label_data").get(0).getAsJsonObject().get("thumbnail_url").getAsString());
                        types.add(type);
                    }
                    reply(exchange, 200, "ok", page(types, query.get("page")));
                    break;
                }
                case "/api/public/skin/list": {
                    JsonArray skins = new JsonArray();
                    for (JsonElement label : read("skins").getAsJsonArray()) {
                        if (label.getAsJsonObject().get("label_id").getAsString().equals(query.get("type_id"))) {
                            for (JsonElement item : label.getAsJsonObject().getAsJsonArray("label_data")) {
                                JsonObject fields = item.getAsJsonObject();
                                JsonObject skin = new JsonObject();
                                skin.addProperty("id", fields.get("skin_id").getAsInt());
                                skin.addProperty("title", fields.get("skin_title").getAsString());
                                skin.addProperty("thumbnail_url", fields.get("thumbnail_url").getAsString());
                                skin.addProperty("price", fields.get("price").getAsDouble());
                                skin.addProperty("static_or_dynamic", fields.get("static_or_dynamic").getAsInt());
                                skins.add(skin);
                            }
                        }
                    }
                    reply(exchange, 200, "ok", page(skins, query.get("page")));
                    break;
                }
                case "/api/public/search/autofill":
                case "/api/public/search": {
                    // Packs and skins whose title holds the keyword (starts with it, for completions).
                    String keyword = query.getOrDefault("keyword", "").toLowerCase();
                    boolean completions = path.endsWith("autofill");
                    JsonObject found = new JsonObject();
                    JsonArray names = new JsonArray();
                    for (String kind : new String[] {"expression", "skin"}) {
                        JsonArray items = new JsonArray();
                        for (JsonElement item : kind.equals("skin") ? allSkins() : read("expression").getAsJsonArray()) {
                            JsonObject fields = item.getAsJsonObject();
                            String title = fields.get(kind.equals("skin") ? "skin_title" : "title").getAsString();
                            if (completions ? title.toLowerCase().startsWith(keyword) : title.toLowerCase().contains(keyword)) {
                                JsonObject hit = new JsonObject();
                                hit.addProperty("id", fields.get(kind.equals("skin") ? "skin_id" : "id").getAsInt());
                                hit.addProperty("title", title);
                                hit.addProperty("url", fields.get(kind.equals("skin") ? "thumbnail_url" : "icon").getAsString());
                                hit.addProperty("name", title);
                                items.add(hit);
                                names.add(hit);
                            }
                        }
                        found.add(kind, items);
                    }
                    reply(exchange, 200, "ok", completions ? names : found);
                    break;
                }
                case "/api/public/search/hot_words":
                    reply(exchange, 200, "ok", read("hot_searches"));
                    break;
                case "/api/public/search/hot": {
                    // The older search page's form: the words alone, in a bare list.
                    JsonArray words = new JsonArray();
                    for (JsonElement word : read("hot_searches").getAsJsonArray()) {
                        words.add(word.getAsJsonObject().get("name"));
                    }
                    sendJson(exchange, words);
                    break;
                }
                case "/api/public/merchant/search": {
                    String keyword = query.getOrDefault("keyword", "").toLowerCase();
                    JsonArray merchants = new JsonArray();
                    for (JsonElement merchant : read("merchants").getAsJsonArray()) {
                        JsonObject fields = merchant.getAsJsonObject();
                        for (String field : new String[] {"uygur_name", "for_short", "store_address", "store_address_wei"}) {
                            if (fields.get(field).getAsString().toLowerCase().contains(keyword)) {
                                merchants.add(merchant);
                                break;
                            }
                        }
                    }
                    reply(exchange, 200, "ok", merchants);
                    break;
                }
                case "/api/public/bubble/categories":
                    reply(exchange, 200, "ok", read("bubble_categories"));
                    break;
                case "/api/public/video/tabs": {
                    // The video classes in the asked language, and the address of their ranking lists.
                    JsonObject tabs = new JsonObject();
                    tabs.addProperty("url", "https://publicapi.example/api/public/video/ranking");
                    JsonArray items = new JsonArray();
                    for (JsonElement tab : read("videos").getAsJsonObject().getAsJsonArray("tabs")) {
                        JsonObject item = new JsonObject();
                        item.add("name", tab.getAsJsonObject().get("zh".equals(query.get("lang")) ? "name_zh" : "name_ug"));
                        item.add("flag", tab.getAsJsonObject().get("flag"));
                        items.add(item);
                    }
                    tabs.add("items", items);
                    reply(exchange, 200, "ok", tabs);
                    break;
                }
                case "/api/public/video/ranking": {
                    JsonArray videos = new JsonArray();
                    for (JsonElement video : read("videos").getAsJsonObject().getAsJsonArray("videos")) {
                        if (video.getAsJsonObject().getAsJsonArray("flags").contains(new JsonPrimitive(String.valueOf(query.get("flag"))))) {
                            videos.add(video);
                        }
                    }
                    reply(exchange, 200, "ok", videos);
                    break;
                }
                case "/api/public/bubble/list": {
                    JsonArray bubbles = new JsonArray();
                    for (JsonElement bubble : read("bubbles").getAsJsonArray()) {
                        if (bubble.getAsJsonObject().get("category_id").getAsString().equals(query.get("category_id"))) {
                            bubbles.add(bubble);
                        }
                    }
                    reply(exchange, 200, "ok", bubbles);
                    break;
                }
                case "/api/public/logout": {
                    String userId = body(exchange).get("user_id").getAsString();
                    sessions.values().removeIf(account -> account.get("id").getAsString().equals(userId));
                    JsonObject done = new JsonObject();
                    done.addProperty("success", true);
                    reply(exchange, 200, "ok", done);
                    break;
                }
                case "/api/v2/compound/ocr-ug":
                case "/api/v2/compound/ocr-zh": {
                    // The crop screen's upload: the picture is the multipart body's one file.
                    String text = recognise(filePart(exchange), path.endsWith("ug") ? "uig" : "chi_sim");
                    JsonObject found = new JsonObject();
                    found.addProperty("result", text);
                    JsonObject answer = new JsonObject();
                    answer.addProperty("success", !text.isEmpty());
                    answer.add("data", found);
                    sendJson(exchange, answer);
                    break;
                }
                // Any request gets a new random token that lasts 30 days (2592000 seconds),
                // whatever credentials it carries or lacks. An OAuth 2.0 token endpoint checks the
                // client's credentials and answers an error when they are wrong or missing.
                case "/oauth/2.0/token": {
                    JsonObject token = new JsonObject();
                    token.addProperty("access_token", UUID.randomUUID().toString());
                    token.addProperty("expires_in", 2592000);
                    sendJson(exchange, token);
                    break;
                }
                case "/rest/2.0/ocr/v1/general_basic": {
                    // A form with the picture as URL-encoded Base64 under "image"; one entry per line found.
                    String image = query(new String(readAll(exchange), StandardCharsets.UTF_8)).get("image");
                    JsonArray lines = new JsonArray();
                    for (String line : recognise(java.util.Base64.getMimeDecoder().decode(image), "chi_sim+eng").split("\n")) {
                        JsonObject words = new JsonObject();
                        words.addProperty("words", line);
                        lines.add(words);
                    }
                    JsonObject answer = new JsonObject();
                    answer.add("words_result", lines);
                    answer.addProperty("words_result_num", lines.size());
                    sendJson(exchange, answer);
                    break;
                }
                case "/api/public/tts/url": {
                    // Where the speech of the text is: this server's own speech path.
                    JsonObject speech = new JsonObject();
                    speech.addProperty("url", url() + "/api/public/tts?text=" + java.net.URLEncoder.encode(
                            query.getOrDefault("text", ""), "UTF-8") + "&lang=" + query.getOrDefault("lang", ""));
                    JsonObject answer = new JsonObject();
                    answer.addProperty("success", true);
                    answer.add("data", speech);
                    sendJson(exchange, answer);
                    break;
                }
                case "/api/public/tts":
                    send(exchange, 200, "audio/wav", speech(query.getOrDefault("text", "")));
                    break;
                case "/api/public/apk_deal":
                    // The app's documents as plain pages: data_type 1 the guide to using it, else the privacy policy.
                    send(exchange, 200, "text/html;charset=UTF-8", Files.readAllBytes(new File(data,
                            "1".equals(query.get("data_type")) ? "apk_deal_usage.html" : "apk_deal_privacy.html").toPath()));
                    break;
                case "/api/public/tts/task": {
                    // The text to speak is the body; the request id is in the Base64 JSON of "params".
                    String id = speechRequestId(query);
                    speechTasks.put(id, new String(readAll(exchange), StandardCharsets.UTF_8));
                    JsonObject task = new JsonObject();
                    task.addProperty("code", 0);
                    task.addProperty("request_id", id);
                    sendJson(exchange, task);
                    break;
                }
                case "/api/public/tts/result": {
                    // The whole speech of the task's text in one part; the B- headers say how it went.
                    String text = speechTasks.remove(speechRequestId(query));
                    exchange.getResponseHeaders().set("B-Code", text == null ? "1" : "0");
                    exchange.getResponseHeaders().set("B-Message", text == null ? "no such task" : "ok");
                    exchange.getResponseHeaders().set("B-Is-End", "1");
                    send(exchange, 200, "audio/wav", text == null ? new byte[0] : speech(text));
                    break;
                }
                case "/nword":
                case "/sent": {
                    String text = query.getOrDefault("text", "");
                    JsonObject words = new JsonObject();
                    words.addProperty("code", 200);
                    words.addProperty("id", Integer.parseInt(query.get("req")));
                    words.add("words", path.equals("/nword") ? nextWords(text) : result(text));
                    sendJson(exchange, words);
                    break;
                }
                case "/api/public/apk/apk_version": {
                    // Read in the server's envelope (ApiService) and bare, from its own host (UpdateManager).
                    JsonObject version = read("apk_version").getAsJsonObject();
                    JsonObject answer = version.deepCopy();
                    answer.addProperty("code", 200);
                    answer.addProperty("msg", "ok");
                    answer.add("data", version);
                    sendJson(exchange, answer);
                    break;
                }
                default:
                    reply(exchange, 404, "not found", null);
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, String.valueOf(e), null);
        }
    }

    /**
     * Word by word from the data set's dictionary (pairs of Uyghur and Chinese words); null when
     * no word of the text is in it.
     */
    private String translate(String text, String from, String to) throws IOException {
        Map<String, String> words = new HashMap<>();
        for (JsonElement element : read("dictionary").getAsJsonArray()) {
            JsonObject pair = element.getAsJsonObject();
            words.put(pair.get(from).getAsString(), pair.get(to).getAsString());
        }
        boolean known = false;
        StringBuilder out = new StringBuilder();
        String separator = "zh".equals(to) ? "" : " ";
        String rest = text.trim();
        while (!rest.isEmpty()) {
            // Chinese has no spaces: the longest dictionary word at the start; other text goes by words.
            String word = "zh".equals(from) ? rest.substring(0, 1) : rest.split("\\s+")[0];
            if ("zh".equals(from)) {
                for (String key : words.keySet()) {
                    if (rest.startsWith(key) && key.length() > word.length()) {
                        word = key;
                    }
                }
            }
            String match = words.get(word);
            known |= match != null;
            out.append(out.length() == 0 ? "" : separator).append(match != null ? match : word);
            rest = rest.substring(word.length()).trim();
        }
        return known ? out.toString() : null;
    }

    /**
     * Cloud words from the data set's sentences: after a finished word, the words that follow it;
     * within a word, the longer words that start with it.
     */
    private JsonArray nextWords(String text) throws IOException {
        String[] typed = text.trim().split("\\s+");
        String last = typed[typed.length - 1];
        boolean finished = text.isEmpty() || Character.isWhitespace(text.charAt(text.length() - 1));
        java.util.Set<String> found = new java.util.LinkedHashSet<>();
        for (JsonElement sentence : read("sentences").getAsJsonArray()) {
            String[] words = sentence.getAsString().split(" ");
            for (int i = 0; i < words.length; i++) {
                if (finished ? i > 0 && words[i - 1].equals(last) : words[i].startsWith(last) && !words[i].equals(last)) {
                    found.add(words[i]);
                }
            }
        }
        JsonArray answer = new JsonArray();
        found.forEach(answer::add);
        return answer;
    }

    /** The cloud's "sentence" for a sum typed last (such as 12+3*2): "12+3*2=18"; else nothing. */
    private static JsonArray result(String text) {
        JsonArray answer = new JsonArray();
        java.util.regex.Matcher sum = java.util.regex.Pattern.compile("\\d+(\\.\\d+)?(\\s*[-+*/]\\s*\\d+(\\.\\d+)?)+$").matcher(text);
        if (!sum.find()) {
            return answer;
        }
        // Products and quotients first, then sums: terms holds the signed terms of the sum.
        java.util.regex.Matcher part = java.util.regex.Pattern.compile("([-+*/]?)\\s*(\\d+(?:\\.\\d+)?)").matcher(sum.group());
        java.util.List<java.math.BigDecimal> terms = new java.util.ArrayList<>();
        while (part.find()) {
            java.math.BigDecimal number = new java.math.BigDecimal(part.group(2));
            switch (part.group(1)) {
                case "*":
                    terms.add(terms.remove(terms.size() - 1).multiply(number));
                    break;
                case "/":
                    if (number.signum() == 0) {
                        return answer;
                    }
                    terms.add(terms.remove(terms.size() - 1).divide(number, 10, java.math.RoundingMode.HALF_UP));
                    break;
                default:
                    terms.add(part.group(1).equals("-") ? number.negate() : number);
            }
        }
        java.math.BigDecimal total = terms.stream().reduce(java.math.BigDecimal.ZERO, java.math.BigDecimal::add).stripTrailingZeros();
        answer.add(sum.group() + "=" + total.toPlainString());
        return answer;
    }

    /**
     * The speech stand-in: a WAV (8 kHz, 16-bit mono) with a short tone for each letter of the
     * text and a pause for each space.
     */
    private static byte[] speech(String text) {
        int rate = 8000;
        int perLetter = rate / 5;
        java.io.ByteArrayOutputStream samples = new java.io.ByteArrayOutputStream();
        for (int c : text.codePoints().toArray()) {
            double frequency = Character.isWhitespace(c) ? 0 : 300 + c % 400;
            for (int i = 0; i < perLetter; i++) {
                short sample = (short) (frequency == 0 ? 0 : 8000 * Math.sin(2 * Math.PI * frequency * i / rate));
                samples.write(sample & 0xff);
                samples.write((sample >> 8) & 0xff);
            }
        }
        byte[] data = samples.toByteArray();
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + data.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data.length).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data.length).put(data);
        return wav.array();
    }

    /** Every skin of the data set's skin labels. */
    private JsonArray allSkins() throws IOException {
        JsonArray skins = new JsonArray();
        for (JsonElement label : read("skins").getAsJsonArray()) {
            skins.addAll(label.getAsJsonObject().getAsJsonArray("label_data"));
        }
        return skins;
    }

    /** A skin (by skin_id, from the skin labels) or an emoji pack (by id) of the data set. */
    private JsonObject product(String kind, String id) throws IOException {
        JsonArray items = kind.equals("skin") ? allSkins() : read("expression").getAsJsonArray();
        for (JsonElement item : items) {
            JsonObject product = item.getAsJsonObject();
            if (product.get(kind.equals("skin") ? "skin_id" : "id").getAsString().equals(id)) {
                return product;
            }
        }
        return null;
    }

    /** A skin's details; its files as full URLs, which the app downloads as they are. */
    private JsonObject skinDetails(JsonObject skin, boolean bought) throws IOException {
        JsonObject details = new JsonObject();
        details.addProperty("id", skin.get("skin_id").getAsInt());
        details.addProperty("title", skin.get("skin_title").getAsString());
        details.addProperty("price", skin.get("price").getAsString());
        details.addProperty("cover", url() + skin.get("thumbnail_url").getAsString());
        details.addProperty("fee", skin.get("price").getAsDouble() > 0 ? 1 : 0);
        details.addProperty("have_bought", bought ? 1 : 0);
        details.addProperty("size", new File(new File(data, "files"), "default.skin").length() / 1024 + " KB");
        details.addProperty("author", "vellavio");
        details.addProperty("content", skin.get("skin_title").getAsString());
        details.addProperty("file_url", url() + "/files/default.skin");
        details.addProperty("static_or_dynamic", skin.get("static_or_dynamic").getAsInt());
        JsonArray pics = new JsonArray();
        pics.add(skin.get("thumbnail_url").getAsString());
        details.add("pics", pics);
        JsonArray others = new JsonArray();
        for (JsonElement label : read("skins").getAsJsonArray()) {
            for (JsonElement element : label.getAsJsonObject().getAsJsonArray("label_data")) {
                JsonObject other = element.getAsJsonObject();
                if (other.get("skin_id").getAsInt() != skin.get("skin_id").getAsInt()) {
                    JsonObject recommended = new JsonObject();
                    recommended.addProperty("id", other.get("skin_id").getAsInt());
                    recommended.addProperty("title", other.get("skin_title").getAsString());
                    recommended.addProperty("price", other.get("price").getAsFloat());
                    recommended.addProperty("thumbnail_url", other.get("thumbnail_url").getAsString());
                    others.add(recommended);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("skin", details);
        answer.add("this_skins_recommend_data", others);
        return answer;
    }

    /** A pack's details; its pictures as full URLs, which the app's pictures and downloads load as they are. */
    private JsonObject emojiDetails(JsonObject pack, boolean bought) {
        JsonObject details = new JsonObject();
        details.addProperty("title", pack.get("title").getAsString());
        details.addProperty("author", "vellavio");
        details.addProperty("content", pack.get("title").getAsString());
        details.addProperty("cover", url() + pack.get("url").getAsString());
        details.addProperty("icon", url() + pack.get("icon").getAsString());
        details.addProperty("price", pack.get("price").getAsString());
        details.addProperty("fee", pack.get("price").getAsDouble() > 0 ? "1" : "0");
        details.addProperty("have_bought", bought ? "1" : "0");
        JsonArray pics = new JsonArray();
        for (JsonElement pic : pack.getAsJsonArray("pics")) {
            pics.add(url() + pic.getAsString());
        }
        details.add("pics", pics);
        return details;
    }

    /** The user whose token is in the "Bearer <token>" header, without the token. */
    private JsonObject user(String authorization) throws IOException {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String token = authorization.substring("Bearer ".length());
        if (sessions.containsKey(token)) {
            return sessions.get(token);
        }
        for (JsonElement element : read("users").getAsJsonArray()) {
            JsonObject user = element.getAsJsonObject().deepCopy();
            if (token.equals(user.remove("token").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** The account of the phone: one of the data set's users, or a new basic one. */
    private JsonObject account(String phone) throws IOException {
        JsonArray users = read("users").getAsJsonArray();
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject().deepCopy();
            user.remove("token");
            if (phone.equals(user.get("mobile").getAsString())) {
                return user;
            }
        }
        for (JsonObject user : sessions.values()) {
            if (phone.equals(user.get("mobile").getAsString())) {
                return user;
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", users.size() + sessions.size() + 1);
        user.addProperty("role_id", 1);
        user.addProperty("nick_name", "");
        user.addProperty("head_img_url", "/files/avatar.png");
        user.addProperty("sex", 0);
        user.addProperty("overdue_date", "");
        user.addProperty("pay_error_count", 0);
        return user;
    }

    /** The text that Tesseract (Debian's tesseract-ocr, with its language data) reads in the picture, lines joined. */
    private static String recognise(byte[] picture, String language) throws IOException {
        File image = File.createTempFile("ocr", ".img");
        try {
            Files.write(image.toPath(), picture);
            Process tesseract = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", language)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            tesseract.waitFor();
            return text.trim().replaceAll("\\n\\s*\\n", "\n");
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            image.delete();
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    /** The bytes of the first file in a multipart/form-data body. */
    private static byte[] filePart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String delimiter = "\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(readAll(exchange), StandardCharsets.ISO_8859_1);
        int start = body.indexOf("\r\n\r\n", body.indexOf("filename=")) + 4;
        int end = body.indexOf(delimiter, start);
        return body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Page n (from 1) of the list, PAGE_SIZE items each; past the end, an empty list. */
    private static JsonArray page(JsonArray all, String n) {
        int page = n == null ? 1 : Math.max(1, Integer.parseInt(n));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            items.add(all.get(i));
        }
        return items;
    }

    /** The payment parameters of an order, for the payment app (whose stand-in never pays). */
    private static void payment(JsonObject order, String purchase) {
        order.addProperty("prepayid", "prepay_" + UUID.randomUUID());
        order.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        order.addProperty("signType", "MD5");
        order.addProperty("sign", Integer.toHexString(purchase.hashCode()));
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(data, name + ".json").toPath()), StandardCharsets.UTF_8));
    }

    /** The request id of a speech task: the field of the Base64 JSON in "params". */
    private static String speechRequestId(Map<String, String> query) {
        String params = new String(java.util.Base64.getDecoder().decode(query.getOrDefault("params", "").replace(' ', '+')), StandardCharsets.UTF_8);
        return JsonParser.parseString(params).getAsJsonObject().get("request_id").getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    /** {"code":200,"msg":"ok","data":...}, with the data's fields also at the top, as the older login form reads them. */
    private static void replyBothForms(HttpExchange exchange, JsonObject data) throws IOException {
        JsonObject answer = data.deepCopy();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        answer.add("data", data);
        sendJson(exchange, answer);
    }

    private static void reply(HttpExchange exchange, int code, String msg, JsonElement data) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (data != null) {
            answer.add("data", data);
        }
        sendJson(exchange, answer);
    }

    private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json;charset=UTF-8", new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

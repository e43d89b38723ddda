/*
 * A stand-in replacing the app's PHP backend, for tests and for starting the app under Robolectric.
 * It serves the /api/*.php paths the app posts its forms to, the slider images under /mobi/app/,
 * the product pages the home tiles open (/mobi/roofing.php and the like) and the store page
 * (/store/apps/details) whose softwareVersion the version check reads, on 127.0.0.1 port 80 (http)
 * and port 443 (https), whatever the Host header. The fixed data (districts, showrooms, user types,
 * categories, products and items, loyalty codes, slider images, store version) comes from the
 * classpath resource /backend/data.json; what the app posts (users, quotations, showroom
 * suggestions, tokens) is kept in memory while the JVM runs.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {
    private static BackendServer instance;

    /** User fields as user_details.php answers them, each with the appuser.php field it comes from. */
    private static final String[][] USER_FIELDS = {
        {"user_type", "user_type"}, {"first_name", "fname"}, {"last_name", "lname"}, {"nic", "nic"},
        {"sex", "sex"}, {"email", "email"}, {"mobile_number", "contact"}, {"address1", "addressNo"},
        {"address2", "addressStreet"}, {"address3", "addressCity"}, {"district", "district"},
        {"sr_name", "showroom"}, {"imei", "imei"}};
    /** user_update.php fields and the user fields they replace. */
    private static final String[][] UPDATE_FIELDS = {
        {"fname", "first_name"}, {"lname", "last_name"}, {"nic", "nic"}, {"sex", "sex"},
        {"addressNo", "address1"}, {"addressStreet", "address2"}, {"addressCity", "address3"},
        {"email", "email"}, {"mobile1", "mobile_number"}};

    public volatile String storeVersion;
    public final List<String> tokens = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> suggestions = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> users = Collections.synchronizedList(new ArrayList<>());

    private record Quotation(String id, String userId, String date, String deliveryDate, String status,
                             List<Map<String, String>> items, String total, String discount, String subTotal) {}

    private final JsonObject data;
    private final List<Quotation> quotations = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private int nextUserId = 1;
    private int nextQuotationId = 1;

    private BackendServer(JsonObject data) {
        this.data = data;
        this.storeVersion = data.get("storeVersion").getAsString();
    }

    public static synchronized BackendServer start() {
        if (instance != null) {
            return instance;
        }
        HttpServer http = null;
        try (InputStream in = Objects.requireNonNull(BackendServer.class.getResourceAsStream("/backend/data.json"),
                "resource /backend/data.json not found")) {
            BackendServer backend = new BackendServer(
                    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            SSLContext ssl = sslContext();
            InetAddress loopback = InetAddress.getLoopbackAddress();
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-server");
                t.setDaemon(true);
                return t;
            });
            http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            for (HttpServer server : List.of(http, https)) {
                server.createContext("/", backend::handle);
                server.setExecutor(pool);
                server.start();
            }
            return instance = backend;
        } catch (Exception e) {
            if (http != null) {
                http.stop(0);
            }
            throw new IllegalStateException("backend server could not start: " + e, e);
        }
    }

    private static SSLContext sslContext() throws Exception {
        String file = System.getProperty("backend.keystore");
        if (file == null) {
            throw new IllegalStateException("system property backend.keystore is not set");
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        // Inside Robolectric, Conscrypt is the first provider and a SunJSSE server fails every handshake.
        Provider conscrypt = Security.getProvider("Conscrypt");
        SSLContext context = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = form(ex);
            String image = path.startsWith("/mobi/app/") ? path.substring("/mobi/app/".length()) : null;
            String page = path.startsWith("/mobi/") && path.endsWith(".php")
                    ? productPage(path.substring("/mobi/".length(), path.length() - ".php".length())) : null;
            if (image != null && strings("sliderImages").contains(image)) {
                send(ex, 200, "image/png", png(image));
            } else if (path.equals("/store/apps/details")) {
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><title>App details</title></head>"
                        + "<body><div itemprop=\"softwareVersion\">" + html(String.valueOf(storeVersion)) + "</div></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            } else if (page != null) {
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                Object answer;
                synchronized (this) {
                    answer = answer(path, p);
                }
                if (answer == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IllegalArgumentException e) {
            send(ex, 400, "text/plain; charset=utf-8", "Bad request".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The JSON answer for an /api path, or null for an unknown path. */
    private Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/api/emei_details.php": {
                Map<String, String> u = userByNumber(v(p, "mobileNumber"));
                return obj("status", u == null ? "New" : v(p, "emei").equals(u.get("imei")) ? "Success" : "Pending");
            }
            case "/api/user_details.php": {
                Map<String, String> u = userByNumber(v(p, "mobileNumber"));
                if (u == null) {
                    return obj("status", "Failed");
                }
                Map<String, Object> row = obj("id", u.get("id"));
                for (String[] f : USER_FIELDS) {
                    if (!f[0].equals("imei")) {
                        row.put(f[0], u.getOrDefault(f[0], ""));
                    }
                }
                return obj("status", "Success", "dataset", List.of(row));
            }
            case "/api/check_dob.php": {
                Map<String, String> u = userByNumber(v(p, "mobileNumber"));
                if (u == null || v(p, "nic").isEmpty() || !v(p, "nic").equalsIgnoreCase(u.get("nic"))) {
                    return obj("status", "Incorrect");
                }
                u.put("imei", v(p, "imei"));
                return obj("status", "Correct", "mobileNumber", u.get("mobile_number"));
            }
            case "/api/appimages.php":
                return obj("images", strings("sliderImages"));
            case "/api/district.php": {
                List<String> names = new ArrayList<>();
                for (JsonObject d : list("districts")) {
                    names.add(s(d, "name"));
                }
                return obj("status", "Success", "district", names, "user_type", strings("userTypes"));
            }
            case "/api/dis_showroom.php": {
                List<Object> rows = new ArrayList<>();
                for (JsonObject sr : showroomsOf(v(p, "district"))) {
                    rows.add(obj("sr_name", s(sr, "name")));
                }
                return obj("status", "Success", "dataset", rows);
            }
            case "/api/appuser.php": {
                String contact = v(p, "contact");
                if (contact.isEmpty() || userByNumber(contact) != null) {
                    return obj("status", "Failed");
                }
                while (userById(String.valueOf(nextUserId)) != null) {
                    nextUserId++;
                }
                Map<String, String> u = new LinkedHashMap<>();
                u.put("id", String.valueOf(nextUserId++));
                for (String[] f : USER_FIELDS) {
                    u.put(f[0], v(p, f[1]));
                }
                users.add(u);
                return obj("status", "Success");
            }
            case "/api/user_update.php": {
                Map<String, String> u = userById(v(p, "uId"));
                if (u == null) {
                    return dataset("status", "Failed", "description", "No user with id " + v(p, "uId"));
                }
                Map<String, String> owner = userByNumber(v(p, "mobile1"));
                if (owner != null && owner != u) {
                    return dataset("status", "Failed", "description", "Mobile number " + v(p, "mobile1") + " belongs to another user");
                }
                for (String[] f : UPDATE_FIELDS) {
                    if (!v(p, f[0]).isEmpty()) {
                        u.put(f[1], v(p, f[0]));
                    }
                }
                return dataset("status", "Success", "description", "User details updated");
            }
            case "/api/token.php":
                if (v(p, "token").isEmpty()) {
                    return obj("status", "Failed");
                }
                tokens.add(v(p, "token"));
                return obj("status", "Success");
            case "/api/product.php": {
                List<Object> rows = new ArrayList<>();
                for (JsonObject pr : productsOf(v(p, "product_type_id"))) {
                    rows.add(obj("id", s(pr, "id"), "name", s(pr, "name")));
                }
                return obj("dataset", rows);
            }
            case "/api/product_spec.php": {
                List<Object> rows = new ArrayList<>();
                for (JsonObject pr : list("products")) {
                    if (s(pr, "name").equalsIgnoreCase(v(p, "product_name"))) {
                        for (JsonObject it : itemsOf(s(pr, "id"))) {
                            rows.add(obj("color_name", s(it, "colour", "name"), "color_id", s(it, "colour", "id"),
                                    "size_name", s(it, "size", "name"), "size_id", s(it, "size", "id")));
                        }
                    }
                }
                return obj("dataset", rows);
            }
            case "/api/quatation_preview.php": {
                BigDecimal qty = positive(v(p, "pQty"));
                for (JsonObject it : list("items")) {
                    if (qty != null && s(it, "product").equals(v(p, "pNameId"))
                            && s(it, "colour", "id").equals(v(p, "pColorId")) && s(it, "size", "id").equals(v(p, "pSizeId"))) {
                        String total = String.valueOf(new BigDecimal(s(it, "price")).multiply(qty).doubleValue());
                        return dataset("status", "Success", "item_id", s(it, "id"), "item_price", s(it, "price"),
                                "item_total_price", total);
                    }
                }
                return dataset("status", "Failed");
            }
            case "/api/loyalty_card.php": {
                JsonElement rate = data.getAsJsonObject("loyaltyCodes").get(v(p, "loyaltyCode"));
                return rate == null ? dataset("status", "Incorrect")
                        : dataset("status", "Correct", "discount_rate", rate.getAsString());
            }
            case "/api/quatation.php":
                return quotation(p);
            case "/api/user_quatation.php": {
                if (userById(v(p, "uId")) == null) {
                    return obj("status", "Failed");
                }
                Map<String, Object> rows = new LinkedHashMap<>();
                for (Quotation q : quotations) {
                    if (q.userId().equals(v(p, "uId"))) {
                        rows.put(String.valueOf(rows.size() + 1), obj("quotation_id", q.id(), "quotation_date", q.date(),
                                "delivery_date", q.deliveryDate(), "quotation_status", q.status(), "total", q.total()));
                    }
                }
                return obj("status", "Success", "lenght", rows.size(), "dataset", rows);
            }
            case "/api/quotation_details.php": {
                for (Quotation q : quotations) {
                    if (q.id().equals(v(p, "quotation_id"))) {
                        Map<String, Object> items = new LinkedHashMap<>();
                        for (Map<String, String> line : q.items()) {
                            JsonObject it = item(line.get("item_id"));
                            items.put(String.valueOf(items.size() + 1), obj("item_name", productName(s(it, "product")),
                                    "item_color", s(it, "colour", "name"), "item_size", s(it, "size", "name"),
                                    "item_qty", line.get("qty")));
                        }
                        return dataset("status", "Success", "length", items.size(), "total", q.total(),
                                "discount", q.discount(), "sub_total", q.subTotal(), "item", items);
                    }
                }
                return dataset("status", "Failed");
            }
            case "/api/showroom.php": {
                List<Object> rows = new ArrayList<>();
                for (JsonObject sr : list("showrooms")) {
                    rows.add(obj("sr_dist", s(sr, "district"), "sr_distname", districtName(s(sr, "district")),
                            "sr_name", s(sr, "name"), "sr_lati", s(sr, "latitude"), "sr_long", s(sr, "longitude")));
                }
                return obj("dataset", rows);
            }
            case "/api/sr.php": {
                List<Object> rows = new ArrayList<>();
                for (JsonObject sr : showroomsOf(v(p, "d_id"))) {
                    rows.add(obj("sr_name", s(sr, "name"), "sr_lati", s(sr, "latitude"), "sr_long", s(sr, "longitude")));
                }
                return obj("dataset", rows);
            }
            case "/api/sr_name.php": {
                List<Object> rows = new ArrayList<>();
                for (JsonObject sr : list("showrooms")) {
                    if (s(sr, "name").equalsIgnoreCase(v(p, "sr_name"))) {
                        rows.add(obj("sr_name", s(sr, "name"), "sr_lati", s(sr, "latitude"), "sr_long", s(sr, "longitude"),
                                "sr_tel", s(sr, "telephone")));
                    }
                }
                return obj("showroom", rows);
            }
            case "/api/add_showroom.php": {
                Map<String, String> suggestion = new LinkedHashMap<>();
                for (String key : List.of("uId", "sr_long", "sr_lat")) {
                    if (v(p, key).isEmpty()) {
                        return dataset("description", "Failed: " + key + " is missing");
                    }
                    suggestion.put(key, v(p, key));
                }
                suggestions.add(suggestion);
                return dataset("description", "Showroom location received");
            }
            default:
                return null;
        }
    }

    /** The product page of the category with this page name: each of its products with its items, or null. */
    private String productPage(String name) {
        for (JsonObject c : list("categories")) {
            if (s(c, "page").equals(name)) {
                StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><title>" + html(s(c, "name"))
                        + "</title></head><body><h1>" + html(s(c, "name")) + "</h1>");
                for (JsonObject pr : productsOf(s(c, "id"))) {
                    page.append("<h2>").append(html(s(pr, "name"))).append("</h2><table>");
                    for (JsonObject it : itemsOf(s(pr, "id"))) {
                        page.append("<tr><td>").append(html(s(it, "colour", "name"))).append("</td><td>")
                                .append(html(s(it, "size", "name"))).append("</td><td>")
                                .append(html(s(it, "price"))).append("</td></tr>");
                    }
                    page.append("</table>");
                }
                return page.append("</body></html>").toString();
            }
        }
        return null;
    }

    private Object quotation(Map<String, String> p) {
        Map<String, String> user = userById(v(p, "uId"));
        if (user == null) {
            return dataset("status", "Failed", "description", "No user with id " + v(p, "uId"));
        }
        List<Map<String, String>> items = new ArrayList<>();
        for (int i = 0; p.containsKey("pItemId[" + i + "]"); i++) {
            String itemId = v(p, "pItemId[" + i + "]");
            String qty = v(p, "pQty[" + i + "]");
            if (item(itemId) == null || positive(qty) == null) {
                return dataset("status", "Failed", "description", "Item " + itemId + " with quantity " + qty + " is not valid");
            }
            items.add(Map.of("item_id", itemId, "qty", qty, "unit_price", v(p, "pUnitPrice[" + i + "]")));
        }
        if (items.isEmpty()) {
            return dataset("status", "Failed", "description", "The quotation has no items");
        }
        String date = v(p, "qDate");
        if (date.isEmpty()) {
            date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }
        LocalDate day;
        try {
            day = LocalDate.parse(date.substring(0, Math.min(10, date.length())));
        } catch (RuntimeException e) {
            day = LocalDate.now();
        }
        String id = String.valueOf(nextQuotationId++);
        quotations.add(new Quotation(id, user.get("id"), date, day.plusDays(7).toString(), "Pending", items,
                v(p, "totalAmount"), v(p, "discount"), v(p, "finalAmount")));
        return dataset("status", "Success", "description", "Quotation " + id + " received");
    }

    private Map<String, String> userByNumber(String number) {
        synchronized (users) {
            for (Map<String, String> u : users) {
                if (!number.isEmpty() && number.equals(u.get("mobile_number"))) {
                    return u;
                }
            }
        }
        return null;
    }

    private Map<String, String> userById(String id) {
        synchronized (users) {
            for (Map<String, String> u : users) {
                if (!id.isEmpty() && id.equals(u.get("id"))) {
                    return u;
                }
            }
        }
        return null;
    }

    private List<JsonObject> showroomsOf(String districtName) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject d : list("districts")) {
            if (s(d, "name").equalsIgnoreCase(districtName)) {
                for (JsonObject sr : list("showrooms")) {
                    if (s(sr, "district").equals(s(d, "id"))) {
                        result.add(sr);
                    }
                }
            }
        }
        return result;
    }

    private List<JsonObject> productsOf(String categoryId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject pr : list("products")) {
            if (s(pr, "category").equals(categoryId)) {
                result.add(pr);
            }
        }
        return result;
    }

    private List<JsonObject> itemsOf(String productId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject it : list("items")) {
            if (s(it, "product").equals(productId)) {
                result.add(it);
            }
        }
        return result;
    }

    private String districtName(String id) {
        for (JsonObject d : list("districts")) {
            if (s(d, "id").equals(id)) {
                return s(d, "name");
            }
        }
        return "";
    }

    private String productName(String id) {
        for (JsonObject pr : list("products")) {
            if (s(pr, "id").equals(id)) {
                return s(pr, "name");
            }
        }
        return "";
    }

    private JsonObject item(String id) {
        for (JsonObject it : list("items")) {
            if (s(it, "id").equals(id)) {
                return it;
            }
        }
        return null;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            result.add(e.getAsJsonObject());
        }
        return result;
    }

    private List<String> strings(String key) {
        List<String> result = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            result.add(e.getAsString());
        }
        return result;
    }

    /** A field of a data object as a string (numbers keep their written form), following nested keys. */
    private static String s(JsonObject o, String... keys) {
        for (int i = 0; i < keys.length - 1; i++) {
            o = o.getAsJsonObject(keys[i]);
        }
        return o.get(keys[keys.length - 1]).getAsString();
    }

    private static String v(Map<String, String> p, String key) {
        return p.getOrDefault(key, "").trim();
    }

    private static BigDecimal positive(String text) {
        try {
            BigDecimal n = new BigDecimal(text);
            return n.signum() > 0 ? n : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> dataset(Object... keysAndValues) {
        return obj("dataset", obj(keysAndValues));
    }

    /** The query string and the url-encoded form body as one map (body fields win). */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Charset charset = StandardCharsets.UTF_8;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.contains("charset=")) {
            charset = Charset.forName(type.substring(type.indexOf("charset=") + 8).split(";")[0].trim().replace("\"", ""));
        }
        Map<String, String> p = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        parse(query == null ? "" : query, StandardCharsets.UTF_8, p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), charset, p);
        return p;
    }

    private static void parse(String encoded, Charset charset, Map<String, String> into) {
        for (String pair : encoded.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), charset),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), charset));
            }
        }
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(((name.hashCode() * 0x9E3779B9) >>> 24) / 256f, 0.6f, 0.9f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}

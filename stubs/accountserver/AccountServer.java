/*
 * Stand-in for the account server, the agreements file host and the labeling server (none can be
 * had here): one small HTTP server on 127.0.0.1, port from a setting (0 = a free port). It serves
 * the account API under api/ with the rules of AccountStore, the agreement files, the labeling and
 * configuration files, the connected-apps page, the compatible-sensors and order-sensors pages and
 * the password-reset page that a mailed reset link opens. The app finds it through its configuration.
 *
 * Start on its own: mvn -q compile exec:java -Dexec.mainClass=accountserver.AccountServer -Daccountserver.port=8080
 */
package accountserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class AccountServer {

    /** The server's settings; main reads them from system properties named accountserver.*. */
    public static final class Settings {
        public int port = Integer.getInteger("accountserver.port", 0);
        public String domain = System.getProperty("accountserver.domain", "TorvoDor");
        public String gateway = System.getProperty("accountserver.gateway", "TorvoDorAndroid");
        public Set<String> countries = new LinkedHashSet<>(Arrays.asList(
                System.getProperty("accountserver.countries", "CN,US,GB,DE").split(",")));
        public int minorAge = Integer.getInteger("accountserver.minorAge", 18);
        public int version = Integer.getInteger("accountserver.version", 11566);
        public int minimumVersion = Integer.getInteger("accountserver.minimumVersion", 11566);
        public int maxFailedLogins = 5;
        public long lockoutMillis = 15 * 60 * 1000L;
        public String variant = "FSTorvoDor";
        public String[] allowedEvents = {"consent_response", "signup_attempt"};
        public String[] allowedTraits = {"country"};
        public int sessionTimeoutMinutes = 120;
        public int manualVersion = 1;
    }

    public static final String[] AGREEMENT_TYPES = {"terms_of_use", "privacy_notice", "hipaa", "rwe", "novo"};
    private static final String AGREEMENT_DIR = "/files/Payloads/Mobile/%s/Android/Agreement/";

    public final Settings settings;
    public final AccountStore store;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Integer> forced = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public AccountServer(Settings settings) {
        this.settings = settings;
        this.store = new AccountStore(settings);
    }

    public AccountServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), settings.port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        for (String type : AGREEMENT_TYPES) publishAgreement("en-US", type, 1, null);
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Base URL ending in "/", e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Base URL of the agreement files for the variant, as the app's agreement setting takes it. */
    public String agreementBaseUrl() {
        return baseUrl() + String.format(AGREEMENT_DIR, settings.variant).substring(1);
    }

    /** Publishes an agreement page: its version text and a zip holding one html file. */
    public void publishAgreement(String locale, String type, int version, String html) {
        String page = html != null ? html : "<html><body><h1>" + type.replace('_', ' ') + "</h1><p>Version "
                + version + " (" + locale + ")</p></body></html>";
        String prefix = String.format(AGREEMENT_DIR, settings.variant) + settings.variant + "_Android_" + locale + "_" + type;
        files.put(prefix + ".zip", zip(type + ".html", page));
        files.put(prefix + "_version.txt", String.valueOf(version).getBytes(StandardCharsets.UTF_8));
    }

    /** Makes every later call of an api path (e.g. "api/version") answer with this status. */
    public void force(String path, int status) {
        forced.put(path.toLowerCase(Locale.ROOT), status);
    }

    /** Lets an api path answer by its rules again. */
    public void release(String path) {
        forced.remove(path.toLowerCase(Locale.ROOT));
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(exchange, path.substring(1));
            } else if (path.startsWith("/labeling/")) {
                labeling(exchange, path.substring("/labeling/".length()).split("/"));
            } else if (path.equals("/share")) {
                sharePage(exchange);
            } else if (path.equals("/passwordreset")) {
                passwordResetPage(exchange);
            } else if (path.startsWith("/_stub/")) {
                hook(exchange, path.substring("/_stub/".length()));
            } else if (files.containsKey(path)) {
                send(exchange, 200, contentType(path), files.get(path));
            } else if (path.equals("/compatible-sensors") || path.equals("/order-sensors")) {
                // The configuration's links (help's compatible sensors, the drawer's order sensors): a page naming each.
                String title = path.equals("/order-sensors") ? "Order sensors" : "Compatible sensors";
                send(exchange, 200, "text/html", ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String path) throws IOException {
        String method = exchange.getRequestMethod();
        Map<String, String> query = query(exchange);
        JsonObject body = "GET".equals(method) ? new JsonObject() : readJson(exchange);
        String key = path.toLowerCase(Locale.ROOT);
        boolean bare = key.equals("api/nisperson/deletepatientaccount");
        int status = AccountStore.OK;
        String reason = null;
        JsonElement result = JsonNull.INSTANCE;
        try {
            if (forced.containsKey(key)) throw new AccountStore.Refusal(forced.get(key), "forced");
            checkBuild(exchange.getRequestHeaders().getFirst("User-Agent"));
            checkDomainAndGateway(key, "GET".equals(method) ? query.get("Domain") : AccountStore.text(body, "Domain"),
                    "GET".equals(method) ? query.get("GatewayType") : AccountStore.text(body, "GatewayType"));
            switch (method + " " + key) {
                case "POST api/nisperson/register": result = store.register(body); break;
                case "POST api/nisperson/getauthentication": result = store.authenticate(body); break;
                case "POST api/nisperson/getaccountinfo": result = store.accountInfo(body); break;
                case "PUT api/nisperson": result = store.updateProfile(body); break;
                case "POST api/nisperson/consent": result = store.consent(body); break;
                case "POST api/nisperson/signout": result = store.signOut(body); break;
                case "POST api/nisperson/deletepatientaccount": store.deleteAccount(body); break;
                case "GET api/rules/checkminor":
                    result = new JsonPrimitive(store.checkMinor(query.get("Country"), query.get("DateOfBirth")));
                    break;
                case "GET api/version": result = version(); break;
                case "POST api/measurements": result = store.upload(body); break;
                case "GET api/passwordreset": result = store.passwordReset(query.get("Email"), baseUrl() + "passwordreset"); break;
                case "POST api/passwordreset/updateknownpassword": result = store.changePassword(body); break;
                default:
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
            }
        } catch (AccountStore.Refusal refusal) {
            status = refusal.status;
            reason = refusal.getMessage();
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("reason", reason);
        if (!bare) envelope.add("result", result);
        sendJson(exchange, envelope);
    }

    /** Domain mismatch 15, gateway mismatch 16; CheckMinor carries only the gateway. */
    private void checkDomainAndGateway(String path, String domain, String gateway) throws AccountStore.Refusal {
        if (!path.equals("api/rules/checkminor") && !settings.domain.equals(domain)) {
            throw new AccountStore.Refusal(AccountStore.INVALID_DOMAIN, "invalid domain");
        }
        if (!settings.gateway.equals(gateway)) {
            throw new AccountStore.Refusal(AccountStore.INVALID_GATEWAY, "invalid gateway");
        }
    }

    /** Every api call: the build the app names last in its User-Agent (".../2.13.0.11566") must reach the minimum. */
    private void checkBuild(String agent) throws AccountStore.Refusal {
        if (agent != null && agent.matches(".*\\.\\d+$")) {
            long build = Long.parseLong(agent.substring(agent.lastIndexOf('.') + 1));
            if (build < settings.minimumVersion) throw new AccountStore.Refusal(AccountStore.OUTDATED, "outdated");
        }
    }

    private JsonObject version() {
        JsonObject result = new JsonObject();
        result.addProperty("Version", settings.version);
        result.addProperty("MinimumVersion", settings.minimumVersion);
        result.addProperty("IsMinimumVersion", settings.version <= settings.minimumVersion);
        return result;
    }

    /**
     * The labeling server's files: whitelist/{country}Braze, appconfig/{COUNTRY},
     * manual/{app}/{version}/{country}/{unit}/version and .../manual.zip, document/{type}/{version}/{country}
     * (a published file, else a plain page naming the document), udi/{locale}/{country}/{version}.
     */
    private void labeling(HttpExchange exchange, String[] parts) throws IOException {
        String kind = parts[0];
        if (kind.equals("whitelist") && parts.length == 2 && parts[1].endsWith("Braze")) {
            Map<String, Object> list = new HashMap<>();
            list.put("sessionTimeoutMinutes", settings.sessionTimeoutMinutes);
            list.put("allowedEvents", settings.allowedEvents);
            list.put("allowedTraits", settings.allowedTraits);
            send(exchange, 200, "text/plain", gson.toJson(list).getBytes(StandardCharsets.UTF_8));
        } else if (kind.equals("appconfig") && parts.length == 2 && settings.countries.contains(parts[1])) {
            JsonObject config = new JsonObject();
            config.addProperty("newYuUrl", baseUrl());
            config.addProperty("newYuDomain", settings.domain);
            config.addProperty("newYuGateway", settings.gateway);
            config.addProperty("newYuShareUrl", baseUrl() + "share");
            config.addProperty("appMinimumAge", settings.minorAge);
            sendJson(exchange, config);
        } else if (kind.equals("manual") && parts.length == 6 && parts[5].equals("version")) {
            send(exchange, 200, "text/plain", String.valueOf(settings.manualVersion).getBytes(StandardCharsets.UTF_8));
        } else if (kind.equals("manual") && parts.length == 6 && parts[5].equals("manual.zip")) {
            send(exchange, 200, "application/zip", zip("index.html", "<html><body><h1>User manual</h1><p>"
                    + parts[1] + " " + parts[2] + " " + parts[3] + " " + parts[4] + ", version " + settings.manualVersion
                    + "</p></body></html>"));
        } else if (kind.equals("document") && parts.length == 4 && !files.containsKey("/labeling/" + String.join("/", parts))) {
            send(exchange, 200, "text/plain", ("<html><body><h1>" + parts[1] + "</h1><p>Version " + parts[2] + ", " + parts[3]
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (files.containsKey("/labeling/" + String.join("/", parts))) {
            send(exchange, 200, "text/plain", files.get("/labeling/" + String.join("/", parts)));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Publishes a labeling file, e.g. "udi/en-US/CN/2.13.0". */
    public void publishLabelingFile(String path, String content) {
        files.put("/labeling/" + path, content.getBytes(StandardCharsets.UTF_8));
    }

    /** The connected-apps page: it shows whose token came in the x-newyu-token header. */
    private void sharePage(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("x-newyu-token");
        JsonObject body = new JsonObject();
        body.addProperty("UserToken", token);
        String text;
        try {
            text = "Connected apps of " + AccountStore.text(store.accountInfo(body), "Email");
        } catch (AccountStore.Refusal refusal) {
            text = "Sign in to connect apps";
        }
        send(exchange, 200, "text/html", ("<html><body><h1>" + text + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The page the mailed reset link opens: with a good code it asks for the new password, and the
     * form's answer (code and password) sets it; a used or unknown code gets no form.
     */
    private void passwordResetPage(HttpExchange exchange) throws IOException {
        Map<String, String> values = "POST".equals(exchange.getRequestMethod())
                ? decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : query(exchange);
        String code = values.get("code");
        String text;
        if ("POST".equals(exchange.getRequestMethod())) {
            try {
                store.resetPassword(code, values.get("password"));
                text = "<h1>Your password is changed</h1><p>Sign in to the app with your new password.</p>";
            } catch (AccountStore.Refusal refusal) {
                text = "<h1>Your password is not changed</h1><p>" + refusal.getMessage() + "</p>";
            }
        } else if (store.isResetCode(code)) {
            text = "<h1>Choose a new password</h1><form method=\"post\" action=\"passwordreset\">"
                    + "<input type=\"hidden\" name=\"code\" value=\"" + code + "\">"
                    + "<input type=\"password\" name=\"password\"><button type=\"submit\">Set password</button></form>";
        } else {
            text = "<h1>This link is not valid</h1><p>Ask the app for a new one.</p>";
        }
        send(exchange, 200, "text/html", ("<html><body>" + text + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** Hooks for a person or test driving the server by hand: reset, state, outbox, force. */
    private void hook(HttpExchange exchange, String name) throws IOException {
        switch (name) {
            case "reset":
                store.reset();
                forced.clear();
                sendJson(exchange, new JsonObject());
                break;
            case "state":
                sendJson(exchange, store.state());
                break;
            case "outbox":
                sendJson(exchange, gson.toJsonTree(store.outbox()));
                break;
            case "force":
                JsonObject body = readJson(exchange);
                force(AccountStore.text(body, "path"), body.get("status").getAsInt());
                sendJson(exchange, new JsonObject());
                break;
            default:
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        return decode(exchange.getRequestURI().getRawQuery());
    }

    /** Name=value pairs of a query or of a posted form. */
    private static Map<String, String> decode(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonElement element = text.isEmpty() ? null : JsonParser.parseString(text);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    private void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + ("application/zip".equals(type) ? "" : "; charset=utf-8"));
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String contentType(String path) {
        return path.endsWith(".zip") ? "application/zip" : "text/plain";
    }

    private static byte[] zip(String name, String content) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        AccountServer server = new AccountServer(new Settings()).start();
        System.out.println("Account server stand-in at " + server.baseUrl());
        System.out.println("Agreement files at " + server.agreementBaseUrl());
        System.out.println("App configuration at " + server.baseUrl() + "labeling/appconfig/<COUNTRY>");
        Thread.currentThread().join();
    }
}

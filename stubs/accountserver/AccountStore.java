/*
 * Stand-in for the account server's storage and rules (the real server can't be had): accounts,
 * tokens bound to devices, consents, uploads and password-reset codes, kept in memory and checked
 * for real. AccountServer puts it on HTTP; the status numbers are the ones the app maps.
 */
package accountserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class AccountStore {

    public static final int OK = 0, UNKNOWN_TOKEN = 5, WRONG_PASSWORD_DELETE = 10, DUPLICATE = 11,
            INVALID_DOMAIN = 15, INVALID_GATEWAY = 16, OTHER_DEVICE = 20, BAD_PASSWORD = 25,
            NO_SUCH_USER = 27, BAD_USER_NAME = 29, INVALID_REGISTRATION = 30, OUTDATED = 37,
            UNSUPPORTED_COUNTRY = 50, LOCKED_OUT = 429;

    /** Thrown by a rule; the server answers with the status. */
    public static final class Refusal extends Exception {
        public final int status;

        Refusal(int status, String reason) {
            super(reason);
            this.status = status;
        }
    }

    public static final class Account {
        public final String id = UUID.randomUUID().toString();
        public final JsonObject profile = new JsonObject();
        public final Map<String, Long> consents = new HashMap<>();
        byte[] salt;
        byte[] passwordHash;
        public String activeDeviceId;
        int failedLogins;
        long lockedUntil;

        public String userName() {
            return profile.get("UserName").getAsString();
        }
    }

    static final class Token {
        final String accountId;
        final String deviceId;
        boolean revoked;

        Token(String accountId, String deviceId) {
            this.accountId = accountId;
            this.deviceId = deviceId;
        }
    }

    public static final class Upload {
        public final String uploadId = UUID.randomUUID().toString();
        public final String accountId;
        public final long receivedAt = System.currentTimeMillis();
        public final int itemCount;
        public final String body;

        Upload(String accountId, int itemCount, String body) {
            this.accountId = accountId;
            this.itemCount = itemCount;
            this.body = body;
        }
    }

    private static final String[] PROFILE_KEYS = {"UserName", "FirstName", "LastName", "Email", "Culture",
            "Country", "DomainData", "DateOfBirth", "GuardianFirstName", "GuardianLastName", "Details", "Timezone"};
    private static final DateTimeFormatter BASIC_DATE = DateTimeFormatter.BASIC_ISO_DATE;

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final List<JsonObject> outbox = new ArrayList<>();
    /** Password-reset codes that are mailed and not used yet, with the account each resets. */
    private final Map<String, String> resetCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final AccountServer.Settings settings;

    AccountStore(AccountServer.Settings settings) {
        this.settings = settings;
    }

    public synchronized void reset() {
        accounts.clear();
        tokens.clear();
        uploads.clear();
        outbox.clear();
        resetCodes.clear();
    }

    public synchronized Account findAccount(String userName) {
        if (userName == null) return null;
        for (Account account : accounts.values()) {
            if (account.userName().equalsIgnoreCase(userName)
                    || userName.equalsIgnoreCase(text(account.profile, "Email"))) {
                return account;
            }
        }
        return null;
    }

    public synchronized List<Upload> uploads() {
        return new ArrayList<>(uploads);
    }

    public synchronized List<JsonObject> outbox() {
        return new ArrayList<>(outbox);
    }

    public synchronized JsonObject state() {
        JsonObject state = new JsonObject();
        JsonArray list = new JsonArray();
        for (Account account : accounts.values()) {
            JsonObject item = account.profile.deepCopy();
            item.addProperty("AccountId", account.id);
            item.addProperty("ActiveDeviceId", account.activeDeviceId);
            item.add("Consents", consents(account));
            list.add(item);
        }
        state.add("accounts", list);
        int live = 0;
        for (Token token : tokens.values()) if (!token.revoked) live++;
        state.addProperty("liveTokens", live);
        state.addProperty("uploads", uploads.size());
        return state;
    }

    // ---- the endpoints' rules ----

    synchronized JsonObject register(JsonObject body) throws Refusal {
        String userName = text(body, "UserName");
        String password = text(body, "Password");
        if (isBlank(userName) || isBlank(password) || isBlank(text(body, "FirstName"))
                || isBlank(text(body, "LastName")) || isBlank(text(body, "Country"))) {
            throw new Refusal(INVALID_REGISTRATION, "missing fields");
        }
        if (findAccount(userName) != null || findAccount(text(body, "Email")) != null) {
            throw new Refusal(DUPLICATE, "user exists");
        }
        String country = text(body, "Country");
        if (!settings.countries.contains(country.toUpperCase(Locale.ROOT))) {
            throw new Refusal(UNSUPPORTED_COUNTRY, "country not supported");
        }
        LocalDate birth = parseDate(text(body, "DateOfBirth"));
        if (isMinor(birth) && (isBlank(text(body, "GuardianFirstName")) || isBlank(text(body, "GuardianLastName")))) {
            throw new Refusal(INVALID_REGISTRATION, "a minor needs a guardian");
        }
        Account account = new Account();
        for (String key : PROFILE_KEYS) copy(body, account.profile, key);
        if (!account.profile.has("Email")) account.profile.addProperty("Email", userName);
        setPassword(account, password);
        JsonObject consents = body.has("Consents") && body.get("Consents").isJsonObject()
                ? body.getAsJsonObject("Consents") : null;
        if (consents != null && consents.has("RealWorldEvidence") && !consents.get("RealWorldEvidence").isJsonNull()) {
            account.consents.put("realWorldEvidence", consents.get("RealWorldEvidence").getAsBoolean() ? 1L : 0L);
        }
        account.activeDeviceId = text(body, "DeviceId");
        accounts.put(account.id, account);
        return authenticationResult(account, issueToken(account, account.activeDeviceId));
    }

    synchronized JsonObject authenticate(JsonObject body) throws Refusal {
        Account account = findAccount(text(body, "UserName"));
        if (account == null) throw new Refusal(NO_SUCH_USER, "no such user");
        long now = System.currentTimeMillis();
        if (account.lockedUntil > now) throw new Refusal(LOCKED_OUT, "locked out");
        if (!passwordMatches(account, text(body, "Password"))) {
            account.failedLogins++;
            if (account.failedLogins >= settings.maxFailedLogins) {
                account.failedLogins = 0;
                account.lockedUntil = now + settings.lockoutMillis;
                throw new Refusal(LOCKED_OUT, "locked out");
            }
            throw new Refusal(BAD_PASSWORD, "wrong password");
        }
        account.failedLogins = 0;
        String deviceId = text(body, "DeviceId");
        boolean setDevice = body.has("SetDevice") && body.get("SetDevice").getAsBoolean();
        if (account.activeDeviceId != null && !account.activeDeviceId.equals(deviceId)) {
            if (!setDevice) throw new Refusal(OTHER_DEVICE, "account is bound to another device");
            for (Token token : tokens.values()) {
                if (token.accountId.equals(account.id)) token.revoked = true;
            }
        }
        account.activeDeviceId = deviceId;
        return authenticationResult(account, issueToken(account, deviceId));
    }

    synchronized JsonObject accountInfo(JsonObject body) throws Refusal {
        Account account = byToken(body);
        return authenticationResult(account, text(body, "UserToken"));
    }

    synchronized JsonObject updateProfile(JsonObject body) throws Refusal {
        Account account = byToken(body);
        String userName = text(body, "UserName");
        if (userName != null && !userName.equalsIgnoreCase(account.userName()) && findAccount(userName) != null) {
            throw new Refusal(DUPLICATE, "user exists");
        }
        for (String key : PROFILE_KEYS) {
            if (body.has(key) && !body.get(key).isJsonNull()) copy(body, account.profile, key);
        }
        return authenticationResult(account, text(body, "UserToken"));
    }

    synchronized JsonObject consent(JsonObject body) throws Refusal {
        Account account = byToken(body);
        String type = text(body, "Type");
        if (!"hipaa".equals(type) && !"realWorldEvidence".equals(type) && !"novoProductSharing".equals(type)) {
            throw new Refusal(INVALID_REGISTRATION, "unknown consent type");
        }
        account.consents.put(type, body.has("Consent") && body.get("Consent").getAsBoolean() ? 1L : 0L);
        return statusResult();
    }

    synchronized JsonObject signOut(JsonObject body) throws Refusal {
        byToken(body);
        tokens.get(text(body, "UserToken")).revoked = true;
        return statusResult();
    }

    synchronized void deleteAccount(JsonObject body) throws Refusal {
        Account account = byToken(body);
        if (!passwordMatches(account, text(body, "Password"))) {
            throw new Refusal(WRONG_PASSWORD_DELETE, "wrong password");
        }
        accounts.remove(account.id);
        tokens.values().removeIf(token -> token.accountId.equals(account.id));
        uploads.removeIf(upload -> upload.accountId.equals(account.id));
    }

    synchronized boolean checkMinor(String country, String dateOfBirth) throws Refusal {
        if (country == null || !settings.countries.contains(country.toUpperCase(Locale.ROOT))) {
            throw new Refusal(UNSUPPORTED_COUNTRY, "country not supported");
        }
        return isMinor(parseDate(dateOfBirth));
    }

    synchronized JsonObject upload(JsonObject body) throws Refusal {
        Account account = byToken(body);
        JsonElement data = body.get("DeviceData");
        if (data == null || !data.isJsonObject() || !data.getAsJsonObject().has("measurementLog")) {
            throw new Refusal(INVALID_REGISTRATION, "no measurementLog");
        }
        int count = 0;
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject().getAsJsonObject("measurementLog").entrySet()) {
            if (entry.getValue().isJsonArray()) count += entry.getValue().getAsJsonArray().size();
        }
        Upload upload = new Upload(account.id, count, data.toString());
        uploads.add(upload);
        JsonObject result = new JsonObject();
        result.addProperty("UploadId", upload.uploadId);
        result.addProperty("ItemCount", count);
        result.addProperty("Status", 0);
        return result;
    }

    /** Mails a code and the link of the reset page (pageUrl) that takes it. */
    synchronized JsonObject passwordReset(String email, String pageUrl) throws Refusal {
        Account account = findAccount(email);
        if (account == null) throw new Refusal(NO_SUCH_USER, "no such user");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        resetCodes.put(code, account.id);
        JsonObject mail = new JsonObject();
        mail.addProperty("to", text(account.profile, "Email"));
        mail.addProperty("code", code);
        mail.addProperty("link", pageUrl + "?code=" + code);
        outbox.add(mail);
        JsonObject result = new JsonObject();
        result.addProperty("Message", "A password reset message was sent.");
        result.addProperty("UserName", account.userName());
        return result;
    }

    /** Whether a mailed reset code is still good. */
    synchronized boolean isResetCode(String code) {
        return code != null && accounts.containsKey(resetCodes.get(code));
    }

    /** The reset page's answer: a good code sets the account's new password, once. */
    synchronized void resetPassword(String code, String password) throws Refusal {
        if (!isResetCode(code)) throw new Refusal(UNKNOWN_TOKEN, "unknown or used reset code");
        if (isBlank(password)) throw new Refusal(BAD_PASSWORD, "empty password");
        setPassword(accounts.get(resetCodes.remove(code)), password);
    }

    synchronized JsonObject changePassword(JsonObject body) throws Refusal {
        Account account = byToken(body);
        if (!account.userName().equalsIgnoreCase(String.valueOf(text(body, "UserName")))) {
            throw new Refusal(BAD_USER_NAME, "user name does not match the token");
        }
        String password = text(body, "NewPassword");
        if (isBlank(password)) throw new Refusal(BAD_PASSWORD, "empty password");
        setPassword(account, password);
        JsonObject result = new JsonObject();
        result.addProperty("AccountId", account.id);
        return result;
    }

    /** The account a token names: unknown token 5, a token revoked by sign-out or by another device 20. */
    private Account byToken(JsonObject body) throws Refusal {
        Token token = tokens.get(text(body, "UserToken"));
        if (token == null || !accounts.containsKey(token.accountId)) throw new Refusal(UNKNOWN_TOKEN, "unknown token");
        if (token.revoked) throw new Refusal(OTHER_DEVICE, "token revoked");
        return accounts.get(token.accountId);
    }

    // ---- helpers ----

    private String issueToken(Account account, String deviceId) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String value = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(value, new Token(account.id, deviceId));
        return value;
    }

    private JsonObject authenticationResult(Account account, String token) {
        JsonObject result = account.profile.deepCopy();
        result.addProperty("UserToken", token);
        result.addProperty("AccountId", account.id);
        result.add("Consents", consents(account));
        LocalDate birth = account.profile.has("DateOfBirth") ? tryParse(text(account.profile, "DateOfBirth")) : null;
        result.addProperty("MinorRule", birth != null && isMinor(birth) ? 1 : 0);
        return result;
    }

    private static JsonObject consents(Account account) {
        JsonObject consents = new JsonObject();
        for (String key : new String[]{"realWorldEvidence", "hipaa", "novoProductSharing"}) {
            consents.addProperty(key, account.consents.get(key));
        }
        return consents;
    }

    private static JsonObject statusResult() {
        JsonObject result = new JsonObject();
        result.addProperty("status", OK);
        return result;
    }

    private boolean isMinor(LocalDate birth) {
        return Period.between(birth, LocalDate.now()).getYears() < settings.minorAge;
    }

    private static LocalDate parseDate(String value) throws Refusal {
        LocalDate date = tryParse(value);
        if (date == null) throw new Refusal(INVALID_REGISTRATION, "date of birth must be yyyyMMdd");
        return date;
    }

    private static LocalDate tryParse(String value) {
        try {
            return value == null ? null : LocalDate.parse(value, BASIC_DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void setPassword(Account account, String password) {
        account.salt = new byte[16];
        random.nextBytes(account.salt);
        account.passwordHash = hash(account.salt, password);
    }

    private static boolean passwordMatches(Account account, String password) {
        return password != null && MessageDigest.isEqual(account.passwordHash, hash(account.salt, password));
    }

    private static byte[] hash(byte[] salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return digest.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copy(JsonObject from, JsonObject to, String key) {
        if (from.has(key)) to.add(key, from.get(key).deepCopy());
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null
                : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}

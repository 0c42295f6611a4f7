/*
 * Stand-in for the enterprise server's account store: the accounts of stubs/data/accounts.json,
 * shared by the app server's HTTP APIs and the XMPP server's login.
 *
 * File layout:
 *   {"enterprise": {"id", "name", "description", "disk_capacity" (bytes of each user's cloud disk)},
 *    "accounts": [{"username", "password", "nickname", "phone", "akeyid" (optional), "friends":
 *                  [username...], "departments": [{"id": organization id, "duty"}], "bindingid"
 *                  (the bound hardware key, "type_x_serial", optional), "privacy": {name: value}
 *                  (the user's private settings the server keeps, e.g. "face_need_check", optional)}],
 *    "organizations": [{"id", "parent" ("0" for a root), "name", "priority", "virtual"}],
 *    "workflows": [{"id", "name", "iconurl", "approvetype", "templatetype", "approvers": [username...],
 *                   "fields": [field as the app's WorkflowDeserializer reads it]}],
 *    "bots", "channels": [{"name", "nick", "id", ...attributes the app reads, "isDefault"}] (a
 *      channel's "articles": ChannelArticles),
 *    "thirdapps": [{"appKey", "app_name", "icon_url", "small_icon_url"}]}
 * The sections after "accounts" are read by the servers through section(name).
 * username is the login name and the XMPP localpart. "akeyid" is the ID the user chose, set once
 * (UserIqModule); an account without one has none until then. A password matches in
 * plain text or as the lower- or upper-case hex MD5 of the plain text (the app keeps the MD5 and
 * logs in with it again on auto login); a password set by the app (sign-up, reset, change) is its
 * MD5, matched by the plain text too. A phone matches as stored or with the country code before it
 * (the app sends "8613800000001" at sign-up and reset, the number alone at login). Sign-up adds
 * accounts and a password reset or change changes one, in memory only (the file is never written).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.authorization.AccountCreationException;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.authorization.UserAuthorization;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Accounts implements UserAuthorization, AccountManagement {

    public static class Account {
        public final String username;
        public volatile String password;
        public volatile String nickname;
        /** The phone without the country code; a phone change (UserIqModule) changes it. */
        public volatile String phone;
        /** The ID the user chose (UserIqModule sets it once), null for none. */
        public volatile String akeyId;
        public final List<String> friends = new ArrayList<>();
        public final JsonArray departments;
        /** The hardware key bound to the account, "type_x_serial"; "" for none. */
        public final String bindingId;
        /** Bytes this user uploaded: the used part of the cloud disk. */
        public final AtomicLong diskUsed = new AtomicLong();
        /** The user's privacy settings from the data and those the app sent (PrivacySettings), by name. */
        public final Map<String, String> privacy = new java.util.concurrent.ConcurrentHashMap<>();
        /** The key of the uploaded file that is the avatar (UserProfiles), null for none. */
        public volatile String avatar;
        /** The region the user set (UserProfiles), null for none. */
        public volatile String region;
        /** The user's labels, a JSON array of texts (UserProfiles), null for none. */
        public volatile String labels;
        /** How many public profile changes (UserProfiles) the account had. */
        public final AtomicLong profileVersion = new AtomicLong();

        Account(JsonObject o) {
            username = o.get("username").getAsString();
            password = o.get("password").getAsString();
            nickname = string(o, "nickname");
            phone = string(o, "phone");
            akeyId = o.has("akeyid") ? o.get("akeyid").getAsString() : null;
            if (o.has("friends")) {
                for (JsonElement f : o.getAsJsonArray("friends")) {
                    friends.add(f.getAsString());
                }
            }
            departments = o.has("departments") ? o.getAsJsonArray("departments") : new JsonArray();
            bindingId = string(o, "bindingid");
            if (o.has("privacy")) {
                for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("privacy").entrySet()) {
                    privacy.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }

        public boolean passwordMatches(String given) {
            return given != null && (given.equals(password) || given.equalsIgnoreCase(md5(password))
                    || md5(given).equalsIgnoreCase(password));
        }

        /**
         * The account as the APIs show it: no password; its public profile (region, label,
         * avatar, departments [{"id", "group" (the department's own name, once set), "duty"}]).
         */
        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("username", username);
            o.addProperty("nickname", nickname);
            o.addProperty("phone", phone);
            o.addProperty("akeyid", akeyId);
            o.addProperty("region", region);
            o.addProperty("label", labels);
            o.addProperty("avatar", avatar);
            synchronized (departments) {
                o.add("departments", departments.deepCopy());
            }
            return o;
        }
    }

    private final Map<String, Account> byName = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The last SMS text sent to each phone (printed too: no SMS gateway here). */
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    private final JsonObject root;
    public final String enterpriseId;
    public final String enterpriseName;
    public final String enterpriseDescription;
    /** The country code of the accounts' phones. */
    public final String countryCode;

    public Accounts(File file) throws IOException {
        root = JsonParser.parseString(
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject enterprise = root.has("enterprise") ? root.getAsJsonObject("enterprise") : new JsonObject();
        enterpriseId = string(enterprise, "id");
        enterpriseName = string(enterprise, "name");
        enterpriseDescription = string(enterprise, "description");
        countryCode = enterprise.has("country_code") ? string(enterprise, "country_code") : "86";
        JsonArray list = root.getAsJsonArray("accounts");
        for (JsonElement e : list) {
            Account a = new Account(e.getAsJsonObject());
            byName.put(a.username, a);
        }
    }

    public Collection<Account> all() {
        synchronized (byName) {
            return new ArrayList<>(byName.values());
        }
    }

    /** A list section of the data file (organizations, workflows, bots, ...); empty when absent. */
    public JsonArray section(String name) {
        return root.has(name) ? root.getAsJsonArray(name) : new JsonArray();
    }

    public long diskCapacity() {
        JsonObject enterprise = root.getAsJsonObject("enterprise");
        return enterprise != null && enterprise.has("disk_capacity") ? enterprise.get("disk_capacity").getAsLong() : 0;
    }

    /**
     * A new account (sign-up); false when the name or the phone is taken. A phone given with the
     * country code is kept without it.
     */
    public synchronized boolean add(String username, String password, String nickname, String phone) {
        if (byUsername(username) != null || byPhone(phone) != null) {
            return false;
        }
        phone = localPhone(phone);
        JsonObject o = new JsonObject();
        o.addProperty("username", username);
        o.addProperty("password", password);
        o.addProperty("nickname", nickname);
        o.addProperty("phone", phone);
        byName.put(username, new Account(o));
        return true;
    }

    public Account byUsername(String username) {
        return username == null ? null : byName.get(username);
    }

    /** The account whose chosen ID is akeyId, or null. */
    public Account byAkeyId(String akeyId) {
        for (Account a : all()) {
            if (a.akeyId != null && a.akeyId.equals(akeyId)) {
                return a;
            }
        }
        return null;
    }

    /** phone without "+" and the country code, as accounts keep it. */
    public String localPhone(String phone) {
        phone = phone.startsWith("+") ? phone.substring(1) : phone;
        if (phone.startsWith(countryCode) && phone.length() > countryCode.length() + 4) {
            phone = phone.substring(countryCode.length());
        }
        return phone;
    }

    /** Sends text to phone: printed, and kept as the phone's last SMS. */
    public void sendSms(String phone, String text) {
        sms.put(phone, text);
        System.out.println("SMS to " + phone + ": " + text);
    }

    /** The last SMS text sent to phone, or null. */
    public String lastSms(String phone) {
        return sms.get(phone);
    }

    /** The account of phone, given as stored or with the country code (a "+" before it or not). */
    public Account byPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        String whole = phone.startsWith("+") ? phone.substring(1) : phone;
        for (Account a : all()) {
            if (!a.phone.isEmpty() && (phone.equals(a.phone) || whole.equals(countryCode + a.phone))) {
                return a;
            }
        }
        return null;
    }

    // Vysper: SASL PLAIN hands over "user@domain" (or a bare user) and the password
    @Override
    public boolean verifyCredentials(Entity jid, String passwordCleartext, Object credentials) {
        return verifyCredentials(jid.getNode(), passwordCleartext, credentials);
    }

    @Override
    public boolean verifyCredentials(String username, String passwordCleartext, Object credentials) {
        int at = username.indexOf('@');
        Account a = byUsername(at < 0 ? username : username.substring(0, at));
        return a != null && a.passwordMatches(passwordCleartext);
    }

    /** A user's or a bot's account: a bot's (no login) keeps what is sent to it (offline messages). */
    @Override
    public boolean verifyAccountExists(Entity jid) {
        if (byUsername(jid.getNode()) != null) {
            return true;
        }
        for (JsonElement bot : section("bots")) {
            if (bot.getAsJsonObject().get("name").getAsString().equals(jid.getNode())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addUser(Entity username, String password) throws AccountCreationException {
        throw new AccountCreationException("accounts come from the data file");
    }

    @Override
    public void changePassword(Entity username, String password) throws AccountCreationException {
        throw new AccountCreationException("accounts come from the data file");
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}

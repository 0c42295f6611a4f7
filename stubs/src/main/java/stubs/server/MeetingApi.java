/*
 * Stand-in for the video meeting service's REST APIs (the server the Server JSON's "mcu" section
 * names, with the app keys of its "three" section), behind AppHttpServer's port. Meetings are kept
 * in memory (lost on stop). Every API takes form or query parameters and answers JSON with HTTP
 * 200, carrying "code" ("200" = done) and, but for the version, "isSuccess".
 *
 *   POST /api/version/get  secretKey= and companyID= or token=
 *       The REST version, asked by the meeting module before each login and join:
 *       {"code":"200","data":{"version":"v2"}} | {"code":"401","errorCode":"401"} wrong secret
 *       key, or no company id and an unknown token
 *   POST /api/meeting/login  appId= account=<phone> pwd=<MD5 of the meeting password>
 *       The meeting account of an app account (by its phone): {"data":{"nickname","suid","token"}}
 *       | 401. Every app account has one, with the service's one meeting password (PASSWORD).
 *   POST /api/meeting/create  appId= secretKey= token= confName= [confPwd=] startType=
 *       [startTime= endTime= ("yyyy-MM-dd HH:mm:ss")] videoEnable= micAutoEnable= ...
 *       Books a meeting of the token's user: {"data":{"confId","thirdConfId"}}; the thirdConfId
 *       (nine digits) is what members join with. 400: no name, a password other than six
 *       digits, or a booked meeting (startType not "2") whose end is not after its start.
 *   POST /api/meeting/list  appId= secretKey= token= currentPage=(from 1) pageSize= scope=
 *       The meetings the token's user booked, newest first, one page:
 *       {"token","data":{"timestamp","list":[{confId, thirdConfId, confName, confPwd, startType,
 *       startTime, endTime, nickname (the booker's), thirdUid, chairman, videoEnable, audioEnable,
 *       permanentEnable}]}}
 *   401 on create and list: wrong app id or secret key, or an unknown token.
 *   POST /api/v2/conference/join  confId=<thirdConfId> [confPwd=]
 *       Whether a terminal may enter the meeting (asked by the meeting engine under the REST
 *       root of the version above): 200, or 403
 *       {"errorMsg"} for a meeting booked with a password and another password given.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class MeetingApi {

    /** The app keys of the meeting service, announced in the Server JSON's "three" section. */
    public static final String APP_ID = "meeting-app";
    public static final String SECRET_KEY = "meeting-secret";
    /** The meeting password of every account: the app logs in with its MD5. */
    static final String PASSWORD = "HJ_PASSWORD_PLACEHOLDER";

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final Accounts accounts;
    private final SecureRandom random = new SecureRandom();
    /** Meeting tokens handed out at login, with their user names. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The meeting user id (suid) of each user name, given at the first login. */
    private final Map<String, Integer> suids = new ConcurrentHashMap<>();
    private final AtomicInteger nextSuid = new AtomicInteger(10001);
    /** Booked meetings, oldest first. */
    private final List<JsonObject> meetings = new ArrayList<>();

    public MeetingApi(Accounts accounts) {
        this.accounts = accounts;
    }

    JsonElement version(Accounts.Account ignored, Map<String, String> params) {
        String company = params.get("companyID");
        boolean known = company != null && !company.isEmpty() || user(params.get("token")) != null;
        if (!SECRET_KEY.equals(params.get("secretKey")) || !known) {
            JsonObject o = answer("401", false);
            o.remove("isSuccess");
            o.addProperty("errorCode", "401");
            return o;
        }
        JsonObject o = answer("200", true);
        o.remove("isSuccess");
        JsonObject data = new JsonObject();
        data.addProperty("version", "v2");
        o.add("data", data);
        return o;
    }

    JsonElement login(Accounts.Account ignored, Map<String, String> params) {
        Accounts.Account user = accounts.byPhone(params.get("account"));
        if (!APP_ID.equals(params.get("appId")) || user == null
                || !Accounts.md5(PASSWORD).equalsIgnoreCase(params.get("pwd"))) {
            return answer("401", false);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.username);
        JsonObject data = new JsonObject();
        data.addProperty("nickname", user.nickname);
        data.addProperty("suid", String.valueOf(suid(user.username)));
        data.addProperty("token", token);
        JsonObject o = answer("200", true);
        o.add("data", data);
        return o;
    }

    JsonElement create(Accounts.Account ignored, Map<String, String> params) {
        Accounts.Account user = caller(params);
        if (user == null) {
            return answer("401", false);
        }
        String name = params.getOrDefault("confName", "");
        String pwd = params.getOrDefault("confPwd", "");
        String startType = params.getOrDefault("startType", "2");
        String start = params.getOrDefault("startTime", "");
        String end = params.getOrDefault("endTime", "");
        if (name.isEmpty() || !pwd.isEmpty() && !pwd.matches("\\d{6}")
                || !"2".equals(startType) && !endsAfterStart(start, end)) {
            return answer("400", false);
        }
        JsonObject m = new JsonObject();
        m.addProperty("confId", UUID.randomUUID().toString());
        m.addProperty("confName", name);
        m.addProperty("confPwd", pwd);
        m.addProperty("startType", startType);
        m.addProperty("startTime", start);
        m.addProperty("endTime", end);
        m.addProperty("nickname", user.nickname);
        m.addProperty("thirdUid", String.valueOf(suid(user.username)));
        m.addProperty("chairman", String.valueOf(suid(user.username)));
        m.addProperty("videoEnable", params.getOrDefault("videoEnable", "1"));
        m.addProperty("audioEnable", "1");
        m.addProperty("permanentEnable", params.getOrDefault("permanentEnable", "0"));
        m.addProperty("booker", user.username);
        synchronized (meetings) {
            m.addProperty("thirdConfId", newConfId());
            meetings.add(m);
        }
        JsonObject data = new JsonObject();
        data.addProperty("confId", m.get("confId").getAsString());
        data.addProperty("thirdConfId", m.get("thirdConfId").getAsString());
        JsonObject o = answer("200", true);
        o.add("data", data);
        return o;
    }

    JsonElement list(Accounts.Account ignored, Map<String, String> params) {
        Accounts.Account user = caller(params);
        if (user == null) {
            return answer("401", false);
        }
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("currentPage", "1")));
        int size = Math.max(1, Integer.parseInt(params.getOrDefault("pageSize", "10")));
        List<JsonObject> mine = new ArrayList<>();
        synchronized (meetings) {
            for (int i = meetings.size() - 1; i >= 0; i--) {
                if (user.username.equals(meetings.get(i).get("booker").getAsString())) {
                    mine.add(meetings.get(i));
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject item = mine.get(i).deepCopy();
            item.remove("booker");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        data.add("list", list);
        JsonObject o = answer("200", true);
        o.addProperty("token", params.get("token"));
        o.add("data", data);
        return o;
    }

    JsonElement join(Accounts.Account ignored, Map<String, String> params) {
        String confId = params.getOrDefault("confId", "");
        String pwd = params.getOrDefault("confPwd", "");
        synchronized (meetings) {
            for (JsonObject m : meetings) {
                String booked = m.get("confPwd").getAsString();
                if (confId.equals(m.get("thirdConfId").getAsString()) && !booked.isEmpty() && !booked.equals(pwd)) {
                    JsonObject o = answer("403", false);
                    o.addProperty("errorMsg", "wrong meeting password");
                    return o;
                }
            }
        }
        return answer("200", true);
    }

    /** The user of a create or list call with the service's keys and a known token, or null. */
    private Accounts.Account caller(Map<String, String> params) {
        if (!APP_ID.equals(params.get("appId")) || !SECRET_KEY.equals(params.get("secretKey"))) {
            return null;
        }
        return user(params.get("token"));
    }

    private Accounts.Account user(String token) {
        String name = token == null ? null : tokens.get(token);
        return name == null ? null : accounts.byUsername(name);
    }

    private int suid(String username) {
        return suids.computeIfAbsent(username, n -> nextSuid.getAndIncrement());
    }

    /** Nine digits, not starting with 0, not used yet (called holding meetings). */
    private String newConfId() {
        while (true) {
            String id = String.valueOf(100000000 + random.nextInt(900000000));
            boolean used = false;
            for (JsonObject m : meetings) {
                used |= id.equals(m.get("thirdConfId").getAsString());
            }
            if (!used) {
                return id;
            }
        }
    }

    private static boolean endsAfterStart(String start, String end) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(TIME_FORMAT);
            return f.parse(end).after(f.parse(start));
        } catch (ParseException e) {
            return false;
        }
    }

    private static JsonObject answer(String code, boolean success) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("isSuccess", success);
        return o;
    }
}

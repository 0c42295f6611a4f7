/*
 * Stand-in for the app server's enterprise address book (AppHttpServer's /api/user/search): the
 * data file's accounts, found by what a user types or by department.
 *
 *   GET /api/user/search [token]  key= (part of the login name, nickname or phone; case ignored)
 *       and/or org_id= (accounts with that department), page= (from 1, default 1), size=
 *       (default 20). No key and no org_id finds everyone.
 *       {"return_code":0,"description":"ok","total":<all found>,"users":[{"username","nickname",
 *       "phone","akeyid","region","label","avatar","departments":[{"id","group","duty"}]}, ...]}
 *       in the data file's order, one page of them. An account without a department is shown
 *       in the enterprise's top organisation.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UserDirectory {

    private final Accounts accounts;

    public UserDirectory(Accounts accounts) {
        this.accounts = accounts;
    }

    public JsonElement search(Accounts.Account user, Map<String, String> params) {
        String key = params.getOrDefault("key", "").toLowerCase(Locale.ROOT);
        String org = params.getOrDefault("org_id", "");
        int page;
        int size;
        try {
            page = Math.max(Integer.parseInt(params.getOrDefault("page", "1")), 1);
            size = Math.max(Integer.parseInt(params.getOrDefault("size", "20")), 1);
        } catch (NumberFormatException e) {
            return AppHttpServer.answer(400, "page and size are numbers");
        }
        List<Accounts.Account> found = new ArrayList<>();
        for (Accounts.Account a : accounts.all()) {
            if ((key.isEmpty() || contains(a.username, key) || contains(a.nickname, key) || contains(a.phone, key))
                    && (org.isEmpty() || inDepartment(a, org))) {
                found.add(a);
            }
        }
        JsonArray users = new JsonArray();
        long start = (long) (page - 1) * size;
        for (long i = start; i < found.size() && i < start + size; i++) {
            Accounts.Account a = found.get((int) i);
            JsonObject o = a.toJson();
            if (o.getAsJsonArray("departments").size() == 0) {
                o.add("departments", root());
            }
            users.add(o);
        }
        JsonObject answer = AppHttpServer.answer(0, "ok");
        answer.addProperty("total", found.size());
        answer.add("users", users);
        return answer;
    }

    /** The enterprise's top organisation as a department: where an account without one is. */
    private JsonArray root() {
        JsonArray deps = new JsonArray();
        for (JsonElement e : accounts.section("organizations")) {
            if ("0".equals(e.getAsJsonObject().get("parent").getAsString())) {
                JsonObject dep = new JsonObject();
                dep.addProperty("id", e.getAsJsonObject().get("id").getAsLong());
                dep.addProperty("duty", "");
                deps.add(dep);
                break;
            }
        }
        return deps;
    }

    private static boolean contains(String value, String key) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(key);
    }

    private static boolean inDepartment(Accounts.Account a, String org) {
        for (JsonElement d : a.departments) {
            if (org.equals(d.getAsJsonObject().get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Stand-in for the red packet (wallet) service, an outside payment service: every account has a
 * wallet with no money and no points, and no payment is ever made here, so no red packet is ever
 * sent; the answers say so as the service would. The app finds it at the Server JSON's
 * yilian.red_evenlope_base_url, this HTTPS port; each API needs the user's access token.
 * Answers are JSON {"code":0 = done,"msg","data"} (receive and settranspwd: "return_code",
 * "description").
 *
 *   POST /api/user/login                     {"code":0} (the wallet knows every account)
 *   POST /api/user/settranspwd  name= pwd= pwd_confirmation=   keeps the transaction password;
 *                                            400 when the two differ or it is not six digits
 *   POST /api/finance/myfinance              {"data":{"balance":"0.00","points":0}}
 *   GET  /api/pocket/list?page=              {"data":{"page","total":0,"list":[]}}
 *   GET  /api/pocket/detail?walletid=        404 no such red packet
 *   POST /api/pocket/checkredpocket  total= num=   402 "insufficient balance" when total is more
 *                                            than the balance (always, total being above 0);
 *                                            400 for an illegal total or num
 *   POST /api/pocket/send  total= num= ...   as checkredpocket: nothing is paid, nothing sent
 *   POST /api/pocket/receive  walletid=      404 no such red packet
 *   GET  /api/pocket/checkpocket?walletid=   404, data {count 0 (not opened by me), time 1
 *                                            (over: no such packet runs), isout 1}
 *   GET  /api/pocket/pockettheme             {"data":[]} no themes
 *   GET  /api/pocket/themeimg?themeid=&position=   HTTP 200 with a 404 answer: no such theme
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

public class WalletApi {

    /** How AppHttpServer adds a route. */
    interface Routes {
        void add(String path, boolean needUser, BiFunction<Accounts.Account, Map<String, String>, JsonElement> api);
    }

    private static final BigDecimal BALANCE = new BigDecimal("0.00");

    /** Transaction passwords per user. */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();

    void register(Routes routes) {
        routes.add("/api/user/login", true, (user, p) -> result(0, "ok", null));
        routes.add("/api/user/settranspwd", true, this::setTransPassword);
        routes.add("/api/finance/myfinance", true, (user, p) -> {
            JsonObject data = new JsonObject();
            data.addProperty("balance", BALANCE.toPlainString());
            data.addProperty("points", 0);
            return result(0, "ok", data);
        });
        routes.add("/api/pocket/list", true, (user, p) -> {
            JsonObject data = new JsonObject();
            data.addProperty("page", p.getOrDefault("page", "1"));
            data.addProperty("total", 0);
            data.add("list", new JsonArray());
            return result(0, "ok", data);
        });
        routes.add("/api/pocket/detail", true, (user, p) -> result(404, "no such red packet", null));
        routes.add("/api/pocket/checkredpocket", true, (user, p) -> check(p));
        routes.add("/api/pocket/send", true, (user, p) -> check(p));
        routes.add("/api/pocket/receive", true, (user, p) -> AppHttpServer.answer(404, "no such red packet"));
        routes.add("/api/pocket/checkpocket", true, (user, p) -> {
            JsonObject data = new JsonObject();
            data.addProperty("count", 0);
            data.addProperty("time", 1);
            data.addProperty("isout", 1);
            return result(404, "no such red packet", data);
        });
        routes.add("/api/pocket/pockettheme", true, (user, p) -> result(0, "ok", new JsonArray()));
        routes.add("/api/pocket/themeimg", true, (user, p) -> result(404, "no such theme", null));
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private JsonElement setTransPassword(Accounts.Account user, Map<String, String> p) {
        String pwd = p.getOrDefault("pwd", "");
        if (!pwd.matches("[0-9]{6}") || !pwd.equals(p.get("pwd_confirmation"))) {
            return AppHttpServer.answer(400, "the password must be six digits, typed twice");
        }
        passwords.put(user.username, pwd);
        return AppHttpServer.answer(0, "ok");
    }

    /** A red packet of total split in num: the wallet must hold total. */
    private static JsonElement check(Map<String, String> p) {
        BigDecimal total;
        int num;
        try {
            total = new BigDecimal(p.getOrDefault("total", ""));
            num = Integer.parseInt(p.getOrDefault("num", ""));
        } catch (NumberFormatException e) {
            return result(400, "illegal total or number", null);
        }
        if (total.signum() <= 0 || num < 1) {
            return result(400, "illegal total or number", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("balance", BALANCE.toPlainString());
        if (total.compareTo(BALANCE) > 0) {
            return result(402, "insufficient balance", data);
        }
        return result(402, "no payment was made", data);
    }
}

/*
 * Stand-in for the app server's approval (workflow) service, behind AppHttpServer's
 * /api/workflow/* APIs: the workflows defined in the data file's "workflows" section, and the
 * approvals that users start and operate (in memory, lost on stop).
 *
 * An approval goes to the define's "approvers" in order ("serial": one after the other) or to
 * all at once ("parallel"). It is "ongoing" until every approver agreed ("agreed"), one refused
 * ("refused") or its starter cancelled it ("canceled"). Operates:
 *   agree, refuse   by an approver whose turn it is (serial) or who has not acted (parallel)
 *   cancel          by the starter, while ongoing
 *   notify          by the starter, while ongoing: the reminder is noted; another within a
 *                   minute answers 536871617 (the app shows it as an expedite error)
 * define answers {"result_md5" (MD5 of the defines), "is_same", "workflowdefinelist"}, create
 * {"workflowid"} (400 when a required field is empty), operate {"status"}; 404 unknown ids.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Workflows {

    static final int EXPEDITED_ALREADY = 536871617;

    private static final class Approval {
        final String starter;
        final boolean parallel;
        final List<String> waiting = new ArrayList<>();
        String status = "ongoing";
        long notified;

        Approval(String starter, boolean parallel, List<String> approvers) {
            this.starter = starter;
            this.parallel = parallel;
            waiting.addAll(approvers);
        }
    }

    private final Accounts accounts;
    private final Map<String, Approval> approvals = new ConcurrentHashMap<>();

    public Workflows(Accounts accounts) {
        this.accounts = accounts;
    }

    /** GET define?result_md5=: the defines, or is_same when the client has them already. */
    JsonElement define(Accounts.Account user, Map<String, String> params) {
        JsonArray list = accounts.section("workflows");
        String md5 = Accounts.md5(list.toString());
        boolean same = md5.equals(params.get("result_md5"));
        JsonObject o = AppHttpServer.answer(0, "ok");
        o.addProperty("result_md5", md5);
        o.addProperty("is_same", same);
        o.add("workflowdefinelist", same ? new JsonArray() : list);
        return o;
    }

    /** POST create: workflowdefineid, data (the fields as JSON), approvetype. */
    JsonElement create(Accounts.Account user, Map<String, String> params) {
        JsonObject define = null;
        for (JsonElement e : accounts.section("workflows")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(params.get("workflowdefineid"))) {
                define = e.getAsJsonObject();
            }
        }
        if (define == null) {
            return AppHttpServer.answer(404, "no such workflow");
        }
        JsonObject data;
        try {
            data = JsonParser.parseString(params.getOrDefault("data", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return AppHttpServer.answer(400, "data is not a JSON object");
        }
        for (JsonElement f : define.getAsJsonArray("fields")) {
            JsonObject field = f.getAsJsonObject();
            String id = field.get("id").getAsString();
            boolean required = field.has("required") && field.get("required").getAsBoolean();
            if (required && (!data.has(id) || data.get(id).isJsonNull() || data.get(id).toString().matches("\"?\"?"))) {
                return AppHttpServer.answer(400, "missing field " + id);
            }
        }
        List<String> approvers = new ArrayList<>();
        for (JsonElement a : define.getAsJsonArray("approvers")) {
            if (!a.getAsString().equals(user.username)) {
                approvers.add(a.getAsString());
            }
        }
        String type = params.getOrDefault("approvetype", define.get("approvetype").getAsString());
        String id = UUID.randomUUID().toString();
        approvals.put(id, new Approval(user.username, "parallel".equals(type), approvers));
        JsonObject o = AppHttpServer.answer(0, "ok");
        o.addProperty("workflowid", id);
        return o;
    }

    /** POST operate: workflowid, operate. */
    JsonElement operate(Accounts.Account user, Map<String, String> params) {
        Approval a = approvals.get(params.getOrDefault("workflowid", ""));
        if (a == null) {
            return AppHttpServer.answer(404, "no such workflow");
        }
        String operate = params.getOrDefault("operate", "");
        synchronized (a) {
            if (!"ongoing".equals(a.status)) {
                return AppHttpServer.answer(409, "workflow is " + a.status);
            }
            switch (operate) {
                case "agree":
                case "refuse":
                    boolean turn = a.parallel ? a.waiting.contains(user.username)
                            : !a.waiting.isEmpty() && a.waiting.get(0).equals(user.username);
                    if (!turn) {
                        return AppHttpServer.answer(403, "not your turn");
                    }
                    a.waiting.remove(user.username);
                    if ("refuse".equals(operate)) {
                        a.status = "refused";
                    } else if (a.waiting.isEmpty()) {
                        a.status = "agreed";
                    }
                    break;
                case "cancel":
                case "notify":
                    if (!a.starter.equals(user.username)) {
                        return AppHttpServer.answer(403, "not the starter");
                    }
                    if ("cancel".equals(operate)) {
                        a.status = "canceled";
                    } else if (System.currentTimeMillis() - a.notified < 60_000) {
                        return AppHttpServer.answer(EXPEDITED_ALREADY, "expedited less than a minute ago");
                    } else {
                        a.notified = System.currentTimeMillis();
                    }
                    break;
                default:
                    return AppHttpServer.answer(400, "unknown operate");
            }
            JsonObject o = AppHttpServer.answer(0, "ok");
            o.addProperty("status", a.status);
            return o;
        }
    }
}

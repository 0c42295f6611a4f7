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
 * list?type=&page= answers {"workflowlist": [summaries, newest first, 20 a page]}: type
 * "my_approval" (waiting for me now), "created" (mine, ongoing), "cced" (the "cc" field names me,
 * ongoing); with "_finished" appended: those I acted on / mine or copied to me and no longer
 * ongoing. details?workflowid= answers {"workflow": summary plus "approvetype", "data" (the
 * fields), "approvers", "waiting" and "oprecords" [{"operator","operate","time"}]}.
 * An agree may carry "signature" (the approver's signature on the document, JSON): it is added to
 * the approval's data field "signatures" (a JSON array as text).
 * Notices (ApprovalNotices, when set): an approval started, passed on or expedited goes to those
 * it now waits for; an approval agreed or refused goes to its starter.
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
        String id;
        JsonObject define;
        JsonObject data;
        long created = System.currentTimeMillis();
        final List<String> approvers = new ArrayList<>();
        final JsonArray records = new JsonArray();

        Approval(String starter, boolean parallel, List<String> approvers) {
            this.starter = starter;
            this.parallel = parallel;
            waiting.addAll(approvers);
            this.approvers.addAll(approvers);
        }

        boolean copiedTo(String user) {
            JsonElement cc = data.get("cc");
            return cc != null && (cc.isJsonArray() ? cc.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(user))
                    : cc.isJsonPrimitive() && cc.getAsString().equals(user));
        }

        boolean actedOnBy(String user) {
            for (JsonElement r : records) {
                if (r.getAsJsonObject().get("operator").getAsString().equals(user)) {
                    return true;
                }
            }
            return false;
        }

        JsonObject summary() {
            JsonObject o = new JsonObject();
            o.addProperty("workflowid", id);
            o.addProperty("workflowdefineid", define.get("id").getAsString());
            o.addProperty("name", define.get("name").getAsString());
            o.addProperty("author", starter);
            o.addProperty("status", status);
            o.addProperty("createtime", created);
            return o;
        }
    }

    private final Accounts accounts;
    private final Map<String, Approval> approvals = new ConcurrentHashMap<>();
    ApprovalNotices notices;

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
        Approval approval = new Approval(user.username, "parallel".equals(type), approvers);
        approval.id = id;
        approval.define = define;
        approval.data = data;
        approvals.put(id, approval);
        noticeWaiting(approval);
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
                    if (params.containsKey("signature") && "agree".equals(operate)) {
                        // a signed document: the approver's signature joins "signatures"
                        JsonArray signatures = a.data.has("signatures")
                                ? JsonParser.parseString(a.data.get("signatures").getAsString()).getAsJsonArray() : new JsonArray();
                        try {
                            signatures.add(JsonParser.parseString(params.get("signature")));
                        } catch (RuntimeException e) {
                            return AppHttpServer.answer(400, "signature is not JSON");
                        }
                        a.data.addProperty("signatures", signatures.toString());
                    }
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
            if (!"notify".equals(operate)) {
                JsonObject record = new JsonObject();
                record.addProperty("operator", user.username);
                record.addProperty("operate", operate);
                record.addProperty("time", System.currentTimeMillis());
                a.records.add(record);
            }
            if ("ongoing".equals(a.status)) {
                if ("notify".equals(operate) || !a.parallel) {
                    noticeWaiting(a); // reminded, or passed on to the next one
                }
            } else if (notices != null && !"canceled".equals(a.status)) {
                notices.send(a.starter, a.summary());
            }
            JsonObject o = AppHttpServer.answer(0, "ok");
            o.addProperty("status", a.status);
            return o;
        }
    }

    /** The notice of a goes to the approvers whose turn it is now. */
    private void noticeWaiting(Approval a) {
        if (notices == null) {
            return;
        }
        synchronized (a) {
            List<String> to = a.parallel ? a.waiting : a.waiting.subList(0, Math.min(1, a.waiting.size()));
            for (String user : to) {
                notices.send(user, a.summary());
            }
        }
    }

    /** GET list: type (see the header), page from 0. */
    JsonElement list(Accounts.Account user, Map<String, String> params) {
        String type = params.getOrDefault("type", "");
        boolean finished = type.endsWith("_finished");
        String base = finished ? type.substring(0, type.length() - "_finished".length()) : type;
        int page;
        try {
            page = Integer.parseInt(params.getOrDefault("page", "0"));
        } catch (NumberFormatException e) {
            return AppHttpServer.answer(400, "bad page");
        }
        List<Approval> found = new ArrayList<>();
        for (Approval a : approvals.values()) {
            synchronized (a) {
                boolean ongoing = "ongoing".equals(a.status);
                boolean match;
                switch (base) {
                    case "my_approval":
                        match = finished ? a.actedOnBy(user.username) : ongoing && (a.parallel
                                ? a.waiting.contains(user.username)
                                : !a.waiting.isEmpty() && a.waiting.get(0).equals(user.username));
                        break;
                    case "created":
                        match = a.starter.equals(user.username) && ongoing != finished;
                        break;
                    case "cced":
                        match = a.copiedTo(user.username) && ongoing != finished;
                        break;
                    default:
                        return AppHttpServer.answer(400, "unknown type");
                }
                if (match) {
                    found.add(a);
                }
            }
        }
        found.sort((x, y) -> Long.compare(y.created, x.created));
        JsonArray list = new JsonArray();
        for (int i = page * 20; i >= 0 && i < found.size() && i < (page + 1) * 20; i++) {
            synchronized (found.get(i)) {
                list.add(found.get(i).summary());
            }
        }
        JsonObject o = AppHttpServer.answer(0, "ok");
        o.add("workflowlist", list);
        return o;
    }

    /** GET details: workflowid; for its starter, approvers and those it is copied to. */
    JsonElement details(Accounts.Account user, Map<String, String> params) {
        Approval a = approvals.get(params.getOrDefault("workflowid", ""));
        if (a == null) {
            return AppHttpServer.answer(404, "no such workflow");
        }
        synchronized (a) {
            if (!a.starter.equals(user.username) && !a.approvers.contains(user.username) && !a.copiedTo(user.username)) {
                return AppHttpServer.answer(403, "not yours");
            }
            JsonObject w = a.summary();
            w.addProperty("approvetype", a.parallel ? "parallel" : "serial");
            w.add("data", a.data.deepCopy());
            JsonArray approvers = new JsonArray();
            a.approvers.forEach(approvers::add);
            w.add("approvers", approvers);
            JsonArray waiting = new JsonArray();
            a.waiting.forEach(waiting::add);
            w.add("waiting", waiting);
            w.add("oprecords", a.records.deepCopy());
            JsonObject o = AppHttpServer.answer(0, "ok");
            o.add("workflow", w);
            return o;
        }
    }
}

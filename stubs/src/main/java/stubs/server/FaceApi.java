/*
 * Stand-in for the enterprise's face check service (behind the app server, each API for the user
 * of an access token): it keeps one registered face per account and compares a face with it. A
 * face is what the face-liveness SDK took (its stand-in hands over the bytes before its camera),
 * Base64 in the form field "face"; two faces match when their bytes are equal.
 * Answers are the face service's JSON {"message","result":{"code","message"}}, code "0000" = done.
 *
 *   POST /api/face/register  face=   the account's face from now on | 1001 no face given
 *   POST /api/face/check     face=   "0000" when it is the registered face | 1002 none registered
 *                                    | 1003 another face
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FaceApi {

    /** The registered face of each user (Base64, as sent). */
    private final Map<String, String> faces = new ConcurrentHashMap<>();

    void register(WalletApi.Routes routes) {
        routes.add("/api/face/register", true, this::registerFace);
        routes.add("/api/face/check", true, this::checkFace);
    }

    private JsonElement registerFace(Accounts.Account user, Map<String, String> p) {
        String face = p.getOrDefault("face", "");
        if (face.isEmpty()) {
            return result("1001", "no face");
        }
        faces.put(user.username, face);
        return result("0000", "registered");
    }

    private JsonElement checkFace(Accounts.Account user, Map<String, String> p) {
        String registered = faces.get(user.username);
        if (registered == null) {
            return result("1002", "no face registered");
        }
        return registered.equals(p.get("face")) ? result("0000", "same face") : result("1003", "another face");
    }

    private static JsonObject result(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.add("result", r);
        return o;
    }
}

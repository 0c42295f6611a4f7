/*
 * Stand-in for the app server's release list (AppHttpServer's /api/app/version): the newest
 * release of the app per platform, from <data>/app_version.json
 * ({"<platform>":{"version_code","version_name","notes","key"}}, key naming the package among the
 * server's files, "" for none), and what is published while it runs (publish).
 *
 *   GET /api/app/version?platform=android
 *       {"return_code":0,"description":"ok","version_code","version_name","notes","url":
 *       "/api/file/download?key=<key>" or ""} | 404 no release for the platform
 * Published releases are in memory, lost on stop.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppVersions {

    private final Map<String, JsonObject> releases = new ConcurrentHashMap<>();

    public AppVersions(File data) throws IOException {
        if (data.exists()) {
            JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                releases.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
    }

    /** Makes a release the newest one of platform; key names its package file ("" for none). */
    public void publish(String platform, int versionCode, String versionName, String notes, String key) {
        JsonObject r = new JsonObject();
        r.addProperty("version_code", versionCode);
        r.addProperty("version_name", versionName);
        r.addProperty("notes", notes);
        r.addProperty("key", key);
        releases.put(platform, r);
    }

    public JsonElement newest(Accounts.Account user, Map<String, String> params) {
        JsonObject r = releases.get(params.getOrDefault("platform", ""));
        if (r == null) {
            return AppHttpServer.answer(404, "no release for this platform");
        }
        JsonObject o = AppHttpServer.answer(0, "ok");
        o.addProperty("version_code", r.get("version_code").getAsInt());
        o.addProperty("version_name", r.get("version_name").getAsString());
        o.addProperty("notes", r.get("notes").getAsString());
        String key = r.get("key").getAsString();
        o.addProperty("url", key.isEmpty() ? "" : "/api/file/download?key=" + key);
        return o;
    }
}

/*
 * Stand-in for the enterprise XMPP server's public profile changes of the logged-in user
 * (UserIqModule's op="modify" with these attributes instead of a nickname):
 *
 *   department=<organisation id> group=<department text> duty=
 *       UserPublicSetResponse (versioncode: how many changes this account had): the account
 *       is in that organisation, with that department and duty, and nowhere else | null (an
 *       error answer) for an organisation the data file doesn't have
 *   avatar=<key of a file uploaded to the app server>
 *       UserPublicSetResponse: the account's avatar is that file | null when no such upload
 *   region=<text>
 *       UserPublicSetResponse: the account's region is that text
 *   label=<JSON array of texts>
 *       UserPublicSetResponse: the account's labels are those | null when not such an array
 */
package stubs.server;

import com.asim.protobuf.Akeychat;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.vysper.xml.fragment.XMLElement;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

class UserProfiles {
    private final Accounts accounts;
    private final File files;

    UserProfiles(Accounts accounts, File files) {
        this.accounts = accounts;
        this.files = files;
    }

    /** Whether this modify request is one of these. */
    static boolean handles(XMLElement request) {
        return request.getAttributeValue("department") != null || request.getAttributeValue("avatar") != null
                || request.getAttributeValue("region") != null || request.getAttributeValue("label") != null;
    }

    Akeychat.UserPublicSetResponse modify(Accounts.Account user, XMLElement request) {
        String avatar = request.getAttributeValue("avatar");
        if (avatar != null) {
            if (avatar.isEmpty() || !new File(files, URLEncoder.encode(avatar, StandardCharsets.UTF_8)).isFile()) {
                return null;
            }
            user.avatar = avatar;
            return done(user);
        }
        if (request.getAttributeValue("region") != null) {
            user.region = request.getAttributeValue("region");
            return done(user);
        }
        String labels = request.getAttributeValue("label");
        if (labels != null) {
            try {
                for (JsonElement e : JsonParser.parseString(labels).getAsJsonArray()) {
                    e.getAsString();
                }
            } catch (RuntimeException e) {
                return null;
            }
            user.labels = labels;
            return done(user);
        }
        String org = request.getAttributeValue("department");
        boolean known = false;
        for (JsonElement e : accounts.section("organizations")) {
            known |= org.equals(e.getAsJsonObject().get("id").getAsString());
        }
        if (!known) {
            return null;
        }
        JsonObject dep = new JsonObject();
        dep.addProperty("id", Long.parseLong(org));
        dep.addProperty("group", value(request, "group"));
        dep.addProperty("duty", value(request, "duty"));
        synchronized (user.departments) {
            while (user.departments.size() > 0) {
                user.departments.remove(0);
            }
            user.departments.add(dep);
        }
        return done(user);
    }

    private static Akeychat.UserPublicSetResponse done(Accounts.Account user) {
        return Akeychat.UserPublicSetResponse.newBuilder().setVersioncode(user.profileVersion.incrementAndGet()).build();
    }

    private static String value(XMLElement e, String name) {
        String v = e.getAttributeValue(name);
        return v == null ? "" : v;
    }
}

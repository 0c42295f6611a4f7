/*
 * Stand-in for the enterprise server's store of a user's privacy settings (the new-message sound
 * of the pushes, ...), kept on the user's account:
 *   <query kind="privacy" op="set" name= value=/>   stores it; code 400 without a name or value
 *   <query kind="privacy" op="query"/>              one <item name value/> per stored setting
 */
package stubs.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PrivacySettings {

    private PrivacySettings() {
    }

    static int query(Accounts.Account account, Map<String, String> a, List<Map<String, String>> items) {
        if (account == null) {
            return 404;
        }
        switch (a.getOrDefault("op", "")) {
            case "set":
                String name = a.get("name");
                String value = a.get("value");
                if (name == null || name.isEmpty() || value == null) {
                    return 400;
                }
                account.privacy.put(name, value);
                return 0;
            case "query":
                for (Map.Entry<String, String> e : account.privacy.entrySet()) {
                    Map<String, String> item = new LinkedHashMap<>();
                    item.put("name", e.getKey());
                    item.put("value", e.getValue());
                    items.add(item);
                }
                return 0;
            default:
                return 501;
        }
    }
}

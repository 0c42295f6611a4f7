/*
 * Stand-in for the enterprise server's user directory search, answered through AppIqModule:
 *   http://akey.im/protocol/xmpp/iq/query  kind="user" op="search" key=
 *     the accounts whose login name or nickname contains key (any case), or whose phone is key;
 *     one <item name nick phone departments/> each (departments: the ids, comma-separated; the
 *     searching user too: the app leaves itself out).
 */
package stubs.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SearchIqs {

    private SearchIqs() {
    }

    static int users(Accounts accounts, Map<String, String> a, List<Map<String, String>> items) {
        if (!"search".equals(a.get("op"))) {
            return 400;
        }
        String key = a.getOrDefault("key", "").toLowerCase();
        if (key.isEmpty()) {
            return 0;
        }
        for (Accounts.Account account : accounts.all()) {
            if (account.username.toLowerCase().contains(key)
                    || (account.nickname != null && account.nickname.toLowerCase().contains(key))
                    || key.equals(account.phone)) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("name", account.username);
                item.put("nick", account.nickname);
                item.put("phone", account.phone);
                StringBuilder departments = new StringBuilder();
                for (com.google.gson.JsonElement d : account.departments) {
                    departments.append(departments.length() == 0 ? "" : ",").append(d.getAsJsonObject().get("id").getAsString());
                }
                item.put("departments", departments.toString());
                items.add(item);
            }
        }
        return 0;
    }
}

/*
 * Stand-in for the server's cloud folders of each user (AppIqModule's miyun.* IQs). Every user has
 * the built-in folders 0 (unsorted) and 1 (collection), which are neither renamed nor deleted;
 * the messages of a deleted folder go to folder 0. A message is kept by its unique id, in one
 * folder at a time. In memory, lost on stop.
 *
 *   miyun.list                  <item directoryId parentDirectoryId name count/> per folder
 *   miyun.create name           answer directoryId (409 an empty or used name)
 *   miyun.modify directoryId name   (404 unknown folder, 403 a built-in one, 409 a used name)
 *   miyun.delete directoryId    (404 unknown folder, 403 a built-in one)
 *   miyun.move directoryId uniqueIds   puts those messages (comma separated) in the folder (404)
 *   miyun.files directoryId     <item uniqueId/> per message in the folder (404)
 */
package stubs.server;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class CloudFolders {

    /** Per user: the folders, id to name, and each message's folder, unique id to folder id. */
    private static final class Cloud {
        final Map<Long, String> folders = new TreeMap<>();
        final Map<String, Long> messages = new ConcurrentHashMap<>();

        Cloud() {
            folders.put(0L, "Unsorted");
            folders.put(1L, "Collection");
        }
    }

    private final Map<String, Cloud> clouds = new ConcurrentHashMap<>();
    /** Ids of the folders users make, after the built-in ones. */
    private final AtomicLong ids = new AtomicLong(1);

    /** Answers one miyun.* op of user: the answer code; result and items take the answer. */
    int answer(String user, String op, Map<String, String> a, Map<String, String> result,
               List<Map<String, String>> items) {
        Cloud cloud = clouds.computeIfAbsent(user, k -> new Cloud());
        synchronized (cloud) {
            String name = a.getOrDefault("name", "").trim();
            long id = Long.parseLong(a.getOrDefault("directoryId", "-1"));
            if ("miyun.list".equals(op)) {
                for (Map.Entry<Long, String> f : cloud.folders.entrySet()) {
                    items.add(Map.of("directoryId", Long.toString(f.getKey()), "parentDirectoryId", "0",
                            "name", f.getValue(), "count", Long.toString(cloud.messages.values().stream()
                                    .filter(f.getKey()::equals).count())));
                }
                return 0;
            }
            if ("miyun.create".equals(op)) {
                if (name.isEmpty() || cloud.folders.containsValue(name)) {
                    return 409;
                }
                long made = ids.incrementAndGet();
                cloud.folders.put(made, name);
                result.put("directoryId", Long.toString(made));
                return 0;
            }
            if (!cloud.folders.containsKey(id)) {
                return 404;
            }
            switch (op) {
                case "miyun.modify":
                    if (id <= 1) {
                        return 403;
                    }
                    if (name.isEmpty() || cloud.folders.containsValue(name)) {
                        return 409;
                    }
                    cloud.folders.put(id, name);
                    return 0;
                case "miyun.delete":
                    if (id <= 1) {
                        return 403;
                    }
                    cloud.folders.remove(id);
                    cloud.messages.replaceAll((uid, folder) -> folder == id ? 0L : folder);
                    return 0;
                case "miyun.move":
                    for (String uid : a.getOrDefault("uniqueIds", "").split(",")) {
                        if (!uid.trim().isEmpty()) {
                            cloud.messages.put(uid.trim(), id);
                        }
                    }
                    return 0;
                case "miyun.files":
                    for (Map.Entry<String, Long> m : cloud.messages.entrySet()) {
                        if (m.getValue() == id) {
                            items.add(Map.of("uniqueId", m.getKey()));
                        }
                    }
                    return 0;
                default:
                    return 501;
            }
        }
    }
}

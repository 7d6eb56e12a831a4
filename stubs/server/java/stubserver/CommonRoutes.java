// Stand-in for the app's backend (stubs/server): service status, ads, version check, keywords.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CommonRoutes {

    private CommonRoutes() {
    }

    static void register(Router router, Store store) {
        // Service status (the app calls the support host's root). During maintenance the call
        // fails with an empty msg, which the app takes as "servers under maintenance".
        router.add("GET", "/", req -> Json.b(store.settings(), "maintenance")
                ? Reply.err(503, "")
                : Reply.ok("正常"));

        // Ads of one place (key): splash image, banners, the login banner text, ...
        router.add("GET", "/common/ad", req -> {
            String key = req.param("key", "");
            List<JsonObject> ads = new ArrayList<>();
            for (JsonObject ad : store.all("ads")) {
                if (Json.str(ad, "key").equals(key)) {
                    ads.add(Json.obj(
                            "title", Json.str(ad, "title"),
                            "action", Json.i(ad, "action"),
                            "url", Json.str(ad, "url"),
                            "link", Json.str(ad, "link")));
                }
            }
            return Reply.ok(ads);
        });

        // Version check: status "1" when a newer version than the app's exists for its os, must
        // "1" when the app's version is below the oldest one still supported. A url that is a
        // path (/download/...) is a file on this server, handed out as a full URL.
        router.add("GET", "/common/os/update_log", req -> {
            String os = req.param("os", "");
            int version = req.intParam("version", 0);
            JsonObject latest = null;
            for (JsonObject v : store.all("os_versions")) {
                if (Json.str(v, "os").equals(os) && (latest == null || Json.i(v, "version") > Json.i(latest, "version"))) {
                    latest = v;
                }
            }
            if (latest == null) {
                return Reply.err("未找到相关数据");
            }
            return Reply.ok(Json.obj(
                    "status", version < Json.i(latest, "version") ? "1" : "0",
                    "must", version < Json.i(latest, "min_version") ? "1" : "0",
                    "tip", Json.str(latest, "tip"),
                    "summary", Json.str(latest, "summary"),
                    "url", Json.str(latest, "url").startsWith("/") ? req.base + Json.str(latest, "url") : Json.str(latest, "url")));
        });

        // Search box hint: the most searched keyword of cars or of the mall.
        router.add("GET", "/common/condition/keyword/car", req -> Reply.ok(topKeyword(store, "car")));
        router.add("GET", "/common/condition/keyword/mall", req -> Reply.ok(topKeyword(store, "mall")));

        // Mall classification: top categories with their sub-categories.
        router.add("GET", "/common/condition/list/mall", req -> {
            List<JsonObject> tree = new ArrayList<>();
            for (JsonObject top : store.all("categories")) {
                if (Json.i(top, "parent_id") != 0) {
                    continue;
                }
                List<JsonObject> children = new ArrayList<>();
                for (JsonObject child : store.all("categories")) {
                    if (Json.i(child, "parent_id") == Json.i(top, "id")) {
                        children.add(Json.pick(child, "name", "icon"));
                    }
                }
                JsonObject node = Json.pick(top, "name", "icon");
                node.add("children", Json.tree(children));
                tree.add(node);
            }
            return Reply.ok(tree);
        });
    }

    private static String topKeyword(Store store, String kind) {
        JsonObject top = null;
        for (JsonObject search : store.all("hot_searches")) {
            if (Json.str(search, "kind").equals(kind) && (top == null || Json.i(search, "count") > Json.i(top, "count"))) {
                top = search;
            }
        }
        return top == null ? "" : Json.str(top, "keyword");
    }
}

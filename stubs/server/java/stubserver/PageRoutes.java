// Stand-in for the app's backend (stubs/server): the web pages the app shows in ScH5 (news), the
// share content of a page (/share/index on the share host) and the app's update files.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class PageRoutes {

    private PageRoutes() {
    }

    static void register(Router router, Store store) {
        // A news page: its title and text, and the links a page hands to the app (sczg://...):
        // a hot goods, a good car, a dealer, a merchant, the repair shops, login and share.
        router.add("GET", "/news/{id}", req -> {
            JsonObject n = store.byId("news", Integer.parseInt(req.pathParam("id")));
            if (n == null) {
                return Reply.notFound(req.path);
            }
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(Json.str(n, "title")).append("</title></head><body><h1>").append(Json.str(n, "title"))
                    .append("</h1><p>").append(Json.str(n, "summary")).append("</p><ul>");
            link(html, "sczg://goods/" + first(store, "goods", "hot", null), "热门车品");
            link(html, "sczg://cars/" + first(store, "cars", "good", null), "精品车");
            link(html, "sczg://dealer/" + first(store, "sellers", "type", "dealer"), "经销商");
            link(html, "sczg://store/" + first(store, "sellers", "type", "repair"), "商户");
            link(html, "sczg://maintenance_manual", "维修保养");
            link(html, "sczg://auth/login", "登录");
            link(html, "sczg://share/" + java.util.Base64.getEncoder().encodeToString(
                    ("news/" + Json.i(n, "id")).getBytes(StandardCharsets.UTF_8)), "分享");
            html.append("</ul></body></html>");
            return Reply.raw("text/html; charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
        });

        // What a page shares (key "news/<id>"): title, summary, picture and link.
        router.add("GET", "/share/index", req -> {
            String key = req.param("key", "");
            JsonObject n = key.startsWith("news/") ? store.byId("news", atoi(key.substring(5))) : null;
            if (n == null) {
                return Reply.err("分享内容不存在");
            }
            return Reply.ok(Json.obj("title", Json.str(n, "title"), "summary", Json.str(n, "summary"),
                    "thumbnail", Json.str(n, "thumbnail"), "link", Json.str(n, "url")));
        });

        // An update file named by a version row's url (/download/<name>).
        router.add("GET", "/download/{name}", req -> {
            for (JsonObject v : store.all("os_versions")) {
                if (Json.str(v, "url").equals(req.path)) {
                    return Reply.raw("application/vnd.android.package-archive",
                            ("stand-in package, version " + Json.i(v, "version")).getBytes(StandardCharsets.UTF_8));
                }
            }
            return Reply.notFound(req.path);
        });
    }

    private static void link(StringBuilder html, String href, String text) {
        html.append("<li><a href=\"").append(href).append("\">").append(text).append("</a></li>");
    }

    /** Id of the first row whose key is true (value null) or equals value. */
    private static int first(Store store, String table, String key, String value) {
        for (JsonObject row : store.all(table)) {
            if (value == null ? Json.b(row, key) : Json.str(row, key).equals(value)) {
                return Json.i(row, "id");
            }
        }
        return 0;
    }

    private static int atoi(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

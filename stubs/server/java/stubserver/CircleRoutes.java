// Stand-in for the app's backend (stubs/server): the dealer circle (车商圈), /carcircle/*.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CircleRoutes {

    private CircleRoutes() {
    }

    static void register(Router router, Store store) {
        // The hot circles shown as the four avatars on top.
        router.add("GET", "/carcircle/region_hot", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : store.all("circle_regions")) {
                if (Json.b(r, "hot")) {
                    list.add(Json.pick(r, "id", "name", "thumbnail"));
                }
            }
            return Reply.ok(list);
        });

        // Every circle, for "more" and for the circle a post belongs to.
        router.add("GET", "/carcircle/region", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : store.all("circle_regions")) {
                list.add(Json.pick(r, "id", "name"));
            }
            return Reply.ok(list);
        });

        // May the caller post? Logged-in users may (publish 1), guests not (0).
        router.add("GET", "/carcircle/rule", req -> Reply.ok(Json.obj("publish", store.user(req) == null ? 0 : 1)));

        // The posts of a circle: region_id, else the circle nearest to lat/lng; hot ones first,
        // then newest first; page start of pre_count. is_person 1 marks the caller's own posts.
        router.add("GET", "/carcircle/message", req -> {
            int regionId = req.intParam("region_id", 0);
            if (regionId == 0) {
                regionId = nearest(store, Double.parseDouble(req.param("lat", "0")), Double.parseDouble(req.param("lng", "0")));
            }
            JsonObject me = store.user(req);
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject p : store.all("circle_posts")) {
                if (Json.i(p, "region_id") == regionId) {
                    posts.add(p);
                }
            }
            posts.sort((a, b) -> Json.i(a, "is_hot") != Json.i(b, "is_hot")
                    ? Json.i(b, "is_hot") - Json.i(a, "is_hot")
                    : Long.compare(Json.l(b, "created_at"), Json.l(a, "created_at")));
            List<JsonObject> answer = new ArrayList<>();
            for (JsonObject p : posts) {
                JsonObject author = store.byId("users", Json.i(p, "user_id"));
                answer.add(Json.obj("id", Json.i(p, "id"),
                        "is_person", me != null && Json.i(me, "id") == Json.i(p, "user_id") ? 1 : 0,
                        "is_hot", Json.i(p, "is_hot"),
                        "commerce_avatar", author == null ? "" : Json.str(author, "avatar"),
                        "commerce_nickname", author == null ? "" : Json.str(author, "nickname"),
                        "commerce_career", Json.str(p, "career"),
                        "created_at", Json.l(p, "created_at"),
                        "content", Json.str(p, "content"),
                        "position", Json.str(p, "position"),
                        "attachment", p.has("attachment") ? p.get("attachment") : new JsonArray()));
            }
            return Reply.page(answer, req.intParam("start", 1), req.intParam("pre_count", 10));
        });

        // A new post of the user: content (required) in circle region_id, with an optional place
        // (position, lat, lng) and uploaded images (attachments: image ids "11,12").
        router.add("POST", "/carcircle/message", UserRoutes.user(store, (req, user) -> {
            JsonObject region = store.byId("circle_regions", req.intParam("region_id", 0));
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                return Reply.err("请输入内容");
            }
            if (region == null) {
                return Reply.err("请输入所属商圈");
            }
            JsonArray pictures = new JsonArray();
            for (String id : req.param("attachments", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    JsonObject image = store.byId("images", Integer.parseInt(id.trim()));
                    if (image == null) {
                        return Reply.err("图片不存在");
                    }
                    pictures.add(Json.str(image, "url"));
                }
            }
            store.insert("circle_posts", Json.obj("user_id", Json.i(user, "id"),
                    "region_id", Json.i(region, "id"), "content", content,
                    "position", req.param("position", ""),
                    "lat", Double.parseDouble(req.param("lat", "0")), "lng", Double.parseDouble(req.param("lng", "0")),
                    "attachment", pictures, "is_hot", 0, "career", "", "created_at", Store.now()));
            return Reply.ok(new ArrayList<JsonObject>());
        }));

        // Deletes a post (JSON body {id, status}); only its author may.
        router.add("DELETE", "/carcircle/message", UserRoutes.user(store, (req, user) -> {
            JsonElement id = req.json != null && req.json.isJsonObject() ? req.json.getAsJsonObject().get("id") : null;
            JsonObject post = id == null ? null : store.byId("circle_posts", id.getAsInt());
            if (post == null) {
                return Reply.err("动态不存在");
            }
            if (Json.i(post, "user_id") != Json.i(user, "id")) {
                return Reply.err("只能删除自己的动态");
            }
            store.delete("circle_posts", post);
            return Reply.ok("删除成功");
        }));
    }

    /** The circle whose centre is nearest to (lat, lng). */
    private static int nearest(Store store, double lat, double lng) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject r : store.all("circle_regions")) {
            double dy = r.get("lat").getAsDouble() - lat;
            double dx = r.get("lng").getAsDouble() - lng;
            double d = dx * dx + dy * dy;
            if (d < bestDistance) {
                best = r;
                bestDistance = d;
            }
        }
        return best == null ? 0 : Json.i(best, "id");
    }
}

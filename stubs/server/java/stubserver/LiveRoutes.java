// Stand-in for the app's backend (stubs/server): live rooms (live/<method> of LiveApi, chatroom/<method>
// of ChatRoomApi), the live car orders (also home/RefundCarOrder) and the plate lottery (/tools/lottery).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(Router router, Store store) {
        lottery(router, store);
        orders(router, store);
        home(router, store);
        room(router, store);
        anchors(router, store);
        search(router, store);
        reserve(router, store);
    }

    // ---- the live home: hot, followed, recommended ----

    private static void home(Router router, Store store) {
        // Banners and the hot rooms (living first, then newest first).
        router.add("GET", "/live/getHot", req -> {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject b : store.all("live_banners")) {
                banners.add(Json.pick(b, "type", "thumbnail", "content"));
            }
            List<JsonObject> lives = new ArrayList<>();
            for (JsonObject live : sortedLives(store)) {
                if (Json.b(live, "hot")) {
                    JsonObject anchor = store.byId("anchors", Json.i(live, "anchor_id"));
                    JsonObject item = Json.pick(live, "id", "title", "thumbnail", "reader", "is_living", "city", "anchor_id");
                    item.addProperty("anchor_nickname", Json.str(anchor, "nickname"));
                    item.addProperty("anchor_avatar", Json.str(anchor, "avatar"));
                    item.add("cars_series", Json.tree(seriesNames(store, live)));
                    lives.add(item);
                }
            }
            return Reply.ok(Json.obj("banner", banners, "live", lives));
        });

        // The anchors the user follows and their rooms.
        router.add("GET", "/live/getAttentionAnchor", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> anchors = new ArrayList<>();
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject follow : store.mine("live_follows", user)) {
                JsonObject anchor = store.byId("anchors", Json.i(follow, "anchor_id"));
                anchors.add(Json.pick(anchor, "id", "nickname", "avatar"));
                for (JsonObject live : sortedLives(store)) {
                    if (Json.i(live, "anchor_id") == Json.i(anchor, "id")) {
                        videos.add(Json.obj("id", Json.i(live, "id"), "anchor_id", Json.i(anchor, "id"),
                                "nickname", Json.str(anchor, "nickname"), "avatar", Json.str(anchor, "avatar"),
                                "address", Json.str(live, "city"), "title", Json.str(live, "title"),
                                "thumbnail", Json.str(live, "thumbnail"), "reader", Json.i(live, "reader"),
                                "is_live", Json.i(live, "is_living")));
                    }
                }
            }
            return Reply.ok(Json.obj("anchor", anchors, "video", videos));
        }));

        // Recommended rooms: all rooms, living first.
        router.add("GET", "/live/getRecommendLive", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject live : sortedLives(store)) {
                list.add(liveItem(store, live));
            }
            return Reply.ok(list);
        });
    }

    // ---- a live room ----

    private static void room(Router router, Store store) {
        // The room and its anchor (is_follow for the user of the token).
        router.add("GET", "/live/getLiveList", req -> {
            JsonObject live = store.byId("lives", req.intParam("live_id", 0));
            if (live == null) {
                return Reply.err("直播间不存在");
            }
            JsonObject anchor = store.byId("anchors", Json.i(live, "anchor_id"));
            JsonObject room = Json.pick(live, "id", "title", "summary", "thumbnail", "online_user_num", "chat_room_id",
                    "rtmp_pull_url", "video_url", "share_url");
            room.addProperty("car_num", live.getAsJsonArray("car_ids").size());
            JsonObject a = Json.pick(anchor, "id", "nickname", "avatar", "praise_num");
            a.addProperty("is_follow", follows(store, store.user(req), Json.i(anchor, "id")) ? 1 : 0);
            return Reply.ok(Json.obj("anchor", a, "live_room", room));
        });

        // The room's cars by series: price range, dealers offering them, the user's favourites.
        router.add("GET", "/live/getLiveRoomCar", req -> {
            JsonObject live = store.byId("lives", req.intParam("live_id", 0));
            if (live == null) {
                return Reply.err("直播间不存在");
            }
            JsonObject user = store.user(req);
            List<JsonObject> list = new ArrayList<>();
            for (int seriesId : seriesIds(store, live)) {
                JsonObject series = store.byId("series", seriesId);
                List<JsonObject> cars = new ArrayList<>();
                long min = Long.MAX_VALUE;
                long max = 0;
                List<Integer> dealers = new ArrayList<>();
                for (int carId : ints(live, "car_ids")) {
                    JsonObject car = store.byId("cars", carId);
                    if (Json.i(car, "series_id") != seriesId) {
                        continue;
                    }
                    min = Math.min(min, Json.l(car, "price"));
                    max = Math.max(max, Json.l(car, "price"));
                    for (JsonObject offer : offers(store, carId)) {
                        if (!dealers.contains(Json.i(offer, "store_id"))) {
                            dealers.add(Json.i(offer, "store_id"));
                        }
                    }
                    cars.add(Json.obj("id", carId, "name", Json.str(car, "name"), "year", Json.str(car, "year") + "款",
                            "is_favourite", user != null && favourite(store, user, carId) != null ? 1 : 0));
                }
                list.add(Json.obj("series", Json.str(series, "name"), "thumbnail", Json.str(series, "thumbnail"),
                        "min_price", String.format("%.2f", min / 10000.0), "max_price", String.format("%.2f", max / 10000.0),
                        "dealer_num", dealers.size(), "cars", cars));
            }
            return Reply.ok(list);
        });

        // Favourite car on or off (form: car_id, status = the current state, 1 removes).
        router.add("POST", "/live/CollectionCar", UserRoutes.user(store, (req, user) -> {
            int carId = req.intParam("car_id", 0);
            if (store.byId("cars", carId) == null) {
                return Reply.err("车辆不存在");
            }
            JsonObject row = favourite(store, user, carId);
            if (row != null) {
                store.delete("live_favourite_cars", row);
            } else {
                store.insert("live_favourite_cars", Json.obj("user_id", Json.i(user, "id"), "car_id", carId,
                        "created_at", Store.now()));
            }
            return Reply.ok("");
        }));

        // The reservation rules shown in the room.
        router.add("GET", "/live/getRules", req ->
                Reply.ok(Json.obj("content", Json.str(store.all("live_rules").get(0), "content"))));

        // Who reserved a car, newest first.
        router.add("GET", "/live/getBuyCarRank", req -> {
            int liveId = req.intParam("live_id", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : store.all("live_orders")) {
                if (Json.i(order, "live_id") == liveId && Json.i(order, "refund_status") == 0) {
                    JsonObject buyer = store.byId("users", Json.i(order, "user_id"));
                    JsonObject car = store.byId("cars", Json.i(order, "car_id"));
                    JsonObject series = store.byId("series", Json.i(car, "series_id"));
                    list.add(0, Json.obj("avatar", Json.str(buyer, "avatar"), "nickname", Json.str(buyer, "nickname"),
                            "car_name", Json.str(series, "name") + " " + Json.str(car, "name")));
                }
            }
            return Reply.ok(list);
        });

        // Feedback (form: content) and reports (form: type, content, either may be left out) from a room.
        router.add("POST", "/live/feedback", req -> report(store, req, "feedback"));
        router.add("POST", "/live/report", req -> report(store, req, req.param("type", "")));

        // The chat-room account of the user (a guest's is 0).
        router.add("GET", "/live/getCommunicateID", req -> {
            JsonObject user = store.user(req);
            return Reply.ok(Json.obj("id", user == null ? 0 : Json.i(user, "id")));
        });

        // The stored chat of a room, oldest first (a replay plays it back by created_at).
        router.add("GET", "/chatroom/getChat", req -> {
            int roomId = req.intParam("chat_room_id", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject msg : store.all("chat_messages")) {
                if (Json.i(msg, "chat_room_id") == roomId) {
                    list.add(Json.pick(msg, "content", "created_at"));
                }
            }
            return Reply.ok(list);
        });
    }

    // ---- anchors, notices, follows, reminders, the cars of a series ----

    private static void anchors(Router router, Store store) {
        // An anchor's page: profile, the room living now, notices and past rooms.
        router.add("GET", "/live/getAnchorInfo", req -> {
            JsonObject anchor = store.byId("anchors", req.intParam("anchor_id", 0));
            if (anchor == null) {
                return Reply.err("主播不存在");
            }
            JsonObject user = store.user(req);
            JsonObject a = Json.pick(anchor, "nickname", "age", "introduction", "gender", "avatar", "is_chat",
                    "netease_user_id");
            a.addProperty("is_follow", follows(store, user, Json.i(anchor, "id")) ? 1 : 0);
            JsonObject living = null;
            List<JsonObject> logs = new ArrayList<>();
            for (JsonObject live : sortedLives(store)) {
                if (Json.i(live, "anchor_id") != Json.i(anchor, "id")) {
                    continue;
                }
                if (Json.i(live, "is_living") == 1 && living == null) {
                    living = Json.obj("id", Json.i(live, "id"), "is_living", 1,
                            "online_user_num", Json.i(live, "online_user_num"));
                } else if (Json.i(live, "is_living") == 0) {
                    logs.add(Json.obj("id", Json.i(live, "id"), "thumbnail", Json.str(live, "thumbnail"),
                            "created_at", Json.l(live, "created_at"), "title", Json.str(live, "title"),
                            "reader", Json.i(live, "reader")));
                }
            }
            List<JsonObject> notices = new ArrayList<>();
            for (JsonObject notice : store.all("fore_notices")) {
                if (Json.i(notice, "anchor_id") == Json.i(anchor, "id")) {
                    JsonObject n = Json.pick(notice, "id", "thumbnail", "summary", "start_at");
                    n.addProperty("is_remind", remind(store, user, Json.i(notice, "id")) != null ? 1 : 0);
                    notices.add(n);
                }
            }
            JsonObject info = Json.obj("anchor", a, "fore_notices", notices, "lives_logs", logs);
            if (living != null) {
                info.add("living", living);
            }
            return Reply.ok(info);
        });

        // Follow (status 0, the current state) or unfollow (status 1) an anchor.
        router.add("POST", "/live/reviseAttention", UserRoutes.user(store, (req, user) -> {
            int anchorId = req.intParam("anchor_id", 0);
            if (store.byId("anchors", anchorId) == null) {
                return Reply.err("主播不存在");
            }
            JsonObject row = null;
            for (JsonObject f : store.mine("live_follows", user)) {
                if (Json.i(f, "anchor_id") == anchorId) {
                    row = f;
                }
            }
            if (req.intParam("status", 0) == 0 && row == null) {
                store.insert("live_follows", Json.obj("user_id", Json.i(user, "id"), "anchor_id", anchorId,
                        "created_at", Store.now()));
            } else if (req.intParam("status", 0) != 0 && row != null) {
                store.delete("live_follows", row);
            }
            return Reply.ok("");
        }));

        // A notice: its anchor, start, summary, series and the user's reminder.
        router.add("GET", "/live/getAdnvanceDetail", req -> {
            JsonObject notice = store.byId("fore_notices", req.intParam("advance_id", 0));
            if (notice == null) {
                return Reply.err("预告不存在");
            }
            JsonObject anchor = store.byId("anchors", Json.i(notice, "anchor_id"));
            List<JsonObject> series = new ArrayList<>();
            for (int id : ints(notice, "series_ids")) {
                series.add(seriesItem(store, store.byId("series", id), Json.str(anchor, "nickname")));
            }
            return Reply.ok(Json.obj("thumbnail", Json.str(notice, "thumbnail"), "avatar", Json.str(anchor, "avatar"),
                    "nickname", Json.str(anchor, "nickname"), "start_at", Json.l(notice, "start_at"),
                    "summary", Json.str(notice, "summary"),
                    "is_remind", remind(store, store.user(req), Json.i(notice, "id")) != null ? 1 : 0,
                    "series", series));
        });

        // A reminder of a notice on (is_remind 1) or off (0).
        router.add("POST", "/live/setRemind", UserRoutes.user(store, (req, user) -> {
            int noticeId = req.intParam("forenotice_id", 0);
            if (store.byId("fore_notices", noticeId) == null) {
                return Reply.err("预告不存在");
            }
            JsonObject row = remind(store, user, noticeId);
            if (req.intParam("is_remind", 0) == 1 && row == null) {
                store.insert("live_reminds", Json.obj("user_id", Json.i(user, "id"), "forenotice_id", noticeId,
                        "created_at", Store.now()));
            } else if (req.intParam("is_remind", 0) == 0 && row != null) {
                store.delete("live_reminds", row);
            }
            return Reply.ok("");
        }));

        // The cars of a series on sale, by year (a car card in a chat names the series).
        router.add("GET", "/live/getSelling", req -> {
            int seriesId = req.intParam("series_id", 0);
            List<JsonObject> years = new ArrayList<>();
            for (JsonObject car : store.all("cars")) {
                if (Json.i(car, "series_id") != seriesId) {
                    continue;
                }
                String year = Json.str(car, "year") + "款";
                JsonObject group = null;
                for (JsonObject y : years) {
                    if (Json.str(y, "year").equals(year)) {
                        group = y;
                    }
                }
                if (group == null) {
                    group = Json.obj("year", year, "cars", new ArrayList<>());
                    years.add(group);
                }
                group.getAsJsonArray("cars").add(Json.obj("id", Json.i(car, "id"), "name", Json.str(car, "name"),
                        "price", String.format("%.2f", Json.l(car, "price") / 10000.0)));
            }
            return Reply.ok(years);
        });
    }

    // ---- search ----

    private static void search(Router router, Store store) {
        // The hot search words.
        router.add("GET", "/live/getKeyWord", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject k : store.all("live_keywords")) {
                list.add(Json.pick(k, "id", "keyword"));
            }
            return Reply.ok(list);
        });

        // The user's searches, newest first.
        router.add("GET", "/live/getHistory", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : store.mine("live_search_history", user)) {
                list.add(0, Json.pick(h, "id", "keyword"));
            }
            return Reply.ok(list);
        }));

        // Deletes searches (form: ids, comma separated).
        router.add("POST", "/live/deleteHistory", UserRoutes.user(store, (req, user) -> {
            List<String> ids = java.util.Arrays.asList(req.param("ids", "").split(","));
            for (JsonObject h : store.mine("live_search_history", user)) {
                if (ids.contains(String.valueOf(Json.i(h, "id")))) {
                    store.delete("live_search_history", h);
                }
            }
            return Reply.ok("");
        }));

        // Rooms whose title, anchor or series names the word (the search is kept in the history).
        router.add("GET", "/live/getLive", req -> {
            String word = req.param("name", "").trim();
            remember(store, req, word);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject live : sortedLives(store)) {
                JsonObject anchor = store.byId("anchors", Json.i(live, "anchor_id"));
                if (Json.str(live, "title").contains(word) || Json.str(anchor, "nickname").contains(word)
                        || String.join(" ", seriesNames(store, live)).contains(word)) {
                    list.add(liveItem(store, live));
                }
            }
            return Reply.ok(list);
        });

        // Anchors whose nickname names the word, with fans and whether the user follows them (the
        // search is kept in the history).
        router.add("GET", "/live/getAnchor", req -> {
            String word = req.param("keyword", "").trim();
            remember(store, req, word);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject anchor : store.all("anchors")) {
                if (Json.str(anchor, "nickname").contains(word)) {
                    list.add(anchorItem(store, store.user(req), anchor));
                }
            }
            return Reply.ok(list);
        });

        // All anchors, as the search page recommends them before a search.
        router.add("GET", "/live/getRecommendAnchor", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject anchor : store.all("anchors")) {
                list.add(anchorItem(store, store.user(req), anchor));
            }
            return Reply.ok(list);
        });

        // Series shown in rooms whose name (or brand) names the word (the search is kept in the history).
        router.add("GET", "/live/getSeries", req -> {
            String word = req.param("keyword", "").trim();
            remember(store, req, word);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject series : liveSeries(store)) {
                JsonObject brand = store.byId("brands", Json.i(series, "brand_id"));
                if (Json.str(series, "name").contains(word) || Json.str(brand, "name").contains(word)) {
                    list.add(seriesItem(store, series, null));
                }
            }
            return Reply.ok(list);
        });

        // All series shown in rooms, as the search page recommends them before a search.
        router.add("GET", "/live/getRecommendSeries", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject series : liveSeries(store)) {
                list.add(seriesItem(store, series, null));
            }
            return Reply.ok(list);
        });

        // A series (the app sends its id as car_id): name, lowest price, pictures, its rooms.
        router.add("GET", "/live/getCarDetail", req -> {
            JsonObject series = store.byId("series", req.intParam("car_id", 0));
            if (series == null) {
                return Reply.err("车系不存在");
            }
            JsonObject brand = store.byId("brands", Json.i(series, "brand_id"));
            List<JsonObject> lives = new ArrayList<>();
            for (JsonObject live : sortedLives(store)) {
                if (seriesIds(store, live).contains(Json.i(series, "id"))) {
                    JsonObject anchor = store.byId("anchors", Json.i(live, "anchor_id"));
                    lives.add(Json.obj("nickname", Json.str(anchor, "nickname"), "avatar", Json.str(anchor, "avatar"),
                            "address", Json.str(live, "city"), "title", Json.str(live, "title"),
                            "thumbnail", Json.str(live, "thumbnail"), "reader", Json.i(live, "reader"),
                            "is_living", Json.i(live, "is_living")));
                }
            }
            JsonObject item = seriesItem(store, series, null);
            List<String> gallery = new ArrayList<>();
            gallery.add(Json.str(series, "thumbnail"));
            return Reply.ok(Json.obj("car_full_name", Json.str(brand, "name") + " " + Json.str(series, "name"),
                    "min_price", Json.str(item, "min_price"), "gallery", gallery, "live", lives));
        });

        // Configuration of a car of a room, from the car's own data.
        router.add("GET", "/live/getLiveCarConfig", req -> {
            JsonObject car = store.byId("cars", req.intParam("car_id", 0));
            if (car == null) {
                return Reply.err("车辆不存在");
            }
            JsonObject series = store.byId("series", Json.i(car, "series_id"));
            JsonObject brand = store.byId("brands", Json.i(series, "brand_id"));
            List<JsonObject> basic = new ArrayList<>();
            basic.add(Json.obj("key", "brand", "name", "品牌", "unit", "", "value", Json.str(brand, "name")));
            basic.add(Json.obj("key", "series", "name", "车系", "unit", "", "value", Json.str(series, "name")));
            basic.add(Json.obj("key", "year", "name", "年款", "unit", "", "value", Json.str(car, "year")));
            basic.add(Json.obj("key", "price", "name", "厂商指导价", "unit", "万",
                    "value", String.format("%.2f", Json.l(car, "price") / 10000.0)));
            List<JsonObject> attributes = new ArrayList<>();
            attributes.add(Json.obj("gid", 1, "gname", "基本信息", "properties", basic));
            return Reply.ok(Json.obj("name", Json.str(series, "name") + " " + Json.str(car, "name"),
                    "attributes", attributes));
        });
    }

    // ---- reserving a car from a room ----

    private static void reserve(Router router, Store store) {
        // The dealers offering the car, by province and city, with deposit, price and fees.
        router.add("GET", "/live/getCityList", req -> {
            JsonObject car = store.byId("cars", req.intParam("car_id", 0));
            if (car == null) {
                return Reply.err("车辆不存在");
            }
            JsonObject series = store.byId("series", Json.i(car, "series_id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject offer : offers(store, Json.i(car, "id"))) {
                JsonObject dealer = store.byId("sellers", Json.i(offer, "store_id"));
                JsonObject item = Json.pick(offer, "store_id", "earnest_fee", "deduction", "must_cost", "color",
                        "f_level_id", "f_level_name", "s_level_id", "s_level_name");
                item.addProperty("store_name", Json.str(dealer, "name"));
                item.addProperty("store_address", Json.str(dealer, "address"));
                item.addProperty("nude_price", Json.l(offer, "nude_price") / 10000.0);// 万元
                list.add(item);
            }
            return Reply.ok(Json.obj("car_name_prefix", Json.str(series, "name"), "car_name", Json.str(car, "name"),
                    "car_full_name", Json.str(series, "name") + " " + Json.str(car, "name"),
                    "thumbnail", Json.str(series, "thumbnail"), "list", list));
        });

        // The insurances offered with a reservation, each with its levels and prices.
        router.add("GET", "/live/getLiveRoomInsurance", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject i : store.all("live_insurances")) {
                list.add(i.deepCopy());
            }
            return Reply.ok(list);
        });

        // A reservation (form: live_id, store_id, anchor_id, car_id, color, name, cellphone): an
        // unpaid order of the dealer's offer; the deposit is paid next.
        router.add("POST", "/live/commitOrder", UserRoutes.user(store, (req, user) -> {
            int carId = req.intParam("car_id", 0);
            JsonObject offer = null;
            for (JsonObject o : offers(store, carId)) {
                if (Json.i(o, "store_id") == req.intParam("store_id", 0)) {
                    offer = o;
                }
            }
            if (offer == null) {
                return Reply.err("请选择提车城市");
            }
            String color = req.param("color", "");
            if (!offer.getAsJsonArray("color").contains(Json.tree(color))) {
                return Reply.err("请选择汽车颜色");
            }
            if (req.param("name", "").trim().isEmpty()) {
                return Reply.err("请输入姓名");
            }
            if (req.param("cellphone", "").trim().isEmpty()) {
                return Reply.err("请输入电话");
            }
            long now = Store.now();
            JsonObject order = store.insert("live_orders", Json.obj(
                    "user_id", Json.i(user, "id"), "order_no", "",
                    "live_id", req.intParam("live_id", 0), "anchor_id", req.intParam("anchor_id", 0),
                    "store_id", Json.i(offer, "store_id"), "car_id", carId, "color", color,
                    "name", req.param("name").trim(), "cellphone", req.param("cellphone").trim(),
                    "earnest_fee", Json.l(offer, "earnest_fee"), "deduction", Json.l(offer, "deduction"),
                    "nude_price", Json.l(offer, "nude_price"), "status", "unpaid", "refund_status", 0,
                    "refund_reason", "", "created_at", now));
            order.addProperty("order_no", String.format("LV%s%04d",
                    new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(now * 1000)), Json.i(order, "id")));
            return Reply.ok(Json.obj("order_id", Json.i(order, "id")));
        }));
    }

    // ---- helpers ----

    private static Reply report(Store store, Request req, String type) {
        JsonObject user = store.user(req);
        if (user == null) {
            return Reply.unauthorized();
        }
        String content = req.param("content", "").trim();
        if (type.equals("feedback") && content.isEmpty()) {
            return Reply.err("请提交反馈内容");
        }
        if (type.isEmpty() && content.isEmpty()) {
            return Reply.err("请选择举报类型");
        }
        store.insert("live_reports", Json.obj("user_id", Json.i(user, "id"), "type", type, "content", content,
                "created_at", Store.now()));
        return Reply.ok("");
    }

    /** Rooms living first, then newest first. */
    private static List<JsonObject> sortedLives(Store store) {
        List<JsonObject> list = new ArrayList<>(store.all("lives"));
        list.sort((a, b) -> Json.i(a, "is_living") != Json.i(b, "is_living")
                ? Json.i(b, "is_living") - Json.i(a, "is_living")
                : Long.compare(Json.l(b, "created_at"), Json.l(a, "created_at")));
        return list;
    }

    private static JsonObject liveItem(Store store, JsonObject live) {
        JsonObject anchor = store.byId("anchors", Json.i(live, "anchor_id"));
        return Json.obj("live_id", Json.i(live, "id"), "live_title", Json.str(live, "title"),
                "live_reader", Json.i(live, "reader"), "anchor_id", Json.i(anchor, "id"),
                "anchor_nickname", Json.str(anchor, "nickname"), "anchor_avatar", Json.str(anchor, "avatar"),
                "live_thumbnail", Json.str(live, "thumbnail"), "is_living", Json.i(live, "is_living"),
                "city", Json.str(live, "city"), "live_series_list", seriesNames(store, live));
    }

    private static JsonObject anchorItem(Store store, JsonObject user, JsonObject anchor) {
        int fans = 0;
        for (JsonObject f : store.all("live_follows")) {
            if (Json.i(f, "anchor_id") == Json.i(anchor, "id")) {
                fans++;
            }
        }
        JsonObject item = Json.pick(anchor, "id", "nickname", "avatar", "introduction");
        item.addProperty("fan_num", fans);
        item.addProperty("is_follow", follows(store, user, Json.i(anchor, "id")) ? 1 : 0);
        return item;
    }

    /** A series with its price range in 万元 and the number of rooms showing it. */
    private static JsonObject seriesItem(Store store, JsonObject series, String anchorName) {
        long min = Long.MAX_VALUE;
        long max = 0;
        for (JsonObject car : store.all("cars")) {
            if (Json.i(car, "series_id") == Json.i(series, "id")) {
                min = Math.min(min, Json.l(car, "price"));
                max = Math.max(max, Json.l(car, "price"));
            }
        }
        int lives = 0;
        for (JsonObject live : store.all("lives")) {
            if (seriesIds(store, live).contains(Json.i(series, "id"))) {
                lives++;
            }
        }
        JsonObject item = Json.obj("id", Json.i(series, "id"), "name", Json.str(series, "name"),
                "car_name_prefix", Json.str(series, "name"), "thumbnail", Json.str(series, "thumbnail"),
                "min_price", String.format("%.2f", (min == Long.MAX_VALUE ? 0 : min) / 10000.0),
                "max_price", String.format("%.2f", max / 10000.0), "live_num", lives);
        if (anchorName != null) {
            item.addProperty("anchor_name", anchorName);
        }
        return item;
    }

    private static List<JsonObject> liveSeries(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject series : store.all("series")) {
            for (JsonObject live : store.all("lives")) {
                if (seriesIds(store, live).contains(Json.i(series, "id")) && !list.contains(series)) {
                    list.add(series);
                }
            }
        }
        return list;
    }

    private static List<Integer> seriesIds(Store store, JsonObject live) {
        List<Integer> ids = new ArrayList<>();
        for (int carId : ints(live, "car_ids")) {
            int seriesId = Json.i(store.byId("cars", carId), "series_id");
            if (!ids.contains(seriesId)) {
                ids.add(seriesId);
            }
        }
        return ids;
    }

    private static List<String> seriesNames(Store store, JsonObject live) {
        List<String> names = new ArrayList<>();
        for (int id : seriesIds(store, live)) {
            names.add(Json.str(store.byId("series", id), "name"));
        }
        return names;
    }

    private static List<Integer> ints(JsonObject row, String key) {
        List<Integer> list = new ArrayList<>();
        if (row.has(key)) {
            for (com.google.gson.JsonElement e : row.getAsJsonArray(key)) {
                list.add(e.getAsInt());
            }
        }
        return list;
    }

    private static List<JsonObject> offers(Store store, int carId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject offer : store.all("live_offers")) {
            if (Json.i(offer, "car_id") == carId) {
                list.add(offer);
            }
        }
        return list;
    }

    private static boolean follows(Store store, JsonObject user, int anchorId) {
        if (user == null) {
            return false;
        }
        for (JsonObject f : store.mine("live_follows", user)) {
            if (Json.i(f, "anchor_id") == anchorId) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject remind(Store store, JsonObject user, int noticeId) {
        if (user == null) {
            return null;
        }
        for (JsonObject r : store.mine("live_reminds", user)) {
            if (Json.i(r, "forenotice_id") == noticeId) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject favourite(Store store, JsonObject user, int carId) {
        for (JsonObject f : store.mine("live_favourite_cars", user)) {
            if (Json.i(f, "car_id") == carId) {
                return f;
            }
        }
        return null;
    }

    /** A search word kept in the user's history (once, as the newest). */
    private static void remember(Store store, Request req, String word) {
        JsonObject user = store.user(req);
        if (user == null || word.isEmpty()) {
            return;
        }
        for (JsonObject h : store.mine("live_search_history", user)) {
            if (Json.str(h, "keyword").equals(word)) {
                store.delete("live_search_history", h);
            }
        }
        store.insert("live_search_history", Json.obj("user_id", Json.i(user, "id"), "keyword", word,
                "created_at", Store.now()));
    }

    // ---- plate lottery: kept per device (the jpush id the app sends) and city ----

    private static void lottery(Router router, Store store) {
        // The cities of the lottery.
        router.add("GET", "/tools/lottery/cities", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject city : store.all("lottery_cities")) {
                list.add(city.deepCopy());
            }
            return Reply.ok(list);
        });

        // One city: pictures, weather, last draw, applicants and winners.
        router.add("GET", "/tools/lottery/city/{cityId}", req -> {
            JsonObject city = store.byId("lottery_cities", Integer.parseInt(req.pathParam("cityId")));
            return city == null ? Reply.err("城市不存在") : Reply.ok(city.deepCopy());
        });

        // The applications of this device in the city, newest first.
        router.add("GET", "/tools/lottery", req -> {
            String device = req.param("jpush_id", "");
            int cityId = req.intParam("city_id", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : store.all("lottery_applications")) {
                if (Json.str(row, "jpush_id").equals(device) && Json.i(row, "city_id") == cityId) {
                    JsonObject city = store.byId("lottery_cities", cityId);
                    JsonObject item = Json.pick(row, "id", "name", "no", "luck_at", "created_at", "updated_at");
                    item.add("city", Json.obj("name", Json.str(city, "name")));
                    list.add(0, item);
                }
            }
            return Reply.ok(list);
        });

        // A new application (form: name, no of 13 characters, city_id, cellphone, jpush_id).
        router.add("POST", "/tools/lottery", req -> {
            String name = req.param("name", "").trim();
            String no = req.param("no", "").trim();
            String cellphone = req.param("cellphone", "").trim();
            int cityId = req.intParam("city_id", 0);
            if (name.isEmpty()) {
                return Reply.err("请输入姓名");
            }
            if (no.length() != 13) {
                return Reply.err("请输入13位编号");
            }
            if (store.byId("lottery_cities", cityId) == null) {
                return Reply.err("请选择城市");
            }
            if (!cellphone.matches("1\\d{10}")) {
                return Reply.err("请输入正确的手机号");
            }
            JsonObject user = store.user(req);
            String now = String.valueOf(Store.now());
            store.insert("lottery_applications", Json.obj(
                    "jpush_id", req.param("jpush_id", ""),
                    "user_id", user == null ? 0 : Json.i(user, "id"),
                    "city_id", cityId, "name", name, "no", no, "cellphone", cellphone,
                    "luck_at", "0", "created_at", now, "updated_at", now));
            return Reply.ok("");
        });

        // Deletes an application (JSON body: id).
        router.add("DELETE", "/tools/lottery", req -> {
            int id = req.json == null ? 0 : Json.i(req.json.getAsJsonObject(), "id");
            JsonObject row = store.byId("lottery_applications", id);
            if (row == null) {
                return Reply.err("记录不存在");
            }
            store.delete("lottery_applications", row);
            return Reply.ok("");
        });
    }

    // ---- live car orders ----

    private static void orders(Router router, Store store) {
        // The user's live car orders not refunded, newest first, with car and dealer.
        router.add("GET", "/live/getBuyCarOder", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : store.mine("live_orders", user)) {
                if (Json.i(order, "refund_status") == 0) {
                    list.add(0, orderItem(store, order));
                }
            }
            return Reply.ok(list);
        }));

        // A refund request (form: id, status 1, content the reason): kept on the order, which then
        // leaves the list.
        router.add("POST", "/home/RefundCarOrder", UserRoutes.user(store, (req, user) -> {
            JsonObject order = store.byId("live_orders", req.intParam("id", 0));
            if (order == null || Json.i(order, "user_id") != Json.i(user, "id")) {
                return Reply.err("订单不存在");
            }
            if (req.param("content", "").trim().isEmpty()) {
                return Reply.err("请选择退款原因");
            }
            if (Json.i(order, "refund_status") != 0) {
                return Reply.err("已申请退款");
            }
            order.addProperty("refund_status", req.intParam("status", 1));
            order.addProperty("refund_reason", req.param("content"));
            order.addProperty("refund_at", Store.now());
            return Reply.ok("");
        }));
    }

    private static JsonObject orderItem(Store store, JsonObject order) {
        JsonObject car = store.byId("cars", Json.i(order, "car_id"));
        JsonObject series = store.byId("series", Json.i(car, "series_id"));
        JsonObject dealer = store.byId("sellers", Json.i(order, "store_id"));
        return Json.obj(
                "order_id", Json.i(order, "id"),
                "order_no", Json.str(order, "order_no"),
                "created_at", Json.str(order, "created_at"),
                "car_color", Json.str(order, "color"),
                "earnest_fee", String.format("%.2f", Json.l(order, "earnest_fee") * 1.0),
                "deduction", String.format("%.2f", Json.l(order, "deduction") * 1.0),
                "nude_price", Json.l(order, "nude_price") / 10000.0,// 裸车价以万元为单位
                "car_name_prefix", Json.str(series, "name"),
                "car_name", Json.str(car, "name"),
                "dealer_store_name", Json.str(dealer, "name"),
                "dealer_store_address", Json.str(dealer, "address"),
                "dealer_store_logo", Json.str(dealer, "logo"),
                "dealer_store_cellphone", Json.str(dealer, "tel"),
                "dealer_store_lat", dealer.get("lat"),
                "dealer_store_lng", dealer.get("lng"),
                "qr_code", "/static/live-order-" + Json.i(order, "id") + ".png");
    }
}

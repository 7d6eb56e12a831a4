// Stand-in for the app's backend (stubs/server): the Home tab (home/<method> paths of HomeApis).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {

    /** Points a daily sign-in earns. */
    static final int SIGN_POINTS = 10;

    /** The first voucher order id: apart from the ids of the other orders the cashier pays. */
    static final int VOUCHER_ORDER_ID = 7001;

    private HomeRoutes() {
    }

    static void register(Router router, Store store) {
        // The home page: banners, the bottom image and three sections, each section one header
        // banner plus its items (cars marked good, goods marked hot, coupons marked hot).
        router.add("GET", "/home/getHomeInfo", req -> {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject ad : ads(store, "app_home_banner")) {
                banners.add(Json.obj(
                        "title", Json.str(ad, "title"),
                        "action", Json.str(ad, "action"),
                        "content", Json.str(ad, "content"),
                        "attachment", Json.str(ad, "url")));
            }
            List<JsonObject> circle = ads(store, "app_home_circle");

            List<JsonObject> cars = new ArrayList<>();
            for (JsonObject car : store.all("cars")) {
                if (Json.b(car, "good")) {
                    JsonObject series = store.byId("series", Json.i(car, "series_id"));
                    cars.add(Json.obj(
                            "id", Json.i(car, "id"),
                            "name", Json.str(series, "name") + " " + Json.str(car, "name"),
                            "price", String.format("%.2f", Json.l(car, "price") / 10000.0),// 车价以万元为单位
                            "url", Json.str(series, "thumbnail")));
                }
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : store.all("goods")) {
                if (Json.b(g, "hot")) {
                    goods.add(Json.obj("id", Json.i(g, "id"), "name", Json.str(g, "name"), "price", g.get("price"),
                            "url", Json.str(g, "thumbnail")));
                }
            }
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonObject c : store.all("coupons")) {
                if (Json.b(c, "hot")) {
                    coupons.add(Json.obj(
                            "id", Json.i(c, "id"),
                            "name", Json.str(c, "name"),
                            "fee", c.get("fee"),
                            "source_fee", c.get("source_fee"),
                            "url", Json.str(c, "thumbnail")));
                }
            }

            JsonObject home = new JsonObject();
            home.add("app_home_banner", Json.tree(banners));
            if (!circle.isEmpty()) {
                home.add("app_home_circle", Json.obj("url", Json.str(circle.get(0), "url")));
            }
            home.add("app_home_good_car", section(store, "app_home_good_car", cars));
            home.add("app_home_hot_car_goods", section(store, "app_home_hot_car_goods", goods));
            home.add("app_home_hot_coupon", section(store, "app_home_hot_coupon", coupons));
            return Reply.ok(home);
        });

        // Hot news: the items marked hot, newest first.
        router.add("GET", "/home/getHomePageHotNews", req -> Reply.ok(news(store, true)));

        // The other news, newest first, page start of count items.
        router.add("GET", "/home/getHomePageNews", req ->
                Reply.page(news(store, false), req.intParam("start", 1), req.intParam("count", 10)));

        // Signed in today (server's day)?
        router.add("GET", "/ucenter/signin/status", UserRoutes.user(store, (req, user) ->
                Reply.ok(signedToday(store, user))));

        // Daily sign-in: once a day, adds SIGN_POINTS points (point_records via Store.addPoints).
        router.add("POST", "/ucenter/signin", UserRoutes.user(store, (req, user) -> {
            if (signedToday(store, user)) {
                return Reply.err("今天已经签到过了，明天再来吧");
            }
            store.insert("signins", Json.obj("user_id", Json.i(user, "id"), "day", today(),
                    "points", SIGN_POINTS, "created_at", Store.now()));
            store.addPoints(user, SIGN_POINTS, "每日签到");
            return Reply.ok("签到成功，获得" + SIGN_POINTS + "积分");
        }));

        // Voucher list filters: categories (kinds of the sellers), areas (cities that have
        // vouchers; the app names the field province_name) and sort orders.
        router.add("GET", "/home/getHomePageProvinceName", req -> {
            Map<String, String> categories = new LinkedHashMap<>();
            Map<String, String> areas = new LinkedHashMap<>();
            categories.put("", "全部分类");
            areas.put("", "全部地区");
            for (JsonObject c : store.all("coupons")) {
                JsonObject seller = store.byId("sellers", Json.i(c, "seller_id"));
                categories.put(Json.str(seller, "type"), KINDS.getOrDefault(Json.str(seller, "type"), "其他"));
                JsonObject city = city(store, Json.i(seller, "region_id"));
                if (city != null) {
                    areas.put(String.valueOf(Json.i(city, "id")), Json.str(city, "name"));
                }
            }
            Map<String, String> sorts = new LinkedHashMap<>();
            sorts.put("", "默认排序");
            sorts.put("distance", "距离最近");
            sorts.put("price", "价格最低");
            return Reply.ok(Json.obj("category", options(categories), "area", options(areas), "sort", options(sorts)));
        });

        // Vouchers on sale (stock left), filtered by category (seller type) and area (city id),
        // sorted by distance from lat/lng or by price; fee and money as strings.
        router.add("GET", "/home/getHomePageVoucherList", req -> {
            String category = req.param("category", "");
            String area = req.param("area", "");
            String sort = req.param("sort", "");
            double lat = Double.parseDouble(req.param("lat", "0"));
            double lng = Double.parseDouble(req.param("lng", "0"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.all("coupons")) {
                JsonObject seller = store.byId("sellers", Json.i(c, "seller_id"));
                JsonObject city = city(store, Json.i(seller, "region_id"));
                if (Json.i(c, "stock") <= 0
                        || !category.isEmpty() && !category.equals(Json.str(seller, "type"))
                        || !area.isEmpty() && (city == null || !area.equals(String.valueOf(Json.i(city, "id"))))) {
                    continue;
                }
                list.add(c);
            }
            if (sort.equals("price")) {
                list.sort((a, b) -> Double.compare(a.get("fee").getAsDouble(), b.get("fee").getAsDouble()));
            } else if (sort.equals("distance")) {
                list.sort((a, b) -> Double.compare(distance(store, a, lat, lng), distance(store, b, lat, lng)));
            }
            List<JsonObject> answer = new ArrayList<>();
            for (JsonObject c : list) {
                answer.add(Json.obj("id", Json.i(c, "id"), "title", Json.str(c, "name"),
                        "thumbnail", Json.str(c, "thumbnail"),
                        "fee", UserRoutes.money(c.get("fee").getAsDouble()),
                        "money", UserRoutes.money(c.get("source_fee").getAsDouble())));
            }
            return Reply.ok(answer);
        });

        // One voucher: prices, sold count (from voucher_orders), validity, rule and its seller.
        router.add("GET", "/home/getVoucherDetail", req -> {
            JsonObject c = store.byId("coupons", req.intParam("id", 0));
            if (c == null) {
                return Reply.err("代金券不存在");
            }
            JsonObject seller = store.byId("sellers", Json.i(c, "seller_id"));
            int sold = 0;
            for (JsonObject o : store.all("voucher_orders")) {
                if (Json.i(o, "coupon_id") == Json.i(c, "id") && Json.str(o, "status").equals("paid")) {
                    sold += Json.i(o, "count");
                }
            }
            double fee = c.get("fee").getAsDouble();
            double money = c.get("source_fee").getAsDouble();
            double lat = Double.parseDouble(req.param("lat", "0"));
            double lng = Double.parseDouble(req.param("lng", "0"));
            return Reply.ok(Json.obj("id", Json.i(c, "id"), "title", Json.str(c, "name"),
                    "thumbnail", Json.str(c, "thumbnail"), "count", sold, "fee", fee, "money", money,
                    "discount", String.format("%.1f", fee / money * 10),
                    "start_at", String.valueOf(Json.l(c, "start_at")), "end_at", String.valueOf(Json.l(c, "end_at")),
                    "rule", Json.str(c, "rule"),
                    "seller_name", Json.str(seller, "name"), "seller_address", Json.str(seller, "address"),
                    "seller_avatar", Json.str(seller, "logo"), "seller_cellphone", Json.str(seller, "tel"),
                    "seller_distance", lat == 0 && lng == 0 ? 0 : distance(store, c, lat, lng),
                    "seller_lat", seller.get("lat"), "seller_lng", seller.get("lng")));
        });

        // Buys count (>= 1, within stock) of a voucher: an unpaid voucher order of the user
        // with total = count x fee; answered with its id for the cashier (ids from VOUCHER_ORDER_ID).
        router.add("POST", "/home/commitVoucherOrder", UserRoutes.user(store, (req, user) -> {
            JsonObject c = store.byId("coupons", req.intParam("coupon_id", 0));
            int count = req.intParam("count", 0);
            if (c == null) {
                return Reply.err("代金券不存在");
            }
            if (count < 1) {
                return Reply.err("购买数量至少为1");
            }
            if (count > Json.i(c, "stock")) {
                return Reply.err("库存不足");
            }
            double fee = c.get("fee").getAsDouble();
            JsonObject order = store.insert("voucher_orders", Json.obj("id", VOUCHER_ORDER_ID, "user_id", Json.i(user, "id"),
                    "coupon_id", Json.i(c, "id"), "seller_id", Json.i(c, "seller_id"), "count", count,
                    "price", fee, "total", Math.round(fee * count * 100) / 100.0, "status", "unpaid",
                    "created_at", Store.now()));
            return Reply.ok(Json.obj("id", Json.i(order, "id")));
        }));
    }

    /**
     * The user's unpaid voucher order of that id as the cashier's gateway pays it: its trade
     * number and amount; null when there is none.
     */
    static JsonObject unpaidVoucherOrder(Store store, JsonObject user, int id) {
        JsonObject o = store.byId("voucher_orders", id);
        if (o == null || Json.i(o, "user_id") != Json.i(user, "id") || !Json.str(o, "status").equals("unpaid")) {
            return null;
        }
        return Json.obj("no", "V" + id, "total_fee", o.get("total").getAsDouble());
    }

    private static final Map<String, String> KINDS = new LinkedHashMap<>();

    static {
        KINDS.put("repair", "汽车服务");
        KINDS.put("dealer", "汽车销售");
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static boolean signedToday(Store store, JsonObject user) {
        for (JsonObject s : store.mine("signins", user)) {
            if (Json.str(s, "day").equals(today())) {
                return true;
            }
        }
        return false;
    }

    /** The city (second level) a region id lies in; null when there is none. */
    private static JsonObject city(Store store, int regionId) {
        JsonObject region = store.byId("regions", regionId);
        while (region != null && Json.i(region, "parent_id") != 0) {
            JsonObject parent = store.byId("regions", Json.i(region, "parent_id"));
            if (parent != null && Json.i(parent, "parent_id") == 0) {
                return region;
            }
            region = parent;
        }
        return null;
    }

    private static List<JsonObject> options(Map<String, String> map) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, String> e : map.entrySet()) {
            list.add(Json.obj("id", e.getKey(), "province_name", e.getValue()));
        }
        return list;
    }

    /** Km from (lat, lng) to the voucher's seller (flat-earth estimate, fine for a city). */
    private static double distance(Store store, JsonObject coupon, double lat, double lng) {
        JsonObject seller = store.byId("sellers", Json.i(coupon, "seller_id"));
        double dy = (seller.get("lat").getAsDouble() - lat) * 111.0;
        double dx = (seller.get("lng").getAsDouble() - lng) * 111.0 * Math.cos(Math.toRadians(lat));
        return Math.round(Math.sqrt(dx * dx + dy * dy) * 100) / 100.0;
    }

    private static List<JsonObject> ads(Store store, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ad : store.all("ads")) {
            if (Json.str(ad, "key").equals(key)) {
                list.add(ad);
            }
        }
        return list;
    }

    /** [{banner, items}] with the first ad of the key as banner; [] when there are no items. */
    private static JsonElement section(Store store, String key, List<JsonObject> items) {
        List<JsonObject> list = new ArrayList<>();
        if (!items.isEmpty()) {
            JsonObject section = new JsonObject();
            List<JsonObject> header = ads(store, key);
            if (!header.isEmpty()) {
                JsonObject ad = header.get(0);
                section.add("banner", Json.obj(
                        "action", Json.str(ad, "action"),
                        "content", Json.str(ad, "content"),
                        "attachment", Json.str(ad, "url")));
            }
            section.add("items", Json.tree(items));
            list.add(section);
        }
        return Json.tree(list);
    }

    private static List<JsonObject> news(Store store, boolean hot) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : store.all("news")) {
            if (Json.b(n, "hot") == hot) {
                list.add(n);
            }
        }
        list.sort((a, b) -> Long.compare(Json.l(b, "created_at"), Json.l(a, "created_at")));
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject n : list) {
            answer.add(Json.obj(
                    "title", Json.str(n, "title"),
                    "url", Json.str(n, "url"),
                    "thumbnail", Json.str(n, "thumbnail"),
                    "hot_image", Json.str(n, "hot_image")));
        }
        return answer;
    }
}

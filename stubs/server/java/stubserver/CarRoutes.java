// Stand-in for the app's backend (stubs/server): car brands, series and models.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The car tab's hot lists carry the envelope's ver, the version of the car data, which the app
 * caches them by (it keeps a cache while ver holds today's date).
 */
final class CarRoutes {

    private CarRoutes() {
    }

    static void register(Router router, Store store) {
        // Quick price conditions, each with the number of car models priced in its range.
        router.add("GET", "/car/hotspot/condition", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject condition : store.all("car_conditions")) {
                long min = Json.l(condition, "min");
                long max = Json.l(condition, "max");
                int count = 0;
                for (JsonObject car : store.all("cars")) {
                    long price = Json.l(car, "price");
                    if (price >= min && (max == 0 || price < max)) {
                        count++;
                    }
                }
                list.add(Json.obj("id", Json.i(condition, "id"), "name", Json.str(condition, "name"), "count", count));
            }
            return Reply.ok(list).ver(store.carDataVer);
        });

        // Brands marked hot.
        router.add("GET", "/car/hotspot/brand", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject brand : store.all("brands")) {
                if (Json.b(brand, "hot")) {
                    list.add(Json.pick(brand, "id", "name", "icon"));
                }
            }
            return Reply.ok(list).ver(store.carDataVer);
        });

        // Series marked hot.
        router.add("GET", "/car/hotspot/car", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject series : store.all("series")) {
                if (Json.b(series, "hot")) {
                    list.add(Json.pick(series, "id", "name", "thumbnail"));
                }
            }
            return Reply.ok(list).ver(store.carDataVer);
        });

        // Brands (root_id 2) or the condition groups (root_id 1: price, level, country, seat).
        router.add("GET", "/car/properties", req -> {
            List<JsonObject> list = new ArrayList<>();
            if (req.intParam("root_id", 0) == 2) {
                for (JsonObject brand : store.all("brands")) {
                    list.add(Json.obj("id", Json.i(brand, "id"), "name", Json.str(brand, "name"),
                            "icon", Json.str(brand, "icon"), "phoneticize_initial_first", Json.str(brand, "initial")));
                }
            } else {
                for (JsonObject group : store.all("car_properties")) {
                    list.add(Json.pick(group, "name", "alias", "children"));
                }
            }
            return Reply.ok(list).ver(store.carDataVer);
        });

        // The series of a brand that have models, with their price range in 万.
        router.add("GET", "/car/series", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject series : store.all("series")) {
                if (Json.i(series, "brand_id") == req.intParam("brand_id", 0) && !carsOf(store, series).isEmpty()) {
                    list.add(seriesBean(series, carsOf(store, series)));
                }
            }
            return Reply.ok(list);
        });

        // The models of a series grouped by model year, newest year first.
        router.add("GET", "/car/years", req -> {
            Map<String, List<JsonObject>> years = new LinkedHashMap<>();
            List<JsonObject> cars = carsOf(store, store.byId("series", req.intParam("series_id", 0)));
            cars.sort(Comparator.comparingInt((JsonObject c) -> -Json.i(c, "year")));
            for (JsonObject car : cars) {
                JsonObject bean = carBean(car);
                bean.addProperty("country", propertyName(store, car, "country"));
                bean.addProperty("level", propertyName(store, car, "level"));
                bean.addProperty("displacement", Json.str(car.getAsJsonObject("params"), "displacement"));
                bean.addProperty("seat", Json.i(car.getAsJsonObject("params"), "seats"));
                years.computeIfAbsent(Json.str(car, "year"), y -> new ArrayList<>()).add(bean);
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> year : years.entrySet()) {
                list.add(Json.obj("year", year.getKey(), "cars", year.getValue()));
            }
            return Reply.ok(list);
        });

        // All models of a series, under the series' name and picture.
        router.add("GET", "/car", req -> {
            JsonObject series = store.byId("series", req.intParam("series_id", 0));
            if (series == null) {
                return Reply.err("车系不存在");
            }
            List<JsonObject> cars = new ArrayList<>();
            for (JsonObject car : carsOf(store, series)) {
                cars.add(carBean(car));
            }
            return Reply.ok(Json.obj("brand", Json.pick(series, "name", "thumbnail"), "cars", cars));
        });

        // Number of models that pass the filters (see matches).
        router.add("GET", "/car/list/count", req -> Reply.ok(Json.obj("count", filter(store, req).size())));

        // The series having models that pass the filters, sorted (0 hot, 1 price up, 2 price down,
        // 3 newest) and paged by start/per_count. A keyword search goes into the searcher's history.
        router.add("GET", "/car/list", req -> {
            List<JsonObject> cars = filter(store, req);
            Map<Integer, List<JsonObject>> bySeries = new LinkedHashMap<>();
            for (JsonObject car : cars) {
                bySeries.computeIfAbsent(Json.i(car, "series_id"), id -> new ArrayList<>()).add(car);
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<Integer, List<JsonObject>> e : bySeries.entrySet()) {
                JsonObject bean = seriesBean(store.byId("series", e.getKey()), e.getValue());
                int hot = 0;
                for (JsonObject car : e.getValue()) {
                    hot += Json.i(car, "hot_count");
                }
                bean.addProperty("_hot", hot);
                list.add(bean);
            }
            int sort = req.intParam("sort", 0);
            if (sort == 1) {
                list.sort(Comparator.comparingDouble(b -> Double.parseDouble(Json.str(b, "begin_price"))));
            } else if (sort == 2) {
                list.sort(Comparator.comparingDouble(b -> -Double.parseDouble(Json.str(b, "begin_price"))));
            } else if (sort == 3) {
                list.sort(Comparator.comparingInt(b -> -Integer.parseInt(Json.str(b, "id"))));
            } else {
                list.sort(Comparator.comparingInt(b -> -Json.i(b, "_hot")));
            }
            for (JsonObject bean : list) {
                bean.remove("_hot");
            }
            String keyword = req.param("keyword", "").trim();
            if (!keyword.isEmpty() && "1".equals(req.param("start", "1"))) {
                remember(store, req, keyword);
            }
            return Reply.page(list, req.intParam("start", 1), req.intParam("per_count", 10));
        });

        // Hot car search words, most searched first.
        router.add("GET", "/common/history/hot/car", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject hot : store.all("hot_searches")) {
                if ("car".equals(Json.str(hot, "kind"))) {
                    list.add(hot);
                }
            }
            list.sort(Comparator.comparingInt(h -> -Json.i(h, "count")));
            List<JsonObject> beans = new ArrayList<>();
            for (JsonObject hot : list) {
                beans.add(Json.pick(hot, "id", "keyword"));
            }
            return Reply.ok(beans);
        });

        // The user's car searches, newest first (also those made on the user's phone before login).
        router.add("GET", "/common/history/search/car", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : history(store, user)) {
                list.add(0, Json.pick(row, "id", "keyword"));
            }
            return Reply.ok(list);
        }));

        // Deletes one search of the user (id) or, without id, all of them.
        router.add("DELETE", "/common/history/search/car", UserRoutes.user(store, (req, user) -> {
            String id = req.param("id");
            if (id == null && req.json != null && req.json.isJsonObject()) {
                id = Json.str(req.json.getAsJsonObject(), "id");
            }
            for (JsonObject row : history(store, user)) {
                if (id == null || id.isEmpty() || id.equals(Json.str(row, "id"))) {
                    store.delete("car_search_history", row);
                }
            }
            return Reply.ok("删除成功");
        }));

        // A car model; favourite_count counts the users' favourites of it.
        router.add("GET", "/car/item/{id}", req -> {
            JsonObject car = store.byId("cars", Integer.parseInt(req.pathParam("id")));
            if (car == null) {
                return Reply.err("车型不存在");
            }
            int favourites = 0;
            for (JsonObject f : store.all("favorites")) {
                if ("car".equalsIgnoreCase(Json.str(f, "type")) && Json.i(f, "item_id") == Json.i(car, "id")) {
                    favourites++;
                }
            }
            return Reply.ok(Json.obj("id", Json.i(car, "id"), "name", fullName(store, car), "price", wan(car),
                    "thumbnail_url", Json.str(car, "thumbnail"), "favourite_count", String.valueOf(favourites),
                    "tel", Json.str(car, "tel")));
        });

        // The rules of the buyer's subsidy shown on the car detail.
        router.add("GET", "/common/subsidy_rule", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rule : store.all("subsidy_rules")) {
                list.add(Json.pick(rule, "name", "summary"));
            }
            return Reply.ok(Json.obj("list", list));
        });

        // Photos of a model: type 1 interior, 2 space, 3 exterior; two of each.
        router.add("GET", "/car/gallery/{id}", req -> {
            int id = Integer.parseInt(req.pathParam("id"));
            if (store.byId("cars", id) == null) {
                return Reply.err("车型不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (int type = 1; type <= 3; type++) {
                List<String> items = Arrays.asList("/static/car-" + id + "-" + type + "-1.png", "/static/car-" + id + "-" + type + "-2.png");
                list.add(Json.obj("type", type, "items", items, "thumbnail", items));
            }
            return Reply.ok(list);
        });

        // The configuration of a model, in the groups of car_params.
        router.add("GET", "/car/property/{id}", req -> {
            JsonObject car = store.byId("cars", Integer.parseInt(req.pathParam("id")));
            if (car == null) {
                return Reply.err("车型不存在");
            }
            Map<Integer, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject param : store.all("car_params")) {
                JsonObject group = groups.computeIfAbsent(Json.i(param, "gid"), gid -> Json.obj("gid", gid,
                        "gname", Json.str(param, "gname"), "properties", new JsonArray()));
                group.getAsJsonArray("properties").add(Json.obj("key", Json.str(param, "key"), "name", Json.str(param, "name"),
                        "unit", Json.str(param, "unit"), "value", paramValue(store, car, Json.str(param, "key"))));
            }
            return Reply.ok(new ArrayList<>(groups.values()));
        });

        // Models side by side (cars: ids separated by commas): one value per car for each parameter.
        router.add("GET", "/car/compare", req -> {
            List<JsonObject> cars = new ArrayList<>();
            for (String id : req.param("cars", "").split(",")) {
                JsonObject car = id.trim().matches("\\d+") ? store.byId("cars", Integer.parseInt(id.trim())) : null;
                if (car != null && !cars.contains(car)) {
                    cars.add(car);
                }
            }
            List<JsonObject> heads = new ArrayList<>();
            for (JsonObject car : cars) {
                heads.add(Json.obj("id", Json.i(car, "id"), "name", fullName(store, car), "icon", Json.str(car, "thumbnail")));
            }
            Map<String, JsonObject> fields = new LinkedHashMap<>();
            for (JsonObject param : store.all("car_params")) {
                if ("id".equals(Json.str(param, "key"))) {
                    continue;
                }
                JsonObject field = fields.computeIfAbsent(Json.str(param, "gname"), g -> Json.obj("gname", g, "properties", new JsonArray()));
                List<String> items = new ArrayList<>();
                for (JsonObject car : cars) {
                    items.add(paramValue(store, car, Json.str(param, "key")));
                }
                field.getAsJsonArray("properties").add(Json.obj("name", Json.str(param, "name"), "unit", Json.str(param, "unit"), "items", items));
            }
            return Reply.ok(Json.obj("cars", heads, "fields", new ArrayList<>(fields.values())));
        });
    }

    /** The price of a car in 万 with two decimals, as the app shows it. */
    static String wan(JsonObject car) {
        return String.format("%.2f", Json.l(car, "price") / 10000.0);
    }

    static List<JsonObject> carsOf(Store store, JsonObject series) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject car : store.all("cars")) {
            if (series != null && Json.i(car, "series_id") == Json.i(series, "id")) {
                list.add(car);
            }
        }
        return list;
    }

    /** The series' and the model's names, e.g. "澜星S3 2018款 1.5L 手动舒适型". */
    static String fullName(Store store, JsonObject car) {
        JsonObject series = store.byId("series", Json.i(car, "series_id"));
        return (series == null ? "" : Json.str(series, "name") + " ") + Json.str(car, "name");
    }

    static JsonObject carBean(JsonObject car) {
        return Json.obj("id", Json.i(car, "id"), "name", Json.str(car, "name"), "price", wan(car), "thumbnail", Json.str(car, "thumbnail"));
    }

    static JsonObject seriesBean(JsonObject series, List<JsonObject> cars) {
        long min = Long.MAX_VALUE;
        long max = 0;
        for (JsonObject car : cars) {
            min = Math.min(min, Json.l(car, "price"));
            max = Math.max(max, Json.l(car, "price"));
        }
        return Json.obj("id", Json.str(series, "id"), "name", Json.str(series, "name"), "thumbnail", Json.str(series, "thumbnail"),
                "begin_price", String.format("%.2f", min / 10000.0), "end_price", String.format("%.2f", max / 10000.0));
    }

    /** The name of the car's property in the condition group with the alias, e.g. level: "轿车". */
    private static String propertyName(Store store, JsonObject car, String alias) {
        for (JsonObject group : store.all("car_properties")) {
            if (alias.equals(Json.str(group, "alias"))) {
                for (JsonObject child : Json.objects(group.getAsJsonArray("children"))) {
                    for (JsonElement p : car.getAsJsonArray("properties")) {
                        if (p.getAsInt() == Json.i(child, "id")) {
                            return Json.str(child, "name");
                        }
                    }
                }
            }
        }
        return "";
    }

    private static String paramValue(Store store, JsonObject car, String key) {
        switch (key) {
            case "id":
                return Json.str(car, "id");
            case "name":
                return fullName(store, car);
            case "price":
                return wan(car);
            default:
                return Json.str(car.getAsJsonObject("params"), key);
        }
    }

    /**
     * The models passing the request's filters: keyword (in brand, series or model name), quick_id
     * (a car_conditions price range), price_range_left/right (万; 0-100 means any), brand (ids),
     * and the condition groups by alias (level, country, seat: property ids, any of them).
     */
    static List<JsonObject> filter(Store store, Request req) {
        String keyword = req.param("keyword", "").trim().toLowerCase();
        JsonObject quick = req.param("quick_id") == null ? null : store.byId("car_conditions", req.intParam("quick_id", 0));
        double left = Double.parseDouble(req.param("price_range_left", "0"));
        double right = Double.parseDouble(req.param("price_range_right", "100"));
        List<String> brands = ids(req.param("brand"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject car : store.all("cars")) {
            JsonObject series = store.byId("series", Json.i(car, "series_id"));
            JsonObject brand = store.byId("brands", Json.i(series, "brand_id"));
            long price = Json.l(car, "price");
            if (!keyword.isEmpty() && !(Json.str(brand, "name") + " " + Json.str(series, "name") + " " + Json.str(car, "name"))
                    .toLowerCase().contains(keyword)) {
                continue;
            }
            if (quick != null && (price < Json.l(quick, "min") || (Json.l(quick, "max") > 0 && price >= Json.l(quick, "max")))) {
                continue;
            }
            if ((left > 0 || right < 100) && (price < left * 10000 || price >= right * 10000)) {
                continue;
            }
            if (!brands.isEmpty() && !brands.contains(Json.str(brand, "id"))) {
                continue;
            }
            boolean ok = true;
            for (JsonObject group : store.all("car_properties")) {
                List<String> wanted = ids(req.param(Json.str(group, "alias")));
                if (!wanted.isEmpty()) {
                    boolean any = false;
                    for (JsonElement p : car.getAsJsonArray("properties")) {
                        any |= wanted.contains(p.getAsString());
                    }
                    ok &= any;
                }
            }
            if (ok) {
                list.add(car);
            }
        }
        return list;
    }

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        if (joined != null) {
            for (String id : joined.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    /**
     * The user a request comes from: the user of a user token, or, for a guest token, the user
     * whose phone (push registration id) asked for it; null when unknown.
     */
    static JsonObject searcher(Store store, Request req) {
        Store.Session session = store.session(req.token());
        if (session == null) {
            return null;
        }
        if (session.userId != 0) {
            return store.byId("users", session.userId);
        }
        for (JsonObject user : store.all("users")) {
            if (!session.jpushId.isEmpty() && session.jpushId.equals(Json.str(user, "registration_id"))) {
                return user;
            }
        }
        return null;
    }

    /** Adds a keyword to the searcher's history (moved to the end if there) and counts it as hot. */
    private static void remember(Store store, Request req, String keyword) {
        JsonObject user = searcher(store, req);
        Store.Session session = store.session(req.token());
        String device = session == null ? "" : session.jpushId;
        for (JsonObject hot : store.all("hot_searches")) {
            if ("car".equals(Json.str(hot, "kind")) && Json.str(hot, "keyword").equals(keyword)) {
                hot.addProperty("count", Json.i(hot, "count") + 1);
            }
        }
        if (user == null && device.isEmpty()) {
            return;
        }
        for (JsonObject row : new ArrayList<>(store.all("car_search_history"))) {
            boolean same = user != null ? Json.i(row, "user_id") == Json.i(user, "id") : device.equals(Json.str(row, "jpush_id"));
            if (same && Json.str(row, "keyword").equals(keyword)) {
                store.delete("car_search_history", row);
            }
        }
        store.insert("car_search_history", Json.obj("user_id", user == null ? 0 : Json.i(user, "id"), "jpush_id", device,
                "keyword", keyword, "created_at", Store.now()));
    }

    /** The user's searches, oldest first: their own and those of their phone made as a guest. */
    private static List<JsonObject> history(Store store, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        String device = Json.str(user, "registration_id");
        for (JsonObject row : store.all("car_search_history")) {
            if (Json.i(row, "user_id") == Json.i(user, "id")
                    || (Json.i(row, "user_id") == 0 && !device.isEmpty() && device.equals(Json.str(row, "jpush_id")))) {
                list.add(row);
            }
        }
        return list;
    }
}

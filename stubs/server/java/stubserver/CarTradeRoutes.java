// Stand-in for the app's backend (stubs/server): car dealers, inquiries, purchase-intent orders,
// tailoring requests and the purchase cost calculator.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dealers are the sellers of type dealer; dealer_offers says which models a dealer sells at
 * which price (yuan), and which of them it shows as banner or main cars. Prices go out in 万.
 */
final class CarTradeRoutes {

    /** Car order states: waiting for the dealer's call, closed, cancelled by the buyer. */
    static final int ORDER_WAITING = 0;
    static final int ORDER_CANCELLED = 2;

    private CarTradeRoutes() {
    }

    static void register(Router router, Store store) {
        // Dealers around a place (lat, lng), nearest first, with the distance in km.
        router.add("GET", "/car/store/vicinity", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject dealer : dealers(store)) {
                list.add(merchantBean(dealer, req));
            }
            list.sort(Comparator.comparingDouble(m -> Double.parseDouble(Json.str(m, "distance"))));
            return Reply.ok(list);
        });

        // Dealers selling a model (car_id); all dealers when the model is not given.
        router.add("GET", "/car/store", req -> {
            int carId = req.intParam("car_id", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject dealer : dealers(store)) {
                if (carId == 0 || offer(store, Json.i(dealer, "id"), carId) != null) {
                    list.add(merchantBean(dealer, req));
                }
            }
            return Reply.ok(list);
        });

        // The filters of the dealer list: the areas having dealers, and the sort orders.
        router.add("GET", "/home/getMearchSelectorList", req -> {
            List<JsonObject> area = new ArrayList<>();
            area.add(Json.obj("name", "全部区域", "value", ""));
            for (JsonObject region : store.all("regions")) {
                for (JsonObject dealer : dealers(store)) {
                    if (Json.i(dealer, "region_id") == Json.i(region, "id")) {
                        area.add(Json.obj("name", Json.str(region, "name"), "value", Json.str(region, "id")));
                        break;
                    }
                }
            }
            List<JsonObject> sort = new ArrayList<>();
            sort.add(Json.obj("name", "距离最近", "value", "1"));
            sort.add(Json.obj("name", "在售车型最多", "value", "2"));
            return Reply.ok(Json.obj("area", area, "sort", sort));
        });

        // Dealers of an area (region_id, empty: all), nearest first (sort 1) or most models first (2).
        router.add("GET", "/home/getMerchantList", req -> {
            String region = req.param("region_id", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject dealer : dealers(store)) {
                if (region.isEmpty() || region.equals(Json.str(dealer, "region_id"))) {
                    JsonObject bean = merchantBean(dealer, req);
                    bean.addProperty("_models", offers(store, Json.i(dealer, "id")).size());
                    list.add(bean);
                }
            }
            if ("2".equals(req.param("sort"))) {
                list.sort(Comparator.comparingInt(m -> -Json.i(m, "_models")));
            } else {
                list.sort(Comparator.comparingDouble(m -> Double.parseDouble(Json.str(m, "distance"))));
            }
            for (JsonObject bean : list) {
                bean.remove("_models");
            }
            return Reply.ok(list);
        });

        // A dealer's page (type 2: 4S dealer).
        router.add("GET", "/car/store/item/{id}", req -> {
            JsonObject dealer = dealer(store, req);
            if (dealer == null) {
                return Reply.err("经销商不存在");
            }
            return Reply.ok(Json.obj("id", Json.i(dealer, "id"), "type", "2", "name", Json.str(dealer, "name"),
                    "logo_url", Json.str(dealer, "logo"), "thumbnail_url", Json.str(dealer, "logo"),
                    "address", Json.str(dealer, "address"), "tel", Json.str(dealer, "tel"),
                    "lat", dealer.get("lat"), "lng", dealer.get("lng")));
        });

        // The dealer's banner cars and main cars, with the list and the dealer's price.
        router.add("GET", "/car/store/banner/{id}", req -> offerList(store, req, "banner"));
        router.add("GET", "/car/store/master/{id}", req -> offerList(store, req, "master"));

        // The brands a dealer sells.
        router.add("GET", "/car/store/brand/{id}", req -> {
            JsonObject dealer = dealer(store, req);
            if (dealer == null) {
                return Reply.err("经销商不存在");
            }
            Map<Integer, JsonObject> brands = new LinkedHashMap<>();
            for (JsonObject offer : offers(store, Json.i(dealer, "id"))) {
                JsonObject brand = brandOf(store, store.byId("cars", Json.i(offer, "car_id")));
                brands.put(Json.i(brand, "id"), Json.obj("id", Json.str(brand, "id"), "name", Json.str(brand, "name")));
            }
            return Reply.ok(new ArrayList<>(brands.values()));
        });

        // The series of a brand (brand_id) a dealer sells: number of models, price range, model ids.
        router.add("GET", "/car/store/series/{id}", req -> {
            JsonObject dealer = dealer(store, req);
            if (dealer == null) {
                return Reply.err("经销商不存在");
            }
            Map<Integer, List<JsonObject>> bySeries = new LinkedHashMap<>();
            for (JsonObject offer : offers(store, Json.i(dealer, "id"))) {
                JsonObject car = store.byId("cars", Json.i(offer, "car_id"));
                if (Json.i(brandOf(store, car), "id") == req.intParam("brand_id", 0)) {
                    bySeries.computeIfAbsent(Json.i(car, "series_id"), s -> new ArrayList<>()).add(offer);
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<Integer, List<JsonObject>> e : bySeries.entrySet()) {
                JsonObject series = store.byId("series", e.getKey());
                long min = Long.MAX_VALUE;
                long max = 0;
                List<Integer> ids = new ArrayList<>();
                for (JsonObject offer : e.getValue()) {
                    min = Math.min(min, Json.l(offer, "dealer_price"));
                    max = Math.max(max, Json.l(offer, "dealer_price"));
                    ids.add(Json.i(offer, "car_id"));
                }
                list.add(Json.obj("id", Json.i(series, "id"), "name", Json.str(series, "name"), "thumbnail", Json.str(series, "thumbnail"),
                        "count", ids.size(), "begin_price", wan(min), "end_price", wan(max), "car_list", ids));
            }
            return Reply.ok(list);
        });

        // The dealer's models of a series (car_ids), with list and dealer price.
        router.add("GET", "/car/store/models/{id}", req -> {
            JsonObject dealer = dealer(store, req);
            if (dealer == null) {
                return Reply.err("经销商不存在");
            }
            List<String> ids = new ArrayList<>();
            for (String id : req.param("car_ids", "").split(",")) {
                ids.add(id.trim());
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject offer : offers(store, Json.i(dealer, "id"))) {
                JsonObject car = store.byId("cars", Json.i(offer, "car_id"));
                if (ids.contains(Json.str(car, "id")) || Json.i(car, "series_id") == req.intParam("series_id", 0) && ids.isEmpty()) {
                    list.add(Json.obj("id", Json.str(car, "id"), "name", Json.str(car, "name"), "price", CarRoutes.wan(car),
                            "dealer_price", wan(Json.l(offer, "dealer_price"))));
                }
            }
            return Reply.ok(list);
        });

        // Asks a dealer (store_id) for the best price of a model (car_id): kept as an enquiry of
        // the user, or of a guest's phone (jpush_id).
        router.add("POST", "/car/notice/enquiry", req -> {
            Store.Session session = store.session(req.token());
            if (session == null) {
                return Reply.unauthorized();
            }
            String check = checkContact(store, req);
            if (check != null) {
                return Reply.err(check);
            }
            JsonObject row = store.insert("enquiries", Json.obj("user_id", session.userId,
                    "car_id", req.intParam("car_id", 0), "merchant_id", req.intParam("store_id", 0),
                    "name", req.param("name"), "phone", req.param("cellphone"), "type", 1,
                    "jpush_id", req.param("jpush_id", ""), "created_at", Store.now()));
            return Reply.ok(String.valueOf(Json.i(row, "id")));
        });

        // A purchase-intent order of the user, waiting for the dealer's call.
        router.add("POST", "/car/notice/buy", UserRoutes.user(store, (req, user) -> {
            String check = checkContact(store, req);
            if (check != null) {
                return Reply.err(check);
            }
            JsonObject row = store.insert("car_orders", Json.obj("user_id", Json.i(user, "id"),
                    "car_id", req.intParam("car_id", 0), "store_id", req.intParam("store_id", 0),
                    "name", req.param("name"), "cellphone", req.param("cellphone"), "city_id", req.intParam("city_id", 0),
                    "is_licensed", req.intParam("is_licensed", 1), "status", ORDER_WAITING, "created_at", Store.now()));
            return Reply.ok(String.valueOf(Json.i(row, "id")));
        }));

        // The user's latest order waiting for the dealer's call.
        router.add("GET", "/car/order/info", UserRoutes.user(store, (req, user) -> {
            JsonObject order = null;
            for (JsonObject row : store.mine("car_orders", user)) {
                if (Json.i(row, "status") == ORDER_WAITING) {
                    order = row;
                }
            }
            if (order == null) {
                return Reply.err("暂无购车订单");
            }
            JsonObject car = store.byId("cars", Json.i(order, "car_id"));
            JsonObject dealer = store.byId("sellers", Json.i(order, "store_id"));
            return Reply.ok(Json.obj("id", Json.i(order, "id"),
                    "store", Json.obj("name", dealer == null ? "" : Json.str(dealer, "name")),
                    "car", Json.obj("brand", Json.str(brandOf(store, car), "name"), "name", CarRoutes.fullName(store, car)),
                    "is_licensed", Json.str(order, "is_licensed")));
        }));

        // Cancels a waiting order of the user (order_id).
        router.add("PUT", "/car/order/cancel", UserRoutes.user(store, (req, user) -> {
            for (JsonObject row : store.mine("car_orders", user)) {
                if (Json.i(row, "id") == req.intParam("order_id", 0)) {
                    if (Json.i(row, "status") != ORDER_WAITING) {
                        return Reply.err("订单不能取消");
                    }
                    row.addProperty("status", ORDER_CANCELLED);
                    row.addProperty("cancelled_at", Store.now());
                    return Reply.ok("已取消");
                }
            }
            return Reply.err("订单不存在");
        }));

        // Number of the user's car orders in a state.
        router.add("GET", "/car/order/count/{status}", UserRoutes.user(store, (req, user) -> {
            int n = 0;
            for (JsonObject row : store.mine("car_orders", user)) {
                if (Json.str(row, "status").equals(req.pathParam("status"))) {
                    n++;
                }
            }
            return Reply.ok(n);
        }));

        // The cities a car can be tailored for: the cities of the regions.
        router.add("GET", "/car/city", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject region : store.all("regions")) {
                JsonObject parent = store.byId("regions", Json.i(region, "parent_id"));
                if (parent != null && Json.i(parent, "parent_id") == 0) {
                    list.add(Json.pick(region, "id", "name"));
                }
            }
            return Reply.ok(list);
        });

        // A request to tailor a model (car_id) for a city (city_id).
        router.add("POST", "/car/notice/customization", req -> {
            Store.Session session = store.session(req.token());
            if (session == null) {
                return Reply.unauthorized();
            }
            if (store.byId("cars", req.intParam("car_id", 0)) == null) {
                return Reply.err("请选择车型");
            }
            if (store.byId("regions", req.intParam("city_id", 0)) == null) {
                return Reply.err("请选择城市");
            }
            if (req.param("name", "").trim().isEmpty() || !req.param("cellphone", "").matches("1\\d{10}")) {
                return Reply.err("请输入正确的姓名和手机号");
            }
            JsonObject row = store.insert("tailor_requests", Json.obj("user_id", session.userId,
                    "car_id", req.intParam("car_id", 0), "city_id", req.intParam("city_id", 0),
                    "name", req.param("name"), "cellphone", req.param("cellphone"),
                    "jpush_id", req.param("jpush_id", ""), "created_at", Store.now()));
            return Reply.ok(String.valueOf(Json.i(row, "id")));
        });

        // Insurers, and one insurer's products by category.
        router.add("GET", "/car/insurance", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject insurer : store.all("insurers")) {
                list.add(Json.pick(insurer, "id", "name"));
            }
            return Reply.ok(list);
        });
        router.add("GET", "/car/insurance/product/{id}", req -> {
            Map<String, JsonObject> categories = new LinkedHashMap<>();
            for (JsonObject p : store.all("insurance_products")) {
                if (Json.str(p, "insurer_id").equals(req.pathParam("id"))) {
                    JsonObject category = categories.computeIfAbsent(Json.str(p, "category_id"), id -> Json.obj("category_id", id,
                            "category_name", Json.str(p, "category_name"), "items", new JsonArray()));
                    category.getAsJsonArray("items").add(Json.obj("name", Json.str(p, "name"),
                            "compensate_detail", Json.str(p, "compensate_detail"), "pre_money", Json.str(p, "pre_money")));
                }
            }
            return Reply.ok(new ArrayList<>(categories.values()));
        });

        // The costs every buyer pays: the purchase tax (10% of the price without its 17% VAT,
        // whole yuan) and the fixed fees.
        router.add("GET", "/car/necessary_expenses", req -> {
            JsonObject car = store.byId("cars", req.intParam("car_id", 0));
            if (car == null) {
                return Reply.err("车型不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            list.add(Json.obj("id", 1, "name", "购置税", "fee", Math.round(Json.l(car, "price") / 11.7)));
            for (JsonObject fee : store.all("necessary_expenses")) {
                list.add(Json.pick(fee, "id", "name", "fee"));
            }
            return Reply.ok(list);
        });

        // Loan banks, their terms with yearly rates, and the down-payment percentages.
        router.add("GET", "/common/bank/loan", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject bank : store.all("loan_banks")) {
                list.add(Json.pick(bank, "id", "name"));
            }
            return Reply.ok(list);
        });
        router.add("GET", "/common/bank/years", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rate : store.all("loan_rates")) {
                list.add(Json.pick(rate, "year", "interest_rate"));
            }
            return Reply.ok(list);
        });
        router.add("GET", "/common/bank/down_payment", req -> {
            List<Integer> list = new ArrayList<>();
            for (JsonObject p : store.all("down_payments")) {
                list.add(Json.i(p, "percent"));
            }
            return Reply.ok(list);
        });
    }

    static List<JsonObject> dealers(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject seller : store.all("sellers")) {
            if ("dealer".equals(Json.str(seller, "type"))) {
                list.add(seller);
            }
        }
        return list;
    }

    private static JsonObject dealer(Store store, Request req) {
        JsonObject seller = store.byId("sellers", Integer.parseInt(req.pathParam("id")));
        return seller != null && "dealer".equals(Json.str(seller, "type")) ? seller : null;
    }

    static List<JsonObject> offers(Store store, int dealerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject offer : store.all("dealer_offers")) {
            if (Json.i(offer, "store_id") == dealerId) {
                list.add(offer);
            }
        }
        return list;
    }

    static JsonObject offer(Store store, int dealerId, int carId) {
        for (JsonObject offer : offers(store, dealerId)) {
            if (Json.i(offer, "car_id") == carId) {
                return offer;
            }
        }
        return null;
    }

    private static Reply offerList(Store store, Request req, String flag) {
        JsonObject dealer = dealer(store, req);
        if (dealer == null) {
            return Reply.err("经销商不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject offer : offers(store, Json.i(dealer, "id"))) {
            if (Json.b(offer, flag)) {
                JsonObject car = store.byId("cars", Json.i(offer, "car_id"));
                list.add(Json.obj("id", Json.str(car, "id"), "name", CarRoutes.fullName(store, car), "thumbnail", Json.str(car, "thumbnail"),
                        "price", CarRoutes.wan(car), "dealer_price", wan(Json.l(offer, "dealer_price"))));
            }
        }
        return Reply.ok(list);
    }

    static JsonObject brandOf(Store store, JsonObject car) {
        JsonObject series = store.byId("series", Json.i(car, "series_id"));
        return store.byId("brands", Json.i(series, "brand_id"));
    }

    private static String wan(long yuan) {
        return String.format("%.2f", yuan / 10000.0);
    }

    /** The list row of a dealer, with its distance in km from the request's lat/lng (or latitude/longitude). */
    private static JsonObject merchantBean(JsonObject dealer, Request req) {
        double lat = Double.parseDouble(req.param("lat", req.param("latitude", "0")));
        double lng = Double.parseDouble(req.param("lng", req.param("longitude", "0")));
        return Json.obj("id", Json.i(dealer, "id"), "name", Json.str(dealer, "name"), "icon", Json.str(dealer, "logo"),
                "logo", Json.str(dealer, "logo"), "address", Json.str(dealer, "address"), "summary", "4S店 · " + Json.str(dealer, "tel"),
                "label", "4S", "distance", String.format("%.2f", km(lat, lng, dealer.get("lat").getAsDouble(), dealer.get("lng").getAsDouble())));
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.sin((p2 - p1) / 2) * Math.sin((p2 - p1) / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(Math.toRadians(lng2 - lng1) / 2) * Math.sin(Math.toRadians(lng2 - lng1) / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The message for a missing name, a wrong phone, or a model or dealer that does not exist; else null. */
    private static String checkContact(Store store, Request req) {
        if (req.param("name", "").trim().isEmpty()) {
            return "请输入姓名";
        }
        if (!req.param("cellphone", "").matches("1\\d{10}")) {
            return "请输入正确的手机号";
        }
        if (store.byId("cars", req.intParam("car_id", 0)) == null) {
            return "车型不存在";
        }
        JsonObject dealer = store.byId("sellers", req.intParam("store_id", 0));
        return dealer == null || !"dealer".equals(Json.str(dealer, "type")) ? "经销商不存在" : null;
    }
}

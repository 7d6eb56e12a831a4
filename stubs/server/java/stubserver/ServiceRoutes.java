// Stand-in for the app's backend (stubs/server): repair shops, bookings, group-buy packages and
// tickets, maintenance orders, local merchant reservations (home/<method>, maintain/<method> and
// the /ucenter paths of these screens).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ServiceRoutes {

    private ServiceRoutes() {
    }

    static void register(Router router, Store store) {
        registerGroupBuy(router, store);
        registerComment(router, store);
        registerMaintenance(router, store);
        registerReservations(router, store);
        // Filters of the repair shop list: the districts that have a repair shop, and the orders.
        router.add("GET", "/home/getMearchRepairFilter", req -> {
            List<JsonObject> area = new ArrayList<>();
            area.add(Json.obj("name", "全部", "value", ""));
            for (JsonObject region : store.all("regions")) {
                for (JsonObject shop : shops(store)) {
                    if (Json.i(shop, "region_id") == Json.i(region, "id")) {
                        area.add(Json.obj("name", Json.str(region, "name"), "value", String.valueOf(Json.i(region, "id"))));
                        break;
                    }
                }
            }
            List<JsonObject> sort = new ArrayList<>();
            sort.add(Json.obj("name", "离我最近", "value", "distance"));
            sort.add(Json.obj("name", "评分最高", "value", "score"));
            return Reply.ok(Json.obj("area", area, "sort", sort));
        });

        // Repair shops of the district (area, a region id; empty: all), nearest first or best
        // rated first (sort=score); distance in km from the given point.
        router.add("GET", "/home/getRepairList", req -> {
            String area = req.param("area", "");
            double lat = Double.parseDouble(req.param("latitude", "0"));
            double lng = Double.parseDouble(req.param("longitude", "0"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject seller : shops(store)) {
                if (area.isEmpty() || area.equals(String.valueOf(Json.i(seller, "region_id")))) {
                    JsonObject shop = store.byId("repair_shops", Json.i(seller, "id"));
                    list.add(Json.obj("id", Json.i(seller, "id"), "name", Json.str(seller, "name"),
                            "avatar", Json.str(seller, "logo"), "address", Json.str(seller, "address"),
                            "distance", Math.round(km(lat, lng, seller) * 100) / 100.0,
                            "score", Double.parseDouble(Json.str(shop, "star_level"))));
                }
            }
            if ("score".equals(req.param("sort"))) {
                list.sort((a, b) -> Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble()));
            } else {
                list.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
            }
            return Reply.ok(list);
        });

        // A repair shop: its seller row, opening days (1 = Monday) and hours (seconds of the day),
        // its group-buy packages and the number of its reviews.
        router.add("GET", "/home/getStoreDetail", req -> {
            JsonObject seller = store.byId("sellers", req.intParam("seller_id", 0));
            JsonObject shop = seller == null ? null : store.byId("repair_shops", Json.i(seller, "id"));
            if (shop == null) {
                return Reply.err("门店不存在");
            }
            JsonObject o = Json.pick(seller, "id", "name", "address", "tel", "lat", "lng");
            o.add("banner", shop.get("banner"));
            for (String key : new String[] {"detail", "recommend", "reminder", "star_level"}) {
                o.addProperty(key, Json.str(shop, key));
            }
            o.addProperty("shop_day_start_at", String.valueOf(Json.i(shop, "day_start")));
            o.addProperty("shop_day_end_at", String.valueOf(Json.i(shop, "day_end")));
            o.addProperty("shop_time_start_at", String.valueOf(Json.i(shop, "time_start")));
            o.addProperty("shop_time_end_at", String.valueOf(Json.i(shop, "time_end")));
            o.add("group_buying", Json.tree(packages(store, Json.i(seller, "id"))));
            o.addProperty("comment_total", reviews(store, Json.i(seller, "id")).size());
            return Reply.ok(o);
        });

        // The reviews of a shop, newest first.
        router.add("GET", "/home/getAllStoreEvaluate", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject review : reviews(store, req.intParam("seller_id", 0))) {
                JsonObject user = store.byId("users", Json.i(review, "user_id"));
                list.add(Json.obj("nickname", user == null ? "" : Json.str(user, "nickname"),
                        "avatar", user == null ? "" : Json.str(user, "avatar"),
                        "comment", Json.str(review, "comment"),
                        "created_at", String.valueOf(Json.l(review, "created_at")),
                        "score", String.valueOf(Json.i(review, "score")),
                        "attachment", review.has("attachment") ? review.get("attachment") : Json.tree(new ArrayList<>())));
            }
            return Reply.ok(list);
        });

        // The user's cars (the booking screen's car choice).
        router.add("GET", "/ucenter/car", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject car : store.mine("user_cars", user)) {
                list.add(Json.obj("id", String.valueOf(Json.i(car, "id")), "name", Json.str(car, "car_name"),
                        "business_id", Json.i(car, "business_id")));
            }
            return Reply.ok(list);
        }));

        // Books a visit to a repair shop: the time (epoch seconds) must fall on an opening day,
        // inside the opening hours, and at least an hour ahead.
        router.add("POST", "/home/commitOrder", UserRoutes.user(store, (req, user) -> {
            JsonObject shop = store.byId("repair_shops", req.intParam("seller_id", 0));
            String name = req.param("name", "").trim();
            String cellphone = req.param("cellphone", "").trim();
            long at = Long.parseLong(req.param("reserved_at", "0"));
            if (shop == null || name.isEmpty() || cellphone.isEmpty() || at == 0) {
                return Reply.err("请完善预约信息");
            }
            if (!inOpeningHours(at, Json.i(shop, "day_start"), Json.i(shop, "day_end"),
                    Json.i(shop, "time_start"), Json.i(shop, "time_end"))) {
                return Reply.err("选择的时间不在营业时间");
            }
            if (at < Store.now() + 3600) {
                return Reply.err("请您提前一个小时预约。");
            }
            JsonObject booking = store.insert("bookings", Json.obj("user_id", Json.i(user, "id"),
                    "seller_id", Json.i(shop, "id"), "name", name, "cellphone", cellphone, "reserved_at", at,
                    "car_id", req.intParam("car_id", 0), "business_id", req.intParam("business_id", 0),
                    "status", "WAIT_HANDLE", "reject_content", "", "created_at", Store.now()));
            return Reply.ok(Json.obj("order_id", Json.i(booking, "id"), "order_msg", "预约已提交"));
        }));

        // The user's bookings of repair shops, newest first; status=WAIT_CONSUME keeps those the shop accepted.
        router.add("GET", "/ucenter/reservation", UserRoutes.user(store, (req, user) -> {
            String status = req.param("status", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : store.mine("bookings", user)) {
                if (status.isEmpty() || status.equals(Json.str(b, "status"))) {
                    JsonObject seller = store.byId("sellers", Json.i(b, "seller_id"));
                    list.add(0, Json.obj("id", Json.i(b, "id"), "seller_name", Json.str(seller, "name"),
                            "address", Json.str(seller, "address"), "thumbnail", Json.str(seller, "logo"),
                            "status", Json.str(b, "status"), "status_name", bookingStatusName(Json.str(b, "status")),
                            "reserved_at", Json.l(b, "reserved_at")));
                }
            }
            return Reply.ok(list);
        }));

        // One booking of the user, with its shop.
        router.add("GET", "/home/getBookResult", UserRoutes.user(store, (req, user) -> {
            JsonObject booking = store.byId("bookings", req.intParam("order_id", 0));
            if (booking == null || Json.i(booking, "user_id") != Json.i(user, "id")) {
                return Reply.err("预约不存在");
            }
            return Reply.ok(booking(store, booking));
        }));
    }

    /** Group-buy packages of the shops and the user's group-buy orders (tickets). */
    static void registerGroupBuy(Router router, Store store) {
        // A package: its detail, its shop's address and hours, and the shop's other packages.
        router.add("GET", "/home/getGroupBuyDetail", req -> {
            if (store.user(req) == null) {
                return Reply.unauthorized();
            }
            JsonObject p = store.byId("group_buys", req.intParam("groupbuy_id", 0));
            if (p == null) {
                return Reply.err("团购不存在");
            }
            JsonObject detail = Json.pick(p, "id", "name", "price", "banner", "reminder", "product");
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject o : packages(store, Json.i(p, "seller_id"))) {
                if (Json.i(o, "id") != Json.i(p, "id")) {
                    others.add(o);
                }
            }
            return Reply.ok(Json.obj("detail", detail, "seller", shopHours(store, Json.i(p, "seller_id")), "group_buying", others));
        });

        // Buys count of a package. With is_deduction_gold=1 the pay password is checked and the
        // coins pay what they can; when they pay it all the order is paid and its codes issued,
        // else the rest is due at the cashier (status WAIT_PAYMENT).
        router.add("POST", "/ucenter/groupbuycoupon", UserRoutes.user(store, (req, user) -> {
            JsonObject p = store.byId("group_buys", req.intParam("coupon_id", 0));
            int count = req.intParam("count", 0);
            if (p == null || count < 1) {
                return Reply.err("请选择团购数量");
            }
            double total = round(p.get("price").getAsDouble() * count);
            double gold = 0;
            if ("1".equals(req.param("is_deduction_gold"))) {
                String error = store.checkPayPassword(user, req.param("pay_password"));
                if (error != null) {
                    return Reply.err(error);
                }
                gold = Math.min(user.has("gold") ? user.get("gold").getAsDouble() : 0, total);
            }
            JsonObject order = store.insert("groupbuy_orders", Json.obj("user_id", Json.i(user, "id"),
                    "group_buy_id", Json.i(p, "id"), "no", "", "count", count, "original_fee", total, "gold_fee", gold,
                    "total_fee", round(total - gold), "status", "WAIT_PAYMENT", "is_comment", 0, "pay_at", 0,
                    "end_at", Store.now() + 90 * 86400L, "codes", Json.tree(new ArrayList<>()), "created_at", Store.now()));
            order.addProperty("no", String.format("GB%08d", Json.i(order, "id")));
            if (total - gold <= 0) {
                store.spendGold(user, gold, "团购 " + Json.str(p, "name"));
                paid(store, order);
            }
            return Reply.ok(Json.obj("order_id", Json.i(order, "id")));
        }));

        // The user's group-buy orders, newest first.
        router.add("GET", "/ucenter/groupbuycoupon", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : store.mine("groupbuy_orders", user)) {
                JsonObject p = store.byId("group_buys", Json.i(o, "group_buy_id"));
                list.add(0, Json.obj("id", Json.i(o, "id"), "name", Json.str(p, "name"), "thumbnail", Json.str(p, "thumbnail"),
                        "count", Json.i(o, "count"), "total_fee", o.get("total_fee"), "status", Json.str(o, "status"),
                        "status_msg", groupBuyStatusName(Json.str(o, "status")), "is_comment", Json.i(o, "is_comment"),
                        "end_at", Json.l(o, "end_at")));
            }
            return Reply.ok(list);
        }));

        // One order with its package, shop and codes.
        router.add("GET", "/ucenter/groupbuycoupon/{id}", UserRoutes.user(store, (req, user) -> {
            JsonObject o = groupBuyOrder(store, user, req.pathParam("id"));
            if (o == null) {
                return Reply.err("订单不存在");
            }
            JsonObject p = store.byId("group_buys", Json.i(o, "group_buy_id"));
            JsonObject seller = store.byId("sellers", Json.i(p, "seller_id"));
            JsonObject d = shopHours(store, Json.i(p, "seller_id"));
            d.add("id", o.get("id"));
            d.addProperty("no", Json.str(o, "no"));
            d.addProperty("name", Json.str(p, "name"));
            d.addProperty("thumbnail", Json.str(p, "thumbnail"));
            for (String key : new String[] {"status", "count", "total_fee", "original_fee", "gold_fee", "end_at", "pay_at", "is_comment"}) {
                d.add(key, o.get(key));
            }
            d.addProperty("seller_id", Json.i(seller, "id"));
            d.addProperty("seller_name", Json.str(seller, "name"));
            d.addProperty("reminder", Json.str(p, "reminder"));
            d.addProperty("group_buying_coupon_id", Json.i(p, "id"));
            List<JsonObject> coupon = new ArrayList<>();
            for (com.google.gson.JsonElement code : o.getAsJsonArray("codes")) {
                coupon.add(Json.obj("code", code.getAsString()));
            }
            d.add("coupon", Json.tree(coupon));
            d.add("product", p.get("product"));
            return Reply.ok(d);
        }));

        // The codes of a paid order, one per item bought.
        router.add("GET", "/ucenter/groupbuycoupon/code/{id}", UserRoutes.user(store, (req, user) -> {
            JsonObject o = groupBuyOrder(store, user, req.pathParam("id"));
            if (o == null) {
                return Reply.err("订单不存在");
            }
            JsonObject p = store.byId("group_buys", Json.i(o, "group_buy_id"));
            List<JsonObject> list = new ArrayList<>();
            for (com.google.gson.JsonElement code : o.getAsJsonArray("codes")) {
                list.add(Json.obj("group_buying_coupon_name", Json.str(p, "name"), "end_at", Json.l(o, "end_at"),
                        "code", code.getAsString(), "qrcode", "/static/qrcode-" + code.getAsString() + ".png"));
            }
            return Reply.ok(list);
        }));

        // Cancels an unpaid order (status=BUYER_CANCEL).
        router.add("PUT", "/ucenter/groupbuycoupon/{id}", UserRoutes.user(store, (req, user) -> {
            JsonObject o = groupBuyOrder(store, user, req.pathParam("id"));
            if (o == null || !"BUYER_CANCEL".equals(req.param("status"))) {
                return Reply.err("订单不存在");
            }
            if (!"WAIT_PAYMENT".equals(Json.str(o, "status"))) {
                return Reply.err("订单已支付，不能取消");
            }
            o.addProperty("status", "BUYER_CANCEL");
            return Reply.ok("取消成功");
        }));

        // Asks for the refund of a paid, unused order, with the reason.
        router.add("POST", "/ucenter/groupbuycoupon/refund/{id}", UserRoutes.user(store, (req, user) -> {
            JsonObject o = groupBuyOrder(store, user, req.pathParam("id"));
            String reasons = req.param("reasons", "").trim();
            if (o == null) {
                return Reply.err("订单不存在");
            }
            if (reasons.isEmpty()) {
                return Reply.err("请选择原因");
            }
            if (!"WAIT_CONSUME".equals(Json.str(o, "status"))) {
                return Reply.err("该订单不能退款");
            }
            o.addProperty("status", "REFUNDMENT");
            o.addProperty("refund_reason", reasons);
            o.addProperty("refund_at", Store.now());
            return Reply.ok("申请成功");
        }));

        // The refund of an order: amount, state, when asked, the codes refunded.
        router.add("GET", "/ucenter/groupbuycoupon/refund/{id}", UserRoutes.user(store, (req, user) -> {
            JsonObject o = groupBuyOrder(store, user, req.pathParam("id"));
            if (o == null || !o.has("refund_at")) {
                return Reply.err("没有退款");
            }
            return Reply.ok(Json.obj("refund_fee", o.get("original_fee"),
                    "refund_status_name", "REFUNDED".equals(Json.str(o, "status")) ? "退款成功" : "退款中",
                    "refund_at", String.valueOf(Json.l(o, "refund_at")), "code", o.get("codes")));
        }));
    }

    /** The user's review of a maintenance or group-buy order (order ids of both never meet): the shop gets it, the user points. */
    static void registerComment(Router router, Store store) {
        router.add("POST", "/ucenter/order/comment/{id}", UserRoutes.user(store, (req, user) -> {
            int id = Integer.parseInt(req.pathParam("id"));
            String comment = req.param("comment", "").trim();
            int score = req.intParam("score", 5);
            if (comment.isEmpty()) {
                return Reply.err("请输入评价内容");
            }
            JsonObject order = store.byId("maintenance_orders", id);
            int sellerId;
            if (order != null && Json.i(order, "user_id") == Json.i(user, "id") && "PAID".equals(Json.str(order, "status"))) {
                sellerId = Json.i(order, "seller_id");
                order.addProperty("status", "COMMENTED");
            } else {
                order = store.byId("groupbuy_orders", id);
                if (order == null || Json.i(order, "user_id") != Json.i(user, "id") || Json.i(order, "is_comment") != 1) {
                    return Reply.err("该订单不能评价");
                }
                sellerId = Json.i(store.byId("group_buys", Json.i(order, "group_buy_id")), "seller_id");
                order.addProperty("is_comment", 0);
            }
            com.google.gson.JsonArray attachment = new com.google.gson.JsonArray();
            for (String a : req.param("attachments_ids", "").split(",")) {
                if (!a.trim().isEmpty()) {
                    attachment.add(a.trim());
                }
            }
            store.insert("shop_reviews", Json.obj("seller_id", sellerId, "user_id", Json.i(user, "id"), "order_id", id,
                    "score", Math.max(1, Math.min(5, score)), "comment", comment, "created_at", Store.now(), "attachment", attachment));
            int points = 10;
            store.addPoints(user, points, "评价奖励");
            return Reply.ok(Json.obj("point", points, "seller_id", sellerId));
        }));
    }

    /** Maintenance orders (Mine's card), their vouchers and payment, the user's cars and their records. */
    static void registerMaintenance(Router router, Store store) {
        // The user's maintenance orders waiting for payment.
        router.add("GET", "/ucenter/maintenance", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : store.mine("maintenance_orders", user)) {
                if ("WAIT_PAY".equals(Json.str(o, "status"))) {
                    list.add(Json.obj("id", Json.i(o, "id"), "type_name", Json.str(o, "type_name"),
                            "seller_name", Json.str(store.byId("sellers", Json.i(o, "seller_id")), "name")));
                }
            }
            return Reply.ok(list);
        }));

        // One maintenance order: the car and its last maintenance, the work, the fee, the number of usable vouchers.
        router.add("GET", "/ucenter/maintenance/{id}", UserRoutes.user(store, (req, user) -> {
            JsonObject o = maintenanceOrder(store, user, req.pathParam("id"));
            if (o == null) {
                return Reply.err("订单不存在");
            }
            JsonObject car = store.byId("user_cars", Json.i(o, "user_car_id"));
            List<JsonObject> business = new ArrayList<>();
            if (car != null) {
                JsonObject last = null;
                for (JsonObject r : records(store, car)) {
                    last = r;
                }
                business.add(Json.obj("car_brand_thumbnail", Json.str(car, "car_image"), "car_model_name", Json.str(car, "car_name"),
                        "car_series_name", Json.str(car, "car_brand"), "unit", "km",
                        "last_maintenance_mileage", last == null ? 0 : Json.i(last, "mileage"),
                        "last_maintenance_at", last == null ? 0 : Json.l(last, "created_at")));
            }
            int usable = 0;
            for (JsonObject v : store.mine("shop_vouchers", user)) {
                usable += usable(v, o) ? 1 : 0;
            }
            return Reply.ok(Json.obj("business", business, "coupon_num", usable, "mileage", Json.i(o, "mileage"),
                    "next_km", Json.i(o, "next_km"), "type_name", Json.str(o, "type_name"),
                    "seller_name", Json.str(store.byId("sellers", Json.i(o, "seller_id")), "name"),
                    "work_fee", o.get("work_fee"), "original_fee", o.get("original_fee"), "project", o.get("project")));
        }));

        // The user's vouchers, marked usable (is_valid 1) for the order's shop when unused and in date.
        router.add("GET", "/home/getCouponList", UserRoutes.user(store, (req, user) -> {
            JsonObject o = maintenanceOrder(store, user, String.valueOf(req.intParam("order_id", 0)));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : store.mine("shop_vouchers", user)) {
                if (!Json.b(v, "used")) {
                    list.add(Json.obj("code", Json.str(v, "code"), "money", Json.i(v, "money"), "is_valid", o != null && usable(v, o) ? 1 : 0,
                            "start_at", String.valueOf(Json.l(v, "start_at")), "end_at", String.valueOf(Json.l(v, "end_at")),
                            "seller_name", Json.str(store.byId("sellers", Json.i(v, "seller_id")), "name")));
                }
            }
            return Reply.ok(list);
        }));

        // Pays a maintenance order with the vouchers (coupon_code, comma-joined) and, with
        // is_deduction_gold=1 and the pay password, coins. original_fee answers what is left
        // for the cashier (kept as due_fee); when nothing is left the order is paid.
        router.add("POST", "/home/commitPayFromCoin", UserRoutes.user(store, (req, user) -> {
            JsonObject o = maintenanceOrder(store, user, String.valueOf(req.intParam("order_id", 0)));
            if (o == null || !"WAIT_PAY".equals(Json.str(o, "status"))) {
                return Reply.err("订单不存在或已支付");
            }
            List<JsonObject> vouchers = new ArrayList<>();
            double left = o.get("original_fee").getAsDouble();
            for (String code : req.param("coupon_code", "").split(",")) {
                if (code.trim().isEmpty()) {
                    continue;
                }
                JsonObject v = null;
                for (JsonObject mine : store.mine("shop_vouchers", user)) {
                    if (Json.str(mine, "code").equals(code.trim()) && usable(mine, o)) {
                        v = mine;
                    }
                }
                if (v == null) {
                    return Reply.err("优惠券不可用");
                }
                vouchers.add(v);
                left -= Json.i(v, "money");
            }
            left = Math.max(0, round(left));
            double gold = 0;
            if ("1".equals(req.param("is_deduction_gold"))) {
                String error = store.checkPayPassword(user, req.param("pay_password"));
                if (error != null) {
                    return Reply.err(error);
                }
                gold = Math.min(user.has("gold") ? user.get("gold").getAsDouble() : 0, left);
            }
            o.addProperty("due_fee", round(left - gold));
            if (left - gold <= 0) {
                store.spendGold(user, gold, "保养 " + Json.str(o, "type_name"));
                for (JsonObject v : vouchers) {
                    v.addProperty("used", true);
                }
                o.addProperty("status", "PAID");
                o.addProperty("gold_fee", gold);
                o.addProperty("coupon_code", req.param("coupon_code", ""));
                o.addProperty("paid_at", Store.now());
            }
            return Reply.ok(Json.obj("order_id", Json.i(o, "id"), "original_fee", round(left - gold)));
        }));

        // The shop of a paid order, for the success screen.
        router.add("GET", "/ucenter/maintenance/pay_result/{id}", UserRoutes.user(store, (req, user) -> {
            JsonObject o = maintenanceOrder(store, user, req.pathParam("id"));
            if (o == null) {
                return Reply.err("订单不存在");
            }
            JsonObject seller = store.byId("sellers", Json.i(o, "seller_id"));
            JsonObject shop = store.byId("repair_shops", Json.i(o, "seller_id"));
            return Reply.ok(Json.obj("seller_banner", shop.getAsJsonArray("banner").get(0).getAsString(),
                    "seller_name", Json.str(seller, "name"), "seller_star_level", Double.parseDouble(Json.str(shop, "star_level"))));
        }));

        // The items of an order the shop advises to do soon.
        router.add("GET", "/maintain/getMaintenanceInfo", UserRoutes.user(store, (req, user) -> {
            JsonObject o = maintenanceOrder(store, user, String.valueOf(req.intParam("order_id", 0)));
            List<JsonObject> list = new ArrayList<>();
            if (o != null && o.has("remind")) {
                list.add(Json.obj("items", o.get("remind")));
            }
            return Reply.ok(list);
        }));

        // The user's cars, for the records screen.
        router.add("GET", "/maintain/getCarList", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject car : store.mine("user_cars", user)) {
                list.add(Json.obj("id", Json.i(car, "id"), "car_brand", Json.str(car, "car_brand"), "car_name", Json.str(car, "car_name")));
            }
            return Reply.ok(list);
        }));

        // The maintenance records of one car of the user, newest first: the seeded past ones and the paid orders.
        router.add("GET", "/maintain/getRecords", UserRoutes.user(store, (req, user) -> {
            JsonObject car = store.byId("user_cars", req.intParam("car_id", 0));
            if (car == null || Json.i(car, "user_id") != Json.i(user, "id")) {
                return Reply.err("车辆不存在");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : records(store, car)) {
                items.add(0, Json.obj("type_name", Json.str(r, "type_name"), "created_at", Json.l(r, "created_at"),
                        "seller_name", Json.str(store.byId("sellers", Json.i(r, "seller_id")), "name"), "mileage", Json.i(r, "mileage")));
            }
            return Reply.ok(Json.obj("car_brand", Json.str(car, "car_brand"), "car_name", Json.str(car, "car_name"),
                    "car_image", Json.str(car, "car_image"), "items", items));
        }));

        // Cars whose last maintenance is over 180 days ago (overdue) or over 150 days ago (near).
        router.add("GET", "/maintain/getMaintenanLackInfo", UserRoutes.user(store, (req, user) -> {
            int overdue = 0;
            int near = 0;
            for (JsonObject car : store.mine("user_cars", user)) {
                long last = 0;
                for (JsonObject r : records(store, car)) {
                    last = Math.max(last, Json.l(r, "created_at"));
                }
                long days = (Store.now() - last) / 86400;
                if (last > 0 && days > 180) {
                    overdue++;
                } else if (last > 0 && days > 150) {
                    near++;
                }
            }
            List<JsonObject> list = new ArrayList<>();
            list.add(Json.obj("overdue", overdue, "near", near));
            return Reply.ok(list);
        }));
    }

    /** The past maintenance of a car, oldest first: seeded records and paid orders. */
    private static List<JsonObject> records(Store store, JsonObject car) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : store.all("maintenance_records")) {
            if (Json.i(r, "user_car_id") == Json.i(car, "id")) {
                list.add(r);
            }
        }
        for (JsonObject o : store.all("maintenance_orders")) {
            if (Json.i(o, "user_car_id") == Json.i(car, "id") && o.has("paid_at")) {
                list.add(Json.obj("type_name", Json.str(o, "type_name"), "created_at", Json.l(o, "paid_at"),
                        "seller_id", Json.i(o, "seller_id"), "mileage", Json.i(o, "mileage")));
            }
        }
        list.sort((a, b) -> Long.compare(Json.l(a, "created_at"), Json.l(b, "created_at")));
        return list;
    }

    private static boolean usable(JsonObject voucher, JsonObject order) {
        long now = Store.now();
        return !Json.b(voucher, "used") && Json.i(voucher, "seller_id") == Json.i(order, "seller_id")
                && Json.l(voucher, "start_at") <= now && now <= Json.l(voucher, "end_at");
    }

    /**
     * The user's unpaid group-buy (ids from 3001) or maintenance order (ids from 5001) of that id
     * as the cashier's gateway pays it: its trade number and the amount the cashier shows; null
     * when there is none.
     */
    static JsonObject unpaidOrder(Store store, JsonObject user, int id) {
        JsonObject o = groupBuyOrder(store, user, String.valueOf(id));
        if (o != null && "WAIT_PAYMENT".equals(Json.str(o, "status"))) {
            return Json.obj("no", Json.str(o, "no"), "total_fee", o.get("total_fee").getAsDouble());
        }
        o = maintenanceOrder(store, user, String.valueOf(id));
        if (o != null && "WAIT_PAY".equals(Json.str(o, "status"))) {
            return Json.obj("no", "MT" + id, "total_fee", (o.has("due_fee") ? o.get("due_fee") : o.get("original_fee")).getAsDouble());
        }
        return null;
    }

    private static JsonObject maintenanceOrder(Store store, JsonObject user, String id) {
        JsonObject o = store.byId("maintenance_orders", Integer.parseInt(id));
        return o == null || Json.i(o, "user_id") != Json.i(user, "id") ? null : o;
    }

    /** Local merchants: detail, reviews, party sizes, reservations with a deposit, their review. */
    static void registerReservations(Router router, Store store) {
        router.add("GET", "/seller/seller/item/{id}", req -> {
            JsonObject m = store.byId("local_merchants", Integer.parseInt(req.pathParam("id")));
            return m == null ? Reply.err("商家不存在") : Reply.ok(merchant(store, m));
        });

        // Reviews of a merchant, newest first, ten a page (start from 1).
        router.add("GET", "/mall/rate/seller/{id}", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : store.all("merchant_reviews")) {
                if (Json.i(r, "merchant_id") == Integer.parseInt(req.pathParam("id"))) {
                    JsonObject u = store.byId("users", Json.i(r, "user_id"));
                    list.add(0, Json.obj("buyer", Json.obj("avatar", Json.str(u, "avatar"), "nickname", Json.str(u, "nickname")),
                            "service_body", Json.str(r, "service_body"), "service_score", String.valueOf(Json.i(r, "service_score")),
                            "created_at", String.valueOf(Json.l(r, "created_at")), "attachments", r.get("attachments")));
                }
            }
            return Reply.page(list, req.intParam("start", 1), 10);
        });

        // The party sizes a merchant takes.
        router.add("GET", "/seller/service/num/{id}", req -> {
            JsonObject m = store.byId("local_merchants", Integer.parseInt(req.pathParam("id")));
            return m == null ? Reply.err("商家不存在") : Reply.ok(Json.obj("num_type", m.get("num_type")));
        });

        // Reserves a table: at least 30 minutes ahead, a party size the merchant takes, a name
        // and an 11-digit phone; the merchant's deposit is then due (status WAIT_PAY).
        router.add("POST", "/ucenter/book", UserRoutes.user(store, (req, user) -> {
            JsonObject m = store.byId("local_merchants", req.intParam("seller_id", 0));
            long at = Long.parseLong(req.param("arrived_at", "0").trim().isEmpty() ? "0" : req.param("arrived_at").trim());
            String num = req.param("num", "");
            if (m == null) {
                return Reply.err("商家不存在");
            }
            if (at < Store.now() + 30 * 60) {
                return Reply.err("预约需提前30分钟");
            }
            boolean size = false;
            for (com.google.gson.JsonElement n : m.getAsJsonArray("num_type")) {
                size |= n.getAsString().equals(num);
            }
            if (!size) {
                return Reply.err("请选择人数");
            }
            if (req.param("name", "").trim().length() < 2) {
                return Reply.err("请输入真实的姓名");
            }
            if (!req.param("cellphone", "").matches("1\\d{10}")) {
                return Reply.err("请输入正确的手机号");
            }
            double deposit = m.get("deposit").getAsDouble();
            JsonObject r = store.insert("merchant_reservations", Json.obj("user_id", Json.i(user, "id"),
                    "merchant_id", Json.i(m, "id"), "arrived_at", at, "num", num, "name", req.param("name").trim(),
                    "cellphone", req.param("cellphone"), "deposit", deposit,
                    "status", deposit > 0 ? "WAIT_PAY" : "WAIT_HANDLE", "created_at", Store.now()));
            return Reply.ok(Json.obj("order_id", Json.i(r, "id"), "original_fee", deposit,
                    "remark", "订金 " + deposit + " 元，到店消费时抵扣"));
        }));

        // One reservation of the user, with its merchant; a consumed one not yet reviewed can be reviewed.
        router.add("GET", "/ucenter/book/{id}", UserRoutes.user(store, (req, user) -> {
            JsonObject r = store.byId("merchant_reservations", Integer.parseInt(req.pathParam("id")));
            if (r == null || Json.i(r, "user_id") != Json.i(user, "id")) {
                return Reply.err("预约不存在");
            }
            String status = Json.str(r, "status");
            return Reply.ok(Json.obj("seller", merchant(store, store.byId("local_merchants", Json.i(r, "merchant_id"))),
                    "buyer", Json.obj("name", Json.str(r, "name"), "cellphone", Json.str(r, "cellphone")),
                    "status", status, "status_show", reservationStatusName(status), "reject_comment", Json.str(r, "reject_comment"),
                    "comment_flag", "CONSUMED".equals(status) && !Json.b(r, "commented") ? "ENABLE" : "DISABLE",
                    "order_id", Json.i(r, "id"), "arrived_at", Json.l(r, "arrived_at"), "num", Json.str(r, "num"),
                    "remind", "请按时到店，超时15分钟座位不保留"));
        }));
    }

    /**
     * The deposit of a reservation paid with coins, for the coin gateway (POST /gateway/goldpay/pay
     * with order_id, the mall's): reservation ids start at 9001, apart from the other orders. Null
     * when order_id is no reservation of the user.
     */
    static Reply payDeposit(Store store, JsonObject user, int orderId) {
        JsonObject r = store.byId("merchant_reservations", orderId);
        if (r == null || Json.i(r, "user_id") != Json.i(user, "id")) {
            return null;
        }
        if (!"WAIT_PAY".equals(Json.str(r, "status"))) {
            return Reply.err("订单已支付");
        }
        if (!store.spendGold(user, r.get("deposit").getAsDouble(), "预约订金 " + Json.str(store.byId("local_merchants", Json.i(r, "merchant_id")), "name"))) {
            return Reply.err("车币不足");
        }
        r.addProperty("status", "WAIT_HANDLE");
        return Reply.ok("支付成功");
    }

    /** The review of a consumed reservation (order_id, service_body, service_score, attachments), posted to /mall/rate. */
    static Reply rateReservation(Store store, Request req, JsonObject user) {
        JsonObject r = store.byId("merchant_reservations", req.intParam("order_id", 0));
        if (r == null || Json.i(r, "user_id") != Json.i(user, "id") || !"CONSUMED".equals(Json.str(r, "status")) || Json.b(r, "commented")) {
            return Reply.err("该预约不能评价");
        }
        String body = req.param("service_body", "").trim();
        if (body.isEmpty()) {
            return Reply.err("请输入评价内容");
        }
        com.google.gson.JsonArray attachments = new com.google.gson.JsonArray();
        for (String a : req.param("attachments", "").split(",")) {
            if (!a.trim().isEmpty() && !"null".equals(a.trim())) {
                attachments.add(a.trim());
            }
        }
        store.insert("merchant_reviews", Json.obj("merchant_id", Json.i(r, "merchant_id"), "user_id", Json.i(user, "id"),
                "order_id", Json.i(r, "id"), "service_body", body, "service_score", Math.max(1, Math.min(5, req.intParam("service_score", 5))),
                "attachments", attachments, "created_at", Store.now()));
        r.addProperty("commented", true);
        return Reply.ok("评价成功");
    }

    static String reservationStatusName(String status) {
        switch (status) {
            case "WAIT_PAY":
                return "待支付订金";
            case "WAIT_HANDLE":
                return "待商家确认";
            case "WAIT_CONSUME":
                return "预约成功";
            case "CONSUMED":
                return "已消费";
            default:
                return "预约失败";
        }
    }

    private static JsonObject merchant(Store store, JsonObject m) {
        JsonObject o = Json.pick(m, "id", "name", "thumbnail", "avatar", "cellphone", "address", "consumption_of_person",
                "star_level", "shop_time", "detail", "recommends", "reminder");
        o.addProperty("lat", String.valueOf(m.get("lat").getAsDouble()));
        o.addProperty("lng", String.valueOf(m.get("lng").getAsDouble()));
        int total = 0;
        for (JsonObject r : store.all("merchant_reviews")) {
            total += Json.i(r, "merchant_id") == Json.i(m, "id") ? 1 : 0;
        }
        o.addProperty("comment_total", total);
        return o;
    }

    static String groupBuyStatusName(String status) {
        switch (status) {
            case "WAIT_PAYMENT":
                return "待付款";
            case "WAIT_CONSUME":
                return "待使用";
            case "CONSUMED":
                return "已使用";
            case "REFUNDMENT":
                return "退款中";
            case "REFUNDED":
                return "已退款";
            default:
                return "已取消";
        }
    }

    /** Marks a group-buy order paid and issues one code per item. */
    static void paid(Store store, JsonObject order) {
        order.addProperty("status", "WAIT_CONSUME");
        order.addProperty("pay_at", Store.now());
        com.google.gson.JsonArray codes = new com.google.gson.JsonArray();
        for (int i = 0; i < Json.i(order, "count"); i++) {
            codes.add(String.format("%04d%04d%04d", Json.i(order, "id"), i + 1, (Json.i(order, "id") * 7919 + i * 104729) % 10000));
        }
        order.add("codes", codes);
    }

    private static JsonObject groupBuyOrder(Store store, JsonObject user, String id) {
        JsonObject o = store.byId("groupbuy_orders", Integer.parseInt(id));
        return o == null || Json.i(o, "user_id") != Json.i(user, "id") ? null : o;
    }

    /** Address, phone and opening days and hours of a shop. */
    private static JsonObject shopHours(Store store, int sellerId) {
        JsonObject seller = store.byId("sellers", sellerId);
        JsonObject shop = store.byId("repair_shops", sellerId);
        return Json.obj("address", Json.str(seller, "address"), "tel", Json.str(seller, "tel"),
                "shop_day_start_at", Json.i(shop, "day_start"), "shop_day_end_at", Json.i(shop, "day_end"),
                "shop_time_start_at", Json.i(shop, "time_start"), "shop_time_end_at", Json.i(shop, "time_end"));
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    /** True when the time (epoch seconds, local time) is on days dayStart..dayEnd (1 = Monday) within timeStart..timeEnd (seconds of the day). */
    static boolean inOpeningHours(long at, int dayStart, int dayEnd, int timeStart, int timeEnd) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(at * 1000);
        int day = (c.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        int second = c.get(java.util.Calendar.HOUR_OF_DAY) * 3600 + c.get(java.util.Calendar.MINUTE) * 60;
        return day >= dayStart && day <= dayEnd && second >= timeStart && second <= timeEnd;
    }

    /** The status names of a booking. */
    static String bookingStatusName(String status) {
        switch (status) {
            case "WAIT_HANDLE":
                return "待商家确认";
            case "WAIT_CONSUME":
                return "待消费";
            case "CONSUMED":
                return "已消费";
            default:
                return "商家已取消";
        }
    }

    private static JsonObject booking(Store store, JsonObject booking) {
        JsonObject seller = store.byId("sellers", Json.i(booking, "seller_id"));
        JsonObject shop = store.byId("repair_shops", Json.i(booking, "seller_id"));
        String status = Json.str(booking, "status");
        return Json.obj("id", Json.i(booking, "id"), "status", status, "status_msg", bookingStatusName(status),
                "reject_content", Json.str(booking, "reject_content"),
                "seller_name", Json.str(seller, "name"), "thumbnail", Json.str(seller, "logo"),
                "star_level", Double.parseDouble(Json.str(shop, "star_level")),
                "address", Json.str(seller, "address"), "name", Json.str(booking, "name"),
                "cellphone", Json.str(booking, "cellphone"), "reserved_at", Json.l(booking, "reserved_at"),
                "remind", "请按预约时间到店，如需变更请致电门店");
    }

    /** The sellers that are repair shops. */
    private static List<JsonObject> shops(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject seller : store.all("sellers")) {
            if ("repair".equals(Json.str(seller, "type")) && store.byId("repair_shops", Json.i(seller, "id")) != null) {
                list.add(seller);
            }
        }
        return list;
    }

    /** The group-buy packages of a shop, as its list rows. */
    private static List<JsonObject> packages(Store store, int sellerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.all("group_buys")) {
            if (Json.i(p, "seller_id") == sellerId) {
                list.add(Json.obj("id", Json.i(p, "id"), "name", Json.str(p, "name"), "thumbnail", Json.str(p, "thumbnail"),
                        "price", String.valueOf(p.get("price").getAsDouble()),
                        "shop_day_start_at", Json.i(p, "day_start"), "shop_day_end_at", Json.i(p, "day_end")));
            }
        }
        return list;
    }

    /** The reviews of a shop, newest first. */
    private static List<JsonObject> reviews(Store store, int sellerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : store.all("shop_reviews")) {
            if (Json.i(r, "seller_id") == sellerId) {
                list.add(r);
            }
        }
        list.sort((a, b) -> Long.compare(Json.l(b, "created_at"), Json.l(a, "created_at")));
        return list;
    }

    /** Great-circle distance in km from (lat, lng) to the seller. */
    private static double km(double lat, double lng, JsonObject seller) {
        double la1 = Math.toRadians(lat);
        double la2 = Math.toRadians(seller.get("lat").getAsDouble());
        double dLa = la2 - la1;
        double dLn = Math.toRadians(seller.get("lng").getAsDouble() - lng);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLn / 2) * Math.sin(dLn / 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}

// Stand-in for the app's backend (stubs/server): mall checkout, orders, payments, refunds, reviews.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders are kept one per seller, their lines inside them; a checkout makes one payment (pay_id)
 * over the orders it made. Statuses: WAIT_PAYMENT → PAYMENT_SUCCESS (to ship) → SELLER_SHIPPED →
 * BUYER_RECEIVED → FINISH (reviewed); BUYER_CANCEL when cancelled, SYSTEM_STOP when left unpaid.
 * Refunds: refund_status NONE → WAIT_AGREE (asked) → PROCESSING (the seller agreed) → OVER.
 */
final class OrderRoutes {

    /** Refund steps (refund.status): asked, approved (the goods go back: carrier and number), sent back. */
    static final String ASKED = "1";
    static final String APPROVED = "6";
    static final String SENT_BACK = "7";

    /** Seconds an unpaid order stays open. */
    static final long CLOSE_AFTER = 7200;

    private OrderRoutes() {
    }

    static void register(Router router, Store store) {
        // Seeded times below 0 are seconds before the server started (an order made 10 minutes ago).
        for (JsonObject o : store.all("orders")) {
            for (String key : new String[] {"created_at", "shipped_at", "received_at"}) {
                if (o.has(key) && Json.l(o, key) < 0) {
                    o.addProperty(key, Store.now() + Json.l(o, key));
                }
            }
            if (o.has("refund")) {
                for (String key : new String[] {"created_at", "updated_at"}) {
                    if (Json.l(o.getAsJsonObject("refund"), key) < 0) {
                        o.getAsJsonObject("refund").addProperty(key, Store.now() + Json.l(o.getAsJsonObject("refund"), key));
                    }
                }
            }
        }
        // Freight of the lines for the address: per seller the highest freight of its goods.
        router.add("POST", "/mall/postagetpl", UserRoutes.user(store, (req, user) -> {
            Map<Integer, Double> fees = new LinkedHashMap<>();
            for (JsonObject d : Json.objects(req.json.getAsJsonObject().getAsJsonArray("details"))) {
                JsonObject g = store.byId("goods", Json.i(d, "id"));
                if (g != null) {
                    fees.merge(Json.i(g, "seller_id"), (double) Json.i(g, "freight"), Math::max);
                }
            }
            List<JsonObject> sellers = new ArrayList<>();
            double total = 0;
            for (Map.Entry<Integer, Double> fee : fees.entrySet()) {
                sellers.add(Json.obj("seller_id", String.valueOf(fee.getKey()), "fee", money(fee.getValue())));
                total += fee.getValue();
            }
            return Reply.ok(Json.obj("total", money(total), "sellers", sellers));
        }));

        // The user's coupons (the mine area's user_coupons) usable on these lines: unused, within
        // their dates, the lines of their seller reaching the quota; by seller.
        router.add("POST", "/ucenter/coupon/list", UserRoutes.user(store, (req, user) -> {
            Map<Integer, Double> totals = new LinkedHashMap<>();
            for (JsonObject d : req.json == null ? new ArrayList<JsonObject>() : Json.objects(req.json.getAsJsonArray())) {
                JsonObject g = store.byId("goods", Integer.parseInt(Json.str(d, "goods_id")));
                if (g != null) {
                    totals.merge(Json.i(g, "seller_id"), Double.parseDouble(Json.str(d, "price"))
                            * Double.parseDouble(Json.str(d, "num")), Double::sum);
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<Integer, Double> seller : totals.entrySet()) {
                List<JsonObject> coupons = new ArrayList<>();
                for (JsonObject c : store.mine("user_coupons", user)) {
                    if (usable(c) && Json.i(c, "seller_id") == seller.getKey() && dbl(c, "quota") <= seller.getValue()) {
                        coupons.add(Json.obj("coupon", Json.obj("id", Json.i(c, "id"), "money", Json.str(c, "money"),
                                "quota", Json.str(c, "quota"), "allowed_categories", Json.str(c, "allowed_categories"))));
                    }
                }
                if (!coupons.isEmpty()) {
                    list.add(Json.obj("seller_id", seller.getKey(),
                            "seller_name", Json.str(store.byId("sellers", seller.getKey()), "name"), "coupons", coupons));
                }
            }
            return Reply.page(list, req.intParam("start", 1), MallRoutes.PAGE);
        }));

        // Places the checkout: one order per seller. The goods are priced from the SKUs, the
        // freight as /mall/postagetpl; coins are capped by the user's coins and by num × max_gold
        // of the lines (whole coins), coupons and coins are not taken together; what is left, at
        // least 0, must be the total_fee the app shows. Coins are taken now, coupons marked used and
        // kept on their seller's order (coupon_ids); an order left at 0 is paid.
        router.add("POST", "/mall/order", UserRoutes.user(store, (req, user) -> {
            JsonObject body = req.json.getAsJsonObject();
            JsonObject address = store.byId("addresses", Integer.parseInt(Json.str(body, "address_id").isEmpty() ? "0" : Json.str(body, "address_id")));
            if (address == null || Json.i(address, "user_id") != Json.i(user, "id")) {
                return Reply.err("请选择地址");
            }
            Map<Integer, List<JsonObject>> bySeller = new LinkedHashMap<>();
            Map<Integer, Double> freight = new LinkedHashMap<>();
            double goodsTotal = 0;
            int goldCap = 0;
            for (JsonObject d : Json.objects(body.getAsJsonArray("details"))) {
                JsonObject g = store.byId("goods", Json.i(d, "goods_id"));
                JsonObject sku = g == null ? null : MallRoutes.sku(g, Json.i(d, "sku_id"));
                int num = Json.i(d, "num");
                if (sku == null) {
                    return Reply.err("请选择商品属性");
                }
                if (num < 1 || num > Json.i(sku, "stock")) {
                    return Reply.err("库存数量不足");
                }
                goodsTotal += Json.i(sku, "price") * num;
                goldCap += Json.i(g, "max_gold") * num;
                freight.merge(Json.i(g, "seller_id"), (double) Json.i(g, "freight"), Math::max);
                bySeller.computeIfAbsent(Json.i(g, "seller_id"), k -> new ArrayList<>()).add(Json.obj(
                        "goods_id", Json.i(g, "id"), "sku_id", Json.i(sku, "id"), "title", Json.str(g, "title"),
                        "thumbnail", Json.str(g, "thumbnail"), "num", num, "price", Json.i(sku, "price"),
                        "skus", skus(g, sku)));
            }
            double freightTotal = 0;
            for (double f : freight.values()) {
                freightTotal += f;
            }
            double coupon = 0;
            List<JsonObject> usedCoupons = new ArrayList<>();
            double gold = 0;
            for (JsonObject c : Json.objects(body.getAsJsonArray("coupons"))) {
                double price = Double.parseDouble(Json.str(c, "price").isEmpty() ? "0" : Json.str(c, "price"));
                if (Json.str(c, "type").equals("coupon")) {
                    JsonObject row = store.byId("user_coupons", Json.i(c, "id"));
                    if (row == null || Json.i(row, "user_id") != Json.i(user, "id") || !usable(row)) {
                        return Reply.err("优惠券不可用");
                    }
                    coupon += Double.parseDouble(Json.str(row, "money"));
                    usedCoupons.add(row);
                } else if (Json.str(c, "type").equals("gold")) {
                    gold = Math.floor(price);
                }
            }
            double balance = user.has("gold") ? Math.floor(user.get("gold").getAsDouble()) : 0;
            if (!usedCoupons.isEmpty()) {
                gold = 0;
            }
            if (gold > Math.min(balance, goldCap)) {
                return Reply.err("车币抵扣超出可用额度");
            }
            double total = payable(goodsTotal, freightTotal, coupon, gold);
            if (Math.abs(total - Double.parseDouble(Json.str(body, "total_fee"))) > 0.005) {
                return Reply.err("订单金额有误");
            }
            if (gold > 0 && !store.spendGold(user, gold, "商城订单抵扣")) {
                return Reply.err("车币不足");
            }
            for (JsonObject row : usedCoupons) {
                row.addProperty("used_at", Store.now());
            }
            // the discount is taken from the orders in turn
            double discount = goodsTotal + freightTotal - total;
            JsonObject payment = store.insert("payments", Json.obj("user_id", Json.i(user, "id"), "total_fee", total,
                    "order_ids", new ArrayList<Integer>(), "created_at", Store.now()));
            for (Map.Entry<Integer, List<JsonObject>> seller : bySeller.entrySet()) {
                double original = 0;
                for (JsonObject line : seller.getValue()) {
                    original += Json.i(line, "price") * Json.i(line, "num");
                    JsonObject g = store.byId("goods", Json.i(line, "goods_id"));
                    JsonObject sku = MallRoutes.sku(g, Json.i(line, "sku_id"));
                    sku.addProperty("stock", Json.i(sku, "stock") - Json.i(line, "num"));
                    g.addProperty("sale_count", Json.i(g, "sale_count") + Json.i(line, "num"));
                }
                double transport = freight.get(seller.getKey());
                double off = Math.min(discount, original + transport);
                discount -= off;
                double fee = Math.round((original + transport - off) * 100) / 100.0;
                List<Integer> coupons = new ArrayList<>();
                for (JsonObject row : usedCoupons) {
                    if (Json.i(row, "seller_id") == seller.getKey()) {
                        coupons.add(Json.i(row, "id"));
                    }
                }
                List<JsonObject> preferentials = new ArrayList<>();
                if (off > 0) {
                    preferentials.add(Json.obj("type", usedCoupons.isEmpty() ? "gold" : "coupon", "fee", money(off)));
                }
                JsonObject order = store.insert("orders", Json.obj("user_id", Json.i(user, "id"),
                        "no", "M" + System.currentTimeMillis(), "seller_id", seller.getKey(), "pay_id", Json.i(payment, "id"),
                        "status", fee == 0 ? "PAYMENT_SUCCESS" : "WAIT_PAYMENT", "refund_status", "NONE",
                        "original_fee", original, "transport_fee", transport, "total_fee", fee,
                        "paid_fee", fee == 0 ? 0 : fee, "gold", off, "preferentials", preferentials, "coupon_ids", coupons,
                        "address", Json.pick(address, "name", "cellphone", "province", "city", "county", "address"),
                        "details", seller.getValue(), "created_at", Store.now(), "paid_by", fee == 0 ? "车币" : ""));
                payment.getAsJsonArray("order_ids").add(Json.i(order, "id"));
            }
            return Reply.ok(Json.i(payment, "id"));
        }));

        // Payments of what the cashier shows (due: a mall payment, or a voucher, group-buy or
        // maintenance order). Alipay signs its order string; WeChat gets its prepay data; both end
        // unpaid here (no app). A friend pays by the link of its Alipay page. Coins pay a mall
        // payment at once, with the pay password.
        router.add("POST", "/gateway/alipay/rsa_signer", UserRoutes.user(store, (req, user) -> {
            JsonObject due = due(store, user, req, req.intParam("order_id", 0));
            if (due == null) {
                return Reply.err("订单不存在");
            }
            return Reply.ok(alipayOrder(due, "alipay.trade.app.pay"));
        }));
        router.add("POST", "/gateway/wxpay/pay", UserRoutes.user(store, (req, user) -> {
            JsonObject due = due(store, user, req, req.intParam("order_id", 0));
            if (due == null) {
                return Reply.err("订单不存在");
            }
            // The prepayid is made up here from the due trade number, not returned by WeChat Pay's
            // unified order API. The sign is the fixed text "stub" rather than a signature over
            // the fields, and the package field ("Sign=WXPay") that the WeChat SDK's app payment
            // request expects is not sent, so a real WeChat client would not accept this data.
            return Reply.ok(Json.obj("appid", "wx0000000000000000", "partnerid", "1000000000",
                    "prepayid", "wx" + Json.str(due, "no"), "noncestr", "stub", "timestamp", String.valueOf(Store.now()),
                    "sign", "stub"));
        }));
        router.add("POST", "/ucenter/order/other_pay_qrcode/{order_id}", UserRoutes.user(store, (req, user) -> {
            JsonObject due = due(store, user, req, Integer.parseInt(req.pathParam("order_id")));
            if (due == null) {
                return Reply.err("订单不存在");
            }
            // The link points at Alipay's public gateway but carries the unsigned order string
            // built by alipayOrder, so Alipay would reject the request rather than open a payment
            // page.
            return Reply.ok(Json.obj("original_fee", dbl(due, "total_fee"),
                    "qrcode", "https://openapi.alipay.com/gateway.do?" + alipayOrder(due, "alipay.trade.wap.pay")));
        }));
        router.add("POST", "/gateway/goldpay/pay", UserRoutes.user(store, (req, user) -> {
            String wrong = store.checkPayPassword(user, req.param("password"));
            if (wrong != null) {
                return Reply.err(wrong);
            }
            // a local merchant's reservation deposit (the services area's orders)
            Reply deposit = req.param("order_id") == null ? null : ServiceRoutes.payDeposit(store, user, req.intParam("order_id", 0));
            if (deposit != null) {
                return deposit;
            }
            JsonObject payment = payment(store, user, req, req.intParam("order_id", 0));
            if (payment == null) {
                return Reply.err("订单不存在");
            }
            if (!store.spendGold(user, dbl(payment, "total_fee"), "商城订单支付")) {
                return Reply.err("车币余额不足");
            }
            for (JsonObject order : ordersOf(store, payment)) {
                order.addProperty("status", "PAYMENT_SUCCESS");
                order.addProperty("paid_by", "车币");
            }
            return Reply.ok("支付成功");
        }));

        // The user's orders of a status ("" all), newest first, paged.
        router.add("GET", "/ucenter/order", UserRoutes.user(store, (req, user) -> {
            // the tabs ask for SHIPPED and RECEIVED: the orders the seller shipped, the buyer received
            String status = req.param("status", "").replace("SHIPPED", "SELLER_SHIPPED").replace("RECEIVED", "BUYER_RECEIVED");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : store.mine("orders", user)) {
                close(o);
                if (!Json.b(o, "deleted") && !o.has("kind") && (status.isEmpty() || Json.str(o, "status").equals(status))) {
                    list.add(0, listItem(store, o));
                }
            }
            return Reply.page(list, req.intParam("start", 1), MallRoutes.PAGE);
        }));
        // The orders under way, per status, and the refunds open (Mine's order strip).
        router.add("GET", "/ucenter/order/handle_count", UserRoutes.user(store, (req, user) -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String s : new String[] {"WAIT_PAYMENT", "PAYMENT_SUCCESS", "SHIPPED", "RECEIVED", "REFUND"}) {
                counts.put(s, 0);
            }
            for (JsonObject o : store.mine("orders", user)) {
                close(o);
                if (!Json.b(o, "deleted") && !o.has("kind")) {
                    counts.computeIfPresent(Json.str(o, "status").replace("SELLER_", "").replace("BUYER_", ""), (k, n) -> n + 1);
                    if (refunding(o)) {
                        counts.computeIfPresent("REFUND", (k, n) -> n + 1);
                    }
                }
            }
            JsonObject o = new JsonObject();
            counts.forEach((k, n) -> o.addProperty(k, String.valueOf(n)));
            return Reply.ok(o);
        }));
        router.add("GET", "/common/option/close_order_time", req -> Reply.ok(String.valueOf(CLOSE_AFTER)));
        // One order with its payment, address, shipping and refund.
        router.add("GET", "/ucenter/order/item/{id}", UserRoutes.user(store, (req, user) -> {
            JsonObject o = order(store, user, Integer.parseInt(req.pathParam("id")));
            if (o == null) {
                return Reply.err("订单不存在");
            }
            close(o);
            JsonObject item = listItem(store, o);
            JsonObject seller = store.byId("sellers", Json.i(o, "seller_id"));
            item.add("seller", Json.obj("id", Json.i(seller, "id"), "name", Json.str(seller, "name"),
                    "avatar", Json.str(seller, "logo"), "tel", Json.str(seller, "tel"), "qrcode", Json.str(seller, "logo")));
            item.addProperty("no", Json.str(o, "no"));
            item.addProperty("created_at", String.valueOf(Json.l(o, "created_at")));
            item.addProperty("sign_at", o.has("received_at") ? String.valueOf(Json.l(o, "received_at")) : "");
            item.addProperty("paid_fee", dbl(o, "paid_fee"));
            item.add("payment", Json.obj("name", Json.str(o, "paid_by")));
            JsonObject transport = Json.pick(o.getAsJsonObject("address"), "name", "cellphone", "province", "city", "county", "address");
            transport.addProperty("expressage", o.has("expressage") ? Json.str(o.getAsJsonObject("expressage"), "name") : "");
            transport.addProperty("status", Json.str(o, "status"));
            transport.addProperty("created_at", Json.l(o, "shipped_at"));
            item.add("transport", transport);
            if (o.has("refund")) {
                item.add("refund", o.get("refund").deepCopy());
            }
            return Reply.ok(item);
        }));
        // Cancel an unpaid order (its coins come back), delete a closed or finished one, remind
        // the seller to ship, confirm the receipt of a shipped one.
        router.add("PUT", "/ucenter/order/cancel", UserRoutes.user(store, (req, user) -> {
            JsonObject o = order(store, user, req.intParam("id", 0));
            if (o == null || !Json.str(o, "status").equals("WAIT_PAYMENT")) {
                return Reply.err("该订单不能取消");
            }
            o.addProperty("status", "BUYER_CANCEL");
            if (dbl(o, "gold") > 0) {
                user.addProperty("gold", dbl(user, "gold") + dbl(o, "gold"));
                store.insert("gold_records", Json.obj("user_id", Json.i(user, "id"), "title", "取消订单退回",
                        "gold", dbl(o, "gold"), "created_at", Store.now()));
            }
            return Reply.ok("订单已取消");
        }));
        router.add("DELETE", "/ucenter/order", UserRoutes.user(store, (req, user) -> {
            JsonObject o = order(store, user, jsonInt(req, "id"));
            if (o == null || !(Json.str(o, "status").endsWith("CANCEL") || Json.str(o, "status").equals("SYSTEM_STOP")
                    || Json.str(o, "status").equals("FINISH") || Json.str(o, "status").equals("BUYER_RECEIVED"))) {
                return Reply.err("该订单不能删除");
            }
            o.addProperty("deleted", true);
            return Reply.ok("订单已删除");
        }));
        router.add("PUT", "/ucenter/order/alert", UserRoutes.user(store, (req, user) -> {
            JsonObject o = order(store, user, req.intParam("id", 0));
            if (o == null || !Json.str(o, "status").equals("PAYMENT_SUCCESS")) {
                return Reply.err("该订单不能提醒发货");
            }
            o.addProperty("alerted_at", Store.now());
            return Reply.ok("已提醒卖家发货");
        }));
        router.add("PUT", "/ucenter/order/received", UserRoutes.user(store, (req, user) -> {
            JsonObject o = order(store, user, req.intParam("id", 0));
            if (o == null || !Json.str(o, "status").equals("SELLER_SHIPPED")) {
                return Reply.err("该订单不能确认收货");
            }
            o.addProperty("status", "BUYER_RECEIVED");
            o.addProperty("received_at", Store.now());
            return Reply.ok("已确认收货");
        }));
        // Where a shipped order is: its carrier and the carrier's steps.
        router.add("GET", "/common/logistics", UserRoutes.user(store, (req, user) -> {
            JsonObject o = order(store, user, req.intParam("id", 0));
            if (o == null || !o.has("expressage")) {
                return Reply.err("暂无物流信息");
            }
            JsonObject e = o.getAsJsonObject("expressage");
            return Reply.ok(Json.obj("thumbnail", Json.str((JsonObject) o.getAsJsonArray("details").get(0), "thumbnail"),
                    "expressage", Json.obj("name", Json.str(e, "name"), "tel", Json.str(e, "tel")),
                    "items", Json.obj("state", "2", "logisticCode", Json.str(e, "no"), "traces", e.get("traces"))));
        }));
        router.add("GET", "/common/logistics/company", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.all("expressages")) {
                list.add(Json.pick(c, "id", "name"));
            }
            return Reply.ok(list);
        });

        // Refunds: the most that can come back, apply, edit, cancel, send the goods back, the list.
        router.add("GET", "/ucenter/order/refund_amount/{id}", UserRoutes.user(store, (req, user) -> {
            JsonObject o = order(store, user, Integer.parseInt(req.pathParam("id")));
            return o == null ? Reply.err("订单不存在") : Reply.ok(dbl(o, "total_fee"));
        }));
        router.add("PUT", "/ucenter/order/refund/apply", UserRoutes.user(store, (req, user) -> refund(store, user, req, false)));
        router.add("PUT", "/ucenter/order/refund/edit", UserRoutes.user(store, (req, user) -> refund(store, user, req, true)));
        router.add("PUT", "/ucenter/order/refund/cancel", UserRoutes.user(store, (req, user) -> {
            JsonObject o = order(store, user, req.intParam("order_id", 0));
            if (o == null || !Json.str(o, "refund_status").equals("WAIT_AGREE")) {
                return Reply.err("该退款不能取消");
            }
            o.addProperty("refund_status", "NONE");
            o.remove("refund");
            return Reply.ok("已取消退款");
        }));
        router.add("PUT", "/ucenter/order/refund/fill", UserRoutes.user(store, (req, user) -> {
            JsonObject o = order(store, user, req.intParam("order_id", 0));
            if (o == null || !Json.str(o.getAsJsonObject("refund"), "status").equals(APPROVED)) {
                return Reply.err("退款尚未同意");
            }
            JsonObject refund = o.getAsJsonObject("refund");
            refund.addProperty("expressage_id", req.intParam("expressage_id", 0));
            refund.addProperty("expressage_no", req.param("no", ""));
            refund.addProperty("buyer_remark", req.param("buyer_remark", ""));
            refund.addProperty("attachments", req.param("attachments", ""));
            refund.addProperty("updated_at", Store.now());
            refund.addProperty("status", SENT_BACK);
            return Reply.ok("提交成功");
        }));
        router.add("GET", "/ucenter/order/refund", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : store.mine("orders", user)) {
                if (!Json.b(o, "deleted") && !Json.str(o, "refund_status").equals("NONE")) {
                    list.add(0, listItem(store, o));
                }
            }
            return Reply.page(list, req.intParam("start", 1), MallRoutes.PAGE);
        }));

        // Paying a merchant by its QR code: the code opens a receipt (an order of kind "receipt",
        // kept out of the mall order lists) with the code's fixed amount or none (the payer types
        // it: PUT); it is then paid like an order (coins: /gateway/goldpay/pay); DELETE drops it.
        router.add("POST", "/ucenter/receipt", UserRoutes.user(store, (req, user) -> {
            JsonObject code = null;
            for (JsonObject c : store.all("pay_codes")) {
                if (Json.str(c, "code").equals(req.param("qrcode", ""))) {
                    code = c;
                }
            }
            if (code == null) {
                return Reply.err("二维码有误,请重新扫码");
            }
            JsonObject seller = store.byId("sellers", Json.i(code, "seller_id"));
            JsonObject receipt = store.insert("orders", Json.obj("user_id", Json.i(user, "id"), "kind", "receipt",
                    "no", "S" + System.currentTimeMillis(), "seller_id", Json.i(seller, "id"), "pay_id", 0,
                    "status", "WAIT_PAYMENT", "refund_status", "NONE", "original_fee", dbl(code, "original_fee"),
                    "transport_fee", 0, "total_fee", dbl(code, "original_fee"), "paid_fee", 0, "gold", 0,
                    "remark", Json.str(code, "remark"), "details", new ArrayList<JsonObject>(), "created_at", Store.now()));
            return Reply.ok(receiptInfo(store, user, receipt));
        }));
        router.add("GET", "/ucenter/receipt", UserRoutes.user(store, (req, user) -> {
            JsonObject receipt = order(store, user, req.intParam("order_id", 0));
            return receipt == null || !Json.str(receipt, "kind").equals("receipt") ? Reply.err("订单不存在")
                    : Reply.ok(receiptInfo(store, user, receipt));
        }));
        router.add("PUT", "/ucenter/receipt", UserRoutes.user(store, (req, user) -> {
            JsonObject receipt = order(store, user, req.intParam("order_id", 0));
            double fee = Double.parseDouble(req.param("original_fee", "0"));
            if (receipt == null || !Json.str(receipt, "kind").equals("receipt") || !Json.str(receipt, "status").equals("WAIT_PAYMENT")) {
                return Reply.err("订单不存在");
            }
            if (fee <= 0) {
                return Reply.err("请输入金额");
            }
            receipt.addProperty("original_fee", fee);
            receipt.addProperty("total_fee", fee);
            return Reply.ok(Json.obj("order_id", Json.i(receipt, "id"), "original_fee", fee,
                    "gold", UserRoutes.money(dbl(user, "gold"))));
        }));
        router.add("DELETE", "/ucenter/receipt", UserRoutes.user(store, (req, user) -> {
            JsonObject receipt = order(store, user, jsonInt(req, "order_id"));
            if (receipt != null && Json.str(receipt, "kind").equals("receipt") && Json.str(receipt, "status").equals("WAIT_PAYMENT")) {
                receipt.addProperty("status", "BUYER_CANCEL");
            }
            return Reply.ok("已取消");
        }));

        // A review of the goods of a received order (goods_id: one or several, comma-joined); a
        // reservation's review (no goods_id) goes to the services area.
        router.add("POST", "/mall/rate", UserRoutes.user(store, (req, user) -> {
            if (req.param("goods_id") == null) {
                // the review of a local merchant's reservation (the services area's)
                return ServiceRoutes.rateReservation(store, req, user);
            }
            JsonObject o = order(store, user, req.intParam("order_id", 0));
            if (o == null || !(Json.str(o, "status").equals("BUYER_RECEIVED") || Json.str(o, "status").equals("FINISH"))) {
                return Reply.err("该订单不能评价");
            }
            for (JsonObject r : store.all("goods_reviews")) {
                if (Json.i(r, "order_id") == Json.i(o, "id") && String.valueOf(Json.i(r, "goods_id")).equals(req.param("goods_id", ""))) {
                    return Reply.err("已评价");
                }
            }
            List<String> pictures = new ArrayList<>();
            for (String a : req.param("attachments", "").split(",")) {
                if (!a.trim().isEmpty()) {
                    pictures.add(a.trim());
                }
            }
            for (String goods : req.param("goods_id", "").split(",")) {
                if (!goods.trim().isEmpty()) {
                    store.insert("goods_reviews", Json.obj("user_id", Json.i(user, "id"), "goods_id", Integer.parseInt(goods.trim()),
                            "order_id", Json.i(o, "id"), "content", req.param("goods_body", ""),
                            "describe_score", score(req, "describe_score"), "logistics_score", score(req, "logistics_score"),
                            "service_score", score(req, "service_score"), "attachments", pictures, "created_at", Store.now()));
                }
            }
            o.addProperty("status", "FINISH");
            return Reply.ok("评价成功");
        }));
    }

    private static JsonObject receiptInfo(Store store, JsonObject user, JsonObject receipt) {
        JsonObject seller = store.byId("sellers", Json.i(receipt, "seller_id"));
        return Json.obj("gold", UserRoutes.money(dbl(user, "gold")),
                "seller", Json.obj("id", Json.i(seller, "id"), "name", Json.str(seller, "name"), "avatar", Json.str(seller, "logo")),
                "order", Json.obj("id", Json.i(receipt, "id"), "original_fee", dbl(receipt, "original_fee"),
                        "remark", Json.str(receipt, "remark")));
    }

    /** A score of 1..5 stars, sent as "4" or "4.0"; 5 when not sent. */
    private static int score(Request req, String key) {
        return (int) Math.round(Double.parseDouble(req.param(key, "5")));
    }

    /** What is left to pay: goods + freight − coupons − coins, at least 0, in cents. */
    static double payable(double goods, double freight, double coupons, double gold) {
        double total = goods + freight - coupons - gold;
        return Math.max(0, Math.round(total * 100) / 100.0);
    }

    private static Reply refund(Store store, JsonObject user, Request req, boolean edit) {
        JsonObject o = order(store, user, req.intParam("order_id", 0));
        String status = o == null ? "" : Json.str(o, "status");
        if (o == null || !(status.equals("PAYMENT_SUCCESS") || status.equals("SELLER_SHIPPED") || status.equals("BUYER_RECEIVED")
                || status.equals("FINISH"))
                || edit != Json.str(o, "refund_status").equals("WAIT_AGREE")
                || !edit && !Json.str(o, "refund_status").equals("NONE")) {
            return Reply.err(edit ? "该退款不能修改" : "该订单不能退款");
        }
        // an exchange (type 3) swaps the goods: it sends no amount and keeps none
        boolean exchange = req.param("type", "").equals("3");
        double amount = Double.parseDouble(req.param("amount", "0"));
        if (!exchange && (amount <= 0 || amount > dbl(o, "total_fee"))) {
            return Reply.err("您的退款金额超出，请重新输入");
        }
        JsonObject refund = edit ? o.getAsJsonObject("refund") : Json.obj("no", "R" + System.currentTimeMillis(),
                "created_at", Store.now(), "address", "");
        refund.addProperty("type", req.param("type", ""));
        refund.addProperty("reason", req.param("reason", ""));
        refund.addProperty("received", req.param("received", ""));
        refund.remove("amount");
        if (!exchange) {
            refund.addProperty("amount", money(amount));
        }
        refund.addProperty("status", ASKED);
        refund.addProperty("updated_at", Store.now());
        o.add("refund", refund);
        o.addProperty("refund_status", "WAIT_AGREE");
        return Reply.ok(edit ? "修改成功" : "申请成功");
    }

    private static boolean usable(JsonObject coupon) {
        return Json.l(coupon, "used_at") == 0 && Json.l(coupon, "start_at") <= Store.now() && Store.now() <= Json.l(coupon, "end_at");
    }

    private static boolean refunding(JsonObject o) {
        String s = Json.str(o, "refund_status");
        return !s.equals("NONE") && !s.equals("OVER") && !s.isEmpty();
    }

    /** An unpaid order past its time closes. */
    private static void close(JsonObject o) {
        if (Json.str(o, "status").equals("WAIT_PAYMENT") && Store.now() - Json.l(o, "created_at") > CLOSE_AFTER) {
            o.addProperty("status", "SYSTEM_STOP");
        }
    }

    static JsonObject order(Store store, JsonObject user, int id) {
        JsonObject o = store.byId("orders", id);
        return o == null || Json.i(o, "user_id") != Json.i(user, "id") || Json.b(o, "deleted") ? null : o;
    }

    private static JsonObject listItem(Store store, JsonObject o) {
        JsonObject item = Json.pick(o, "id", "status", "refund_status", "original_fee", "transport_fee", "total_fee",
                "details", "preferentials");
        JsonObject seller = store.byId("sellers", Json.i(o, "seller_id"));
        item.add("seller", Json.obj("id", Json.i(seller, "id"), "name", Json.str(seller, "name"), "avatar", Json.str(seller, "logo")));
        return item;
    }

    /**
     * What the cashier pays, as its trade number (no) and amount (total_fee): the mall payment of
     * pay_id or of the order, else the user's unpaid voucher, group-buy or maintenance order of
     * that id (the ids of these tables lie apart); null when none is due.
     */
    private static JsonObject due(Store store, JsonObject user, Request req, int orderId) {
        JsonObject payment = payment(store, user, req, orderId);
        if (payment != null) {
            return Json.obj("no", "P" + Json.i(payment, "id"), "total_fee", dbl(payment, "total_fee"));
        }
        JsonObject voucher = HomeRoutes.unpaidVoucherOrder(store, user, orderId);
        return voucher != null ? voucher : ServiceRoutes.unpaidOrder(store, user, orderId);
    }

    /** Alipay's order string of what is due, for its app (app.pay) or its web page (wap.pay). */
    private static String alipayOrder(JsonObject due, String method) {
        // The order string carries a fixed app_id and a literal sign=stub, and it has no
        // sign_type, timestamp or version. Alipay's gateway takes an app.pay or wap.pay request
        // only with those parameters present and the string signed with the merchant's RSA key, so
        // this string would be refused there.
        return "app_id=2018000000000000&method=" + method + "&charset=utf-8&biz_content="
                + "%7B%22out_trade_no%22%3A%22" + Json.str(due, "no") + "%22%2C%22total_amount%22%3A%22"
                + money(dbl(due, "total_fee")) + "%22%7D&sign=stub";
    }

    /** The payment named by pay_id, or the one of the mall order orderId (0: none). */
    private static JsonObject payment(Store store, JsonObject user, Request req, int orderId) {
        JsonObject payment = null;
        if (req.param("pay_id") != null) {
            payment = store.byId("payments", req.intParam("pay_id", 0));
        } else if (orderId != 0) {
            JsonObject o = order(store, user, orderId);
            if (o != null) {
                payment = store.byId("payments", Json.i(o, "pay_id"));
                if (payment == null || ordersOf(store, payment).size() > 1) {
                    // an order paid on its own (from the order list)
                    payment = store.insert("payments", Json.obj("user_id", Json.i(user, "id"),
                            "total_fee", dbl(o, "total_fee"), "order_ids", Json.tree(List.of(Json.i(o, "id"))),
                            "created_at", Store.now()));
                    o.addProperty("pay_id", Json.i(payment, "id"));
                }
            }
        }
        if (payment == null || Json.i(payment, "user_id") != Json.i(user, "id")) {
            return null;
        }
        for (JsonObject o : ordersOf(store, payment)) {
            if (!Json.str(o, "status").equals("WAIT_PAYMENT")) {
                return null;
            }
        }
        return payment;
    }

    private static List<JsonObject> ordersOf(Store store, JsonObject payment) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : payment.getAsJsonArray("order_ids")) {
            list.add(store.byId("orders", id.getAsInt()));
        }
        return list;
    }

    private static List<JsonObject> skus(JsonObject g, JsonObject sku) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray attrs = g.getAsJsonArray("sku");
        String[] values = MallRoutes.skuText(g, sku).split(" ");
        for (int i = 0; i < attrs.size() && i < values.length; i++) {
            list.add(Json.obj("name", Json.str(attrs.get(i).getAsJsonObject(), "title"), "value", values[i]));
        }
        return list;
    }

    /** An id sent in a JSON body (DELETE) or as a form field. */
    private static int jsonInt(Request req, String key) {
        if (req.json != null && req.json.isJsonObject() && req.json.getAsJsonObject().has(key)) {
            return Integer.parseInt(req.json.getAsJsonObject().get(key).getAsString());
        }
        return req.intParam(key, 0);
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String money(double value) {
        return value == Math.floor(value) ? String.valueOf((long) value) : String.format("%.2f", value);
    }
}

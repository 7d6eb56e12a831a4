// Stand-in for the app's backend (stubs/server): the mall home, goods, search history, reviews and the cart.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

final class MallRoutes {

    /** How many pictures a mall home section shows. */
    private static final int SECTION_SIZE = 4;
    /** Rows per page of the goods, merchant, review and cart lists. */
    static final int PAGE = 10;

    private MallRoutes() {
    }

    static void register(Router router, Store store) {
        // Mall home sections: the goods of a category and its sub-categories, or the sellers of
        // one type, at most four each.
        router.add("GET", "/mall/product/homelist", req -> {
            List<JsonObject> sections = new ArrayList<>();
            for (JsonObject section : store.all("mall_sections")) {
                List<JsonObject> list = new ArrayList<>();
                if (section.has("category_id")) {
                    int category = Json.i(section, "category_id");
                    for (JsonObject goods : store.all("goods")) {
                        if (list.size() < SECTION_SIZE && inCategory(store, Json.i(goods, "category_id"), category)) {
                            list.add(Json.obj("id", Json.i(goods, "id"), "name", Json.str(goods, "name"),
                                    "thumbnail_url", Json.str(goods, "thumbnail")));
                        }
                    }
                } else {
                    for (JsonObject seller : store.all("sellers")) {
                        if (list.size() < SECTION_SIZE && Json.str(seller, "type").equals(Json.str(section, "seller_type"))) {
                            list.add(Json.obj("id", Json.i(seller, "id"), "name", Json.str(seller, "name"),
                                    "thumbnail_url", Json.str(seller, "logo")));
                        }
                    }
                }
                sections.add(Json.obj("categoryname", Json.str(section, "name"), "img", Json.str(section, "img"),
                        "list", list));
            }
            return Reply.ok(sections);
        });

        // The group sale running now (each runs daily from begin_hour to end_hour): its end in
        // epoch seconds and its goods. No sale running: end_at 0 and no goods.
        router.add("GET", "/mall/groupbuy/hot", req -> {
            Calendar day = Calendar.getInstance();
            int hour = day.get(Calendar.HOUR_OF_DAY);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            long midnight = day.getTimeInMillis() / 1000;
            for (JsonObject sale : store.all("groupbuys")) {
                if (Json.i(sale, "begin_hour") <= hour && hour < Json.i(sale, "end_hour")) {
                    List<JsonObject> goods = new ArrayList<>();
                    for (JsonObject item : Json.objects(sale.getAsJsonArray("goods"))) {
                        JsonObject g = store.byId("goods", Json.i(item, "goods_id"));
                        goods.add(Json.obj("goods_id", Json.i(item, "goods_id"), "thumbnail", Json.str(g, "thumbnail")));
                    }
                    return Reply.ok(Json.obj("end_at", midnight + Json.i(sale, "end_hour") * 3600L, "goods", goods));
                }
            }
            return Reply.ok(Json.obj("end_at", 0, "goods", new ArrayList<JsonObject>()));
        });

        // The open activity of the mall (the gift float).
        router.add("GET", "/activity/mall", req -> {
            for (JsonObject activity : store.all("activities")) {
                if (Json.str(activity, "place").equals("mall") && Json.b(activity, "open")) {
                    return Reply.ok(Json.pick(activity, "action", "url", "value"));
                }
            }
            return Reply.err("未找到相关数据");
        });

        // The server's clock, in epoch seconds (the group-sale countdown).
        router.add("GET", "/time.php", req -> Reply.ok(Store.now()));

        // Sub-categories of a category (the tabs of the department and country pages).
        router.add("GET", "/mall/category", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.all("categories")) {
                if (Json.i(c, "parent_id") == req.intParam("parent_id", 0)) {
                    list.add(Json.pick(c, "id", "name", "icon"));
                }
            }
            return Reply.ok(list);
        });

        // Goods by keyword (kept in the searcher's history), by seller, or by industry (a top
        // category) and one of its categories (0: all), paged.
        router.add("GET", "/mall/product", req -> {
            String keyword = req.param("keyword");
            int seller = req.intParam("seller_id", 0);
            int industry = req.intParam("industry_id", 0);
            int category = req.intParam("category_id", 0);
            if (keyword != null && !keyword.trim().isEmpty()) {
                remember(store, req, keyword.trim());
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : store.all("goods")) {
                int cat = Json.i(g, "category_id");
                if (keyword != null && !(Json.str(g, "name") + Json.str(g, "title") + categoryPath(store, cat)).contains(keyword.trim())
                        || seller != 0 && Json.i(g, "seller_id") != seller
                        || industry != 0 && !inCategory(store, cat, industry)
                        || category != 0 && !inCategory(store, cat, category)) {
                    continue;
                }
                list.add(listItem(g));
            }
            return Reply.page(list, req.intParam("start", 1), PAGE);
        });

        // Recommended goods of an industry: its hot ones.
        router.add("GET", "/mall/product/recommend", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : store.all("goods")) {
                if (Json.b(g, "hot") && inCategory(store, Json.i(g, "category_id"), req.intParam("industry_id", 0))) {
                    list.add(Json.pick(g, "id", "title", "thumbnail", "price"));
                }
            }
            return Reply.ok(list);
        });

        // Selected goods of an industry: the best sellers first, paged.
        router.add("GET", "/mall/product/carefully", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : store.all("goods")) {
                if (inCategory(store, Json.i(g, "category_id"), req.intParam("industry_id", 0))) {
                    list.add(listItem(g));
                }
            }
            list.sort(Comparator.comparingInt((JsonObject g) -> Json.i(g, "sale_count")).reversed());
            return Reply.page(list, req.intParam("start", 1), PAGE);
        });

        // One goods with its pictures, attributes, SKUs (price, stock), seller and postage.
        router.add("GET", "/mall/product/item/{id}", req -> {
            JsonObject g = store.byId("goods", Integer.parseInt(req.pathParam("id")));
            if (g == null) {
                return Reply.err("商品不存在");
            }
            int favourites = 0;
            for (JsonObject f : store.all("favorites")) {
                if (Json.str(f, "type").equals("GOODS") && Json.i(f, "item_id") == Json.i(g, "id")) {
                    favourites++;
                }
            }
            JsonObject seller = store.byId("sellers", Json.i(g, "seller_id"));
            JsonObject d = Json.pick(g, "id", "title", "name", "summary", "thumbnail", "price", "sku", "sku_num", "max_gold");
            d.addProperty("stock", stock(g));
            d.addProperty("sale_price", Json.i(g, "price"));
            // in a running group sale the goods sells at the sale's price
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            for (JsonObject sale : store.all("groupbuys")) {
                for (JsonObject item : Json.objects(sale.getAsJsonArray("goods"))) {
                    if (Json.i(item, "goods_id") == Json.i(g, "id") && Json.i(sale, "begin_hour") <= hour
                            && hour < Json.i(sale, "end_hour")) {
                        d.addProperty("price", Json.i(item, "price"));
                    }
                }
            }
            d.addProperty("max_gold_bfb", Json.i(g, "price") == 0 ? 0 : Json.i(g, "max_gold") * 100.0 / Json.i(g, "price"));
            d.addProperty("favourite_count", String.valueOf(favourites));
            d.addProperty("comment_count", reviews(store, Json.i(g, "id")).size());
            d.addProperty("is_certified", "1");
            d.addProperty("is_refund", "1");
            d.add("seller", Json.obj("id", Json.i(seller, "id"), "cellphone", Json.str(seller, "tel")));
            d.add("postage", Json.obj("is_free", Json.i(g, "freight") == 0 ? "1" : "0", "delivery_time", "24"));
            List<JsonObject> pictures = new ArrayList<>();
            pictures.add(Json.obj("url", Json.str(g, "thumbnail")));
            d.add("gallery", Json.tree(pictures));
            d.add("summary_images", Json.tree(pictures));
            return Reply.ok(d);
        });

        // Reviews of a goods, newest first, paged.
        router.add("GET", "/mall/rate/product/{id}", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : reviews(store, Integer.parseInt(req.pathParam("id")))) {
                JsonObject author = store.byId("users", Json.i(r, "user_id"));
                list.add(0, Json.obj("nickname", Json.str(author, "nickname"), "avatar", Json.str(author, "avatar"),
                        "content", Json.str(r, "content"), "created_at", String.valueOf(Json.l(r, "created_at")),
                        "describe_score", String.valueOf(Json.i(r, "describe_score")), "attachments", r.get("attachments")));
            }
            return Reply.page(list, req.intParam("start", 1), PAGE);
        });

        // The keywords the searcher (user, else guest token) searched, newest first; and clearing them.
        router.add("GET", "/common/history/search", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : store.all("search_history")) {
                if (Json.str(h, "owner").equals(owner(store, req))) {
                    list.add(0, Json.pick(h, "keyword"));
                }
            }
            return Reply.ok(list);
        });
        router.add("DELETE", "/common/history/search", req -> {
            for (JsonObject h : new ArrayList<>(store.all("search_history"))) {
                if (Json.str(h, "owner").equals(owner(store, req))) {
                    store.delete("search_history", h);
                }
            }
            return Reply.ok("已清除");
        });

        // The shops of the mall with how many goods each sells, paged; one shop.
        router.add("GET", "/seller/seller", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : store.all("sellers")) {
                if (Json.str(s, "type").equals("shop")) {
                    list.add(Json.obj("id", Json.i(s, "id"), "name", Json.str(s, "name"), "avatar", Json.str(s, "logo"),
                            "product_total", productTotal(store, Json.i(s, "id"))));
                }
            }
            return Reply.page(list, req.intParam("start", 1), PAGE);
        });
        router.add("GET", "/seller/item/{id}", req -> {
            JsonObject s = store.byId("sellers", Integer.parseInt(req.pathParam("id")));
            if (s == null) {
                return Reply.err("商家不存在");
            }
            return Reply.ok(Json.obj("name", Json.str(s, "name"), "avatar", Json.str(s, "logo"),
                    "banner", Json.str(s, "logo"), "product_total", productTotal(store, Json.i(s, "id"))));
        });

        // Countries of the overseas mall (the children of its industry, 4).
        router.add("GET", "/mall/globalbuy/country", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.all("categories")) {
                if (Json.i(c, "parent_id") == OVERSEAS) {
                    list.add(Json.pick(c, "id", "name", "banner"));
                }
            }
            return Reply.ok(list);
        });

        // The group sales of the day (each runs daily from begin_hour to end_hour) with what is
        // left of each goods (total 0: sold out).
        router.add("GET", "/mall/groupbuy/activity", req -> {
            long midnight = midnight();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject sale : store.all("groupbuys")) {
                List<JsonObject> goods = new ArrayList<>();
                for (JsonObject item : Json.objects(sale.getAsJsonArray("goods"))) {
                    JsonObject g = store.byId("goods", Json.i(item, "goods_id"));
                    goods.add(Json.obj("goods_id", String.valueOf(Json.i(g, "id")), "title", Json.str(g, "title"),
                            "summary", Json.str(g, "summary"), "thumbnail", Json.str(g, "thumbnail"),
                            "price", Json.i(item, "price"), "original_price", Json.i(g, "price"),
                            "total", String.valueOf(Json.i(item, "total"))));
                }
                items.add(Json.obj("title", Json.str(sale, "title"),
                        "begin_at", String.valueOf(midnight + Json.i(sale, "begin_hour") * 3600L),
                        "end_at", String.valueOf(midnight + Json.i(sale, "end_hour") * 3600L - 1), "goods", goods));
            }
            return Reply.ok(Json.obj("items", items));
        });

        // The cart: lines of the user with the goods' title, picture and SKU price, paged.
        router.add("GET", "/mall/trolley", UserRoutes.user(store, (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject line : store.mine("trolley", user)) {
                JsonObject g = store.byId("goods", Json.i(line, "goods_id"));
                JsonObject sku = sku(g, Json.i(line, "sku_id"));
                list.add(Json.obj("id", Json.i(line, "id"), "goods_id", String.valueOf(Json.i(g, "id")),
                        "sku_id", Json.i(line, "sku_id"), "seller_id", Json.i(g, "seller_id"),
                        "num", String.valueOf(Json.i(line, "num")), "price", String.valueOf(Json.i(sku, "price")),
                        "title", Json.str(g, "title"), "thumbnail", Json.str(g, "thumbnail"),
                        "remark", skuText(g, sku), "max_gold", Json.i(g, "max_gold")));
            }
            return Reply.page(list, req.intParam("start", 1), PAGE);
        }));
        // Adds num of a SKU (to its line when there is one), within the SKU's stock.
        router.add("POST", "/mall/trolley", UserRoutes.user(store, (req, user) -> {
            JsonObject g = store.byId("goods", req.intParam("goods_id", 0));
            JsonObject sku = g == null ? null : sku(g, req.intParam("sku_id", 0));
            int num = req.intParam("num", 0);
            if (sku == null) {
                return Reply.err("请选择商品属性");
            }
            JsonObject line = null;
            for (JsonObject l : store.mine("trolley", user)) {
                if (Json.i(l, "sku_id") == Json.i(sku, "id")) {
                    line = l;
                }
            }
            int total = num + (line == null ? 0 : Json.i(line, "num"));
            if (num < 1) {
                return Reply.err("商品件数不能低于1件");
            }
            if (total > Json.i(sku, "stock")) {
                return Reply.err("库存数量不足");
            }
            if (line == null) {
                store.insert("trolley", Json.obj("user_id", Json.i(user, "id"), "goods_id", Json.i(g, "id"),
                        "sku_id", Json.i(sku, "id"), "num", num, "created_at", Store.now()));
            } else {
                line.addProperty("num", total);
            }
            return Reply.ok("加入购物车成功");
        }));
        // A new quantity for a line: at least 1, at most the SKU's stock.
        router.add("PUT", "/mall/trolley", UserRoutes.user(store, (req, user) -> {
            JsonObject line = line(store, user, req.intParam("id", 0));
            int num = req.intParam("num", 0);
            if (line == null) {
                return Reply.err("购物车中没有该商品");
            }
            if (num < 1) {
                return Reply.err("不能小于1件");
            }
            if (num > Json.i(sku(store.byId("goods", Json.i(line, "goods_id")), Json.i(line, "sku_id")), "stock")) {
                return Reply.err("超出库存");
            }
            line.addProperty("num", num);
            return Reply.ok("修改成功");
        }));
        // Removes lines by id (one, or several joined by commas).
        router.add("DELETE", "/mall/trolley", UserRoutes.user(store, (req, user) -> {
            String ids = req.json != null && req.json.getAsJsonObject().has("id")
                    ? req.json.getAsJsonObject().get("id").getAsString() : req.param("id", "");
            for (String id : ids.split(",")) {
                JsonObject line = id.trim().isEmpty() ? null : line(store, user, Integer.parseInt(id.trim()));
                if (line != null) {
                    store.delete("trolley", line);
                }
            }
            return Reply.ok("已删除");
        }));
    }

    /** The overseas industry: its children are the countries. */
    static final int OVERSEAS = 4;

    static long midnight() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis() / 1000;
    }

    private static JsonObject listItem(JsonObject g) {
        JsonObject item = Json.pick(g, "id", "name", "title", "thumbnail", "price");
        item.addProperty("sale_count", String.valueOf(Json.i(g, "sale_count")));
        return item;
    }

    /** The names of a category and its ancestors, for keyword search. */
    private static String categoryPath(Store store, int category) {
        StringBuilder names = new StringBuilder();
        for (JsonObject c = store.byId("categories", category); c != null; c = store.byId("categories", Json.i(c, "parent_id"))) {
            names.append(' ').append(Json.str(c, "name"));
        }
        return names.toString();
    }

    /** Who a search history belongs to: the user, else the guest token. */
    private static String owner(Store store, Request req) {
        JsonObject user = store.user(req);
        return user != null ? "user:" + Json.i(user, "id") : "guest:" + req.token();
    }

    private static void remember(Store store, Request req, String keyword) {
        for (JsonObject h : new ArrayList<>(store.all("search_history"))) {
            if (Json.str(h, "owner").equals(owner(store, req)) && Json.str(h, "keyword").equals(keyword)) {
                store.delete("search_history", h);
            }
        }
        store.insert("search_history", Json.obj("owner", owner(store, req), "keyword", keyword, "created_at", Store.now()));
    }

    static List<JsonObject> reviews(Store store, int goodsId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : store.all("goods_reviews")) {
            if (Json.i(r, "goods_id") == goodsId) {
                list.add(r);
            }
        }
        return list;
    }

    private static int productTotal(Store store, int sellerId) {
        int n = 0;
        for (JsonObject g : store.all("goods")) {
            if (Json.i(g, "seller_id") == sellerId) {
                n++;
            }
        }
        return n;
    }

    static int stock(JsonObject g) {
        int n = 0;
        for (JsonObject s : Json.objects(g.getAsJsonArray("sku_num"))) {
            n += Json.i(s, "stock");
        }
        return n;
    }

    static JsonObject sku(JsonObject g, int skuId) {
        for (JsonObject s : Json.objects(g.getAsJsonArray("sku_num"))) {
            if (Json.i(s, "id") == skuId) {
                return s;
            }
        }
        return null;
    }

    /** The attribute values of a SKU, e.g. "蓝色 500ml". */
    static String skuText(JsonObject g, JsonObject sku) {
        StringBuilder text = new StringBuilder();
        for (com.google.gson.JsonElement id : sku.getAsJsonArray("skus")) {
            for (JsonObject attr : Json.objects(g.getAsJsonArray("sku"))) {
                for (JsonObject v : Json.objects(attr.getAsJsonArray("values"))) {
                    if (Json.i(v, "id") == id.getAsInt()) {
                        text.append(text.length() == 0 ? "" : " ").append(Json.str(v, "value"));
                    }
                }
            }
        }
        return text.toString();
    }

    private static JsonObject line(Store store, JsonObject user, int id) {
        JsonObject line = store.byId("trolley", id);
        return line == null || Json.i(line, "user_id") != Json.i(user, "id") ? null : line;
    }

    static boolean inCategory(Store store, int category, int ancestor) {
        while (category != 0) {
            if (category == ancestor) {
                return true;
            }
            JsonObject row = store.byId("categories", category);
            category = row == null ? 0 : Json.i(row, "parent_id");
        }
        return false;
    }
}

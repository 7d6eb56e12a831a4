// Stand-in for the app's backend (stubs/server): the mall home.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class MallRoutes {

    /** How many pictures a mall home section shows. */
    private static final int SECTION_SIZE = 4;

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
    }

    private static boolean inCategory(Store store, int category, int ancestor) {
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

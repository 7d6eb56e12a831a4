// Stand-in for the app's backend (stubs/server): the Home tab (home/<method> paths of HomeApis).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class HomeRoutes {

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

// Stand-in for the app's backend (stubs/server): car brands, series and models.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
    }
}

// Stand-in for the app's backend (stubs/server): profile, passwords, real name, bank cards,
// settings, protocols and feedback of the Mine tab.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's identity (table identities, status 0 none, 1 passed, 2 pending, 3 failed with
 * content the reason) and bank cards (table bank_cards, status NONE pending, pass, reject with
 * msg, resubmit), each a row with user_id.
 */
final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(Router router, Store store) {
        // Identity status of the user: the last submission, or status 0 when none.
        router.add("GET", "/ucenter/user/authentication/identity", req -> {
            JsonObject user = store.user(req);
            if (user == null) {
                return Reply.unauthorized();
            }
            JsonObject identity = identity(store, user);
            if (identity == null) {
                return Reply.ok(Json.obj("status", 0, "content", ""));
            }
            return Reply.ok(Json.pick(identity, "status", "content", "name", "identity", "gender",
                    "validity_begin", "validity_end", "forever"));
        });

        // The user's bank cards with their bank and review state; the app reads the first.
        router.add("GET", "/ucenter/bank", req -> {
            JsonObject user = store.user(req);
            if (user == null) {
                return Reply.unauthorized();
            }
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject card : store.mine("bank_cards", user)) {
                cards.add(card(store, card));
            }
            return Reply.ok(cards);
        });
    }

    /** The user's latest identity row, or null. */
    static JsonObject identity(Store store, JsonObject user) {
        List<JsonObject> rows = store.mine("identities", user);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** A bank card in the form of the app's BankCard. */
    static JsonObject card(Store store, JsonObject card) {
        JsonObject bank = store.byId("banks", Json.i(card, "bank_id"));
        return Json.obj("id", Json.i(card, "id"), "account", Json.str(card, "account"),
                "bank", bank == null ? null : Json.pick(bank, "id", "name", "icon", "thumbnail"),
                "auth", Json.obj("status", Json.str(card, "status"), "msg", Json.str(card, "msg")));
    }
}

// Stand-in for the app's backend (stubs/server): access tokens.
package stubserver;

/**
 * Tokens travel as the access_token query parameter; expires_in is a lifetime in seconds.
 */
final class AuthRoutes {

    private AuthRoutes() {
    }

    static void register(Router router, Store store) {
        // Guest token (form: jpush_id, may be empty): a new random token kept by the server.
        router.add("POST", "/ucenter/auth/guest", req -> {
            Store.Session guest = store.newGuest(req.param("jpush_id", ""));
            return Reply.ok(Json.obj(
                    "access_token", guest.token,
                    "expires_in", guest.expiresAt - Store.now()));
        });
    }
}

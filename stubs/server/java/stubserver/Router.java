// Stand-in for the app's backend (stubs/server): (verb, path pattern) -> handler.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes in the order they were added. A pattern is a path whose {name} segments match any one
 * segment and are handed to the handler through {@link Request#pathParam}.
 */
final class Router {

    interface Handler {
        Reply handle(Request req);
    }

    private static final class Route {
        final String verb;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String verb, Pattern pattern, List<String> names, Handler handler) {
            this.verb = verb;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    void add(String verb, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        StringBuilder regex = new StringBuilder();
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(verb, Pattern.compile(regex.toString()), names, handler));
    }

    Reply dispatch(Request req) {
        for (Route route : routes) {
            if (!route.verb.equals(req.method)) {
                continue;
            }
            Matcher m = route.pattern.matcher(req.path);
            if (m.matches()) {
                for (int i = 0; i < route.names.size(); i++) {
                    req.pathParams.put(route.names.get(i), m.group(i + 1));
                }
                return route.handler.handle(req);
            }
        }
        return null;
    }
}

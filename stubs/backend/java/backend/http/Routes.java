/*
 * Part of the local backend replacement (stubs/backend): a table of method + path templates
 * ("activity-restapi/api/v2/activities/{id}") and the handler of each.
 */
package backend.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Routes {

    @FunctionalInterface
    public interface Handler {
        Reply handle(Call call);
    }

    private record Route(String method, String[] segments, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();

    public Routes get(String template, Handler handler) {
        return add("GET", template, handler);
    }

    public Routes post(String template, Handler handler) {
        return add("POST", template, handler);
    }

    public Routes put(String template, Handler handler) {
        return add("PUT", template, handler);
    }

    public Routes patch(String template, Handler handler) {
        return add("PATCH", template, handler);
    }

    public Routes delete(String template, Handler handler) {
        return add("DELETE", template, handler);
    }

    public Routes add(String method, String template, Handler handler) {
        routes.add(new Route(method, split(template), handler));
        return this;
    }

    private static String[] split(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    /**
     * The handler of the first route whose method and segments match (literal segments ignore
     * case); the {name} segments are put on the call. Null when no route matches the path; a path
     * known under another method answers 405.
     */
    public Handler find(Call call) {
        String[] segments = split(call.path);
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = match(route.segments, segments);
            if (params == null) {
                continue;
            }
            pathKnown = true;
            if (route.method.equals(call.method)) {
                call.setPathParams(params);
                return route.handler;
            }
        }
        if (pathKnown) {
            return c -> { throw new ApiException(405, "405", "Method " + c.method + " not allowed on " + c.path); };
        }
        return null;
    }

    private static Map<String, String> match(String[] template, String[] path) {
        if (template.length != path.length) {
            return null;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < template.length; i++) {
            String t = template[i];
            if (t.startsWith("{") && t.endsWith("}")) {
                params.put(t.substring(1, t.length() - 1), path[i]);
            } else if (!t.equalsIgnoreCase(path[i])) {
                return null;
            }
        }
        return params;
    }
}

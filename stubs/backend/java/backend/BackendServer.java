/*
 * Stands in for the three servers the app talks to, on one local port (8180 by default, the port
 * of the app's "ME Mock" server strings):
 *   /                                   the REST gateway (intrepid_url_mock, IntrepidBackend)      -> rest.RestGateway
 *   /secure/ /public/ /rei/ /cloud/     the Module/Operation gateway (sg_server_*, cloud_server_*)  -> gateway.ModuleGateway
 *   /private/                           the token service (intrepid_issuer, JweAuthClient)          -> token.TokenServer
 *   /dawa/                              the Danish address web service (dawa_url_*)                 -> dawa.AddressWebService
 * All three share one in-memory state (state.Store), seeded with the app's mock users. Beside them, on a
 * free port, a shop terminal's web socket (pos.Terminal), which pos-app/api/v1/environment names.
 * The same three also answer over TLS on a second port (8443 by default, the port of the "DB Syst"
 * server strings intrepid_url_qa and sg_server_*_new_syst, whose clients speak TLS only), with the
 * self-signed certificate for localhost that the terminal uses (resources backend/pos/terminal.p12);
 * the JVM that runs the app trusts it through its trust store (trust.p12), as a device trusts an
 * installed certificate.
 *
 * Start: java ... backend.BackendServer [port [tls port]]   (0 = a free port; the chosen URLs are printed)
 */
package backend;

import backend.dawa.AddressWebService;
import backend.gateway.ModuleGateway;
import backend.http.ApiException;
import backend.http.Call;
import backend.http.Reply;
import backend.pos.Terminal;
import backend.rest.RestGateway;
import backend.state.Store;
import backend.token.Keys;
import backend.token.TokenServer;
import backend.token.Tokens;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    public static final int DEFAULT_PORT = 8180;
    public static final int DEFAULT_TLS_PORT = 8443;

    private final HttpServer server;
    private final HttpsServer tlsServer;
    private final ExecutorService executor;
    private final Store store;
    private final RestGateway rest;
    private final ModuleGateway gateway;
    private final TokenServer tokenServer;
    private final AddressWebService addresses;
    private final Terminal terminal;
    private final boolean verbose;

    private BackendServer(int port, int tlsPort, boolean verbose) throws IOException {
        this.verbose = verbose;
        this.store = new Store();
        Tokens tokens = new Tokens(Keys.load());
        this.rest = new RestGateway(store, tokens);
        this.gateway = new ModuleGateway(store, tokens);
        this.tokenServer = new TokenServer(store, tokens);
        this.addresses = new AddressWebService(store);
        this.terminal = new Terminal(store);
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        tlsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), tlsPort), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(Terminal.tls()));
        tlsServer.setExecutor(executor);
        tlsServer.createContext("/", this::serve);
        tlsServer.start();
    }

    /** Starts a replacement on the port (0 = a free one; the TLS port then too); quiet, for tests. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, port == 0 ? 0 : DEFAULT_TLS_PORT, false);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://localhost:PORT/" - the base the app's server strings have. */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /** "https://localhost:PORT/" - the base of the TLS listener. */
    public String tlsBaseUrl() {
        return "https://localhost:" + tlsServer.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    /** The shop terminal stand-in (backend.pos.Terminal) whose POS units the environment names. */
    public Terminal terminal() {
        return terminal;
    }

    public void stop() {
        terminal.stop();
        server.stop(0);
        tlsServer.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        Call call = null;
        try {
            call = Call.of(exchange);
            reply = route(call);
        } catch (ApiException e) {
            reply = Reply.text(e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.text(500, "Internal error: " + e);
        }
        if (verbose && call != null) {
            System.out.println("[backend] " + call.method + " /" + call.path + " -> " + reply.status);
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        // Every answer ends its connection: a test stops the server while the app's HTTP clients (process-wide)
        // still pool its connections, and a request on such a dead connection waits for its 30 s read timeout.
        exchange.getResponseHeaders().set("Connection", "close");
        boolean noBody = reply.status == 204 || reply.status == 304 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply route(Call call) {
        String path = call.path;
        // A client that puts a full URL after its base ("cloud/http://localhost:8180/public/X")
        // is answered for the inner URL.
        int nested = Math.max(path.lastIndexOf("http:/"), path.lastIndexOf("https:/"));
        if (nested >= 0) {
            String inner = path.substring(nested).replaceFirst("^https?:/+", "");
            path = inner.contains("/") ? inner.substring(inner.indexOf('/') + 1) : "";
        }
        int slash = path.indexOf('/');
        String first = (slash < 0 ? path : path.substring(0, slash)).toLowerCase();
        String rest = slash < 0 ? "" : path.substring(slash + 1);
        String base = call.base();
        switch (first) {
            case "private":
                if (!rest.startsWith("client-authentication") && !rest.startsWith("connect")
                        && !rest.startsWith(".well-known")) {
                    return this.rest.handle(withPath(call, rest));
                }
                return tokenServer.handle(call, rest, base + "private/");
            case "client-authentication":
                return tokenServer.handle(call, path, base + "private/");
            case "secure":
            case "public":
            case "rei":
            case "cloud":
                return gateway.handle(call, first, rest);
            case "dawa":
                return addresses.handle(call, rest);
            case "ka.aspx":
                return Reply.text(200, "OK");
            default:
                return this.rest.handle(withPath(call, path));
        }
    }

    private static Call withPath(Call call, String path) {
        if (path.equals(call.path)) {
            return call;
        }
        Call c = new Call(call.method, path, call.query, call.headers(), call.body);
        c.rawQuery = call.rawQuery;
        c.attributes.putAll(call.attributes);
        return c;
    }

    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        String configured = args.length > 0 ? args[0] : System.getProperty("backend.port");
        if (configured != null && !configured.isBlank()) {
            port = Integer.parseInt(configured.trim());
        }
        int tlsPort = args.length > 1 ? Integer.parseInt(args[1].trim()) : port == 0 ? 0 : DEFAULT_TLS_PORT;
        BackendServer server = new BackendServer(port, tlsPort, true);
        System.out.println("[backend] Backend replacement listening on " + server.baseUrl() + " and " + server.tlsBaseUrl());
        System.out.println("[backend]   REST gateway      " + server.baseUrl());
        System.out.println("[backend]   Module gateway    " + server.baseUrl() + "secure/  public/  rei/  cloud/");
        System.out.println("[backend]   Token service     " + server.baseUrl() + "private/");
        System.out.println("[backend]   Address service   " + server.baseUrl() + "dawa/");
        System.out.println("[backend] Seed users (phone / user id / PIN): +4511111111 mock-user-1 1111, "
                + "+4522222222 mock-user-2 2222, +4533333333 mock-user-3 3333");
    }
}

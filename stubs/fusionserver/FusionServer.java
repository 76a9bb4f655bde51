// Stand-in for the fusion server, which can't be had here, on the JDK's HTTP server. It answers the
// SDK's calls from what they send (POST parames=<JSON> naming a method, the GET heartbeat, and the
// POST pay notify to an order's notify URL) and keeps what it got, by method, for a run to read.
// Start it with: mvn -q compile exec:java -Dexec.args=PORT
package fusionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FusionServer {
    /** The game and channel that this server knows, given to each init for the BI heartbeat. */
    private static final String GAME_ID = "1";
    private static final String SN_ID = "1";
    private static final int BEAT_SECONDS = 60;

    private final HttpServer server;
    private final Map<String, Long> uidsByAccount = new HashMap<>();
    private final Map<Long, JSONObject> accountsByUid = new HashMap<>();
    private final Map<String, Long> uidsByToken = new HashMap<>();
    private final Map<String, Long> orders = new HashMap<>();
    private final Map<String, List<JSONObject>> received = new HashMap<>();

    public FusionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        FusionServer server = new FusionServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("fusion server stand-in at " + server.address()
                + "; point the SDK at it with -Dfusionsdk.server=" + server.address());
    }

    public String address() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** What the calls of that method sent ("notify" for pay notifies, "Beat" for heartbeats). */
    public synchronized List<JSONObject> received(String method) {
        return new ArrayList<>(received.getOrDefault(method, new ArrayList<JSONObject>()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            answer = answer(exchange);
        } catch (JSONException | RuntimeException e) {
            answer = error(1000, "bad request: " + e.getMessage());
        }
        byte[] body = answer.toString().getBytes("utf-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JSONObject answer(HttpExchange exchange) throws IOException, JSONException {
        if ("GET".equals(exchange.getRequestMethod())) {
            JSONObject beat = new JSONObject(form(exchange.getRequestURI().getRawQuery()));
            keep(beat.getString("metric"), beat);
            return ok(null);
        }
        JSONObject request = new JSONObject(form(read(exchange.getRequestBody())).get("parames"));
        Long uid = uidsByToken.get(request.optString("token"));
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/notify/")) {
            String orderId = path.substring("/notify/".length());
            if (uid == null || !uid.equals(orders.get(orderId))) {
                return error(1001, "unknown token or order");
            }
            keep("notify", request.put("orderId", orderId));
            return ok(null);
        }
        String method = request.getString("method");
        if ("init".equals(method)) {
            keep(method, request);
            JSONObject biKeys = new JSONObject().put("huai_gameid", GAME_ID).put("huai_snid", SN_ID)
                    .put("huai_everytime", BEAT_SECONDS).put("huai_biurl", address());
            return ok(new JSONObject().put("ipStr", exchange.getRemoteAddress().getAddress().getHostAddress())
                    .put("bi_keys", biKeys));
        }
        if ("login".equals(method)) {
            keep(method, request);
            String account = request.getString("login_type") + "/" + request.getString("ext");
            Long accountUid = uidsByAccount.get(account);
            if (accountUid == null) {
                accountUid = 10000L + uidsByAccount.size() + 1;
                uidsByAccount.put(account, accountUid);
                accountsByUid.put(accountUid, new JSONObject(request.getString("ext")));
            }
            String token = UUID.randomUUID().toString();
            uidsByToken.put(token, accountUid);
            return ok(new JSONObject().put("token", token).put("uid", accountUid));
        }
        if (uid == null) {
            return error(1001, "unknown token");
        }
        keep(method, request);
        switch (method) {
            case "createAndroidOrder":
                String orderId = "FS" + (orders.size() + 1);
                orders.put(orderId, uid);
                return ok(new JSONObject().put("orderId", orderId).put("notifyUrl", address() + "/notify/" + orderId));
            case "getChannelUid":
                JSONObject account = accountsByUid.get(Long.valueOf(request.getString("uid")));
                if (account == null) {
                    return error(1002, "unknown uid");
                }
                return ok(new JSONObject().put("channelUid", account.optString("uid")));
            case "reportRole":
            case "reportAction":
                return ok(null);
            default:
                return error(1003, "unknown method " + method);
        }
    }

    private void keep(String method, JSONObject request) {
        if (!received.containsKey(method)) {
            received.put(method, new ArrayList<JSONObject>());
        }
        received.get(method).add(request);
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        JSONObject answer = new JSONObject().put("code", 0).put("msg", "ok");
        return data == null ? answer : answer.put("data", data);
    }

    private static JSONObject error(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("utf-8");
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "utf-8"), URLDecoder.decode(pair.substring(eq + 1), "utf-8"));
            }
        }
        return fields;
    }
}

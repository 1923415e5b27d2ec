/*
 * Stand-in for the SDK's own server (the game's server is not part of this project). It answers
 * login, logout, Google Play orders and their confirmation on the paths the SDK calls, checks each
 * request's SignContext by the SDK's own rule (SignUtil) with the game's private key, and refuses a
 * bad one with {"flag":false,"data":{}}. Users, sessions and orders live in memory.
 * Start: mvn -q compile exec:java -Dexec.classpathScope=compile -Dexec.mainClass=sdkserver.SdkServer
 *        -Dexec.args="<port> <publicKey> <privateKey>"
 */
package sdkserver;

import com.norvimex.sdk.constant.EgmSDKConstant;
import com.norvimex.sdk.util.SignUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkServer {
    private final HttpServer server;
    private final String publicKey;
    private final String privateKey;
    private final AtomicInteger lastUserId = new AtomicInteger(10000);
    private final Map<String, Integer> users = new ConcurrentHashMap<>();        // PlatformType:OpenID -> userID
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();          // access tokens of logged-in users
    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();  // paidNo -> the order's parameters
    private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();

    public SdkServer(int port, String publicKey, String privateKey) throws IOException {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(EgmSDKConstant.UserRequestURLs.LOGIN_REQUEST_URL, exchange -> answer(exchange, this::login));
        server.createContext(EgmSDKConstant.UserRequestURLs.LOGOUT_REQUEST_URL, exchange -> answer(exchange, this::logout));
        server.createContext(EgmSDKConstant.PayRequestURLs.GOOGLE_PAY_REQUEST_URL, exchange -> answer(exchange, this::googlePay));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static void main(String[] args) throws IOException {
        SdkServer sdkServer = new SdkServer(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("SDK server stand-in on http://127.0.0.1:" + sdkServer.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The orders made so far: paidNo -> the order's parameters. */
    public Map<String, Map<String, String>> orders() {
        return orders;
    }

    /** Whether the order was confirmed as paid. */
    public boolean isPaid(String paidNo) {
        return paidOrders.contains(paidNo);
    }

    private JSONObject login(Map<String, String> params) throws JSONException {
        String platformType = params.get("PlatformType");
        String openId = params.get("OpenID");
        if (platformType == null || openId == null) {
            return null;
        }
        int userId = users.computeIfAbsent(platformType + ":" + openId, key -> lastUserId.incrementAndGet());
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        sessions.add(accessToken);
        return new JSONObject().put("userID", userId).put("username", "player" + userId).put("openID", openId)
                .put("accessToken", accessToken).put("platformType", Integer.parseInt(platformType));
    }

    private JSONObject logout(Map<String, String> params) {
        String accessToken = params.get("AccessToken");
        return accessToken != null && sessions.remove(accessToken) ? new JSONObject() : null;
    }

    private JSONObject googlePay(Map<String, String> params) throws JSONException {
        String productId = params.get("ProductId");
        if (EgmSDKConstant.PayCommand.CONFIRM_ORDER_LABEL.equals(params.get("c"))) {
            String paidNo = params.get("PaidNo");
            Map<String, String> order = paidNo == null ? null : orders.get(paidNo);
            if (order == null || !order.get("ProductId").equals(productId)) {
                return null;
            }
            paidOrders.add(paidNo);
            return new JSONObject().put("developerPayload", params.get("DeveloperPayload"));
        }
        String accessToken = params.get("AccessToken");
        if (accessToken == null || !sessions.contains(accessToken) || productId == null) {
            return null;
        }
        String paidNo = UUID.randomUUID().toString().replace("-", "");
        orders.put(paidNo, params);
        return new JSONObject().put("paidNo", paidNo).put("developerPayload", params.get("DeveloperPayload"));
    }

    /** Checks the request, hands it to the action and writes {"flag","data"}; a null data is a refusal. */
    private void answer(HttpExchange exchange, Action action) throws IOException {
        JSONObject result = new JSONObject();
        try {
            Map<String, String> params = readParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject data = isSigned(params) ? action.apply(params) : null;
            result.put("flag", data != null).put("data", data != null ? data : new JSONObject());
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private boolean isSigned(Map<String, String> params) throws NoSuchAlgorithmException {
        String sign = params.get("SignContext");
        return publicKey.equals(params.get("PublicKey")) && sign != null && SignUtil.verifySign(params, privateKey, sign);
    }

    /** The SDK sends its parameters as SignUtil.getParamLink joins them: key=value&..., not URL-encoded. */
    private static Map<String, String> readParams(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                params.put(pair.substring(0, at), pair.substring(at + 1));
            }
        }
        return params;
    }

    private interface Action {
        JSONObject apply(Map<String, String> params) throws JSONException;
    }
}

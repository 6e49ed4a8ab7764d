// Stand-in for the SDK's server (sign-in, billing, roles, pay and menu pages) on a free loopback port.
// A first login creates the account; orders stay unpaid unless a test calls markPaid.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    private final HttpServer server;
    private final Map<String, String[]> accounts = new ConcurrentHashMap<>(); // account -> {password, uid}
    private final Map<String, String> tokens = new ConcurrentHashMap<>(), orders = new ConcurrentHashMap<>(); // order -> amount
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    /** account -> fields of the last role uploaded */
    public final Map<String, Map<String, String>> roles = new ConcurrentHashMap<>();
    public volatile String lastOrder;

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void markPaid(String orderNumber) {
        paid.add(orderNumber);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = parse(exchange.getRequestURI().getRawQuery());
        p.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String path = exchange.getRequestURI().getPath();
        String account = tokens.get(String.valueOf(p.get("token"))), order = p.get("ordernumber"), body;
        if (account == null && path.matches("/sdk/(logout|role)|/pay/(recharge.*|status)")) {
            body = fail("未登录");
        } else switch (path) {
            case "/sdk/init":
                body = empty(p.get("game_id")) || empty(p.get("access_key")) ? fail("游戏参数错误") : ok(json());
                break;
            case "/sdk/login":
                body = login(p.get("account"), p.get("password"));
                break;
            case "/sdk/logout":
                tokens.remove(p.get("token"));
                body = ok(json());
                break;
            case "/sdk/role":
                p.remove("token");
                roles.put(account, p);
                body = ok(json());
                break;
            case "/pay/recharge":
            case "/pay/recharge_parking":
                body = order(p.get(path.endsWith("parking") ? "amount" : "product_price"));
                break;
            case "/pay/status":
                body = !orders.containsKey(String.valueOf(order)) ? fail("订单不存在")
                        : ok(json("status", paid.contains(order) ? 1 : 0, "money", orders.get(order)));
                break;
            case "/pay/page":
                body = "<h3>订单 " + p.get("order") + "：" + orders.get(p.get("order")) + " 元</h3>";
                break;
            case "/menu":
                body = "<script>function onSdkMessage(t, d) { document.title = t + d; }</script>"
                        + "<button onclick=\"XTSDK.recharge('wallet', '6')\">充值 6 元</button>"
                        + "<button onclick=\"XTSDK.logout()\">注销</button>";
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (body.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String login(String account, String password) {
        if (empty(account) || empty(password)) return fail("账号或密码不能为空");
        String[] user = accounts.computeIfAbsent(account, a -> new String[]{password, String.valueOf(accounts.size() + 1)});
        if (!user[0].equals(password)) return fail("密码错误");
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return ok(json("user_id", user[1], "token", token, "real_name_status", 1, "id_card", "", "real_name", ""));
    }

    private String order(String amount) {
        try {
            if (Double.parseDouble(amount) <= 0) return fail("金额错误");
        } catch (RuntimeException e) {
            return fail("金额错误");
        }
        String number = String.valueOf(orders.size() + 1);
        orders.put(number, amount);
        lastOrder = number;
        return ok(json("paycode", url() + "/pay/page?order=" + number, "from", url() + "/", "ordernumber", number));
    }

    private static String ok(JSONObject data) {
        return json("code", 1, "msg", "成功", "data", data).toString();
    }

    private static String fail(String msg) {
        return json("code", 0, "msg", msg).toString();
    }

    private static JSONObject json(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return new JSONObject(map);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) return map;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }
}

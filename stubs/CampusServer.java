/*
 * Stand-in for the campus servers (campus.example, campus-portal.example, market-service.example
 * and the product service at 10.2.42.175:8080), for tests and tries on this machine. JDK only:
 *
 *     java stubs/CampusServer.java PORT
 *
 * It answers SOCKS5 without authentication on 127.0.0.1:PORT, which the app reaches through the
 * JVM's socksProxyHost/socksProxyPort setting. It reads the host and port asked for but never
 * connects there: it serves each HTTP request itself, from the small data set held here, and draws
 * the solid-colour PNG pictures (/pic/RRGGBB.png) that its answers name.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class CampusServer {
    static final String PICS = "http://campus.example/pic/";
    static final long WELCOME_PICTIME = 20261201L;
    static final int MSG_PAGE_SIZE = 3;

    static final List<Map<String, Object>> PRODUCTS = List.of(
            map("cpmc", "桶装水 18.9L", "ztjg", "10", "psjg", "12", "sptp", PICS + "2196f3.png"),
            map("cpmc", "矿泉水 550ml×24", "ztjg", "30", "psjg", "33", "sptp", PICS + "4caf50.png"),
            map("cpmc", "纯净水 4.5L", "ztjg", "6", "psjg", "8", "sptp", PICS + "ff9800.png"),
            map("cpmc", "山泉水 11.3L", "ztjg", "9", "psjg", "11", "sptp", PICS + "9c27b0.png"),
            map("cpmc", "苏打水 350ml×24", "ztjg", "40", "psjg", "43", "sptp", PICS + "795548.png"));

    static final Map<String, Map<String, Object>> MARKET = new HashMap<>();
    static final Map<String, List<Map<String, Object>>> MARKET_PICS = new HashMap<>();
    static final Map<String, String[]> USERS = Map.of("student", new String[]{"123456", "1001"});
    /** Each user's messages, newest first. */
    static final Map<String, List<Map<String, Object>>> MESSAGES = new HashMap<>();
    static final Map<String, String> MESSAGE_TEXTS = new HashMap<>();

    static {
        MARKET.put("1", map("ID", "1", "MarketType", "0", "title", "九成新自行车",
                "UpdateTime", "/Date(1764554400000+0800)/", "Clicks", 0, "Price", "150",
                "Description", "<p>骑了一年，刹车新换。</p>", "Linkman", "王同学", "Mobile", "13800000001",
                "QQ", "10001", "Email", "wang@campus.example", "Address", "东区5栋", "UserName", "wang"));
        MARKET_PICS.put("1", List.of(map("PicID", PICS + "e91e63.png"), map("PicID", PICS + "3f51b5.png")));
        MARKET.put("2", map("ID", "2", "MarketType", "1", "title", "求购高数教材",
                "UpdateTime", "/Date(1764640800000+0800)/", "Clicks", 0, "Price", "20",
                "Description", "<p>同济第七版。</p>", "Linkman", "李同学", "Mobile", "13800000002",
                "QQ", "10002", "Email", "li@campus.example", "Address", "西区2栋", "UserName", "li"));
        MARKET_PICS.put("2", List.of(map("PicID", PICS + "009688.png")));
        List<Map<String, Object>> messages = new ArrayList<>();
        for (int i = 5; i >= 1; i--) {
            long time = 1764547200000L + i * 3600000L;
            messages.add(map("ID", "10" + i, "title", "通知 " + i, "time", "/Date(" + time + "+0800)/",
                    "state", "0", "timestmp", String.valueOf(time)));
            MESSAGE_TEXTS.put("10" + i, "第 " + i + " 条通知的内容");
        }
        MESSAGES.put("1001", messages);
    }

    public static void main(String[] args) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", CampusServer::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        int httpPort = http.getAddress().getPort();
        ServerSocket socks = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println("campus stand-in: SOCKS5 on 127.0.0.1:" + args[0]);
        while (true) {
            Socket client = socks.accept();
            new Thread(() -> tunnel(client, httpPort)).start();
        }
    }

    /** One SOCKS5 CONNECT, carried to the HTTP server here whatever host it names. */
    static void tunnel(Socket client, int httpPort) {
        try (client; Socket server = new Socket(InetAddress.getLoopbackAddress(), httpPort)) {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            in.readUnsignedByte();
            in.skipNBytes(in.readUnsignedByte());
            // Chooses method 0, no authentication, whatever methods the client offered, where a
            // SOCKS5 server answers 0xFF when none of the offered methods is acceptable.
            out.write(new byte[]{5, 0});
            byte[] head = in.readNBytes(4);
            // Only the address type is read; the version and command bytes are ignored. A BIND or
            // UDP ASSOCIATE request therefore gets the same tunnel as CONNECT, where a SOCKS5
            // server refuses commands it does not support.
            int type = head[3];
            byte[] address = in.readNBytes(type == 1 ? 4 : type == 4 ? 16 : in.readUnsignedByte());
            int port = in.readUnsignedShort();
            String host = type == 3 ? new String(address, StandardCharsets.US_ASCII)
                    : InetAddress.getByAddress(address).getHostAddress();
            System.out.println("CONNECT " + host + ":" + port);
            out.write(new byte[]{5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
            Thread up = new Thread(() -> {
                try {
                    in.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                } catch (IOException ignored) {
                }
            });
            up.start();
            server.getInputStream().transferTo(out);
            up.join();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    static synchronized void serve(HttpExchange exchange) throws IOException {
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        Object answer;
        try {
            answer = answer(exchange);
        } catch (RuntimeException e) { // a request it cannot read, such as a pictime that is no number
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        boolean picture = answer instanceof byte[];
        byte[] body = picture ? (byte[]) answer : json(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", picture ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static Object answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] part = path.split("/");
        String last = part[part.length - 1];
        if (path.startsWith("/pic/")) {
            return picture(last.replace(".png", ""));
        }
        if (path.startsWith("/dshwcf/DshApp/GetWapPic/")) {
            boolean newer = Long.parseLong(last) < WELCOME_PICTIME;
            return map("errcode", "0", "picurl", newer ? PICS + "1e5aa0.png" : "0", "pictime",
                    String.valueOf(WELCOME_PICTIME));
        }
        if (path.equals("/smart/cpml/find")) {
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            int size = Integer.parseInt(query.get("pageSize"));
            int from = Math.min((Integer.parseInt(query.get("pageNum")) - 1) * size, PRODUCTS.size());
            return map("data", map("list", PRODUCTS.subList(from, Math.min(from + size, PRODUCTS.size()))));
        }
        if (path.startsWith("/dshwcf/DshApp/GetMarketInfo/") && MARKET.containsKey(last)) {
            Map<String, Object> item = MARKET.get(last);
            item.put("Clicks", (Integer) item.get("Clicks") + 1);
            return map("errcode", "0", "marketinfo", item, "piclist", MARKET_PICS.get(last));
        }
        if (path.startsWith("/dshwcf/DshApp/GetMarketPic/") && MARKET.containsKey(last)) {
            List<Map<String, Object>> pics = MARKET_PICS.get(last);
            return map("errcode", "0", "rows", String.valueOf(pics.size()), "piclist", pics);
        }
        if (path.equals("/pc/loginwcf/login")) {
            Map<String, String> login = form(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8));
            String[] user = USERS.get(login.get("username"));
            return user != null && user[0].equals(login.get("password")) ? map("errcode", "0", "MID", user[1])
                    : map("errcode", "1", "msg", "用户名或密码错误");
        }
        if (path.startsWith("/dshwcf/DshApp/GetMyMsgList/")) {
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> msg : MESSAGES.getOrDefault(part[4], List.of())) {
                if (page.size() < MSG_PAGE_SIZE && (last.equals("1")
                        || Long.parseLong((String) msg.get("timestmp")) < Long.parseLong(last))) {
                    page.add(msg);
                }
            }
            return map("errcode", "0", "datalist", page);
        }
        if (path.startsWith("/dshwcf/DshApp/GetMyMsgInfo/") && MESSAGE_TEXTS.containsKey(part[4])) {
            MESSAGES.values().forEach(list -> list.stream().filter(msg -> msg.get("ID").equals(part[4]))
                    .forEach(msg -> msg.put("state", "1")));
            return map("errcode", "0", "msg", MESSAGE_TEXTS.get(part[4]));
        }
        return map("errcode", "1", "msg", "not found");
    }

    static byte[] picture(String rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, Integer.parseInt(rgb, 16));
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** JSON text; characters outside ASCII are sent as \\u escapes. */
    static String json(Object value) {
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            out.append('{');
            ((Map<?, ?>) value).forEach((k, v) -> out.append(out.length() > 1 ? "," : "")
                    .append(json(k)).append(':').append(json(v)));
            return out.append('}').toString();
        }
        if (value instanceof List) {
            out.append('[');
            ((List<?>) value).forEach(v -> out.append(out.length() > 1 ? "," : "").append(json(v)));
            return out.append(']').toString();
        }
        if (value instanceof Integer) {
            return value.toString();
        }
        out.append('"');
        for (char c : value.toString().toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 32 || c > 126 ? String.format("\\u%04x", (int) c) : c);
        }
        return out.append('"').toString();
    }
}

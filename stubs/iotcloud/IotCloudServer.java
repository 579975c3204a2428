/*
 * Stand-in for the IoT cloud backend (the REST API under /iot_sys/, /iot_home/ and /iot_device/,
 * the server that commands the devices, and the uni package download). It answers on 127.0.0.1
 * from the seed data in stubs/iotcloud/seed.json and keeps every change in memory.
 */
package iotcloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class IotCloudServer {
    private static final int TOKEN_SECONDS = 7200;
    private static IotCloudServer shared;

    private final HttpServer server;
    private final String baseUrl;
    private JSONObject data;
    /** token -> expiry time in ms */
    private final Map<String, Long> tokens = new HashMap<>();

    public static synchronized IotCloudServer startShared() {
        if (shared == null) {
            try {
                shared = new IotCloudServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("aot.server", shared.baseUrl);
        return shared;
    }

    private IotCloudServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        reset();
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Reloads the seed and forgets every token. */
    public synchronized void reset() {
        try {
            String text = new String(Files.readAllBytes(Paths.get("stubs/iotcloud/seed.json")), StandardCharsets.UTF_8);
            data = JSON.parseObject(text.replace("{server}", baseUrl));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The app reads these as JSON strings; the seed writes them as objects for readability.
        JSONObject info = data.getJSONObject("account").getJSONObject("info");
        info.put("country", JSON.toJSONString(info.get("country")));
        for (JSONObject scene : objects(data.getJSONArray("scenes"))) {
            if (scene.containsKey("conditionJson")) {
                scene.put("conditionJson", JSON.toJSONString(scene.get("conditionJson")));
            }
            for (JSONObject cmd : objects(scene.getJSONArray("sceneCommands"))) {
                cmd.put("commandJson", JSON.toJSONString(cmd.get("commandJson")));
            }
        }
        tokens.clear();
    }

    public synchronized void stop() {
        server.stop(0);
        if (shared == this) {
            shared = null;
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, List<String>> q = params(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("/uniapp/") && path.endsWith(".wgt")) {
                send(ex, 200, "application/octet-stream", wgt(path.substring(8, path.length() - 4)));
            } else if (path.startsWith("/static/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.equals("/iot_sys/oauth/token") && method.equals("POST")) {
                json(ex, 200, login(params(body)));
            } else if (!authorized(ex, q)) {
                json(ex, 401, fail("401", "未登录或登录已过期"));
            } else {
                Object answer = route(method, path, q, body);
                if (answer == null) {
                    json(ex, 404, fail("404", "请求不存在"));
                } else {
                    json(ex, 200, answer);
                }
            }
        } catch (RuntimeException e) {
            json(ex, 500, fail("500", String.valueOf(e)));
        }
    }

    private Object route(String method, String path, Map<String, List<String>> q, String body) {
        String key = method + " " + path;
        switch (key) {
            case "GET /iot_sys/account/info":
                return accountInfo();
            case "PUT /iot_sys/pushset":
                data.getJSONObject("account").getJSONObject("pushSet").put("jiguangPushId", first(params(body), "jiguangPushId"));
                return ok(null);
            case "GET /iot_sys/user/activity":
                data.getJSONObject("account").put("lastActiveTime", System.currentTimeMillis());
                return ok(null);
            case "GET /iot_sys/city_name/get/weather":
                return weather(first(q, "cityName"));
            case "DELETE /iot_sys/account/registerOut":
                data.remove("account");
                tokens.clear();
                return ok(null);
            case "GET /iot_home/home/token/list":
                return ok(data.getJSONArray("homes"));
            case "GET /iot_home/home_device/share/device":
                return ok(data.getJSONArray("shareDevices"));
            case "GET /iot_home/home_device/unbind/device":
                return unbind(homeDeviceLists(), q.get("deviceIds"));
            case "GET /iot_home/device_share/unbind/device":
                return unbind(List.of(data.getJSONArray("shareDevices")), q.get("deviceIds"));
            case "GET /iot_home/scene/list":
                return scenes(first(q, "homeId"), Boolean.parseBoolean(first(q, "isAuto")));
            case "PUT /iot_home/scene":
                return changeScene(JSON.parseObject(body));
            case "GET /iot_device/banner/all":
                return ok(data.getJSONArray("banners"));
            case "GET /iot_device/product/model/byId": {
                JSONObject model = data.getJSONObject("models").getJSONObject(first(q, "id"));
                return model == null ? fail("404", "产品模型不存在") : ok(model);
            }
            case "GET /iot_device/device/set/property":
                return setProperty(first(q, "deviceName"), first(q, "productKey"), first(q, "identifier"), first(q, "type"), first(q, "value"));
            case "GET /iot_device/device/device/state":
                return deviceStates(q.getOrDefault("deviceIds", List.of()), first(q, "identifier"));
            case "POST /iot_device/device/sort/add":
                return sort(JSON.parseObject(body));
            default:
                break;
        }
        if (method.equals("POST") && path.startsWith("/iot_home/scene/command/")) {
            return runScene(path.substring("/iot_home/scene/command/".length()));
        }
        if (method.equals("PUT") && path.startsWith("/iot_device/device/")) {
            return rename(path.substring("/iot_device/device/".length()), first(q, "noteName"));
        }
        return null;
    }

    // ---------------------------------------------------------------- account

    private JSONObject login(Map<String, List<String>> form) {
        JSONObject client = data.getJSONObject("client");
        if (!client.getString("clientId").equals(first(form, "client_id"))
                || !client.getString("clientSecret").equals(first(form, "client_secret"))
                || !"password".equals(first(form, "grant_type"))) {
            return error("401", "无访问权限");
        }
        String username = first(form, "username");
        String password = first(form, "password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return error("400", "参数错误");
        }
        JSONObject account = data.getJSONObject("account");
        if (account == null || !username.equals(account.getString("phone"))) {
            return error("404", "账号不存在");
        }
        if (!password.equals(account.getString("password"))) {
            return error("403", "密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000L);
        JSONObject answer = new JSONObject(new LinkedHashMap<>());
        answer.put("access_token", token);
        answer.put("token_type", "bearer");
        answer.put("expires_in", TOKEN_SECONDS);
        return answer;
    }

    private boolean authorized(HttpExchange ex, Map<String, List<String>> q) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : first(q, "access_token");
        Long expiry = token == null ? null : tokens.get(token);
        return expiry != null && expiry > System.currentTimeMillis();
    }

    /** Answered in the account service's own shape: responseCode "0000", msg, obj. */
    private JSONObject accountInfo() {
        JSONObject account = data.getJSONObject("account");
        JSONObject obj = new JSONObject();
        obj.put("info", account.getJSONObject("info"));
        obj.put("pushSet", account.getJSONObject("pushSet"));
        JSONObject answer = new JSONObject();
        answer.put("responseCode", "0000");
        answer.put("msg", "成功");
        answer.put("obj", obj);
        return answer;
    }

    private JSONObject weather(String cityName) {
        JSONObject weather = cityName == null ? null : data.getJSONObject("weather").getJSONObject(cityName.trim().toLowerCase(Locale.ROOT));
        return weather == null ? fail("400", "城市不存在") : ok(weather);
    }

    // ---------------------------------------------------------------- devices

    /** Every list of devices a home holds: each room's list and the devices without a room. */
    private List<JSONArray> homeDeviceLists() {
        List<JSONArray> lists = new ArrayList<>();
        for (JSONObject home : objects(data.getJSONArray("homes"))) {
            for (JSONObject room : objects(home.getJSONArray("roomList"))) {
                lists.add(room.getJSONArray("devDeviceVos"));
            }
            if (home.getJSONArray("noRoomDevices") != null) {
                lists.add(home.getJSONArray("noRoomDevices"));
            }
        }
        return lists;
    }

    private List<JSONObject> allDevices() {
        List<JSONArray> lists = homeDeviceLists();
        lists.add(data.getJSONArray("shareDevices"));
        List<JSONObject> devices = new ArrayList<>();
        lists.forEach(list -> devices.addAll(objects(list)));
        return devices;
    }

    private JSONObject device(String id) {
        for (JSONObject device : allDevices()) {
            if (device.getString("id").equals(id)) {
                return device;
            }
        }
        return null;
    }

    private JSONObject setProperty(String deviceName, String productKey, String identifier, String type, String value) {
        if (identifier == null || value == null) {
            return fail("400", "参数错误");
        }
        for (JSONObject device : allDevices()) {
            if (device.getString("deviceName").equals(deviceName) && device.getString("productKey").equals(productKey)) {
                if ("OFFLINE".equals(device.getString("currentState"))) {
                    return ok("设备不在线");
                }
                if ("bool".equals(type)) {
                    value = value.equals("one") || value.equals("1") ? "1" : value.equals("zero") || value.equals("0") ? "0" : null;
                    if (value == null) {
                        return fail("400", "参数错误");
                    }
                }
                putState(device.getString("id"), identifier, value);
                return ok(null);
            }
        }
        return fail("404", "设备不存在");
    }

    private void putState(String deviceId, String identifier, String value) {
        JSONObject states = data.getJSONObject("deviceStates");
        if (!states.containsKey(deviceId)) {
            states.put(deviceId, new JSONObject());
        }
        states.getJSONObject(deviceId).put(identifier, value);
    }

    private JSONObject deviceStates(List<String> ids, String identifier) {
        JSONArray list = new JSONArray();
        JSONObject states = data.getJSONObject("deviceStates");
        for (String id : ids) {
            if (device(id) != null) {
                JSONObject one = new JSONObject();
                one.put("deviceId", id);
                one.put("identifier", identifier);
                JSONObject state = states.getJSONObject(id);
                one.put("value", state == null ? null : state.getString(identifier));
                list.add(one);
            }
        }
        return ok(list);
    }

    private JSONObject rename(String id, String noteName) {
        JSONObject device = device(id);
        if (device == null) {
            return fail("404", "设备不存在");
        }
        if (noteName == null || noteName.trim().isEmpty()) {
            return fail("400", "参数错误");
        }
        device.put("noteName", noteName);
        return ok(null);
    }

    /** Sets each device's sort value and orders every list by it, highest first. */
    private JSONObject sort(JSONObject sortMap) {
        for (String id : sortMap.keySet()) {
            JSONObject device = device(id);
            if (device == null) {
                return fail("404", "设备不存在");
            }
            device.put("deviceSort", sortMap.getInteger(id));
        }
        List<JSONArray> lists = homeDeviceLists();
        lists.add(data.getJSONArray("shareDevices"));
        for (JSONArray list : lists) {
            list.sort(Comparator.comparingInt(o -> -((JSONObject) o).getIntValue("deviceSort")));
        }
        return ok(null);
    }

    private JSONObject unbind(List<JSONArray> lists, List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return fail("400", "参数错误");
        }
        boolean removed = false;
        for (JSONArray list : lists) {
            removed |= list.removeIf(o -> ids.contains(((JSONObject) o).getString("id")));
        }
        return removed ? ok(null) : fail("404", "设备不存在");
    }

    // ---------------------------------------------------------------- scenes

    private JSONObject scene(String id) {
        for (JSONObject scene : objects(data.getJSONArray("scenes"))) {
            if (scene.getString("id").equals(id)) {
                return scene;
            }
        }
        return null;
    }

    private JSONObject scenes(String homeId, boolean auto) {
        JSONArray list = new JSONArray();
        for (JSONObject scene : objects(data.getJSONArray("scenes"))) {
            if (scene.getString("homeId").equals(homeId) && scene.getBooleanValue("auto") == auto) {
                list.add(scene);
            }
        }
        return ok(list);
    }

    private JSONObject changeScene(JSONObject form) {
        JSONObject scene = form == null ? null : scene(form.getString("sceneId"));
        if (scene == null) {
            return fail("404", "场景不存在");
        }
        scene.put("inUse", form.getBooleanValue("inUse"));
        return ok(null);
    }

    /** Sets each command's value on its device; devices that are offline or gone are skipped. */
    private JSONObject runScene(String id) {
        JSONObject scene = scene(id);
        if (scene == null) {
            return fail("404", "场景不存在");
        }
        for (JSONObject cmd : objects(scene.getJSONArray("sceneCommands"))) {
            JSONObject device = device(cmd.getString("deviceId"));
            if (device != null && !"OFFLINE".equals(device.getString("currentState"))) {
                String value = JSON.parseObject(cmd.getString("commandJson")).getString("compareValue");
                putState(device.getString("id"), cmd.getString("identifier"), value);
            }
        }
        return ok(null);
    }

    // ---------------------------------------------------------------- files

    /** A uni package is a zip; this one holds only its manifest. */
    private static byte[] wgt(String appId) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            // A uni-app wgt package built from a project carries the app's compiled pages and
            // scripts next to its manifest. This manifest is made up per request, with id and name
            // both set to the requested appId and a fixed version, so a download succeeds for any
            // appId.
            zip.write(("{\"id\":\"" + appId + "\",\"name\":\"" + appId + "\",\"version\":{\"name\":\"1.0.0\",\"code\":\"100\"}}").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A small square of one colour taken from the file name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject ok(Object obj) {
        JSONObject answer = new JSONObject();
        answer.put("success", true);
        answer.put("code", "200");
        answer.put("msg", "成功");
        answer.put("obj", obj);
        return answer;
    }

    private static JSONObject fail(String code, String msg) {
        JSONObject answer = error(code, msg);
        answer.put("success", false);
        return answer;
    }

    private static JSONObject error(String code, String msg) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getJSONObject(i));
            }
        }
        return list;
    }

    private static String first(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Parses a query string or a form body; a name may repeat. */
    private static Map<String, List<String>> params(String text) {
        Map<String, List<String>> params = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return params;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return params;
    }

    private static void json(HttpExchange ex, int status, Object answer) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

/*
 * Part of the stand-in for the app's backend server (see Backend): the state of one run and the
 * work behind each serviceId. A reply is {"success", "msgList":[{"message"}], "outDTO":{...}}
 * (FsGetAppVersion: its fields at the top level).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.crypto.Cipher;

final class Services {

    /** A call refused, with the message the app shows. */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    static final class User {
        String userID, mobile, token, pwd, nickname;
        PrivateKey key;
        String surname = "", givenName = "", mail = "", gender = "", userHdpic = "/img/avatar.png";
        double balance, rechargeSum;
        String accessKey, accessKeySecret, ucPwd;
        final List<Address> addresses = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
    }

    static final class Address {
        int id;
        String addressCountry, addressProvince, addressCity, addressDistrict, addressStreet, addressInfo;
        String userName, userTel, isDefault;
    }

    static final class Message {
        String msgID, msgTitle, msgContext, readFlg = "0";
    }

    static final class Com {
        int comType, userType = 1;
        String fileUrl, userId;
    }

    /** Status: 0 cancelled, 1 ordered, 2 workers assigned, 3 paid, 4 evaluated. Type: 1 service, 2 workers. */
    static final class Order {
        String orderNo, type, status = "1", userId, categoryId, categoryName, memo, contactName, contactTel;
        String preorderTime, orderTime, orderReceivingTime, payType, payStatus = "0", modifyReason = "";
        String addressProvince, addressCity, addressDistrict, addressStreet, addressInfo;
        double planSum, actualSum, actualPay, paidDeposit;
        int evaluatePoint;
        List<Com> comInfo = new ArrayList<>();
        List<JsonObject> workerInfo = new ArrayList<>();
    }

    static final class Recharge {
        String orderNo, userID;
        double amount;
        boolean paid;
    }

    private static final Gson GSON = new Gson();

    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final KeyPair merchant;
    /** The address the current call came to ("http://host"), as the paths in its reply will carry it. */
    private String base;
    private final JsonArray topServices = new JsonArray();
    private final Map<String, JsonArray> childServices = new HashMap<>();
    private final Map<String, JsonObject> services = new HashMap<>();
    private final Map<String, JsonObject> workerTypes = new LinkedHashMap<>();
    private final Map<String, JsonObject> workers = new LinkedHashMap<>();
    private final Map<String, List<Integer>> points = new HashMap<>();
    private final List<String[]> areas = new ArrayList<>();

    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> deposits = new HashMap<>();
    private final Map<String, Recharge> recharges = new LinkedHashMap<>();
    /** Upload key id to secret, for the object store. */
    final Map<String, String> uploadKeys = new HashMap<>();
    private long serial;
    private int nextAddress = 1, nextMessage = 1;

    Services(JsonObject data) {
        this.data = data;
        merchant = keyPair();
        for (JsonElement element : data.getAsJsonArray("services")) {
            JsonObject top = element.getAsJsonObject().deepCopy();
            JsonArray children = (JsonArray) top.remove("children");
            childServices.put(top.get("categoryId").getAsString(), children);
            for (JsonElement child : children) {
                services.put(child.getAsJsonObject().get("categoryId").getAsString(), child.getAsJsonObject());
            }
            topServices.add(top);
        }
        for (JsonElement type : data.getAsJsonArray("workerTypes")) {
            workerTypes.put(type.getAsJsonObject().get("categoryId").getAsString(), type.getAsJsonObject());
        }
        for (JsonElement element : data.getAsJsonArray("workers")) {
            JsonObject worker = element.getAsJsonObject();
            String id = worker.get("workerId").getAsString();
            workers.put(id, worker);
            points.put(id, new ArrayList<>(List.of(worker.get("evaluatePoint").getAsInt())));
        }
        for (Map.Entry<String, JsonElement> province : data.getAsJsonObject("regions").entrySet()) {
            for (Map.Entry<String, JsonElement> city : province.getValue().getAsJsonObject().entrySet()) {
                for (Map.Entry<String, JsonElement> district : city.getValue().getAsJsonObject().entrySet()) {
                    for (JsonElement street : district.getValue().getAsJsonArray()) {
                        areas.add(new String[] {province.getKey(), city.getKey(), district.getKey(), street.getAsString()});
                    }
                }
            }
        }
    }

    JsonArray image(String name) {
        JsonObject images = data.getAsJsonObject("images");
        return images.has(name) ? images.getAsJsonArray(name) : null;
    }

    /** A web page of the data file ("pages"), as HTML, or null. */
    String page(String name) {
        JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(name);
        return page == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + s(page, "title")
                + "</title></head><body><h3>" + s(page, "title") + "</h3><p>" + s(page, "text") + "</p></body></html>";
    }

    String apk() {
        return data.getAsJsonObject("version").get("apk").getAsString();
    }

    String currentVersion() {
        return data.getAsJsonObject("version").get("current").getAsString();
    }

    JsonObject reply(String body, String base) {
        this.base = base;
        JsonObject reply = new JsonObject();
        JsonArray messages = new JsonArray();
        try {
            JsonObject call = JsonParser.parseString(body).getAsJsonObject();
            String serviceId = call.get("serviceId").getAsString();
            JsonObject request = call.has("request") && call.get("request").isJsonObject()
                    ? call.getAsJsonObject("request") : new JsonObject();
            Backend.LOG.log(Level.FINE, Backend.CALL_LOG, new Object[] {serviceId, request.toString()});
            checkValidId(request);
            JsonObject out = call(serviceId, request);
            reply.addProperty("success", true);
            if (serviceId.equals("FsGetAppVersion")) {
                out.entrySet().forEach(entry -> reply.add(entry.getKey(), entry.getValue()));
            } else {
                reply.add("outDTO", out);
            }
        } catch (Refused e) {
            reply.addProperty("success", false);
            messages.add(obj("message", e.getMessage()));
        } catch (RuntimeException e) {
            Backend.LOG.log(Level.FINE, "bad request " + body, e);
            reply.addProperty("success", false);
            messages.add(obj("message", "请求参数错误"));
        }
        reply.add("msgList", messages);
        return reply;
    }

    private JsonObject call(String serviceId, JsonObject r) {
        switch (serviceId) {
            case "FsGetValidCode": return validCode(r);
            case "FsCheckValidCode": checkCode(mobile(r), r, false); return obj();
            case "FsRegist": return register(r);
            case "FsUpdatePassword": return updatePassword(r);
            case "FsGetCustomerInfo": return userInfo(user(r));
            case "FsUpdateCustomerInfo": return updateProfile(user(r), r);
            case "FsUploadHdpic": user(r).userHdpic = need(r, "uploadUrl", "头像地址为空"); return obj();
            case "FsGetUserAddress": return addresses(user(r), s(r, "isDefault"));
            case "FsAddUserAddress": return saveAddress(user(r), r, true);
            case "FsUpdUserAddress": return saveAddress(user(r), r, false);
            case "FsDelUserAddress": return deleteAddress(user(r), r);
            case "FsGetServiceProvince": return areas("addressProvince", 0, "");
            case "FsGetServiceCity": return areas("addressCity", 1, s(r, "addressProvince"));
            case "FsGetServiceDistrict": return areas("addressDistrict", 2, s(r, "addressCity"));
            case "FsGetServiceStreet": return areas("addressStreet", 3, s(r, "addressDistrict"));
            case "FsGetServiceType": return obj("baseService", topServices);
            case "FsGetServiceByType": return servicesOf(s(r, "categoryId"));
            case "FsGetWorkerType": return obj("baseService", data.get("workerTypes"));
            case "FsGetServiceTime": return serviceTime();
            case "FsGetServiceWorker": return serviceWorkers(r);
            case "FsGetWorkerByType": return workersByType(r);
            case "FsGetWorkerInfo": return workerInfo(s(r, "workerId"));
            case "FsSetServiceOrder": return serviceOrder(user(r), r);
            case "FsSetWorkerOrder": return workerOrder(user(r), r);
            case "FsGetOrderInfo": return obj("orderInfo", order(user(r), r));
            case "FsGetUserOrdersByUser": return orders(user(r), null);
            case "FsGetUserOrderByStatus": return orders(user(r), s(r, "status"));
            case "FsUpdateUserStatus": return updateOrderStatus(user(r), r);
            case "FsSetOrderWorker": return assignWorkers(user(r), r);
            case "FsUpdateWorkerStatusNew": return updateWorkerStatus(user(r), r);
            case "FsPayOrder": return pay(user(r), r);
            case "FsEvaluateOrder": return evaluate(user(r), r);
            case "FsGetRecentOrder": return recentOrders();
            case "FsGetDepositOrderNo": return depositOrder(user(r));
            case "FsGetAliPayKey": return aliPayKey(user(r), s(r, "orderNO"), s(r, "price"));
            case "FsGetUserAccount": return account(user(r));
            case "FsCreateRechargeOrder": return rechargeOrder(user(r), r);
            case "FsRechargeSuccess": return rechargePaid(user(r), r);
            case "FsGetRechargeList": return rechargeList(user(r));
            case "FsGetInfoCount": return messageCount(user(r));
            case "FsGetMsgList": return messageList(user(r), r);
            case "FsGetMsgInfo": return obj("msgInfo", message(user(r), r));
            case "FsReadMessage": message(user(r), r).readFlg = "1"; return obj();
            case "FsDelMessage": { User user = user(r); user.messages.remove(message(user, r)); return obj(); }
            case "FsAddFeedback": return feedback(r);
            case "FsDoUserLog": Backend.LOG.info("用户日志 " + s(r, "userID") + ": " + s(r, "errorInfo")); return obj();
            case "FsGetUploadKey": return uploadKey(user(r));
            case "FsGetShareInfo": return shareInfo(find(uid(r)));
            case "FsGetUcInfo": return ucInfo(user(r));
            case "FsGetAdvertisement": return obj("picPath", data.get("ads"));
            case "FsGetAppVersion": return version(r);
            default: throw new Refused("未知的服务: " + serviceId);
        }
    }

    // ---- users, codes and the validID rule

    /** A non-empty validID must decrypt, with the key of the user named by userID, to that userID. */
    private void checkValidId(JsonObject r) {
        String validId = s(r, "validID");
        if (validId.isEmpty()) {
            return;
        }
        String uid = uid(r);
        User user = find(uid);
        if (user == null || !uid.equals(decrypt(user.key, validId))) {
            throw new Refused("身份验证失败,请重新登录");
        }
    }

    private static String decrypt(PrivateKey key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String uid(JsonObject r) {
        return r.has("userID") ? s(r, "userID") : s(r, "userId");
    }

    /** The user named by a user id, a token or a mobile. */
    private User find(String key) {
        User user = users.get(key);
        return user != null ? user : usersByKey.get(key);
    }

    private User user(JsonObject r) {
        User user = find(uid(r));
        if (user == null) {
            throw new Refused("请先登录");
        }
        return user;
    }

    private static String mobile(JsonObject r) {
        String mobile = s(r, "mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw new Refused("手机号格式错误");
        }
        return mobile;
    }

    private JsonObject validCode(JsonObject r) {
        String mobile = mobile(r);
        User user = usersByKey.get(mobile);
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        Backend.LOG.log(Level.INFO, Backend.CODE_LOG, new Object[] {mobile, code});
        return obj("isNeedPwd", user == null || user.pwd == null ? "1" : "0");
    }

    /** A code stays good until a newer one is made for the mobile or it is used up. */
    private void checkCode(String mobile, JsonObject r, boolean useUp) {
        String code = codes.get(mobile);
        if (code == null || !code.equals(s(r, "validCode").trim())) {
            throw new Refused("验证码错误");
        }
        if (useUp) {
            codes.remove(mobile);
        }
    }

    /** Logs in with a code (registering a new mobile, and setting pwd when given) or with a password. */
    private JsonObject register(JsonObject r) {
        String mobile = mobile(r);
        String pwd = s(r, "pwd");
        User user = usersByKey.get(mobile);
        if (!s(r, "validCode").isEmpty()) {
            checkCode(mobile, r, true);
            if (user == null) {
                user = newUser(mobile);
            }
            if (!pwd.isEmpty()) {
                user.pwd = pwd;
            }
        } else if (pwd.isEmpty() || user == null || !pwd.equals(user.pwd)) {
            throw new Refused("手机号或密码错误");
        }
        return obj("userID", user.userID, "userInfo", userInfo(user));
    }

    private JsonObject updatePassword(JsonObject r) {
        String mobile = mobile(r);
        User user = usersByKey.get(mobile);
        if (user == null) {
            throw new Refused("该手机号尚未注册");
        }
        String pwd = need(r, "password", "密码不能为空");
        checkCode(mobile, r, true);
        user.pwd = pwd;
        return obj("userID", user.userID);
    }

    private User newUser(String mobile) {
        KeyPair keys = keyPair();
        User user = new User();
        user.userID = String.valueOf(1000000001L + users.size());
        user.mobile = mobile;
        user.key = keys.getPrivate();
        user.token = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        user.nickname = "用户" + mobile.substring(7);
        users.put(user.userID, user);
        usersByKey.put(mobile, user);
        usersByKey.put(user.token, user);
        message(user, "欢迎使用工人之家", "您好,欢迎加入工人之家!家电维修、水电、装修、保洁,在首页一键预约,师傅准时上门。");
        return user;
    }

    private KeyPair keyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024, random);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject userInfo(User user) {
        Address fallback = new Address();
        fallback.isDefault = "0";
        JsonObject address = GSON.toJsonTree(user.addresses.stream()
                .filter(a -> "1".equals(a.isDefault)).findFirst().orElse(fallback)).getAsJsonObject();
        address.add("addressList", GSON.toJsonTree(user.addresses));
        return obj("userID", user.userID, "mobile", user.mobile, "token", user.token, "surname", user.surname,
                "givenName", user.givenName, "nickname", user.nickname, "gender", user.gender, "mail", user.mail,
                "userHdpic", user.userHdpic, "userAddress", address);
    }

    private JsonObject updateProfile(User user, JsonObject r) {
        user.surname = s(r, "surname");
        user.givenName = s(r, "givenName");
        user.nickname = s(r, "nickname");
        user.mail = s(r, "mail");
        user.gender = s(r, "gender");
        return obj();
    }

    // ---- addresses and the service area

    private JsonObject addresses(User user, String isDefault) {
        List<Address> list = new ArrayList<>();
        for (Address address : user.addresses) {
            if (!"1".equals(isDefault) || "1".equals(address.isDefault)) {
                list.add(address);
            }
        }
        return obj("addressList", list);
    }

    /** Keeps exactly one default address while the user has any. */
    private JsonObject saveAddress(User user, JsonObject r, boolean add) {
        Address address = add ? new Address() : address(user, s(r, "id"));
        String[] area = {s(r, "addressProvince"), s(r, "addressCity"), s(r, "addressDistrict"), s(r, "addressStreet")};
        if (areas.stream().noneMatch(known -> Arrays.equals(known, area))) {
            throw new Refused("所选地区不在服务范围内");
        }
        String userName = need(r, "userName", "联系人不能为空");
        String userTel = need(r, "userTel", "手机号不能为空");
        String info = need(r, "addressInfo", "详细地址不能为空");
        address.addressCountry = r.has("addressCountry") ? s(r, "addressCountry") : "中国";
        address.addressProvince = area[0];
        address.addressCity = area[1];
        address.addressDistrict = area[2];
        address.addressStreet = area[3];
        address.addressInfo = info;
        address.userName = userName;
        address.userTel = userTel;
        if (add) {
            address.id = nextAddress++;
            user.addresses.add(address);
        }
        boolean otherDefault = user.addresses.stream().anyMatch(a -> a != address && "1".equals(a.isDefault));
        address.isDefault = "1".equals(s(r, "isDefault")) || !otherDefault ? "1" : "0";
        if (address.isDefault.equals("1")) {
            user.addresses.forEach(a -> a.isDefault = a == address ? "1" : "0");
        }
        return obj("id", address.id);
    }

    private JsonObject deleteAddress(User user, JsonObject r) {
        Address address = address(user, s(r, "id"));
        user.addresses.remove(address);
        if ("1".equals(address.isDefault) && !user.addresses.isEmpty()) {
            user.addresses.get(0).isDefault = "1";
        }
        return obj();
    }

    private static Address address(User user, String id) {
        for (Address address : user.addresses) {
            if (String.valueOf(address.id).equals(id)) {
                return address;
            }
        }
        throw new Refused("地址不存在");
    }

    /** The names at one level of the service area (province, city, district, street) under parent. */
    private JsonObject areas(String field, int level, String parent) {
        Set<String> names = new LinkedHashSet<>();
        for (String[] area : areas) {
            if (level == 0 || area[level - 1].equals(parent)) {
                names.add(area[level]);
            }
        }
        JsonArray list = new JsonArray();
        names.forEach(name -> list.add(obj(field, name)));
        return obj("addrInfo", list);
    }

    // ---- services, times and workers

    private JsonObject servicesOf(String categoryId) {
        JsonArray children = childServices.get(categoryId);
        if (children == null) {
            throw new Refused("服务分类不存在");
        }
        return obj("serviceList", children);
    }

    /** The next seven days from today, and the hours of the service day. */
    private JsonObject serviceTime() {
        JsonArray dates = new JsonArray();
        JsonArray times = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int day = 0; day < 7; day++) {
            dates.add(obj("serviceDate", today.plusDays(day).toString()));
        }
        JsonObject hours = data.getAsJsonObject("serviceHours");
        for (int hour = hours.get("from").getAsInt(); hour <= hours.get("to").getAsInt(); hour++) {
            times.add(obj("serviceTime", String.format("%02d:00", hour)));
        }
        return obj("dates", dates, "times", times);
    }

    /** Workers able to do a service (or of a worker type), items startNum to endNum inclusive. */
    private JsonObject serviceWorkers(JsonObject r) {
        String category = s(r, "categoryId");
        String type = services.containsKey(category) ? services.get(category).get("workerType").getAsString() : category;
        if (!workerTypes.containsKey(type)) {
            throw new Refused("服务分类不存在");
        }
        List<JsonObject> all = workersOf(Set.of(type));
        int end = Math.min(all.size() - 1, integer(r, "endNum"));
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, integer(r, "startNum")); i <= end; i++) {
            page.add(all.get(i));
        }
        return obj("workerList", page);
    }

    private JsonObject workersByType(JsonObject r) {
        Set<String> types = new HashSet<>();
        if (r.has("categoryIds")) {
            for (JsonElement id : r.getAsJsonArray("categoryIds")) {
                types.add(s(id.getAsJsonObject(), "comString"));
            }
        }
        return obj("workerList", workersOf(types));
    }

    private List<JsonObject> workersOf(Set<String> types) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject worker : workers.values()) {
            JsonObject view = worker(worker);
            for (JsonElement skill : view.getAsJsonArray("skills")) {
                if (types.contains(s(skill.getAsJsonObject(), "categoryId"))) {
                    list.add(view);
                    break;
                }
            }
        }
        return list;
    }

    /** A worker with the current rating and each skill's worker type filled in. */
    private JsonObject worker(JsonObject seed) {
        JsonObject view = seed.deepCopy();
        view.addProperty("evaluatePoint", rating(s(seed, "workerId")));
        JsonArray skills = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("skills")) {
            JsonObject skill = workerTypes.get(s(element.getAsJsonObject(), "categoryId")).deepCopy();
            element.getAsJsonObject().entrySet().forEach(entry -> skill.add(entry.getKey(), entry.getValue()));
            skills.add(skill);
        }
        view.add("skills", skills);
        return view;
    }

    /** The mean of the worker's starting rating and the points of the orders evaluated since. */
    private String rating(String workerId) {
        double mean = points.get(workerId).stream().mapToInt(Integer::intValue).average().orElse(0);
        return BigDecimal.valueOf(mean).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private JsonObject workerInfo(String workerId) {
        JsonObject seed = workers.get(workerId);
        if (seed == null) {
            throw new Refused("工人不存在");
        }
        JsonObject view = worker(seed);
        JsonArray done = new JsonArray();
        for (Order order : orders.values()) {
            if (order.workerInfo.stream().anyMatch(w -> s(w, "workerId").equals(workerId))) {
                done.add(obj("orderNo", order.orderNo, "workerId", workerId, "type", order.type, "status", order.status,
                        "categoryId", order.categoryId, "categoryName", order.categoryName, "memo", order.memo,
                        "planSum", order.planSum, "actualSum", order.actualSum, "actualPay", order.actualPay,
                        "payType", order.payType, "payStatus", order.payStatus, "evaluatePoint", order.evaluatePoint));
            }
        }
        view.add("orders", done);
        return obj("workerInfo", view);
    }

    /** A worker as put on an order: not yet accepted (status 8). */
    private JsonObject assigned(String workerId) {
        JsonObject seed = workers.get(workerId);
        if (seed == null) {
            throw new Refused("工人不存在");
        }
        return obj("workerId", workerId, "surname", s(seed, "surname"), "givenname", s(seed, "givenname"),
                "nickname", s(seed, "nickname"), "userHdpic", s(seed, "userHdpic"), "evaluatePoint", rating(workerId),
                "workerStatus", "8");
    }

    // ---- orders

    private String orderNumber() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%06d", ++serial % 1000000);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private Order newOrder(User user, JsonObject r, String type, String addressKey) {
        Order order = new Order();
        order.contactName = need(r, "contactName", "联系人不能为空");
        order.contactTel = need(r, "contactTel", "联系电话不能为空");
        order.preorderTime = need(r, "preorderTime", "请选择预约时间");
        if (!s(r, addressKey).isEmpty()) {
            Address address = address(user, s(r, addressKey));
            order.addressProvince = address.addressProvince;
            order.addressCity = address.addressCity;
            order.addressDistrict = address.addressDistrict;
            order.addressStreet = address.addressStreet;
            order.addressInfo = address.addressInfo;
        }
        order.type = type;
        order.userId = user.userID;
        order.memo = s(r, "memo");
        order.orderTime = now();
        return order;
    }

    private JsonObject serviceOrder(User user, JsonObject r) {
        JsonObject service = services.get(s(r, "categoryId"));
        if (service == null) {
            throw new Refused("请选择服务项目");
        }
        Order order = newOrder(user, r, "1", "addressId");
        order.categoryId = s(service, "categoryId");
        order.categoryName = s(service, "categoryName");
        order.planSum = service.get("minPrice").getAsDouble();
        order.actualSum = order.planSum;
        files(order, r, "picUrls", 1);
        files(order, r, "videoUrls", 2);
        return place(user, order);
    }

    /** Workers by type and number (deposit: their priceDeposit each), paid for by a deposit order. */
    private JsonObject workerOrder(User user, JsonObject r) {
        if (!user.userID.equals(deposits.get(s(r, "parentOrderNo")))) {
            throw new Refused("保证金订单不存在");
        }
        Order order = newOrder(user, r, "2", "address");
        List<String> names = new ArrayList<>();
        JsonArray items = r.has("chooseWorkerList") ? r.getAsJsonArray("chooseWorkerList") : new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject type = workerTypes.get(s(item, "categoryID"));
            int number = integer(item, "workerNumber");
            if (type == null || number <= 0) {
                throw new Refused("请选择需要的工种和人数");
            }
            if (order.categoryId == null) {
                order.categoryId = s(type, "categoryId");
            }
            names.add(s(type, "categoryName") + "×" + number);
            order.planSum += number * Double.parseDouble(s(type, "priceDeposit"));
            if (item.has("chooseWorkerList")) {
                for (JsonElement id : item.getAsJsonArray("chooseWorkerList")) {
                    order.workerInfo.add(assigned(s(id.getAsJsonObject(), "comString")));
                }
            }
        }
        if (names.isEmpty()) {
            throw new Refused("请选择需要的工种和人数");
        }
        order.categoryName = String.join("、", names);
        order.actualSum = order.planSum;
        order.paidDeposit = order.planSum;
        order.status = order.workerInfo.isEmpty() ? "1" : "2";
        files(order, r, "fileUrlList", 1);
        return place(user, order);
    }

    private static void files(Order order, JsonObject r, String key, int type) {
        if (r.has(key) && r.get(key).isJsonArray()) {
            for (JsonElement url : r.getAsJsonArray(key)) {
                Com com = new Com();
                com.comType = type;
                com.fileUrl = s(url.getAsJsonObject(), "comString");
                com.userId = order.userId;
                order.comInfo.add(com);
            }
        }
    }

    private JsonObject place(User user, Order order) {
        order.orderNo = orderNumber();
        orders.put(order.orderNo, order);
        message(user, "订单已提交", "您的订单" + order.orderNo + "[" + order.categoryName + "]已提交,我们会尽快为您安排师傅。");
        return obj("orderNo", order.orderNo);
    }

    private Order order(User user, JsonObject r) {
        Order order = orders.get(s(r, "orderNo"));
        if (order == null || !order.userId.equals(user.userID)) {
            throw new Refused("订单不存在");
        }
        return order;
    }

    /** Newest first. Status "3" lists the paid ones (3, 4); "1" and "2" the new and the accepted ones (tabs). */
    private JsonObject orders(User user, String status) {
        List<String> wanted = status == null ? null
                : status.equals("3") ? List.of("3", "4") : List.of(status);
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId.equals(user.userID) && (wanted == null || wanted.contains(order.status))) {
                list.add(0, order);
            }
        }
        return obj("orderList", list);
    }

    private JsonObject updateOrderStatus(User user, JsonObject r) {
        Order order = order(user, r);
        String status = s(r, "status");
        if (!status.matches("[0-4]")) {
            throw new Refused("订单状态错误");
        }
        if (status.equals("0") && order.status.compareTo("3") >= 0) {
            throw new Refused("订单已付款,不能取消");
        }
        order.status = status;
        return obj("orderNo", order.orderNo, "status", status);
    }

    private JsonObject assignWorkers(User user, JsonObject r) {
        Order order = order(user, r);
        if (!order.status.equals("1") && !order.status.equals("2")) {
            throw new Refused("订单当前状态不能指派工人");
        }
        List<JsonObject> chosen = new ArrayList<>();
        if (r.has("workerIds")) {
            for (JsonElement id : r.getAsJsonArray("workerIds")) {
                chosen.add(assigned(s(id.getAsJsonObject(), "comString")));
            }
        }
        if (chosen.isEmpty()) {
            throw new Refused("请选择工人");
        }
        order.workerInfo = chosen;
        order.status = "2";
        return obj("orderNo", order.orderNo);
    }

    /** Worker status: 0 accepted, 1 on the way, 2 paused, 3 or 4 done, 8 or 9 not accepted. */
    private JsonObject updateWorkerStatus(User user, JsonObject r) {
        Order order = order(user, r);
        String status = s(r, "status");
        JsonObject worker = order.workerInfo.stream().filter(w -> s(w, "workerId").equals(s(r, "workerId")))
                .findFirst().orElseThrow(() -> new Refused("该工人不在此订单中"));
        if (!status.matches("[0-489]")) {
            throw new Refused("工人状态错误");
        }
        worker.addProperty("workerStatus", status);
        if (status.equals("0")) {
            order.orderReceivingTime = now();
        }
        return obj("orderNo", order.orderNo);
    }

    /** payType 4 pays from the account balance; other types were paid through the payment service. */
    private JsonObject pay(User user, JsonObject r) {
        Order order = order(user, r);
        if (!order.status.equals("1") && !order.status.equals("2")) {
            throw new Refused("订单当前状态不能支付");
        }
        double sum = cents(Double.parseDouble(s(r, "paySum")));
        if (!(sum > 0)) {
            throw new Refused("支付金额错误");
        }
        if (s(r, "payType").equals("4")) {
            if (user.balance < sum) {
                throw new Refused("账户余额不足");
            }
            user.balance = cents(user.balance - sum);
        }
        order.actualPay = sum;
        order.payType = s(r, "payType");
        order.payStatus = "1";
        order.status = "3";
        if (!s(r, "reason").isEmpty()) {
            order.modifyReason = s(r, "reason");
        }
        message(user, "订单已支付", "您的订单" + order.orderNo + "已支付" + sum + "元,感谢您的使用。");
        return obj("orderNo", order.orderNo);
    }

    private JsonObject evaluate(User user, JsonObject r) {
        Order order = order(user, r);
        int point = integer(r, "point");
        if (!order.status.equals("3")) {
            throw new Refused("订单尚未付款,不能评价");
        }
        if (point < 1 || point > 10) {
            throw new Refused("评分错误");
        }
        order.evaluatePoint = point;
        order.status = "4";
        order.workerInfo.forEach(worker -> points.get(s(worker, "workerId")).add(point));
        return obj("orderNo", order.orderNo);
    }

    /** The ten newest orders of all users, for the home screen's ticker. */
    private JsonObject recentOrders() {
        List<String> list = new ArrayList<>();
        for (Order order : orders.values()) {
            String mobile = users.get(order.userId).mobile;
            list.add(0, mobile.substring(0, 3) + "****" + mobile.substring(7) + " 预约了[" + order.categoryName + "]");
        }
        return obj("orderList", list.subList(0, Math.min(10, list.size())));
    }

    // ---- deposits, payment keys, the account

    private JsonObject depositOrder(User user) {
        String number = orderNumber();
        deposits.put(number, user.userID);
        return obj("orderNo", number);
    }

    /** The merchant's ids for the payment service, with the subject of the order, recharge or deposit. */
    private JsonObject aliPayKey(User user, String number, String payPrice) {
        Order order = orders.get(number);
        Recharge recharge = recharges.get(number);
        String subject = "工人之家支付保证金";
        double price = 0;
        if (order != null && order.userId.equals(user.userID)) {
            subject = order.categoryName;
            price = order.actualSum;
        } else if (recharge != null && recharge.userID.equals(user.userID)) {
            subject = "账户充值";
            price = recharge.amount;
        } else if (!number.isEmpty() && !user.userID.equals(deposits.get(number))) {
            throw new Refused("订单不存在");
        }
        return obj("orderNO", number, "price", price, "aliPayKey", merchantKey(number, subject, subject, payPrice));
    }

    /**
     * The merchant's ids, the subject and body, and the signature of the order info the app builds
     * from them with that price (AlipayHelper.buildOrderInfo): the merchant's key stays here.
     */
    private JsonObject merchantKey(String number, String subject, String body, String price) {
        JsonObject key = data.getAsJsonObject("alipay").deepCopy();
        key.addProperty("subject", subject);
        key.addProperty("body", body);
        String info = "partner=\"" + key.get("partner").getAsString() + "\"&seller_id=\"" + key.get("seller").getAsString()
                + "\"&out_trade_no=\"" + number + "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\""
                + price + "\"&notify_url=\"" + base + key.get("url").getAsString()
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"&return_url=\"m.alipay.com\"";
        try {
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(merchant.getPrivate());
            signature.update(info.getBytes(StandardCharsets.UTF_8));
            key.addProperty("sign", Base64.getEncoder().encodeToString(signature.sign()));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return key;
    }

    private JsonObject account(User user) {
        return obj("accountInfo", obj("userId", user.userID, "balance", user.balance,
                "accountBalance", user.balance, "rechargeSum", user.rechargeSum));
    }

    private JsonObject rechargeOrder(User user, JsonObject r) {
        double amount = cents(Double.parseDouble(s(r, "payAmount")));
        if (!(amount > 0)) {
            throw new Refused("充值金额错误");
        }
        Recharge recharge = new Recharge();
        recharge.orderNo = orderNumber();
        recharge.userID = user.userID;
        recharge.amount = amount;
        recharges.put(recharge.orderNo, recharge);
        String body = "工人之家账户充值" + amount + "元";
        return obj("orderNO", recharge.orderNo, "price", String.valueOf(amount), "subject", "账户充值", "body", body,
                "aliPayKey", merchantKey(recharge.orderNo, "账户充值", body, String.valueOf(amount)));
    }

    /** The app reports the payment service's answer (success 1); the amount is credited once. */
    private JsonObject rechargePaid(User user, JsonObject r) {
        Recharge recharge = recharges.get(s(r, "orderId"));
        if (recharge == null || !recharge.userID.equals(user.userID)) {
            throw new Refused("充值订单不存在");
        }
        if (!s(r, "success").equals("1")) {
            throw new Refused("充值未成功");
        }
        if (!recharge.paid) {
            recharge.paid = true;
            user.balance = cents(user.balance + recharge.amount);
            user.rechargeSum = cents(user.rechargeSum + recharge.amount);
            message(user, "充值成功", "您已成功充值" + recharge.amount + "元,当前余额" + user.balance + "元。");
        }
        return account(user);
    }

    private JsonObject rechargeList(User user) {
        JsonArray list = new JsonArray();
        for (Recharge recharge : recharges.values()) {
            if (recharge.paid && recharge.userID.equals(user.userID)) {
                list.add(obj("paySum", recharge.amount, "rechargeSum", recharge.amount));
            }
        }
        return obj("rechargeList", list);
    }

    private static double cents(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    // ---- messages and the rest

    private void message(User user, String title, String text) {
        Message message = new Message();
        message.msgID = String.valueOf(nextMessage++);
        message.msgTitle = title;
        message.msgContext = text;
        user.messages.add(0, message);
    }

    private static Message message(User user, JsonObject r) {
        for (Message message : user.messages) {
            if (message.msgID.equals(s(r, "msgID"))) {
                return message;
            }
        }
        throw new Refused("消息不存在");
    }

    private JsonObject messageCount(User user) {
        long unread = user.messages.stream().filter(m -> m.readFlg.equals("0")).count();
        long orderCount = orders.values().stream().filter(o -> o.userId.equals(user.userID)).count();
        return obj("msgCount", obj("msgCount", unread, "userID", user.userID, "orderCount", orderCount));
    }

    /** Newest first, items startNum to endNum inclusive. */
    private JsonObject messageList(User user, JsonObject r) {
        int start = Math.max(0, integer(r, "startNum"));
        int end = Math.min(user.messages.size() - 1, integer(r, "endNum"));
        return obj("msgInfoList", start > end ? List.of() : user.messages.subList(start, end + 1));
    }

    private static JsonObject feedback(JsonObject r) {
        Backend.LOG.info("意见反馈 " + s(r, "userID") + ": " + need(r, "feedback", "请填写反馈内容"));
        return obj("isSuccess", "0");
    }

    /** One key pair a user for the object store, made on first asking. */
    private JsonObject uploadKey(User user) {
        if (user.accessKey == null) {
            user.accessKey = "LTAI" + token(8);
            user.accessKeySecret = token(15);
            uploadKeys.put(user.accessKey, user.accessKeySecret);
        }
        JsonObject store = data.getAsJsonObject("store");
        return obj("accessKey", user.accessKey, "accessKeySecret", user.accessKeySecret,
                "bucket", s(store, "bucket"), "bucketUrl", s(store, "bucketUrl"));
    }

    private String token(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(value);
    }

    private JsonObject shareInfo(User user) {
        JsonObject share = data.getAsJsonObject("share").deepCopy();
        if (user != null) {
            share.addProperty("url", s(share, "url") + "?refer=" + user.userID);
        }
        return obj("shareInfo", share);
    }

    private JsonObject ucInfo(User user) {
        if (user.ucPwd == null) {
            user.ucPwd = token(9);
        }
        JsonObject info = data.getAsJsonObject("ucInfo").deepCopy();
        info.addProperty("userUcId", "wh" + user.userID);
        info.addProperty("userUcpwd", user.ucPwd);
        info.addProperty("userUcnickname", user.nickname);
        return obj("ucInfo", info);
    }

    /** update: an older version than the current one; needupdate: older than the minimum. */
    private JsonObject version(JsonObject r) {
        JsonObject version = data.getAsJsonObject("version");
        User user = find(s(r, "pwd"));
        if (user == null) {
            user = find(s(r, "userId"));
        }
        String asked = s(r, "version");
        return obj("token", user != null ? user.token : s(r, "pwd"),
                "update", older(asked, s(version, "current")), "needupdate", older(asked, s(version, "minimum")),
                "descrip", s(version, "descrip"), "downloadUrl", "/download/" + s(version, "apk"));
    }

    private static boolean older(String version, String than) {
        String[] a = version.split("\\.");
        String[] b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && b[i].matches("\\d+") ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    // ---- JSON

    /** A request value as text ("" when absent or null). */
    private static String s(JsonObject r, String key) {
        JsonElement value = r.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static String need(JsonObject r, String key, String message) {
        String value = s(r, key).trim();
        if (value.isEmpty()) {
            throw new Refused(message);
        }
        return value;
    }

    private static int integer(JsonObject r, String key) {
        return Integer.parseInt(s(r, key).trim());
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return object;
    }
}

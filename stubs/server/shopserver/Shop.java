// Stand-in for the shop's back end: the in-memory state behind ShopServer, seeded from shop-seed.json.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.LongFunction;
import java.util.function.Predicate;

import shopserver.ShopServer.Fail;
import shopserver.ShopServer.Req;

final class Shop {

    /** A user of the shop with what the server keeps about them beside the public User fields. */
    static final class Account {
        long id;
        String mobile;
        String password;
        String payPassword;
        String payPasswordKey;
        String nickname;
        String avatar;
        long shopId;
        long balance;
        long deposit;
        long creditLimit;
        long loan;
        JsonObject partner;
        int applyStatus;
        JsonObject bank;

        JsonObject user(String token) {
            return obj("id", id, "token", token, "mobile", mobile, "userName", mobile, "nickname", nickname,
                    "avatar", avatar, "shopId", shopId, "openimUserId", "u" + id, "openimPassword", "");
        }

        boolean isPartner() {
            return partner != null && applyStatus == 20;
        }

        /** The credit still available for wholesale orders. */
        long credit() {
            return creditLimit - loan;
        }
    }

    final String base;
    final JsonObject seed;
    final Random random = new Random();
    private long mNextId = 1000;

    final List<Account> accounts = new ArrayList<>();
    final Map<String, Account> tokens = new HashMap<>();
    /** Codes by purpose + ":" + mobile, and the last code of each mobile. */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    /** Downloads (the app's update packages) by name, served under /files/. */
    final Map<String, byte[]> files = new HashMap<>();

    final List<JsonObject> goods = new ArrayList<>();
    final List<JsonObject> groupbuys = new ArrayList<>();
    final List<JsonObject> presales = new ArrayList<>();
    /** Group-buying and presale teams ("_kind" groupbuy/presale) and their member records. */
    final List<JsonObject> teams = new ArrayList<>();
    final List<JsonObject> records = new ArrayList<>();
    final List<JsonObject> notes = new ArrayList<>();
    final List<JsonObject> consignees = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    /** Deposit and repayment orders ("_kind" deposit/repay), paid like orders. */
    final List<JsonObject> payables = new ArrayList<>();
    final List<JsonObject> withdraws = new ArrayList<>();
    final List<JsonObject> bills = new ArrayList<>();
    final List<JsonObject> wholesaleInfos = new ArrayList<>();
    final List<JsonObject> wholesaleTeams = new ArrayList<>();
    final List<JsonObject> wholesaleRecords = new ArrayList<>();
    final List<JsonObject> wholesaleProducts = new ArrayList<>();

    Shop(String base) {
        this.base = base;
        JsonObject s = new JsonParser().parse(new InputStreamReader(
                Shop.class.getResourceAsStream("shop-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        seed = (JsonObject) withImages(s);
        addAll(goods, "goods");
        addAll(groupbuys, "groupbuys");
        addAll(presales, "presales");
        addAll(wholesaleInfos, "wholesaleInfos");
        addAll(wholesaleProducts, "wholesaleProducts");
        for (JsonObject info : wholesaleInfos) {
            WholesaleApi.newTeam(this, info);
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account acc = signUp(a.get("mobile").getAsString(), a.get("password").getAsString());
            acc.nickname = a.get("nickname").getAsString();
            acc.payPassword = str(a, "payPassword");
            acc.balance = a.get("balance").getAsLong();
            if (a.has("consignee")) {
                OrderApi.saveConsignee(this, acc, a.getAsJsonObject("consignee"));
            }
            if (a.has("partner")) {
                Account inviter = a.has("invitedBy") ? byMobile(a.get("invitedBy").getAsString()) : null;
                acc.partner = UserApi.newPartner(this, acc, a.getAsJsonObject("partner"), inviter);
                acc.partner.addProperty("accountStatus", 10);
                acc.partner.addProperty("specOfferRights", 20);
                acc.applyStatus = 20;
            }
        }
        for (JsonElement e : seed.getAsJsonArray("notes")) {
            JsonObject n = e.getAsJsonObject();
            GoodsApi.addNote(this, byMobile(n.get("mobile").getAsString()), n.get("content").getAsString(),
                    n.get("productId").getAsLong(), n.get("thumbnails").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            OrderApi.seedOrder(this, e.getAsJsonObject());
        }
    }

    private void addAll(List<JsonObject> list, String key) {
        for (JsonElement e : seed.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
    }

    /** Seed strings "/img/x" become URLs of this server. */
    private JsonElement withImages(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), withImages(en.getValue()));
            }
            return o;
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(withImages(x));
            }
            return a;
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("/img/")) {
            return new JsonPrimitive(e.getAsString().replace("/img/", base + "img/"));
        }
        return e;
    }

    // ---- JSON and lists ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : ShopServer.GSON.toJsonTree(v));
        }
        return o;
    }

    /** A copy without the server's own "_" fields, as answers show it. */
    static JsonElement clean(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) {
                    o.add(en.getKey(), clean(en.getValue()));
                }
            }
            return o;
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(clean(x));
            }
            return a;
        }
        return e;
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static long lng(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }

    static int num(JsonObject o, String k) {
        return (int) lng(o, k);
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    static JsonArray array(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) {
            a.add(e);
        }
        return a;
    }

    static JsonArray array(JsonElement... items) {
        return array(Arrays.asList(items));
    }

    static <T> List<T> where(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if (p.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    static JsonObject byId(List<JsonObject> list, long id) {
        for (JsonObject o : list) {
            if (lng(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    static JsonObject byId(JsonArray list, long id) {
        for (JsonElement e : list) {
            if (lng(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject need(List<JsonObject> list, long id, String message) {
        JsonObject o = byId(list, id);
        if (o == null) {
            throw new Fail(404, message);
        }
        return o;
    }

    /** One page {count, pageNumber, pageSize, rows} of the list; pages count from 1. */
    static JsonObject page(List<? extends JsonElement> all, Req r) {
        int number = Math.max(1, r.num("pageNumber"));
        int size = r.num("pageSize") > 0 ? r.num("pageSize") : 20;
        int from = Math.min(all.size(), (number - 1) * size);
        return obj("count", all.size(), "pageNumber", number, "pageSize", size,
                "rows", array(all.subList(from, Math.min(all.size(), from + size))));
    }

    // ---- ids, numbers, time ----

    long nextId() {
        return ++mNextId;
    }

    /** Order, pay and refund numbers are digits only (the app sends some inside a bare JSON array). */
    String number() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date()) + nextId();
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- accounts and codes ----

    Account byMobile(String mobile) {
        for (Account a : accounts) {
            if (mobile != null && mobile.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    Account byId(long id) {
        for (Account a : accounts) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    Account byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    Account signUp(String mobile, String password) {
        Account a = new Account();
        a.id = nextId();
        a.mobile = mobile;
        a.password = password;
        a.nickname = "用户" + mobile.substring(mobile.length() - 4);
        a.shopId = seed.get("partnerShopId").getAsLong();
        accounts.add(a);
        return a;
    }

    String token(Account a) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(a.id);
        tokens.put(token, a);
        return token;
    }

    static String mobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Fail(400, "请输入正确的手机号");
        }
        return mobile;
    }

    /** Issues a new code for this purpose and mobile; the answer {seconds} is the wait before the next one. */
    JsonObject issueCode(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + mobile(mobile), code);
        lastCodes.put(mobile, code);
        return obj("seconds", 60);
    }

    /** Checks and uses up the code last issued for this purpose and mobile. */
    void checkCode(String purpose, String mobile, String code) {
        if (code == null || !code.equals(codes.get(purpose + ":" + mobile))) {
            throw new Fail(400, "验证码不正确");
        }
        codes.remove(purpose + ":" + mobile);
    }

    void checkPayPassword(Account a, String password) {
        if (a.payPassword == null) {
            throw new Fail(400, "请先设置支付密码");
        }
        if (!a.payPassword.equals(password)) {
            throw new Fail(400, "支付密码不正确");
        }
    }

    // ---- regions ----

    JsonArray provinces() {
        return seed.getAsJsonArray("regions");
    }

    /** The province, city and district, checked to belong together. */
    JsonObject[] regions(long provinceId, long cityId, long districtId) {
        JsonObject p = byId(provinces(), provinceId);
        JsonObject c = p == null ? null : byId(p.getAsJsonArray("cities"), cityId);
        JsonObject d = c == null ? null : byId(c.getAsJsonArray("districts"), districtId);
        if (d == null) {
            throw new Fail(400, "请选择正确的省市区");
        }
        return new JsonObject[]{p, c, d};
    }

    static JsonObject area(JsonObject region) {
        return obj("id", lng(region, "id"), "name", str(region, "name"), "abbr", str(region, "abbr"));
    }

    // ---- goods ----

    JsonObject goods(long id) {
        return need(goods, id, "商品不存在");
    }

    JsonObject shop(long id) {
        JsonObject s = byId(seed.getAsJsonArray("shops"), id);
        if (s == null) {
            throw new Fail(404, "店铺不存在");
        }
        return s;
    }

    /** The goods' SKU of this id (else its first or a plain one), with the goods' stock. */
    static JsonObject sku(JsonObject g, long skuId) {
        JsonObject sku = null;
        if (g.has("_skus")) {
            for (JsonElement e : g.getAsJsonArray("_skus")) {
                if (sku == null || lng(e.getAsJsonObject(), "id") == skuId) {
                    sku = e.getAsJsonObject();
                }
            }
        }
        sku = sku == null ? obj("id", 0, "specs", "", "price", lng(g, "price")) : copy(sku);
        sku.addProperty("stock", lng(g, "stock"));
        return sku;
    }

    // ---- activities (group buying, presale, wholesale) ----

    /** Seconds from now until the time, at least 0. */
    static long secondsUntil(String time) {
        return Math.max(0, (millis(time) - System.currentTimeMillis()) / 1000);
    }

    /** 10 before the item's startTime, 20 until its endTime, 30 after. */
    static int status(JsonObject o) {
        long now = System.currentTimeMillis();
        return now < millis(str(o, "startTime")) ? 10 : now > millis(str(o, "endTime")) ? 30 : 20;
    }

    /** The activity of this id with its status, time left and SKU computed now. */
    JsonObject activity(List<JsonObject> infos, long id) {
        JsonObject info = need(infos, id, "活动不存在");
        info.addProperty("status", status(info));
        info.addProperty("remainedSeconds", secondsUntil(str(info, "endTime")));
        JsonObject g = goods(lng(info, "productId"));
        info.add("sku", sku(g, lng(info, "skuId")));
        info.addProperty("productSoldCount", num(g, "soldCount"));
        return info;
    }

    /** The other activities of the list that are on now, each as fresh(id) computes it. */
    static JsonArray more(List<JsonObject> infos, JsonObject info, LongFunction<JsonObject> fresh) {
        JsonArray a = new JsonArray();
        for (JsonObject i : infos) {
            if (i != info && num(fresh.apply(lng(i, "id")), "status") == 20) {
                a.add(i);
            }
        }
        return a;
    }

    /** "specId:valueId##..." of a SKU as "name:value name:value". */
    static String specInfo(JsonObject goods, String specs) {
        if (specs == null || !goods.has("specDefine")) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        JsonArray defs = new JsonParser().parse(goods.get("specDefine").getAsString()).getAsJsonArray();
        for (String pair : specs.split("##")) {
            String[] ids = pair.split(":");
            for (JsonElement d : defs) {
                if (ids.length == 2 && str(d.getAsJsonObject(), "specId").equals(ids[0])) {
                    for (JsonElement v : d.getAsJsonObject().getAsJsonArray("values")) {
                        if (str(v.getAsJsonObject(), "id").equals(ids[1])) {
                            sb.append(sb.length() > 0 ? " " : "").append(str(d.getAsJsonObject(), "spec"))
                                    .append(":").append(str(v.getAsJsonObject(), "name"));
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    // ---- consignees ----

    JsonObject consignee(Account a, long id) {
        JsonObject c = byId(consignees, id);
        if (c == null || lng(c, "_uid") != a.id) {
            throw new Fail(404, "收货地址不存在");
        }
        return c;
    }

    /** The given address of the user, else their default one, else null. */
    JsonObject consigneeOrDefault(Account a, long id) {
        if (id > 0) {
            return consignee(a, id);
        }
        for (JsonObject c : consignees) {
            if (lng(c, "_uid") == a.id && c.get("defaulted").getAsBoolean()) {
                return c;
            }
        }
        return null;
    }

    /** The seller's delivery fee, waived when the goods come to the item's postFreeThreshold. */
    long deliveryFee(JsonObject item, long goodsTotal) {
        long free = lng(item, "postFreeThreshold");
        return free > 0 && goodsTotal >= free ? 0 : lng(seed, "deliveryFee");
    }
}

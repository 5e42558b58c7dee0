// Stand-in for the shop's address, order, payment and refund services (/lc, /ec, the partner order lists,
// and the client service's order/ and pay/ paths).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import shopserver.Shop.Account;
import shopserver.ShopServer.Fail;
import shopserver.ShopServer.Req;

import static shopserver.Shop.lng;
import static shopserver.Shop.num;
import static shopserver.Shop.obj;
import static shopserver.Shop.str;

final class OrderApi {

    private OrderApi() {
    }

    static void register(ShopServer s) {
        final Shop shop = s.shop;

        // ---- addresses ----
        s.api("GET", "/lc/consignee/list", true, r -> {
            List<JsonObject> list = Shop.where(shop.consignees, c -> lng(c, "_uid") == r.me().id && lng(c, "storeId") == 0);
            list.sort((a, b) -> Boolean.compare(b.get("defaulted").getAsBoolean(), a.get("defaulted").getAsBoolean()));
            return obj("list", Shop.array(list));
        });
        s.api("POST", "/lc/consignee/save", true, r -> {
            JsonObject fields = new JsonObject();
            for (String k : new String[]{"id", "name", "provinceId", "cityId", "districtId", "address", "zipCode", "mobile", "defaulted"}) {
                fields.addProperty(k, r.str("consignee." + k));
            }
            return obj("consignee", saveConsignee(shop, r.me(), fields));
        });
        s.api("POST", "/lc/consignee/delete", true, r -> {
            JsonObject c = shop.consignee(r.me(), r.lng("id") > 0 ? r.lng("id") : r.lng("consigneeId"));
            shop.consignees.remove(c);
            keepDefault(shop, r.me());
            return null;
        });
        s.api("GET", "/ec/store/list", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : shop.seed.getAsJsonArray("stores")) {
                JsonObject st = e.getAsJsonObject();
                if (r.str("name") != null && !str(st, "name").contains(r.str("name"))) {
                    continue;
                }
                JsonObject[] reg = shop.regions(lng(st, "provinceId"), lng(st, "cityId"), lng(st, "districtId"));
                JsonObject c = storeConsignee(shop, r.me(), st);
                rows.add(obj("id", lng(st, "id"), "name", str(st, "name"), "province", str(reg[0], "name"),
                        "city", str(reg[1], "name"), "district", str(reg[2], "name"), "address", str(st, "address"),
                        "consigneeId", lng(c, "id"), "buyer", str(c, "buyerName") == null ? null : obj("name", str(c, "buyerName"),
                                "mobile", str(c, "buyerMobile")),
                        "_distance", Math.hypot(st.get("lat").getAsDouble() - r.dbl("lat"), st.get("lng").getAsDouble() - r.dbl("lng"))));
            }
            rows.sort((a, b) -> Double.compare(a.get("_distance").getAsDouble(), b.get("_distance").getAsDouble()));
            return obj("page", Shop.page(rows, r));
        });
        s.api("POST", "/lc/consignee/saveStoreConsignee", true, r -> {
            JsonObject st = Shop.byId(shop.seed.getAsJsonArray("stores"), r.lng("storeId"));
            if (st == null) {
                throw new Fail(404, "门店不存在");
            }
            String name = r.need("userConsigneeStore.name", "请输入联系人姓名");
            String mobile = Shop.mobile(r.str("userConsigneeStore.mobile"));
            JsonObject c = storeConsignee(shop, r.me(), st);
            for (String k : new String[]{"name", "buyerName"}) {
                c.addProperty(k, name);
            }
            for (String k : new String[]{"mobile", "buyerMobile"}) {
                c.addProperty(k, mobile);
            }
            return null;
        });
        s.api("POST", "/lc/consignee/deleteStoreConsignee", true, r -> {
            JsonObject c = null;
            for (JsonObject x : shop.consignees) {
                if (lng(x, "_uid") == r.me().id && lng(x, "storeId") == r.lng("storeId") && str(x, "buyerName") != null) {
                    c = x;
                }
            }
            if (c == null) {
                throw new Fail(404, "该门店没有联系人");
            }
            for (String k : new String[]{"name", "buyerName", "mobile", "buyerMobile"}) {
                c.remove(k);
            }
            return null;
        });

        // ---- the partner's orders (bought through their shares) ----
        s.api("GET", "/partner/user/partner/ajaxPartnerOrderDetails", true, r -> {
            Account me = UserApi.needPartner(r);
            long uid = r.lng("uid") > 0 ? r.lng("uid") : me.id;
            int stated = r.num("stated");
            return Shop.page(Shop.where(shop.orders, o -> lng(o, "_partnerUid") == uid
                    && (stated == 10 ? num(o, "status") == 10 : num(o, "status") != 10 && num(o, "status") != 50)), r);
        });
        s.api("GET", "/partner/user/partner/partnerOrderDoSearch", true, r -> {
            Account me = UserApi.needPartner(r);
            String no = r.need("serialNumber", "请输入订单号");
            JsonObject page = Shop.page(Shop.where(shop.orders, o -> lng(o, "_partnerUid") == me.id
                    && str(o, "serialNumber").contains(no)), r);
            page.add("orderList", page.remove("rows"));
            return page;
        });

        // ---- the buyer's orders (client service) ----
        s.client("GET", "/order/list", true, r -> {
            Account a = r.me();
            int status = r.num("status");
            int channel = r.num("channel");
            List<JsonObject> rows = Shop.where(shop.orders, o -> lng(o, "buyerId") == a.id && !o.get("buyerDeleted").getAsBoolean()
                    && (status == 0 || num(o, "status") == status)
                    && (channel == 0 || num(o, "channel") == channel || channel == 60 && num(o, "channel") == 61));
            return WholesaleApi.withCredit(a, Shop.page(rows, r));
        });
        s.client("GET", "/order/detail", true, r -> {
            JsonObject o = order(shop, r);
            return obj("order", o, "logistics", o.get("_logistics"), "productList", o.get("productList"));
        });
        s.client("GET", "/order/logisDetail", true, r -> {
            JsonObject o = order(shop, r);
            if (!o.has("_logistics")) {
                throw new Fail(400, "订单尚未发货");
            }
            return obj("logistics", o.get("_logistics"), "order", o);
        });
        s.client("GET", "/order/closeReasons", false, r -> obj("reasons", shop.seed.getAsJsonObject("closeReasons")));
        s.client("POST", "/order/close", true, r -> {
            JsonObject o = order(shop, r);
            if (num(o, "status") != 10) {
                throw new Fail(400, "只能取消未付款的订单");
            }
            if (!shop.seed.getAsJsonObject("closeReasons").has(r.str("reason") == null ? "" : r.str("reason"))) {
                throw new Fail(400, "请选择取消原因");
            }
            set(o, "status", 50);
            for (JsonObject rec : shop.records) {
                if (str(o, "serialNumber").equals(str(rec, "orderNumber"))) {
                    rec.addProperty("status", 30);
                }
            }
            WholesaleApi.orderClosed(shop, o);
            return null;
        });
        s.client("POST", "/order/delete", true, r -> {
            JsonObject o = order(shop, r);
            if (num(o, "status") != 40 && num(o, "status") != 50) {
                throw new Fail(400, "只能删除已完成或已关闭的订单");
            }
            set(o, "buyerDeleted", true);
            return null;
        });
        s.client("POST", "/pay/confirmDelivery", true, r -> {
            JsonObject o = order(shop, r);
            if (r.str("password") != null) {
                // the app confirms with an empty password: only a given one is checked
                shop.checkPayPassword(r.me(), r.str("password"));
            }
            if (num(o, "status") != 30) {
                throw new Fail(400, "订单尚未发货");
            }
            if (o.get("refunding").getAsBoolean()) {
                throw new Fail(400, "订单正在退款中");
            }
            complete(shop, o);
            return null;
        });

        // ---- payment ----
        s.client("GET", "/pay/checkout", true, r -> {
            Account a = r.me();
            List<JsonObject> list = payables(shop, a, r.str("payOrderNumbers"));
            boolean wholesale = true;
            StringBuilder serials = new StringBuilder();
            JsonArray rows = new JsonArray();
            for (JsonObject p : list) {
                wholesale &= num(p, "channel") >= 60;
                serials.append(serials.length() > 0 ? "," : "").append(p.has("serialNumber") ? str(p, "serialNumber") : str(p, "payOrderNumber"));
                rows.add(obj("orderNumber", str(p, "payOrderNumber"), "title", str(p, "title"),
                        "targetUserName", p.has("shopName") ? str(p, "shopName") : shop.seed.get("shopName").getAsString(),
                        "totalFee", lng(p, "amount"), "payFee", lng(p, "amount"), "createTime", Shop.millis(str(p, "createTime"))));
            }
            return obj("returnUrl", "", "balance", a.balance, "credit", a.credit(), "freeOrder", total(list) == 0,
                    "supportPayMethod", "10,20,30" + (wholesale && a.deposit > 0 ? ",40" : ""),
                    "serialNumbers", serials.toString(), "orderList", rows);
        });
        s.client("POST", "/pay/paidByBalance", true, r -> {
            Account a = r.me();
            List<JsonObject> list = payables(shop, a, r.str("payOrderNumbers"));
            shop.checkPayPassword(a, r.str("password"));
            if (total(list) > a.balance) {
                throw new Fail(400, "余额不足");
            }
            paid(shop, a, list, 10);
            a.balance -= total(list);
            return null;
        });
        s.client("POST", "/pay/paidByCredit", true, r -> {
            Account a = r.me();
            List<JsonObject> list = payables(shop, a, r.str("payOrderNumbers"));
            shop.checkPayPassword(a, r.str("password"));
            for (JsonObject p : list) {
                if (num(p, "channel") < 60 || a.deposit <= 0) {
                    throw new Fail(400, "该订单不能赊账支付");
                }
            }
            if (total(list) > a.credit()) {
                throw new Fail(400, "可赊账额度不足");
            }
            paid(shop, a, list, 40);
            a.loan += total(list);
            for (JsonObject o : list) {
                shop.payables.add(0, obj("_kind", "repay", "_uid", a.id, "payOrderNumber", shop.number(),
                        "title", str(o, "title"), "thumbnail", str(o, "productThumbnail"), "amount", lng(o, "amount"),
                        "createTime", Shop.now(), "paid", false));
                WholesaleApi.bill(shop, a, 20, lng(o, "amount"), "赊账支付 订单" + str(o, "serialNumber"));
            }
            return null;
        });
        // WeChat and Alipay are billing stand-ins that answer unpaid: the server only hands out the pay info.
        s.client("POST", "/pay/paidByAlipay", true, r -> {
            List<JsonObject> list = payables(shop, r.me(), r.str("payOrderNumbers"));
            // The pay string carries only out_trade_no, subject and total_fee, with no partner,
            // seller or sign fields, while a real Alipay payment string has to be signed before
            // the Alipay app will accept it.
            return obj("info", "out_trade_no=" + list.get(0).get("payOrderNumber").getAsString() + "&subject="
                    + str(list.get(0), "title") + "&total_fee=" + total(list) / 100.0);
        });
        s.client("GET", "/pay/paidByWeixin", true, r -> {
            List<JsonObject> list = payables(shop, r.me(), r.str("payOrderNumbers"));
            // The prepayid is the shop's own pay order number rather than one issued by WeChat
            // Pay's unified order call, and the sign is just the hex hash code of the order list,
            // not the MD5 or HMAC-SHA256 signature over the sorted fields that WeChat Pay checks.
            return obj("info", obj("appid", "stand-in", "partnerid", shop.seed.get("shopName").getAsString(),
                    "prepayid", str(list.get(0), "payOrderNumber"), "noncestr", Long.toHexString(shop.random.nextLong()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay",
                    "sign", Integer.toHexString(list.hashCode()), "total_fee", total(list)).toString());
        });

        // ---- refunds ----
        s.client("GET", "/order/refundReasons", true, r -> obj("reasons", reasons(shop, r.num("type"))));
        s.client("POST", "/order/refundSubmit", true, r -> {
            Account a = r.me();
            JsonObject order = null, item = null;
            for (JsonObject o : shop.orders) {
                for (JsonElement e : o.getAsJsonArray("productList")) {
                    if (lng(o, "buyerId") == a.id && lng(e.getAsJsonObject(), "id") == r.lng("orderProductId")) {
                        order = o;
                        item = e.getAsJsonObject();
                    }
                }
            }
            if (item == null) {
                throw new Fail(404, "订单商品不存在");
            }
            if (num(order, "status") != 20 && num(order, "status") != 30) {
                throw new Fail(400, "该订单不能申请退款");
            }
            if (num(item, "refundStatus") == 10 || num(item, "refundStatus") == 30) {
                throw new Fail(400, "该商品已申请过退款");
            }
            JsonObject refund = obj("refundNumber", shop.number(), "status", 10, "refundChannal", num(order, "payType"),
                    "shopName", str(order, "shopName"), "remarkList", new JsonArray(), "_serial", str(order, "serialNumber"),
                    "_itemId", lng(item, "id"));
            fillRefund(shop, a, r, order, item, refund);
            item.add("refund", refund);
            item.addProperty("refundStatus", 10);
            set(order, "refunding", true);
            return obj("refund", refund);
        });
        s.client("POST", "/order/refundModify", true, r -> {
            JsonObject refund = refund(shop, r);
            if (num(refund, "status") != 10 && num(refund, "status") != 20) {
                throw new Fail(400, "该退款不能修改");
            }
            JsonObject order = byNumber(shop, r.me(), str(refund, "_serial"));
            JsonObject item = refundItem(order, refund);
            fillRefund(shop, r.me(), r, order, item, refund);
            refund.addProperty("status", 10);
            item.addProperty("refundStatus", 10);
            set(order, "refunding", true);
            return obj("refund", refund);
        });
        s.client("GET", "/order/refundDetail", true, r -> obj("refund", refund(shop, r)));
        s.client("POST", "/order/refundCancel", true, r -> {
            JsonObject refund = refund(shop, r);
            if (num(refund, "status") != 10 && num(refund, "status") != 20) {
                throw new Fail(400, "该退款不能取消");
            }
            JsonObject order = byNumber(shop, r.me(), str(refund, "_serial"));
            refund.addProperty("status", 40);
            refund.addProperty("updateTime", Shop.now());
            refundItem(order, refund).addProperty("refundStatus", 40);
            set(order, "refunding", false);
            return null;
        });
    }

    // ---- addresses ----

    static JsonObject saveConsignee(Shop shop, Account a, JsonObject f) {
        String name = str(f, "name");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail(400, "请输入收货人姓名");
        }
        String mobile = Shop.mobile(str(f, "mobile"));
        JsonObject[] reg = shop.regions(lng(f, "provinceId"), lng(f, "cityId"), lng(f, "districtId"));
        String address = str(f, "address");
        if (address == null || address.trim().isEmpty()) {
            throw new Fail(400, "请输入详细地址");
        }
        JsonObject c;
        if (lng(f, "id") > 0) {
            c = shop.consignee(a, lng(f, "id"));
        } else {
            c = obj("_uid", a.id, "id", shop.nextId(), "storeId", 0);
            shop.consignees.add(c);
        }
        boolean defaulted = "true".equals(str(f, "defaulted"));
        if (defaulted) {
            for (JsonObject x : shop.consignees) {
                if (lng(x, "_uid") == a.id) {
                    x.addProperty("defaulted", false);
                }
            }
        }
        for (Object[] kv : new Object[][]{{"name", name.trim()}, {"mobile", mobile}, {"provinceId", lng(reg[0], "id")},
                {"cityId", lng(reg[1], "id")}, {"districtId", lng(reg[2], "id")}, {"province", str(reg[0], "name")},
                {"city", str(reg[1], "name")}, {"district", str(reg[2], "name")}, {"address", address.trim()},
                {"zipCode", str(f, "zipCode")}, {"defaulted", defaulted}}) {
            c.add((String) kv[0], ShopServer.GSON.toJsonTree(kv[1]));
        }
        keepDefault(shop, a);
        return c;
    }

    /** A user with addresses always has a default one: the first, when none is chosen. */
    private static void keepDefault(Shop shop, Account a) {
        List<JsonObject> own = Shop.where(shop.consignees, x -> lng(x, "_uid") == a.id && lng(x, "storeId") == 0);
        if (!own.isEmpty() && Shop.where(own, x -> x.get("defaulted").getAsBoolean()).isEmpty()) {
            own.get(0).addProperty("defaulted", true);
        }
    }

    /** The user's consignee record for this store (made on first sight, so the app knows its id before a contact is saved). */
    private static JsonObject storeConsignee(Shop shop, Account a, JsonObject st) {
        for (JsonObject c : shop.consignees) {
            if (lng(c, "_uid") == a.id && lng(c, "storeId") == lng(st, "id")) {
                return c;
            }
        }
        JsonObject[] reg = shop.regions(lng(st, "provinceId"), lng(st, "cityId"), lng(st, "districtId"));
        JsonObject c = obj("_uid", a.id, "id", shop.nextId(), "storeId", lng(st, "id"), "defaulted", false,
                "provinceId", lng(reg[0], "id"), "cityId", lng(reg[1], "id"), "districtId", lng(reg[2], "id"),
                "province", str(reg[0], "name"), "city", str(reg[1], "name"), "district", str(reg[2], "name"),
                "address", str(st, "name") + " " + str(st, "address"));
        shop.consignees.add(c);
        return c;
    }

    // ---- orders ----

    /** The remark the buyer wrote in the settlement centre's orders JSON (a list of COrder). */
    static String remark(String ordersJson) {
        try {
            for (JsonElement e : new JsonParser().parse(ordersJson).getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "remark") != null) {
                    return str(e.getAsJsonObject(), "remark");
                }
            }
        } catch (RuntimeException e) {
            // no orders or no remark
        }
        return null;
    }

    /** A new unpaid order of one item; the partner who buys earns the goods' partner reward on it. */
    static JsonObject createOrder(Shop shop, Account a, int channel, long outId, JsonObject g, String title, String thumbnail,
                                  String specInfo, long price, long quantity, JsonObject consignee, String remark) {
        if (consignee == null) {
            throw new Fail(400, "请选择收货地址");
        }
        if (quantity < 1 || quantity > lng(g, "stock")) {
            throw new Fail(400, quantity < 1 ? "购买数量不正确" : "库存不足");
        }
        JsonObject seller = shop.shop(lng(g, "shopId"));
        long fee = shop.deliveryFee(g, price * quantity);
        long reward = a.isPartner() && channel < 60 ? lng(g, "partnerReward") * quantity : 0;
        JsonObject item = obj("id", shop.nextId(), "title", title, "thumbnail", thumbnail, "specInfo", specInfo,
                "price", price, "quantity", quantity, "discountAmount", 0, "refundStatus", 0, "commented", false);
        JsonObject o = obj("id", shop.nextId(), "serialNumber", shop.number(), "payOrderNumber", shop.number(),
                "amount", price * quantity + fee, "logisticsFee", fee, "discountAmount", 0, "status", 10,
                "buyerId", a.id, "buyerUserName", a.mobile, "buyerNickName", a.nickname, "userNickName", a.nickname,
                "userAvatar", a.avatar, "buyerRemark", remark, "buyerDeleted", false, "refunding", false,
                "sellerId", lng(seller, "id"), "shopId", lng(seller, "id"), "shopName", str(seller, "name"),
                "shopOpenimUserId", "s" + lng(seller, "id"), "title", title, "productThumbnail", thumbnail,
                "productList", Shop.array(item), "consignee", Shop.clean(consignee).toString(),
                "shippingAddress", str(consignee, "province") + str(consignee, "city") + str(consignee, "district")
                        + str(consignee, "address"),
                "createTime", Shop.now(), "updateTime", Shop.now(), "channel", channel, "outId", outId,
                "partnerReward", reward, "commissionAmount", reward, "_partnerUid", a.isPartner() && channel < 60 ? a.id : 0,
                "_goodsId", lng(g, "id"));
        shop.orders.add(0, o);
        return o;
    }

    /** The answer of an order's creation: its pay and serial numbers, and the team it joins (0 for none). */
    static JsonObject created(JsonObject order, long teamId) {
        return obj("payOrderNumberList", Shop.array(new JsonPrimitive(str(order, "payOrderNumber"))),
                "serialNumberList", Shop.array(new JsonPrimitive(str(order, "serialNumber"))),
                "teamId", teamId);
    }

    private static void set(JsonObject o, String k, Object v) {
        o.add(k, ShopServer.GSON.toJsonTree(v));
        o.addProperty("updateTime", Shop.now());
    }

    private static JsonObject byNumber(Shop shop, Account a, String number) {
        for (JsonObject o : shop.orders) {
            if (lng(o, "buyerId") == a.id && (number.equals(str(o, "serialNumber")) || number.equals(str(o, "payOrderNumber")))) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject order(Shop shop, Req r) {
        JsonObject o = byNumber(shop, r.me(), r.need("serialNumber", "订单号为空"));
        if (o == null) {
            throw new Fail(404, "订单不存在");
        }
        return o;
    }

    /** The unpaid orders, deposit orders and repayments of these numbers (a JSON array, or comma separated). */
    static List<JsonObject> payables(Shop shop, Account a, String numbers) {
        List<String> list = new ArrayList<>();
        try {
            for (JsonElement e : new JsonParser().parse(numbers).getAsJsonArray()) {
                list.add(e.getAsString());
            }
        } catch (RuntimeException e) {
            for (String n : String.valueOf(numbers).split(",")) {
                list.add(n.trim());
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (String n : list) {
            JsonObject p = byNumber(shop, a, n);
            for (JsonObject x : shop.payables) {
                if (p == null && lng(x, "_uid") == a.id && n.equals(str(x, "payOrderNumber"))) {
                    p = x;
                }
            }
            if (p == null) {
                throw new Fail(404, "订单不存在");
            }
            if (p.has("status") ? num(p, "status") != 10 : p.get("paid").getAsBoolean()) {
                throw new Fail(400, num(p, "status") == 50 ? "订单已关闭" : "订单已支付");
            }
            out.add(p);
        }
        if (out.isEmpty()) {
            throw new Fail(400, "请选择要支付的订单");
        }
        return out;
    }

    static long total(List<JsonObject> list) {
        long t = 0;
        for (JsonObject p : list) {
            t += lng(p, "amount");
        }
        return t;
    }

    /** Marks the orders and deposits paid, with what follows from it (stock, teams, deposit, loan). */
    static void paid(Shop shop, Account a, List<JsonObject> list, int payType) {
        for (JsonObject p : list) {
            if (p.has("status") && quantity(p) > lng(shop.goods(lng(p, "_goodsId")), "stock")) {
                throw new Fail(400, "库存不足");
            }
        }
        for (JsonObject p : list) {
            if ("deposit".equals(str(p, "_kind"))) {
                WholesaleApi.depositPaid(shop, a, lng(p, "amount"));
            } else if ("repay".equals(str(p, "_kind"))) {
                a.loan -= lng(p, "amount");
                WholesaleApi.bill(shop, a, 10, lng(p, "amount"), "还款 " + str(p, "title"));
            }
            if (!p.has("status")) {
                p.addProperty("paid", true);
                continue;
            }
            JsonObject g = shop.goods(lng(p, "_goodsId"));
            long quantity = quantity(p);
            g.addProperty("stock", lng(g, "stock") - quantity);
            g.addProperty("soldCount", lng(g, "soldCount") + quantity);
            set(p, "status", 20);
            p.addProperty("payType", payType);
            p.addProperty("payTime", Shop.now());
            GoodsApi.recordPaid(shop, str(p, "serialNumber"));
            WholesaleApi.orderPaid(shop, p);
        }
        shop.payables.removeIf(x -> "repay".equals(str(x, "_kind")) && x.get("paid").getAsBoolean());
    }

    private static long quantity(JsonObject order) {
        return lng(order.getAsJsonArray("productList").get(0).getAsJsonObject(), "quantity");
    }

    /** The seller ships the order. */
    static void ship(Shop shop, JsonObject o) {
        String no = String.valueOf(shop.nextId() * 7 + 9700000000L);
        set(o, "status", 30);
        o.addProperty("deliverTime", Shop.now());
        o.addProperty("logisticsOrderNumber", no);
        o.addProperty("systemConfirmTime", Shop.time(System.currentTimeMillis() + 10L * 24 * 3600 * 1000));
        o.add("_logistics", obj("expressName", shop.seed.get("express").getAsString(), "expressNumber", no,
                "trackList", Shop.array(obj("context", "卖家已发货，快件已揽收", "time", Shop.now()))));
    }

    /** The buyer has the goods: the order is done and its partner's reward goes to their balance. */
    static void complete(Shop shop, JsonObject o) {
        set(o, "status", 40);
        o.addProperty("confirmTime", Shop.now());
        Account partner = shop.byId(lng(o, "_partnerUid"));
        if (partner != null) {
            partner.balance += lng(o, "partnerReward");
        }
    }

    /** An order of the seed: {buyer, partner?, goods, quantity, status, channel?, outId?, selfDelivered?}. */
    static void seedOrder(Shop shop, JsonObject spec) {
        Account buyer = shop.byMobile(str(spec, "buyer"));
        JsonObject g = shop.goods(lng(spec, "goods"));
        JsonObject o = createOrder(shop, buyer, num(spec, "channel"), lng(spec, "outId"), g, str(g, "title"), str(g, "mainThumbnail"), "", lng(g, "price"),
                lng(spec, "quantity"), shop.consigneeOrDefault(buyer, 0), null);
        Account partner = shop.byMobile(str(spec, "partner"));
        if (partner != null) {
            o.addProperty("_partnerUid", partner.id);
            o.addProperty("partnerReward", lng(g, "partnerReward") * lng(spec, "quantity"));
        }
        int status = num(spec, "status");
        if (status >= 20) {
            paid(shop, buyer, Collections.singletonList(o), 10);
        }
        if (status >= 30) {
            ship(shop, o);
        }
        if (spec.has("selfDelivered")) {
            // the shop delivers it itself: no express company and no tracking number
            o.remove("logisticsOrderNumber");
            o.remove("_logistics");
        }
        if (status >= 40) {
            complete(shop, o);
        }
    }

    // ---- refunds ----

    private static JsonObject reasons(Shop shop, int type) {
        JsonObject reasons = shop.seed.getAsJsonObject("refundReasons").getAsJsonObject(String.valueOf(type));
        if (reasons == null) {
            throw new Fail(400, "退款类型不正确");
        }
        return reasons;
    }

    private static void fillRefund(Shop shop, Account a, Req r, JsonObject order, JsonObject item, JsonObject refund) {
        int type = r.num("type");
        if (type != 10 && type != 20) {
            throw new Fail(400, "退款类型不正确");
        }
        if (type == 20 && num(order, "status") != 30) {
            throw new Fail(400, "订单尚未发货，请选择仅退款");
        }
        // The app's reason lists: 10 before shipping, then 20 for a refund only and 30 for a return.
        String reason = str(reasons(shop, num(order, "status") == 20 ? 10 : type + 10), r.str("reason") == null ? "" : r.str("reason"));
        if (reason == null) {
            throw new Fail(400, "请选择退款原因");
        }
        long max = lng(item, "price") * lng(item, "quantity") + (num(order, "status") == 20 ? lng(order, "logisticsFee") : 0);
        if (r.lng("fee") <= 0 || r.lng("fee") > max) {
            throw new Fail(400, "退款金额不能超过" + max / 100.0 + "元");
        }
        refund.addProperty("type", type);
        refund.addProperty("fee", r.lng("fee"));
        refund.addProperty("reason", reason);
        refund.addProperty("images", r.str("images"));
        refund.addProperty("updateTime", Shop.now());
        refund.getAsJsonArray("remarkList").add(obj("name", a.nickname, "avatar", a.avatar,
                "comment", r.str("comment") == null ? reason : r.str("comment"), "createTime", Shop.now()));
    }

    private static JsonObject refund(Shop shop, Req r) {
        String no = r.need("refundNumber", "退款单号为空");
        for (JsonObject o : shop.orders) {
            for (JsonElement e : o.getAsJsonArray("productList")) {
                JsonObject refund = e.getAsJsonObject().getAsJsonObject("refund");
                if (lng(o, "buyerId") == r.me().id && refund != null && no.equals(str(refund, "refundNumber"))) {
                    return refund;
                }
            }
        }
        throw new Fail(404, "退款不存在");
    }

    private static JsonObject refundItem(JsonObject order, JsonObject refund) {
        for (JsonElement e : order.getAsJsonArray("productList")) {
            if (lng(e.getAsJsonObject(), "id") == lng(refund, "_itemId")) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(404, "订单商品不存在");
    }
}

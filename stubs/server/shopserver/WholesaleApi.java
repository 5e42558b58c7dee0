// Stand-in for the shop's wholesale services: the client service's wholesale/, wholesaleProduct/ and
// wholesaleGoods/ paths, and the deposit and loan services under /fc.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import shopserver.Shop.Account;
import shopserver.ShopServer.Fail;
import shopserver.ShopServer.Req;

import static shopserver.Shop.lng;
import static shopserver.Shop.num;
import static shopserver.Shop.obj;
import static shopserver.Shop.str;

final class WholesaleApi {

    private WholesaleApi() {
    }

    static void register(ShopServer s) {
        final Shop shop = s.shop;

        s.client("GET", "/wholesale/index", true, r -> obj("deposit", r.me().deposit,
                "credit", r.me().credit(), "loan", r.me().loan));

        // ---- wholesale infos (batches bought together by a team) ----
        s.client("GET", "/wholesale/infoList", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject i : shop.wholesaleInfos) {
                rows.add(info(shop, lng(i, "id")));
            }
            return withCredit(r.me(), Shop.page(rows, r));
        });
        s.client("GET", "/wholesale/infoDetail", true, r -> {
            JsonObject info = info(shop, r.lng("id"));
            return obj("info", info, "deposit", r.me().deposit, "credit", r.me().credit(),
                    "moreInfoList", more(shop, info), "shop", shop.shop(lng(info, "shopId")),
                    "sharedLink", shop.base + "m/wholesale/infoDetail?id=" + lng(info, "id"));
        });
        s.client("GET", "/wholesale/teamDetail", true, r -> {
            JsonObject team = team(shop, r.lng("id") > 0 ? r.lng("id") : r.lng("outId"));
            JsonObject info = info(shop, lng(team, "_infoId"));
            List<JsonObject> records = Shop.where(shop.wholesaleRecords, x -> lng(x, "_teamId") == lng(team, "id"));
            return obj("team", team, "info", info, "deposit", r.me().deposit, "credit", r.me().credit(),
                    "userRecord", userRecord(shop, r.me(), team), "moreInfoList", more(shop, info),
                    "recordList", Shop.array(Shop.where(records, x -> num(x, "status") == 20)),
                    "sharedLink", shop.base + "m/wholesale/teamDetail?id=" + lng(team, "id"));
        });
        s.client("GET", "/wholesale/userRecordList", true, r -> {
            List<JsonObject> rows = Shop.where(shop.wholesaleRecords, x -> lng(x, "_uid") == r.me().id);
            for (JsonObject x : rows) {
                x.add("team", team(shop, lng(x, "_teamId")));
            }
            return withCredit(r.me(), Shop.page(rows, r));
        });
        s.client("GET", "/wholesale/orderConfirm", true, r -> {
            JsonObject team = team(shop, r.lng("teamId"));
            JsonObject info = info(shop, lng(team, "_infoId"));
            JsonObject g = shop.goods(lng(info, "productId"));
            return confirm(shop, r, g, str(info, "title"), str(info, "productMainThumbnail"),
                    Shop.specInfo(g, str(info.getAsJsonObject("sku"), "specs")), lng(team, "price"), "team", team);
        });
        s.client("POST", "/wholesale/orderCreate", true, r -> {
            Account a = needDeposit(r);
            JsonObject team = team(shop, r.lng("teamId"));
            JsonObject info = info(shop, lng(team, "_infoId"));
            if (num(info, "status") != 20 || num(team, "status") != 10) {
                throw new Fail(400, num(team, "status") == 20 ? "该批已成批，请参与新的一批" : "活动未在进行中");
            }
            long quantity = r.lng("quantity");
            quantity(quantity, num(info, "limitMemberBuyQuantity"), num(info, "limitBuyQuantityMultiple"));
            JsonObject g = shop.goods(lng(info, "productId"));
            JsonObject o = OrderApi.createOrder(shop, a, 70, lng(team, "id"), g, str(info, "title"),
                    str(info, "productMainThumbnail"), Shop.specInfo(g, str(info.getAsJsonObject("sku"), "specs")),
                    lng(team, "price"), quantity, shop.consignee(a, r.lng("consigneeId")), OrderApi.remark(r.str("orders")));
            shop.wholesaleRecords.add(0, obj("_uid", a.id, "_teamId", lng(team, "id"), "orderNumber", str(o, "serialNumber"),
                    "payOrderNumber", str(o, "payOrderNumber"), "status", 10, "buyQuantity", quantity,
                    "userBuyQuantity", quantity));
            return OrderApi.created(o, lng(team, "id"));
        });

        // ---- wholesale products (bought alone) ----
        s.client("GET", "/wholesaleGoods/list", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : shop.wholesaleProducts) {
                rows.add(product(shop, lng(p, "id")));
            }
            return withCredit(r.me(), Shop.page(rows, r));
        });
        for (String path : new String[]{"/wholesaleProduct/detail", "/wholesaleGoods/detail"}) {
            s.client("GET", path, true, r -> {
                JsonObject p = product(shop, r.lng("id") > 0 ? r.lng("id") : r.lng("outId"));
                return obj("goods", p, "info", p.has("skuId") ? p : null, "deposit", r.me().deposit,
                        "credit", r.me().credit(), "shop", shop.shop(lng(p, "shopId")),
                        "sharedLink", shop.base + "m/wholesale/productDetail?id=" + lng(p, "id"));
            });
        }
        for (String path : new String[]{"/wholesaleProduct/orderConfirm", "/wholesaleGoods/orderConfirm"}) {
            s.client("GET", path, true, r -> {
                JsonObject p = Shop.copy(product(shop, r.lng("id")));
                JsonObject[] sku = productSku(p, r.lng("goodsSkuId"));
                JsonObject g = shop.goods(lng(p, "productId"));
                p.addProperty("price", lng(sku[0], "price"));
                return confirm(shop, r, g, str(p, "title"), str(p, "productMainThumbnail"),
                        Shop.specInfo(g, str(sku[1], "specs")), lng(sku[0], "price"), "wholesaleProduct", p);
            });
        }
        for (String path : new String[]{"/wholesaleProduct/orderCreate", "/wholesaleGoods/orderCreate"}) {
            s.client("POST", path, true, r -> {
                Account a = needDeposit(r);
                JsonObject p = product(shop, r.lng("id"));
                if (num(p, "status") != 20) {
                    throw new Fail(400, "活动未在进行中");
                }
                JsonObject[] sku = productSku(p, r.lng("goodsSkuId"));
                quantity(r.lng("quantity"), num(sku[0], "limitBuyQuantity"), num(sku[0], "limitBuyQuantityMultiple"));
                JsonObject g = shop.goods(lng(p, "productId"));
                JsonObject o = OrderApi.createOrder(shop, a, p.has("skuId") ? 60 : 61, lng(p, "id"), g,
                        str(p, "title"), str(p, "productMainThumbnail"), Shop.specInfo(g, str(sku[1], "specs")),
                        lng(sku[0], "price"), r.lng("quantity"), shop.consignee(a, r.lng("consigneeId")),
                        OrderApi.remark(r.str("orders")));
                return OrderApi.created(o, 0);
            });
        }

        // ---- deposit and loan ----
        s.api("POST", "/fc/deposit/orderCreate", true, r -> {
            Account a = UserApi.needPartner(r);
            if (a.deposit > 0) {
                throw new Fail(400, "您已缴纳保证金");
            }
            JsonObject d = obj("_kind", "deposit", "_uid", a.id, "payOrderNumber", shop.number(),
                    "amount", lng(shop.seed, "depositAmount"), "title", "批发保证金", "createTime", Shop.now(), "paid", false);
            shop.payables.add(0, d);
            return obj("order", obj("payOrderNumber", str(d, "payOrderNumber"), "amount", lng(d, "amount")));
        });
        s.api("GET", "/fc/loan/logList", true, r -> obj("page", Shop.page(Shop.where(shop.bills,
                b -> lng(b, "_uid") == r.me().id), r)));
        s.api("GET", "/fc/loan/orderList", true, r -> obj("page", Shop.page(Shop.where(shop.payables,
                p -> lng(p, "_uid") == r.me().id && "repay".equals(str(p, "_kind"))), r)));
    }

    /** A client list page with the user's deposit and available credit beside it. */
    static JsonObject withCredit(Account a, JsonObject page) {
        return obj("page", page, "credit", a.credit(), "deposit", a.deposit);
    }

    private static Account needDeposit(Req r) {
        if (r.me().deposit <= 0) {
            throw new Fail(400, "请先缴纳保证金");
        }
        return r.me();
    }

    /** At least the minimum, and a multiple of it when the activity sells in steps (20). */
    private static void quantity(long quantity, int minimum, int multiple) {
        if (quantity < Math.max(1, minimum) || multiple == 20 && minimum > 0 && quantity % minimum != 0) {
            throw new Fail(400, "购买数量不正确，" + minimum + "件起批");
        }
    }

    static void bill(Shop shop, Account a, int direction, long value, String remark) {
        shop.bills.add(0, obj("_uid", a.id, "direction", direction, "value", value, "remark", remark,
                "createTime", Shop.now()));
    }

    /** The deposit is paid: it opens credit of creditPerDeposit times its amount. */
    static void depositPaid(Shop shop, Account a, long amount) {
        a.deposit += amount;
        a.creditLimit += amount * lng(shop.seed, "creditPerDeposit");
        bill(shop, a, 10, amount * lng(shop.seed, "creditPerDeposit"), "缴纳保证金，获得赊账额度");
    }

    /** A paid wholesale order counts for its batch, which is made up (20) once it reaches its size. */
    static void orderPaid(Shop shop, JsonObject order) {
        for (JsonObject x : shop.wholesaleRecords) {
            if (str(order, "serialNumber").equals(str(x, "orderNumber"))) {
                x.addProperty("status", 20);
                JsonObject team = Shop.byId(shop.wholesaleTeams, lng(x, "_teamId"));
                team.addProperty("soldQuantity", num(team, "soldQuantity") + num(x, "buyQuantity"));
                if (num(team, "soldQuantity") >= num(team, "limitGroupedBuyQuantity")) {
                    team.addProperty("status", 20);
                    newTeam(shop, Shop.byId(shop.wholesaleInfos, lng(team, "_infoId")));
                }
            }
        }
        if (num(order, "channel") == 60 || num(order, "channel") == 61) {
            JsonObject p = Shop.byId(shop.wholesaleProducts, lng(order, "outId"));
            p.addProperty("soldQuantity", num(p, "soldQuantity") + num(order.getAsJsonArray("productList")
                    .get(0).getAsJsonObject(), "quantity"));
        }
    }

    static void orderClosed(Shop shop, JsonObject order) {
        for (JsonObject x : shop.wholesaleRecords) {
            if (str(order, "serialNumber").equals(str(x, "orderNumber"))) {
                x.addProperty("status", 30);
            }
        }
    }

    /** Opens the next batch of the info. */
    static JsonObject newTeam(Shop shop, JsonObject info) {
        int number = Shop.where(shop.wholesaleTeams, t -> lng(t, "_infoId") == lng(info, "id")).size() + 1;
        JsonObject t = obj("_infoId", lng(info, "id"), "id", shop.nextId(), "title", str(info, "title"),
                "productThumbnail", str(info, "productMainThumbnail"), "teamNumber", number, "price", lng(info, "price"),
                "limitGroupedBuyQuantity", num(info, "limitGroupedBuyQuantity"), "soldQuantity", 0, "status", 10);
        shop.wholesaleTeams.add(t);
        return t;
    }

    private static JsonObject team(Shop shop, long id) {
        JsonObject t = Shop.need(shop.wholesaleTeams, id, "该批不存在");
        JsonObject info = Shop.byId(shop.wholesaleInfos, lng(t, "_infoId"));
        t.addProperty("remainedSeconds", Shop.secondsUntil(str(info, "endTime")));
        return t;
    }

    /** The info with its status, current batch and counts computed now. */
    private static JsonObject info(Shop shop, long id) {
        JsonObject info = shop.activity(shop.wholesaleInfos, id);
        int sold = 0, grouped = 0;
        JsonObject current = null;
        for (JsonObject t : shop.wholesaleTeams) {
            if (lng(t, "_infoId") == id) {
                sold += num(t, "soldQuantity");
                grouped += num(t, "status") == 20 ? 1 : 0;
                current = t;
            }
        }
        info.addProperty("soldQuantity", sold);
        info.addProperty("successTeamCount", grouped);
        info.add("team", team(shop, lng(current, "id")));
        return info;
    }

    private static JsonArray more(Shop shop, JsonObject info) {
        return Shop.more(shop.wholesaleInfos, info, id -> info(shop, id));
    }

    private static JsonObject userRecord(Shop shop, Account a, JsonObject team) {
        JsonObject mine = null;
        int total = 0;
        for (JsonObject x : shop.wholesaleRecords) {
            if (lng(x, "_uid") == a.id && lng(x, "_teamId") == lng(team, "id") && num(x, "status") != 30) {
                mine = mine == null ? x : mine;
                total += num(x, "buyQuantity");
            }
        }
        if (mine != null) {
            mine.addProperty("userBuyQuantity", total);
        }
        return mine;
    }

    /** The wholesale product with its SKU list (a single-SKU product also with its SKU) and stock computed now. */
    private static JsonObject product(Shop shop, long id) {
        JsonObject p = Shop.need(shop.wholesaleProducts, id, "商品不存在");
        p.addProperty("status", Shop.status(p));
        JsonObject g = shop.goods(lng(p, "productId"));
        if (p.has("skuId")) {
            // A single-SKU product lists that SKU alone, with the product's price and limits.
            p.add("sku", Shop.sku(g, lng(p, "skuId")));
            p.add("goodsSkuList", Shop.array(obj("id", 0, "price", lng(p, "price"), "limitBuyQuantity",
                    num(p, "limitBuyQuantity"), "limitBuyQuantityMultiple", num(p, "limitBuyQuantityMultiple"),
                    "sku", p.get("sku"), "specNameFormat", "")));
        } else {
            for (JsonElement e : p.getAsJsonArray("goodsSkuList")) {
                JsonObject ps = e.getAsJsonObject();
                JsonObject sku = Shop.sku(g, lng(ps, "skuId"));
                ps.add("sku", sku);
                ps.addProperty("specNameFormat", Shop.specInfo(g, str(sku, "specs")));
            }
        }
        return p;
    }

    /** {the ProductSKU-like holder of price and limits, its SKU} for this goodsSkuId (0: the product's own). */
    private static JsonObject[] productSku(JsonObject p, long goodsSkuId) {
        if (p.has("skuId")) {
            return new JsonObject[]{p, p.getAsJsonObject("sku")};
        }
        for (JsonElement e : p.getAsJsonArray("goodsSkuList")) {
            if (lng(e.getAsJsonObject(), "id") == goodsSkuId) {
                return new JsonObject[]{e.getAsJsonObject(), e.getAsJsonObject().getAsJsonObject("sku")};
            }
        }
        throw new Fail(400, "请选择商品规格");
    }

    /** The settlement centre of one wholesale item: the address, the seller and its one delivery. */
    private static JsonObject confirm(Shop shop, Req r, JsonObject g, String title, String thumbnail, String specInfo,
                                      long price, String key, JsonObject what) {
        long quantity = r.lng("quantity");
        JsonObject seller = shop.shop(lng(g, "shopId"));
        JsonObject fee = obj("10", shop.deliveryFee(g, price * quantity));
        JsonObject item = obj("shopId", lng(seller, "id"), "title", title, "thumbnail", thumbnail, "specInfo", specInfo,
                "price", price, "quantity", quantity, "discountAmount", 0);
        JsonObject order = obj("logisticsId", lng(seller, "id"), "logistics", obj("id", lng(seller, "id")),
                "deliveryFee", fee, "shopId", lng(seller, "id"), "itemList", Shop.array(item));
        return obj("consignee", shop.consigneeOrDefault(r.me(), r.lng("consigneeId")), "consigneeDisplayType", 10,
                "currentTime", Shop.now(), "itemCouponRecordList", new JsonArray(), key, what,
                "shopList", Shop.array(obj("id", lng(seller, "id"), "name", str(seller, "name"),
                        "orderList", Shop.array(order))));
    }
}

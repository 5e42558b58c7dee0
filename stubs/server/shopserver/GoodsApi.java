// Stand-in for the shop's goods, notes, group-buying and presale services (/ic, /fd, /groupbuy, /presale,
// and the goods and sharing lists under /partner).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import shopserver.Shop.Account;
import shopserver.ShopServer.Fail;
import shopserver.ShopServer.Req;

import static shopserver.Shop.lng;
import static shopserver.Shop.num;
import static shopserver.Shop.obj;
import static shopserver.Shop.str;

final class GoodsApi {

    private GoodsApi() {
    }

    static void register(ShopServer s) {
        final Shop shop = s.shop;

        // ---- index ----
        s.api("GET", "/partner/user/partner/index", false, r -> {
            JsonArray items = new JsonArray();
            for (JsonElement b : shop.seed.getAsJsonArray("banners")) {
                JsonObject item = Shop.copy(b.getAsJsonObject());
                item.addProperty("category", 10);
                items.add(item);
            }
            for (JsonObject g : shop.goods) {
                if (g.has("recommended") && g.get("recommended").getAsBoolean() && num(g, "status") == 10) {
                    items.add(obj("category", 20, "icon", str(g, "mainThumbnail"),
                            "url", "mobile1248://product/detail?id=" + lng(g, "id")));
                }
            }
            return obj("homepageList", items);
        });

        // ---- goods ----
        s.api("GET", "/ic/product/detail", false, r -> {
            JsonObject g = shop.goods(r.lng("id"));
            JsonObject product = Shop.copy(g);
            product.add("productSkuReward", skuRewards(g));
            return obj("product", product, "skuList", skus(g), "shareUrl", shop.base + "m/product/detail?id=" + lng(g, "id")
                    + (r.user != null && r.user.isPartner() ? "&inviteCode=" + str(r.user.partner, "inviteCode") : ""));
        });
        s.api("GET", "/ic/product/list", false, r -> obj("page", Shop.page(Shop.where(shop.goods,
                g -> lng(g, "shopId") == r.lng("shopId") && num(g, "status") == 10), r)));
        s.api("GET", "/partner/user/partner/nomalProductShare", true, r -> {
            UserApi.needPartner(r);
            List<JsonObject> rows = Shop.where(shop.goods, g -> num(g, "status") == 10 && !special(g)
                    && (r.lng("categoryId") == 0 || lng(g, "_categoryId") == r.lng("categoryId")));
            return obj("page", Shop.page(rows, r), "categoryList", shop.seed.getAsJsonArray("categories"));
        });
        s.api("GET", "/partner/user/partner/specProductShare", true, r -> {
            if (num(UserApi.needPartner(r).partner, "specOfferRights") != 20) {
                throw new Fail(403, "您还没有推荐商品的权限");
            }
            return Shop.page(Shop.where(shop.goods, g -> num(g, "status") == 10 && special(g)), r);
        });
        s.api("POST", "/partner/user/partner/nomalProductDoSearch", true, r -> {
            String kw = r.need("kw", "请输入搜索关键字");
            JsonObject page = Shop.page(Shop.where(shop.goods, g -> num(g, "status") == 10 && !special(g)
                    && (str(g, "title").contains(kw) || String.valueOf(str(g, "keywords")).contains(kw))), r);
            page.add("productList", page.remove("rows"));
            return page;
        });
        s.api("GET", "/partner/user/partner/ajaxNproductShareDetails", true, r -> {
            long uid = uid(shop, r);
            Set<Long> ids = new LinkedHashSet<>();
            for (JsonObject o : shop.orders) {
                // As the partner's shareProductCount: unpaid (10) and closed (50) orders don't count.
                if (lng(o, "_partnerUid") == uid && lng(o, "_goodsId") > 0 && num(o, "status") != 10 && num(o, "status") != 50) {
                    ids.add(lng(o, "_goodsId"));
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (long id : ids) {
                rows.add(shop.goods(id));
            }
            return Shop.page(rows, r);
        });

        // ---- notes ----
        s.api("GET", "/fd/farmerDiary/list", false, r -> obj("page", Shop.page(Shop.where(shop.notes,
                n -> (r.str("productId") == null || lng(n, "productId") == r.lng("productId"))
                        && (r.str("userId") == null || lng(n, "userId") == r.lng("userId"))), r)));
        s.api("POST", "/fd/farmerDiary/save", true, r -> {
            JsonObject d;
            try {
                d = new JsonParser().parse(r.need("farmerDiary", "日志内容为空")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "日志格式不正确");
            }
            String content = str(d, "content") == null ? "" : str(d, "content").trim();
            String thumbnails = str(d, "thumbnails") == null ? "" : str(d, "thumbnails");
            if (content.isEmpty() && thumbnails.isEmpty()) {
                throw new Fail(400, "请输入内容或添加图片");
            }
            if (lng(d, "productId") > 0) {
                shop.goods(lng(d, "productId"));
            }
            addNote(shop, r.me(), content, lng(d, "productId"), thumbnails);
            return null;
        });
        s.api("POST", "/fd/farmerDiary/delete", true, r -> {
            JsonObject n = Shop.need(shop.notes, r.lng("id"), "日志不存在");
            if (lng(n, "userId") != r.me().id) {
                throw new Fail(403, "只能删除自己的日志");
            }
            shop.notes.remove(n);
            return null;
        });
        s.api("POST", "/fd/farmerDiary/addShareCount", false, r -> {
            JsonObject n = Shop.need(shop.notes, r.lng("id"), "日志不存在");
            n.addProperty("shareCount", num(n, "shareCount") + 1);
            return null;
        });

        // ---- group buying ----
        s.api("GET", "/groupbuy/groupbuy/infoDetail", true, r -> {
            JsonObject info = info(shop, shop.groupbuys, r.lng("id"));
            JsonObject g = shop.goods(lng(info, "productId"));
            return obj("info", info, "product", g, "specsList", specs(g), "moreInfoList", more(shop, shop.groupbuys, info),
                    "record", lastRecord(shop, r.me(), "groupbuy", lng(info, "id"), 0),
                    "sharedLink", shop.base + "m/groupbuy/infoDetail?id=" + lng(info, "id"));
        });
        s.api("POST", "/groupbuy/groupbuy/createFree", true, r -> {
            Account a = UserApi.needPartner(r);
            JsonObject info = info(shop, shop.groupbuys, r.lng("infoId"));
            if (num(info, "status") != 20) {
                throw new Fail(400, "活动未在进行中");
            }
            JsonObject team = newTeam(shop, "groupbuy", info, a, null, 0);
            // the leader opens the team free of charge and is its first paid member
            count(shop, newRecord(shop, team, a, 0));
            return obj("teamId", lng(team, "id"));
        });
        s.api("GET", "/groupbuy/groupbuy/teamDetail", true, r -> teamDetail(shop, r, "groupbuy", shop.groupbuys));
        s.api("GET", "/groupbuy/groupbuy/teamRecordList", true, r -> obj("page", Shop.page(paidRecords(shop,
                team(shop, "groupbuy", r.lng("teamId"))), r)));
        s.api("GET", "/partner/user/partner/ajaxGroupbuyShare", true, r -> Shop.page(infoRows(shop, shop.groupbuys), r));
        s.api("GET", "/partner/user/partner/ajaxGroupbuyShareDetails", true, r -> Shop.page(teamRows(shop, "groupbuy",
                uid(shop, r), r.num("status")), r));

        // ---- presale ----
        s.api("GET", "/presale/presale/infoDetail", true, r -> {
            JsonObject info = info(shop, shop.presales, r.lng("id"));
            JsonObject g = shop.goods(lng(info, "productId"));
            return obj("info", info, "product", g, "skuList", skus(g), "specsList", specs(g),
                    "moreInfoList", more(shop, shop.presales, info),
                    "record", lastRecord(shop, r.me(), "presale", lng(info, "id"), 0),
                    "sharedLink", shop.base + "m/presale/infoDetail?id=" + lng(info, "id"));
        });
        s.api("GET", "/presale/presale/teamDetail", true, r -> teamDetail(shop, r, "presale", shop.presales));
        s.api("POST", "/presale/presale/confirmFree", true, r -> {
            JsonObject info = info(shop, shop.presales, r.lng("infoId"));
            JsonObject team = r.lng("teamId") > 0 ? team(shop, "presale", r.lng("teamId")) : null;
            JsonObject consignee = team != null ? new JsonParser().parse(str(team, "consignee")).getAsJsonObject()
                    : shop.consigneeOrDefault(r.me(), r.lng("consigneeId"));
            JsonObject g = shop.goods(lng(info, "productId"));
            long quantity = r.lng("quantity");
            JsonObject item = obj("shopId", lng(g, "shopId"), "title", str(info, "title"), "thumbnail", str(info, "image"),
                    "specInfo", Shop.specInfo(g, str(info.getAsJsonObject("sku"), "specs")), "price", lng(info, "price"),
                    "quantity", quantity, "discountAmount", 0);
            JsonObject logistics = obj("id", lng(g, "shopId"), "deliveryFee",
                    obj("10", shop.deliveryFee(g, lng(info, "price") * quantity)), "itemMapList", Shop.array(item));
            JsonObject seller = shop.shop(lng(g, "shopId"));
            Account leader = team == null ? r.me() : shop.byId(lng(team, "leaderId"));
            return obj("consignee", consignee, "consigneeName", r.str("consigneeName"),
                    "consigneeMobile", r.str("consigneeMobile"),
                    "consigneeDisplayType", team == null ? 10 : num(team, "consigneeDisplayType"),
                    "teamId", r.lng("teamId"), "leaderName", leader.nickname, "leaderMobile", leader.mobile,
                    "currentTime", Shop.now(), "itemCouponRecordList", new JsonArray(),
                    "shopList", Shop.array(obj("id", lng(seller, "id"), "name", str(seller, "name"),
                            "logisticsList", Shop.array(logistics))));
        });
        s.api("POST", "/presale/presale/createFree", true, r -> {
            Account a = UserApi.needPartner(r);
            JsonObject info = info(shop, shop.presales, r.lng("infoId"));
            if (r.lng("teamId") > 0) {
                return joinFree(shop, team(shop, "presale", r.lng("teamId")), info, a, r);
            }
            JsonObject consignee = Shop.copy(shop.consignee(a, r.lng("consigneeId")));
            if (r.str("consigneeName") != null) {
                consignee.addProperty("name", r.str("consigneeName"));
            }
            if (r.str("consigneeMobile") != null) {
                consignee.addProperty("mobile", Shop.mobile(r.str("consigneeMobile")));
            }
            if (num(info, "status") != 20) {
                throw new Fail(400, "活动未在进行中");
            }
            JsonObject team = newTeam(shop, "presale", info, a, consignee, r.num("consigneeDisplayType"));
            // the leader is the team's first member, with the shares and the consignee sent with the
            // opening, as a member who joins has those sent with the join
            JsonObject rec = newRecord(shop, team, a, r.lng("quantity"));
            rec.addProperty("userName", str(consignee, "name"));
            rec.addProperty("mobile", str(consignee, "mobile"));
            count(shop, rec);
            return obj("payOrderNumberList", new JsonArray(), "serialNumberList", new JsonArray(), "teamId", lng(team, "id"));
        });
        s.api("POST", "/presale/presale/create", true, r -> {
            Account a = r.me();
            JsonObject info = info(shop, shop.presales, r.lng("infoId"));
            long quantity = r.lng("quantity");
            if (quantity < 1 || (num(info, "limitMemberBuyQuantity") > 0 && quantity > num(info, "limitMemberBuyQuantity"))) {
                throw new Fail(400, "购买数量不正确");
            }
            if (num(info, "status") != 20) {
                throw new Fail(400, "活动未在进行中");
            }
            JsonObject team = r.lng("teamId") > 0 ? team(shop, "presale", r.lng("teamId"))
                    : newTeam(shop, "presale", info, a, Shop.copy(shop.consignee(a, r.lng("consigneeId"))), r.num("consigneeDisplayType"));
            if (num(team, "status") != 30) {
                throw new Fail(400, "该团已结束");
            }
            JsonObject g = shop.goods(lng(info, "productId"));
            JsonObject consignee = new JsonParser().parse(str(team, "consignee")).getAsJsonObject();
            JsonObject order = OrderApi.createOrder(shop, a, 0, lng(team, "id"), g, str(info, "title"), str(info, "image"),
                    Shop.specInfo(g, str(info.getAsJsonObject("sku"), "specs")), lng(info, "price"), quantity, consignee,
                    OrderApi.remark(r.str("orders")));
            order.addProperty("presaleTeamId", lng(team, "id"));
            order.addProperty("presaleTeamStatus", num(team, "status"));
            JsonObject record = newRecord(shop, team, a, quantity);
            record.addProperty("orderNumber", str(order, "serialNumber"));
            return OrderApi.created(order, lng(team, "id"));
        });
        s.api("GET", "/partner/user/partner/ajaxPresaleShare", true, r -> Shop.page(infoRows(shop, shop.presales), r));
        s.api("GET", "/partner/user/partner/ajaxPresaleShareDetails", true, r -> Shop.page(teamRows(shop, "presale",
                uid(shop, r), r.num("status")), r));
    }

    private static boolean special(JsonObject g) {
        return g.has("_special") && g.get("_special").getAsBoolean();
    }

    /** The partner whose records are asked for: uid, or the signed-in partner when uid is 0. */
    private static long uid(Shop shop, Req r) {
        Account me = UserApi.needPartner(r);
        return r.lng("uid") > 0 ? r.lng("uid") : me.id;
    }

    static JsonArray skus(JsonObject g) {
        JsonArray a = new JsonArray();
        for (JsonElement e : g.has("_skus") ? g.getAsJsonArray("_skus") : new JsonArray()) {
            a.add(Shop.sku(g, lng(e.getAsJsonObject(), "id")));
        }
        return a;
    }

    /**
     * The partner's rewards per SKU (one plain entry for goods without specs): specs as the SKU's
     * "specId:valueId##...", skuSpecs as a {spec: value} JSON text.
     */
    private static JsonArray skuRewards(JsonObject g) {
        JsonArray a = new JsonArray();
        for (JsonElement e : g.has("_skus") ? g.getAsJsonArray("_skus") : Shop.array(obj("specs", ""))) {
            String specs = str(e.getAsJsonObject(), "specs");
            JsonObject reward = obj("firstLevelReward", lng(g, "partnerReward"));
            for (JsonElement ps : g.has("partnerSpecs") ? g.getAsJsonArray("partnerSpecs") : new JsonArray()) {
                if (specs.equals(str(ps.getAsJsonObject(), "skuSpecs"))) {
                    reward = Shop.copy(ps.getAsJsonObject());
                    reward.remove("skuSpecInfo");
                }
            }
            JsonObject names = new JsonObject();
            for (String nv : Shop.specInfo(g, specs).split(" ")) {
                if (nv.contains(":")) {
                    names.addProperty(nv.substring(0, nv.indexOf(':')), nv.substring(nv.indexOf(':') + 1));
                }
            }
            reward.addProperty("specs", specs);
            reward.addProperty("skuSpecs", names.entrySet().isEmpty() ? null : names.toString());
            a.add(reward);
        }
        return a;
    }

    static JsonElement specs(JsonObject g) {
        return g.has("specDefine") ? new JsonParser().parse(str(g, "specDefine")) : new JsonArray();
    }

    static void addNote(Shop shop, Account a, String content, long productId, String thumbnails) {
        JsonObject n = obj("id", shop.nextId(), "userId", a.id, "userName", a.nickname, "userAvatar", a.avatar,
                "content", content, "thumbnails", thumbnails, "productId", productId, "shareCount", 0,
                "updateTime", Shop.now());
        n.addProperty("shortUrl", shop.base + "m/note?id=" + lng(n, "id"));
        if (productId > 0) {
            JsonObject g = shop.goods(productId);
            n.addProperty("productTitle", str(g, "title"));
            n.addProperty("productMainThumbnail", str(g, "mainThumbnail"));
            n.addProperty("productPrice", lng(g, "price"));
        }
        shop.notes.add(0, n);
    }

    // ---- activities (group buying and presale share GrouponInfo, GrouponTeam and GrouponRecord) ----

    /** The activity with its status, time left and counts computed now. */
    static JsonObject info(Shop shop, List<JsonObject> infos, long id) {
        JsonObject info = shop.activity(infos, id);
        JsonObject g = shop.goods(lng(info, "productId"));
        JsonArray rewards = g.has("partnerSpecs") ? g.getAsJsonArray("partnerSpecs") : new JsonArray();
        info.add("productSkuReward", rewards.size() > 0 ? rewards : Shop.array(obj("firstLevelReward", lng(g, "partnerReward"))));
        int teams = 0, grouped = 0, members = 0, sold = 0;
        String kind = infos == shop.groupbuys ? "groupbuy" : "presale";
        for (JsonObject t : shop.teams) {
            if (lng(t, "infoId") == id && kind.equals(str(t, "_kind"))) {
                refreshTeam(t);
                teams++;
                grouped += num(t, "status") == 40 ? 1 : 0;
                members += num(t, "memberCount");
                sold += num(t, "buyQuantity");
            }
        }
        info.addProperty("teamCount", teams);
        info.addProperty("groupedCount", grouped);
        info.addProperty("memberCount", members);
        info.addProperty("soldCount", sold);
        return info;
    }

    private static JsonArray more(Shop shop, List<JsonObject> infos, JsonObject info) {
        return Shop.more(infos, info, id -> info(shop, infos, id));
    }

    static JsonObject newTeam(Shop shop, String kind, JsonObject info, Account leader, JsonObject consignee, int displayType) {
        JsonObject g = shop.goods(lng(info, "productId"));
        long expires = System.currentTimeMillis() + lng(info, "groupingMinutes") * 60000;
        JsonObject t = obj("_kind", kind, "id", shop.nextId(), "infoId", lng(info, "id"), "productId", lng(g, "id"),
                "skuId", lng(info, "skuId"), "leaderId", leader.id, "name", str(info, "name"), "teamNumber", shop.number(),
                "status", 30, "memberCount", 0, "buyQuantity", 0, "limitMemberCount", num(info, "limitMemberCount"),
                "limitTotalQuantity", num(info, "limitTotalQuantity"), "groupingMinutes", num(info, "groupingMinutes"),
                "price", lng(info, "price"), "discount", num(info, "discount"), "productTitle", str(info, "title"),
                "productThumbnail", str(info, "image"), "specDefine", str(g, "specDefine"),
                "specs", str(info.getAsJsonObject("sku"), "specs"), "sellerId", lng(g, "shopId"),
                "startTime", Shop.now(), "createTime", Shop.now(), "updateTime", Shop.now(),
                "expiredTime", Shop.time(expires), "endTime", Shop.time(expires),
                "consignee", consignee == null ? null : Shop.clean(consignee).toString(), "consigneeDisplayType", displayType);
        shop.teams.add(0, t);
        return t;
    }

    /** A team still gathering past its time is overdue (50). */
    static JsonObject refreshTeam(JsonObject t) {
        long left = Shop.millis(str(t, "expiredTime")) - System.currentTimeMillis();
        if (num(t, "status") == 30 && left < 0) {
            t.addProperty("status", 50);
        }
        t.addProperty("remainedSeconds", Math.max(0, left / 1000));
        return t;
    }

    static JsonObject team(Shop shop, String kind, long id) {
        JsonObject t = Shop.byId(shop.teams, id);
        if (t == null || !kind.equals(str(t, "_kind"))) {
            throw new Fail(404, "团不存在");
        }
        return refreshTeam(t);
    }

    static JsonObject newRecord(Shop shop, JsonObject team, Account a, long quantity) {
        JsonObject rec = obj("id", shop.nextId(), "infoId", lng(team, "infoId"), "teamId", lng(team, "id"),
                "productId", lng(team, "productId"), "skuId", lng(team, "skuId"), "userId", a.id, "userName", a.nickname,
                "userAvatar", a.avatar, "mobile", a.mobile, "buyQuantity", quantity, "status", 10,
                "memberType", lng(team, "leaderId") == a.id ? 10 : 20, "createTime", Shop.now(), "orderedTime", Shop.now(),
                "updateTime", Shop.now(), "remainedSeconds", num(team, "remainedSeconds"), "_kind", str(team, "_kind"));
        shop.records.add(0, rec);
        return rec;
    }

    /** The member's record is paid: the team counts it, and is grouped (40) once it has enough members. */
    static void recordPaid(Shop shop, String serialNumber) {
        for (JsonObject rec : shop.records) {
            if (serialNumber.equals(str(rec, "orderNumber")) && num(rec, "status") == 10) {
                count(shop, rec);
            }
        }
    }

    private static void count(Shop shop, JsonObject rec) {
        rec.addProperty("status", 20);
        rec.addProperty("paidTime", Shop.now());
        JsonObject t = Shop.byId(shop.teams, lng(rec, "teamId"));
        t.addProperty("memberCount", num(t, "memberCount") + 1);
        t.addProperty("buyQuantity", num(t, "buyQuantity") + num(rec, "buyQuantity"));
        // a presale (AA) team with a total is grouped by the shares bought, others by members
        boolean full = "presale".equals(str(t, "_kind")) && num(t, "limitTotalQuantity") > 0
                ? num(t, "buyQuantity") >= num(t, "limitTotalQuantity")
                : num(t, "memberCount") >= num(t, "limitMemberCount");
        if (num(t, "status") == 30 && full) {
            t.addProperty("status", 40);
            t.addProperty("successTime", Shop.now());
        }
    }

    /** A member joins an AA team (settled with the leader, not online): the record counts at once. */
    private static JsonObject joinFree(Shop shop, JsonObject team, JsonObject info, Account a, Req r) {
        long quantity = r.lng("quantity");
        if (num(team, "status") != 30) {
            throw new Fail(400, "该团已结束");
        }
        if (quantity < 1 || (num(info, "limitMemberBuyQuantity") > 0 && quantity > num(info, "limitMemberBuyQuantity"))) {
            throw new Fail(400, "购买数量不正确");
        }
        JsonObject rec = newRecord(shop, team, a, quantity);
        rec.addProperty("userName", r.need("consigneeName", "请输入您的姓名"));
        rec.addProperty("mobile", Shop.mobile(r.str("consigneeMobile")));
        count(shop, rec);
        return obj("payOrderNumberList", new JsonArray(), "serialNumberList", new JsonArray(), "teamId", lng(team, "id"));
    }

    private static List<JsonObject> paidRecords(Shop shop, JsonObject team) {
        return Shop.where(shop.records, rec -> lng(rec, "teamId") == lng(team, "id") && num(rec, "status") == 20);
    }

    private static JsonObject lastRecord(Shop shop, Account a, String kind, long infoId, long teamId) {
        for (JsonObject rec : shop.records) {
            if (lng(rec, "userId") == a.id && kind.equals(str(rec, "_kind")) && lng(rec, "infoId") == infoId
                    && (teamId == 0 || lng(rec, "teamId") == teamId)) {
                return rec;
            }
        }
        return null;
    }

    private static JsonObject teamDetail(Shop shop, Req r, String kind, List<JsonObject> infos) {
        JsonObject team = team(shop, kind, r.lng("id"));
        JsonObject info = info(shop, infos, lng(team, "infoId"));
        JsonObject mine = lastRecord(shop, r.me(), kind, lng(info, "id"), lng(team, "id"));
        return obj("info", info, "team", team, "recordList", Shop.array(paidRecords(shop, team)),
                "moreInfoList", more(shop, infos, info), "record", mine, "userRecord", mine,
                "sharedLink", shop.base + "m/" + kind + "/teamDetail?id=" + lng(team, "id"));
    }

    /** The activities open for sharing, as GroupBuying rows. */
    private static List<JsonObject> infoRows(Shop shop, List<JsonObject> infos) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : infos) {
            JsonObject info = info(shop, infos, lng(i, "id"));
            if (num(info, "status") == 30) {
                continue;
            }
            JsonObject g = shop.goods(lng(info, "productId"));
            JsonObject row = Shop.copy(info);
            row.remove("sku");
            row.remove("imageList");
            row.addProperty("infoId", lng(info, "id"));
            row.addProperty("productTitle", str(g, "title"));
            row.addProperty("productThumbnail", str(g, "mainThumbnail"));
            row.addProperty("mainThumbnail", str(g, "mainThumbnail"));
            row.addProperty("specDefine", str(g, "specDefine"));
            row.addProperty("specs", str(info.getAsJsonObject("sku"), "specs"));
            row.addProperty("partnerReward", lng(g, "partnerReward"));
            rows.add(row);
        }
        return rows;
    }

    /** The teams the partner leads with this status, as GroupBuying rows. */
    private static List<JsonObject> teamRows(Shop shop, String kind, long uid, int status) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : shop.teams) {
            if (kind.equals(str(t, "_kind")) && lng(t, "leaderId") == uid && num(refreshTeam(t), "status") == status) {
                JsonObject row = Shop.copy(t);
                row.addProperty("image", str(t, "productThumbnail"));
                row.addProperty("mainThumbnail", str(t, "productThumbnail"));
                row.addProperty("partnerReward", lng(shop.goods(lng(t, "productId")), "partnerReward"));
                row.addProperty("nextEndTime", str(t, "expiredTime"));
                rows.add(row);
            }
        }
        return rows;
    }
}

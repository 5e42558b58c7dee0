// Stand-in for the shop's user, partner, region, upload and wallet services (/uc, /rc, /partner, /pc, /ac,
// and the client service's pay password and image upload).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import shopserver.Shop.Account;
import shopserver.ShopServer.Fail;
import shopserver.ShopServer.Req;

import static shopserver.Shop.lng;
import static shopserver.Shop.num;
import static shopserver.Shop.obj;
import static shopserver.Shop.str;

final class UserApi {

    private UserApi() {
    }

    static void register(ShopServer s) {
        final Shop shop = s.shop;

        // ---- update check: the latest version, its package served under /files/ ----
        s.api("GET", "/rc/appUpgrade/getLastVersion", false, r -> {
            JsonObject v = Shop.copy(shop.seed.getAsJsonObject("version"));
            String name = str(v, "downloadUrl").substring("/files/".length());
            if (!shop.files.containsKey(name)) {
                // No build of that version here: its package is placeholder bytes made from its code.
                byte[] apk = new byte[256 * 1024];
                new Random(num(v, "versionCode")).nextBytes(apk);
                shop.files.put(name, apk);
            }
            byte[] apk = shop.files.get(name);
            v.addProperty("downloadUrl", shop.base + "files/" + name);
            v.addProperty("md5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk))));
            v.addProperty("size", apk.length);
            boolean newer = num(v, "versionCode") > r.num("versionCode");
            v.addProperty("hasNewVersion", newer);
            v.addProperty("forceUpdate", newer && num(v, "forceBelowVersionCode") > r.num("versionCode"));
            return v;
        });

        // ---- codes, sign-up, sign-in, passwords ----
        s.api("GET", "/uc/user/smsReg", false, r -> {
            if (shop.byMobile(Shop.mobile(r.str("mobile"))) != null) {
                throw new Fail(400, "该手机号已注册");
            }
            return shop.issueCode("reg", r.str("mobile"));
        });
        s.api("POST", "/uc/user/registerService", false, r -> {
            String mobile = Shop.mobile(r.str("mobile"));
            String password = password(r.str("password"));
            if (shop.byMobile(mobile) != null) {
                throw new Fail(400, "该手机号已注册");
            }
            shop.checkCode("reg", mobile, r.str("code"));
            return signedIn(shop, shop.signUp(mobile, password));
        });
        s.api("POST", "/uc/oauth/loginService", false, r -> {
            Account a = shop.byMobile(r.need("loginName", "请输入手机号"));
            if (a == null || !a.password.equals(r.str("password"))) {
                throw new Fail(400, "手机号或密码不正确");
            }
            return signedIn(shop, a);
        });
        s.api("GET", "/uc/user/resetCodeGet", false, r -> {
            if (shop.byMobile(Shop.mobile(r.str("mobile"))) == null) {
                throw new Fail(400, "该手机号尚未注册");
            }
            return shop.issueCode("reset", r.str("mobile"));
        });
        s.api("GET", "/uc/user/codeGet", true, r -> ownCode(shop, r, "change"));
        s.api("POST", "/uc/user/reset", false, r -> {
            String mobile = Shop.mobile(r.str("mobile"));
            String password = password(r.str("newPassword"));
            Account a = shop.byMobile(mobile);
            if (a == null) {
                throw new Fail(400, "该手机号尚未注册");
            }
            shop.checkCode(r.num("type") == 20 ? "change" : "reset", mobile, r.str("code"));
            a.password = password;
            return null;
        });
        s.api("GET", "/uc/user/bindMobileCodeGet", true, r -> {
            Account other = shop.byMobile(Shop.mobile(r.str("mobile")));
            if (other != null && other != r.me()) {
                throw new Fail(400, "该手机号已被其他账号绑定");
            }
            return shop.issueCode("bind", r.str("mobile"));
        });
        s.api("POST", "/uc/user/bindMobileCommit", true, r -> {
            String mobile = Shop.mobile(r.str("mobile"));
            String password = password(r.str("password"));
            Account other = shop.byMobile(mobile);
            if (other != null && other != r.me()) {
                throw new Fail(400, "该手机号已被其他账号绑定");
            }
            shop.checkCode("bind", mobile, r.str("code"));
            r.me().mobile = mobile;
            r.me().password = password;
            return null;
        });

        // ---- WeChat: its sign-in service can't be had here, so no WeChat account is ever bound ----
        s.api("POST", "/uc/oauth/doBind", false, r -> {
            throw new Fail(400, "微信授权无效，请使用手机号登录");
        });
        s.api("POST", "/uc/user/bindWechat", true, r -> {
            throw new Fail(400, "微信授权无效，绑定失败");
        });
        s.api("GET", "/uc/user/isBindWechat", true, r -> obj("bindWechat", false));
        s.api("GET", "/uc/user/hasAttentedWechat", true, r -> obj("hasBindWechat", false));

        // ---- regions, banks, uploads ----
        s.api("GET", "/rc/area/getProvinces", false, r -> areas(shop.provinces()));
        s.api("GET", "/rc/area/getCities", false, r -> {
            JsonObject p = Shop.byId(shop.provinces(), r.lng("provinceId"));
            if (p == null) {
                throw new Fail(404, "省份不存在");
            }
            return areas(p.getAsJsonArray("cities"));
        });
        s.api("GET", "/rc/area/getDistricts", false, r -> {
            for (JsonElement p : shop.provinces()) {
                JsonObject c = Shop.byId(p.getAsJsonObject().getAsJsonArray("cities"), r.lng("cityId"));
                if (c != null) {
                    return areas(c.getAsJsonArray("districts"));
                }
            }
            throw new Fail(404, "城市不存在");
        });
        s.api("GET", "/pc/purse/withdrawBankList", true, r -> obj("list", shop.seed.getAsJsonArray("banks")));
        s.api("POST", "/rc/image/upload", true, r -> upload(shop, r));
        s.client("POST", "/image/upload", true, r -> upload(shop, r));

        // ---- partner ----
        s.api("GET", "/partner/user/partner/partnerAccountStatus", true, r -> obj(
                "accountStatus", r.me().partner == null ? 0 : num(r.me().partner, "accountStatus"),
                "applyStatus", r.me().applyStatus));
        s.api("POST", "/partner/user/partner/getPartnerCode", true, r -> shop.issueCode("partner", r.str("mobile")));
        s.api("POST", "/partner/user/partner/commitBecomePartner", true, r -> {
            Account a = r.me();
            if (a.applyStatus == 10 || a.applyStatus == 20) {
                throw new Fail(400, a.applyStatus == 10 ? "您的申请正在审核中" : "您已经是合伙人了");
            }
            String name = r.need("partnerName", "请输入姓名");
            String mobile = Shop.mobile(r.str("mobile"));
            shop.regions(r.lng("provinceId"), r.lng("cityId"), r.lng("districtId"));
            String address = r.need("detailAddr", "请输入详细地址");
            Account inviter = null;
            if (r.str("inviteCode") != null) {
                for (Account x : shop.accounts) {
                    if (x.isPartner() && r.str("inviteCode").equalsIgnoreCase(str(x.partner, "inviteCode"))) {
                        inviter = x;
                    }
                }
                if (inviter == null) {
                    throw new Fail(400, "邀请码不存在");
                }
            }
            shop.checkCode("partner", mobile, r.str("verifyCode"));
            a.partner = newPartner(shop, a, obj("partnerName", name, "mobile", mobile,
                    "provinceId", r.num("provinceId"), "cityId", r.num("cityId"), "districtId", r.num("districtId"),
                    "detailAddr", address), inviter);
            a.applyStatus = 10;
            return obj("applyStatus", a.applyStatus, "partner", partner(shop, a));
        });
        // The shop's back office reviews an application when its result is first asked for: it is approved.
        s.api("GET", "/partner/user/partner/applyResult", true, r -> {
            Account a = r.me();
            if (a.applyStatus == 10) {
                a.applyStatus = 20;
                a.partner.addProperty("accountStatus", 10);
                a.partner.addProperty("updateTime", Shop.now());
            }
            return obj("applyStatus", a.applyStatus, "notPassRemark", "");
        });
        s.api("GET", "/partner/user/partner/partnerIndex", true, r -> obj("partner", partner(shop, r.me())));
        // The invite QR image is made the first time the partner's invite page asks for it.
        s.api("GET", "/partner/user/partner/inviteMember", true, r -> {
            JsonObject p = needPartner(r).partner;
            if (!p.has("qrCodeUrl")) {
                p.addProperty("qrCodeUrl", shop.base + "img/qr-" + str(p, "inviteCode") + ".png");
            }
            return obj("partner", partner(shop, r.me()));
        });
        s.api("GET", "/partner/user/partner/myMember", true, r -> {
            Account me = needPartner(r);
            List<JsonObject> rows = new ArrayList<>();
            for (Account a : shop.accounts) {
                if (a.partner != null && lng(a.partner, "inviteUid") == me.id) {
                    rows.add(member(shop, a));
                }
            }
            return Shop.page(rows, r);
        });
        s.api("GET", "/partner/user/partner/memberView", true, r -> {
            Account me = needPartner(r);
            for (Account a : shop.accounts) {
                if (a.partner != null && lng(a.partner, "id") == r.lng("mUid") && lng(a.partner, "inviteUid") == me.id) {
                    return member(shop, a);
                }
            }
            throw new Fail(404, "该合伙人不是您邀请的成员");
        });
        s.api("GET", "/ac/legion/myLegionMembers", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Account a : shop.accounts) {
                if (a.partner != null && lng(a.partner, "inviteUid") == r.me().id) {
                    rows.add(obj("showName", a.nickname, "avatar", a.avatar));
                }
            }
            return Shop.page(rows, r);
        });

        // ---- wallet, bank card, withdrawals ----
        s.api("GET", "/pc/purse/balance", true, r -> obj("balance", r.me().balance));
        s.api("GET", "/pc/purse/userBalancingBank", true, r -> obj("balancingBank", r.me().bank));
        s.api("POST", "/pc/purse/userBalancingBankSave", true, r -> {
            Account a = r.me();
            if (r.lng("balancingBank.id") != 0 && (a.bank == null || r.lng("balancingBank.id") != lng(a.bank, "id"))) {
                throw new Fail(404, "银行卡不存在");
            }
            JsonObject bank = Shop.byId(shop.seed.getAsJsonArray("banks"), r.lng("balancingBank.bankId"));
            if (bank == null) {
                throw new Fail(400, "请选择开户银行");
            }
            String name = r.need("balancingBank.name", "请输入持卡人姓名");
            String account = r.need("balancingBank.account", "请输入银行卡号");
            if (!account.matches("\\d{12,19}")) {
                throw new Fail(400, "请输入正确的银行卡号");
            }
            String branch = r.need("balancingBank.branchName", "请输入开户支行");
            JsonObject[] reg = shop.regions(r.lng("balancingBank.provinceId"), r.lng("balancingBank.cityId"),
                    r.lng("balancingBank.districtId"));
            a.bank = obj("id", a.bank == null ? shop.nextId() : lng(a.bank, "id"), "bankId", lng(bank, "id"),
                    "bankAbbr", str(bank, "abbr"), "name", name, "account", account, "branchName", branch,
                    "provinceId", lng(reg[0], "id"), "cityId", lng(reg[1], "id"), "districtId", lng(reg[2], "id"),
                    "provinceName", str(reg[0], "name"), "cityName", str(reg[1], "name"), "districtName", str(reg[2], "name"));
            return obj("balancingBank", a.bank);
        });
        s.api("GET", "/pc/purse/withdrawCodeGet", true, r -> ownCode(shop, r, "withdraw"));
        s.api("POST", "/pc/purse/withdrawCommitFromPartner", true, r -> {
            Account a = needPartner(r);
            long amount = r.lng("amount");
            int type = r.num("balancingType");
            long lower = lng(a.partner, "amountLowerLimit");
            if (amount <= 0 || amount < lower) {
                throw new Fail(400, "提现金额不能少于" + lower / 100.0 + "元");
            }
            if (amount > a.balance) {
                throw new Fail(400, "余额不足");
            }
            if (type == 20) {
                throw new Fail(400, "请先绑定微信");
            }
            if (type != 10 || a.bank == null) {
                throw new Fail(400, "请先添加银行卡");
            }
            shop.checkCode("withdraw", a.mobile, r.str("code"));
            a.balance -= amount;
            JsonObject w = obj("serialNumber", shop.number(), "amount", amount, "balancingType", type, "status", 10,
                    "createTime", Shop.now(), "expectedArrivalHours", 48, "balancingBank", a.bank,
                    "adminRemark", r.str("remark"), "balancingInfo", obj("accountInfo", str(a.bank, "account"),
                            "balancingType", type, "realName", str(a.bank, "name")).toString(), "_uid", a.id);
            shop.withdraws.add(0, w);
            return obj("serialNumber", str(w, "serialNumber"));
        });
        s.api("GET", "/pc/purse/withdrawList", true, r -> obj("page", Shop.page(Shop.where(shop.withdraws,
                w -> lng(w, "_uid") == r.me().id), r)));
        s.api("GET", "/pc/purse/withdrawInfo", true, r -> {
            for (JsonObject w : shop.withdraws) {
                if (lng(w, "_uid") == r.me().id && str(w, "serialNumber").equals(r.str("serialNumber"))) {
                    return obj("info", w);
                }
            }
            throw new Fail(404, "提现记录不存在");
        });

        // ---- pay password (client service) ----
        s.client("GET", "/pay/pwdModify/smsCodeGet", true, r -> ownCode(shop, r, "paypwd"));
        s.client("POST", "/pay/pwdModify/smsCodeValidate", true, r -> {
            shop.checkCode("paypwd", r.me().mobile, r.str("code"));
            r.me().payPasswordKey = Long.toHexString(shop.random.nextLong());
            return obj("k", r.me().payPasswordKey);
        });
        s.client("POST", "/pay/pwdModify/passwordReset", true, r -> {
            Account a = r.me();
            if (a.payPasswordKey == null || !a.payPasswordKey.equals(r.str("k"))) {
                throw new Fail(400, "验证已失效，请重新获取验证码");
            }
            if (r.str("newPassword") == null || !r.str("newPassword").matches("\\d{6}")) {
                throw new Fail(400, "支付密码须为6位数字");
            }
            a.payPassword = r.str("newPassword");
            a.payPasswordKey = null;
            return null;
        });
    }

    static String password(String password) {
        if (password == null || password.length() < 6 || password.length() > 20) {
            throw new Fail(400, "密码须为6-20位");
        }
        return password;
    }

    static JsonObject signedIn(Shop shop, Account a) {
        return obj("currentUser", a.user(shop.token(a)), "partner", partner(shop, a), "url", "");
    }

    static Account needPartner(Req r) {
        if (!r.me().isPartner()) {
            throw new Fail(403, "您还不是合伙人");
        }
        return r.me();
    }

    /** Issues a code for this purpose to the mobile of the request, which must be the user's own. */
    private static JsonObject ownCode(Shop shop, Req r, String purpose) {
        if (!r.me().mobile.equals(r.str("mobile"))) {
            throw new Fail(400, "请输入本账号绑定的手机号");
        }
        return shop.issueCode(purpose, r.str("mobile"));
    }

    private static JsonArray areas(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            out.add(Shop.area(e.getAsJsonObject()));
        }
        return out;
    }

    private static JsonObject upload(Shop shop, Req r) {
        byte[] file = r.files.get("imageFile");
        if (file == null || file.length == 0) {
            throw new Fail(400, "请选择图片");
        }
        String name = "u" + shop.nextId() + ".png";
        shop.images.put(name, file);
        return obj("url", shop.base + "img/" + name);
    }

    /** A new partner record of the user (accountStatus 0 until the application is approved). */
    static JsonObject newPartner(Shop shop, Account a, JsonObject fields, Account inviter) {
        long id = shop.nextId();
        String code = Long.toString(id * 7919 + 100000, 36).toUpperCase();
        JsonObject p = Shop.copy(fields);
        for (Object[] kv : new Object[][]{{"id", id}, {"userId", a.id}, {"inviteCode", code},
                {"inviteUid", inviter == null ? 0 : inviter.id}, {"accountStatus", 0}, {"type", 10},
                {"applyTime", Shop.now()}, {"createTime", Shop.now()}, {"updateTime", Shop.now()}, {"applyCount", 1},
                {"amountLowerLimit", 100},
                {"specOfferRights", 10}, {"storeId", 0}, {"isConcernWechat", 0}, {"isWechatBiz", 0}}) {
            p.add((String) kv[0], ShopServer.GSON.toJsonTree(kv[1]));
        }
        return p;
    }

    /** The user's partner record with its figures computed from the orders and teams, or null. */
    static JsonObject partner(Shop shop, Account a) {
        if (a.partner == null) {
            return null;
        }
        JsonObject p = Shop.copy(a.partner);
        long estimate = 0, today = 0, accrued = 0;
        int orders = 0;
        Set<Long> goods = new HashSet<>();
        String day = Shop.now().substring(0, 10);
        for (JsonObject o : shop.orders) {
            int status = num(o, "status");
            if (lng(o, "_partnerUid") != a.id || status == 10 || status == 50) {
                continue;
            }
            orders++;
            goods.add(lng(o, "_goodsId"));
            if (status == 40) {
                accrued += lng(o, "partnerReward");
            } else {
                estimate += lng(o, "partnerReward");
                if (String.valueOf(str(o, "payTime")).startsWith(day)) {
                    today += lng(o, "partnerReward");
                }
            }
        }
        p.addProperty("balance", a.balance);
        p.addProperty("estimateReward", estimate);
        p.addProperty("todayEstimateReward", today);
        p.addProperty("accruedReward", accrued);
        p.addProperty("remainReward", a.balance);
        p.addProperty("orderCount", orders);
        p.addProperty("shareProductCount", goods.size());
        p.addProperty("groupbuyCount", Shop.where(shop.teams, t -> lng(t, "leaderId") == a.id
                && "groupbuy".equals(str(t, "_kind"))).size());
        p.addProperty("presaleCount", Shop.where(shop.teams, t -> lng(t, "leaderId") == a.id
                && "presale".equals(str(t, "_kind"))).size());
        return p;
    }

    private static JsonObject member(Shop shop, Account a) {
        JsonObject m = partner(shop, a);
        m.addProperty("userAvatar", a.avatar);
        return m;
    }
}

// Part of the backend stand-in (see GooServer): the HttpApi routes the app calls, each doing its work on State.
package com.velterex.goo.server;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.LocalIMService;
import com.velterex.goo.server.GooServer.Fail;
import com.velterex.goo.server.GooServer.Part;
import com.velterex.goo.server.GooServer.Req;
import com.velterex.goo.server.State.Account;
import com.velterex.goo.server.State.Gift;
import com.velterex.goo.server.State.Medal;
import com.velterex.goo.server.State.Order;
import com.velterex.goo.server.State.Product;
import com.velterex.goo.server.State.Topic;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The HttpApi endpoints the app calls, each working on the in-memory State. */
final class Endpoints {

    private final GooServer server;
    private final State st;

    private Endpoints(GooServer server) {
        this.server = server;
        this.st = server.state;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static void register(GooServer s) {
        new Endpoints(s).all();
    }

    private Account other(Req r, String... names) throws Fail {
        String id = r.s(names);
        Account a = id == null ? null : st.accounts.get(id);
        if (a == null) {
            throw new Fail(201, "用户不存在");
        }
        return a;
    }

    private static void position(Account a, Req r) {
        String lat = r.s("latitude");
        String lng = r.s("longitude");
        if (lat != null && lng != null) {
            try {
                double la = Double.parseDouble(lat);
                double lo = Double.parseDouble(lng);
                if (la != 0 || lo != 0) {
                    a.lat = la;
                    a.lng = lo;
                }
            } catch (NumberFormatException ignored) {
                // keeps the last position
            }
        }
    }

    /** Finished accounts the viewer may see: not itself, no block either way, the other sex. */
    private List<Account> others(Account viewer) {
        List<Account> out = new ArrayList<>();
        for (Account a : st.accounts.values()) {
            if (!a.finished || a == viewer) {
                continue;
            }
            if (viewer != null) {
                if (viewer.blocked.contains(a.id) || a.blocked.contains(viewer.id)) {
                    continue;
                }
                if (viewer.sex != null && viewer.sex.equals(a.sex)) {
                    continue;
                }
            }
            out.add(a);
        }
        if (viewer != null && viewer.lat != null) {
            out.sort(Comparator.comparingDouble(a -> {
                double d = State.km(viewer, a.lat, a.lng);
                return d < 0 ? Double.MAX_VALUE : d;
            }));
        }
        return out;
    }

    private static String activeType(Account a) {
        long m = (System.currentTimeMillis() - a.active) / 60000;
        return m < 10 ? "ONLINE" : m < 1440 ? "RECENT_ACTIVE" : "OFFLINE";
    }

    private String incomeName(String income) {
        if (income == null) {
            return "";
        }
        int i = Arrays.asList(State.INCOME_ENUM).indexOf(income);
        return i >= 0 ? State.INCOME_STR[i] : income;
    }

    // ---- views of the state in the field names the beans read --------------------------------

    private Map<String, Object> user(Account a) {
        return m("accountId", a.id, "sessionId", a.sessionId, "finished", a.finished, "sex", a.sex,
                "checkClubMember", String.valueOf(a.club), "checkVip", String.valueOf(a.isVip()),
                "videoAuthStatus", a.realStatus, "nickName", a.nickName, "avatarGif", a.avatar,
                "showLayer", "false", "checkVisited", String.valueOf(!st.visitorIds(a.id).isEmpty()),
                "nearByFocus", "false", "showNearBy", "true", "showMineRedBrage", false,
                "checkVipPop", false);
    }

    private Map<String, Object> medal(Medal md, boolean selected) {
        return m("id", md.id, "medalName", md.name, "medalDesc", md.desc, "imgUrl", md.img,
                "checkedImgUrl", md.checkedImg, "userImgUrl", md.img, "selected", selected,
                "type", "TOPIC", "medalStatus", "LIGHT", "checkHot", false);
    }

    private List<Map<String, Object>> medalsOf(Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (Topic t : st.topics.values()) {
            if (!t.deleted && t.accountId.equals(a.id) && !seen.contains(t.medalId) && st.medal(t.medalId) != null) {
                seen.add(t.medalId);
                out.add(medal(st.medal(t.medalId), true));
            }
        }
        return out;
    }

    private Map<String, Object> homeCard(Account viewer, Account a) {
        return m("accountId", a.id, "nickName", a.nickName, "sex", a.sex, "age", String.valueOf(a.age()),
                "height", String.valueOf(a.height), "weight", String.valueOf(a.weight),
                "constellation", a.constellation(), "distance", State.distanceKm(viewer, a),
                "headImg", a.avatar, "introduction", a.signature, "photoNum", String.valueOf(a.photos.size()),
                "activeTime", State.ago(a.active), "activeType", activeType(a), "activeDistrict", a.city,
                "realPersonAuth", a.realStatus, "vipStatus", String.valueOf(a.isVip()),
                "vipLevel", a.isVip() ? "VIP" : "", "goddessFlag", false, "lock", "false",
                "wexinStatus", a.wechat == null ? "0" : "1", "tags", a.labels,
                "recReasons", new ArrayList<String>(), "medals", medalsOf(a));
    }

    private Map<String, Object> dynamic(Account viewer, Topic t) {
        Account a = st.accounts.get(t.accountId);
        Medal md = st.medal(t.medalId);
        return m("topicId", t.id, "accountId", a.id, "nickName", a.nickName, "avatarGif", a.avatar,
                "content", t.content, "imgList", t.images, "likeNum", t.likes.size(),
                "userLiked", viewer != null && t.likes.contains(viewer.id),
                "medalId", t.medalId, "medalName", md == null ? "" : md.name, "position", t.position,
                "showCreateTime", State.ago(t.time), "createTime", State.time(t.time),
                "realPersonAuthStatus", a.realStatus, "vipStatus", a.isVip(), "vipLevel", a.isVip() ? "VIP" : "",
                "goddessFlag", false, "activeTimeType", activeType(a), "type", null, "sex", a.sex,
                "age", a.age(), "distance", State.distanceText(viewer, a), "marketingModule", null);
    }

    private List<Map<String, Object>> topicsFor(Account viewer, Integer medalId, String ofAccount, String lastId) {
        List<Topic> list = new ArrayList<>(st.topics.values());
        list.sort((x, y) -> Long.compare(y.id, x.id));
        long last = lastId == null ? Long.MAX_VALUE : State.toInt(lastId, Integer.MAX_VALUE);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Topic t : list) {
            if (t.deleted || t.id >= last) {
                continue;
            }
            if (medalId != null && medalId > 0 && t.medalId != medalId) {
                continue;
            }
            if (ofAccount != null && !ofAccount.equals(t.accountId)) {
                continue;
            }
            if (viewer != null && (viewer.loathedTopics.contains(String.valueOf(t.id))
                    || viewer.blocked.contains(t.accountId))) {
                continue;
            }
            out.add(dynamic(viewer, t));
            if (out.size() >= 20) {
                break;
            }
        }
        return out;
    }

    private Map<String, Object> userInfo(Account a, Account viewer) {
        List<Map<String, Object>> visited = new ArrayList<>();
        for (String id : st.visitorIds(a.id)) {
            Account v = st.accounts.get(id);
            visited.add(m("text", v.nickName + "看过你", "avatarGif", v.avatar));
        }
        List<Map<String, Object>> coupons = new ArrayList<>();
        return m("accountId", a.id, "nickName", a.nickName, "avatarGif", a.avatar, "age", a.age(),
                "height", a.height, "weight", a.weight, "sex", a.sex, "birthday", a.birthday,
                "sexName", State.MALE.equals(a.sex) ? "男" : State.FEMALE.equals(a.sex) ? "女" : "",
                "income", a.income, "incomeName", incomeName(a.income), "profession", a.profession,
                "constellation", a.constellation(), "userAuditStatus", 0, "waitCoin", a.waitCoin,
                "leftCoin", a.coins, "likeNum", likesReceived(a), "vipStatus", a.isVip(),
                "vipText", a.isVip() ? "VIP会员" : "开通VIP", "vipDeadline", a.isVip() ? State.time(a.vipUntil) : "",
                "pocketBalance", String.valueOf(a.waitCoin), "city", a.city,
                "distance", viewer == null ? "" : State.distanceKm(viewer, a),
                "checkLike", viewer != null && viewer.liked.contains(a.id), "showVmessage", a.wechat != null,
                "allVisitedNum", st.visitorIds(a.id).size(), "newVisitedNum", st.visitorIds(a.id).size(),
                "homeProvince", State.toInt(a.homeProvince == null ? "0" : a.homeProvince, 0),
                "homeCity", State.toInt(a.homeCity == null ? "0" : a.homeCity, 0), "homeCityName", a.homeCityName,
                "realPersonAuthStatus", a.realStatus, "personalSignature", a.signature,
                "personalSound", a.sound, "activeTime", State.ago(a.active), "activeDistrict", a.city,
                "nickNameStatus", 0, "integrity", integrity(a), "personalLabel", a.labels,
                "recommendedLabel", Arrays.asList("电影", "旅行", "美食", "健身", "音乐"),
                "userPhoto", a.photos, "visitedMsgs", visited, "lightMedalDtoList", medalsOf(a),
                "myCouponPage", m("text", "", "coupons", coupons),
                "vmessageAuthInfo", m("authStatus", a.wechat == null ? "NONE" : "PASS", "vmessage", a.wechat),
                "redPacketCapsule", false, "redPacketVo", m("redPacketFlag", false, "text", ""));
    }

    private int likesReceived(Account a) {
        int n = 0;
        for (Account o : st.accounts.values()) {
            if (o.liked.contains(a.id)) {
                n++;
            }
        }
        return n;
    }

    private static int integrity(Account a) {
        int n = 0;
        Object[] f = {a.nickName, a.sex, a.birthday, a.avatar, a.income, a.profession, a.signature,
                a.height == 0 ? null : a.height, a.weight == 0 ? null : a.weight,
                a.labels.isEmpty() ? null : a.labels};
        for (Object o : f) {
            if (o != null && !"".equals(o)) {
                n++;
            }
        }
        return n * 10;
    }

    private Map<String, Object> otherUser(Account viewer, Account a) {
        List<Map<String, Object>> avatars = new ArrayList<>();
        for (String p : a.photos) {
            avatars.add(m("imageUrl", p, "type", "IMAGE", "selected", false, "lock", "false"));
        }
        List<Map<String, Object>> giftList = new ArrayList<>();
        for (Map.Entry<String, Integer> e : a.received.entrySet()) {
            Gift g = st.gifts.get(e.getKey());
            giftList.add(m("name", g.name, "normalUrl", g.url, "blackUrl", g.url, "receivedCount", e.getValue()));
        }
        List<Map<String, Object>> topics = new ArrayList<>();
        for (Topic t : st.topics.values()) {
            if (!t.deleted && t.accountId.equals(a.id) && !t.images.isEmpty()) {
                topics.add(m("imageUrl", t.images.get(0), "topicId", t.id));
            }
        }
        return m("accountId", a.id, "nickName", a.nickName, "name", a.nickName, "avatarGif", a.avatar,
                "imageUrl", a.avatar, "sex", a.sex, "age", String.valueOf(a.age()), "height", String.valueOf(a.height),
                "weight", String.valueOf(a.weight), "education", "", "incomeName", incomeName(a.income),
                "profession", a.profession, "cityName", a.city, "homeCityName", a.homeCityName,
                "distance", State.distanceKm(viewer, a), "activeTime", State.ago(a.active),
                "personalSignature", a.signature, "personalLabels", a.labels, "integrity", integrity(a),
                "likeNum", likesReceived(a), "checkLike", viewer != null && viewer.liked.contains(a.id),
                "realPersonStatus", a.realStatus, "goddessStatus", "NONE", "vipLevel", a.isVip() ? "VIP" : "",
                "vipStatusNew", a.isVip() ? 1 : 0, "vmsgLeftNum", viewer == null ? 0 : State.toInt(
                        viewer.config.getOrDefault("product_VMSG", "0"), 0),
                "showVmsgBtn", a.wechat != null, "avatars", avatars, "gifts", giftList,
                "receivedCount", a.received.values().stream().mapToInt(Integer::intValue).sum(),
                "userTopics", topics, "type", null, "selected", false);
    }

    private Map<String, Object> visitorRow(Account me, Account v, long time) {
        return m("accountId", v.id, "nickName", v.nickName, "headImg", v.avatar, "avatarGif", v.avatar,
                "age", String.valueOf(v.age()), "sex", v.sex, "city", v.city, "distance", State.distanceKm(me, v),
                "income", incomeName(v.income), "profession", v.profession, "realPersonAuthStatus", v.realStatus,
                "msgTimeMillis", String.valueOf(time), "msgTimeSecond", String.valueOf(time / 1000),
                "activeTime", State.ago(v.active), "checkVip", String.valueOf(v.isVip()),
                "checkVisited", me.unlockedVisitors.contains(v.id) || me.isVip(), "checkLiked", v.liked.contains(me.id),
                "likedText", v.liked.contains(me.id) ? "喜欢了你" : "", "visitCount", String.valueOf(countVisits(v.id, me.id)),
                "lightMedalDtoList", medalsOf(v), "checkStrong", false, "superExposure", false);
    }

    private int countVisits(String viewer, String target) {
        int n = 0;
        for (State.Visit v : st.visits) {
            if (v.viewer.equals(viewer) && v.target.equals(target)) {
                n++;
            }
        }
        return n;
    }

    /** 105: my avatar failed review; the message is its url, which the app shows. */
    private static void auditedAvatar(Account me) throws Fail {
        if ("FAIL".equals(me.config.get("avatarAudit"))) {
            throw new Fail(105, me.avatar);
        }
    }

    /** A free gift from my bag to give back to someone who gave me one, until I have given one to them. */
    private Map<String, Object> giftBack(Account me, Account a) {
        if (!me.config.containsKey("giftFrom_" + a.id) || me.config.containsKey("giftTo_" + a.id) || me.bag.isEmpty()) {
            return null;
        }
        Map<String, Object> gift = giftVo(st.gifts.get(me.bag.keySet().iterator().next()), null);
        gift.putAll(m("title", a.nickName + "送了你一份礼物", "subTitle", "回赠TA一份免费礼物吧", "buttonName", "免费回赠",
                "nameExplane", "来自背包"));
        return gift;
    }

    /** The coins that {@code from} has given {@code to} in gifts (what opens a locked chat). */
    private static int coinsGiven(Account from, Account to) {
        return Integer.parseInt(from.config.getOrDefault("coinsGiven_" + to.id, "0"));
    }

    /** The gift message the IM service carries from the giver to the receiver (custom type 9). */
    private static void sendGiftMessage(Account from, Account to, Gift gift) {
        Map<String, Object> data = m("amount", "1", "fromText", gift.name + " x1", "toText", gift.name + " x1",
                "giftImgUrl", gift.url, "giftName", gift.name, "fromCoinText", gift.coins + "金币",
                "toCoinText", gift.coins + "金币");
        LocalIMService.sendCustomJson(from.id, to.id, new Gson().toJson(m("type", 9, "data", data)));
    }

    private Map<String, Object> giftVo(Gift g, Integer count) {
        return m("id", g.id, "name", g.name, "coinAmount", String.valueOf(g.coins), "normalUrl", g.url,
                "label", count == null ? "" : "x" + count, "checked", "false", "checkBag", count != null,
                "moreButtonBean", false, "num", count == null ? 0 : count);
    }

    /** The three VIP rights the mine tab shows, each leading to its purchase. */
    private static List<Map<String, Object>> vipRights() {
        return Arrays.asList(
                m("picSign", "SUPERREC", "topText", "超级推荐", "bottomText", "让更多人看到你", "gotoUrl", "gooapp://supperrec.buy.pop.html"),
                m("picSign", "ACCOST", "topText", "搭讪次数", "bottomText", "主动认识她", "gotoUrl", "gooapp://accostchat.pop.html"),
                m("picSign", "BOMB", "topText", "消息炸弹", "bottomText", "一次招呼多位异性", "gotoUrl", "gooapp://bombmsg.buy.pop.html"));
    }

    private List<Map<String, Object>> productsOf(String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        boolean first = true;
        for (Product p : st.products.values()) {
            if (p.kind.equals(kind)) {
                out.add(m("id", p.id, "productId", p.id, "name", p.name, "salePrice", p.price,
                        "realAmount", p.price, "coinAmount", String.valueOf(p.amount),
                        "giveCoinAmount", String.valueOf(p.extra), "validDays", p.amount,
                        "checked", String.valueOf(first), "isChecked", first, "btnName", "立即购买",
                        "buttonName", "立即购买", "showSinglePrice", p.price, "discountDesc", "",
                        "guideDesc", "", "times", p.amount, "explains", new ArrayList<>()));
                first = false;
            }
        }
        return out;
    }

    /**
     * What the app hands to the pay channel for an order: the WeChat Pay request fields (2), an
     * Alipay order string (1), or the H5 pay page on this server (6). No channel can pay here.
     */
    private static String payload(GooServer s, Order o) {
        switch (String.valueOf(o.payType)) {
            case "2":
                return new Gson().toJson(m("appid", "YOUR_WECHAT_APP_ID", "partnerid", "goo-merchant", "prepayid",
                        "wx" + o.id, "noncestr", Long.toHexString(o.time), "timestamp", String.valueOf(o.time / 1000),
                        "packageValue", "Sign=WXPay", "sign", Integer.toHexString(o.id.hashCode())));
            case "1":
                return "app_id=goo&method=alipay.trade.app.pay&out_trade_no=" + o.id + "&total_amount=" + o.amount;
            case "6":
                return s.url() + "pay/h5?payOrderId=" + o.id;
            default:
                return "";
        }
    }

    private List<Map<String, Object>> payMethods() {
        return Arrays.asList(m("payType", "2", "payTypeDesc", "微信支付", "payTypeIcon", ""),
                m("payType", "1", "payTypeDesc", "支付宝", "payTypeIcon", ""),
                m("payType", "6", "payTypeDesc", "微信H5支付", "payTypeIcon", ""));
    }

    private void spend(Account a, int amount, String desc) throws Fail {
        if (amount <= 0) {
            return;
        }
        if (a.coins < amount) {
            throw new Fail(112, "钻石不足");
        }
        a.coins -= amount;
        st.coinLog(a, -amount, desc);
    }

    // ---- the routes -------------------------------------------------------------------------

    private void all() {
        GooServer s = server;

        // start-up
        s.route("/api/uc/init", r -> {
            Account a = r.who();
            if (a != null) {
                position(a, r);
            }
            return m("id", st.initId, "key", st.initKey, "auditStatus", "0", "tuiguangStatus", 0,
                    "oaidSystemVersion", "", "screenShotSwitch", false,
                    "registerConfig", m("sexFirst", st.sexFirst, "maleAvatarType", 0, "nickNameType", 1),
                    "addVmsgCheckBox", 0, "fullScreenReplyCloseActionType", 0, "yunxinAppKey", "goo-local-im",
                    "showCustomerType", st.customerType, "showCustomerContent", st.customerContent, "udeskDomain", "", "udeskId", "",
                    "udeskKey", "", "topicMenuIcon", "", "customerLeftDes", "", "customerRightDes", "",
                    "antiSpam", null, "giveGift", st.giveGift);
        });
        s.route("/api/uc/login/checkSessionNew", r -> user(r.me()));
        s.route("/checkAppUpdate", r -> m("version", st.appVersion, "versionCode", st.appVersionCode,
                "minVersionCode", st.appMinVersionCode, "desc", st.appDesc,
                "fullUrl", st.appVersionCode > 222 ? s.url() + "files/goo-" + st.appVersion + ".apk" : ""));
        s.route("/position/report", r -> {
            // also sent before login (login page); then there is no one to place
            Account a = r.who();
            if (a != null) {
                position(a, r);
            }
            return "ok";
        });
        s.route("/position/ip/report", r -> {
            Account a = r.me();
            if (r.s("cname") != null && a.city.isEmpty()) {
                a.city = r.s("cname");
            }
            return "ok";
        });

        // login
        s.route("/api/uc/smscode/send", r -> {
            String mobile = r.need("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail(201, "手机号格式不正确");
            }
            st.sendSms(mobile);
            return true;
        });
        s.route("/api/uc/smscode/validate", r -> st.checkSms(r.need("mobile"), r.s("smsCode", "code")));
        s.route("/api/uc/login/checkMobile", r -> r.need("mobile").matches("1\\d{10}"));
        s.route("/api/uc/login/mobile", r -> {
            String mobile = r.need("mobile");
            if (!st.checkSms(mobile, r.s("smsCode", "code", "verifyCode"))) {
                throw new Fail(201, "验证码错误");
            }
            st.smsCodes.remove(mobile);
            Account a = st.byMobile(mobile);
            if (a == null) {
                a = st.signUp(mobile);
                String code = r.s("inviteCode");
                if (code != null) {
                    a.invitedBy = code;
                }
            } else {
                st.newSession(a);
            }
            position(a, r);
            return user(a);
        });
        s.route("/api/uc/login/password", r -> {
            Account a = st.byMobile(r.need("mobile"));
            if (a == null || a.password == null || !a.password.equals(r.s("password"))) {
                throw new Fail(201, "手机号或密码错误");
            }
            st.newSession(a);
            return user(a);
        });
        s.route("/api/uc/closeAccount", r -> {
            Account a = r.me();
            if (!st.checkSms(a.mobile, r.s("smsCode"))) {
                throw new Fail(201, "验证码错误");
            }
            st.accounts.remove(a.id);
            for (Topic t : st.topics.values()) {
                if (t.accountId.equals(a.id)) {
                    t.deleted = true;
                }
            }
            return true;
        });

        // complete profile
        s.route("/api/uc/defaultNickName", r -> {
            String[] names = {"星河", "木子", "清风", "南风", "半夏", "初见", "北辰", "若溪"};
            return names[(int) (Math.random() * names.length)] + (int) (Math.random() * 1000);
        });
        s.route("/api/uc/checkNickName", r -> {
            String nick = r.need("nickName");
            Account me = r.who();
            for (Account a : st.accounts.values()) {
                if (a != me && nick.equals(a.nickName)) {
                    return new GooServer.Reply(false, "昵称已被使用");
                }
            }
            return true;
        });
        s.route("/api/uc/checkInviteCodeInput", r -> {
            // the sign-up asks for an invite code when the copied text is someone's code
            String copied = r.s("cutContent");
            for (Account a : st.accounts.values()) {
                if (copied != null && a.inviteCode != null && copied.trim().equalsIgnoreCase(a.inviteCode)) {
                    return true;
                }
            }
            return false;
        });
        s.route("/user/updateUserInfo", r -> {
            Account a = r.me();
            st.updateProfile(a, r.p);
            return "ok";
        });
        s.route("/user/checkClubMember", r -> String.valueOf(r.me().club));
        s.route("/user/checkVip", r -> String.valueOf(r.me().isVip()));
        s.route("/user/checkOneStepVip", r -> r.me().isVip());
        s.route("/user/checkLock", r -> {
            // sent as a query with targetAccountId only; a user's chat lock is the medals it set
            Account a = other(r, "targetAccountId");
            String medals = a.config.get("lightMedals");
            return m("lockStatus", String.valueOf(medals != null && !medals.isEmpty()), "lockMedals", new ArrayList<>());
        });

        // uploads: kept in memory and served from /files/
        s.route("/common/uploadFile", r -> {
            for (Part p : r.parts) {
                if (p.fileName != null) {
                    return st.storeFile(p.data, p.contentType, p.fileName);
                }
            }
            throw new Fail(201, "没有文件");
        });
        s.route("/common/batchUploadFile", r -> {
            List<String> urls = new ArrayList<>();
            for (Part p : r.parts) {
                if (p.fileName != null) {
                    urls.add(st.storeFile(p.data, p.contentType, p.fileName));
                }
            }
            return urls;
        });
        s.route("/common/load/files", r -> {
            List<Map<String, Object>> vip = new ArrayList<>();
            List<Map<String, Object>> club = new ArrayList<>();
            for (Order o : st.orders.values()) {
                Account a = st.accounts.get(o.accountId);
                Product p = st.products.get(o.productId);
                if (o.paid && a != null && p != null) {
                    Map<String, Object> row = m("nickName", a.nickName, "avatarGif", a.avatar,
                            "content", "开通了" + p.name, "action", p.kind, "time", State.ago(o.time));
                    ("CLUB".equals(p.kind) ? club : vip).add(row);
                }
            }
            return m("vipNotices", vip, "clubNotices", club, "giftNotices", new ArrayList<>(),
                    "shareNotices", new ArrayList<>(), "share3Notices", new ArrayList<>(), "banks", State.banks(),
                    "images", new ArrayList<>());
        });

        // profile
        s.route("/user/getUserInfo", r -> userInfo(r.me(), null));
        s.route("/user/mineBrief", r -> {
            Account a = r.me();
            if ("FAIL".equals(a.config.get("mineBrief"))) {
                throw new Fail(201, "加载失败");
            }
            List<Map<String, Object>> visited = new ArrayList<>();
            for (String id : st.visitorIds(a.id)) {
                Account v = st.accounts.get(id);
                visited.add(m("avatarGif", v.avatar, "text", v.nickName + "看过你", "btnName", "查看"));
            }
            return m("accountId", a.id, "age", a.age(), "allVisitedNum", st.visitorIds(a.id).size(),
                    "avatarGif", a.avatar, "constellation", a.constellation(), "goddessStatus", "NONE",
                    "hasCoupon", false, "height", a.height, "incomeName", incomeName(a.income),
                    "integrity", integrity(a), "leftCoin", a.coins,
                    "myInviteInfo", m("inviteNum", String.valueOf(invitees(a).size()), "rank", "",
                            "totalInviteNum", String.valueOf(invitees(a).size()), "totalReward", "0"),
                    "newVisitedNum", st.visitorIds(a.id).size(), "nickName", a.nickName,
                    "privilegeInfo", State.MALE.equals(a.sex) ? m("textLeft", a.isVip() ? "VIP会员" : "开通会员，享VIP特权",
                            "btnName", a.isVip() ? "" : "开通会员", "textRight", a.isVip() ? "已开通" : "",
                            "gotoUrl", "gooapp://mine.vip.html") : null,
                    "realPersonStatus", a.realStatus, "sex", a.sex,
                    "shareGotoUrl", a.shareGotoUrl, "showMineRedBrage", false, "showShare", !a.shareGotoUrl.isEmpty(), "showShareCode", false,
                    "showShareText", "", "vipLevel", a.isVip() ? "VIP" : "", "vipStatusNew", a.isVip() ? 1 : 0,
                    "vmsgInfo", m("checkStrong", false, "emptyDesc", "未填写", "vmessage", a.wechat),
                    "warnDto", null, "weight", a.weight, "mineShortCutList", new ArrayList<>(),
                    "vipRightList", a.config.containsKey("vipRights") ? vipRights() : new ArrayList<>(), "visitedMsgs", visited);
        });
        s.route("/user/editDetail", r -> {
            Account a = r.me();
            List<Map<String, Object>> avatars = new ArrayList<>();
            for (String p : a.photos) {
                avatars.add(m("imageUrl", p, "lock", "false"));
            }
            return m("accountId", a.id, "avatarGiftStatus", 0, "avatars", avatars, "birthday", a.birthday,
                    "goddessIntegrity", 0, "goddessMsg", "", "height", a.height, "homeCity",
                    State.toInt(a.homeCity == null ? "0" : a.homeCity, 0), "homeCityName", a.homeCityName,
                    "homeProvince", State.toInt(a.homeProvince == null ? "0" : a.homeProvince, 0),
                    "income", a.income, "incomeName", incomeName(a.income), "integrity", integrity(a),
                    "nickName", a.nickName, "personalLabel", a.labels, "personalSignature", a.signature,
                    "profession", a.profession, "realPersonStatus", a.realStatus, "sex", a.sex, "weight", a.weight,
                    "vmsgInfo", m("checkStrong", false, "emptyDesc", "未填写", "vmessage", a.wechat));
        });
        s.route("/photo/viewUserPhoto", r -> {
            Account me = r.me();
            Account a = r.s("otherAccountId") == null ? me : other(r, "otherAccountId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (String p : a.photos) {
                list.add(m("imgUrl", p, "status", "PASS"));
            }
            return m("userPhotoList", list);
        });
        s.route("/photo/saveUserPhoto", r -> {
            Account a = r.me();
            List<String> photos = State.split(r.need("photo"));
            a.photos = photos;
            if (!photos.isEmpty()) {
                a.avatar = photos.get(0);
            }
            return true;
        });
        s.route("/user/setUserConfig", r -> {
            r.me().config.put(r.need("configType"), r.s("value"));
            return true;
        });
        s.route("/common/activityIniConfigs", r -> {
            Account a = r.who();
            Map<String, String> out = new LinkedHashMap<>();
            String keys = r.s("keys");
            if (keys != null) {
                for (String k : State.split(keys)) {
                    out.put(k, a == null ? "" : a.config.getOrDefault(k, ""));
                }
            }
            return out;
        });
        s.route("/user/userCertificationInfo", r -> {
            Account a = r.me();
            return m("accountId", a.id, "sex", a.sex, "avatarStatus", a.avatar == null ? "NONE" : "PASS",
                    "avatarUrl", a.avatar, "realStatus", a.realStatus,
                    "realUrl", a.authImages.isEmpty() ? null : a.authImages.get(a.authImages.size() - 1),
                    "certifyAvatarTitle", "头像认证", "certifyAvatarContent", "上传清晰的本人头像",
                    "certifyRealTitle", "真人认证", "certifyRealContent", "通过人脸识别完成认证",
                    "certifyGoddessTitle", "", "certifyGoddessContent", "", "headerAvatarTitle", "",
                    "headerAvatarContent", "", "headerRealTitle", "", "headerRealContent", "",
                    "headerGoddessTitle", "", "headerGoddessContent", "", "userLevel", "", "userLevelUrl", "",
                    "unRealUserLevelUrl", "");
        });
        s.route("/user/auth/newAdd", r -> {
            Account a = r.me();
            String type = r.s("type");
            List<String> urls = r.s("imgUrls") == null ? new ArrayList<>() : State.split(r.s("imgUrls"));
            if ("2".equals(type)) {
                // type 2: the WeChat number itself
                if (urls.isEmpty()) {
                    throw new Fail(201, "请填写微信号");
                }
                a.wechat = r.s("imgUrls");
            } else if ("3".equals(type)) {
                // type 3: a cover picture
                a.config.put("frontCover", r.s("imgUrls"));
            } else if ("5".equals(type)) {
                // type 5: goddess photo / video, kept for review
                a.config.put("goddessMedia", r.s("imgUrls"));
            } else {
                // the real-person check: kept for review, nothing here passes it
                a.authImages.addAll(urls);
                a.realStatus = State.REAL_CHECKING;
            }
            server.log("auth type " + type + " from " + a.id + ": " + urls);
            return "ok";
        });

        // home recommend
        s.route("/home/new/recommend", r -> {
            Account me = r.who();
            if (me != null) {
                position(me, r);
            }
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Account a : others(me)) {
                if (me == null || !me.liked.contains(a.id)) {
                    cards.add(homeCard(me, a));
                }
            }
            return m("firstCity", me == null ? "" : me.city, "flag", "", "homeDtoList", cards,
                    "inFlashChatTime", "");
        });
        s.route("/user/other/view", r -> {
            Account me = r.me();
            // the home tab's first report carries an empty list: nothing viewed yet
            String ids = r.s("viewAccountIds");
            for (String id : ids == null ? new ArrayList<String>() : State.split(ids)) {
                Account a = st.accounts.get(id);
                st.visit(me, a);
            }
            // views left: the app pulls a card back when this is negative, so a VIP (no limit) gets
            // a large count, never -1
            return m("leftNum", me.isVip() ? String.valueOf(Integer.MAX_VALUE) : "99");
        });
        s.route("/user/like", r -> {
            Account me = r.me();
            Account a = other(r, "likedAccountId");
            if (!me.liked.remove(a.id)) {
                me.liked.add(a.id);
            }
            return null;
        });

        // nearby
        s.route("/home/nearby", r -> {
            Account me = r.who();
            if (me != null) {
                position(me, r);
            }
            int page = Math.max(1, r.i("pageNum", 1));
            List<Account> all = others(me);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = (page - 1) * 20; i < Math.min(all.size(), page * 20); i++) {
                Account a = all.get(i);
                List<Map<String, Object>> topics = new ArrayList<>();
                for (Topic t : st.topics.values()) {
                    if (!t.deleted && t.accountId.equals(a.id) && !t.images.isEmpty()) {
                        topics.add(m("imageUrl", t.images.get(0), "topicId", t.id));
                    }
                }
                rows.add(m("accountId", a.id, "nickName", a.nickName, "avatarGif", a.avatar, "age", String.valueOf(a.age()),
                        "distance", State.distanceKm(me, a), "desc", a.signature, "activeTime", State.ago(a.active),
                        "activeTimeType", activeType(a), "realPersonAuth", a.realStatus, "vipStatus", a.isVip(),
                        "vipLevel", a.isVip() ? "VIP" : "", "goddessFlag", false, "hasVx", a.wechat != null,
                        "type", null, "position", a.city, "topics", topics, "marketingModule", null));
            }
            return m("nearbyList", page > 1 && st.nearbyEndsWithNoList ? null : rows, "guideIndex", r.i("guideIndex", 0),
                    "position", me == null ? "" : me.city);
        });

        // other user's profile
        s.route("/user/other/get", r -> {
            Account me = r.me();
            Account a = other(r, "viewAccountId");
            st.visit(me, a);
            return otherUser(me, a);
        });
        s.route("/user/other/getInfo", r -> {
            Account me = r.me();
            return userInfo(other(r, "viewAccountId"), me);
        });

        // topics
        s.route("/topic/medals", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Medal md : st.medals) {
                out.add(medal(md, false));
            }
            return out;
        });
        s.route("/topic/list", r -> {
            Account me = r.who();
            String medalId = r.s("medalId");
            List<Map<String, Object>> topics = topicsFor(me, medalId == null ? null : State.toInt(medalId, 0),
                    null, r.s("lastId"));
            return m("topics", topics, "guideIndex", r.i("guideIndex", 0), "gotoUrl", "", "text", "");
        });
        s.route("/user/topic", r -> {
            Account me = r.me();
            String who = r.s("viewAccountId");
            String medalId = r.s("medalId");
            return topicsFor(me, medalId == null ? null : State.toInt(medalId, 0), who == null ? me.id : who,
                    r.s("lastId"));
        });
        s.route("/topic/publish", r -> {
            Account a = r.me();
            String content = r.s("content");
            List<String> images = r.s("imgUrls", "images", "videoUrl") == null ? new ArrayList<>()
                    : State.split(r.s("imgUrls", "images", "videoUrl"));
            // the lists show every post with its first picture: a post needs one
            if (images.isEmpty()) {
                throw new Fail(201, "请至少添加一张图片");
            }
            st.publish(a, content, images, r.i("medalId", 0), r.s("position", "destination"));
            return true;
        });
        s.route("/topic/like/add", r -> {
            Account me = r.me();
            Topic t = st.topics.get((long) State.toInt(r.need("topicId"), -1));
            if (t == null || t.deleted) {
                throw new Fail(201, "动态不存在");
            }
            if (!t.likes.remove(me.id)) {
                t.likes.add(me.id);
            }
            return t.likes.contains(me.id);
        });
        s.route("/topic/delete", r -> {
            Account me = r.me();
            Topic t = st.topics.get((long) State.toInt(r.need("topicId"), -1));
            if (t == null || !t.accountId.equals(me.id)) {
                throw new Fail(201, "不能删除");
            }
            t.deleted = true;
            return "ok";
        });
        s.route("/topic/impeachTopic", r -> {
            Account me = r.me();
            st.reports.add("topic:" + r.s("topicId") + ":" + me.id + ":" + r.s("content", "reasons", "type"));
            return "ok";
        });
        s.route("/topic/loatheTopics", r -> {
            Account me = r.me();
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : me.loathedTopics) {
                Topic t = st.topics.get((long) State.toInt(id, -1));
                if (t != null) {
                    out.add(dynamic(me, t));
                }
            }
            return out;
        });
        s.route("/topic/loatheTopic", r -> {
            Account me = r.me();
            me.loathedTopics.add(r.need("topicId"));
            return "ok";
        });
        s.route("/topic/unloatheTopic", r -> {
            r.me().loathedTopics.remove(r.need("topicId"));
            return "ok";
        });
        s.route("/topic/auto/photo", r -> {
            r.me().config.put("autoPhotoTopic", "true");
            return true;
        });
        s.route("/topic/auto/position", r -> {
            r.me().config.put("autoPositionTopic", r.s("cityCode"));
            return true;
        });

        // messages and visits
        s.route("/msg/getHeadInfo", r -> {
            Account me = r.me();
            List<Map<String, Object>> likers = new ArrayList<>();
            for (Account a : st.accounts.values()) {
                if (a.liked.contains(me.id)) {
                    likers.add(m("accountId", a.id, "nickName", a.nickName, "headImg", a.avatar,
                            "age", String.valueOf(a.age()), "sex", a.sex, "distance", State.distanceKm(me, a),
                            "activeTime", State.ago(a.active), "checkLiked", me.liked.contains(a.id),
                            "checkRealAuth", State.REAL_PASS.equals(a.realStatus), "checkNew", true,
                            "checkGoddess", false, "checkStrong", false, "activeTimeType", activeType(a),
                            "activeTimeColor", ""));
                }
            }
            List<Map<String, Object>> visited = new ArrayList<>();
            for (String id : st.visitorIds(me.id)) {
                visited.add(m("avatarGif", st.accounts.get(id).avatar, "text", st.accounts.get(id).nickName + "看过你"));
            }
            List<String> online = new ArrayList<>();
            for (Account a : others(me)) {
                if ("ONLINE".equals(activeType(a))) {
                    online.add(a.avatar);
                }
            }
            return m("likedDto", m("allLikedNum", likers.size(), "newLikedNum", likers.size(),
                            "likedTrialLeftTimes", String.valueOf(me.visitTrialLeft), "details", likers,
                            "actionType", 0, "bottomActionType", 0, "bottomBtnName", ""),
                    "visitedMsgs", visited, "onlineUsers", online, "superExposures", new ArrayList<>(),
                    "likedList", new ArrayList<>(), "allVisitedCount", st.visitorIds(me.id).size(),
                    "allVisitCount", st.visitorIds(me.id).size(), "visitedTrialLeftTimes", me.visitTrialLeft,
                    "msgLimitTime", 0, "msgLimitTimeForMajia", 0,
                    // the balls over the messages tab, as GooServer's settings give them
                    "showSuperRecBall", me.config.containsKey("superRecBall"), "superRecText", me.config.get("superRecBall"),
                    "showBombMsgBall", me.config.containsKey("bombBall"), "bombMsgContent", me.config.get("bombBall"),
                    // who may start a chat with a woman: 1 anyone, 2 after a gift (as her CHAT_TYPE setting saves it)
                    "chatType", State.toInt(me.config.getOrDefault("CHAT_TYPE",
                            State.FEMALE.equals(me.sex) ? "1" : "0"), 0), "chatNeedCoins", 10, "invisible", 0,
                    // a man is offered a quick match (the app shows it while he has no chats)
                    "quickMatch", State.MALE.equals(me.sex) ? m("text", "有" + others(me).size() + "位异性正在等你打招呼",
                            "btnName", "立即匹配", "imgUrl", me.avatar, "toastMsg", "") : null,
                    "topActionType", 0, "actionType", 0, "activityType", 0);
        });
        s.route("/visited/list", r -> {
            Account me = r.me();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : st.visitorIds(me.id)) {
                rows.add(visitorRow(me, st.accounts.get(id), st.lastVisit(id, me.id)));
            }
            // with no free unlocks left, a locked visitor offers the visitor-unlock purchase (2)
            return m("text", rows.isEmpty() ? "还没有人看过你" : rows.size() + "人看过你", "btnName", "查看",
                    "topActionType", 0, "actionType", me.visitTrialLeft > 0 ? 0 : 2, "bottomBtnName", "",
                    "bottomActionType", 0,
                    "visitedTrialLeftTimes", me.visitTrialLeft, "details", rows, "visitedMsgs", new ArrayList<>());
        });
        s.route("/visited/recent", r -> {
            Account me = r.me();
            List<String> ids = st.visitorIds(me.id);
            if (ids.isEmpty()) {
                return null;
            }
            Account v = st.accounts.get(ids.get(0));
            List<String> avatars = new ArrayList<>();
            for (String id : ids) {
                avatars.add(st.accounts.get(id).avatar);
            }
            return m("accountId", v.id, "userAccount", v.id, "title", v.nickName, "imgUrl", v.avatar,
                    "images", avatars, "text", ids.size() + "人最近看过你", "content", v.age() + "岁 "
                    + State.distanceText(me, v), "time", State.ago(st.lastVisit(v.id, me.id)), "gotoUrl", "",
                    "actionType", 0, "checkStrong", false, "markRead", me.unlockedVisitors.contains(v.id));
        });
        s.route("/msg/extra", r -> {
            Account me = r.me();
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : State.split(r.s("otherIds") == null ? "" : r.s("otherIds"))) {
                Account a = st.accounts.get(id);
                if (a != null) {
                    out.add(m("accountId", a.id, "checkHide", me.blocked.contains(a.id), "bombMsgFlag", false,
                            "vipLevel", a.isVip() ? "VIP" : "", "goddessFlag", false,
                            "checkOnline", "ONLINE".equals(activeType(a)), "checkVip", a.isVip(),
                            "realPersonAuthStatus", a.realStatus, "specialTopic", null, "superExposure", false));
                }
            }
            return out;
        });
        s.route("/msg/recent", r -> {
            Account me = r.me();
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : st.visitorIds(me.id)) {
                Account v = st.accounts.get(id);
                out.add(m("accountId", v.id, "nickName", v.nickName, "avatarGif", v.avatar, "imageUrl", v.avatar,
                        "text", "看过你", "timestamps", st.lastVisit(v.id, me.id), "checkVip", v.isVip(),
                        "checkVisited", true, "realPersonAuthStatus", v.realStatus, "ageDistance", v.age() + "岁"));
            }
            return out;
        });
        s.route("/msg/getUserTopInfo", r -> {
            Account me = r.me();
            Account a = other(r, "toAccountId");
            auditedAvatar(me);
            if (a.blocked.contains(me.id)) {
                throw new Fail(201, "对方已将你屏蔽");
            }
            // 227: the other user locked the chat; a gift to them (consume with the gift) opens it
            String lock = a.config.get("lightMedals");
            if (lock != null && !lock.isEmpty() && !me.config.containsKey("chatUnlocked_" + a.id)) {
                throw new Fail(227, "对方开启了聊天锁", m("msgLockPop", m("avatar", a.avatar, "title",
                        a.nickName + "开启了聊天锁", "content", "送TA一份礼物即可开始聊天", "giftButtonName", "送礼解锁",
                        "vipButtonName", "")));
            }
            return m("otherNickName", a.nickName, "otherSex", a.sex, "age", String.valueOf(a.age()),
                    "constellation", a.constellation(), "personalSignature", a.signature, "images", a.photos,
                    "realPersonAuthStatus", a.realStatus, "otherCheckVip", a.isVip(), "otherVipLevel",
                    a.isVip() ? "VIP" : "", "checkVip", String.valueOf(me.isVip()), "onlineStatus", activeType(a),
                    "goddessFlag", false, "msgLimitTime", 0, "vmsgLeftNum", State.toInt(
                            me.config.getOrDefault("product_VMSG", "0"), 0), "vmessageStatus",
                    a.wechat == null ? "NONE" : "PASS", "checkShowVx",
                    // 0 no number, 1 may ask for it, 2 may view it (sent to me or unlocked)
                    a.wechat == null ? 0 : me.unlockedVisitors.contains(a.id) ? 2 : 1, "viewVxStatus", 0,
                    // my own WeChat number, for sending it in this chat
                    "vxAuthInfo", m("title", "V信授权", "subTitle", "开启v信，提高你的约会率", "buttonName", "发送",
                            "authStatus", me.wechat == null ? "NONE" : "PASS", "authVMessage", me.wechat, "desc", "",
                            "vmessage", me.wechat),
                    "topTip", "", "topHeaderText", "", "newGiftNum", "0", "checkVipPop", "false",
                    "showVipEntrance", "false", "quickActions",
                    java.util.Arrays.asList("picture", "camara", "location", "shock"), "preferences", new ArrayList<>(),
                    "bottomActivities", new ArrayList<>(), "popGift", giftBack(me, a));
        });
        s.route("/msg/sendVibrateMsg", r -> {
            Account me = r.me();
            Account a = other(r, "toAccountId");
            server.log("shock from " + me.id + " to " + a.id);
            st.shocks.add(me.id + "->" + a.id);
            return true;
        });
        s.route("/msg/sendRandomMsg", r -> {
            Account me = r.me();
            List<String> to = new ArrayList<>();
            for (String id : r.need("toAccountId").split(",")) {
                if (!st.accounts.containsKey(id)) {
                    throw new Fail(201, "用户不存在");
                }
                to.add(me.id + "->" + id);
            }
            st.greetings.addAll(to);
            return true;
        });
        s.route("/msg/privilege/unlock", r -> {
            Account me = r.me();
            me.unlockedVisitors.add(other(r, "toAccountId").id);
            return true;
        });

        // blocks and reports
        s.route("/user/loatheUser", r -> {
            Account me = r.me();
            me.blocked.add(other(r, "loatheAccountId").id);
            return "ok";
        });
        s.route("/user/unloatheUser", r -> {
            r.me().blocked.remove(r.need("unloatheAccountId"));
            return "ok";
        });
        s.route("/user/loatheUsers", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : r.me().blocked) {
                Account a = st.accounts.get(id);
                if (a != null) {
                    out.add(m("accountId", a.id, "nickName", a.nickName, "avatarGif", a.avatar));
                }
            }
            return out;
        });
        s.route("/user/impeach", r -> {
            Account me = r.me();
            st.reports.add("user:" + r.s("impeachAccountId", "toAccountId") + ":" + me.id + ":"
                    + r.s("content", "type", "reasons") + (r.s("images", "imgUrls", "imageUrl") == null ? "" : ":" + r.s("images", "imgUrls", "imageUrl")));
            return true;
        });
        s.route("/common/feedback", r -> {
            Account me = r.me();
            String content = r.need("content");
            st.feedback.add(content);
            server.log("feedback from " + me.id + ": " + content);
            return true; // FeedBackActivity reads the data as a boolean
        });
        s.route("/common/action/report", r -> {
            st.actions.add(new LinkedHashMap<>(r.p));
            return null;
        });

        // gifts and the bag
        s.route("/order/product/giftPopInfo", r -> {
            Account me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Gift g : st.gifts.values()) {
                list.add(giftVo(g, null));
            }
            List<Map<String, Object>> bag = new ArrayList<>();
            for (Map.Entry<String, Integer> e : me.bag.entrySet()) {
                bag.add(giftVo(st.gifts.get(e.getKey()), e.getValue()));
            }
            // send: whether this user has given a gift before; before that the "not sent" lists show
            return m("leftCoins", String.valueOf(me.coins), "text", "", "close", "false", "send",
                    String.valueOf(me.config.containsKey("giftSent")), "products", list, "quickGiftProducts", list,
                    "noSendProducts", list, "noSendQuickGiftProducts", list, "bagGifts", bag, "chargeBtnName", "充值",
                    "giftNotices", new ArrayList<>(), "newGiftNum", "0");
        });
        s.route("/gift/bagInfo", r -> {
            Account me = r.me();
            List<Map<String, Object>> bag = new ArrayList<>();
            for (Map.Entry<String, Integer> e : me.bag.entrySet()) {
                bag.add(giftVo(st.gifts.get(e.getKey()), e.getValue()));
            }
            return m("gifts", bag);
        });
        s.route("/gift/bagGive", r -> {
            Account me = r.me();
            Account to = other(r, "toAccountId");
            String giftId = r.need("giftId");
            if (!st.giveFromBag(me, to, giftId)) {
                throw new Fail(201, "背包中没有该礼物");
            }
            sendGiftMessage(me, to, st.gifts.get(giftId));
            return null;
        });
        s.route("/gift/received", r -> {
            Account me = r.me();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Gift g : st.gifts.values()) {
                int n = me.received.getOrDefault(g.id, 0);
                out.add(m("name", g.name, "normalUrl", g.url, "blackUrl", g.url, "receivedCount", n));
            }
            return out;
        });
        s.route("/gift/unlockGiftPop", r -> {
            Account me = r.me();
            other(r, "toAccountId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Gift g : st.gifts.values()) {
                list.add(giftVo(g, null));
            }
            Account to = st.accounts.get(r.s("toAccountId"));
            return m("leftCoins", me.coins, "products", list, "nickName", to.nickName, "avatarGif", to.avatar,
                    "chatNeedCoins", 10, "hasGivenCoins", coinsGiven(me, to));
        });
        s.route("/gift/accostPop", r -> {
            Account me = r.me();
            other(r, "targetAccountId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Gift g : st.gifts.values()) {
                list.add(giftVo(g, null));
            }
            return m("leftCoins", String.valueOf(me.coins), "gifts", list);
        });

        // coins
        s.route("/order/product/coins", r -> m("leftCoins", String.valueOf(r.me().coins), "agreementUrl", "",
                "productCoins", productsOf("COIN")));
        s.route("/order/product/coinPopInfo", r -> {
            r.me();
            String type = r.s("consumeType");
            List<Map<String, Object>> rows = new ArrayList<>();
            int[] amounts = {10, 30, 60};
            for (int i = 0; i < amounts.length; i++) {
                rows.add(m("id", type + "_" + amounts[i], "coinAmount", String.valueOf(amounts[i]),
                        "buttonName", amounts[i] + "钻石", "checked", String.valueOf(i == 0), "normalUrl", "",
                        "checkUrl", ""));
            }
            return m("consumeType", type, "banner", "", "close", "false", "consumeCoinDtos", rows);
        });
        s.route("/order/coins/consume", r -> {
            Account me = r.me();
            String type = r.s("consumeType");
            Account target = r.s("targetAccountId", "toAccountId") == null ? null : other(r, "targetAccountId", "toAccountId");
            String productId = r.s("productId");
            int amount = r.i("coinAmount", "VMESSAGE".equals(type) ? 30 : 0);
            Gift gift = productId == null ? null : st.gifts.get(productId);
            if (gift != null) {
                amount = gift.coins;
            }
            spend(me, amount, type == null ? "消费" : type);
            if (gift != null && target != null) {
                me.config.put("chatUnlocked_" + target.id, "1");
                me.config.put("giftSent", "true");
                me.config.put("coinsGiven_" + target.id, String.valueOf(coinsGiven(me, target) + gift.coins));
                target.received.merge(gift.id, 1, Integer::sum);
                target.waitCoin += gift.coins;
                sendGiftMessage(me, target, gift);
            } else if ("VMESSAGE".equals(type) && target != null) {
                me.unlockedVisitors.add(target.id);
            } else if ("CHAT".equals(type)) {
                me.chatTimes++;
            }
            Map<String, Object> res = m("vmessageRes", null, "leftCoins", me.coins);
            if ("VMESSAGE".equals(type) && target != null) {
                res.put("vmessageRes", m("vmessage", target.wechat, "targetAvatarGif", target.avatar));
            }
            return res;
        });
        s.route("/user/coin/info", r -> {
            Account me = r.me();
            return m("leftCoin", me.coins, "waitCoin", me.waitCoin, "withdrawCoin", me.waitCoin, "sex", me.sex,
                    "text", "", "showWithdraw", State.FEMALE.equals(me.sex), "tipDto", null, "coinLogs", me.coinLog);
        });
        s.route("/user/coupon/info", r -> {
            r.me();
            return m("coupons", new ArrayList<>(), "text", "暂无优惠券");
        });
        s.route("/user/queryUserPocketLog", r -> {
            Account me = r.me();
            return m("accountId", me.id, "desc", "", "pocketBalance", String.valueOf(me.waitCoin),
                    "withdrawableBalance", String.valueOf(me.waitCoin), "vmessageStatus", 0,
                    "withDrawAccount", me.withdrawAccount, "withDrawAccountName", me.withdrawAccountName,
                    "pocketLogList", new ArrayList<>());
        });

        // checkout: orders stay unpaid unless a test calls markPaid
        s.route("/order/getPayMethods", r -> {
            r.me();
            return payMethods();
        });
        s.route("/order/addOrder", r -> {
            Account me = r.me();
            Map<String, String> p = new HashMap<>(r.p);
            String enc = r.s("params");
            if (enc != null) {
                if (!st.initId.equals(r.s("id"))) {
                    throw new Fail(201, "参数错误");
                }
                GooServer.parseForm(decrypt(enc, st.initKey), p);
            }
            String productId = p.get("productId");
            if (productId == null || !st.products.containsKey(productId)) {
                throw new Fail(201, "商品不存在");
            }
            Order o = st.addOrder(me, productId, p.get("payType"), p.get("payAmount"));
            return m("payOrderId", o.id, "extend", payload(s, o));
        });
        s.route("/pay/result", r -> {
            Account me = r.me();
            Order o = st.orders.get(r.need("payOrderId"));
            if (o == null || !o.accountId.equals(me.id)) {
                throw new Fail(201, "订单不存在");
            }
            return o.paid;
        });
        s.route("/msg/vipRetain", r -> {
            // the offer shown to a user who leaves the VIP checkout: the cheapest VIP product
            Account me = r.me();
            Product p = st.products.get("101");
            return m("colorType", 0, "giftText", me.isVip() ? "续费" + p.name : "开通" + p.name, "giftSubText",
                    p.amount + "天畅聊特权", "marketingImageUrl", "", "marketingGotoUrl", "", "buttonName", "立即开通",
                    "preferentialLeftNum", 0, "preferentialText", "仅需¥" + p.price, "giftImages", new ArrayList<>(),
                    "popList", new ArrayList<>(), "popListShowTime", 0);
        });
        s.route("/order/product/vipPopInfo", r -> {
            r.me();
            return m("vipProducts", productsOf("VIP"), "payMethods", payMethods(), "authorities", new ArrayList<>(),
                    "close", "false", "showNotices", false, "showRetain", false, "autoCarousel", false,
                    "showTotalPriceType", 0, "showSinglePriceType", 0, "topMsgType", 0);
        });
        s.route("/user/getVipPageInfo", r -> {
            Account me = r.me();
            return m("sex", me.sex, "nickName", me.nickName, "avatarGif", me.avatar, "vipStatus", me.isVip(),
                    "vipStatusNew", me.isVip() ? 1 : 0, "vipDeadline", me.isVip() ? State.time(me.vipUntil) : "",
                    "deadlineText", me.isVip() ? State.time(me.vipUntil) + "到期" : "未开通", "btnName",
                    me.isVip() ? "续费" : "开通", "goddessFlag", false, "goddessStatus", "NONE", "nickLevelName", "",
                    "text", "", "tmpTitle", "", "costLevel", m("level", "", "levelProcess", 0),
                    "authorities", new ArrayList<>(), "tmpAuthorities", new ArrayList<>());
        });
        s.route("/order/accostchat/use", r -> {
            Account me = r.me();
            other(r, "toAccountId");
            if (me.chatTimes <= 0) {
                // 211: none left, the app offers more (BuyChatTimesPopup)
                throw new Fail(211, "搭讪次数已用完");
            }
            me.chatTimes--;
            return true;
        });

        // WeChat number
        s.route("/user/getVMessagePageInfo", r -> {
            // called without a body: the session comes only when the HTTP layer adds it
            Account me = r.who();
            Map<String, Object> auth = m("authStatus", me == null || me.wechat == null ? "NONE" : "PASS",
                    "authVMessage", me == null ? null : me.wechat, "desc", "", "vmessage", me == null ? null : me.wechat);
            return m("accountId", me == null ? null : me.id, "imgUrl", "", "pageDesc", "填写微信号，让喜欢你的人联系你",
                    "realAuthStatus", me == null ? State.REAL_NONE : me.realStatus, "bannerImgUrl", "",
                    "broadcastList", new ArrayList<>(), "vmessageAuthInfo", auth);
        });
        s.route("/msg/vMsg/viewVMsgPop", r -> {
            Account me = r.me();
            Account a = other(r, "toAccountId");
            int left = State.toInt(me.config.getOrDefault("product_VMSG", "0"), 0);
            if (left <= 0 && !me.unlockedVisitors.contains(a.id)) {
                // 221: no views left, the app offers views to buy (vmsgPopInfo)
                throw new Fail(221, "查看次数不足");
            }
            return m("popTitle", "查看微信号", "nums", left, "numDesc", "剩余" + left + "次", "bannerUrl", "",
                    "useButtonName", "查看", "useButtonSub", "", "cancelButtonName", "取消");
        });
        s.route("/msg/vMsg/useViewVMsg", r -> {
            Account me = r.me();
            Account a = other(r, "toAccountId");
            if (a.wechat == null) {
                throw new Fail(201, "对方未填写微信号");
            }
            int left = State.toInt(me.config.getOrDefault("product_VMSG", "0"), 0);
            if (!me.unlockedVisitors.contains(a.id)) {
                if (left <= 0) {
                    throw new Fail(103, "查看次数不足");
                }
                me.config.put("product_VMSG", String.valueOf(left - 1));
                me.unlockedVisitors.add(a.id);
            }
            return m("wxNumber", a.wechat, "type", 1, "remark", "", "fromAvatarGif", me.avatar,
                    "toAvatarGif", a.avatar);
        });
        s.route("/msg/vMsg/sendVMsgNum", r -> {
            Account me = r.me();
            Account to = other(r, "toAccountId");
            if (me.wechat == null) {
                throw new Fail(201, "请先填写微信号");
            }
            // the receiver may now see my number
            to.unlockedVisitors.add(me.id);
            server.log("wechat of " + me.id + " sent to " + to.id);
            return null;
        });
        s.route("/msg/vMsg/editPop", r -> {
            Account me = r.me();
            String vmessage = r.need("vmessage");
            me.wechat = vmessage;
            return m("checkBox", 0, "checkBoxText", "", "vmessage", vmessage);
        });
        s.route("/msg/vMsg/req", r -> {
            r.me();
            other(r, "toAccountId");
            return true;
        });
        s.route("/msg/vMsg/refuse", r -> {
            r.me();
            other(r, "toAccountId");
            return true;
        });
        s.route("/user/getTargetVMessageInfo", r -> {
            // sent as a query with targetAccountId only; the viewer is known when a session comes along
            Account me = r.who();
            Account a = other(r, "targetAccountId");
            // 0 no number, 1 may view, 5 costs coins
            String permission = a.wechat == null ? "0"
                    : me != null && (me.unlockedVisitors.contains(a.id) || me.id.equals(a.id)) ? "1" : "5";
            return m("accountId", me == null ? null : me.id, "targetAccountId", a.id, "targetAvatarGif", a.avatar,
                    "vmessage", "1".equals(permission) ? a.wechat : null, "viewPermission", permission,
                    "productId", "VMESSAGE", "vmessageAmount", "30", "vmessageDesc", "查看微信号需要30钻石",
                    "vmessageAuthInfo", m("authStatus", a.wechat == null ? "NONE" : "PASS"), "vipPop", null);
        });

        // wallet, bank cards, withdrawals
        s.route("/withdraw/identity/save", r -> {
            Account me = r.me();
            if (!st.checkSms(r.need("mobile"), r.s("smsCode"))) {
                throw new Fail(201, "验证码错误");
            }
            me.realName = r.need("realName");
            me.identityNo = r.need("identityNo");
            return true;
        });
        s.route("/withdraw/bankcard/save", r -> {
            Account me = r.me();
            if (me.realName == null) {
                throw new Fail(201, "请先实名认证");
            }
            st.bankCard(me, r.need("bankCardName"), r.need("bankCardNo"), r.s("bankId"));
            return true;
        });
        s.route("/withdraw/bankcard/delete", r -> {
            Account me = r.me();
            String id = r.need("bankCardId");
            return me.bankCards.removeIf(c -> id.equals(c.get("bankCardId")));
        });
        s.route("/withdraw/bankcard/list", r -> {
            Account me = r.me();
            return m("bankCards", me.bankCards, "realName", me.realName);
        });
        s.route("/withdraw/coin/check", r -> {
            Account me = r.me();
            int amount = r.i("amount", me.waitCoin);
            Map<String, Object> card = me.bankCards.isEmpty() ? null : me.bankCards.get(0);
            // as GoldFragment.withdraw reads it: 3 real name first, 4 add a bank card, 1 the withdrawal page
            int result = me.realName == null ? 3 : card == null ? 4 : 1;
            return m("result", result, "realName", me.realName, "mobile", me.mobile,
                    "bankCardId", card == null ? null : card.get("bankCardId"),
                    "showBankCardName", card == null ? null : card.get("showBankCardName"),
                    "withdrawAmount", String.valueOf(me.waitCoin), "showWithdrawAmountText", "可提现" + me.waitCoin,
                    "handfee", "0", "limitAmount", "10", "showLimitAmountText", "最低10", "title", "", "content", "",
                    "btnName1", "", "btnName2", "", "gotoUrl1", "", "gotoUrl2", "", "image", "");
        });
        s.route("/withdraw/coin/bank", r -> {
            Account me = r.me();
            int amount = r.i("amount", 0);
            String card = r.need("bankCardId");
            if (me.bankCards.stream().noneMatch(c -> card.equals(c.get("bankCardId")))) {
                throw new Fail(201, "银行卡不存在");
            }
            if (amount <= 0 || amount > me.waitCoin) {
                throw new Fail(201, "可提现余额不足");
            }
            me.waitCoin -= amount;
            st.coinLog(me, -amount, "提现");
            server.log("withdrawal of " + amount + " by " + me.id + " to card " + card);
            return true;
        });

        // red packets
        s.route("/redpacket/redPacketInfo", r -> {
            Account me = r.me();
            return m("amount", me.redPacket, "aliAccount", me.withdrawAccount, "redPacketFlag", me.redPacket > 0);
        });

        // invite and share
        s.route("/activity/share/out", r -> {
            r.me().config.merge("shareCount", "1", (x, y) -> String.valueOf(State.toInt(x, 0) + 1));
            return true;
        });
        s.route("/activity/share/code", r -> {
            Account me = r.me();
            String code = r.need("code");
            for (Account a : st.accounts.values()) {
                if (code.equalsIgnoreCase(a.inviteCode) && a != me) {
                    me.invitedBy = a.inviteCode;
                    return "ok";
                }
            }
            throw new Fail(201, "邀请码不存在");
        });

        // flash chat, locks, bomb / super recommend, the rest
        s.route("/home/video/info", r -> m("accountId", null));
        s.route("/home/video/operate", r -> true);
        s.route("/user/lock/upsert", r -> {
            Account me = r.who();
            if (me != null) {
                me.config.put("lightMedals", r.s("lightMedals"));
            }
            return "ok";
        });
        s.route("/order/product/forceLock", r -> new ArrayList<>());
        s.route("/msg/bomb/filter", r -> {
            Account me = r.me();
            me.config.put("bombFilter", new HashMap<>(r.p).toString());
            return true;
        });
        s.route("user/rec/save", r -> {
            r.me().config.put("recReasons", r.s("reasons"));
            return null;
        });
        s.route("/user/checkPropsStore", r -> false);
        s.route("/gola/order/vipPopNew", r -> {
            r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Product p : st.products.values()) {
                if ("VIP".equals(p.kind)) {
                    list.add(m("id", Integer.parseInt(p.id), "checked", list.isEmpty(), "payAmount", p.price,
                            "couponPayAmount", p.price, "topContent", p.name, "middleContent", "¥" + p.price,
                            "downContent", p.amount + "天", "bottomContent", "", "activeContent", "",
                            "buttonName", "立即开通", "buttonCouponName", "立即开通", "isCouponChecked", false));
                }
            }
            return m("close", false, "bannerUrl", "", "closeButtonName", "", "closeButtonGoto", "",
                    "authorities", new ArrayList<>(), "vipProducts", list, "payMethods", payMethods(),
                    "successPop1", m("title", "VIP开通成功", "subTitle", "", "authorities",
                            Arrays.asList("无限畅聊", "查看访客", "专属标识"), "btnName", "知道了"));
        });
        s.route("/redpacket/redPacketList", r -> {
            Account me = r.me();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : me.coinLog) {
                if ("红包".equals(row.get("operateDesc")) || "红包提现".equals(row.get("operateDesc"))) {
                    rows.add(m("id", String.valueOf(row.get("id")), "operateDesc", row.get("operateDesc"),
                            "createTime", row.get("createTime"), "inOutType", row.get("inOutType"),
                            "amount", String.valueOf(row.get("amount"))));
                }
            }
            return m("redPacketRollVo", rows);
        });
        s.route("/withdraw/redpacketwithdraw", r -> {
            Account me = r.me();
            int amount = r.i("amount", 0);
            if (amount <= 0 || amount > me.redPacket) {
                throw new Fail(201, "余额不足");
            }
            if (me.withdrawAccount == null) {
                throw new Fail(201, "请先填写提现账号");
            }
            me.redPacket -= amount;
            st.coinLog(me, -amount, "红包提现");
            return m("des", "提现申请已提交", "contentList", Arrays.asList("提现金额 " + amount,
                    "到账账号 " + me.withdrawAccount));
        });
        s.route("/activity/invite", r -> {
            // the ranking of inviters by friends brought in
            r.me();
            List<Account> all = new ArrayList<>(st.accounts.values());
            all.sort((x, y) -> invitees(y).size() - invitees(x).size());
            List<Map<String, Object>> ranks = new ArrayList<>();
            for (Account a : all) {
                if (!invitees(a).isEmpty()) {
                    ranks.add(m("position", String.valueOf(ranks.size() + 1), "avatarGif", a.avatar, "nickName",
                            a.nickName, "inviteText", "邀请" + invitees(a).size() + "人", "shareCode", a.inviteCode));
                }
            }
            return m("period", r.s("period"), "periods", new ArrayList<>(), "periodBouns", new ArrayList<>(),
                    "rankText", "邀请排行", "periodStatus", 0, "ranks", ranks);
        });
        s.route("/order/accostchat/pop", r -> {
            Account me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Product p : st.products.values()) {
                if ("CHAT".equals(p.kind)) {
                    list.add(m("productId", p.id, "salePrice", p.price, "times", p.amount, "checked", list.isEmpty(),
                            "discountDesc", ""));
                }
            }
            return m("bannerTitle", "搭讪次数", "bannerText", "剩余" + me.chatTimes + "次", "bannerUrl", "",
                    "btnName", "购买", "vipBtnName", "开通VIP", "vipBtnSubName", "", "products", list);
        });
        s.route("/order/product/superRecPop", r -> {
            r.who();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Product p : st.products.values()) {
                if ("SUPERREC".equals(p.kind)) {
                    list.add(m("id", p.id, "salePrice", p.price, "singlePrice", p.price, "times", String.valueOf(p.amount),
                            "checked", list.isEmpty(), "discountDesc", ""));
                }
            }
            return m("autoCarousel", false, "close", false, "buyButtonName", "购买", "banners", new ArrayList<>(),
                    "products", list);
        });
        s.route("/msg/bomb/popMsg", r -> {
            Account me = r.me();
            String filter = me.config.get("bombFilter");
            return m("title", "消息炸弹", "buttonName", "购买", "filterInfo",
                    filter == null ? new ArrayList<>() : Arrays.asList(filter));
        });
        s.route("/order/product/activatePop", r -> {
            r.me();
            Product p = st.products.get("107");
            return m("type", 1, "product", m("productId", p.id, "salePrice", p.price), "close", true,
                    "preferentialLeftSeconds", 0, "preferentialText", "", "givenCoinNum", "0", "givenCoinText", "",
                    "buttonName", "开通", "payMethods", payMethods(), "topMsgType", 0, "explainImgUrl",
                    s.url() + "files/club_explain.png", "showNotices", false,
                    "pop1", m("givenCoinNum", "0", "buttonName", "知道了"));
        });
        s.route("/gola/uc/clubPopInfo", r -> {
            Account me = r.me();
            return m("title", "俱乐部会员", "bannerUrl", "", "buttonName", me.club ? "已开通" : "开通",
                    "authorities", Arrays.asList(m("checked", me.club, "content", "查看附近的人", "imgUrl", "",
                            "title", "附近")));
        });
        s.route("/visited/trial/give", r -> {
            Account me = r.me();
            return m("title", "免费查看访客", "subTitle", "还可免费解锁" + me.visitTrialLeft + "次",
                    "buttonName", "去看看", "imgUrl", "", "times", me.visitTrialLeft);
        });
        s.route("/user/minePropsStore", r -> {
            Account me = r.me();
            return m("propsCategoryList", Arrays.asList(m("propsList", Arrays.asList(
                    m("name", "访客解锁", "content", "剩余" + me.visitTrialLeft + "次", "img", "", "tips", "",
                            "buttonName", "购买", "gotoUrl", "", "checkBoxShow", 0, "checkBoxText", "",
                            "checkBoxStatus", 0, "userConfigType", ""),
                    m("name", "搭讪次数", "content", "剩余" + me.chatTimes + "次", "img", "", "tips", "",
                            "buttonName", "购买", "gotoUrl", "", "checkBoxShow", 0, "checkBoxText", "",
                            "checkBoxStatus", 0, "userConfigType", "")))));
        });
        s.route("/home/active/notices", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Account a : st.accounts.values()) {
                if (a.finished && "ONLINE".equals(activeType(a))) {
                    out.add(m("avatarGif", a.avatar, "text", a.nickName + " 刚刚上线了"));
                }
            }
            return out;
        });
        s.route("user/rec/get", r -> {
            Account me = r.me();
            return m("title", "推荐理由", "subTitle", "选择让别人认识你的理由", "buttonName", "保存",
                    "configs", Arrays.asList("颜值高", "声音好听", "有趣", "靠谱"),
                    "checkPopUp", me.config.get("recReasons") == null ? "true" : "false");
        });
        s.route("/order/product/visitedPopInfo", r -> {
            Account me = r.me();
            // a pack's amount is its unlocks; the page shows its period, a month
            List<Map<String, Object>> packs = productsOf("VISIT");
            for (Map<String, Object> pack : packs) {
                pack.put("validDays", 30);
            }
            return m("avatarGif", me.avatar, "bannerText", "看看谁对你感兴趣", "autoCarousel", false,
                    "showRetain", !me.visitCoupons.isEmpty(), "close", false, "banners", new ArrayList<>(),
                    "products", packs, "payMethods", payMethods());
        });
        s.route("/msg/quickMatch", r -> {
            Account me = r.me();
            List<Account> list = others(me);
            if (list.isEmpty()) {
                return m("status", 0, "toastMsg", "暂时没有匹配的人", "btnName", "");
            }
            Account a = list.get((int) (Math.random() * list.size()));
            return m("status", 1, "toastMsg", "", "btnName", "去聊天", "popInfo", m("otherAccountId", a.id,
                    "otherAvatarGif", a.avatar, "myAvatarGif", me.avatar, "title", "匹配成功",
                    "content", "你和" + a.nickName + "匹配成功", "btnName", "去聊天", "actionType", 0,
                    "toastMsg", "", "closeFrom", "", "btnFrom", ""));
        });
        s.route("/msg/superRecInfo", r -> {
            Account me = r.me();
            String on = me.config.get("product_SUPERREC");
            // recResult is the text the ended recommendation's popup shows
            return m("recResult", on == null ? "还没有开通超级推荐" : "本次超级推荐已结束", "content", on == null ? "开通超级推荐，让更多人看到你" : "超级推荐中",
                    "buttonName", on == null ? "开通" : "知道了", "leftSeconds", 0);
        });
        s.route("/activity/awardCartoon", r -> {
            Account me = r.me();
            int n = invitees(me).size();
            return m("imgUrl", me.avatar, "bubble", "", "context", "你已邀请" + n + "位好友",
                    "btnName", "继续邀请", "btnUrl", "", "cartoonCoins", n * 100);
        });
        s.route("/gola/uc/receiveClub", r -> {
            Account me = r.me();
            return m("buttonGotoUrl", "", "showNearBy", true, "nearByFocus", false, "pop3", null,
                    "giveGift", null, "club", me.club);
        });

        // pop-up data of the buying pages and the smaller screens
        s.route("/activity/share/config", r -> {
            Account me = r.me();
            return m("code", me.inviteCode, "inviteNum", String.valueOf(invitees(me).size()), "nickName", me.nickName,
                    "avatarGif", me.avatar, "shareUrl", server.url() + "files/", "btnName", "立即邀请",
                    "helpUrl", "", "imageUrl", me.avatar, "entryText", "", "entryGotoUrl", "", "psText", "",
                    "popType", r.s("type"));
        });
        s.route("/activity/invite/friends", r -> {
            Account me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account a : invitees(me)) {
                list.add(m("accountId", a.id, "nickName", a.nickName, "avatarGif", a.avatar,
                        "time", a.created, "statusText", a.finished ? "已完成注册" : "未完成资料", // millis: InviteFriendsAdapter formats it
                        "checkStatusStrong", a.finished));
            }
            return m("topText", "已邀请" + list.size() + "位好友", "friends", list);
        });
        s.route("/activity/banner/nearby", r -> m("banners", new ArrayList<>()));
        s.route("/activity/banner/topic", r -> m("banners", new ArrayList<>(), "topics", new ArrayList<>()));
        s.route("/msg/marketing", r -> {
            r.who();
            return st.semType == 0 ? null : m("type", st.semType, "text", st.semText, "gotoUrl", "",
                    "images", new ArrayList<>(), "checkStrong", false);
        });
        s.route("/msg/checkLimit", r -> {
            Account me = r.me();
            Account to = other(r, "toAccountId");
            if (to.blocked.contains(me.id)) {
                throw new Fail(201, "对方已将你屏蔽");
            }
            auditedAvatar(me);
            return m("text", "", "gotoUrl", "");
        });
        s.route("/visited/trial/unlock", r -> {
            Account me = r.me();
            String id = r.s("viewAccountId", "targetAccountId", "toAccountId");
            boolean ok = me.isVip() || me.visitTrialLeft > 0;
            if (ok && id != null && me.unlockedVisitors.add(id) && !me.isVip()) {
                me.visitTrialLeft--;
            }
            return m("result", ok, "actionType", ok ? "0" : "1");
        });
        s.route("/msg/visitedRetain", r -> {
            Account me = r.me();
            return m("title", "有人看过你", "text", st.visitorIds(me.id).size() + "人看过你", "btnName", "去看看",
                    "times", String.valueOf(me.visitTrialLeft), "coupons", me.visitCoupons);
        });
        s.route("/order/accostchat/confirm", r -> {
            Account me = r.me();
            return m("content", "剩余搭讪次数" + me.chatTimes + "次", "mainBtnName", "继续", "mainBtnSubName", "",
                    "minorBtnName", "取消");
        });
        s.route("/order/product/roaming", r -> {
            Product p = st.products.get("111");
            return m("id", p.id, "salePrice", p.price);
        });
        s.route("/order/product/vmsgPopInfo", r -> {
            Product p = st.products.get("114");
            return m("productId", p.id, "amount", p.price, "content", p.name, "bannerUrl", "", "imageUrl", "",
                    "type", "VMSG", "useButtonName", "购买", "useButtonSub", "");
        });
        s.route("/order/product/buyBombMsgPopInfo", r -> {
            Product p = st.products.get("112");
            return m("productId", p.id, "amount", p.price, "content", p.name, "buttonName", "购买", "buttonSubName", "");
        });
        s.route("/medal/lock/list", r -> {
            List<Map<String, Object>> medals = new ArrayList<>();
            for (Medal md : st.medals) {
                medals.add(medal(md, false));
            }
            return Arrays.asList(m("typeName", "话题勋章", "medals", medals));
        });
    }

    private List<Account> invitees(Account a) {
        List<Account> out = new ArrayList<>();
        for (Account o : st.accounts.values()) {
            if (a.inviteCode != null && a.inviteCode.equals(o.invitedBy)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The app's AES (ECB, first 16 key characters, hex text) as used for the order parameters. */
    private static String decrypt(String hex, String key) throws Fail {
        try {
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            String k = key.length() > 16 ? key.substring(0, 16) : key;
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail(201, "参数解密失败");
        }
    }
}

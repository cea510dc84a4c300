// Part of the backend stand-in (see GooServer): its in-memory accounts, sessions, posts, orders and other data.
package com.velterex.goo.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/** In-memory state of the backend stand-in: accounts, sessions, files, posts, gifts, orders. */
final class State {

    /** R.array.SexEnum: [0] male, [1] female. */
    static final String MALE = "MALE";
    static final String FEMALE = "FEMALE";
    /** R.array.VideoVerifyStatus: NONE, INIT, PASS, FAIL, AUDITING. */
    static final String REAL_NONE = "NONE";
    static final String REAL_CHECKING = "AUDITING";
    static final String REAL_PASS = "PASS";
    /** R.array.IncomeEnum / IncomeStr. */
    static final String[] INCOME_ENUM = {"BELOW_3K", "FROM_3K_TO_5K", "FROM_5K_TO_8K", "FROM_8K_TO_12K",
            "FROM_12K_TO_20K", "FROM_20K_TO_50K", "ABOVE_50K"};
    static final String[] INCOME_STR = {"3千以下", "3千-5千", "5千-8千", "8千-1.2万", "1.2万-2万", "2万-5万", "5万以上"};

    static final class StoredFile {
        String contentType;
        byte[] data;
    }

    static final class Account {
        String id;
        String mobile;
        String password;
        String sessionId;
        String sex;
        String nickName;
        String birthday;
        int height;
        int weight;
        String income;
        String profession;
        String signature = "";
        String sound;
        String avatar;
        String homeProvince;
        String homeCity;
        String homeCityName = "";
        String city = "";
        List<String> photos = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        Double lat;
        Double lng;
        boolean finished;
        long vipUntil;
        boolean club;
        int coins;
        int waitCoin;
        String realStatus = REAL_NONE;
        List<String> authImages = new ArrayList<>();
        String wechat;
        String realName;
        String identityNo;
        String withdrawAccount;
        String withdrawAccountName;
        List<Map<String, Object>> bankCards = new ArrayList<>();
        Set<String> blocked = new LinkedHashSet<>();
        Set<String> liked = new LinkedHashSet<>();
        Set<String> loathedTopics = new LinkedHashSet<>();
        Map<String, Integer> bag = new LinkedHashMap<>();
        Map<String, Integer> received = new LinkedHashMap<>();
        List<Map<String, Object>> coinLog = new ArrayList<>();
        Set<String> unlockedVisitors = new HashSet<>();
        int visitTrialLeft = 3;
        /** Visitor-unlock coupons: the visitors' buying popup offers them when it is closed. */
        List<Map<String, Object>> visitCoupons = new ArrayList<>();
        /** The mine tab's share row links here; empty hides the row. */
        String shareGotoUrl = "";
        int chatTimes = 3;
        Map<String, String> config = new HashMap<>();
        String inviteCode;
        String invitedBy;
        long created = System.currentTimeMillis();
        long active = System.currentTimeMillis();
        int redPacket;

        boolean isVip() {
            return vipUntil > System.currentTimeMillis();
        }

        int age() {
            if (birthday == null || birthday.length() < 4) {
                return 0;
            }
            try {
                int y = Integer.parseInt(birthday.substring(0, 4));
                return Calendar.getInstance().get(Calendar.YEAR) - y;
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String constellation() {
            if (birthday == null || birthday.length() < 10) {
                return "";
            }
            try {
                int m = Integer.parseInt(birthday.substring(5, 7));
                int d = Integer.parseInt(birthday.substring(8, 10));
                String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
                        "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
                int[] edge = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
                return d < edge[m - 1] ? names[m - 1] : names[m];
            } catch (RuntimeException e) {
                return "";
            }
        }
    }

    static final class Topic {
        long id;
        String accountId;
        String content;
        List<String> images = new ArrayList<>();
        int medalId;
        String position = "";
        Double lat;
        Double lng;
        long time = System.currentTimeMillis();
        Set<String> likes = new LinkedHashSet<>();
        boolean deleted;
    }

    static final class Visit {
        String viewer;
        String target;
        long time;
    }

    static final class Order {
        String id;
        String accountId;
        String productId;
        String payType;
        String amount;
        boolean paid;
        long time = System.currentTimeMillis();
    }

    /** What a product grants once paid. */
    static final class Product {
        String id;
        String kind; // VIP, COIN, CLUB, VISIT, CHAT, ROAMING, BOMB, SUPERREC, VMSG
        String name;
        String price;
        int amount; // days or coins or times
        int extra;
    }

    static final class Gift {
        String id;
        String name;
        int coins;
        String url;
    }

    static final class Medal {
        int id;
        String name;
        String desc;
        String img;
        String checkedImg;
    }

    private final GooServer server;
    private final SecureRandom random = new SecureRandom();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Long, Topic> topics = new LinkedHashMap<>();
    final List<Visit> visits = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Gift> gifts = new LinkedHashMap<>();
    final List<Medal> medals = new ArrayList<>();
    final List<String> feedback = new ArrayList<>();
    final List<String> reports = new ArrayList<>();
    /** Shocks sent, "from->to". */
    final List<String> shocks = new ArrayList<>();
    /** Greetings the guides sent (/msg/sendRandomMsg), "from->to". */
    final List<String> greetings = new ArrayList<>();
    final List<String> seeded = new ArrayList<>();
    final List<Map<String, Object>> actions = new ArrayList<>();
    /** showCustomerType/showCustomerContent of /api/uc/init: 0 no service entry, 1 "title|text" shown in a popup. */
    int customerType;
    String customerContent = "";
    /** The home screen's marketing bar of /msg/marketing (6: the share entry); 0 none. */
    int semType;
    String semText = "";
    /** /home/nearby answers its pages after the first with no nearbyList. */
    boolean nearbyEndsWithNoList;
    /** The latest app build /checkAppUpdate reports (the app itself is 2.2.2, build 222). */
    String appVersion = "2.2.2";
    int appVersionCode = 222;
    int appMinVersionCode = 0;
    String appDesc = "";
    /** registerConfig.sexFirst of /api/uc/init: 1 sex first (CompleteInfoActivity), 0 name first. */
    int sexFirst = 1;
    /** giveGift of /api/uc/init: the free gift new men are welcomed with, null for none. */
    Map<String, Object> giveGift;
    /** Key id and AES key given out by /api/uc/init; the order parameters come back encrypted with it. */
    final String initId = "goo-init-1";
    final String initKey = "k" + Long.toHexString(Double.doubleToLongBits(Math.random())) + "0000000000000000";
    private int nextAccount = 100001;
    private long nextTopic = 1;
    private int nextOrder = 1;
    private int nextCard = 1;

    State(GooServer server) {
        this.server = server;
    }

    // ---- accounts and sessions ---------------------------------------------------------------

    Account session(String accountId, String sessionId) {
        if (accountId == null || sessionId == null) {
            return null;
        }
        synchronized (this) {
            Account a = accounts.get(accountId);
            if (a == null || a.sessionId == null || !a.sessionId.equals(sessionId)) {
                return null;
            }
            a.active = System.currentTimeMillis();
            return a;
        }
    }

    synchronized Account byMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (mobile != null && mobile.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    /** Makes and remembers a 6-digit code for the mobile; it goes to the log, not to a phone. */
    String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        server.log("SMS code for " + mobile + ": " + code);
        return code;
    }

    boolean checkSms(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile));
    }

    /** Gives one gift of the bag; who gave whom is kept for the chat's give-back offer. */
    boolean giveFromBag(Account from, Account to, String giftId) {
        int n = from.bag.getOrDefault(giftId, 0);
        if (n <= 0) {
            return false;
        }
        if (n == 1) {
            from.bag.remove(giftId);
        } else {
            from.bag.put(giftId, n - 1);
        }
        to.received.merge(giftId, 1, Integer::sum);
        to.config.put("giftFrom_" + from.id, giftId);
        from.config.put("giftTo_" + to.id, giftId);
        return true;
    }

    /** Sign-up: a new account with a fresh session. */
    Account signUp(String mobile) {
        Account a = new Account();
        a.id = String.valueOf(nextAccount++);
        a.mobile = mobile;
        a.inviteCode = Integer.toString(Integer.parseInt(a.id) * 7 + 13, 36).toUpperCase();
        accounts.put(a.id, a);
        a.bag.put("201", 1); // a welcome gift in the bag
        newSession(a);
        return a;
    }

    void newSession(Account a) {
        a.sessionId = UUID.randomUUID().toString().replace("-", "");
        a.active = System.currentTimeMillis();
    }

    /** A profile edit: the field names of /user/updateUserInfo. */
    void updateProfile(Account a, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            String v = e.getValue();
            if (v == null) {
                continue;
            }
            switch (e.getKey()) {
                case "nickName": a.nickName = v; break;
                case "sex": a.sex = v; break;
                case "birthday": a.birthday = v; break;
                case "height": a.height = toInt(v, a.height); break;
                case "weight": a.weight = toInt(v, a.weight); break;
                case "income": a.income = v; break;
                case "profession": a.profession = v; break;
                case "personalSignature": a.signature = v; break;
                case "personalSound": a.sound = v; break;
                case "personalLabel": a.labels = split(v); break;
                case "homeProvince": a.homeProvince = v; break;
                case "homeCity": a.homeCity = v; break;
                case "password": a.password = v; break;
                case "withdrawAccount": a.withdrawAccount = v; break;
                case "withdrawAccountName": a.withdrawAccountName = v; break;
                case "imgUrl":
                case "userPhoto":
                    List<String> urls = split(v);
                    if (!urls.isEmpty()) {
                        a.avatar = urls.get(0);
                        a.config.remove("avatarAudit"); // a new avatar is reviewed afresh
                        if ("userPhoto".equals(e.getKey())) {
                            a.photos = urls; // the profile's photos, all of them, in the order sent
                        } else if (!a.photos.contains(a.avatar)) {
                            a.photos.add(0, a.avatar);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        if (!a.finished && a.sex != null && a.nickName != null && a.birthday != null && a.avatar != null) {
            a.finished = true;
        }
    }

    static List<String> split(String v) {
        List<String> out = new ArrayList<>();
        String t = v.trim();
        if (t.startsWith("[")) {
            t = t.substring(1, t.length() - 1);
        }
        for (String s : t.split(",")) {
            s = s.trim().replace("\"", "");
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    static int toInt(String v, int def) {
        try {
            return (int) Double.parseDouble(v);
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ---- files ------------------------------------------------------------------------------

    String storeFile(byte[] data, String contentType, String fileName) {
        String ext = "";
        if (fileName != null && fileName.lastIndexOf('.') > 0) {
            ext = fileName.substring(fileName.lastIndexOf('.'));
        }
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        StoredFile f = new StoredFile();
        f.data = data;
        f.contentType = contentType != null && !contentType.startsWith("multipart") ? contentType
                : ext.equalsIgnoreCase(".mp4") ? "video/mp4" : ext.equalsIgnoreCase(".png") ? "image/png"
                : "image/jpeg";
        files.put(name, f);
        return server.url() + "files/" + name;
    }

    /** A plain coloured picture, served like an upload. */
    String picture(int rgb, String label) {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 240, 240);
        g.setColor(Color.WHITE);
        g.fillOval(70, 40, 100, 100);
        g.fillRect(50, 150, 140, 90);
        if (label != null) {
            g.setColor(Color.DARK_GRAY);
            g.drawString(label, 10, 20);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return storeFile(out.toByteArray(), "image/png", "p.png");
    }

    // ---- posts ------------------------------------------------------------------------------

    Topic publish(Account a, String content, List<String> images, int medalId, String position) {
        Topic t = new Topic();
        t.id = nextTopic++;
        t.accountId = a.id;
        t.content = content == null ? "" : content;
        t.images.addAll(images);
        t.medalId = medalId;
        t.position = position == null ? "" : position;
        t.lat = a.lat;
        t.lng = a.lng;
        topics.put(t.id, t);
        return t;
    }

    List<String> topicIdsOf(String accountId) {
        List<String> out = new ArrayList<>();
        synchronized (this) {
            for (Topic t : topics.values()) {
                if (!t.deleted && t.accountId.equals(accountId)) {
                    out.add(0, String.valueOf(t.id));
                }
            }
        }
        return out;
    }

    Medal medal(int id) {
        for (Medal m : medals) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    // ---- visits -----------------------------------------------------------------------------

    void visit(Account viewer, Account target) {
        if (viewer == null || target == null || viewer == target) {
            return;
        }
        Visit v = new Visit();
        v.viewer = viewer.id;
        v.target = target.id;
        v.time = System.currentTimeMillis();
        visits.add(v);
    }

    List<String> visitorIds(String accountId) {
        LinkedHashSet<String> out = new LinkedHashSet<>();
        synchronized (this) {
            for (int i = visits.size() - 1; i >= 0; i--) {
                if (visits.get(i).target.equals(accountId)) {
                    out.add(visits.get(i).viewer);
                }
            }
        }
        return new ArrayList<>(out);
    }

    long lastVisit(String viewer, String target) {
        for (int i = visits.size() - 1; i >= 0; i--) {
            Visit v = visits.get(i);
            if (v.viewer.equals(viewer) && v.target.equals(target)) {
                return v.time;
            }
        }
        return 0;
    }

    // ---- coins, orders ----------------------------------------------------------------------

    void coinLog(Account a, int amount, String desc) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.coinLog.size() + 1);
        m.put("amount", Math.abs(amount));
        m.put("inOutType", amount >= 0 ? "IN" : "OUT");
        m.put("operateDesc", desc);
        m.put("createTime", time(System.currentTimeMillis()));
        a.coinLog.add(0, m);
    }

    Order addOrder(Account a, String productId, String payType, String amount) {
        Order o = new Order();
        o.id = "GO" + System.currentTimeMillis() + (nextOrder++);
        o.accountId = a.id;
        o.productId = productId;
        o.payType = payType;
        o.amount = amount;
        orders.put(o.id, o);
        server.log("order " + o.id + " for product " + productId + " by " + a.id + " (unpaid)");
        return o;
    }

    synchronized boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) {
            return false;
        }
        o.paid = true;
        Account a = accounts.get(o.accountId);
        Product p = products.get(o.productId);
        if (a != null && p != null) {
            switch (p.kind) {
                case "VIP":
                    a.vipUntil = Math.max(a.vipUntil, System.currentTimeMillis()) + p.amount * 86400000L;
                    break;
                case "COIN":
                    a.coins += p.amount + p.extra;
                    coinLog(a, p.amount + p.extra, "充值" + p.name);
                    break;
                case "CLUB":
                    a.club = true;
                    a.vipUntil = Math.max(a.vipUntil, System.currentTimeMillis()) + p.amount * 86400000L;
                    break;
                case "VISIT":
                    a.visitTrialLeft += p.amount;
                    break;
                case "CHAT":
                    a.chatTimes += p.amount;
                    break;
                default:
                    a.config.put("product_" + p.kind, String.valueOf(p.amount));
                    break;
            }
        }
        server.log("order " + orderId + " marked paid");
        return true;
    }

    /** The banks a card can belong to (AddBankActivity's picker reads them from /common/load/files). */
    static final String[][] BANKS = {{"1", "中国工商银行"}, {"2", "中国建设银行"}, {"3", "中国农业银行"},
            {"4", "中国银行"}, {"5", "招商银行"}};

    static List<Map<String, String>> banks() {
        List<Map<String, String>> out = new ArrayList<>();
        for (String[] b : BANKS) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("bankId", b[0]);
            m.put("bankName", b[1]);
            out.add(m);
        }
        return out;
    }

    /** A card of the holder {@code name} (the app sends it as bankCardName) at the bank {@code bankId}. */
    void bankCard(Account a, String name, String no, String bankId) {
        String bank = "银行卡";
        for (String[] b : BANKS) {
            if (b[0].equals(bankId)) {
                bank = b[1];
            }
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("bankCardId", String.valueOf(nextCard++));
        c.put("bankName", bank);
        c.put("realName", name);
        c.put("showBankCardName", bank + "(" + (no.length() > 4 ? no.substring(no.length() - 4) : no) + ")");
        c.put("showBankCardNo", no.length() > 4 ? "**** **** " + no.substring(no.length() - 4) : no);
        c.put("bankCardNo", no);
        c.put("bankId", bankId);
        c.put("checkDefault", a.bankCards.isEmpty() ? "1" : "0");
        a.bankCards.add(c);
    }

    // ---- helpers ----------------------------------------------------------------------------

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static String ago(long t) {
        long m = (System.currentTimeMillis() - t) / 60000;
        if (m < 1) {
            return "刚刚";
        }
        if (m < 60) {
            return m + "分钟前";
        }
        if (m < 1440) {
            return (m / 60) + "小时前";
        }
        return (m / 1440) + "天前";
    }

    /** Distance in km between two positions, or -1 when one is unknown. */
    static double km(Account a, Double lat, Double lng) {
        if (a == null || a.lat == null || lat == null || lng == null) {
            return -1;
        }
        double r = 6371.0;
        double dLat = Math.toRadians(lat - a.lat);
        double dLng = Math.toRadians(lng - a.lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    static String distanceText(Account viewer, Account other) {
        double d = viewer == null ? -1 : km(viewer, other.lat, other.lng);
        if (d < 0) {
            return "";
        }
        return d < 1 ? Math.max(10, (int) (d * 1000)) + "m" : String.format("%.1fkm", d);
    }

    /** The number of km to one decimal, no unit, as the cards, nearby rows and profiles show it ("3.9" -> "3.9km"); "" when unknown. */
    static String distanceKm(Account viewer, Account other) {
        double d = viewer == null ? -1 : km(viewer, other.lat, other.lng);
        if (d < 0) {
            return "";
        }
        return String.format(Locale.ROOT, "%.1f", Math.max(0.1, d));
    }

    // ---- catalogue and the users made at start ----------------------------------------------

    void seed() {
        String[][] medalRows = {
                {"1", "晒自拍", "分享今天的自己"}, {"2", "美食", "吃到了什么好东西"},
                {"3", "旅行", "在路上的风景"}, {"4", "运动", "出汗的快乐"}, {"5", "宠物", "家里的毛孩子"}};
        int[] colours = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC, 0xF06292, 0x7986CB};
        for (String[] row : medalRows) {
            Medal m = new Medal();
            m.id = Integer.parseInt(row[0]);
            m.name = row[1];
            m.desc = row[2];
            m.img = picture(colours[m.id % colours.length], row[1]);
            m.checkedImg = m.img;
            medals.add(m);
        }
        String[][] giftRows = {{"201", "玫瑰", "1"}, {"202", "爱心", "10"}, {"203", "香水", "66"},
                {"204", "跑车", "520"}};
        for (String[] row : giftRows) {
            Gift g = new Gift();
            g.id = row[0];
            g.name = row[1];
            g.coins = Integer.parseInt(row[2]);
            g.url = picture(colours[gifts.size() % colours.length], row[1]);
            gifts.put(g.id, g);
        }
        product("101", "VIP", "VIP月卡", "68", 30, 0);
        product("102", "VIP", "VIP季卡", "168", 90, 0);
        product("103", "VIP", "VIP年卡", "398", 365, 0);
        product("104", "COIN", "60钻石", "6", 60, 0);
        product("105", "COIN", "300钻石", "30", 300, 30);
        product("106", "COIN", "980钻石", "98", 980, 150);
        product("107", "CLUB", "俱乐部会员", "128", 30, 0);
        product("108", "VISIT", "访客解锁", "18", 10, 0);
        product("109", "CHAT", "搭讪次数10次", "12", 10, 0);
        product("110", "CHAT", "搭讪次数30次", "30", 30, 0);
        product("111", "ROAMING", "消息漫游", "18", 365, 0);
        product("112", "BOMB", "消息炸弹", "28", 1, 0);
        product("113", "SUPERREC", "超级推荐", "28", 1, 0);
        product("114", "VMSG", "查看微信3次", "30", 3, 0);

        Object[][] users = {
                {"小雨", FEMALE, "1998-05-12", 165, 48, 31.2304, 121.4737, "喜欢看电影和旅行"},
                {"林夕", FEMALE, "1996-09-03", 168, 50, 31.2450, 121.5000, "认真生活"},
                {"晴天", FEMALE, "2000-01-20", 160, 45, 31.2100, 121.4400, "养了一只猫"},
                {"阿杰", MALE, "1994-03-08", 180, 72, 31.2200, 121.4800, "健身爱好者"},
                {"浩然", MALE, "1992-11-25", 176, 68, 31.2600, 121.4600, "周末爬山"},
                {"子墨", MALE, "1997-07-17", 178, 70, 31.1900, 121.4300, "程序员，会做饭"}};
        int n = 0;
        for (Object[] u : users) {
            Account a = signUp("1380000000" + n);
            Map<String, String> p = new LinkedHashMap<>();
            p.put("nickName", (String) u[0]);
            p.put("sex", (String) u[1]);
            p.put("birthday", (String) u[2]);
            p.put("height", String.valueOf(u[3]));
            p.put("weight", String.valueOf(u[4]));
            p.put("personalSignature", (String) u[7]);
            p.put("userPhoto", picture(colours[n % colours.length], (String) u[0]));
            updateProfile(a, p);
            a.photos.add(picture(colours[(n + 3) % colours.length], u[0] + " 2"));
            a.lat = (Double) u[5];
            a.lng = (Double) u[6];
            a.city = "上海";
            a.homeCityName = "上海";
            a.coins = 100;
            if (n % 2 == 0) {
                a.realStatus = REAL_PASS;
            }
            List<String> imgs = new ArrayList<>();
            imgs.add(picture(colours[(n + 5) % colours.length], u[0] + " post"));
            publish(a, "今天心情不错～ 我是" + u[0], imgs, medals.get(n % medals.size()).id, "上海");
            a.sessionId = null; // no session left open for the app to use
            seeded.add(a.id);
            n++;
        }
    }

    private void product(String id, String kind, String name, String price, int amount, int extra) {
        Product p = new Product();
        p.id = id;
        p.kind = kind;
        p.name = name;
        p.price = price;
        p.amount = amount;
        p.extra = extra;
        products.put(id, p);
    }
}

// Stand-in for the app's backend (not available): the in-memory data store of the replacement
// server in BackendServer. Plain records and the seed; the endpoint classes (*Api) do the work.
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the replacement backend keeps. All access goes through BackendServer, which
 * synchronizes on the Store instance, so the records are plain mutable objects.
 * <p>
 * Id conventions (the app reads letters in Rong ids, see rong/MyReceiveMessageListener):
 * user ids are numbers from 10001; a member's Rong id (also its jpush_id) is "M" + id, a doctor's
 * "D" + id; a family's id is a number from 2001 (also its family number), its Rong id "F" + id and
 * its family-doctor service target "H" + id; group chats are "S" + number; consultations are
 * "C" + question id. QR codes: "qr-user-" + user id, "qr-home-" + family id.
 */
public class Store {

    public static final int ROLE_USER = 1;
    public static final int ROLE_DOCTOR = 3;

    public static class User {
        public String id;
        public String rongId;
        public String tel;
        public String password;
        public int role = ROLE_USER;
        public boolean disabled;
        public String name = "";
        public String sex = "";          // "1" male, "2" female, "" unknown
        public String birthYear = "";
        public String birthMonth = "";
        public String birthDay = "";
        public String height = "";
        public String weight = "";
        public String waist = "";
        public String headimg = "";      // stored image URL, "" = default
        public String provinceId = "";
        public String cityId = "";
        public String areaId = "";
        public String provinceName;      // null until an address is set
        public String cityName;
        public String areaName;
        public String address = "";
        public String consignee = "";
        public String consigneeTel = "";
        public String homeId;            // family the user belongs to, or null
        // doctor profile (role doctor)
        public String title = "";
        public String hospital = "";
        public String department = "";
        public String goodAt = "";
        public String resume = "";
        public boolean consults;         // answers online consultations
        // quotas and settings
        public int questionsLeft = 0;
        public int callSecondsLeft = 0;
        public final Map<String, String> settings = new LinkedHashMap<>();
        public boolean askActivated;
        public String askCode;
        public final Map<String, String> healthInfo = new LinkedHashMap<>();
        public final Set<String> favourites = new LinkedHashSet<>();
        public String lastFlowerDay;
    }

    /** a's view of b: the remark a gave b and whether a shares a's data with b. */
    public static class Friendship {
        public String remark = "";
        public boolean sharesData;
        public long since;
    }

    public static class FriendRequest {
        public String id;
        public String fromId;
        public String toId;
        public int type;                 // 1 friend request, 2 data-access request
        public int status;               // 0 pending, 1 agreed, 2 refused
        public String remark;
        public boolean openData;
        public String msgId;
        public long time;
    }

    public static class DoctorLink {
        public int status;               // 0 request from the doctor pending, 1 my doctor, 2 refused
        public int isOpenData;           // 1 the doctor may see my data
        public long time;
    }

    public static class Home {
        public String id;
        public String rongId;
        public String name;
        public String headimg = "";
        public String creatorId;
        public final Set<String> members = new LinkedHashSet<>();
        public final Set<String> watchers = new LinkedHashSet<>();
        public int wodou;
        public int flower;
        public String doctorId;
        public final List<LogEntry> wodouLog = new ArrayList<>();
        public final List<LogEntry> flowerLog = new ArrayList<>();
    }

    public static class LogEntry {
        public String type;
        public String num;
        public long time;
    }

    public static class Message {
        public String id;
        public String userId;
        public String type;              // 1 notices, 2 system, 3 family news, 4 balance changes
        public String category = "0";    // 1/2 requests to answer, 3 live feedback, 5 article
        public String title = "";
        public String content = "";
        public String contentType = "";
        public String articleId = "";
        public String radioId = "";
        public String radioTitle = "";
        public long time;
        public boolean read;
        public int handled;              // 0 open, 1 agreed, 2 refused
        public String action;            // friend, data, homejoin, homewatch
        public String refId;
    }

    public static class Group {
        public String id;                // Rong id
        public String name;
        public String creatorId;
        public final List<String> members = new ArrayList<>();
        public long time;
    }

    public static class Question {
        public String id;
        public String rongId;
        public String ownerId;
        public String patientId;
        public String doctorId;
        public String ask;
        public String img = "";
        public long time;
        public String status = "0";      // as the app shows it: 0 new, 1 answered, 2 to be rated, 3 rated
        public boolean read = true;
        public boolean evaluated;
        public final List<Map<String, String>> messages = new ArrayList<>();
    }

    public static class Rating {
        public String doctorId;
        public String questionId;
        public String userId;
        public String level;
        public String content;
        public String tag;
        public long time;
    }

    public static class Item {
        public String id;
        public String type;              // 1 video, 2 article, 3 course, 4 inquiry room
        public String title;
        public String img;
        public long publish;
        public String isTop = "0";
        public String roomNum = "0";
        public String contents = "";
        public String isMudu = "0";
        public String playUrl = "";
        public String targetId = "";
        public boolean slider;
    }

    public static class Product {
        public String id;
        public boolean isPackage;
        public String name;
        public String img;
        public String text;              // detail (package) or intro (goods)
        public String attribute = "";
        public int wodou;
        public int flower;
        public int addQuestions;
        public int addCallMinutes;
    }

    public static class Order {
        public String id;
        public String orderNo;
        public String userId;
        public String homeId;
        public int type;                 // 1 package, 2 goods, 3 top-up
        public String status;            // 0 unpaid, 1 paid, 2 shipped, 3 completed
        public long time;
        public int price;                // wodou for purchases, flowers for a flower exchange
        public String money = "";        // top-ups: money in yuan
        public int wodouAmount;          // top-ups: wodou credited when paid
        public String payMethod;
        public String productId;
        public String goodsName = "";
        public String goodsDesc = "";
        public String img = "";
        public String name = "";
        public String tel = "";
        public String address = "";
        public String postcode = "";
        public String note = "";
        public String expressName = "";
        public String expressNum = "";
    }

    public static class Reading {
        public String id;
        public String userId;
        public int type;                 // 1 BP, 2 HR, 3 glucose, 4 uric acid, 5 cholesterol, 6 SpO2, 8 BMI, 9 temperature
        public long time;
        public String v1;                // main value (systolic; glucose: the value)
        public String v2;                // second value (diastolic)
        public String meal;              // glucose: 1 before meal, 2 after meal
        public boolean input;            // entered by hand
        public int level;                // 1 normal, 2 borderline, 3 abnormal
    }

    public static class Ecg {
        public String id;
        public String userId;
        public long time;
        public String heartRate;
        public String waveResult;
        public String gain = "2";        // gain code 1-4: ECGBackgroudGridView draws the 1 mV pulse 1/2, 1, 2 or 4 bold boxes high
        public final Map<String, List<String>> leads = new LinkedHashMap<>();
    }

    public static class Archive {
        public String id;
        public String userId;
        public String type;              // 1 tongue, 2 face, 3 physique, 4 mental health; "ill" medical record; "report"
        public long time;
        public String img = "";
        public String content = "";
        public String comment = "";
        public String conclusion = "";
        public final Map<String, Object> detail = new LinkedHashMap<>();
    }

    public static class SmsCode {
        public String code;
        public long time;
    }

    public static class Version {
        public String num = "1.0";
        public String des = "";
        public String path = "";
    }

    // ---- the data ----
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();          // token -> user id
    public final Map<String, String> supersededTokens = new HashMap<>(); // old token -> user id
    public final Map<String, Map<String, Friendship>> friends = new HashMap<>();
    public final Set<String> recordUnlocks = new LinkedHashSet<>();    // viewerId + ">" + targetId
    public final Map<String, FriendRequest> requests = new LinkedHashMap<>();
    public final Map<String, Map<String, DoctorLink>> doctorLinks = new HashMap<>();
    public final Map<String, Home> homes = new LinkedHashMap<>();
    public final Map<String, Message> messages = new LinkedHashMap<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    public final Map<String, Question> questions = new LinkedHashMap<>();
    public final List<Rating> ratings = new ArrayList<>();
    public final Map<String, Item> items = new LinkedHashMap<>();
    public final Map<String, Product> products = new LinkedHashMap<>();
    public final Map<String, String[]> rechargePresets = new LinkedHashMap<>(); // id -> {wodou, money}
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Reading> readings = new ArrayList<>();
    public final Map<String, Ecg> ecgs = new LinkedHashMap<>();
    public final Map<String, Archive> archives = new LinkedHashMap<>();
    public final Map<String, SmsCode> smsCodes = new HashMap<>();      // tel|type -> code
    public final Map<String, String> lastSms = new HashMap<>();        // tel -> last code sent
    public final Map<String, Long> verifiedForRegistration = new HashMap<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    public final List<Map<String, String>> complaints = new ArrayList<>();
    public final List<Map<String, String>> callRecords = new ArrayList<>();
    public final List<Map<String, String>> testPairs = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();           // uploaded images
    public final Map<String, String> fileTypes = new HashMap<>();
    public final Version version = new Version();
    public String agreement = "";
    private int nextId = 50000;
    /** Base URL of the server, for the image URLs it hands out. */
    public String base = "";

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    // ---- seed ----

    /** Fills the store with the seed described in BackendServer's header. */
    public void seed(String base) {
        this.base = base;
        String img = base + "/Public/default_headimg.png";
        String cover = base + "/Public/default_cover.png";
        long now = BackendServer.now();
        long day = 24L * 3600 * 1000;

        User demo = user("10001", "13800000000", "123456", "张三", "1", "1985", "6", "15");
        demo.height = "172";
        demo.weight = "68";
        demo.waist = "80";
        demo.provinceId = "110000";
        demo.cityId = "110100";
        demo.areaId = "110105";
        demo.provinceName = "北京市";
        demo.cityName = "北京市";
        demo.areaName = "朝阳区";
        demo.address = "建国路1号";
        demo.consignee = "张三";
        demo.consigneeTel = "13800000000";
        demo.questionsLeft = 3;
        demo.callSecondsLeft = 3600;
        demo.healthInfo.put("illness", "高血压（2015年确诊）");
        demo.healthInfo.put("done_surgery", "阑尾切除术（2008年）");
        demo.healthInfo.put("allergic_drug", "青霉素");
        demo.healthInfo.put("father", "高血压");
        demo.healthInfo.put("mother", "糖尿病");
        demo.healthInfo.put("brothers", "无");
        demo.healthInfo.put("children", "无");
        demo.healthInfo.put("smoking_status", "不吸烟");
        demo.healthInfo.put("drink_status", "偶尔饮酒");
        demo.healthInfo.put("exercise_status", "每周三次");
        demo.healthInfo.put("taste_status", "偏咸");
        demo.healthInfo.put("psychology_status", "良好");
        demo.healthInfo.put("family_smoke", "无");
        demo.healthInfo.put("expose_history", "无");
        demo.healthInfo.put("compliance", "按时服药");

        User li = user("10002", "13700000002", "123456", "李四", "2", "1988", "3", "8");
        li.height = "160";
        li.weight = "52";
        li.questionsLeft = 1;
        li.callSecondsLeft = 1800;
        User wang = user("10003", "13600000003", "123456", "王五", "1", "1960", "11", "2");
        wang.questionsLeft = 0;
        wang.callSecondsLeft = 0;
        User zhao = user("10004", "13500000004", "123456", "赵六", "2", "1992", "1", "20");
        zhao.callSecondsLeft = 600;

        User docLiu = user("10101", "13900000001", "123456", "刘医生", "1", "1975", "4", "1");
        docLiu.role = ROLE_DOCTOR;
        docLiu.rongId = "D10101";
        docLiu.title = "主任医师";
        docLiu.hospital = "北京协和医院";
        docLiu.department = "心内科";
        docLiu.goodAt = "高血压、冠心病的诊治";
        docLiu.resume = "从事心血管内科临床工作二十余年。";
        docLiu.consults = true;
        docLiu.callSecondsLeft = 36000;
        User docChen = user("10102", "13900000002", "123456", "陈医生", "2", "1980", "9", "9");
        docChen.role = ROLE_DOCTOR;
        docChen.rongId = "D10102";
        docChen.title = "副主任医师";
        docChen.hospital = "北京大学第一医院";
        docChen.department = "内分泌科";
        docChen.goodAt = "糖尿病、甲状腺疾病";
        docChen.resume = "擅长糖尿病的综合管理。";
        docChen.consults = true;
        docChen.callSecondsLeft = 36000;

        // family: demo (creator) and 李四; 王五 has his own family that demo follows
        Home home = home("2001", "张三的家", demo.id, 500, 20);
        home.members.add(li.id);
        li.homeId = home.id;
        home.doctorId = docLiu.id;
        log(home.wodouLog, "充值", "+500", now - 5 * day);
        log(home.flowerLog, "登录赠送", "+20", now - 3 * day);
        Home wangHome = home("2002", "王五的家", wang.id, 100, 5);
        wangHome.watchers.add(demo.id);

        // friends: demo <-> 李四 (both share data), demo <-> 王五 (王五 shares with demo)
        befriend(demo.id, li.id, "", true, now - 30 * day);
        befriend(li.id, demo.id, "", true, now - 30 * day);
        befriend(demo.id, wang.id, "王叔", false, now - 20 * day);
        befriend(wang.id, demo.id, "", true, now - 20 * day);
        // a pending friend request from 赵六 to demo, with its message
        FriendRequest req = new FriendRequest();
        req.id = "60001";
        req.fromId = zhao.id;
        req.toId = demo.id;
        req.type = 1;
        req.time = now - day;
        requests.put(req.id, req);
        Message rm = message(demo.id, "1", "1", "好友申请", zhao.name + "请求添加您为好友", now - day);
        rm.action = "friend";
        rm.refId = req.id;
        req.msgId = rm.id;

        // doctors: 刘医生 is demo's doctor, 陈医生 asks to become demo's doctor
        DoctorLink l1 = doctorLink(demo.id, docLiu.id, 1, now - 40 * day);
        l1.isOpenData = 1;
        doctorLink(demo.id, docChen.id, 0, now - 2 * day);

        // messages
        Message sys = message(demo.id, "2", "5", "春季养生指南", "春季气候多变，注意防寒保暖。", now - 4 * day);
        sys.contentType = "1";
        sys.articleId = "7002";
        Message live = message(demo.id, "2", "3", "直播反馈", "您观看的直播《高血压的日常管理》期待您的反馈。", now - 6 * day);
        live.radioId = "7007";
        live.radioTitle = "高血压的日常管理";
        message(demo.id, "3", "0", "家庭动态", li.name + "加入了家庭" + home.name, now - 10 * day);
        message(demo.id, "4", "0", "沃豆变动", "家庭充值500沃豆", now - 5 * day);
        message(demo.id, "1", "0", "欢迎", "欢迎使用家庭医生服务。", now - 60 * day).read = true;

        // content
        item("7001", "1", "高血压患者的运动指导", cover, now - 2 * day, true, true);
        item("7002", "2", "春季养生指南", cover, now - 4 * day, false, true);
        item("7003", "2", "糖尿病饮食的五个要点", cover, now - 5 * day, true, false);
        item("7004", "3", "家庭急救基础课程", cover, now - 7 * day, false, true);
        item("7005", "1", "正确测量血压的方法", cover, now - 8 * day, false, false);
        item("7006", "3", "慢病管理入门", cover, now - 9 * day, false, false);
        Item room = item("7007", "4", "高血压的日常管理", cover, now - day, false, true);
        room.roomNum = "88001";
        room.isMudu = "0";
        room.playUrl = base + "/live/7007";
        room.targetId = docLiu.rongId;
        room.contents = "刘医生在线讲解高血压的日常管理，欢迎提问。";
        Item room2 = item("7008", "4", "糖尿病答疑", cover, now - 3 * day, false, false);
        room2.roomNum = "0";
        room2.targetId = docChen.rongId;
        room2.contents = "陈医生的答疑间（未开播）。";
        for (int i = 1; i <= 6; i++) {
            item(String.valueOf(7100 + i), "2", "健康小知识第" + i + "期", cover, now - (10 + i) * day, false, false);
        }
        demo.favourites.add("7001");
        demo.favourites.add("7002");
        demo.favourites.add("7004");

        // shop
        product("8001", true, "图文咨询包", "包含5次在线图文咨询", 100, 0, 5, 0);
        product("8002", true, "家庭医生通话包", "包含60分钟音视频通话", 300, 0, 0, 60);
        product("8003", true, "年度健康管理套餐", "全年健康管理与随访服务", 2000, 0, 10, 120);
        product("8004", true, "鲜花感恩套餐", "用家庭鲜花兑换1次咨询", 0, 10, 1, 0);
        Product bp = product("8101", false, "电子血压计", "上臂式电子血压计", 300, 0, 0, 0);
        bp.attribute = "白色/标准款";
        Product gl = product("8102", false, "血糖仪套装", "含50片试纸", 200, 0, 0, 0);
        gl.attribute = "套装";
        Product th = product("8103", false, "电子体温计", "快速测温", 50, 0, 0, 0);
        th.attribute = "蓝色";
        rechargePresets.put("9001", new String[]{"100", "10"});
        rechargePresets.put("9002", new String[]{"500", "50"});
        rechargePresets.put("9003", new String[]{"1000", "100"});
        rechargePresets.put("9004", new String[]{"5000", "500"});

        // health data of the demo user
        reading(demo.id, 1, now - 2 * 3600 * 1000L, "128", "82", null, false);
        reading(demo.id, 1, now - day, "145", "95", null, false);
        reading(demo.id, 2, now - 3 * 3600 * 1000L, "76", null, null, false);
        reading(demo.id, 3, now - 4 * 3600 * 1000L, "5.6", null, "1", false);
        reading(demo.id, 6, now - 5 * 3600 * 1000L, "97", null, null, false);
        reading(li.id, 1, now - day, "118", "76", null, false);
        Ecg ecg = new Ecg();
        ecg.id = "61001";
        ecg.userId = demo.id;
        ecg.time = now - 6 * 3600 * 1000L;
        ecg.heartRate = "72";
        ecg.waveResult = "窦性心律";
        String[] leadNames = {"heart_i", "heart_ii", "heart_iii", "heart_avr", "heart_avl", "heart_avf", "heart_v"};
        for (int l = 0; l < leadNames.length; l++) {
            ecg.leads.put(leadNames[l], ecgLead(l));
        }
        ecgs.put(ecg.id, ecg);
        Archive tongue = archive(demo.id, "1", now - 3 * day, base + "/Public/default_headimg.png",
                "舌淡红，苔薄白，提示气虚", "", "气虚质");
        tongue.detail.put("content", "舌色淡红，苔薄白，有少量刺点。");
        tongue.detail.put("content_time", "");
        tongue.detail.put("status", "1");
        tongue.detail.put("tizhi_name", "气虚质");
        tongue.detail.put("qijutiaoshe", "起居有常，避免过劳");
        tongue.detail.put("yuletiaoshe", "注意劳逸结合，保证休息");
        tongue.detail.put("sijiyangsheng", "补气");
        tongue.detail.put("tiyuduanlian", "散步、太极拳等和缓运动");
        tongue.detail.put("yinyuetiaoli", "");
        tongue.detail.put("jingluobaojian", "");
        tongue.detail.put("jingshentiaoyang", "保持心情舒畅");
        tongue.detail.put("changjianbiaoxian", "容易疲倦，说话声音低");
        tongue.detail.put("fabingqingxiang", "容易患感冒");
        tongue.detail.put("yongyaojinji", "不宜服用祛邪的药物");
        tongue.detail.put("yaowuyangsheng", "可服党参、黄芪等");
        tongue.detail.put("cutTongue", tongue.img);
        tongue.detail.put("status_intro", "");
        List<String> shiliao = new ArrayList<>();
        shiliao.add("山药");
        shiliao.add("大枣");
        tongue.detail.put("shiliao", shiliao);
        List<Map<String, String>> zhengxing = new ArrayList<>();
        Map<String, String> zx = new LinkedHashMap<>();
        zx.put("zhengxing_name", "少津");
        zx.put("jieshi", "少津：舌干或口干，少量饮水能得到缓解");
        zhengxing.add(zx);
        tongue.detail.put("zhengxing", zhengxing);
        // the result screen shows ten tongue features with their probabilities
        List<Map<String, String>> char1 = new ArrayList<>();
        String[][] features = {{"淡红舌", "0.92"}, {"薄苔", "0.85"}, {"白苔", "0.8"}, {"齿痕舌", "0.35"},
                {"点刺舌", "0.3"}, {"裂纹舌", "0.12"}, {"胖大舌", "0.1"}, {"腻苔", "0.08"}, {"紫舌", "0.05"},
                {"黄苔", "0.04"}};
        for (String[] f : features) {
            Map<String, String> c1 = new LinkedHashMap<>();
            c1.put("type", f[0]);
            c1.put("probability", f[1]);
            char1.add(c1);
        }
        tongue.detail.put("char1", char1);
        archive(demo.id, "3", now - 8 * day, "", "平和质为主，兼有气虚，宜保持规律作息", "", "平和质");
        archive(demo.id, "report", now - 12 * day, img, "2024年体检报告：血压偏高，建议复查。", "", "");
        archive(demo.id, "ill", now - 15 * day, img, "", "门诊病历", "");

        // a consultation of the demo user, answered by 刘医生
        Question q = new Question();
        q.id = "62001";
        q.rongId = "C" + q.id;
        q.ownerId = demo.id;
        q.patientId = demo.id;
        q.doctorId = docLiu.id;
        q.ask = "最近血压偏高，早上头晕，需要调整用药吗？";
        q.time = now - 2 * day;
        q.status = "2";
        questions.put(q.id, q);
        Map<String, String> qm = new LinkedHashMap<>();
        qm.put("from", demo.id);
        qm.put("msg_type", "1");
        qm.put("content", q.ask);
        qm.put("time", String.valueOf(q.time));
        q.messages.add(qm);
        Map<String, String> am = new LinkedHashMap<>();
        am.put("from", docLiu.id);
        am.put("msg_type", "1");
        am.put("content", "建议连续测量一周血压后再评估用药。");
        am.put("time", String.valueOf(q.time + 3600 * 1000L));
        q.messages.add(am);

        version.num = "1.0";
        version.des = "";
        version.path = "";
        agreement = "用户协议\n\n一、本服务由家庭医生平台提供。\n二、用户应妥善保管账号和密码。\n"
                + "三、平台依法保护用户的个人信息和健康数据，未经用户同意不向第三方提供。\n"
                + "四、在线咨询的意见仅供参考，不能替代线下诊疗。";
        for (User u : users.values()) {
            u.settings.put("notice", "1");
            u.settings.put("system_notice", "1");
            u.settings.put("friend_all_push", "1");
            u.settings.put("friend_abnormal_push", "1");
            u.settings.put("ring_status", "1");
            u.settings.put("vibrate_status", "1");
        }
    }

    private static final long DAY = 24L * 3600 * 1000;

    private User user(String id, String tel, String pw, String name, String sex, String y, String m, String d) {
        User u = new User();
        u.id = id;
        u.rongId = "M" + id;
        u.tel = tel;
        u.password = pw;
        u.name = name;
        u.sex = sex;
        u.birthYear = y;
        u.birthMonth = m;
        u.birthDay = d;
        users.put(id, u);
        return u;
    }

    /** Creates an account the way Login/userinfoall and Login/register do. */
    public User newUser(String tel, String password) {
        User u = new User();
        u.id = newId();
        u.rongId = "M" + u.id;
        u.tel = tel;
        u.password = password;
        u.questionsLeft = 1;
        u.callSecondsLeft = 600;
        u.settings.put("notice", "1");
        u.settings.put("system_notice", "1");
        u.settings.put("friend_all_push", "1");
        u.settings.put("friend_abnormal_push", "1");
        u.settings.put("ring_status", "1");
        u.settings.put("vibrate_status", "1");
        users.put(u.id, u);
        return u;
    }

    private Home home(String id, String name, String creatorId, int wodou, int flower) {
        Home h = new Home();
        h.id = id;
        h.rongId = "F" + id;
        h.name = name;
        h.creatorId = creatorId;
        h.members.add(creatorId);
        h.wodou = wodou;
        h.flower = flower;
        users.get(creatorId).homeId = id;
        homes.put(id, h);
        return h;
    }

    public void log(List<LogEntry> log, String type, String num, long time) {
        LogEntry e = new LogEntry();
        e.type = type;
        e.num = num;
        e.time = time;
        log.add(0, e);
    }

    public Friendship befriend(String a, String b, String remark, boolean shares, long since) {
        Map<String, Friendship> m = friends.get(a);
        if (m == null) {
            m = new LinkedHashMap<>();
            friends.put(a, m);
        }
        Friendship f = m.get(b);
        if (f == null) {
            f = new Friendship();
            f.since = since;
            m.put(b, f);
        }
        if (remark != null) {
            f.remark = remark;
        }
        f.sharesData = shares;
        return f;
    }

    public Friendship friendship(String a, String b) {
        Map<String, Friendship> m = friends.get(a);
        return m == null ? null : m.get(b);
    }

    public DoctorLink doctorLink(String userId, String doctorId, int status, long time) {
        Map<String, DoctorLink> m = doctorLinks.get(userId);
        if (m == null) {
            m = new LinkedHashMap<>();
            doctorLinks.put(userId, m);
        }
        DoctorLink l = m.get(doctorId);
        if (l == null) {
            l = new DoctorLink();
            m.put(doctorId, l);
        }
        l.status = status;
        l.time = time;
        return l;
    }

    public Message message(String userId, String type, String category, String title, String content, long time) {
        Message m = new Message();
        m.id = newId();
        m.userId = userId;
        m.type = type;
        m.category = category;
        m.title = title;
        m.content = content;
        m.time = time;
        messages.put(m.id, m);
        return m;
    }

    private Item item(String id, String type, String title, String img, long publish, boolean top, boolean slider) {
        Item it = new Item();
        it.id = id;
        it.type = type;
        it.title = title;
        it.img = img;
        it.publish = publish;
        it.isTop = top ? "1" : "0";
        it.slider = slider;
        items.put(id, it);
        return it;
    }

    private Product product(String id, boolean pkg, String name, String text, int wodou, int flower, int q, int minutes) {
        Product p = new Product();
        p.id = id;
        p.isPackage = pkg;
        p.name = name;
        p.img = base + "/Public/product_" + id + ".png";
        p.text = text;
        p.wodou = wodou;
        p.flower = flower;
        p.addQuestions = q;
        p.addCallMinutes = minutes;
        products.put(id, p);
        return p;
    }

    public Reading reading(String userId, int type, long time, String v1, String v2, String meal, boolean input) {
        Reading r = new Reading();
        r.id = newId();
        r.userId = userId;
        r.type = type;
        r.time = time;
        r.v1 = v1;
        r.v2 = v2;
        r.meal = meal;
        r.input = input;
        r.level = level(type, v1, v2, meal);
        readings.add(r);
        return r;
    }

    public Archive archive(String userId, String type, long time, String img, String content, String comment, String conclusion) {
        Archive a = new Archive();
        a.id = newId();
        a.userId = userId;
        a.type = type;
        a.time = time;
        a.img = img == null ? "" : img;
        a.content = content;
        a.comment = comment;
        a.conclusion = conclusion;
        archives.put(a.id, a);
        return a;
    }

    /**
     * One ECG lead of 4 s at 250 Hz, a plain synthetic beat every 0.83 s (72 bpm), in the detail
     * chart's units: its fixed axis of -21..21 spans 20 bold grid boxes, and at gain code 2 the
     * calibration pulse (1 mV) is one bold box, so 1 mV = 2.1.
     */
    private static List<String> ecgLead(int lead) {
        List<String> out = new ArrayList<>();
        double amp = lead == 3 ? -0.6 : (lead == 2 ? 0.5 : 1.0);
        for (int i = 0; i < 1000; i++) {
            double t = (i % 208) / 250.0;
            double v = 0.1 * Math.exp(-Math.pow((t - 0.12) / 0.03, 2))       // P
                    - 0.12 * Math.exp(-Math.pow((t - 0.22) / 0.008, 2))      // Q
                    + 1.1 * Math.exp(-Math.pow((t - 0.24) / 0.01, 2))        // R
                    - 0.2 * Math.exp(-Math.pow((t - 0.26) / 0.008, 2))       // S
                    + 0.25 * Math.exp(-Math.pow((t - 0.48) / 0.05, 2));      // T
            out.add(String.valueOf(Math.round(v * amp * 210) / 100.0));
        }
        return out;
    }

    /** Health level of a reading: 1 normal, 2 borderline, 3 abnormal. */
    public static int level(int type, String v1, String v2, String meal) {
        double a = parse(v1);
        double b = parse(v2);
        switch (type) {
            case 1:
                if (a >= 160 || b >= 100 || a < 80 || b < 50) return 3;
                if (a >= 140 || b >= 90 || a < 90 || b < 60) return 2;
                return 1;
            case 2:
                if (a > 120 || a < 50) return 3;
                if (a > 100 || a < 60) return 2;
                return 1;
            case 3:
                if (a >= 11.1 || a < 2.8) return 3;
                if ("2".equals(meal) ? (a > 7.8 || a < 3.9) : (a > 6.1 || a < 3.9)) return 2;
                return 1;
            case 4:
                if (a > 540) return 3;
                if (a > 420 || a < 150) return 2;
                return 1;
            case 5:
                if (a > 6.2) return 3;
                if (a > 5.2 || a < 2.8) return 2;
                return 1;
            case 6:
                if (a < 90) return 3;
                if (a < 95) return 2;
                return 1;
            case 8:
                if (a >= 28 || a < 16) return 3;
                if (a >= 24 || a < 18.5) return 2;
                return 1;
            case 9:
                if (a > 38 || a < 35.5) return 3;
                if (a > 37.2 || a < 36) return 2;
                return 1;
            default:
                return 1;
        }
    }

    static double parse(String s) {
        if (s == null) {
            return Double.NaN;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Age in whole years from the birth date, "" when unknown. */
    public static String age(User u) {
        if (u.birthYear == null || u.birthYear.isEmpty()) {
            return "";
        }
        try {
            Calendar now = Calendar.getInstance();
            int y = Integer.parseInt(u.birthYear);
            int m = u.birthMonth.isEmpty() ? 1 : Integer.parseInt(u.birthMonth);
            int d = u.birthDay.isEmpty() ? 1 : Integer.parseInt(u.birthDay);
            int age = now.get(Calendar.YEAR) - y;
            int nm = now.get(Calendar.MONTH) + 1;
            if (nm < m || (nm == m && now.get(Calendar.DAY_OF_MONTH) < d)) {
                age--;
            }
            return String.valueOf(Math.max(age, 0));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String sexText(User u) {
        return "1".equals(u.sex) ? "男" : ("2".equals(u.sex) ? "女" : "");
    }
}

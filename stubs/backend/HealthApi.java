// Stand-in for the app's backend (not available): the Healthdata/* and Ask/* endpoints of the
// replacement server (readings and their charts, ECG, archives, records, medical-record images,
// record unlocking by SMS, the smart-diagnosis activation).
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.fmt;
import static backend.BackendServer.obj;
import static backend.BackendServer.page;

final class HealthApi {

    private HealthApi() {
    }

    /** Health-record keys (Healthdata/healthinfo types 1-3). */
    static final String[] RECORD_KEYS = {"illness", "done_surgery", "allergic_drug", "father", "mother", "brothers",
            "children", "smoking_status", "drink_status", "exercise_status", "taste_status", "psychology_status",
            "family_smoke", "expose_history", "compliance"};

    /** The user whose data is asked for: other_user_id (id or Rong id), or oneself. */
    static Store.User target(Req r, Store.User me) throws ApiError {
        String ref = r.s("other_user_id");
        if (ref.isEmpty() || ref.equals(me.id) || ref.equals(me.rongId)) {
            return me;
        }
        Store.User u = SocialApi.resolveUser(r.store(), ref);
        if (u == null) {
            throw new ApiError(1069);
        }
        return u;
    }

    /** Readings, ECG, archives and reports: the owner must share data with the asker (1061). */
    static Store.User dataOf(Req r, Store.User me) throws ApiError {
        Store.User u = target(r, me);
        if (u != me && !SocialApi.sharesWith(r.store(), u, me)) {
            throw new ApiError(1061);
        }
        return u;
    }

    /** Health records and medical-record images: unlocked by the owner's SMS code (1061). */
    static Store.User recordsOf(Req r, Store.User me) throws ApiError {
        Store.User u = target(r, me);
        if (u != me && !r.store().recordUnlocks.contains(me.id + ">" + u.id)) {
            throw new ApiError(1061);
        }
        return u;
    }

    static void register(final BackendServer s) {
        s.route("GET", "/Apiuser/Healthdata/todaydata", r -> {
            Store.User me = r.user();
            Store st = r.store();
            Store.User u = dataOf(r, me);
            Store.Home h = SocialApi.homeOf(st, u);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("user_info", obj("id", u.id, "name", SocialApi.shownName(st, me, u), "headimg", s.head(u),
                    "home_id", h == null ? "0" : h.id, "tel", BackendServer.nz(u.tel), "sex", Store.sexText(u),
                    "age", Store.age(u), "today", fmt(BackendServer.now(), "yyyy-MM-dd")));
            String[] keys = {"xueya", "xinlv", "xuetang", "blooduric", "chol", "xueyang", "ecg", "bmi", "temperature"};
            int[] types = {1, 2, 3, 4, 5, 6, 7, 8, 9};
            for (int k = 0; k < keys.length; k++) {
                int total = 0;
                int unhealth = 0;
                if (types[k] == 7) {
                    for (Store.Ecg e : st.ecgs.values()) {
                        if (e.userId.equals(u.id)) {
                            total++;
                        }
                    }
                } else {
                    for (Store.Reading rd : st.readings) {
                        if (rd.userId.equals(u.id) && rd.type == types[k]) {
                            total++;
                            if (rd.level > 1) {
                                unhealth++;
                            }
                        }
                    }
                }
                out.put(keys[k], obj("total", String.valueOf(total), "unhealth", String.valueOf(unhealth)));
            }
            return out;
        });
        s.route("GET", "/Apiuser/Healthdata/testdata", r -> {
            Store.User me = r.user();
            Store.User u = dataOf(r, me);
            int testType = r.i("test_type", 0);
            long[] period = period(r.s("type"), r.i("prev_num", 0));
            String label = periodLabel(r.s("type"), period);
            if (testType == 7) {
                return ecgList(r.store(), u, period, label);
            }
            List<Store.Reading> list = readings(r.store(), u, testType, period);
            if (list.isEmpty()) {
                throw new ApiError(1021);
            }
            if (r.s("pic_table").equals("2")) {
                return table(list);
            }
            return chart(list, testType, r.s("type"), label);
        });
        s.route("POST", "/Apiuser/Healthdata/testdata", r -> {
            Store.User me = r.user();
            addReading(r.store(), me, r.i("test_type", 0), r.s("datetime"), r.s("param1"), r.s("param2"));
            return "";
        });
        s.route("GET", "/Apiuser/Healthdata/ecgdetail", r -> {
            Store.User me = r.user();
            Store.User u = dataOf(r, me);
            Store.Ecg e = r.store().ecgs.get(r.s("id"));
            if (e == null || !e.userId.equals(u.id)) {
                throw new ApiError(1069);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> lead : e.leads.entrySet()) {
                out.put(lead.getKey(), lead.getValue());
            }
            out.put("heart_rate", e.heartRate);
            out.put("zengyi", e.gain);
            out.put("wave_result", e.waveResult);
            out.put("time", fmt(e.time, "yyyy-MM-dd HH:mm"));
            return out;
        });
        s.route("GET", "/Apiuser/Healthdata/healthinfo", r -> {
            Store.User me = r.user();
            String type = r.s("type");
            if (type.equals("1") || type.equals("2") || type.equals("3")) {
                Store.User u = recordsOf(r, me);
                Map<String, Object> out = new LinkedHashMap<>();
                for (String k : RECORD_KEYS) {
                    String v = u.healthInfo.get(k);
                    out.put(k, v == null ? "" : v);
                }
                return out;
            }
            if (type.equals("4")) {
                Store.User u = recordsOf(r, me);
                List<Object> out = new ArrayList<>();
                for (Store.Archive a : page(archives(r.store(), u, "ill", 0, Long.MAX_VALUE), r.page(), 6)) {
                    out.add(archiveItem(a));
                }
                if (out.isEmpty()) {
                    throw new ApiError(1021);
                }
                return out;
            }
            if (type.equals("5")) {
                Store.User u = dataOf(r, me);
                List<Object> out = new ArrayList<>();
                for (Store.Archive a : archives(r.store(), u, "report", 0, Long.MAX_VALUE)) {
                    out.add(obj("id", a.id, "type", a.img.isEmpty() ? "1" : "2", "year", fmt(a.time, "yyyy"),
                            "month", fmt(a.time, "M月"), "day", fmt(a.time, "d日"), "content", a.content, "img", a.img));
                }
                return out;
            }
            throw new ApiError(1000);
        });
        s.route("GET", "/Apiuser/Healthdata/archivesdata", r -> {
            Store.User me = r.user();
            Store.User u = dataOf(r, me);
            String type = r.s("type");
            if (!type.matches("[1-4]")) {
                throw new ApiError(1000);
            }
            long from = r.s("start_time").isEmpty() ? 0 : dayStart(r.s("start_time"), false);
            long to = r.s("end_time").isEmpty() ? Long.MAX_VALUE : dayStart(r.s("end_time"), true);
            List<Object> out = new ArrayList<>();
            for (Store.Archive a : page(archives(r.store(), u, type, from, to), r.page(), 10)) {
                out.add(archiveItem(a));
            }
            if (out.isEmpty()) {
                throw new ApiError(1021);
            }
            return out;
        });
        s.route("GET", "/Apiuser/Healthdata/illnessimgdetail", r -> {
            Store.User me = r.user();
            Store.User u = recordsOf(r, me);
            Store.Archive a = r.store().archives.get(r.s("id"));
            if (a == null || !a.type.equals("ill") || !a.userId.equals(u.id)) {
                throw new ApiError(1069);
            }
            return obj("id", a.id, "img", a.img, "addtime", fmt(a.time, "yyyy-MM-dd HH:mm"), "comment", a.comment);
        });
        s.route("POST", "/Apiuser/Healthdata/addillness", r -> {
            Store.User me = r.user();
            String img = s.saveImage(r.store(), r.p("file"));
            if (img.isEmpty()) {
                throw new ApiError(1010);
            }
            Store.Archive a = r.store().archive(me.id, "ill", BackendServer.now(), img, "", r.s("comment"), "");
            return a.id;
        });
        s.route("POST", "/Apiuser/Healthdata/delillness", r -> {
            Store.User me = r.user();
            Store.Archive a = r.store().archives.get(r.s("id"));
            if (a == null || !a.type.equals("ill") || !a.userId.equals(me.id)) {
                throw new ApiError(1069);
            }
            r.store().archives.remove(a.id);
            return "";
        });
        s.route("GET", "/Apiuser/Healthdata/tonguedetail", r -> {
            Store.User me = r.user();
            Store.User u = dataOf(r, me);
            Store.Archive a = r.store().archives.get(r.s("id"));
            if (a == null || !a.type.equals("1") || !a.userId.equals(u.id)) {
                throw new ApiError(1069);
            }
            Map<String, Object> out = new LinkedHashMap<>(a.detail);
            out.put("content_time", fmt(a.time, "yyyy-MM-dd HH:mm"));
            if (!out.containsKey("content")) {
                out.put("content", a.content);
            }
            if (!out.containsKey("tizhi_name")) {
                out.put("tizhi_name", a.conclusion);
            }
            return out;
        });
        s.route("GET", "/Apiuser/Healthdata/checkidentify", r -> {
            Store.User me = r.user();
            Store.User u = target(r, me);
            if (u == me || r.store().recordUnlocks.contains(me.id + ">" + u.id)) {
                throw new ApiError(1063);
            }
            if (!SocialApi.related(r.store(), me, u)) {
                throw new ApiError(1064);
            }
            if (u.tel == null || u.tel.isEmpty()) {
                throw new ApiError(1065);
            }
            LoginApi.sendCode(r.store(), u.tel, "identify");
            return "";
        });
        s.route("POST", "/Apiuser/Healthdata/checkidentify", r -> {
            Store.User me = r.user();
            Store.User u = target(r, me);
            if (u == me || r.store().recordUnlocks.contains(me.id + ">" + u.id)) {
                throw new ApiError(1063);
            }
            if (!SocialApi.related(r.store(), me, u)) {
                throw new ApiError(1064);
            }
            LoginApi.checkCode(r.store(), u.tel, "identify", r.s("checkcode"));
            r.store().recordUnlocks.add(me.id + ">" + u.id);
            return "";
        });
        // ---- smart diagnosis (health assessment)
        s.route("GET", "/Apiuser/Ask/askurl", r -> {
            Store.User me = r.user();
            if (me.askActivated) {
                return obj("type", 2, "url", s.getBaseUrl() + "/h5/hdf/assess?user_id=" + me.id + "&code=" + me.askCode);
            }
            return obj("type", 1, "url", s.getBaseUrl() + "/h5/hdf/activate?user_id=" + me.id);
        });
        s.route("POST", "/Apiuser/Ask/getcode", r -> {
            Store.User me = r.user();
            if (me.tel == null || me.tel.isEmpty()) {
                throw new ApiError(1066);
            }
            if (!me.askActivated) {
                me.askCode = LoginApi.sendCode(r.store(), me.tel, "ask");
                me.askActivated = true;
            }
            return "";
        });
        s.route("GET", "/Apiuser/Ask/diagnosistype", r -> {
            r.user();
            return "[\"舌诊\",\"面诊\",\"中医体质\",\"心理健康\"]";
        });
    }

    // ---------------------------------------------------------------- readings

    static final String[] TYPE_NAMES = {"", "血压", "心率", "血糖", "尿酸", "总胆固醇", "血氧", "心电", "BMI", "体温"};
    /** Plausible bounds of the one-value readings, by test type (heart rate, uric acid, cholesterol, SpO2, BMI, temperature). */
    private static final double[] SINGLE_MIN = {0, 0, 20, 0, 50, 0.5, 50, 0, 8, 30};
    private static final double[] SINGLE_MAX = {0, 0, 250, 0, 1500, 20, 100, 0, 60, 45};

    private static void addReading(Store st, Store.User me, int type, String datetime, String p1, String p2) throws ApiError {
        long time = parseTime(datetime);
        if (time > BackendServer.now() + 60 * 1000L) {
            throw new ApiError(1018);
        }
        switch (type) {
            case 1:
                check(p1, 30, 300);
                check(p2, 20, 250);
                if (Store.parse(p1) <= Store.parse(p2)) {
                    throw new ApiError(1018);
                }
                st.reading(me.id, 1, time, clean(p1), clean(p2), null, true);
                break;
            case 3:
                if (!p1.equals("1") && !p1.equals("2")) {
                    throw new ApiError(1018);
                }
                check(p2, 0.5, 40);
                st.reading(me.id, 3, time, clean(p2), null, p1, true);
                break;
            case 2:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
                check(p1, SINGLE_MIN[type], SINGLE_MAX[type]);
                st.reading(me.id, type, time, clean(p1), null, null, true);
                break;
            default:
                throw new ApiError(1000);
        }
    }

    private static void check(String v, double min, double max) throws ApiError {
        double d = Store.parse(v);
        if (Double.isNaN(d) || d < min || d > max) {
            throw new ApiError(1018);
        }
    }

    private static String clean(String v) {
        return v.trim();
    }

    private static long parseTime(String s) throws ApiError {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
            f.setLenient(false);
            try {
                return f.parse(s.trim()).getTime();
            } catch (ParseException e) {
                // next pattern
            }
        }
        throw new ApiError(1018);
    }

    /** Start (inclusive) of the day of a "y-M-d" date, or its end (exclusive) when {@code end}. */
    private static long dayStart(String s, boolean end) throws ApiError {
        String[] parts = s.trim().split("\\D+");
        if (parts.length < 3) {
            throw new ApiError(1000);
        }
        try {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            if (end) {
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            return c.getTimeInMillis();
        } catch (NumberFormatException e) {
            throw new ApiError(1000);
        }
    }

    /** [start, end) of the period: type 1 day, 2 week (Monday first), 3 month; offset prev (0 = current, -1 = previous). */
    static long[] period(String type, int prev) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int off = Math.min(prev, 0);
        if (type.equals("2")) {
            int dow = c.get(Calendar.DAY_OF_WEEK);
            c.add(Calendar.DAY_OF_MONTH, -((dow + 5) % 7));
            c.add(Calendar.DAY_OF_MONTH, 7 * off);
            long start = c.getTimeInMillis();
            c.add(Calendar.DAY_OF_MONTH, 7);
            return new long[]{start, c.getTimeInMillis()};
        } else if (type.equals("3")) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, off);
            long start = c.getTimeInMillis();
            c.add(Calendar.MONTH, 1);
            return new long[]{start, c.getTimeInMillis()};
        }
        c.add(Calendar.DAY_OF_MONTH, off);
        long start = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new long[]{start, c.getTimeInMillis()};
    }

    static String periodLabel(String type, long[] p) {
        if (type.equals("2")) {
            return fmt(p[0], "yyyy-MM-dd") + "~" + fmt(p[1] - 1, "yyyy-MM-dd");
        } else if (type.equals("3")) {
            return fmt(p[0], "yyyy-MM");
        }
        return fmt(p[0], "yyyy-MM-dd");
    }

    private static List<Store.Reading> readings(Store st, Store.User u, int type, long[] p) {
        List<Store.Reading> out = new ArrayList<>();
        for (Store.Reading rd : st.readings) {
            if (rd.userId.equals(u.id) && rd.type == type && rd.time >= p[0] && rd.time < p[1]) {
                out.add(rd);
            }
        }
        Collections.sort(out, (a, b) -> Long.compare(a.time, b.time));
        return out;
    }

    private static Object chart(List<Store.Reading> list, int type, String period, String label) {
        List<String> x = new ArrayList<>();
        List<String> s1 = new ArrayList<>();
        List<String> s2 = new ArrayList<>();
        for (Store.Reading rd : list) {
            x.add(period.equals("1") ? fmt(rd.time, "HH:mm") : fmt(rd.time, "MM-dd"));
            if (type == 1) {
                s1.add(rd.v1);
                s2.add(rd.v2);
            } else if (type == 3) {
                s1.add("2".equals(rd.meal) ? "0" : rd.v1);
                s2.add("2".equals(rd.meal) ? rd.v1 : "0");
            } else {
                s1.add(rd.v1);
            }
        }
        List<Object> data = new ArrayList<>();
        if (type == 1) {
            data.add(obj("name", "高压", "data", s1));
            data.add(obj("name", "低压", "data", s2));
        } else if (type == 3) {
            data.add(obj("name", "空腹", "data", s1));
            data.add(obj("name", "餐后", "data", s2));
        } else {
            data.add(obj("name", TYPE_NAMES[type], "data", s1));
        }
        return obj("date", label, "xAxis", x, "data", data);
    }

    private static Object table(List<Store.Reading> list) {
        List<Object> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            Store.Reading rd = list.get(i);
            Map<String, Object> m = obj("id", rd.id, "day", fmt(rd.time, "yyyy-MM-dd"), "time", fmt(rd.time, "HH:mm"),
                    "level", String.valueOf(rd.level), "is_input", rd.input ? "1" : "0");
            switch (rd.type) {
                case 1:
                    m.put("systolic", rd.v1);
                    m.put("diastolic", rd.v2);
                    break;
                case 2:
                    m.put("heart_rate", rd.v1);
                    break;
                case 3:
                    m.put("sugar", rd.v1);
                    break;
                case 4:
                    m.put("blooduric", rd.v1);
                    break;
                case 5:
                    m.put("chol", rd.v1);
                    break;
                case 6:
                    m.put("oxygen", rd.v1);
                    break;
                case 8:
                    m.put("bmi", rd.v1);
                    break;
                case 9:
                    m.put("temp", rd.v1);
                    break;
                default:
                    break;
            }
            m.put("status", rd.type == 3 ? ("2".equals(rd.meal) ? "餐后" : "空腹")
                    : (rd.level == 1 ? "正常" : rd.level == 2 ? "偏高" : "异常"));
            out.add(m);
        }
        return out;
    }

    private static Object ecgList(Store st, Store.User u, long[] p, String label) throws ApiError {
        List<Store.Ecg> list = new ArrayList<>();
        for (Store.Ecg e : st.ecgs.values()) {
            if (e.userId.equals(u.id) && e.time >= p[0] && e.time < p[1]) {
                list.add(e);
            }
        }
        if (list.isEmpty()) {
            throw new ApiError(1021);
        }
        Collections.sort(list, (a, b) -> Long.compare(b.time, a.time));
        List<Object> data = new ArrayList<>();
        for (Store.Ecg e : list) {
            data.add(obj("id", e.id, "day", fmt(e.time, "yyyy-MM-dd"), "time", fmt(e.time, "HH:mm"),
                    "wave_result", e.waveResult, "heart_rate", e.heartRate));
        }
        return obj("date", label, "data", data);
    }

    // ---------------------------------------------------------------- archives

    static List<Store.Archive> archives(Store st, Store.User u, String type, long from, long to) {
        List<Store.Archive> out = new ArrayList<>();
        for (Store.Archive a : st.archives.values()) {
            if (a.userId.equals(u.id) && a.type.equals(type) && a.time >= from && a.time < to) {
                out.add(a);
            }
        }
        Collections.sort(out, (a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    private static Map<String, Object> archiveItem(Store.Archive a) {
        return obj("id", a.id, "year", fmt(a.time, "yyyy"), "month", fmt(a.time, "M月"), "day", fmt(a.time, "d日"),
                "addtime", fmt(a.time, "yyyy-MM-dd HH:mm"), "content", a.content,
                "comment", a.comment == null || a.comment.isEmpty() ? null : a.comment,
                "conclusion", a.conclusion, "img", a.img);
    }
}

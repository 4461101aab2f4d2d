// Stand-in for the app's backend (not available): the User/* endpoints of the replacement server
// (profile, avatar, address, settings, feedback, account, flowers, cache look-ups).
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendServer.fmt;
import static backend.BackendServer.nz;
import static backend.BackendServer.obj;

final class UserApi {

    private UserApi() {
    }

    static void register(final BackendServer s) {
        s.route("GET", "/Apiuser/User/userinfo", r -> {
            Store.User me = r.user();
            Store.User u = me;
            if (!r.s("user_id").isEmpty()) {
                u = SocialApi.resolveUser(r.store(), r.s("user_id"));
                if (u == null) {
                    throw new ApiError(1069);
                }
                if (u != me && !SocialApi.related(r.store(), me, u)) {
                    throw new ApiError(1064);
                }
            }
            return profile(s, u);
        });
        s.route("POST", "/Apiuser/User/userinfo", r -> {
            changeProfile(s, r, r.user(), r.s("type"), r.s("new_val"));
            return "";
        });
        s.route("POST", "/Apiuser/User/imgupload", r -> {
            Store.User u = r.user();
            String url = s.saveImage(r.store(), r.p("file"));
            if (url.isEmpty()) {
                throw new ApiError(1010);
            }
            u.headimg = url;
            return url;
        });
        s.route("POST", "/Apiuser/User/feedback", r -> {
            Store.User u = r.user();
            String content = r.s("content");
            if (content.isEmpty()) {
                throw new ApiError(1018);
            }
            Map<String, String> f = new LinkedHashMap<>();
            f.put("user_id", u.id);
            f.put("content", content);
            f.put("link", r.s("link"));
            f.put("time", fmt(BackendServer.now(), "yyyy-MM-dd HH:mm:ss"));
            r.store().feedback.add(f);
            return "";
        });
        s.route("POST", "/Apiuser/User/loginflower", r -> {
            Store.User u = r.user();
            Store.Home h = u.homeId == null ? null : r.store().homes.get(u.homeId);
            String today = fmt(BackendServer.now(), "yyyy-MM-dd");
            if (h == null || today.equals(u.lastFlowerDay)) {
                throw new ApiError(1062);
            }
            u.lastFlowerDay = today;
            h.flower += 1;
            r.store().log(h.flowerLog, "登录赠送", "+1", BackendServer.now());
            return obj("num", "1", "home_flower", String.valueOf(h.flower));
        });
        s.route("GET", "/Apiuser/User/mywatch", r -> {
            r.user();
            return "0";
        });
        s.route("POST", "/Apiuser/User/useraddress", r -> {
            Store.User u = r.user();
            String address = r.s("address");
            if (address.isEmpty() || r.s("province").isEmpty()) {
                throw new ApiError(1018);
            }
            setRegion(u, r.s("province"), r.s("city"), r.s("area"));
            u.address = address;
            if (!r.s("name").isEmpty()) {
                u.consignee = r.s("name");
            }
            if (!r.s("tel").isEmpty()) {
                u.consigneeTel = r.s("tel");
            }
            return "";
        });
        s.route("GET", "/Apiuser/User/myhealthdata", r -> {
            Store.User u = r.user();
            return obj("name", u.name, "headimg", s.head(u), "sex", Store.sexText(u), "age", Store.age(u));
        });
        s.route("GET", "/Apiuser/User/myaccount", r -> {
            Store.User u = r.user();
            Store.Home h = u.homeId == null ? null : r.store().homes.get(u.homeId);
            if (h == null) {
                throw new ApiError(1023);
            }
            return obj("home_wodou", String.valueOf(h.wodou), "home_flower", String.valueOf(h.flower));
        });
        s.route("GET", "/Apiuser/User/myset", r -> {
            Store.User u = r.user();
            return new LinkedHashMap<String, Object>(u.settings);
        });
        s.route("POST", "/Apiuser/User/myset", r -> {
            Store.User u = r.user();
            String key = SETTINGS.get(r.s("type"));
            String v = r.s("new_val");
            if (key == null || (!v.equals("1") && !v.equals("2"))) {
                throw new ApiError(1000);
            }
            u.settings.put(key, v);
            return "";
        });
        s.route("GET", "/Apiuser/User/homeinfo", r -> {
            r.user();
            Store.Home h = SocialApi.resolveHome(r.store(), r.s("home_id"));
            if (h == null) {
                throw new ApiError(1069);
            }
            return obj("name", h.name, "headimg", homeHead(s, h));
        });
        s.route("GET", "/Apiuser/User/getinfobyrongid", r -> {
            Store.User me = r.user();
            String rongId = r.s("rong_id");
            Store st = r.store();
            Store.User u = SocialApi.resolveUser(st, rongId);
            if (u != null) {
                Store.Friendship f = st.friendship(me.id, u.id);
                String remark = f != null && !f.remark.isEmpty() ? f.remark : u.name;
                return obj("rong_id", u.rongId, "name", u.name, "remark_name", remark, "headimg", s.head(u));
            }
            Store.Home h = SocialApi.resolveHome(st, rongId);
            if (h != null) {
                return obj("rong_id", h.rongId, "name", h.name, "remark_name", h.name, "headimg", homeHead(s, h));
            }
            if (rongId.startsWith("H")) {
                Store.Home sh = st.homes.get(rongId.substring(1));
                Store.User doc = sh == null || sh.doctorId == null ? null : st.users.get(sh.doctorId);
                if (doc != null) {
                    String n = doc.name + "（家庭医生）";
                    return obj("rong_id", rongId, "name", n, "remark_name", n, "headimg", s.head(doc));
                }
            }
            Store.Question q = ContentApi.question(st, rongId);
            if (q != null) {
                Store.User doc = st.users.get(q.doctorId);
                return obj("rong_id", q.rongId, "name", doc.name, "remark_name", doc.name, "headimg", s.head(doc));
            }
            throw new ApiError(1069);
        });
    }

    /** myset types as the settings screen sends them. */
    private static final Map<String, String> SETTINGS = new HashMap<>();

    static {
        SETTINGS.put("2", "vibrate_status");
        SETTINGS.put("3", "notice");
        SETTINGS.put("4", "system_notice");
        SETTINGS.put("5", "friend_all_push");
        SETTINGS.put("6", "friend_abnormal_push");
        SETTINGS.put("7", "ring_status");
    }

    static String homeHead(BackendServer s, Store.Home h) {
        return h.headimg == null || h.headimg.isEmpty() ? s.getBaseUrl() + "/Public/default_discussion_headimg.png" : h.headimg;
    }

    static Map<String, Object> profile(BackendServer s, Store.User u) {
        return obj("user_id", u.id, "name", u.name, "headimg", s.head(u), "sex", Store.sexText(u), "tel", nz(u.tel),
                "birth_year", nz(u.birthYear), "birth_month", nz(u.birthMonth), "birth_day", nz(u.birthDay),
                "height", nz(u.height), "weight", nz(u.weight), "waist", nz(u.waist),
                "province_name", u.provinceName, "city_name", u.provinceName == null ? null : nz(u.cityName),
                "area_name", u.provinceName == null ? null : nz(u.areaName), "address", nz(u.address),
                "age", Store.age(u));
    }

    /**
     * User/userinfo POST: type 1 name, 2 sex (1 male / 2 female), 3 birthday (year-month-day in any
     * separators), 4 height (cm), 5 weight (kg), 6 waist (cm), 7 head image (data URL or URL).
     */
    static void changeProfile(BackendServer s, Req r, Store.User u, String type, String value) throws ApiError {
        String v = value == null ? "" : value.trim();
        switch (type) {
            case "1":
                if (v.isEmpty() || v.length() > 10) {
                    throw new ApiError(1087);
                }
                u.name = v;
                break;
            case "2":
                if (!v.equals("1") && !v.equals("2")) {
                    throw new ApiError(1088);
                }
                u.sex = v;
                break;
            case "3": {
                Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})").matcher(v);
                if (!m.find()) {
                    throw new ApiError(1093);
                }
                int y = Integer.parseInt(m.group(1));
                int mo = Integer.parseInt(m.group(2));
                int d = Integer.parseInt(m.group(3));
                Calendar c = Calendar.getInstance();
                c.setLenient(false);
                c.clear();
                c.set(y, mo - 1, d);
                try {
                    c.getTimeInMillis();
                } catch (IllegalArgumentException e) {
                    throw new ApiError(1094);
                }
                if (c.getTimeInMillis() > BackendServer.now() || y < 1850) {
                    throw new ApiError(1094);
                }
                u.birthYear = String.valueOf(y);
                u.birthMonth = String.valueOf(mo);
                u.birthDay = String.valueOf(d);
                break;
            }
            case "4":
                u.height = number(v, 30, 250);
                break;
            case "5":
                u.weight = number(v, 2, 300);
                break;
            case "6":
                u.waist = number(v, 20, 200);
                break;
            case "7": {
                String url = s.saveImage(r.store(), v);
                if (url.isEmpty()) {
                    throw new ApiError(1010);
                }
                u.headimg = url;
                break;
            }
            default:
                throw new ApiError(1000);
        }
    }

    private static String number(String v, double min, double max) throws ApiError {
        double d = Store.parse(v);
        if (Double.isNaN(d) || d < min || d > max) {
            throw new ApiError(1018);
        }
        return v;
    }

    // ---------------------------------------------------------------- regions

    private static Map<String, String> regionNames;

    /** Stores the region ids and their names (from the app's address data when it is found). */
    static void setRegion(Store.User u, String province, String city, String area) {
        Map<String, String> names = regionNames();
        u.provinceId = province;
        u.cityId = city;
        u.areaId = area;
        u.provinceName = name(names, "p:" + province, province);
        u.cityName = name(names, "c:" + city, city);
        u.areaName = name(names, "a:" + area, area);
    }

    private static String name(Map<String, String> names, String key, String id) {
        String n = names.get(key);
        return n != null ? n : nz(id);
    }

    /**
     * Id -> name of provinces ("p:"), cities ("c:") and areas ("a:"), read from the address data
     * the app's picker reads (assets/address.json: [{name, id, city:[{name, id, area:[..],
     * areaid:[..]}]}]), found through the system property doctorfamily.addressJson, the source
     * tree or the class path; plus a few built-in entries.
     */
    private static synchronized Map<String, String> regionNames() {
        if (regionNames != null) {
            return regionNames;
        }
        Map<String, String> m = new HashMap<>();
        m.put("p:110000", "北京市");
        m.put("c:110100", "北京市");
        m.put("a:110105", "朝阳区");
        m.put("a:110108", "海淀区");
        m.put("p:310000", "上海市");
        m.put("c:310100", "上海市");
        m.put("a:310115", "浦东新区");
        String text = readAddressJson();
        if (text != null) {
            try {
                JsonElement root = JsonParser.parseString(text);
                if (root.isJsonArray()) {
                    for (JsonElement pe : root.getAsJsonArray()) {
                        JsonObject p = pe.getAsJsonObject();
                        put(m, "p:", p, "id", "name");
                        JsonArray cities = p.has("city") && p.get("city").isJsonArray() ? p.getAsJsonArray("city") : new JsonArray();
                        for (JsonElement ce : cities) {
                            JsonObject c = ce.getAsJsonObject();
                            put(m, "c:", c, "id", "name");
                            if (c.has("area") && c.get("area").isJsonArray() && c.has("areaid") && c.get("areaid").isJsonArray()) {
                                JsonArray an = c.getAsJsonArray("area");
                                JsonArray ai = c.getAsJsonArray("areaid");
                                for (int i = 0; i < Math.min(an.size(), ai.size()); i++) {
                                    m.put("a:" + ai.get(i).getAsString(), an.get(i).getAsString());
                                }
                            }
                        }
                    }
                }
            } catch (RuntimeException ignored) {
                // unreadable address data: the ids stand for themselves
            }
        }
        regionNames = m;
        return m;
    }

    private static void put(Map<String, String> m, String prefix, JsonObject o, String idKey, String nameKey) {
        if (o.has(idKey) && o.has(nameKey) && !o.get(idKey).isJsonNull() && !o.get(nameKey).isJsonNull()) {
            m.put(prefix + o.get(idKey).getAsString(), o.get(nameKey).getAsString());
        }
    }

    private static String readAddressJson() {
        String[] paths = {System.getProperty("doctorfamily.addressJson"), "src/main/assets/address.json",
                "../src/main/assets/address.json"};
        for (String p : paths) {
            if (p == null) {
                continue;
            }
            File f = new File(p);
            if (f.isFile()) {
                try {
                    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                } catch (Exception ignored) {
                    // try the next place
                }
            }
        }
        String[] resources = {"assets/address.json", "address.json"};
        for (String res : resources) {
            InputStream in = UserApi.class.getClassLoader() == null ? null : UserApi.class.getClassLoader().getResourceAsStream(res);
            if (in != null) {
                try (Reader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    StringBuilder sb = new StringBuilder();
                    char[] buf = new char[8192];
                    int n;
                    while ((n = rd.read(buf)) > 0) {
                        sb.append(buf, 0, n);
                    }
                    return sb.toString();
                } catch (Exception ignored) {
                    // try the next place
                }
            }
        }
        return null;
    }
}

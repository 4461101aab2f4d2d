// Stand-in for the app's backend (not available): the Login/* endpoints of the replacement server
// (log in with password or SMS code, SMS codes, register, complete the profile, reset the
// password, Rong token, agreement, app version).
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.obj;

final class LoginApi {

    /** An SMS code can be asked for again after this long (code 1006 before). */
    static final long RESEND_MS = 60 * 1000L;
    /** An SMS code is valid this long (code 1008 after). */
    static final long VALID_MS = 10 * 60 * 1000L;
    /** A verified registration phone may complete its profile within this time. */
    static final long REGISTRATION_MS = 30 * 60 * 1000L;

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginApi() {
    }

    static void register(final BackendServer s) {
        s.route("POST", "/Apiuser/Login/login", r -> {
            Store.User u = byTel(r.store(), r.need("tel"));
            if (u == null) {
                throw new ApiError(1048);
            }
            if (!u.password.equals(r.s("password"))) {
                throw new ApiError(1009);
            }
            if (u.disabled) {
                throw new ApiError(1049);
            }
            return loginResult(s, u);
        });
        s.route("POST", "/Apiuser/Login/codelogin", r -> {
            Store.User u = byTel(r.store(), r.need("tel"));
            if (u == null) {
                throw new ApiError(1048);
            }
            checkCode(r.store(), u.tel, "1", r.s("checkcode"));
            if (u.disabled) {
                throw new ApiError(1049);
            }
            return loginResult(s, u);
        });
        s.route("POST", "/Apiuser/Login/messagecode", r -> {
            String tel = r.need("tel");
            String type = r.need("type");
            if (!validTel(tel)) {
                throw new ApiError(1002);
            }
            boolean known = byTel(r.store(), tel) != null;
            if (type.equals("3")) {
                if (known) {
                    throw new ApiError(1015);
                }
            } else if (type.equals("1") || type.equals("2")) {
                if (!known) {
                    throw new ApiError(1048);
                }
            } else {
                throw new ApiError(1000);
            }
            sendCode(r.store(), tel, type);
            return "";
        });
        s.route("POST", "/Apiuser/Login/regverifycode", r -> {
            String tel = r.need("tel");
            if (byTel(r.store(), tel) != null) {
                throw new ApiError(1015);
            }
            checkCode(r.store(), tel, "3", r.s("checkCode"));
            r.store().verifiedForRegistration.put(tel, BackendServer.now());
            return "";
        });
        s.route("POST", "/Apiuser/Login/register", r -> {
            String tel = r.need("tel");
            if (byTel(r.store(), tel) != null) {
                throw new ApiError(1015);
            }
            String pw = r.s("password");
            if (pw.length() < 6) {
                throw new ApiError(1018);
            }
            checkCode(r.store(), tel, "3", r.s("checkCode"));
            Store.User u = r.store().newUser(tel, pw);
            return loginResult(s, u);
        });
        s.route("POST", "/Apiuser/Login/resetpass", r -> {
            Store.User u = byTel(r.store(), r.need("tel"));
            if (u == null) {
                throw new ApiError(1048);
            }
            String pw = r.s("password");
            if (pw.length() < 6) {
                throw new ApiError(1018);
            }
            checkCode(r.store(), u.tel, "2", r.s("checkCode"));
            u.password = pw;
            return obj("user_id", u.id, "jpush_id", u.rongId, "name", u.name, "headimg", s.head(u));
        });
        s.route("POST", "/Apiuser/Login/userinfoall", r -> completeProfile(s, r));
        s.route("GET", "/Apiuser/Login/userrongtoken", r -> rongToken(r.user()));
        s.route("GET", "/Apiuser/Login/regprotocol", r -> r.store().agreement);
        s.route("GET", "/Apiuser/Login/update", r -> {
            Store.Version v = r.store().version;
            return obj("version_num", v.num, "app_path", v.path, "update_des", v.des);
        });
        // a leftover test endpoint of the API: keeps the pair it is given
        s.route("POST", "/Api4/Empty/testdata", r -> {
            java.util.Map<String, String> pair = new java.util.LinkedHashMap<>();
            pair.put("id", r.s("id"));
            pair.put("name", r.s("name"));
            r.store().testPairs.add(pair);
            return String.valueOf(r.store().testPairs.size());
        });
    }

    static String rongToken(Store.User u) {
        return "rong:" + u.rongId;
    }

    /** Issues a new login token; earlier tokens of the user answer 1052 from now on. */
    static Map<String, Object> loginResult(BackendServer s, Store.User u) {
        Store st = s.store();
        Iterator<Map.Entry<String, String>> it = st.tokens.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> e = it.next();
            if (e.getValue().equals(u.id)) {
                st.supersededTokens.put(e.getKey(), u.id);
                it.remove();
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u.id);
        return obj("user_id", u.id, "token", token, "rong_token", rongToken(u), "jpush_id", u.rongId,
                "name", u.name, "headimg", s.head(u));
    }

    static Store.User byTel(Store st, String tel) {
        for (Store.User u : st.users.values()) {
            if (tel.equals(u.tel)) {
                return u;
            }
        }
        return null;
    }

    static boolean validTel(String tel) {
        return tel != null && tel.matches("^1[3-9]\\d{9}$");
    }

    /** Issues a 6-digit code for this phone and purpose and keeps it (no phone here). */
    static String sendCode(Store st, String tel, String type) throws ApiError {
        long now = BackendServer.now();
        Store.SmsCode old = st.smsCodes.get(tel + "|" + type);
        if (old != null && now - old.time < RESEND_MS) {
            throw new ApiError(1006);
        }
        Store.SmsCode c = new Store.SmsCode();
        c.code = String.format("%06d", RANDOM.nextInt(1000000));
        c.time = now;
        st.smsCodes.put(tel + "|" + type, c);
        st.lastSms.put(tel, c.code);
        return c.code;
    }

    /** Accepts the code issued for this phone and purpose once: 1007 wrong, 1008 expired. */
    static void checkCode(Store st, String tel, String type, String code) throws ApiError {
        Store.SmsCode c = st.smsCodes.get(tel + "|" + type);
        if (c == null || code == null || !c.code.equals(code.trim())) {
            throw new ApiError(1007);
        }
        if (BackendServer.now() - c.time > VALID_MS) {
            st.smsCodes.remove(tel + "|" + type);
            throw new ApiError(1008);
        }
        st.smsCodes.remove(tel + "|" + type);
    }

    /** Login/userinfoall: creates the account of a phone verified by Login/regverifycode. */
    private static Object completeProfile(BackendServer s, Req r) throws ApiError {
        Store st = r.store();
        String tel = r.need("tel");
        if (byTel(st, tel) != null) {
            throw new ApiError(1015);
        }
        Long verified = st.verifiedForRegistration.get(tel);
        if (verified == null || BackendServer.now() - verified > REGISTRATION_MS) {
            throw new ApiError(1007);
        }
        String pw = r.s("password");
        if (pw.length() < 6) {
            throw new ApiError(1018);
        }
        String name = r.s("name");
        if (name.isEmpty()) {
            throw new ApiError(1087);
        }
        String sex = r.s("sex");
        if (!sex.equals("1") && !sex.equals("2")) {
            throw new ApiError(1088);
        }
        int y = r.i("birth_year", -1);
        int m = r.i("birth_month", -1);
        int d = r.i("birth_day", -1);
        if (y < 0 || m < 1 || m > 12 || d < 1 || d > 31) {
            throw new ApiError(1093);
        }
        if (y > Calendar.getInstance().get(Calendar.YEAR) || y < 1850) {
            throw new ApiError(1094);
        }
        String head = s.saveImage(st, r.p("file"));
        Store.User u = st.newUser(tel, pw);
        u.name = name;
        u.sex = sex;
        u.birthYear = String.valueOf(y);
        u.birthMonth = String.valueOf(m);
        u.birthDay = String.valueOf(d);
        u.height = r.s("height");
        u.weight = r.s("weight");
        u.waist = r.s("waist");
        u.headimg = head;
        if (!r.s("province").isEmpty()) {
            UserApi.setRegion(u, r.s("province"), r.s("city"), r.s("area"));
            u.address = r.s("address");
        }
        st.verifiedForRegistration.remove(tel);
        return loginResult(s, u);
    }
}

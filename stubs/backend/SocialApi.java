// Stand-in for the app's backend (not available): the Friend/* and Social/* endpoints of the
// replacement server for contacts, friend and data requests, data sharing, families and doctors
// (group chats, reports and call time are in ChatApi).
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.nz;
import static backend.BackendServer.obj;

final class SocialApi {

    static final int HOME_LIMIT = 8;

    private SocialApi() {
    }

    // ---------------------------------------------------------------- look-ups

    /** A user by id, Rong id, phone or QR code. */
    static Store.User resolveUser(Store st, String ref) {
        if (ref == null || ref.trim().isEmpty()) {
            return null;
        }
        String r = ref.trim();
        if (r.startsWith("qr-user-")) {
            r = r.substring("qr-user-".length());
        }
        Store.User u = st.users.get(r);
        if (u != null) {
            return u;
        }
        for (Store.User x : st.users.values()) {
            if (r.equals(x.rongId) || r.equals(x.tel)) {
                return x;
            }
        }
        return null;
    }

    /** A family by id (its family number), Rong id "F..." or QR code. */
    static Store.Home resolveHome(Store st, String ref) {
        if (ref == null || ref.trim().isEmpty()) {
            return null;
        }
        String r = ref.trim();
        if (r.startsWith("qr-home-")) {
            r = r.substring("qr-home-".length());
        }
        if (r.startsWith("F")) {
            r = r.substring(1);
        }
        return st.homes.get(r);
    }

    static Store.Home homeOf(Store st, Store.User u) {
        return u.homeId == null ? null : st.homes.get(u.homeId);
    }

    static boolean friends(Store st, Store.User a, Store.User b) {
        return st.friendship(a.id, b.id) != null && st.friendship(b.id, a.id) != null;
    }

    static boolean sameHome(Store.User a, Store.User b) {
        return a.homeId != null && a.homeId.equals(b.homeId);
    }

    static Store.DoctorLink doctorLink(Store st, Store.User user, Store.User doctor) {
        Map<String, Store.DoctorLink> m = st.doctorLinks.get(user.id);
        return m == null ? null : m.get(doctor.id);
    }

    /** a and b know each other: friends, same family, or one is the other's doctor. */
    static boolean related(Store st, Store.User a, Store.User b) {
        if (friends(st, a, b) || sameHome(a, b)) {
            return true;
        }
        Store.DoctorLink l1 = doctorLink(st, a, b);
        Store.DoctorLink l2 = doctorLink(st, b, a);
        return (l1 != null && l1.status == 1) || (l2 != null && l2.status == 1);
    }

    /** b shares b's health data with a (always true for oneself). */
    static boolean sharesWith(Store st, Store.User b, Store.User a) {
        if (a == b) {
            return true;
        }
        Store.Friendship f = st.friendship(b.id, a.id);
        if (f != null && f.sharesData) {
            return true;
        }
        Store.DoctorLink l = doctorLink(st, b, a);
        return l != null && l.status == 1 && l.isOpenData == 1;
    }

    /** The name a shows for b: a's remark when set, else b's name. */
    static String shownName(Store st, Store.User a, Store.User b) {
        Store.Friendship f = st.friendship(a.id, b.id);
        return f != null && f.remark != null && !f.remark.isEmpty() ? f.remark : b.name;
    }

    /** A contact-list person (the keys of entity.BaseDetailEntity and its relatives). */
    static Map<String, Object> person(BackendServer s, Store st, Store.User me, Store.User u) {
        return obj("friend_id", u.id, "rongId", u.rongId, "rong_id", u.rongId, "id", u.id, "user_id", u.id,
                "name", shownName(st, me, u), "headimg", s.head(u));
    }

    static List<Map<String, Object>> members(BackendServer s, Store st, Store.User me, Store.Home h) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : h.members) {
            Store.User u = st.users.get(id);
            if (u != null) {
                out.add(person(s, st, me, u));
            }
        }
        return out;
    }

    private static Store.User needUser(Store st, String ref) throws ApiError {
        Store.User u = resolveUser(st, ref);
        if (u == null) {
            throw new ApiError(1069);
        }
        return u;
    }

    private static Store.User needDoctor(Store st, String ref) throws ApiError {
        Store.User u = resolveUser(st, ref);
        if (u == null || u.role != Store.ROLE_DOCTOR) {
            throw new ApiError(1069);
        }
        return u;
    }

    /** The open message a request left for its receiver is answered too. */
    static void settleMessage(Store st, Store.FriendRequest q) {
        if (q.msgId != null) {
            Store.Message m = st.messages.get(q.msgId);
            if (m != null && m.handled == 0) {
                m.handled = q.status;
                m.read = true;
            }
        }
    }

    // ---------------------------------------------------------------- effects

    static void makeFriends(Store st, Store.User a, Store.User b, String aRemark, boolean aShares, boolean bShares) {
        long now = BackendServer.now();
        st.befriend(a.id, b.id, aRemark, aShares, now);
        st.befriend(b.id, a.id, null, bShares, now);
    }

    static void unfriend(Store st, Store.User a, Store.User b) {
        Map<String, Store.Friendship> ma = st.friends.get(a.id);
        if (ma != null) {
            ma.remove(b.id);
        }
        Map<String, Store.Friendship> mb = st.friends.get(b.id);
        if (mb != null) {
            mb.remove(a.id);
        }
        st.recordUnlocks.remove(a.id + ">" + b.id);
        st.recordUnlocks.remove(b.id + ">" + a.id);
    }

    /** Answers a friend or data request: 1 agree, 2 refuse. remark/share are the answerer's. */
    static void answer(Store st, Store.FriendRequest q, int op, String remark, Boolean share) throws ApiError {
        if (q.status != 0) {
            throw new ApiError(1020);
        }
        Store.User from = st.users.get(q.fromId);
        Store.User to = st.users.get(q.toId);
        if (from == null || to == null) {
            throw new ApiError(1045);
        }
        q.status = op;
        if (op == 1) {
            if (q.type == 1) {
                makeFriends(st, to, from, remark, share != null && share, q.openData);
                if (q.remark != null && !q.remark.isEmpty()) {
                    st.friendship(from.id, to.id).remark = q.remark;
                }
                st.message(from.id, "1", "0", "好友申请", to.name + "同意了您的好友申请", BackendServer.now());
            } else if (q.type == 2) {
                Store.Friendship f = st.friendship(to.id, from.id);
                if (f != null) {
                    f.sharesData = true;
                }
                st.message(from.id, "1", "0", "数据权限", to.name + "同意向您开放健康数据", BackendServer.now());
            } else if (q.type == 3) {
                Store.Home h = st.homes.get(q.remark);
                if (h == null) {
                    throw new ApiError(1045);
                }
                if (from.homeId != null) {
                    q.status = 0;
                    throw new ApiError(1071);
                }
                if (h.members.size() >= HOME_LIMIT) {
                    q.status = 0;
                    throw new ApiError(1072);
                }
                joinHome(st, from, h);
            } else if (q.type == 4) {
                Store.Home h = st.homes.get(q.remark);
                if (h == null) {
                    throw new ApiError(1045);
                }
                h.watchers.add(from.id);
                st.message(from.id, "3", "0", "家庭动态", "您已关注家庭" + h.name, BackendServer.now());
            }
        } else {
            String what = q.type == 1 ? "好友申请" : q.type == 2 ? "数据权限申请" : q.type == 3 ? "加入家庭的申请" : "关注家庭的申请";
            st.message(from.id, q.type >= 3 ? "3" : "1", "0", what, to.name + "拒绝了您的" + what, BackendServer.now());
        }
        settleMessage(st, q);
    }

    static void joinHome(Store st, Store.User u, Store.Home h) {
        h.members.add(u.id);
        h.watchers.remove(u.id);
        u.homeId = h.id;
        long now = BackendServer.now();
        for (String id : h.members) {
            if (!id.equals(u.id)) {
                st.message(id, "3", "0", "家庭动态", u.name + "加入了家庭" + h.name, now);
            }
        }
        st.message(u.id, "3", "0", "家庭动态", "您已加入家庭" + h.name, now);
    }

    private static Store.FriendRequest pending(Store st, String fromId, String toId, int type) {
        for (Store.FriendRequest q : st.requests.values()) {
            if (q.fromId.equals(fromId) && q.toId.equals(toId) && q.type == type && q.status == 0) {
                return q;
            }
        }
        return null;
    }

    private static Store.FriendRequest request(Store st, Store.User from, Store.User to, int type, String remark,
                                               boolean openData, String msgType, String category, String title, String text) {
        Store.FriendRequest q = new Store.FriendRequest();
        q.id = st.newId();
        q.fromId = from.id;
        q.toId = to.id;
        q.type = type;
        q.remark = remark;
        q.openData = openData;
        q.time = BackendServer.now();
        st.requests.put(q.id, q);
        Store.Message m = st.message(to.id, msgType, category, title, text, q.time);
        m.action = type == 1 ? "friend" : type == 2 ? "data" : type == 3 ? "homejoin" : "homewatch";
        m.refId = q.id;
        q.msgId = m.id;
        return q;
    }

    // ---------------------------------------------------------------- endpoints

    static void register(final BackendServer s) {
        // ---- contacts
        s.route("GET", "/Apiuser/Friend/myfriend", r -> {
            Store.User me = r.user();
            Store st = r.store();
            List<Object> out = new ArrayList<>();
            Map<String, Store.Friendship> m = st.friends.get(me.id);
            if (m != null) {
                for (String id : m.keySet()) {
                    Store.User u = st.users.get(id);
                    if (u != null && st.friendship(id, me.id) != null) {
                        Map<String, Object> p = person(s, st, me, u);
                        p.put("type", u.role == Store.ROLE_DOCTOR ? "3" : (sameHome(me, u) ? "2" : "1"));
                        out.add(p);
                    }
                }
            }
            return out;
        });
        s.route("GET", "/Apiuser/Social/contactlist", r -> {
            Store.User me = r.user();
            Store st = r.store();
            List<Object> friendList = new ArrayList<>();
            Map<String, Store.Friendship> m = st.friends.get(me.id);
            if (m != null) {
                for (String id : m.keySet()) {
                    Store.User u = st.users.get(id);
                    if (u != null && st.friendship(id, me.id) != null) {
                        friendList.add(obj("id", u.id, "name", shownName(st, me, u), "headimg", s.head(u), "rong_id", u.rongId));
                    }
                }
            }
            List<Object> home = new ArrayList<>();
            Store.Home h = homeOf(st, me);
            if (h != null) {
                for (String id : h.members) {
                    Store.User u = st.users.get(id);
                    if (u != null && u != me) {
                        home.add(obj("id", u.id, "name", shownName(st, me, u), "headimg", s.head(u), "rong_id", u.rongId,
                                "type_tag", id.equals(h.creatorId) ? "1" : "2", "health_lv", String.valueOf(worstLevel(st, u))));
                    }
                }
            }
            return obj("friend", friendList, "myhome", home);
        });
        s.route("GET", "/Apiuser/Friend/newfriend", r -> {
            Store.User me = r.user();
            Store st = r.store();
            List<Store.FriendRequest> mine = new ArrayList<>();
            for (Store.FriendRequest q : st.requests.values()) {
                if (q.toId.equals(me.id) && (q.type == 1 || q.type == 2)) {
                    mine.add(q);
                }
            }
            Collections.reverse(mine);
            List<Object> out = new ArrayList<>();
            for (Store.FriendRequest q : mine) {
                Store.User u = st.users.get(q.fromId);
                if (u != null) {
                    out.add(obj("id", q.id, "rongId", u.rongId, "friend_id", u.id, "name", u.name, "headimg", s.head(u),
                            "type", q.type, "is_agree", String.valueOf(q.status)));
                }
            }
            return out;
        });
        s.route("GET", "/Apiuser/Friend/newfriendnum", r -> {
            Store.User me = r.user();
            int n = 0;
            for (Store.FriendRequest q : r.store().requests.values()) {
                if (q.toId.equals(me.id) && q.status == 0 && (q.type == 1 || q.type == 2)) {
                    n++;
                }
            }
            return n;
        });
        s.route("POST", "/Apiuser/Friend/friendyesno", r -> {
            Store.User me = r.user();
            Store st = r.store();
            Store.User other = needUser(st, r.s("friend_id"));
            int op = r.i("type", 0);
            if (op != 1 && op != 2) {
                throw new ApiError(1000);
            }
            Store.FriendRequest q = pending(st, other.id, me.id, 1);
            if (q == null) {
                q = pending(st, other.id, me.id, 2);
            }
            if (q == null) {
                throw new ApiError(1020);
            }
            String remark = r.p("remark_name");
            answer(st, q, op, remark == null ? "" : remark.trim(), "1".equals(r.s("open_data_privilege")));
            return "";
        });
        s.route("POST", "/Apiuser/Friend/frienddetail", r -> {
            Store.User me = r.user();
            Store st = r.store();
            String option = r.s("option_type");
            String ref = option.equals("2") ? r.s("qrcode") : option.equals("3") ? r.s("search_tel") : r.s("rongId");
            if (ref.isEmpty()) {
                ref = !r.s("rongId").isEmpty() ? r.s("rongId") : !r.s("qrcode").isEmpty() ? r.s("qrcode") : r.s("search_tel");
            }
            if (ref.startsWith("qr-home-") || (option.equals("2") && ref.startsWith("F"))) {
                Store.Home h = resolveHome(st, ref);
                if (h == null) {
                    throw new ApiError(1067);
                }
                return homeDetail(s, st, me, h);
            }
            if (option.equals("2") && !ref.startsWith("qr-user-")) {
                throw new ApiError(1067);
            }
            return userDetail(s, st, me, needUser(st, ref));
        });
        s.route("GET", "/Apiuser/Social/contactdetail", r -> {
            Store.User me = r.user();
            return userDetail(s, r.store(), me, needUser(r.store(), r.s("other_user_id")));
        });
        s.route("GET", "/Apiuser/Friend/existfriend", r -> {
            Store.User me = r.user();
            String tel = r.s("search_info");
            if (!LoginApi.validTel(tel)) {
                throw new ApiError(1002);
            }
            Store.User u = LoginApi.byTel(r.store(), tel);
            if (u == null) {
                throw new ApiError(1048);
            }
            return u == me ? 0 : 1;
        });
        s.route("POST", "/Apiuser/Friend/addfriend", r -> {
            Store.User me = r.user();
            Store st = r.store();
            Store.User u = needUser(st, r.s("friend_id"));
            if (u == me) {
                throw new ApiError(1000);
            }
            if (friends(st, me, u)) {
                return "";
            }
            Store.FriendRequest theirs = pending(st, u.id, me.id, 1);
            String remark = r.p("remark_name") == null ? "" : r.s("remark_name");
            boolean share = "1".equals(r.s("open_data_privilege"));
            if (theirs != null) {
                answer(st, theirs, 1, remark, share);
                return "";
            }
            if (pending(st, me.id, u.id, 1) != null) {
                throw new ApiError(1070);
            }
            request(st, me, u, 1, remark, share, "1", "1", "好友申请", me.name + "请求添加您为好友");
            return "";
        });
        s.route("POST", "/Apiuser/Friend/adddoctor", r -> {
            Store.User me = r.user();
            Store.User doc = needDoctor(r.store(), r.s("friend_id"));
            Store.DoctorLink l = doctorLink(r.store(), me, doc);
            int open = l == null ? 0 : l.isOpenData;
            r.store().doctorLink(me.id, doc.id, 1, BackendServer.now()).isOpenData = open;
            return "";
        });
        s.route("POST", "/Apiuser/Friend/delfriend", r -> {
            Store.User me = r.user();
            Store.User u = needUser(r.store(), r.s("friend_id"));
            if (!friends(r.store(), me, u)) {
                throw new ApiError(1069);
            }
            unfriend(r.store(), me, u);
            return "";
        });
        s.route("POST", "/Apiuser/Social/userdel", r -> {
            Store.User me = r.user();
            Store.User u = needUser(r.store(), r.s("other_user_id"));
            if (!friends(r.store(), me, u)) {
                throw new ApiError(1069);
            }
            unfriend(r.store(), me, u);
            return "";
        });
        s.route("POST", "/Apiuser/Social/userremark", r -> {
            Store.User me = r.user();
            Store.User u = needUser(r.store(), r.s("other_user_id"));
            Store.Friendship f = r.store().friendship(me.id, u.id);
            if (f == null) {
                throw new ApiError(1064);
            }
            String remark = r.s("remark_user_name");
            if (remark.length() > 20) {
                throw new ApiError(1018);
            }
            f.remark = remark;
            return "";
        });
        s.route("POST", "/Apiuser/Friend/deldoctor", r -> {
            Store.User me = r.user();
            Store.User doc = needDoctor(r.store(), r.s("friend_id"));
            return removeDoctor(r.store(), me, doc);
        });
        // ---- data sharing
        s.route("POST", "/Apiuser/Friend/dataprivilage", r -> {
            Store.User me = r.user();
            Store st = r.store();
            Store.User u = needUser(st, r.s("friend_id"));
            Store.Friendship f = st.friendship(me.id, u.id);
            String op = r.s("option_type");
            if (f == null) {
                throw new ApiError(1064);
            }
            if (!op.equals("1") && !op.equals("2")) {
                throw new ApiError(1000);
            }
            f.sharesData = op.equals("1");
            if (f.sharesData) {
                Store.FriendRequest q = pending(st, u.id, me.id, 2);
                if (q != null) {
                    answer(st, q, 1, null, null);
                }
            }
            return "";
        });
        s.route("POST", "/Apiuser/Friend/dataask", r -> {
            Store.User me = r.user();
            Store st = r.store();
            Store.User u = needUser(st, r.s("friend_id"));
            if (!friends(st, me, u)) {
                throw new ApiError(1064);
            }
            if (sharesWith(st, u, me)) {
                return "";
            }
            if (pending(st, me.id, u.id, 2) != null) {
                throw new ApiError(1070);
            }
            request(st, me, u, 2, null, false, "1", "2", "数据权限申请", me.name + "申请查看您的健康数据");
            return "";
        });
        s.route("GET", "/Apiuser/Friend/isprivilage", r -> {
            Store.User me = r.user();
            Store.User u = needUser(r.store(), r.s("friend_id"));
            return sharesWith(r.store(), u, me) ? 1 : 0;
        });
        s.route("GET", "/Apiuser/Friend/mydataprivilage", r -> {
            Store.User me = r.user();
            Store st = r.store();
            List<Object> out = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (u != me && st.friendship(u.id, me.id) != null && st.friendship(u.id, me.id).sharesData) {
                    out.add(person(s, st, me, u));
                }
            }
            if (out.isEmpty()) {
                throw new ApiError(1021); // the app's list screen says "no data circle yet" on this code
            }
            return out;
        });
        // ---- families
        s.route("GET", "/Apiuser/Friend/homeinfo", r -> {
            Store.User me = r.user();
            Store.Home h = homeOf(r.store(), me);
            return h == null ? new ArrayList<Object>() : members(s, r.store(), me, h);
        });
        s.route("GET", "/Apiuser/Friend/watchhomeinfo", r -> {
            Store.User me = r.user();
            List<Object> out = new ArrayList<>();
            for (Store.Home h : r.store().homes.values()) {
                if (h.watchers.contains(me.id)) {
                    out.add(obj("home_id", h.id, "home_name", h.name, "home_member", members(s, r.store(), me, h)));
                }
            }
            if (out.isEmpty()) {
                throw new ApiError(1060); // "no followed family yet": the app's list screen empties itself on it
            }
            return out;
        });
        s.route("POST", "/Apiuser/Friend/watchhome", r -> {
            Store.User me = r.user();
            Store.Home h = resolveHome(r.store(), r.s("home_id"));
            if (h == null) {
                throw new ApiError(1069);
            }
            if (h.members.contains(me.id)) {
                throw new ApiError(1022);
            }
            if (h.watchers.add(me.id)) {
                r.store().message(h.creatorId, "3", "0", "家庭动态", me.name + "关注了家庭" + h.name, BackendServer.now());
            }
            return "";
        });
        s.route("POST", "/Apiuser/Friend/cancelwatchhome", r -> {
            Store.User me = r.user();
            Store.Home h = resolveHome(r.store(), r.s("home_id"));
            if (h == null || !h.watchers.remove(me.id)) {
                throw new ApiError(1069);
            }
            return "";
        });
        s.route("POST", "/Apiuser/Friend/joinhome", r -> {
            Store.User me = r.user();
            Store.Home h = resolveHome(r.store(), r.s("home_id"));
            if (h == null) {
                throw new ApiError(1069);
            }
            if (me.homeId != null) {
                throw new ApiError(1071);
            }
            if (h.members.size() >= HOME_LIMIT) {
                throw new ApiError(1072);
            }
            joinHome(r.store(), me, h);
            return "";
        });
        s.route("POST", "/Apiuser/Social/addfriend", r -> {
            Store.User me = r.user();
            Store st = r.store();
            Store.Home h = resolveHome(st, !r.s("input_code").isEmpty() ? r.s("input_code") : r.s("qr_code"));
            if (h == null) {
                throw new ApiError(1069);
            }
            Store.User creator = st.users.get(h.creatorId);
            String type = r.s("add_type");
            if (type.equals("2")) {
                if (me.homeId != null) {
                    throw new ApiError(1071);
                }
                if (h.members.size() >= HOME_LIMIT) {
                    throw new ApiError(1072);
                }
                if (pending(st, me.id, creator.id, 3) != null) {
                    throw new ApiError(1070);
                }
                request(st, me, creator, 3, h.id, false, "3", "1", "加入家庭申请", me.name + "申请加入家庭" + h.name);
            } else if (type.equals("1")) {
                if (h.members.contains(me.id)) {
                    throw new ApiError(1022);
                }
                if (h.watchers.contains(me.id)) {
                    return "";
                }
                if (pending(st, me.id, creator.id, 4) != null) {
                    throw new ApiError(1070);
                }
                request(st, me, creator, 4, h.id, false, "3", "2", "关注家庭申请", me.name + "申请关注家庭" + h.name);
            } else {
                throw new ApiError(1000);
            }
            return "";
        });
        s.route("GET", "/Apiuser/Friend/myservice", r -> {
            Store.User me = r.user();
            Store.Home h = homeOf(r.store(), me);
            if (h == null) {
                throw new ApiError(1068);
            }
            Store.User doc = h.doctorId == null ? null : r.store().users.get(h.doctorId);
            if (doc == null) {
                throw new ApiError(1073);
            }
            return obj("rongId", "H" + h.id, "name", doc.name + "（家庭医生）", "headimg", s.head(doc), "doctor_id", doc.id);
        });
        s.route("GET", "/Apiuser/Friend/myservicereply", r -> {
            Store.User me = r.user();
            if (homeOf(r.store(), me) == null) {
                throw new ApiError(1068);
            }
            return "0";
        });
        s.route("GET", "/Apiuser/Friend/userqrcode", r -> qrCard(s, r.user()));
        s.route("GET", "/Apiuser/Social/userqrcode", r -> qrCard(s, r.user()));
        s.route("POST", "/Apiuser/Social/analysisqrcode", r -> {
            r.user();
            Store st = r.store();
            String code = r.s("qr_code");
            if (code.startsWith("qr-home-")) {
                Store.Home h = resolveHome(st, code);
                if (h != null) {
                    return obj("type", "2", "id", h.id, "rongId", h.rongId, "name", h.name, "qrcode", code);
                }
            } else if (code.startsWith("qr-user-")) {
                Store.User u = resolveUser(st, code);
                if (u != null) {
                    return obj("type", u.role == Store.ROLE_DOCTOR ? "3" : "1", "id", u.id, "rongId", u.rongId,
                            "name", u.name, "qrcode", code);
                }
            }
            throw new ApiError(1067);
        });
        // ---- doctors
        s.route("GET", "/Apiuser/Social/contactdoclist", r -> {
            Store.User me = r.user();
            Store st = r.store();
            List<Object> out = new ArrayList<>();
            Map<String, Store.DoctorLink> m = st.doctorLinks.get(me.id);
            if (m != null) {
                for (Map.Entry<String, Store.DoctorLink> e : m.entrySet()) {
                    Store.User d = st.users.get(e.getKey());
                    if (d != null && e.getValue().status == 1) {
                        out.add(obj("id", d.id, "user_id", d.id, "user_rong_id", d.rongId, "name", d.name, "headimg", s.head(d)));
                    }
                }
            }
            return obj("friend", out);
        });
        s.route("GET", "/Apiuser/Social/new_friend", r -> {
            Store.User me = r.user();
            Store st = r.store();
            List<Object> out = new ArrayList<>();
            Map<String, Store.DoctorLink> m = st.doctorLinks.get(me.id);
            if (m != null) {
                List<Map.Entry<String, Store.DoctorLink>> es = new ArrayList<>(m.entrySet());
                Collections.sort(es, (a, b) -> Long.compare(b.getValue().time, a.getValue().time));
                for (Map.Entry<String, Store.DoctorLink> e : es) {
                    Store.User d = st.users.get(e.getKey());
                    if (d != null) {
                        out.add(obj("doctor_id", d.id, "name", d.name, "headimg", s.head(d),
                                "status", String.valueOf(e.getValue().status)));
                    }
                }
            }
            return out;
        });
        s.route("POST", "/Apiuser/Social/friend_operate", r -> {
            Store.User me = r.user();
            Store.User doc = needDoctor(r.store(), r.s("doctor_id"));
            Store.DoctorLink l = doctorLink(r.store(), me, doc);
            int op = r.i("type", 0);
            if (l == null) {
                throw new ApiError(1069);
            }
            if (op != 1 && op != 2) {
                throw new ApiError(1000);
            }
            if (l.status != 0) {
                throw new ApiError(1020);
            }
            l.status = op;
            return "";
        });
        s.route("GET", "/Apiuser/Social/doctorinfo", r -> {
            Store.User me = r.user();
            Store.User doc = needDoctor(r.store(), r.s("doctor_id"));
            Store.DoctorLink l = doctorLink(r.store(), me, doc);
            return obj("doctor_id", doc.id, "rong_id", doc.rongId, "name", doc.name, "headimg", s.head(doc),
                    "hospital", doc.hospital, "department", doc.department, "resume", doc.resume,
                    "title", doc.title, "is_open_data", l == null ? 0 : l.isOpenData);
        });
        s.route("POST", "/Apiuser/Social/doctorprivilege", r -> {
            Store.User me = r.user();
            Store.User doc = needDoctor(r.store(), r.s("doctor_id"));
            Store.DoctorLink l = doctorLink(r.store(), me, doc);
            int v = r.i("is_open_data", -1);
            if (l == null || l.status != 1) {
                throw new ApiError(1064);
            }
            if (v != 0 && v != 1) {
                throw new ApiError(1000);
            }
            l.isOpenData = v;
            return "";
        });
        s.route("POST", "/Apiuser/Social/doctordel", r -> {
            Store.User me = r.user();
            Store.User doc = needDoctor(r.store(), r.s("id"));
            return removeDoctor(r.store(), me, doc);
        });
    }

    private static Object removeDoctor(Store st, Store.User me, Store.User doc) throws ApiError {
        Map<String, Store.DoctorLink> m = st.doctorLinks.get(me.id);
        if (m == null || m.remove(doc.id) == null) {
            throw new ApiError(1069);
        }
        return "";
    }

    private static Map<String, Object> qrCard(BackendServer s, Store.User u) {
        return obj("name", u.name, "headimg", s.head(u), "sex", Store.sexText(u), "age", Store.age(u),
                "qr_code", "qr-user-" + u.id, "rongId", u.rongId);
    }

    static int worstLevel(Store st, Store.User u) {
        int worst = 1;
        Map<Integer, Store.Reading> latest = new LinkedHashMap<>();
        for (Store.Reading rd : st.readings) {
            if (rd.userId.equals(u.id)) {
                Store.Reading l = latest.get(rd.type);
                if (l == null || l.time <= rd.time) {
                    latest.put(rd.type, rd);
                }
            }
        }
        for (Store.Reading rd : latest.values()) {
            worst = Math.max(worst, rd.level);
        }
        return worst;
    }

    static Map<String, Object> userDetail(BackendServer s, Store st, Store.User me, Store.User u) {
        int type;
        Store.DoctorLink dl = doctorLink(st, me, u);
        if (u == me) {
            type = 1;
        } else if (friends(st, me, u)) {
            type = 3;
        } else if (sameHome(me, u) || (dl != null && dl.status == 1)) {
            type = 2;
        } else {
            type = 0;
        }
        Store.Friendship mine = st.friendship(me.id, u.id);
        Store.Home h = homeOf(st, u);
        boolean unlocked = u == me || st.recordUnlocks.contains(me.id + ">" + u.id);
        return obj("type", type, "account_type", u.role == Store.ROLE_DOCTOR ? 3 : 1, "friend_id", u.id,
                "rongId", u.rongId, "name", u.name, "remark_name", mine == null ? "" : nz(mine.remark),
                "headimg", s.head(u), "sex", Store.sexText(u), "age", Store.age(u),
                "home_id", h == null ? "" : h.id, "home_name", h == null ? "" : h.name,
                "data_sock", sharesWith(st, u, me) ? 1 : 0, "record_sock", unlocked ? 1 : 0,
                "sock_to_friend", mine != null && mine.sharesData ? 1 : 0);
    }

    static Map<String, Object> homeDetail(BackendServer s, Store st, Store.User me, Store.Home h) {
        int type = h.members.contains(me.id) ? 2 : (h.watchers.contains(me.id) ? 4 : 0);
        return obj("type", type, "account_type", 2, "friend_id", "", "rongId", h.rongId, "name", h.name,
                "remark_name", "", "headimg", UserApi.homeHead(s, h), "home_id", h.id, "home_name", h.name,
                "home_member", members(s, st, me, h), "data_sock", 0, "record_sock", 0, "sock_to_friend", 0);
    }
}

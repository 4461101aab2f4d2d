// Stand-in for the app's backend (not available): the group-chat (Social/chatgroup*), report
// (Social/complaint) and call-time (Callrecord/*) endpoints of the replacement server.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.obj;
import static backend.SocialApi.resolveUser;

final class ChatApi {

    private ChatApi() {
    }

    static void register(final BackendServer s) {
        s.route("POST", "/Apiuser/Social/complaint", r -> {
            Store.User me = r.user();
            String content = r.s("content");
            String target = r.s("target_id");
            if (content.isEmpty() || target.isEmpty()) {
                throw new ApiError(1018);
            }
            Map<String, String> c = new LinkedHashMap<>();
            c.put("user_id", me.id);
            c.put("target_id", target);
            c.put("content", content);
            c.put("img", s.saveImage(r.store(), r.p("img")));
            c.put("time", BackendServer.fmt(BackendServer.now(), "yyyy-MM-dd HH:mm:ss"));
            r.store().complaints.add(c);
            return "";
        });
        // ---- group chats
        s.route("POST", "/Apiuser/Social/chatgroupcreate", r -> {
            Store.User me = r.user();
            Store st = r.store();
            Store.Group g = new Store.Group();
            g.id = "S" + st.newId();
            g.creatorId = me.id;
            g.time = BackendServer.now();
            g.members.add(me.id);
            for (String ref : r.s("group_member_id").split(",")) {
                Store.User u = resolveUser(st, ref);
                if (u != null && !g.members.contains(u.id)) {
                    g.members.add(u.id);
                }
            }
            if (g.members.size() < 2) {
                throw new ApiError(1000);
            }
            StringBuilder name = new StringBuilder();
            for (int i = 0; i < g.members.size() && i < 3; i++) {
                if (i > 0) {
                    name.append("、");
                }
                name.append(st.users.get(g.members.get(i)).name);
            }
            g.name = name.toString();
            st.groups.put(g.id, g);
            RongLink.joinGroup(g.id, rongIds(st, g.members));
            return obj("group_rong_id", g.id, "group_name", g.name,
                    "group_headimg", s.getBaseUrl() + "/Public/default_discussion_headimg.png");
        });
        s.route("POST", "/Apiuser/Social/chatgroupquery", r -> {
            Store.User me = r.user();
            Store.Group g = memberGroup(r, me);
            List<Object> out = new ArrayList<>();
            for (String id : g.members) {
                Store.User u = r.store().users.get(id);
                if (u != null) {
                    out.add(obj("id", u.rongId, "nickname", u.name, "portraitUri", s.head(u)));
                }
            }
            return out;
        });
        s.route("GET", "/Apiuser/Social/chatgroupinfo", r -> {
            Store.User me = r.user();
            Store.Group g = memberGroup(r, me);
            Store.User creator = r.store().users.get(g.creatorId);
            return obj("group_id", g.id, "name", g.name, "creatorId", creator == null ? "" : creator.rongId,
                    "member_num", String.valueOf(g.members.size()));
        });
        s.route("POST", "/Apiuser/Social/chatgroupname", r -> {
            Store.User me = r.user();
            Store.Group g = memberGroup(r, me);
            String name = r.s("new_name");
            if (name.isEmpty() || name.length() > 20) {
                throw new ApiError(1018);
            }
            g.name = name;
            return "";
        });
        s.route("POST", "/Apiuser/Social/chatgroupjoin", r -> {
            Store.User me = r.user();
            Store.Group g = memberGroup(r, me);
            List<String> added = new ArrayList<>();
            for (String ref : r.s("join_user_id_arr").split(",")) {
                Store.User u = resolveUser(r.store(), ref);
                if (u != null && !g.members.contains(u.id)) {
                    g.members.add(u.id);
                    added.add(u.id);
                }
            }
            if (added.isEmpty()) {
                throw new ApiError(1000);
            }
            RongLink.joinGroup(g.id, rongIds(r.store(), added));
            return "";
        });
        s.route("POST", "/Apiuser/Social/chatgroupdismiss", r -> {
            Store.User me = r.user();
            Store.Group g = memberGroup(r, me);
            List<String> removed = new ArrayList<>();
            for (String ref : r.s("quit_user_id").split(",")) {
                Store.User u = resolveUser(r.store(), ref);
                if (u == null || !g.members.contains(u.id)) {
                    continue;
                }
                if (u != me && !g.creatorId.equals(me.id)) {
                    throw new ApiError(1012);
                }
                removed.add(u.id);
            }
            if (removed.isEmpty()) {
                throw new ApiError(1000);
            }
            g.members.removeAll(removed);
            RongLink.quitGroup(g.id, rongIds(r.store(), removed));
            if (g.members.isEmpty()) {
                r.store().groups.remove(g.id);
                RongLink.dismissGroup(g.id);
            } else if (!g.members.contains(g.creatorId)) {
                g.creatorId = g.members.get(0);
            }
            return "";
        });
        s.route("POST", "/Apiuser/Social/chatgroupdel", r -> {
            Store.User me = r.user();
            Store.Group g = memberGroup(r, me);
            if (g.creatorId.equals(me.id)) {
                r.store().groups.remove(g.id);
                RongLink.dismissGroup(g.id);
                return Constants.GROUPDEL;
            }
            g.members.remove(me.id);
            RongLink.quitGroup(g.id, Collections.singletonList(me.rongId));
            return "quit";
        });
        // ---- call time
        s.route("GET", "/Apiuser/Callrecord/checkduration", r -> {
            Store.User me = r.user();
            if (me.callSecondsLeft <= 0) {
                throw new ApiError(1126);
            }
            Store.User other = resolveUser(r.store(), r.s("target_rong_id"));
            if (other != null && other.callSecondsLeft <= 0) {
                throw new ApiError(1127);
            }
            return String.valueOf(me.callSecondsLeft);
        });
        s.route("POST", "/Apiuser/Callrecord/callrecord", r -> {
            Store.User me = r.user();
            long start = parseLong(r.s("start_time"));
            long end = parseLong(r.s("end_time"));
            long talk = end > start && start > 0 ? (end - start) / 1000 : 0;
            Store.User payer = resolveUser(r.store(), r.s("inviter"));
            if (payer == null) {
                payer = me;
            }
            payer.callSecondsLeft = (int) Math.max(0, payer.callSecondsLeft - talk);
            Map<String, String> c = new LinkedHashMap<>(r.params);
            c.put("user_id", me.id);
            c.put("talk_seconds", String.valueOf(talk));
            r.store().callRecords.add(c);
            return String.valueOf(me.callSecondsLeft);
        });
    }

    /** Constants shared with the app's own names. */
    static final class Constants {
        static final String GROUPDEL = "groupdel";
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<String> rongIds(Store st, List<String> userIds) {
        List<String> out = new ArrayList<>();
        for (String id : userIds) {
            Store.User u = st.users.get(id);
            if (u != null) {
                out.add(u.rongId);
            }
        }
        return out;
    }

    private static Store.Group memberGroup(Req r, Store.User me) throws ApiError {
        Store.Group g = r.store().groups.get(r.s("group_id"));
        if (g == null) {
            throw new ApiError(1069);
        }
        if (!g.members.contains(me.id)) {
            throw new ApiError(1081);
        }
        return g;
    }
}

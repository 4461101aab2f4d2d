// Stand-in for the app's backend (not available): the Resources/* (courses, articles, live rooms,
// search, favourites) and Chun/* (online consultation) endpoints of the replacement server.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fmt;
import static backend.BackendServer.obj;
import static backend.BackendServer.page;

final class ContentApi {

    private ContentApi() {
    }

    /** Tags offered when rating a doctor: satisfied, average, not satisfied (four each, as the app shows them). */
    static final List<List<String>> ASSESS_TAGS = Arrays.asList(
            Arrays.asList("回复及时", "解答专业", "态度和蔼", "非常耐心"),
            Arrays.asList("回复一般", "解答不够详细", "态度一般", "建议不够具体"),
            Arrays.asList("回复太慢", "答非所问", "态度冷淡", "没有解决问题"));

    static void register(final BackendServer s) {
        // ---- content
        s.route("GET", "/Apiuser/Resources/listinfo", r -> {
            r.user();
            String type = r.s("type");
            List<Store.Item> all = items(r.store(), type, null);
            List<Object> list = new ArrayList<>();
            for (Store.Item it : page(all, r.page(), 6)) {
                list.add(item(it));
            }
            if (list.isEmpty()) {
                throw new ApiError(1021);
            }
            List<Object> slider = new ArrayList<>();
            for (Store.Item it : all) {
                if (it.slider) {
                    slider.add(obj("id", it.id, "img", it.img, "title", it.title, "type", it.type));
                }
            }
            return obj("slider_info", slider, "list_info", list);
        });
        s.route("GET", "/Apiuser/Resources/coursedetail", r -> {
            r.user();
            Store.Item it = r.store().items.get(r.s("id"));
            if (it == null) {
                throw new ApiError(1069);
            }
            return obj("id", it.id, "title", it.title, "contents", it.contents, "is_mudu", it.isMudu,
                    "room_num", it.roomNum, "play_url", it.playUrl, "target_id", it.targetId, "img", it.img);
        });
        s.route("GET", "/Apiuser/Resources/search", r -> {
            r.user();
            String text = r.s("search_content");
            if (text.isEmpty()) {
                throw new ApiError(1000);
            }
            String type = r.s("type");
            List<Object> out = new ArrayList<>();
            for (Store.Item it : items(r.store(), type.matches("[1-4]") ? type : null, null)) {
                if (it.title.toLowerCase().contains(text.toLowerCase())) {
                    Map<String, Object> m = item(it);
                    m.put("type", it.type);
                    out.add(m);
                }
            }
            return out;
        });
        s.route("GET", "/Apiuser/Resources/collectlist", r -> {
            Store.User me = r.user();
            List<Store.Item> fav = items(r.store(), r.s("type"), me);
            List<Object> out = new ArrayList<>();
            for (Store.Item it : page(fav, r.page(), 8)) {
                out.add(item(it));
            }
            if (out.isEmpty()) {
                throw new ApiError(1021);
            }
            return out;
        });
        // ---- consultation
        s.route("GET", "/Apiuser/Chun/clinic", r -> {
            r.user();
            List<Object> out = new ArrayList<>();
            out.add(obj("name", "内科", "child", children("心血管内科", "内分泌科", "消化内科", "呼吸内科")));
            out.add(obj("name", "外科", "child", children("普外科", "骨科", "泌尿外科")));
            out.add(obj("name", "妇产科", "child", children("妇科", "产科")));
            out.add(obj("name", "儿科", "child", children("小儿内科", "新生儿科")));
            out.add(obj("name", "中医科", "child", children("中医内科", "针灸推拿")));
            return out;
        });
        s.route("GET", "/Apiuser/Chun/contactlist", r -> {
            Store.User me = r.user();
            List<Object> out = new ArrayList<>();
            out.add(patient(s, me, "本人"));
            Store.Home h = SocialApi.homeOf(r.store(), me);
            if (h != null) {
                for (String id : h.members) {
                    Store.User u = r.store().users.get(id);
                    if (u != null && u != me) {
                        out.add(patient(s, u, "家人"));
                    }
                }
            }
            return out;
        });
        s.route("POST", "/Apiuser/Chun/question", r -> ask(s, r));
        s.route("GET", "/Apiuser/Chun/questionlist", r -> {
            Store.User me = r.user();
            List<Object> out = new ArrayList<>();
            for (Store.Question q : page(mine(r.store(), me), r.page(), 10)) {
                out.add(questionItem(s, r.store(), q));
            }
            return out;
        });
        s.route("GET", "/Apiuser/Chun/questionhistory", r -> {
            Store.User me = r.user();
            List<Object> out = new ArrayList<>();
            for (Store.Question q : page(mine(r.store(), me), r.page(), 10)) {
                out.add(questionItem(s, r.store(), q));
            }
            if (out.isEmpty()) {
                throw new ApiError(1021);
            }
            return out;
        });
        s.route("GET", "/Apiuser/Chun/num", r -> String.valueOf(r.user().questionsLeft));
        s.route("GET", "/Apiuser/Chun/noread", r -> {
            Store.User me = r.user();
            int n = 0;
            for (Store.Question q : mine(r.store(), me)) {
                if (!q.read) {
                    n++;
                }
            }
            return String.valueOf(n);
        });
        s.route("POST", "/Apiuser/Chun/readupd", r -> {
            Store.User me = r.user();
            Store.Question q = myQuestion(r, me);
            q.read = true;
            return "";
        });
        s.route("POST", "/Apiuser/Chun/addquestion", r -> {
            Store.User me = r.user();
            Store.Question q = myQuestion(r, me);
            if (q.status.equals("3")) {
                throw new ApiError(1098);
            }
            String type = r.s("msg_type");
            String content = r.s("content");
            if (content.isEmpty()) {
                throw new ApiError(1018);
            }
            if (type.equals("2") || type.equals("3")) {
                content = s.saveImage(r.store(), content);
            } else if (!type.equals("1")) {
                throw new ApiError(1000);
            }
            Map<String, String> m = new LinkedHashMap<>();
            m.put("from", me.id);
            m.put("msg_type", type);
            m.put("content", content);
            m.put("time", String.valueOf(BackendServer.now()));
            q.messages.add(m);
            return "";
        });
        s.route("GET", "/Apiuser/Chun/doctorassess", r -> {
            Store.User me = r.user();
            List<Store.Question> qs = mine(r.store(), me);
            Store.Question q = null;
            for (Store.Question x : qs) {
                if (!x.evaluated) {
                    q = x;
                    break;
                }
            }
            if (q == null && !qs.isEmpty()) {
                q = qs.get(0);
            }
            if (q == null) {
                throw new ApiError(1069);
            }
            Store.User d = r.store().users.get(q.doctorId);
            return obj("assess_info", ASSESS_TAGS, "question_id", q.id, "doctor_info", obj("doctor_id", d.id,
                    "doctor_name", d.name, "doctor_headimg", s.head(d), "doctor_title", d.title,
                    "doctor_clinic_name", d.hospital + " " + d.department, "doctor_good_at", d.goodAt));
        });
        s.route("POST", "/Apiuser/Chun/doctorassess", r -> {
            Store.User me = r.user();
            Store.Question q = myQuestion(r, me);
            String level = r.s("level");
            if (!level.matches("[123]")) {
                throw new ApiError(1000);
            }
            if (q.evaluated) {
                throw new ApiError(1020);
            }
            Store.Rating rt = new Store.Rating();
            rt.doctorId = q.doctorId;
            rt.questionId = q.id;
            rt.userId = me.id;
            rt.level = level;
            rt.content = r.s("content");
            rt.tag = tagNames(level, r.s("tag"));
            rt.time = BackendServer.now();
            r.store().ratings.add(rt);
            q.evaluated = true;
            q.status = "3";
            return "";
        });
        s.route("GET", "/Apiuser/Chun/doctordetail", r -> {
            r.user();
            Store st = r.store();
            Store.User d;
            Store.Question q = question(st, r.s("question_id"));
            if (q != null) {
                d = st.users.get(q.doctorId);
            } else {
                d = SocialApi.resolveUser(st, r.s("question_id"));
            }
            if (d == null || d.role != Store.ROLE_DOCTOR) {
                throw new ApiError(1069);
            }
            return doctorDetail(s, st, d);
        });
    }

    /**
     * The tags a rating chose: the app sends one flag per tag of its level ("1,0,0,1"); stored as
     * the chosen tags' names, comma-separated.
     */
    private static String tagNames(String level, String flags) {
        List<String> names = ASSESS_TAGS.get(Integer.parseInt(level) - 1);
        String[] f = flags.split(",");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < f.length && i < names.size(); i++) {
            if (f[i].trim().equals("1")) {
                out.append(out.length() == 0 ? "" : ",").append(names.get(i));
            }
        }
        return out.toString();
    }

    private static List<Object> children(String... names) {
        List<Object> out = new ArrayList<>();
        for (String n : names) {
            out.add(obj("name", n));
        }
        return out;
    }

    private static Map<String, Object> patient(BackendServer s, Store.User u, String alias) {
        return obj("user_id", u.id, "name", u.name, "alias", alias, "gender", Store.sexText(u), "headimg", s.head(u));
    }

    /** Items of a type (all types when null), or the favourites of a user: top first, newest first. */
    static List<Store.Item> items(Store st, String type, Store.User favOf) {
        List<Store.Item> out = new ArrayList<>();
        for (Store.Item it : st.items.values()) {
            if ((type == null || type.equals(it.type)) && (favOf == null || favOf.favourites.contains(it.id))) {
                out.add(it);
            }
        }
        Collections.sort(out, (a, b) -> {
            int t = b.isTop.compareTo(a.isTop);
            return t != 0 ? t : Long.compare(b.publish, a.publish);
        });
        return out;
    }

    private static Map<String, Object> item(Store.Item it) {
        return obj("id", it.id, "title", it.title, "img", it.img, "publish_time", fmt(it.publish, "yyyy-MM-dd"),
                "is_top", it.isTop, "room_num", it.roomNum);
    }

    // ---------------------------------------------------------------- consultations

    /** A question by its id or its Rong target "C" + id. */
    static Store.Question question(Store st, String ref) {
        if (ref == null || ref.isEmpty()) {
            return null;
        }
        Store.Question q = st.questions.get(ref);
        if (q == null && ref.startsWith("C")) {
            q = st.questions.get(ref.substring(1));
        }
        return q;
    }

    private static Store.Question myQuestion(Req r, Store.User me) throws ApiError {
        Store.Question q = question(r.store(), r.s("question_id"));
        if (q == null || !q.ownerId.equals(me.id)) {
            throw new ApiError(1069);
        }
        return q;
    }

    static List<Store.Question> mine(Store st, Store.User me) {
        List<Store.Question> out = new ArrayList<>();
        for (Store.Question q : st.questions.values()) {
            if (q.ownerId.equals(me.id)) {
                out.add(q);
            }
        }
        Collections.sort(out, (a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    private static Map<String, Object> questionItem(BackendServer s, Store st, Store.Question q) {
        Store.User d = st.users.get(q.doctorId);
        return obj("question_id", q.id, "question_rong_id", q.rongId, "ask", q.ask,
                "created_time", fmt(q.time, "yyyy-MM-dd HH:mm"), "doctor_name", d.name, "doctor_img", s.head(d),
                "doctor_id", d.id, "status", q.status, "read_status", q.read ? "1" : "0",
                "evaluate_status", q.evaluated ? "1" : "2");
    }

    private static Object ask(BackendServer s, Req r) throws ApiError {
        Store.User me = r.user();
        Store st = r.store();
        String content = r.s("content");
        if (content.length() < 10) {
            throw new ApiError(1096);
        }
        if (me.questionsLeft <= 0) {
            throw new ApiError(1097);
        }
        Store.User patient = me;
        if (!r.s("other_user_id").isEmpty()) {
            patient = SocialApi.resolveUser(st, r.s("other_user_id"));
            if (patient == null) {
                throw new ApiError(1069);
            }
            if (patient != me && !SocialApi.sameHome(me, patient)) {
                throw new ApiError(1064);
            }
        }
        Store.User doctor = null;
        int load = Integer.MAX_VALUE;
        for (Store.User d : st.users.values()) {
            if (d.role == Store.ROLE_DOCTOR && d.consults && !d.disabled) {
                int open = 0;
                for (Store.Question q : st.questions.values()) {
                    if (q.doctorId.equals(d.id) && !q.status.equals("3")) {
                        open++;
                    }
                }
                if (open < load) {
                    load = open;
                    doctor = d;
                }
            }
        }
        if (doctor == null) {
            throw new ApiError(1099);
        }
        String img = s.saveImage(st, r.p("file"));
        Store.Question q = new Store.Question();
        q.id = st.newId();
        q.rongId = "C" + q.id;
        q.ownerId = me.id;
        q.patientId = patient.id;
        q.doctorId = doctor.id;
        q.ask = content;
        q.img = img;
        q.time = BackendServer.now();
        Map<String, String> m = new LinkedHashMap<>();
        m.put("from", me.id);
        m.put("msg_type", "1");
        m.put("content", content);
        m.put("time", String.valueOf(q.time));
        q.messages.add(m);
        if (!img.isEmpty()) {
            Map<String, String> im = new LinkedHashMap<>(m);
            im.put("msg_type", "2");
            im.put("content", img);
            q.messages.add(im);
        }
        st.questions.put(q.id, q);
        me.questionsLeft--;
        return obj("question_id", q.id, "question_rong_id", q.rongId, "doctor_name", doctor.name,
                "doctor_img", s.head(doctor));
    }

    /** A doctor's reply (test hook behind BackendServer.doctorReply). */
    static String reply(BackendServer s, String ref, String text) {
        Store st = s.store();
        Store.Question q = question(st, ref);
        if (q == null) {
            return null;
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("from", q.doctorId);
        m.put("msg_type", "1");
        m.put("content", text);
        m.put("time", String.valueOf(BackendServer.now()));
        q.messages.add(m);
        q.read = false;
        if (q.status.equals("0")) {
            q.status = "1";
        }
        Store.User d = st.users.get(q.doctorId);
        String extra = s.gson.toJson(obj("question_rong_id", q.rongId, "question_id", q.id, "doctor_rong_id", d.rongId,
                "doctor_name", d.name, "doctor_headimg", s.head(d)));
        Store.User owner = st.users.get(q.ownerId);
        if (owner != null) {
            RongLink.send(CHUNYU + d.id, owner.rongId, text, extra);
        }
        return extra;
    }

    /** Consultation replies come from IM ids containing "chunyu" (rong/MyReceiveMessageListener). */
    static final String CHUNYU = "chunyu";

    private static Map<String, Object> doctorDetail(BackendServer s, Store st, Store.User d) {
        int total = 0;
        int good = 0;
        double score = 0;
        Map<String, Integer> tagCount = new LinkedHashMap<>();
        for (Store.Rating rt : st.ratings) {
            if (rt.doctorId.equals(d.id)) {
                total++;
                if (rt.level.equals("1")) {
                    good++;
                }
                score += rt.level.equals("1") ? 5 : rt.level.equals("2") ? 3.5 : 2;
                if (rt.tag != null) {
                    for (String t : rt.tag.split("[,，;；]")) {
                        if (!t.trim().isEmpty()) {
                            tagCount.merge(t.trim(), 1, Integer::sum);
                        }
                    }
                }
            }
        }
        int replies = 0;
        for (Store.Question q : st.questions.values()) {
            if (q.doctorId.equals(d.id) && q.messages.size() > 1) {
                replies++;
            }
        }
        List<Map.Entry<String, Integer>> es = new ArrayList<>(tagCount.entrySet());
        Collections.sort(es, (a, b) -> b.getValue() - a.getValue());
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < es.size() && i < 5; i++) {
            tags.add(es.get(i).getKey() + "(" + es.get(i).getValue() + ")");
        }
        return obj("doctor_id", d.id, "doctor_name", d.name, "doctor_headimg", s.head(d), "doctor_title", d.title,
                "doctor_clinic_name", d.hospital + " " + d.department, "doctor_good_at", d.goodAt,
                "good_rate", total == 0 ? "100" : String.valueOf(good * 100 / total), "reply_num", String.valueOf(replies),
                "solution_score", total == 0 ? "5.0" : String.format("%.1f", score / total), "tags", tags);
    }
}

// Stand-in for the app's backend (not available): the Finance/*, Order/* (shop, family wodou and
// flowers, orders, top-up orders) and Message/* (message centre) endpoints of the replacement
// server. Top-up orders are created unpaid; only the payment provider's notice (a test hook,
// BackendServer.markOrderPaid) pays them.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.fmt;
import static backend.BackendServer.obj;
import static backend.BackendServer.page;

final class FinanceApi {

    static final int MAX_TOP_UP = 5000;

    private FinanceApi() {
    }

    private static Store.Home needHome(Req r, Store.User me) throws ApiError {
        Store.Home h = SocialApi.homeOf(r.store(), me);
        if (h == null) {
            throw new ApiError(1023);
        }
        return h;
    }

    static void register(final BackendServer s) {
        s.route("GET", "/Apiuser/Finance/allservice", r -> {
            Store.User me = r.user();
            Store.Home h = SocialApi.homeOf(r.store(), me);
            return obj("home_status", h == null ? 0 : 1, "home_id", h == null ? "" : h.id);
        });
        s.route("GET", "/Apiuser/Finance/moreservice", r -> {
            r.user();
            String type = r.s("type");
            if (!type.equals("1") && !type.equals("2")) {
                throw new ApiError(1000);
            }
            List<Object> out = new ArrayList<>();
            for (Store.Product p : r.store().products.values()) {
                if (p.isPackage == type.equals("1")) {
                    out.add(product(p));
                }
            }
            return out;
        });
        s.route("POST", "/Apiuser/Finance/buyservice", r -> {
            Store.User me = r.user();
            Store.Product p = r.store().products.get(r.s("package_id"));
            if (p == null || !p.isPackage) {
                throw new ApiError(1074);
            }
            Store.Home h = needHome(r, me);
            if (h.wodou < p.wodou) {
                throw new ApiError(1038);
            }
            if (h.flower < p.flower) {
                throw new ApiError(1039);
            }
            charge(r.store(), me, h, p);
            me.questionsLeft += p.addQuestions;
            me.callSecondsLeft += p.addCallMinutes * 60;
            Store.Order o = order(r.store(), me, h, 1, p);
            o.status = "1";
            return o.id;
        });
        s.route("POST", "/Apiuser/Finance/buygoods", r -> {
            Store.User me = r.user();
            Store.Product p = r.store().products.get(r.s("goods_id"));
            if (p == null || p.isPackage) {
                throw new ApiError(1074);
            }
            String name = r.s("name");
            String address = r.s("address");
            String tel = r.s("tel");
            if (name.isEmpty() || address.isEmpty() || !LoginApi.validTel(tel)) {
                throw new ApiError(1018);
            }
            Store.Home h = needHome(r, me);
            if (h.wodou < p.wodou) {
                throw new ApiError(1038);
            }
            if (h.flower < p.flower) {
                throw new ApiError(1039);
            }
            charge(r.store(), me, h, p);
            Store.Order o = order(r.store(), me, h, 2, p);
            o.status = "1";
            o.name = name;
            o.address = address;
            o.tel = tel;
            o.postcode = r.s("postcode");
            o.note = r.s("content");
            return o.id;
        });
        s.route("GET", "/Apiuser/Finance/rechargelist", r -> {
            Store.User me = r.user();
            Store.Home h = needHome(r, me);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String[]> e : r.store().rechargePresets.entrySet()) {
                list.add(obj("id", e.getKey(), "num", e.getValue()[0], "money", e.getValue()[1]));
            }
            return obj("home_wodou", String.valueOf(h.wodou), "list", list);
        });
        s.route("POST", "/Apiuser/Order/order", r -> {
            Store.User me = r.user();
            Store.Home h = needHome(r, me);
            int wodou;
            if (r.s("is_input").equals("1")) {
                wodou = r.i("wodou", 0);
            } else {
                String[] preset = r.store().rechargePresets.get(r.s("goods_id"));
                if (preset == null) {
                    throw new ApiError(1074);
                }
                wodou = Integer.parseInt(preset[0]);
            }
            if (wodou <= 0 || wodou > MAX_TOP_UP) {
                throw new ApiError(1018);
            }
            String payWay = r.s("pay_way");
            if (!payWay.equals("1") && !payWay.equals("2")) {
                throw new ApiError(1000);
            }
            Store.Order o = order(r.store(), me, h, 3, null);
            o.status = "0";
            o.wodouAmount = wodou;
            o.money = String.format("%.2f", wodou / 10.0);
            o.goodsName = "沃豆充值";
            o.goodsDesc = wodou + "沃豆";
            o.payMethod = payWay.equals("1") ? "微信支付" : "支付宝";
            if (payWay.equals("1")) {
                return obj("appid", "wx_replacement_app", "partnerid", "1900000109",
                        "prepayid", "wx" + o.orderNo, "package", "Sign=WXPay",
                        "noncestr", UUID.randomUUID().toString().replace("-", ""),
                        "timestamp", String.valueOf(BackendServer.now() / 1000),
                        "sign", Integer.toHexString((o.orderNo + wodou).hashCode()).toUpperCase(), "order_no", o.orderNo);
            }
            return "app_id=2016000000000000&biz_content=" + "{\"out_trade_no\":\"" + o.orderNo + "\",\"total_amount\":\""
                    + o.money + "\",\"subject\":\"" + o.goodsName + "\"}" + "&method=alipay.trade.app.pay&charset=utf-8"
                    + "&sign_type=RSA2&timestamp=" + fmt(o.time, "yyyy-MM-dd HH:mm:ss") + "&version=1.0&sign=unsigned";
        });
        s.route("GET", "/Apiuser/Finance/orderlist", r -> {
            Store.User me = r.user();
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order o : r.store().orders.values()) {
                if (o.userId.equals(me.id) && o.type != 3) {
                    mine.add(o);
                }
            }
            Collections.sort(mine, (a, b) -> Long.compare(b.time, a.time));
            List<Object> data = new ArrayList<>();
            for (Store.Order o : page(mine, r.page(), 10)) {
                data.add(obj("order_id", o.id, "order_no", o.orderNo, "status", o.status,
                        "time", fmt(o.time, "yyyy-MM-dd HH:mm"), "price", price(o), "goods_name", o.goodsName,
                        "goods_desc", o.goodsDesc, "img", o.img, "type", o.type));
            }
            if (data.isEmpty()) {
                throw new ApiError(1021);
            }
            return obj("data", data);
        });
        s.route("GET", "/Apiuser/Finance/orderdetail", r -> {
            Store.User me = r.user();
            Store.Order o = r.store().orders.get(r.s("order_id"));
            if (o == null) {
                for (Store.Order x : r.store().orders.values()) {
                    if (x.orderNo.equals(r.s("order_id"))) {
                        o = x;
                    }
                }
            }
            if (o == null || !o.userId.equals(me.id)) {
                throw new ApiError(1069);
            }
            return obj("order_id", o.id, "order_no", o.orderNo, "status", o.status, "time", fmt(o.time, "yyyy-MM-dd HH:mm"),
                    "price", price(o), "pay_method", o.payMethod,
                    "goods_name", o.goodsName, "goods_desc", o.goodsDesc, "img", o.img, "name", o.name, "tel", o.tel,
                    "address", o.address, "express_name", o.expressName, "express_num", o.expressNum, "type", o.type);
        });
        s.route("GET", "/Apiuser/Finance/wodoulog", r -> {
            Store.User me = r.user();
            Store.Home h = needHome(r, me);
            return log(h.wodouLog, String.valueOf(h.wodou), r.page());
        });
        s.route("GET", "/Apiuser/Finance/homeflower", r -> {
            Store.User me = r.user();
            Store.Home h = needHome(r, me);
            return log(h.flowerLog, String.valueOf(h.flower), r.page());
        });
        // ---- message centre
        s.route("GET", "/Apiuser/Message/msglist", r -> {
            Store.User me = r.user();
            String type = r.s("type");
            List<Store.Message> mine = new ArrayList<>();
            for (Store.Message m : r.store().messages.values()) {
                if (m.userId.equals(me.id) && m.type.equals(type)) {
                    mine.add(m);
                }
            }
            Collections.sort(mine, (a, b) -> Long.compare(b.time, a.time));
            List<Object> out = new ArrayList<>();
            for (Store.Message m : page(mine, r.page(), 8)) {
                out.add(obj("id", m.id, "title", m.title, "content", shownContent(m), "content_type", m.contentType,
                        "category", shownCategory(m), "article_id", m.articleId, "addtime", fmt(m.time, "yyyy-MM-dd HH:mm"),
                        "status", m.read ? "1" : "0", "type", m.type));
            }
            if (out.isEmpty()) {
                throw new ApiError(1021);
            }
            return out;
        });
        s.route("GET", "/Apiuser/Message/msgdetail", r -> {
            Store.User me = r.user();
            Store.Message m = myMessage(r, me, "id");
            m.read = true;
            return obj("id", m.id, "type", m.type, "category", shownCategory(m), "title", m.title,
                    "content", shownContent(m), "addtime", fmt(m.time, "yyyy-MM-dd HH:mm"), "radio_id", m.radioId,
                    "radio_title", m.radioTitle, "article_id", m.articleId, "content_type", m.contentType,
                    "handled", String.valueOf(m.handled));
        });
        s.route("POST", "/Apiuser/Message/msgreaded", r -> {
            Store.User me = r.user();
            for (Store.Message m : r.store().messages.values()) {
                if (m.userId.equals(me.id)) {
                    m.read = true;
                }
            }
            return "";
        });
        s.route("POST", "/Apiuser/Message/msgoperation", r -> {
            Store.User me = r.user();
            operate(r, myMessage(r, me, "msg_id"), r.i("op_type", 0));
            return "";
        });
        s.route("POST", "/Apiuser/Message/watchmsg", r -> {
            Store.User me = r.user();
            operate(r, myMessage(r, me, "id"), r.i("op_val", 0));
            return "";
        });
    }

    // ---------------------------------------------------------------- shop

    private static Map<String, Object> product(Store.Product p) {
        String price = p.flower > 0 ? String.valueOf(p.flower) : String.valueOf(p.wodou);
        if (p.isPackage) {
            return obj("id", p.id, "name", p.name, "img", p.img, "detail", p.text, "wodou", String.valueOf(p.wodou),
                    "flower", String.valueOf(p.flower), "price", price);
        }
        return obj("id", p.id, "name", p.name, "img", p.img, "intro", p.text, "attribute", p.attribute,
                "wodou", String.valueOf(p.wodou), "flower", String.valueOf(p.flower));
    }

    private static void charge(Store st, Store.User me, Store.Home h, Store.Product p) {
        long now = BackendServer.now();
        if (p.wodou > 0) {
            h.wodou -= p.wodou;
            st.log(h.wodouLog, "购买" + p.name, "-" + p.wodou, now);
        }
        if (p.flower > 0) {
            h.flower -= p.flower;
            st.log(h.flowerLog, "兑换" + p.name, "-" + p.flower, now);
        }
        String cost = p.wodou > 0 ? p.wodou + "沃豆" : p.flower + "鲜花";
        for (String id : h.members) {
            st.message(id, "4", "0", "沃豆变动", me.name + "购买了" + p.name + "，消费" + cost + "，家庭余额" + h.wodou + "沃豆", now);
        }
    }

    /** An order's price as shown: a top-up in yuan, a flower exchange in flowers, the rest in wodou. */
    private static String price(Store.Order o) {
        if (o.type == 3) {
            return o.money + "元";
        }
        return o.price + ("鲜花兑换".equals(o.payMethod) ? "鲜花" : "沃豆");
    }

    private static Store.Order order(Store st, Store.User me, Store.Home h, int type, Store.Product p) {
        Store.Order o = new Store.Order();
        o.id = st.newId();
        o.time = BackendServer.now();
        o.orderNo = fmt(o.time, "yyyyMMddHHmmss") + o.id;
        o.userId = me.id;
        o.homeId = h.id;
        o.type = type;
        o.payMethod = "沃豆支付";
        if (p != null) {
            o.productId = p.id;
            o.price = p.flower > 0 ? p.flower : p.wodou;
            if (p.flower > 0) {
                o.payMethod = "鲜花兑换";
            }
            o.goodsName = p.name;
            o.goodsDesc = p.isPackage ? p.text : (p.attribute.isEmpty() ? p.text : p.attribute);
            o.img = p.img;
        }
        st.orders.put(o.id, o);
        return o;
    }

    /** Pays an unpaid top-up order and credits its wodou (BackendServer.markOrderPaid). */
    static boolean pay(BackendServer s, String orderNo) {
        Store st = s.store();
        for (Store.Order o : st.orders.values()) {
            if ((o.orderNo.equals(orderNo) || o.id.equals(orderNo)) && o.type == 3 && o.status.equals("0")) {
                Store.Home h = st.homes.get(o.homeId);
                if (h == null) {
                    return false;
                }
                o.status = "1";
                h.wodou += o.wodouAmount;
                long now = BackendServer.now();
                st.log(h.wodouLog, "充值", "+" + o.wodouAmount, now);
                for (String id : h.members) {
                    st.message(id, "4", "0", "沃豆变动", "家庭充值" + o.wodouAmount + "沃豆，家庭余额" + h.wodou + "沃豆", now);
                }
                return true;
            }
        }
        return false;
    }

    private static Object log(List<Store.LogEntry> log, String num, int page) throws ApiError {
        List<Object> out = new ArrayList<>();
        for (Store.LogEntry e : page(log, page, 8)) {
            out.add(obj("type", e.type, "num", e.num, "time", fmt(e.time, "yyyy-MM-dd HH:mm")));
        }
        if (out.isEmpty() && page > 1) {
            throw new ApiError(1021);
        }
        return obj("num", num, "log", out);
    }

    // ---------------------------------------------------------------- messages

    private static Store.Message myMessage(Req r, Store.User me, String param) throws ApiError {
        Store.Message m = r.store().messages.get(r.s(param));
        if (m == null || !m.userId.equals(me.id)) {
            throw new ApiError(1045);
        }
        return m;
    }

    /** A request message shows no buttons once answered (category "0") and says how it was answered. */
    private static String shownCategory(Store.Message m) {
        return m.action != null && m.handled != 0 ? "0" : m.category;
    }

    private static String shownContent(Store.Message m) {
        if (m.action == null || m.handled == 0) {
            return m.content;
        }
        return m.content + (m.handled == 1 ? "（已同意）" : "（已拒绝）");
    }

    /** Agrees (1) to or refuses (2) the request a message carries. */
    private static void operate(Req r, Store.Message m, int op) throws ApiError {
        if (op != 1 && op != 2) {
            throw new ApiError(1000);
        }
        if (m.action == null) {
            throw new ApiError(1012);
        }
        if (m.handled != 0) {
            throw new ApiError(1020);
        }
        Store.FriendRequest q = r.store().requests.get(m.refId);
        if (q == null) {
            throw new ApiError(1045);
        }
        SocialApi.answer(r.store(), q, op, "", Boolean.FALSE);
        m.handled = op;
        m.read = true;
    }
}

// Stand-in for the app's backend (not available): the refusal codes of the replacement server,
// with the texts the app itself shows for them (network/subscriber/HttpSubscriber).
package backend;

import java.util.HashMap;
import java.util.Map;

final class Codes {
    private static final Map<Integer, String> TEXT = new HashMap<>();

    static {
        TEXT.put(1000, "参数错误");
        TEXT.put(1001, "信息获取失败");
        TEXT.put(1002, "手机号不正确");
        TEXT.put(1006, "上次短信验证码在有效期内，请勿频繁操作");
        TEXT.put(1007, "验证码错误");
        TEXT.put(1008, "验证码已过期");
        TEXT.put(1009, "账号或密码错误");
        TEXT.put(1010, "上传失败");
        TEXT.put(1012, "操作失败");
        TEXT.put(1014, "两次密码不一致");
        TEXT.put(1015, "手机号已注册");
        TEXT.put(1017, "商品已下架");
        TEXT.put(1018, "请提交合理的数据");
        TEXT.put(1020, "您已经处理过该消息了");
        TEXT.put(1021, "暂无数据");
        TEXT.put(1022, "不能关注已经加入的家庭");
        TEXT.put(1023, "您还没有加入家庭");
        TEXT.put(1038, "家庭沃豆余额不足");
        TEXT.put(1039, "家庭鲜花不足");
        TEXT.put(1045, "该消息已删除或已失效");
        TEXT.put(1048, "手机号还未注册");
        TEXT.put(1049, "您的账户状态异常，请联系客服");
        TEXT.put(1051, "请重新登录");
        TEXT.put(1052, "您的账号在其它设备登录");
        TEXT.put(1060, "您还没有关注的家庭");
        TEXT.put(1061, "对方未对您开放权限");
        TEXT.put(1062, "未获得鲜花");
        TEXT.put(1063, "您无需发短信验证权限");
        TEXT.put(1064, "您无权查看对方信息");
        TEXT.put(1065, "对方没有完善手机号,无法发送短信");
        TEXT.put(1066, "请完善您的个人信息");
        TEXT.put(1067, "不能识别该二维码");
        TEXT.put(1068, "请先绑定家庭");
        TEXT.put(1069, "您获取的信息不存在");
        TEXT.put(1070, "请等待对方同意");
        TEXT.put(1071, "您已经绑定过家庭了");
        TEXT.put(1072, "该家庭成员已达上限了");
        TEXT.put(1073, "您还没绑定家庭医生");
        TEXT.put(1074, "商品信息异常，请稍后再试");
        TEXT.put(1080, "服务器处理失败，请稍后再试");
        TEXT.put(1081, "您已不在当前群组里");
        TEXT.put(1087, "请完善姓名");
        TEXT.put(1088, "请完善性别");
        TEXT.put(1093, "请完善生日");
        TEXT.put(1094, "请输入您的真实生日");
        TEXT.put(1096, "提交问题字数过少");
        TEXT.put(1097, "提问次数已用完，请充值");
        TEXT.put(1098, "问题已关闭");
        TEXT.put(1099, "医生忙，请稍后提问");
        TEXT.put(1126, "通话时长不足");
        TEXT.put(1127, "对方通话时长不足");
    }

    private Codes() {
    }

    static String text(int code) {
        String t = TEXT.get(code);
        return t == null ? "操作失败" : t;
    }
}

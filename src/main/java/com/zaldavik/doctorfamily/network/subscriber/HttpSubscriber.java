/*
 * An RxJava Observer that hands each emitted value to an OnResultCallBack and turns failures into
 * a numeric code, a message and usually a toast. onSubscribe keeps the Disposable so that
 * unSubscribe can cancel the request later. onNext forwards values to onSuccess and onComplete
 * does nothing. onError sorts failures by exception type: timeouts report 1000, connect and
 * unknown-host failures report 1001, and malformed JSON reports 1020. Any other exception has its
 * message read as a server status code, which picks a toast from a large switch; two codes also
 * post a LogOutEvent on the default EventBus.
 */
package com.zaldavik.doctorfamily.network.subscriber;

import com.zaldavik.doctorfamily.eventbus.LogOutEvent;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.google.gson.stream.MalformedJsonException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.rx_cache2.RxCacheException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.IllegalFormatException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/******************************************************************
 * Description:    http请求被观察者/订阅者
 *
 ******************************************************************/
public class HttpSubscriber<T> implements Observer<T> {


    /**
     * Receives onSuccess with each value and onError with a code and message; onNext checks it for
     * null, but onError calls it directly.
     */
    private OnResultCallBack mOnResultListener;
    /**
     * Stays null until onSubscribe runs, so calling unSubscribe before subscription does nothing.
     */
    private Disposable mDisposable;
    /**
     * Only codes 1000, 1021, 1111 and 1118 check this flag before toasting; every other code
     * toasts whatever its value. The one-argument constructor leaves it false.
     */
    private boolean isToast = false;

    /**
     * Leaves isToast false, so the four gated server codes report to the listener without showing
     * a toast.
     */
    public HttpSubscriber(OnResultCallBack mOnResultListener) {
        this.mOnResultListener = mOnResultListener;
    }

    /**
     * Passing true also shows toasts for the gated codes 1000, 1021, 1111 and 1118.
     */
    public HttpSubscriber(OnResultCallBack mOnResultListener, boolean isToast) {
        this.mOnResultListener = mOnResultListener;
        this.isToast = isToast;
    }


    @Override
    public void onSubscribe(Disposable d) {
        // Stored only for unSubscribe; the class never disposes it itself, not even after onError
        // or onComplete.
        mDisposable = d;

    }

    @Override
    public void onNext(T t) {

        // A subscriber built with a null listener drops every value without any error.
        if (mOnResultListener != null) {
            mOnResultListener.onSuccess(t);//当网络请求成功的时候回掉
        }

    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(e.toString());
        if (e == null) return;
        // A CompositeException is walked cause by cause, so the listener may get onError several
        // times for one failure, once per matching cause. RxCache causes are skipped. Parse causes
        // report 1020 with no toast. Any other cause type is handled as if it arrived alone.
        if (e instanceof CompositeException) {
            CompositeException myCompositeException = (CompositeException) e;
            List<Throwable> exceptionList = myCompositeException.getExceptions();
            // Each cause is checked on its own, so a composite holding a timeout and a connect
            // failure gives two onError calls and two toasts.
            for (Throwable item : exceptionList) {
                if (item instanceof SocketTimeoutException) {
                    mOnResultListener.onError(1000, "网络连接超时，请检查您的网络状态，稍后重试");
                    ToastUtils.showToast("网络连接超时，请检查您的网络状态，稍后重试");
                } else if (item instanceof ConnectException) {
                    mOnResultListener.onError(1001, "网络连接异常，请检查您的网络状态");
                    ToastUtils.showToast("网络连接异常，请检查您的网络状态");
                } else if (item instanceof UnknownHostException) {
                    mOnResultListener.onError(1001, "网络连接异常，请检查您的网络状态");
                    ToastUtils.showToast("网络连接异常，请检查您的网络状态");
                } else if (item instanceof RxCacheException) {
                    // RxCache failures give neither a callback nor a toast, so a composite holding
                    // only these stays silent.
                    continue;
                } else if (item instanceof MalformedJsonException) {
                    // Parse failures inside a composite skip the toast that network causes show.
                    mOnResultListener.onError(1020, "数据解析错误");
                    continue;
                } else if (item instanceof IllegalFormatException) {
                    // IllegalFormatException is matched only in this composite branch; on its own
                    // it falls through to the status-code branch and reports 1003.
                    mOnResultListener.onError(1020, "数据解析错误");
                    continue;
                } else {
                    // Recurses into this method, so the cause goes through the single-exception
                    // branches below, and a nested CompositeException is walked again.
                    onError(item);
                }
            }
        } else if (e instanceof SocketTimeoutException) {
            // Timeouts both report 1000 and toast, unlike server code 1000 below, which toasts
            // only when isToast is set.
            mOnResultListener.onError(1000, "网络连接超时，请检查您的网络状态，稍后重试");
            ToastUtils.showToast("网络连接超时，请检查您的网络状态，稍后重试");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            // Both exception types share code 1001 and the same message.
            mOnResultListener.onError(1001, "网络连接异常，请检查您的网络状态");
            ToastUtils.showToast("网络连接异常，请检查您的网络状态");
        } else if (e instanceof MalformedJsonException) {
            // No toast here, so the listener alone decides how a parse failure is shown.
            mOnResultListener.onError(1020, "数据解析错误");
        } else {
            // 异常信息为服务器返回的错误码，无法解析时按1003处理
            int statusCode = 1003;
            // Example: a message of "1009" gives statusCode 1009; a message of null or "timeout"
            // makes parseInt throw, and the code stays 1003.
            try {
                statusCode = Integer.parseInt(e.getMessage());
            } catch (Exception e1) {
            }
            // The listener gets e.toString(), which puts the exception class name before the
            // message, and it gets it before any toast is chosen.
            mOnResultListener.onError(statusCode, e.toString());

            // A switch on a null String throws NullPointerException, so the method returns here
            // after the callback has already fired.
            if (e.getMessage() == null) {
                return;
            }

            // Matching compares the raw message text, not the parsed number: "01009" reports 1009
            // to the listener but finds no case and reaches default.
            switch (e.getMessage()) {
                case "404":
                    ToastUtils.showToast("遇到未知错误，请稍后再试");
                    break;
                // Server code 1000 stays quiet unless the caller set isToast.
                case "1000":
                    if (isToast) {
                        ToastUtils.showToast("参数错误");
                    }
                    //参数错误
                    break;
                case "1001":
                    ToastUtils.showToast("信息获取失败");
                    break;
                case "1002":
                    ToastUtils.showToast("手机号不正确");
                    break;
                // Server code 1003 matches the fallback code above, so the listener cannot tell it
                // apart from an unparseable message, but only a real "1003" message shows this
                // toast.
                case "1003":
                    ToastUtils.showToast("您已经绑定其它家庭设备了");
                    break;
                case "1004":
                    ToastUtils.showToast("该家庭设备成员已满");
                    break;
                case "1005":
                    ToastUtils.showToast("短信发送失败，请稍后再试");
                    break;
                case "1006":
                    ToastUtils.showToast("上次短信验证码在有效期内，请勿频繁操作");
                    break;
                case "1007":
                    ToastUtils.showToast("验证码错误");
                    break;
                case "1008":
                    ToastUtils.showToast("验证码已过期");
                    break;
                case "1009":
                    ToastUtils.showToast("账号或密码错误");
                    break;
                case "1010":
                    ToastUtils.showToast("上传失败");
                    break;
                case "1011":
                    ToastUtils.showToast("保存失败");
                    break;
                case "1012":
                    ToastUtils.showToast("操作失败");
                    break;
                case "1013":
                    ToastUtils.showToast("请勿频繁提交数据");//重复提交数据
                    break;
                case "1014":
                    ToastUtils.showToast("两次密码不一致");
                    break;
                case "1015":
                    ToastUtils.showToast("手机号已注册");
                    break;
                case "1016":
                    ToastUtils.showToast("请重新登录");
                    break;
                case "1017":
                    ToastUtils.showToast("商品已下架");
                    break;
                case "1018":
                    ToastUtils.showToast("请提交合理的数据");
                    break;
                case "1020":
                    ToastUtils.showToast("您已经处理过该消息了");
                    break;
                // Gated like 1000, so an empty result makes no noise unless the caller asks for
                // it.
                case "1021":
                    if (isToast) {
                        ToastUtils.showToast("暂无数据");
                    }
                    break;
                case "1022":
                    ToastUtils.showToast("不能关注已经加入的家庭");
                    break;
                case "1023":
                    ToastUtils.showToast("您还没有加入家庭");
                    break;
                case "1024":
                    ToastUtils.showToast("家庭沃豆余额不足,请先充值");
                    break;
                case "1025":
                    ToastUtils.showToast("该套餐当前不可购买");
                    break;
                case "1026":
                    ToastUtils.showToast("该套餐当前不可购买");
                    break;
                case "1040":
                    // Code 1040 only logs and shows nothing to the user; 1062 below does the same.
                    LogUtil.e("当前已是最新版本");
                    break;
                case "1045":
                    ToastUtils.showToast("该消息已删除或已失效");
                    break;
                case "1047":
                    ToastUtils.showToast("请提交合理的数据");
                    break;
                case "1048":
                    ToastUtils.showToast("手机号还未注册");
                    break;
                case "1049":
                    ToastUtils.showToast("您的账户状态异常，请联系客服");
                    break;
                case "1050":
                    ToastUtils.showToast("账号或密码错误");
                    break;
                case "1051":
                    ToastUtils.showToast("请重新登录");
                    // The toast is shown first, then a LogOutEvent is posted to the default
                    // EventBus for whatever subscribers handle it.
                    EventBus.getDefault().post(new LogOutEvent());
                    break;
                case "1052":
                    ToastUtils.showToast("您的账号在其它设备登录");
                    //帐号在其他设备登录
                    EventBus.getDefault().post(new LogOutEvent());
                    break;
                case "1057":
                    ToastUtils.showToast("没有更多数据了");
                    break;
                case "1059":
                    ToastUtils.showToast("手机号已注册");
                    break;
                case "1060":
                    ToastUtils.showToast("您还没有关注的家庭");
                    break;
                case "1061":
                    ToastUtils.showToast("对方未对您开放权限");
                    break;
                case "1062":
                    LogUtil.e("未获得鲜花");
                    break;
                case "1063":
                    ToastUtils.showToast("您无需发短信验证权限");
                    break;
                case "1064":
                    ToastUtils.showToast("您无权查看对方信息");
                    break;
                case "1065":
                    ToastUtils.showToast("对方没有完善手机号,无法发送短信");
                    break;
                case "1066":
                    ToastUtils.showToast("请完善您的个人信息");
                    break;
                case "1067":
                    ToastUtils.showToast("不能识别该二维码");
                    break;
                case "1068":
                    ToastUtils.showToast("请先绑定家庭");
                    break;
                case "1069":
                    ToastUtils.showToast("您获取的信息不存在");
                    break;
                case "1070":
                    ToastUtils.showToast("请等待对方同意");
                    break;
                case "1071":
                    ToastUtils.showToast("您已经绑定过家庭了");
                    break;
                case "1072":
                    ToastUtils.showToast("该家庭成员已达上限了");
                    break;
                case "1073":
                    ToastUtils.showToast("您还没绑定家庭医生");
                    break;
                case "1074":
                    ToastUtils.showToast("商品信息异常，请稍后再试");
                    break;
                case "1075":
                    ToastUtils.showToast("家庭沃豆不足");
                    break;
                case "1076":
                    ToastUtils.showToast("家庭鲜花不足");
                    break;
                case "1077":
                    ToastUtils.showToast("加载失败，请稍后再试");
                    break;
                case "1080":
                    //服务异常
                    ToastUtils.showToast("服务器处理失败，请稍后再试");
                    break;
                case "1081":
                    ToastUtils.showToast("您已不在当前群组里");
                    break;
                case "1086":
                    ToastUtils.showToast("姓名必须1到4个汉字");
                    break;
                case "1087":
                    ToastUtils.showToast("请完善姓名");
                    break;
                case "1088":
                    ToastUtils.showToast("请完善性别");
                    break;
                case "1089":
                    ToastUtils.showToast("请完善家庭地址");
                    break;
                case "1090":
                    ToastUtils.showToast("请完善身高");
                    break;
                case "1091":
                    ToastUtils.showToast("请完善体重");
                    break;
                case "1092":
                    ToastUtils.showToast("请完善腰围");
                    break;
                case "1093":
                    ToastUtils.showToast("请完善生日");
                    break;
                case "1094":
                    ToastUtils.showToast("请输入您的真实生日");
                    break;
                case "1096":
                    ToastUtils.showToast("提交问题字数过少");
                    break;
                case "1097":
                    ToastUtils.showToast("提问次数已用完，请充值");
                    break;
                case "1098":
                    ToastUtils.showToast("问题已关闭");
                    break;
                case "1099":
                    ToastUtils.showToast("医生忙，请稍后提问");
                    break;
                case "1111":
                    // Gated by isToast, like 1118 below.
                    if (isToast) {
                        ToastUtils.showToast("请使用家庭终端激活该问诊服务");
                    }
                    break;
                case "1112":
                    // From here to 1127, every code uses the long toast instead of the short one.
                    ToastUtils.showLongToast("等待医生诊断");
                    break;
                case "1113":
                    ToastUtils.showLongToast("请填写正确的邮箱");
                    break;
                case "1114":
                    ToastUtils.showLongToast("邮箱已存在");
                    break;
                case "1115":
                    ToastUtils.showLongToast("请完善身份证号");
                    break;
                case "1116":
                    ToastUtils.showLongToast("服务不可用，请联系客服");
                    break;
                case "1117":
                    ToastUtils.showLongToast("抱歉，此服务仅针对1到75岁客户");
                    break;
                case "1118":
                    if (isToast) {
                        ToastUtils.showLongToast("请绑定到终端设备并激活服务");
                    }
                    break;
                case "1126":
                    ToastUtils.showLongToast("通话时长不足");
                    break;
                case "1127":
                    ToastUtils.showLongToast("对方通话时长不足");
                    break;
                default:
                    // Any unmatched message, numeric or not, is shown with the raw message text
                    // appended after the prefix.
                    ToastUtils.showToast("服务器繁忙：" + e.getMessage());
                    break;
            }
        }
    }

    /**
     * Empty on purpose as far as this class goes: completion makes no callback and does not
     * dispose the stored Disposable.
     */
    @Override
    public void onComplete() {

    }

    /**
     * 取消连接
     */
    public void unSubscribe() {
        // The isDisposed check makes repeated calls harmless, and the null check covers a call
        // before onSubscribe.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}

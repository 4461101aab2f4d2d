/*
 * Wraps the app's server endpoints behind one lazily built singleton. The constructor builds an
 * OkHttp client that adds JSON Accept, login token and user id headers to each request, a Retrofit
 * instance over that client, and an RxCache provider stored in the app's files directory. Each
 * public request method passes the Observable from ApiService to toSubscribe. toSubscribe runs the
 * request on the IO scheduler, unwraps the ApiResponse envelope, turns a non-success code into an
 * ApiException and delivers the payload on the Android main thread. init(Context) must run before
 * the first getInstance, because the constructor reads the stored context.
 */
package com.zaldavik.doctorfamily.network;

import android.content.Context;

import com.zaldavik.doctorfamily.MyApp;
import com.zaldavik.doctorfamily.entity.AllserviceEntity;
import com.zaldavik.doctorfamily.entity.CharValueEntity;
import com.zaldavik.doctorfamily.entity.ChatGroupCreateEntity;
import com.zaldavik.doctorfamily.entity.ChatGroupQueryEntity;
import com.zaldavik.doctorfamily.entity.ChatGroupinfoEntity;
import com.zaldavik.doctorfamily.entity.ClinicEntity;
import com.zaldavik.doctorfamily.entity.CollectListEntity;
import com.zaldavik.doctorfamily.entity.ContactDetailEntity;
import com.zaldavik.doctorfamily.entity.ContactListEntity;
import com.zaldavik.doctorfamily.entity.DetailsmedicalrecordEntity;
import com.zaldavik.doctorfamily.entity.DoctorAssessEntity;
import com.zaldavik.doctorfamily.entity.DoctorDetailEntity;
import com.zaldavik.doctorfamily.entity.EcgEntity;
import com.zaldavik.doctorfamily.entity.EcgInfoEntity;
import com.zaldavik.doctorfamily.entity.FileEntity;
import com.zaldavik.doctorfamily.entity.FlowerEntity;
import com.zaldavik.doctorfamily.entity.FrienddetailEntity;
import com.zaldavik.doctorfamily.entity.GetInfoByRongIdEntity;
import com.zaldavik.doctorfamily.entity.HealthDataEntity;
import com.zaldavik.doctorfamily.entity.HealthInfoEntity;
import com.zaldavik.doctorfamily.entity.HomeInfoEntity;
import com.zaldavik.doctorfamily.entity.HomememberEntity;
import com.zaldavik.doctorfamily.entity.InFormActionReportEntity;
import com.zaldavik.doctorfamily.entity.ListInfoEntity;
import com.zaldavik.doctorfamily.entity.LiveEntity;
import com.zaldavik.doctorfamily.entity.LoginEntity;
import com.zaldavik.doctorfamily.entity.MoreServicesGoodsEntity;
import com.zaldavik.doctorfamily.entity.MoreServicesPackageEntity;
import com.zaldavik.doctorfamily.entity.MsgDetailEntity;
import com.zaldavik.doctorfamily.entity.MsgListEntity;
import com.zaldavik.doctorfamily.entity.MyAccountEntity;
import com.zaldavik.doctorfamily.entity.MyContactListEntity;
import com.zaldavik.doctorfamily.entity.MyFriendEntity;
import com.zaldavik.doctorfamily.entity.MyOrderDetailsEntity;
import com.zaldavik.doctorfamily.entity.MyOrderListEntity;
import com.zaldavik.doctorfamily.entity.MyServiceEntity;
import com.zaldavik.doctorfamily.entity.MySetEntity;
import com.zaldavik.doctorfamily.entity.MydataprivilageEntity;
import com.zaldavik.doctorfamily.entity.NewFriendEntity;
import com.zaldavik.doctorfamily.entity.OrderEntity;
import com.zaldavik.doctorfamily.entity.PutCodeEntity;
import com.zaldavik.doctorfamily.entity.QrCodeEntity;
import com.zaldavik.doctorfamily.entity.QuestionEntity;
import com.zaldavik.doctorfamily.entity.QuestionHistoryEntity;
import com.zaldavik.doctorfamily.entity.QuestionListEntity;
import com.zaldavik.doctorfamily.entity.RechargeListEntity;
import com.zaldavik.doctorfamily.entity.RegverifyCodeEntity;
import com.zaldavik.doctorfamily.entity.SearchEntity;
import com.zaldavik.doctorfamily.entity.TestFormEntity;
import com.zaldavik.doctorfamily.entity.ToDayDataEntity;
import com.zaldavik.doctorfamily.entity.TongueEntity;
import com.zaldavik.doctorfamily.entity.UpdateEntity;
import com.zaldavik.doctorfamily.entity.UrlResponse;
import com.zaldavik.doctorfamily.entity.UserInfoEntity;
import com.zaldavik.doctorfamily.entity.UserqrcodeEntity;
import com.zaldavik.doctorfamily.entity.WatchhomeinfoEntity;
import com.zaldavik.doctorfamily.entity.WoDouLogEntity;
import com.zaldavik.doctorfamily.network.api.ApiResponse;
import com.zaldavik.doctorfamily.network.api.ApiService;
import com.zaldavik.doctorfamily.network.cache.CacheProvider;
import com.zaldavik.doctorfamily.network.exception.ApiException;
import com.zaldavik.doctorfamily.network.parser.GsonTSpeaker;
import com.zaldavik.doctorfamily.ui.DoctorRespone;
import com.zaldavik.doctorfamily.ui.FriendListResponse;
import com.zaldavik.doctorfamily.ui.NewFriendResponse;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.internal.RxCache;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * All per-process network state lives in the single instance. mContext is static so that init can
 * store it before that instance exists.
 */
public class HttpManager {
    public static final String TAG = HttpManager.class.getSimpleName();
    /**
     * Set only by init and read once, in the constructor, to find the cache directory. If
     * getInstance runs first, mContext.getFilesDir() throws NullPointerException and no instance
     * is stored.
     */
    private static Context mContext;
    /**
     * volatile so that a thread seeing a non-null reference in the unlocked first check of
     * getInstance also sees the fields the constructor assigned.
     */
    private static volatile HttpManager instance;

    /**
     * Built once in the constructor; only used to generate mApiService.
     */
    private Retrofit mRetrofit;
    /**
     * Retrofit-generated implementation that every request method calls. Its RxJava Observables
     * are cold, so nothing is sent until toSubscribe subscribes.
     */
    private ApiService mApiService;
    /**
     * RxCache proxy over CacheProvider. Only regprotocolWithCache reads through it; every other
     * method goes straight to mApiService.
     */
    private final CacheProvider cacheProvider;

    /**
     * Seconds, used for the connect, read, write and whole-call timeouts alike.
     */
    private static final int DEFAULT_TIMEOUT = 60;

    /**
     * Builds the stack in this order: logger, OkHttp client, Retrofit, cache provider, then the
     * ApiService. Retrofit asks converter factories in the order they were added, so scalar types
     * (String, primitives and their boxes) are converted as plain text, and everything else,
     * including every ApiResponse wrapper, falls through to MyGsonConverterFactory. The base URL
     * comes from the system property doctorfamily.baseUrl when that property is set, otherwise
     * from the default given.
     */
    private HttpManager() {
        //日志打印
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new LogInterceptor());
        // 请修改 Level.BODY，生产 Level.NONE，避免不必要的 IO 操作
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Application interceptors run in the order they are added, so the logger, added last,
        // sees the request after all three headers have been attached. Because callTimeout spans
        // the whole call, including retries and redirects, a connect that takes 40 seconds leaves
        // only 20 for writing and reading before the call fails.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .callTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true).addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Every request asks for JSON, which matches the Gson converter used to parse
                // ApiResponse bodies.
                Request request = chain.request().newBuilder().addHeader("Accept", "application/json").build();
                return chain.proceed(request);
            }
        }).addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The token is read from SharedPreferences on each request rather than once at
                // build time. A token saved after login therefore applies to the next call without
                // rebuilding the client. When no token is stored, the header is sent with an empty
                // value.
                Request request = chain.request().newBuilder().addHeader("bdlogintoken", SharePrefUtil.getString(MyApp.sMyApp, "token", "")).build();
                return chain.proceed(request);
            }
        }).addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The user id is read per request in the same way, so switching accounts updates
                // the header immediately; the header value is empty before any id is stored.
                Request request = chain.request().newBuilder().addHeader("bduserid", SharePrefUtil.getString(MyApp.sMyApp, "userId", "")).build();
                return chain.proceed(request);
            }
        }).addInterceptor(logging);
        //创建retrofit对象
        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(System.getProperty("doctorfamily.baseUrl", "https://admin.healthapp.example"))
                .client(builder.build())
                .build();
        // RxCache persists entries as files under the app's files directory and serialises them
        // through GsonTSpeaker. This line is the only use of mContext, which is why init must come
        // first.
        cacheProvider = new RxCache.Builder().persistence(mContext.getFilesDir(), new GsonTSpeaker()).using(CacheProvider.class);
        //创建 ApiService物体对象
        mApiService = mRetrofit.create(ApiService.class);
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each building a client.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a TLS socket factory that trusts only the given X.509 certificate streams and
     * installs it on the builder. Parsing, trust-manager creation and SSLContext setup must all
     * succeed. Any exception is printed and swallowed, so on failure the builder keeps its
     * previous TLS settings.
     */
    private static void setCertificates(OkHttpClient.Builder client,
                                        InputStream... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory
                    .getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A KeyStore must be loaded before entries can be set. Loading with null creates an
            // empty store, so only the certificates added below are trusted.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are the running index "0", "1", "2" and so on. Each certificate
                // therefore gets its own entry; reusing one alias would overwrite the earlier
                // certificate.
                keyStore.setCertificateEntry(Integer.toString(index++),
                        certificateFactory.generateCertificate(certificate));
                // Each stream is closed here once its certificate has been parsed, so callers hand
                // over ownership of the streams.
                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // 创建TrustManager
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory
                    .getTrustManagers();
            // OkHttp's sslSocketFactory overload needs the X509TrustManager itself. Anything other
            // than exactly one such manager is rejected, and the exception is then caught at the
            // bottom of the method.
            if (trustManagers.length != 1
                    || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException(
                        "Unexpected default trust managers:"
                                + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Key managers are null, so the context presents no client certificate; only server
            // verification is customised.
            sslContext.init(null, trustManagerFactory.getTrustManagers(),
                    new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // Passing the trust manager along with the factory lets OkHttp clean and verify the
            // server's certificate chain against the same trust store.
            client.sslSocketFactory(sslSocketFactory, trustManager);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Keeps the context in a static field for the life of the process; the constructor uses only
     * its getFilesDir().
     */
    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Shared pipeline for every request method. The HTTP call runs on the IO scheduler and the
     * envelope is unwrapped in map. Disposal also happens on IO, and the observer's onNext,
     * onError and onComplete run on the Android main thread, so observers may touch views
     * directly. Network failures, parse errors and non-success codes all arrive at onError.
     */
    private <T> void toSubscribe(Observable<ApiResponse<T>> o, Observer<T> s) {//完整的解析
        o.subscribeOn(Schedulers.io())
                .map(new Function<ApiResponse<T>, T>() {
                    @Override
                    public T apply(ApiResponse<T> tApiResponse) {
                        // The envelope carries the code as a string. A null or non-numeric code
                        // makes parseInt throw NumberFormatException, which reaches the observer
                        // as an error.
                        int code = Integer.parseInt(tApiResponse.getCode());
                        // For example, a response with code "500" and a SUCCESS_CODE of any other
                        // value becomes ApiException(500) in onError, and its datas is discarded
                        // even if present.
                        if (code != Constant.SUCCESS_CODE) {
                            throw new ApiException(code);
                        }
                        // RxJava 2 does not let map return null. A success response with no datas
                        // therefore reaches the observer as a NullPointerException in onError, not
                        // as onNext.
                        return tApiResponse.getDatas(); //这里获取的是 ApiResponse<T> 的内部属性 datas
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * With isUpdate true, the EvictProvider clears the cached protocol and the network is queried
     * again; with false, a stored copy is returned when one exists. The result still passes
     * through toSubscribe, so the code check also applies to cached envelopes.
     */
    public void regprotocolWithCache(Observer<String> s, boolean isUpdate) {
        Observable<ApiResponse<String>> observable = cacheProvider.regprotocol(mApiService.regprotocol(), new EvictProvider(isUpdate));
        toSubscribe(observable, s);
    }

    //登陆接口
    public void Login(Observer<LoginEntity.ResultBean> s, String tel, String password) {
        // Sent with whatever token and user id headers are stored at that moment, which may be
        // empty before the first login.
        toSubscribe(mApiService.login(tel, password), s);
    }

    //验证码登录
    public void codelogin(Observer<LoginEntity.ResultBean> s, String tel, String checkcode) {
        toSubscribe(mApiService.codelogin(tel, checkcode), s);
    }

    /***
     * 获取注册协议
     */
    public void regprotocol(Observer<String> s) {
        // Uncached variant: it always goes to the network, unlike regprotocolWithCache.
        toSubscribe(mApiService.regprotocol(), s);
    }

    /****
     * 获得验证码
     * @param tel 手机号
     * @param type    类型
     */
    public void messagecode(Observer<String> s, String tel, String type) {
        // type is forwarded unchanged; its allowed values are defined by the server, not checked
        // here.
        toSubscribe(mApiService.messagecode(tel, type), s);
    }

    /***
     * 手机号码注册
     * @param myphone     手机号
     * @param mycode      验证码
     * @param password    密码
     */
    public void register(Observer<LoginEntity.ResultBean> s, String myphone, String mycode, String password) {
        // Arguments are forwarded in the order phone, code, password; the result has the same
        // shape as a login result.
        toSubscribe(mApiService.register(myphone, mycode, password), s);
    }

    /***
     * 修改密码
     * @param tel  手机号
     * @param password  新密码
     * @param checkCode   验证码
     */
    public void resetpass(Observer<LoginEntity.ResultBean> s, String tel, String password, String checkCode) {
        toSubscribe(mApiService.resetpass(tel, password, checkCode), s);
    }

    /****
     * 我的主页信息
     */
    public void userinfo(Observer<UserInfoEntity.ResultBean> s, String userId) {
        // The userId is passed explicitly here, in addition to the bdlogintoken header that every
        // request already carries.
        toSubscribe(mApiService.userinfo(userId), s);
    }

    /****
     * 修改头像
     * @param file 头像文件字符串
     */
    public void imgupload(Observer<String> s, String file) {
        // The image travels as a String, so any encoding of the file must be done by the caller
        // before this call.
        toSubscribe(mApiService.imgupload(file), s);
    }

    /***
     * 意见反馈
     * @param content   反馈内容
     */
    public void feedback(Observer<String> s, String content, String link) {
        toSubscribe(mApiService.feedback(content, link), s);
    }

    /***
     * 修改其他信息
     * @param type    字段名称
     * @param newVal     字段值
     */
    public void changeUserInfo(Observer<String> s, String type, String newVal) {
        // Forwards to ApiService.changeUserinfo; type names the field and newVal is its new value,
        // both sent as given.
        toSubscribe(mApiService.changeUserinfo(type, newVal), s);
    }

    //登录页面上显示的小红花
    public void loginflower(Observer<FlowerEntity.ResultBean> s) {
        toSubscribe(mApiService.loginflower(), s);
    }

    //我的界面上的手表状态显示
    public void mywatch(Observer<String> s) {
        toSubscribe(mApiService.mywatch(), s);
    }

    //收货地址新增
    public void useraddress(Observer<String> s, String id, String name, String province, String city, String area, String tel, String address, String isDef) {
        // All eight arguments are Strings forwarded positionally. Swapping two of them still
        // compiles and silently sends the wrong fields.
        toSubscribe(mApiService.useraddress(id, name, province, city, area, tel, address, isDef), s);
    }

    //个人健康中的检测调取
    public void myhealthdata(Observer<HealthDataEntity.ResultBean> s) {
        toSubscribe(mApiService.myhealthdata(), s);
    }

    //通讯录列表
    public void contactlist(Observer<ContactListEntity.ResultBean> s) {
        toSubscribe(mApiService.contactlist(), s);
    }

    //获取一家人的我豆记录
    public void homeflower(Observer<WoDouLogEntity.ResultBean> s, String page) {
        // Delivers the same WoDouLogEntity result type as wodoulog, but through a different
        // ApiService endpoint.
        toSubscribe(mApiService.homeflower(page), s);
    }

    //个人二维码信息
    public void userqrcode(Observer<QrCodeEntity.ResultBean> s) {
        toSubscribe(mApiService.userqrcode(), s);
    }

    //提交二维码结果
    public void analysisqrcode(Observer<PutCodeEntity.ResultBean> s, String code) {
        toSubscribe(mApiService.analysisqrcode(code), s);
    }


    //通讯录详情
    public void contactdetail(Observer<ContactDetailEntity.ResultBean> s, String otherUserId) {
        toSubscribe(mApiService.contactdetail(otherUserId), s);
    }

    //实名注册认证-检验身份证
    public void checkidentifyGet(Observer<String> s, String otherUserId) {
        toSubscribe(mApiService.checkidentifyGet(otherUserId), s);
    }

    //实名注册认证接口
    public void checkidentifyPost(Observer<String> s, String otherUserId, String checkcode) {
        toSubscribe(mApiService.checkidentifyPost(otherUserId, checkcode), s);
    }

    //今日个人数据
    public void todaydata(Observer<ToDayDataEntity.ResultBean> s, String otherUserId) {
        toSubscribe(mApiService.todaydata(otherUserId), s);
    }


    //设置联系人备注名
    public void userremark(Observer<String> s, String otherUserId, String remarkUserName) {
        toSubscribe(mApiService.userremark(otherUserId, remarkUserName), s);
    }

    //健康资料详情
    public void healthinfo(Observer<HealthInfoEntity.ResultBean> s, String type, String userId) {
        toSubscribe(mApiService.healthinfo(type, userId), s);
    }

    //报告单
    public void healthInFormActionReport(Observer<List<InFormActionReportEntity.ResultBean>> s, String type, String userId) {
        // List-returning endpoints are typed Observer<List<...>>, and the Gson converter builds
        // the list from the envelope's datas.
        toSubscribe(mApiService.healthInFormActionReport(type, userId), s);
    }

    //档案接口
    public void archivesdata(Observer<List<FileEntity.ResultBean>> s, String otherUserId, String type, String page, String startTime, String endTime) {
        // page, startTime and endTime are Strings passed through untouched, so their formatting is
        // the caller's responsibility.
        toSubscribe(mApiService.archivesdata(otherUserId, type, page, startTime, endTime), s);
    }

    //病历图片列表
    public void illnessimg(Observer<List<FileEntity.ResultBean>> s, String type, String userId, String page) {
        toSubscribe(mApiService.illnessimg(type, userId, page), s);
    }

    //检查详情列表
    public void illnessimgdetail(Observer<DetailsmedicalrecordEntity.ResultBean> s, String userId, String otherUserId) {
        toSubscribe(mApiService.illnessimgdetail(userId, otherUserId), s);
    }

    //档案查询列表集合
    public void listinfo(Observer<ListInfoEntity.ResultBean> s, String page, String type) {
        toSubscribe(mApiService.listinfo(page, type), s);
    }

    //增加病历本
    public void addillness(Observer<String> s, String file, String comment) {
        toSubscribe(mApiService.addillness(file, comment), s);
    }

    //删除病历本
    public void delillness(Observer<String> s, String illnessId) {
        toSubscribe(mApiService.delillness(illnessId), s);
    }

    //创建讨论组
    public void chatgroupcreate(Observer<ChatGroupCreateEntity.ResultBean> s, String groupMemberId) {
        // Members are passed as one String, so joining several ids into it happens in the caller.
        toSubscribe(mApiService.chatgroupcreate(groupMemberId), s);
    }

    //获取讨论组信息
    public void chatgroupinfo(Observer<ChatGroupinfoEntity.ResultBean> s, String groupId) {
        toSubscribe(mApiService.chatgroupinfo(groupId), s);
    }

    //讨论组名称模糊查询
    public void chatgroupquery(Observer<List<ChatGroupQueryEntity.ResultBean>> s, String groupId) {
        toSubscribe(mApiService.chatgroupquery(groupId), s);
    }

    //获取用户信息（根据融云id）
    public void getinfobyrongid(Observer<GetInfoByRongIdEntity.ResultBean> s, String rongId) {
        toSubscribe(mApiService.getinfobyrongid(rongId), s);
    }

    //收藏夹列表
    public void collectlist(Observer<List<CollectListEntity.ResultBean>> s, String page, String type) {
        toSubscribe(mApiService.collectlist(page, type), s);
    }

    //消息列表
    public void msglist(Observer<List<MsgListEntity.ResultBean>> s, String type, String page) {
        toSubscribe(mApiService.msglist(type, page), s);
    }

    //消息列表详情
    public void msgdetail(Observer<MsgDetailEntity.ResultBean> s, String dataId, String type) {
        toSubscribe(mApiService.msgdetail(dataId, type), s);
    }


    //删除讨论组
    public void chatgroupdel(Observer<String> s, String groupId) {
        toSubscribe(mApiService.chatgroupdel(groupId), s);
    }

    //退出、解散讨论组群
    public void chatgroupdismiss(Observer<String> s, String groupId, String quitUserId) {
        toSubscribe(mApiService.chatgroupdismiss(groupId, quitUserId), s);
    }

    //删除联系人
    public void userdel(Observer<String> s, String otherUserId) {
        toSubscribe(mApiService.userdel(otherUserId), s);
    }

    //讨论组加入成员
    public void chatgroupjoin(Observer<String> s, String groupId, String joinUserIdArr) {
        // joinUserIdArr is a single String as well, despite holding several users.
        toSubscribe(mApiService.chatgroupjoin(groupId, joinUserIdArr), s);
    }

    //修改讨论组名称
    public void chatgroupname(Observer<String> s, String groupId, String newName) {
        toSubscribe(mApiService.chatgroupname(groupId, newName), s);
    }

    //删除绑定的医生
    public void doctordel(Observer<String> s, String doctorId) {
        toSubscribe(mApiService.doctordel(doctorId), s);
    }

    //测量结果调取
    public void testdata(Observer<CharValueEntity.ResultBean> s, String otherUserId, String type, String picTable, String testType, String prevNum) {
        toSubscribe(mApiService.testdata(otherUserId, type, picTable, testType, prevNum), s);
    }

    //自检记录接口
    public void testformdata(Observer<List<TestFormEntity.ResultBean>> s, String otherUserId, String type, String picTable, String testType, String prevNum) {
        toSubscribe(mApiService.testformdata(otherUserId, type, picTable, testType, prevNum), s);
    }

    //心电记录接口
    public void testdataecg(Observer<EcgEntity.ResultBean> s, String otherUserId, String type, String picTable, String testType, String prevNum) {
        toSubscribe(mApiService.testdataecg(otherUserId, type, picTable, testType, prevNum), s);
    }

    //心电详细接口
    public void ecgdetail(Observer<EcgInfoEntity.ResultBean> s, String otherUserId, String dataId) {
        toSubscribe(mApiService.ecgdetail(otherUserId, dataId), s);
    }

    //设置列表接口
    public void myset(Observer<MySetEntity.ResultBean> s) {
        toSubscribe(mApiService.myset(), s);
    }

    //设置相关数据修改接口
    public void mysetupdata(Observer<String> s, String type, String newVal) {
        toSubscribe(mApiService.mysetupdata(type, newVal), s);
    }

    //存储定时任务的时间
    public void update(Observer<UpdateEntity.ResultBean> s, String sysType) {
        toSubscribe(mApiService.update(sysType), s);
    }

    //云充值列表
    public void rechargelist(Observer<RechargeListEntity.ResultBean> s) {
        toSubscribe(mApiService.rechargelist(), s);
    }

    //订单
    public void order(Observer<OrderEntity.ResultBean> s, String goodsId, String payWay, String type, int isInput, int wodou) {
        // Takes the same arguments as aliorder but delivers a parsed OrderEntity instead of a raw
        // String. isInput and wodou are ints and are forwarded as is.
        toSubscribe(mApiService.order(goodsId, payWay, type, isInput, wodou), s);
    }

    //支付获取支付订单信息
    public void aliorder(Observer<String> s, String goodsId, String payWay, String type, int isInput, int wodou) {
        // Same request fields as order; the result reaches the observer as the plain String from
        // datas.
        toSubscribe(mApiService.aliorder(goodsId, payWay, type, isInput, wodou), s);
    }

    public void addfriend(Observer<String> s, String qrCode, String inputCode, String addType) {
        toSubscribe(mApiService.addfriend(qrCode, inputCode, addType), s);
    }

    public void wodoulog(Observer<WoDouLogEntity.ResultBean> s, String page) {
        // Paging is by a String page number, as in homeflower.
        toSubscribe(mApiService.wodoulog(page), s);
    }

    public void msgreaded(Observer<String> s) {
        toSubscribe(mApiService.msgreaded(), s);
    }

    public void myaccount(Observer<MyAccountEntity.ResultBean> s) {
        toSubscribe(mApiService.myaccount(), s);
    }

    public void moreservicegoods(Observer<List<MoreServicesGoodsEntity.ResultBean>> s, String type) {
        toSubscribe(mApiService.moreservicegoods(type), s);
    }

    public void moreservicepackage(Observer<List<MoreServicesPackageEntity.ResultBean>> s, String type) {
        toSubscribe(mApiService.moreservicepackage(type), s);
    }

    public void buyservice(Observer<String> s, String packageId) {
        toSubscribe(mApiService.buyservice(packageId), s);
    }

    public void buygoods(Observer<String> s, String goodsId, String name, String userAddressId, String tel, String postcode, String content) {
        toSubscribe(mApiService.buygoods(goodsId, name, userAddressId, tel, postcode, content), s);
    }

    public void search(Observer<List<SearchEntity.ResultBean>> s, String searchContent, String type) {
        toSubscribe(mApiService.search(searchContent, type), s);
    }

    public void msgoperation(Observer<String> s, String msgId, String opType) {
        toSubscribe(mApiService.msgoperation(msgId, opType), s);
    }

    public void coursedetail(Observer<LiveEntity.ResultBean> s, String deviceId, String type) {
        // Forwards deviceId and type as given and delivers a LiveEntity result.
        toSubscribe(mApiService.coursedetail(deviceId, type), s);
    }

    //获取融云token
    public void userrongtoken(Observer<String> s) {
        toSubscribe(mApiService.userrongtoken(), s);
    }

    //一家人信息
    public void homeinfo(Observer<HomeInfoEntity.ResultBean> s, String homeId) {
        toSubscribe(mApiService.homeinfo(homeId), s);
    }

    //监听管护，被管护的成员
    public void watchmsg(Observer<String> s, String id, String opVal) {
        toSubscribe(mApiService.watchmsg(id, opVal), s);
    }

    //完善资料
    public void userinfoall(Observer<RegverifyCodeEntity.ResultBean> s, String name, String sex, String province, String city, String area, String address, String birthYear, String birthMonth, String birthDay, String height, String weight, String waist, String file, String tel, String password) {
        // Fifteen String arguments are forwarded positionally, ending with tel and password; their
        // order must match ApiService.userinfoall exactly.
        toSubscribe(mApiService.userinfoall(name, sex, province, city, area, address, birthYear, birthMonth, birthDay, height, weight, waist, file, tel, password), s);
    }

    //发送验证码接口
    public void regverifycode(Observer<String> s, String tel, String checkCode) {
        toSubscribe(mApiService.regverifycode(tel, checkCode), s);
    }

    //在线咨询
    public void question(Observer<QuestionEntity.ResultBean> s, String otherUserId, String content, String file, String type) {
        toSubscribe(mApiService.question(otherUserId, content, file, type), s);
    }

    //咨询医生列表
    public void questionlist(Observer<List<QuestionListEntity.ResultBean>> s, String userId, String page) {
        toSubscribe(mApiService.questionlist(userId, page), s);
    }

    //诊所列表
    public void clinic(Observer<List<ClinicEntity.ResultBean>> s) {
        toSubscribe(mApiService.clinic(), s);
    }

    //我和本地医生的关系
    public void getContactlist(Observer<List<MyContactListEntity.ResultBean>> s) {
        toSubscribe(mApiService.getContactlist(), s);
    }

    //列表页面点击消息项跳转详情页面
    public void readupd(Observer<String> s, String questionId) {
        toSubscribe(mApiService.readupd(questionId), s);
    }

    //医生的评价类型
    public void doctorassess(Observer<DoctorAssessEntity.ResultBean> s) {
        // First of three doctorassess overloads. Java picks one by its argument list: this one
        // takes no data and delivers the assessment types.
        toSubscribe(mApiService.doctorassess(), s);
    }

    //获取某个医生的简介
    public void doctordetail(Observer<DoctorDetailEntity.ResultBean> s, String questionId) {
        toSubscribe(mApiService.doctordetail(questionId), s);
    }

    //用户评价好评或者差评
    public void doctorassess(Observer<String> s, String id, String questionId, String level, String content, String tag) {
        // Five-String overload that submits an assessment and delivers the raw String result.
        toSubscribe(mApiService.doctorassess(id, questionId, level, content, tag), s);
    }

    public void doctorassess(Observer<String> s, HashMap<String, Object> hashMap) {
        // Map overload: the caller builds the field names and values, which are forwarded
        // unchanged to ApiService.doctorassess.
        toSubscribe(mApiService.doctorassess(hashMap), s);
    }

    //咨询记录
    public void questionhistory(Observer<List<QuestionHistoryEntity.ResultBean>> s, String page) {
        toSubscribe(mApiService.questionhistory(page), s);
    }

    //发送提问
    public void addquestion(Observer<String> s, String questionId, String msgType, String content) {
        toSubscribe(mApiService.addquestion(questionId, msgType, content), s);
    }

    //新朋友数量
    public void num(Observer<String> s) {
        // Delivers the count as a String, whereas getNewFriendNum delivers an Integer.
        toSubscribe(mApiService.num(), s);
    }

    //医生未读小红点
    public void noread(Observer<String> s) {
        toSubscribe(mApiService.noread(), s);
    }

    //获取医生好友列表
    public void getDocFriend(Observer<FriendListResponse.ResultBean> s) {
        toSubscribe(mApiService.getDocFriend(), s);
    }

    //获取医生信息
    public void getDoctorInfo(Observer<DoctorRespone.ResultBean> s, String doctorId) {
        toSubscribe(mApiService.getDoctorInfo(doctorId), s);
    }

    //医生新好友列表
    public void getNewFriend(Observer<List<NewFriendResponse.ResultBean>> s) {
        // Calls ApiService.getNewFriendList with NewFriendResponse entities. getNewFriendList in
        // this class calls a different endpoint, getNewfriend, with NewFriendEntity.
        toSubscribe(mApiService.getNewFriendList(), s);
    }

    public void getTest(Observer<String> s, String id, String name) {
        // Forwards to ApiService.postTest despite the get prefix here.
        toSubscribe(mApiService.postTest(id, name), s);
    }

    //智诊诊断类型
    public void getType(Observer<String> s) {
        toSubscribe(mApiService.getType(), s);
    }

    //获取智诊检测链接
    public void getUrl(Observer<UrlResponse.ResultBean> s) {
        toSubscribe(mApiService.getUrl(), s);
    }

    //评估二维码
    public void getHdfCode(Observer<String> s) {
        toSubscribe(mApiService.getHdfCode(), s);
    }

    //获取辅助诊断类型
    public void getDiagnosistype(Observer<String> s) {
        toSubscribe(mApiService.diagnosistype(), s);
    }

    //同意分析
    public void postAgree(Observer<String> s, String doctorId, String type) {
        toSubscribe(mApiService.agree(doctorId, type), s);
    }

    //Test 血压数据存储
    public void postTestXueya(Observer<String> s, String testType, String datetime, String param1, String param2) {
        // The five postTest methods map one to one onto postTestData1 to postTestData5. Blood
        // pressure and blood sugar send two values; the others send one.
        toSubscribe(mApiService.postTestData1(testType, datetime, param1, param2), s);
    }

    //Test 心率数据存储
    public void postTestXinlv(Observer<String> s, String testType, String datetime, String param1) {
        toSubscribe(mApiService.postTestData2(testType, datetime, param1), s);
    }

    //Test 血糖数据存储
    public void postTestXuetang(Observer<String> s, String testType, String datetime, String param1, String param2) {
        toSubscribe(mApiService.postTestData3(testType, datetime, param1, param2), s);
    }

    //Test 尿酸数据存储
    public void postTestNiaosuan(Observer<String> s, String testType, String datetime, String param1) {
        toSubscribe(mApiService.postTestData4(testType, datetime, param1), s);
    }

    //Test 胆固醇数据存储
    public void postTestDanguchun(Observer<String> s, String testType, String datetime, String param1) {
        toSubscribe(mApiService.postTestData5(testType, datetime, param1), s);
    }

    //我的服务
    public void getMyService(Observer<MyServiceEntity.ResultBean> s) {
        toSubscribe(mApiService.getMyService(), s);
    }

    //我的服务的新回复
    public void getMyservicereply(Observer<String> s) {
        toSubscribe(mApiService.getMyservicereply(), s);
    }

    //我的好友列表
    public void getMyFriend(Observer<List<MyFriendEntity.ResultBean>> s) {
        toSubscribe(mApiService.getMyfriend(), s);
    }

    //新朋友列表
    public void getNewFriendList(Observer<List<NewFriendEntity.ResultBean>> s) {
        toSubscribe(mApiService.getNewfriend(), s);
    }

    //我的数据权限列表
    public void getMydataprivilage(Observer<List<MydataprivilageEntity.ResultBean>> s) {
        toSubscribe(mApiService.getMydataprivilage(), s);
    }

    //身份标签切换to家庭（我管理的那些家庭）
    public void getHomeinfo(Observer<List<HomememberEntity.ResultBean>> s) {
        toSubscribe(mApiService.getHomeinfo(), s);
    }

    //身份标签切换to关注（我关注的那些家庭）
    public void getWatchHomeInfo(Observer<List<WatchhomeinfoEntity.ResultBean>> s) {
        toSubscribe(mApiService.getWatchhomeinfo(), s);
    }

    //我的二维码
    public void getUserqrcode(Observer<UserqrcodeEntity.ResultBean> s) {
        toSubscribe(mApiService.getUserqrcode(), s);
    }

    //通过二维码获取用户信息
    public void getFrienddetal(Observer<FrienddetailEntity.ResultBean> s, String optionType, String rongId, String qrcode, String searchTel) {
        toSubscribe(mApiService.getFrienddetail(optionType, rongId, qrcode, searchTel), s);
    }

    //是否添加
    public void postFriendyesno(Observer<String> s, String friendId, String type, String remarkName, String openDataPrivilege) {
        toSubscribe(mApiService.postFriendyesno(friendId, type, remarkName, openDataPrivilege), s);
    }

    //添加好友/医生
    public void postAddFriend(Observer<String> s, String friendId, String remarkName, String openDataPrivilege) {
        toSubscribe(mApiService.postAddFriend(friendId, remarkName, openDataPrivilege), s);
    }

    //获取是否和某人是管护/关注关系
    public void postDataprivilage(Observer<String> s, String friendId, String optionType) {
        // Forwards to ApiService.getDataprivilage, not a post-named method.
        toSubscribe(mApiService.getDataprivilage(friendId, optionType), s);
    }

    //删除联系人
    public void postDelfriend(Observer<String> s, String friendId) {
        toSubscribe(mApiService.postDelfriend(friendId), s);
    }

    //关注一家人
    public void postWatchhome(Observer<String> s, String homeId) {
        toSubscribe(mApiService.postWatchhome(homeId), s);
    }

    //取消关注一家人
    public void postCancelwatchhome(Observer<String> s, String homeId) {
        toSubscribe(mApiService.postCancelwatchhome(homeId), s);
    }

    //加入一家人
    public void postJoinhome(Observer<String> s, String homeId) {
        toSubscribe(mApiService.postJoinhome(homeId), s);
    }

    //数据提权申请
    public void postDataask(Observer<String> s, String friendId) {
        toSubscribe(mApiService.postDataask(friendId), s);
    }

    //查询是否有数据权限
    public void getIsprivilage(Observer<Integer> s, String friendId) {
        // The envelope's datas is parsed as an Integer, and that number is delivered as the
        // answer.
        toSubscribe(mApiService.getIsprivilage(friendId), s);
    }

    //添加关注的医生
    public void postAdddoctor(Observer<String> s, String friendId) {
        toSubscribe(mApiService.postAdddoctor(friendId), s);
    }

    //删除关注的医生
    public void postDeldoctor(Observer<String> s, String friendId) {
        toSubscribe(mApiService.postDeldoctor(friendId), s);
    }

    //查询是否为好友，返回的是数量
    public void getExistfriend(Observer<Integer> s, String type, String searchInfo) {
        // Delivers the number of matches as an Integer.
        toSubscribe(mApiService.getExistfriend(type, searchInfo), s);
    }

    //音视频通话时长是否已经用完
    public void getCheckDuration(Observer<String> s, String targetRongId) {
        toSubscribe(mApiService.getCheckDuration(targetRongId), s);
    }

    //个人中心的新朋友数量
    public void getNewFriendNum(Observer<Integer> s) {
        // Integer counterpart of num, using the getNewFriendnum endpoint.
        toSubscribe(mApiService.getNewFriendnum(), s);
    }

    //举报
    public void postReportUser(Observer<String> s, String targetId, String content, String img) {
        toSubscribe(mApiService.postReportUser(targetId, content, img), s);
    }

    //设置医生权限
    public void postDoctorPrivilege(Observer<String> s, String doctorId, int isOpenData) {
        // isOpenData is an int forwarded unchanged; its meaning is defined by the server.
        toSubscribe(mApiService.postDoctorPrivilege(doctorId, isOpenData), s);
    }

    //传用户id和记录id 获取舌诊结果
    public void getTongueDetail(Observer<TongueEntity.ResultBean> s, String userId, String otherUserId) {
        // userId and otherUserId are forwarded in that order to getTongueDetail.
        toSubscribe(mApiService.getTongueDetail(userId, otherUserId), s);
    }

    //获取全部服务
    public void getAllservice(Observer<AllserviceEntity.ResultBean> s) {
        toSubscribe(mApiService.getAllservice(), s);
    }

    //语音通话记录
    public void postCallRecord(Observer<String> s, String targetRongId, long startTime, long endTime, int type, String callId, String clientStartTime, String clientEndTime, String inviter) {
        // The platform argument is always sent as "Android"; callers supply only the other call
        // fields. startTime and endTime are longs and type is an int, passed through
        // unchanged.
        toSubscribe(mApiService.postCallRecord(targetRongId, startTime, endTime, type, callId, clientStartTime, clientEndTime, "Android", inviter), s);
    }

    //获取患者的订单列表
    public void getMyOrderList(Observer<MyOrderListEntity.ResultBean> s, int page) {
        // page is passed as an int.
        toSubscribe(mApiService.getOrderList(page), s);
    }

    //获取订单详情
    public void getOrderDetails(Observer<MyOrderDetailsEntity.ResultBean> s, String orderId) {
        // Forwards to ApiService.getOrderDetail with the order id as given.
        toSubscribe(mApiService.getOrderDetail(orderId), s);
    }
}

/*
 * Declares the app's backend HTTP endpoints for Retrofit, which builds an implementation of this
 * interface at runtime. Each method maps to one request and returns an RxJava Observable of an
 * ApiResponse wrapper; the wrapper's type argument decides how the response's result is parsed,
 * and the request is sent when the Observable is subscribed. Nothing here holds state, so calls
 * need no fixed order. Several paths are declared more than once with different result types or
 * verbs. For example, order and aliorder send the same POST with the same five query values, and
 * the Java value named video_url goes out as client_type in both. Choosing the method therefore
 * chooses only how the reply is read.
 */
package com.zaldavik.doctorfamily.network.api;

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
import com.zaldavik.doctorfamily.ui.DoctorRespone;
import com.zaldavik.doctorfamily.ui.FriendListResponse;
import com.zaldavik.doctorfamily.ui.NewFriendResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * GET with rong_id in the URL query string; the ApiResponse result is parsed into
     * GetInfoByRongIdEntity.ResultBean.
     */
    @GET("/Apiuser/User/getinfobyrongid")
    Observable<ApiResponse<GetInfoByRongIdEntity.ResultBean>> getinfobyrongid(@Query("rong_id") String rong_id);


    /**
     * 检查更新
     */
    @GET("/Apiuser/Login/update")
    Observable<ApiResponse<UpdateEntity.ResultBean>> update(@Query("sys_type") String sys_type);

    /**
     * 声明注册接口
     */
    @FormUrlEncoded
    @POST("/Apiuser/Login/register")
    Observable<ApiResponse<LoginEntity.ResultBean>> register(
            @Field("tel") String tel,
            @Field("password") String password,
            @Field("checkCode") String checkCode
    );

    /**
     * 登录声明
     */
    @FormUrlEncoded
    @POST("/Apiuser/Login/login")
    Observable<ApiResponse<LoginEntity.ResultBean>> login(@Field("tel") String tel,
                                                          @Field("password") String password);

    /**
     * Sends tel and the code together as a form body and parses the same LoginEntity.ResultBean as
     * login and register, so both login paths can be handled alike. The form field here is spelled
     * "checkcode" in lower case, while register and resetpass send "checkCode", and form field
     * names are matched exactly.
     */
    @FormUrlEncoded
    @POST("/Apiuser/Login/codelogin")
    Observable<ApiResponse<LoginEntity.ResultBean>> codelogin(@Field("tel") String tel,
                                                              @Field("checkcode") String checkcode);

    /**
     * 重置密码 resetpass
     */
    @FormUrlEncoded
    @POST("/Apiuser/Login/resetpass")
    Observable<ApiResponse<LoginEntity.ResultBean>> resetpass(@Field("tel") String tel,
                                                              @Field("password") String password,
                                                              @Field("checkCode") String checkCode);

    /**
     * 融云token
     */
    @GET("/Apiuser/Login/userrongtoken")
    Observable<ApiResponse<String>> userrongtoken();


    /**
     * 课程详情
     */

    @GET("/Apiuser/Resources/coursedetail")
    Observable<ApiResponse<LiveEntity.ResultBean>> coursedetail(
            @Query("id") String id,
            @Query("type") String type
    );


    /**
     * 获取注册协议
     */
    @GET("/Apiuser/Login/regprotocol")
    Observable<ApiResponse<String>> regprotocol();

    /**
     * 验证码发送
     */
    @FormUrlEncoded
    @POST("/Apiuser/Login/messagecode")
    Observable<ApiResponse<String>> messagecode(
            @Field("tel") String tel,
            @Field("type") String type
    );

    /**
     * 注册验证码校验
     */
    @POST("/Apiuser/Login/regverifycode")
    Observable<ApiResponse<String>> regverifycode(
            @Query("tel") String tel,
            @Query("checkCode") String code);


    /**
     * 信息完善
     */
    @FormUrlEncoded
    @POST("/Apiuser/Login/userinfoall")
    Observable<ApiResponse<RegverifyCodeEntity.ResultBean>> userinfoall(
                                                                        @Field("name") String name,
                                                                        @Field("sex") String sex,
                                                                        @Field("province") String province,
                                                                        @Field("city") String city,
                                                                        @Field("area") String area,
                                                                        @Field("address") String address,
                                                                        @Field("birth_year") String birth_year,
                                                                        @Field("birth_month") String birth_month,
                                                                        @Field("birth_day") String birth_day,
                                                                        @Field("height") String height,
                                                                        @Field("weight") String weight,
                                                                        @Field("waist") String waist,
                                                                        @Field("file") String file,
                                                                        @Field("tel") String tel,
                                                                        @Field("password") String password
    );


    /**
     * 用户信息
     */
    @GET("/Apiuser/User/userinfo")
    Observable<ApiResponse<UserInfoEntity.ResultBean>> userinfo(
            @Query("user_id") String user_id
    );

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("/Apiuser/User/feedback")
    Observable<ApiResponse<String>> feedback(
            @Field("content") String content,
            @Field("link") String link
    );

    /**
     * 我的账户
     */
    @GET("/Apiuser/User/myaccount")
    Observable<ApiResponse<MyAccountEntity.ResultBean>> myaccount();

    /**
     * 账户日志
     */
    @GET("/Apiuser/Finance/wodoulog")
    Observable<ApiResponse<WoDouLogEntity.ResultBean>> wodoulog(
            @Query("page") String page
    );

    /**
     * 购买前确定定单
     */
    @POST("/Apiuser/Order/order")
    Observable<ApiResponse<OrderEntity.ResultBean>> order(
            @Query("goods_id") String goods_id,//商品id
            @Query("pay_way") String pay_way,//支付方式：支付宝，wechat
            @Query("client_type") String video_url,
            @Query("is_input") int is_input,//是否使用代豆1是0否
            @Query("wodou") int wodou // 最大沃豆数
    );


    /**
     * 商品购买
     */
    @POST("/Apiuser/Order/order")
    Observable<ApiResponse<String>> aliorder(
            @Query("goods_id") String goods_id,//商品id
            @Query("pay_way") String pay_way,//支付方式：支付宝，wechat
            @Query("client_type") String video_url,
            @Query("is_input") int is_input,//是否使用代豆1是0否
            @Query("wodou") int wodou // 最大沃豆数
    );

    /**
     * 用户状况
     */
    @GET("/Apiuser/User/homeinfo")
    Observable<ApiResponse<HomeInfoEntity.ResultBean>> homeinfo(
            @Query("home_id") String home_id
    );

    /**
     * 用户信息修改
     */
    @POST("/Apiuser/User/userinfo")
    Observable<ApiResponse<String>> changeUserinfo(
            @Query("type") String type,
            @Query("new_val") String new_val
    );

    /**
     * 资源列表
     */
    @GET("/Apiuser/Resources/listinfo")
    Observable<ApiResponse<ListInfoEntity.ResultBean>> listinfo(
            @Query("page") String page,
            @Query("type") String type
    );

    /**
     * Parameterless GET whose result is parsed into AllserviceEntity.ResultBean; its path starts
     * with "/", while the Friend calls just below it do not, so the two groups resolve differently
     * against the base URL.
     */
    @GET("/Apiuser/Finance/allservice")
    Observable<ApiResponse<AllserviceEntity.ResultBean>> getAllservice(
    );

    /**
     * 家庭
     */
    @GET("Apiuser/Friend/homeinfo")
    Observable<ApiResponse<List<HomememberEntity.ResultBean>>> getHomeinfo();

    /**
     * 关注的家庭
     */
    @GET("Apiuser/Friend/watchhomeinfo")
    Observable<ApiResponse<List<WatchhomeinfoEntity.ResultBean>>> getWatchhomeinfo();


    /**
     * 申请查看数据
     */
    @FormUrlEncoded
    @POST("Apiuser/Friend/dataask")
    Observable<ApiResponse<String>> postDataask(
            @Field("friend_id") String friendId
    );

    /**
     * 取消关注家庭
     */
    @FormUrlEncoded
    @POST("Apiuser/Friend/cancelwatchhome")
    Observable<ApiResponse<String>> postCancelwatchhome(
            @Field("home_id") String homeId
    );

    /**
     * 关注家庭
     */
    @FormUrlEncoded
    @POST("Apiuser/Friend/watchhome")
    Observable<ApiResponse<String>> postWatchhome(
            @Field("home_id") String homeId
    );

    /**
     * 我的数据权限
     */
    @GET("Apiuser/Friend/mydataprivilage")
    Observable<ApiResponse<List<MydataprivilageEntity.ResultBean>>> getMydataprivilage();

    /**
     * 添加好友
     */

    @POST("/Apiuser/Social/addfriend")
    Observable<ApiResponse<String>> addfriend(
            @Query("qr_code") String qr_code,
            @Query("input_code") String input_code,
            @Query("add_type") String add_type
    );

    /**
     * 设置获得
     */
    @GET("/Apiuser/User/myset")
    Observable<ApiResponse<MySetEntity.ResultBean>> myset(
    );

    /**
     * 设置修改
     */
    @POST("/Apiuser/User/myset")
    Observable<ApiResponse<String>> mysetupdata(
            @Query("type") String type,
            @Query("new_val") String new_val
    );

    /**
     * The result is read as a plain String, so any structure inside it has to be parsed by the
     * caller.
     */
    @GET("/Apiuser/User/mywatch")
    Observable<ApiResponse<String>> mywatch(
    );

    /**
     * 用户二维码
     */
    @GET("/Apiuser/Social/userqrcode")
    Observable<ApiResponse<QrCodeEntity.ResultBean>> userqrcode(
    );

    @POST("/Apiuser/Social/chatgroupquery")
    Observable<ApiResponse<List<ChatGroupQueryEntity.ResultBean>>> chatgroupquery(
            @Query("group_id") String group_id
    );

    /**
     * Both the group id and the new name travel in the URL query, so Retrofit URL-encodes the
     * name; a successful call carries only a String result.
     */
    @POST("/Apiuser/Social/chatgroupname")
    Observable<ApiResponse<String>> chatgroupname(
            @Query("group_id") String group_id,
            @Query("new_name") String new_name
    );

    /**
     * All member ids travel as the single join_user_id_arr query value, so the caller must combine
     * them into one String before calling.
     */
    @POST("/Apiuser/Social/chatgroupjoin")
    Observable<ApiResponse<String>> chatgroupjoin(
            @Query("group_id") String group_id,
            @Query("join_user_id_arr") String join_user_id_arr
    );

    /**
     * GET that reads one group's details, keyed by the same group_id the surrounding POST calls
     * use to change the group.
     */
    @GET("/Apiuser/Social/chatgroupinfo")
    Observable<ApiResponse<ChatGroupinfoEntity.ResultBean>> chatgroupinfo(
            @Query("group_id") String group_id
    );

    /**
     * POST with only group_id in the query string and an empty body; the result is a String.
     */
    @POST("/Apiuser/Social/chatgroupdel")
    Observable<ApiResponse<String>> chatgroupdel(
            @Query("group_id") String group_id
    );

    /**
     * Takes both the group and the user to remove, sent as group_id and quit_user_id in the URL
     * query.
     */
    @POST("/Apiuser/Social/chatgroupdismiss")
    Observable<ApiResponse<String>> chatgroupdismiss(
            @Query("group_id") String group_id,
            @Query("quit_user_id") String quit_user_id
    );


    /**
     * Member ids go as one group_member_id query value. Unlike the other group calls, which return
     * a String, this one returns ChatGroupCreateEntity.ResultBean.
     */
    @POST("/Apiuser/Social/chatgroupcreate")
    Observable<ApiResponse<ChatGroupCreateEntity.ResultBean>> chatgroupcreate(
            @Query("group_member_id") String group_member_id
    );

    /**
     * 联系人详情
     */
    @GET("/Apiuser/Social/contactdetail")
    Observable<ApiResponse<ContactDetailEntity.ResultBean>> contactdetail(
            @Query("other_user_id") String other_user_id
    );


    /**
     * 设置好友备注
     */

    @POST("/Apiuser/Social/userremark")
    Observable<ApiResponse<String>> userremark(
            @Query("other_user_id") String other_user_id,
            @Query("remark_user_name") String remark_user_name
    );


    /**
     * 联系人列表
     */
    @GET("/Apiuser/Social/contactlist")
    Observable<ApiResponse<ContactListEntity.ResultBean>> contactlist(
    );

    /**
     * POST with neither query nor form parameters, so Retrofit sends an empty body; the result is
     * parsed into FlowerEntity.ResultBean.
     */
    @POST("/Apiuser/User/loginflower")
    Observable<ApiResponse<FlowerEntity.ResultBean>> loginflower(
    );


    /**
     * 一问一答
     */
    @GET("/Apiuser/Chun/clinic")
    Observable<ApiResponse<List<ClinicEntity.ResultBean>>> clinic();

    /**
     * Four form fields go in the body; because a null field is dropped, a call can pass null for
     * file or type and those keys are simply absent.
     */
    @FormUrlEncoded
    @POST("/Apiuser/Chun/question")
    Observable<ApiResponse<QuestionEntity.ResultBean>> question(
            @Field("other_user_id") String other_user_id,
            @Field("content") String content,
            @Field("file") String file,
            @Field("type") String type
    );


    @FormUrlEncoded
    @POST("/Apiuser/Chun/doctorassess")
    Observable<ApiResponse<String>> doctorassess(
            @Field("doctor_id") String doctor_id,
            @Field("question_id") String question_id,
            @Field("level") String level,
            @Field("content") String content,
            @Field("tag") String tag
    );

    /**
     * No-argument GET that reads DoctorAssessEntity.ResultBean from the same path the two POST
     * overloads write to.
     */
    @GET("/Apiuser/Chun/doctorassess")
    Observable<ApiResponse<DoctorAssessEntity.ResultBean>> doctorassess(
    );

    /**
     * The first argument goes out as user_id and the second as page.
     */
    @GET("/Apiuser/Chun/questionlist")
    Observable<ApiResponse<List<QuestionListEntity.ResultBean>>> questionlist(
            @Query("user_id") String userId,
            @Query("page") String page
    );

    /**
     * No parameters; whatever count or value the server returns arrives as the String result.
     */
    @GET("/Apiuser/Chun/num")
    Observable<ApiResponse<String>> num(
    );

    /**
     * No parameters; the result is a String, so a numeric value must be converted by the caller.
     */
    @GET("/Apiuser/Chun/noread")
    Observable<ApiResponse<String>> noread(
    );

    /**
     * Sends the question id as the form field question_id; only a String result comes back.
     */
    @FormUrlEncoded
    @POST("/Apiuser/Chun/readupd")
    Observable<ApiResponse<String>> readupd(
            @Field("question_id") String questionId
    );

    /**
     * Three form fields; the Java parameter msgType goes out under the name msg_type.
     */
    @FormUrlEncoded
    @POST("/Apiuser/Chun/addquestion")
    Observable<ApiResponse<String>> addquestion(
            @Field("question_id") String question_id,
            @Field("msg_type") String msgType,
            @Field("content") String content
    );


    /**
     * 会话流程完成后记录时间
     */
    @FormUrlEncoded
    @POST("/Apiuser/Callrecord/callrecord")
    Observable<ApiResponse<String>> postCallRecord(
            @Field("target_rong_id") String targetRongId,
            @Field("start_time") long startTime,
            @Field("end_time") long endTime,
            @Field("type") int type,
            @Field("callId") String callid,
            @Field("client_start_time") String clientStartTime,
            @Field("client_end_time") String clientEndTime,
            @Field("source_type") String sourceType,
            @Field("inviter") String inviter
    );

    /**
     * 获取呼叫时候视频通话检查条件
     */
    @GET("/Apiuser/Callrecord/checkduration")
    Observable<ApiResponse<String>> getCheckDuration(
            @Query("target_rong_id") String targetRongId
    );

    /**
     * 搜索
     */
    @GET("/Apiuser/Resources/search")
    Observable<ApiResponse<List<SearchEntity.ResultBean>>> search(
            @Query("search_content") String search_content,
            @Query("type") String type
    );

    /**
     * 医生好友列表
     */
    @GET("/Apiuser/Social/contactdoclist")
    Observable<ApiResponse<FriendListResponse.ResultBean>> getDocFriend(
    );

    /**
     * 获取支持医生问答情况
     */
    @GET("/Apiuser/Social/doctorinfo")
    Observable<ApiResponse<DoctorRespone.ResultBean>> getDoctorInfo(@Query("doctor_id") String doctor_id
    );

    /**
     * 允许隐私数据
     */
    @POST("Apiuser/Social/doctorprivilege")
    @FormUrlEncoded
    Observable<ApiResponse<String>> postDoctorPrivilege(@Field("doctor_id") String doctor_id, @Field("is_open_data") int is_open_data);

    /**
     * 删除医生
     */
    @POST("/Apiuser/Social/doctordel")
    @FormUrlEncoded
    Observable<ApiResponse<String>> doctordel(@Field("id") String id);

    /**
     * 处理医生好友申请
     */
    @FormUrlEncoded
    @POST("Apiuser/Social/friend_operate")
    Observable<ApiResponse<String>> agree(@Field("doctor_id") String doctor_id,
                                          @Field("type") String type);

    /**
     * Relative Friend path parsed into UserqrcodeEntity.ResultBean, separate from userqrcode
     * above, which uses a root Social path and QrCodeEntity.
     */
    @GET("Apiuser/Friend/userqrcode")
    Observable<ApiResponse<UserqrcodeEntity.ResultBean>> getUserqrcode();

    /**
     * The result is parsed as Integer rather than String, so a numeric result field is read
     * directly.
     */
    @GET("Apiuser/Friend/newfriendnum")
    Observable<ApiResponse<Integer>> getNewFriendnum();

    /**
     * 最新申请
     */
    @GET("Apiuser/Friend/newfriend")
    Observable<ApiResponse<List<NewFriendEntity.ResultBean>>> getNewfriend();

    @POST("Apiuser/Ask/getcode")
    Observable<ApiResponse<String>> getHdfCode();

    /**
     * Builds exactly the same request as diagnosistype below; both read the result as a String.
     */
    @GET("Apiuser/Ask/diagnosistype")
    Observable<ApiResponse<String>> getType();

    /**
     * Same path, verb and result type as getType, so either method sends an identical request.
     */
    @GET("Apiuser/Ask/diagnosistype")
    Observable<ApiResponse<String>> diagnosistype();

    /**
     * GET with no parameters whose result is parsed into UrlResponse.ResultBean; the path is
     * relative to the base URL.
     */
    @GET("Apiuser/Ask/askurl")
    Observable<ApiResponse<UrlResponse.ResultBean>> getUrl();

    /**
     * The only path under /Api4 rather than /Apiuser; it sends id and name as form fields.
     */
    @FormUrlEncoded
    @POST("/Api4/Empty/testdata")
    Observable<ApiResponse<String>> postTest(@Field("id") String id, @Field("name") String name);

    /**
     * The Java parameter id goes out as friend_id, and the result is read as an Integer.
     */
    @GET("Apiuser/Friend/isprivilage")
    Observable<ApiResponse<Integer>> getIsprivilage(@Query("friend_id") String id);

    /**
     * Sends type and search_info as query values and reads an Integer result.
     */
    @GET("Apiuser/Friend/existfriend")
    Observable<ApiResponse<Integer>> getExistfriend(@Query("type") String type, @Query("search_info") String search_info);

    /**
     * 查询所有的朋友
     */

    @GET("Apiuser/Friend/myfriend")
    Observable<ApiResponse<List<MyFriendEntity.ResultBean>>> getMyfriend();

    /**
     * 我的服务
     */
    @GET("Apiuser/Friend/myservice")
    Observable<ApiResponse<MyServiceEntity.ResultBean>> getMyService();

    /**
     * No parameters; the result is kept as a raw String.
     */
    @GET("Apiuser/Friend/myservicereply")
    Observable<ApiResponse<String>> getMyservicereply();

    /**
     * Four form fields, of which null ones are dropped from the body, so a caller may fill only
     * the ones it uses. The Java parameter tel goes out as search_tel.
     */
    @FormUrlEncoded
    @POST("Apiuser/Friend/frienddetail")
    Observable<ApiResponse<FrienddetailEntity.ResultBean>> getFrienddetail(@Field("option_type") String optionType,
                                                                           @Field("rongId") String rongId,
                                                                           @Field("qrcode") String qrcode,
                                                                           @Field("search_tel") String tel);

    /**
     * Sends friend_id, type, remark_name and open_data_privilege as form fields, with each Java
     * name mapped to its wire name.
     */
    @FormUrlEncoded
    @POST("Apiuser/Friend/friendyesno")
    Observable<ApiResponse<String>> postFriendyesno(@Field("friend_id") String id,
                                                    @Field("type") String type,
                                                    @Field("remark_name") String remarkName,
                                                    @Field("open_data_privilege") String openDataPrivilege);

    /**
     * The Java parameter id is sent as the form field home_id.
     */
    @FormUrlEncoded
    @POST("Apiuser/Friend/joinhome")
    Observable<ApiResponse<String>> postJoinhome(@Field("home_id") String id);

    /**
     * Form POST on the relative Friend path, separate from addfriend above, which goes to a root
     * Social path and sends qr_code, input_code and add_type as query values.
     */
    @FormUrlEncoded
    @POST("Apiuser/Friend/addfriend")
    Observable<ApiResponse<String>> postAddFriend(@Field("friend_id") String id,
                                                  @Field("remark_name") String name,
                                                  @Field("open_data_privilege") String privilege
    );

    /**
     * The Java parameter id is sent as the form field friend_id.
     */
    @FormUrlEncoded
    @POST("Apiuser/Friend/delfriend")
    Observable<ApiResponse<String>> postDelfriend(@Field("friend_id") String id);

    /**
     * Same path as checkidentifyGet but uses POST and adds checkcode; both values go in the URL
     * query, so the body is empty.
     */
    @POST("/Apiuser/Healthdata/checkidentify")
    Observable<ApiResponse<String>> checkidentifyPost(@Query("other_user_id") String other_user_id,
                                                      @Query("checkcode") String checkcode);

    /**
     * GET on the same path as checkidentifyPost, sending only other_user_id.
     */
    @GET("/Apiuser/Healthdata/checkidentify")
    Observable<ApiResponse<String>> checkidentifyGet(@Query("other_user_id") String other_user_id);

    /**
     * Sends friend_id on the Friend path, unlike doctordel above, which posts the field id to a
     * Social path.
     */
    @FormUrlEncoded
    @POST("Apiuser/Friend/deldoctor")
    Observable<ApiResponse<String>> postDeldoctor(@Field("friend_id") String id);

    /**
     * Both page and type are Strings in the query, so passing null drops them from the URL; the
     * result is a list.
     */
    @GET("/Apiuser/Resources/collectlist")
    Observable<ApiResponse<List<CollectListEntity.ResultBean>>> collectlist(
            @Query("page") String page,
            @Query("type") String type
    );

    /**
     * 心电详情
     */

    @GET("/Apiuser/Healthdata/ecgdetail")
    Observable<ApiResponse<EcgInfoEntity.ResultBean>> ecgdetail(
            @Query("other_user_id") String other_user_id,
            @Query("id") String id

    );

    /**
     * 检查检验数据图标
     */
    @GET("/Apiuser/Healthdata/testdata")
    Observable<ApiResponse<CharValueEntity.ResultBean>> testdata(
            @Query("other_user_id") String other_user_id,
            @Query("type") String type,
            @Query("pic_table") String pic_table,
            @Query("test_type") String test_type,
            @Query("prev_num") String prev_num
    );

    /**
     * 检查图片的查询
     */
    @GET("/Apiuser/Healthdata/healthinfo")
    Observable<ApiResponse<List<FileEntity.ResultBean>>> illnessimg(
            @Query("type") String type,
            @Query("other_user_id") String otherUserId,
            @Query("page") String page
    );

    /**
     * 检查检验数据
     */
    @GET("/Apiuser/Healthdata/testdata")
    Observable<ApiResponse<List<TestFormEntity.ResultBean>>> testformdata(
            @Query("other_user_id") String other_user_id,
            @Query("type") String type,
            @Query("pic_table") String pic_table,
            @Query("test_type") String test_type,
            @Query("prev_num") String prev_num
    );

    /**
     * 检查检验数据
     */
    @GET("/Apiuser/Healthdata/testdata")
    Observable<ApiResponse<EcgEntity.ResultBean>> testdataecg(
            @Query("other_user_id") String other_user_id,
            @Query("type") String type,
            @Query("pic_table") String pic_table,
            @Query("test_type") String test_type,
            @Query("prev_num") String prev_num
    );

    /**
     * 图片上传
     */
    @POST("/Apiuser/User/imgupload")
    Observable<ApiResponse<String>> imgupload(
            @Query("file") String file
    );

    /**
     * The file value travels as a plain String form field, not as a multipart part, so only text
     * can be sent here.
     */
    @FormUrlEncoded
    @POST("/Apiuser/Healthdata/addillness")
    Observable<ApiResponse<String>> addillness(
            @Field("file") String file,
            @Field("comment") String comment
    );

    /**
     * Posts target_id, content and img as form fields to the relative Social complaint path.
     */
    @FormUrlEncoded
    @POST("Apiuser/Social/complaint")
    Observable<ApiResponse<String>> postReportUser(@Field("target_id") String targetId,
                                                   @Field("content") String content,
                                                   @Field("img") String img
    );

    /**
     * Parses into the same WoDouLogEntity.ResultBean as wodoulog, so both paged logs can share one
     * handling path.
     */
    @GET("/Apiuser/Finance/homeflower")
    Observable<ApiResponse<WoDouLogEntity.ResultBean>> homeflower(
            @Query("page") String page
    );

    /**
     * 我的检查检验单
     */
    @GET("/Apiuser/Healthdata/healthinfo")
    Observable<ApiResponse<HealthInfoEntity.ResultBean>> healthinfo

    (@Query("type") String type,
     @Query("other_user_id") String otherUserId);

    /**
     * Third declaration on the healthinfo path. It reads a list of
     * InFormActionReportEntity.ResultBean, and unlike illnessimg it sends no page. Like testdata,
     * testformdata and testdataecg, which share one path and parameter list, the method chosen
     * only decides how the reply is parsed.
     */
    @GET("/Apiuser/Healthdata/healthinfo")
    Observable<ApiResponse<List<InFormActionReportEntity.ResultBean>>> healthInFormActionReport(
            @Query("type") String type,
            @Query("other_user_id") String other_user_id);

    /**
     * 我的检查图片单
     */
    @GET("/Apiuser/Healthdata/archivesdata")
    Observable<ApiResponse<List<FileEntity.ResultBean>>> archivesdata(@Query("other_user_id") String otherUserId,
                                                                      @Query("type") String type,
                                                                      @Query("page") String page,
                                                                      @Query("start_time") String start_time,
                                                                      @Query("end_time") String end_time);

    /**
     * 电子图像详情
     */
    @GET("/Apiuser/Healthdata/illnessimgdetail")
    Observable<ApiResponse<DetailsmedicalrecordEntity.ResultBean>> illnessimgdetail(@Query("id") String id,
                                                                                    @Query("other_user_id") String other_user_id

    );

    /**
     * 删除电子病例
     */
    @POST("/Apiuser/Healthdata/delillness")
    Observable<ApiResponse<String>> delillness(@Query("id") String id);

    /**
     * 添加检查检验单据图片
     */
    @FormUrlEncoded
    @POST("Apiuser/Healthdata/testdata")
    Observable<ApiResponse<String>> postTestData1(@Field("test_type") String testType,
                                                  @Field("datetime") String datetime,
                                                  @Field("param1") String param1,
                                                  @Field("param2") String param2);

    /**
     * 添加检查检验单据图片
     */
    @FormUrlEncoded
    @POST("Apiuser/Healthdata/testdata")
    Observable<ApiResponse<String>> postTestData2(@Field("test_type") String testType,
                                                  @Field("datetime") String datetime,
                                                  @Field("param1") String param1);

    /**
     * 添加检查检验单据图片
     */
    @FormUrlEncoded
    @POST("Apiuser/Healthdata/testdata")
    Observable<ApiResponse<String>> postTestData3(@Field("test_type") String testType,
                                                  @Field("datetime") String datetime,
                                                  @Field("param1") String param1,
                                                  @Field("param2") String param2);

    /**
     * 添加医生
     */
    @FormUrlEncoded
    @POST("Apiuser/Friend/adddoctor")
    Observable<ApiResponse<String>> postAdddoctor(@Field("friend_id") String friendId);

    /**
     * 添加检查检验单据图片
     */
    @FormUrlEncoded
    @POST("Apiuser/Healthdata/testdata")
    Observable<ApiResponse<String>> postTestData4(@Field("test_type") String testType,
                                                  @Field("datetime") String datetime,
                                                  @Field("param1") String param1);

    /**
     * 添加检查检验单据图片
     */
    @FormUrlEncoded
    @POST("Apiuser/Healthdata/testdata")
    Observable<ApiResponse<String>> postTestData5(@Field("test_type") String testType,
                                                  @Field("datetime") String datetime,
                                                  @Field("param1") String param1);

    /**
     * 数据权限设置
     */
    @FormUrlEncoded
    @POST("Apiuser/Friend/dataprivilage")
    Observable<ApiResponse<String>> getDataprivilage(@Field("friend_id") String friendId,
                                                     @Field("option_type") String optionType
    );

    /**
     * 舌象详情
     */
    @GET("/Apiuser/Healthdata/tonguedetail")
    Observable<ApiResponse<TongueEntity.ResultBean>> getTongueDetail(@Query("id") String id,
                                                                     @Query("other_user_id") String otherUserId
    );

    /**
     * 健康档案
     */
    @GET("/Apiuser/User/myhealthdata")
    Observable<ApiResponse<HealthDataEntity.ResultBean>> myhealthdata(
    );

    /**
     * 今日数据
     */
    @GET("/Apiuser/Healthdata/todaydata")
    Observable<ApiResponse<ToDayDataEntity.ResultBean>> todaydata(@Query("other_user_id") String user
    );

    /**
     * All eight values, including address and is_default, go in the URL query of this POST, and a
     * null one is omitted.
     */
    @POST("/Apiuser/User/useraddress")
    Observable<ApiResponse<String>> useraddress(@Query("id") String id,
                                                @Query("name") String name,
                                                @Query("province") String province,
                                                @Query("city") String city,
                                                @Query("area") String area,
                                                @Query("tel") String tel,
                                                @Query("address") String address,
                                                @Query("is_default") String is_default
    );

    /**
     * Sends other_user_id as a query value with an empty POST body.
     */
    @POST("/Apiuser/Social/userdel")
    Observable<ApiResponse<String>> userdel(@Query("other_user_id") String other_user_id);

    /**
     * Six values go in the URL query, so long address or content text lengthens the URL and is
     * URL-encoded.
     */
    @POST("/Apiuser/Finance/buygoods")
    Observable<ApiResponse<String>> buygoods(@Query("goods_id") String goodsId,
                                             @Query("name") String name,
                                             @Query("address") String address,
                                             @Query("tel") String tel,
                                             @Query("postcode") String postcode,
                                             @Query("content") String content

    );

    /**
     * Sends package_id as a query value; the result is a String.
     */
    @POST("/Apiuser/Finance/buyservice")
    Observable<ApiResponse<String>> buyservice(@Query("package_id") String packageId);

    /**
     * 商品
     */
    @GET("/Apiuser/Finance/moreservice")
    Observable<ApiResponse<List<MoreServicesGoodsEntity.ResultBean>>> moreservicegoods(@Query("type") String type);

    /**
     * 服务
     */
    @GET("/Apiuser/Finance/moreservice")
    Observable<ApiResponse<List<MoreServicesPackageEntity.ResultBean>>> moreservicepackage(@Query("type") String type);

    /**
     * 消息列表
     */
    @GET("/Apiuser/Message/msglist")
    Observable<ApiResponse<List<MsgListEntity.ResultBean>>> msglist(@Query("type") String type,
                                                                    @Query("page") String page
    );

    /**
     * Reads one message by id and type into MsgDetailEntity.ResultBean.
     */
    @GET("/Apiuser/Message/msgdetail")
    Observable<ApiResponse<MsgDetailEntity.ResultBean>> msgdetail(@Query("id") String id,
                                                                  @Query("type") String type
    );

    /**
     * Sends id and op_val in the URL query of a POST with an empty body.
     */
    @POST("/Apiuser/Message/watchmsg")
    Observable<ApiResponse<String>> watchmsg(@Query("id") String id,
                                             @Query("op_val") String opVal
    );

    /**
     * Chun contact list parsed into a list of MyContactListEntity.ResultBean, separate from the
     * Social contactlist, which returns ContactListEntity.
     */
    @GET("/Apiuser/Chun/contactlist")
    Observable<ApiResponse<List<MyContactListEntity.ResultBean>>> getContactlist(
    );

    /**
     * Every map entry becomes a form field, with its value converted to a string. Unlike the
     * named-field overload, where a null value is just dropped, a null map, key or value makes
     * Retrofit fail the request.
     */
    @FormUrlEncoded
    @POST("/Apiuser/Chun/doctorassess")
    Observable<ApiResponse<String>> doctorassess(
            @FieldMap Map<String, Object> params);

    /**
     * No parameters; the result is parsed into RechargeListEntity.ResultBean.
     */
    @GET("/Apiuser/Finance/rechargelist")
    Observable<ApiResponse<RechargeListEntity.ResultBean>> rechargelist(
    );

    /**
     * Sends msg_id and op_type as query values; the result is a String.
     */
    @POST("/Apiuser/Message/msgoperation")
    Observable<ApiResponse<String>> msgoperation(
            @Query("msg_id") String msg_id,
            @Query("op_type") String op_type
    );

    /**
     * POST with no parameters, so the body is empty.
     */
    @POST("/Apiuser/Message/msgreaded")
    Observable<ApiResponse<String>> msgreaded(
    );

    /**
     * Sends the scanned qr_code as a query value and parses PutCodeEntity.ResultBean.
     */
    @POST("/Apiuser/Social/analysisqrcode")
    Observable<ApiResponse<PutCodeEntity.ResultBean>> analysisqrcode(
            @Query("qr_code") String qr_code
    );

    /**
     * Sends order_id as a query value; the detail is parsed into MyOrderDetailsEntity.ResultBean.
     */
    @GET("/Apiuser/Finance/orderdetail")
    Observable<ApiResponse<MyOrderDetailsEntity.ResultBean>> getOrderDetail(@Query("order_id") String orderId
    );

    /**
     * page is a primitive int, so it is always sent, for example page=1, unlike the String page of
     * other lists, which a null would drop.
     */
    @GET("/Apiuser/Finance/orderlist")
    Observable<ApiResponse<MyOrderListEntity.ResultBean>> getOrderList(@Query("page") int page
    );

    /**
     * Keyed by question_id rather than a doctor id; the result is parsed into
     * DoctorDetailEntity.ResultBean.
     */
    @GET("/Apiuser/Chun/doctordetail")
    Observable<ApiResponse<DoctorDetailEntity.ResultBean>> doctordetail(@Query("question_id") String questionId
    );

    /**
     * page is a String, so passing null leaves it out of the query.
     */
    @GET("/Apiuser/Chun/questionhistory")
    Observable<ApiResponse<List<QuestionHistoryEntity.ResultBean>>> questionhistory(@Query("page") String page
    );

    /**
     * Parses into NewFriendResponse from the ui package, separate from getNewfriend on the Friend
     * path, which uses NewFriendEntity.
     */
    @GET("/Apiuser/Social/new_friend")
    Observable<ApiResponse<List<NewFriendResponse.ResultBean>>> getNewFriendList(
    );

}

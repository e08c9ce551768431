/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, so that a Retrofit instance
 * can generate an implementation that turns each method call into one request. Most methods
 * form-encode their arguments as POST fields or send them as GET query parameters. Most calls
 * return an RxJava Observable that emits the response body decoded into ResponModel, sometimes
 * with a typed payload. Several calls chain through their values: for example, the order number
 * from getOrderNoByMoneybag or createInvoiceQRCode has the type BindCardModel.OrderNo, and
 * sendBindCardCode takes an orderNo field. No state is kept here; the caller supplies ids, tokens
 * and paging values on each call.
 */
package com.th.jiuyu.api;

import com.th.jiuyu.activity.invoice.bean.BindCardSms;
import com.th.jiuyu.activity.invoice.bean.InvoiceCreateBean;
import com.th.jiuyu.activity.invoice.bean.InvoiceLiseBean;
import com.th.jiuyu.activity.invoice.bean.InvoiceTypeBean;
import com.th.jiuyu.activity.invoice.bean.PrePayBean;
import com.th.jiuyu.activity.invoice.bean.UserPayInfoPayInfo;
import com.th.jiuyu.activity.nearbyappoint.bean.AppointTypeBean;
import com.th.jiuyu.activity.nearbyappoint.bean.CardList;
import com.th.jiuyu.bean.AccessTokenBean;
import com.th.jiuyu.bean.AppUpdateBean;
import com.th.jiuyu.bean.BarCommentListBean;
import com.th.jiuyu.bean.BarDetailBean;
import com.th.jiuyu.bean.BarRecordBean;
import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.bean.BeautyBean;
import com.th.jiuyu.bean.BusinessType;
import com.th.jiuyu.bean.CollectionListBean;
import com.th.jiuyu.bean.CommentListBean;
import com.th.jiuyu.bean.ConsumptionTypeBean;
import com.th.jiuyu.bean.ContactBean;
import com.th.jiuyu.bean.ContentListBean;
import com.th.jiuyu.bean.CreateGroupBean;
import com.th.jiuyu.bean.DeptBean;
import com.th.jiuyu.bean.DeptBussinessDateListBean;
import com.th.jiuyu.bean.DynamicBean;
import com.th.jiuyu.bean.FriendListsBean;
import com.th.jiuyu.bean.GiftBean;
import com.th.jiuyu.bean.GiftRecordsBean;
import com.th.jiuyu.bean.InviteListBean;
import com.th.jiuyu.bean.LabelListBean;
import com.th.jiuyu.bean.LeaderBean;
import com.th.jiuyu.bean.MusicBean;
import com.th.jiuyu.bean.OrderBean;
import com.th.jiuyu.bean.OrderListBean;
import com.th.jiuyu.bean.OrderNumberBean;
import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.bean.PeopleNearByBean;
import com.th.jiuyu.bean.PhotoListBean;
import com.th.jiuyu.bean.QuickPayBean;
import com.th.jiuyu.bean.ReceiveBean;
import com.th.jiuyu.bean.RechargeListBean;
import com.th.jiuyu.bean.RechargeVipBean;
import com.th.jiuyu.bean.RecordListBean;
import com.th.jiuyu.bean.RedPackageReceiveStatus;
import com.th.jiuyu.bean.ResponModel;
import com.th.jiuyu.bean.SelectPeopleListBean;
import com.th.jiuyu.bean.SendGiftSuccessBean;
import com.th.jiuyu.bean.SystemMsgBean;
import com.th.jiuyu.bean.UnReadCountBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.bean.WXUserInfo;
import com.th.jiuyu.bean.WechatFriendBean;
import com.th.jiuyu.bean.WineCategoryBean;
import com.th.jiuyu.bean.WineProjectBean;
import com.th.jiuyu.bean.YunPayBean;
import com.th.jiuyu.fragment.appointment.bean.AppointBean;
import com.th.jiuyu.mvp.model.BindCardModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiServer {

    //上传位置表示
    @FormUrlEncoded
    @POST("app/my/updateLocation/do")
    Observable<ResponModel> updateLocation(@Field("userId") String userId, @Field("latitude") String latitude, @Field("longitude") String longitude);


    //修改资料
    @FormUrlEncoded
    @POST("app/my/updateOne/do")
    Observable<ResponModel> updateBasicInfo(@FieldMap Map<String, Object> parmaters);


    //查询资料
    @FormUrlEncoded
    @POST("app/my/myOne/do")
    Observable<ResponModel<BasicInfoBean>> basicInfo(@Field("userId") String userId, @Field("latitude") String latitude, @Field("longitude") String longitude);

    //查询资料
    @FormUrlEncoded
    @POST("app/my/userOne")
    Observable<ResponModel<BasicInfoBean>> basicInfo(@Field("userId") String userId, @Field("youId") String youId, @Field("latitude") String latitude, @Field("longitude") String longitude);

    //获取用户信息
    @GET("app/userInfo/userId")
    Observable<ResponModel<UserInfoBean>> getUserInfo(@Query("userId") String userId);


    //检查验证码
    @FormUrlEncoded
    @POST("app/my/checkCode")
    Observable<ResponModel<Integer>> checkCode(@Field("phone") String phone, @Field("code") int code);

    //获取用户酒标列表
    @FormUrlEncoded
    @POST("app/userTitle/list")
    Observable<ResponModel<List<LabelListBean>>> labelList(@Field("userId") String userId);

    //修改酒标
    @FormUrlEncoded
    @POST("app/userTitle/add")
    Observable<ResponModel> updateLabel(@Field("category") String category, @Field("userId") String userId, @Field("idsTagId") String idsTagId);

    //验证码登录
    @FormUrlEncoded
    @POST("app/my/loginByPhone")
    Observable<ResponModel<UserInfoBean>> loginByPhone(@Field("phone") String phone);


    //验证码注册
    @FormUrlEncoded
    @POST("app/my/register")
    Observable<ResponModel<UserInfoBean>> register(@Field("phone") String phone, @Field("code") String code, @Field("pwd") String pwd);

    //微信注册 授权后
    @FormUrlEncoded
    @POST("app/my/register")
    Observable<ResponModel<UserInfoBean>> register(@FieldMap Map<String, Object> map);

    //用户登录
    @FormUrlEncoded
    @POST("app/my/login")
    Observable<ResponModel<UserInfoBean>> login(@Field("phone") String phone, @Field("pwd") String pwd);

    //退出登录
    @FormUrlEncoded
    @POST("app/my/loginOut")
    Observable<ResponModel> loginOut(@Field("userId") String userId);


    //发送验证码
    @FormUrlEncoded
    @POST("app/my/sendSms")
    Observable<ResponModel> sendmsg(@Field("phone") String phone, @Field("sendCode") String sendCode, @Field("source") String source);

    //发送验证码
    @FormUrlEncoded
    @POST("app/my/sendSmsCertification")
    Observable<ResponModel> sendCertificationMsg(@Field("phone") String phone, @Field("sendCode") String sendCode, @Field("source") String source);

    //实名认证
    @FormUrlEncoded
    @POST("app/my/authentication/doToken")
    Observable<ResponModel> certification(@FieldMap Map<String, Object> parmaters);


    //获取亲友列表
    @FormUrlEncoded
    @POST("app/my/getFriends")
    Observable<ResponModel<FriendListsBean>> getFriends(@Field("userId") String userId);


    //操作亲友
    @FormUrlEncoded
    @POST("app/my/addFriends")
    Observable<ResponModel> addFriends(@Field("userId") String userId, @Field("friendName") String friendName);


    //删除亲友
    @FormUrlEncoded
    @POST("app/my/delFriends")
    Observable<ResponModel> delFriends(@Field("userId") String userId, @Field("friendName") String friendName);

    //匹配通讯录手机号
    @FormUrlEncoded
    @POST("app/my/checkphones")
    Observable<ResponModel<List<ContactBean>>> checkphones(@Field("userPhone") String userPhone, @Field("userId") String userId);

    //邀请好友
    @FormUrlEncoded
    @POST("app/my/invite")
    Observable<ResponModel<String>> inviteFriends(@FieldMap Map<String, Object> parmaters);

    //邀请记录
    @FormUrlEncoded
    @POST("app/inviteRecord/list")
    Observable<ResponModel<InviteListBean>> inviteRecord(@FieldMap Map<String, Object> parmaters);

    //我的分享
    @FormUrlEncoded
    @POST("app/my/add2MyCenter")
    Observable<ResponModel> addToMyCenter(@FieldMap Map<String, Object> map);

    //取消分享
    @FormUrlEncoded
    @POST("app/my/del2MyCenter")
    Observable<ResponModel> delToMyCenter(@FieldMap Map<String, Object> map);


    //搜索酒友
    @FormUrlEncoded
    @POST("app/my/getSearchName")
    Observable<ResponModel<List<PeopleBean>>> searchUsers(@Field("userName") String userName);


    //获取分享列列表
    @GET("app/my/myCenterFriendList")
    Observable<ResponModel<List<WechatFriendBean>>> getCenterFriendList(@QueryMap Map<String, Object> params);


    //添加意见反馈
    @FormUrlEncoded
    @POST("app/my/feedback")
    Observable<ResponModel> addFeedBack(@FieldMap Map<String, Object> parmaters);


    //查询用户
    @FormUrlEncoded
    @POST("app/my/getSearchName")
    Observable<ResponModel<List<UserInfoBean>>> searchUser(@Field("userName") String userName);


    //绑卡记录
    @FormUrlEncoded
    @POST("app/my/getBankCardList/doToken")
    Observable<ResponModel<CardList>> getCardList(@Field("userId") String userId);

    //绑定银行卡
    @FormUrlEncoded
    @POST("app/my/bindBankCard/doToken")
    Observable<ResponModel> bindBankCard(@Field("cardType") int cardType, @Field("bankCardNo") String bankCardNo, @Field("bankName") String bankName, @Field("phone") String phone, @Field("smsCode") String smsCode);

    @FormUrlEncoded
    @POST("app/my/bindBankCard/getCardName")
    Observable<ResponModel<BindCardModel.BankName>> bindBankCardGetCardName(@Field("no") String no);

    //提现
    @FormUrlEncoded
    @POST("app/user/agentPay/payment/do")
    Observable<ResponModel> withdrawal(@FieldMap Map<String, Object> parmaters);

    //待确认列表
    @FormUrlEncoded
    @POST("app/user/order/list")
    Observable<ResponModel<OrderListBean>> orderList(@FieldMap Map<String, Object> parmaters);

    //上传照片
    @FormUrlEncoded
    @POST("app/photo/addPhoto")
    Observable<ResponModel> addPhoto(@Field("userId") String userId, @Field("photo") String photoStr);

    //相册列表
    @FormUrlEncoded
    @POST("app/photo/getList")
    Observable<ResponModel<PhotoListBean>> photolist(@Field("userId") String userId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    @POST("app/photo/updatePhotoLookById")
    Observable<ResponModel> updatePhotoLooked(@Body Map<String, Object> params);

    //创建预约
    @FormUrlEncoded
    @POST("app/appointment/create")
    Observable<ResponModel<ResponModel>> appointmentCreate(@FieldMap Map<String, Object> parmaters);

    //删除预约
    @FormUrlEncoded
    @POST("app/appointment/delete")
    Observable<ResponModel<ResponModel>> appointmentDelete(@FieldMap Map<String, Object> parmaters);

    //预约更新
    @FormUrlEncoded
    @POST("app/appointment/update")
    Observable<ResponModel<ResponModel>> appointmentUpdate(@FieldMap Map<String, Object> parmaters);

    //预约列表
    @FormUrlEncoded
    @POST("app/appointment/list")
    Observable<ResponModel<List<AppointBean>>> appointmentList(@FieldMap Map<String, Object> parmaters);

    //我的预约列表
    @FormUrlEncoded
    @POST("app/appointment/myList")
    Observable<ResponModel<List<AppointBean>>> appointmentMyList(@FieldMap Map<String, Object> parmaters);

    //预约类型
    @FormUrlEncoded
    @POST("app/base/typeConfig/listByType")
    Observable<ResponModel<List<AppointTypeBean>>> appointmentType(@FieldMap Map<String, Object> parmaters);

    //获取动态列表
    @FormUrlEncoded
    @POST("app/dynamic/getContentList")
    Observable<ResponModel<ContentListBean>> getContentList(@FieldMap Map<String, Object> parmaters);

    //获取动态列表
    @FormUrlEncoded
    @POST("app/dynamic/getContentList")
    Observable<ResponModel<ContentListBean>> getContentList(@Field("userId") String userId, @Field("categoryId") int categoryId, @Field("type") int type, @Field("pageNum") int pageNum);

    //点赞
    @FormUrlEncoded
    @POST("app/dynamic/like")
    Observable<ResponModel> dynamicLike(@Field("userId") String userId, @Field("contentId") int contentId, @Field("fabulous") int fabulous);

    //点赞查看
    @FormUrlEncoded
    @POST("app/dynamic/getInvitationList")
    Observable<ResponModel> getInvitationList(@Field("userId") String userId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    //关注
    @FormUrlEncoded
    @POST("app/dynamic/follow")
    Observable<ResponModel> follow(@Field("userId") String userId, @Field("youId") String youId, @Field("follow") int follow);

    //	动态评论列表
    @FormUrlEncoded
    @POST("app/dynamic/getCommentList")
    Observable<ResponModel<CommentListBean>> getCommentlist(@Field("myId") String myId, @Field("userId") String userId, @Field("contentId") String contentId, @Field("pageNum") int pageNum);

    //发送评论
    @FormUrlEncoded
    @POST("app/dynamic/sendComment")
    Observable<ResponModel> sendComment(@Field("contentId") int contentId, @Field("userId") String userId, @Field("reviewContent") String reviewContent);

    //获取我关注或者聊天列表
    @FormUrlEncoded
    @POST("app/dynamic/myConcernPage")
    Observable<ResponModel<PeopleNearByBean>> followList(@Field("type") int type, @Field("userId") String userId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);


    //订单详情
    @FormUrlEncoded
    @POST("app/user/order/detail")
    Observable<ResponModel<OrderBean>> orderDetail(@Field("userId") int userId, @Field("id") int id);

    //接单
    @FormUrlEncoded
    @POST("app/user/order/accept/do")
    Observable<ResponModel> orderAccept(@Field("id") int id, @Field("userId") int userId, @Field("roomNo") String roomNo);

    //获取订单支付code
    @FormUrlEncoded
    @POST("app/pay/signParams/do")
    Observable<ResponModel<OrderNumberBean>> signParams(@FieldMap Map<String, Object> parameters);


    //附近的人
    @FormUrlEncoded
    @POST("app/my/getFriendPage")
    Observable<ResponModel<PeopleNearByBean>> getNearByList(@FieldMap Map<String, Object> parameters);

    //商家入住
    @FormUrlEncoded
    @POST("app/application/merchant")
    Observable<ResponModel<String>> applyBusiness(@FieldMap Map<String, Object> parameters);

    //商家入住类型
    @FormUrlEncoded
    @POST("app/application/getDeptType")
    Observable<ResponModel<List<BusinessType>>> getDeptType(@Field("parentId") String parentId);

    //申请领队
    @FormUrlEncoded
    @POST("app/application/leader")
    Observable<ResponModel<String>> applyLeader(@FieldMap Map<String, Object> parameters);

    //申请陪酒
    @FormUrlEncoded
    @POST("app/application/beauty/do")
    Observable<ResponModel<String>> applyBeauty(@FieldMap Map<String, Object> parameters);

    //取消或者添加关注
    @FormUrlEncoded
    @POST("app/store/like")
    Observable<ResponModel<String>> barFollow(@Field("userId") String userId, @Field("bardId") String barId, @Field("fabulous") int fabulous);


    //创建订单
    @FormUrlEncoded
    @POST("app/user/order/create/do")
    Observable<ResponModel<String>> orderCreate(@FieldMap Map<String, Object> parameters);

    //修改订单
    @FormUrlEncoded
    @POST("app/user/order/modify")
    Observable<ResponModel<String>> orderModify(@FieldMap Map<String, Object> parameters);


    //订单取消
    @FormUrlEncoded
    @POST("app/user/order/cancel")
    Observable<ResponModel<String>> orderCancel(@Field("userId") String userId, @Field("id") String orderId);

    //订单删除
    @FormUrlEncoded
    @POST("app/user/order/del")
    Observable<ResponModel<String>> orderDelete(@Field("userId") String userId, @Field("id") String orderId);


    //检查我的领队或者酒吧
    @FormUrlEncoded
    @POST("app/store/getDeptByLeader")
    Observable<ResponModel<List<DeptBean>>> getDeptByLeader(@Field("userId") String userId);


    //获取预选陪酒
    @FormUrlEncoded
    @POST("app/my/getBeautyListByLeaderId")
    Observable<ResponModel<List<BeautyBean>>> beautyList(@Field("leaderId") String leaderId, @Field("deptId") String deptId, @Field("userType") int userType);


    //获取领队
    @FormUrlEncoded
    @POST("app/user/order/leader/list")
    Observable<ResponModel<List<LeaderBean>>> leaderList(@Field("deptId") int deptId);


    //商家营业日期列表
    @FormUrlEncoded
    @POST("app/user/order/dateList")
    Observable<ResponModel<List<DeptBussinessDateListBean>>> dateList(@Field("deptId") int deptId);

    //领队取消倒酒或者转酒
    @FormUrlEncoded
    @POST("app/application/changeBeauty/do")
    Observable<ResponModel> changeBeautyStatus(@FieldMap Map<String, Object> parameters);


    //转酒提交
    @FormUrlEncoded
    @POST("app/application/msg/confirm/do")
    Observable<ResponModel> msgConfirm(@FieldMap Map<String, Object> parameters);

    //点酒提交
    @FormUrlEncoded
    @POST("app/user/prodOrder/create/do")
    Observable<ResponModel> wineOrderCommit(@FieldMap Map<String, Object> parameters);

    //分享酒单支付订单
    @FormUrlEncoded
    @POST("app/user/prodOrder/sharePaymentOrder")
    Observable<ResponModel> wineListShare(@Field("orderId") String orderId);

    //领队转酒
    @FormUrlEncoded
    @POST("app/user/prodOrder/forward/do")
    Observable<ResponModel> forwardWaiter(@FieldMap Map<String, Object> parameters);

    //商家接单
    @FormUrlEncoded
    @POST("app/user/prodOrder/accept/do")
    Observable<ResponModel> prodOrderAccept(@FieldMap Map<String, Object> parameters);

    //已读
    @FormUrlEncoded
    @POST("app/application/msg/readOnly/do")
    Observable<ResponModel> msgReadonly(@Field("msgId") int msgId, @Field("userId") String userId);


    //商家订单列表
    @FormUrlEncoded
    @POST("app/user/order/business/list")
    Observable<ResponModel<OrderListBean>> businessOrderList(@FieldMap Map<String, Object> parameters);

    //领队确认
    @FormUrlEncoded
    @POST("app/user/prodOrder/waiterConfirm/do")
    Observable<ResponModel> waiterConfirm(@Field("id") String orderId, @Field("userId") String userId);

    //单独领队或者酒吧转酒
    @FormUrlEncoded
    @POST("app/user/prodOrder/waiterToOrder/do")
    Observable<ResponModel> waiterToOrder(@Field("id") String orderId, @Field("userId") String userId);

    //加入群聊
    @FormUrlEncoded
    @POST("app/group/groupList")
    Observable<ResponModel<SelectPeopleListBean>> selectPeopleList(@FieldMap Map<String, Object> parmaters);

    //群成员操作
    @FormUrlEncoded
    @POST("app/group/operateGroup/do")
    Observable<ResponModel> operateGroup(@Field("userId") String userId, @Field("operateUserId") String operateUserId, @Field("groupToType") int groupToType);

    //领队修改价格确认
    @FormUrlEncoded
    @POST("app/user/prodOrder/userConfirm/do")
    Observable<ResponModel> userConfirmWine(@FieldMap Map<String, Object> parmaters);

    //密友拉进群聊
    @FormUrlEncoded
    @POST("app/my/groupPullPeople")
    Observable<ResponModel> groupPullPeople(@Field("ugAdminId") String userId, @Field("members") String members, @Field("groupId") String groupId);

    //创建群组
    @FormUrlEncoded
    @POST("app/my/createGroupMessage")
    Observable<ResponModel<CreateGroupBean>> createGroup(@Field("ugAdminId") String ugAdminId, @Field("members") String members);

    //管理员踢出群组
    @FormUrlEncoded
    @POST("app/my/groupDel")
    Observable<ResponModel> exitGroup(@Field("ugAdminId") String ugAdminId, @Field("groupId") String members);

    //发表动态
    @FormUrlEncoded
    @POST("app/dynamic/sendContent")
    Observable<ResponModel<DynamicBean>> publishContent(@FieldMap Map<String, Object> bodys);

    //湾区列表
    @FormUrlEncoded
    @POST("app/store/getBarList")
    Observable<ResponModel<BarRecordBean>> barList(@FieldMap Map<String, Object> params);

    //湾区详情
    @FormUrlEncoded
    @POST("app/store/getBarById")
    Observable<ResponModel<BarDetailBean>> barDetail(@Field("userId") String userId, @Field("deptId") String deptId);

    //湾区评论列表
    @FormUrlEncoded
    @POST("app/comment/getBarEvaluatePage")
    Observable<ResponModel<BarCommentListBean>> barCommnetLists(@FieldMap Map<String, Object> params);

    //检查湾区评论权限
    @FormUrlEncoded
    @POST("app/store/checkCommentAuth")
    Observable<ResponModel<String>> checkCommentAuth(@Field("userId") String userId, @Field("deptId") String deptId);

    //湾区评论
    @FormUrlEncoded
    @POST("app/comment/putBarReviews")
    Observable<ResponModel> putBarreviews(@FieldMap Map<String, Object> params);

    //音乐列表
    @FormUrlEncoded
    @POST("app/music/selectListMusic")
    Observable<ResponModel<List<MusicBean>>> selectListMusic(@Field("userId") String userId, @Field("pageNum") int pageNum, @Field("isCollectStr") int isCollectStr);

    //音乐收藏
    @FormUrlEncoded
    @POST("app/music/collection")
    Observable<ResponModel> musicCollection(@Field("userId") String userId, @Field("musicId") int musicId, @Field("isOk") int isOk);

    //系统消息，未读和已读消息
    @FormUrlEncoded
    @POST("/app/msg/list")
    Observable<ResponModel<List<SystemMsgBean>>> systemMsgList(@Field("toUser") int userId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    //未读消息角标
    @FormUrlEncoded
    @POST("app/msg/list/count")
    Observable<ResponModel<UnReadCountBean>> unReadCount(@Field("toUser") int userId, @Field("useState") int useState);

    //查看照片
    @POST("/app/photo/lookedPhoto")
    Observable<ResponModel> lookedPhoto(@Body Map<String, Object> params);

    //删除全部照片
    @POST("app/photo/delPhoto")
    Observable<ResponModel> delPhoto(@Body Map<String, Object> params);

    //删除看过照片
    @POST("app/photo/delLookedPhoto")
    Observable<ResponModel> delLookedPhoto(@Body Map<String, Object> params);

    //检查是否为好友
    @FormUrlEncoded
    @POST("app/my/checkMyFriends")
    Observable<ResponModel<Integer>> checkMyFriends(@Field("userId") String userId, @Field("friendId") String friendId);

    //获取账单类型
    @GET("app/invoice/type/list")
    Observable<ResponModel<List<InvoiceTypeBean>>> invoiceType();

    //获取实际费用
    @GET("app/invoice/realPrice")
    Observable<ResponModel<InvoiceTypeBean>> invoicePrice(@Query("price") String price);

    //获取账单列表
    @GET("app/invoice/list")
    Observable<ResponModel<InvoiceLiseBean>> invoiceList(@QueryMap Map<String, Object> params);

    //查询订单支付状态
    @GET("app/pay/checkOrderNo")
    Observable<ResponModel<Integer>> invoicePayStatus(@QueryMap Map<String, Object> params);

    //创建编号并返回编号，账单列表
    @FormUrlEncoded
    @POST("app/pay/getOrderNoByQRCode/doToken")
    Observable<ResponModel<BindCardModel.OrderNo>> createInvoiceQRCode(@FieldMap Map<String, Object> parmaters);

    //	创建充值账单
    @FormUrlEncoded
    @POST("app/invoice/create")
    Observable<ResponModel<InvoiceCreateBean>> createInvoice(@FieldMap Map<String, Object> parmaters);

    //账单充值
    @FormUrlEncoded
    @POST("app/pay/getOrderNoByInvoice/doToken")
    Observable<ResponModel<PrePayBean>> createInvoicePrepay(@FieldMap Map<String, Object> parmaters);

    //钱包充值获取订单编号
    @FormUrlEncoded
    @POST("app/pay/getOrderNoByMoneybag/doToken")
    Observable<ResponModel<BindCardModel.OrderNo>> getOrderNoByMoneybag(@Field("money") String money);

    //支付充值vip
    @FormUrlEncoded
    @POST("app/pay/createVipIm/doToken")
    Observable<ResponModel<PrePayBean>> createVipOrder(@Field("gid") long gid, @Field("money") String money);


    //支付方式
    @FormUrlEncoded
    @POST("app/my/getUserPayInfo/doToken")
    Observable<ResponModel<UserPayInfoPayInfo>> getUserPayInfo(@FieldMap Map<String, Object> params);

    //获取vip价格列表
    @GET("app/my/vipIMList")
    Observable<ResponModel<List<RechargeVipBean>>> getVipIMList();


    //获取商户项目分类列表
    @GET("app/project/getCategoryAll")
    Observable<ResponModel<List<WineCategoryBean>>> categoryAll();

    //分类商品
    @FormUrlEncoded
    @POST("app/project/getProjectByTitleAndStoreId")
    Observable<ResponModel<WineProjectBean>> getWineList(@Field("storeId") int storebId, @Field("title") String title);

    //创建快捷支付订单
    @FormUrlEncoded
    @POST("app/pay/sendHuicaoSMS/doToken")
    Observable<ResponModel<QuickPayBean>> createQuickPayOrder(@FieldMap Map<String, Object> params);

    //充值礼物金额
    @FormUrlEncoded
    @POST("app/yb/list")
    Observable<ResponModel<List<RechargeListBean>>> rechargeList(@Field("type") int type);

    //礼物列表
    @FormUrlEncoded
    @POST("app/gift/getBusinessList")
    Observable<ResponModel<List<GiftBean>>> giftList(@Field("type") int type);

    //发送礼物
    @FormUrlEncoded
    @POST("app/gift/sendGive/do")
    Observable<ResponModel<SendGiftSuccessBean>> sendGift(@FieldMap Map<String, Object> params);

    //红包记录
    @FormUrlEncoded
    @POST("app/history/consumptionList")
    Observable<ResponModel<RecordListBean>> consumptionList(@FieldMap Map<String, Object> data);

    //红包类型
    @POST("app/history/consumptionTypeList")
    Observable<ResponModel<ConsumptionTypeBean>> consumptionType();

    //充值记录
    @FormUrlEncoded
    @POST("app/gift/getGiftList")
    Observable<ResponModel<GiftRecordsBean>> getGiftList(@FieldMap Map<String, Object> data);

    //红包领取状态
    @FormUrlEncoded
    @POST("app/gift/gifts/status")
    Observable<ResponModel<RedPackageReceiveStatus>> getRedPackageStatus(@Field("id") String id);

    //领取红包
    @FormUrlEncoded
    @POST("app/gift/receiveGifts/do")
    Observable<ResponModel<ReceiveBean>> receiveGifts(@Field("userId") String userId, @Field("userIdYou") String userIdYou);

    //领取红包
    @FormUrlEncoded
    @POST("app/gift/receiveGifts/do")
    Observable<ResponModel<ReceiveBean>> receiveGifts(@Field("userId") String userId, @Field("userIdYou") String userIdYou, @Field("id") String id);

    //创建回潮支付请求并返回验证码发送状态
    @FormUrlEncoded
    @POST("app/pay/sendHuicaoSMS/doToken")
    Observable<ResponModel<BindCardSms>> sendBindCardCode(@Field("orderNo") String orderNo, @Field("IdCardNo") String IdCardNo,
                                                          @Field("phone") String phone, @Field("realName") String realName,
                                                          @Field("bankCardNo") String bankCardNo, @Field("bankName") String bankName,
                                                          @Field("cardType") String cardType, @Field("cvn2") String cvn2, @Field("validate") String validate);

    //支付充值回潮
    @FormUrlEncoded
    @POST("app/pay/fastPaySubmitHuiChao/doToken")
    Observable<ResponModel> quickPay(@Field("requestNo") String requestNo, @Field("msgCode") String msgCode);

    //提现回潮
    @FormUrlEncoded
    @POST("app/pay/transferFixedHuiChao/doToken")
    Observable<ResponModel> withdrawalHuichao(@FieldMap Map<String, Object> parmaters);

    //创建支付之前检查充值资金余额
    @FormUrlEncoded
    @POST("app/pay/createPayHuiChao/doToken")
    Observable<ResponModel<YunPayBean>> createYunPayHuiChao(@FieldMap Map<String, Object> parmaters);

    //获取我的收款二维码
    @FormUrlEncoded
    @POST("app/pay/getMyPayQRCode")
    Call<ResponseBody> getMyPayQRCode(@Field("token") String token);

    //微信登录
    @POST("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<AccessTokenBean> getAccessToken(@Body RequestBody requestBody);

    //微信登录获取用户信息
    @GET("https://api.weixin.qq.com/sns/auth")
    Observable<ResponModel<WXUserInfo>> getWechatUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);

    //获取收藏列表
    @GET("app/collect/list")
    Observable<ResponModel<CollectionListBean>> getCollectionList(@Query("pageSize") String pageSize, @Query("pageNo") String pageNo, @Query("userId") String userId);

    //删除收藏
    @POST("app/collect/delete")
    Observable<ResponModel> deleteCollects(@Query("userId") String userId, @Query("collectIds") String collectIds);

    //添加收藏
    @POST("/app/collect/")
    Observable<ResponModel> collectIt(@Body RequestBody requestBody);

    //修改收藏列表
    @POST("/app/collect/update")
    Observable<ResponModel> updateCollect(@Body RequestBody requestBody);

    //更新自己封面照片
    @FormUrlEncoded
    @POST("app/store/updateDeptImg")
    Observable<ResponModel<String>> updateDeptImg(@Field("deptImgStr") String deptImgStr);

    //删除自己封面照片
    @FormUrlEncoded
    @POST("app/store/delDeptImg")
    Observable<ResponModel<String>> delDeptImg(@Field("deptImgStr") String deptImgStr);

    //更新自己活动照片
    @FormUrlEncoded
    @POST("app/store/updateDeptActivity")
    Observable<ResponModel<String>> updateDeptActivity(@Field("deptRoomStr") String deptRoomStr);


    //修改湾区资料---现房间列表(自己)
    @POST("app/project/updateProject")
    Observable<ResponModel> updateProject(@Body RequestBody requestBody);

    //下载文件
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    //修改湾区资料--房间及基本资料--
    @FormUrlEncoded
    @POST("app/store/updateDeptInfo")
    Observable<ResponModel<String>> updateDeptInfo(@FieldMap Map<String, Object> params);

    //检查更新
    @Headers({"urlName: checkUpdate"})
    @GET("update/jiuyu_update.json")
    Observable<AppUpdateBean> checkUpdate();
}

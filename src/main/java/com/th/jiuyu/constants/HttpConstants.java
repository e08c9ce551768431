/*
 * Collects the server endpoints the app calls: one base address, a pay-notify URL built from it,
 * two other absolute addresses and many relative paths, grouped by feature (dynamics, account,
 * orders, payments, invoices, appointments, photos, gifts, stores). Every field is a static final
 * String whose value is a constant expression, so the compiler inlines each value into the code
 * that reads it. A change here takes effect only where those callers are recompiled. The relative
 * paths carry no scheme or host, so joining them to a base address happens in the calling code.
 */
package com.th.jiuyu.constants;

/**
 * Declares only static fields and no constructor, so Java supplies a public no-argument one, and
 * any instance carries no state.
 */
public class HttpConstants {

    /**
     * Ends with a slash, so a relative path without a leading slash, such as "app/pay/notify",
     * appended to it yields exactly one separator. SHAREPAY below likewise ends in "?", so a query
     * string can be appended to it directly.
     */
    public static final String baseUrl = "https://project.app.example/";

    public static final String pay_notify = baseUrl + "app/pay/notify";

    //分享支付页面
    public static final String SHAREPAY = "https://app.example/pay/pay.html?";

    //检测新版本地址
    public static final String checkUpdateUrl = "https://update.example/";

    //检测新版本
    public static final String CHECK_UPDATE = "update/jiuyu_update.json";

    //支付参数拉取
    public static final String SIGNPARAMS = "app/pay/signParams/do";

    //获取发布的内容列表
    public static final String GETCONTENTLIST = "app/dynamic/getContentList";
    //点赞
    public static final String DYNAMICLIKE = "app/dynamic/like";

    //关注
    public static final String FOLLOW = "app/dynamic/follow";
    //关注列表
    public static final String FOLLOWLIST = "app/dynamic/myConcernPage";
    //获取评论列表
    public static final String GETCOMMENTLIST = "app/dynamic/getCommentList";
    //发表评论
    public static final String SENDCOMMENT = "app/dynamic/sendComment";
    //邀请码
    public static final String GETINVITATIONLIST = "app/dynamic/getInvitationList";
    //发布动态
    public static final String PUBLISHCONTENT = "app/dynamic/sendContent";


    //修改手机号
    public static final String SENDSMSCERTIFICATION = "app/my/sendSmsCertification";
    //认证
    public static final String AUTHENTICATION = "app/my/authentication/doToken";
    //验证验证码
    public static final String CHECKCODE = "app/my/checkCode";
    //邀请好友
    public static final String INVITEFRIENDS = "app/my/invite";
    //反馈
    public static final String FEEDBACK = "app/my/feedback";

    //注册
    public static final String REGISTER = "app/my/register";
    //发送验证码
    public static final String SENDMSG = "app/my/sendSms";
    //用户信息
    public static final String USERONE = "app/my/userOne";
    //合伙人
    public static final String APPLYLEADER = "app/application/leader";
    //商家申请
    public static final String APPLYBUSINESS = "app/application/merchant";


    //登录（密码）
    public static final String LOGIN = "app/my/login";
    //登录（验证码）
    public static final String LOGINBYPHONE = "app/my/loginByPhone";
    //验证手机号
    public static final String CHECKPHONES = "app/my/checkphones";
    //获取收藏列表
    public static final String COLLECTION_LIST = "app/collect/list";

    //发布基本信息
    public static final String BASICINFO = "app/my/myOne/do";
    //更新基本信息
    public static final String UPDATEBASICINFO = "app/my/updateOne/do";
    //更新位置信息
    public static final String UPDATELOCATION = "app/my/updateLocation/do";
    //登出
    public static final String LOGINOUT = "app/my/loginOut";
    //create group
    public static final String CREATEGROUP = "app/my/createGroupMessage";
    //pull people
    public static final String GROUPPULLPEOPLE = "app/my/groupPullPeople";
    //获取所有分类
    public static final String GETCATEGORYALL = "app/project/getCategoryAll";
    //获取所有酒
    public static final String GETWINELIST = "app/project/getProjectByTitleAndStoreId";
    //提交酒水订单
    public static final String WINEORDERCOMMIT = "app/user/prodOrder/create/do";
    //接受订单
    public static final String PRODORDERACCEPT = "app/user/prodOrder/accept/do";
    //商家确定开单
    public static final String WAITERTOORDER = "app/user/prodOrder/waiterToOrder/do";
    //商家确定中
    public static final String WAITERCONFIRM = "app/user/prodOrder/waiterConfirm/do";
    //用户确定
    public static final String USERCONFIRMWINE = "app/user/prodOrder/userConfirm/do";
    //updateProject
    public static final String UPDATEPROJECT = "app/project/updateProject";
    //群列表
    public static final String SELECTPEOPLELIST = "app/group/groupList";
    //操作群聊
    public static final String OPERATEGROUP = "app/group/operateGroup/do";
    //退出群聊
    public static final String EXITGROUP = "app/my/groupDel";
    //同行合伙人
    public static final String checkMyFriends = "app/my/checkMyFriends";
    //loveSupList
    public static final String MyCenterFriendList = "app/my/myCenterFriendList";
    //add2PhotoMyCenter
    public static final String AddToMyCenter = "app/my/add2MyCenter";
    //del2PhotoMyCenter
    public static final String DelToMyCenter = "app/my/del2MyCenter";

    //分享付款订单
    public static final String WINELISTSHARE = "app/user/prodOrder/sharePaymentOrder";
    //系统消息列表
    public static final String SYSTEMMSGLIST = "/app/msg/list";
    //系统消息数量
    public static final String UNREADCOUNT = "app/msg/list/count";
    /**
     * MUSICCOLLECTION and SELECTLISTMUSIC below share the app/music prefix. Like the other
     * relative paths, this one holds no host and must be joined to one before a request can be
     * sent.
     */
    public static final String MUSICCOLLECTION = "app/music/collection";
    //收藏获取听歌的监听
    public static final String SELECTLISTMUSIC = "app/music/selectListMusic";
    //更改标签
    public static final String UPDATELABEL = "app/userTitle/add";
    //查询标签
    public static final String LABELLIST = "app/userTitle/list";

    //获取用户余额
    public static final String USERPAYINFO = "app/my/getUserPayInfo/doToken";
    //合作商创建余额提现支付单
    public static final String WITHDRAWAL = "app/user/agentPay/payment/do";

    //查询惠朝余额
    public static final String getOrderNoByMoneybag = "app/pay/getOrderNoByMoneybag/doToken";
    //惠潮定额转账
    public static final String WITHDRAWAL_HUICHAO = "app/pay/transferFixedHuiChao/doToken";
    //惠潮创建支付
    public static final String createYunPayHuiChao = "app/pay/createPayHuiChao/doToken";

    //绑定银行卡获取用户姓名
    public static final String bindBankCardGETCARDNAME = "app/my/bindBankCard/getCardName";
    //绑定银行卡
    public static final String bindBankCard = "app/my/bindBankCard/doToken";
    //银行卡列表
    public static final String getCardList = "app/my/getBankCardList/doToken";

    //快捷支付——短信
    public static final String QUICKPAYMSGCODE = "app/pay/sendHuicaoSMS/doToken";
    //快捷支付
    public static final String QUICKPAY = "app/pay/fastPaySubmitHuiChao/doToken";

    /**
     * VIPIMList is a plain path with no token suffix, unlike CreateVipOrder below, which ends in
     * doToken. The suffix is part of the path string and must be kept exactly when either value is
     * edited.
     */
    public static final String VIPIMList = "app/my/vipIMList";

    /**
     * Ends in the doToken segment, as several payment and account paths here do. The segment
     * belongs to the literal itself, so a request to this endpoint uses it exactly as written.
     */
    public static final String CreateVipOrder = "app/pay/createVipIm/doToken";

    /**
     * Holds the same string as QUICKPAYMSGCODE, so both constants reach one endpoint, and editing
     * one without the other makes them diverge. SEARCHUSER and SEARCHNAME further down share a
     * value in the same way.
     */
    public static final String SENDBINDCARDCODE = "app/pay/sendHuicaoSMS/doToken";

    /**消费记录*/
    public static final String CONSUMPTIONLIST = "app/history/consumptionList";

    /**消费类型*/
    public static final String CONSUMPTIONTYPE = "app/history/consumptionTypeList";


    //-------------账单-------------------
    public static final String RECHARGELIST = "app/yb/list";
    /**
     * 获取发票抬头列表
     */
    public static final String INVOICE_TYPE = "app/invoice/type/list";

    /**
     * 获取发票价格
     */
    public static final String INVOICE_PRICE = "app/invoice/realPrice";

    /**
     * 创建发票
     */
    public static final String CREATE_INVOICE = "app/invoice/create";

    /**
     * 发票列表
     */
    public static final String INVOICE_LIST = "app/invoice/list";

    /**
     * 邀请记录
     */
    public static final String INVITERECORD = "app/inviteRecord/list";

    //-------------约会-------------------
    //约会类型
    public static final String APPOINTMENT_TYPE_CONFIG = "app/base/typeConfig/listByType";

    //约会列表
    public static final String APPOINTMENT = "app/appointment/list";

    //我的约会列表
    public static final String APPOINTMENT_MINE = "app/appointment/myList";

    //创建约会
    public static final String APPOINTMENT_CREATE = "app/appointment/create";

    //修改约会
    public static final String APPOINTMENT_UPDATE = "app/appointment/update";

    //删除约会
    public static final String APPOINTMENT_DELETE = "app/appointment/delete";

    //-------------发票-------------------

    //发票支付 POST 支付时获取微信orderNo   orderNo amount
    public static final String INVOICE_PREPAY = "app/pay/getOrderNoByInvoice/doToken";

    //二维码支付 POST 支付时获取orderNo
    public static final String INVOICE_QR_CODE = "app/pay/getOrderNoByQRCode/doToken";


    //分享微信支付 POST 支付时获取微信orderNo
    public static final String GetMyPayQRCode = "app/pay/getMyPayQRCode";

    //发票支付状态 GET orderNo
    public static final String INVOICE_PAY_STATUS = "app/pay/checkOrderNo";

    //通过id获取用户信息
    public static final String getUserInfo = "app/userInfo/userId";



    /**
     * 已浏览照片
     */
    public static final String lookedPhoto = "/app/photo/lookedPhoto";

    /**
     * 更新照片浏览状态
     */
    public static final String UpdatePhotoLooked = "app/photo/updatePhotoLookById";
    /**
     * 查询相册内容
     */
    public static final String PHOTOLIST = "app/photo/getList";

    /**
     * ADDPHOTO, DelPhoto and DelLookedPhoto share the app/photo prefix with PHOTOLIST and
     * UpdatePhotoLooked. In this group only lookedPhoto begins with a slash.
     */
    public static final String ADDPHOTO = "app/photo/addPhoto";

    /**
     * DelPhoto and DelLookedPhoto differ only in the Looked segment, so a slip in either literal
     * would send the request to the other endpoint without any compile error.
     */
    public static final String DelPhoto = "app/photo/delPhoto";

    /**
     * Paired by name with lookedPhoto, whose literal starts with a slash while this one does not,
     * so the two are joined to a base differently by plain concatenation.
     */
    public static final String DelLookedPhoto = "app/photo/delLookedPhoto";

    //申请成为达人
    public static final String APPLYBEAUTY = "app/application/beauty/do";

    //根据合伙人查询达人列表
    public static final String BEAUTYLIST = "app/my/getBeautyListByLeaderId";

    //更改不同状态的接口
    public static final String CHANGEBEAUTYSTATUS = "app/application/changeBeauty/do";

    //查询礼物消费记录
    public static final String GIFTLIST = "app/gift/getBusinessList";

    //查询当前礼物的状态
    public static final String GIFTSSTATUS = "app/gift/gifts/status";

    //收到礼物
    public static final String RECEIVEGIFTS = "app/gift/receiveGifts/do";

    //批量查询搜索名
    public static final String SEARCHUSER = "app/my/getSearchName";

    //搜索单个
    public static final String SEARCHNAME = "app/my/getSearchName";

    //查询team
    public static final String GETFRIENDS = "app/my/getFriends";

    //查询team(自定义)
    public static final String GETFRIENDPAGE = "app/my/getFriendPage";

    //订单列表
    public static final String ORDERLIST = "app/user/order/list";

    //合伙人订单列表
    public static final String LEADERLIST = "app/user/order/leader/list";

    //订单列表详情
    public static final String ORDERDETAIL = "app/user/order/detail";

    //取消订单
    public static final String ORDERCANCEL = "app/user/order/cancel";

    //接受任务
    public static final String ORDERACCEPT = "app/user/order/accept/do";

    //创建订单
    public static final String ORDERCREATE = "app/user/order/create/do";

    //修改任务
    public static final String ORDERMODIFY = "app/user/order/modify";

    //删除任务
    public static final String ORDERDELETE = "app/user/order/del";

    //删除好友
    public static final String DELFRIENDS = "app/my/delFriends";

    //添加好友
    public static final String ADDFRIENDS = "app/my/addFriends";

    //获取门店类型
    public static final String GETDEPTTYPE = "app/application/getDeptType";

    //社团leader下门店列表
    public static final String GETDEPTBYLEADER = "app/store/getDeptByLeader";

    //门店列表
    public static final String GETBARLIST = "app/store/getBarList";

    //门店详情
    public static final String BARDETAIL = "app/store/getBarById";

    //点赞&&收藏
    public static final String BARFOLLOW = "app/store/like";

    //bar详情评论列表
    public static final String BARCOMMNETLISTS = "app/comment/getBarEvaluatePage";

    //填写评价
    public static final String PUTBARREVIEWS = "app/comment/putBarReviews";

    //日期订单列表
    public static final String DATELIST = "app/user/order/dateList";

    //商家订单列表
    public static final String BUSINESSORDERLIST = "app/user/order/business/list";

    //判断该用户是否有评论权限
    public static final String CHECKCOMMENTAUTH = "app/store/checkCommentAuth";

    //店家确认消费
    public static final String MSGCONFIRM = "app/application/msg/confirm/do";

    /**
     * UPDATEDEPTIMG, DELDEPTIMG, UPDATEDEPTACTIVITY and UPDATEDEPTINFO all sit under app/store,
     * next to GETBARLIST and BARDETAIL. A change to the server's store prefix means editing each
     * of them.
     */
    public static final String UPDATEDEPTIMG = "app/store/updateDeptImg";

    /**
     * Differs from UPDATEDEPTIMG only in its verb segment, so the two are easy to swap by mistake,
     * and the compiler cannot tell them apart.
     */
    public static final String DELDEPTIMG = "app/store/delDeptImg";

    /**
     * These four store edit paths end without a trailing do segment, unlike SENDGIFT, MSG_READONLY
     * and FORWARDWAITER below, which all end in /do.
     */
    public static final String UPDATEDEPTACTIVITY = "app/store/updateDeptActivity";

    /**
     * Last of the store edit paths. Because the value is a compile-time constant, callers compiled
     * against an earlier value keep that value until they are rebuilt.
     */
    public static final String UPDATEDEPTINFO = "app/store/updateDeptInfo";

    //获取礼物列表
    public static final String GETGIFTLIST = "app/gift/getGiftList";

    //发送礼物
    public static final String SENDGIFT = "app/gift/sendGive/do";

    //消息已读
    public static final String MSG_READONLY = "app/application/msg/readOnly/do";

    //小二转单
    public static final String FORWARDWAITER = "app/user/prodOrder/forward/do";
}

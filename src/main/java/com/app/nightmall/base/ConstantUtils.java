/*
 * Gathers the app's fixed strings in one class: backend endpoint URLs, share links and images,
 * third-party app IDs and a few key names. Almost every endpoint is BaseUrl with an /appApi,
 * /commonApi or /oss path appended, so they all share one host and base path. Every field except
 * ThemeColor is a static final String set from a constant expression. Java treats such a field as
 * a compile-time constant and copies its value into each class that reads it, so after a value is
 * edited those classes must be recompiled too. Several different names resolve to the same URL
 * string.
 */
package com.app.nightmall.base;

/**
 * 功    能：静态常量信息的统一管理工具
 */
public class ConstantUtils {


    //夜蝶app下载页面的url
    public final static String homeSharedUrl = "http://service.example/H5/appDownload?forApp=Y&code=";
    /**
     * homeSharedUrl above ends with an empty code= query parameter, so whatever is concatenated
     * onto it becomes that parameter's value. This image URL is a full literal on a different host
     * from BaseUrl, so changing BaseUrl does not affect it.
     */
    public final static String homeShareUrlImg = "http://oss.example/Image/shareicon.png";

    //商品详情分享图片
    public final static String DetailShareUrlImg = "http://oss.example/Image/goodsshare.png";

    /**
     * Kept as a literal rather than built from BaseUrl, like wxAppId, appId53 and arg further
     * down.
     */
    public final static String tencentAppId = "YOUR_TENCENT_APP_ID";

    //BaseUrl: 后台
    public final static String BaseUrl = "https://service.example/nightMall";
    //SpecialGoodsInfo: 3日 新品
    public final static String SpecialGoodsInfo = BaseUrl + "/appApi/specialGoods/threeDay";
    //获取商品信息
    public final static String GoodsInfo = BaseUrl + "/appApi/goods";
    /**
     * Resolves to exactly the same string as GoodsInfo, BaseUrl + "/appApi/goods".
     * NoticeInfo/announcementDetail, ManagerOrder/OrderDetail, refundOrder/refundOrderDetail,
     * orderGoodsEvaluate/CommentInfo and defaultIdCardInfo/defaultAuth are identical pairs in the
     * same way. Editing one field of a pair leaves the other on the old path.
     */
    public final static String GoodsDetailInfo = BaseUrl + "/appApi/goods";
    //轮播图
    public final static String BannerInfo = BaseUrl + "/appApi/banner";
    //公告
    public final static String NoticeInfo = BaseUrl + "/appApi/announcement";
    //公告明细
    public final static String announcementDetail = BaseUrl + "/appApi/announcement";
    //上传头像
    public final static String UpdateAvatar = BaseUrl + "/oss/upload";
    /**
     * Sits directly under /appApi, while preventScript on the next line sits under /appApi/order.
     * Despite their similar names, the two strings reach separate routes.
     */
    public final static String preventPicture = BaseUrl + "/appApi/preventPicture";
    public final static String preventScript = BaseUrl + "/appApi/order/preventScript";
    //产品类别
    public final static String CategoryInfo = BaseUrl + "/appApi/goodsCategory";
    //二级类别
    public final static String CategorySecondInfo = BaseUrl + "/appApi/goodsCategory/second";
    //系统消息
    public final static String SystemMessageInfo = BaseUrl + "/appApi/systemMessage";
    //系统消息是否已读
    public final static String SystemMessageRead = BaseUrl + "/appApi/systemMessage/read";
    //消息是否有未读
    public final static String messageInfo = BaseUrl + "/appApi/systemMessage/isRead";
    /**
     * Uses the same /appApi/systemMessage prefix as messageInfo but ends in /red instead of
     * /isRead, so the two strings reach different routes.
     */
    public final static String messageFlag = BaseUrl + "/appApi/systemMessage/red";

    //----------APP登录----------

    //验证码
    public final static String getCode = BaseUrl + "/commonApi/sms/login/code";

    //登录
    public final static String login = BaseUrl + "/appApi/auth/login/code";

    //变更绑定手机
    public final static String bindMobile = BaseUrl + "/appApi/auth/bindMobile";

    //微信登录
    public final static String wxLogin = BaseUrl + "/appApi/wechat/login";

    //绑定微信
    public final static String BindWx = BaseUrl + "/appApi/auth/bindWechat";

    //绑定QQ
    public final static String BindQQ = BaseUrl + "/appApi/member/bindTencent";
    //QQ登录
    public final static String qqLogin = BaseUrl + "/appApi/memberTencent/callBack";

    //校验更换绑定手机的验证码
    public final static String AuthMobile = BaseUrl + "/appApi/auth/verify/mobile";
    //注销用户所有信息
    public final static String logoff = BaseUrl + "/appApi/member/logoff";
    //订单信息
    public final static String pending = BaseUrl + "/appApi/order/pending";
    //可用积分
    public final static String usablePoint = BaseUrl + "/appApi/order/point";
    //下单
    public final static String addOrder = BaseUrl + "/appApi/order/add";

    //秒杀下单
    public final static String secKillOrder = BaseUrl + "/appApi/order/seckill";
    //秒杀下单结果
    public final static String secKillResult = BaseUrl + "/appApi/order/result";

    /**
     * Extends addOrder's path with /sec, giving BaseUrl + "/appApi/order/add/sec". It is separate
     * from secKillOrder, which ends in /order/seckill instead.
     */
    public final static String addSecOrder = BaseUrl + "/appApi/order/add/sec";

    //用户信息
    public final static String UserInfo = BaseUrl + "/appApi/member/info";

    //更改个人信息
    public final static String UpdateMemberInfo = BaseUrl + "/appApi/member";
    //广告
    public final static String AdvInfo = BaseUrl + "/appApi/advertisement";

    //添加收藏
    public final static String AddFavorite = BaseUrl + "/appApi/goodsFavorite";
    //取消收藏
    public final static String DelFavorite = BaseUrl + "/appApi/goodsFavorite/delete";

    //批量加收藏
    public final static String AddFavoriteList = BaseUrl + "/appApi/goodsFavorite/createAll";

    //购物车列表
    public final static String CartGoodsInfo = BaseUrl + "/appApi/GoodsCart";
    //加入到购物车
    public final static String AddCart = BaseUrl + "/appApi/GoodsCart/addOne";
    //当前购物车状态修改
    public final static String updateCheckFlag = BaseUrl + "/appApi/GoodsCart/updateCheckFlag";
    //删除购物车中的信息
    public final static String deleteGoodsCarts = BaseUrl + "/appApi/GoodsCart/deleteGoodsCarts";
    //商品是否可购买信息
    public final static String GoodsIsOnSale = BaseUrl + "/appApi/goods/buyGoodsByIsOnSale";
    //商品详情运营信息
    public final static String DetailActivities = BaseUrl + "/appApi/goodsDetailMaintenance";
    /**
     * The only endpoint here under /appApi/payment. The cashier and pay routes that follow use the
     * /cashier, /sciPay and /pay prefixes instead.
     */
    public final static String PlaceInfo = BaseUrl + "/appApi/payment/place";
    //获取支付方式
    public final static String payType = BaseUrl + "/appApi/cashier";
    //微信支付
    public final static String wxUnifiedorder = BaseUrl + "/appApi/sciPay/wxUnifiedorder";
    //支付宝支付 alipay
    public final static String aliPaySign = BaseUrl + "/appApi/pay/aliPaySign";
    //订单
    public final static String ManagerOrder = BaseUrl + "/appApi/order";
    //个人订单
    public final static String MyOrder = BaseUrl + "/appApi/order/my";
    //确认收货
    public final static String confirmReceived = BaseUrl + "/appApi/order/confirmReceived";
    //取消订单
    public final static String cancelOrder = BaseUrl + "/appApi/order/cancel";
    //删除订单
    public final static String DeleteOrder = BaseUrl + "/appApi/order/delete";
    //订单明细
    public final static String OrderDetail = BaseUrl + "/appApi/order";
    //订单物流
    public final static String OrderDetailLogistics = BaseUrl + "/appApi/logistics/first";
    //物流信息
    public final static String LogisticsInfo = BaseUrl + "/appApi/order/logistics";
    //物流信息已读
    public final static String LogisticsRead = BaseUrl + "/appApi/transactionLogistics/read";
    //身份列表
    public final static String IdCardInfo = BaseUrl + "/appApi/memberIdCardInfo";
    //更新身份信息
    public final static String UpdateIdCard = BaseUrl + "/appApi/memberIdCard/idCard";
    //邀请积分信息
    public final static String IntegralInfo = BaseUrl + "/appApi/memberPointDetail/inviteInfo";
    //添加身份信息
    public final static String AddIdCardInfo = BaseUrl + "/appApi/memberIdCardInfo/add";
    //更新身份信息
    public final static String updateIdCardInfo = BaseUrl + "/appApi/memberIdCardInfo/update";
    //默认身份信息
    public final static String defaultIdCardInfo = BaseUrl + "/appApi/memberIdCardInfo/default";
    //删除身份信息
    public final static String deleteIdCardInfo = BaseUrl + "/appApi/memberIdCardInfo/delete";


    //福袋信息
    public final static String BagDetailInfo = BaseUrl + "/appApi/goodsPassage/luckyBag";
    //一级分类
    public final static String BagSortList = BaseUrl + "/appApi/goodsCategory/first";
    //主题内容
    public final static String theme = BaseUrl + "/appApi/theme";
    //应用更新信息
    public final static String updateApp = BaseUrl + "/appApi/message/first";
    //首页图片
    public final static String homepageImage = BaseUrl + "/appApi/homepageImage";
    //反馈说明
    public final static String feedbackExplain = BaseUrl + "/appApi/feedbackExplain";
    //申请退款
    public final static String refundOrder = BaseUrl + "/appApi/refundOrder";
    //退款地址
    public final static String addAddressNo = BaseUrl + "/appApi/refundOrder/addAddress";
    //申请退款明细
    public final static String refundOrderDetail = BaseUrl + "/appApi/refundOrder";
    //查询可退款商品
    public final static String refundableGoods = BaseUrl + "/appApi/refundOrder/refundableGoods";
    //申请退款查询退款类型
    public final static String RefundReasonType = BaseUrl + "/appApi/refundOrder/reasonType";
    //提交申请退款
    public final static String CommitRefund = BaseUrl + "/appApi/refundOrder/add";
    //推送id关联
    public final static String addPushId = BaseUrl + "/appApi/jpushMemberRelation/add";
    //交易物流信息
    public final static String TransactionLogisticsInfo = BaseUrl + "/appApi/transactionLogistics";
    //商品评价
    public final static String orderGoodsEvaluate = BaseUrl + "/appApi/orderGoodsEvaluate";
    //添加地址（含身份信息）
    public final static String addAddressWithIdInfo = BaseUrl + "/appApi/memberAddress/addWithIdInfo";
    //根据地址ID 获取地址信息
    public final static String memberAddressDetail = BaseUrl + "/appApi/memberAddress/getAddressWithIdInfo";
    //会员地址列表
    public final static String memberAddressList = BaseUrl + "/appApi/memberAddress/list";
    //默认地址
    public final static String defaultAddress = BaseUrl + "/appApi/memberAddress/defaultAddress";
    //更新会员地址
    public final static String UpdateAddressWithIdInfo = BaseUrl + "/appApi/memberAddress/updateWithIdCardInfo";
    //删除会员地址
    public final static String deleteAddressWithIdInfo = BaseUrl + "/appApi/memberAddress";

    //上传评论
    public final static String CommentInfo = BaseUrl + "/appApi/orderGoodsEvaluate";

    //邀请用户码 注册后可以填写
    public final static String inputInvitationCode = BaseUrl + "/appApi/member/inputInvitationCode";

    //默认身份信息
    public final static String defaultAuth = BaseUrl + "/appApi/memberIdCardInfo/default";

    //退货订单审核状态
    public final static String orderPassState = BaseUrl + "/appApi/refundOrder/orderPassState";
    //确认退货订单
    public final static String ConfirmRefundOrder = BaseUrl + "/appApi/refundOrder/confirm";

    //退款金额与积分
    public final static String RefundMoneyPoint = BaseUrl + "/appApi/refundOrder/refundMoneyPoint";


    //微信的id
    public final static String wxAppId = "YOUR_WECHAT_APP_ID";
    public final static String appId53 = "YOUR_53_APP_ID";
    /**
     * Besides being a constant here, arg is appended to the visitor-ID preference key in
     * UserInfoUtils. Changing it changes which stored entry getUser_visitorID reads, and IDs saved
     * under the earlier key are no longer found.
     */
    public final static String arg = "YOUR_53_ARG";

    /**
     * This and the next few fields are plain identifier strings, not endpoints. They do not
     * include BaseUrl, so changing BaseUrl leaves them untouched.
     */
    public static final String SKIP_LOGIN = "skip_login";

    public static final String agreementProtocol = "agreement_protocol";
    /**
     * The string value matches the field name exactly. Renaming the field does not change the
     * stored text, but editing the string does.
     */
    public static final String historyList = "historyList";

    /**
     * Unlike every other field in this class, this one is not final. It is therefore not a
     * compile-time constant, any code can reassign it at runtime, and readers see whatever value
     * it currently holds.
     */
    public static String ThemeColor = "ThemeColor";


    /**
     * Holds the same text as the package name of these classes, but as a separate literal, so
     * renaming the package does not update it.
     */
    public static final String APP_AUTHORITIES = "com.app.nightmall";

    /**
     * Absolute APK download URL on the same host as the share images, not built from BaseUrl.
     * Pointing BaseUrl at another backend does not move it.
     */
    public static final String updateUrl = "http://oss.example/app-release.apk";
}

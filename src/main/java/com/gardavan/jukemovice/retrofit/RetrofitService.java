package com.gardavan.jukemovice.retrofit;

import com.gardavan.jukemovice.entity.bean.AdPageBean;
import com.gardavan.jukemovice.entity.bean.AdSlidersBean;
import com.gardavan.jukemovice.entity.bean.AddressListBean;
import com.gardavan.jukemovice.entity.bean.AllCinemaBean;
import com.gardavan.jukemovice.entity.bean.AnnouncementListBean;
import com.gardavan.jukemovice.entity.bean.BannerBean;
import com.gardavan.jukemovice.entity.bean.CinemaAllFilmBean;
import com.gardavan.jukemovice.entity.bean.CinemaDetailsBean;
import com.gardavan.jukemovice.entity.bean.CinemaListBean;
import com.gardavan.jukemovice.entity.bean.CinemaPhoneBean;
import com.gardavan.jukemovice.entity.bean.CinemaReplyBean;
import com.gardavan.jukemovice.entity.bean.CityBean;
import com.gardavan.jukemovice.entity.bean.CodeBean;
import com.gardavan.jukemovice.entity.bean.CollectionCinemaListBean;
import com.gardavan.jukemovice.entity.bean.CollectionFilmListBean;
import com.gardavan.jukemovice.entity.bean.ComplaintListBean;
import com.gardavan.jukemovice.entity.bean.CouponCountBean;
import com.gardavan.jukemovice.entity.bean.CouponListBean;
import com.gardavan.jukemovice.entity.bean.DeliverListBean;
import com.gardavan.jukemovice.entity.bean.FilmAllPlayBean;
import com.gardavan.jukemovice.entity.bean.FilmCouponCardBean;
import com.gardavan.jukemovice.entity.bean.FilmCouponCardOrderBean;
import com.gardavan.jukemovice.entity.bean.FilmCouponCardOrderBuyAgainBean;
import com.gardavan.jukemovice.entity.bean.FilmCouponCardOrderDetailsBean;
import com.gardavan.jukemovice.entity.bean.FilmDetailsBean;
import com.gardavan.jukemovice.entity.bean.FilmTicketCommentBean;
import com.gardavan.jukemovice.entity.bean.FilmTicketListBean;
import com.gardavan.jukemovice.entity.bean.FilmTicketOrderDetailsBean;
import com.gardavan.jukemovice.entity.bean.FollowBean;
import com.gardavan.jukemovice.entity.bean.FollowOrFansListBean;
import com.gardavan.jukemovice.entity.bean.FriendBean;
import com.gardavan.jukemovice.entity.bean.GiftCardBean;
import com.gardavan.jukemovice.entity.bean.GiftInfoBean;
import com.gardavan.jukemovice.entity.bean.GiftRankBean;
import com.gardavan.jukemovice.entity.bean.GoodsCommentBean;
import com.gardavan.jukemovice.entity.bean.GoodsListBean;
import com.gardavan.jukemovice.entity.bean.GoodsOrderDetailsBean;
import com.gardavan.jukemovice.entity.bean.GoodsOrderListBean;
import com.gardavan.jukemovice.entity.bean.GoodsSortBean;
import com.gardavan.jukemovice.entity.bean.HomeImageBean;
import com.gardavan.jukemovice.entity.bean.HotMovicesBean;
import com.gardavan.jukemovice.entity.bean.IndexDialogBean;
import com.gardavan.jukemovice.entity.bean.InfoBean;
import com.gardavan.jukemovice.entity.bean.IntListBean;
import com.gardavan.jukemovice.entity.bean.InvestMoneyListBean;
import com.gardavan.jukemovice.entity.bean.IsBirthDayBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.LockSeatBean;
import com.gardavan.jukemovice.entity.bean.LogisticsBean;
import com.gardavan.jukemovice.entity.bean.LogoffBean;
import com.gardavan.jukemovice.entity.bean.MyBillListBean;
import com.gardavan.jukemovice.entity.bean.OnceCardBean;
import com.gardavan.jukemovice.entity.bean.OnceCardCinemaBean;
import com.gardavan.jukemovice.entity.bean.OnceCardLimitFilmListBean;
import com.gardavan.jukemovice.entity.bean.OnceCardRecordsBean;
import com.gardavan.jukemovice.entity.bean.OrderBean;
import com.gardavan.jukemovice.entity.bean.OrderInfoBean;
import com.gardavan.jukemovice.entity.bean.PayOnlineRemarkBean;
import com.gardavan.jukemovice.entity.bean.PayOrderBean;
import com.gardavan.jukemovice.entity.bean.PreferredOrderDetailsBean;
import com.gardavan.jukemovice.entity.bean.PreferredOrderListBean;
import com.gardavan.jukemovice.entity.bean.RealNameBean;
import com.gardavan.jukemovice.entity.bean.RecGoodsBean;
import com.gardavan.jukemovice.entity.bean.RechargeCategoryBean;
import com.gardavan.jukemovice.entity.bean.RefundTicketFeeBean;
import com.gardavan.jukemovice.entity.bean.RemarkBean;
import com.gardavan.jukemovice.entity.bean.RemindTextBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.SelectSeatBean;
import com.gardavan.jukemovice.entity.bean.ShopBannerBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodDetailBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodsBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodsCategoryBean;
import com.gardavan.jukemovice.entity.bean.ShopOrderBean;
import com.gardavan.jukemovice.entity.bean.ShopStoreBean;
import com.gardavan.jukemovice.entity.bean.SystemNewsBean;
import com.gardavan.jukemovice.entity.bean.UnLockBean;
import com.gardavan.jukemovice.entity.bean.UrlBean;
import com.gardavan.jukemovice.entity.bean.UserInfoBean;
import com.gardavan.jukemovice.entity.bean.UserLikeVideoListBean;
import com.gardavan.jukemovice.entity.bean.UserVideoListBean;
import com.gardavan.jukemovice.entity.bean.VideoCommentBean;
import com.gardavan.jukemovice.entity.bean.VideoLikeBean;
import com.gardavan.jukemovice.entity.bean.VideoListBean;
import com.gardavan.jukemovice.entity.bean.VideoOrderDetailsBean;
import com.gardavan.jukemovice.entity.bean.VideoOrderListBean;
import com.gardavan.jukemovice.entity.bean.VideoReplyBean;
import com.gardavan.jukemovice.entity.bean.VipCardBean;
import com.gardavan.jukemovice.entity.bean.WannaSeeMoviceBean;
import com.gardavan.jukemovice.entity.info.CinemaRoomSeatInfo;
import com.gardavan.jukemovice.entity.info.GoodsTimeInfo;
import com.gardavan.jukemovice.entity.info.UserInfo;
import com.gardavan.jukemovice.entity.info.VersionInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * The interface Retrofit service.
 */
public interface RetrofitService {

    /**
     * 短信发送
     *
     * @param mobile    手机号
     * @param challenge challenge
     * @param validate  validate
     * @param seccode   seccode
     * @return observable
     */
    @FormUrlEncoded
    @POST("api/login/verify")
    Observable<ResultBean<CodeBean>> getCode(
            @Field("mobile") String mobile,
            @Field("challenge") String challenge,
            @Field("validate") String validate,
            @Field("seccode") String seccode);

    /**
     * 初始化极验验证
     *
     * @param group_id int
     * @param type     类型
     * @return response body
     */
    @FormUrlEncoded
    @POST("Api/login/verifyInit")
    Observable<ResponseBody> initVerify(
            @Field("group_id") int group_id,
            @Field("type") String type);

    /**
     * 注册
     * * group_id 字符串	当前选定的院线id
     *
     * @param hashMap hashMap
     * @return observable
     */
    @FormUrlEncoded
    @POST("api/login/register")
    Observable<ResultBean<UserInfo>> register(@FieldMap Map<String, String> hashMap);

    /**
     * 登录
     *
     * @param group_id int
     * @param mobile   手机号
     * @param password 密码
     * @return observable
     */
    @FormUrlEncoded
    @POST("Api/Login/login")
    Observable<ResultBean<UserInfo>> login(@Field("group_id") int group_id,
                                           @Field("mobile") String mobile,
                                           @Field("password") String password);

    /**
     * 微信登录
     *
     * @param group_id int
     * @param code     code
     * @return observable
     */
    @FormUrlEncoded
    @POST("Api/login/appWechatLogin")
    Observable<ResultBean<UserInfo>> wxLogin(@Field("group_id") int group_id,
                                             @Field("code") String code);

    /**
     * 微信登录 绑定手机号
     *
     * @param group_id int
     * @param mobile   手机号
     * @return observable
     */
    @FormUrlEncoded
    @POST("Api/login/appWechatBindMobile")
    Observable<ResultBean<UserInfo>> wxLoginBindMobile(@Field("group_id") int group_id,
                                                       @Field("mobile") String mobile,
                                                       @Field("user") String user,
                                                       @Field("sms_code") String sms_code,
                                                       @Field("app_type") String app_type);


    /**
     * 修改密码
     *
     * @param group_id int
     * @param mobile   手机号
     * @param password 密码
     * @param sms_code 验证码
     * @return observable
     */
    @FormUrlEncoded
    @POST("Api/Login/findPassword")
    Observable<ResultBean<UserInfo>> changePassword(@Field("group_id") int group_id,
                                                    @Field("mobile") String mobile,
                                                    @Field("password") String password,
                                                    @Field("code") String sms_code);

    /**
     * 版本更新
     *
     * @param group_id int
     * @param os       os
     * @param version  版本号
     * @return observable
     */
    @FormUrlEncoded
    @POST("Api/config/version")
    Observable<ResultBean<VersionInfo>> getVersion(
            @Field("group_id") int group_id,
            @Field("os") String os,
            @Field("version") String version);

    /**
     * push极光 推送id
     *
     * @param group_id        int
     * @param token           token 令牌
     * @param registration_id registration_id
     * @param app_type        应用类型
     * @return result bean
     */
    @FormUrlEncoded
    @POST("Api/User/parameters")
    Observable<ResultBean<IsOkBean>> pushRegistrationId(
            @Field("group_id") int group_id,
            @Field("token") String token,
            @Field("registration_id") String registration_id,
            @Field("app_type") String app_type);


    /**
     * 首页数据
     *
     * @param group_id int
     * @return list
     */
    @FormUrlEncoded
    @POST("Api/config/homePageSet")
    Observable<ResultBean<HomeImageBean>> getHomeImage(
            @Field("group_id") int group_id);

    /**
     * 视频列表
     *
     * @param map 参数
     * @return list
     */
    @FormUrlEncoded
    @POST("Api/video")
    Observable<ResultBean<VideoListBean>> getVideoList(@FieldMap Map<String, String> map);

    /**
     * 获取广告页图片
     *
     * @param group_id int
     * @return list
     */
    @FormUrlEncoded
    @POST("api/config/adPage")
    Observable<ResultBean<AdPageBean>> getAdPage(
            @Field("group_id") int group_id);

    /**
     * 提交认证资料
     *
     * @param group_id         院线id
     * @param token            令牌
     * @param name             名称
     * @param business_license 营业执照
     * @param id_card_front    身份证正面
     * @param id_card_contrary 身份证反面
     * @return observable
     */
    @FormUrlEncoded
    @POST("Api/user/certification")
    Observable<ResultBean<IsOkBean>> certification(@Field("group_id") int group_id,
                                                   @Field("token") String token,
                                                   @Field("name") String name,
                                                   @Field("business_license") String business_license,
                                                   @Field("id_card_front") String id_card_front,
                                                   @Field("id_card_contrary") String id_card_contrary);

    /**
     * 所有影院列表
     *
     * @param group_id int
     * @return list
     */
    @FormUrlEncoded
    @POST("Api/Pub/cinemaList")
    Observable<ResultBean<AllCinemaBean>> getAllCinema(@Field("group_id") int group_id);

    /**
     * 轮播图
     *
     * @param group_id     int
     * @param publish_type 广告类型
     * @return list
     */
    @FormUrlEncoded
    @POST("Api/Pub/getSliders")
    Observable<ResultBean<BannerBean>> getBannerInfo(@Field("group_id") int group_id,
                                                     @Field("type") int publish_type);

    /**
     * 根据当前位置获取影院列表
     *
     * @param body
     * @return cinema bean
     */
    @POST("api/v1/cinemas")
    @Headers({"url:tpp"})
    Observable<ResultBean<CinemaListBean>> getCinemaList(
            @Body RequestBody body);

    /**
     * 城市列表
     *
     * @param body
     * @return city bean
     */
    @POST("api/v1/regions")
    @Headers({"url:tpp"})
    Observable<ResultBean<CityBean>> getCityList(
            @Body RequestBody body);


    /**
     * 获取影院详情
     *
     * @param token     令牌
     * @param cinemaId  影院id
     * @param group_id  院线id
     * @return cinema details bean
     */
    @FormUrlEncoded
    @POST("Api/Common/cinemaDetail")
    Observable<ResultBean<CinemaDetailsBean>> getCinemaDetails(
            @Field("group_id") int group_id,
            @Field("cinema_id") int cinemaId,
            @Field("token") String token);


    /**
     * 影院大厅座位
     *
     * @param token     令牌
     * @param cinemaId  影院id
     * @param group_id  院线id
     * @return list
     */
    @FormUrlEncoded
    @POST("Api/User/myRecentlyFilm")
    Observable<ResultBean<List<CinemaRoomSeatInfo>>> getCinemaRoomSeatBean(
            @Field("group_id") int group_id,
            @Field("cinema_id") int cinemaId,
            @Field("token") String token);

    /**
     * 获取充值类型
     *
     * @param group_id  院线id
     * @return list
     */
    @FormUrlEncoded
    @POST("Api/Config/rechargeSection")
    Observable<ResultBean<InvestMoneyListBean>> getInvestMoneyList(@Field("group_id") int group_id);


    /**
     * 充值说明
     *
     * @param group_id 院线id
     * @return url
     */
    @FormUrlEncoded
    @POST("Api/User/chargeExplain")
    Observable<ResultBean<UrlBean>> getInvestRemark(@Field("group_id") int group_id,
                                                    @Field("token") String token);

    /**
     * 获取用户收藏的影院列表
     *
     * @param map hashMap
     * @return observable
     */
    @POST("Api/User/starList")
    @FormUrlEncoded
    Observable<ResultBean<CollectionCinemaListBean>> getCollectionCinemaList(@FieldMap Map<String, String> map);


    /**
     * 收藏影院
     *
     * @param group_id  院线id
     * @param cinema_id 影院id
     * @param token     令牌
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/User/star")
    Observable<ResultBean<IsOkBean>> collectionCinema(@Field("group_id") int group_id,
                                                      @Field("cinema_id") int cinema_id,
                                                      @Field("token") String token);

    /**
     * 取消收藏影院
     *
     * @param group_id  院线id
     * @param cinema_id 影院id
     * @param token     令牌
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/User/unstar")
    Observable<ResultBean<IsOkBean>> unCollectionCinema(@Field("group_id") int group_id,
                                                        @Field("cinema_id") int cinema_id,
                                                        @Field("token") String token);

    /**
     * 获取我的收藏电影列表
     *
     * @param group_id 院线id
     * @param token    令牌
     * @return starred movie list bean
     */
    @FormUrlEncoded
    @POST("Api/User/myCollectionList ")
    Observable<ResultBean<CollectionFilmListBean>> getCollectionFilmList(@Field("group_id") int group_id,
                                                                          @Field("token") String token);

    /**
     * 影片收藏
     *
     * @param group_id 院线id
     * @param token    令牌
     * @param movie_id 电影id
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/User/collection")
    Observable<ResultBean<IsOkBean>> collectionOrCancelMovice(@Field("group_id") int group_id,
                                                              @Field("token") String token,
                                                              @Field("movie_id") String movie_id);

    /**
     * 删除收藏的电影
     *
     * @param group_id 院线id
     * @param token    令牌
     * @param cid      收藏id
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/User/deleteMyCollection")
    Observable<ResultBean<IsOkBean>> deleteCollectionFilm(@Field("group_id") int group_id,
                                                          @Field("token") String token,
                                                          @Field("cid") String cid);

    /**
     * 获取用户信息
     *
     * @param group_id 院线id
     * @param token    令牌
     * @return user info bean
     */
    @FormUrlEncoded
    @POST("Api/User/getMemberInfo")
    Observable<ResultBean<UserInfoBean>> getUserInfo(@Field("group_id") int group_id,
                                                     @Field("token") String token);


    /**
     * 获取个人账单，包括充值，兑换礼品券，系统赠送和消费记录
     *
     * @param group_id 院线id
     * @param token    令牌
     * @param page     页面
     * @return my bill list bean
     */
    @FormUrlEncoded
    @POST("Api/User/myBill")
    Observable<ResultBean<MyBillListBean>> getMyBillList(@Field("group_id") int group_id,
                                                         @Field("token") String token,
                                                         @Field("page") int page,
                                                         @Field("size") int size);


    /**
     * 获取用户可用的优惠券数量
     *
     * @param group_id 院线id
     * @param token    token 令牌
     * @return result bean
     */
    @FormUrlEncoded
    @POST("Api/coupon/getCouponTotal")
    Observable<ResultBean<CouponCountBean>> getCouponCount(@Field("group_id") int group_id,
                                                           @Field("token") String token,
                                                           @Field("coupon_type") String coupon_type,
                                                           @Field("type") String type);

    /**
     * 获取用户在影院可用的优惠券数量
     *
     * @param group_id  院线id
     * @param cinema_id 影院id
     * @param token     令牌
     * @return result bean
     */
    @FormUrlEncoded
    @POST("Api/coupon/getCouponTotal")
    Observable<ResultBean<CouponCountBean>> getCinemaCouponCount(@Field("group_id") int group_id,
                                                                 @Field("cinema_id") String cinema_id,
                                                                 @Field("token") String token,
                                                                 @Field("coupon_type") String coupon_type,
                                                                 @Field("type") String type);

    /**
     * 获取个人优惠券列表
     *
     * @param hashMap
     * @return observable
     */
    @FormUrlEncoded
    @POST("Api/Coupon/couponList")
    Observable<ResultBean<CouponListBean>> getCouponList(@FieldMap Map<String, String> hashMap);

    /**
     * 扫码领取优惠券
     *
     * @param group_id    院线id
     * @param token       令牌
     * @param qrcode_id   二维码id
     * @param qrcode_type 二维码类型
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/Coupon/sendCouponByScan")
    Observable<ResultBean<IsOkBean>> scanGetCoupon(@Field("group_id") int group_id,
                                                   @Field("token") String token,
                                                   @Field("qrcode_id") String qrcode_id,
                                                   @Field("qrcode_type") String qrcode_type);

    /**
     * 验证券
     *
     * @param group_id  院线id
     * @param token     令牌
     * @param cinema_id 影院id
     * @param coupon_id 券id
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/Coupon/couponVerification")
    Observable<ResultBean<IsOkBean>> destoryCoupon(@Field("group_id") int group_id,
                                                   @Field("token") String token,
                                                   @Field("cinema_id") String cinema_id,
                                                   @Field("coupon_id") String coupon_id);


    /**
     * 生日券是否领取
     *
     * @param group_id  院线id
     * @param token     令牌
     * @return is birth day bean
     */
    @FormUrlEncoded
    @POST("Api/Coupon/if_birthday")
    Observable<ResultBean<IsBirthDayBean>> isBirthDay(@Field("group_id") int group_id,
                                                      @Field("token") String token);


    /**
     * 领取生日券
     *
     * @param group_id 院线id
     * @param token    令牌
     * @param user_id  用户id
     * @param status   状态
     * @return info bean
     */
    @FormUrlEncoded
    @POST("Api/Coupon/confirm_birthday")
    Observable<ResultBean<InfoBean>> takeBirthDayCoupon(@Field("group_id") int group_id,
                                                        @Field("token") String token,
                                                        @Field("user_id") String user_id,
                                                        @Field("status") String status);

    /**
     * 兑换码兑
     *
     * @param group_id    院线id
     * @param token       令牌
     * @param coupon_code 兑换码
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/Coupon/exGroupCoupon")
    Observable<ResultBean<IsOkBean>> convertCoupon(@Field("group_id") int group_id,
                                                   @Field("token") String token,
                                                   @Field("coupon_code") String coupon_code);

    /**
     * 完善个人资料
     *
     * @param hashMap  哈希映射
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/User/modifyProfile")
    Observable<ResultBean<IsOkBean>> changeUserInfo(@FieldMap Map<String, String> hashMap);


    /**
     * 修改头像
     *
     * @param hashMap
     * @return result
     */
    @POST("Api/User/modifyAvatar")
    @Multipart
    Observable<ResultBean<UrlBean>> changeHeadIv(@PartMap Map<String, RequestBody> hashMap,
                                             @Part MultipartBody.Part file);

    /**
     * 获取改签手续费
     *
     * @param group_id  院线id
     * @param cinema_id 影院id
     * @param token     令牌
     * @return refund ticket fee bean
     */
    @FormUrlEncoded
    @POST("Api/order/getEndorseFee")
    Observable<ResultBean<RefundTicketFeeBean>> getEndorseTicketFee(@Field("group_id") int group_id,
                                                                    @Field("token") String token,
                                                                    @Field("cinema_id") String cinema_id,
                                                                    @Field("orderform_id") String orderform_id);

    /**
     * 获取退票手续费费率
     *
     * @param group_id  院线id
     * @param cinema_id 影院id
     * @param token     令牌
     * @return refund ticket fee bean
     */
    @FormUrlEncoded
    @POST("Api/Order/refundFee")
    Observable<ResultBean<RefundTicketFeeBean>> getRefundTicketFee(@Field("group_id") int group_id,
                                                                   @Field("token") String token,
                                                                   @Field("cinema_id") String cinema_id,
                                                                   @Field("orderform_id") String orderform_id);

    /**
     * 退票
     *
     * @param group_id  院线id
     * @param cinema_id 影院id
     * @param token     令牌
     * @return observable
     */
    @FormUrlEncoded
    @POST("Api/Order/returnOrder")
    Observable<ResultBean<InfoBean>> refundTicket(@Field("group_id") int group_id,
                                                  @Field("token") String token,
                                                  @Field("cinema_id") String cinema_id,
                                                  @Field("orderform_id") String orderform_id);

    /**
     * 删除订单
     *
     * @param body
     * @return observable
     */
    @POST("api/v1/deleteOrders")
    @Headers({"url:tpp"})
    Observable<ResultBean<IsOkBean>> deleteOrders(
            @Body RequestBody body);

    /**
     * 删除优享订单
     *
     * @param body
     * @return observable
     */
    @POST("api/mall/deleteOrders")
    Observable<ResultBean<IsOkBean>> deleteYxOrders(
            @Body RequestBody body);

    /**
     * 删除账单
     *
     * @param body
     * @return observable
     */
    @POST("api/user/deleteBills")
    Observable<ResultBean<IsOkBean>> deleteBills(
            @Body RequestBody body);

    /**
     * 购票
     *
     * @param hashMap
     * @return observable
     */
    @FormUrlEncoded
    @POST("Api/Order/buyTicket")
    Observable<ResultBean<OrderBean>> buyFilmTicket(@FieldMap Map<String, String> hashMap);

    /**
     * 充值余额
     *
     * @param hashMap
     * @return observable
     */
    @FormUrlEncoded
    @POST("Api/Order/userRecharge")
    Observable<ResultBean<PayOrderBean>> invest(@FieldMap Map<String, String> hashMap);


    /**
     * 获取支付方式
     *
     * @param group_id  院线id
     * @param cinema_id 影院id
     * @param type      支付type
     * @return pay type bean
     */
    @FormUrlEncoded
    @POST("Api/Config/get_type_payment")
    Observable<ResultBean<IntListBean>> getPayType(@Field("group_id") int group_id,
                                                   @Field("token") String token,
                                                   @Field("cinema_id") String cinema_id,
                                                   @Field("type") String type);


    /**
     * 查询影院会员卡
     *
     * @param group_id  院线
     * @param cinema_id 编号
     * @return vip card bean
     */
    @FormUrlEncoded
    @POST("Api/User/getCardInfo")
    Observable<ResultBean<VipCardBean>> getCardInfo(@Field("group_id") int group_id,
                                                    @Field("cinema_id") String cinema_id,
                                                    @Field("token") String token);


    /**
     * 绑定卡
     *
     * @param group_id   院线
     * @param cinema_id  影院id
     * @param cardNumber 会员卡号
     * @param cardPass   会员卡密码
     * @return vip card bean
     */
    @FormUrlEncoded
    @POST("Api/User/bindCard")
    Observable<ResultBean<VipCardBean>> bindVipCard(@Field("group_id") int group_id,
                                                    @Field("cinema_id") String cinema_id,
                                                    @Field("token") String token,
                                                    @Field("cardNumber") String cardNumber,
                                                    @Field("cardPass") String cardPass);


    /**
     * 取消绑定
     *
     * @param group_id  院线
     * @param cinema_id 影院id
     * @param id        会员卡id
     * @param cardPass  会员卡密码
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/User/unbindCard")
    Observable<ResultBean<IsOkBean>> unBindVipCard(@Field("group_id") int group_id,
                                                   @Field("cinema_id") String cinema_id,
                                                   @Field("token") String token,
                                                   @Field("id") String id,
                                                   @Field("cardPass") String cardPass);


    /**
     * 卖品购买
     *
     * @param hashMap
     * @return observable
     */
    @FormUrlEncoded
    @POST("Api/Order/goodsOrderNew")
    Observable<ResultBean<OrderBean>> buyGoods(@FieldMap Map<String, String> hashMap);


    /**
     * 卖品列表
     *
     * @param group_id  院线
     * @param cinema_id 影院id
     * @param category  分类id（非必需，有分类传分类，没有则不 传）
     * @return goods list 列表
     */
    @FormUrlEncoded
    @POST("Api/Common/goods")
    Observable<ResultBean<GoodsListBean>> getGoodsList(@Field("group_id") int group_id,
                                                       @Field("cinema_id") int cinema_id,
                                                       @Field("category") String category);


    /**
     * 卖品分类
     *
     * @param group_id  院线
     * @param cinema_id 影院id
     * @return 列表
     */
    @FormUrlEncoded
    @POST("Api/Common/getGoodsCategory")
    Observable<ResultBean<GoodsSortBean>> getGoodsSort(@Field("group_id") int group_id,
                                                       @Field("cinema_id") int cinema_id);


    /**
     * 推荐商品
     *
     * @param group_id  院线
     * @param cinema_id 影院id
     * @return recommend goods bean
     */
    @FormUrlEncoded
    @POST("Api/Common/getRecGoods")
    Observable<ResultBean<RecGoodsBean>> getRecGoods(@Field("group_id") int group_id,
                                                     @Field("cinema_id") int cinema_id);

    /**
     * 卖品配送时间
     *
     * @param group_id  院线
     * @param cinema_id 影院id
     * @param token     令牌
     * @return goods time info
     */
    @FormUrlEncoded
    @POST("Api/Config/is_distribution")
    Observable<ResultBean<GoodsTimeInfo>> getGoodsTime(@Field("group_id") int group_id,
                                                       @Field("cinema_id") int cinema_id,
                                                       @Field("token") String token);



    /**
     * 获取待评价商品列表
     *
     * @param group_id 院线id
     * @param token    token 令牌
     * @param page     页
     * @param size     大小
     * @return 商品评论列表
     */
    @FormUrlEncoded
    @POST("Api/Comment/goodWaitCommentsList")
    Observable<ResultBean<GoodsCommentBean>> getGoodsCommentList(@Field("group_id") int group_id,
                                                                 @Field("token") String token,
                                                                 @Field("page") int page,
                                                                 @Field("size") int size);


    /**
     * 商品评论
     *
     * @param group_id     院线id
     * @param token        令牌
     * @param goods_id     商品id
     * @param speed_stars  速度评分
     * @param palate_stars 口味评分
     * @param server_stars 服务评分
     * @param type         类型
     * @param content      内容
     * @param orderform_id 订单号
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/Comment/goodsComment")
    Observable<ResultBean<IsOkBean>> goodsComment(@Field("group_id") int group_id,
                                                  @Field("token") String token,
                                                  @Field("goods_id") String goods_id,
                                                  @Field("speed_stars") String speed_stars,
                                                  @Field("palate_stars") String palate_stars,
                                                  @Field("server_stars") String server_stars,
                                                  @Field("type") String type,
                                                  @Field("content") String content,
                                                  @Field("orderform_id") String orderform_id);


    /**
     * 商品评论回复列表
     *
     * @param group_id 院线id
     * @param token    token 令牌
     * @param sid      评论id
     * @param page     页
     * @param size     大小
     * @return goods reply list
     */
    @FormUrlEncoded
    @POST("Api/Comment/goodsReplyList")
    Observable<ResultBean<VideoReplyBean>> getGoodsReplyList(@Field("group_id") int group_id,
                                                             @Field("token") String token,
                                                             @Field("sid") String sid,
                                                             @Field("page") int page,
                                                             @Field("size") int size);


    /**
     * 卖品评论回复
     *
     * @param hashMap
     * @return observable
     */
    @FormUrlEncoded
    @POST("Api/Comment/goodsCommentReply")
    Observable<ResultBean<IsOkBean>> goodsReply(@FieldMap Map<String, String> hashMap);


    /**
     * 获取卖品订单列表信息
     *
     * @param group_id 院线id
     * @param token    令牌
     * @param requestStartId     页码
     * @param requestPageSize     页面大小
     * @return goods order 订单列表
     */
    @FormUrlEncoded
    @POST("Api/Order/getGoodsList")
    Observable<ResultBean<GoodsOrderListBean>> getGoodsOrderList(@Field("group_id") int group_id,
                                                                 @Field("token") String token,
                                                                 @Field("page") int requestStartId,
                                                                 @Field("size") int requestPageSize);

    /**
     * 获取卖品订单详情信息
     *
     * @param group_id 院线id
     * @param token    令牌
     * @param orderform_id     订单id
     * @return goods order details 订单详情
     */
    @FormUrlEncoded
    @POST("Api/Order/goodsOrderDetail")
    Observable<ResultBean<GoodsOrderDetailsBean>> getGoodsOrderDetails(@Field("group_id") int group_id,
                                                                       @Field("token") String token,
                                                                       @Field("orderform_id") String orderform_id);


    /**
     * 优享商品分类
     *
     * @param group_id  院线 id
     * @param pid pid
     * @return 商品分类bean
     */
    @FormUrlEncoded
    @POST("api/mall/goodsCategoryList")
    Observable<ResultBean<ShopGoodsCategoryBean>> getGoodsCategory(@Field("group_id") int group_id,
                                                                   @Field("pid") int pid);

    /**
     * 获取优享商品列表
     *
     * @param group_id  院线 id
     * @param page  requestPage
     * @param size requestSize
     * @param mall_goods_category_id mall_goods_category_id
     * @return 商品列表
     */
    @FormUrlEncoded
    @POST("api/mall/goodsList")
    Observable<ResultBean<ShopGoodsBean>> getGoodList(@Field("group_id") int group_id,
                                                      @Field("page") int page,
                                                      @Field("size") int size,
                                                      @Field("mall_goods_category_id") int mall_goods_category_id,
                                                      @Field("search_keyword") String search_keyword);

    /**
     * 获取优享商品详情
     *
     * @param group_id  院线 id
     * @param goodId  goods_id
     * @return 商品详情bean
     */
    @FormUrlEncoded
    @POST("api/mall/goodsDetail")
    Observable<ResultBean<ShopGoodDetailBean>> getGoodDetail(@Field("group_id") int group_id,
                                                             @Field("goods_id") int goodId);

    /**
     * 获取优享推荐商品
     *
     * @param group_id  院线 id
     * @return 优享商品推荐bean
     */
    @FormUrlEncoded
    @POST("api/mall/getRecGoods")
    Observable<ResultBean<ShopGoodsBean>> getRecommendGoods(@Field("group_id") int group_id);

    /**
     * 获取优享首页banner列表
     *
     * @param group_id  院线 id
     * @return 优享商品背景列表bean
     */
    @FormUrlEncoded
    @POST("api/mall/sliderList")
    Observable<ResultBean<ShopBannerBean>> getShopBanner(@Field("group_id") int group_id);

    @FormUrlEncoded
    @POST("api/mall/store")
    Observable<ResultBean<ShopStoreBean>> getStores(@Field("group_id") int group_id,
                                                    @Field("brand_id") int brand_id,
                                                    @Field("page") int page,
                                                    @Field("size") int size);

    /**
     * 购买下单
     *
     * @param body
     * @return 下单结果
     */
    @POST("api/mall/buy")
    Observable<ResultBean<ShopOrderBean.BuyOrderBean>> buyOrder(@Body RequestBody body);

    /**
     * 订单支付
     *
     * @param body
     * @return observable
     */
    @POST("api/mall/pay")
    Observable<ResultBean<ShopOrderBean.OrderPayBean>> orderPay(@Body RequestBody body);

    /**
     * 确认收货
     *
     * @param logisticsId 物流id
     * @param token       令牌
     * @param group_id    院线 id
     * @return observable
     */
    @POST("api/mall/confirm")
    @FormUrlEncoded
    Observable<ResultBean<IsOkBean>> confirm(@Field("logistics_id") String logisticsId,
                                             @Field("token") String token,
                                             @Field("group_id") int group_id
                                            );

    /**
     * 订单详情
     *
     * @param group_id  院线 id
     * @param mall_order_id  mall_order_id
     * @return 优享订单详情
     */
    @FormUrlEncoded
    @POST("api/mall/orderDetail")
    Observable<ResultBean<ShopOrderBean.OrderDetailBean>> getOrderDetail(@Field("group_id") int group_id,
                                                                         @Field("token") String token,
                                                                         @Field("mall_order_id") String mall_order_id);

    /**
     * 获得会员套餐分类
     *
     * @param body  RequestBody
     * @return category bean
     */
    @POST("api/v1/rechargeCategory")
    @Headers({"url:tpp"})
    Observable<ResultBean<RechargeCategoryBean.CategoryBean>> getRechargeCategory(
            @Body RequestBody body);

    /**
     * 获得会员套餐
     *
     * @param body  RequestBody
     * @return recharge products bean
     */
    @POST("api/v1/rechargeProducts")
    @Headers({"url:tpp"})
    Observable<ResultBean<RechargeCategoryBean.RechargeProductsBean>> getRechargeProducts(
            @Body RequestBody body);


    /**
     * 会员卡下单
     * @param body
     * @return pay order bean
     */
    @POST("api/v1/payOrder")
    @Headers({"url:tpp"})
    Observable<ResultBean<PayOrderBean>> payOrder(
            @Body RequestBody body);

    /**
     * 热映影片列表
     *
     * @param body    RequestBody
     * @return 影片列表
     */
    @POST("api/v1/hotShows")
    @Headers({"url:tpp"})
    Observable<ResultBean<HotMovicesBean>> getHotMovices(
            @Body RequestBody body);

    /**
     * Requests the upcoming-shows list ("soonShows"). Like getHotMovices, it takes a caller-built
     * RequestBody that Retrofit sends unchanged. That means the content type, field names and
     * encoding are fixed by whoever builds the body, not by this declaration. The two calls share
     * a body style but map the response to different types: WannaSeeMoviceBean here,
     * HotMovicesBean there. A response for one cannot be handed to code written for the other. The
     * url:tpp header is attached as a static request header exactly as on the neighbouring api/v1
     * calls. Keep it if the path is moved or copied, so this call stays consistent with them. As
     * with every method in this interface, nothing is sent until the returned Observable is
     * subscribed. Each subscription issues a separate request, so subscribing twice fetches the
     * list twice.
     */
    @POST("api/v1/soonShows")
    @Headers({"url:tpp"})
    Observable<ResultBean<WannaSeeMoviceBean>> getWannaSeeMovice(
            @Body RequestBody body);

    /**
     * 影片详情
     *
     * @param body    RequestBody
     * @return 影片详情
     */
    @POST("api/v1/movieDetail")
    @Headers({"url:tpp"})
    Observable<ResultBean<FilmDetailsBean>> getFilmInfo(
            @Body RequestBody body);


    /**
     * 影院排片列表
     *
     * @param body RequestBody
     * @return result
     */
    @POST("api/v1/cinemaSchedules")
    @Headers({"url:tpp"})
    Observable<ResultBean<CinemaAllFilmBean>> getCinemaAllFilm(
            @Body RequestBody body);

    /**
     * 影片场次列表
     *
     * @param group_id  院线id
     * @param token     令牌
     * @param cinema_id 影院id
     * @param movie_id  电影id
     * @return result
     */
    @FormUrlEncoded
    @POST("api/v1/cinemaSchedules")
    Observable<ResultBean<CinemaAllFilmBean>> getFilmPlayTime(
            @Field("group_id") int group_id,
            @Field("token") String token,
            @Field("cinema_id") int cinema_id,
            @Field("movie_id") String movie_id
    );


    /**
     * 影片上映影院
     *
     * @param body    RequestBody
     * @return film all play bean
     */
    @POST("api/v1/showCinemas")
    @Headers({"url:tpp"})
    Observable<ResultBean<FilmAllPlayBean>> getFilmAllPlay(
            @Body RequestBody body);


    /**
     * 订单详情
     *
     * @param body    RequestBody
     * @return order info bean
     */
    @POST("api/v1/orderInfo")
    @Headers({"url:tpp"})
    Observable<ResultBean<OrderInfoBean>> getOrderInfo(
            @Body RequestBody body);

    /**
     * 取消订单
     *
     * @param body    RequestBody
     * @return unlock bean
     */
    @POST("api/v1/unlock")
    @Headers({"url:tpp"})
    Observable<ResultBean<UnLockBean>> unlockSeat(
            @Body RequestBody body);

    /**
     * 购票下单
     *
     * @param body    RequestBody
     * @return lock seat bean
     */
    @POST("api/v1/lock")
    @Headers({"url:tpp"})
    Observable<ResultBean<LockSeatBean>> lockSeat(
            @Body RequestBody body);

    @FormUrlEncoded
    @POST("api/v1/seats")
    @Headers({"url:tpp"})
    Observable<ResultBean<SelectSeatBean>> getSeatInfo(@Field("schedule_id") String schedule_id,
                                                       @Field("cinema_id") String cinema_id);

    /**
     * 商品下单
     *
     * @param body    RequestBody
     * @return order pay bean
     */
    @POST("api/v1/productCreateOrder")
    @Headers({"url:tpp"})
    Observable<ResultBean<ShopOrderBean.OrderPayBean>> productsCreateOrder(
            @Body RequestBody body);

    /**
     * 商品订单列表
     *
     * @param body    RequestBody
     * @return video order list bean
     */
    @POST("api/v1/productOrderList")
    @Headers({"url:tpp"})
    Observable<ResultBean<VideoOrderListBean>> getVideoOrderList(
            @Body RequestBody body);

    /**
     * 商品订单详情
     *
     * @param body    RequestBody
     * @return video order details bean
     */
    @POST("api/v1/productOrderInfo")
    @Headers({"url:tpp"})
    Observable<ResultBean<VideoOrderDetailsBean>> getVideoOrderDetails(
            @Body RequestBody body);

    /**
     * 影票订单列表
     *
     * @param body    RequestBody
     * @return film ticket list bean
     */
    @POST("api/v1/ticketList")
    @Headers({"url:tpp"})
    Observable<ResultBean<FilmTicketListBean>> getFilmTicketOrderList(
            @Body RequestBody body);

    /**
     * 影票订单详情
     *
     * @param body    RequestBody
     * @return film ticket order details bean
     */
    @POST("api/v1/ticketDetail")
    @Headers({"url:tpp"})
    Observable<ResultBean<FilmTicketOrderDetailsBean>> getFilmTicketDetails(
            @Body RequestBody body);

    /**
     * 删除商品订单
     *
     * @param body    RequestBody
     * @return is ok bean
     */
    @POST("api/v1/deleteProductOrders")
    @Headers({"url:tpp"})
    Observable<ResultBean<IsOkBean>> deleteProductOrders(
            @Body RequestBody body);


    /**
     * 获取启动页轮播图
     *
     * @return 轮播图列表
     */
    @GET("api/v1/adSliders")
    @Headers({"url:tpp"})
    Observable<ResultBean<List<AdSlidersBean.Slider>>> getAdSliders();

    /**
     * 获取公告栏信息
     *
     * @param group_id int
     * @return 公告信息bean
     */
    @FormUrlEncoded
    @POST("api/config/announcementList")
    Observable<ResultBean<AnnouncementListBean>> getAnnouncementList(@Field("group_id") int group_id);

    /**
     * 获取首页弹窗
     *
     * @param group_id int
     * @return 首页弹窗bean
     */
    @FormUrlEncoded
    @POST("api/config/getIndexDialog")
    Observable<ResultBean<IndexDialogBean>> getIndexDialog(@Field("group_id") int group_id);

    /**
     * 配送方式及其规则
     *
     * @param body  RequestBody
     * @return 配送方式
     */
    @POST("api/mall/deliverList")
    Observable<ResultBean<DeliverListBean>> deliverList(
            @Body RequestBody body);

    /**
     * 配送物流信息查询
     *
     * @param body  RequestBody
     * @return 配送物流信息
     */
    @POST("api/mall/getLogistics")
    Observable<ResultBean<LogisticsBean>> getLogistics(
            @Body RequestBody body);


    /**
     * 获取地址列表
     *
     * @param token     令牌
     * @param group_id 院线id
     * @return observable
     */
    @FormUrlEncoded
    @POST("api/address")
    Observable<ResultBean<AddressListBean>> getAddressList( @Field("group_id") int group_id,
                                                           @Field("token") String token);

    /**
     * 添加地址
     *
     * @param hashMap
     * @return result
     */
    @FormUrlEncoded
    @POST("api/address/save")
    Observable<ResultBean<IsOkBean>> addAddress(@FieldMap Map<String, String> hashMap);

    /**
     * 修改地址
     *
     * @param hashMap
     * @return observable
     */
    @FormUrlEncoded
    @POST("api/address/put")
    Observable<ResultBean<IsOkBean>> modifyAddress(@FieldMap Map<String, String> hashMap);

    /**
     * 删除地址
     *
     * @param token 令牌
     * @param group_id 院线id
     * @param id    id
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("api/address/delete")
    Observable<ResultBean<IsOkBean>> deleteAddress(@Field("token") String token,
                                                   @Field("group_id") int group_id,
                                                   @Field("address_id") int id);

    /**
     * 优享订单列表
     *
     * @param group_id id
     * @param token    令牌
     * @return preferred order list bean
     */
    @FormUrlEncoded
    @POST("Api/mall/orderList")
    Observable<ResultBean<PreferredOrderListBean>> getPreferredOrderList(@Field("group_id") int group_id,
                                                                         @Field("token") String token,
                                                                         @Field("page") int page,
                                                                         @Field("size") int size);

    /**
     * 优享订单详情
     *
     * @param group_id id
     * @param token    令牌
     * @param mall_order_id mall_order_id
     * @return preferred order details bean
     */
    @FormUrlEncoded
    @POST("Api/mall/orderDetail")
    Observable<ResultBean<PreferredOrderDetailsBean>> getPreferredOrderDetails(@Field("group_id") int group_id,
                                                                               @Field("token") String token,
                                                                               @Field("mall_order_id") String mall_order_id);

    /**
     * 取消优享订单
     *
     * @param group_id id
     * @param token    令牌
     * @param mall_order_id id
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/mall/cancel")
    Observable<ResultBean<IsOkBean>> cancelPreferredOrder(@Field("group_id") int group_id,
                                                          @Field("token") String token,
                                                          @Field("mall_order_id") String mall_order_id);

    /**
     * 取消优享订单
     *
     * @param group_id id
     * @param token    令牌
     * @param mall_order_id id
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("api/mall/cancel")
    Observable<ResultBean<IsOkBean>> cancelOrder(@Field("group_id") int group_id,
                                                 @Field("token") String token,
                                                 @Field("mall_order_id") String mall_order_id);

    /**
     * 添加实名信息
     *
     * @param group_id  院线id
     * @param token     令牌
     * @param real_name 名字
     * @param id_card_number   身份证号
     * @param mobile   电话
     * @param type     类型
     * @return result bean
     */
    @FormUrlEncoded
    @POST("Api/customer/save")
    Observable<ResultBean<IsOkBean>> addRealName(@Field("group_id") int group_id,
                                  @Field("token") String token,
                                  @Field("real_name") String real_name,
                                  @Field("id_card_number") String id_card_number,
                                  @Field("mobile") String mobile,
                                  @Field("type") int type);

    /**
     * 修改实名信息
     *
     * @param group_id       院线id
     * @param token          令牌
     * @param customer_id    实名制id
     * @param real_name      名字
     * @param id_card_number 身份证号码
     * @param mobile         电话
     * @param type           类型
     * @return result bean
     */
    @FormUrlEncoded
    @POST("Api/customer/put")
    Observable<ResultBean<IsOkBean>> changeRealNameInfo(@Field("group_id") int group_id,
                                                        @Field("token") String token,
                                                        @Field("id") String customer_id,
                                                        @Field("real_name") String real_name,
                                                        @Field("id_card_number") String id_card_number,
                                                        @Field("mobile") String mobile,
                                                        @Field("type") int type);

    /**
     * 删除实名制用户
     *
     * @param group_id  院线id
     * @param token     令牌
     * @param customer_id   实名制id
     * @return result bean
     */
    @FormUrlEncoded
    @POST("Api/customer/delete")
    Observable<ResultBean<IsOkBean>> deleteRealNameInfo(@Field("group_id") int group_id,
                                                        @Field("token") String token,
                                                        @Field("id") String customer_id);


    /**
     * 获取该用户所有实名制信息
     *
     * @param groupId  院线id
     * @param token     令牌
     * @param page   页面
     * @param size      页大小
     * @return result bean
     */
    @FormUrlEncoded
    @POST("Api/customer/listCustomer")
    Observable<ResultBean<RealNameBean>> getRealNameList(@Field("group_id") int groupId,
                                                         @Field("token") String token,
                                                         @Field("page") int page,
                                                         @Field("size") int size);


    /**
     * 再次购买
     *
     * @param group_id 院线id
     * @param token    令牌
     * @param orderform_id     订单号
     * @return buy again bean
     */
    @FormUrlEncoded
    @POST("Api/group_coupon/buyAgain")
    Observable<ResultBean<FilmCouponCardOrderBuyAgainBean>> bugAgainFilmCouponCardOrder(@Field("group_id") int group_id,
                                                                                        @Field("token") String token,
                                                                                        @Field("orderform_id") String orderform_id);

    /**
     * 购买礼品卡
     *
     * @param group_id 院线id
     * @param token    令牌
     * @param money    金额
     * @param num      数量
     * @param type     类型
     * @return result bean
     */
    @FormUrlEncoded
    @POST("Api/cash_card/buy")
    Observable<ResultBean<PayOrderBean>> buyGiftCard(@Field("group_id") int group_id,
                                                     @Field("token") String token,
                                                     @Field("money") String money,
                                                     @Field("num") String num,
                                                     @Field("type") String type);

    /**
     * 转让礼品券
     *
     * @param token          令牌
     * @param group_id  院线id
     * @param cash_card_id     id
     * @param num 数量
     * @param to_user_mobile           接收用户手机号
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/cash_card/give")
    Observable<ResultBean<IsOkBean>> sendGiftCard(@Field("group_id") int group_id,
                                                  @Field("token") String token,
                                                  @Field("cash_card_id") String cash_card_id,
                                                  @Field("num") String num,
                                                  @Field("to_user_mobile") String to_user_mobile);

    /**
     * 获取礼品卡列表
     *
     * @param group_id  院线id
     * @param token     令牌
     * @param page   页面
     * @param size      页大小
     * @return result bean
     */
    @FormUrlEncoded
    @POST("Api/cash_card/myCarsCard")
    Observable<ResultBean<GiftCardBean>> getGiftCardList(@Field("group_id") int group_id,
                                                         @Field("token") String token,
                                                         @Field("page") int page,
                                                         @Field("size") int size);

    /**
     * 使用礼品券
     *
     * @param token          令牌
     * @param group_id  院线id
     * @param cash_card_id     id
     * @param num           数量
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/cash_card/recharge")
    Observable<ResultBean<IsOkBean>> useGiftCard(@Field("group_id") int group_id,
                                                 @Field("token") String token,
                                                 @Field("cash_card_id") String cash_card_id,
                                                 @Field("num") String num);


    /**
     * 消息列表
     *
     * @param group_id  院线id
     * @param token     令牌
     * @return 消息列表
     */
    @FormUrlEncoded
    @POST("Api/User/messageList")
    Observable<ResultBean<SystemNewsBean>> getSystemNewsList(@Field("group_id") int group_id,
                                                              @Field("token") String token);

    /**
     * 消息详情
     *
     * @param group_id  院线id
     * @param token     令牌
     * @param message_id message_id
     * @return 消息详情
     */
    @FormUrlEncoded
    @POST("Api/User/messageDetail")
    Observable<ResultBean<SystemNewsBean>> getNewsDetails(@Field("group_id") int group_id,
                                                          @Field("token") String token,
                                                          @Field("message_id") String message_id);


    /**
     * 查询提示文字
     *
     * @param group_id  院线id
     * @param cinema_id  影院id
     * @return 提示文字
     */
    @FormUrlEncoded
    @POST("Api/Common/buyText")
    Observable<ResultBean<RemindTextBean>> getText(@Field("group_id") int group_id,
                                                          @Field("cinema_id") int cinema_id);


    /**
     * 优惠券（乐享卡/次卡）
     *
     * @param group_id  院线id
     * @param token  token
     * @param page    页码
     * @param size    size
     * @return film coupon card bean
     */
    @FormUrlEncoded
    @POST("Api/group_coupon/myGroupList")
    Observable<ResultBean<FilmCouponCardBean>> getFilmCouponCard(@Field("group_id") int group_id,
                                                                 @Field("token") String token,
                                                                 @Field("page") int page,
                                                                 @Field("size") int size);

    /**
     * 我的次卡列表
     *
     * @param group_id 院线id
     * @param token    令牌
     * @param status   状态
     * @param page     页码
     * @param size     size
     * @return once card bean
     */
    @FormUrlEncoded
    @POST("Api/times_card/myCardList")
    Observable<ResultBean<OnceCardBean>> getOnceCardList(@Field("group_id") int group_id,
                                                         @Field("token") String token,
                                                         @Field("status") String status,
                                                         @Field("page") int page,
                                                         @Field("size") int size);

    /**
     * 次卡消费记录
     *
     * @param group_id      院线id
     * @param token         令牌
     * @param times_card_id 次卡id
     * @param page          页码
     * @param size          size
     * @return once card records bean
     */
    @FormUrlEncoded
    @POST("Api/times_card/consumeList")
    Observable<ResultBean<OnceCardRecordsBean>> getOnceCardRecords(@Field("group_id") int group_id,
                                                                   @Field("token") String token,
                                                                   @Field("times_card_id") String times_card_id,
                                                                   @Field("page") int page,
                                                                   @Field("size") int size);

    /**
     * 次卡可用影院
     *
     * @param group_id      院线id
     * @param token         令牌
     * @param times_card_id 次卡id
     * @param page          页码
     * @param size          size
     * @param lat           纬度
     * @param lng           经度
     * @param city_id       城市id
     * @return once card cinema bean
     */
    @FormUrlEncoded
    @POST("Api/times_card/getTimesCardCinemaList")
    Observable<ResultBean<OnceCardCinemaBean>> getOnceCardCinema(@Field("group_id") int group_id,
                                                                 @Field("token") String token,
                                                                 @Field("times_card_id") String times_card_id,
                                                                 @Field("page") int page,
                                                                 @Field("size") int size,
                                                                 @Field("lat") String lat,
                                                                 @Field("lng") String lng,
                                                                 @Field("city_id") String city_id);

    /**
     * 按影院名搜索次卡可用影院
     *
     * @param group_id      院线id
     * @param token         令牌
     * @param times_card_id 次卡id
     * @param page          页码
     * @param size          size
     * @param lat           纬度
     * @param lng           经度
     * @param cinema_name   影院名
     * @return once card cinema bean
     */
    @FormUrlEncoded
    @POST("Api/times_card/getTimesCardCinemaList")
    Observable<ResultBean<OnceCardCinemaBean>> searchOnceCardCinema(@Field("group_id") int group_id,
                                                                    @Field("token") String token,
                                                                    @Field("times_card_id") String times_card_id,
                                                                    @Field("page") int page,
                                                                    @Field("size") int size,
                                                                    @Field("lat") String lat,
                                                                    @Field("lng") String lng,
                                                                    @Field("cinema_name") String cinema_name);

    /**
     * 次卡限定影片列表
     *
     * @param group_id      院线id
     * @param token         令牌
     * @param times_card_id 次卡id
     * @param page          页码
     * @param size          size
     * @return once card limit film list bean
     */
    @FormUrlEncoded
    @POST("Api/times_card/getLimitShowList")
    Observable<ResultBean<OnceCardLimitFilmListBean>> getOnceCardLimitFilmList(@Field("group_id") int group_id,
                                                                               @Field("token") String token,
                                                                               @Field("times_card_id") String times_card_id,
                                                                               @Field("page") int page,
                                                                               @Field("size") int size);

    /**
     * 扫码绑定次卡
     *
     * @param group_id        院线id
     * @param token           令牌
     * @param times_card_code 次卡码
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/times_card/bind")
    Observable<ResultBean<IsOkBean>> scanGetOnceCard(@Field("group_id") int group_id,
                                                     @Field("token") String token,
                                                     @Field("times_card_code") String times_card_code);

    /**
     * 在线支付
     *
     * @param group_id  院线id
     * @param token     令牌
     * @param cinema_id 影院id
     * @param money     金额
     * @param shop_type 商户类型
     * @return result bean
     */
    @FormUrlEncoded
    @POST("Api/User/onlinePay")
    Observable<ResultBean<IsOkBean>> onlinePayMoney(@Field("group_id") int group_id,
                                                    @Field("token") String token,
                                                    @Field("cinema_id") int cinema_id,
                                                    @Field("money") String money,
                                                    @Field("shop_type") String shop_type);

    /**
     * 视频点赞
     *
     * @param group_id  院线id
     * @param token    令牌
     * @param sid    sid
     * @return video like bean
     */
    @FormUrlEncoded
    @POST("Api/video/like")
    Observable<ResultBean<VideoLikeBean>> videoLike(@Field("group_id") int group_id,
                                                    @Field("token") String token,
                                                    @Field("sid") String sid);

    /**
     * 优惠券（乐享卡/次卡）订单详情
     *
     * @param group_id  院线id
     * @param token  token
     * @param orderform_id    orderform_id
     * @return order details bean
     */
    @FormUrlEncoded
    @POST("Api/group_coupon/orderDetail")
    Observable<ResultBean<FilmCouponCardOrderDetailsBean>> getFilmCouponCardOrderDetails(@Field("group_id") int group_id,
                                                                                         @Field("token") String token,
                                                                                         @Field("orderform_id") String orderform_id);


    /**
     * 优惠券（乐享卡/次卡）订单列表
     *
     * @param group_id  院线id
     * @param token  token
     * @param page    页码
     * @param size    size
     * @return order list bean
     */
    @FormUrlEncoded
    @POST("Api/group_coupon/orderList")
    Observable<ResultBean<FilmCouponCardOrderBean>> getFilmCouponCardOrderList(@Field("group_id") int group_id,
                                                                               @Field("token") String token,
                                                                               @Field("page") int page,
                                                                               @Field("size") int size);
    /**
     * 赠送礼物
     *
     * @param group_id 院线id
     * @param token    令牌
     * @param video_id 视频id
     * @param gift_id  礼物id
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/video/appreciate")
    Observable<ResultBean<IsOkBean>> sendGift(@Field("group_id") int group_id,
                                              @Field("token") String token,
                                              @Field("video_id") String video_id,
                                              @Field("gift_id") String gift_id);


    /**
     * 礼物
     *
     * @param group_id  院线id
     * @param token  token
     * @return gift info bean
     */
    @FormUrlEncoded
    @POST("Api/video/listGift")
    Observable<ResultBean<GiftInfoBean>> getGiftList(@Field("group_id") int group_id,
                                                     @Field("token") String token);

    /**
     * 礼物排行
     *
     * @param group_id 院线id
     * @param token    令牌
     * @param video_id 视频id
     * @return gift rank bean
     */
    @FormUrlEncoded
    @POST("Api/video/giftRank")
    Observable<ResultBean<GiftRankBean>> getGiftRank(@Field("group_id") int group_id,
                                                     @Field("token") String token,
                                                     @Field("video_id") String video_id);


    /**
     * 影评
     *
     * @param group_id  院线id
     * @param token  token
     * @param movie_id    movie_id
     * @param stars    评分
     * @param content    内容
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/Comment/makeComment")
    Observable<ResultBean<IsOkBean>> makeFilmComment(@Field("group_id") int group_id,
                                                     @Field("token") String token,
                                                     @Field("movie_id") String movie_id,
                                                     @Field("stars") String stars,
                                                     @Field("content") String content);


    /**
     * 影院评论
     *
     * @param group_id  院线id
     * @param token  token
     * @param cinema_id    cinema_id
     * @param stars    stars
     * @param content    content
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/Comment/cinemaComment")
    Observable<ResultBean<IsOkBean>> makeCinemaComment(@Field("group_id") int group_id,
                                                       @Field("token") String token,
                                                       @Field("cinema_id") String cinema_id,
                                                       @Field("stars") String stars,
                                                       @Field("content") String content);


    /**
     * *视频评论
     *
     * @param group_id  院线id
     * @param token  token
     * @param sid    sid
     * @param content    content
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/video/comment")
    Observable<ResultBean<IsOkBean>> commentVideo(@Field("group_id") int group_id,
                                                  @Field("token") String token,
                                                  @Field("sid") String sid,
                                                  @Field("content") String content);

    /**
     * 视频评论回复
     *
     * @param hashMap 参数
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/video/reply")
    Observable<ResultBean<IsOkBean>> commentReply(@FieldMap Map<String, String> hashMap);

    /**
     * 关注用户
     *
     * @param group_id  院线id
     * @param token  token
     * @param follow_user_id    follow_user_id
     * @return follow bean
     */
    @FormUrlEncoded
    @POST("Api/video/follow")
    Observable<ResultBean<FollowBean>> follow(@Field("group_id") int group_id,
                                              @Field("token") String token,
                                              @Field("follow_user_id") String follow_user_id);

    /**
     * 我的影评
     *
     * @param group_id  院线id
     * @param token  token
     * @param page    页码
     * @param size    size
     * @return cinema reply bean
     */
    @FormUrlEncoded
    @POST("Api/Comment/toMyReplyList")
    Observable<ResultBean<CinemaReplyBean>> getCinemaReplyList(@Field("group_id") int group_id,
                                                               @Field("token") String token,
                                                               @Field("page") int page,
                                                               @Field("size") int size);

    /**
     * 我的视频
     *
     * @param group_id  院线id
     * @param token    令牌
     * @param see_user_id    查看用户id
     * @param page    页码
     * @param size    页大小
     * @return 视频列表
     */
    @FormUrlEncoded
    @POST("Api/video/videos")
    Observable<ResultBean<UserVideoListBean>> getUserVideoList(@Field("group_id") int group_id,
                                                               @Field("token") String token,
                                                               @Field("see_user_id") String see_user_id,
                                                               @Field("page") int page,
                                                               @Field("size") int size);

    /**
     * 我的点赞
     *
     * @param group_id  院线id
     * @param token    令牌
     * @param see_user_id    查看用户id
     * @param page    页码
     * @param size    页大小
     * @return 视频列表
     */
    @FormUrlEncoded
    @POST("Api/video/listLikeVideos")
    Observable<ResultBean<UserLikeVideoListBean>> getUserLikeVideoList(@Field("group_id") int group_id,
                                                                       @Field("token") String token,
                                                                       @Field("see_user_id") String see_user_id,
                                                                       @Field("page") int page,
                                                                       @Field("size") int size);

    /**
     * 上传认证图片
     *
     * @param hashMap
     * @return url bean
     */
    @POST("Api/user/uploadCert")
    @Multipart
    Observable<ResultBean<UrlBean>> uploadCert(@PartMap Map<String, RequestBody> hashMap,
                                               @Part MultipartBody.Part file);


    /**
     * 我的投诉列表
     *
     * @param group_id 院线id
     * @param token    令牌
     * @param page    页码
     * @param size    大小
     * @return complaint list bean
     */
    @FormUrlEncoded
    @POST("Api/Comment/myComplaint")
    Observable<ResultBean<ComplaintListBean>> getFeekBackList(@Field("group_id") int group_id,
                                                              @Field("token") String token,
                                                              @Field("page") int page,
                                                              @Field("size") int size);


    /**
     * 反馈
     *
     * @param group_id  院线id
     * @param token  token
     * @param content    反馈内容
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/User/complaint")
    Observable<ResultBean<IsOkBean>> feekBack(@Field("group_id") int group_id,
                                              @Field("token") String token,
                                              @Field("content") String content);


    /**
     * 影评详情
     *
     * @param group_id  院线id
     * @param token  token
     * @param type    类型
     * @param sid    sid
     * @return cinema reply info
     */
    @FormUrlEncoded
    @POST("Api/Comment/commentDetail")
    Observable<ResultBean<CinemaReplyBean.CinemaReplyInfo>> getCommentDetail(@Field("group_id") int group_id,
                                                                             @Field("token") String token,
                                                                             @Field("type") int type,
                                                                             @Field("sid") String sid);


    /**
     * 电影评论回复
     *
     * @param stringHashMap 参数
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/Comment/movieCommentReply")
    Observable<ResultBean<IsOkBean>> moviceReply(@FieldMap Map<String, String> stringHashMap);


    /**
     * 电影评论回复列表
     *
     * @param group_id 院线id
     * @param token    令牌
     * @param sid      评论id
     * @param page    页码
     * @param size    大小
     * @return 电影评论回复列表
     */
    @FormUrlEncoded
    @POST("Api/Comment/movieReplyList")
    Observable<ResultBean<VideoReplyBean>> getMoviceReplyList(@Field("group_id") int group_id,
                                                              @Field("token") String token,
                                                              @Field("sid") String sid,
                                                              @Field("page") int page,
                                                              @Field("size") int size);

    /**
     * 待评论的电影列表
     *
     * @param group_id 院线id
     * @param token    令牌
     * @param page    页
     * @param size    大小
     * @return 影评
     */
    @FormUrlEncoded
    @POST("Api/Comment/waitingCommentsList")
    Observable<ResultBean<FilmTicketCommentBean>> getFilmTicketCommentList(@Field("group_id") int group_id,
                                                                           @Field("token") String token,
                                                                           @Field("page") int page,
                                                                           @Field("size") int size);


    /**
     * 关注的新视频数量
     *
     * @param group_id  院线id
     * @param token  token
     * @return 数量
     */
    @FormUrlEncoded
    @POST("Api/video/getNewFollowVideosCounts")
    Observable<ResultBean<CouponCountBean>> getFollowVideosCount(@Field("group_id") int group_id,
                                                                 @Field("token") String token);



    /**
     * 关注的视频列表
     *
     * @param hashMap 参数
     * @return 视频列表
     */
    @FormUrlEncoded
    @POST("Api/video/followVideos")
    Observable<ResultBean<VideoListBean>> getFollowVideoList(@FieldMap Map<String, String> hashMap);

    /**
     * 好友列表
     *
     * @param token    令牌
     * @param group_id 院线id
     * @return 好友列表
     */
    @FormUrlEncoded
    @POST("Api/user/myFriends")
    Observable<ResultBean<FriendBean>> getFriendList(@Field("group_id") int group_id,
                                                     @Field("token") String token,
                                                     @Field("search") String search,
                                                     @Field("page") int page,
                                                     @Field("size") int size);

    /**
     * 查看其他用户信息
     *
     * @param token    令牌
     * @param group_id 院线id
     * @param see_user_id 查看用户id
     * @return 用户信息
     */
    @FormUrlEncoded
    @POST("Api/user/seeOtherUserInfo")
    Observable<ResultBean<UserInfoBean>> getOtherUserInfo(@Field("group_id") int group_id,
                                                          @Field("token") String token,
                                                          @Field("see_user_id") String see_user_id);

    /**
     * 关注列表
     *
     * @param token        令牌
     * @param group_id     院线id
     * @param search_token 搜索关键字
     * @param see_user_id  查看用户id
     * @param page         页面
     * @param size         页大小
     * @return 用户列表
     */
    @FormUrlEncoded
    @POST("Api/user/listFollow")
    Observable<ResultBean<FollowOrFansListBean>> followList(@Field("group_id") int group_id,
                                                            @Field("token") String token,
                                                            @Field("search") String search_token,
                                                            @Field("see_user_id") String see_user_id,
                                                            @Field("page") int page,
                                                            @Field("size") int size);


    /**
     * 粉丝列表
     *
     * @param token        令牌
     * @param group_id     院线id
     * @param see_user_id  查看用户id
     * @param page         页面
     * @param size         页大小
     * @return 用户列表
     */
    @FormUrlEncoded
    @POST("Api/user/listFans")
    Observable<ResultBean<FollowOrFansListBean>> fansList(@Field("group_id") int group_id,
                                                            @Field("token") String token,
                                                            @Field("see_user_id") String see_user_id,
                                                            @Field("page") int page,
                                                            @Field("size") int size);
    /**
     * 取消喜欢
     *
     * @param token    令牌
     * @param group_id 院线id
     * @param video_id 视频id
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/video/dislike")
    Observable<ResultBean<IsOkBean>> dislikeVideo(@Field("group_id") int group_id,
                                                  @Field("token") String token,
                                                  @Field("video_id") String video_id);

    /**
     * 视频评论点赞
     *
     * @param group_id  院线id
     * @param token  token
     * @param sid    sid
     * @return video like bean
     */
    @FormUrlEncoded
    @POST("Api/video/commentLike")
    Observable<ResultBean<VideoLikeBean>> commentLike(@Field("group_id") int group_id,
                                                      @Field("token") String token,
                                                      @Field("sid") String sid);

    /**
     * 视频评论回复点赞
     *
     * @param group_id  院线id
     * @param token  token
     * @param sid    sid
     * @return video like bean
     */
    @FormUrlEncoded
    @POST("Api/video/replyLike")
    Observable<ResultBean<VideoLikeBean>> commentReplyLike(@Field("group_id") int group_id,
                                                           @Field("token") String token,
                                                           @Field("sid") String sid);
    /**
     * *视频评论的回复列表
     *
     * @param group_id  院线id
     * @param token  token
     * @param sid    sid
     * @param page    页码
     * @param size    size
     * @return 回复列表
     */
    @FormUrlEncoded
    @POST("Api/video/listReply")
    Observable<ResultBean<VideoReplyBean>> getVideoReplyList(@Field("group_id") int group_id,
                                                             @Field("token") String token,
                                                             @Field("sid") String sid,
                                                             @Field("page") int page,
                                                             @Field("size") int size);

    /**
     * 视频评论列表
     *
     * @param group_id  院线id
     * @param token  token
     * @param sid    sid
     * @return 评论列表
     */
    @FormUrlEncoded
    @POST("Api/video/listComment")
    Observable<ResultBean<VideoCommentBean>> getVideoCommentList(@Field("group_id") int group_id,
                                                                 @Field("token") String token,
                                                                 @Field("sid") String sid);

    /**
     * 订单备注说明
     *
     * @param group_id  院线id
     * @return remark bean
     */
    @FormUrlEncoded
    @POST("Api/config/orderRemark")
    Observable<ResultBean<RemarkBean>> getOrderRemark(@Field("group_id") int group_id);

    /**
     * 删除视频
     *
     * @param group_id 院线id
     * @param token    令牌
     * @param sid      sid
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/video/delete")
    Observable<ResultBean<IsOkBean>> deleteVideo(@Field("group_id") int group_id,
                                                 @Field("token") String token,
                                                 @Field("sid") String sid);


    /**
     * 举报
     *
     * @param group_id  院线id
     * @param token  token
     * @param video_id    video_id
     * @param type    类型
     * @param reason    原因
     * @return is ok bean
     */
    @FormUrlEncoded
    @POST("Api/video/inform")
    Observable<ResultBean<IsOkBean>> reportVideo(@Field("group_id") int group_id,
                                                 @Field("token") String token,
                                                 @Field("video_id") String video_id,
                                                 @Field("type") String type,
                                                 @Field("reason") String reason);

    /**
     * 在线支付说明
     *
     * @param group_id  院线id
     * @return pay online remark bean
     */
    @FormUrlEncoded
    @POST("Api/Common/getOnlinePaySet")
    Observable<ResultBean<PayOnlineRemarkBean>> getOnlinePayRemark(@Field("group_id") int group_id);

    /**
     * 客服电话
     *
     * @param group_id 院线id
     * @param type     类型
     * @return cinema phone bean
     */
    @FormUrlEncoded
    @POST("Api/config/customService")
    Observable<ResultBean<CinemaPhoneBean>> getPhone(@Field("group_id") int group_id,
                                                     @Field("type") String type);

    /**
     * 发布视频
     *
     * @param hashMap 参数
     * @param file    视频文件
     * @return is ok bean
     */
    @POST("Api/video/release")
    @Multipart
    Observable<ResultBean<IsOkBean>> uploadVideo(@PartMap Map<String, RequestBody> hashMap,
                                                 @Part MultipartBody.Part file);



    /**
     * 账号注销 - 注销检查
     */
    @POST("api/user/accountCancellationCheck")
    Observable<ResultBean<LogoffBean.LogoffCheck>> logoffCheck(@Body RequestBody body);

    /**
     * 账号注销 - 注销协议
     */
    @POST("api/config/cancellationAgreement")
    Observable<ResultBean<LogoffBean.LogoffAgreement>> logoffAgreement(@Body RequestBody body);

    /**
     * 账号注销 - 说明
     */
    @POST("api/config/cancellationNotes")
    Observable<ResultBean<LogoffBean.LogoffNotice>> logoffNotes(@Body RequestBody body);

    /**
     * 账号注销 - 发送验证码
     */
    @FormUrlEncoded
    @POST("api/user/sendSmsByUser")
    Observable<ResultBean<LogoffBean.SendSmsByUser>> sendSmsByUser(@Field("token") String token,
                                                                   @Field("group_id") int group_id,
                                                                   @Field("challenge") String challenge,
                                                                   @Field("validate") String validate,
                                                                   @Field("seccode") String seccode);

    /**
     * 账号注销
     */
    @POST("api/user/accountCancellation")
    Observable<ResultBean<IsOkBean>> logoffAccount(@Body RequestBody body);

}

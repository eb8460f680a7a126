/*
 * Declares the server's HTTP contract as a Retrofit service, and Retrofit builds the
 * implementation at runtime; each method maps one POST to a path relative to the configured base
 * URL. All but one call are form-encoded, so each @Field argument becomes a key=value pair in the
 * request body; userPost is the only multipart upload. Every method returns an RxJava 1 Observable
 * of the bean type, so a request runs only when something subscribes, and each new subscription
 * sends it again. Several methods share one path and differ only in the fields they send.
 */
package cn.fennoto.weather.model;

import cn.fennoto.weather.common.CityHistoryBean;
import cn.fennoto.weather.model.bean.AirBrandSuggestionBean;
import cn.fennoto.weather.model.bean.BaseBean;
import cn.fennoto.weather.model.bean.CityPmRankBean;
import cn.fennoto.weather.model.bean.CombineUpdateBean;
import cn.fennoto.weather.model.bean.CombineUpdateSingleBean;
import cn.fennoto.weather.model.bean.DayCompareBean;
import cn.fennoto.weather.model.bean.DeviceAllBean;
import cn.fennoto.weather.model.bean.DeviceBindBean;
import cn.fennoto.weather.model.bean.DeviceBrandBean;
import cn.fennoto.weather.model.bean.DeviceDelBean;
import cn.fennoto.weather.model.bean.DeviceShareBean;
import cn.fennoto.weather.model.bean.DiscussBean;
import cn.fennoto.weather.model.bean.EventBean;
import cn.fennoto.weather.model.bean.GetMcode2Bean;
import cn.fennoto.weather.model.bean.GetMcode3Bean;
import cn.fennoto.weather.model.bean.GetModel1Bean;
import cn.fennoto.weather.model.bean.GetUserChoiseBean;
import cn.fennoto.weather.model.bean.GetUserInfoBean;
import cn.fennoto.weather.model.bean.HomePhotoBean;
import cn.fennoto.weather.model.bean.HotCityBean;
import cn.fennoto.weather.model.bean.HotViewBean;
import cn.fennoto.weather.model.bean.MapViewBean;
import cn.fennoto.weather.model.bean.MyCityRankBean;
import cn.fennoto.weather.model.bean.OutDoorBean;
import cn.fennoto.weather.model.bean.PasswordRecoveryBean;
import cn.fennoto.weather.model.bean.PersonInfoBean;
import cn.fennoto.weather.model.bean.PersonPhotoBean;
import cn.fennoto.weather.model.bean.Pm25ContactInsertBean;
import cn.fennoto.weather.model.bean.Pm25ContactSearchBean;
import cn.fennoto.weather.model.bean.RegistrationBean;
import cn.fennoto.weather.model.bean.SearchCombineBean;
import cn.fennoto.weather.model.bean.SfUserBean;
import cn.fennoto.weather.model.bean.ShareSearchBean;
import cn.fennoto.weather.model.bean.SimpleWeatherBean;
import cn.fennoto.weather.model.bean.TeaseDetailBean;
import cn.fennoto.weather.model.bean.TeasePhotoBean;
import cn.fennoto.weather.model.bean.UpdateCityChoiseBean;
import cn.fennoto.weather.model.bean.UserBean;
import cn.fennoto.weather.model.bean.VersionBean;
import cn.fennoto.weather.model.bean.ViewPmRankBean;
import cn.fennoto.weather.model.bean.WeatherPMBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface UserServer {
    /**
     * Sends terminal number, phone and password as plain form fields; sanLogin and userPost also
     * parse into UserBean.
     */
    @FormUrlEncoded
    @POST("account/login")
    Observable<UserBean> getLogin(@Field("terminalNo") String terminalNo,
                                  @Field("phone") String phone,
                                  @Field("password") String password);

    /**
     * Takes only terminal number and phone; getMcode2 posts the same two fields to a sibling path.
     */
    @FormUrlEncoded
    @POST("account/get_mcode1")
    Observable<GetModel1Bean> getModel1(@Field("terminalNo") String terminalNo,
                                        @Field("phone") String phone);


    /**
     * Both password and passwordconf go out unchanged; nothing here compares them.
     */
    @FormUrlEncoded
    @POST("account/registration")
    Observable<RegistrationBean> getRegistration(@Field("terminalNo") String terminalNo,
                                                 @Field("phone") String phone,
                                                 @Field("send_code") String sendCode,
                                                 @Field("password") String password,
                                                 @Field("passwordconf") String passwordconf);

    /**
     * Same field set as getModel1, but posted to get_mcode2 and parsed as GetMcode2Bean.
     */
    @FormUrlEncoded
    @POST("account/get_mcode2")
    Observable<GetMcode2Bean> getMcode2(@Field("terminalNo") String terminalNo,
                                        @Field("phone") String phone);


    /**
     * Field set is identical to getRegistration; only the path and response bean differ.
     */
    @FormUrlEncoded
    @POST("account/password_recovery")
    Observable<PasswordRecoveryBean> getPasswordRecovery(@Field("terminalNo") String terminalNo,
                                                         @Field("phone") String phone,
                                                         @Field("send_code") String sendCode,
                                                         @Field("password") String password,
                                                         @Field("passwordconf") String passwordconf);


    /**
     * One of four methods posting to weather/get_weather_pm, each with its own set of fields; this
     * one sends city_code and type but no userid.
     */
    @FormUrlEncoded
    @POST("weather/get_weather_pm")
    Observable<WeatherPMBean> getWeatherPm(
            @Field("terminalNo") String terminalNo,
            @Field("keyword") String keyword,
            @Field("lat") String lat,
            @Field("lng") String lng,
            @Field("city_code") String cityCode,
            @Field("type") String type
    );

    /**
     * Same path as getWeatherPm, with userid in place of city_code.
     */
    @FormUrlEncoded
    @POST("weather/get_weather_pm")
    Observable<WeatherPMBean> getWeatherPmLocation(
            @Field("terminalNo") String terminalNo,
            @Field("keyword") String keyword,
            @Field("lat") String lat,
            @Field("lng") String lng,
            @Field("type") String type,
            @Field("userid") String userid
    );


    /**
     * A separate endpoint parsed as SimpleWeatherBean; unlike the get_weather_pm variants it also
     * sends a token.
     */
    @FormUrlEncoded
    @POST("weather/get_weather_pm_simple")
    Observable<SimpleWeatherBean> getWeatherPmSimple(
            @Field("terminalNo") String terminalNo,
            @Field("keyword") String keyword,
            @Field("lat") String lat,
            @Field("lng") String lng,
            @Field("userid") String userid,
            @Field("token") String token
    );

    /**
     * The narrowest get_weather_pm call: terminal number, keyword and city_code, with no
     * coordinates or type.
     */
    @FormUrlEncoded
    @POST("weather/get_weather_pm")
    Observable<WeatherPMBean> getWeatherPMByCity(
            @Field("terminalNo") String terminalNo,
            @Field("keyword") String keyword,
            @Field("city_code") String cityCode
    );

    /**
     * Sends coordinates instead of city_code; otherwise like getWeatherPMByCity.
     */
    @FormUrlEncoded
    @POST("weather/get_weather_pm")
    Observable<WeatherPMBean> getWeatherPMByView(
            @Field("terminalNo") String terminalNo,
            @Field("keyword") String keyword,
            @Field("lat") String lat,
            @Field("lng") String lng
    );

    /**
     * Sends no terminalNo, only keyword and coordinates, yet parses into the same WeatherPMBean as
     * the get_weather_pm calls.
     */
    @FormUrlEncoded
    @POST("weather/get_weather_pm_view")
    Observable<WeatherPMBean> getWeatherPmView(
            @Field("keyword") String keyword,
            @Field("lat") String lat,
            @Field("lng") String lng
    );

    /**
     * These fields are primitive doubles, so they can't be null and are always sent; Retrofit
     * writes them with toString, so a radius of 5.0 goes out as radii=5.0.
     */
    @FormUrlEncoded
    @POST("weather/near_view_point")
    Observable<MapViewBean> getMapView(
            @Field("terminalNo") String terminalNo,
            @Field("radii") double radii,
            @Field("lat") double lat,
            @Field("lng") double lng
    );


    /**
     * Read side of city choice; updateCityChoise identifies the user by phone rather than by
     * userid and token.
     */
    @FormUrlEncoded
    @POST("user/get_user_choice")
    Observable<GetUserChoiseBean> getUserChoise(
            @Field("terminalNo") String terminalNo,
            @Field("userid") String userid,
            @Field("token") String token
    );


    /**
     * Writes under the weather/ prefix, while the matching read uses user/.
     */
    @FormUrlEncoded
    @POST("weather/update_city_choice")
    Observable<UpdateCityChoiseBean> updateCityChoise(
            @Field("terminalNo") String terminalNo,
            @Field("phone") String phone,
            @Field("city_code") String cityCode
    );

    /**
     * The only field is the terminal number; getHotView posts the same single field to a sibling
     * path.
     */
    @FormUrlEncoded
    @POST("hot_city_spot/hot_city")
    Observable<HotCityBean> getHotCity(
            @Field("terminalNo") String terminalNo
    );

    @FormUrlEncoded
    @POST("hot_city_spot/hot_view_point")
    Observable<HotViewBean> getHotView(
            @Field("terminalNo") String terminalNo
    );


    /**
     * Sends only the version string the caller gives, with no terminal number or user.
     */
    @FormUrlEncoded
    @POST("versionnumber/versionnumbera")
    Observable<VersionBean> getVersion(
            @Field("versionnumber") String versionnumber
    );


    /**
     * Sends phone, id and the received code; getMcode3 takes the same phone and id without the
     * code.
     */
    @FormUrlEncoded
    @POST("account/sfuser")
    Observable<SfUserBean> sfUser(
            @Field("phone") String phone,
            @Field("id") String id,
            @Field("send_code") String sendCode
    );

    @FormUrlEncoded
    @POST("account/get_mcode3")
    Observable<GetMcode3Bean> getMcode3(
            @Field("phone") String phone,
            @Field("id") String id
    );

    /**
     * page and sort are strings and pass through as given, so the caller formats numbers itself,
     * e.g. page 1 as "1".
     */
    @FormUrlEncoded
    @POST("weather/view_pm_rank")
    Observable<ViewPmRankBean> getViewPmRank(
            @Field("terminalNo") String terminalNo,
            @Field("page") String page,
            @Field("city") String city,
            @Field("sort") String sort
    );

    /**
     * Paged by a single page field, with no user or terminal number.
     */
    @FormUrlEncoded
    @POST("activity/activitya")
    Observable<EventBean> getEvents(
            @Field("page") String page
    );

    /**
     * Parses into the same UserBean as getLogin, but sends userid, type, sfurl and nickname
     * instead of phone and password.
     */
    @FormUrlEncoded
    @POST("account/sf_login")
    Observable<UserBean> sanLogin(
            @Field("userid") String userid,
            @Field("type") String type,
            @Field("sfurl") String sfurl,
            @Field("nickname") String nickname
    );

    @FormUrlEncoded
    @POST("phoneselect/homephoto")
    Observable<HomePhotoBean> homePhoto(
            @Field("type") String type
    );

    /**
     * Paged by limit and page, e.g. limit "10" and page "2" go out as limit=10&page=2; it sends
     * city where getTeaseHotPhoto sends terminalNo.
     */
    @FormUrlEncoded
    @POST("phoneselect/photo")
    Observable<TeasePhotoBean> getTeaseLocalPhoto(
            @Field("city") String city,
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("userid") String userid,
            @Field("token") String token
    );

    /**
     * Same paging and user fields as getTeaseLocalPhoto, with no city.
     */
    @FormUrlEncoded
    @POST("phoneselect/hot_photo")
    Observable<TeasePhotoBean> getTeaseHotPhoto(
            @Field("terminalNo") String terminalNo,
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("userid") String userid,
            @Field("token") String token
    );

    /**
     * Fetches one photo by id, but still carries limit and page, so the detail request is paged
     * too.
     */
    @FormUrlEncoded
    @POST("phoneselect/one_photo")
    Observable<TeaseDetailBean> getPhotoDetail(
            @Field("terminalNo") String terminalNo,
            @Field("id") String id,
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("userid") String userid,
            @Field("token") String token
    );

    /**
     * Posts img_id with a content field; photoLike sends the same fields without content.
     */
    @FormUrlEncoded
    @POST("phoneselect/hate_click")
    Observable<BaseBean> photoHate(
            @Field("terminalNo") String terminalNo,
            @Field("img_id") String img_id,
            @Field("userid") String userid,
            @Field("content") String content,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("phoneselect/photo_click")
    Observable<BaseBean> photoLike(
            @Field("terminalNo") String terminalNo,
            @Field("img_id") String img_id,
            @Field("userid") String userid,
            @Field("token") String token
    );

    /**
     * The lng argument is sent under the key long, and the sender goes under userid_send rather
     * than userid.
     */
    @FormUrlEncoded
    @POST("phoneselect/reply")
    Observable<DiscussBean> photoReply(
            @Field("userid_send") String userid_send,
            @Field("province") String province,
            @Field("city") String city,
            @Field("county") String county,
            @Field("street") String street,
            @Field("img_id") String img_id,
            @Field("lat") String lat,
            @Field("long") String lng,
            @Field("content") String content,
            @Field("token") String token
    );

    /**
     * Deletes by photoid; the reply is read only as a BaseBean.
     */
    @FormUrlEncoded
    @POST("phoneselect/photo_del")
    Observable<BaseBean> deleteTease(
            @Field("userid") String userid,
            @Field("photoid") String photoid,
            @Field("token") String token
    );

    /**
     * Mirrors deleteTease on a different path, keyed by replyid.
     */
    @FormUrlEncoded
    @POST("replydelete/reply_del")
    Observable<BaseBean> deleteReply(
            @Field("userid") String userid,
            @Field("replyid") String replyid,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("hot_city_spot/search_combine")
    Observable<SearchCombineBean> searchCombine(
            @Field("terminalNo") String terminalNo,
            @Field("keyword") String keyword,
            @Field("page") String page
    );

    /**
     * CityHistoryBean comes from the common package, the only response type here outside
     * model.bean.
     */
    @FormUrlEncoded
    @POST("user/cityHistory")
    Observable<CityHistoryBean> cityHistory(
            @Field("terminalNo") String terminalNo,
            @Field("token") String token,
            @Field("userid") String userid
    );

    /**
     * Same page and sort fields as getViewPmRank, but with no city filter.
     */
    @FormUrlEncoded
    @POST("weather/city_pm_rank")
    Observable<CityPmRankBean> getCityPmRank(
            @Field("terminalNo") String terminalNo,
            @Field("page") String page,
            @Field("sort") String sort
    );

    /**
     * Sends one id with a type; combineUpdate sends many entries at once in its json field.
     */
    @FormUrlEncoded
    @POST("user/combine_update_single")
    Observable<CombineUpdateSingleBean> combineUpdateSingle(
            @Field("terminalNo") String terminalNo,
            @Field("id") String id,
            @Field("type") String type,
            @Field("userid") String userid,
            @Field("token") String token
    );

    /**
     * json is one form field holding text the caller has already serialized; form encoding
     * percent-escapes it, so { goes out as %7B.
     */
    @FormUrlEncoded
    @POST("user/combine_update")
    Observable<CombineUpdateBean> combineUpdate(
            @Field("terminalNo") String terminalNo,
            @Field("userid") String userid,
            @Field("json") String json,
            @Field("token") String token
    );

    /**
     * Identifies nothing but the token and the city name; no userid is sent.
     */
    @FormUrlEncoded
    @POST("weather/my_city_rank")
    Observable<MyCityRankBean> myCityRank(
            @Field("terminalNo") String terminalNo,
            @Field("token") String token,
            @Field("my_city_name") String myCityName
    );

    /**
     * The userid argument is sent under the key id.
     */
    @FormUrlEncoded
    @POST("user_info/user_select")
    Observable<PersonInfoBean> getPersonalInfo(
            @Field("id") String userid,
            @Field("token") String token
    );


    @Multipart
    @POST("user_info/user_post")
    Observable<UserBean> userPost(
            @Part("id") RequestBody id,
            @Part("nickname") RequestBody nickname,
            @Part("ger") RequestBody ger,
            @Part("email") RequestBody email,
            @Part("name") RequestBody name,
            @Part MultipartBody.Part file
    );

    @FormUrlEncoded
    @POST("device/device_all")
    Observable<DeviceAllBean> deviceAll(
            @Field("userid") String userid
    );

    /**
     * As in photoReply, lng goes out under the key long.
     */
    @FormUrlEncoded
    @POST("device/device_bind")
    Observable<DeviceBindBean> deviceBind(
            @Field("phone") String phone,
            @Field("mac") String mac,
            @Field("name") String name,
            @Field("lat") String lat,
            @Field("long") String lng,
            @Field("qr_code") String qrCode,
            @Field("userid") String userid
    );

    /**
     * Sends userid, mac and id together for the deletion.
     */
    @FormUrlEncoded
    @POST("device/device_del")
    Observable<DeviceDelBean> deviceDel(
            @Field("userid") String userid,
            @Field("mac") String mac,
            @Field("id") String id
    );

    /**
     * days is a string, so a count of 7 is passed as "7".
     */
    @FormUrlEncoded
    @POST("pm25compare/day_compare")
    Observable<DayCompareBean> dayCompare(
            @Field("userid") String userid,
            @Field("cityname") String cityname,
            @Field("days") String days
    );

    /**
     * pm is passed through as a string.
     */
    @FormUrlEncoded
    @POST("pm25compare/airBrand_sugestion")
    Observable<AirBrandSuggestionBean> airBrandSuggest(
            @Field("userid") String userid,
            @Field("pm") String pm
    );

    /**
     * Looks up by phone alone.
     */
    @FormUrlEncoded
    @POST("device/get_userInfo")
    Observable<GetUserInfoBean> getUserInfo(
            @Field("phone") String phone
    );


    /**
     * Sends the device's mac and id along with both userid and shareid.
     */
    @FormUrlEncoded
    @POST("device/device_share")
    Observable<DeviceShareBean> deviceShare(
            @Field("userid") String userid,
            @Field("mac") String mac,
            @Field("id") String id,
            @Field("shareid") String shareid
    );

    @FormUrlEncoded
    @POST("device/share_search")
    Observable<ShareSearchBean> deviceSearch(
            @Field("id") String id
    );


    @FormUrlEncoded
    @POST("pm25compare/device_brand")
    Observable<DeviceBrandBean> deviceBrand(
            @Field("userid") String userid
    );

    /**
     * Uses the same limit and page pair as the photo feeds, between userid and token.
     */
    @FormUrlEncoded
    @POST("user_info/user_page")
    Observable<PersonPhotoBean> getPersonalPhoto(
            @Field("userid") String userid,
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("token") String token
    );

    /**
     * First of three methods posting to pm25_contact_insert; each sends userid plus one group of
     * fields, here the ten work_ and holiday_ fields.
     */
    @FormUrlEncoded
    @POST("pm25compare/pm25_contact_insert")
    Observable<Pm25ContactInsertBean> contactInsertHour(
            @Field("userid") String userid,
            @Field("work_home") String work_home,
            @Field("work_office") String work_office,
            @Field("work_car") String work_car,
            @Field("work_outside") String work_outside,
            @Field("work_other") String work_other,
            @Field("holiday_home") String holiday_home,
            @Field("holiday_office") String holiday_office,
            @Field("holiday_car") String holiday_car,
            @Field("holiday_outside") String holiday_outside,
            @Field("holiday_other") String holiday_other
    );

    /**
     * Same path with the four _brand fields; fields from the other variants are absent from this
     * body.
     */
    @FormUrlEncoded
    @POST("pm25compare/pm25_contact_insert")
    Observable<Pm25ContactInsertBean> contactInsertBrand(
            @Field("userid") String userid,
            @Field("home_brand") String home_brand,
            @Field("office_brand") String office_brand,
            @Field("car_brand") String car_brand,
            @Field("outside_brand") String outside_brand
    );


    /**
     * Same path with four _open fields, all of them work_ keys.
     */
    @FormUrlEncoded
    @POST("pm25compare/pm25_contact_insert")
    Observable<Pm25ContactInsertBean> contactInsertSwitch(
            @Field("userid") String userid,
            @Field("work_home_open") String work_home_open,
            @Field("work_office_open") String work_office_open,
            @Field("work_car_open") String work_car_open,
            @Field("work_outside_open") String work_outside_open
    );

    /**
     * Read counterpart of the three insert variants, keyed only by userid.
     */
    @FormUrlEncoded
    @POST("pm25compare/pm25_contact_search")
    Observable<Pm25ContactSearchBean> contactSearch(
            @Field("userid") String userid
    );


    /**
     * content travels with userid and token and is read back only as a BaseBean.
     */
    @FormUrlEncoded
    @POST("suggestion/suggestion_one")
    Observable<BaseBean> suggest(
            @Field("content") String content,
            @Field("userid") String userid,
            @Field("token") String token
    );


    /**
     * Sends the same three fields in the same order as cityHistory, to a different path.
     */
    @FormUrlEncoded
    @POST("user/outDoorHistory")
    Observable<OutDoorBean> outDoor(
            @Field("terminalNo") String terminalNo,
            @Field("token") String token,
            @Field("userid") String userid
    );

}

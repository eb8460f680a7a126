/*
 * Declares the app's user, device, photo and weather operations. Most calls return an RxJava 1
 * Observable of a response bean for the caller to subscribe to. The void methods give the caller
 * no stream to observe, and the String getters answer at once. Paging parameters mix types: some
 * methods take page and limit as strings, others take ints.
 */
package cn.fennoto.weather.presenter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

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
import cn.fennoto.weather.model.bean.Pm25ContactSearchBean;
import cn.fennoto.weather.model.bean.RegistrationBean;
import cn.fennoto.weather.model.bean.SearchCombineBean;
import cn.fennoto.weather.model.bean.SfUserBean;
import cn.fennoto.weather.model.bean.ShareSearchBean;
import cn.fennoto.weather.model.bean.SimpleWeatherBean;
import cn.fennoto.weather.model.bean.TeaseDetailBean;
import cn.fennoto.weather.model.bean.TeasePhotoBean;
import cn.fennoto.weather.model.bean.UpdateCityBean;
import cn.fennoto.weather.model.bean.UpdateCityChoiseBean;
import cn.fennoto.weather.model.bean.UserBean;
import cn.fennoto.weather.model.bean.VersionBean;
import cn.fennoto.weather.model.bean.ViewPmRankBean;
import cn.fennoto.weather.model.bean.WeatherPMBean;

import java.io.File;
import java.util.List;

import rx.Observable;

public interface UserPresenter {
    void clearInfo();

    /**
     * Emits the nested ContentBean, not the whole DeviceBrandBean.
     */
    Observable<DeviceBrandBean.ContentBean> deviceBrand();

    Observable<GetUserInfoBean> getUserInfo(String phone);

    Observable<GetUserChoiseBean> getUserChoiseBean();

    Observable<GetMcode2Bean> getMcode2(String phoneNum);

    Observable<GetMcode3Bean> getMcode3(String phone, String id);

    Observable<GetModel1Bean> getModel1(String phoneNum);

    /**
     * login and sanLogin both emit UserBean, so one handler type can serve either path.
     */
    Observable<UserBean> login(String phone, String password);

    Observable<VersionBean> getVersion(int version);

    Observable<PersonInfoBean> getPersonalInfo();

    Observable<CityHistoryBean> cityHistory();

    /**
     * Takes a whole UpdateCityBean, while combineUpdageSingle below takes only an id and an int
     * type.
     */
    Observable<CombineUpdateBean> combineUpdate(UpdateCityBean updateCityBean);

    Observable<UpdateCityChoiseBean> updateCityChoise(String keyword);

    Observable<SearchCombineBean> searchCombine(String keyword, int page);

    /**
     * Differs from deviceDelMine only by the extra userid; both emit DeviceDelBean.
     */
    Observable<DeviceDelBean> deviceDelShare(String mac, String deviceId, String userid);

    Observable<DeviceDelBean> deviceDelMine(String mac, String deviceId);

    Observable<DeviceShareBean> deviceShare(String mac, String deviceId, String shareid);

    /**
     * Coordinates are passed as strings here, while getMapView takes them as doubles.
     */
    Observable<DeviceBindBean> deviceBind(String lat, String lng, String mac, String name, String qrCode);

    Observable<DeviceAllBean> deviceAll();

    Observable<ShareSearchBean> deviceSearch(String deviceId);

    /**
     * With no data for the city, asks again for the district.
     */
    Observable<DayCompareBean.ContentBean> dayCompaer(String cityName, String days, String dictrict);

    Observable<SimpleWeatherBean> getWeatherPmSimple(String cityname, String lat, String lng);

    Observable<WeatherPMBean> getWeatherPmLocation(String city_name, String lat, String lng, String type);

    /**
     * getWeatherPMView and getWeatherPmView differ only in letter case, so Java treats them as two
     * methods and an implementation has to supply both.
     */
    Observable<WeatherPMBean> getWeatherPMView(String viewname, String lat, String lng);

    Observable<WeatherPMBean> getWeatherPmView(String viewname, String lat, String lng);

    Observable<WeatherPMBean> getWeatherPmCity(String city_name, String city_code);

    Observable<SfUserBean> sfUser(String phone, String code, String id);

    Observable<UserBean> sanLogin(String userid, String type, String photo, String nickname);

    Observable<BaseBean> suggest(String content);

    /**
     * Returns void, so a caller cannot observe when the update finishes or fails through this
     * method.
     */
    void deviceUpdate(String mac, String deviceId, String name, File photo);

    void uploadPhoto(String photoPath, String province, String city, String country, String street, String lat, String longs, String content, String aqi, String pm);

    Observable<BaseBean> photoHate(String imgid, String reason);

    Observable<BaseBean> photoLike(String photoId);

    Observable<DiscussBean> photoReply(String province, String city, String country, String street, String img_id, String lat, String longs, String reply_content);

    /**
     * Together with the getters below it, answers synchronously with a String rather than an
     * Observable.
     */
    String getUser();

    String getNickName();

    String getName();

    String getPhoto();

    String getPhone();

    String getToken();

    String getId();

    Observable<BaseBean> deleteTease(String userid, String photoid);

    Observable<BaseBean> deleteReply(String userid, String replyid);

    /**
     * limit and page are strings, as in getTeaseLocalPhoto and getPersonalPhoto.
     */
    Observable<TeaseDetailBean> getPhotoDetail(String photoid, String limit, String page);

    void updatePersonalInfo(String username, String nickname, String sex, String qianming, String photoPath);

    void getLocationInfo();

    Observable<DayCompareBean.ContentBean> contactInsertBrand(String homeBrand, String officeBrand, String carBrand, String outsideBrand, String cityName);

    /**
     * Takes hours as a SparseIntArray keyed by int and emits a plain String, unlike its sibling
     * contact calls.
     */
    Observable<String> contactInsertHour(SparseIntArray hours);

    /**
     * Each key in checked maps to a boolean state; the result is the same nested DayCompareBean
     * type that dayCompaer emits.
     */
    Observable<DayCompareBean.ContentBean> contactInsertSwitch(SparseBooleanArray checked, String cityName);

    Observable<Pm25ContactSearchBean.ContentBean> contactSearch();

    Observable<HomePhotoBean> homePhoto();

    void setContext(Context context);

    /**
     * Takes its own Context argument rather than relying on the one given to setContext.
     */
    void tokenFail(Context mContext);

    /**
     * PullToRefreshSampleActivity passes size "10" and the page as String.valueOf of an int.
     */
    Observable<TeasePhotoBean> getTeaseLocalPhoto(String city, String size, String page);

    /**
     * page and sort are ints here, while getCityRank takes sort as a String.
     */
    Observable<ViewPmRankBean> getViewPmRank(int page, String city, int sort);

    /**
     * Overloaded with the double version below; a float argument picks this one, and an int
     * literal also does, because float is the more specific widening. For example getMapView(5,
     * lat, lng) binds here, while getMapView(5.0, lat, lng) binds to the double version.
     */
    Observable<MapViewBean> getMapView(float radius, double lat, double lng);

    Observable<MyCityRankBean> myCityRank(String city);

    Observable<PersonPhotoBean> getPersonalPhoto(String limit, String page);

    Observable<TeasePhotoBean> getTeaseHotPhoto(String limit, String page);

    /**
     * Emits a whole List of ContentBean in one item, where dayCompaer emits a single ContentBean.
     */
    Observable<List<DayCompareBean.ContentBean>> dayCompareChart(String cityName, String days);

    Observable<HotCityBean> getHotCity();

    Observable<CombineUpdateSingleBean> combineUpdageSingle(String id, int type);

    Observable<OutDoorBean> outDoor();

    Observable<EventBean> getEvents(String page);

    Observable<MapViewBean> getMapView(double radius, double lat, double lng);

    Observable<AirBrandSuggestionBean> airBrandSuggestion(String pm);

    Observable<CityPmRankBean> getCityRank(int page, String sort);

    Observable<HotViewBean> getHotView();

    /**
     * Has the same four string parameters as getRegistration; pwd and pwdconf are both passed
     * through as given.
     */
    Observable<PasswordRecoveryBean> passwordRecovery(String phone, String send_code, String pwd, String pwdconf);

    Observable<RegistrationBean> getRegistration(String phone, String send_code, String pwd, String pwdconf);
}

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

/**
 * Presenter calls for the app's features. Most return an rx Observable. The void methods give the
 * caller no result to subscribe to.
 */
public interface UserPresenter {
    void clearInfo();

    Observable<DeviceBrandBean.ContentBean> deviceBrand();

    Observable<GetUserInfoBean> getUserInfo(String userId);

    Observable<GetUserChoiseBean> getUserChoiseBean();

    Observable<GetMcode2Bean> getMcode2(String phoneNum);

    /**
     * The new password goes in the second argument, next to the phone number.
     */
    Observable<GetMcode3Bean> getMcode3(String phoneNum, String newPassword);

    Observable<GetModel1Bean> getModel1(String phoneNum);

    Observable<UserBean> login(String phone, String password);

    Observable<VersionBean> getVersion(int type);

    Observable<PersonInfoBean> getPersonalInfo();

    Observable<CityHistoryBean> cityHistory();

    Observable<CombineUpdateBean> combineUpdate(UpdateCityBean updateCityBean);

    Observable<UpdateCityChoiseBean> updateCityChoise(String keyword);

    Observable<SearchCombineBean> searchCombine(String keyword, int typeSearch);

    Observable<DeviceDelBean> deviceDelShare(String mac, String deviceId, String jpushId);

    Observable<DeviceDelBean> deviceDelMine(String deviceId, String jpushId);

    Observable<DeviceShareBean> deviceShare(String mac, String phone, String jpushId);

    Observable<DeviceBindBean> deviceBind(String mac, String type, String nickName, String jpushId, String deviceId);

    Observable<DeviceAllBean> deviceAll();

    Observable<ShareSearchBean> deviceSearch(String keyword);

    /**
     * Takes the city both as text and as an id, plus the push id.
     */
    Observable<DayCompareBean.ContentBean> dayCompaer(String cityStr, String cityId, String jpushId);

    Observable<SimpleWeatherBean> getWeatherPmSimple(String keyword, String token, String jpushId);

    Observable<WeatherPMBean> getWeatherPmLocation(String latitude, String longitude, String token, String jpushId);

    Observable<WeatherPMBean> getWeatherPMView(String keyword, String token, String jpushId);

    /**
     * Not the same method as getWeatherPMView above. The names differ only in letter case and the
     * parameters match, so a call must use the exact case.
     */
    Observable<WeatherPMBean> getWeatherPmView(String keyword, String token, String jpushId);

    Observable<WeatherPMBean> getWeatherPmCity(String keyword, String token);

    Observable<SfUserBean> sfUser(String qq, String jpushId, String deviceCode);

    Observable<UserBean> sanLogin(String openId, String nickName, String photoPath, String loginType);

    Observable<BaseBean> suggest(String content);

    void deviceUpdate(String deviceId, String deviceCode, String deviceName, File file);

    void uploadPhoto(String title, String city, String raw, String userId, String counyt, String lat, String logn, String path, String street, String tag);

    Observable<BaseBean> photoHate(String photoId, String userId);

    Observable<BaseBean> photoLike(String photoId);

    Observable<DiscussBean> photoReply(String photoId, String userId, String headUrl, String character, String content, String reply, String zan, String nickName);

    String getUser();

    String getNickName();

    String getName();

    String getPhoto();

    String getPhone();

    String getToken();

    String getId();

    Observable<BaseBean> deleteTease(String id, String userId);

    Observable<BaseBean> deleteReply(String id, String userId);

    Observable<TeaseDetailBean> getPhotoDetail(String id, String token, String jpushId);

    void updatePersonalInfo(String name, String nickName, String code, String sex, String mask);

    void getLocationInfo();

    Observable<DayCompareBean.ContentBean> contactInsertBrand(String brand, String model, String carBrandName, String carModel, String modelId);

    /**
     * Sends a SparseIntArray of hours and gets back a plain String, not a bean.
     */
    Observable<String> contactInsertHour(SparseIntArray hours);

    /**
     * Sends the checked states as a SparseBooleanArray, keyed by int.
     */
    Observable<DayCompareBean.ContentBean> contactInsertSwitch(SparseBooleanArray checked, String id);

    Observable<Pm25ContactSearchBean.ContentBean> contactSearch();

    Observable<HomePhotoBean> homePhoto();

    void setContext(Context context);

    void tokenFail(Context mContext);

    /**
     * size and page are decimal strings, for example "10" and "2", in that order after city.
     */
    Observable<TeasePhotoBean> getTeaseLocalPhoto(String city, String size, String page);

    /**
     * Takes page as an int in the third position, after type and city.
     */
    Observable<ViewPmRankBean> getViewPmRank(int type, String city, int page);

    /**
     * Overloads the getMapView below. A float or int first argument picks this version, because
     * float is more specific than double. getMapView(10, a, b) lands here.
     */
    Observable<MapViewBean> getMapView(float num, double a, double b);

    Observable<MyCityRankBean> myCityRank(String city);

    Observable<PersonPhotoBean> getPersonalPhoto(String page, String token);

    /**
     * Takes page before size, the reverse of getTeaseLocalPhoto.
     */
    Observable<TeasePhotoBean> getTeaseHotPhoto(String page, String size);

    Observable<List<DayCompareBean.ContentBean>> dayCompareChart(String cityStr, String citId);

    Observable<HotCityBean> getHotCity();

    Observable<CombineUpdateSingleBean> combineUpdageSingle(String cityStr, int updateId);

    Observable<OutDoorBean> outDoor();

    Observable<EventBean> getEvents(String day);

    /**
     * Chosen only when the first argument is already a double.
     */
    Observable<MapViewBean> getMapView(double dubLat, double dubLong, double range);

    Observable<AirBrandSuggestionBean> airBrandSuggestion(String data);

    /**
     * Takes page first, unlike getViewPmRank.
     */
    Observable<CityPmRankBean> getCityRank(int page, String city);

    Observable<HotViewBean> getHotView();

    Observable<PasswordRecoveryBean> passwordRecovery(String phone, String user_name, String card_number, String new_password);

    Observable<RegistrationBean> getRegistration(String phone, String password, String user_name,String user_xb);
}

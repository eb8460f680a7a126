/*
 * Sits between screens and the weather server. Each call reads the signed-in user's id, token or
 * phone from local storage, sends a request through the server interface from BaseModelImp, and
 * returns an RxJava Observable that delivers on the Android main thread. Many of these streams
 * replace a network error with the stream built from MyObservable and the current context, while
 * most device, account and chained calls let errors reach onError. File uploads for photos,
 * profile edits and device edits use OkHttpUtils instead and report their parsed result through
 * EventMessage or EventBus. When a token fails, the stored user is cleared and a JPush alias reset
 * is queued on a Handler, which queues itself again a minute later after a timeout.
 */
package cn.fennoto.weather.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import cn.fennoto.weather.common.CityHistoryBean;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.EventMessage;
import cn.fennoto.weather.common.MyObservable;
import cn.fennoto.weather.features.user.LoginActivity;
import cn.fennoto.weather.model.BaseModelImp;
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
import cn.fennoto.weather.model.bean.DeviceUpdateBean;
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
import cn.fennoto.weather.model.bean.UpdateCityBean;
import cn.fennoto.weather.model.bean.UpdateCityChoiseBean;
import cn.fennoto.weather.model.bean.UserBean;
import cn.fennoto.weather.model.bean.VersionBean;
import cn.fennoto.weather.model.bean.ViewPmRankBean;
import cn.fennoto.weather.model.bean.WeatherPMBean;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Keeps one BaseModelImp for all requests and one Context that setContext can replace; every
 * toast, preference read and JPush call uses whichever context is current when it runs.
 */
public class UserPresenterImp implements UserPresenter {

    BaseModelImp mBaseModelImp;
    Context mContext;

    /**
     * Location strings that only getLocationInfo fills from the get_location preferences; until it
     * runs, province through lngWeather are null, and afterwards a missing key gives an empty
     * string.
     */
    String province;
    String city;
    String dictrict;
    String latWeather;
    String lngWeather;
    String cityWeather;


    /**
     * Creates its own BaseModelImp, so each presenter instance has its own server access object;
     * the given context is used until setContext replaces it.
     */
    public UserPresenterImp(Context context) {
        mBaseModelImp = new BaseModelImp();
        this.mContext = context;
    }

    /**
     * Later toasts, preference reads and the JPush handler use the new context, but streams
     * already built keep the MyObservable made with the old one.
     */
    @Override
    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Reads the stored user record again on every call rather than caching it, and returns the
     * phone, the same value as getPhone; updateCityChoise sends this as the user.
     */
    @Override
    public String getUser() {
        return new UserBean.ContentBean().readInfoInLocal(mContext).getPhone();
    }

    @Override
    public String getToken() {
        return new UserBean.ContentBean().readInfoInLocal(mContext).getToken();
    }

    /**
     * Reads the stored record twice, once for the log line and once for the result. Most requests
     * send this id as the user, and combineUpdate treats an empty id as not signed in.
     */
    @Override
    public String getId() {
        DeviceUtil.Log("id = " + new UserBean.ContentBean().readInfoInLocal(mContext).getId());
        return new UserBean.ContentBean().readInfoInLocal(mContext).getId();
    }

    @Override
    public String getNickName() {
        return new UserBean.ContentBean().readInfoInLocal(mContext).getNickname();
    }

    /**
     * Returns the stored nickname, the same value getNickName gives.
     */
    @Override
    public String getName() {
        return new UserBean.ContentBean().readInfoInLocal(mContext).getNickname();
    }

    @Override
    public String getPhoto() {
        return new UserBean.ContentBean().readInfoInLocal(mContext).getPhoto();
    }

    @Override
    public String getPhone() {
        return new UserBean.ContentBean().readInfoInLocal(mContext).getPhone();
    }

    /**
     * Copies the cached location from the get_location preferences into the fields; the longitude
     * is read from the key get_log. Nothing is returned, so callers read the fields after this
     * call.
     */
    @Override
    public void getLocationInfo() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("get_location", Context.MODE_PRIVATE);
        province = sharedPreferences.getString("get_province", "");
        city = sharedPreferences.getString("get_city", "");
        dictrict = sharedPreferences.getString("get_district", "");
        latWeather = sharedPreferences.getString("get_lat", "");
        lngWeather = sharedPreferences.getString("get_log", "");

    }

    /**
     * Erases the stored user record; tokenFail calls this before it reopens the login screen, and
     * every getter above reads the cleared record afterwards.
     */
    @Override
    public void clearInfo() {
        new UserBean.ContentBean().cleannfoInLocal(mContext);
    }

    /**
     * Returns null instead of an Observable when mobile is empty, after a toast, so callers must
     * check for null before subscribing. A null mobile throws NullPointerException at isEmpty,
     * because this check does not use TextUtils.
     */
    @Override
    public Observable<GetModel1Bean> getModel1(String mobile) {
        if (mobile.isEmpty()) {
            DeviceUtil.MyToast(mContext, "请输入完整信息");
            return null;
        } else {
            // Delivery moves to the main thread, and any error is swapped for the MyObservable
            // stream made with the current context, so subscribers see that stream instead of the
            // failed call's onError.
            return mBaseModelImp.getServer().
                    getModel1("2", mobile)
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
        }
    }

    /**
     * Unlike getModel1 and passwordRecovery, this sends the four values without checking for empty
     * fields or matching passwords.
     */
    @Override
    public Observable<RegistrationBean> getRegistration(String phone, String send_code, String pwd, String pwdconf) {
        return mBaseModelImp.getServer()
                .getRegistration("2", phone, send_code, pwd, pwdconf)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * Sends mobile and password as given; this method does not store the returned UserBean.
     */
    @Override
    public Observable<UserBean> login(String mobile, String password) {
        return mBaseModelImp.getServer()
                .getLogin("2", mobile, password)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    @Override
    public Observable<GetMcode2Bean> getMcode2(String mobile) {
        return mBaseModelImp.getServer().getMcode2("2", mobile)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * Null comes back in two cases, each after its own toast: any of the four fields is empty or
     * null, or pwd differs from pwdconf. For example, phone, code and pwd filled with pwdconf
     * empty gives the first toast and null. TextUtils.isEmpty treats null as empty, so null input
     * does not throw here.
     */
    @Override
    public Observable<PasswordRecoveryBean> passwordRecovery(String phone, String send_code, String pwd, String pwdconf) {
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(send_code) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwdconf)) {
            if (pwd.equals(pwdconf)) {
                return mBaseModelImp.getServer().getPasswordRecovery("2", phone, send_code, pwd, pwdconf)
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
            } else {
                DeviceUtil.MyToast(mContext, "两次密码输入错误");
            }
        } else {
            DeviceUtil.MyToast(mContext, "请输入完整信息");
        }
        return null;
    }

    /**
     * Limit and page go through as strings, and the stored id and token are read at call time.
     * Unlike its neighbours, this call sends no leading "2".
     */
    @Override
    public Observable<TeasePhotoBean> getTeaseLocalPhoto(String city, String limit, String page) {
        return mBaseModelImp.getServer()
                .getTeaseLocalPhoto(city, limit, page, getId(), getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    @Override
    public Observable<TeasePhotoBean> getTeaseHotPhoto(String limit, String page) {
        return mBaseModelImp.getServer()
                .getTeaseHotPhoto("2", limit, page, getId(), getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    @Override
    public Observable<TeaseDetailBean> getPhotoDetail(String photoid, String limit, String page) {
        return mBaseModelImp.getServer()
                .getPhotoDetail("2", photoid, limit, page, getId(), getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * Sends the stored user id but no token.
     */
    @Override
    public Observable<WeatherPMBean> getWeatherPmLocation(String city_name, String lat, String lng, String type) {
        return mBaseModelImp.getServer()
                .getWeatherPmLocation("2", city_name, lat, lng, type, getId())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * Only moves delivery to the main thread; without onErrorResumeNext a failed request reaches
     * the subscriber's onError. getWeatherPMView further down sends the same request with the
     * error fallback.
     */
    @Override
    public Observable<WeatherPMBean> getWeatherPmView(String viewname, String lat, String lng) {
        return mBaseModelImp.getServer()
                .getWeatherPMByView("2", viewname, lat, lng)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends neither user id nor token, only the fixed "2" and the city name and code.
     */
    @Override
    public Observable<WeatherPMBean> getWeatherPmCity(String city_name, String city_code) {
        return mBaseModelImp.getServer()
                .getWeatherPMByCity("2", city_name, city_code)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * The page number goes as its decimal string, so page 3 is sent as "3".
     */
    @Override
    public Observable<CityPmRankBean> getCityRank(int page, String sort) {
        return mBaseModelImp.getServer()
                .getCityPmRank("2", String.valueOf(page), sort)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * Page and sort are ints turned into strings with String.valueOf; page 2 and sort 1 go out as
     * "2" and "1".
     */
    @Override
    public Observable<ViewPmRankBean> getViewPmRank(int page, String city, int sort) {
        return mBaseModelImp.getServer()
                .getViewPmRank("2", String.valueOf(page), city, String.valueOf(sort))
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * No arguments besides the fixed "2"; neither id nor token is sent. getHotView below has the
     * same shape.
     */
    @Override
    public Observable<HotCityBean> getHotCity() {
        return mBaseModelImp.getServer()
                .getHotCity("2")
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    @Override
    public Observable<HotViewBean> getHotView() {
        return mBaseModelImp.getServer()
                .getHotView("2")
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * Identifies the user by the stored phone from getUser, not by id, and sends no token.
     */
    @Override
    public Observable<UpdateCityChoiseBean> updateCityChoise(String list) {
        return mBaseModelImp.getServer()
                .updateCityChoise("2", getUser(), list)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * Sends the image id with the stored id and token; the result is a plain BaseBean.
     */
    @Override
    public Observable<BaseBean> photoLike(String imgid) {
        return mBaseModelImp.getServer()
                .photoLike("2", imgid, getId(), getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * The server call takes the type flag, image id, user id, reason and token in that order, so
     * the reason sits between id and token.
     */
    @Override
    public Observable<BaseBean> photoHate(String imgid, String reason) {
        return mBaseModelImp.getServer()
                .photoHate("2", imgid, getId(), reason, getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * No type flag is sent; the stored id goes first, the location and reply fields in the
     * caller's order, and the token last.
     */
    @Override
    public Observable<DiscussBean> photoReply(String province, String city, String country, String street, String img_id, String lat, String longs, String reply_content) {
        return mBaseModelImp.getServer()
                .photoReply(getId(), province, city, country, street, img_id, lat, longs, reply_content, getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * Returns nothing; the result arrives later as an EventMessage tagged photoUpload, or as a
     * toast on failure. The file always goes as photo1.jpg in the form whatever its path, the
     * country argument is sent under the key county, and longs is sent under long.
     */
    @Override
    public void uploadPhoto(String photoPath, String province, String city, String country, String street, String lat, String longs, String content, String aqi, String pm) {
        File file = new File(photoPath);
        OkHttpUtils
                .post()
                .addFile("upload_file", "photo1.jpg", file)
                .addParams("province", province)
                .addParams("city", city)
                .addParams("county", country)
                .addParams("street", street)
                .addParams("userid", getId())
                .addParams("pm", pm)
                .addParams("aqi", aqi)
                .addParams("lat", lat)
                .addParams("long", longs)
                .addParams("content", content)
                .url(cn.fennoto.weather.model.ApiHost.baseUrl() + "upload/photo")
                .build()
                .execute(new Callback<BaseBean>() {
                    // The response body can be read only once, so it is kept in a string for both
                    // the log line and Gson.
                    @Override
                    public BaseBean parseNetworkResponse(Response response) throws Exception {
                        String string = response.body().string();
                        Log.e("photo", string);
                        return new Gson().fromJson(string, BaseBean.class);
                    }

                    // A failed upload ends in this toast alone; no photoUpload event is sent.
                    @Override
                    public void onError(Call call, Exception e) {
                        DeviceUtil.MyToast(mContext, "抱歉，连接网络失败，请您查看您的网络设置");
                    }

                    // Listeners pick the result up by the photoUpload tag; the BaseBean is passed
                    // on as parsed, whatever its return code.
                    @Override
                    public void onResponse(BaseBean s) {
                        EventMessage.sendMessage(s, "photoUpload");
                    }
                });
    }

    /**
     * Sends only the stored id and token; PersonalPhoto below adds limit and page between them.
     */
    @Override
    public Observable<PersonInfoBean> getPersonalInfo() {
        return mBaseModelImp.getServer()
                .getPersonalInfo(getId(), getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    @Override
    public Observable<PersonPhotoBean> getPersonalPhoto(String limit, String page) {
        return mBaseModelImp.getServer()
                .getPersonalPhoto(getId(), limit, page, getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * Builds one form map and takes the multipart branch only when photoPath is non-empty; both
     * branches post to user_info/user_post and report by the UploadInfo tag. Empty or null fields
     * are left out of the map, so nickname "Tom" with every other field empty sends just nickname
     * and id.
     */
    @Override
    public void updatePersonalInfo(String username, String nickname, String sex, String qianming, String photoPath) {
        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(nickname)) {
            param.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(username)) {
            param.put("name", username);
        }
        if (!TextUtils.isEmpty(sex)) {
            // The sex value goes out under the key ger.
            param.put("ger", sex);
        }
        if (!TextUtils.isEmpty(qianming)) {
            // The qianming argument is sent under the key email.
            param.put("email", qianming);
        }
        // id is always added, even when getId returns an empty string.
        param.put("id", getId());

        // With a photo, the avatar goes as the nickphoto part with the fixed file name photo2.jpg.
        if (!TextUtils.isEmpty(photoPath)) {
            File file = new File(photoPath);
            OkHttpUtils
                    .post()
                    .addFile("nickphoto", "photo2.jpg", file)
                    .params(param)
                    .url(cn.fennoto.weather.model.ApiHost.baseUrl() + "user_info/user_post")
                    .build()
                    .execute(new Callback<UserBean>() {
                        // Parses the reply as a full UserBean; the raw text is logged under the
                        // same photo tag as photo uploads.
                        @Override
                        public UserBean parseNetworkResponse(Response response) throws Exception {
                            String string = response.body().string();
                            Log.e("photo", string);
                            return new Gson().fromJson(string, UserBean.class);
                        }

                        // Failure shows a toast only; no UploadInfo event follows.
                        @Override
                        public void onError(Call call, Exception e) {
                            DeviceUtil.MyToast(mContext, "抱歉，连接网络失败，请您查看您的网络设置");
                        }

                        @Override
                        public void onResponse(UserBean s) {
                            EventMessage.sendMessage(s, "UploadInfo");
                        }
                    });
        } else {
            // Same post and callbacks as above, without the file part.
            OkHttpUtils
                    .post()
                    .params(param)
                    .url(cn.fennoto.weather.model.ApiHost.baseUrl() + "user_info/user_post")
                    .build()
                    .execute(new Callback<UserBean>() {
                        @Override
                        public UserBean parseNetworkResponse(Response response) throws Exception {
                            String string = response.body().string();
                            Log.e("photo", string);
                            return new Gson().fromJson(string, UserBean.class);
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            DeviceUtil.MyToast(mContext, "抱歉，连接网络失败，请您查看您的网络设置");
                        }

                        @Override
                        public void onResponse(UserBean s) {
                            EventMessage.sendMessage(s, "UploadInfo");
                        }
                    });
        }
    }

    /**
     * Sends no "2" flag, only the content, the stored id and the token.
     */
    @Override
    public Observable<BaseBean> suggest(String content) {
        return mBaseModelImp.getServer().suggest(content, getId(), getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * Has no error fallback, so a failed request calls the subscriber's onError.
     */
    @Override
    public Observable<SimpleWeatherBean> getWeatherPmSimple(String cityname, String lat, String lng) {
        return mBaseModelImp.getServer().getWeatherPmSimple("2", cityname, lat, lng, getId(), getToken())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Needs a stored id: an empty id shows a toast and returns null, so callers must check for
     * null. Otherwise the UpdateCityBean is serialised by Gson into one JSON string and sent as a
     * single value with the id and token.
     */
    @Override
    public Observable<CombineUpdateBean> combineUpdate(UpdateCityBean updateCityBean) {
        if (!getId().isEmpty()) {
            String json = new Gson().toJson(updateCityBean);
            DeviceUtil.Log("json = " + json);
            DeviceUtil.Log("phoen = " + getPhone());
            return mBaseModelImp.getServer().combineUpdate("2", getId(), json, getToken())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
        } else {
            DeviceUtil.MyToast(mContext, "请登录后再添加城市");
            return null;
        }
    }

    /**
     * Java picks between this and the float overload below by the static type of radius: 5.0
     * selects this one and 5.0f the other. Both send the same request with the fixed "2".
     */
    @Override
    public Observable<MapViewBean> getMapView(double radius, double local_lat, double local_lng) {
        return mBaseModelImp.getServer().getMapView("2", radius, local_lat, local_lng)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    @Override
    public Observable<MapViewBean> getMapView(float radius, double local_lat, double local_lng) {
        return mBaseModelImp.getServer().getMapView("2", radius, local_lat, local_lng)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * Reads the signed-in user's choices with the stored id and token.
     */
    @Override
    public Observable<GetUserChoiseBean> getUserChoiseBean() {
        return mBaseModelImp.getServer().getUserChoise("2", getId(), getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * The page goes as a string, so 1 becomes "1"; the keyword is sent as given.
     */
    @Override
    public Observable<SearchCombineBean> searchCombine(String keyword, int page) {
        return mBaseModelImp.getServer().searchCombine("2", keyword, String.valueOf(page))
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * The id argument and the stored user id are both sent, with type as its decimal string
     * between them and the token last.
     */
    @Override
    public Observable<CombineUpdateSingleBean> combineUpdageSingle(String id, int type) {
        return mBaseModelImp.getServer().combineUpdateSingle("2", id, String.valueOf(type), getId(), getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * Sends no "2" flag and no token; the caller supplies user id, type, photo and nickname.
     */
    @Override
    public Observable<UserBean> sanLogin(String userid, String type, String photo, String nickname) {
        return mBaseModelImp.getServer().sanLogin(userid, type, photo, nickname)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * Same request as getWeatherPmView but with the error fallback; the two differ only in the
     * capital M of the name and that fallback.
     */
    @Override
    public Observable<WeatherPMBean> getWeatherPMView(String viewname, String lat, String lng) {
        return mBaseModelImp.getServer().getWeatherPMByView("2", viewname, lat, lng)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * The user id comes from the caller, not from getId, while the token is the stored one;
     * deleteTease below works the same way.
     */
    @Override
    public Observable<BaseBean> deleteReply(String userid, String replyid) {
        return mBaseModelImp.getServer().deleteReply(userid, replyid,getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    @Override
    public Observable<BaseBean> deleteTease(String userid, String photoid) {
        return mBaseModelImp.getServer().deleteTease(userid, photoid,getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * The page is already a string and goes as is; no id or token is sent.
     */
    @Override
    public Observable<EventBean> getEvents(String page) {
        return mBaseModelImp.getServer().getEvents(page)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.create(new MyObservable(mContext)));
    }

    /**
     * The token goes before the id here, the reverse of most calls, and there is no error
     * fallback; outDoor below sends the same arguments.
     */
    @Override
    public Observable<CityHistoryBean> cityHistory() {
        return mBaseModelImp.getServer().cityHistory("2", getToken(), getId())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<OutDoorBean> outDoor() {
        return mBaseModelImp.getServer().outDoor("2", getToken(), getId())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Order matters: the toast uses the given context, clearInfo wipes the stored user, analytics
     * signs the profile off, and message 11 is queued so the JPush alias reset runs after this
     * method returns. Last, the login screen opens with NEW_TASK and CLEAR_TASK, which removes the
     * existing task so Back cannot return to a signed-in screen. NEW_TASK also lets a non-Activity
     * context start it.
     */
    @Override
    public void tokenFail(Context context) {
        DeviceUtil.MyToast(context, "身份失效,请重新登录");
        clearInfo();
        MobclickAgent.onProfileSignOff();
        // Posted to mHandler rather than run directly, so the reset uses the same message that the
        // alias callback sends again after a timeout.
        mHandler.sendMessage(mHandler.obtainMessage(11));
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The server call takes its arguments in a different order from this method: phone, mac, name,
     * lat, lng, qrCode, then the stored id. No error fallback is attached.
     */
    @Override
    public Observable<DeviceBindBean> deviceBind(String lat, String lng, String mac, String name, String qrCode) {
        return mBaseModelImp.getServer().deviceBind(getPhone(), mac, name, lat, lng, qrCode, getId())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GetMcode3Bean> getMcode3(String phone, String id) {
        return mBaseModelImp.getServer().getMcode3(phone, id)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The parameters arrive as phone, code, id but go to the server as phone, id, code.
     */
    @Override
    public Observable<SfUserBean> sfUser(String phone, String code, String id) {
        return mBaseModelImp.getServer().sfUser(phone, id, code)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Lists devices for the stored id; errors reach onError.
     */
    @Override
    public Observable<DeviceAllBean> deviceAll() {
        return mBaseModelImp.getServer().deviceAll(getId())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same server deviceDel call as deviceDelShare; this version sends the stored id, the
     * other the given userid.
     */
    @Override
    public Observable<DeviceDelBean> deviceDelMine(String mac, String deviceId) {
        return mBaseModelImp.getServer().deviceDel(getId(), mac, deviceId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DeviceDelBean> deviceDelShare(String mac, String deviceId, String userid) {
        return mBaseModelImp.getServer().deviceDel(userid, mac, deviceId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the stored id as the owner with the device's mac and id and the shareid of the other
     * user.
     */
    @Override
    public Observable<DeviceShareBean> deviceShare(String mac, String deviceId, String shareid) {
        return mBaseModelImp.getServer().deviceShare(getId(), mac, deviceId, shareid)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns silently when mac or deviceId is empty or null, with no toast and no event.
     * Otherwise the parsed DeviceUpdateBean is posted on the default EventBus. Failures are only
     * logged, so subscribers get nothing on error.
     */
    @Override
    public void deviceUpdate(String mac, String deviceId, String name, File photo) {
        if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(deviceId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("mac", mac);
        // name goes in as given, with no empty check, unlike mac and deviceId.
        param.put("name", name);
        param.put("userid", getId());
        param.put("id", deviceId);

        // A non-null photo adds a multipart part named photo with the file name photo.jpg;
        // otherwise a plain form post goes to the same URL with the same callbacks.
        if (photo != null) {
            OkHttpUtils
                    .post()
                    .params(param)
                    .url(cn.fennoto.weather.model.ApiHost.baseUrl() + "device/device_update")
                    .addFile("photo", "photo.jpg", photo)
                    .build()
                    .execute(new Callback<DeviceUpdateBean>() {
                        // The body is read once and handed straight to Gson without logging.
                        @Override
                        public DeviceUpdateBean parseNetworkResponse(Response response) throws Exception {
                            return new Gson().fromJson(response.body().string(), DeviceUpdateBean.class);
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            DeviceUtil.Log(e.toString());
                        }

                        // Subscribers receive this by its type DeviceUpdateBean, not by a string
                        // tag as with EventMessage.
                        @Override
                        public void onResponse(DeviceUpdateBean response) {
                            EventBus.getDefault().post(response);
                        }
                    });
        } else {
            OkHttpUtils
                    .post()
                    .params(param)
                    .url(cn.fennoto.weather.model.ApiHost.baseUrl() + "device/device_update")
                    .build()
                    .execute(new Callback<DeviceUpdateBean>() {
                        @Override
                        public DeviceUpdateBean parseNetworkResponse(Response response) throws Exception {
                            return new Gson().fromJson(response.body().string(), DeviceUpdateBean.class);
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            DeviceUtil.Log(e.toString());
                        }

                        @Override
                        public void onResponse(DeviceUpdateBean response) {
                            EventBus.getDefault().post(response);
                        }
                    });
        }

    }

    /**
     * Looks up share data by device id alone; no user id or token is sent.
     */
    @Override
    public Observable<ShareSearchBean> deviceSearch(String deviceId) {
        return mBaseModelImp.getServer().deviceSearch(deviceId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GetUserInfoBean> getUserInfo(String phone) {
        return mBaseModelImp.getServer().getUserInfo(phone)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the token with the city name but no user id.
     */
    @Override
    public Observable<MyCityRankBean> myCityRank(String cityName) {
        return mBaseModelImp.getServer().myCityRank("2", getToken(), cityName)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The int version goes as its decimal string, so 12 is sent as "12".
     */
    @Override
    public Observable<VersionBean> getVersion(int version) {
        return mBaseModelImp.getServer().getVersion(String.valueOf(version))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the flag "1" where most calls here send "2".
     */
    @Override
    public Observable<HomePhotoBean> homePhoto() {
        return mBaseModelImp.getServer().homePhoto("1")
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes the stored id and the pm value as they are; no token and no error fallback.
     */
    @Override
    public Observable<AirBrandSuggestionBean> airBrandSuggestion(String pm) {

        return mBaseModelImp.getServer().airBrandSuggest(getId(), pm)
                .observeOn(AndroidSchedulers.mainThread());

    }

    // Message 11 asks JPush to reset the alias
    private final Handler mHandler = new Handler() {
        // Runs on the Looper of the thread that created this presenter, since the Handler was
        // built without one. It sets the alias to the empty string through the application
        // context, and mAliasCallback receives the outcome.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 11:
                    Log.d("JPush", "Set alias in handler.");
                    JPushInterface.setAlias(mContext.getApplicationContext(), "", mAliasCallback);
                    break;

                // Any other what value is only logged.
                default:
                    Log.i("JPush", "Unhandled msg - " + msg.what);
            }
        }
    };
    /**
     * mHandler and this callback refer to each other only inside method bodies, which run after
     * construction, so neither finds the other unset.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        // Code 0 logs success. Code 6002 queues message 11 again after a minute when the network
        // is up, so the reset repeats each minute while timeouts continue. Any other code is
        // logged as an error with no retry.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("JPush", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("JPush", logs);
                    // Without a connection nothing is queued again, so the alias reset stops until
                    // something sends message 11.
                    if (DeviceUtil.isNetworkConnected(mContext.getApplicationContext())) {
                        // 1000 * 60 is 60 000 ms, the 60 s the log text above mentions.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(11), 1000 * 60);
                    } else {
                        Log.i("JPush", "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("JPush", logs);
            }
        }

    };

    /**
     * Turns one response into a stream of its ContentBean items. A returnNo of "0000" emits each
     * item in list order; anything else errors with the server's returnInfo as the message.
     * observeOn comes before flatMap, so the check also runs on the main thread, and there is no
     * error fallback.
     */
    @Override
    public Observable<DeviceBrandBean.ContentBean> deviceBrand() {
        return mBaseModelImp.getServer().deviceBrand(getId())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DeviceBrandBean, Observable<DeviceBrandBean.ContentBean>>() {
                    @Override
                    public Observable<DeviceBrandBean.ContentBean> call(DeviceBrandBean deviceBrandBean) {
                        if (deviceBrandBean.getReturnNo().equals("0000")) {
                            return Observable.from(deviceBrandBean.getContent());
                        } else {
                            return Observable.error(new Throwable(deviceBrandBean.getReturnInfo()));
                        }
                    }
                });
    }

    /**
     * Chains two requests. The brand insert must return "0000" before dayCompare is asked for
     * cityName with "7", and that reply must also be "0000" before its items are emitted one by
     * one. A failure at either step ends the stream with that response's returnInfo. observeOn is
     * last, so both checks run wherever the server calls emit and only delivery moves to the main
     * thread.
     */
    @Override
    public Observable<DayCompareBean.ContentBean> contactInsertBrand(String homeBrand, String officeBrand, String carBrand, String outsideBrand, final String cityName) {
        return mBaseModelImp.getServer().contactInsertBrand(getId(), homeBrand, officeBrand, carBrand, outsideBrand)
                .flatMap(new Func1<Pm25ContactInsertBean, Observable<DayCompareBean>>() {
                    @Override
                    public Observable<DayCompareBean> call(Pm25ContactInsertBean pm25ContactInsertBean) {
                        if (pm25ContactInsertBean.getReturnNo().equals("0000")) {
                            return mBaseModelImp.getServer().dayCompare(getId(), cityName, "7");
                        } else {
                            return Observable.error(new Throwable(pm25ContactInsertBean.getReturnInfo()));
                        }
                    }
                })
                .flatMap(new Func1<DayCompareBean, Observable<DayCompareBean.ContentBean>>() {
                    @Override
                    public Observable<DayCompareBean.ContentBean> call(DayCompareBean dayCompareBean) {
                        if (dayCompareBean.getReturnNo().equals("0000")) {
                            return Observable.from(dayCompareBean.getContent());
                        } else {
                            return Observable.error(new Throwable(dayCompareBean.getReturnInfo()));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads keys 0 to 3 of the array as home, office, car and outside; a missing key reads false
     * and is sent as "0". For example {0:true, 2:true} sends "1", "0", "1", "0". The rest of the
     * chain matches contactInsertBrand.
     */
    @Override
    public Observable<DayCompareBean.ContentBean> contactInsertSwitch(SparseBooleanArray booleanArray, final String cityName) {
        String homeOpen = booleanArray.get(0) ? "1" : "0";
        String officeOpen = booleanArray.get(1) ? "1" : "0";
        String carOpen = booleanArray.get(2) ? "1" : "0";
        String outsideOpen = booleanArray.get(3) ? "1" : "0";

        return mBaseModelImp.getServer().contactInsertSwitch(getId(), homeOpen, officeOpen, carOpen, outsideOpen)
                .flatMap(new Func1<Pm25ContactInsertBean, Observable<DayCompareBean>>() {
                    // The error text puts the prefix directly before returnInfo with no space, so
                    // messages from the two steps can be told apart.
                    @Override
                    public Observable<DayCompareBean> call(Pm25ContactInsertBean pm25ContactInsertBean) {
                        if (pm25ContactInsertBean.getReturnNo().equals("0000")) {
                            return mBaseModelImp.getServer().dayCompare(getId(), cityName, "7");
                        } else {
                            return Observable.error(new Throwable("contactInsert" + pm25ContactInsertBean.getReturnInfo()));
                        }
                    }
                })
                .flatMap(new Func1<DayCompareBean, Observable<DayCompareBean.ContentBean>>() {
                    @Override
                    public Observable<DayCompareBean.ContentBean> call(DayCompareBean dayCompareBean) {
                        if (dayCompareBean.getReturnNo().equals("0000")) {
                            return Observable.from(dayCompareBean.getContent());
                        } else {
                            return Observable.error(new Throwable("day compare" + dayCompareBean.getReturnInfo()));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads keys 0 to 9 as the five work values and then the five week values, in the order the
     * server call takes them; a missing key reads 0. For example {0:8, 5:2} sends "8" for
     * workhour, "2" for weekhour and "0" for the other eight.
     */
    @Override
    public Observable<String> contactInsertHour(SparseIntArray timeArray) {
        String workhour = String.valueOf(timeArray.get(0));
        String workoffice = String.valueOf(timeArray.get(1));
        String workcar = String.valueOf(timeArray.get(2));
        String workoutside = String.valueOf(timeArray.get(3));
        String workother = String.valueOf(timeArray.get(4));
        String weekhour = String.valueOf(timeArray.get(5));
        String weekoffice = String.valueOf(timeArray.get(6));
        String weekcar = String.valueOf(timeArray.get(7));
        String weekoutside = String.valueOf(timeArray.get(8));
        String weekother = String.valueOf(timeArray.get(9));

        return mBaseModelImp.getServer().contactInsertHour(getId(), workhour, workoffice, workcar, workoutside, workother,
                weekhour, weekoffice, weekcar, weekoutside, weekother)
                .flatMap(new Func1<Pm25ContactInsertBean, Observable<String>>() {
                    // Success emits the server's returnInfo text as the single item, not any
                    // content.
                    @Override
                    public Observable<String> call(Pm25ContactInsertBean pm25ContactInsertBean) {
                        if (pm25ContactInsertBean.getReturnNo().equals("0000")) {
                            return Observable.just(pm25ContactInsertBean.getReturnInfo());
                        } else {
                            return Observable.error(new Throwable("contact insert hour" + pm25ContactInsertBean.getReturnInfo()));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Accepts both "0000" and "0001" as success and emits each content item; any other code errors
     * with returnInfo. An empty content list completes with no items.
     */
    @Override
    public Observable<Pm25ContactSearchBean.ContentBean> contactSearch() {
        return mBaseModelImp.getServer().contactSearch(getId())
                .flatMap(new Func1<Pm25ContactSearchBean, Observable<Pm25ContactSearchBean.ContentBean>>() {
                    @Override
                    public Observable<Pm25ContactSearchBean.ContentBean> call(Pm25ContactSearchBean pm25ContactSearchBean) {
                        if (pm25ContactSearchBean.getReturnNo().equals("0000") || pm25ContactSearchBean.getReturnNo().equals("0001")) {
                            return Observable.from(pm25ContactSearchBean.getContent());
                        } else {
                            return Observable.error(new Throwable(pm25ContactSearchBean.getReturnInfo()));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks for cityName first; if that succeeds with an empty list, it asks again with the
     * dictrict argument. When days is exactly "365" the list is reversed before emitting, so items
     * come out last-first; for any other value they keep server order. A first reply other than
     * "0000" errors with returnInfo and no second request is made.
     */
    @Override
    public Observable<DayCompareBean.ContentBean> dayCompaer(final String cityName, final String days, final String dictrict) {

        return mBaseModelImp.getServer().dayCompare(getId(), cityName, days)
                .flatMap(new Func1<DayCompareBean, Observable<DayCompareBean.ContentBean>>() {
                    @Override
                    public Observable<DayCompareBean.ContentBean> call(DayCompareBean dayCompareBean) {
                        if (dayCompareBean.getReturnNo().equals("0000")) {
                            List<DayCompareBean.ContentBean> contentBeen = dayCompareBean.getContent();
                            if (!contentBeen.isEmpty()) {
                                if (days.equals("365")) {
                                    // Collections.reverse changes the bean's own list in place,
                                    // not a copy.
                                    Collections.reverse(contentBeen);
                                }
                                return Observable.from(contentBeen);
                            } else {
                                // No data for the city: retry with the district
                                return mBaseModelImp.getServer().dayCompare(getId(), dictrict, days)
                                        .flatMap(new Func1<DayCompareBean, Observable<DayCompareBean.ContentBean>>() {
                                            // The second reply's returnNo is not checked; only an
                                            // empty list decides, and it ends the stream with a
                                            // fixed message.
                                            @Override
                                            public Observable<DayCompareBean.ContentBean> call(DayCompareBean dayCompareBean) {
                                                List<DayCompareBean.ContentBean> contentBeen = dayCompareBean.getContent();
                                                if (!contentBeen.isEmpty()) {
                                                    if (days.equals("365")) {
                                                        Collections.reverse(contentBeen);
                                                    }
                                                    return Observable.from(contentBeen);
                                                } else {
                                                    return Observable.error(new Throwable("暂无数据"));
                                                }
                                            }
                                        });
                            }
                        } else {
                            return Observable.error(new Throwable(dayCompareBean.getReturnInfo()));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the whole list as one item instead of one item per entry. There is no fallback and no
     * empty check: an empty list under "0000" is emitted as is. The same "365" reversal applies,
     * and other codes error with returnInfo after a prefix.
     */
    @Override
    public Observable<List<DayCompareBean.ContentBean>> dayCompareChart(String cityName, final String days) {

        return mBaseModelImp.getServer().dayCompare(getId(), cityName, days)
                .flatMap(new Func1<DayCompareBean, Observable<List<DayCompareBean.ContentBean>>>() {
                    @Override
                    public Observable<List<DayCompareBean.ContentBean>> call(DayCompareBean dayCompareBean) {
                        if (dayCompareBean.getReturnNo().equals("0000")) {
                            List<DayCompareBean.ContentBean> contentBeen = dayCompareBean.getContent();
                            if (days.equals("365")) {
                                Collections.reverse(contentBeen);
                            }
                            return Observable.just(contentBeen);
                        } else {
                            return Observable.error(new Throwable("day compare = " + dayCompareBean.getReturnInfo()));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}

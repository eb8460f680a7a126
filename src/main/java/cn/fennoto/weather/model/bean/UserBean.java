package cn.fennoto.weather.model.bean;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

/**
 * Reply of login, third-party login and profile update: the usual status fields with the user as
 * content. The logged-in user is kept on the device through ContentBean's *InfoInLocal methods.
 */
public class UserBean {

    private int timeline;
    private ContentBean content;
    private int secure;
    private String returnNo;
    private String returnInfo;

    public int getTimeline() {
        return timeline;
    }

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public int getSecure() {
        return secure;
    }

    public void setSecure(int secure) {
        this.secure = secure;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    /**
     * The user. Serializable because login hands it to SharePhoneActivity in an Intent. phone is
     * empty for a third-party account without a bound phone.
     */
    public static class ContentBean implements Serializable {
        /**
         * Every field lives under this file, one key per field.
         */
        private static final String PREFS = "user_info";

        private String id;
        private String phone;
        private String nickname;
        private String photo;
        private String token;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Stores every field as the logged-in user, replacing the one stored before. A null field
         * removes its key, so it reads back as "".
         */
        public void writeInfoInLocal(Context context) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
            editor.putString("id", id);
            editor.putString("phone", phone);
            editor.putString("nickname", nickname);
            editor.putString("photo", photo);
            editor.putString("token", token);
            editor.apply();
        }

        /**
         * Fills this bean from the stored user and returns it. With nobody logged in every field
         * reads "", never null.
         */
        public ContentBean readInfoInLocal(Context context) {
            SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            id = sp.getString("id", "");
            phone = sp.getString("phone", "");
            nickname = sp.getString("nickname", "");
            photo = sp.getString("photo", "");
            token = sp.getString("token", "");
            return this;
        }

        /**
         * Forgets the stored user (log out).
         */
        public void cleannfoInLocal(Context context) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }
}

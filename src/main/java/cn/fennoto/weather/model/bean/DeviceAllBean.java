/*
 * Holds the response listing the user's devices: the envelope of timeline, secure, returnNo and
 * returnInfo around a list of ContentBean entries. Each ContentBean is written to a Parcel by
 * writeToParcel and rebuilt by the Parcel constructor through CREATOR, both handling the same
 * eight fields in the same order, which lets an entry travel in an Intent extra and come back
 * intact.
 */
package cn.fennoto.weather.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * The devices of the logged-in user, own ones and ones shared with the user.
 */
public class DeviceAllBean {
    private int timeline;
    private List<ContentBean> content;
    private int secure;
    private String returnNo;
    private String returnInfo;

    public int getTimeline() {
        return timeline;
    }

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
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
     * One device. Parcelable because the device screens pass it on in Intents (read with
     * getParcelableExtra). id is the device record, user_id the user it is bound to, phone that
     * user's phone (used in the socket command), url the device photo. self is 1 for the user's own
     * device and 0 for one shared with the user.
     */
    public static class ContentBean implements Parcelable {
        private String id;
        private String user_id;
        private String mac;
        private String qr_code;
        private String name;
        private String phone;
        private String url;
        /**
         * self is an int, not a boolean, so it is parceled with writeInt and read back with
         * readInt.
         */
        private int self;

        public ContentBean() {
        }

        /**
         * Reads the fields in the exact order writeToParcel wrote them: seven strings from id to
         * url, then the int self. Adding or reordering a field here without the same change in
         * writeToParcel would shift every later value into the wrong field.
         */
        protected ContentBean(Parcel in) {
            id = in.readString();
            user_id = in.readString();
            mac = in.readString();
            qr_code = in.readString();
            name = in.readString();
            phone = in.readString();
            url = in.readString();
            self = in.readInt();
        }

        /**
         * Android finds this field by the name CREATOR when unparceling, so it must stay public
         * static final; createFromParcel delegates to the Parcel constructor and newArray returns
         * an array of nulls of the asked size.
         */
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 says the parcel holds no file descriptors, which matches the fields written here:
            // strings and one int.
            return 0;
        }

        /**
         * Same field order as the Parcel constructor reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel.writeString accepts null and readString gives null back, so a field missing
            // from the response survives the round trip as null.
            dest.writeString(id);
            dest.writeString(user_id);
            dest.writeString(mac);
            dest.writeString(qr_code);
            dest.writeString(name);
            dest.writeString(phone);
            dest.writeString(url);
            dest.writeInt(self);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getSelf() {
            return self;
        }

        public void setSelf(int self) {
            this.self = self;
        }
    }
}

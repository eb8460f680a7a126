/*
 * Holds one page of photo posts together with the total count, and makes each post a ContentEntity
 * that can pass between screens as a Parcelable. The Parcel constructor and writeToParcel must
 * handle the twelve fields in the same order and with the same types, because a Parcel has no
 * field names and a mismatch shifts every later read. Android rebuilds a post through CREATOR,
 * which calls the protected Parcel constructor.
 */
package cn.fennoto.weather.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One page of photo posts. count is the total number of posts; returnNo "0016" means there are none
 * (left).
 */
public class TeasePhotoBean {
    private int timeline;
    /**
     * Posts on this page only, null until set; count is the total over all pages, so it can be
     * larger than this list's size.
     */
    private List<ContentEntity> content;
    private int secure;
    private String returnNo;
    private String returnInfo;
    /**
     * 0 until set; when the posts loaded so far number fewer than count, more pages remain.
     */
    private int count;

    public int getTimeline() {
        return timeline;
    }

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * One post. Parcelable because the lists hand it to the detail screen (read with
     * getParcelableExtra("photo")). allurl is the full image address and width and height its size
     * in pixels. like_click is the number of likes as text; likeclick is 1 when the current user
     * has liked it, else 0. pm is the PM2.5 and zs the AQI sent with the post.
     */
    public static class ContentEntity implements Parcelable {
        private String id;
        private String content;
        private String city;
        private String county;
        private String street;
        private String allurl;
        private int width;
        private int height;
        /**
         * Differs from likeclick only by the underscore: setLike_click takes the count text,
         * setLikeclick the 0 or 1 flag, so check which setter is called.
         */
        private String like_click;
        private int likeclick;
        private String pm;
        private String zs;

        /**
         * Builds an empty post to be filled through setters, with every String null and every int
         * 0.
         */
        public ContentEntity() {
        }

        /**
         * Reads nine strings and three ints in exactly the order writeToParcel writes them; a null
         * String written there comes back as null here.
         */
        protected ContentEntity(Parcel in) {
            id = in.readString();
            content = in.readString();
            city = in.readString();
            county = in.readString();
            street = in.readString();
            allurl = in.readString();
            width = in.readInt();
            height = in.readInt();
            like_click = in.readString();
            likeclick = in.readInt();
            pm = in.readString();
            zs = in.readString();
        }

        /**
         * Android looks this field up by the name CREATOR when unparcelling. createFromParcel
         * hands the Parcel to the constructor, and newArray only returns an empty array of the
         * asked size.
         */
        public static final Creator<ContentEntity> CREATOR = new Creator<ContentEntity>() {
            @Override
            public ContentEntity createFromParcel(Parcel in) {
                return new ContentEntity(in);
            }

            @Override
            public ContentEntity[] newArray(int size) {
                return new ContentEntity[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * Same field order as the Parcel constructor reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // flags is ignored; every field is written the same way whatever flags are passed.
            dest.writeString(id);
            dest.writeString(content);
            dest.writeString(city);
            dest.writeString(county);
            dest.writeString(street);
            dest.writeString(allurl);
            // width and height travel as ints, so the receiving screen gets the pixel size without
            // parsing text.
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeString(like_click);
            dest.writeInt(likeclick);
            dest.writeString(pm);
            dest.writeString(zs);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getAllurl() {
            return allurl;
        }

        public void setAllurl(String allurl) {
            this.allurl = allurl;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getLike_click() {
            return like_click;
        }

        public void setLike_click(String like_click) {
            this.like_click = like_click;
        }

        public int getLikeclick() {
            return likeclick;
        }

        /**
         * Nothing here keeps likeclick and like_click in step: setting likeclick from 0 to 1
         * leaves a count of "12" at "12" until setLike_click is called as well.
         */
        public void setLikeclick(int likeclick) {
            this.likeclick = likeclick;
        }

        /**
         * pm and zs are texts as sent with the post; nothing here parses or checks them.
         */
        public String getPm() {
            return pm;
        }

        public void setPm(String pm) {
            this.pm = pm;
        }

        public String getZs() {
            return zs;
        }

        public void setZs(String zs) {
            this.zs = zs;
        }
    }
}

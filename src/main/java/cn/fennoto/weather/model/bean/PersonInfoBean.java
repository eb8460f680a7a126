/*
 * Holds the shared reply fields plus one ContentEntity made of profile text fields and an int
 * count. All setters are declared before the getters, but each pair simply assigns or returns one
 * field.
 */
package cn.fennoto.weather.model.bean;

public class PersonInfoBean {

    private int timeline;
    /**
     * Null until setContent is called, so reading any profile field before then dereferences null.
     */
    private ContentEntity content;
    private int secure;
    private String returnNo;
    private String returnInfo;

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public void setSecure(int secure) {
        this.secure = secure;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public int getTimeline() {
        return timeline;
    }

    public ContentEntity getContent() {
        return content;
    }

    public int getSecure() {
        return secure;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    /**
     * Has eight String fields and one int. Nothing checks formats or lengths, so any text,
     * including an empty string, is stored as given.
     */
    public static class ContentEntity {

        private String phone;
        private String nickname;
        /**
         * nickphoto and nickphotourl are separate fields with separate accessors, so setting one
         * leaves the other untouched.
         */
        private String nickphoto;
        /**
         * ger, sfz and the other strings default to null when not set.
         */
        private String ger;
        private String email;
        private String name;
        private String sfz;
        private String nickphotourl;
        /**
         * This is the only numeric field in ContentEntity. It reads as 0 when unset, which looks
         * the same as a real count of zero.
         */
        private int count;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNickphoto(String nickphoto) {
            this.nickphoto = nickphoto;
        }

        public void setGer(String ger) {
            this.ger = ger;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSfz(String sfz) {
            this.sfz = sfz;
        }

        public void setNickphotourl(String nickphotourl) {
            this.nickphotourl = nickphotourl;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNickphoto() {
            return nickphoto;
        }

        public String getGer() {
            return ger;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public String getSfz() {
            return sfz;
        }

        public String getNickphotourl() {
            return nickphotourl;
        }

        public int getCount() {
            return count;
        }
    }
}

/*
 * Maps the reply to a lookup of one user: the envelope fields around a single ContentBean with the
 * user's id, nickname and photo address.
 */
package cn.fennoto.weather.model.bean;

/**
 * The user found by phone number when sharing a device.
 */
public class GetUserInfoBean {
    private int timeline;
    /**
     * content is a single object, not a list: the reply describes one user.
     */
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

    public static class ContentBean {
        /**
         * userid is spelled without the underscore that DeviceAllBean.ContentBean uses in user_id,
         * so the two are matched by value, not by field name.
         */
        private String userid;
        private String nickname;
        /**
         * nickphoto is the user's photo as a string; the bean neither loads nor checks it.
         */
        private String nickphoto;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNickphoto() {
            return nickphoto;
        }

        public void setNickphoto(String nickphoto) {
            this.nickphoto = nickphoto;
        }
    }
}

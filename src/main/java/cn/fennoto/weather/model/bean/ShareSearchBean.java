/*
 * Holds the reply that lists who a device is shared with. Unlike most beans here, content is the
 * list itself, with one ContentBean per user, rather than an object that wraps lists. Nothing here
 * has logic beyond getters and setters.
 */
package cn.fennoto.weather.model.bean;

import java.util.List;

/**
 * The users a device is shared with.
 */
public class ShareSearchBean {
    private int timeline;
    /**
     * Null until set; an empty list means the device is shared with nobody.
     */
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

    /**
     * Stores the given list reference itself, so callers that keep the list see later changes made
     * through getContent.
     */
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
     * One user the device is shared with; sharetime is shown as given.
     */
    public static class ContentBean {
        /**
         * The user's id, kept as text rather than a number.
         */
        private String userid;
        private String nickname;
        /**
         * Stored as given; nothing in this class checks or loads it.
         */
        private String nickphoto;
        private String sharetime;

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

        public String getSharetime() {
            return sharetime;
        }

        public void setSharetime(String sharetime) {
            this.sharetime = sharetime;
        }
    }
}

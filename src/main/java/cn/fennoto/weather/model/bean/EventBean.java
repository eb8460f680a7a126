/*
 * Maps a response of events: the envelope fields timeline, secure, returnNo and returnInfo, and a
 * list of ContentEntity items each with a title, body text and picture address.
 */
package cn.fennoto.weather.model.bean;

import java.util.List;

/**
 * One page of events. returnNo "0016" means there are none (left).
 */
public class EventBean {
    /**
     * timeline is an int here, while CityPmRankBean keeps it as a long in milliseconds.
     */
    private int timeline;
    private List<ContentEntity> content;
    private int secure;
    /**
     * returnNo is text compared against codes such as "0016", so it must be matched as a string,
     * not as a number.
     */
    private String returnNo;
    private String returnInfo;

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

    /**
     * One event: its title, its text and url, the address of its picture.
     */
    public static class ContentEntity {
        private String title;
        /**
         * This content is the event's own text, separate from the outer content list of the same
         * name.
         */
        private String content;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

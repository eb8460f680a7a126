/*
 * Holds one reply that gives the rank of the user's own city. The status fields sit at the top
 * level and the rank with its AQI sits in content. Nothing here has logic beyond getters and
 * setters, so every field stays 0 or null until a setter fills it.
 */
package cn.fennoto.weather.model.bean;

/**
 * The rank of the user's own city in the national ranking.
 */
public class MyCityRankBean {
    /**
     * timeline is an int here, while ViewPmRankBean keeps its timeline as a long.
     */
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

    /**
     * Null until set, so check it before reading the rank or AQI.
     */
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
     * rank is the place in the ranking; aqi is text holding a whole number.
     */
    public static class ContentBean {
        /**
         * 0 until set, so a reply that never fills it reads as rank 0.
         */
        private int rank;
        private String aqi;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        /**
         * Integer.parseInt turns this text into a number; on null or empty text it throws
         * NumberFormatException.
         */
        public String getAqi() {
            return aqi;
        }

        public void setAqi(String aqi) {
            this.aqi = aqi;
        }
    }
}

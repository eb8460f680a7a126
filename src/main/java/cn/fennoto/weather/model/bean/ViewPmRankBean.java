package cn.fennoto.weather.model.bean;

import java.util.List;

/**
 * One page of the spot ranking of a city. As in CityPmRankBean, timeline is the time of the data in
 * milliseconds, and returnNo "0999" marks a page past the end.
 */
public class ViewPmRankBean {
    private long timeline;
    private ContentBean content;
    private int secure;
    private String returnNo;
    private String returnInfo;

    public long getTimeline() {
        return timeline;
    }

    public void setTimeline(long timeline) {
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
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One spot: its name, the area it lies in and its PM2.5 as text holding a whole number.
         */
        public static class DataBean {
            private String view_point;
            private String area;
            private String pm2_5;

            public String getView_point() {
                return view_point;
            }

            public void setView_point(String view_point) {
                this.view_point = view_point;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getPm2_5() {
                return pm2_5;
            }

            public void setPm2_5(String pm2_5) {
                this.pm2_5 = pm2_5;
            }
        }
    }
}

package cn.fennoto.weather.model.bean;

import java.util.List;

/**
 * One page of the national city ranking. timeline is the time of the data in milliseconds (a long,
 * unlike the other beans), because the screen shows it through DeviceUtil.getDateFromMillis.
 * returnNo "0999" marks a page past the end.
 */
public class CityPmRankBean {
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

    /**
     * total is the number of ranked cities, from which the descending order numbers its rows.
     */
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
         * One city: its name and AQI.
         */
        public static class DataBean {
            private String area;
            private int aqi;

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public int getAqi() {
                return aqi;
            }

            public void setAqi(int aqi) {
                this.aqi = aqi;
            }
        }
    }
}

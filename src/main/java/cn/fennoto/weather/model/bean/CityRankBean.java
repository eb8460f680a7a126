package cn.fennoto.weather.model.bean;

/**
 * One row of the city ranking list as the screen keeps it: the city, its running index i and its
 * AQI. Built from CityPmRankBean rows, never read from JSON.
 */
public class CityRankBean {
    private String area;
    private int i;
    private int aqi;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setI(int i) {
        this.i = i;
    }

    public int getAqi() {
        return aqi;
    }

    public void setAqi(int aqi) {
        this.aqi = aqi;
    }
}

/*
 * Bundles one forecast entry with travel and pollution text in a java.io.Serializable holder, so
 * standard Java serialization writes all three fields.
 */
package cn.fennoto.weather.model.bean;

import java.io.Serializable;

@SuppressWarnings("all") public class WeatherDetailTransBean implements Serializable {
  /**
   * The fields are package-private. Serializing an instance whose forecast is non-null throws
   * NotSerializableException unless that object's runtime class is Serializable.
   */
  WeatherPMBean.ContentBean.ForcastBean mForcastBean;
  String travel;
  String pollution;

  public WeatherPMBean.ContentBean.ForcastBean getForcastBean() {
    return mForcastBean;
  }

  public void setForcastBean(WeatherPMBean.ContentBean.ForcastBean forcastBean) {
    mForcastBean = forcastBean;
  }

  public String getTravel() {
    return travel;
  }

  public void setTravel(String travel) {
    this.travel = travel;
  }

  public String getPollution() {
    return pollution;
  }

  public void setPollution(String pollution) {
    this.pollution = pollution;
  }
}

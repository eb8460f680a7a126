/*
 * Wraps a list of forecast entries as an Android Parcelable. writeToParcel writes the list, and
 * the Parcel constructor, reached through CREATOR, reads it back, so the two must keep the same
 * order and form.
 */
package cn.fennoto.weather.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

@SuppressWarnings("all") public class WeatherForcastBean implements Parcelable {

  ArrayList<WeatherPMBean.ContentBean.ForcastBean> mContentBeanList;

  public WeatherForcastBean(Parcel in) {
    // readArrayList needs a class loader to rebuild the elements. This class's loader is used, so
    // it must also be able to load the element classes.
    mContentBeanList = in.readArrayList(WeatherForcastBean.class.getClassLoader());
  }

  public static final Creator<WeatherForcastBean> CREATOR = new Creator<WeatherForcastBean>() {
    @Override public WeatherForcastBean createFromParcel(Parcel in) {
      return new WeatherForcastBean(in);
    }

    @Override public WeatherForcastBean[] newArray(int size) {
      return new WeatherForcastBean[size];
    }
  };

  public ArrayList<WeatherPMBean.ContentBean.ForcastBean> getContentBeanList() {
    return mContentBeanList;
  }

  public void setContentBeanList(
      ArrayList<WeatherPMBean.ContentBean.ForcastBean> contentBeanList) {
    mContentBeanList = contentBeanList;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // writeList passes each element through Parcel.writeValue, so every element must be a type
    // Parcel can write, such as Parcelable or Serializable; any other type throws at runtime.
    dest.writeList(mContentBeanList);
  }
}

/*
 * Mirrors a nested response read with Gson: the envelope holds one ContentEntity, which carries
 * location text, click counts, coordinates, a list of PhoEntity entries and a UserEntity. Gson
 * fills these classes by reflecting on their fields, not through the setters, so each field name
 * is the JSON key it reads; only the two longX fields are renamed, to the key long. A key missing
 * from the input leaves its field at the Java default: null for objects, 0 for ints, and an empty
 * list for onepohoto, whose initializer runs in the implicit no-argument constructor.
 */
package cn.fennoto.weather.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all") public class TeaseDetailBean {

  /**
   * timeline is an int in the envelope but a String inside ContentEntity and PhoEntity, so the
   * same key is read as a different type depending on how deeply it is nested.
   */
  private int timeline;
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
   * Static nested, so Gson can build it without an outer TeaseDetailBean instance.
   */
  public static class ContentEntity {
    /**
     * Replaces the default empty list outright, so passing null makes getOnepohoto return null.
     */
    public void setOnepohoto(List<String> onepohoto) {
      this.onepohoto = onepohoto;
    }

    private String content;

    private String province;
    private String city;
    private String county;
    private String street;
    private String like_click;
    private String id;
    private String url;
    private String phone;
    /**
     * lat and longX are typed Object, so Gson stores whatever JSON value appears: a JSON number
     * becomes a Double, a string stays a String and null stays null. Callers must check the
     * runtime type before converting.
     */
    private Object lat;
    @SerializedName("long") private Object longX;
    private String hate_click;
    private String select_click;
    private String timeline;
    /**
     * Starts as an empty ArrayList, so getOnepohoto is non-null when the key is missing; an
     * explicit JSON null for the key still overwrites it with null.
     */
    private List<String> onepohoto = new ArrayList<>();
    /**
     * pho has no initializer, so unlike onepohoto it is null when the key is missing.
     */
    private List<PhoEntity> pho;
    private UserEntity user;
    private String pm;
    /**
     * likeclick is an int read from its own key, separate from the String like_click above;
     * neither is derived from the other.
     */
    private int likeclick;
    private String allurl;
    /**
     * count reads as 0 when the key is missing, which cannot be told apart from an explicit 0.
     */
    private int count;

    public String getContent() {
      return content;
    }
    public void setContent(String content) {
      this.content = content;
    }

    public void setPhone(String phone) {
      this.phone = phone;
    }

    public void setLat(Object lat) {
      this.lat = lat;
    }

    public void setLongX(Object longX) {
      this.longX = longX;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public void setProvince(String province) {
      this.province = province;
    }

    public void setCity(String city) {
      this.city = city;
    }

    public void setCounty(String county) {
      this.county = county;
    }

    public void setStreet(String street) {
      this.street = street;
    }

    public void setLike_click(String like_click) {
      this.like_click = like_click;
    }

    public void setSelect_click(String select_click) {
      this.select_click = select_click;
    }

    public void setHate_click(String hate_click) {
      this.hate_click = hate_click;
    }

    public void setTimeline(String timeline) {
      this.timeline = timeline;
    }

    public void setLikeclick(int likeclick) {
      this.likeclick = likeclick;
    }

    public void setUser(UserEntity user) {
      this.user = user;
    }

    public void setPm(String pm) {
      this.pm = pm;
    }

    public void setCount(int count) {
      this.count = count;
    }

    public void setAllurl(String allurl) {
      this.allurl = allurl;
    }

    public void setPho(List<PhoEntity> pho) {
      this.pho = pho;
    }

    public String getPhone() {
      return phone;
    }

    public Object getLat() {
      return lat;
    }

    public Object getLongX() {
      return longX;
    }

    public String getId() {
      return id;
    }

    public String getUrl() {
      return url;
    }

    public String getProvince() {
      return province;
    }

    public String getCity() {
      return city;
    }

    public String getCounty() {
      return county;
    }

    public String getStreet() {
      return street;
    }

    public String getLike_click() {
      return like_click;
    }

    public String getSelect_click() {
      return select_click;
    }

    public String getHate_click() {
      return hate_click;
    }

    public String getTimeline() {
      return timeline;
    }

    public int getLikeclick() {
      return likeclick;
    }

    public UserEntity getUser() {
      return user;
    }

    public String getPm() {
      return pm;
    }

    public int getCount() {
      return count;
    }

    public String getAllurl() {
      return allurl;
    }

    /**
     * Returns the stored list itself, so adding to it changes this entity's state.
     */
    public List<String> getOnepohoto() {
      return onepohoto;
    }

    public List<PhoEntity> getPho() {
      return pho;
    }

    /**
     * Repeats the location, content and coordinate fields of ContentEntity for each entry and adds
     * sender fields; every id-like field, including img_id and say_id, is a String.
     */
    public static class PhoEntity {
      public void setId(String id) {
        this.id = id;
      }

      public void setPhone_send(String phone_send) {
        this.phone_send = phone_send;
      }

      public void setPhone_rec(String phone_rec) {
        this.phone_rec = phone_rec;
      }

      public void setProvince(String province) {
        this.province = province;
      }

      public void setCity(String city) {
        this.city = city;
      }

      public void setCounty(String county) {
        this.county = county;
      }

      public void setStreet(String street) {
        this.street = street;
      }

      public void setImg_id(String img_id) {
        this.img_id = img_id;
      }

      public void setContent(String content) {
        this.content = content;
      }

      public void setTimeline(String timeline) {
        this.timeline = timeline;
      }

      public void setSay_id(String say_id) {
        this.say_id = say_id;
      }

      public void setLat(Object lat) {
        this.lat = lat;
      }

      public void setLongX(Object longX) {
        this.longX = longX;
      }

      public void setSendid(String sendid) {
        this.sendid = sendid;
      }

      public void setSendphone(String sendphone) {
        this.sendphone = sendphone;
      }

      public void setSendphoto(String sendphoto) {
        this.sendphoto = sendphoto;
      }

      public void setSendnickname(String sendnickname) {
        this.sendnickname = sendnickname;
      }

      private String id;
      private String sendnickname;
      private String sendphone;
      private String sendphoto;
      private String province;
      private String city;
      private String county;
      private String street;
      private String img_id;
      private String content;
      private String timeline;
      private String say_id;
      private Object lat;
      /**
       * Uses the same keyword mapping as ContentEntity: the JSON key long fills longX, and lat and
       * longX hold untyped Object values.
       */
      @SerializedName("long") private Object longX;
      private String sendid;
      private String phone_rec;
      private String phone_send;

      public String getId() {
        return id;
      }

      public String getPhone_send() {
        return phone_send;
      }

      public String getPhone_rec() {
        return phone_rec;
      }

      public String getProvince() {
        return province;
      }

      public String getCity() {
        return city;
      }

      public String getCounty() {
        return county;
      }

      public String getStreet() {
        return street;
      }

      public String getImg_id() {
        return img_id;
      }

      public String getContent() {
        return content;
      }

      public String getTimeline() {
        return timeline;
      }

      public String getSay_id() {
        return say_id;
      }

      public Object getLat() {
        return lat;
      }

      public Object getLongX() {
        return longX;
      }

      public String getSendid() {
        return sendid;
      }

      public String getSendphone() {
        return sendphone;
      }

      public String getSendphoto() {
        return sendphoto;
      }

      public String getSendnickname() {
        return sendnickname;
      }
    }

    /**
     * Holds five String fields. allurl also appears on ContentEntity; the two are separate keys at
     * different depths, and nothing here copies one to the other.
     */
    public static class UserEntity {
      public void setPhone(String phone) {
        this.phone = phone;
      }

      public void setId(String id) {
        this.id = id;
      }

      public void setNickphoto(String nickphoto) {
        this.nickphoto = nickphoto;
      }

      public void setNickname(String nickname) {
        this.nickname = nickname;
      }

      public void setAllurl(String allurl) {
        this.allurl = allurl;
      }

      private String phone;
      private String id;
      private String nickphoto;
      private String nickname;
      private String allurl;

      public String getPhone() {
        return phone;
      }

      public String getId() {
        return id;
      }

      public String getNickphoto() {
        return nickphoto;
      }

      public String getNickname() {
        return nickname;
      }

      public String getAllurl() {
        return allurl;
      }
    }
  }
}

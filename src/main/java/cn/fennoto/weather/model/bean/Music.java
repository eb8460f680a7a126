package cn.fennoto.weather.model.bean;

/**
 * One alarm sound offered in the music list: its title and the uri the alarm stores and plays.
 */
public class Music {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

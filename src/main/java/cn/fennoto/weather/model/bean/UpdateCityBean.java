package cn.fennoto.weather.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot cities and views picked on the edit screen, sent as the json field of
 * user/combine_update: {"data":{"city":[101010100],"view":[3]}}. data and both lists exist from
 * construction.
 */
public class UpdateCityBean {
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * City codes and view ids as numbers.
     */
    public static class DataBean {
        private List<Integer> city = new ArrayList<>();
        private List<Integer> view = new ArrayList<>();

        public List<Integer> getCity() {
            return city;
        }

        public void setCity(List<Integer> city) {
            this.city = city;
        }

        public List<Integer> getView() {
            return view;
        }

        public void setView(List<Integer> view) {
            this.view = view;
        }
    }
}

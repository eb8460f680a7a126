/*
 * Fixed settings for the waterfall photo grid: column count, per-load and total picture counts, a
 * handler message code and a delay value.
 */
package cn.fennoto.weather.widgets.pintereste.com.dodowaterfall;

//常量类
public class Constants {

    public static final int HANDLER_WHAT = 1;
    public static final int COLUMN_COUNT = 2;               //列数


    public static final int PICTURE_TOTAL_COUNT = 10000;    //预设图片总数
    public static final int PICTURE_COUNT_PER_LOAD = 30;    //每次加载图片数
    public static final int MESSAGE_DELAY = 200;

}

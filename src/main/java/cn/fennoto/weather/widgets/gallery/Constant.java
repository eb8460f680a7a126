/*
 * Holds a mutable static scale factor, 0.90, for the view pager gallery.
 */
package cn.fennoto.weather.widgets.gallery;

public class Constant {
     //----------- view pager gallery ---------------
    public static float GALLEY_SCALE_RATE = 0.90f;
}

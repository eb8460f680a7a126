package cn.fennoto.weather.widgets.wheelview;

/**
 * Told by LoopView when the wheel comes to rest on an item; index is the item's position in the
 * list given to setItems.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

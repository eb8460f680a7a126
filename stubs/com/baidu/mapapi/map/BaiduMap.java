// Stand-in for the Baidu map SDK: the map behind a MapView. It keeps the overlays added, the info
// window shown and the map status (centre, zoom and the visible bounds worked out from the view's
// size), fires the status-change listener when the status changes, and lets a tap be driven with
// performMapClick, performMarkerClick and performInfoWindowClick.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    private static final float MAX_ZOOM_LEVEL = 21f;
    /** Size in pixels of the world at zoom 0; it doubles with each zoom level. */
    private static final int TILE_SIZE = 256;

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus;
    private InfoWindow infoWindow;
    private OnMapClickListener onMapClickListener;
    private OnMapStatusChangeListener onMapStatusChangeListener;
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
        // The SDK opens on Beijing at zoom 12.
        this.mapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f, null);
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM_LEVEL;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    /** Nothing is drawn, so the change is made at once, as with setMapStatus. */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay(this);
        overlays.add(overlay);
        return overlay;
    }

    /** The overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    /** The info window shown, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.onMapStatusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    /** A tap on the map away from any marker. */
    public void performMapClick(LatLng point) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    /** A tap on a marker; returns what the listener returned. */
    public boolean performMarkerClick(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    /** A tap on the info window shown. */
    public void performInfoWindowClick() {
        if (infoWindow != null && infoWindow.getListener() != null) {
            infoWindow.getListener().onInfoWindowClick();
        }
    }

    /**
     * Applies the update. The listener hears of it only when the centre or zoom really moves, as a
     * camera that stays put reports no change.
     */
    private void changeStatus(MapStatusUpdate update) {
        LatLng target = update.target != null ? update.target : mapStatus.target;
        float zoom = update.zoom != null ? Math.min(update.zoom, MAX_ZOOM_LEVEL) : mapStatus.zoom;
        boolean moved = target.latitude != mapStatus.target.latitude
                || target.longitude != mapStatus.target.longitude
                || zoom != mapStatus.zoom;
        mapStatus = new MapStatus(target, zoom, null);
        if (moved && onMapStatusChangeListener != null) {
            MapStatus status = withBound(target, zoom);
            onMapStatusChangeListener.onMapStatusChangeStart(status);
            onMapStatusChangeListener.onMapStatusChange(status);
            onMapStatusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    /**
     * The status with the bounds the view shows around target at zoom, on a Mercator map. A view
     * not laid out yet counts as one tile.
     */
    private MapStatus withBound(LatLng target, float zoom) {
        int width = mapView.getWidth() > 0 ? mapView.getWidth() : TILE_SIZE;
        int height = mapView.getHeight() > 0 ? mapView.getHeight() : TILE_SIZE;
        double degreesPerPixel = 360.0 / (TILE_SIZE * Math.pow(2, zoom));
        double halfLng = width / 2.0 * degreesPerPixel;
        double halfLat = height / 2.0 * degreesPerPixel * Math.cos(Math.toRadians(target.latitude));
        LatLngBounds bound = new LatLngBounds(
                new LatLng(target.latitude + halfLat, target.longitude + halfLng),
                new LatLng(target.latitude - halfLat, target.longitude - halfLng));
        return new MapStatus(target, zoom, bound);
    }

    public interface OnMapClickListener {

        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }
}

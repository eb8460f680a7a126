// Stand-in for the Baidu location SDK: one location fix, as LocationClient builds it from the
// weather.location.* settings.
package com.baidu.location;

/**
 * Holds one location fix: its type, coordinates and address parts, all set once through the
 * package-private constructor and only read afterwards.
 */
public class BDLocation {

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String addrStr;

    BDLocation(int locType, double latitude, double longitude, String province, String city,
               String district, String street, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return addrStr;
    }
}

// Stand-in for the Baidu location SDK: the options a LocationClient is given. Only isNeedAddress
// changes what the stand-in reports; the others are kept as given.
package com.baidu.location;

public class LocationClientOption {

    private boolean isNeedAddress;
    private boolean openGps;
    private int scanSpan;
    private String coorType;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}

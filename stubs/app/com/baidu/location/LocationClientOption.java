// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClientOption; the settings are not used.
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean openGps) { }
    public void setCoorType(String coorType) { }
    public void setIsNeedAddress(boolean needAddress) { }
}

// Stand-in for the Baidu Location SDK's com.baidu.location.BDLocation (one fix); only the members the app uses.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    int locType = TypeServerError;
    double latitude;
    double longitude;
    String city;

    public int getLocType() { return locType; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getCity() { return city; }
    public String getProvince() { return city; }
    public String getDistrict() { return null; }
    public String getStreet() { return null; }
    public String getAddrStr() { return city; }
}

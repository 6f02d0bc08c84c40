// Stand-in for the Baidu Map SDK's com.baidu.mapapi.model.LatLng (a latitude/longitude pair).
package com.baidu.mapapi.model;

public class LatLng {
    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

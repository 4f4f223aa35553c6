/*
 * Stand-in for AMap location (com.amap.api.location), which Maven Central does not serve: the
 * callback that gets each location fix.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

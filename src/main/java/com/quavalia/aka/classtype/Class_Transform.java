/*
 * The public method checks a bounding box, feeds offsets from the point 105,35 to two
 * polynomial-plus-sine series, and scales their results by the local curvature radii into degree
 * offsets, returned as text.
 */
package com.quavalia.aka.classtype;

/**
 * Coordinate transforms: WGS-84 (GPS) to GCJ-02 (the coordinates of the charging partner's maps).
 */
public class Class_Transform {
	private static final double PI = 3.1415926535897932384626;
	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;

	/** "lng,lat" in GCJ-02; points outside China are returned unchanged. */
	public static String wgs84togcj02(double lng, double lat) {
		// Bounds are inclusive: lng exactly 72.004 is still transformed.
		if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
			return lng + "," + lat;
		}
		// Both series take offsets from 105,35. For lng 105 and lat 35 every sine term is 0, so
		// transformlat gives -100 and transformlng gives 300.
		double dlat = transformlat(lng - 105.0, lat - 35.0);
		double dlng = transformlng(lng - 105.0, lat - 35.0);
		double radlat = lat / 180.0 * PI;
		double magic = Math.sin(radlat);
		magic = 1 - EE * magic * magic;
		double sqrtmagic = Math.sqrt(magic);
		// Both lines turn a series value into degrees by dividing it by a radius (built from A and
		// EE at this latitude) times π/180.
		dlat = (dlat * 180.0) / ((A * (1 - EE)) / (magic * sqrtmagic) * PI);
		dlng = (dlng * 180.0) / (A / sqrtmagic * Math.cos(radlat) * PI);
		return (lng + dlng) + "," + (lat + dlat);
	}

	/**
	 * Dividing by 30 and 12 inside the sines gives long waves over the region, and 6·lng·π gives
	 * short ones.
	 */
	private static double transformlat(double lng, double lat) {
		double ret = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat + 0.2 * Math.sqrt(Math.abs(lng));
		ret += (20.0 * Math.sin(6.0 * lng * PI) + 20.0 * Math.sin(2.0 * lng * PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(lat * PI) + 40.0 * Math.sin(lat / 3.0 * PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(lat / 12.0 * PI) + 320 * Math.sin(lat * PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformlng(double lng, double lat) {
		double ret = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat + 0.1 * Math.sqrt(Math.abs(lng));
		ret += (20.0 * Math.sin(6.0 * lng * PI) + 20.0 * Math.sin(2.0 * lng * PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(lng * PI) + 40.0 * Math.sin(lng / 3.0 * PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(lng / 12.0 * PI) + 300.0 * Math.sin(lng / 30.0 * PI)) * 2.0 / 3.0;
		return ret;
	}
}

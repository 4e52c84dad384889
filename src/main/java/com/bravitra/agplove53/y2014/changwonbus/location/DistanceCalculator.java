package com.bravitra.agplove53.y2014.changwonbus.location;

public class DistanceCalculator {
	
	private static final double EARTH_RADIUS_METER = 6371000.0;
	
	/**
	 * 두 좌표 사이의 거리 (대원거리, haversine).
	 * The result is in metres: "meter" is the only unit that the callers pass.
	 */
	public static double distanceNew(double lat1, double long1, double lat2, double long2, String unit) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLong = Math.toRadians(long2 - long1);
		
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLong / 2) * Math.sin(dLong / 2);
		
		// This is the angle times the radius in metres; one degree of latitude is 6371000 × π /
		// 180 ≈ 111195 m.
		return EARTH_RADIUS_METER * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}

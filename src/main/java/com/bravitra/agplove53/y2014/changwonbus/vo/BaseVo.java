/*
 * Carries one row of bus data as plain mutable fields, each with a getter and a setter: a stop on
 * a route, a route at a stop, or a time-table row, depending on the list it comes from. String
 * fields start as null and numbers as 0 until they are set, so callers must tell an unset field
 * from empty text. BusDataStore fills the station or route columns it reads. The BusUtil
 * comparators sort lists by routeNumber, routeId or currentArrivalTime1. The tests read the other
 * fields from the lists the API returns.
 */
package com.bravitra.agplove53.y2014.changwonbus.vo;

public class BaseVo {

	/**
	 * Minutes to arrival as text, rounded up from seconds, so 30 s gives "1" and 90 s gives "2".
	 * It is "" on a row marked EMPTY. TimeComparator sorts by it and puts text that is not a
	 * number last.
	 */
	private String currentArrivalTime1;
	private String currentArrivalTime2;
	/**
	 * The example prints this as the bus's distance in stops. The tests expect "1" for route 10 at
	 * stop 290104.
	 */
	private String currentPosition1;
	private String currentPosition2;
	private String currentStationName1;
	private String currentStationName2;
	/**
	 * The tests expect "OK" when a bus is coming and "EMPTY" for a route with no bus. An EMPTY row
	 * still keeps its place in the route-number order.
	 */
	private String currentStatus1;
	private String currentStatus2;
	/**
	 * Left null on the stop rows the tests check, so read it with a null check.
	 */
	private String drivingYn;
	private String isLast1;
	private String isLast2;
	private String lastStation;
	/**
	 * Latitude in degrees, in the order DistanceCalculator takes it; longY below holds the
	 * longitude. A stop that the local store lacks keeps 0.0 here, and the tests expect such stops
	 * to be left out of map and distance lists.
	 */
	private double latX;
	private double longY;
	private String region;
	private String remainSeatCnt1;
	private String remainSeatCnt2;
	private String routeArea;
	/**
	 * The tests expect "" on the row with plateC and "1" on the fifth row of the city's list.
	 * Where plateA and plateB share a stop in the national list, the value is "1^".
	 */
	private String routeCategory1;
	private String routeCategory2;
	private String routeClass;
	private String routeDestName;
	private String routeDirection;
	/**
	 * RouteComparator compares this as plain text, so "999" would sort after "29100" because '9'
	 * is greater than '2'.
	 */
	private String routeId;
	/**
	 * An empty or null value makes BusDataStore match a route on region and route id alone.
	 * Otherwise the value is added as one more equality test.
	 */
	private String routeIdSub;
	/**
	 * NumberComparator sorts numeric values first in numeric order, so "2" comes before "10" and
	 * "99". Text that is not a number, such as "2-1", follows and is ordered by String comparison.
	 */
	private String routeNumber;
	private String routeNumberSub;
	/**
	 * Count of buses merged into this stop's row: 1 for a single plate, 2 where two plates share
	 * the stop.
	 */
	private int routeRealCount;
	private String routeTemp;
	private String routeType;
	/**
	 * Great-circle metres from the previous listed stop, as decimal text. Stops without
	 * coordinates are skipped, so in the rules data 290106 is measured from 290104, about 3116 m.
	 */
	private String sectDistance;
	/**
	 * Whole metres summed over the legs between this stop and the alighting stop, with the sum
	 * taken in double before it is cut to an int. Stops before the alighting stop count forward to
	 * it and stops after count back from it. The alighting stop itself stays null.
	 */
	private String sectDistanceAdd;
	private String sectDistanceMinute;
	private String sectionId;
	private String startStation;
	private String stationArea;
	private String stationId;
	/**
	 * An empty or null value makes BusDataStore's lookup match any sub id. Otherwise the value is
	 * added as one more equality test.
	 */
	private String stationIdSub;
	private String stationName;
	/**
	 * Position of the stop on the route, as text. The tests expect "1" for route 2 at its first
	 * stop, 290101.
	 */
	private String stationOrder;
	private String stationQr;
	private String stationTemp;
	private String stationType;
	private String stopFlag1;
	private String stopFlag2;
	/**
	 * In route lists the turning stop's row carries its own id, for example "290104". The map-view
	 * list puts "true" there instead, so the value's meaning depends on the list.
	 */
	private String turnStationId;
	/**
	 * Holds "up", "down" or "". Which sources mark which rows differs: the national source marks
	 * the turn row "up", while the city's marks it "down" and leaves the rows before it "".
	 */
	private String upDown;
	private String vehicleId1;
	private String vehicleId2;
	/**
	 * Plate of the bus at this stop. Several buses at one stop are joined with a line break, as
	 * "plateA\nplateB".
	 */
	private String vehicleNumber1;
	private String vehicleNumber2;
	/**
	 * Read from the route table's week_interval column. The tests expect "15" and "20".
	 */
	private String weekInterval;
	/**
	 * In time-table rows, weekStartTime and weekLastTime hold the two directions' times row by
	 * row. The shorter side is padded with "", and a cell may carry a second line after "\n".
	 */
	private String weekLastTime;
	private String weekStartTime;

	public String getCurrentArrivalTime1() {
		return currentArrivalTime1;
	}

	public void setCurrentArrivalTime1(String currentArrivalTime1) {
		this.currentArrivalTime1 = currentArrivalTime1;
	}

	public String getCurrentArrivalTime2() {
		return currentArrivalTime2;
	}

	public void setCurrentArrivalTime2(String currentArrivalTime2) {
		this.currentArrivalTime2 = currentArrivalTime2;
	}

	public String getCurrentPosition1() {
		return currentPosition1;
	}

	public void setCurrentPosition1(String currentPosition1) {
		this.currentPosition1 = currentPosition1;
	}

	public String getCurrentPosition2() {
		return currentPosition2;
	}

	public void setCurrentPosition2(String currentPosition2) {
		this.currentPosition2 = currentPosition2;
	}

	public String getCurrentStationName1() {
		return currentStationName1;
	}

	public void setCurrentStationName1(String currentStationName1) {
		this.currentStationName1 = currentStationName1;
	}

	public String getCurrentStationName2() {
		return currentStationName2;
	}

	public void setCurrentStationName2(String currentStationName2) {
		this.currentStationName2 = currentStationName2;
	}

	public String getCurrentStatus1() {
		return currentStatus1;
	}

	public void setCurrentStatus1(String currentStatus1) {
		this.currentStatus1 = currentStatus1;
	}

	public String getCurrentStatus2() {
		return currentStatus2;
	}

	public void setCurrentStatus2(String currentStatus2) {
		this.currentStatus2 = currentStatus2;
	}

	public String getDrivingYn() {
		return drivingYn;
	}

	public void setDrivingYn(String drivingYn) {
		this.drivingYn = drivingYn;
	}

	public String getIsLast1() {
		return isLast1;
	}

	public void setIsLast1(String isLast1) {
		this.isLast1 = isLast1;
	}

	public String getIsLast2() {
		return isLast2;
	}

	public void setIsLast2(String isLast2) {
		this.isLast2 = isLast2;
	}

	public String getLastStation() {
		return lastStation;
	}

	public void setLastStation(String lastStation) {
		this.lastStation = lastStation;
	}

	public double getLatX() {
		return latX;
	}

	public void setLatX(double latX) {
		this.latX = latX;
	}

	public double getLongY() {
		return longY;
	}

	public void setLongY(double longY) {
		this.longY = longY;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getRemainSeatCnt1() {
		return remainSeatCnt1;
	}

	public void setRemainSeatCnt1(String remainSeatCnt1) {
		this.remainSeatCnt1 = remainSeatCnt1;
	}

	public String getRemainSeatCnt2() {
		return remainSeatCnt2;
	}

	public void setRemainSeatCnt2(String remainSeatCnt2) {
		this.remainSeatCnt2 = remainSeatCnt2;
	}

	public String getRouteArea() {
		return routeArea;
	}

	public void setRouteArea(String routeArea) {
		this.routeArea = routeArea;
	}

	public String getRouteCategory1() {
		return routeCategory1;
	}

	public void setRouteCategory1(String routeCategory1) {
		this.routeCategory1 = routeCategory1;
	}

	public String getRouteCategory2() {
		return routeCategory2;
	}

	public void setRouteCategory2(String routeCategory2) {
		this.routeCategory2 = routeCategory2;
	}

	public String getRouteClass() {
		return routeClass;
	}

	public void setRouteClass(String routeClass) {
		this.routeClass = routeClass;
	}

	public String getRouteDestName() {
		return routeDestName;
	}

	public void setRouteDestName(String routeDestName) {
		this.routeDestName = routeDestName;
	}

	public String getRouteDirection() {
		return routeDirection;
	}

	public void setRouteDirection(String routeDirection) {
		this.routeDirection = routeDirection;
	}

	public String getRouteId() {
		return routeId;
	}

	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}

	public String getRouteIdSub() {
		return routeIdSub;
	}

	public void setRouteIdSub(String routeIdSub) {
		this.routeIdSub = routeIdSub;
	}

	public String getRouteNumber() {
		return routeNumber;
	}

	public void setRouteNumber(String routeNumber) {
		this.routeNumber = routeNumber;
	}

	public String getRouteNumberSub() {
		return routeNumberSub;
	}

	public void setRouteNumberSub(String routeNumberSub) {
		this.routeNumberSub = routeNumberSub;
	}

	public int getRouteRealCount() {
		return routeRealCount;
	}

	public void setRouteRealCount(int routeRealCount) {
		this.routeRealCount = routeRealCount;
	}

	public String getRouteTemp() {
		return routeTemp;
	}

	public void setRouteTemp(String routeTemp) {
		this.routeTemp = routeTemp;
	}

	public String getRouteType() {
		return routeType;
	}

	public void setRouteType(String routeType) {
		this.routeType = routeType;
	}

	public String getSectDistance() {
		return sectDistance;
	}

	public void setSectDistance(String sectDistance) {
		this.sectDistance = sectDistance;
	}

	public String getSectDistanceAdd() {
		return sectDistanceAdd;
	}

	public void setSectDistanceAdd(String sectDistanceAdd) {
		this.sectDistanceAdd = sectDistanceAdd;
	}

	public String getSectDistanceMinute() {
		return sectDistanceMinute;
	}

	public void setSectDistanceMinute(String sectDistanceMinute) {
		this.sectDistanceMinute = sectDistanceMinute;
	}

	public String getSectionId() {
		return sectionId;
	}

	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}

	public String getStartStation() {
		return startStation;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public String getStationArea() {
		return stationArea;
	}

	public void setStationArea(String stationArea) {
		this.stationArea = stationArea;
	}

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public String getStationIdSub() {
		return stationIdSub;
	}

	public void setStationIdSub(String stationIdSub) {
		this.stationIdSub = stationIdSub;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getStationOrder() {
		return stationOrder;
	}

	public void setStationOrder(String stationOrder) {
		this.stationOrder = stationOrder;
	}

	public String getStationQr() {
		return stationQr;
	}

	public void setStationQr(String stationQr) {
		this.stationQr = stationQr;
	}

	public String getStationTemp() {
		return stationTemp;
	}

	public void setStationTemp(String stationTemp) {
		this.stationTemp = stationTemp;
	}

	public String getStationType() {
		return stationType;
	}

	public void setStationType(String stationType) {
		this.stationType = stationType;
	}

	public String getStopFlag1() {
		return stopFlag1;
	}

	public void setStopFlag1(String stopFlag1) {
		this.stopFlag1 = stopFlag1;
	}

	public String getStopFlag2() {
		return stopFlag2;
	}

	public void setStopFlag2(String stopFlag2) {
		this.stopFlag2 = stopFlag2;
	}

	public String getTurnStationId() {
		return turnStationId;
	}

	public void setTurnStationId(String turnStationId) {
		this.turnStationId = turnStationId;
	}

	public String getUpDown() {
		return upDown;
	}

	public void setUpDown(String upDown) {
		this.upDown = upDown;
	}

	public String getVehicleId1() {
		return vehicleId1;
	}

	public void setVehicleId1(String vehicleId1) {
		this.vehicleId1 = vehicleId1;
	}

	public String getVehicleId2() {
		return vehicleId2;
	}

	public void setVehicleId2(String vehicleId2) {
		this.vehicleId2 = vehicleId2;
	}

	public String getVehicleNumber1() {
		return vehicleNumber1;
	}

	public void setVehicleNumber1(String vehicleNumber1) {
		this.vehicleNumber1 = vehicleNumber1;
	}

	public String getVehicleNumber2() {
		return vehicleNumber2;
	}

	public void setVehicleNumber2(String vehicleNumber2) {
		this.vehicleNumber2 = vehicleNumber2;
	}

	public String getWeekInterval() {
		return weekInterval;
	}

	public void setWeekInterval(String weekInterval) {
		this.weekInterval = weekInterval;
	}

	public String getWeekLastTime() {
		return weekLastTime;
	}

	public void setWeekLastTime(String weekLastTime) {
		this.weekLastTime = weekLastTime;
	}

	public String getWeekStartTime() {
		return weekStartTime;
	}

	public void setWeekStartTime(String weekStartTime) {
		this.weekStartTime = weekStartTime;
	}
}

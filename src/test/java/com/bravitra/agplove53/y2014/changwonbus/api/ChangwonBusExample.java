/*
 * Prints, under Robolectric, the rows that each of the six ChangwonBusApi jobs returns, one titled
 * block per job, with one line per row built by a per-job formatter. It asserts nothing. It sets
 * no proxy itself, so requests go wherever the JVM's proxy settings send them.
 */
package com.bravitra.agplove53.y2014.changwonbus.api;

import android.content.Context;

import com.bravitra.agplove53.y2014.changwonbus.error.ErrorCodeMessages;
import com.bravitra.agplove53.y2014.changwonbus.error.ErrorException;
import com.bravitra.agplove53.y2014.changwonbus.vo.BaseVo;

import java.util.ArrayList;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The caller's part: the app's screens call each job like this. Surefire's default includes leave
 * this class out; run it against the stand-in as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangwonBusExample {
	
	/**
	 * Like a Supplier, but it may throw checked exceptions, which the API calls declare.
	 */
	interface Job {
		ArrayList<BaseVo> run() throws Exception;
	}
	
	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();
		
		print("버스 위치 (route 29100)", () -> ChangwonBusApi.changwonbusRouteRealCommon(context, "29100", "", "1"),
				vo -> vo.getStationId() + " " + vo.getStationName() + " " + vo.getUpDown() + " turn=" + vo.getTurnStationId() + " bus=" + vo.getVehicleNumber1());
		print("도착 정보 (stop 290104)", () -> ChangwonBusApi.changwonbusStationRealCommon(context, "290104", "창원시청", "11104"),
				vo -> vo.getRouteNumber() + " " + vo.getCurrentStatus1() + " minutes=" + vo.getCurrentArrivalTime1() + " stops=" + vo.getCurrentPosition1());
		print("노선 지도 (route 29110)", () -> ChangwonBusApi.changwonbusGoogleMapViewCommon(context, "29110", "", "2"),
				vo -> vo.getStationId() + " " + vo.getStationName() + " " + vo.getLatX() + "," + vo.getLongY());
		print("시간표 (route 29100)", () -> ChangwonBusApi.changwonbusRouteTimeTableCommon(context, "29100", "창원역", "창원시청", "1"),
				vo -> vo.getWeekStartTime().replace("\n", " ") + " | " + vo.getWeekLastTime().replace("\n", " "));
		print("하차 거리 (route 29100, stop 290104)", () -> ChangwonBusApi.changwonbusRouteAlightDistanceCommon(context, "29100", "", "1", "290104", "N", ""),
				vo -> vo.getStationId() + " " + vo.getStationName() + " section=" + vo.getSectDistance() + " total=" + vo.getSectDistanceAdd());
		print("노선 도착 정보 (stop 290104, route 29110)", () -> ChangwonBusApi.changwonbusStationRealOnlyCommon(context, "290104", "11104", "29110", "경남도청", "성산아트홀"),
				vo -> vo.getRouteNumber() + " minutes=" + vo.getCurrentArrivalTime1() + " stops=" + vo.getCurrentPosition1() + " vehicle=" + vo.getVehicleId1());
	}
	
	/**
	 * Each job is caught on its own, so one failing job prints its error and the next block still
	 * runs. An ErrorException prints the message for its code, and any other exception prints
	 * through toString.
	 */
	private static void print(String title, Job job, Function<BaseVo, String> line) {
		System.out.println("== " + title);
		try {
			for(BaseVo vo : job.run()){
				System.out.println(line.apply(vo));
			}
		} catch (ErrorException e) {
			System.out.println(ErrorCodeMessages.getErrorMessage(e.getMessage()));
		} catch (Exception e) {
			System.out.println(e);
		}
	}
}

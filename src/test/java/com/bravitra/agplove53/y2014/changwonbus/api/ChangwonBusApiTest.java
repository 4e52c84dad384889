/*
 * Runs the six public ...Common calls of ChangwonBusApi under Robolectric against a
 * ChangwonBusServer loaded from stubs/changwon-bus.tsv, and checks the returned lists field by
 * field. Requests reach that server through the JVM-wide http.proxyHost and http.proxyPort
 * properties, which the default proxy selector reads. They are set once before all tests. One test
 * points them at a dead port and restores them in its finally block, so every test shares one
 * server and one proxy setting.
 */
package com.bravitra.agplove53.y2014.changwonbus.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.bravitra.agplove53.y2014.changwonbus.error.ErrorCodeMessages;
import com.bravitra.agplove53.y2014.changwonbus.error.ErrorException;
import com.bravitra.agplove53.y2014.changwonbus.vo.BaseVo;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ChangwonBusServer;

// The six jobs through their ...Common calls, against the stand-in with the data file that ships.
@RunWith(RobolectricTestRunner.class)
public class ChangwonBusApiTest {
	
	/**
	 * Shared by every test: started once in startStub and stopped once in stopStub.
	 */
	private static ChangwonBusServer stub;
	
	/**
	 * Robolectric's application context, passed to each API call.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	
	@BeforeClass
	public static void startStub() throws Exception {
		stub = ChangwonBusServer.start(0, Paths.get("stubs/changwon-bus.tsv"));
		// stub.port() gives the port the server listens on, and every later request goes there
		// through the proxy.
		proxyTo(stub.port());
	}
	
	@AfterClass
	public static void stopStub() {
		stub.stop();
	}
	
	/**
	 * Package-visible so that ChangwonBusRulesTest can aim the proxy at its own server. Only the
	 * http.* properties are set, so this covers plain-http URLs for the whole JVM.
	 */
	static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}
	
	@Test
	public void routeRealGivesTheStopsInOrderWithTheTurnAndTheBuses() throws Exception {
		ArrayList<BaseVo> list = ChangwonBusApi.changwonbusRouteRealCommon(context, "29100", "", "1");
		
		// Seven rows: route 29100 runs out to the turn at 290104 (index 3) and back.
		assertEquals(7, list.size());
		assertEquals("290101", list.get(0).getStationId());
		assertEquals("290104", list.get(3).getTurnStationId());
		assertEquals("up", list.get(3).getUpDown());
		assertEquals("down", list.get(4).getUpDown());
		assertEquals("성산구", list.get(3).getStationArea());
		
		// No bus sits at the turn stop, so drivingYn stays null there; buses appear from index 4.
		assertNull(list.get(3).getDrivingYn());
		assertEquals("경남71자1001", list.get(4).getVehicleNumber1());
		assertEquals("1", list.get(4).getRouteCategory1());
		assertEquals("경남71자1002", list.get(5).getVehicleNumber1());
		// A single bus at index 5 gives a count of 1.
		assertEquals(1, list.get(5).getRouteRealCount());
	}
	
	@Test
	public void stationRealSortsByRouteNumberAndMarksRoutesWithNoBusEmpty() throws Exception {
		ArrayList<BaseVo> list = ChangwonBusApi.changwonbusStationRealCommon(context, "290104", "창원시청", "11104");
		
		assertEquals(2, list.size());
		assertEquals("2", list.get(0).getRouteNumber());
		// Route 2 has no bus coming, yet as an EMPTY row it still sorts before "10" and keeps its
		// week interval.
		assertEquals("EMPTY", list.get(0).getCurrentStatus1());
		assertEquals("15", list.get(0).getWeekInterval());
		
		assertEquals("10", list.get(1).getRouteNumber());
		assertEquals("OK", list.get(1).getCurrentStatus1());
		assertEquals("2", list.get(1).getCurrentArrivalTime1());
		assertEquals("1", list.get(1).getCurrentPosition1());
		assertEquals("성산아트홀", list.get(1).getLastStation());
	}
	
	@Test
	public void mapViewGivesTheStopsWithTheirStoredCoordinates() throws Exception {
		ArrayList<BaseVo> list = ChangwonBusApi.changwonbusGoogleMapViewCommon(context, "29110", "", "2");
		
		assertEquals(7, list.size());
		assertEquals("290108", list.get(0).getStationId());
		// These coordinates come from the local store, so they must match busdata.sql to within
		// 1e-9.
		assertEquals(35.2377, list.get(0).getLatX(), 1e-9);
		assertEquals(128.6920, list.get(0).getLongY(), 1e-9);
		// In the map view the turn row carries "true" rather than a station id.
		assertEquals("true", list.get(3).getTurnStationId());
	}
	
	@Test
	public void timeTablePairsUpAndDownTimesRowByRow() throws Exception {
		ArrayList<BaseVo> list = ChangwonBusApi.changwonbusRouteTimeTableCommon(context, "29100", "창원역", "창원시청", "1");
		
		assertEquals(4, list.size());
		assertEquals("06:00", list.get(0).getWeekStartTime());
		assertEquals("06:30", list.get(0).getWeekLastTime());
		assertEquals("06:40", list.get(2).getWeekStartTime());
		// A cell can hold a second line after "\n"; ChangwonBusExample replaces it with a space
		// when printing.
		assertEquals("07:10\n막차", list.get(2).getWeekLastTime());
		assertEquals("07:00", list.get(3).getWeekStartTime());
		// The shorter direction is padded with "" rather than null.
		assertEquals("", list.get(3).getWeekLastTime());
	}
	
	@Test
	public void alightDistanceRunsUpToAndAfterTheAlightingStop() throws Exception {
		ArrayList<BaseVo> list = ChangwonBusApi.changwonbusRouteAlightDistanceCommon(context, "29100", "", "1", "290104", "N", "");
		
		assertEquals(7, list.size());
		double[] section = new double[7];
		// Index 0 has no previous stop, so section[0] stays 0 and is never used.
		for(int i = 1; i < 7; i++) section[i] = Double.parseDouble(list.get(i).getSectDistance());
		
		// 창원역 to 명서시장 is about 1.73 km on the great circle.
		assertEquals(1730, section[1], 5);
		// The alighting stop 290104 is at index 3, so stop 2 is one leg before it (section[3]) and
		// stop 0 is three legs (sections 1 to 3). The sums are taken in double and only then cut
		// to an int.
		assertEquals((int) section[3] + "", list.get(2).getSectDistanceAdd());
		assertEquals((int) (section[3] + section[2] + section[1]) + "", list.get(0).getSectDistanceAdd());
		// The alighting stop itself gets no total.
		assertNull(list.get(3).getSectDistanceAdd());
		// After the alighting stop the sums run forward: stop 4 is one leg past it and stop 6
		// three legs.
		assertEquals((int) section[4] + "", list.get(4).getSectDistanceAdd());
		assertEquals((int) (section[4] + section[5] + section[6]) + "", list.get(6).getSectDistanceAdd());
	}
	
	@Test
	public void stationRealOnlyGivesTheArrivalsOfOneRoute() throws Exception {
		ArrayList<BaseVo> list = ChangwonBusApi.changwonbusStationRealOnlyCommon(context, "290104", "11104", "29110", "경남도청", "성산아트홀");
		
		assertEquals(1, list.size());
		assertEquals("10", list.get(0).getRouteNumber());
		assertEquals("7101", list.get(0).getVehicleId1());
		assertEquals("2", list.get(0).getCurrentArrivalTime1());
		assertEquals("20", list.get(0).getWeekInterval());
	}
	
	@Test
	public void aCallThatNoServiceAnswersGivesTheMessageOf2004() throws Exception {
		// Binding port 0 and closing the socket at once gives a port with nothing listening, so
		// the call cannot connect.
		int deadPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			deadPort = socket.getLocalPort();
		}
		proxyTo(deadPort);
		try {
			ChangwonBusApi.changwonbusStationRealCommon(context, "290104", "창원시청", "11104");
			fail("expected ErrorException");
		} catch (ErrorException e) {
			// The failed connection must surface as code "2004", and ErrorCodeMessages must turn
			// that code into a user message.
			assertEquals("2004", e.getMessage());
			assertTrue(ErrorCodeMessages.getErrorMessage(e.getMessage()).startsWith("창원버스정보시스템(bus.changwon.go.kr)이"));
		} finally {
			// Restores the proxy for the other tests even when an assertion fails.
			proxyTo(stub.port());
		}
	}
}

/*
 * Checks under Robolectric the rules behind ChangwonBusApi's jobs. It calls the per-source methods
 * (...ApiLocal, ...ApiMolit, ...Homepage), the station-arrival common call and ApiBase directly,
 * against a ChangwonBusServer fed a small tab-separated data file written to a temp file. The data
 * puts a stop that the local store lacks inside route 29100 and adds two routes the store lacks,
 * so each test can see which rows a source keeps, drops, merges or pads. All tests share one
 * server, reached through ChangwonBusApiTest.proxyTo.
 */
package com.bravitra.agplove53.y2014.changwonbus.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import com.bravitra.agplove53.y2014.changwonbus.error.ErrorException;
import com.bravitra.agplove53.y2014.changwonbus.vo.BaseVo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ChangwonBusServer;

// The rules that the jobs rest on, through the public source methods, against a data file of its own.
@RunWith(RobolectricTestRunner.class)
public class ChangwonBusRulesTest {
	
	// 299999 is a stop that the local store lacks, and routes 29999 and 29998 are routes it lacks.
	private static final String[] DATA = {
			"pace	30",
			"station	290101	11101	창원역",
			"station	290102	11102	명서시장",
			"station	290103	11103	용호동",
			"station	290104	11104	창원시청",
			"station	290105	11105	용호동",
			"station	290106	11106	명서시장",
			"station	290107	11107	창원역",
			"station	299999	19999	새정류소",
			"route	29100	2	1	4	290101,290102,290103,290104,299999,290106,290107",
			"route	29999	99	1	4	290101,290102,290105,290104",
			"route	29998	2-1	1	2	290103,290104",
			"bus	B1	plateA	Y	29100	5",
			"bus	B2	plateB	N	29100	5",
			"bus	B3	plateC	N	29100	3",
			"bus	B4	plateD	N	29999	1",
			"bus	B5	plateE	N	29998	1",
			"time	29100	1	0	06:00	",
			"time	29100	1	1	06:30	",
			"time	29100	1	2	06:45	",
			"time	29100	1	1	07:00	",
	};
	
	private static ChangwonBusServer stub;
	
	private final Context context = RuntimeEnvironment.getApplication();
	
	@BeforeClass
	public static void startStub() throws Exception {
		// The server takes a path, so the lines are written to a temp file first.
		Path data = Files.createTempFile("rules", ".tsv");
		Files.write(data, List.of(DATA), StandardCharsets.UTF_8);
		stub = ChangwonBusServer.start(0, data);
		// The proxy properties are JVM-wide and shared with ChangwonBusApiTest, so they point at
		// whichever class's server was started last.
		ChangwonBusApiTest.proxyTo(stub.port());
	}
	
	@AfterClass
	public static void stopStub() {
		stub.stop();
	}
	
	/**
	 * Maps each row to one field, in list order, so a whole column can be checked with one
	 * assertEquals.
	 */
	private static List<String> each(ArrayList<BaseVo> list, Function<BaseVo, String> field) {
		return list.stream().map(field).collect(Collectors.toList());
	}
	
	@Test
	public void aStopThatNoBusIsComingToFallsBackFromTheMobileServiceToTheCitys() throws Exception {
		// Expects a single row for route 2 with "" as its arrival time, although route 29999 also
		// passes 290101 in the data.
		ArrayList<BaseVo> list = ChangwonBusApi.changwonbusStationRealCommon(context, "290101", "창원역", "11101");
		
		assertEquals(1, list.size());
		assertEquals("2", list.get(0).getRouteNumber());
		assertEquals("1", list.get(0).getStationOrder());
		assertEquals("EMPTY", list.get(0).getCurrentStatus1());
		assertEquals("", list.get(0).getCurrentArrivalTime1());
	}
	
	@Test
	public void theCitysServiceTurnsAfterTurAndLeavesOutNullPlatesAndUnknownRoutes() throws Exception {
		ArrayList<BaseVo> list = ChangwonBusApi.changwonRouteRealApiLocal(context, 3, 5, "29100", "", "1");
		
		// The city's source marks the turn row itself "down" and the rows before it "", unlike the
		// national source below, which marks the turn "up".
		assertEquals(List.of("", "", "", "down", "down", "down", "down"), each(list, BaseVo::getUpDown));
		assertEquals("290104", list.get(3).getTurnStationId());
		assertNull(list.get(0).getDrivingYn());
		assertEquals("plateC", list.get(2).getVehicleNumber1());
		// The stop with plateC keeps routeCategory1 "", index 4 gets "1", and index 0 has no bus,
		// so drivingYn stays null.
		assertEquals("", list.get(2).getRouteCategory1());
		assertEquals("1", list.get(4).getRouteCategory1());
		
		ArrayList<BaseVo> arrivals = ChangwonBusApi.changwonStationRealApiLocal(context, 3, 5, "290104", "창원시청", "11104");
		// Only route 2 comes back, though routes 99 and 2-1 also serve 290104 in the data, because
		// this source leaves out routes the local store lacks.
		assertEquals(List.of("2"), each(arrivals, BaseVo::getRouteNumber));
	}
	
	@Test
	public void theNationalServiceTurnsByUpdowncdAndMatchesBusesToStopsByOrder() throws Exception {
		ArrayList<BaseVo> list = ChangwonBusApi.changwonRouteRealApiMolit(context, 3, 5, "29100", "", "1");
		
		assertEquals(7, list.size());
		assertEquals("290104", list.get(3).getTurnStationId());
		assertEquals("up", list.get(3).getUpDown());
		assertEquals("down", list.get(4).getUpDown());
		
		assertNull(list.get(0).getDrivingYn());
		assertEquals("plateC", list.get(2).getVehicleNumber1());
		assertEquals(1, list.get(2).getRouteRealCount());
		// Two buses at one stop merge into one row: plates joined by "\n", the category as "1^"
		// and a count of 2.
		assertEquals("plateA\nplateB", list.get(4).getVehicleNumber1());
		assertEquals("1^", list.get(4).getRouteCategory1());
		assertEquals(2, list.get(4).getRouteRealCount());
	}
	
	@Test
	public void arrivalListsShowSecondsAsMinutesRoundedUpSortedByRouteNumber() throws Exception {
		ArrayList<BaseVo> list = ChangwonBusApi.changwonStationRealApiMolit(context, 3, 5, "290104", "창원시청", "11104");
		
		// 30 seconds and 90 seconds away; route numbers that are not numbers come last.
		assertEquals(List.of("2", "99", "2-1"), each(list, BaseVo::getRouteNumber));
		// Each time is ceil(seconds / 60), as in BusUtil.parserSecondToMinute: 30 s gives 1 and 90
		// s gives 2. The order is numeric "2" and "99" first, then "2-1" as text.
		assertEquals(List.of("1", "2", "1"), each(list, BaseVo::getCurrentArrivalTime1));
		assertEquals(List.of("OK", "OK", "OK"), each(list, BaseVo::getCurrentStatus1));
	}
	
	@Test
	public void stopsWithoutCoordinatesAreLeftOutOfTheMapAndDistanceLists() throws Exception {
		ArrayList<BaseVo> map = ChangwonBusApi.changwonGoogleMapViewApiLocal(context, 3, 5, "29100", "", "1");
		// 299999 has no stored coordinates, so it is skipped and the other six stops stay in route
		// order.
		assertEquals(List.of("290101", "290102", "290103", "290104", "290106", "290107"), each(map, BaseVo::getStationId));
		
		ArrayList<BaseVo> distances = ChangwonBusApi.changwonRouteAlightDistanceApiLocal(context, 3, 5, "29100", "", "1", "290104", "N", "");
		// The distance list must hold exactly the map list's stops, in the same order.
		assertEquals(each(map, BaseVo::getStationId), each(distances, BaseVo::getStationId));
		// 290106 is measured from 290104, the stop before it once 299999 is left out: about 3.12 km.
		assertEquals(3116, Double.parseDouble(distances.get(4).getSectDistance()), 1);
		// The alighting stop 290104 is at index 3, so the next listed stop's total is just its own
		// leg, 3116 m cut to whole metres.
		assertEquals("3116", distances.get(4).getSectDistanceAdd());
	}
	
	@Test
	public void timeTableRowsPadTheShorterDirectionAndDropOtherUpdnSe() throws Exception {
		ArrayList<BaseVo> list = ChangwonBusApi.changwonRouteTimeTableHomepage(context, 3, 5, "29100", "창원역", "창원시청", "1");
		
		// The data gives one time with 0 in its third column, two with 1 and one with 2. The row
		// with 2 is dropped, so two rows come back and the start side is padded with "".
		assertEquals(List.of("06:00", ""), each(list, BaseVo::getWeekStartTime));
		assertEquals(List.of("06:30", "07:00"), each(list, BaseVo::getWeekLastTime));
	}
	
	@Test
	public void anUnsuccessfulStatusIsThrownWithItsCode() throws Exception {
		try {
			// The test expects the server to answer this unknown path with 404. ApiBase throws
			// that status as an ErrorException whose message is the code, and the non-null params
			// make the request a form POST.
			ApiBase.getOkHttpClient(3, 5, "http://bus.changwon.go.kr/search/unknown.do", "routeId=1", null, null, null);
			fail("expected ErrorException");
		} catch (ErrorException e) {
			assertEquals("404", e.getMessage());
		}
	}
}

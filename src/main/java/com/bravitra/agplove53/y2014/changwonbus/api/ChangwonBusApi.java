/*
 * Fetches live bus data for region "029" from three kinds of source and turns each reply into a
 * list of BaseVo rows for the screens. The sources are: XML feeds in the Local and Molit methods,
 * and a JSON service in the Mobile methods. Each public `*Common` method tries these sources in a
 * fixed order and moves to the next one when a source throws. Every fetch goes through the same
 * two-attempt retry loop around ApiBase.getOkHttpClient. After parsing, each source fills station
 * or route details from BusDataStore, and some sort, filter or add up distances along the route.
 */
package com.bravitra.agplove53.y2014.changwonbus.api;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bravitra.agplove53.y2014.changwonbus.db.BusDataStore;
import com.bravitra.agplove53.y2014.changwonbus.error.ErrorException;
import com.bravitra.agplove53.y2014.changwonbus.location.DistanceCalculator;
import com.bravitra.agplove53.y2014.changwonbus.util.BusUtil;
import com.bravitra.agplove53.y2014.changwonbus.util.Logger;
import com.bravitra.agplove53.y2014.changwonbus.vo.BaseVo;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Has only static members and keeps no state between calls, apart from the log tag. Each call
 * builds its own parser, lists and counters, so separate calls share nothing but BusDataStore and
 * ApiBase.
 */
public class ChangwonBusApi extends ApiBase {
	/**
	 * Log tag used by every retry-loop log line and every resultCode log line in this class.
	 */
	public static String TAG = "ChangwonBusApi";
	
	// ==========================================================================================
	// 실시간 버스 조회
	// ==========================================================================================
	public static ArrayList<BaseVo> changwonbusRouteRealCommon(Context context, String routeNumber, String routeNumberSub, String routeType) throws Exception{
		// 정류장 목록 조회
		try {
			// Fallback chain for a route's live bus positions: Mobile JSON first, then the Local
			// XML feed, then the Molit XML feed. Each gets connect timeout 3 and socket timeout 5.
			// Any exception moves on to the next source, including the ErrorException("2004") that
			// a source throws for an empty result.
			return changwonRouteRealMobile(context, 3, 5, routeNumber, routeNumberSub, routeType);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				return changwonRouteRealApiLocal(context, 3, 5, routeNumber, routeNumberSub, routeType);
			} catch (Exception e2) {
				e2.printStackTrace();
				try {
					return changwonRouteRealApiMolit(context, 3, 5, routeNumber, routeNumberSub, routeType);
				} catch (Exception e3) {
					e3.printStackTrace();
					// Reached only when all three sources have thrown. Callers see only this code,
					// because the individual causes are printed and then dropped.
					throw new ErrorException("2004") ;
				}
			}
		}
	}

	// ==========================================================================================
	// 정류소 도착정보 조회
	// ==========================================================================================

	public static ArrayList<BaseVo> changwonbusStationRealCommon(Context context, String stationId, String stationName, String serviceStationId) throws Exception{
		try {
			// The same three-step fallback for arrivals at a stop. Mobile needs serviceStationId,
			// while Local and Molit look the stop up by stationId, so both ids must be valid for
			// the whole chain to work.
			return changwonStationRealMobile(context, 3, 5, stationId, stationName, serviceStationId);
		}catch(Exception e){
			e.printStackTrace();
			
			try {
				return changwonStationRealApiLocal(context, 3, 5, stationId, stationName, serviceStationId);
			} catch (Exception e2) {
				e2.printStackTrace();
				try {
					return changwonStationRealApiMolit(context, 3, 5, stationId, stationName, serviceStationId);
				} catch (Exception e3) {
					e3.printStackTrace();
				}
			}
			
			// Runs only after the nested tries have all failed, because any success returns from
			// inside the catch block.
			throw new ErrorException("2004") ;
		}
	}
	
	// ==========================================================================================
	// 버스 상세정보 조회
	// ==========================================================================================
	public static ArrayList<BaseVo> changwonbusGoogleMapViewCommon(Context context, String routeNumber, String routeNumberSub, String routeType) throws Exception{
		// 정류장 목록 조회
		try {
			// Map view of a route uses the same Mobile, Local, Molit order. These sources drop
			// stations with no stored coordinates, so an empty list can come back without an
			// exception.
			return changwonGoogleMapViewMobile(context, 3, 5, routeNumber, routeNumberSub, routeType);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				return changwonGoogleMapViewApiLocal(context, 3, 5, routeNumber, routeNumberSub, routeType);
			} catch (Exception e2) {
				e2.printStackTrace();
				try {
					return changwonGoogleMapViewApiMolit(context, 3, 5, routeNumber, routeNumberSub, routeType);
				} catch (Exception e3) {
					e3.printStackTrace();
					throw new ErrorException("2004") ;
				}
			}
		}
	}
	
	// ==========================================================================================
	// 경로 시간표 조회
	// ==========================================================================================
	public static ArrayList<BaseVo> changwonbusRouteTimeTableCommon(Context context, String routeNumber, String startStation, String lastStation, String day) throws Exception{
		try {
			// The timetable has one source only, so a failure here goes straight to
			// ErrorException("2004") with no fallback.
			return changwonRouteTimeTableHomepage(context, 3, 5, routeNumber, startStation, lastStation, day);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		throw new ErrorException("2004") ;
	}
	
	// ==========================================================================================
	// 정류소 지도 거리 조회
	// ==========================================================================================
	public static ArrayList<BaseVo> changwonbusRouteAlightDistanceCommon(Context context, String routeNumber, String routeNumberSub, String routeType, String alightStationId, String congestionYn, String boardSectionId) throws Exception{
		try {
			// Alight-distance has no Molit step: Mobile is tried first, then Local, and then the
			// call fails with "2004".
			return changwonRouteAlightDistanceMobile(context, 3, 5, routeNumber, routeNumberSub, routeType, alightStationId, congestionYn, boardSectionId);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				return changwonRouteAlightDistanceApiLocal(context, 3, 5, routeNumber, routeNumberSub, routeType, alightStationId, congestionYn, boardSectionId);
			} catch (Exception e2) {
				e2.printStackTrace();
				throw new ErrorException("2004") ;
			}
		}
	}
	
	// ==========================================================================================
	// 정류소 도착정보조회
	// ==========================================================================================
	public static ArrayList<BaseVo> changwonbusStationRealOnlyCommon(Context context, String stationId, String serviceStationId, String routeNumber, String startStation, String lastStation) throws Exception{
		try {
			// Arrival for one route at one stop tries Mobile and then Local. Mobile throws when no
			// arriving entry matches routeNumber, which forces the Local lookup.
			return changwonStationRealOnlyMobile(context, 3, 5, stationId, serviceStationId, routeNumber, startStation, lastStation);
		}catch(Exception e){
			e.printStackTrace();
			try {
				return changwonStationRealOnlyApiLocal(context, 3, 5, stationId, serviceStationId, routeNumber, startStation, lastStation);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			
			throw new ErrorException("2004") ;
		}
	}
	
	// 실시간버스 조회 ( 로컬 )
	public static ArrayList<BaseVo> changwonRouteRealApiLocal(Context context, int connectTimeout, int soTimeout, String routeNumber, String routeNumberSub, String routeType) throws Exception{
		// The route number is put straight into the query string of the Local BusLocation feed.
		// routeNumberSub is not sent.
		String url = "http://openapi.changwon.go.kr/rest/bis/BusLocation/?serviceKey=YOUR_SERVICE_KEY&&route=" + routeNumber;	
		String response = null;
		XmlPullParser parser = null;
		
		boolean isContinue = false;
		int iCnt = 1;
		// Retry state shared by every fetch method in this class. iCnt counts attempts from 1, and
		// iTryCount caps them at 2, so there are at most two requests per source.
		int iTryCount = 2;
		
        ArrayList<BaseVo> list = new ArrayList<BaseVo>();
		
        try
        {
        	do {
	        	try {
	        		// Only the fetch and parser setup sit inside the retry. Malformed XML that the
	        		// parser finds later, during next(), is not retried and goes straight to the
	        		// caller.
	        		response = ApiBase.getOkHttpClient(connectTimeout, soTimeout, url, null, null, null, null);
				
					XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
					factory.setNamespaceAware( true );
					parser = factory.newPullParser();
					parser.setInput( new StringReader( response ) );
					
					isContinue = false;
					
				} catch (Exception e) {
					// Example: the first failure leaves iCnt at 1, so it becomes 2, sleeps 500 ms
					// and loops. A second failure finds iCnt >= 2 and rethrows that exception.
					if(iCnt >= iTryCount) {
						throw e ;
					}
					
					isContinue = true;
					iCnt++ ;
					
					SystemClock.sleep(500) ;
				}
        		
        		// Logs on every pass, so a successful first attempt logs "false  iCnt   1" and a
        		// retried one logs "true  iCnt   2" before succeeding or throwing.
        		Logger.i(TAG, isContinue  + "  iCnt   " + iCnt );
        	}while(isContinue);
		
			// When the loop exits normally, parser has been set up on the last successful attempt,
			// so it is never null here.
			int parserEvent = parser.getEventType();
	
			String tag = "";
			boolean inChild = false;
			
			String stationId = "";
			String stationName = "";
			String stationQr = "";
			String stationOrder = "";
			String turnStationId = "";
			String updown = "";
			String numberPlate = "";
			String lowPlate = "";
	        // A flat event loop. `tag` holds the name of the last start or end tag seen, and
	        // `inChild` turns true at a <row> start. TEXT events are routed by `tag`, and a </row>
	        // end turns the collected fields into one BaseVo.
	        while( parserEvent != XmlPullParser.END_DOCUMENT){
	           switch( parserEvent ){
	           
	               case XmlPullParser.START_TAG:
	            	   tag = parser.getName() ;
	            	   if(tag.equals("row")) inChild = true;
	            	   break;
	            	   
	               case XmlPullParser.TEXT:	            		   
	            	   // Skips text made only of whitespace between elements, so indentation never
	            	   // overwrites a field collected for the current row.
	            	   if( inChild && parser.getText() != null && !"".equals(parser.getText().trim()) ){
	            		   switch (tag) {
		        		   case "ROUTE_ID"         : parser.getText(); break ;
		        		   case "ROUTE_NM"         : parser.getText(); break ;	                        		   
		        		   case "ROUTETYPE"        : parser.getText(); break ;
		        		   case "STATION_ID"       : stationId = parser.getText(); break ;	                        		   
		        		   case "STATION_ORD"      : stationOrder = parser.getText(); break ;
		        		   case "MOBI_NUM"         : stationQr = parser.getText(); break ;	                        		   
		        		   case "STATION_NM"       : stationName = parser.getText(); break;
		        		   case "PLATE_NO"         : numberPlate = parser.getText(); break ;
		        		   case "LOW_PLATE_TP"     : lowPlate = parser.getText(); break ;
		        		   case "EVENT_CD"         : parser.getText(); break;
		        		   case "ROUTE_STAT"       : parser.getText(); break ;
		        		   // TUR text is kept only to test whether it is empty. Removing the
		        		   // substring "null" makes a literal "null" count as absent.
		        		   case "TUR"              : turnStationId = parser.getText().replace("null", ""); break ;
	            		   }
	            	   }
	            	   break;
	               
	               case XmlPullParser.END_TAG:
	            	   tag = parser.getName();
	            	   if( tag.equals("row") ){	            		   
	            		   BaseVo vo = new BaseVo();
	            		   
	            		   vo.setRegion("029") ;
	            		   vo.setRouteType(routeType);
	            		   
	            		   vo.setStationId(stationId) ;
	            		   vo.setStationName(stationName) ;
	            		   vo.setStationQr(stationQr) ;
	            		   vo.setStationOrder(stationOrder) ;
	            		   
	            		   // `updown` is declared before the loop and is not reset per row. Once a
	            		   // row with TUR text is seen, that row records itself as the turn
	            		   // station, and it and every later row get "down". Rows before it keep
	            		   // the starting value.
	            		   if(TextUtils.isEmpty(turnStationId)){
	            			   vo.setTurnStationId("") ;	            			   
	            		   } else {
	            			   vo.setTurnStationId(stationId) ;
	            			   updown = "down" ;
	            		   }
	            		   vo.setUpDown(updown);
	            		   
	            		   vo.setSectionId("") ;
	            		   // 실시간 정보
	            		   if(TextUtils.isEmpty(numberPlate) || "null".equals(numberPlate)){
	            			   
	            		   } else {
	            			   // A vehicle is present only when PLATE_NO is non-empty and not
	            			   // "null". Such rows get one vehicle (count 1) and low-floor
	            			   // category "1" only when LOW_PLATE_TP is "Y".
	            			   vo.setDrivingYn("true");
	            			   vo.setVehicleNumber1(numberPlate);
	            			   vo.setIsLast1("");
	            			   vo.setStopFlag1("");
	            			   vo.setCurrentArrivalTime1("");
	            			   vo.setRemainSeatCnt1("");
	            			   vo.setRouteCategory1("Y".equals(lowPlate) ? "1":"");
	            			   	            			   
	            			   vo.setRouteRealCount(1);
	            		   }
	            		   
	            		   // Every </row> produces an entry whether or not a bus is on it, so the
	            		   // list follows the feed's station order.
	            		   list.add(vo) ;
	            		   
	            		   inChild = false;
	            		   
	            		   // Per-row fields are cleared so a row with missing tags does not
	            		   // inherit the previous row's values. `updown` is left out of this reset
	            		   // on purpose, because direction carries over.
	            		   stationId = "";
	            		   stationName = "";
	            		   stationQr = "";
	            		   stationOrder = "";
	            		   turnStationId = "";
	            		   numberPlate = "";
	            		   lowPlate = "";
	            	   }
	            	   
	            	   break;
	           }
	           
	           parserEvent = parser.next();
	        }

	        // An empty result is an error here, so the Common method falls through to the Molit
	        // source.
	        if(list.size() == 0){
		  	   throw new ErrorException("2004") ;
		   }
	        
	        for(BaseVo vo : list){
				String stationId2 = vo.getStationId() ;
	   		   String stationIdSub = TextUtils.isEmpty(vo.getStationIdSub()) ? "" : vo.getStationIdSub() ;
	   		
	   			// Each station is looked up in the local store with kind 1 and region "029". Sub
	   			// id, area, type and temp are copied from the stored row. The sub id sent is ""
	   			// because freshly parsed rows have none.
	   			BaseVo vo2 = BusDataStore.getInstance(context).getStationIdPk(1, "029", stationId2, stationIdSub) ;
	   			vo.setStationIdSub(vo2.getStationIdSub()) ;
	   			vo.setStationArea(vo2.getStationArea()) ;
	   			vo.setStationType(vo2.getStationType()) ;
	   			vo.setStationTemp(vo2.getStationTemp()) ;
	        }
		}
		catch( Exception e )
		{
			throw e ;
		}
		
		return list ;
	}
	
	// 실시간버스 조회 ( 국토부 )
	public static ArrayList<BaseVo> changwonRouteRealApiMolit(Context context, int connectTimeout, int soTimeout, String routeNumber, String routeNumberSub, String routeType) throws Exception{
		// Molit route stations for the city code in the query. The route id is sent with a "CWB"
		// prefix, and numOfRows=1000 asks for the whole route in one page.
		String url = "http://openapi.tago.go.kr/openapi/service/BusRouteInfoInqireService/getRouteAcctoThrghSttnList?ServiceKey=YOUR_SERVICE_KEY&cityCode=38010&nodeId=&nodeNm=&nodeOrd&&routeId=CWB" + routeNumber;
		url += "&numOfRows=1000";
		String response = null;
		XmlPullParser parser = null;
		
		boolean isContinue = false;
		int iCnt = 1;
		int iTryCount = 2;
		
        ArrayList<BaseVo> list = new ArrayList<BaseVo>();
		
        try
        {
        	do {
	        	try {
	        		response = ApiBase.getOkHttpClient(connectTimeout, soTimeout, url, null, null, null, null);
				
					XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
					factory.setNamespaceAware( true );
					parser = factory.newPullParser();
					parser.setInput( new StringReader( response ) );
					
					isContinue = false;
					
				} catch (Exception e) {
					if(iCnt >= iTryCount) {
						throw e ;
					}
					
					isContinue = true;
					iCnt++ ;
					
					SystemClock.sleep(500) ;
				}
        		
        		Logger.i(TAG, isContinue  + "  iCnt   " + iCnt );
        	}while(isContinue);
		
			int parserEvent = parser.getEventType();
	
			String tag = "";
			boolean inChild = false;
			
			String stationId = "";
			String stationName = "";
			String stationQr = "";
			String stationOrder = "";
			String updownCd = "";
	        while( parserEvent != XmlPullParser.END_DOCUMENT){
	           switch( parserEvent ){
	           
	               case XmlPullParser.START_TAG:
	            	   tag = parser.getName() ;
	            	   // Turning on `inChild` at <header> lets the resultCode text inside the
	            	   // header reach the switch below, before any <item> arrives.
	            	   if(tag.equals("header")) inChild = true;
	            	   if(tag.equals("item")) inChild = true;
	            	   break;
	            	   
	               case XmlPullParser.TEXT:	            		   
	            	   if( inChild ){
	            		   switch (tag) {
		        		   case "resultCode"      : { 
	        	  											String resultCode = parser.getText(); 
	        	  											Logger.i(TAG, "resultCode " + resultCode);
	        	  											
	        	  											// Any code other than "00" stops parsing with
	        	  											// ErrorException. The rethrow below passes it up,
	        	  											// and the Common method treats it like any other
	        	  											// source failure.
	        	  											if(!"00".equals(resultCode)){
	        	  												throw new ErrorException("인증횟수 초과 또는 오류 발생.") ;
	        	  											}
	        	  										} 
		        		   						break ;
		        		   // Molit station ids carry a "CWB" prefix. Removing it lines them up
		        		   // with the ids stored in BusDataStore and used by the other sources.
		        		   case "nodeid"         : stationId  = parser.getText().replace("CWB", ""); break ;	                        		   
		        		   case "nodenm"         : stationName  = parser.getText(); break ;	                        		   
		        		   case "nodeno"         : stationQr = parser.getText(); break ;
		        		   case "nodeord"        : stationOrder = parser.getText() ; break ;
		        		   case "updowncd"         : updownCd  = parser.getText(); break ;	                        		   
	            		   }
	            	   }
	            	   break;
	               
	               case XmlPullParser.END_TAG:
	            	   tag = parser.getName();
	            	   if( tag.equals("item") ){	            		   
	            		   BaseVo vo = new BaseVo();
	            		   
	            		   vo.setStationId(stationId) ;
	            		   vo.setStationName(stationName) ;	            		   
	            		   vo.setStationQr(stationQr) ;
	            		   vo.setStationOrder(stationOrder) ;
	            		   vo.setTurnStationId("") ;
	            		   vo.setSectionId("") ;
	            		   
	            		   // updowncd "0" maps to "up" and "1" to "down". Any other or missing
	            		   // value also becomes "up", so every item has a direction for the
	            		   // turn-station search.
	            		   if("0".equals(updownCd)){
	            			   vo.setUpDown("up") ;
	            		   } else if("1".equals(updownCd)){
	            			   vo.setUpDown("down") ;
	            		   } else {
	            			   vo.setUpDown("up") ;
	            		   }
	            		   
	            		   list.add(vo) ;
	            		   
	            		   inChild = false;
	            		   
	            		   stationName = "";
			               stationId = "";
			               stationQr = "";
			               stationOrder = "";
			               updownCd = "";
	            	   }
	            	   
	            	   break;
	           }
	           
	           parserEvent = parser.next();
	        }
	        
	        // 최초회차 정류소 정보 업데이트
	        for(int i = 1; i < list.size(); i++){
	        	// At the first index where the direction changes, the station just before the
	        	// change becomes the turn station, and the loop stops. Example: up, up, down, down
	        	// marks index 1. A route whose direction never changes gets no turn station.
	        	BaseVo vo = list.get(i - 1) ;
	        	BaseVo vo2 = list.get(i) ;
	        	
	        	if(!vo.getUpDown().equals(vo2.getUpDown())){
	        		vo.setTurnStationId(vo.getStationId()) ;
	        		
	        		break ;
	        	}
	        }
	        
	        // 실시간 위치정보 매칭
	        ArrayList<BaseVo> positionList = ChangwonBusApi.changwonRouteRealPositionApiMolit(context, connectTimeout, soTimeout, routeNumber);
	        
        	// Vehicle positions come from a second Molit call and are joined to stations by equal
        	// station-order strings. Stations with no matching position keep drivingYn empty.
        	for(BaseVo vo : list){
	        	for(BaseVo vo2 : positionList){
	        		if(vo.getStationOrder().equals(vo2.getStationOrder())){
	        			if(TextUtils.isEmpty(vo.getDrivingYn())){
	        				vo.setDrivingYn("true");
	        				vo.setVehicleNumber1(vo2.getVehicleNumber1());
	        				vo.setRouteCategory1(vo2.getRouteCategory1());
	        				vo.setIsLast1(vo2.getIsLast1());
	        				vo.setStopFlag1(vo2.getStopFlag1());
	        				vo.setCurrentArrivalTime1(vo2.getCurrentArrivalTime1());
	        				vo.setRemainSeatCnt1(vo2.getRemainSeatCnt1());
	        				vo.setRouteRealCount(1) ;
	        			}else {
	        				// A second bus at the same station order is appended rather than
	        				// replacing the first. Example: vehicles X then Y with low-floor flags
	        				// "1" and "" give "X\nY", category "1^" and count 2. Seats are joined
	        				// with "^" the same way.
	        				vo.setVehicleNumber1(vo.getVehicleNumber1() + "\n" + vo2.getVehicleNumber1());
	        				vo.setRouteCategory1(vo.getRouteCategory1() + "^" + vo2.getRouteCategory1());
	        				vo.setRemainSeatCnt1(vo.getRemainSeatCnt1() + "^" + vo2.getRemainSeatCnt1());
	        				vo.setRouteRealCount(vo.getRouteRealCount() + 1) ;
	        			}
	        		}
	        	}
	        }
	        
	   		// Region and route type are set here rather than during parsing. The station store
	   		// lookup then fills the same four fields as the Local source.
	   		for(BaseVo vo : list){
	   			vo.setRegion("029") ;
 	           	vo.setRouteType(routeType);
				
				String stationId2 = vo.getStationId() ;
	   		   String stationIdSub = TextUtils.isEmpty(vo.getStationIdSub()) ? "" : vo.getStationIdSub() ;
	   		
	   			BaseVo vo2 = BusDataStore.getInstance(context).getStationIdPk(1, "029", stationId2, stationIdSub) ;
	   			vo.setStationIdSub(vo2.getStationIdSub()) ;
	   			vo.setStationArea(vo2.getStationArea()) ;
	   			vo.setStationType(vo2.getStationType()) ;
	   			vo.setStationTemp(vo2.getStationTemp()) ;
	   		}
		}
		catch( Exception e )
		{
			throw e ;
		}
		
		return list ;
	}

	// 실시간버스 조회 ( 모바일 )
	public static ArrayList<BaseVo> changwonRouteRealMobile(Context context, int connectTimeout, int soTimeout, String routeNumber, String routeNumberSub, String routeType) throws Exception{
		// The Mobile JSON service takes the route id as a parameter string, passed as the fourth
		// argument to ApiBase.getOkHttpClient, rather than in the URL.
		String url = "http://bus.changwon.go.kr/search/getRouteView.do";         
        String params = "routeId=" + routeNumber;
        
        String response = null;
        
		boolean isContinue = false;
		int iCnt = 1;
		int iTryCount = 2;
		
        ArrayList<BaseVo> list = new ArrayList<BaseVo>();
		
        try
        {
    		JSONArray jsonArray = new JSONArray();
			JSONObject jRootObj ;
			JSONObject jsonObj ;	
			
    		do {
    			try {
    				response = ApiBase.getOkHttpClient(connectTimeout, soTimeout, url, params, null, null, null);
    				// JSON is parsed in full inside the retry. Malformed text or a missing "rows"
    				// array counts as a failed attempt and triggers the one retry.
    				jRootObj = new JSONObject(response);
    				jsonArray = jRootObj.getJSONArray("rows");
    				isContinue = false;
    			} catch (Exception e) {
    				if(iCnt >= iTryCount) {
    					throw e ;
    				}
    				
    				isContinue = true;
					iCnt++ ;
					
    				SystemClock.sleep(500) ;
    			}
    			
				Logger.i(TAG, isContinue  + "  iCnt   " + iCnt );
    		}while(isContinue);
			
			String spotId;
			String routeName;
			String sttnSrvcId;
			String busId;
			String busNo;
			String lowupptBusSe;
			String beginSpotAt;
			
			// Direction starts as "up" and changes once, after the row flagged as the turn point.
			String updown = "up";
			
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObj = jsonArray.getJSONObject(i);						
				
				// isNull is true for a missing key as well as a JSON null, so each absent field
				// becomes "" instead of throwing.
				spotId         = jsonObj.isNull("spotId")         ? "" : jsonObj.getString("spotId");
				routeName      = jsonObj.isNull("routeName")            ? "" : jsonObj.getString("routeName");
				sttnSrvcId     = jsonObj.isNull("sttnSrvcId")     ? "" : jsonObj.getString("sttnSrvcId");
				busId          = jsonObj.isNull("busId")          ? "" : jsonObj.getString("busId");
				busNo          = jsonObj.isNull("busNo")          ? "" : jsonObj.getString("busNo");				
				lowupptBusSe   = jsonObj.isNull("lowupptBusSe")   ? "" : jsonObj.getString("lowupptBusSe");
				beginSpotAt    = jsonObj.isNull("beginSpotAt")    ? "" : jsonObj.getString("beginSpotAt");
				

           	   BaseVo vo = new BaseVo();
           	   
 				vo.setRegion("029") ;
	           	   vo.setRouteType(routeType);

           	   vo.setStationId(spotId) ;
           	   vo.setStationName(routeName) ;
           	   vo.setStationQr(sttnSrvcId) ;
           	   vo.setStationOrder("") ;

           	   	// A bus is on this stop when busId or busNo is non-empty. The shown number prefers
           	   	// busNo and falls back to busId. Low-floor category is "1" for "Y", otherwise "0".
           	   	if (!TextUtils.isEmpty(busId) || !TextUtils.isEmpty(busNo)){
           	   		vo.setDrivingYn("true");
           	   		vo.setVehicleNumber1(TextUtils.isEmpty(busNo) ? busId : busNo);
           	   		vo.setIsLast1("");
           	   		vo.setStopFlag1("");
           	   		vo.setCurrentArrivalTime1("");
           	   		vo.setRemainSeatCnt1("") ;
           	   		vo.setRouteCategory1("Y".equals(lowupptBusSe) ? "1" : "0") ;
           	   		vo.setRouteRealCount(1) ;
           	   	}
           	   	
           	   	vo.setUpDown(updown) ;
           	   	// The row with beginSpotAt "2" is still "up" and becomes the turn station. Rows
           	   	// after it are "down". Example: flags "", "", "2", "" give up, up, up (turn),
           	   	// down.
           	   	if("2".equals(beginSpotAt)){
           	   		vo.setTurnStationId(spotId) ;
           	   		updown = "down" ;
           	   	}
           	   
           	   	list.add(vo) ;
			}
			
			for(BaseVo vo : list){
				vo.setRegion("029") ;
 	           	vo.setRouteType(routeType);
				
				String stationId2 = vo.getStationId() ;
	   			// Unlike the XML sources, this lookup passes null as the sub id. Rows are not
	   			// dropped for missing coordinates here.
	   			BaseVo vo2 = BusDataStore.getInstance(context).getStationIdPk(1, "029", stationId2, null) ;
	   			vo.setStationIdSub(vo2.getStationIdSub()) ;
	   			vo.setStationArea(vo2.getStationArea()) ;
	   			vo.setStationType(vo2.getStationType()) ;
	   			vo.setStationTemp(vo2.getStationTemp()) ;
	        }		
		}
		catch( Exception e )
		{
			throw e ;
		}
		
		return list ;
	}

	// 버스 상세정보조회 ( 로컬 )
	public static ArrayList<BaseVo> changwonGoogleMapViewApiLocal(Context context, int connectTimeout, int soTimeout, String routeNumber, String routeNumberSub, String routeType) throws Exception{
		// Same Local BusLocation feed and row parsing as changwonRouteRealApiLocal. This version
		// also copies coordinates and drops stations that cannot be placed on a map.
		String url = "http://openapi.changwon.go.kr/rest/bis/BusLocation/?serviceKey=YOUR_SERVICE_KEY&&route=" + routeNumber;	
        
        String response = null;
        XmlPullParser parser = null;
        
		boolean isContinue = false;
		int iCnt = 1;
		int iTryCount = 2;
		
        ArrayList<BaseVo> list = new ArrayList<BaseVo>();
		
        try
        {
        	do {
	        	try {
	        		response = ApiBase.getOkHttpClient(connectTimeout, soTimeout, url, null, null, null, null);
				
					XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
					factory.setNamespaceAware( true );
					parser = factory.newPullParser();
					parser.setInput( new StringReader( response ) );
					
					isContinue = false;
					
				} catch (Exception e) {
					if(iCnt >= iTryCount) {
						throw e ;
					}
					
					isContinue = true;
					iCnt++ ;
					
					SystemClock.sleep(500) ;
				}
        		
        		Logger.i(TAG, isContinue  + "  iCnt   " + iCnt );
        	}while(isContinue);
        	
        	
			int parserEvent = parser.getEventType();
	
			String tag = "";
			boolean inChild = false;
			
			String stationId = "";
			String stationName = "";
			String stationQr = "";
			String stationOrder = "";
			String turnStationId = "";
			String updown = "";
			
			String numberPlate = "";
			String lowPlate = "";
	        while( parserEvent != XmlPullParser.END_DOCUMENT){
	           switch( parserEvent ){
	           
	               case XmlPullParser.START_TAG:
	            	   tag = parser.getName() ;
	            	   if(tag.equals("row")) inChild = true;
	            	   break;
	            	   
	               case XmlPullParser.TEXT:	            		   
	            	   if( inChild && parser.getText() != null && !"".equals(parser.getText().trim()) ){
	            		   switch (tag) {
		        		   case "ROUTE_ID"                 : parser.getText(); break;
		        		   case "ROUTE_NM"                 : parser.getText(); break;
		        		   case "ROUTETYPE"                : parser.getText(); break;
		        		   case "LOW_PLATE_TP"				:  					lowPlate = parser.getText(); break ;
		        		   case "STATION_ID"                : stationId = parser.getText(); break;
		        		   case "STATION_ORD"          : stationOrder = parser.getText(); break ;
		        		   case "MOBI_NUM"                  : stationQr = parser.getText(); break ;
		        		   case "STATION_NM"                : stationName = parser.getText(); break ;
		        		   case "EVENT_CD"                : parser.getText(); break;
		        		   case "ROUTE_STAT"              : parser.getText(); break;
		        		   case "TUR"                : turnStationId = parser.getText().replace("null", ""); break ;
		        		   case "PLATE_NO"                  : numberPlate = parser.getText(); break ;	                        		   
	            		   }
	            	   }
	            	   break;
	               
	               case XmlPullParser.END_TAG:
	            	   tag = parser.getName();
	            	   if( tag.equals("row") ){	            		   
	            		   BaseVo vo = new BaseVo();
	            		   
	            		   vo.setRegion("029") ;
	            		   vo.setRouteType(routeType);
	            		   
	            		   vo.setStationId(stationId) ;
	            		   vo.setStationName(stationName) ;
	            		   vo.setStationQr(stationQr) ;
	            		   
	            		   vo.setStationOrder(stationOrder) ;

	            		   // 최초, 회차지
	            		   if(TextUtils.isEmpty(turnStationId)){
	            			   vo.setTurnStationId("") ;
	            		   } else {
	            			   vo.setTurnStationId(stationId) ;
	            			   updown = "down" ;
	            		   }
	            		   vo.setUpDown(updown) ;
	            		   
	            		   // section
	            		   vo.setSectionId("") ;
	            		   
	            		   // An empty or literal "null" plate leaves the row with no vehicle
	            		   // fields set. drivingYn stays at whatever BaseVo holds by default.
	            		   if(TextUtils.isEmpty(numberPlate) || "null".equals(numberPlate)){
	            			   
	            		   } else {
	            			   vo.setDrivingYn("true");
	            			   
	            			   vo.setVehicleNumber1(numberPlate);
	            			   
		            		   vo.setIsLast1("");
		            		   vo.setStopFlag1("");
		            		   vo.setCurrentArrivalTime1("");
		            		   vo.setRemainSeatCnt1("");
		            		   
		            		   vo.setRouteCategory1("Y".equals(lowPlate) ? "1" : "");
		            		   vo.setRouteRealCount(1) ;
	            		   }
	            		   
	            		   list.add(vo) ;
	            		   
	            		   inChild = false; 
	            		   
			    			stationId = "";
			    			stationName = "";
			    			stationQr = "";
			    			stationOrder = "";
			    			turnStationId = "";
			    			numberPlate = "";
			    			lowPlate = "";
	            	   }
	            	   
	            	   break;
	           }
	           
	           parserEvent = parser.next();
	        }
	
	        if(list.size() == 0){
		  	   throw new ErrorException("2004") ;
		   }
		   
	        // Walks backwards so that list.remove(i) shifts only entries already handled. Example:
	        // with 5 entries, removing index 3 leaves index 2 next and unchanged.
	        for(int i = list.size() - 1; i >= 0; i--){
	        	BaseVo vo = list.get(i) ;
	        	
	   			vo.setRegion("029") ;
 	           	vo.setRouteType(routeType);
				
				String stationId2 = vo.getStationId() ;
	   		   String stationIdSub = TextUtils.isEmpty(vo.getStationIdSub()) ? "" : vo.getStationIdSub() ;
	   		
	   			BaseVo vo2 = BusDataStore.getInstance(context).getStationIdPk(1, "029", stationId2, stationIdSub) ;
	   			vo.setStationIdSub(vo2.getStationIdSub()) ;
	   			vo.setStationArea(vo2.getStationArea()) ;
	   			vo.setStationType(vo2.getStationType()) ;
	   			vo.setStationTemp(vo2.getStationTemp()) ;
	   			
	   			// A stored latitude or longitude of exactly 0 means the station is removed from
	   			// the result rather than being shown at that point.
	   			if(vo2.getLatX() == 0 || vo2.getLongY() == 0){
	   				list.remove(i) ;
	   			} else {
	   				vo.setLatX(vo2.getLatX()) ;
	   				vo.setLongY(vo2.getLongY()) ;
	   			}
	   		}
		}
		catch( Exception e )
		{
			throw e ;
		}
		
		return list ;
	}
	
	// 버스 상세정보조회 ( 국토부 )
	public static ArrayList<BaseVo> changwonGoogleMapViewApiMolit(Context context, int connectTimeout, int soTimeout, String routeNumber, String routeNumberSub, String routeType) throws Exception{
		// Same Molit station list as changwonRouteRealApiMolit, but no live positions are fetched.
		// Only map coordinates are added.
		String url = "http://openapi.tago.go.kr/openapi/service/BusRouteInfoInqireService/getRouteAcctoThrghSttnList?ServiceKey=YOUR_SERVICE_KEY&cityCode=38010&nodeId=&nodeNm=&nodeOrd&&routeId=CWB" + routeNumber;
		url += "&numOfRows=1000";
		String response = null;
		XmlPullParser parser = null;
		
		boolean isContinue = false;
		int iCnt = 1;
		int iTryCount = 2;
		
        ArrayList<BaseVo> list = new ArrayList<BaseVo>();
		
        try
        {
        	do {
	        	try {
	        		response = ApiBase.getOkHttpClient(connectTimeout, soTimeout, url, null, null, null, null);
				
					XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
					factory.setNamespaceAware( true );
					parser = factory.newPullParser();
					parser.setInput( new StringReader( response ) );
					
					isContinue = false;
					
				} catch (Exception e) {
					if(iCnt >= iTryCount) {
						throw e ;
					}
					
					isContinue = true;
					iCnt++ ;
					
					SystemClock.sleep(500) ;
				}
        		
        		Logger.i(TAG, isContinue  + "  iCnt   " + iCnt );
        	}while(isContinue);
		
			int parserEvent = parser.getEventType();
	
			String tag = "";
			boolean inChild = false;
			
			String stationId = "";
			String stationName = "";
			String stationQr = "";
			String stationOrder = "";
			
			String updownCd = "";
	        while( parserEvent != XmlPullParser.END_DOCUMENT){
	           switch( parserEvent ){
	           
	               case XmlPullParser.START_TAG:
	            	   tag = parser.getName() ;
	            	   if(tag.equals("header")) inChild = true;
	            	   if(tag.equals("item")) inChild = true;
	            	   break;
	            	   
	               case XmlPullParser.TEXT:	            		   
	            	   if( inChild ){
	            		   switch (tag) {
		        		   case "resultCode"      : { 
	        	  											String resultCode = parser.getText(); 
	        	  											Logger.i(TAG, "resultCode " + resultCode);
	        	  											
	        	  											if(!"00".equals(resultCode)){
	        	  												throw new ErrorException("api 인증 횟수 초과시 처리 + 오류 발생시") ;
	        	  											}
	        	  										} 
		        		   						break ;
		        		   case "nodeid"         : stationId  = parser.getText().replace("CWB", ""); break ;	                        		   
		        		   case "nodenm"         : stationName  = parser.getText(); break ;	                        		   
		        		   case "nodeno"         : stationQr = parser.getText(); break ;
		        		   case "nodeord"        : stationOrder = parser.getText() ; break ;
		        		   case "updowncd"         : updownCd = parser.getText(); break ;	                        		   
	            		   }
	            	   }
	            	   break;
	               
	               case XmlPullParser.END_TAG:
	            	   tag = parser.getName();
	            	   if( tag.equals("item") ){	            		   
	            		   BaseVo vo = new BaseVo();
	            		   
	            		   vo.setStationId(stationId) ;
	            		   vo.setStationName(stationName) ;
	            		   vo.setStationQr(stationQr) ;
	            		   vo.setStationOrder(stationOrder) ;
	            		   vo.setTurnStationId("") ;
	            		   vo.setSectionId("") ;
	            		   
	            		   if("0".equals(updownCd)){
	            			   vo.setUpDown("up") ;
	            		   } else if("1".equals(updownCd)){
	            			   vo.setUpDown("down") ;
	            		   } else {
	            			   vo.setUpDown("up") ;
	            		   }
	            		   
	            		   list.add(vo) ;
	            		   
	            		   inChild = false;
	            		   
	            		   stationName = "";
			               stationId = "";
			               stationQr = "";
			               stationOrder = "";
			               updownCd = "";
	            	   }
	            	   
	            	   break;
	           }
	           
	           parserEvent = parser.next();
	        }
	        
	        // 최초회차 정류소 정보 업데이트
	        for(int i = 1; i < list.size(); i++){
	        	// The turn station is chosen before stations without coordinates are removed, so
	        	// the marked station may itself be removed below.
	        	BaseVo vo = list.get(i - 1) ;
	        	BaseVo vo2 = list.get(i) ;
	        	
	        	if(!vo.getUpDown().equals(vo2.getUpDown())){
	        		vo.setTurnStationId(vo.getStationId()) ;
	        		
	        		break ;
	        	}
	        }
	        
	        // Backward removal pass, as in the Local map method: enrich each station, then drop it
	        // when its stored coordinates contain a 0.
	        for(int i = list.size() - 1; i >= 0; i--){
	        	BaseVo vo = list.get(i) ;
	        	
	   			vo.setRegion("029") ;
 	           	vo.setRouteType(routeType);
				
				String stationId2 = vo.getStationId() ;
	   		   String stationIdSub = TextUtils.isEmpty(vo.getStationIdSub()) ? "" : vo.getStationIdSub() ;
	   		
	   			BaseVo vo2 = BusDataStore.getInstance(context).getStationIdPk(1, "029", stationId2, stationIdSub) ;
	   			vo.setStationIdSub(vo2.getStationIdSub()) ;
	   			vo.setStationArea(vo2.getStationArea()) ;
	   			vo.setStationType(vo2.getStationType()) ;
	   			vo.setStationTemp(vo2.getStationTemp()) ;
	   			
	   			if(vo2.getLatX() == 0 || vo2.getLongY() == 0){
	   				list.remove(i) ;
	   			} else {
	   				vo.setLatX(vo2.getLatX()) ;
	   				vo.setLongY(vo2.getLongY()) ;
	   			}
	   		}
		}
		catch( Exception e )
		{
			throw e ;
		}
		
		return list ;
	}
	
	// 버스 상세정보조회 ( 모바일 )
	public static ArrayList<BaseVo> changwonGoogleMapViewMobile(Context context, int connectTimeout, int soTimeout, String routeNumber, String routeNumberSub, String routeType) throws Exception{
		// The Mobile map view parses exactly like changwonRouteRealMobile, apart from the turn
		// marker and the coordinate filter.
		String url = "http://bus.changwon.go.kr/search/getRouteView.do";         
        String params = "routeId=" + routeNumber;
        
        String response = null;
        
		boolean isContinue = false;
		int iCnt = 1;
		int iTryCount = 2;
		
        ArrayList<BaseVo> list = new ArrayList<BaseVo>();
		
        try
        {
    		JSONArray jsonArray = new JSONArray();
			JSONObject jRootObj ;
			JSONObject jsonObj ;	
			
    		do {
    			try {
    				response = ApiBase.getOkHttpClient(connectTimeout, soTimeout, url, params, null, null, null);
    				jRootObj = new JSONObject(response);
    				jsonArray = jRootObj.getJSONArray("rows");
    				isContinue = false;
    			} catch (Exception e) {
    				if(iCnt >= iTryCount) {
    					throw e ;
    				}
    				
    				isContinue = true;
					iCnt++ ;
					
    				SystemClock.sleep(500) ;
    			}
    			
				Logger.i(TAG, isContinue  + "  iCnt   " + iCnt );
    		}while(isContinue);
			
			String spotId;
			String routeName;
			String sttnSrvcId;
			String busId;
			String busNo;
			String lowupptBusSe;
			String beginSpotAt;
			
			String updown = "up";
			
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObj = jsonArray.getJSONObject(i);						
				
				spotId         = jsonObj.isNull("spotId")         ? "" : jsonObj.getString("spotId");
				routeName      = jsonObj.isNull("routeName")            ? "" : jsonObj.getString("routeName");
				sttnSrvcId     = jsonObj.isNull("sttnSrvcId")     ? "" : jsonObj.getString("sttnSrvcId");
				busId          = jsonObj.isNull("busId")          ? "" : jsonObj.getString("busId");
				busNo          = jsonObj.isNull("busNo")          ? "" : jsonObj.getString("busNo");				
				lowupptBusSe   = jsonObj.isNull("lowupptBusSe")   ? "" : jsonObj.getString("lowupptBusSe");
				beginSpotAt    = jsonObj.isNull("beginSpotAt")    ? "" : jsonObj.getString("beginSpotAt");
				

           	   BaseVo vo = new BaseVo();
           	   
 				vo.setRegion("029") ;
	           	   vo.setRouteType(routeType);

           	   vo.setStationId(spotId) ;
           	   vo.setStationName(routeName) ;
           	   vo.setStationQr(sttnSrvcId) ;
           	   vo.setStationOrder("") ;

           	   	if (!TextUtils.isEmpty(busId) || !TextUtils.isEmpty(busNo)){
           	   		vo.setDrivingYn("true");
           	   		vo.setVehicleNumber1(TextUtils.isEmpty(busNo) ? busId : busNo);
           	   		vo.setIsLast1("");
           	   		vo.setStopFlag1("");
           	   		vo.setCurrentArrivalTime1("");
           	   		vo.setRemainSeatCnt1("") ;
           	   		vo.setRouteCategory1("Y".equals(lowupptBusSe) ? "1" : "0") ;
           	   		vo.setRouteRealCount(1) ;
           	   	}
           	   	
           	   	vo.setUpDown(updown) ;
           	   	if("2".equals(beginSpotAt)){
           	   		// Here the turn station's id field holds the text "true", not the spotId that
           	   		// changwonRouteRealMobile stores.
           	   		vo.setTurnStationId("true") ;
           	   		updown = "down" ;
           	   	}
           	   
           	   	list.add(vo) ;
			}
			
			// After the station store lookup, entries with a 0 latitude or longitude are removed,
			// walking backwards so indices stay valid.
			for(int i = list.size() - 1; i >= 0; i--){
	        	BaseVo vo = list.get(i) ;
	        	
				vo.setRegion("029") ;
 	           	vo.setRouteType(routeType);
				
				String stationId2 = vo.getStationId() ;
	   			BaseVo vo2 = BusDataStore.getInstance(context).getStationIdPk(1, "029", stationId2, null) ;
	   			vo.setStationIdSub(vo2.getStationIdSub()) ;
	   			vo.setStationArea(vo2.getStationArea()) ;
	   			vo.setStationType(vo2.getStationType()) ;
	   			vo.setStationTemp(vo2.getStationTemp()) ;
	   			
	   			if(vo2.getLatX() == 0 || vo2.getLongY() == 0){
	   				list.remove(i) ;
	   			} else {
	   				vo.setLatX(vo2.getLatX()) ;
	   				vo.setLongY(vo2.getLongY()) ;
	   			}
					
	        }		
		}
		catch( Exception e )
		{
			throw e ;
		}
		
		return list ;
	}
	
	// 실시간 위치조회 ( 국토부 )
	public static ArrayList<BaseVo> changwonRouteRealPositionApiMolit(Context context, int connectTimeout, int soTimeout, String routeNumber) throws Exception{
		// Fetches up to 50 vehicle positions for the route. These feed the station-order join in
		// changwonRouteRealApiMolit.
		String url = "http://openapi.tago.go.kr/openapi/service/BusLcInfoInqireService/getRouteAcctoBusLcList?serviceKey=YOUR_SERVICE_KEY&cityCode=38010&routeId=CWB" + routeNumber;
		url += "&numOfRows=50";
		String response = null;
		XmlPullParser parser = null;
		
		boolean isContinue = false;
		int iCnt = 1;
		int iTryCount = 2;
		
        ArrayList<BaseVo> list = new ArrayList<BaseVo>();
		
        try
        {
        	do {
	        	try {
	        		response = ApiBase.getOkHttpClient(connectTimeout, soTimeout, url, null, null, null, null);
				
					XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
					factory.setNamespaceAware( true );
					parser = factory.newPullParser();
					parser.setInput( new StringReader( response ) );
					
					isContinue = false;
					
				} catch (Exception e) {
					if(iCnt >= iTryCount) {
						throw e ;
					}
					
					isContinue = true;
					iCnt++ ;
					
					SystemClock.sleep(500) ;
				}
        		
        		Logger.i(TAG, isContinue  + "  iCnt   " + iCnt );
        	}while(isContinue);
		
			int parserEvent = parser.getEventType();
	
			String tag = "";
			boolean inChild = false;
			
			String stationId = "";
			String vehicleNo = "";
			String lowPlate = "";
			String stationOrder = "";
	        while( parserEvent != XmlPullParser.END_DOCUMENT){
	           switch( parserEvent ){
	           
	               case XmlPullParser.START_TAG:
	            	   tag = parser.getName() ;
	            	   if(tag.equals("header")) inChild = true;
	            	   if(tag.equals("item")) inChild = true;
	            	   break;
	            	   
	               case XmlPullParser.TEXT:	            		   
	            	   if( inChild ){
	            		   switch (tag) {
		        		   case "resultCode"      : { 
	        	  											String resultCode = parser.getText(); 
	        	  											Logger.i(TAG, "resultCode " + resultCode);
	        	  											
	        	  											if(!"00".equals(resultCode)){
	        	  												throw new ErrorException("인증횟수 초과 또는 오류 발생.") ;
	        	  											}
	        	  										} 
		        		   						break ;
		        		   case "nodeid"         : stationId  = parser.getText().replace("CWB", ""); break ;	                        		   
		        		   case "nodenm"         : parser.getText(); break ;	                        		   
		        		   case "nodeord"        : stationOrder = parser.getText() ; break ;
		        		   case "routetp"        : parser.getText(); break ;
		        		   case "vehicleno"      : vehicleNo = parser.getText(); break ;
		        		   // Low-floor is marked "1" when the vehicle type text contains the
		        		   // Korean word for low-floor, otherwise "".
		        		   case "vehicletp"      : lowPlate = parser.getText().contains("저상") ? "1" : ""; break ;
	            		   }
	            	   }
	            	   break;
	               
	               case XmlPullParser.END_TAG:
	            	   tag = parser.getName();
	            	   // Each position becomes a BaseVo keyed by station order, with blank stop,
	            	   // arrival and seat fields. The caller copies or appends these into its
	            	   // station list.
	            	   if( tag.equals("item") ){	            		   
	            		   BaseVo vo = new BaseVo();
	            		   
	            		   vo.setStationId(stationId) ;
	            		   vo.setVehicleNumber1(vehicleNo) ;
	            		   vo.setRouteCategory1(lowPlate) ;
	            		   vo.setIsLast1("") ;
	            		   vo.setStopFlag1("") ;
	            		   vo.setCurrentArrivalTime1("") ;
	            		   vo.setRemainSeatCnt1("") ;
	            		   vo.setStationOrder(stationOrder) ;
	            		   
	            		   list.add(vo) ;
	            		   
	            		   inChild = false;
	            		   
			               stationId = "";
			               vehicleNo = "";
			               lowPlate = "";
			               stationOrder = "";
	            	   }
	            	   
	            	   break;
	           }
	           
	           parserEvent = parser.next();
	        }
		}
		catch( Exception e )
		{
			// Unlike the other fetchers, errors are printed and not rethrown: a failed request, a
			// non-"00" resultCode or a parse error returns whatever positions were collected so
			// far, possibly none.
			e.printStackTrace();
		}
		
		return list ;
	}
	
	// 버스 경로시간표 조회 ( Local 인터넷 )
	public static ArrayList<BaseVo> changwonRouteTimeTableHomepage(Context context, int connectTimeout, int soTimeout, String routeNumber, String startStation, String lastStation, String day) throws Exception{
		// The timetable takes the route id and a day value as parameters. startStation and
		// lastStation are not sent.
		String url = "http://bus.changwon.go.kr/search/getTimeTable.do";
        String params = "routeId=" + routeNumber + "&day=" + day;
        
        String response = null;
        JSONArray jsonArray = null;
		JSONObject jsonObj ;
		
		boolean isContinue = false;
		int iCnt = 1;
		int iTryCount = 2;
		
        ArrayList<BaseVo> list = new ArrayList<BaseVo>();
		
        try
        {
        	// Two attempts at most. A reply without a "rows" array counts as a failure and is
        	// retried once.
        	do {
	        	try {
					response = ApiBase.getOkHttpClient(connectTimeout, soTimeout, url, params, null, null, null);
					jsonObj = new JSONObject(response);
					jsonArray = jsonObj.getJSONArray("rows");
					isContinue = false;
					
				} catch (Exception e) {
					if(iCnt >= iTryCount) {
						throw e ;
					}
					
					isContinue = true;
					iCnt++ ;
					
					SystemClock.sleep(500) ;
				}
        		
        		Logger.i(TAG, isContinue  + "  iCnt   " + iCnt );
        	}while(isContinue);
			
			String startTime;
			String updnSe;
			String remark;
			
			ArrayList<BaseVo> upList = new ArrayList<BaseVo>() ;
			ArrayList<BaseVo> downList = new ArrayList<BaseVo>() ;
			
			// Each row is parsed in its own try, so one bad JSONObject is printed and skipped
			// without losing the rest.
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					jsonObj = jsonArray.getJSONObject(i);						
					
					startTime        = jsonObj.isNull("startTime")           ? "" : jsonObj.getString("startTime").trim();
					updnSe           = jsonObj.isNull("updnSe")              ? "" : jsonObj.getString("updnSe").trim();
					remark    	     = jsonObj.isNull("remark")              ? "" : jsonObj.getString("remark").trim();
					
					// A remark is joined under the time on a new line. Example: start "06:30" with
					// remark R gives "06:30\nR", while an empty remark leaves "06:30".
					if(!TextUtils.isEmpty(remark)) remark = "\n" + remark ;
					
					// updnSe "0" goes to the up column and "1" to the down column. Rows with any
					// other value are dropped.
					if("0".equals(updnSe)){
						BaseVo vo  = new BaseVo();
						vo.setWeekStartTime(startTime + remark) ;
						upList.add(vo) ;
						
					} else if ("1".equals(updnSe)){
						BaseVo vo  = new BaseVo();
						vo.setWeekLastTime(startTime + remark) ;
						downList.add(vo) ;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			// The larger of the two list sizes. Example: 3 up times and 2 down
			// times give 3 rows.
			int maxTimeSize = Math.max(upList.size(), downList.size()) ;
			
			String upTime = "";
			String downTime = "";
			
			// Zips the two columns by index into rows holding one up time and one down time.
			// Example: up times a, b, c and down times d, e give (a,d), (b,e), (c,"").
			for(int i = 0; i < maxTimeSize; i++){
				try {
					// The shorter list runs out before maxTimeSize. The IndexOutOfBoundsException
					// from get(i) is what turns the missing cell into "".
					upTime = upList.get(i).getWeekStartTime();
				} catch (Exception e) {
					upTime = "";
					e.printStackTrace();
				}
				
				try {
					downTime = downList.get(i).getWeekLastTime();
				} catch (Exception e) {
					downTime = "";
					e.printStackTrace();
				}
				
				try {
					BaseVo vo = new BaseVo();
					vo.setWeekStartTime(upTime);
					vo.setWeekLastTime(downTime);
					
					list.add(vo) ;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		catch( Exception e )
		{
			throw e ;
		}
		
		return list ;
	}
	
	// 실시간 정류장 조회 ( Local )
	public static ArrayList<BaseVo> changwonStationRealApiLocal(Context context, int connectTimeout, int soTimeout, String stationId, String stationName, String serviceStationId) throws Exception{
		// Arrivals at a stop from the Local BusArrives feed, looked up by stationId. stationName
		// and serviceStationId are not used in the request.
		String url = "http://openapi.changwon.go.kr/rest/bis/BusArrives/?serviceKey=YOUR_SERVICE_KEY&station=" + stationId;
        
        String response = null;
        XmlPullParser parser = null;
        
		boolean isContinue = false;
		int iCnt = 1;
		int iTryCount = 2;
		
        ArrayList<BaseVo> list = new ArrayList<BaseVo>();
		
        try
        {
        	do {
	        	try {
	        		response = ApiBase.getOkHttpClient(connectTimeout, soTimeout, url, null, null, null, null);
				
					XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
					factory.setNamespaceAware( true );
					parser = factory.newPullParser();
					parser.setInput( new StringReader( response ) );
					
					isContinue = false;
					
				} catch (Exception e) {
					if(iCnt >= iTryCount) {
						throw e ;
					}
					
					isContinue = true;
					iCnt++ ;
					
					SystemClock.sleep(500) ;
				}
        		
        		Logger.i(TAG, isContinue  + "  iCnt   " + iCnt );
        	}while(isContinue);
			
			int parserEvent = parser.getEventType();
			
			String tag = "";
			boolean inChild = false;
			// `hasData` stays true only until the first </row>. The empty check below therefore
			// fires only when the feed had no rows at all.
			boolean hasData = true;
			
			String routeId = "";
			String currentPosition = "";
			String currentArrivalTime = "";
			String stationOrder = "";
			String vehicleId = "";
	        while( parserEvent != XmlPullParser.END_DOCUMENT){
	           switch( parserEvent ){
	           
	               case XmlPullParser.START_TAG:
	            	   tag = parser.getName() ;
	            	   if(tag.equals("row")) inChild = true;
	            	   break;
	            	   
	               case XmlPullParser.TEXT:	            		   
	            	   if( inChild && parser.getText() != null && !"".equals(parser.getText().trim()) ){
	            		   switch (tag) {
		        		   // Each field has the substring "null" removed and is trimmed, so
		        		   // literal nulls from the feed become "".
		        		   case "STATION_ORD"     		: stationOrder  = parser.getText().replace("null", "").trim(); break ;	                        		   
		        		   case "LEFT_STATION"     		: currentPosition    = parser.getText().replace("null", "").trim(); break ;
		        		   case "ROUTE_ID"         		: routeId  = parser.getText().replace("null", "").trim(); break ;
		        		   case "ARRV_VH_ID"          	: vehicleId = parser.getText().replace("null", "").trim(); break ;
		        		   case "PREDICT_TRAV_TM"          	: currentArrivalTime = parser.getText().replace("null", "").trim(); break ;
		        		   case "CALC_DATE"                : parser.getText().replace("null", "").trim(); break ;	                        		   
		        		   case "UPDN_DIR"                 : parser.getText().replace("null", "").trim(); break ;
	            		   }
	            	   }
	            	   break;
	               
	               case XmlPullParser.END_TAG:
	            	   tag = parser.getName();
	            	   if( tag.equals("row") ){		            		   
	            		   BaseVo vo = new BaseVo();
	            		   
	            		   vo.setRouteId(routeId) ;
	            		   vo.setRouteIdSub("") ;
	            		   vo.setRouteNumber("") ;
	            		   vo.setRouteNumberSub("") ;
	            		   vo.setRouteClass("") ;
	            		   vo.setRouteDirection("") ;
	            		   vo.setRouteType("") ;
	            		   
	            		   vo.setRouteCategory1("") ;
	            		   vo.setRouteCategory2("") ;
	            		   
	            		   vo.setIsLast1("") ;
	            		   vo.setIsLast2("") ;
	            		   vo.setStopFlag1("") ;
	            		   vo.setStopFlag2("") ;
	            		   vo.setCurrentStationName1("") ;
	            		   vo.setCurrentStationName2("") ;
	            		   
	            		   // The arrival value goes through BusUtil.parserSecondToMinute. A result
	            		   // of "0" or "-1" marks the route EMPTY with a blank time, and anything
	            		   // else is OK with that value.
	            		   final String min = BusUtil.parserSecondToMinute(currentArrivalTime) ;
	            		   
	            		   if("0".equals(min) || "-1".equals(min)){
	            			   vo.setCurrentStatus1("EMPTY") ;
	            			   vo.setCurrentArrivalTime1("") ;
	            		   } else {
	            			   vo.setCurrentStatus1("OK") ;
	            			   vo.setCurrentArrivalTime1(min) ;
	            		   }
	            		   
	            		   vo.setCurrentPosition1(currentPosition) ;
	            		   vo.setCurrentArrivalTime2("") ;
	            		   vo.setCurrentPosition2("") ;
	            		   vo.setRemainSeatCnt1("") ;
	            		   vo.setRemainSeatCnt2("") ;
	            		   
	            		   vo.setRouteTemp("") ;
	            		   vo.setRouteDestName("") ;
	            		   
	            		   vo.setStationOrder(stationOrder) ;
	            		   
	            		   // A vehicle id of "0" is blanked, so it is not shown as a real vehicle.
	            		   vo.setVehicleId1("0".equals(vehicleId) ? "" : vehicleId) ;
	            		   vo.setVehicleId2("") ;
	            		   vo.setVehicleNumber1("") ;
	            		   vo.setVehicleNumber2("") ;
	            		   
	            		   list.add(vo) ;
	            		   
	            		   inChild = false;
	            		   
	            		   routeId = "";
	            		   currentArrivalTime = "";
	            		   currentPosition = "";
	            		   vehicleId = "";
	            		   stationOrder = "";
	            		   
	            		   hasData = false;
	            	   }
	            	   
	            	   break;
	           }
	           
	           parserEvent = parser.next();
	        }
	        
	        // Throws only when no row was parsed. A reply with rows but no usable ones returns
	        // normally, possibly with an empty list after the route filter below.
	        if(hasData && list.size() == 0){
		  	   throw new ErrorException("2004") ;
		   }
	        
	        for(BaseVo vo : list){
	        	String routeId2 = vo.getRouteId() ;
	        	String routeIdSub = vo.getRouteIdSub() ;
	        	
	        	// Route details come from BusDataStore by region "029", route id and the "" sub id
	        	// set during parsing.
	        	BaseVo pkInfo = BusDataStore.getInstance(context).getRouteIdPk("029", routeId2, routeIdSub) ;
	        	
	           vo.setRegion("029") ;
	           vo.setRouteNumber(TextUtils.isEmpty(pkInfo.getRouteNumber()) ? "" : pkInfo.getRouteNumber()) ;
	           vo.setWeekInterval(TextUtils.isEmpty(pkInfo.getWeekInterval()) ? "0": pkInfo.getWeekInterval() ) ;
	           vo.setStartStation(TextUtils.isEmpty(pkInfo.getStartStation()) ? "" : pkInfo.getStartStation()) ;
	           vo.setLastStation(TextUtils.isEmpty(pkInfo.getLastStation()) ? ""  : pkInfo.getLastStation()) ;
	           vo.setRouteArea(TextUtils.isEmpty(pkInfo.getRouteArea()) ? ""  : pkInfo.getRouteArea()) ;
	           // Missing store values default to "" for text fields, "0" for the interval and "99"
	           // for the route type, so later code never sees empty values in these fields.
	           vo.setRouteType(TextUtils.isEmpty(pkInfo.getRouteType()) ? "99" : pkInfo.getRouteType()) ;
	        }
	        
	        // Removes routes the store has no number for. The backward walk keeps indices valid
	        // while removing.
	        for (int i = list.size() - 1; i >= 0; i--) {
	        	if(TextUtils.isEmpty(list.get(i).getRouteNumber())) {
	        		list.remove(i);
	        	}
			}
	        
            // Collections.sort is stable, so the second sort decides the final order.
            // RouteComparator only orders entries that NumberComparator treats as equal.
            Collections.sort(list, new BusUtil.RouteComparator());                
            Collections.sort(list, new BusUtil.NumberComparator());
		}
		catch( Exception e )
		{
			throw e ;
		}
		
		return list ;
	}

	// 실시간 정류장 조회 ( 국토부 )
	public static ArrayList<BaseVo> changwonStationRealApiMolit(Context context, int connectTimeout, int soTimeout, String stationId, String stationName, String serviceStationId) throws Exception{
		// Molit arrivals at a stop, sending the stop id with a "CWB" prefix and asking for up to
		// 50 entries.
		String url = "http://openapi.tago.go.kr/openapi/service/ArvlInfoInqireService/getSttnAcctoArvlPrearngeInfoList?ServiceKey=YOUR_SERVICE_KEY&cityCode=38010&nodeId=CWB" + stationId;
		url += "&numOfRows=50";
		String response = null;
		XmlPullParser parser = null;
        
		boolean isContinue = false;
		int iCnt = 1;
		int iTryCount = 2;
		
        ArrayList<BaseVo> list = new ArrayList<BaseVo>();
		
        try
        {
        	do {
	        	try {
	        		response = ApiBase.getOkHttpClient(connectTimeout, soTimeout, url, null, null, null, null);
				
					XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
					factory.setNamespaceAware( true );
					parser = factory.newPullParser();
					parser.setInput( new StringReader( response ) );
					
					isContinue = false;
					
				} catch (Exception e) {
					if(iCnt >= iTryCount) {
						throw e ;
					}
					
					isContinue = true;
					iCnt++ ;
					
					SystemClock.sleep(500) ;
				}
        		
        		Logger.i(TAG, isContinue  + "  iCnt   " + iCnt );
        	}while(isContinue);
        	
			int parserEvent = parser.getEventType();
	
			String tag = "";
			boolean inChild = false;
			
			String routeId = "";
			String routeNo = "";
			String lowPlate = "";
			String arrivePredictTime = "";
			String currentPosition = "";
	        while( parserEvent != XmlPullParser.END_DOCUMENT){
	           switch( parserEvent ){
	           
	               case XmlPullParser.START_TAG:
	            	   tag = parser.getName() ;
	            	   if(tag.equals("header")) inChild = true;
	            	   if(tag.equals("item")) inChild = true;
	            	   break;
	            	   
	               case XmlPullParser.TEXT:	            		   
	            	   if( inChild ){
	            		   switch (tag) {
		        		   case "resultCode"      : { 
	        	  											String resultCode = parser.getText(); 
	        	  											Logger.i(TAG, "resultCode " + resultCode);
	        	  											
	        	  											if(!"00".equals(resultCode)){
	        	  												throw new ErrorException("인증횟수 초과 또는 오류 발생.") ;
	        	  											}
	        	  										} 
		        		   						break ;
		        		   // The count of stations before arrival is stored as the current
		        		   // position, as with LEFT_STATION in the Local feed.
		        		   case "arrprevstationcnt"   		: currentPosition = parser.getText(); break ;
		        		   case "nodeid"         	: parser.getText(); break ;
		        		   case "nodenm"        	: parser.getText(); break ;	                        		   
		        		   case "routeid"         		: routeId  = parser.getText().replace("CWB", ""); break ;	                        		   
		        		   case "routeno"         		: routeNo  = parser.getText(); break ;
		        		   case "routetp"         		: parser.getText(); break ;
		        		   case "arrtime"         		: arrivePredictTime  = parser.getText(); break ;	                        		   
		        		   // Same low-floor rule as in the position feed: "1" when the vehicle
		        		   // type contains the Korean word for low-floor, otherwise "".
		        		   case "vehicletp"         	: lowPlate  = parser.getText().contains("저상") ? "1" : ""; break ;
	            		   }
	            	   }
	            	   break;
	               
	               case XmlPullParser.END_TAG:
	            	   tag = parser.getName();
	            	   if( tag.equals("item") ){	            		   
	            		   BaseVo vo = new BaseVo();
	            		   
	            		   vo.setRouteId(routeId) ;
	            		   vo.setRouteIdSub("") ;
	            		   vo.setRouteNumber(routeNo) ;
	            		   vo.setRouteNumberSub("") ;
	            		   vo.setRouteClass("") ;
	            		   vo.setRouteDirection("") ;
	            		   vo.setRouteType("") ;
	            		   
	            		   vo.setRouteCategory1(lowPlate) ;
	            		   vo.setRouteCategory2("") ;
	            		   
	            		   vo.setIsLast1("") ;
	            		   vo.setIsLast2("") ;
	            		   vo.setStopFlag1("") ;
	            		   vo.setStopFlag2("") ;
	            		   vo.setCurrentStationName1("") ;
	            		   vo.setCurrentStationName2("") ;
	            		   
	            		   final String min = BusUtil.parserSecondToMinute(arrivePredictTime) ;
	            		   
	            		   if("0".equals(min) || "-1".equals(min)){
	            			   vo.setCurrentStatus1("EMPTY") ;
	            			   vo.setCurrentArrivalTime1("") ;
	            		   } else {
	            			   vo.setCurrentStatus1("OK") ;
	            			   vo.setCurrentArrivalTime1(min) ;
	            		   }
	            		   
	            		   vo.setCurrentPosition1(currentPosition) ;
	            		   vo.setCurrentArrivalTime2("") ;
	            		   vo.setCurrentPosition2("") ;
	            		   vo.setRemainSeatCnt1("") ;
	            		   vo.setRemainSeatCnt2("") ;
	            		   
	            		   vo.setRouteTemp("") ;
	            		   vo.setRouteDestName("") ;
	            		   
	            		   vo.setStationOrder("") ;
	            		   
	            		   vo.setVehicleId1("-1".equals(min) ? "" : "null") ;
	            		   vo.setVehicleId2("") ;
	            		   vo.setVehicleNumber1("") ;
	            		   vo.setVehicleNumber2("") ;
	            		   
	            		   list.add(vo) ;
	            		   
	            		   inChild = false;
	            		   
	            		   routeId = "";
	            		   routeNo = "";
	            		   lowPlate = "";
	            		   arrivePredictTime = "";
	            		   currentPosition = "";
	            	   }
	            	   
	            	   break;
	           }
	           
	           parserEvent = parser.next();
	        }
		
	        // Unlike the Local version, the route number from the feed is kept and the store is
	        // not asked for it. No rows are removed for a missing number.
	        for(BaseVo vo : list){
	        	String routeId2 = vo.getRouteId() ;
	        	String routeIdSub = vo.getRouteIdSub() ;
	        	
	        	BaseVo pkInfo = BusDataStore.getInstance(context).getRouteIdPk("029", routeId2, routeIdSub) ;
	        	
	           vo.setRegion("029") ;
	           vo.setWeekInterval(TextUtils.isEmpty(pkInfo.getWeekInterval()) ? "0": pkInfo.getWeekInterval() ) ;
	           vo.setStartStation(TextUtils.isEmpty(pkInfo.getStartStation()) ? "" : pkInfo.getStartStation()) ;
	           vo.setLastStation(TextUtils.isEmpty(pkInfo.getLastStation()) ? ""  : pkInfo.getLastStation()) ;
	           vo.setRouteArea(TextUtils.isEmpty(pkInfo.getRouteArea()) ? ""  : pkInfo.getRouteArea()) ;
	           vo.setRouteType(TextUtils.isEmpty(pkInfo.getRouteType()) ? "99" : pkInfo.getRouteType()) ;
	        }
	        
            // Three stable sorts in a row: NumberComparator gives the main order, RouteComparator
            // breaks its ties, and TimeComparator breaks any ties left after both.
            Collections.sort(list, new BusUtil.TimeComparator());
            Collections.sort(list, new BusUtil.RouteComparator());                
            Collections.sort(list, new BusUtil.NumberComparator());
		}
		catch( Exception e )
		{
			throw e ;
		}
		
		return list ;
	}
	
	// 실시간 정류장 조회 ( 모바일 )
	public static ArrayList<BaseVo> changwonStationRealMobile(Context context, int connectTimeout, int soTimeout, String stationId, String stationName, String serviceStationId) throws Exception{
		// The Mobile stop view is queried by serviceStationId with route id "0". One reply carries
		// both arriving buses and the full route list for the stop.
		String url = "http://bus.changwon.go.kr/search/getStopView.do";         
        String params = "sttnSrvcId=" + serviceStationId + "&routeId=0";
        
        String response = null;
        
		boolean isContinue = false;
		int iCnt = 1;
		int iTryCount = 2;
		
        ArrayList<BaseVo> list = new ArrayList<BaseVo>();
		
        try
        {
        	JSONArray topJsonArray = new JSONArray();
			JSONArray jsonArray = new JSONArray();
			JSONObject jRootObj ;
			JSONObject jsonObj ;	
			
			do {
				try {
					response = ApiBase.getOkHttpClient(connectTimeout, soTimeout, url, params, null, null, null);
					jRootObj = new JSONObject(response);
					// Both arrays must be present. A missing "topRows" or "rows" fails the attempt
					// and leads to the retry.
					topJsonArray = jRootObj.getJSONArray("topRows");
					jsonArray = jRootObj.getJSONArray("rows");
					isContinue = false;
					
				} catch (Exception e) {
					if(iCnt >= iTryCount) {
						throw e ;
					}
					
					isContinue = true;
					iCnt++ ;
					
					SystemClock.sleep(500) ;
				}
				
				Logger.i(TAG, isContinue  + "  iCnt   " + iCnt );
			}while(isContinue);
			
			String arvlPrearngeVwpoint;
			String routeColorCode;
			String routeId;
			String routeNm;
			String sttnLc;
			String sttnSrvcId;
			String vehicleId;
			
			// Each entry in topRows is a bus on its way. Its route number and colour code are
			// taken directly, and its status is always "OK".
			for (int i = 0; i < topJsonArray.length(); i++) {
				jsonObj = topJsonArray.getJSONObject(i);						
				
				arvlPrearngeVwpoint  = jsonObj.isNull("arvlPrearngeVwpoint")  ? ""    : jsonObj.getString("arvlPrearngeVwpoint");
				routeColorCode       = jsonObj.isNull("routeColorCode")       ? ""    : jsonObj.getString("routeColorCode");
				routeId              = jsonObj.isNull("routeId")              ? ""    : jsonObj.getString("routeId");
				routeNm              = jsonObj.isNull("routeNm")              ? ""    : jsonObj.getString("routeNm");
				sttnLc           = jsonObj.isNull("sttnLc")           ? ""    : jsonObj.getString("sttnLc");
				sttnSrvcId           = jsonObj.isNull("sttnSrvcId")           ? ""    : jsonObj.getString("sttnSrvcId");
				vehicleId            = jsonObj.isNull("vehicleId")            ? ""    : jsonObj.getString("vehicleId");
				

           	   BaseVo vo = new BaseVo();
           	   
           	   vo.setRouteId(routeId) ;
           	   vo.setRouteIdSub("") ;
           	   vo.setRouteNumber(routeNm) ;
           	   vo.setRouteNumberSub("") ;
           	   vo.setRouteClass("") ;
           	   vo.setRouteDirection("") ;
           	   vo.setRouteType(routeColorCode) ;
           	   
           	   vo.setRouteCategory1("") ;
           	   vo.setRouteCategory2("") ;
           	   
           	   vo.setIsLast1("") ;
           	   vo.setIsLast2("") ;
           	   
           	   vo.setStopFlag1("") ;
           	   vo.setStopFlag2("") ;
           	   
           	   vo.setCurrentStatus1("OK") ;
           	   vo.setCurrentStatus2("") ;
           	   vo.setCurrentStationName1("") ;
           	   vo.setCurrentStationName2("") ;
           	   
           	   vo.setCurrentArrivalTime1(arvlPrearngeVwpoint) ;
           	   vo.setCurrentPosition1(sttnLc) ;
           	   vo.setCurrentArrivalTime2("") ;
           	   vo.setCurrentPosition2("") ;
           	   vo.setRemainSeatCnt1("") ;
           	   vo.setRemainSeatCnt2("") ;
           	   
           	   vo.setRouteTemp("") ;
           	   vo.setRouteDestName("") ;
           	   
           	   vo.setStationOrder("") ;
           	   
           	   vo.setVehicleId1(vehicleId) ;
           	   vo.setVehicleId2("") ;
           	   vo.setVehicleNumber1("") ;
           	   vo.setVehicleNumber2("") ;
           	   
           	   list.add(vo) ;
			}
	
			// A plain Exception on zero arrivals makes the Common method try the Local feed. The
			// full route list in "rows" is never used in that case.
			if(list.size() == 0){
				throw new Exception("모바일 조회시 0건임.") ;
			}
			
			ArrayList<BaseVo> emptyRouteList = new ArrayList<BaseVo>();
			
			// Every route serving the stop is listed as EMPTY first. Routes that also appear among
			// the arrivals are removed in the next step.
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObj = jsonArray.getJSONObject(i);						
				
				routeColorCode       = jsonObj.isNull("routeColorCode")       ? "" : jsonObj.getString("routeColorCode");
				routeId              = jsonObj.isNull("routeId")              ? "" : jsonObj.getString("routeId");
				routeNm              = jsonObj.isNull("routeNm")              ? "" : jsonObj.getString("routeNm");
				

           	   	BaseVo vo = new BaseVo();
           	   
           	   	vo.setRouteId(routeId) ;
           	   	vo.setRouteIdSub("") ;
           	   	vo.setRouteNumber(routeNm) ;
           	   	vo.setRouteType(routeColorCode) ;
           	   
           	   	vo.setCurrentStatus1("EMPTY") ;
           	   	vo.setCurrentStatus2("") ;
           	   
           	   	emptyRouteList.add(vo) ;
			}
			
			// 도착정보가 있는 노선은 빈 노선 목록에서 제외
			for(int i = 0; i < list.size(); i++){
				String routeId1 = list.get(i).getRouteId();
				
				// For each arriving entry, at most one EMPTY entry with the same route id is
				// removed, scanning from the end. Example: arrivals R1, R1, R2 against routes R1,
				// R2, R3 leave only R3.
				for(int j = emptyRouteList.size() - 1; j >= 0; j--){
					String routeId2 = emptyRouteList.get(j).getRouteId();
					
					if(routeId1.equals(routeId2)){
						emptyRouteList.remove(j) ;
						break ;
					}
				}
			}
			
			// Arriving routes come first, then routes with no bus. The sorts below set the final
			// order.
			list.addAll(emptyRouteList) ;
			
			for(BaseVo vo : list){
	        	String routeId2 = vo.getRouteId() ;
	        	String routeIdSub = vo.getRouteIdSub() ;
	        	
	        	BaseVo pkInfo = BusDataStore.getInstance(context).getRouteIdPk("029", routeId2, routeIdSub) ;
	        	
	           vo.setRegion("029") ;
	           // A route number from the feed takes precedence. The store is used only when the
	           // feed gave none.
	           if(TextUtils.isEmpty(vo.getRouteNumber())){
	        	   vo.setRouteNumber(TextUtils.isEmpty(pkInfo.getRouteNumber()) ? "" : pkInfo.getRouteNumber()) ;
	           }
	           vo.setWeekInterval(TextUtils.isEmpty(pkInfo.getWeekInterval()) ? "0": pkInfo.getWeekInterval() ) ;
	           vo.setStartStation(TextUtils.isEmpty(pkInfo.getStartStation()) ? "" : pkInfo.getStartStation()) ;
	           vo.setLastStation(TextUtils.isEmpty(pkInfo.getLastStation()) ? ""  : pkInfo.getLastStation()) ;
	           vo.setRouteArea(TextUtils.isEmpty(pkInfo.getRouteArea()) ? ""  : pkInfo.getRouteArea()) ;
	           vo.setRouteType(TextUtils.isEmpty(pkInfo.getRouteType()) ? "99" : pkInfo.getRouteType()) ;
	        }
			
            // Two stable sorts: the final order is by NumberComparator, and RouteComparator breaks
            // its ties.
            Collections.sort(list, new BusUtil.RouteComparator());                
            Collections.sort(list, new BusUtil.NumberComparator());
		}
		catch( Exception e )
		{
			throw e ;
		}
		
		return list ;
	}
	
	// 실시간 노선 거리조회 ( Local )
	public static ArrayList<BaseVo> changwonRouteAlightDistanceApiLocal(Context context, int connectTimeout, int soTimeout, String routeNumber, String routeNumberSub, String routeType, String alightStationId, String congestionYn, String boardSectionId) throws Exception{
		// Same Local BusLocation parsing as the map view, plus distances from each station to the
		// station given by alightStationId.
		String url = "http://openapi.changwon.go.kr/rest/bis/BusLocation/?serviceKey=YOUR_SERVICE_KEY&&route=" + routeNumber;	
        
        String response = null;
        XmlPullParser parser = null;
        
		boolean isContinue = false;
		int iCnt = 1;
		int iTryCount = 2;
		
        ArrayList<BaseVo> list = new ArrayList<BaseVo>();
		
        try
        {
        	do {
	        	try {
	        		response = ApiBase.getOkHttpClient(connectTimeout, soTimeout, url, null, null, null, null);
				
					XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
					factory.setNamespaceAware( true );
					parser = factory.newPullParser();
					parser.setInput( new StringReader( response ) );
					
					isContinue = false;
					
				} catch (Exception e) {
					if(iCnt >= iTryCount) {
						throw e ;
					}
					
					isContinue = true;
					iCnt++ ;
					
					SystemClock.sleep(500) ;
				}
        		
        		Logger.i(TAG, isContinue  + "  iCnt   " + iCnt );
        	}while(isContinue);
		
			int parserEvent = parser.getEventType();
	
			String tag = "";
			boolean inChild = false;
			
			String stationId = "";
			String stationName = "";
			String stationQr = "";
			String stationOrder = "";
			String turnStationId = "";
			String updown = "";

			String numberPlate = "";
			String lowPlate = "";
	        while( parserEvent != XmlPullParser.END_DOCUMENT){
	           switch( parserEvent ){
	           
	               case XmlPullParser.START_TAG:
	            	   tag = parser.getName() ;
	            	   if(tag.equals("row")) inChild = true;
	            	   break;
	            	   
	               case XmlPullParser.TEXT:	            		   
	            	   if( inChild && parser.getText() != null && !"".equals(parser.getText().trim()) ){
	            		   switch (tag) {
		        		   case "ROUTE_ID"                 : parser.getText(); break;
		        		   case "ROUTE_NM"                 : parser.getText(); break;
		        		   case "ROUTETYPE"                : parser.getText(); break;
		        		   case "LOW_PLATE_TP"				:  					lowPlate = parser.getText(); break ;
		        		   case "STATION_ID"                : stationId = parser.getText(); break;
		        		   case "STATION_ORD"          : stationOrder = parser.getText(); break ;
		        		   case "MOBI_NUM"                  : stationQr = parser.getText(); break ;
		        		   case "STATION_NM"                : stationName = parser.getText(); break ;
		        		   case "EVENT_CD"                : parser.getText(); break;
		        		   case "ROUTE_STAT"              : parser.getText(); break;
		        		   case "TUR"                : turnStationId = parser.getText().replace("null", ""); break ;
		        		   case "PLATE_NO"                  : numberPlate = parser.getText(); break ;	                        		   
	            		   }
	            	   }
	            	   break;
	               
	               case XmlPullParser.END_TAG:
	            	   tag = parser.getName();
	            	   if( tag.equals("row") ){	            		   
	            		   BaseVo vo = new BaseVo();
	            		   
	            		   vo.setStationId(stationId) ;
	            		   vo.setStationName(stationName) ;
	            		   vo.setStationQr(stationQr) ;
	            		   
	            		   vo.setStationOrder(stationOrder) ;
	            		   if(TextUtils.isEmpty(turnStationId)){
	            			   vo.setTurnStationId("") ;
	            		   } else {
	            			   vo.setTurnStationId(stationId) ;
	            			   updown = "down" ;
	            		   }
	            		   vo.setUpDown(updown) ;
	            		   vo.setSectionId("") ;
	            		   
	            		   if(TextUtils.isEmpty(numberPlate) || "null".equals(numberPlate)){
	            			   
	            		   } else {
	            			   vo.setDrivingYn("true");
	            			   
	            			   vo.setVehicleNumber1(numberPlate);
	            			   
		            		   vo.setIsLast1("");
		            		   vo.setStopFlag1("");
		            		   vo.setCurrentArrivalTime1("");
		            		   vo.setRemainSeatCnt1("");
		            		   
		            		   vo.setRouteCategory1("Y".equals(lowPlate) ? "1" : "");
		            		   vo.setRouteRealCount(1) ;
	            		   }
	            		   
	            		   
	            		   list.add(vo) ;
	            		   
	            		   inChild = false; 
	            		   
			    			stationName = "";
			    			stationQr = "";
			    			stationOrder = "";
			    			turnStationId = "";
			    			numberPlate = "";
			    			lowPlate = "";
			    			
			    			stationId = "";
	            	   }
	            	   
	            	   break;
	           }
	           
	           parserEvent = parser.next();
	        }
	
	        if(list.size() == 0){
		  	   throw new ErrorException("2004") ;
		   }
	        
	        // Stations without coordinates are removed before distances are measured. Each section
	        // then spans two stations that are next to each other in the kept list, not in the
	        // feed.
	        for(int i = list.size() - 1; i >= 0; i--){
	        	BaseVo vo = list.get(i) ;
	        	
	   			vo.setRegion("029") ;
 	           	vo.setRouteType(routeType);
				
				String stationId2 = vo.getStationId() ;
	   		   String stationIdSub = TextUtils.isEmpty(vo.getStationIdSub()) ? "" : vo.getStationIdSub() ;
	   		
	   			BaseVo vo2 = BusDataStore.getInstance(context).getStationIdPk(1, "029", stationId2, stationIdSub) ;
	   			vo.setStationIdSub(vo2.getStationIdSub()) ;
	   			vo.setStationArea(vo2.getStationArea()) ;
	   			vo.setStationType(vo2.getStationType()) ;
	   			vo.setStationTemp(vo2.getStationTemp()) ;
	   			
	   			if(vo2.getLatX() == 0 || vo2.getLongY() == 0){
	   				list.remove(i) ;
	   			} else {
	   				vo.setLatX(vo2.getLatX()) ;
	   				vo.setLongY(vo2.getLongY()) ;
	   			}
	   		}
			
			// 출발지 섹션 거리 구하기...
			for(int i = 1; i < list.size(); i++) {
      		   // Entry i gets the distance from entry i-1, in the "meter" unit. Entry 0 gets none.
      		   // A failed calculation is printed and leaves that entry without a section distance.
      		   try {
      				String sectDistance = DistanceCalculator.distanceNew(list.get(i - 1).getLatX(), list.get(i - 1).getLongY(), list.get(i).getLatX(), list.get(i).getLongY(), "meter") + "";
      				list.get(i).setSectDistance(sectDistance);
				} catch (Exception e) {
					e.printStackTrace();
				}
               }
			
			// 탑승 이후 누적 거리
			double addDistance = 0 ;
			// Stays false until alightStationId is found. It gates the totals, so stations on the
			// far side of the match get nothing from this pass.
			boolean isBoardStation = false ;

			// 하차지 거리 구간을 구하기 위한 루틴
			for(int i = list.size() - 1; i >= 0; i--) {
				try {
					BaseVo vo = list.get(i) ;

					// Walks back from the end. After the alight station is matched, each earlier
					// station adds the section that leads out of it, held on entry i+1. i+1 always
					// exists, because the match happened at a higher index.
					if(alightStationId.equals(vo.getStationId())){
						isBoardStation = true ;
					}else if(isBoardStation){
						// Example: sections A→B 100.0, B→C 200.0, alight C. B gets "200" and A
						// gets "300". The (int) cast truncates, so 123.7 m becomes "123".
						double distance = Double.parseDouble(list.get(i + 1).getSectDistance()) ;
						addDistance += distance ;
						vo.setSectDistanceAdd((int) addDistance + "");
						vo.setSectDistanceMinute("");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The running total and the match flag are reset so the forward pass counts from zero
			// at the alight station.
			addDistance = 0 ;
			isBoardStation = false ;

			// 하차지 이후 누적 거리
			for(int i = 0; i < list.size(); i++) {
				try {
					BaseVo vo = list.get(i) ;

					// Walks forward past the alight station, adding each station's own incoming
					// section. Example: C→D 50.0 gives D "50". A second match of the same id sets
					// the flag again but does not reset the total.
					if(alightStationId.equals(vo.getStationId())){
						isBoardStation = true ;
					}else if(isBoardStation){
						double distance = Double.parseDouble(vo.getSectDistance()) ;
						addDistance += distance ;
						vo.setSectDistanceAdd((int) addDistance + "");
						vo.setSectDistanceMinute("");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		catch( Exception e )
		{
			throw e ;
		}
		
		return list ;
	}
	
	// 실시간 노선 거리조회 ( Mobile )
	public static ArrayList<BaseVo> changwonRouteAlightDistanceMobile(Context context, int connectTimeout, int soTimeout, String routeNumber, String routeNumberSub, String routeType, String alightStationId, String congestionYn, String boardSectionId) throws Exception{
		// Mobile version of the alight-distance lookup. It reads rows like
		// changwonRouteRealMobile, marks the turn as "true", and then applies the same distance
		// passes.
		String url = "http://bus.changwon.go.kr/search/getRouteView.do";         
        String params = "routeId=" + routeNumber;
        
        String response = null;
        
		boolean isContinue = false;
		int iCnt = 1;
		int iTryCount = 2;
		
        ArrayList<BaseVo> list = new ArrayList<BaseVo>();
		
        try
        {
    		JSONArray jsonArray = new JSONArray();
			JSONObject jRootObj ;
			JSONObject jsonObj ;	
			
    		do {
    			try {
    				response = ApiBase.getOkHttpClient(connectTimeout, soTimeout, url, params, null, null, null);
    				jRootObj = new JSONObject(response);
    				jsonArray = jRootObj.getJSONArray("rows");
    				isContinue = false;
    			} catch (Exception e) {
    				if(iCnt >= iTryCount) {
    					throw e ;
    				}
    				
    				isContinue = true;
					iCnt++ ;
					
    				SystemClock.sleep(500) ;
    			}
    			
				Logger.i(TAG, isContinue  + "  iCnt   " + iCnt );
    		}while(isContinue);
			
			String spotId;
			String routeName;
			String sttnSrvcId;
			String busId;
			String busNo;
			String lowupptBusSe;
			String beginSpotAt;
			
			String updown = "up";
			
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObj = jsonArray.getJSONObject(i);						
				
				spotId         = jsonObj.isNull("spotId")         ? "" : jsonObj.getString("spotId");
				routeName      = jsonObj.isNull("routeName")            ? "" : jsonObj.getString("routeName");
				sttnSrvcId     = jsonObj.isNull("sttnSrvcId")     ? "" : jsonObj.getString("sttnSrvcId");
				busId          = jsonObj.isNull("busId")          ? "" : jsonObj.getString("busId");
				busNo          = jsonObj.isNull("busNo")          ? "" : jsonObj.getString("busNo");				
				lowupptBusSe   = jsonObj.isNull("lowupptBusSe")   ? "" : jsonObj.getString("lowupptBusSe");
				beginSpotAt    = jsonObj.isNull("beginSpotAt")    ? "" : jsonObj.getString("beginSpotAt");
				

           	   BaseVo vo = new BaseVo();
           	   
 				vo.setRegion("029") ;
	           	   vo.setRouteType(routeType);

           	   vo.setStationId(spotId) ;
           	   vo.setStationName(routeName) ;
           	   vo.setStationQr(sttnSrvcId) ;
           	   vo.setStationOrder("") ;

           	   	if (!TextUtils.isEmpty(busId) || !TextUtils.isEmpty(busNo)){
           	   		vo.setDrivingYn("true");
           	   		vo.setVehicleNumber1(TextUtils.isEmpty(busNo) ? busId : busNo);
           	   		vo.setIsLast1("");
           	   		vo.setStopFlag1("");
           	   		vo.setCurrentArrivalTime1("");
           	   		vo.setRemainSeatCnt1("") ;
           	   		vo.setRouteCategory1("Y".equals(lowupptBusSe) ? "1" : "0") ;
           	   		vo.setRouteRealCount(1) ;
           	   	}
           	   	
           	   	vo.setUpDown(updown) ;
           	   	if("2".equals(beginSpotAt)){
           	   		vo.setTurnStationId("true") ;
           	   		updown = "down" ;
           	   	}
           	   
           	   	list.add(vo) ;
			}
			
			// Only coordinates from the store are used here, and entries whose latitude or
			// longitude is 0 are removed before sections are measured.
			for(int i = list.size() - 1; i >= 0; i--){
	        	BaseVo vo = list.get(i) ;
	        	
				vo.setRegion("029") ;
 	           	vo.setRouteType(routeType);
				
				String stationId2 = vo.getStationId() ;
	   			BaseVo vo2 = BusDataStore.getInstance(context).getStationIdPk(1, "029", stationId2, null) ;
	   			vo.setStationIdSub(vo2.getStationIdSub()) ;
	   			vo.setStationArea(vo2.getStationArea()) ;
	   			vo.setStationType(vo2.getStationType()) ;
	   			vo.setStationTemp(vo2.getStationTemp()) ;
	   			
	   			if(vo2.getLatX() == 0 || vo2.getLongY() == 0){
	   				list.remove(i) ;
	   			} else {
	   				vo.setLatX(vo2.getLatX()) ;
	   				vo.setLongY(vo2.getLongY()) ;
	   			}
					
	        }
			
			// 출발지 섹션 거리 구하기...
			for(int i = 1; i < list.size(); i++) {
      		   try {
      				// Section distance from the previous kept station, computed exactly as in the
      				// Local alight-distance method.
      				String sectDistance = DistanceCalculator.distanceNew(list.get(i - 1).getLatX(), list.get(i - 1).getLongY(), list.get(i).getLatX(), list.get(i).getLongY(), "meter") + "";
      				list.get(i).setSectDistance(sectDistance);
				} catch (Exception e) {
					e.printStackTrace();
				}
               }
			
			// 탑승 이후 누적 거리
			double addDistance = 0 ;
			boolean isBoardStation = false ;

			// 하차지 거리 구간을 구하기 위한 루틴
			for(int i = list.size() - 1; i >= 0; i--) {
				try {
					BaseVo vo = list.get(i) ;

					// Backward then forward totals around the alight station, the same as the
					// Local method. An alightStationId that matches no station leaves every total
					// unset.
					if(alightStationId.equals(vo.getStationId())){
						isBoardStation = true ;
					}else if(isBoardStation){
						double distance = Double.parseDouble(list.get(i + 1).getSectDistance()) ;
						addDistance += distance ;
						vo.setSectDistanceAdd((int) addDistance + "");
						vo.setSectDistanceMinute("");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			addDistance = 0 ;
			isBoardStation = false ;

			// 하차지 이후 누적 거리
			for(int i = 0; i < list.size(); i++) {
				try {
					BaseVo vo = list.get(i) ;

					if(alightStationId.equals(vo.getStationId())){
						isBoardStation = true ;
					}else if(isBoardStation){
						double distance = Double.parseDouble(vo.getSectDistance()) ;
						addDistance += distance ;
						vo.setSectDistanceAdd((int) addDistance + "");
						vo.setSectDistanceMinute("");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		catch( Exception e )
		{
			throw e ;
		}
		
		return list ;
	}

	// 실시간 정류장 조회 ( Local )
	public static ArrayList<BaseVo> changwonStationRealOnlyApiLocal(Context context, int connectTimeout, int soTimeout, String stationId, String serviceStationId, String routeNumber, String startStation, String lastStation) throws Exception{
		// Local ArriveInfo lookup for one stop and one route, with both ids in the query.
		String url = "http://openapi.changwon.go.kr/rest/bis/ArriveInfo/?serviceKey=YOUR_SERVICE_KEY&station=" + stationId + "&route=" + routeNumber;
        
        String response = null;
        XmlPullParser parser = null;
        
		boolean isContinue = false;
		int iCnt = 1;
		int iTryCount = 2;
		
        ArrayList<BaseVo> list = new ArrayList<BaseVo>();
		
        try
        {
        	do {
	        	try {
	        		response = ApiBase.getOkHttpClient(connectTimeout, soTimeout, url, null, null, null, null);
				
					XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
					factory.setNamespaceAware( true );
					parser = factory.newPullParser();
					parser.setInput( new StringReader( response ) );
					
					isContinue = false;
					
				} catch (Exception e) {
					if(iCnt >= iTryCount) {
						throw e ;
					}
					
					isContinue = true;
					iCnt++ ;
					
					SystemClock.sleep(500) ;
				}
        		
        		Logger.i(TAG, isContinue  + "  iCnt   " + iCnt );
        	}while(isContinue);
			
			int parserEvent = parser.getEventType();
			
			String tag = "";
			boolean inChild = false;
			// Set to false at the first </row>, so an error is raised only when the reply had no
			// rows at all, not when every row was filtered out.
			boolean hasData = true;
			
			String routeId = "";
			String currentStationCount = "";
			String currentArrivalTime = "";
			String stationOrder = "";
			String vehicleId = "";
	        while( parserEvent != XmlPullParser.END_DOCUMENT){
	           switch( parserEvent ){
	           
	               case XmlPullParser.START_TAG:
	            	   tag = parser.getName() ;
	            	   if(tag.equals("row")) inChild = true;
	            	   break;
	            	   
	               case XmlPullParser.TEXT:	            		   
	            	   if( inChild && parser.getText() != null && !"".equals(parser.getText().trim()) ){
	            		   switch (tag) {
		        		   case "STATION_ORD"     		: stationOrder  = parser.getText().replace("null", "").trim(); break ;	                        		   
		        		   case "LEFT_STATION"     		: currentStationCount    = parser.getText().replace("null", "").trim(); break ;
		        		   case "ROUTE_ID"         		: routeId  = parser.getText().replace("null", "").trim(); break ;
		        		   case "ARRV_VH_ID"          	: vehicleId = parser.getText().replace("null", "").trim(); break ;
		        		   // Unlike the other fields, the arrival time is not trimmed before it is
		        		   // converted.
		        		   case "PREDICT_TRAV_TM"          	: currentArrivalTime = parser.getText().replace("null", ""); break ;
		        		   case "CALC_DATE"                : parser.getText().replace("null", "").trim(); break ;	                        		   
		        		   case "UPDN_DIR"                 : parser.getText().replace("null", "").trim(); break ;
	            		   }
	            	   }
	            	   break;
	               
	               case XmlPullParser.END_TAG:
	            	   tag = parser.getName();
	            	   if( tag.equals("row") ){		            		   
	            		   BaseVo vo = new BaseVo();
	            		   
	            		   vo.setRouteId(routeId) ;
	            		   vo.setRouteIdSub("") ;
	            		   vo.setRouteNumber("") ;
	            		   vo.setRouteNumberSub("") ;
	            		   vo.setRouteClass("") ;
	            		   vo.setRouteDirection("") ;
	            		   vo.setRouteType("") ;
	            		   
	            		   vo.setRouteCategory1("") ;
	            		   vo.setRouteCategory2("") ;
	            		   
	            		   vo.setIsLast1("") ;
	            		   vo.setIsLast2("") ;
	            		   vo.setStopFlag1("") ;
	            		   vo.setStopFlag2("") ;
	            		   vo.setCurrentStationName1("") ;
	            		   vo.setCurrentStationName2("") ;
	            		   
	            		   final String min = BusUtil.parserSecondToMinute(currentArrivalTime) ;
	            		   
	            		   if("0".equals(min) || "-1".equals(min)){
	            			   vo.setCurrentStatus1("EMPTY") ;
	            			   vo.setCurrentArrivalTime1("") ;
	            		   } else {
	            			   vo.setCurrentStatus1("OK") ;
	            			   vo.setCurrentArrivalTime1(min) ;
	            		   }
	            		   
	            		   vo.setCurrentPosition1(currentStationCount) ;
	            		   vo.setCurrentArrivalTime2("") ;
	            		   vo.setCurrentPosition2("") ;
	            		   vo.setRemainSeatCnt1("") ;
	            		   vo.setRemainSeatCnt2("") ;
	            		   
	            		   vo.setRouteTemp("") ;
	            		   vo.setRouteDestName("") ;
	            		   
	            		   vo.setStationOrder(stationOrder) ;
	            		   
	            		   vo.setVehicleId1("0".equals(vehicleId) ? "" : vehicleId) ;
	            		   vo.setVehicleId2("") ;
	            		   vo.setVehicleNumber1("") ;
	            		   vo.setVehicleNumber2("") ;

						   // Only rows with a real vehicle (non-empty and not "0") are kept. Rows
						   // without a bus are parsed and then dropped.
						   if(!TextUtils.isEmpty(vehicleId) && !"0".equals(vehicleId) ) list.add(vo) ;
	            		   
	            		   inChild = false;
	            		   
	            		   routeId = "";
	            		   currentArrivalTime = "";
	            		   currentStationCount = "";
	            		   vehicleId = "";
	            		   stationOrder = "";
	            		   
	            		   hasData = false;
	            	   }
	            	   
	            	   break;
	           }
	           
	           parserEvent = parser.next();
	        }
	        
	        // A reply whose rows all lacked a vehicle returns an empty list here without an
	        // exception, and the Common method returns that list.
	        if(hasData && list.size() == 0){
		  	   throw new ErrorException("2004") ;
		   }
	        
	        for(BaseVo vo : list){
	        	String routeId2 = vo.getRouteId() ;
	        	String routeIdSub = vo.getRouteIdSub() ;
	        	
	        	BaseVo pkInfo = BusDataStore.getInstance(context).getRouteIdPk("029", routeId2, routeIdSub) ;
	        	
	           vo.setRegion("029") ;
	           vo.setRouteNumber(TextUtils.isEmpty(pkInfo.getRouteNumber()) ? "" : pkInfo.getRouteNumber()) ;
	           vo.setWeekInterval(TextUtils.isEmpty(pkInfo.getWeekInterval()) ? "0": pkInfo.getWeekInterval() ) ;
	           vo.setStartStation(TextUtils.isEmpty(pkInfo.getStartStation()) ? "" : pkInfo.getStartStation()) ;
	           vo.setLastStation(TextUtils.isEmpty(pkInfo.getLastStation()) ? ""  : pkInfo.getLastStation()) ;
	           vo.setRouteArea(TextUtils.isEmpty(pkInfo.getRouteArea()) ? ""  : pkInfo.getRouteArea()) ;
	           vo.setRouteType(TextUtils.isEmpty(pkInfo.getRouteType()) ? "99" : pkInfo.getRouteType()) ;
	        }
		}
		catch( Exception e )
		{
			throw e ;
		}
		
		return list ;
	}
					
	// 정류장 도착정보 조회 ( 모바일 )
	public static ArrayList<BaseVo> changwonStationRealOnlyMobile(Context context, int connectTimeout, int soTimeout, String stationId, String serviceStationId, String routeNumber, String startStation, String lastStation) throws Exception{
		// The same Mobile stop-view request as changwonStationRealMobile. It is then reduced to
		// one route.
		String url = "http://bus.changwon.go.kr/search/getStopView.do";         
        String params = "sttnSrvcId=" + serviceStationId + "&routeId=0";
        
        String response = null;
        
		boolean isContinue = false;
		int iCnt = 1;
		int iTryCount = 2;
		
        ArrayList<BaseVo> list = new ArrayList<BaseVo>();
		
        try
        {
        	JSONArray topJsonArray = new JSONArray();
			JSONObject jRootObj ;
			JSONObject jsonObj ;	
			
			do {
				try {
					response = ApiBase.getOkHttpClient(connectTimeout, soTimeout, url, params, null, null, null);
					jRootObj = new JSONObject(response);
					// Only "topRows" is required here. A reply without it fails the attempt,
					// whatever the "rows" array holds.
					topJsonArray = jRootObj.getJSONArray("topRows");
					isContinue = false;
					
				} catch (Exception e) {
					if(iCnt >= iTryCount) {
						throw e ;
					}
					
					isContinue = true;
					iCnt++ ;
					
					SystemClock.sleep(500) ;
				}
				
				Logger.i(TAG, isContinue  + "  iCnt   " + iCnt );
			}while(isContinue);
			
			String arvlPrearngeVwpoint;
			String routeColorCode;
			String routeId;
			String routeNm;
			String sttnLc;
			String sttnSrvcId;
			String vehicleId;

			for (int i = 0; i < topJsonArray.length(); i++) {
				jsonObj = topJsonArray.getJSONObject(i);

				arvlPrearngeVwpoint  = jsonObj.isNull("arvlPrearngeVwpoint")  ? ""    : jsonObj.getString("arvlPrearngeVwpoint");
				routeColorCode       = jsonObj.isNull("routeColorCode")       ? ""    : jsonObj.getString("routeColorCode");
				routeId              = jsonObj.isNull("routeId")              ? ""    : jsonObj.getString("routeId");
				routeNm              = jsonObj.isNull("routeNm")              ? ""    : jsonObj.getString("routeNm");
				sttnLc           = jsonObj.isNull("sttnLc")           ? ""    : jsonObj.getString("sttnLc");
				sttnSrvcId           = jsonObj.isNull("sttnSrvcId")           ? ""    : jsonObj.getString("sttnSrvcId");
				vehicleId            = jsonObj.isNull("vehicleId")            ? ""    : jsonObj.getString("vehicleId");


				BaseVo vo = new BaseVo();

				vo.setRouteId(routeId) ;
				vo.setRouteIdSub("") ;
				vo.setRouteNumber(routeNm) ;
				vo.setRouteNumberSub("") ;
				vo.setRouteClass("") ;
				vo.setRouteDirection("") ;
				vo.setRouteType(routeColorCode) ;

				vo.setRouteCategory1("") ;
				vo.setRouteCategory2("") ;

				vo.setIsLast1("") ;
				vo.setIsLast2("") ;

				vo.setStopFlag1("") ;
				vo.setStopFlag2("") ;

				vo.setCurrentStatus1("OK") ;
				vo.setCurrentStatus2("") ;
				vo.setCurrentStationName1("") ;
				vo.setCurrentStationName2("") ;

				vo.setCurrentArrivalTime1(arvlPrearngeVwpoint) ;
				vo.setCurrentPosition1(sttnLc) ;
				vo.setCurrentArrivalTime2("") ;
				vo.setCurrentPosition2("") ;
				vo.setRemainSeatCnt1("") ;
				vo.setRemainSeatCnt2("") ;

				vo.setRouteTemp("") ;
				vo.setRouteDestName("") ;

				vo.setStationOrder("") ;

				vo.setVehicleId1(vehicleId) ;
				vo.setVehicleId2("") ;
				vo.setVehicleNumber1("") ;
				vo.setVehicleNumber2("") ;

				// Keeps arrivals whose route id equals the routeNumber argument, so the caller
				// must pass the route id, not a display number.
				if(routeNumber.equals(routeId)) list.add(vo) ;
			}
			
			// Zero matching arrivals raises a plain Exception, so changwonbusStationRealOnlyCommon
			// falls back to the Local feed.
			if(list.size() == 0){
				throw new Exception("모바일 조회시 0건임.") ;
			}

			for(BaseVo vo : list){
	        	String routeId2 = vo.getRouteId() ;
				String routeIdSub = vo.getRouteIdSub() ;
	        	
	        	BaseVo pkInfo = BusDataStore.getInstance(context).getRouteIdPk("029", routeId2, routeIdSub) ;
	        	
	           vo.setRegion("029") ;
	           // As in changwonStationRealMobile, the feed's route number is kept when present.
	           // The store fills it and the other route fields with the same defaults.
	           if(TextUtils.isEmpty(vo.getRouteNumber())){
	        	   vo.setRouteNumber(TextUtils.isEmpty(pkInfo.getRouteNumber()) ? "" : pkInfo.getRouteNumber()) ;
	           }
	           vo.setWeekInterval(TextUtils.isEmpty(pkInfo.getWeekInterval()) ? "0": pkInfo.getWeekInterval() ) ;
	           vo.setStartStation(TextUtils.isEmpty(pkInfo.getStartStation()) ? "" : pkInfo.getStartStation()) ;
	           vo.setLastStation(TextUtils.isEmpty(pkInfo.getLastStation()) ? ""  : pkInfo.getLastStation()) ;
	           vo.setRouteArea(TextUtils.isEmpty(pkInfo.getRouteArea()) ? ""  : pkInfo.getRouteArea()) ;
	           vo.setRouteType(TextUtils.isEmpty(pkInfo.getRouteType()) ? "99" : pkInfo.getRouteType()) ;
	        }
		}
		catch( Exception e )
		{
			throw e ;
		}
		
		return list ;
	}
}

package com.bravitra.agplove53.y2014.changwonbus.util;

import com.bravitra.agplove53.y2014.changwonbus.vo.BaseVo;

import java.util.Comparator;

public class BusUtil {
	
	/**
	 * 초 -> 분 (올림). Only 0 seconds gives "0", so a bus 30 seconds away still shows "1".
	 * Text that is not a number gives "-1". The callers show "0" and "-1" as no arrival.
	 */
	public static String parserSecondToMinute(String seconds) {
		Integer second = toNumber(seconds);
		// Dividing by 60.0, not 60, keeps the fraction for ceil: 61 → 2, 60 → 1, 30 → 1.
		return second == null ? "-1" : (int) Math.ceil(second / 60.0) + "";
	}
	
	// Numbers first, in numeric order; 0 when neither is a number.
	private static int compareAsNumber(String a, String b) {
		Integer n1 = toNumber(a);
		Integer n2 = toNumber(b);
		
		if(n1 != null && n2 != null) return n1.compareTo(n2);
		if(n1 != null) return -1;
		if(n2 != null) return 1;
		return 0;
	}
	
	private static Integer toNumber(String text) {
		try {
			// The text is trimmed, so " 90 " reads as 90; null, decimal or out-of-int-range text
			// gives null.
			return Integer.valueOf(text.trim());
		} catch (Exception e) {
			return null;
		}
	}
	
	// 노선번호순 : "2" before "10", and route numbers that are not numbers after them, by text.
	public static class NumberComparator implements Comparator<BaseVo> {
		@Override
		public int compare(BaseVo vo1, BaseVo vo2) {
			int result = compareAsNumber(vo1.getRouteNumber(), vo2.getRouteNumber());
			if(result == 0 && toNumber(vo1.getRouteNumber()) == null){
				// Both route numbers must be non-null here; "2-1" against "2A" falls to plain text
				// order.
				result = vo1.getRouteNumber().compareTo(vo2.getRouteNumber());
			}
			return result;
		}
	}
	
	// 노선아이디순
	public static class RouteComparator implements Comparator<BaseVo> {
		@Override
		public int compare(BaseVo vo1, BaseVo vo2) {
			// This is text order, so "9" sorts after "10".
			return vo1.getRouteId().compareTo(vo2.getRouteId());
		}
	}
	
	// 도착시간순 : entries without a time last.
	public static class TimeComparator implements Comparator<BaseVo> {
		@Override
		public int compare(BaseVo vo1, BaseVo vo2) {
			// Ties return 0, and List.sort is stable, so entries without a time keep their
			// incoming order.
			return compareAsNumber(vo1.getCurrentArrivalTime1(), vo2.getCurrentArrivalTime1());
		}
	}
}

/*
 * Turns an error code string into a Korean message for the user through one static lookup that
 * keeps no state. ErrorException carries codes of this kind as its exception message.
 */
package com.bravitra.agplove53.y2014.changwonbus.error;

public class ErrorCodeMessages {
	
	/**
	 * 공통오류메세지
	 */
	public static String getErrorMessage(String errorCode) {
		String message;
		// A code matches only if the whole string is equal, so "08" or " 8" falls to the default
		// case, and a null code makes the switch throw a NullPointerException.
		switch(errorCode) {
			case "0":
				message = "정상적으로 처리되었습니다.";
				break;
			case "1":
				message = "시스템 에러가 발생하였습니다.";
				break;
			case "2":
				message = "필수 요청 Parameter가 존재하지 않습니다.";
				break;
			case "3":
				message = "필수 요청 Parameter가 잘못되었습니다.";
				break;
			case "4":
				message = "결과가 존재하지 않습니다.";
				break;
			case "5":
				message = "필수 요청 Parameter(인증키)가 존재하지 않습니다.";
				break;
			case "6":
				message = "등록되지 않은 키 입니다.";
				break;
			case "7":
				message = "사용할 수 없는(등록은 되었으나, 일시적으로 사용중지된) 키입니다.";
				break;
			case "8":
				message = "요청 제한을 초과하였습니다.";
				break;
			case "99":
				message = "API서비스 준비중입니다.";
				break;
			// Codes 500 and 503 share one text and differ only in the bracketed code, so "503"
			// ends with "Service Unavailable".
			case "500":
				message = "일시적으로 데이터 처리가 지연되고 있습니다.\n잠시후 다시 시도하시기 바랍니다.\n[ 에러 코드 : 500, Internal Server Error ]";
				break;
			case "503":
				message = "일시적으로 데이터 처리가 지연되고 있습니다.\n잠시후 다시 시도하시기 바랍니다.\n[ 에러 코드 : 503, Service Unavailable ]";
				break;
				
			// Codes 2001 to 2004 each name the bus information system that is delayed, while 2005
			// gives the same delay text without naming one.
			case "2004":
				message = "창원버스정보시스템(bus.changwon.go.kr)이\n일시적으로 데이터 처리가 지연되고 있습니다.\n잠시후 다시 시도하시기 바랍니다.";
				break;
				
			case "2005":
				message = "일시적으로 데이터 처리가 지연되고 있습니다.\n잠시후 다시 시도하시기 바랍니다.";
				break;
				
			case "20":
				message = "잘못된 위치로 요청하였습니다. 위경도 좌표값이 정확한지 확인하십시오.";
				break;
			case "21":
				message = "노선번호는 1자리 이상 입력하세요.";
				break;
			case "22":
				message = "정류소 명/번호는 1자리 이상 입력하세요.";
				break;
			case "23":
				message = "버스 도착 정보가 존재하지 않습니다.";
				break;
			case "31":
				message = "존재하지 않는 출발 정류소 아이디(ID)/번호 입니다.";
				break;
			case "32":
				message = "존재하지 않는 도착 정류소 아이디(ID)/번호 입니다.";
				break;
			case "1100":
				message = "위젯 정보가 존재하지 않습니다. 위젯을 재생성 해보세요.";
				break;
			case "2001":
				message = "서울시 대중교통정보시스템(m.bus.go.kr)이\n일시적으로 데이터 처리가 지연되고 있습니다.\n잠시후 다시 시도하시기 바랍니다.";
				break;
				
			case "2002":
				message = "경기도 버스정보시스템(www.gbis.go.kr)이\n일시적으로 데이터 처리가 지연되고 있습니다.\n잠시후 다시 시도하시기 바랍니다.";
				break;
			case "2003":
				message = "인천버스정보관리시스템(bus.incheon.go.kr)이\n일시적으로 데이터 처리가 지연되고 있습니다.\n잠시후 다시 시도하시기 바랍니다.";
				break;
			// Any code not listed, an empty string included, gets a generic failure message, so
			// the method never returns null.
			default:
				message = "요청한 정보를 가져오지 못했습니다.";
				break;
		}
		return message;
	}
}

/*
 * Stand-in for the three outside bus services that ChangwonBusApi calls, which cannot be reached
 * from here: the mobile web service (bus.changwon.go.kr, JSON), the city's open API
 * (openapi.changwon.go.kr, XML) and the national open API (openapi.tago.go.kr, XML). It is not
 * those services: it answers only the requests that ChangwonBusApi sends, with only the fields
 * that its parsers read, worked out from a data file of stops, routes, buses and departures.
 *
 * It runs as an HTTP proxy: the code's URLs keep the real hosts, and the JVM's settings
 * http.proxyHost and http.proxyPort point them here.
 *
 *   java stubs/ChangwonBusServer.java [port] [data file]     (8089 and stubs/changwon-bus.tsv)
 *
 * The data file, UTF-8, one tab-separated record a line, # starting a comment:
 *   pace     seconds a bus takes from one stop to the next
 *   station  stop id, service number, name
 *   route    route id, route number, route type, order of the turn stop, stop ids in order (a,b,...)
 *   bus      vehicle id, plate, Y or N (low floor), route id, order of the stop it stands at
 *   time     route id, day, 0 (up) or 1 (down), departure HH:mm, remark (may be empty)
 * A bus standing at the stop of order b comes to each stop of its route at an order p > b, with
 * p - b stops left and (p - b) * pace seconds to go.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChangwonBusServer {

	record Station(String id, String serviceNumber, String name) {}

	record Route(String id, String number, String type, int turnOrder, List<String> stops) {}

	record Bus(String vehicleId, String plate, boolean lowFloor, String routeId, int order) {}

	record Time(String routeId, String day, String updown, String departure, String remark) {}

	// A bus coming to a stop of a route, stopsLeft stops away.
	record Arrival(Route route, Bus bus, int stopsLeft) {}

	private int pace;
	private final Map<String, Station> stations = new LinkedHashMap<>();
	private final Map<String, Route> routes = new LinkedHashMap<>();
	private final List<Bus> buses = new ArrayList<>();
	private final List<Time> times = new ArrayList<>();
	private HttpServer server;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		Path data = Paths.get(args.length > 1 ? args[1] : "stubs/changwon-bus.tsv");
		ChangwonBusServer stub = start(port, data);
		System.out.println("ChangwonBusServer: proxy on port " + stub.port() + ", data " + data);
	}

	public static ChangwonBusServer start(int port, Path data) throws IOException {
		ChangwonBusServer stub = new ChangwonBusServer();
		stub.read(data);
		stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		stub.server.createContext("/", stub::handle);
		stub.server.start();
		return stub;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void read(Path data) throws IOException {
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) continue;
			String[] f = line.split("\t", -1);
			switch (f[0]) {
				case "pace" -> pace = Integer.parseInt(f[1]);
				case "station" -> stations.put(f[1], new Station(f[1], f[2], f[3]));
				case "route" -> routes.put(f[1], new Route(f[1], f[2], f[3], Integer.parseInt(f[4]), Arrays.asList(f[5].split(","))));
				case "bus" -> buses.add(new Bus(f[1], f[2], "Y".equals(f[3]), f[4], Integer.parseInt(f[5])));
				case "time" -> times.add(new Time(f[1], f[2], f[3], f[4], f[5]));
				default -> throw new IOException("unknown record: " + line);
			}
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
		Map<String, String> q = params(uri.getRawQuery());
		q.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));

		String body = switch (host + uri.getPath()) {
			case "bus.changwon.go.kr/search/getRouteView.do" -> routeView(q.get("routeId"));
			case "bus.changwon.go.kr/search/getStopView.do" -> stopView(q.get("sttnSrvcId"));
			case "bus.changwon.go.kr/search/getTimeTable.do" -> timeTable(q.get("routeId"), q.get("day"));
			case "openapi.changwon.go.kr/rest/bis/BusLocation/" -> busLocation(q.get("route"));
			case "openapi.changwon.go.kr/rest/bis/BusArrives/" -> busArrives(q.get("station"), null);
			case "openapi.changwon.go.kr/rest/bis/ArriveInfo/" -> busArrives(q.get("station"), q.get("route"));
			case "openapi.tago.go.kr/openapi/service/BusRouteInfoInqireService/getRouteAcctoThrghSttnList" -> routeStations(q.get("routeId"));
			case "openapi.tago.go.kr/openapi/service/BusLcInfoInqireService/getRouteAcctoBusLcList" -> routeBuses(q.get("routeId"));
			case "openapi.tago.go.kr/openapi/service/ArvlInfoInqireService/getSttnAcctoArvlPrearngeInfoList" -> stationArrivals(q.get("nodeId"));
			default -> null;
		};

		byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
		String type = body == null ? "text/plain" : body.startsWith("{") ? "application/json" : "text/xml";
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> params(String text) {
		Map<String, String> map = new HashMap<>();
		if (text == null) return map;
		for (String pair : text.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
		}
		return map;
	}

	// ---------------------------------------------------------------- the data's work

	private Route route(String id) {
		return routes.get(id == null ? null : id.replaceFirst("^CWB", ""));
	}

	private Station station(int order, Route route) {
		return stations.get(route.stops().get(order - 1));
	}

	private Bus busAt(Route route, int order) {
		return buses.stream().filter(b -> b.routeId().equals(route.id()) && b.order() == order).findFirst().orElse(null);
	}

	// The buses of a route that come to a stop, nearest first; none where the route does not serve it.
	private List<Arrival> arrivals(Route route, String stationId) {
		int p = route.stops().indexOf(stationId) + 1;
		List<Arrival> list = new ArrayList<>();
		for (Bus bus : buses) {
			if (p > 0 && bus.routeId().equals(route.id()) && bus.order() < p) list.add(new Arrival(route, bus, p - bus.order()));
		}
		list.sort(Comparator.comparingInt(Arrival::stopsLeft));
		return list;
	}

	private List<Route> routesServing(String stationId) {
		return routes.values().stream().filter(r -> r.stops().contains(stationId)).toList();
	}

	private int seconds(Arrival a) {
		return a.stopsLeft() * pace;
	}

	// ---------------------------------------------------------------- bus.changwon.go.kr (JSON)

	private String routeView(String routeId) {
		Route route = route(routeId);
		List<String> rows = new ArrayList<>();
		for (int order = 1; route != null && order <= route.stops().size(); order++) {
			Station s = station(order, route);
			Bus bus = busAt(route, order);
			rows.add(json("spotId", s.id(), "routeName", s.name(), "sttnSrvcId", s.serviceNumber(), "beginSpotAt", order == route.turnOrder() ? "2" : "0",
					"busId", bus == null ? null : bus.vehicleId(), "busNo", bus == null ? null : bus.plate(), "lowupptBusSe", bus == null ? null : bus.lowFloor() ? "Y" : "N"));
		}
		return "{\"rows\":" + rows + "}";
	}

	private String stopView(String serviceNumber) {
		Station s = stations.values().stream().filter(st -> st.serviceNumber().equals(serviceNumber)).findFirst().orElse(null);
		List<Arrival> coming = new ArrayList<>();
		List<String> rows = new ArrayList<>();
		for (Route r : s == null ? List.<Route>of() : routesServing(s.id())) {
			coming.addAll(arrivals(r, s.id()));
			rows.add(json("routeId", r.id(), "routeNm", r.number(), "routeColorCode", r.type()));
		}
		coming.sort(Comparator.comparingInt(Arrival::stopsLeft));
		List<String> topRows = new ArrayList<>();
		for (Arrival a : coming) {
			topRows.add(json("routeId", a.route().id(), "routeNm", a.route().number(), "routeColorCode", a.route().type(), "vehicleId", a.bus().vehicleId(),
					"arvlPrearngeVwpoint", String.valueOf((seconds(a) + 59) / 60), "sttnLc", String.valueOf(a.stopsLeft()), "sttnSrvcId", s.serviceNumber()));
		}
		return "{\"topRows\":" + topRows + ",\"rows\":" + rows + "}";
	}

	private String timeTable(String routeId, String day) {
		List<String> rows = new ArrayList<>();
		for (Time t : times) {
			if (t.routeId().equals(routeId) && t.day().equals(day)) rows.add(json("startTime", t.departure(), "updnSe", t.updown(), "remark", t.remark()));
		}
		return "{\"rows\":" + rows + "}";
	}

	// ---------------------------------------------------------------- openapi.changwon.go.kr (XML)

	private String busLocation(String routeId) {
		Route route = route(routeId);
		StringBuilder xml = new StringBuilder("<ServiceResult><msgBody>");
		for (int order = 1; route != null && order <= route.stops().size(); order++) {
			Station s = station(order, route);
			Bus bus = busAt(route, order);
			xml.append(xml("row", "ROUTE_ID", route.id(), "STATION_ID", s.id(), "STATION_ORD", String.valueOf(order), "MOBI_NUM", s.serviceNumber(), "STATION_NM", s.name(),
					"TUR", order == route.turnOrder() ? "Y" : "null", "PLATE_NO", bus == null ? "null" : bus.plate(), "LOW_PLATE_TP", bus == null ? "null" : bus.lowFloor() ? "Y" : "N"));
		}
		return xml.append("</msgBody></ServiceResult>").toString();
	}

	// Without a route: a row per route that serves the stop, of its nearest bus. With one: a row per bus of that route.
	private String busArrives(String stationId, String routeId) {
		StringBuilder xml = new StringBuilder("<ServiceResult><msgBody>");
		for (Route r : routesServing(stationId)) {
			if (routeId != null && !r.id().equals(routeId)) continue;
			List<Arrival> coming = arrivals(r, stationId);
			String order = String.valueOf(r.stops().indexOf(stationId) + 1);
			if (coming.isEmpty()) xml.append(xml("row", "ROUTE_ID", r.id(), "STATION_ORD", order, "ARRV_VH_ID", "0", "LEFT_STATION", "0", "PREDICT_TRAV_TM", "0"));
			for (Arrival a : routeId == null ? coming.subList(0, Math.min(1, coming.size())) : coming) {
				xml.append(xml("row", "ROUTE_ID", r.id(), "STATION_ORD", order, "ARRV_VH_ID", a.bus().vehicleId(), "LEFT_STATION", String.valueOf(a.stopsLeft()),
						"PREDICT_TRAV_TM", String.valueOf(seconds(a))));
			}
		}
		return xml.append("</msgBody></ServiceResult>").toString();
	}

	// ---------------------------------------------------------------- openapi.tago.go.kr (XML)

	private static String tago(StringBuilder items) {
		// The header here always carries result code 00 and no request parameter is checked for a
		// key, unlike the TAGO service, which requires a registered serviceKey and answers with an
		// error code instead of items when it is missing or not registered.
		return "<response><header><resultCode>00</resultCode></header><body><items>" + items + "</items></body></response>";
	}

	private String routeStations(String routeId) {
		Route route = route(routeId);
		StringBuilder items = new StringBuilder();
		for (int order = 1; route != null && order <= route.stops().size(); order++) {
			Station s = station(order, route);
			items.append(xml("item", "nodeid", "CWB" + s.id(), "nodenm", s.name(), "nodeno", s.serviceNumber(), "nodeord", String.valueOf(order),
					"updowncd", order <= route.turnOrder() ? "0" : "1"));
		}
		return tago(items);
	}

	private String routeBuses(String routeId) {
		Route route = route(routeId);
		StringBuilder items = new StringBuilder();
		for (Bus bus : buses) {
			if (route == null || !bus.routeId().equals(route.id())) continue;
			Station s = station(bus.order(), route);
			items.append(xml("item", "nodeid", "CWB" + s.id(), "nodenm", s.name(), "nodeord", String.valueOf(bus.order()), "routetp", route.type(),
					"vehicleno", bus.plate(), "vehicletp", vehicleType(bus)));
		}
		return tago(items);
	}

	private String stationArrivals(String nodeId) {
		String stationId = nodeId == null ? null : nodeId.replaceFirst("^CWB", "");
		Station s = stations.get(stationId);
		StringBuilder items = new StringBuilder();
		for (Route r : routesServing(stationId)) {
			List<Arrival> coming = arrivals(r, stationId);
			if (coming.isEmpty()) continue;
			Arrival a = coming.get(0);
			items.append(xml("item", "routeid", "CWB" + r.id(), "routeno", r.number(), "routetp", r.type(), "nodeid", "CWB" + s.id(), "nodenm", s.name(),
					"arrprevstationcnt", String.valueOf(a.stopsLeft()), "arrtime", String.valueOf(seconds(a)), "vehicletp", vehicleType(a.bus())));
		}
		return tago(items);
	}

	private static String vehicleType(Bus bus) {
		return bus.lowFloor() ? "저상버스" : "일반버스";
	}

	// ---------------------------------------------------------------- writing

	// A JSON object of the given names and values; a null value is left out.
	private static String json(String... pairs) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i + 1] == null) continue;
			sb.append(sb.length() == 0 ? "{" : ",").append('"').append(pairs[i]).append("\":\"")
					.append(pairs[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		}
		return sb.append("}").toString();
	}

	// An element of child elements, with no white space between them.
	private static String xml(String name, String... pairs) {
		StringBuilder sb = new StringBuilder("<" + name + ">");
		for (int i = 0; i < pairs.length; i += 2) {
			String text = pairs[i + 1].replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
			sb.append('<').append(pairs[i]).append('>').append(text).append("</").append(pairs[i]).append('>');
		}
		return sb.append("</").append(name).append('>').toString();
	}
}

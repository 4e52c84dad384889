package com.bravitra.agplove53.y2014.changwonbus.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.bravitra.agplove53.y2014.changwonbus.vo.BaseVo;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 정류소, 노선 로컬 저장소. The database is made from busdata.sql, which ships beside this class.
 */
public class BusDataStore extends SQLiteOpenHelper {
	
	private static final String DB_NAME = "changwonbus.db";
	private static final int DB_VERSION = 1;
	
	/**
	 * There is one helper per process, created on first use under the class lock, so every caller
	 * shares one database.
	 */
	private static BusDataStore instance;
	
	private BusDataStore(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	public static synchronized BusDataStore getInstance(Context context) {
		if(instance == null){
			// Only the application context is kept, so the static instance holds no Activity.
			instance = new BusDataStore(context.getApplicationContext());
		}
		return instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The name resolves against this class's package. A missing file gives a null stream, and
		// the read then throws into the catch below.
		try (InputStream in = BusDataStore.class.getResourceAsStream("busdata.sql")) {
			String sql = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			
			// One statement ends each line that ends with ";".
			for(String statement : sql.split(";\\s*\\n")){
				// Blank pieces, such as the text after the last ";", are skipped. A ";" at a line
				// end inside a quoted value would also split there.
				if(!TextUtils.isEmpty(statement.trim())) db.execSQL(statement);
			}
		} catch (Exception e) {
			// onCreate runs inside the open transaction, so this throw leaves no tables and the
			// next open runs the script again.
			throw new IllegalStateException("busdata.sql", e);
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	// An empty or null sub id matches any sub id.
	private Cursor find(String sql, String subColumn, String region, String id, String sub) {
		if(TextUtils.isEmpty(sub)){
			return getReadableDatabase().rawQuery(sql, new String[] {region, id});
		}
		// subColumn is pasted into the SQL, not bound. The base sql must end with its WHERE and
		// exactly two placeholders, region then id.
		return getReadableDatabase().rawQuery(sql + " AND " + subColumn + " = ?", new String[] {region, id, sub});
	}
	
	/**
	 * 정류소 정보. An id that the store lacks gives an empty BaseVo, never null.
	 * Nothing says what the leading int selects: it is not used.
	 */
	public BaseVo getStationIdPk(int type, String region, String stationId, String stationIdSub) {
		BaseVo vo = new BaseVo();
		try (Cursor cursor = find("SELECT station_id_sub, station_area, station_type, station_temp, lat_x, long_y FROM station WHERE region = ? AND station_id = ?",
				"station_id_sub", region, stationId, stationIdSub)) {
			// Only the first row is read. With no sub id and several matches, which row comes
			// first is not fixed, since the query has no ORDER BY.
			if(cursor.moveToFirst()){
				vo.setStationIdSub(cursor.getString(0));
				vo.setStationArea(cursor.getString(1));
				vo.setStationType(cursor.getString(2));
				vo.setStationTemp(cursor.getString(3));
				vo.setLatX(cursor.getDouble(4));
				vo.setLongY(cursor.getDouble(5));
			}
		}
		return vo;
	}
	
	/**
	 * 노선 정보. An id that the store lacks gives an empty BaseVo, never null.
	 */
	public BaseVo getRouteIdPk(String region, String routeId, String routeIdSub) {
		BaseVo vo = new BaseVo();
		try (Cursor cursor = find("SELECT route_number, week_interval, start_station, last_station, route_area, route_type FROM route WHERE region = ? AND route_id = ?",
				"route_id_sub", region, routeId, routeIdSub)) {
			if(cursor.moveToFirst()){
				vo.setRouteNumber(cursor.getString(0));
				vo.setWeekInterval(cursor.getString(1));
				vo.setStartStation(cursor.getString(2));
				vo.setLastStation(cursor.getString(3));
				vo.setRouteArea(cursor.getString(4));
				vo.setRouteType(cursor.getString(5));
			}
		}
		return vo;
	}
}

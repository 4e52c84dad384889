CREATE TABLE station (
	region TEXT NOT NULL,
	station_id TEXT NOT NULL,
	station_id_sub TEXT NOT NULL DEFAULT '',
	station_area TEXT,
	station_type TEXT,
	station_temp TEXT,
	lat_x REAL,
	long_y REAL,
	PRIMARY KEY (region, station_id, station_id_sub)
);

CREATE TABLE route (
	region TEXT NOT NULL,
	route_id TEXT NOT NULL,
	route_id_sub TEXT NOT NULL DEFAULT '',
	route_number TEXT,
	week_interval TEXT,
	start_station TEXT,
	last_station TEXT,
	route_area TEXT,
	route_type TEXT,
	PRIMARY KEY (region, route_id, route_id_sub)
);

INSERT INTO station VALUES ('029', '290101', '', '의창구', '0', '', 35.2553, 128.6402);
INSERT INTO station VALUES ('029', '290102', '', '의창구', '0', '', 35.2456, 128.6551);
INSERT INTO station VALUES ('029', '290103', '', '성산구', '0', '', 35.2359, 128.6700);
INSERT INTO station VALUES ('029', '290104', '', '성산구', '0', '', 35.2280, 128.6812);
INSERT INTO station VALUES ('029', '290105', '', '성산구', '0', '', 35.2362, 128.6697);
INSERT INTO station VALUES ('029', '290106', '', '의창구', '0', '', 35.2459, 128.6548);
INSERT INTO station VALUES ('029', '290107', '', '의창구', '0', '', 35.2556, 128.6399);
INSERT INTO station VALUES ('029', '290108', '', '의창구', '0', '', 35.2377, 128.6920);
INSERT INTO station VALUES ('029', '290109', '', '성산구', '0', '', 35.2226, 128.6887);
INSERT INTO station VALUES ('029', '290110', '', '성산구', '0', '', 35.2195, 128.6949);
INSERT INTO station VALUES ('029', '290111', '', '성산구', '0', '', 35.2229, 128.6884);
INSERT INTO station VALUES ('029', '290112', '', '성산구', '0', '', 35.2283, 128.6815);
INSERT INTO station VALUES ('029', '290113', '', '의창구', '0', '', 35.2380, 128.6917);

INSERT INTO route VALUES ('029', '29100', '', '2', '15', '창원역', '창원시청', '창원', '1');
INSERT INTO route VALUES ('029', '29110', '', '10', '20', '경남도청', '성산아트홀', '창원', '2');

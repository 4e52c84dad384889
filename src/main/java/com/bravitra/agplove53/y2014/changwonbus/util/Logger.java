/*
 * Sends info-level messages to Android's log through android.util.Log.
 */
package com.bravitra.agplove53.y2014.changwonbus.util;

import android.util.Log;

public class Logger {
	
	public static void i(String tag, String message) {
		Log.i(tag, message);
	}
}

package com.bravitra.agplove53.y2014.changwonbus.api;

import com.bravitra.agplove53.y2014.changwonbus.error.ErrorException;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiBase {
	
	private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");
	
	/**
	 * params가 있으면 form POST, 없으면 GET. 시간은 초 단위.
	 * An unsuccessful HTTP status is thrown as ErrorException with the status as its code.
	 * Nothing says what the three trailing arguments carry; they are not used.
	 */
	public static String getOkHttpClient(int connectTimeout, int soTimeout, String url, String params, Object x, Object y, Object z) throws Exception {
		// A new client is built for each call, so the two timeouts (both in seconds) apply to this
		// request only and no pool is shared between calls.
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(connectTimeout, TimeUnit.SECONDS)
				.readTimeout(soTimeout, TimeUnit.SECONDS)
				.build();
		
		Request.Builder builder = new Request.Builder().url(url);
		// Null params means GET; an empty string still sends a POST with an empty form body.
		if(params != null){
			builder.post(RequestBody.create(FORM, params));
		}
		
		try (Response response = client.newCall(builder.build()).execute()) {
			if(!response.isSuccessful()){
				throw new ErrorException(String.valueOf(response.code()));
			}
			return response.body().string();
		}
	}
}

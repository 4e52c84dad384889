/*
 * Checked exception whose message is the error code string itself.
 */
package com.bravitra.agplove53.y2014.changwonbus.error;

public class ErrorException extends Exception{

	private static final long serialVersionUID = 1L;

	public ErrorException(String errorCode) {
		super(errorCode);
	}
}

/*
 * Holds one empty method that performs no work.
 */
package com.quavalia.util;

public class httptestok {

	public void testQueryUserToken() {
	}

}

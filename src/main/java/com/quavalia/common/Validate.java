/*
 * Reports whether a TextView's text is empty after trimming whitespace.
 */
package com.quavalia.common;

import android.widget.TextView;

public class Validate {
	public static Boolean isEmpty(TextView tv){
		Boolean flag = false;
		if("".equals(tv.getText().toString().trim())){
			flag = true;
		}
		
		return flag;
	}
}

package com.talromex.newmerchant.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Both methods show the same short toast, so errors look no different from normal messages.
 */
public class ToastShowUtils {
	
	/**
	 * 显示toast
	 * @param context
	 * @param msg
	 */
	public static void showToastMsg(Context context, String msg){
		Toast.makeText(context, msg,  Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 显示toast
	 * @param context
	 * @param msg
	 */
	public static void showToastErrorMsg(Context context, String msg){
		Toast.makeText(context, msg,  Toast.LENGTH_SHORT).show();
	}
	
}

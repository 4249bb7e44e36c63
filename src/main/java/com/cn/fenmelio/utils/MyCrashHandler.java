/*
 * Installs itself as the default uncaught exception handler. On a crash it gathers Build fields,
 * the stack trace and version info into a map, posts it as jsonData through Xhttp, waits 1.4
 * seconds and kills the process. getInstance and then init(context) must run before a crash can
 * reach it.
 */
package com.cn.fenmelio.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.google.gson.Gson;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class MyCrashHandler implements
		Thread.UncaughtExceptionHandler {
	
	private Context mContext;
	
	private static MyCrashHandler instance;
	private Gson gson = new Gson();

	
	/**
	 * 保证只有一个应用程序崩溃异常处理器
	 */
	public static MyCrashHandler getInstance(){
		if(null == instance){
			instance = new MyCrashHandler();
		}
		return instance;
	}
	/**
	 * 初始化， 注册Context对象，
	 * 设置该CrashHandler为程序的默认处理器
	 * @param ctx	
	 */
	public void init(Context ctx) {
		this.mContext = ctx;
		// Replaces any earlier default handler without keeping it, so no other handler sees the
		// exception.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	
	@Override
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void uncaughtException(Thread thread, Throwable ex) {
		Map<String,Object> dataMap = new HashMap<>();
		String equipmentInfo = collectDeviceInfo();
		//应用信息
		Log.e("rarr","错误类型："+ex.toString());
		dataMap.put("device_detail", equipmentInfo);
		dataMap.put("basic_info", ex.toString());
		String errorinfo = getErrorInfo(ex);
		// The regex escapes strip non-breaking spaces and tabs and turn newlines into <br>:
		// "java.lang.X\n\tat a.b(C.java)" becomes "java.lang.X<br>at a.b(C.java)".
		String errorStr = errorinfo.replaceAll("\\u00A0", "").replaceAll("\\n", "<br>").replaceAll("\\t","");
		dataMap.put("error_log", errorStr);
		Log.i("rarr","获取信息："+errorinfo);
		Log.i("rarr", "手机型号: " + Build.MODEL + ",\n"+ "SDK版本:" + Build.VERSION.SDK + ",\n"+ "系统版本:" + Build.VERSION.RELEASE);
		dataMap.put("sdk_version", Build.VERSION.SDK);
		dataMap.put("system_version", Build.VERSION.RELEASE);
		dataMap.put("device_info", "渠道"+ Parameter.APPTYPE+" 型号"+ Build.MODEL+"  卡号"+ TvApplication.mSmartcard);
		postTvErrorLog(dataMap);
		try {
			// An interruption only prints its trace; the process is killed either way.
			Thread.sleep(1400);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		ex.printStackTrace();

		//退出程序
		android.os.Process.killProcess(android.os.Process.myPid());

	}

	public String collectDeviceInfo() {
		String errorlog = "";
		Field[] fields = Build.class.getDeclaredFields();
		for(Field field : fields) {
			try {
				field.setAccessible(true);
				// Static fields are read with a null receiver, each giving an entry "NAME :
				// value<br>". A field that can't be read is logged and skipped.
				String SX =field.getName() + " : " + field.get(null);
				errorlog+=SX+"<br>";

			} catch (Exception e) {
				Log.e("rarr", "an error occured when collect crash info", e);
			}
		}
		return errorlog;
	}

	/**
	 * 获取错误信息
	 * @param arg1
	 * @return
	 */
	private String getErrorInfo(Throwable arg1) { 
        Writer writer = new StringWriter(); 
        PrintWriter pw = new PrintWriter(writer); 
        arg1.printStackTrace(pw); 
        pw.close(); 
        String error= writer.toString(); 
        return error; 
    } 
	/**
	 * 上传崩溃日志
	 * @param dataMap
	 */
	private void postTvErrorLog(Map<String,Object> dataMap){
		RequestEntity mRequestEntity = new RequestEntity("helper.android_tv_error_log.collect");
		mRequestEntity.addBodyParameter("jsonData",dataMap);

		// mHandler receives the reply. Its handleMessage only calls super, so the server's answer
		// is not acted on.
		Xhttp.post(TvConfigs.ERP2_TCC_URL,mHandler,mRequestEntity, 257,true);

	}
	/**
	 * The no-argument Handler binds to the looper of the thread constructing MyCrashHandler, so
	 * getInstance must first be called on a thread that has one.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
		}
	};

}

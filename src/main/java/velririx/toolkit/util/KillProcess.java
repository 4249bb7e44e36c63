/*
 * Kills a set of packages and the default home app, guarded by a system property. kill reads
 * NETWORK_WORKING. When it is empty, kill kills each given package, then the package that resolves
 * the home intent, and shows a toast. With a non-null context it then sets the property to
 * "started" in either case, so later calls skip the killing while that value remains.
 */
package velririx.toolkit.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import velririx.toolkit.HideExploder;

import java.util.Date;

public class KillProcess {
	
	private static final String TAG = "tvlib-KillProcess";
	private static final String NETWORK_WORKING = "sys.ipanel.working";
	
	public static void kill(Context context,String[] pks){
		Log.d(TAG,"kill-->> context:"+context+",pks:"+pks);
		
		if(context!=null){
			String ret = HideExploder.getSystemProperty(NETWORK_WORKING);
			Log.d(TAG,"kill "+NETWORK_WORKING+":"+ret);
			if(ret.equals("")){
				if(pks!=null&&pks.length>0){
					for(int i=0;i<pks.length;i++){
						String pk = pks[i];
						Log.d(TAG,"kill  pk:"+pk+",i:"+i);
						SystemTools.killProcessByPackageName(context, pk);
					}
				}
				//杀掉 整个系统的Home包
				Intent home = new Intent(Intent.ACTION_MAIN);  
				home.addCategory(Intent.CATEGORY_HOME);  
				// MATCH_DEFAULT_ONLY resolves the activity that would handle a plain home intent.
				// A null result means no home package is killed.
				ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
				if(info!=null){
					String homePack = info.activityInfo.packageName;
					Log.d(TAG,"kill home package:"+homePack);
					SystemTools.killProcessByPackageName(context, homePack);
				}
				
				Toast.makeText(context, "数字电视组件异常，已恢复", Toast.LENGTH_LONG).show();
				Log.d(TAG,"kill "+NETWORK_WORKING+"show toast");
			}
			
			Date d = new Date();
			long nowMills = d.getTime();
	    	long elapsedMills = SystemClock.elapsedRealtime();
			// Wall-clock and since-boot milliseconds joined with a dash. The value is used only in
			// the final log line.
			String gotoset = nowMills+"-"+elapsedMills;
			
			HideExploder.setSystemProperty(NETWORK_WORKING, "started");
			
			ret = HideExploder.getSystemProperty(NETWORK_WORKING);
			Log.d(TAG,"kill--<<"+NETWORK_WORKING+":"+ret+",gotoset:"+gotoset);
		}
	}
}

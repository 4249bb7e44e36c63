/*
 * Provides a process-wide singleton with static helpers for splitting strings and parsing numbers
 * with fallbacks. It also caches two values: a user id read from a content provider and an area
 * code fetched from a bound remote service. Binding is asynchronous, so startBindService must run
 * and its connection callback must fire before getAreaCode can return anything nonempty.
 */
package com.prinolix.rtsp.misc;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.gzgd.fml.aidl.IBoxBasicService;

import java.util.List;

public class Utils {
    private static final String TAG = "Utils";
    /**
     * Cached results, where empty means not fetched yet, so each getter tries again until it
     * stores a nonempty value.
     */
    private String AREA_CODE = "";
    private String USER_ID = "";
    private static final String AUTHORITY = "com.cw.auth.AAA";
    private static final String TABLE_AUTH_NAME = "AuthInfoRecord";
    private static final String mInformationUri = "content://" + AUTHORITY + "/"
            + TABLE_AUTH_NAME;
    private static final String mAreadCodeName = "areaCode";
    private static final String mUserId = "userId";
    private IBoxBasicService mService = null;
    /**
     * These callbacks set and clear mService, which getAreaCode reads; mService stays null until
     * onServiceConnected runs.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                mService = IBoxBasicService.Stub.asInterface(service);
                Log.i(TAG, "onServiceConnected: mService" + mService);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "onServiceDisconnected: mService" + mService);
            mService = null;
        }

    };

    private static Utils instanse;

    public static Utils getInstance() {
        if (instanse == null) {
            instanse = new Utils();
        }
        return instanse;
    }

    /**
     * Splits by a regular expression, so a literal dot needs escaping. For example, ("a:b:", ":",
     * 1) gives "b", and index 2 gives "" because split drops the trailing empty field.
     */
    public static String getSplitStr(String target, String regExp, int index) {
        String[] spt = target.split(regExp);
        if (spt != null && spt.length > index) {
            return spt[index];
        }

        return "";
    }

    /**
     * Falls back to the default on any unparsable text, including null: "42" gives 42, and "4x"
     * gives value.
     */
    public static int parseIntgerWithDefault(String target, int value) {
        int ret = value;
        try {
            ret = Integer.parseInt(target);
        } catch (NumberFormatException e) {

        }
        return ret;
    }

    public static double parseDoubleWithDefault(String target, double value) {
        double ret = value;
        try {
            ret = Double.parseDouble(target);
        } catch (NumberFormatException e) {

        }
        return ret;
    }

    public static long parseLongWithDefault(String target, long value) {
        long ret = value;
        try {
            ret = Long.parseLong(target);
        } catch (NumberFormatException e) {

        }
        return ret;
    }

    // 获取用户id
    public String getUserId(Context context) {
        // Queries the provider only while no id is cached. A missing provider or an empty table
        // returns null and leaves the cache empty.
        if (USER_ID.isEmpty()) {
            ContentResolver resolver = context.getContentResolver();
            Cursor infoCursor = resolver.query(Uri.parse(mInformationUri), null, null, null, null);
            if (infoCursor == null) {
                return null;
            }
            if (!infoCursor.moveToFirst()) {
                infoCursor.close();
                return null;
            }
            if (infoCursor.moveToFirst()) {
                // Only the first row is read, and a null column is stored as "".
                USER_ID = infoCursor.getString(infoCursor.getColumnIndex(mUserId));
                if (USER_ID == null) {
                    USER_ID = "";
                }
            } else {
                USER_ID = "";
            }
            infoCursor.close();
            Log.e(TAG, USER_ID);
        }
        return USER_ID;
    }

    public void startBindService(Context context) {
        // Skips binding once connected; the connection arrives later through mConnection.
        if (mService == null) {
            try {
                Intent intent = new Intent("gzgd.intent.action.service.BoxService");
                // The action is turned into one explicit service component before binding.
                // Failures here are caught and only logged.
                intent = new Intent(createExplicitFromImplicitIntent(context, intent));
                context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "bindBoxService error");
            }
            Log.i(TAG, "startBindService");
        }
    }

    public String getAreaCode() {
        try {
            // Asks the service only when nothing is cached and it is bound; before that, the empty
            // cache is returned.
            if (TextUtils.isEmpty(AREA_CODE)) {
                if (mService != null) {
                    AREA_CODE = mService.getParam("AREAID");
                }
                Log.i(TAG, "getAreaCode: mService" + mService);
                Log.i(TAG, "AREA_CODE : " + AREA_CODE);
            }
            return AREA_CODE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        List<ResolveInfo> resolveInfo = context.getPackageManager()
                .queryIntentServices(implicitIntent, 0);
        // Returns null unless exactly one installed service handles the action, so zero matches
        // and several matches both fail.
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName comp = new ComponentName(packageName, className);
        // Copies the implicit intent so its action carries over, then pins it to the resolved
        // component.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(comp);
        return explicitIntent;
    }


}

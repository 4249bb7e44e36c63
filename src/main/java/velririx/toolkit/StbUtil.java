/*
 * Reads set-top box values through TransportManager.getSystemProperty: the card ID stored under
 * CARD_ID and a numeric group ID stored under REGION_ID_KEY. Each value is logged, and any
 * exception is turned into a default result.
 */
package velririx.toolkit;

import android.net.telecast.TransportManager;
import android.util.Log;

public class StbUtil {

    private static final String TAG = StbUtil.class.getSimpleName();
    public static final String CARD_ID = "sys.ca.cardid";
    public static final String REGION_ID_KEY = "persist.sys.ipqam.domain";

    /**
     * Returns the raw card ID, or null when reading the property throws.
     */
    public String getSCSN() {
        String card_id = null;
        try {
            card_id = TransportManager.getSystemProperty(CARD_ID, false);
            Log.e(TAG, "getSCSN card_id = " + card_id);
        } catch (Exception e) {
            Log.e(TAG, "getSCSN e = " + e.toString());
        }
        return card_id;
    }


    public boolean getCAStatus(){
        boolean ret = false;
        try {
            String card_id = TransportManager.getSystemProperty(CARD_ID, false);
            Log.e(TAG, "getCAStatus card_id = " + card_id);
            // A card counts as present only when the value is non-null, non-empty and not the
            // literal text "null".
            if(card_id != null && !card_id.equals("null") && !card_id.equals("")) {
                ret = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "getCAStatus e = " + e.toString());
        }
        return ret;
    }

    public int getNodeGroupID() {
        int service_group = -1;
        try {
            String service_groupID = TransportManager.getSystemProperty(REGION_ID_KEY, false);
            Log.d(TAG, "getNodeGroupID service_groupID = " + service_groupID);
            // A missing or non-numeric value makes parseInt throw, which leaves the result at -1.
            service_group = Integer.parseInt(service_groupID);
        } catch (Exception e) {
            Log.e(TAG, "getNodeGroupID e = " + e.toString());
        }
        return service_group;
    }

    /**
     * Reads no property and always returns -1.
     */
    public int retrieveNodeGroupID() {
        int service_group = -1;
        return service_group;
    }


}

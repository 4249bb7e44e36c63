/*
 * Checks that Xhttp renews a token the shop server rejects. It seeds a stale token in SPUtils,
 * posts once, and counts what the server received on the token and cart endpoints. The callback
 * writes into an array because the anonymous class can only capture effectively final locals.
 */
package com.cn.fenmelio.httputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.httputils.callback.IHttpCallBack;
import com.cn.fenmelio.start.Box;
import com.cn.fenmelio.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class XhttpTest {

    @Rule
    public final Box box = new Box();

    /** A token the server doesn't know is answered auth_fail; Xhttp fetches one (open.token) and the call goes through. */
    @Test
    public void unknownTokenIsRenewedAndTheCallGoesThrough() throws Exception {
        ShopServer server = ShopServer.shared();
        // Xhttp sends the stored token; the server doesn't know "stale", so the first call is
        // answered auth_fail.
        new SPUtils().put(TvApplication.getInstance(), "token", "stale");
        final String[] reply = new String[1];
        Xhttp.doPost(new RequestEntity(TvConfigs.CARTS_ITEMS_SKUS), new IHttpCallBack() {
            @Override
            public void onRequestSuccess(String result) {
                reply[0] = result;
            }

            @Override
            public void onRequestFail(String error) {
                reply[0] = error;
            }
        });
        // The token fetch and the retry run during settle, before the counts below are read.
        box.settle();

        assertEquals(1, server.received(TvConfigs.OPEN_TOKEN).size());
        List<Map<String, Object>> calls = server.received(TvConfigs.CARTS_ITEMS_SKUS);
        // There are two cart calls: the rejected one with "stale", then one retry carrying the
        // token now stored in SPUtils.
        assertEquals(2, calls.size());
        assertEquals("stale", calls.get(0).get("token"));
        String token = (String) new SPUtils().get(TvApplication.getInstance(), "token", "");
        assertEquals(token, calls.get(1).get("token"));
        // The reply doubles as the assertion message, so a failure shows what came back.
        assertTrue(reply[0], reply[0].contains("\"code\":\"success\""));
    }
}

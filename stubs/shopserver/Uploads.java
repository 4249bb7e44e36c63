package shopserver;

import java.util.Map;

import static shopserver.ShopServer.ok;

/**
 * Replacement for the shop's server: what the app only uploads. Page and click statistics (GET on
 * the statistics URL, .../hm.gif), the behaviour service and browsing history (GET on .../hm.js),
 * crash logs (helper.android_tv_error_log.collect), the OCN 3A play notice (aaa.notify) and the
 * help-pay push to a friend (notify.initiate.help_pay). ShopServer keeps every one of them, for
 * {@link ShopServer#received}, under its api name or its path; the answer is a plain success.
 */
final class Uploads {

    void register(Map<String, ShopServer.Api> apis) {
        for (String api : new String[]{"helper.android_tv_error_log.collect", "aaa.notify", "notify.initiate.help_pay"}) {
            apis.put(api, r -> ok(null));
        }
    }

    /** Whether a GET path is an upload (statistics or behaviour) rather than a picture. */
    boolean isUpload(String path) {
        return path.endsWith("/hm.gif") || path.endsWith("/hm.js");
    }
}

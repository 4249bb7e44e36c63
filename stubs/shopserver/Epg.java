package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import vodserver.RtspVodServer;

import static shopserver.ShopServer.obj;

/**
 * Replacement for the cable operator's EPG (an outside server) that the Chongqing players ask for a
 * play address (the box's epg_address or box-info broadcast points at this server): go_auth.jsp (P60) and
 * go_authorization.jsp (LaiDian) answer for a progId that the store names as a video (a goods, topic
 * or zone video, a home link's video) {"playFlag":"1","playUrl":"..."}, whose fifth '^' field is that
 * asset's address on the VOD replacement ({@link RtspVodServer}, started on the first ask, every
 * asset {@link #VIDEO_SECONDS} long); for any other progId playFlag "0".
 */
final class Epg {

    static final double VIDEO_SECONDS = 120;

    private final Store store;
    private RtspVodServer vod;

    Epg(Store store) {
        this.store = store;
    }

    boolean isEpg(String path) {
        return path.endsWith("/go_auth.jsp") || path.endsWith("/go_authorization.jsp");
    }

    synchronized RtspVodServer vod() throws IOException {
        if (vod == null) {
            RtspVodServer server = new RtspVodServer(VIDEO_SECONDS);
            server.start();
            vod = server;
        }
        return vod;
    }

    JsonObject answer(JsonObject p) throws IOException {
        String prog = Store.str(p, "progId").trim();
        boolean known;
        synchronized (store) {
            known = !prog.isEmpty() && names(store.data, prog);
        }
        if (!known) {
            return obj("playFlag", "0", "playUrl", "");
        }
        return obj("playFlag", "1", "playUrl", prog + "^^^^" + vod().playUrl(prog));
    }

    /** Whether a video field (or a video link's url or list) anywhere in the data names the id. */
    private static boolean names(JsonElement e, String id) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (names(x, id)) {
                    return true;
                }
            }
        } else if (e.isJsonObject()) {
            boolean videoLink = "7".equals(Store.str(e.getAsJsonObject(), "link_type"));
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                boolean field = x.getKey().endsWith("video") || videoLink && x.getKey().startsWith("link_");
                if (field && x.getValue().isJsonPrimitive() && Arrays.asList(x.getValue().getAsString().split(",")).contains(id)
                        || names(x.getValue(), id)) {
                    return true;
                }
            }
        }
        return false;
    }
}

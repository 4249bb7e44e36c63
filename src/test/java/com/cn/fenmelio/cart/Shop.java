package com.cn.fenmelio.cart;

import static com.cn.fenmelio.start.Screens.call;
import static com.cn.fenmelio.start.Screens.post;

import com.cn.fenmelio.configuration.Parameter;
import com.google.gson.JsonObject;

import java.net.URLEncoder;

/** What the cart, checkout and pay tests do besides the box and the screens: the member's phone. */
final class Shop {

    private Shop() {
    }

    /** The member's phone: scans the address QR the box shows and sends the address form to it. */
    static JsonObject phoneAddsAddress(String contact, String phone, String address) throws Exception {
        String url = call("ucenter.addresses.qrcode-all", "addrType", 2, "pathType", Parameter.getERPQRPathType(), "type", 1)
                .getAsJsonObject("body").get("url").getAsString();
        return post(url, "contact=" + URLEncoder.encode(contact, "UTF-8") + "&phone=" + phone + "&province_name="
                + URLEncoder.encode("天津市", "UTF-8") + "&address=" + URLEncoder.encode(address, "UTF-8"));
    }
}

/*
 * Builds the parameter map for a signed API call. Each instance starts with the common fields: api
 * name, app keys, card-based device id, version, format, spcode, timestamp and signature. Callers
 * add their own fields with addBodyParameter, then hand getDataMap to Xhttp, which serialises it
 * to JSON.
 */
package com.cn.fenmelio.httputils;

import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestEntity {
    private Map<String, Object> dataMap;
    private String api = "";

    public RequestEntity(String api) {
        this.api = api;
        init();
    }

    public RequestEntity() {
        this.api = "";
        init();
    }

    private void init() {
        dataMap = new HashMap<String, Object>();
        dataMap.put("api", api);
        dataMap.put("app_key", "YOUR_APP_KEY");
        dataMap.put("app_secret", "YOUR_APP_SECRET");
        dataMap.put("devid", TvApplication.getMSmartcard());
        dataMap.put("ver", "1.0");
        dataMap.put("format", "json");
        dataMap.put("_card_no", TvApplication.getMSmartcard());
        dataMap.put("spcode", Parameter.getSpcode());
        // ts and sign come from the same millisecond value, so each instance is stamped when it is
        // constructed, not when it is sent.
        long currentTime = System.currentTimeMillis();
        String sign = AppUtils.sign(currentTime);
        dataMap.put("ts", currentTime);
        dataMap.put("sign", sign);
    }

    /**
     * Overwrites any existing field of the same name, the common ones included, and returns this
     * so calls can be chained.
     */
    public RequestEntity addBodyParameter(String name, Object param) {
        if (null == dataMap) {
            init();
        }
        dataMap.put(name, param);
        return this;
    }

    /**
     * Returns the live map, so later changes, such as Xhttp adding the token, are seen by every
     * holder of this entity.
     */
    public Map<String, Object> getDataMap() {
        return dataMap;
    }
}

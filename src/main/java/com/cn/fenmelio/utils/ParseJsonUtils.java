package com.cn.fenmelio.utils;

import com.cn.fenmelio.base.response.BaseResponse;
import com.google.gson.Gson;

public class ParseJsonUtils {

    /**
     * 解析服务器返回的json
     *
     * @param json 需要解析的json
     * @param clazz 需要解析的类型
     * @return
     */
    public static BaseResponse<?> parseJson(String json, Class clazz){
        // Any parse failure, including a class that is not a BaseResponse, is logged and returns
        // null. A new Gson is built per call.
        BaseResponse res = null;

        Gson gson = new Gson();

        try {
            //传入 json 文件、解析类型
            res = (BaseResponse) gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 解析服务器返回的json
     *
     * @param json 需要解析的json
     * @param clazz 需要解析的类型
     * @return
     */
    public static Object parseJsonToObject(String json, Class clazz){
        // Like parseJson without the cast. Failures return null.
        Object res = null;

        Gson gson = new Gson();

        try {
            //传入 json 文件、解析类型
            res = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}

/*
 * Gives subclasses the ApiServer from RxRetrofit.Api() and a helper that turns a parameter map
 * into a JSON request body.
 */
package com.th.jiuyu.mvp.model;

import com.google.gson.Gson;
import com.th.jiuyu.api.ApiServer;
import com.th.jiuyu.net.RxRetrofit;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseModel {
    protected ApiServer doRxRequest() {
        return RxRetrofit.Api();
    }


    /**
     * Serializes the map with Gson and wraps the text as an application/json RequestBody. An empty
     * map yields the JSON {}.
     */
    protected RequestBody getBody(Map<String,Object> map) {
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        return body;
    }

}

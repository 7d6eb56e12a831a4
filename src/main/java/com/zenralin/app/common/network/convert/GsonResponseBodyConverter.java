/*
 * Turns a Retrofit response body into the declared type by reading it first as a ResponseEntity.
 * An empty body yields a fixed error entity. A non-succ status, or succ with null or empty data,
 * returns that parsed entity. Only succ with data is parsed again into the target type.
 */
package com.zenralin.app.common.network.convert;

import com.google.gson.Gson;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.exception.ApiException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.apache.commons.lang.StringUtils;

import retrofit2.Converter;

/**
 * 自定义响应数据转换器
 *
 */

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;
    /**
     * Fallback returned for empty bodies, carrying status err and errcode -9.
     */
    private ResponseEntity defaultResult;

    public GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
        if (defaultResult == null) {
            defaultResult = new ResponseEntity();
            defaultResult.setStatus("err");
            defaultResult.setMsg("local_default_message");
            defaultResult.setErrcode(-9);
            defaultResult.setData(null);
        }
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so the text is kept here to be parsed twice: once as
        // ResponseEntity and once as the target type.
        String response = value.string();
        if (StringUtils.isEmpty(response)) {
            return (T) defaultResult;
        }
        ResponseEntity httpResult = gson.fromJson(response, ResponseEntity.class);
        if (!httpResult.getStatus().equals("succ")) {
            try {
                // Constructing ApiException with a code shows its message as a toast; catching it
                // at once lets the caller still receive the entity rather than an error.
                throw new ApiException(httpResult.getErrcode(), "" + httpResult.getMsg());
            } catch (ApiException e) {
                e.printStackTrace();
                return (T) httpResult;
            }
        } else {
            if (httpResult.getData() == null || httpResult.getData().equals("")) {
                return (T) httpResult;
            }
            return gson.fromJson(response, type);

        }
    }

}

/*
 * ARouter serialization service that converts route parameters to and from JSON with Gson, for
 * object extras passed between routed screens.
 */
package com.fenrofen.becheery.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 参数序列化
 */
@Route(path = "/becheery/service/json")
public class JsonServiceImpl implements SerializationService {

    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String text, Class<T> clazz) {
        // A new Gson instance is built on each call, so no state is kept between conversions.
        return new Gson().fromJson(text, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return new Gson().toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Takes a reflective Type rather than a Class, so generic targets such as parameterized
        // lists keep their element type.
        return new Gson().fromJson(input, clazz);
    }
}

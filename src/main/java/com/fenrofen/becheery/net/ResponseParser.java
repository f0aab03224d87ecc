package com.fenrofen.becheery.net;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import rxhttp.wrapper.exception.ParseException;

/**
 * The backend's envelope {code, msg, data}: code 200 is success and data is parsed to the asked type; any other
 * code fails with ParseException(code, msg), which ErrorInfo turns into errorCode/errorMsg.
 */
public final class ResponseParser {
    public static final int SUCCESS = 200;
    private static final Gson GSON = new Gson();

    private ResponseParser() {
    }

    public static <T> T parse(String body, Type type) throws ParseException {
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        int code = envelope.get("code").getAsInt();
        JsonElement msg = envelope.get("msg");
        String message = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
        if (code != SUCCESS) throw new ParseException(String.valueOf(code), message);
        JsonElement data = envelope.get("data");
        // An answer without data still has to emit something: the message for String, else an empty list/object.
        if (data == null || data.isJsonNull()) data = type == String.class ? new JsonPrimitive(message)
                : type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == List.class ? new JsonArray() : new JsonObject();
        return GSON.fromJson(data, type);
    }
}

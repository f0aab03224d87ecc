// Stand-in for RxHttp's generated RxHttpJsonParam (com.github.liujingxing.rxhttp): POST, parameters as one JSON object.
package rxhttp.wrapper.param;

import com.google.gson.JsonObject;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RxHttpJsonParam extends RxHttp<RxHttpJsonParam> {
    RxHttpJsonParam(String url) {
        super(url, true);
    }

    @Override
    Request.Builder request(HttpUrl url, JsonObject fields) {
        return new Request.Builder().url(url)
                .post(RequestBody.create(fields.toString(), MediaType.get("application/json; charset=utf-8")));
    }
}

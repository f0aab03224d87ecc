// Stand-in for RxHttp's generated RxHttpFormParam (com.github.liujingxing.rxhttp): POST multipart, text fields + files.
package rxhttp.wrapper.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RxHttpFormParam extends RxHttp<RxHttpFormParam> {
    private final Map<String, File> files = new LinkedHashMap<>();

    RxHttpFormParam(String url) {
        super(url, true);
    }

    /** Files are sent but not signed. */
    public RxHttpFormParam addFile(String key, String path) {
        files.put(key, new File(path));
        return this;
    }

    @Override
    Request.Builder request(HttpUrl url, JsonObject fields) {
        // The body is always multipart here, even with no files, unlike RxHttp, which sends a form
        // without files as application/x-www-form-urlencoded.
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) b.addFormDataPart(e.getKey(), text(e.getValue()));
        for (Map.Entry<String, File> e : files.entrySet())
            b.addFormDataPart(e.getKey(), e.getValue().getName(), RequestBody.create(e.getValue(), MediaType.get("application/octet-stream")));
        return new Request.Builder().url(url).post(b.build());
    }
}

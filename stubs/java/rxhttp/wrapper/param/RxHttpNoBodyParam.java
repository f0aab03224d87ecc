// Stand-in for RxHttp's generated RxHttpNoBodyParam (com.github.liujingxing.rxhttp): GET, parameters in the query.
package rxhttp.wrapper.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.Progress;

public class RxHttpNoBodyParam extends RxHttp<RxHttpNoBodyParam> {
    RxHttpNoBodyParam(String url, boolean encrypt) {
        super(url, encrypt);
    }

    @Override
    Request.Builder request(HttpUrl url, JsonObject fields) {
        HttpUrl.Builder b = url.newBuilder();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) b.addQueryParameter(e.getKey(), text(e.getValue()));
        return new Request.Builder().url(b.build());
    }

    /** Writes the body to destPath; progress (whole percents) and the finished path arrive on scheduler. */
    public Observable<String> asDownload(String destPath, Consumer<Progress> progress, Scheduler scheduler) {
        return this.<Object>call((e, response) -> {
            // A response without a 2xx status fails here with a plain IOException naming the code,
            // where RxHttp raises its own HttpStatusCodeException.
            ResponseBody body = body(response);
            long total = body.contentLength(), done = 0;
            int last = -1;
            byte[] buf = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new java.io.FileOutputStream(new File(destPath))) {
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != last) e.onNext(new Progress(last = percent));
                }
            }
            e.onNext(destPath);
        }).observeOn(scheduler).doOnNext(o -> {
            if (o instanceof Progress) progress.accept((Progress) o);
        }).ofType(String.class);
    }
}

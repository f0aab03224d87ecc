// Stand-in for RxHttp (com.github.liujingxing.rxhttp): the class its annotation processor generates from the app's
// request kinds (getEncrypt, postEncryptJson, postEncryptForm) and its "Response" parser. Only what the app calls.
package rxhttp.wrapper.param;

import com.fenrofen.becheery.common.Const;
import com.fenrofen.becheery.net.EncryptParam;
import com.fenrofen.becheery.net.PageList;
import com.fenrofen.becheery.net.ResponseParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request: url (relative ones resolve against Const.baseUrl, the default domain), the added parameters, and the
 * parser that ends the chain. Requests run on Schedulers.io() unless subscribeOnCurrent() was called. The "Encrypt"
 * kinds are signed by the app's EncryptParam.
 */
@SuppressWarnings("unchecked")
public abstract class RxHttp<R extends RxHttp<R>> {
    static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).build();
    static final Gson GSON = new Gson();

    private final String url;
    private final boolean encrypt;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private boolean onCurrent;

    RxHttp(String url, boolean encrypt) {
        this.url = url;
        this.encrypt = encrypt;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url, false);
    }

    public static RxHttpNoBodyParam getEncrypt(String url) {
        return new RxHttpNoBodyParam(url, true);
    }

    public static RxHttpJsonParam postEncryptJson(String url) {
        return new RxHttpJsonParam(url);
    }

    public static RxHttpFormParam postEncryptForm(String url) {
        return new RxHttpFormParam(url);
    }

    /** A null value is left out, as Gson leaves it out of a JSON body. */
    public R add(String key, Object value) {
        if (value != null) params.put(key, value);
        return (R) this;
    }

    public R add(String key, Object value, boolean isAdd) {
        return isAdd ? add(key, value) : (R) this;
    }

    public R subscribeOnCurrent() {
        onCurrent = true;
        return (R) this;
    }

    public <T> Observable<T> asResponse(Class<T> type) {
        return parse(type, true);
    }

    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        return parse(TypeToken.getParameterized(List.class, type).getType(), true);
    }

    public <T> Observable<PageList<T>> asResponsePageList(Class<T> type) {
        return parse(TypeToken.getParameterized(PageList.class, type).getType(), true);
    }

    /** The body as it is, without the envelope (outside APIs). */
    public <T> Observable<T> asClass(Class<T> type) {
        return parse(type, false);
    }

    private <T> Observable<T> parse(Type type, boolean envelope) {
        return call((e, response) -> {
            String body = body(response).string();
            e.onNext(envelope ? ResponseParser.<T>parse(body, type) : GSON.fromJson(body, type));
        });
    }

    interface Reader<T> {
        void read(ObservableEmitter<T> emitter, Response response) throws Exception;
    }

    /** Runs the call (cancelled on dispose) and hands the response to reader; failures after dispose are dropped. */
    <T> Observable<T> call(Reader<T> reader) {
        Observable<T> o = Observable.create(e -> {
            Call call = CLIENT.newCall(build());
            e.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                reader.read(e, response);
                e.onComplete();
            } catch (Throwable t) {
                e.tryOnError(t);
            }
        });
        return onCurrent ? o : o.subscribeOn(Schedulers.io());
    }

    static okhttp3.ResponseBody body(Response response) throws java.io.IOException {
        if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
        return response.body();
    }

    private Request build() {
        JsonObject fields = GSON.toJsonTree(params).getAsJsonObject();
        Request.Builder request = request(HttpUrl.get(url.startsWith("http") ? url : Const.baseUrl + url), fields);
        if (encrypt) {
            TreeMap<String, String> sorted = new TreeMap<>();
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) sorted.put(e.getKey(), text(e.getValue()));
            EncryptParam.sign(request, sorted);
        }
        return request.build();
    }

    /** A parameter as text: a string or number as it is, a list or object as its JSON. */
    static String text(JsonElement value) {
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    abstract Request.Builder request(HttpUrl url, JsonObject fields);
}

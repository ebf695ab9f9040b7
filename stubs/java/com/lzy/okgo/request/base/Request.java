/*
 * Stand-in for OkGo's Request (com.lzy.okgo.request.base): a request being built, sent for real
 * over okhttp3 by execute (callbacks on the main thread) or by adapt (an Observable).
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import java.io.IOException;

import io.reactivex.Observable;

import okhttp3.Call;

/**
 * Collects the url, tag, params and converter through chained setters that return the subclass,
 * then builds the okhttp3 request, tags it for OkGo.cancelTag and sends it on OkGo's shared
 * client. execute calls onStart on the caller's thread, then posts onSuccess or onError and then
 * onFinish to the main thread. A non-2xx status becomes an IllegalStateException, the request's
 * converter wins over the callback's, and a cancelled call reports nothing. executeSync needs a
 * converter to be set.
 */
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected Converter<T> converter;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    /** The okhttp3 request for this one. */
    protected abstract okhttp3.Request generateRequest();

    protected Call newCall() {
        okhttp3.Request request = generateRequest().newBuilder().tag(tag).build();
        return OkGo.getInstance().getOkHttpClient().newCall(request);
    }

    /** Sends the request; callback.onStart runs at once, the rest on the main thread. */
    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        final Call call;
        try {
            call = newCall();
        } catch (final RuntimeException e) {
            deliver(null, callback, Response.<T>error(e));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(c, callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                int code = response.code();
                if (!response.isSuccessful()) {
                    response.close();
                    deliver(c, callback, Response.<T>error(new IllegalStateException("HTTP " + code)));
                    return;
                }
                try {
                    T body = converter != null ? converter.convertResponse(response) : callback.convertResponse(response);
                    deliver(c, callback, Response.success(body));
                } catch (Throwable t) {
                    deliver(c, callback, Response.<T>error(t));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Call call, final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) return;
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }

    /** The request as an Observable that sends it on subscription and emits its one response. */
    public Observable<Response<T>> adapt(ObservableResponse<T> adapter) {
        return adapter.adapt(this);
    }

    /** Sends the request on the calling thread. */
    public Response<T> executeSync() {
        try (okhttp3.Response response = newCall().execute()) {
            if (!response.isSuccessful()) {
                return Response.error(new IllegalStateException("HTTP " + response.code()));
            }
            Converter<T> convert = converter;
            if (convert == null) throw new IllegalStateException("no converter set");
            return Response.success(convert.convertResponse(response));
        } catch (Throwable t) {
            return Response.error(t);
        }
    }
}

/*
 * Stand-in for okrx2's ObservableResponse (com.lzy.okrx2.adapter): adapts a request to an
 * Observable that sends it when subscribed and emits its one Response.
 */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;

public class ObservableResponse<T> {

    public Observable<Response<T>> adapt(final Request<T, ?> request) {
        return Observable.fromCallable(() -> {
            Response<T> response = request.executeSync();
            Throwable t = response.getException();
            if (t instanceof Exception) throw (Exception) t;
            if (t != null) throw new RuntimeException(t);
            return response;
        });
    }
}

/*
 * Shows a bottom sheet with a list of choices fetched from the server and reports the one the user
 * taps. When the view exists, the RecyclerView is bound and given a vertical layout and a
 * PopWinAdapter, and then a GET request is started. Its JSON reply is parsed on the main thread
 * into Popwin items that are handed to the adapter. Tapping an item forwards its two strings to
 * the registered OnAskSelectListener, if there is one, and closes the sheet.
 */
package com.vallevan.gyyk.newFunction.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.Url;
import com.vallevan.gyyk.newFunction.adapter.PopWinAdapter;
import com.vallevan.gyyk.newFunction.bean.Popwin;
import com.vallevan.gyyk.utils.BaseTools;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class AskSelectDialog extends BottomSheetDialogFragment {

    @BindView(R.id.rv_dialog_ask_select)
    RecyclerView rv_dialog_ask_select;

    private PopWinAdapter popWinAdapter;
    private ArrayList<Popwin> popwinList = new ArrayList<>();
    /**
     * Optional; when it is null, a tap only dismisses the sheet.
     */
    public AskSelectDialog.OnAskSelectListener listener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        View view = inflater.inflate(R.layout.dialog_ask_select, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, which reads the rv_dialog_ask_select field that this call
        // assigns.
        ButterKnife.bind(this,view);
        initView();
        // The request starts each time the view is created, so a recreated view fetches the list
        // again.
        onGetData();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_dialog_ask_select.setLayoutManager(manager);
        rv_dialog_ask_select.setItemAnimator(new DefaultItemAnimator());
        popWinAdapter = new PopWinAdapter(getActivity());
        rv_dialog_ask_select.setAdapter(popWinAdapter);

        // The adapter reports a tapped item's two strings, and they are passed to listener.onAsk
        // in the order they arrive.
        popWinAdapter.setOnPopWinListener((String name, String id) -> {
            if (listener != null)
                listener.onAsk(name, id);
            // Dismisses after every tap, whether or not a listener is set.
            this.dismiss();
        });
    }


    public void onGetData() {
        // A plain GET with no query parameters; StringConvert makes the response body a String.
        String url = Url.getUrl() + "Online/getZxlblist";
        GetRequest<String> getRequest = OkGo.<String>get(url)
                .converter(new StringConvert());
        Observable<Response<String>> observable = getRequest.adapt(new ObservableResponse<String>());
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // resultSuccess can update the adapter directly.
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        // Whitespace around the body is trimmed before JSON parsing.
                        String results = response.body().trim();
                        resultSuccess(results);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void resultSuccess(String results) {
        // Logs the raw response body at error level under the tag "tag".
        Log.e("tag", results);
        try {
            JSONObject jsonObject = new JSONObject(results);
            // A missing or non-integer "code" throws JSONException, which is caught below and
            // leaves the list untouched.
            int code = jsonObject.getInt("code");
            // A code of 0 does nothing; any other value is treated as a reply that carries a
            // "data" array.
            if (code == 0) {

            } else {
                // popwinList is cleared first, so it holds only the items of the latest response.
                // The whole list is handed to the adapter each time.
                popwinList.clear();
                // A missing "data" array also throws JSONException, but only after the clear
                // above, so popwinList is then left empty while the adapter is not called.
                popwinList.addAll(BaseTools.getJsonList(jsonObject.getJSONArray("data").toString(), Popwin.class));
                popWinAdapter.onlyAddAll(popwinList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void resultFailure(String error) {

    }

    /**
     * Replaces any earlier listener; it can be set before or after the sheet is shown, since it is
     * read only when an item is tapped.
     */
    public void setOnAskSelectListener(AskSelectDialog.OnAskSelectListener listener) {
        this.listener = listener;
    }

    public interface OnAskSelectListener {
        void onAsk(String id, String name);
    }

}

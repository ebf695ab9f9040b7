/*
 * A popup window that loads a list from one of two server endpoints, chosen by type, and shows it
 * below an anchor view. The constructor sets up focus, touch and size, inflates the layout, binds
 * the RecyclerView and wires the adapter. It then starts the request right away, so the data may
 * arrive before or after show is called. The JSON reply is parsed into Popwin items that are added
 * to popwinList and passed to the adapter. Tapping an item calls the OnPopWinSelectListener, if
 * one is set, and dismisses the popup.
 */
package com.vallevan.gyyk.newFunction.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.Url;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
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

public class CustomPopupWindow extends PopupWindow {

    private Activity mActivity;
    private OnPopWinSelectListener listener;
    private ArrayList<Popwin> popwinList = new ArrayList<>();
    private PopWinAdapter popWinAdapter;
    /**
     * 1 selects the rooms endpoint and 2 the history endpoint; any other value leaves the URL
     * empty.
     */
    private int type = 1;

    public CustomPopupWindow(Activity activity, int type) {
        this(activity, type, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public CustomPopupWindow(Activity activity, int type, int width, int height) {
        this.mActivity = activity;
        this.type = type;
        // Focusable and outside-touchable together let a tap outside the window, or the back key,
        // dismiss it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Captured once at construction; show uses this width, so a later change in screen size is
        // not picked up.
        mScreenWidth = getScreenWidth(mActivity);
        mScreenHeight = getScreenHeight(mActivity);
        setWidth(width);
        setHeight(height);
        // A non-null background is what lets outside touches dismiss the popup on older platform
        // versions.
        setBackgroundDrawable(new BitmapDrawable());
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_win_custom, null);
        setContentView(view);
        // Binding must come before initView, which uses rv_pop_win_list.
        ButterKnife.bind(this, view);
        setAnimationStyle(R.style.popupwindow_anim);
        initView();
        // Starts the network request from the constructor, so every new instance fetches its own
        // list.
        initData();
    }

    private void initData() {
        onGetData();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rv_pop_win_list.setLayoutManager(manager);
        rv_pop_win_list.setItemAnimator(new DefaultItemAnimator());
        popWinAdapter = new PopWinAdapter(mActivity);
        rv_pop_win_list.setAdapter(popWinAdapter);

        popWinAdapter.setOnPopWinListener((String id, String name) -> {
            if (listener != null)
                listener.onPop(name, id);
            // The popup closes after every tap, with or without a listener.
            this.dismiss();
        });

    }


    @BindView(R.id.rv_pop_win_list)
    RecyclerView rv_pop_win_list;


    /**
     * The number of pixels kept between the popup and the right screen edge in the x calculation
     * of show.
     */
    protected final int LIST_PADDING = 10;

    /**
     * Reused by each show call; only its bottom edge is read.
     */
    private Rect mRect = new Rect();

    /**
     * Filled by getLocationOnScreen with the anchor's screen x and y.
     */
    private final int[] mLocation = new int[2];

    private int mScreenWidth, mScreenHeight;


    /**
     * With NO_GRAVITY, showAtLocation treats x and y as offsets from the top-left of the screen.
     */
    private int popupGravity = Gravity.NO_GRAVITY;

    /**
     * 显示popupWindow
     */
    public void show(View anchorView) {
        anchorView.getLocationOnScreen(mLocation);
        mRect.set(mLocation[0], mLocation[1], mLocation[0]
                + anchorView.getWidth(), mLocation[1] + anchorView.getHeight());
        // x = screen width - LIST_PADDING - half the popup width, and y = the anchor's bottom
        // edge. For example, a 1080px screen and a 600px popup give x = 1070 - 300 = 770. With the
        // default WRAP_CONTENT width, getWidth() returns -2, so x = 1070 - (-1) = 1071.
        showAtLocation(anchorView, popupGravity, (mScreenWidth - LIST_PADDING)
                        - (this.getWidth() / 2),
                mRect.bottom);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }


    public interface OnPopWinSelectListener {
        void onPop(String name, String id);
    }

    /**
     * Replaces any earlier listener; it is read only when an item is tapped.
     */
    public void setOnPopWinSelectListener(CustomPopupWindow.OnPopWinSelectListener listener) {
        this.listener = listener;
    }


    public void onGetData() {
        String url = "";
        switch (type) {
            case 1: // 房间
                url = Url.getUrl() + "Online/getRooms";
                break;
            case 2: // 历史记录
                // The saved token is read at request time and appended as the token query
                // parameter.
                url = Url.getUrl() + "Online/getLszxlistNew?token=" + GetData.getSaveStrKey(MyConstants.TOKEN_KEY);
                break;
        }
        GetRequest<String> getRequest = OkGo.<String>get(url)
                .converter(new StringConvert());
        Observable<Response<String>> observable = getRequest.adapt(new ObservableResponse<String>());
        // Runs on io and delivers on the main thread, so resultSuccess updates the adapter on the
        // UI thread.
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
        Log.e("tag", results);
        try {
            JSONObject jsonObject = new JSONObject(results);
            int code = jsonObject.getInt("code");
            // A code of 0 leaves the list as it is; any other code is read as success with a
            // "data" array.
            if (code == 0) {

            } else {
                // popwinList is not cleared here, so if onGetData runs more than once, each
                // response's items are appended to those already held before the whole list goes
                // to the adapter.
                popwinList.addAll(BaseTools.getJsonList(jsonObject.getJSONArray("data").toString(), Popwin.class));
                popWinAdapter.onlyAddAll(popwinList);
            }
        } catch (JSONException e) {
            // A missing "code" or "data" key ends up here and leaves the list unchanged.
            e.printStackTrace();
        }
    }


    private void resultFailure(String error) {

    }

}

/*
 * Bottom tab bar with five tabs, indexed 0 to 4 in this order: home, knowledge, shop (rl_shope),
 * famous doctor and my. init inflates the layout, looks up the views, hides the home dot,
 * highlights tab 0 and registers this view as the click handler for each tab container. A click
 * maps the container id to an index and reports it to the registered OnItemClickListener. It then
 * moves the highlight, except that shop never moves it and my moves it only when a token is saved.
 * Callers can also move the highlight directly through changeButtonStatus.
 */
package com.vallevan.gyyk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;

public class BottomLayout extends LinearLayout implements View.OnClickListener {
    private Context context;
    /**
     * Tab containers that receive the clicks; they are public so hosting screens can reach them
     * directly.
     */
    public View rl_home, rl_knowledge, rl_famous_doctor, rl_my,rl_shope;
    private Button btn_home, btn_knowledge, btn_famous_doctor, btn_my,btn_shop;
    private TextView tv_shop,tv_home, tv_knowledge, tv_famous_doctor, tv_my;
    /**
     * Only four indicator views are looked up, with none for shop; iv_home is the one toggled as
     * the home dot.
     */
    private View iv_home, iv_knowledge, iv_famous_doctor, iv_my;
    /**
     * Index of the last clicked tab, 0 to 4. It records the click rather than the highlighted tab,
     * and the two can differ after a shop or my click.
     */
    private int currentPosition = 0;

    public BottomLayout(Context context) {
        this(context, null);
    }

    public BottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this view as the root attaches the layout's views as children, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_bottom, this);
        rl_home = findViewById(R.id.rl_home);
        rl_knowledge = findViewById(R.id.rl_knowledge);
        rl_famous_doctor = findViewById(R.id.rl_famous_doctor);
        rl_my = findViewById(R.id.rl_my);
        btn_home = (Button) findViewById(R.id.btn_home);
        btn_knowledge = (Button) findViewById(R.id.btn_knowledge);
        btn_famous_doctor = (Button) findViewById(R.id.btn_famous_doctor);
        btn_my = (Button) findViewById(R.id.btn_my);
        btn_shop= (Button) findViewById(R.id.btn_shop);
        tv_shop= (TextView) findViewById(R.id.tv_shop);
        rl_shope=findViewById(R.id.rl_shope);
        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_knowledge = (TextView) findViewById(R.id.tv_knowledge);
        tv_famous_doctor = (TextView) findViewById(R.id.tv_famous_doctor);
        tv_my = (TextView) findViewById(R.id.tv_my);
        iv_home = findViewById(R.id.iv_home);
        iv_knowledge = findViewById(R.id.iv_knowledge);
        iv_famous_doctor = findViewById(R.id.iv_famous_doctor);
        iv_my = findViewById(R.id.iv_my);
        // Initial state is no home dot and tab 0 highlighted; this default selection is not
        // reported to any listener.
        hideHomeCircle();
        changeButtonStatus(0);
        setListener();
    }

    /**
     * 显示首页红点
     */
    public void showHomeCircle() {
        iv_home.setVisibility(VISIBLE);
    }

    /**
     * 隐藏首页红点
     */
    public void hideHomeCircle() {
        iv_home.setVisibility(GONE);
    }

    private void setListener() {
        rl_home.setOnClickListener(this);
        rl_knowledge.setOnClickListener(this);
        rl_shope.setOnClickListener(this);
        rl_famous_doctor.setOnClickListener(this);
        rl_my.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onClick(View v) {
        // Reset first, so an id that matches no case falls through as index 0.
        currentPosition = 0;
        switch (v.getId()) {
            case R.id.rl_home:
                currentPosition = 0;
                break;
            case R.id.rl_knowledge:
                currentPosition = 1;
                break;
            case R.id.rl_shope:
                currentPosition = 2;
                break;
            case R.id.rl_famous_doctor:
                currentPosition = 3;
                break;
            case R.id.rl_my:
                currentPosition = 4;
                break;
        }
        // Without a listener the click is dropped entirely: neither the callback nor the highlight
        // change happens.
        if (listener == null) {
            return;
        }
        listener.onItemClick(currentPosition);
        // Shop (2) leaves the highlight on the previous tab. My (4) highlights only if a non-empty
        // token is stored. For example, tapping my with no saved token reports 4 to the listener
        // but keeps the old tab highlighted.
        if (currentPosition != 2) {
            if (currentPosition == 4) {
                if (!TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                    changeButtonStatus(currentPosition);
                }
            } else {
                changeButtonStatus(currentPosition);
            }
        }
    }

    /**
     * Selects the button and colours the text main_color for the tab at position, and deselects
     * every other tab with black_93 text. A position outside 0 to 4 leaves all five tabs
     * unselected.
     */
    public void changeButtonStatus(int position) {
        btn_home.setSelected(position == 0);
        tv_home.setTextColor(position == 0 ? context.getResources().getColor(R.color.main_color) : context.getResources().getColor(R.color.black_93));
        btn_knowledge.setSelected(position == 1);
        tv_knowledge.setTextColor(position == 1 ? context.getResources().getColor(R.color.main_color) : context.getResources().getColor(R.color.black_93));
        btn_shop.setSelected(position==2);
        tv_shop.setTextColor(position==2?context.getResources().getColor(R.color.main_color):context.getResources().getColor(R.color.black_93));
        btn_famous_doctor.setSelected(position == 3);
        tv_famous_doctor.setTextColor(position == 3 ? context.getResources().getColor(R.color.main_color) : context.getResources().getColor(R.color.black_93));
        btn_my.setSelected(position == 4);
        tv_my.setTextColor(position == 4 ? context.getResources().getColor(R.color.main_color) : context.getResources().getColor(R.color.black_93));
    }
}

/*
 * Fills rows of the monitor list from MonitorBean items held in the inherited data list, using the
 * item_monitor layout. Each bind writes the text, title, marks and icon image and sets a click
 * handler. A click is forwarded, with its position, to the OnClickListener set through
 * setOnClickListener. Each ViewHolder binds its views and then sets the row height to half of the
 * screen width minus 20dp.
 */
package com.vallevan.gyyk.ui.home.chronic.monitor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.MonitorBean;
import com.vallevan.gyyk.imageloader.ILFactory;

import lib.ubiznet.et.base.imageview.RoundedImageView;
import lib.ubiznet.et.base.utils.ScreenUtils;

public class MonitorAdapter extends SimpleRecAdapter<MonitorBean, MonitorAdapter.ViewHolder> {


    /**
     * Stays null until setOnClickListener is called; taps before then do nothing.
     */
    OnClickListener onClickListener;

    public MonitorAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // When data is null, nothing is bound and the row keeps whatever it showed before.
        if (data != null) {


            if (!TextUtils.isEmpty(data.get(position).getText())) {

                // An empty or null text becomes "" in the else branch, so a reused holder does not
                // keep the previous row's text.
                holder.tvMonitorItemFunction.setText(data.get(position).getText());


            } else {

                holder.tvMonitorItemFunction.setText("");

            }


            if (!TextUtils.isEmpty(data.get(position).getTitle())) {

                holder.tvMonitorItemTitle.setText(data.get(position).getTitle());

                // A missing title is made INVISIBLE rather than GONE, so the title keeps its space
                // and the row layout does not shift.
                holder.tvMonitorItemTitle.setVisibility(View.VISIBLE);


            } else {

                holder.tvMonitorItemTitle.setText("");
                holder.tvMonitorItemTitle.setVisibility(View.INVISIBLE);

            }



            if (!TextUtils.isEmpty(data.get(position).getMarks())) {

                // Marks are cleared to "" when empty, for the same reuse reason as the function
                // text.
                holder.tvMonitorItemMarks.setText(data.get(position).getMarks());


            } else {

                holder.tvMonitorItemMarks.setText("");

            }


            // The image loader from ILFactory loads getShowPic() into the icon view, with null as
            // its third argument.
            ILFactory.getLoader().loadNet(holder.ivMonitorItemIcon, data.get(position).getShowPic(), null);




            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (onClickListener != null) {

                        // The listener is read at click time, so a listener set after binding
                        // still receives the click.
                        onClickListener.onItemClick(position);

                    }
                }
            });

        }


    }


    @Override
    public int getLayoutId() {
        return R.layout.item_monitor;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_monitor_item_icon)
        RoundedImageView ivMonitorItemIcon;
        @BindView(R.id.tv_monitor_item_title)
        TextView tvMonitorItemTitle;
        @BindView(R.id.tv_monitor_item_marks)
        TextView tvMonitorItemMarks;
        @BindView(R.id.rl_monitor_item)
        RelativeLayout rlMonitorItem;
        @BindView(R.id.tv_monitor_item_function)
        TextView tvMonitorItemFunction;

        public ViewHolder(View itemView) {
            super(itemView);

            // The views must be bound before inChildItem, which reads rlMonitorItem's layout
            // params.
            ButterKnife.bind(this, itemView);

            inChildItem();

        }

        private void inChildItem() {

            // The cast holds only while rl_monitor_item's parent is a LinearLayout; any other
            // parent gives other params and a ClassCastException.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlMonitorItem.getLayoutParams(); //取控件当前的布局参数

            // context is the adapter's, reached from this inner class. For example, a 1080 px wide
            // screen with 20dp equal to 60 px gives (1080 - 60) / 2 = 510 px, with integer
            // division dropping any half pixel.
            linearParams.height = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 20)) / 2;// 高度设为屏幕宽度减去20dp后的一半


            rlMonitorItem.setLayoutParams(linearParams); //应用设置好的布局参数



        }

    }


    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnClickListener {
        void onItemClick(int position);
    }
}

/*
 * Renders a DiseaseBean list into item_my_index grid cells. Each cell holds both a name view and
 * an add view, and visibility picks one: the last position shows the add view, and every other
 * position shows the name on a randomly chosen background. Clicks from both views go to a single
 * OnClickListener that the activity sets. ViewHolder sizes both views to a third of the screen
 * width minus 30dp.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.DiseaseBean;
import com.vallevan.gyyk.utils.HomeClickUtil;

import lib.ubiznet.et.base.utils.ScreenUtils;

public class MyIndexAdapter  extends SimpleRecAdapter<DiseaseBean, MyIndexAdapter.ViewHolder> {
    public MyIndexAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_index;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }
    /**
     * Null until setOnClickListener is called; the click handlers check for null before
     * forwarding.
     */
    OnClickListener onClickListener;
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With a null data list nothing is bound, including the click handlers.
        if(null != data){
            // Relies on the caller having appended a placeholder; a list holding only the
            // placeholder renders a single add cell.
            if(position == data.size()-1){
                holder.llMyIndexItemAdd.setVisibility(View.VISIBLE);
                holder.tvMyIndexItemName.setVisibility(View.GONE);
            }else {
                holder.llMyIndexItemAdd.setVisibility(View.GONE);
                holder.tvMyIndexItemName.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(data.get(position).getName())){
                    holder.tvMyIndexItemName.setText(data.get(position).getName());
                }else {
                    // Clears the text so a recycled holder does not keep an earlier entry's name.
                    holder.tvMyIndexItemName.setText("");
                }
                //生成随机颜色
                holder.tvMyIndexItemName.setBackgroundResource(HomeClickUtil.getMyIndexList().get((int) (Math.random() * 4)));
            }
            // Listeners are reassigned on each bind, so a recycled holder reports its current
            // position.
            holder.llMyIndexItemAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener!=null) {
                        onClickListener.onItemClickAdd();
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener!=null) {
                        // Reports the position captured as final at bind time.
                        onClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Separates taps on entries, which carry a position, from taps on the add tile, which carry
     * none.
     */
    public interface OnClickListener {
        void onItemClick(int position);

        void onItemClickAdd();

    }
    /**
     * Non-static so it can read the adapter's context field for screen measurements.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_my_index_item_name)
        TextView tvMyIndexItemName;
        @BindView(R.id.ll_my_index_item_add)
        LinearLayout llMyIndexItemAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvMyIndexItemName.getLayoutParams();
            // If dip2px turns 30dp into 90px on a 1080-pixel-wide screen, the height is
            // (1080-90)/3 = 330px.
            layoutParams.height = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context,30)) /3;
            tvMyIndexItemName.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) llMyIndexItemAdd.getLayoutParams();
            // Gives the add view the same height, so the add tile lines up with the name cells.
            layoutParams2.height = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context,30)) / 3;
            llMyIndexItemAdd.setLayoutParams(layoutParams2);
        }
    }
}

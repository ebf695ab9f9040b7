/*
 * Lists the options of one question, taking the row layout, data and context from
 * SimpleRecAdapter. Each row is drawn blue when its option is selected and gray otherwise. Tapping
 * a row marks that option selected, redraws the row and reports the position to the listener. The
 * adapter never clears other selections; BasicsAnswerActivity does that in its listener to keep
 * one choice per question.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment.basicsanswer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.OptionBean;

public class BasicsAnswerAdapter extends SimpleRecAdapter<OptionBean, BasicsAnswerAdapter.ViewHolder> {

    /**
     * Optional; when it is null, a tap only marks the option.
     */
    OnClickListener onClickListener;


    public BasicsAnswerAdapter(Context context) {
        super(context);

    }

    @Override
    public ViewHolder newViewHolder(View itemView) {

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // When no data is set, rows are left unbound.
        if (null!=data) {

            // Both branches set background and text color, so a recycled row never keeps the
            // previous option's look.
            if (data.get(position).isIs_select()) {

                holder.tvBasicsAnswerItemOption.setBackgroundResource(R.drawable.dati_blue_light_click_selceted);

                holder.tvBasicsAnswerItemOption.setTextColor(context.getResources().getColor(R.color.dati_item_text_blue));
            } else {

                holder.tvBasicsAnswerItemOption.setBackgroundResource(R.drawable.dati_gray_item_normal);

                holder.tvBasicsAnswerItemOption.setTextColor(context.getResources().getColor(R.color.black_333));

            }

            String item = data.get(position).getItem();

            if (!TextUtils.isEmpty(item)) {

                holder.tvBasicsAnswerItemOption.setText(item);

            } else {
                // Empty option text is shown blank instead of leaving a recycled row's old text.
                holder.tvBasicsAnswerItemOption.setText("");
            }

            // A new listener is attached on every bind and captures the position from that bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only sets true; other options keep their state until the listener clears
                    // them.
                    data.get(position).setIs_select(true);
                    notifyItemChanged(position);

                    if (onClickListener != null) {
                        onClickListener.onItemClick(position);
                    }
                }
            });
        }

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_basics_answer;
    }

    /**
     * Holds the option text view bound by Butter Knife from the row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_basics_answer_item_option)
        TextView tvBasicsAnswerItemOption;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }

    public interface OnClickListener {

        void onItemClick(int position);
    }

}

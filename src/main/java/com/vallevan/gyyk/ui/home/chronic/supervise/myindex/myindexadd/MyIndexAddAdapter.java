/*
 * Shows one row per DiseaseBean with its name, an editable value and its unit. Each typed value is
 * kept on the bean as indexSelf, so the activity reads every value from the data list when saving.
 * Each bind detaches the row's previous watcher, fills the views from the bean, and then attaches
 * a new watcher tied to that position. Because the views are filled before the watcher is
 * attached, those setText calls do not write back. While the user types, the watcher limits input
 * to one decimal digit and normalises leading zeros.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex.myindexadd;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.DiseaseBean;

/**
 * 类描述：指标录入adapter
 */
public class MyIndexAddAdapter extends SimpleRecAdapter<DiseaseBean, MyIndexAddAdapter.ViewHolder> {

    public MyIndexAddAdapter(Context context) {
        super(context);
    }

    OnClickListener onClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.item_my_index_add;
    }

    @Override
    public MyIndexAddAdapter.ViewHolder newViewHolder(View view) {
        return new MyIndexAddAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyIndexAddAdapter.ViewHolder holder, final int position) {
        // Without data there is nothing to show, and the row keeps whatever it displayed before.
        if (data == null) {
            return;
        }
        // 复用的ViewHolder先移除上一次绑定的监听，避免写入旧的位置
        if (holder.valueWatcher != null) {
            holder.etMyIndexAddItemValue.removeTextChangedListener(holder.valueWatcher);
        }
        if (!TextUtils.isEmpty(data.get(position).getName())) {
            // The name gets a full-width colon appended; an empty name clears the label so a
            // reused row shows no old text.
            holder.tvMyIndexAddItemName.setText(data.get(position).getName() + "：");
        } else {
            holder.tvMyIndexAddItemName.setText("");
        }

        if (!TextUtils.isEmpty(data.get(position).getUnit())) {
            holder.tvMyIndexAddItemUnit.setText(data.get(position).getUnit());
        } else {
            holder.tvMyIndexAddItemUnit.setText("");
        }

        // Restores a value typed earlier when the row is rebound after scrolling, since the
        // watcher stored it on the bean.
        if (!TextUtils.isEmpty(data.get(position).getIndexSelf())) {
            holder.etMyIndexAddItemValue.setText(data.get(position).getIndexSelf());
        } else {
            holder.etMyIndexAddItemValue.setText("");
        }
        // A fresh watcher per bind captures this holder and this position, so edits land on the
        // bean now shown in the row.
        holder.valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // 只保留一位小数，补全前导0并去掉多余的前导0
                if (s.toString().contains(".")) {
                    // Example "12.34": the dot is at index 2 and the length is 5, so 5-1-2=2 is
                    // more than 1. The text is cut to subSequence(0,4), "12.3", with the cursor at
                    // the end. The setText re-enters this watcher, but "12.3" passes every check
                    // unchanged.
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        holder.etMyIndexAddItemValue.setText(s);
                        holder.etMyIndexAddItemValue.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." and the cursor is placed after the dot at index 2.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    holder.etMyIndexAddItemValue.setText(s);
                    holder.etMyIndexAddItemValue.setSelection(2);
                }
                // Example "05": the second character is not ".", so the field becomes "5" with the
                // cursor at 1. "0.5" is left alone because its second character is the dot.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        holder.etMyIndexAddItemValue.setText(s.subSequence(1, 2));
                        holder.etMyIndexAddItemValue.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change, including the programmatic setText calls above, is stored on the
                // bean bound to this row: the field's text, as a cut above replaced the edited one.
                data.get(position).setIndexSelf(holder.etMyIndexAddItemValue.getText().toString());
            }
        };
        holder.etMyIndexAddItemValue.addTextChangedListener(holder.valueWatcher);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_my_index_add_item_name)
        TextView tvMyIndexAddItemName;
        @BindView(R.id.et_my_index_add_item_value)
        EditText etMyIndexAddItemValue;
        @BindView(R.id.tv_my_index_add_item_unit)
        TextView tvMyIndexAddItemUnit;

        /**
         * Kept on the holder so the next bind of this row can remove it before attaching a new
         * one.
         */
        TextWatcher valueWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the listener on the adapter's package-visible field.
     */
    public void setOnClickListener(MyIndexAddAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        public void onItemClick(int postion);
    }
}

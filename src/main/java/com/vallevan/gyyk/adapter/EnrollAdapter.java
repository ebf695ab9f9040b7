package com.vallevan.gyyk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.EditsBean;

/**
 * The sign-up form: one row per EditsBean, its name as the label and an input whose text is
 * written straight into the bean's value, so getDataSource() holds what the user typed.
 */
public class EnrollAdapter extends SimpleRecAdapter<EditsBean, EnrollAdapter.ViewHolder> {

    public EnrollAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_enroll_edit;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EditsBean bean = data.get(position);
        // The row's watcher is pointed at the new bean before the text is set, so a recycled
        // row never writes into the bean it showed before.
        holder.bean = null;
        // A null name shows as an empty label and an empty suffix in the hint.
        String name = bean.getName() == null ? "" : bean.getName();
        holder.tvName.setText(name);
        holder.etValue.setHint("请输入" + name);
        // A null value shows an empty input rather than the text "null".
        holder.etValue.setText(bean.getValue() == null ? "" : bean.getValue());
        // Set only after setText, so filling the input from the bean does not write a trimmed copy
        // back into that same bean.
        holder.bean = bean;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These two views are looked up once per holder and reused for every bean the row shows.
         */
        TextView tvName;
        EditText etValue;
        EditsBean bean;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_enroll_item_name);
            etValue = itemView.findViewById(R.id.et_enroll_item_value);
            etValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Null while a row is being bound, so text set by onBindViewHolder is ignored
                    // here.
                    if (bean != null) {
                        // The bean keeps the trimmed text on every keystroke, so "  abc " is
                        // stored as "abc".
                        bean.setValue(s.toString().trim());
                    }
                }
            });
        }
    }
}

/*
 * RecyclerView adapter that shows a list of ArchivesBean family records, one row per record with
 * name, sex, age and ID number. Two display flags change the rows: edit mode shows a selection
 * circle that is filled only on the row equal to positionChecked, and delete mode hides that
 * circle and shows a delete icon instead. Row taps and delete-icon taps go to the registered
 * OnClickListener with the row's position. Each mode setter calls notifyDataSetChanged so every
 * row rebinds, but setPositionChecked does not, so the caller must trigger a refresh after
 * changing the selection.
 */
package com.vallevan.gyyk.ui.my.familyarchives;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.ArchivesBean;

public class FamilyArchivesAdapter extends SimpleRecAdapter<ArchivesBean, FamilyArchivesAdapter.ViewHolder> {
    /**
     * Controls whether the selection circle is visible; delete mode still hides it.
     */
    private boolean is_edit=false;
    public boolean isDelete=false;
    /**
     * -1 means no row is selected; only one row can match at a time.
     */
    private int positionChecked=-1;

    public int getPositionChecked() {
        return positionChecked;
    }

    /**
     * Changes edit mode but keeps the current selection.
     */
    public void setIsEdit(boolean is_edit) {
        this.is_edit = is_edit;
        notifyDataSetChanged();
    }

    /**
     * Clears the selection back to -1 and sets delete mode, then redraws every row.
     */
    public void setIsEdit(boolean isEdit, boolean isDelete) {
        this.positionChecked = -1;
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    public FamilyArchivesAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_family_archives;
    }


    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With no data list nothing is bound and the row keeps whatever text it showed before.
        if(data==null)return;

        // An empty or null name still writes the label, so a recycled row never shows the previous
        // record's name.
        if(!TextUtils.isEmpty(data.get(position).getName())){
            holder.tvFamilyName.setText("姓名："+data.get(position).getName());
        }else{
            holder.tvFamilyName.setText("姓名：");

        }
        // Sex code 1 shows female, 2 shows male; any other value, such as 0, shows "none".
        if(data.get(position).getSex()==1)
            holder.tvFamilySex.setText("性别：女");
        else if(data.get(position).getSex()==2)
            holder.tvFamilySex.setText("性别：男");
        else
            holder.tvFamilySex.setText("性别：无");
        holder.ivFamilyAge.setText("年龄："+data.get(position).getAge());
        if(!TextUtils.isEmpty(data.get(position).getIdentity())){
            holder.ivFamilyIDNumber.setText("身份证号："+data.get(position).getIdentity());
        }else{
            holder.ivFamilyIDNumber.setText("身份证号：");

        }

        // Example: positionChecked 3 fills the circle on row 3 and draws empty circles on every
        // other row.
        if(is_edit){
            if (positionChecked==position){
                holder.iv_edit.setImageDrawable(getDrawable(R.drawable.icon_circle_selected));
            }else {
                holder.iv_edit.setImageDrawable(getDrawable(R.drawable.icon_circle_unselected));
            }
            holder.iv_edit.setVisibility(View.VISIBLE);
        }
        else {
            holder.iv_edit.setVisibility(View.GONE);
        }

        // Delete mode wins over edit mode because it hides the selection circle after the edit
        // branch has already shown it.
        if (isDelete){
            holder.iv_edit.setVisibility(View.GONE);
            holder.iv_edit_delete.setVisibility(View.VISIBLE);
            // The listener captures the position at bind time, so it stays correct only while rows
            // are rebound after the data changes.
            holder.iv_edit_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener!=null)onClickListener.onItemClickDelete(position);
                }
            });
        }else {
            holder.iv_edit_delete.setVisibility(View.GONE);
        }

        // The whole row reports taps in every mode; the listener decides what a tap means.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener!=null)onClickListener.onItemClick(position);
            }
        });


    }

    /**
     * Only stores the value; no rows are redrawn until the adapter is notified.
     */
    public void setPositionChecked(int positionChecked) {
        this.positionChecked = positionChecked;
    }

    /**
     * Callbacks for row taps and delete-icon taps, both given the adapter position.
     */
    public interface OnClickListener{
        void onItemClick(int position);
        void onItemClickDelete(int position);
    }
    /**
     * While null, taps on rows and delete icons are ignored.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_family_name)
        TextView tvFamilyName;
        @BindView(R.id.tv_family_sex)
        TextView tvFamilySex;
        @BindView(R.id.tv_family_age)
        TextView ivFamilyAge;
        @BindView(R.id.tv_id_number)
        TextView ivFamilyIDNumber;
        @BindView(R.id.iv_edit_delete)
        ImageView iv_edit_delete;
        @BindView(R.id.iv_edit)
        ImageView iv_edit;


        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated
            // FamilyArchivesAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

}

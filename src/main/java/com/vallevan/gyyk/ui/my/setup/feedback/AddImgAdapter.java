/*
 * Shows picked images in a grid and, while there are fewer than type images, one extra add cell at
 * the end. getItemCount decides whether that cell exists, onBindViewHolder draws either the image
 * at a position or the add icon, and the click listener reports onItemClick or onViewPicture to
 * the host. The list is held by reference, so the host edits it and then calls
 * notifyDataSetChanged.
 */
package com.vallevan.gyyk.ui.my.setup.feedback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.UploadBean;
import com.vallevan.gyyk.imageloader.ILFactory;

import java.util.List;

import lib.ubiznet.et.base.imageview.RoundedImageView;

public class AddImgAdapter extends RecyclerView.Adapter<AddImgAdapter.ViewHolder> {

    private List<UploadBean> list;
    private onItemClickListener listener;
    /**
     * Maximum number of images; FeedbackActivity passes 3.
     */
    private int type;
    private Context context;

    public AddImgAdapter(List<UploadBean> list, int type) {
        this.list = list;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (list != null) {
            // A position equal to the list size is the cell after the last image, which shows the
            // add icon.
            if (position == list.size()) {
                holder.ivAddImgItemImg.setImageResource(R.mipmap.ic_add_img);
                if (position == type){
                    holder.ivAddImgItemImg.setVisibility(View.GONE);
                }

            } else {
                ILFactory.getLoader().loadNet(holder.ivAddImgItemImg, list.get(position).getImg_url(), null);
            }

            // Each bind installs a new listener that captures this position, so positions stay
            // current only as long as changes are followed by a rebind, as notifyDataSetChanged
            // causes.
            holder.ivAddImgItemImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // With type 3 and two images, position 2 is the add cell and, since 2 is
                        // not 3, calls onViewPicture; taps on positions 0 and 1 call onItemClick.
                        if (position == list.size()) {
                            if (position == type){
                                listener.onItemClick(position);
                            }else {
                                listener.onViewPicture(position);
                            }
                        } else {
                            listener.onItemClick(position);
                        }

                    }
                }
            });
        }
    }



    @Override
    public int getItemCount() {
        // With type 3: no images give 1 cell (the add cell only), two give 3 cells, and three give
        // 3 cells with no add cell.
        if (list.size() < type) {
            return list.size() + 1;
        } else {
            return list.size();
        }

    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick is used for existing images and onViewPicture for the add cell.
     */
    public interface onItemClickListener {
        void onItemClick(int positon);
        void onViewPicture(int positon);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_add_img_item_img)
        RoundedImageView ivAddImgItemImg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists followed modules as picture-and-title cells, built from a copy of the ListTopMokuaiItemDTO
 * list given at construction; the public themeList can also be changed directly by the owner.
 * Pictures load through a Fresco controller with animation autoplay, and the loaded URL is kept in
 * the view tag to skip reloading on rebind. A tap passes the item to the OnItemClickListener,
 * which the owner sets after construction.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.ListTopMokuaiItemDTO;

import java.util.ArrayList;
import java.util.List;

public class TemplateFollowMokuaiAdapter extends RecyclerView.Adapter<TemplateFollowMokuaiAdapter.RecyclerViewHolder> {

    private OnItemClickListener onItemClickListener;
    public Activity mContext;
    public List<ListTopMokuaiItemDTO> themeList = new ArrayList<>();

    public TemplateFollowMokuaiAdapter(Activity context, List<ListTopMokuaiItemDTO> themeList) {
        mContext = context;
        // A null list leaves themeList empty, so the adapter shows nothing rather than failing.
        if (themeList != null) {
            this.themeList.clear();
            this.themeList.addAll(themeList);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return themeList.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the item RecyclerView layout
        // params without adding it to the parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_day_mark_list_item_template_follow_mokuai_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            final ListTopMokuaiItemDTO theme = themeList.get(position);

            // For a null entry the picture and title are left as the recycled holder had them, and
            // only the click listener is replaced.
            if (theme != null) {
                if (holder.template_follow_mokuai_item_pic.getTag() == null || !holder.template_follow_mokuai_item_pic.getTag().toString().equals(theme.pic)) {
                    // A built controller with autoplay, rather than setImageURI, lets animated
                    // images start playing as soon as they load.
                    AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setUri(theme.pic)
                            .setAutoPlayAnimations(true)
                            .build();
                    holder.template_follow_mokuai_item_pic.setController(draweeController);
                    holder.template_follow_mokuai_item_pic.setTag(theme.pic);
                }

                // An empty title clears the text view.
                if (!TextUtils.isEmpty(theme.title)) {
                    holder.template_follow_mokuai_item_title.setText(theme.title);
                } else {
                    holder.template_follow_mokuai_item_title.setText("");
                }
            }

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so setting it after binding still works; a
                    // null theme is passed on unchanged.
                    if (onItemClickListener != null) {
                        onItemClickListener.onClickMoKuai(theme);
                    }
                }
            });
        } catch (Exception e) {
            // Binding errors are printed and ignored, so one bad item does not stop the rest of
            // the list from binding.
            e.printStackTrace();
        }
    }


    private void setImageURI(SimpleDraweeView smallServiceIcon, String url) {
        // A null view is ignored.
        if (smallServiceIcon != null) {
            smallServiceIcon.setImageURI(url);
        }
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView template_follow_mokuai_item_pic;
        TextView template_follow_mokuai_item_title;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onClickMoKuai(ListTopMokuaiItemDTO theme);
    }
}

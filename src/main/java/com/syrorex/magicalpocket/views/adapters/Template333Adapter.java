/*
 * Shows module beans in a RecyclerView, each row as a circular image with a name under it. The
 * constructor copies the given list into the adapter's own list, and getItemCount and
 * onBindViewHolder read from that copy. A click on a row hands its bean to the listener set by
 * setOnItemClickListener. Each image view's tag remembers the URL it last loaded, so rebinding a
 * recycled row to the same URL skips a new image request.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.MoKuaiDataDTO;

import java.util.ArrayList;
import java.util.List;

public class Template333Adapter extends RecyclerView.Adapter<Template333Adapter.ViewHolder> {

    /**
     * Adapter-owned copy of the beans. A null list passed to the constructor leaves it empty, so
     * getItemCount returns 0.
     */
    public List<MoKuaiDataDTO.MokuaiListBean> mokuaiListBeans = new ArrayList<>();
    private OnItemClickListener onItemClickListener;


    public Activity mContext;

    public Template333Adapter(Activity context, List<MoKuaiDataDTO.MokuaiListBean> tipListBeans){
        this.mContext = context;
        if (tipListBeans != null) {
            mokuaiListBeans.clear();
            mokuaiListBeans.addAll(tipListBeans);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mokuaiListBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.fragment_day_mark_list_item_template_333_item, null);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            final MoKuaiDataDTO.MokuaiListBean mokuaiListBean = mokuaiListBeans.get(position);
            // A null bean skips the image and title but still gets a click listener, which then
            // passes null to onClickMoKuai.
            if (mokuaiListBean != null) {
                String url = mokuaiListBean.pic;
                // A null URL detaches the controller and clears the tag, so the row shows no image
                // and the next non-null URL is always loaded.
                if (url == null) {
                    holder.main_top_circle_item_sd.setController(null);
                    holder.main_top_circle_item_sd.setTag(null);
                } else if (holder.main_top_circle_item_sd.getTag() == null || !holder.main_top_circle_item_sd.getTag().toString().equals(url)) {
                    // Reached when the tag is empty or holds another URL, for example tag "a.png"
                    // and pic "b.png". The new controller takes over the old one and auto-plays
                    // animated images, and the tag is then set so a later bind with "b.png" does
                    // nothing.
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setProgressiveRenderingEnabled(true).build();
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).setImageRequest(request).setAutoPlayAnimations(true).setOldController(holder.main_top_circle_item_sd.getController()).build();
                    holder.main_top_circle_item_sd.setController(controller);
                    holder.main_top_circle_item_sd.setTag(url);
                }
                holder.main_top_circle_item_title.setText(mokuaiListBean.name);
            }

            // The listener field is read at click time, so a listener set after binding still
            // receives clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClickMoKuai(mokuaiListBean);
                    }
                }
            });

        } catch (Exception e) {
            // A failure while binding is only printed, and the row keeps whatever the steps before
            // the failure had set.
            e.printStackTrace();
        }
    }

    private void setImageURI(SimpleDraweeView sd, String url) {
        if (sd != null) {
            sd.setImageURI(url);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.main_top_circle_item_sd)
        SimpleDraweeView main_top_circle_item_sd;

        @Bind(R.id.main_top_circle_item_title)
        TextView main_top_circle_item_title;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onClickMoKuai(MoKuaiDataDTO.MokuaiListBean mokuaiListBean);
    }
}

/*
 * Shows a list of module entries, each with an icon, a title, an optional bubble and an optional
 * pulsing scale animation, and passes the tapped entry to a listener. The constructor copies the
 * entries once, and onBindViewHolder reads them by position. Each holder carries the animator
 * started for its last entry. Every bind cancels that animator and resets the scale before it sets
 * up the new entry, so a pulse never carries over to a recycled row.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class Template324Adapter extends RecyclerView.Adapter<Template324Adapter.RecyclerViewHolder> {

    private OnItemClickListener onItemClickListener;
    public List<MoKuaiDataDTO.MokuaiListBean> mokuaiListBeans = new ArrayList<>();
    public Activity mContext;

    /**
     * A null list leaves the adapter empty. Otherwise the entries are copied, so later changes to
     * the caller's list are not seen.
     */
    public Template324Adapter(Activity context, List<MoKuaiDataDTO.MokuaiListBean> mokus) {
        this.mContext = context;
        if (mokus != null) {
            mokuaiListBeans.clear();
            mokuaiListBeans.addAll(mokus);
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_day_mark_list_item_template_324_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return mokuaiListBeans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        try {
            // Entries may be null. A null entry skips all display work but still gets a click
            // listener that passes null.
            final MoKuaiDataDTO.MokuaiListBean mokuaiListBean = mokuaiListBeans.get(i);
            // A recycled holder may still be pulsing mid-cycle. Cancelling the animator and
            // setting both scales back to 1 stops the old animation from showing on this entry.
            if (recyclerViewHolder.shakeAnimator != null) {
                recyclerViewHolder.shakeAnimator.cancel();
                recyclerViewHolder.shakeAnimator = null;
                recyclerViewHolder.main_top_circle_item_sd.setScaleX(1f);
                recyclerViewHolder.main_top_circle_item_sd.setScaleY(1f);
            }
            if (mokuaiListBean != null) {
                String imageUri = mokuaiListBean.pic;
                // img is preferred over pic whenever img is non-empty.
                if (!TextUtils.isEmpty(mokuaiListBean.img)) {
                    imageUri = mokuaiListBean.img;
                }
                // With no image, the view is cleared and the tag is dropped, so the next non-empty
                // URL bound to this holder is always loaded.
                if (TextUtils.isEmpty(imageUri)) {
                    setImageURI(recyclerViewHolder.main_top_circle_item_sd, null);
                    recyclerViewHolder.main_top_circle_item_sd.setTag(null);
                } else if (recyclerViewHolder.main_top_circle_item_sd.getTag() == null || !recyclerViewHolder.main_top_circle_item_sd.getTag().toString().equals(imageUri)) {
                    ImageRequest requestSrc = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri))
                        .setProgressiveRenderingEnabled(true)
                        .build();
                    // The controller is built around the progressive request, plays animated
                    // images on its own, and reuses the view's existing controller.
                    AbstractDraweeController dc = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(imageUri))
                        .setImageRequest(requestSrc)
                        .setAutoPlayAnimations(true)
                        .setOldController(recyclerViewHolder.main_top_circle_item_sd.getController())
                        .build();
                    recyclerViewHolder.main_top_circle_item_sd.setController(dc);
                    recyclerViewHolder.main_top_circle_item_sd.setTag(imageUri);
                }
                recyclerViewHolder.main_top_circle_item_title.setText(mokuaiListBean.title);
                // INVISIBLE, unlike GONE, keeps the bubble's space in the layout while hiding it.
                if (TextUtils.isEmpty(mokuaiListBean.bubble)) {
                    recyclerViewHolder.main_top_circle_item_pop_ll.setVisibility(View.INVISIBLE);
                } else {
                    recyclerViewHolder.main_top_circle_item_pop_ll.setVisibility(View.VISIBLE);
                    recyclerViewHolder.itemPop.setText(mokuaiListBean.bubble);
                }
                // A shake value of 1 starts the pulse, and any other value leaves the icon static
                // after the reset above.
                if (mokuaiListBean.shake == 1) {
                    AnimatorSet animatorSet = new AnimatorSet();

                    // Each cycle scales the icon from 1.0 up to 1.2 and back to 1 on both axes
                    // over 1200 ms, repeating without end until the next bind cancels it.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(recyclerViewHolder.main_top_circle_item_sd, "scaleX", 1.0f, 1.2f, 1f);
                    scaleX.setRepeatCount(ValueAnimator.INFINITE);

                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(recyclerViewHolder.main_top_circle_item_sd, "scaleY", 1f, 1.2f, 1f);
                    scaleY.setRepeatCount(ValueAnimator.INFINITE);
                    animatorSet.playTogether(scaleX, scaleY);
                    animatorSet.setDuration(1200);
                    animatorSet.start();
                    // The animator is stored on the holder so the next bind of this holder can
                    // cancel it.
                    recyclerViewHolder.shakeAnimator = animatorSet;
                }
            }
            // The listener captures the entry of this bind, and it is checked for null at click
            // time, so setting it after binding still takes effect.
            recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClickMoKuai(mokuaiListBean);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception during binding is printed, and the row stays as far as it got.
            e.printStackTrace();
        }
    }

    /**
     * Skips a null view and otherwise hands the URI string to the view.
     */
    private void setImageURI(SimpleDraweeView imageView, String uri) {
        if (imageView != null) {
            imageView.setImageURI(uri);
        }
    }

    /**
     * Receives the bound entry itself despite the parameter name, and may receive null for a null
     * entry.
     */
    public interface OnItemClickListener {
        void onClickMoKuai(MoKuaiDataDTO.MokuaiListBean url);
    }

    /**
     * shakeAnimator is owned by the holder and holds the running animation of the entry last
     * bound, or null when that entry does not pulse.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView main_top_circle_item_sd;
        TextView main_top_circle_item_title;
        TextView itemPop;
        LinearLayout main_top_circle_item_pop_ll;
        LinearLayout main_top_circle_item_ll;
        AnimatorSet shakeAnimator;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows shopping detail images from the public images list, resizing each row to its image once
 * loaded. onBindViewHolder builds a Fresco controller for the URL at that position, with a
 * listener attached. When the final image arrives, the listener sizes the drawee view from the
 * image's width and height. The holder finds its view with findViewById rather than through
 * annotation binding.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.syrorex.magicalpocket.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingDetailImageAdapter extends RecyclerView.Adapter<ShoppingDetailImageAdapter.RecyclerViewHolder> {

    /**
     * Public and filled directly by callers; getItemCount reads its size, so callers notify the
     * adapter after changing it.
     */
    public List<String> images = new ArrayList<>();
    private Activity activity;

    public ShoppingDetailImageAdapter(Activity activity) {

        this.activity = activity;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);

        return new RecyclerViewHolder(inflater.inflate(R.layout.shopping_detail_image_item, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // Captures holder, so the sizing lands on the view this bind targeted.
        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                // Without size information, the view keeps its current layout.
                if (imageInfo == null) {
                    return;

                }
                float height = (float) imageInfo.getHeight();
                float width = (float) imageInfo.getWidth();
                // very narrow images keep their width and collapse the height instead of using an aspect ratio
                if (width < 10) {
                    ViewGroup.LayoutParams layoutParams = holder.mark_content_image_staggered_img.getLayoutParams();
                    layoutParams.width = (int) width;
                    layoutParams.height = 0;
                    holder.mark_content_image_staggered_img.setLayoutParams(layoutParams);
                } else {
                    holder.mark_content_image_staggered_img.setAspectRatio(width / height);
                }

            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }


        };

        // A new controller is set on every bind, replacing whatever the recycled view was loading.
        AbstractDraweeController imageController = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(images.get(position)))
                .setControllerListener(controllerListener)
                .build();
        holder.mark_content_image_staggered_img.setController(imageController);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView mark_content_image_staggered_img;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mark_content_image_staggered_img = (SimpleDraweeView)itemView.findViewById(R.id.mark_content_image_staggered_img);
        }
    }
}

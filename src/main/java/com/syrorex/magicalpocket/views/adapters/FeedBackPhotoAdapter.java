/*
 * Shows feedback photos in a RecyclerView from a list of file paths, where the entry "add" is
 * drawn as an add button instead of a file. Tapping that entry when it is last opens PhotoPicker
 * with request code 233, asking for the slots still free. Tapping any other entry builds an
 * ImagePagerActivity intent with the position and the whole list. That intent is handed to the
 * host only when the host is a FeedBackActivity. The caller's list is used by reference, so the
 * caller's edits show after a notify.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.FeedBackActivity;
import com.syrorex.magicalpocket.views.activities.ImagePagerActivity;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

public class FeedBackPhotoAdapter extends RecyclerView.Adapter<FeedBackPhotoAdapter.PhotoViewHolder> {
    private ArrayList<String> photoPaths = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity mContext;
    private int photoSize;

    public FeedBackPhotoAdapter(Activity mContext, ArrayList<String> paths,int photoSize) {
        // The caller's list replaces the empty one from the initializer, so the adapter and the
        // caller share one list.
        photoPaths = paths;
        this.mContext = mContext;
        this.photoSize = photoSize;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = inflater.inflate(R.layout.__picker_item_photo, parent, false);


        PhotoViewHolder holder = new PhotoViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        // "add" is a sentinel for the add button, so it is loaded as a drawable rather than as a
        // file path.
        if("add".equals(photoPaths.get(position))){
            Glide.with(ZalteriaApplication.getContext())
                    .load(R.drawable.feedback_photo_add_btn)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.color.primary)
                    .error(R.color.primary)
                    .into(holder.ivPhoto);
        } else {
            Uri uri = Uri.fromFile(new File(photoPaths.get(position)));

            Glide.with(ZalteriaApplication.getContext())
                    .load(uri)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.color.primary)
                    .error(R.color.primary)
                    .into(holder.ivPhoto);
        }

        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when "add" is present and the tapped item is the last one;
                // an "add" at any other index falls through to the preview branch.
                if(photoPaths.contains("add") && position == photoPaths.size() -1 ) {
                    // The photo count excludes the add entry. For example, photoSize 4 and paths
                    // [a, b, add] give 4 - 3 + 1 = 2 more photos.
                    PhotoPicker.builder()
                            .setPhotoCount(photoSize - photoPaths.size() +1)
                            .setShowCamera(false)
                            .setGridColumnCount(4)
                            .start(mContext,233);

                }else{
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("current_item", position);
                    // The whole list goes in as the photos extra, including any "add" entry.
                    intent.putExtra("photos", photoPaths);
                    intent.putExtra("show_delete",true);
                    // If the host is not a FeedBackActivity, the intent is built but nothing is
                    // started.
                    if (mContext instanceof FeedBackActivity){
                        ((FeedBackActivity)mContext).previewPhoto(intent);
                    }
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private View vSelected;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
            // The picker layout's selection overlay is hidden because items here are only
            // previewed, never selected.
            vSelected.setVisibility(View.GONE);
        }
    }
}

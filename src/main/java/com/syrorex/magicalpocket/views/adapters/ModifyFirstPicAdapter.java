/*
 * Shows a strip of MarkDTO.Image entries from which the user picks up to two, marking picked rows
 * with an overlay and a check icon. addData appends images and renumbers every id to its list
 * index. Only clicks change the selection, which lives in selectList, created empty by the
 * constructor. Each click edits selectList and rebuilds every select flag from it, pairing a
 * selected id with the image at that index. An entry whose url is "add" shows an add-photo
 * drawable and calls ClickAddPhotoListener when clicked.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.model.rest.bean.MarkDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择封面适配器
 */
public class ModifyFirstPicAdapter extends RecyclerView.Adapter<ModifyFirstPicAdapter.ViewHolder> {
    private Context context;
    private ArrayList<MarkDTO.Image> mList;
    /**
     * Selected images, matched to mList by id. The constructor creates it and nothing here
     * replaces it, so getSelectList always returns this same object.
     */
    private ArrayList<MarkDTO.Image> selectList;
    private ClickAddPhotoListener addPhotoListener;

    public ArrayList<MarkDTO.Image> getMList() {
        return mList;
    }

    public ArrayList<MarkDTO.Image> getSelectList() {
        return selectList;
    }

    public ModifyFirstPicAdapter(Context context, ClickAddPhotoListener addPhotoListener) {
        this.context = context;
        mList = new ArrayList<>();
        this.addPhotoListener = addPhotoListener;
        selectList = new ArrayList<>();
    }

    /**
     * Appends the list and numbers ids 0..n-1 across the whole list, rewriting ids from earlier
     * calls. Select flags are left as they arrive; they are reset only on the next click.
     */
    public void addData(List<MarkDTO.Image> list) {
        mList.addAll(list);
        for (int i = 0;i<mList.size();i++){
            mList.get(i).id = i ;
        }

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.modify_first_pic_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MarkDTO.Image image = mList.get(position);
        if(image!=null) {
            if (!TextUtils.isEmpty(image.url)) {
                // The "add" entry shows a local drawable; any other non-empty url is loaded as an
                // image URI.
                if(image.url.equals("add")){
                    holder.horizontal_sd.setImageResource(R.drawable.modify_photo_add_btn);
                } else {
                    holder.horizontal_sd.setImageURI(image.url);
                }
            } else {
                holder.horizontal_sd.setImageURI("");
            }
            // INVISIBLE, not GONE, keeps the row the same size whether or not it is selected.
            if (image.select) {
                holder.modify_first_select_top_view.setVisibility(View.VISIBLE);
                holder.modify_first_pic_item_select_iv.setVisibility(View.VISIBLE);
            } else {
                holder.modify_first_select_top_view.setVisibility(View.INVISIBLE);
                holder.modify_first_pic_item_select_iv.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entries with an empty or null url ignore clicks.
                    if(!TextUtils.isEmpty(image.url)){
                        if(image.url.equals("add")){
                            addPhotoListener.addPhotoListener();
                        } else {
                            // A selected image is first taken out of selectList, matched by id.
                            if(mList.get(position).select){
                                for (int i = 0; i < selectList.size(); i++){
                                    if(mList.get(position).id == selectList.get(i).id){
                                        selectList.remove(i);
                                        break;
                                    }
                                }
                            }
                            // Refuses a third pick: with two images already selected, an
                            // unselected click shows a toast and returns before any flag changes.
                            // For example, with ids 0 and 2 picked, clicking 1 is refused, while
                            // clicking 2 leaves only 0.
                            if(selectList.size() == 2){
                                ToastFactory.showNormalToast("最多可选2张封面");
                                return;
                            }
                            // The select flag is still the pre-click value, so an image removed
                            // above is not added again; this gives the toggle.
                            if(!mList.get(position).select){
                                selectList.add(image);
                            }

                            // All flags are cleared, then set for the image whose index equals
                            // each selected id.
                            for(int i = 0 ;i<mList.size() ;i++){
                                mList.get(i).select = false;
                            }
                            for (int i = 0; i < selectList.size(); i++){
                                for (int j = 0;j<mList.size();j++) {
                                    if (selectList.get(i).id == j) {
                                        mList.get(j).select = true;
                                    }
                                }
                            }

                            notifyDataSetChanged();

                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.horizontal_sd)
        SimpleDraweeView horizontal_sd;
        @Bind(R.id.modify_first_select_top_view)
        View modify_first_select_top_view;
        @Bind(R.id.modify_first_pic_item_select_iv)
        ImageView modify_first_pic_item_select_iv;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ClickAddPhotoListener{
        void addPhotoListener();
    }
}

/*
 * Shows one page of a paged grid of pictures. The constructor copies the source list from offset
 * index * pageItemCount to its end, and getItemCount caps the page at pageItemCount entries, or at
 * the remainder on the last page. Each cell's look depends on dto.type: 0 is a picture with
 * selection marks, 1 is an upload tile with no picture, and any other value is a picture with a
 * change button. Taps on a cell and on its change icon go to OnItemClickListener. Any URL loaded
 * through Fresco is kept in the image view's tag, so rebinding with the same URL does not reload
 * it.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.MainPageLocalPicListDTO.LocalPicDTO;

import java.util.ArrayList;
import java.util.List;

public class PictureGridAdapter extends RecyclerView.Adapter<PictureGridAdapter.ViewHolder> {

  /**
   * Holds only the entries from this page's start offset to the end of the source list, so index 0
   * here is the page's first item.
   */
  public List<LocalPicDTO> list_info;
  private Context context;
  private OnItemClickListener onItemClickListener = null;
  /**
   * Must not be zero, because getItemCount divides by it.
   */
  private int pageItemCount;
  private int index;
  private int list_index;
  /**
   * Size of the whole source list, kept so getItemCount can tell whether this is the last page.
   */
  private int totalSize;

  public PictureGridAdapter(Context context, List<LocalPicDTO> list_info, int index, int pageItemCount) {
    this.context = context;
    this.index = index;
    this.pageItemCount = pageItemCount;
    this.list_info = new ArrayList<>();
    this.totalSize = list_info.size();
    // Example: index 2 with pageItemCount 8 gives a start offset of 16, so entries 16 and later
    // are copied.
    this.list_index = this.index * this.pageItemCount;
    for (int i = list_index; i < list_info.size(); i++) {
      this.list_info.add(list_info.get(i));
    }
  }


  @Override
  public int getItemCount() {
    // Example: totalSize 20 and pageItemCount 8 make pages 0 and 1 hold 8 items. Page 2 equals 20
    // / 8 = 2, so it holds 20 - 16 = 4. When totalSize is 16, page 2 holds 0.
    if (index == totalSize / pageItemCount) {
      return totalSize - pageItemCount * index;
    }
    return pageItemCount;
  }


  /**
   * Takes a position relative to the page, since list_info already starts at the page offset.
   */
  public LocalPicDTO getItem(int position) {
    return list_info.get(position);
  }


  @Override
  public PictureGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_picture_show_pager_grid_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    LocalPicDTO dto = getItem(position);
    // Visibility is set for every view in every branch because recycled cells may still show the
    // last item's state.
    if (dto.type == 0) {
      holder.picture_show_item_upload_ll.setVisibility(View.GONE);
      holder.picture_show_item_upload_border.setVisibility(View.GONE);
      holder.picture_show_item_image.setVisibility(View.VISIBLE);
      holder.picture_show_item_change_iv.setVisibility(View.GONE);
      if (dto.checked) {
        holder.picture_show_item_select_border.setVisibility(View.VISIBLE);
        holder.picture_show_item_select_iv.setVisibility(View.VISIBLE);
      } else {
        holder.picture_show_item_select_border.setVisibility(View.GONE);
        holder.picture_show_item_select_iv.setVisibility(View.GONE);
      }
    } else if (dto.type == 1) {
      holder.picture_show_item_upload_ll.setVisibility(View.VISIBLE);
      holder.picture_show_item_upload_border.setVisibility(View.VISIBLE);
      holder.picture_show_item_image.setVisibility(View.GONE);
      holder.picture_show_item_select_border.setVisibility(View.GONE);
      holder.picture_show_item_select_iv.setVisibility(View.GONE);
      holder.picture_show_item_change_iv.setVisibility(View.GONE);
    } else {
      holder.picture_show_item_upload_ll.setVisibility(View.GONE);
      holder.picture_show_item_upload_border.setVisibility(View.GONE);
      if (dto.checked) {
        holder.picture_show_item_select_border.setVisibility(View.VISIBLE);
        holder.picture_show_item_select_iv.setVisibility(View.VISIBLE);
        holder.picture_show_item_change_iv.setVisibility(View.VISIBLE);
      } else {
        holder.picture_show_item_select_border.setVisibility(View.GONE);
        holder.picture_show_item_select_iv.setVisibility(View.GONE);
        holder.picture_show_item_change_iv.setVisibility(View.VISIBLE);
      }
      holder.picture_show_item_image.setVisibility(View.VISIBLE);
    }

    // Only picture cells load an image; upload tiles (type 1) leave their image view untouched.
    if (holder.picture_show_item_image.getVisibility() == View.VISIBLE) {
      // The tag stores the last URL loaded into this view, so a new request is built only for a
      // different URL.
      if (holder.picture_show_item_image.getTag() == null || (holder.picture_show_item_image.getTag() != null && !holder.picture_show_item_image.getTag().toString().equals(dto.picUrl))) {
        ImageRequest imageRequest = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(dto.picUrl))
            .setProgressiveRenderingEnabled(true)
            .build();
        // Passing the old controller lets Fresco reuse it instead of building a new one.
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
            .setImageRequest(imageRequest)
            .setOldController(holder.picture_show_item_image.getController())
            .build();
        holder.picture_show_item_image.setController(draweeController);
        // The tag is updated only after the new controller is set, so the next bind can compare
        // against this URL.
        holder.picture_show_item_image.setTag(dto.picUrl);

      }
    }

    // The cell listener is attached only if a listener is already set at bind time. It reports the
    // page-relative position captured now.
    if (onItemClickListener != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v) {
          onItemClickListener.onItemClick(v, position);
        }
      });
    }

    // The change icon gets its listener on every bind, and the listener is checked when tapped, so
    // it works even if set after binding.
    holder.picture_show_item_change_iv.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v) {
        if (onItemClickListener != null) {
          onItemClickListener.onChangeClick(); // 点击更换图片
        }
      }
    });

  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  /**
   * onItemClick receives the tapped view and its position within this page; onChangeClick fires
   * from the change icon.
   */
  public interface OnItemClickListener {
    void onItemClick(View view, int position);
    void onChangeClick();
  }

  /**
   * Fields are filled through the generated binder. The borders may be null if absent, while the
   * other three required views must exist in the layout.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    SimpleDraweeView picture_show_item_image;
    View picture_show_item_upload_border;
    LinearLayout picture_show_item_upload_ll;
    View picture_show_item_select_border;
    ImageView picture_show_item_select_iv;
    ImageView picture_show_item_change_iv;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}

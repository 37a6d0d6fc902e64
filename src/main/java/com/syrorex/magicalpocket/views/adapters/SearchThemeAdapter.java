/*
 * Lists themes from a search, each as a cover image and a title preceded by an inline badge image.
 * Tapping a theme opens ThemeMarkListActivity with type 1 and the theme's id as a String key. The
 * adapter holds the caller's list, which getItemCount sizes directly. It takes an Activity so that
 * it can both load resources and start the target activity.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.ThemeMarkListActivity;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.zalteria.model.rest.bean.ThemeDTO;

import java.util.ArrayList;
import java.util.List;

public class SearchThemeAdapter extends RecyclerView.Adapter<SearchThemeAdapter.ViewHolder> {
    private List<ThemeDTO> themeDTOS = new ArrayList<>();
    private Activity context;

    public SearchThemeAdapter(Activity context, List<ThemeDTO> themeDTOS) {
        this.context = context;
        this.themeDTOS = themeDTOS;
    }

    public ThemeDTO getItem(int position) {
        return themeDTOS.get(position);
    }

    @Override
    public int getItemCount() {
        return themeDTOS.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        viewHolder = new ViewHolder(layoutInflater.inflate(R.layout.activity_mark_search_theme_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SearchThemeAdapter.ViewHolder holder, int position) {

        // If the list is empty, binding returns early instead of calling get on it.
        if (themeDTOS.size() == 0) {
            return;
        }
        final ThemeDTO themeDTO = getItem(position);

        // A grey background is set behind the image. TextUtils.isEmpty turns a null or empty
        // imageUrl into an empty string, so Uri.parse is never given null.
        holder.search_theme_item_sdv.setBackgroundColor(ContextCompat.getColor(context, R.color.image_gray_background));
        holder.search_theme_item_sdv.setImageURI(Uri.parse(TextUtils.isEmpty(themeDTO.imageUrl) ? "" : themeDTO.imageUrl));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("专题");
        // The badge span covers exactly the two characters appended so far, from 0 to
        // builder.length(). Because its end is exclusive, the space and title appended next fall
        // outside it, giving badge, space, title.
        builder.setSpan(new CenterImageSpan(context, R.drawable.search_theme_item_image, DynamicDrawableSpan.ALIGN_BASELINE), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(" " + themeDTO.title);
        holder.search_theme_item_tv.setText(builder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ThemeMarkListActivity.class);
                // The id is turned into a String by concatenation before being stored under key,
                // so the receiving activity has to read key as a String and type as an int.
                intent.putExtra("type", 1);
                intent.putExtra("key", themeDTO.id + "");
                context.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView search_theme_item_sdv;
        TextView search_theme_item_tv;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

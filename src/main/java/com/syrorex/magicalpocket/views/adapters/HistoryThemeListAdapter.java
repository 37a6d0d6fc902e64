/*
 * Lists history themes in a RecyclerView, followed by one footer row whose visibility follows the
 * PageManager's hasMore result. getItemCount adds one slot to the list size, getItemViewType marks
 * the last slot (or every slot when the list is empty) as the footer, and onCreateViewHolder picks
 * the footer or theme layout from that type. Binding a theme row fills its image, its title and an
 * optional nickname or source logo, and a tap routes by themeType to one of three activities.
 * setPageManager must be called before a footer is bound with a non-empty list, because that bind
 * calls pageManager.hasMore().
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.DiscoveryThemeMarkListActivity;
import com.syrorex.magicalpocket.views.activities.OpenPublicMarkContentActivity;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.HistoryThemeDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题历史列表适配器
 */
public class HistoryThemeListAdapter extends RecyclerView.Adapter<HistoryThemeListAdapter.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and received back by onCreateViewHolder as its
     * second argument.
     */
    private static final int TYPE_FOOT = 1;//底部加载项
    private static final int TYPE_CONTENT = 2;//内容
    /**
     * Public and read with no copy; whoever changes it must notify the adapter.
     */
    public List<HistoryThemeDTO> historyThemeDTOs = new ArrayList<>();
    private Activity context;
    private PageManager pageManager;

    public HistoryThemeListAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: with 3 themes the count is 4, positions 0 to 2 are themes
        // and 3 is the footer; an empty list gives 1, a lone footer.
        return historyThemeDTOs.size() + 1;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty-list check makes the single slot from getItemCount a footer rather than an
        // index into an empty list.
        if (historyThemeDTOs == null || historyThemeDTOs.size() <= 0 || position == getItemCount() - 1) {
            return TYPE_FOOT;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int postion) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Despite its name the parameter is the view type from getItemViewType, so TYPE_FOOT
        // selects the footer layout and any other value selects the theme row layout.
        if (postion == TYPE_FOOT) {
            return new ViewHolder(inflater.inflate(R.layout.fragment_mark_list_foot_item, viewGroup, false));
        } else {
            return new ViewHolder(inflater.inflate(R.layout.activity_history_theme_list_item, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder itemViewHolder, int i) {
        // With no themes the lone footer is not bound, so its visibility is whatever the inflated
        // layout or an earlier bind left.
        if (historyThemeDTOs == null || historyThemeDTOs.size() == 0) {
            return;
        }

        if (getItemViewType(i) == TYPE_FOOT) {

            // The footer shows only while the PageManager reports more pages, and its background
            // is reset to the primary colour on each bind.
            if (pageManager.hasMore()) {
                itemViewHolder.fragement_day_mark_list_foot_item.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.fragement_day_mark_list_foot_item.setVisibility(View.GONE);
            }
            itemViewHolder.fragement_day_mark_list_foot_item.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
            return;
        }

        // Reaching here means i is below the list size, because the last slot was handled as the
        // footer.
        HistoryThemeDTO historyThemeDTO = historyThemeDTOs.get(i);

        itemViewHolder.activity_history_theme_list_item_bg_iv.setImageURI(historyThemeDTO.themeImageURL);
        itemViewHolder.activity_history_theme_list_item_title_tv.setText(historyThemeDTO.themeTitle);

        // fromType 1 shows themeNickname with themeHeadPic, 2 shows themeSourceName with
        // themeSourceLogo, and any other value hides the logo row; hiding matters because a
        // recycled row may still show an earlier logo.
        if (historyThemeDTO.fromType == 1) {
            itemViewHolder.activity_history_theme_list_item_logo_container_ll.setVisibility(View.VISIBLE);
            itemViewHolder.activity_history_theme_list_item_name_tv.setText(historyThemeDTO.themeNickname);
            itemViewHolder.activity_history_theme_list_item_logo_iv.setImageURI(Uri.parse(historyThemeDTO.themeHeadPic));
        } else if (historyThemeDTO.fromType == 2) {
            itemViewHolder.activity_history_theme_list_item_logo_container_ll.setVisibility(View.VISIBLE);
            itemViewHolder.activity_history_theme_list_item_name_tv.setText(historyThemeDTO.themeSourceName);
            itemViewHolder.activity_history_theme_list_item_logo_iv.setImageURI(Uri.parse(historyThemeDTO.themeSourceLogo));
        } else {
            itemViewHolder.activity_history_theme_list_item_logo_container_ll.setVisibility(View.GONE);
        }

        // The item is looked up again with getAdapterPosition at tap time instead of being
        // captured, so the tap follows the holder's current position if the list shifted after
        // binding.
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryThemeDTO historyThemeDTO = historyThemeDTOs.get(itemViewHolder.getAdapterPosition());

                // themeType 0 opens the theme mark list with every theme field as an extra, 3
                // opens themeH5 in SimpleHtmlActivity, 4 opens the article by articleId; any other
                // type does nothing on tap.
                switch (historyThemeDTO.themeType) {
                    case 0:
                        Intent intent = new Intent(context, DiscoveryThemeMarkListActivity.class);
                        intent.putExtra("themeID", historyThemeDTO.themeID);
                        intent.putExtra("themeTitle", historyThemeDTO.themeTitle);
                        intent.putExtra("themeImageURL", historyThemeDTO.themeImageURL);
                        intent.putExtra("themeDisc", historyThemeDTO.themeDisc);
                        intent.putExtra("themeSourceId", historyThemeDTO.themeSourceId);
                        intent.putExtra("themeSourceName", historyThemeDTO.themeSourceName);
                        intent.putExtra("themeSourceLogo", historyThemeDTO.themeSourceLogo);
                        intent.putExtra("themeUserId", historyThemeDTO.themeUserId);
                        intent.putExtra("themeNickname", historyThemeDTO.themeNickname);
                        intent.putExtra("themeHeadPic", historyThemeDTO.themeHeadPic);
                        context.startActivity(intent);
                        break;
                    case 3:
                        Intent intent2 = new Intent(context, SimpleHtmlActivity.class);
                        intent2.putExtra("url", historyThemeDTO.themeH5);
                        intent2.putExtra("title", historyThemeDTO.themeTitle);
                        context.startActivity(intent2);
                        break;
                    case 4:
                        Intent intent3 = new Intent(context, OpenPublicMarkContentActivity.class);
                        intent3.putExtra("articleId", historyThemeDTO.articleId);
                        context.startActivity(intent3);
                        break;
                }
            }
        });
    }

    /**
     * Inner holder shared by both layouts; only the fields whose ids exist in the inflated layout
     * are non-null after the bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView activity_history_theme_list_item_bg_iv;
        TextView activity_history_theme_list_item_title_tv;
        TextView activity_history_theme_list_item_name_tv;
        SimpleDraweeView activity_history_theme_list_item_logo_iv;
        LinearLayout activity_history_theme_list_item_logo_container_ll;

        FrameLayout fragement_day_mark_list_foot_item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

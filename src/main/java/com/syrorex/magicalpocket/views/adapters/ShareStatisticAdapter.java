/*
 * Shows a paged list of shared items, each with a title, a viewer count, a channel and a time,
 * plus a horizontal strip of head images for the users it was shared to. Rows come from
 * shareListDTOs, and one extra footer row always follows them. getItemViewType picks footer, share
 * row or no-data row for each position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. The PageManager set from outside decides whether the footer text
 * shows and whether the last row's divider is hidden. Item clicks go to the supplied listener,
 * debounced through one timestamp shared by all rows.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.MyShareLookPeopleListActivity;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.ShareListNewDTO;

import java.util.ArrayList;
import java.util.List;

public class ShareStatisticAdapter extends RecyclerView.Adapter<ShareStatisticAdapter.RecyclerViewHolder> {

    public static final int TYPE_SHARE_LIST = 1;

    /**
     * Backing list of rows. addShareListDTO appends to it, and getShareListDTOs returns it live.
     */
    private List<ShareListNewDTO> shareListDTOs = new ArrayList<>();

    public static final int TYPE_FOOT = 2;

    public static final int TYPE_NO_DATA = 3;
    public Context mContext;
    private PageManager pageManager;
    private OnItemClickListener onItemClickListener;
    /**
     * Uptime in milliseconds of the last click passed on to onItemClickListener. It is zero until
     * the first click and is shared by every row, so the debounce spans the whole list.
     */
    private long startClickTime;


    public ShareStatisticAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;

    }

    /**
     * Any view type other than footer or share row, that is TYPE_NO_DATA, gets the no-data layout.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_FOOT) {
            return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_mark_list_foot_item, parent, false));


        }
        if (viewType == TYPE_SHARE_LIST) {
            return new RecyclerViewHolder(inflater.inflate(R.layout.activity_share_statistic_item, parent, false));
        }

        return new RecyclerViewHolder(inflater.inflate(R.layout.layout_no_data, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_FOOT) {
            setFootItem(holder);
            return;
        }

        if (type == TYPE_SHARE_LIST) {

            // Indexing by position works here because the footer, the only position beyond the end
            // of the list, already returned above.
            final ShareListNewDTO shareListDTO = shareListDTOs.get(position);
            if (shareListDTO.markInfo != null && shareListDTO.markInfo.size() > 0) {
                holder.share_item_title_total_view.setVisibility(View.VISIBLE);
                ShareListNewDTO.MarkInfoBean childMarkInfo = shareListDTO.markInfo.get(0);
                holder.share_item_title_no_img_tv.setText(childMarkInfo.title);
                holder.share_item_people.setText(shareListDTO.uv + "");
                holder.share_item_title_source_time.setText(shareListDTO.channelName + " | " + DateUtil.markContentDetailedTime(shareListDTO.share_time));

                if (onItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener reports the position captured when the row was bound.
                            // Example: clicks at 1000, 1300 and 1600 ms uptime fire, are dropped,
                            // then fire, since 300 is under 500 and 600 is not. A dropped click
                            // leaves startClickTime unchanged.
                            long currentTime = SystemClock.uptimeMillis();

                            // a second click within 500 ms is swallowed
                            if (startClickTime <= 0) {
                                startClickTime = SystemClock.uptimeMillis();
                            } else {
                                if (currentTime - startClickTime < 500) {
                                    return;
                                }
                                startClickTime = SystemClock.uptimeMillis();
                            }

                            onItemClickListener.onItemClick(view, position);
                        }
                    });
                }

                // The head-image strip gets a new adapter and a horizontal layout manager on every
                // bind. With no users, its divider and container are hidden so a recycled row
                // shows no stale strip.
                if (shareListDTO.wxShareUser != null && shareListDTO.wxShareUser.size() > 0) {
                    ShareHeadImgAdapter shareHeadImgAdapter = new ShareHeadImgAdapter(mContext, shareListDTO.wxShareUser);
                    holder.share_statistic_item_rv.setAdapter(shareHeadImgAdapter);
                    holder.share_statistic_item_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

                    holder.share_item_title_line_view.setVisibility(View.VISIBLE);
                    holder.share_item_title_rv_ll.setVisibility(View.VISIBLE);
                    // The "all" link appears only above six users: seven shows it, six hides it.
                    // Tapping it opens MyShareLookPeopleListActivity with the full user list under
                    // "user_list".
                    if (shareListDTO.wxShareUser.size() > 6) {
                        holder.share_item_title_all_tv.setVisibility(View.VISIBLE);
                        holder.share_item_title_all_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(mContext, MyShareLookPeopleListActivity.class);
                                intent.putExtra("user_list", shareListDTO.wxShareUser);
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        holder.share_item_title_all_tv.setVisibility(View.GONE);
                    }
                } else {
                    holder.share_item_title_line_view.setVisibility(View.GONE);
                    holder.share_item_title_rv_ll.setVisibility(View.GONE);
                }
            }


            processBottomLine(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the data size for the footer, so the count is at least 1 and an empty list
        // shows only the footer.
        return shareListDTOs.size() + 1;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }


    /**
     * Example with three rows: the count is 4, so position 3 is the footer. Positions 0 to 2 are
     * share rows unless their markInfo is null or empty, which makes them no-data rows. With an
     * empty list, position 0 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        int returnInt = TYPE_SHARE_LIST;
        if (shareListDTOs == null || shareListDTOs.size() <= 0 || position == getItemCount() - 1) {
            returnInt = TYPE_FOOT;
        } else if (shareListDTOs.get(position).markInfo == null || shareListDTOs.get(position).markInfo.size() == 0) {
            returnInt = TYPE_NO_DATA;
        }
        return returnInt;
    }

    /**
     * Appends to the current rows without notifying the RecyclerView, so the caller must trigger
     * the refresh afterwards.
     */
    public void addShareListDTO(List<ShareListNewDTO> shareListDTOs) {
        this.shareListDTOs.addAll(shareListDTOs);
    }

    /**
     * Returns the adapter's own list, not a copy; changes to it change the rows.
     */
    public List<ShareListNewDTO> getShareListDTOs() {
        return shareListDTOs;
    }

    /**
     * Without a PageManager the footer text is shown; with one, it is shown only while hasMore()
     * reports more pages.
     */
    public void setFootItem(RecyclerViewHolder holder) {
        if (pageManager != null) {
            setVisibility(holder.fragement_mark_list_foot_item_tv, pageManager.hasMore() ? View.VISIBLE : View.GONE);
        } else {
            setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
        }
    }

    /**
     * Hides the divider only under the last data row once pageManager.isLastPage is set; every
     * other row shows it in the line color. pageManager is read here without a null check, so it
     * must be set before any share row binds.
     */
    public void processBottomLine(RecyclerViewHolder viewholder, int position) {
        if (position == shareListDTOs.size() - 1 && pageManager.isLastPage) {
            setVisibility(viewholder.share_item_line, View.GONE);
        } else {
            setVisibility(viewholder.share_item_line, View.VISIBLE);
            setBackgroundColor(viewholder.share_item_line, R.color.mark_list_buttom_line_color);
        }
    }

    /**
     * Both helpers skip null views, since bindings are optional and a layout may lack the ID.
     */
    private void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void setBackgroundColor(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(mContext, color));
        }
    }

    /**
     * One holder type serves all three layouts; fields whose IDs the inflated layout lacks stay
     * null.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.share_item_title_total_view)
        LinearLayout share_item_title_total_view;
        @Bind(R.id.share_item_people)
        TextView share_item_people;
        @Bind(R.id.share_item_line)
        View share_item_line;
        @Bind(R.id.share_item_title_no_img_tv)
        TextView share_item_title_no_img_tv;
        @Bind(R.id.share_item_title_source_time)
        TextView share_item_title_source_time;

        @Bind(R.id.fragement_mark_list_foot_item)
        FrameLayout footItem;
        @Bind(R.id.fragement_mark_list_foot_item_tv)
        TextView fragement_mark_list_foot_item_tv;

        @Bind(R.id.share_statistic_item_rv)
        RecyclerView share_statistic_item_rv;
        @Bind(R.id.share_item_title_line_view)
        View share_item_title_line_view;
        @Bind(R.id.share_item_title_rv_ll)
        LinearLayout share_item_title_rv_ll;
        @Bind(R.id.share_item_title_all_tv)
        TextView share_item_title_all_tv;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

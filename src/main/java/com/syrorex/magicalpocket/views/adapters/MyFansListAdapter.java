/*
 * Shows a list of fans as rows, plus one footer row that is always last. The row type comes from
 * the position and each fan's isNew flag, and each type inflates its own layout into the shared
 * ViewHolder. The footer behaves according to listType: NEW_FANS shows a tappable link that calls
 * openMoreClickListener, and any other value shows a loading label only while pageManager reports
 * more pages. Callers fill the public allFansList and must set the page manager and both listeners
 * before rows bind or are clicked. Row clicks are passed to the OthersListBaseActivity listener
 * together with the holder's current adapter position.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.views.activities.OthersListBaseActivity;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.OtherUserDTO;

import java.util.ArrayList;
import java.util.List;

public class MyFansListAdapter extends RecyclerView.Adapter<MyFansListAdapter.ViewHolder> {

    private Context context;
    /**
     * Public and filled by callers directly; the adapter never notifies on its own, so whoever
     * changes it must call the notify methods.
     */
    public List<OtherUserDTO> allFansList;
    public static final int TYPE_OLD = 1;
    public static final int TYPE_NEW = 2;
    /**
     * Type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; TYPE_FOOT is reserved for the last position.
     */
    public static final int TYPE_FOOT = 3;
    /**
     * Compared only against NEW_FANS; any other value, including MY_FANS, gets the paged loading
     * footer.
     */
    private int listType = 0;
    public OpenMoreClickListener openMoreClickListener;
    public static final int MY_FANS = 0;
    public static final int NEW_FANS = 1;

    public MyFansListAdapter(Context context,int listType) {
        this.context = context;
        allFansList = new ArrayList<>();
        this.listType = listType;
    }

    public void setOpenMoreClickListener(OpenMoreClickListener openMoreClickListener){
        this.openMoreClickListener = openMoreClickListener;
    }

    public interface OpenMoreClickListener{
        public void openMoreList();
    }

    /**
     * The last position is always the footer, because getItemCount adds one. Example: 3 fans give
     * a count of 4, positions 0 to 2 take TYPE_NEW when isNew is 1 and TYPE_OLD otherwise, and
     * position 3 is TYPE_FOOT. With no fans, position 0 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return TYPE_FOOT;
        } else {
            if(allFansList.get(position).isNew == 1){
                return TYPE_NEW;
            }else {
                return TYPE_OLD;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type has its own layout, but all of them go into the same ViewHolder class,
        // whose binder fills only the ids that the chosen layout contains.
        LayoutInflater inflater = LayoutInflater.from(context);

        if (viewType == TYPE_FOOT) {
            return new ViewHolder(inflater.inflate(R.layout.fragment_like_collect_list_foot_item, parent, false));
        }
        if (viewType == TYPE_OLD) {
            return new ViewHolder(inflater.inflate(R.layout.activity_follow_user_list_item, parent, false));
        }
        if (viewType == TYPE_NEW) {
            return new ViewHolder(inflater.inflate(R.layout.activity_new_fans_list_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder itemViewHolder, int position) {
        // The type is derived again from the position rather than read from the holder, so it
        // depends on allFansList matching what the adapter was last told.
        int type = getItemViewType(position);
        if (type == TYPE_FOOT) {
            if(listType == NEW_FANS){
                itemViewHolder.fragement_like_collect_list_foot_item_tv.setText("查看更多消息");
                itemViewHolder.fragement_like_collect_list_foot_item_fl.setVisibility(View.VISIBLE);
                itemViewHolder.fragement_like_collect_list_foot_item_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No null check here, so setOpenMoreClickListener must be called before a
                        // NEW_FANS footer can be tapped.
                        openMoreClickListener.openMoreList();
                    }
                });
            }else{
                // pageManager is read without a check, so setPageManager must be called before a
                // non-NEW_FANS footer binds. With no more pages the footer is collapsed with GONE.
                if (pageManager.hasMore()) {
                    itemViewHolder.fragement_like_collect_list_foot_item_tv.setText("正在加载中..");
                    itemViewHolder.fragement_like_collect_list_foot_item_fl.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.fragement_like_collect_list_foot_item_fl.setVisibility(View.GONE);
                }
            }
            // Applied in both footer modes; the return keeps the footer away from the per-fan
            // binding below.
            itemViewHolder.fragement_like_collect_list_foot_item_fl.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
            return;
        }

        final OtherUserDTO dto = allFansList.get(position);
        // A null entry returns early, so none of the row's views or listeners are set during that
        // bind.
        if (dto == null) {
            return;
        }
        if(TextUtils.isEmpty(dto.nickname)){
            // The fallback name is written back into the shared DTO, so the avatar letter, the
            // HTML line and later binds all use it.
            dto.nickname = "无名";
        }

        if (type == TYPE_NEW) {
            // The placeholder is a letter drawable picked from the lowercase initial of the
            // nickname. When headPic is empty, an empty string is parsed instead of null.
            itemViewHolder.headIv.getHierarchy()
                    .setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(dto.nickname))));
            itemViewHolder.headIv.setImageURI(Uri.parse(TextUtils.isEmpty(dto.headPic)?"":dto.headPic));
            setContent(itemViewHolder.content, dto.nickname, "开始关注你了");
            itemViewHolder.item_date_tv.setText(DateUtil.markContentDetailedTime(dto.followtime));
            // Only the value 1 counts as followed; any other value shows the follow button and
            // hides the followed marker.
            if(dto.followed == 1){
                itemViewHolder.followBtn.setVisibility(View.GONE);
                itemViewHolder.followAlreadyTv.setVisibility(View.VISIBLE);
            }else{
                itemViewHolder.followBtn.setVisibility(View.VISIBLE);
                itemViewHolder.followAlreadyTv.setVisibility(View.GONE);
            }
            itemViewHolder.followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition is read at click time rather than using the bound
                        // position, so the index stays right after items are inserted or removed
                        // without a rebind.
                        onItemClickListener.onFllowed(view, itemViewHolder.getAdapterPosition());
                    }
                }
            });
            itemViewHolder.followAlreadyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onUnFollowed(v, itemViewHolder.getAdapterPosition());
                    }
                }
            });
        } else {
            // The old-fan layout loads headPic when it has one and otherwise shows the letter
            // drawable as the actual image.
            if(!TextUtils.isEmpty(dto.headPic)){
                itemViewHolder.activity_follow_user_list_item_head_iv.setImageURI(Uri.parse(dto.headPic));
            }else{
                itemViewHolder.activity_follow_user_list_item_head_iv.setActualImageResource(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(dto.nickname)));
            }
            itemViewHolder.activity_follow_user_list_item_nickname_tv.setText(dto.nickname);
            // markCount is joined to a fixed suffix; a count of 5 gives "5" followed by that
            // suffix.
            itemViewHolder.activity_follow_user_list_item_follow_info_tv.setText(dto.markCount + "条动态");
            if (dto.followed == 1) {
                itemViewHolder.activity_follow_user_list_item_follow_tv.setVisibility(View.GONE);
                itemViewHolder.activity_follow_user_list_item_follow_already_tv.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.activity_follow_user_list_item_follow_tv.setText("回粉");
                itemViewHolder.activity_follow_user_list_item_follow_tv.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the followed marker's space in the layout; the followed branch
                // above uses GONE for the follow button instead.
                itemViewHolder.activity_follow_user_list_item_follow_already_tv.setVisibility(View.INVISIBLE);
            }
            itemViewHolder.activity_follow_user_list_item_follow_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the new-fan branch, this call has no null check, so
                    // setOnItemClickListener must be called before these rows are tapped.
                    onItemClickListener.onFllowed(view, itemViewHolder.getAdapterPosition());
                }
            });
            itemViewHolder.activity_follow_user_list_item_follow_already_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onUnFollowed(view, itemViewHolder.getAdapterPosition());
                }
            });
        }

        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also called without a null check; a whole-row tap needs the listener set for
                // every row type.
                onItemClickListener.onItemClick(v,itemViewHolder.getAdapterPosition());
            }
        });

        // getItemCount() - 2 is the last fan, just above the footer. Example: 3 fans give a count
        // of 4, so position 2 hides its bottom view and positions 0 and 1 show it.
        if (position == getItemCount() - 2) {
            itemViewHolder.activity_follow_user_list_item_bottom.setVisibility(View.GONE);
        } else {
            itemViewHolder.activity_follow_user_list_item_bottom.setVisibility(View.VISIBLE);
        }
    }

    private void setContent(TextView textView, String sourceName, String content) {
        // Wraps the name in bold, coloured HTML and appends the plain text straight after it with
        // no separator.
        textView.setText(Html.fromHtml("<strong><font color=\"#4A4A4A\">" + sourceName + "</font></strong>" + content));
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, so the count is never below 1.
        return allFansList.size() + 1;
    }

    private PageManager pageManager;

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Declares the views of all three layouts at once; each row fills only the fields whose ids
     * its layout contains, and the rest stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout fragement_like_collect_list_foot_item_fl;
        TextView fragement_like_collect_list_foot_item_tv;

        SimpleDraweeView activity_follow_user_list_item_head_iv;
        TextView activity_follow_user_list_item_nickname_tv;
        TextView activity_follow_user_list_item_follow_info_tv;
        TextView activity_follow_user_list_item_follow_already_tv;
        TextView activity_follow_user_list_item_follow_tv;
        SimpleDraweeView headIv;
        TextView content;
        TextView item_date_tv;
        TextView followBtn;
        TextView followAlreadyTv;
        View activity_follow_user_list_item_bottom;

        public ViewHolder(View view) {
            super(view);
            // Binding happens once per holder at creation; rebinds reuse these references.
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OthersListBaseActivity.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stays null until setOnItemClickListener is called; only the new-fan follow buttons check for
     * that.
     */
    private OthersListBaseActivity.OnItemClickListener onItemClickListener = null;
}

/*
 * A RecyclerView adapter for NoticeDTO items followed by one extra footer row. The item count is
 * the notice count plus one, and the last position is always the footer. Body rows show an image,
 * a title, a publish date in a month/day pattern, and a read-status marker. The footer text
 * depends on the PageManager: a loading text while it reports more pages, otherwise an end-of-list
 * text. Callers fill the list through getNoticeList, and must set a PageManager before a footer
 * row is bound.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.NoticeDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SystemNoticeListAdapter extends RecyclerView.Adapter<SystemNoticeListAdapter.RecyclerViewHolder> {
    private PageManager pageManager;
    /**
     * The view-type ids returned by getItemViewType and used by onCreateViewHolder to pick the
     * footer or the body layout.
     */
    private static final int TYPE_FOOT = 1;
    private static final int TYPE_BODY = 2;
    /**
     * Callers change this list through getNoticeList, and the adapter keeps no copy of it.
     */
    private List<NoticeDTO> noticeList = new ArrayList<>();
    public Context mContext;
    private OnItemClickListener onItemClickListener;
    private SimpleDateFormat dateFormater;

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public SystemNoticeListAdapter(Context mContext, OnItemClickListener onItemClickListener){
        this.mContext = mContext;

        this.onItemClickListener = onItemClickListener;

        // For example, the pattern M月d日 formats March 5 as 3月5日, with no leading zeros.
        dateFormater = new SimpleDateFormat("M月d日");
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if(viewType == TYPE_FOOT){
            return new RecyclerViewHolder(inflater.inflate(R.layout.good_list_foot_item, parent, false));
        }else {
            return new RecyclerViewHolder(inflater.inflate(R.layout.activity_notice_list_item, parent, false));
        }
    }


    @Override
    public int getItemViewType(int position) {
        // With n notices, positions 0..n-1 are body rows and position n is the footer; for
        // example, 3 notices give a count of 4 with the footer at position 3. An empty list gives
        // a count of 1, and that single position is the footer.
        if(noticeList.size() > 0 && position != getItemCount() - 1){
            return TYPE_BODY;
        }
        return TYPE_FOOT;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        if(getItemViewType(position) == TYPE_FOOT){
            // hasMore chooses between the loading text and the end-of-list text, and the footer is
            // made visible each time it is bound.
            setText(holder.fragement_mark_list_foot_item_tv,pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
            setVisibility(holder.fragement_mark_list_foot_item_tv,View.VISIBLE);
        }else{
            NoticeDTO notice = noticeList.get(position);

            // A null picUrl clears the image; a null title or date leaves whatever the recycled
            // holder showed before.
            if(notice.picUrl!=null){
                //设置图片
                holder.notice_list_item_sdv.setImageURI(Uri.parse(notice.picUrl));
            }else{
                holder.notice_list_item_sdv.setImageURI((Uri) null);
            }
            if (notice.title!=null){
                //设置标题
                holder.notice_list_item_title.setText(notice.title);
            }
            if (notice.publishTime!=null){
                //设置日期
                holder.notice_list_item_date.setText(dateFormater.format(notice.publishTime));
            }
            // isread 0 gets the unread colours and shows the marker, and 1 gets the read colours
            // and hides the marker. A null or any other value leaves the holder's earlier styling
            // in place.
            if (notice.isread !=null){
                if(notice.isread == 0){
                    //设置标题颜色
                    holder.notice_list_item_title.setTextColor(ContextCompat.getColor(mContext,R.color.all_parts));
                    //设置日期颜色
                    holder.notice_list_item_date.setTextColor(ContextCompat.getColor(mContext,R.color.slide_edit_text1));
                    //设置状态
                    holder.notice_list_item_readstatus_iv.setVisibility(View.VISIBLE);
                }else if (notice.isread == 1){
                    //设置标题颜色
                    holder.notice_list_item_title.setTextColor(ContextCompat.getColor(mContext,R.color.slide_edit_text1));
                    //设置日期颜色
                    holder.notice_list_item_date.setTextColor(ContextCompat.getColor(mContext,R.color.slide_edit_text1));
                    //设置状态
                    holder.notice_list_item_readstatus_iv.setVisibility(View.GONE);

                }
            }
            // The listener captures the position at bind time. With no listener, a recycled row
            // keeps any click listener from its earlier binding.
            if(onItemClickListener != null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v,position);
                    }
                });
            }

        }

    }



    @Override
    public int getItemCount() {
        return noticeList.size() + 1;
    }


    /**
     * Null-tolerant helpers, used for the footer view. A null or empty text is shown as an empty
     * string.
     */
    protected void setText(TextView tv, String text){
        if(tv != null){
            tv.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    protected void setVisibility(View view, int visibility){
        if(view != null){
            view.setVisibility(visibility);
        }
    }

    public List<NoticeDTO> getNoticeList() {
        return noticeList;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView notice_list_item_title;

        TextView notice_list_item_date;

        SimpleDraweeView notice_list_item_sdv;

        ImageView notice_list_item_readstatus_iv;

        TextView fragement_mark_list_foot_item_tv;
        public RecyclerViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}

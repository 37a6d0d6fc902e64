package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.IntegralDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lists IntegralDTO rows grouped by day, followed by one footer row. The day boundaries are worked
 * out in advance by changeData and stored in showTop and showBottom, so binding only reads those
 * flags.
 */
public class IntegralListAdapter extends RecyclerView.Adapter<IntegralListAdapter.RecyclerViewHolder> {

    public Context mContext;
    private List<IntegralDTO> integralList;
    private final static int TYPE_FOOT = 1;
    private final static int NORMAL = 0;
    private SimpleDateFormat dateFormater;
    private OnItemClickListener onItemClickListener;
    private PageManager pageManager;

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount adds one row beyond the data, so the last position is always the footer.
        // With an empty list, position 0 is the footer.
        if (position == (getItemCount() - 1)) {
            return TYPE_FOOT;//footView
        }
        return NORMAL;//showContent
    }

    public IntegralListAdapter(Context context) {
        mContext = context;
        dateFormater = new SimpleDateFormat("M月d日 HH:mm");
        integralList = new ArrayList<>();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_FOOT) {
            return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_mark_list_foot_item, parent, false));
        } else {
            return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.integral_list_item, parent, false));
        }
    }

    /**
     * Date key (month/day string) of the last day group seen by changeData. It is kept between
     * calls, so the next page can tell whether it continues that day.
     */
    String lastDay = "";

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so nothing is bound in that case.
        if (integralList == null) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOT) {
            // setPageManager must have been called before the footer binds.
            if (pageManager.hasMore()) {
                holder.fragement_mark_list_foot_item_tv.setVisibility(View.VISIBLE);
            } else {
                holder.fragement_mark_list_foot_item_tv.setVisibility(View.GONE);
            }
        } else {
            IntegralDTO integralDTO = integralList.get(position);
            holder.integral_item_time_tv.setText(setTimeDate(integralDTO.createtime));

            if (TextUtils.isEmpty(integralDTO.rule)) {
                holder.integral_item_message_tv_content.setVisibility(View.GONE);
            } else {
                holder.integral_item_message_tv_content.setVisibility(View.VISIBLE);
                holder.integral_item_message_tv_content.setText(integralDTO.rule);
            }

            // The sign comes from action, not from the sign of credits. Action "1" shows minus and
            // anything else shows plus. For example, credits -5 with action "2" shows "+5". The
            // rule text is hidden here even if it was shown above, so the rule line only appears
            // on zero-credit rows.
            if (integralDTO.credits != 0) {
                holder.integral_item_num_tv.setTextColor(Color.parseColor("#FF7272"));
                if ("1".equals(integralDTO.action)) {
                    holder.integral_item_num_tv.setText("-" + Math.abs(integralDTO.credits));
                } else {
                    holder.integral_item_num_tv.setText("+" + Math.abs(integralDTO.credits));
                }
                holder.integral_item_message_tv_content.setVisibility(View.GONE);
            } else {
                // Zero-credit rows show the read count uv instead. A uv of 0 gets its own fixed
                // label rather than a number.
                if (integralDTO.uv == 0) {
                    holder.integral_item_num_tv.setText("无人阅读");
                } else {
                    holder.integral_item_num_tv.setText(integralDTO.uv + "人阅读");
                }
                holder.integral_item_num_tv.setTextColor(Color.parseColor("#FF7272"));
            }

            holder.integralItemMessageTv.setText(integralDTO.message);
            holder.integral_item_message_time_tv.setText(getHM(integralDTO.createtime));

            // Only the first row of each day has showTop set, so the date header appears once per
            // day.
            if (integralDTO.showTop) {
                holder.ll_date.setVisibility(View.VISIBLE);
            } else {
                holder.ll_date.setVisibility(View.GONE);
            }

            // The last row of a day shows the closing block instead of a divider.
            if (integralDTO.showBottom) {
                holder.mark_list_buttom_line.setVisibility(View.GONE);
                holder.mark_list_buttom.setVisibility(View.VISIBLE);
            } else {
                // getItemCount() - 2 is the last data row, just above the footer, so it gets no
                // divider.
                if (position == getItemCount() - 2) {
                    holder.mark_list_buttom_line.setVisibility(View.GONE);
                } else {
                    holder.mark_list_buttom_line.setVisibility(View.VISIBLE);
                }
                holder.mark_list_buttom.setVisibility(View.GONE);
            }

        }
    }

    /**
     * This string is also the grouping key in changeData and addIntegralList. Rows with the same
     * formatted day fall into one group.
     */
    private String setTimeDate(long time) {
        return DateUtil.toDate(time, "M月d日");
    }

    /**
     * Hours and minutes in the device's default time zone. A new formatter is built on every call.
     */
    private String getHM(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(calendar.getTime());
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer. A null list gives 0, so no footer is shown either.
        return integralList == null ? 0 : integralList.size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView integral_item_time_tv;
        TextView integral_item_num_tv;
        TextView integral_item_message_tv_content;
        LinearLayout ll_date;
        View mark_list_buttom;
        TextView integralItemMessageTv;
        TextView integral_item_message_time_tv;
        TextView fragement_mark_list_foot_item_tv;
        View mark_list_buttom_line;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public List<IntegralDTO> getIntegralList() {
        return integralList;
    }


    /**
     * Both data and the current list must be non-empty, because get(0) and get(size - 1) are
     * called. The comparison must run before changeData, since changeData overwrites lastDay.
     * notifyItemChanged redraws the old last row, which is already on screen.
     */
    public void addIntegralList(List<IntegralDTO> data) {
        // a new day starts with this page, so close the last day group of the previous page
        if (!TextUtils.equals(lastDay, setTimeDate(data.get(0).createtime))){
            integralList.get(integralList.size() - 1).showBottom = true;
            notifyItemChanged(integralList.size() - 1);
        }

        // Appends in place. This method sends no change notification for the appended rows.
        this.integralList.addAll(changeData(data));
    }

    public void setIntegralList(List<IntegralDTO> data) {
        // Keeps the caller's list itself, whose DTOs changeData has just flagged. lastDay is reset
        // first, so the first row always starts a new day group.
        lastDay = "";
        this.integralList = changeData(data);
    }

    // marks the first and last item of each day group
    private List<IntegralDTO> changeData(List<IntegralDTO> data) {
        // Example with days A, A, B: row 0 gets showTop, row 2 gets showTop, and row 1 gets
        // showBottom. The page's last row never gets showBottom here; addIntegralList sets it once
        // the next page starts a new day. If the first row matches lastDay, it continues the previous
        // group and gets no header.
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.equals(lastDay, setTimeDate(data.get(i).createtime))) {
                data.get(i).showTop = true;
                lastDay = setTimeDate(data.get(i).createtime);
            }

            if (i != 0) {
                // lastDay now holds row i's day, so a mismatch with row i-1 means row i-1 closed its
                // day.
                if (!TextUtils.equals(lastDay, setTimeDate(data.get(i - 1).createtime))){
                    data.get(i - 1).showBottom = true;
                }
            }
        }
        return data;
    }
}

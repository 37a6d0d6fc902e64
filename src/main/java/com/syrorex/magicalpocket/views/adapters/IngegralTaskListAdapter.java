/*
 * Lists point tasks that arrive as loosely typed JSON objects, one map per task. setList keeps
 * only the map entries of the raw list and leaves notifying to the caller. Each bind reads fields
 * through text and number, so a missing or odd value shows as empty text or zero instead of
 * failing. The bind fills title, content (hidden when empty), the reward as "+n" and a button
 * whose text and enabled state follow status. Only the button of an open task opens its androidUrl
 * through DeepLinkUtil, with IntegralListActivity's simple name given as the source page.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.views.activities.IntegralListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The point tasks of IntegralListActivity. The response list is untyped, so each task is the JSON
 * object as a map: "title", "content", the reward "credits", "status" (1 done) and the link
 * "androidUrl" that a tap on an open task follows.
 */
public class IngegralTaskListAdapter extends RecyclerView.Adapter<IngegralTaskListAdapter.ViewHolder> {

    private Activity context;
    /**
     * Holds only maps, because setList drops every entry that is not one.
     */
    private List<Map<String, Object>> list = new ArrayList<>();

    public IngegralTaskListAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Replaces the tasks; entries that are not JSON objects are skipped. The caller notifies.
     */
    public void setList(List data) {
        // Cleared first, so a null argument leaves no tasks; the unchecked cast below happens only
        // after the instanceof test.
        list.clear();
        if (data != null) {
            for (Object o : data) {
                if (o instanceof Map) {
                    list.add((Map<String, Object>) o);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.integral_task_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map<String, Object> task = list.get(position);
        holder.integral_task_title_tv.setText(text(task.get("title")));
        String content = text(task.get("content"));
        holder.integral_task_content_tv.setText(content);
        // Empty content is hidden so the row collapses instead of showing a blank line.
        holder.integral_task_content_tv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // number drops any fraction: credits 20.0 shows "+20", and a missing or unparseable value
        // shows "+0".
        holder.integral_task_credits_tv.setText("+" + number(task.get("credits")));
        // status 1.0 also counts as done because number truncates to a long; any other value, or
        // none, leaves the task open.
        final boolean done = number(task.get("status")) == 1;
        final String url = text(task.get("androidUrl"));
        holder.integral_task_btn_tv.setText(done ? "已完成" : "去完成");
        // A disabled button takes no taps; the listener also checks done, so a done task never
        // opens its link.
        holder.integral_task_btn_tv.setEnabled(!done);
        holder.integral_task_btn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!done) {
                    DeepLinkUtil.openDeepLink(url, 0, IntegralListActivity.class.getSimpleName(), null);
                }
            }
        });
    }

    private static String text(Object value) {
        // null becomes empty text; anything else its String.valueOf form, so a number shows as
        // e.g. "5.0".
        return value == null ? "" : String.valueOf(value);
    }

    // Gson reads JSON numbers of an untyped list as Double.
    private static long number(Object value) {
        // Any Number is truncated toward zero: 2.9 becomes 2.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            // Text is parsed as a double first, so both "3" and "3.5" work (giving 3); null and
            // unparseable text give 0.
            return value == null ? 0 : (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView integral_task_title_tv;
        TextView integral_task_content_tv;
        TextView integral_task_credits_tv;
        TextView integral_task_btn_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            integral_task_title_tv = (TextView) itemView.findViewById(R.id.integral_task_title_tv);
            integral_task_content_tv = (TextView) itemView.findViewById(R.id.integral_task_content_tv);
            integral_task_credits_tv = (TextView) itemView.findViewById(R.id.integral_task_credits_tv);
            integral_task_btn_tv = (TextView) itemView.findViewById(R.id.integral_task_btn_tv);
        }
    }
}

/*
 * Feeds a RecyclerView with withdrawal record rows from a list of DTOs, where each DTO's head flag
 * picks one of two layouts. getItemViewType and onCreateViewHolder use that flag to inflate the
 * head or the item layout into the same ViewHolder type, and onBindViewHolder fills that holder. A
 * head row shows or hides two amount pairs. An item row shows title, time and status, and for
 * state 3 a failure block with an optional clickable link and a contact action. addData appends to
 * the shared list, and the bind, type and count methods read it by position.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.WithdrawCashRecordItemDTO;

import java.util.ArrayList;
import java.util.List;

public class AccountRecordAdapter extends RecyclerView.Adapter<AccountRecordAdapter.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder. Any value
     * other than TYPE_HEAD gets the item layout.
     */
    private static final int TYPE_HEAD = 1, TYPE_ITEM = 2;

    /**
     * Backing rows in display order. Adapter positions index straight into this list.
     */
    public List<WithdrawCashRecordItemDTO> mList = new ArrayList<>();
    /**
     * Used to inflate layouts and to start activities from the click handlers.
     */
    private Context context;

    public AccountRecordAdapter(Context context) {
        this.mList = new ArrayList<>();
        this.context = context;
    }

    /**
     * Appends the given rows after the existing ones and calls no notify method itself. A null
     * list throws from addAll.
     */
    public void addData(List<WithdrawCashRecordItemDTO> list) {
        mList.addAll(list);
    }

    @Override
    public int getItemViewType(int position) {
        // The head flag alone decides the type, so head rows may appear at any position, not only
        // first.
        if (mList.get(position).head) {
            return TYPE_HEAD;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public AccountRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches build the same holder class. Which of its fields get views depends on the
        // inflated layout, and fields missing from that layout stay null.
        if (viewType == TYPE_HEAD) {
            View v = LayoutInflater.from(context).inflate(R.layout.account_record_item_head, parent, false);
            return new AccountRecordAdapter.ViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.account_record_item, parent, false);
            return new AccountRecordAdapter.ViewHolder(v);
        }

    }

    @Override
    public void onBindViewHolder(final AccountRecordAdapter.ViewHolder holder, int position) {
        final WithdrawCashRecordItemDTO accountRecord = mList.get(position);
        if (accountRecord.head) {
            // Each amount pair is shown only when its amount is nonzero. Holders are recycled, so
            // both branches set visibility explicitly to keep a reused row from showing the
            // previous row's state. The exact comparison with 0.0 means any nonzero value, however
            // small, still shows.
            if (accountRecord.yitixian != 0.0) {
                holder.account_record_head_tv1.setVisibility(View.VISIBLE);
                holder.account_record_head_tv2.setVisibility(View.VISIBLE);
                // The amount goes through moneyFormat, and a fixed suffix is appended.
                holder.account_record_head_tv2.setText(StringFormatUtil.moneyFormat(accountRecord.yitixian) + "元");
                holder.account_record_head_tv3.setText("，提现中 ");
            } else {
                holder.account_record_head_tv1.setVisibility(View.GONE);
                holder.account_record_head_tv2.setVisibility(View.GONE);
            }
            if (accountRecord.tixianzhong != 0.0) {
                holder.account_record_head_tv3.setVisibility(View.VISIBLE);
                holder.account_record_head_tv4.setVisibility(View.VISIBLE);
                holder.account_record_head_tv4.setText(StringFormatUtil.moneyFormat(accountRecord.tixianzhong) + "元");
            } else {
                holder.account_record_head_tv3.setVisibility(View.GONE);
                holder.account_record_head_tv4.setVisibility(View.GONE);
            }
            // When both amounts are zero, the text row is hidden and the separate head view is
            // shown. Otherwise it is the reverse, so exactly one of the two is visible.
            if (accountRecord.yitixian == 0.0 && accountRecord.tixianzhong == 0.0) {
                holder.account_record_head_tv_ll.setVisibility(View.GONE);
                holder.account_record_head_view.setVisibility(View.VISIBLE);
            } else {
                holder.account_record_head_tv_ll.setVisibility(View.VISIBLE);
                holder.account_record_head_view.setVisibility(View.GONE);
            }

        } else {
            holder.title.setText(accountRecord.title);
            // Only states 1, 2 and 3 set the failure block, the contact view and the status
            // background. For any other value these keep whatever the recycled holder last showed.
            switch (accountRecord.cash_state) {
                // States 1 and 2 differ only in the status background drawable. Both hide the
                // failure block and the contact view.
                case 1:
                    holder.account_record_failure_ll.setVisibility(View.GONE);
                    holder.account_record_failure_contact_tv.setVisibility(View.GONE);
                    holder.status.setBackgroundResource(R.drawable.money_record_state_yellow);
                    break;
                case 2:
                    holder.account_record_failure_ll.setVisibility(View.GONE);
                    holder.account_record_failure_contact_tv.setVisibility(View.GONE);
                    holder.status.setBackgroundResource(R.drawable.money_record_state_green);
                    break;
                case 3:
                    holder.account_record_failure_ll.setVisibility(View.VISIBLE);
                    holder.account_record_failure_contact_tv.setVisibility(View.VISIBLE);
                    holder.status.setBackgroundResource(R.drawable.money_record_state_red);
                    // A null or empty reason hides only the reason text. The failure block and the
                    // contact view stay visible.
                    if (TextUtils.isEmpty(accountRecord.reason)) {
                        holder.account_record_failure_reason_tv.setVisibility(View.GONE);
                    } else {
                        holder.account_record_failure_reason_tv.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(accountRecord.link_name)) {
                            holder.account_record_failure_reason_tv.setText(accountRecord.reason);
                        } else {
                            // Reason followed by a clickable, colored link name
                            SpannableStringBuilder spanableInfo = new SpannableStringBuilder();
                            // The trailing space makes the span end, content.length() - 1, fall
                            // just before that space, so the span covers exactly the link name.
                            // For reason "ab" and link name "go", content is "ab  go " with length
                            // 7, lastIndexOf gives 4 and the end is 6, which spans "go". Using
                            // lastIndexOf means that if the reason contains the same text earlier,
                            // the final copy is still the one marked.
                            String link_name = accountRecord.link_name + " ";
                            String content = accountRecord.reason + "  " + link_name;
                            spanableInfo.append(content);
                            spanableInfo.setSpan(new ClickableSpan() {
                                public void onClick(View view) {
                                    // A null or empty link does nothing. Links starting with http
                                    // open in SimpleHtmlActivity through the url extra. Anything
                                    // else is sent as an ACTION_VIEW intent on the parsed URI.
                                    String link = accountRecord.link;
                                    if (!TextUtils.isEmpty(link)) {
                                        if (link.startsWith("http")) {
                                            Intent intent = new Intent(context, SimpleHtmlActivity.class);
                                            intent.putExtra("url", link);
                                            context.startActivity(intent);
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(link));
                                            context.startActivity(intent);
                                        }
                                    }
                                }
                            }, content.lastIndexOf(link_name), content.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            holder.account_record_failure_reason_tv.setText(spanableInfo);
                            // The color span covers the same range as the click span.
                            // LinkMovementMethod lets taps on the text reach the ClickableSpan,
                            // and the text is set again so the colored version is shown.
                            spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#4A90E2")), content.lastIndexOf(link_name), content.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.account_record_failure_reason_tv.setMovementMethod(LinkMovementMethod.getInstance());
                            holder.account_record_failure_reason_tv.setText(spanableInfo);

                        }

                        // The contact view opens a fixed custom-scheme URI through an ACTION_VIEW
                        // intent with the default category. This listener is attached only when
                        // the reason is non-empty.
                        holder.account_record_failure_contact_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.addCategory("android.intent.category.DEFAULT");
                                Uri web = Uri.parse("pocket.example://gl/meiqia");
                                intent.setData(web);
                                context.startActivity(intent);
                            }
                        });
                        // setFlags replaces all paint flags with the underline flag, which also
                        // clears anti-aliasing. The next call turns anti-aliasing back on, so it
                        // must come after this one.
                        holder.account_record_failure_contact_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        holder.account_record_failure_contact_tv.getPaint().setAntiAlias(true);
                    }
                    break;
            }
            // Status text and time are set for every item row, whatever its state.
            holder.status.setText(accountRecord.remark);
            holder.time.setText(accountRecord.createtime);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * One holder class serves both layouts. The fields have package access because the binder
     * assigns them directly by name.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, time, status;
        LinearLayout account_record_failure_ll;
        TextView account_record_failure_reason_tv, account_record_failure_contact_tv;
        TextView account_record_head_tv1, account_record_head_tv2, account_record_head_tv3, account_record_head_tv4;
        LinearLayout account_record_head_tv_ll;
        View account_record_head_view;

        public ViewHolder(View v) {
            super(v);
            // Binding in the constructor means every field is set, or left null, before
            // onBindViewHolder first receives the holder.
            ButterKnife.bind(this, v);
        }
    }
}

/*
 * Fills the rows of a VerticalBannerView with notifications. Each row has an optional title, an
 * optional image or animation, and a content line that shows either the remark alone or the remark
 * followed by a colored link. Only a notification with a link gets tap handling, set on both the
 * content line and the whole row, and a tap passes the notification to the listener.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.HuangTiaoOrderView;
import com.syrorex.magicalpocket.views.custom_views.text_view.BaseBannerAdapter;
import com.syrorex.magicalpocket.views.custom_views.text_view.VerticalBannerView;
import com.zalteria.model.rest.bean.NotifyDTO;

import java.util.List;

public class SampleMainOrderAdapter extends BaseBannerAdapter<NotifyDTO> {
    private Context context;
    /**
     * This field is filled from a HuangTiaoOrderView, which therefore has to implement this
     * adapter's OnItemClickListener.
     */
    private OnItemClickListener clickListener;


    public SampleMainOrderAdapter(Context context, List<NotifyDTO> list, HuangTiaoOrderView clickListener) {
        super(list);
        this.context = context;
        this.clickListener = clickListener;
    }


    @Override
    public View getView(VerticalBannerView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_money_tishi_item_item, null);
    }

    @Override
    public void setItem(View view, final NotifyDTO data) {
        TextView tipTitle = (TextView) view.findViewById(R.id.tip_tv_title);
        // Title, image and content are each hidden when their field is empty and shown otherwise.
        if (TextUtils.isEmpty(data.title)) {
            tipTitle.setVisibility(View.GONE);
        } else {
            tipTitle.setVisibility(View.VISIBLE);
            tipTitle.setText(data.title);
            if (!TextUtils.isEmpty(data.titleColor)) {
                tipTitle.setTextColor(Color.parseColor(data.titleColor));
            }
        }
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.tip_image);
        if (TextUtils.isEmpty(data.picurl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // A controller with auto-play starts an animated image playing as soon as it loads.
            DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(data.picurl).setAutoPlayAnimations(true).build();
            imageView.setController(controller);
        }
        // Without a link, the content is just the remark and no click listener is set here.
        if (TextUtils.isEmpty(data.link)) {
            TextView tipContent = (TextView) view.findViewById(R.id.tip_content);
            if (TextUtils.isEmpty(data.remark)) {
                tipContent.setVisibility(View.GONE);
            } else {
                tipContent.setVisibility(View.VISIBLE);
                tipContent.setText(data.remark);
                if (!TextUtils.isEmpty(data.contentColor)) {
                    tipContent.setTextColor(Color.parseColor(data.contentColor));
                }
            }
        } else {
            TextView tipContent = (TextView) view.findViewById(R.id.tip_content);
            tipContent.setVisibility(View.VISIBLE);
            tipContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.clickItem(data);
                    }
                }
            });

            if (!TextUtils.isEmpty(data.contentColor)) {
                tipContent.setTextColor(Color.parseColor(data.contentColor));
            }

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            final String link = data.link;
            // Example: remark "Order shipped" and link "View" give "Order shipped View", and the
            // span colors indices 14 to 18. A null or empty remark gives the link alone, colored
            // from index 0.
            String content = (data.remark == null ? "" : data.remark) + (TextUtils.isEmpty(data.remark) ? "" : " ") + link;
            spannableStringBuilder.append(content);
            tipContent.setText(spannableStringBuilder);
            // linkColor is parsed without an emptiness check, so a notification with a link needs
            // a linkColor that Color.parseColor accepts.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(data.linkColor)), content.indexOf(link), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets the TextView pass touches on to clickable spans in its text.
            tipContent.setMovementMethod(LinkMovementMethod.getInstance());
            // The text is set a second time so the view shows it with the color span applied.
            tipContent.setText(spannableStringBuilder);
            // The whole row reports the tap too, so a tap outside the content line has the same
            // effect.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.clickItem(data);
                    }
                }
            });
        }


    }

    /**
     * Receives the notification from the tapped row.
     */
    public interface OnItemClickListener {
        public void clickItem(NotifyDTO data);
    }
}

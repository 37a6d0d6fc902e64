/*
 * Fills the rows of a VerticalBannerView with shopping tips. Each row shows the tip's text, an
 * image from a URL and optional colors, and tapping it opens the tip's link. getView inflates an
 * empty row, and setItem binds one tip to it and sets the tap handler.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.custom_views.text_view.BaseBannerAdapter;
import com.syrorex.magicalpocket.views.custom_views.text_view.VerticalBannerView;
import com.zalteria.model.rest.bean.ListShoppingReturnCueItemDTO;

import java.util.List;

public class SampleAdapter extends BaseBannerAdapter<ListShoppingReturnCueItemDTO> {
    private Context context;

    public SampleAdapter(Context context, List<ListShoppingReturnCueItemDTO> list) {
        super(list);
        this.context = context;
    }


    @Override
    public View getView(VerticalBannerView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.tip_view_layout, null);
    }

    @Override
    public void setItem(View view, final ListShoppingReturnCueItemDTO data) {
        TextView tipContent = (TextView) view.findViewById(R.id.tip_content);
        tipContent.setText(data.content);
        // Colors are applied only when given; Color.parseColor throws IllegalArgumentException for
        // a string it cannot parse.
        if (!TextUtils.isEmpty(data.contentColor)) {
            tipContent.setTextColor(Color.parseColor(data.contentColor));
        }
        if (!TextUtils.isEmpty(data.backgroundColor)) {
            view.setBackgroundColor(Color.parseColor(data.backgroundColor));
        }
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.tip_image);
        imageView.setImageURI(Uri.parse(data.imageUrl));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty clickUrl makes the tap do nothing.
                if (!TextUtils.isEmpty(data.clickUrl)) {
                    // Any URL starting with "http", which includes https, opens inside
                    // SimpleHtmlActivity with the URL passed in the "url" extra.
                    if (data.clickUrl.startsWith("http")) {
                        Intent intent = new Intent(context, SimpleHtmlActivity.class);
                        intent.putExtra("url", data.clickUrl);
                        context.startActivity(intent);
                    } else {
                        // Any other scheme is sent out as an implicit VIEW intent, so whichever
                        // installed app is registered for that scheme can open it.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse(data.clickUrl));
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No installed app handles this URL; the tap does nothing.
                        }
                    }
                }
            }
        });
    }
}

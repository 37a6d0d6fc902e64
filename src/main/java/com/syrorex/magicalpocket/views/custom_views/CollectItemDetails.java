/*
 * Shows one row of three category labels, each tagged with its category id, and opens
 * CollectSameMarkUserListActivity for the tapped one. setData fills the labels, and onClick reads
 * the text and tag back from the tapped label to build the launch intent.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.CollectSameMarkUserListActivity;
import com.zalteria.model.rest.bean.UserListNew;

import java.util.List;

public class CollectItemDetails extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private TextView tv1, tv2, tv3;
    private View vBottom;
    private View line_view_h, line_view_h2;

    public CollectItemDetails(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CollectItemDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with this as the parent attaches the layout here, so the lookups below search
        // this view's children.
        View view = View.inflate(context, R.layout.item_collect_details, this);
        tv1 = view.findViewById(R.id.tv_1);
        tv2 = view.findViewById(R.id.tv_2);
        tv3 = view.findViewById(R.id.tv_3);
        vBottom = view.findViewById(R.id.view);
        line_view_h = view.findViewById(R.id.line_view_h);
        line_view_h2 = view.findViewById(R.id.line_view_h2);

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
    }

    public void hideBottom() {
        // INVISIBLE keeps the bottom view's space in the layout, unlike GONE.
        vBottom.setVisibility(INVISIBLE);
    }

    /**
     * Needs at least three items and uses only the first three; a shorter list makes get throw
     * IndexOutOfBoundsException.
     */
    public void setData(List<UserListNew.RecommendFrom> collectInfos) {
        tv1.setText(collectInfos.get(0).categoryName);
        tv1.setTag(collectInfos.get(0).categoryId);
        tv2.setText(collectInfos.get(1).categoryName);
        tv2.setTag(collectInfos.get(1).categoryId);
        tv3.setText(collectInfos.get(2).categoryName);
        tv3.setTag(collectInfos.get(2).categoryId);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, CollectSameMarkUserListActivity.class);
        switch (v.getId()) {
            case R.id.tv_1:
                // The tag is cast to String, so categoryId must be a String or null here.
                intent.putExtra("categoryId", (String) tv1.getTag());
                intent.putExtra("categoryName", tv1.getText().toString());
                break;
            case R.id.tv_2:
                intent.putExtra("categoryId", (String) tv2.getTag());
                intent.putExtra("categoryName", tv2.getText().toString());
                break;
            case R.id.tv_3:
                intent.putExtra("categoryId", (String) tv3.getTag());
                intent.putExtra("categoryName", tv3.getText().toString());
                break;
        }
        // Added for every click with the same fixed value, whichever label was tapped.
        intent.putExtra("from", "details");
        context.startActivity(intent);
    }
}

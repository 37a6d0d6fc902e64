/*
 * Shows the goods attached to one comment reply as tappable rows with image, title and price, and
 * opens the good's detail screen on tap. The caller supplies the list, the page name and params
 * used for stats, a layout variant through setDynamicListType, and a showAll flag. Unless showAll
 * is set, getItemCount caps the visible rows at three, so the rest of the list is hidden. Setting
 * showAll and rebinding reveals the whole list. Binding reads each GoodDTO and chooses between a
 * plain price and a struck-through original price shown next to the price after the coupon.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentGoodItemAdapter extends RecyclerView.Adapter<CommentGoodItemAdapter.ViewHolder> {

    /**
     * Replaced by the list passed to the constructor, so the adapter reads the caller's list
     * directly rather than a copy.
     */
    public List<GoodDTO> mList = new ArrayList<>();
    private Context context;
    /**
     * Set by the owner before binding and forwarded both to the click stats call and to the detail
     * screen as the source page.
     */
    public String pageName;
    public JSONObject pageParams;
    private MoreClickListener moreClickListener;

    public boolean showAll;

    /**
     * Returns the capped count, not the list size: with 5 goods and showAll false this gives 3.
     */
    public int getShowNum() {
        return getItemCount();
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public CommentGoodItemAdapter(Context context, List<GoodDTO> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Inflates the standard row first and swaps in the dynamic layout when dynamicListType is 2.
     * The type is read at holder creation, so it must be set before the RecyclerView creates its
     * rows.
     */
    @Override
    public CommentGoodItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.layout_comment_good_item, parent, false));
        if (dynamicListType==2)
            holder = new ViewHolder(inflater.inflate(R.layout.layout_dynamic_comment_good_item, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(CommentGoodItemAdapter.ViewHolder holder, int position) {
        // A null entry skips all binding, so the holder keeps whatever it last displayed.
        final GoodDTO goodDTO = mList.get(position);
            if (goodDTO != null) {
                holder.comment_good_item_iv.setImageURI(goodDTO.pic);
                holder.comment_good_item_good_title_tv.setText(goodDTO.title);


                // A positive denominations value counts as a coupon. For example, zk_final_price
                // 59.9 with denominations 10 shows 59.9 struck through and 49.9 as the coupon
                // price, each prefixed with ¥ and formatted by moneyFormat.
                if (goodDTO.denominations>0){
                    // setFlags replaces every paint flag with strike-through only, so
                    // anti-aliasing has to be switched back on by the next line.
                    holder.comment_good_item_yuanjia.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG );
                    holder.comment_good_item_yuanjia.getPaint().setAntiAlias(true);
                    holder.comment_good_item_yuanjia.setText("¥"+ StringFormatUtil.moneyFormat(goodDTO.zk_final_price));
                    holder.comment_good_item_quanhoujia.setText("¥"+ StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodDTO.zk_final_price,goodDTO.denominations)));
                    holder.comment_good_item_yuanjia.setVisibility(View.VISIBLE);
                }else {
                    // Without a coupon, the original-price view is hidden and the single price
                    // goes into the coupon-price view.
                    holder.comment_good_item_yuanjia.setVisibility(View.GONE);
                    holder.comment_good_item_quanhoujia.setText("¥"+StringFormatUtil.moneyFormat(goodDTO.zk_final_price));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that DoubleClickUtil reports as a double click are dropped, so one
                        // gesture opens only one detail screen.
                        if (DoubleClickUtil.isDoubleClick()) return;
                        openShoppingMarkContentActivity(goodDTO);
                    }
                });
        }
    }

    /**
     * Records the content click for stats first, then opens the detail screen for the good's
     * item_url with a parameter map. Position is always sent as 0. Each id falls back to a second
     * field: num_iid 0 uses numIid, and a null articleId uses article_id.
     */
    public void openShoppingMarkContentActivity(GoodDTO good) {
        UploadMaidianStatsUtil.sendContentClick(2, UploadMaidianStatsUtil.getGoodItemParams(good), pageName, pageParams);
        Map<String, Object> map = new HashMap<>();
        map.put("platform", good.platform);
        map.put("position", 0);
        map.put("markId", good.markId);
        map.put("numIid", good.num_iid == 0 ? good.numIid : good.num_iid);
        map.put("articleId", good.articleId == null ? good.article_id : good.articleId);
        map.put("fromPage", pageName);
        map.put("fromPageParams", pageParams);
        OpenShoppingDetailsUtil.openShoppingDetails(context, 41, good.item_url, map);
    }

    /**
     * Returns the full size when showAll is set, otherwise at most 3. For example, sizes 2, 3 and
     * 7 give 2, 3 and 3.
     */
    @Override
    public int getItemCount() {
        if (showAll) return mList.size();
        return mList.size() > 3 ? 3 : mList.size();
    }

    /**
     * Its fields are filled by the matching ViewBinder during ButterKnife.bind and may stay null
     * when the inflated layout lacks an id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView comment_good_item_good_title_tv;
        TextView comment_good_item_yuanjia;
        TextView comment_good_item_quanhoujia;
        TextView comment_good_item_good_look;
        SimpleDraweeView comment_good_item_iv;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setMoreClickListener(MoreClickListener listener) {
        this.moreClickListener = listener;
    }

    public interface MoreClickListener {
        void onMoreListener();
    }




    /**
     * 0 by default, which selects the standard layout. Only the value 2 changes anything, in
     * onCreateViewHolder.
     */
    private int dynamicListType;

    public void setDynamicListType(int dynamicListType) {
        this.dynamicListType = dynamicListType;
    }

}

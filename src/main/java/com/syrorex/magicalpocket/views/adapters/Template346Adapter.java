/*
 * Lists goods in a RecyclerView, with a separate row type for any entry whose pic equals a fixed
 * marker string. setGoods replaces the list and records the module id, and getItemViewType picks
 * the layout for each entry. onBindViewHolder fills goods rows with image, title and price, sizes
 * each card from the screen width and the item count, and wires clicks. A goods click opens its
 * deep link and posts an analytics event on a background thread, while a click on the marker row
 * goes to the GoodsHorizontalClickListener.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.List;

public class Template346Adapter extends RecyclerView.Adapter<Template346Adapter.ViewHolder> {
    Context context;
    private final List<DayMarkDTO.Goods> goods=new ArrayList<>();
    /**
     * Screen width in pixels, taken once in the constructor from the first value of
     * getWidthAndHeight. Cards are sized from it.
     */
    private int screenWidth;
    public String pageName;
    public JSONObject pageParams;
    public int mokuaiId;

    GoodsHorizontalClickListener listener;

    public void setListener(GoodsHorizontalClickListener listener) {
        this.listener = listener;
    }

    public Template346Adapter(Activity context){
        this.context=context;
        screenWidth = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0];
    }
    /**
     * Replaces the list without notifying the adapter, so the caller must refresh the view. A null
     * list throws at addAll.
     */
    public void setGoods(List<DayMarkDTO.Goods> goods,int mokuaiId) {
        this.goods.clear();
        this.goods.addAll(goods);
        this.mokuaiId=mokuaiId;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 1 is the marker entry and 0 is every other entry, including one with a null pic.
        if(TextUtils.equals("资源文件",goods.get(position).pic)){
            return 1;
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        if(viewType==1){
            View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_346_right_item, null);
            viewHolder = new ViewHolder(contentView);
        }else{
            View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_346_item, null);
            viewHolder = new ViewHolder(contentView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try{
            int itemViewType=getItemViewType(position);
            if(itemViewType==0){
                final DayMarkDTO.Goods goodBean=goods.get(position);
                if(holder.simpleDraweeView.getTag()==null||!holder.simpleDraweeView.getTag().toString().equals(goodBean.img)){
                    holder.simpleDraweeView.setImageURI(goodBean.img);
                    holder.simpleDraweeView.setTag(goodBean.img);
                }
                holder.title.setText(goodBean.title);
                // When the application flag is set, the bean's denominations field is zeroed in
                // place. Nothing in this adapter displays that field.
                if(ZalteriaApplication.isCommitVersion){
                    goodBean.denominations=0;
                }
                holder.zkPrice.setText(StringFormatUtil.moneyFormat(goodBean.handPrice ));
                holder.itemView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        // A tap that DoubleClickUtil reports as repeated is dropped before the
                        // deep link and the event.
                        if (DoubleClickUtil.isDoubleClick()) {
                            return;
                        }
                        if(!TextUtils.isEmpty(goodBean.deeplink)){
                            DeepLinkUtil.openDeepLink(goodBean.deeplink,40, pageName,pageParams);
                        }

                        //上传点击埋点
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject goods1 = new JSONObject();
                                goods1.put("mokuaiId",mokuaiId);
                                // A platform of 0 is sent as 1, and a num_iid of 0 falls back to
                                // numIid; for example, num_iid 0 and numIid 123 sends 123.
                                goods1.put("platform",goodBean.platform==0?1:goodBean.platform);
                                goods1.put("numIid",goodBean.num_iid==0?goodBean.numIid:goodBean.num_iid);
                                UploadMaidianStatsUtil.sendContentClick(3, goods1, pageName,pageParams);
                            }
                        });
                    }
                });

                int width;
                // With fewer than five entries, they share the screen width minus dip2px(26). For
                // example, on a 1080 px screen where that returns 78, 3 entries get 334 each. From
                // five entries on, the remaining width is split into quarters with integer
                // division and then scaled by 16/15: 1002 / 4 = 250, and 250 / 15 × 16 ≈ 266. The
                // count includes the marker entry if one is present.
                if (goods.size() < 5) {
                    width = (int)((screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 26)) / (float)goods.size());
                } else {
                    width = (int)((screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 26)) / 4 / 15f * 16) ;
                }
                // New params are built on every bind, so a card's previous width never lingers on
                // a recycled holder.
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.card_346_item_fl.setLayoutParams(flp);
            }else{
                holder.itemView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        if(listener!=null){
                            listener.goodsHorizontalClick();
                        }
                    }
                });
            }
        }catch (Exception e){
            // Only the exception message is logged, and a failed bind leaves the row partly
            // filled.
            LogUtil.e(e.getMessage());
        }



    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.card_346_item_fl)
        FrameLayout card_346_item_fl;

        @Bind(R.id.fragement_day_mark_list_item_template_346_image)
        SimpleDraweeView simpleDraweeView;

        @Bind(R.id.fragement_day_mark_list_item_template_346_title)
        TextView title;

        @Bind(R.id.fragement_day_mark_list_item_template_346_zk_price)
        TextView zkPrice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface GoodsHorizontalClickListener{
        void goodsHorizontalClick();
    }
}

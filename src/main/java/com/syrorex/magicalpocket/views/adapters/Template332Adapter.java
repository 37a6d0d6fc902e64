/*
 * Feeds a RecyclerView with at most three MoKuaiDataDTO.MiaoshaGoodListBean items. Each row shows
 * an image, a badge picked by row position, the title, zkFinalPrice struck through, the
 * zkFinalPriceMiaosha price, and an optional remark line. The owner calls setGoods and
 * setListener, and each bind attaches a click handler that forwards the bound item to the
 * listener.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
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
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.MoKuaiDataDTO;

import java.util.ArrayList;
import java.util.List;

public class Template332Adapter extends RecyclerView.Adapter<Template332Adapter.ViewHolder> {
    Context context;

    public User user;

    /**
     * The adapter's own list: setGoods clears it and copies in the caller's items, so later
     * changes to the caller's list do not show here.
     */
    private final List<MoKuaiDataDTO.MiaoshaGoodListBean> goods = new ArrayList<>();
    GoodsItemClickListener listener;

    public Template332Adapter(Activity activity) {
        this.context = activity;
        user = ZalteriaApplication.getUser_2();
    }

    public void setGoods(List<MoKuaiDataDTO.MiaoshaGoodListBean> g) {
        goods.clear();
        goods.addAll(g);
    }

    public void setListener(GoodsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_339_item_item, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MoKuaiDataDTO.MiaoshaGoodListBean goodDTO = goods.get(position);
        // Skips the picture load when the tag already equals this URL, so recycled holders showing
        // the same image do not request it again.
        if (holder.simpleDraweeView.getTag() == null || !holder.simpleDraweeView.getTag().toString().equals(goodDTO.pic)) {
            holder.simpleDraweeView.setImageURI(goodDTO.pic);
            holder.simpleDraweeView.setTag(goodDTO.pic);
        }

        // Positions 0, 1 and 2 each get their own badge drawable. Since getItemCount never exceeds
        // 3, every bound row falls into one of these branches.
        if (position == 0) {
            holder.levelImage.setImageResource(R.drawable.template_325_miao_sha_img_1);
        } else if (position == 1) {
            holder.levelImage.setImageResource(R.drawable.template_325_miao_sha_img_2);
        } else if (position == 2) {
            holder.levelImage.setImageResource(R.drawable.template_325_miao_sha_img_3);
        }

        holder.title.setText(goodDTO.title);

        holder.zkPrice.setText("¥" + StringFormatUtil.moneyFormat1point(goodDTO.zkFinalPrice));
        // setFlags overwrites every paint flag, which drops anti-aliasing, so it is turned back on
        // right after.
        holder.zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.zkPrice.getPaint().setAntiAlias(true);

        holder.price.setText("¥" + StringFormatUtil.moneyFormat1point(goodDTO.zkFinalPriceMiaosha));

        // A null or empty remark hides the line, so a recycled row never keeps text from an
        // earlier item.
        if (!TextUtils.isEmpty(goodDTO.remark)) {
            holder.template_323_item_item_fl_des_tv.setText(goodDTO.remark);
            holder.template_323_item_item_fl_des_tv.setVisibility(View.VISIBLE);
        } else {
            holder.template_323_item_item_fl_des_tv.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.goodsClick(goodDTO);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the rows at three: six goods show 3, and two goods show 2.
        return goods.size() <= 3 ? goods.size() : 3;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView simpleDraweeView;
        TextView title;
        TextView zkPrice;
        TextView price;
        ImageView levelImage;
        TextView template_323_item_item_fl_des_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface GoodsItemClickListener {
        void goodsClick(MoKuaiDataDTO.MiaoshaGoodListBean good);
    }
}

/*
 * Header row with sort tabs for a goods list: overall, sales, newest and price. A tap goes through
 * onViewClicked, which maps the view id to sortType. updateUI then recolours the tabs and sets the
 * price arrow, and finally the listener receives the new sortType. Price taps alternate between
 * descending (3) and ascending (4) using two flags shared by onViewClicked and updateUI.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.PindaoGoodListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodCategoryHeadSortViewHolder extends PindaoGoodListAdapter.RecyclerViewHolder {

    RecyclerView recyclerView;
    TextView include_item_tv0;
    TextView include_item_tv1;
    TextView include_item_tv2;
    TextView include_item_tv3;
    ImageView good_list_sort_price_image;
    LinearLayout good_list_sort_price;

    /**
     * Codes: 0 overall, 1 sales, 2 newest, 3 price descending, 4 price ascending, as the comments
     * below label them.
     */
    public int sortType;
    /**
     * 是否点击了第三个按钮；
     * 和当前的点击事件判断是不是显示了上箭头或者下箭头；
     */
    private boolean isSelectItem3;
    /**
     * 是否点击了第三个按钮之后上箭头或者下箭头哪个被选中了；
     */
    private boolean isSelectItem3Have;

    /**
     * These are the views updateUI recolours, matched by id. The price entry is the container, not
     * include_item_tv3, whose colour is set separately.
     */
    List<View> sortList = new ArrayList<>();
    private ClickCategoryHeadSortListener listener;
    Context context;

    public GoodCategoryHeadSortViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        sortList.add(include_item_tv0);
        sortList.add(include_item_tv2);
        sortList.add(good_list_sort_price);
        sortList.add(include_item_tv1);
        // Selects the tab matching sortType. Types 3 and 4 pass include_item_tv3, which matches no
        // list entry, so the price arrow is drawn in the non-matching branch from sortType alone.
        if(sortType == 0){
            //综合排序
            updateUI(R.id.include_item_tv0);
        }else if(sortType == 1){
            //销量排序
            updateUI(R.id.include_item_tv1);
        }else if(sortType == 2){
            //最新排序
            updateUI(R.id.include_item_tv2);
        }else if(sortType == 3){
            //价格降序
            updateUI(R.id.include_item_tv3);
        }else if(sortType == 4){
            //价格升序
            updateUI(R.id.include_item_tv3);
        }
    }

    public void setListener(ClickCategoryHeadSortListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the value; the UI changes at the next updateUI call.
     */
    public void setItemDTOS(int sortType) {
        this.sortType = sortType;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.include_item_tv0:
                //综合排序
                sortType = 0;
                break;
            case R.id.include_item_tv1:
                //销量排序
                sortType = 1;
                break;
            case R.id.include_item_tv2:
                //最新排序
                sortType = 2;
                break;
            case R.id.good_list_sort_price:
                // Trace: the first price tap sees isSelectItem3 false and picks 3, and updateUI
                // flips isSelectItem3Have to true. The second tap sees both flags true and picks
                // 4, and updateUI flips the flag back to false. The third tap picks 3 again.
                if (isSelectItem3 && isSelectItem3Have){
                    //价格升序
                    sortType = 4;
                }else{
                    //价格降序
                    sortType = 3;
                }
                break;
        }
        // The listener is notified only after updateUI, and only when one is set. Ids not handled
        // in the switch keep the previous sortType, which still reaches updateUI and the listener.
        updateUI(view.getId());
        if (null != listener) {
            listener.clickCategoryHeadSort(sortType);
        }
    }

    public void updateUI(int id){
        //切换按钮的颜色；
        for (int i = 0; i < sortList.size(); i++) {
            if (id == sortList.get(i).getId()) {
                //当前的点击事件所在的按钮设置成选中状态；
                if (sortList.get(i).getId() == R.id.good_list_sort_price) {
                    //点击了价格按钮；
                    include_item_tv3.setTextColor(Color.parseColor("#FF7272"));
                    isSelectItem3 = true;
                    //每次点击价格按钮时切换上下箭头状态；
                    isSelectItem3Have = !isSelectItem3Have;
                    // The arrow follows the sortType that onViewClicked just chose: 3 shows the up
                    // image and 4 the down image.
                    if (sortType == 3){
                        //当前点击的按钮代表是上箭头
                        good_list_sort_price_image.setImageResource(R.drawable.good_list_sort_price_up);
                    }else if (sortType == 4){
                        //当前点击的按钮代表是下箭头
                        good_list_sort_price_image.setImageResource(R.drawable.good_list_sort_price_down);
                    }
                } else {
                    ((TextView) sortList.get(i)).setTextColor(Color.parseColor("#FF7272"));
                    // Choosing any other tab clears both flags, so the next price tap starts again
                    // at 3.
                    isSelectItem3 = false;
                    isSelectItem3Have = false;
                }
            } else {
                //点击事件所在按钮之外的其余按钮的颜色都设置成未选中状态；
                if (sortList.get(i).getId() == R.id.good_list_sort_price) {
                    //价格按钮不是当前点击的按钮；
                    include_item_tv3.setTextColor(Color.parseColor("#FF7272"));
                    // The price tab keeps its highlight and arrow while sortType is 3 or 4, for
                    // example when redrawn from the constructor. The flags are set so that the
                    // next tap from 3 gives 4, and from 4 gives 3 while isSelectItem3Have is
                    // false.
                    if (sortType == 3){
                        good_list_sort_price_image.setImageResource(R.drawable.good_list_sort_price_up);
                        //按价格排序时选中状态变为true；
                        isSelectItem3 = true;
                        isSelectItem3Have = true;
                    }else if (sortType == 4){
                        good_list_sort_price_image.setImageResource(R.drawable.good_list_sort_price_down);
                        //按价格排序时选中状态变为true；
                        isSelectItem3 = true;
                    }else {
                        // Any other sortType greys both the price text and the arrow, overriding
                        // the red set just above.
                        good_list_sort_price_image.setImageResource(R.drawable.good_list_sort_price_n);
                        include_item_tv3.setTextColor(Color.parseColor("#9B9B9B"));
                    }
                } else {
                    ((TextView) sortList.get(i)).setTextColor(Color.parseColor("#9B9B9B"));
                }
            }
        }
    }

    public interface ClickCategoryHeadSortListener {
        public void clickCategoryHeadSort(int selectSort);
    }
}

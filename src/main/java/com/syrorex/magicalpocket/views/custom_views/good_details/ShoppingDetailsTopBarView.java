/*
 * A four-tab header for a goods details screen. It inflates its own layout, binds the tab titles,
 * underlines and tab containers, and groups them into three parallel lists indexed 0 to 3. A tap
 * on a container becomes its index and goes to the registered listener, while the owner calls
 * updateUI to move the bold title and visible underline to the chosen tab. The fourth tab starts
 * hidden, and the second, third and fourth can be hidden or shown from outside, which never
 * changes any tab's index.
 */
package com.syrorex.magicalpocket.views.custom_views.good_details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingDetailsTopBarView extends FrameLayout implements View.OnClickListener {

    @Bind(R.id.good_details_top_tv1)
    TextView good_details_top_tv1;
    @Bind(R.id.good_details_top_tv2)
    TextView good_details_top_tv2;
    @Bind(R.id.good_details_top_tv3)
    TextView good_details_top_tv3;
    @Bind(R.id.good_details_top_tv4)
    TextView good_details_top_tv4;
    @Bind(R.id.good_details_top_line1)
    View good_details_top_line1;
    @Bind(R.id.good_details_top_line2)
    View good_details_top_line2;
    @Bind(R.id.good_details_top_line3)
    View good_details_top_line3;
    @Bind(R.id.good_details_top_line4)
    View good_details_top_line4;
    @Bind(R.id.good_details_top_rl1)
    View good_details_top_rl1;
    @Bind(R.id.good_details_top_rl2)
    View good_details_top_rl2;
    @Bind(R.id.good_details_top_rl3)
    View good_details_top_rl3;
    @Bind(R.id.good_details_top_rl4)
    View good_details_top_rl4;
    /**
     * Index of the last highlighted tab; it starts at 0.
     */
    private int initPosition;
    /**
     * The three lists share indices: entry i of each belongs to tab i, and both updateUI and
     * onClick rely on that order.
     */
    List<TextView> textViews = new ArrayList<>();
    List<View> lines = new ArrayList<>();
    List<View> layouts = new ArrayList<>();
    private ClickTopBarListener topBarListener;

    public ShoppingDetailsTopBarView(Context context) {
        this(context, null);
    }

    public ShoppingDetailsTopBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingDetailsTopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root returns this view, so binding it fills the fields of this
        // object before the lists below are built from them.
        View view = LayoutInflater.from(context).inflate(R.layout.shopping_details_top_bar_view, this);
        ButterKnife.bind(view);
        textViews.add(good_details_top_tv1);
        textViews.add(good_details_top_tv2);
        textViews.add(good_details_top_tv3);
        textViews.add(good_details_top_tv4);
        lines.add(good_details_top_line1);
        lines.add(good_details_top_line2);
        lines.add(good_details_top_line3);
        lines.add(good_details_top_line4);
        layouts.add(good_details_top_rl1);
        layouts.add(good_details_top_rl2);
        layouts.add(good_details_top_rl3);
        layouts.add(good_details_top_rl4);
        for(int i=0;i<layouts.size();i++){
            View v = layouts.get(i);
            v.setOnClickListener(this);
        }
        good_details_top_rl4.setVisibility(GONE);
    }

    public void setCommentGone(){
        good_details_top_rl2.setVisibility(GONE);
    }

    public void setCommentVisible(){
        good_details_top_rl2.setVisibility(VISIBLE);
    }

    public void setDetailsGone(){
        good_details_top_rl3.setVisibility(GONE);
    }

    public void setRecommendVisible(){
        good_details_top_rl4.setVisibility(VISIBLE);
    }

    /**
     * Does nothing when position equals the last highlighted index, so a first call with 0 changes
     * nothing. Otherwise the tab at position gets a bold title and visible underline and every
     * other tab gets plain text and an invisible underline. For example, position 2 makes tab 2
     * bold and tabs 0, 1 and 3 plain. A position outside 0 to 3 clears every tab while
     * initPosition keeps its old value.
     */
    public void updateUI(int position){
        if(position != initPosition){
            for(int i=0;i<textViews.size();i++){
                if(i == position){
                    textViews.get(i).getPaint().setFakeBoldText(true);
                    lines.get(i).setVisibility(VISIBLE);
                    initPosition = position;
                }else{
                    textViews.get(i).getPaint().setFakeBoldText(false);
                    lines.get(i).setVisibility(INVISIBLE);
                }
                // Fake bold is set on the paint, which does not redraw by itself, so each title is
                // invalidated.
                textViews.get(i).invalidate();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The index of the container whose id matches the tapped view is reported. When no
        // listener is set, the click is dropped.
        for(int i=0;i<layouts.size();i++){
            if(v.getId() == layouts.get(i).getId()){
                if(null == topBarListener){
                    return;
                }
                topBarListener.topBarListener(i);
                return;
            }
        }
    }
    public void setTopBarListener(ClickTopBarListener listener){
        topBarListener = listener;
    }
    public interface ClickTopBarListener{
        public void topBarListener(int position);
    }
}

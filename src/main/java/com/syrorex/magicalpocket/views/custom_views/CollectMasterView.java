/*
 * Turns a list of recommendation sources into rows of three, adding one CollectItemDetails per
 * complete group of three to collectMasterRoot. init inflates the layout and binds that container
 * in every constructor, so it exists before addView runs.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.UserListNew;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

public class CollectMasterView extends LinearLayout {
    private Context context;

    LinearLayout collectMasterRoot;

    public CollectMasterView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CollectMasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CollectMasterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {

        View view = View.inflate(context, R.layout.item_collect, this);
        // Binds this view as the target, filling collectMasterRoot from the inflated layout.
        ButterKnife.bind(this, view);
    }

    /**
     * Overloads ViewGroup.addView with a list parameter rather than overriding it. New rows are
     * appended after those already present, and earlier rows are not removed.
     */
    public void addView(final List<UserListNew.RecommendFrom> recommendFroms) {
        // 每三条数据生成一个条目
        Observable.range(0, recommendFroms == null ? 0 : recommendFroms.size())
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer index) throws Exception {
                        // Keeps indexes 2, 5, 8 and so on, the last index of each full group.
                        // Example: 8 items keep 2 and 5, giving rows from items 0 to 2 and 3 to 5
                        // while items 6 and 7 are dropped. A null list gives an empty range and no
                        // rows.
                        return index != null && (index + 1) % 3 == 0;
                    }
                })
                .map(new Function<Integer, CollectItemDetails>() {
                    @Override
                    public CollectItemDetails apply(Integer index) throws Exception {
                        CollectItemDetails collectItemDetails = new CollectItemDetails(context);
                        // Covers index - 2 through index, exactly the three items setData reads;
                        // subList is a view of the caller's list, not a copy.
                        List<UserListNew.RecommendFrom> listNews = recommendFroms.subList(index - 2, index + 1);
                        collectItemDetails.setData(listNews);
                        return collectItemDetails;
                    }
                })
                .subscribe(new Consumer<CollectItemDetails>() {
                    @Override
                    public void accept(CollectItemDetails collectItemDetails) throws Exception {
                        // With no scheduler, range emits synchronously on the calling thread, so
                        // the rows are added before addView returns and the call must come from
                        // the UI thread.
                        collectMasterRoot.addView(collectItemDetails);
                    }
                });
    }
}

/*
 * Shows two product lists, liked and not liked, in a vertical RecyclerView through a
 * CardLikeAdapter. The constructor inflates the layout into the view itself, binds the recycler
 * field and registers on the data bus, so each instance receives CardLikeResponse events until
 * unRegister is called. setLikeData fills the adapter's lists and page fields, and setGaoYong
 * rebuilds the adapter with a new flag while carrying that data over. A successful like response
 * moves the matching item from the not-liked list to the liked list.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.CardLikeAdapter;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class CardLikeView extends FrameLayout {
    Context context;
    RecyclerView card_like_recyclerView;

    CardLikeAdapter cardLikeAdapter;
    /**
     * Passed to CardLikeAdapter only when the adapter is constructed, so changing it means
     * building a new adapter.
     */
    private boolean isGaoYong;

    /**
     * pageName and pageParams are copied into the adapter only by setLikeData; assigning them
     * later has no effect until the next setLikeData call.
     */
    public String pageName ;
    public JSONObject pageParams = new JSONObject();

    public CardLikeView(Context context) {
        this(context, null);
    }

    /**
     * Replaces the adapter because the flag is fixed when an adapter is constructed; both lists
     * and both page fields are copied over before the new adapter is attached.
     */
    public void setGaoYong(boolean gaoYong) {
        isGaoYong = gaoYong;
        CardLikeAdapter oldAdapter = cardLikeAdapter;
        cardLikeAdapter = new CardLikeAdapter(context, isGaoYong);
        cardLikeAdapter.getListLike().addAll(oldAdapter.getListLike());
        cardLikeAdapter.getListNotLike().addAll(oldAdapter.getListNotLike());
        cardLikeAdapter.pageName = oldAdapter.pageName;
        cardLikeAdapter.pageParams = oldAdapter.pageParams;
        card_like_recyclerView.setAdapter(cardLikeAdapter);
    }

    public CardLikeView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public CardLikeView(Context context, AttributeSet attr, int defstye) {
        super(context, attr, defstye);

        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_card_like, this);
        // Binding fills card_like_recyclerView, which initView needs, so binding must come first.
        ButterKnife.bind(this, view);
        BusProvider.getDataBusInstance().register(this);
        initView();
    }


    private void initView() {
        card_like_recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off so that the list moves with an enclosing scroll container rather
        // than scrolling by itself.
        card_like_recyclerView.setNestedScrollingEnabled(false);
        cardLikeAdapter = new CardLikeAdapter(context,isGaoYong);
        card_like_recyclerView.setAdapter(cardLikeAdapter);
    }


    /**
     * Replaces both lists by copying their contents into the adapter's own lists; passing null for
     * either list makes addAll throw.
     */
    public void setLikeData(List<GoodDTO> listLike, List<GoodDTO> listNotLike) {
        cardLikeAdapter.getListLike().clear();
        cardLikeAdapter.getListLike().addAll(listLike);
        cardLikeAdapter.getListNotLike().clear();
        cardLikeAdapter.getListNotLike().addAll(listNotLike);
        cardLikeAdapter.notifyDataSetChanged();
        cardLikeAdapter.pageName = pageName;
        cardLikeAdapter.pageParams = pageParams;
    }


    /**
     * Only a 200 code is handled, and message carries the item id as text. On the UI thread, the
     * scan moves the first not-liked item whose numIid string equals message to the liked list
     * with isLike set to 1, then stops; with no match, nothing changes. For example, message "42"
     * matches numIid 42.
     */
    @Subscribe
    public void cardLikeResponse(final PocketRestResponse.CardLikeResponse cardLikeResponse) {
        if (cardLikeResponse.code == HttpURLConnection.HTTP_OK) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < cardLikeAdapter.getListNotLike().size(); i++) {
                        GoodDTO good = cardLikeAdapter.getListNotLike().get(i);
                        if (cardLikeResponse.message.equals(good.numIid + "")) {
                            GoodDTO goodTemp = cardLikeAdapter.getListNotLike().remove(i);
                            goodTemp.isLike = 1;
                            cardLikeAdapter.getListLike().add(goodTemp);
                            cardLikeAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            });
        }
    }

    /**
     * Pairs with the registration in the constructor; until this is called, the bus holds this
     * view and keeps delivering events to it.
     */
    public void unRegister() {
        BusProvider.getDataBusInstance().unregister(this);

    }
}

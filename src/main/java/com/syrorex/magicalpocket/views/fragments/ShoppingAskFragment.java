/*
 * Shows a product's question list in a vertical list. Tapping an item and tapping the ask row both
 * call the host activity's clickBuyGood. Arguments come from newInstance under "bean" and
 * "goodBean" and are read in onCreate, and the host must be a ShoppingMarkContentActivity. An
 * optional listener is notified on every resume.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.ShoppingMarkContentActivity;
import com.syrorex.magicalpocket.views.adapters.ShoopingAskItemAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.ShoppingStoreDTO__;

import java.util.ArrayList;

public class ShoppingAskFragment extends BaseFragment implements ShoopingAskItemAdapter.AskItemClickListener {
    private ShoppingMarkContentActivity context;
    ArrayList<ShoppingStoreDTO__.AskAllBean> askAllBean;
    private ShoopingAskItemAdapter adapter;
    GoodDTO goodDTO;
    private int commenttotal;
    private OnVisibleListener listener;

    /**
     * Callback run in each onResume when one has been set.
     */
    public interface OnVisibleListener {
        void visibleListener();
    }

    RecyclerView recyclerView;
    TextView askNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = (ShoppingMarkContentActivity) getActivity();
        // getSerializable returns null for a missing key, and initView handles a null list.
        askAllBean = (ArrayList<ShoppingStoreDTO__.AskAllBean>) getArguments().getSerializable("bean");
        goodDTO = (GoodDTO) getArguments().getSerializable("goodBean");
    }

    /**
     * The arguments survive fragment re-creation, and onCreate reads them back under the same
     * keys.
     */
    public static ShoppingAskFragment newInstance(ArrayList<ShoppingStoreDTO__.AskAllBean> askAllBean, GoodDTO goodDTO) {
        ShoppingAskFragment fragment = new ShoppingAskFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", askAllBean);
        bundle.putSerializable("goodBean", goodDTO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, layout_ size attributes on the layout's root are not applied.
        View view = inflater.inflate(R.layout.fragment_shopping_ask, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        adapter = new ShoopingAskItemAdapter(context);
        adapter.setClickListener(this);
        // With a null or empty list, setList is skipped.
        if (askAllBean != null && askAllBean.size() > 0) {
            adapter.setList(askAllBean);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list does not take part in nested scrolling, so an outer scrolling parent handles
        // the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first. It is skipped until setListener provides a
        // listener.
        if (listener != null) {
            listener.visibleListener();
        }
    }

    /**
     * Only the ask row's id is handled.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopping_mark_ask_ll:
                context.clickBuyGood();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void setListener(OnVisibleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItem() {
        context.clickBuyGood();
    }
}

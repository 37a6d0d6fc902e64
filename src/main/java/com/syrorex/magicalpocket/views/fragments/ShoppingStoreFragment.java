/*
 * Shows a shop's name, icon and up to three rated criteria from a ShoppingStoreDTO__ passed as a
 * fragment argument, and opens the shop page when tapped. newInstance stores the bean in a Bundle,
 * and onCreateView inflates the layout, binds the fields and calls initView. initView reads the
 * bean back into the bean field and fills the views, and click later reads that same field. Each
 * criterion shows its title and score in one view and a level badge, styled by setLevel, in
 * another.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.views.activities.OpenShopStoreHtmlActivity;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.ShoppingStoreDTO__;

import java.util.List;

public class ShoppingStoreFragment extends BaseFragment {

    /**
     * Set in onCreate and used as the Intent context in click.
     */
    Activity activity;

    @Bind(R.id.shopping_mark_store_name)
    TextView shopping_mark_store_name;

    @Bind(R.id.shopping_mark_store_head)
    SimpleDraweeView shopping_mark_store_head;

    @Bind(R.id.shopping_mark_store_level_tv1)
    TextView shopping_mark_store_level_tv1;
    @Bind(R.id.shopping_mark_store_level_tv2)
    TextView shopping_mark_store_level_tv2;
    @Bind(R.id.shopping_mark_store_level_tv3)
    TextView shopping_mark_store_level_tv3;

    /**
     * Level badges. setLevel sets their text, background and text colour together.
     */
    @Bind(R.id.shopping_mark_store_level_iv1)
    TextView shopping_mark_store_level_iv1;
    @Bind(R.id.shopping_mark_store_level_iv2)
    TextView shopping_mark_store_level_iv2;
    @Bind(R.id.shopping_mark_store_level_iv3)
    TextView shopping_mark_store_level_iv3;

    /**
     * Filled by initView from the arguments. While it is null, click does nothing.
     */
    ShoppingStoreDTO__ bean;

    /**
     * The "bean" key must match the one initView reads.
     */
    public static ShoppingStoreFragment newInstance(ShoppingStoreDTO__ bean) {

        ShoppingStoreFragment sf = new ShoppingStoreFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        sf.setArguments(bundle);

        return sf;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Registered for the fragment's whole life and unregistered in onDestroy.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onDestroy() {
        BusProvider.getDataBusInstance().unregister(this);
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_store, container, false);
        // Binding must come before initView, because initView writes to the bound fields.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    /**
     * A null bean, or a null or empty evaluates list, leaves the layout unchanged. Rows are read
     * from positions 0, 1 and 2 where present. Any exception stops the fill and is only printed.
     */
    private void initView() {
        try {
            bean = (ShoppingStoreDTO__) getArguments().getSerializable("bean");
            if (bean != null) {
                shopping_mark_store_name.setText(bean.shopName);
                shopping_mark_store_head.setImageURI(bean.shopIcon);

                List<ShoppingStoreDTO__.EvaluatesBean> evaLityList = bean.evaluates;
                if (evaLityList != null && !evaLityList.isEmpty()) {
                    int count = evaLityList.size();
                    // Each row joins the title and score with a single space. For example, title
                    // "Service" with score 4.8 shows "Service 4.8".
                    shopping_mark_store_level_tv1.setText(evaLityList.get(0).title + " " + evaLityList.get(0).score);
                    if (count > 1)
                        shopping_mark_store_level_tv2.setText(evaLityList.get(1).title + " " + evaLityList.get(1).score);
                    if (count > 2)
                        shopping_mark_store_level_tv3.setText(evaLityList.get(2).title + " " + evaLityList.get(2).score);

                    // Badges use the same count bounds as the text rows, so each row's text and
                    // badge always come from the same entry.
                    setLevel(shopping_mark_store_level_iv1, evaLityList.get(0).level);
                    if (count > 1)
                        setLevel(shopping_mark_store_level_iv2, evaLityList.get(1).level);
                    if (count > 2)
                        setLevel(shopping_mark_store_level_iv3, evaLityList.get(2).level);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Only the exact strings "1" and "0" match. null or any other value, such as "2", falls into
     * the last branch. Calling equals on the literal keeps a null level from throwing.
     */
    private void setLevel(TextView levelView, String level) {
        //level: "1" 高, "0" 中, 其他 低
        if ("1".equals(level)) {
            levelView.setText("高");
            levelView.setBackgroundResource(R.drawable.shopping_mark_store_level_1);
            levelView.setTextColor(Color.parseColor("#FF4C61"));
        } else if ("0".equals(level)) {
            levelView.setText("中");
            levelView.setBackgroundResource(R.drawable.shopping_mark_store_level_2);
            levelView.setTextColor(Color.parseColor("#FFD569"));
        } else {
            levelView.setText("低");
            levelView.setBackgroundResource(R.drawable.shopping_mark_store_level_3);
            levelView.setTextColor(Color.parseColor("#63932C"));
        }
    }

    //点击事件
    @OnClick(R.id.shopping_mark_store_ll)
    void click(View view) {

        if (view.getId() == R.id.shopping_mark_store_ll) {

            // Returns without navigating when DoubleClickUtil reports a repeated tap.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }

            // Without a bean there is no shop URL to pass, so the tap is ignored.
            if (bean != null) {
                Intent intent = new Intent(activity, OpenShopStoreHtmlActivity.class);
                // The same shopUrl is sent under both the url and clickUrl keys, along with
                // shopId.
                intent.putExtra("url", bean.shopUrl);
                intent.putExtra("clickUrl", bean.shopUrl);
                intent.putExtra("shopId", bean.shopId);
                startActivity(intent);
            }
        }

    }
}

/*
 * Shows a product's evaluation entries in one of two layouts, built from a PingCeInfoDTO and a
 * product id passed as fragment arguments. newInstance packs both into a Bundle, and onCreateView
 * inflates the layout, binds the view fields and calls initView. initView reads the arguments back
 * and fills the views. A single entry fills the full item with avatar, name, text and up to three
 * pictures; with two or more entries, each of the first three fills one picture or text slot, and
 * the score line is set once the total reaches five. Tapping the evaluation container opens
 * PingCeActivity with the product id.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.views.activities.PingCeActivity;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.PingCeInfoDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;

import java.util.ArrayList;

public class ShoppingPingCeFragment extends BaseFragment {

    /**
     * Host activity, captured in onCreate. click uses it as the Intent context and for the
     * fromPage extra.
     */
    Activity activity;

    @Bind(R.id.normal_item_ll)
    LinearLayout normal_item_ll;// 一个评分

    @Bind(R.id.shopping_sd_ll)
    LinearLayout shopping_sd_ll;

    @Bind(R.id.normal_item_title_bottom_view)
    View normal_item_title_bottom_view;

    @Bind(R.id.normal_item_head)
    SimpleDraweeView normal_item_head;
    @Bind(R.id.normal_item_name)
    TextView normal_item_name;
    @Bind(R.id.normal_item_title)
    TextView normal_item_title;

    @Bind(R.id.shopping_mark_ping_ce_num)
    TextView shopping_mark_ping_ce_num;

    @Bind(R.id.shopping_sd_1)
    SimpleDraweeView shopping_sd_1;
    @Bind(R.id.shopping_sd_2)
    SimpleDraweeView shopping_sd_2;
    @Bind(R.id.shopping_sd_3)
    SimpleDraweeView shopping_sd_3;

    @Bind(R.id.shopping_ping_ce_content_1)
    TextView shopping_ping_ce_content_1;
    @Bind(R.id.shopping_ping_ce_content_2)
    TextView shopping_ping_ce_content_2;
    @Bind(R.id.shopping_ping_ce_content_3)
    TextView shopping_ping_ce_content_3;

    @Bind(R.id.shopping_mark_ping_ce_tv)
    TextView shopping_mark_ping_ce_tv;

    /**
     * Both fields are restored from the arguments in initView, so they stay unset until the view
     * has been created. click reads numIid.
     */
    PingCeInfoDTO pingceInfo;
    long numIid;

    /**
     * The Bundle keys used here must match the ones initView reads back.
     */
    public static ShoppingPingCeFragment newInstance(PingCeInfoDTO pingceInfo, long numIid) {

        ShoppingPingCeFragment sf = new ShoppingPingCeFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("pingceInfo", pingceInfo);
        bundle.putLong("numIid", numIid);
        sf.setArguments(bundle);

        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Registered here and unregistered in onDestroy, so the bus does not hold the fragment
        // after it is destroyed.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onDestroy() {
        BusProvider.getDataBusInstance().unregister(this);
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_ping_ce, container, false);
        // Binding must come before initView, because initView writes to the bound fields.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {
        try {

            // If pingceInfo is null, reading its list below throws. The catch at the end then
            // leaves the layout as inflated.
            pingceInfo = (PingCeInfoDTO) getArguments().getSerializable("pingceInfo");
            numIid = getArguments().getLong("numIid");
            // This label is set before the empty check, so it appears even when there are no
            // entries.
            shopping_mark_ping_ce_num.setText("美物评测团");

            ArrayList<DayMarkDTO> list = pingceInfo.list;

            // With no entries, both the single-entry and multi-entry areas keep their inflated
            // state.
            if (list == null || list.isEmpty()) {
                return;
            }

            if (list.size() == 1) {
                normal_item_ll.setVisibility(View.VISIBLE);
                DayMarkDTO daymark = list.get(0);

                normal_item_head.setImageURI(daymark.headPic);
                normal_item_name.setText(daymark.nickname);

                PublishContentDTO publishContent = daymark.publishContent;
                // When the entry has no publishContent, content and contentPic fall back to null,
                // and the isEmpty checks treat null as absent.
                String content = publishContent != null ? publishContent.content : null;
                if (!TextUtils.isEmpty(content)) {
                    normal_item_title.setText(content);
                    normal_item_title.setVisibility(View.VISIBLE);
                } else {
                    normal_item_title.setVisibility(View.GONE);
                }

                //需要判断 daymark 是 图片 还是 文字

                String contentPic = publishContent != null ? publishContent.contentPic : null;

                if (!TextUtils.isEmpty(contentPic)) {
                    // For example, "a.jpg,b.jpg" splits into two parts and fills the first two
                    // pictures. "a.jpg," splits into one part because String.split drops trailing
                    // empty strings. "," splits into nothing at all, which is why each index is
                    // guarded.
                    if (contentPic.contains(",")) {
                        String[] split = contentPic.split(",");
                        if (split.length > 0) {
                            shopping_sd_1.setImageURI(split[0]);
                            shopping_sd_1.setVisibility(View.VISIBLE);
                        }
                        if (split.length > 1) {
                            shopping_sd_2.setImageURI(split[1]);
                            shopping_sd_2.setVisibility(View.VISIBLE);
                        }
                        if (split.length > 2) {
                            shopping_sd_3.setImageURI(split[2]);
                            shopping_sd_3.setVisibility(View.VISIBLE);
                        }
                    } else {
                        shopping_sd_1.setImageURI(contentPic);
                        shopping_sd_1.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no pictures, the picture row is hidden. The bottom divider is shown
                    // only when there is text above it.
                    shopping_sd_ll.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(content)) {
                        normal_item_title_bottom_view.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                //隐藏 1️条数据的 父布局
                normal_item_ll.setVisibility(View.GONE);

                //多条数据判断
                if (list.size() > 0) {
                    // Each of the first three entries gets its own slot, and entries after the
                    // third are not shown. In this branch the list always has at least two
                    // entries, so the first guard always passes.
                    setItemView(list, 0, shopping_sd_1, shopping_ping_ce_content_1);
                }
                if (list.size() > 1) {
                    setItemView(list, 1, shopping_sd_2, shopping_ping_ce_content_2);
                }
                if (list.size() > 2) {
                    setItemView(list, 2, shopping_sd_3, shopping_ping_ce_content_3);
                }

                // For example, a total of 5 with a score of 4 sets "推荐度：4分". With a total below 5,
                // the view keeps its layout text.
                if (pingceInfo.total >= 5) {
                    shopping_mark_ping_ce_tv.setText("推荐度：" + pingceInfo.score + "分");
                }
            }


        } catch (Exception e) {
            // Any exception stops the filling at that point and is only printed. Views already set
            // keep their values.
            e.printStackTrace();
        }
    }

    /**
     * Fills one slot from entry i: its first picture goes into the image view when it has one,
     * otherwise its text goes into the text view, never both. An entry without publishContent
     * leaves both slots untouched. For example, contentPic "x,y" shows only "x". Callers check the
     * list size before passing i.
     */
    private void setItemView(ArrayList<DayMarkDTO> list, int i, SimpleDraweeView shopping_sd, TextView shopping_ping_ce_content) {
        PublishContentDTO publishContent = list.get(i).publishContent;

        if (publishContent != null) {
            if (!TextUtils.isEmpty(publishContent.contentPic)) {
                if (publishContent.contentPic.contains(",")) {
                    shopping_sd.setImageURI(publishContent.contentPic.split(",")[0]);
                } else {
                    shopping_sd.setImageURI(publishContent.contentPic);
                }
                shopping_sd.setVisibility(View.VISIBLE);
            } else {
                shopping_ping_ce_content.setText(publishContent.content);
                shopping_ping_ce_content.setVisibility(View.VISIBLE);
            }
        }
    }


    //点击事件
    @OnClick(R.id.shopping_mark_ping_ce_ll)
    void click(View view) {

        // The binder attaches this method only to the container, so in practice this id check
        // always passes.
        if (view.getId() == R.id.shopping_mark_ping_ce_ll) {

            // Returns without navigating when DoubleClickUtil reports a repeated tap.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }

            Intent intent = new Intent(activity, PingCeActivity.class);
            intent.putExtra("numIid", numIid);
            // fromPage is the simple class name of the host activity.
            intent.putExtra("fromPage", activity.getClass().getSimpleName());
            startActivity(intent);
        }

    }


}

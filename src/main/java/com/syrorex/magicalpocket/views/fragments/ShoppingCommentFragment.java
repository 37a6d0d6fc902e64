/*
 * Shows a product's comment summary inside ShoppingMarkContentActivity. newInstance stores a
 * GoodDTO in the arguments, onCreate reads the comment total, comments and keyword tags from it,
 * and onCreateView binds the layout and fills it through initView. Only the first comment is
 * shown, with its images in a horizontal list, and each keyword becomes a tag labeled with its
 * count. Tapping the comment row or any tag calls the activity's clickBuyGood. The fragment stays
 * on the UI bus from onCreate to onDestroy, so an update event can relabel the count header.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.ShoppingMarkContentActivity;
import com.syrorex.magicalpocket.views.adapters.ShoopingMarkCommentImageAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.flodtextview.SpannableFoldTextView;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.FlowLayout;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagAdapter;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagFlowLayout;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.GoodCommentDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.ShoppingStoreDTO__;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝评论
 */

public class ShoppingCommentFragment extends BaseFragment {

    /**
     * Set by casting the host in onCreate, so the fragment must be attached to a
     * ShoppingMarkContentActivity or the cast throws.
     */
    private ShoppingMarkContentActivity context;

    /**
     * Left package-visible so the view binder can assign these fields; they are null after unbind.
     */
    RecyclerView recyclerView;
    TextView commentNum;
    SimpleDraweeView headView;
    TextView nameTv;
    SpannableFoldTextView titleTv;

    private int commenttotal;
    private List<GoodCommentDTO> commentDTOS;
    private List<ShoppingStoreDTO__.RateBean.KeywordsBean> keywordsBeans;

    GoodDTO goodItem;
    private ShoopingMarkCommentImageAdapter adapter;
    private OnVisibleListener listener;

    TagFlowLayout shopping_comment_tag_flow;

    /**
     * The DTO travels in the argument bundle under the key goodDTO, which onCreate reads back,
     * including after the fragment is recreated.
     */
    public static ShoppingCommentFragment newInstance(GoodDTO dto) {
        ShoppingCommentFragment fragment = new ShoppingCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodDTO", dto);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pairs with the unregister in onDestroy, so the subscription spans view recreation.
        BusProvider.getUiBusInstance().register(this);

        context = (ShoppingMarkContentActivity) getActivity();
        goodItem = (GoodDTO) getArguments().getSerializable("goodDTO");
        commenttotal = goodItem.commenttotal;
        commentDTOS = goodItem.comment;
        keywordsBeans = goodItem.keywords;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_mark_comment, null);

        // Binding must come before initView, which writes to the bound fields.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    TagAdapter<String> tagAdapter;

    private void initView() {
        // With commenttotal 12, the header reads 评论(12).
        commentNum.setText("评论(" + commenttotal + ")");

        adapter = new ShoopingMarkCommentImageAdapter(context);
        // With no comments, the header still shows and the image list stays empty.
        if (commentDTOS != null && commentDTOS.size() > 0) {
            GoodCommentDTO commentDTO = commentDTOS.get(0);
            // An empty or missing headPic is parsed as an empty URI rather than passing null.
            headView.setImageURI(Uri.parse(TextUtils.isEmpty(commentDTO.headPic) ? "" : commentDTO.headPic));
            nameTv.setText(commentDTO.userName);
            titleTv.setText(commentDTO.content);
            if (commentDTO.images != null)
                adapter.setList(commentDTO.images);
        }

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        List<String> tagList = new ArrayList<>();
        // Tags and their click handler are set up only when keywords exist; otherwise the flow
        // layout gets no adapter.
        if (keywordsBeans != null) {
            for (int i = 0; i < keywordsBeans.size(); i++) {
                // A keyword word quality with count 3 becomes the label quality (3).
                tagList.add(keywordsBeans.get(i).word + " (" + keywordsBeans.get(i).count + ")");
            }
            tagAdapter = new TagAdapter<String>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Passing false inflates against the flow layout's parameters without
                    // attaching, leaving the flow layout to add the view.
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.shop_comment_tag_item_tv, shopping_comment_tag_flow, false);
                    tv.setText(s);
                    return tv;
                }
            };
            shopping_comment_tag_flow.setAdapter(tagAdapter);
            shopping_comment_tag_flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    context.clickBuyGood();
                    // Returning true reports the tap as handled.
                    return true;
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is optional and fires on every resume; it must be set before resuming or
        // that call is missed.
        if (listener != null)
            listener.visibleListener();
    }

    /**
     * Reached through the binder's debounced listener; only the comment row's id is handled.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopping_mark_comment_ll:
                context.clickBuyGood();
                break;
        }
    }

    @Subscribe
    public void updateShoppingCommentResponse(MainViewResponse.UpdateShoppingCommentResponse response) {
        // Switches to the 淘宝上的评论 label but reuses the total read in onCreate; the response's
        // contents are not read.
        commentNum.setText("淘宝上的评论(" + commenttotal + ")");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BusProvider.getUiBusInstance().unregister(this);
    }

    public void setListener(OnVisibleListener listener) {
        this.listener = listener;
    }

    public interface OnVisibleListener {
        void visibleListener();
    }
}

/*
 * Keeps the items of a PublicMarkListAdapter in step with like, comment and follow changes
 * delivered as Otto events. Each handler first checks that the event's position lies inside the
 * adapter's list. It then checks that the card at that position still matches the event's id, so a
 * list that has changed since the event was posted is left alone. Only after that does it write
 * the new values into the adapter's own item objects and rebind as little of the view as it can.
 * The adapter list is shared, and the handlers change it in place.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.adapters.DiscoveryItemAdapter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListAdapter;
import com.syrorex.magicalpocket.views.responses.DiscoveryViewResponse;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.squareup.otto.Subscribe;

public class RefreshListItemPresenter extends Presenter {
    private PublicMarkListAdapter mRecyclerViewAdapter;
    private final MarkRestSource markRestSource;
    private Context context;

    public RefreshListItemPresenter(PublicMarkListAdapter adapter, Context context) {
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        mRecyclerViewAdapter = adapter;
        this.context = context;
        start();
    }

    /**
     * Applies a like/comment change to one card. The work is posted with runOnUiThread, so context
     * must be an Activity (it is cast without a check), and the adapter is touched only on the
     * main thread.
     */
    @Subscribe
    public void refreshItem(final DiscoveryViewResponse.LikeAndComment likeAndComment) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check runs inside the posted Runnable, so a null event still schedules
                // an empty task.
                if (null == likeAndComment) return;
                // Bounds check: with 5 items, position 4 passes (5 > 4 and 4 >= 0), while 5 or -1
                // is ignored.
                if (null != mRecyclerViewAdapter.getMarkList() && mRecyclerViewAdapter.getMarkList().size() > likeAndComment.position
                        && likeAndComment.position >= 0) {
                    // Only templates below 301 are updated, and the card's numeric articleId is
                    // turned into a String with + "" to compare with the event's id; a position
                    // that now holds another article is skipped.
                    if (mRecyclerViewAdapter.getMarkList().get(likeAndComment.position).template < 301
                            && TextUtils.equals(likeAndComment.articleId, mRecyclerViewAdapter.getMarkList().get(likeAndComment.position).articleId + "")) {

                        DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(likeAndComment.position);
                        // If liked, likeCount and commentCount all already match, nothing is
                        // written and the row is not redrawn.
                        boolean needRefresh = true;
                        if(dayMarkDTO.likeCount == likeAndComment.likeCount
                                && dayMarkDTO.liked == likeAndComment.liked
                                && dayMarkDTO.commentCount == likeAndComment.commentCount) {
                            needRefresh = false;
                        }

                        if(needRefresh) {
                            mRecyclerViewAdapter.getMarkList().get(likeAndComment.position).liked = likeAndComment.liked;
                            mRecyclerViewAdapter.getMarkList().get(likeAndComment.position).likeCount = likeAndComment.likeCount;
                            mRecyclerViewAdapter.getMarkList().get(likeAndComment.position).commentCount = likeAndComment.commentCount;
                            // Only the changed row is rebound.
                            mRecyclerViewAdapter.notifyItemChanged(likeAndComment.position);
                        }
                    }
                }
            }
        });

    }

    @Subscribe
    public void refreshItemCollect(DiscoveryViewResponse.ItemCollect itemCollect) {

    }

    /**
     * Applies a follow-state change. Unlike refreshItem, this runs directly on the thread that
     * posted the event. It only acts on cards with template 302, 306 or 307.
     */
    @Subscribe
    public void refreshItemFollow(DiscoveryViewResponse.ItemFollow itemFollow) {
        if (null != mRecyclerViewAdapter.getMarkList() && mRecyclerViewAdapter.getMarkList().size() > itemFollow.position
                && itemFollow.position >= 0) {
            if (mRecyclerViewAdapter.getMarkList().get(itemFollow.position).template == 302
                    || mRecyclerViewAdapter.getMarkList().get(itemFollow.position).template == 307
                    || mRecyclerViewAdapter.getMarkList().get(itemFollow.position).template == 306) {
                // childenPosition -1 targets the card's single entry at data.get(0). In that case
                // type 7 matches on the entry's userId and every other type on its sourceId. Any
                // other childenPosition indexes a nested entry.
                if (itemFollow.childenPosition == -1) {
                    //302307单个好友follow
                    if (itemFollow.type == 7) {
                        if (TextUtils.equals(mRecyclerViewAdapter.getMarkList().get(itemFollow.position).data.get(0).userId, itemFollow.id)) {
                            mRecyclerViewAdapter.getMarkList().get(itemFollow.position).data.get(0).followed = itemFollow.followed;
                            // The whole outer list is redrawn here, not just the affected row.
                            mRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (TextUtils.equals(mRecyclerViewAdapter.getMarkList().get(itemFollow.position).data.get(0).sourceId, itemFollow.id)) {
                            mRecyclerViewAdapter.getMarkList().get(itemFollow.position).data.get(0).followed = itemFollow.followed;
                            mRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // For nested entries, type 1 compares themeUser.userId and every other type
                    // compares themeSource.sourceId.
                    if (itemFollow.type == 1) {
                        if (TextUtils.equals(mRecyclerViewAdapter.getMarkList().get(itemFollow.position).data.get(itemFollow.childenPosition).themeUser.userId, itemFollow.id)) {
                            DiscoveryItemAdapter adapter = null;
                            // The child adapter is looked up in the outer adapter's map by outer
                            // position before the model changes. If none is registered, the
                            // handler returns and the followed flag is left untouched.
                            if (mRecyclerViewAdapter.map != null) {
                                adapter = mRecyclerViewAdapter.map.get(itemFollow.position);
                            }
                            if (adapter == null) return;
                            mRecyclerViewAdapter.markList.get(itemFollow.position).data.get(itemFollow.childenPosition).themeUser.followed = itemFollow.followed;
                            // The nested row is rebound through the child adapter rather than the
                            // outer one.
                            adapter.notifyItemChanged(itemFollow.childenPosition);
                        }
                    } else {
                        if (TextUtils.equals(mRecyclerViewAdapter.getMarkList().get(itemFollow.position).data.get(itemFollow.childenPosition).themeSource.sourceId, itemFollow.id)) {
                            DiscoveryItemAdapter adapter = null;
                            if (mRecyclerViewAdapter.map != null) {
                                adapter = mRecyclerViewAdapter.map.get(itemFollow.position);
                            }
                            if (adapter == null) return;
                            mRecyclerViewAdapter.markList.get(itemFollow.position).data.get(itemFollow.childenPosition).themeSource.followed = itemFollow.followed;
                            adapter.notifyItemChanged(itemFollow.childenPosition);
                        }
                    }
                }
            }
        }
    }
}

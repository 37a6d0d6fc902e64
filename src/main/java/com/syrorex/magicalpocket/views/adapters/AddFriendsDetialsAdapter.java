/*
 * Shows a vertical list of recommendation categories. Each row has a bold title, a change button
 * and its own horizontal list run by an AddFriendsDetailsItemAdapter. setUserListNew builds the
 * rows. onBindViewHolder creates the inner adapter for each row and records it in map under the
 * row position, and the click handlers look that adapter up again by position. Item clicks go to
 * AddFriendsItemListener, and sub-clicks do so only for a logged-in user. The change button
 * reloads one row's people and swaps the inner adapter's list.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.custom_views.HorizontalRecyclerView;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.SourceDataDTO;
import com.zalteria.model.rest.bean.UserListNew;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFriendsDetialsAdapter extends RecyclerView.Adapter<AddFriendsDetialsAdapter.ViewHolder> {

    private Activity context;
    public  UserListNew userListNew;
    public List<UserListNew.RecommendPersonAndFrom> mList;//数据列表
    private AddFriendsItemListener addFriendsItemListener;
    /**
     * Inner adapter for each row, keyed by adapter position. Every bind of a position replaces its
     * entry, so lookups get the adapter bound there most recently.
     */
    public Map<Integer, AddFriendsDetailsItemAdapter> map;

    public void setAddFriendsItemListener(AddFriendsItemListener addFriendsItemListener) {
        this.addFriendsItemListener = addFriendsItemListener;
    }

    public AddFriendsDetialsAdapter(Activity context) {
        this.context = context;
        map = new ArrayMap<>();
        mList = new ArrayList<>();
    }

    /**
     * Rebuilds mList: an optional first row made from sourceData, then every entry of list3 in
     * order. Example: a sourceList of 3 entries and a list3 of 2 give 3 rows, with the source row
     * at position 0 holding 3 people. If sourceData is null, or its sourceList is null or empty,
     * the rows are list3 alone. It does not call notifyDataSetChanged itself.
     */
    public void setUserListNew(UserListNew userListNew) {
        this.userListNew = userListNew;
        mList.clear();
        SourceDataDTO sourceDataDTO = userListNew.sourceData;
        if (sourceDataDTO != null) {
            if (sourceDataDTO.sourceList != null
                    && sourceDataDTO.sourceList.size() != 0) {

                // Each source entry is wrapped in a RecommendPerson so the source row has the same
                // shape as the category rows; isSource marks it.
                UserListNew.RecommendPersonAndFrom recommendPersonAndFrom = new UserListNew.RecommendPersonAndFrom();
                List<UserListNew.RecommendPerson> recommendPersonList = new ArrayList<>();
                for (int i = 0; i < sourceDataDTO.sourceList.size(); i++) {
                    UserListNew.RecommendPerson recommendPerson = new UserListNew.RecommendPerson();
                    recommendPerson.sourceListDTO = sourceDataDTO.sourceList.get(i);
                    recommendPersonList.add(recommendPerson);
                }
                recommendPersonAndFrom.interestUserList = recommendPersonList;
                recommendPersonAndFrom.categoryName = sourceDataDTO.sourceTitle;
                recommendPersonAndFrom.isSource = true;
                mList.add(recommendPersonAndFrom);
            }
        }
        mList.addAll(userListNew.list3);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    } //返回条目数

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_friends_category_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final  int position) {
        final UserListNew.RecommendPersonAndFrom recommendPersonAndFrom = mList.get(position);
        if (recommendPersonAndFrom == null) {
            return;
        }
        holder.fragement_day_mark_list_item_name.setText(recommendPersonAndFrom.categoryName);
        TextPaint tp = holder.fragement_day_mark_list_item_name.getPaint();
        // Fake bold makes the title bold through its paint rather than through a typeface.
        tp.setFakeBoldText(true);
        // A fresh inner adapter is made on every bind and stored in map, replacing any earlier one
        // for this position.
        final AddFriendsDetailsItemAdapter addFriendsDetailsItemAdapter = new AddFriendsDetailsItemAdapter(context, recommendPersonAndFrom);

        map.put(position,addFriendsDetailsItemAdapter);

        addFriendsDetailsItemAdapter.setAddFriendsItemClickListener(new AddFriendsDetailsItemAdapter.AddFriendsItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Passes the inner item index i, the outer row position and the inner adapter
                // stored for that row.
                addFriendsItemListener.onItemClick(view,i,position,map.get(position));

            }

            @Override
            public void onItemSubClick(int subPosition, short type) {
                // Without a login, the listener is not called: an analytics event is recorded and
                // UserLoginActivity is started with two int extras.
                if (ZalteriaApplication.checkLogin()) {
                    addFriendsItemListener.onItemSubClick(subPosition,position,type,map.get(position));
                } else {
                    // This local map shadows the field of the same name and only holds the event's
                    // attributes.
                    Map<String, String> map = new HashMap<>();
                    map.put("loginPage","关注页推荐关注登录");
                    MobclickAgent.onEvent(context, "0051",map);

                    Intent intent = new Intent(context, UserLoginActivity.class);
                    intent.putExtra("maiDianType", 6);
                    intent.putExtra("maiDianSubType", 1);
                    context.startActivity(intent);

                }
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recycleView.setLayoutManager(linearLayoutManager);
        holder.recycleView.setAdapter(addFriendsDetailsItemAdapter);

        // The row position is kept as the tag so the click handler can find this row's inner
        // adapter in map.
        holder.fragement_day_mark_list_item_change.setTag(position);

        holder.fragement_day_mark_list_item_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The request runs on a ThreadManager thread. The inner list is changed and
                // notified on the UI thread.
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // isSource is read from the inner adapter in map, not from
                        // recommendPersonAndFrom. True refreshes the source list; false refreshes
                        // this row's category.
                        if (map.get(view.getTag()).isSource) {
                            SourceDataDTO data = DataCenter.getPocketRestSource(ZalteriaApplication.getContext())
                                    .refreshInterestSourceList().data;
                            // With no data or no sourceList in the response, the row is left
                            // unchanged.
                            if (data != null && data.sourceList != null) {
                                // New entries are wrapped the same way setUserListNew wraps
                                // sourceList, so the inner adapter gets the same item type.
                                final List<UserListNew.RecommendPerson> recommendPersonList = new ArrayList<>();
                                for (int i = 0; i < data.sourceList.size(); i++) {
                                    UserListNew.RecommendPerson recommendPerson = new UserListNew.RecommendPerson();
                                    recommendPerson.sourceListDTO = data.sourceList.get(i);
                                    recommendPersonList.add(recommendPerson);
                                }

                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The adapter is looked up by tag again when this runs, so
                                        // the adapter map holds for that position at that moment
                                        // gets the new list.
                                        map.get(view.getTag()).userList.clear();
                                        map.get(view.getTag()).userList.addAll(recommendPersonList);
                                        map.get(view.getTag()).notifyDataSetChanged();
                                    }
                                });

                            }
                        } else {
                            // categoryId comes from the row captured at bind time and is sent as a
                            // string. An empty or null data list leaves the row as it was.
                            final PocketRestResponse.RefreshInterestUserResponse response = DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).refreshInterestUser(recommendPersonAndFrom.categoryId + "");
                            if (response.data != null && response.data.size() > 0) {

                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        map.get(view.getTag()).userList.clear();
                                        // The response items are added to the inner adapter's
                                        // userList through a raw Collection cast.
                                        map.get(view.getTag()).userList.addAll((Collection) response.data);
                                        map.get(view.getTag()).notifyDataSetChanged();
                                    }
                                });

                            }
                        }
                    }
                });


            }
        });
    }


    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.fragement_day_mark_list_item_name)TextView fragement_day_mark_list_item_name;

        /**
         * Change button; its tag holds the row position.
         */
        @Bind(R.id.fragement_day_mark_list_item_change)TextView fragement_day_mark_list_item_change;

        public ViewHolder(View view){
            super(view);
            // Fills the @Bind fields through the matching ViewBinder, which looks each ID up as
            // optional.
            ButterKnife.bind(this, view);
        }


        @Bind(R.id.recycleView)
        HorizontalRecyclerView recycleView;

    }


    /**
     * Receives row clicks: position or subPosition is the index inside the inner list, site is the
     * outer row position, and the last argument is the inner adapter stored for that row.
     */
    public interface AddFriendsItemListener {
        void onItemClick(View view, int position,int site,AddFriendsDetailsItemAdapter addFriendsDetailsItemAdapter);

        void onItemSubClick(int subPosition,int site, short type, AddFriendsDetailsItemAdapter addFriendsDetailsItemAdapter);
    }
}

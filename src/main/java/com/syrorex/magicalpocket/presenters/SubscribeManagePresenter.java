/*
 * Drives a subscription-management screen made of a channel list and a source list. Each request
 * goes out through the source and follow rest sources, and each result comes back as an Otto
 * @Subscribe callback. These callbacks fill the adapters and then refresh the views inside
 * runOnUiThread. The channel list is the server categories with two fixed entries in front,
 * followed ("00001") and hot sources ("00002"), and getSourceList maps those ids to their own
 * requests. When the categories arrive, the fragment's categoryId and empty fields decide which
 * channel is selected, and that choice triggers the first source load.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.adapters.SubscribeManageChanelListAdapter;
import com.syrorex.magicalpocket.views.adapters.SubscribeManageSourceListAdapter;
import com.syrorex.magicalpocket.views.fragments.SubscribeManageFragment;
import com.syrorex.magicalpocket.views.iviews.SubscribeManageFragmentView;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.SourceRestSource;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class SubscribeManagePresenter extends Presenter {

    private SourceRestSource sourceRestSource;
    private FollowRestSource followRestSource;
    private SubscribeManageFragmentView subscribeManageFragmentView;
    private SubscribeManageChanelListAdapter subscribeManageChanelListAdapter;
    private SubscribeManageSourceListAdapter subscribeManageSourceListAdapter;
    /**
     * Read for its categoryId and empty fields once the categories arrive.
     */
    SubscribeManageFragment  subscribeManageFragment;
    public SubscribeManagePresenter(Activity context, SubscribeManageFragment subscribeManageFragment, SubscribeManageFragmentView subscribeManageFragmentView, SubscribeManageChanelListAdapter subscribeManageChanelListAdapter, SubscribeManageSourceListAdapter subscribeManageSourceListAdapter) {
        this.context = context;
        sourceRestSource = DataCenter.getSourceRestSource(ZalteriaApplication.getContext());
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        this.subscribeManageChanelListAdapter = subscribeManageChanelListAdapter;
        this.subscribeManageSourceListAdapter = subscribeManageSourceListAdapter;
        this.subscribeManageFragmentView = subscribeManageFragmentView;
        this.subscribeManageFragment = subscribeManageFragment;
    }

    public void getSourceCategorys(){
        sourceRestSource.getSourceCategorys();
    }

    /**
     * Routes a channel id to its request: "00001" asks for the followed-site list with the fixed
     * arguments 1 and 0, "00002" asks for hot sources, and any other id is treated as a server
     * category id. A null id throws here.
     */
    public void getSourceList(String categoryId){
        if (categoryId.equals("00001")){
            followRestSource.followSiteList(1, 0);
        }else if (categoryId.equals("00002")){
            sourceRestSource.getHotSources();
        }else {
            sourceRestSource.getCategorySources(categoryId);
        }
    }

    @Subscribe
    public void loadListHotSourceFromServerResponse(SourceRestResponse.ListHotSourceResponse response){
        if (response.code==HttpURLConnection.HTTP_OK){
            subscribeManageSourceListAdapter.setSourceList(response.data,false);
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    subscribeManageFragmentView.showEmptyView(false);
                    subscribeManageFragmentView.completeLoading();
                    subscribeManageSourceListAdapter.notifyDataSetChanged();
                }
            });
        }
    }
    @Subscribe
    public void getSourceCategoryResponse(final SourceRestResponse.GetSourceCategoryResponse response){
        if (response.code==HttpURLConnection.HTTP_OK) {
            final List<SourceDTO.SourceCategory> data = response.data;
            List<SourceDTO.SourceCategory> list = new ArrayList<>();
            SourceDTO.SourceCategory attentionCategory= new SourceDTO.SourceCategory("00001","已关注",true);
            SourceDTO.SourceCategory hostCategory=new SourceDTO.SourceCategory("00002","热门来源",false);
            list.add(attentionCategory);
            list.add(hostCategory);
            list.addAll(data);
            subscribeManageChanelListAdapter.setSourceCategoryList(list);
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                 // A requested category found at server index 1 selects adapter position 3, clears
                 // the default selection on position 0 and loads that category. If no server
                 // category matches, the followed entry stays selected and no source request is
                 // made.
                 if (!TextUtils.isEmpty(subscribeManageFragment.categoryId)){
                     for (int i=0;i<response.data.size();i++){
                         if (subscribeManageFragment.categoryId.equals(response.data.get(i).categoryId)){
                             // the two fixed channels come before the server categories
                             subscribeManageChanelListAdapter.getItem(i+2).selected=true;
                             subscribeManageChanelListAdapter.getItem(0).selected=false;
                             subscribeManageFragmentView.scrollChannelList(i+2);
                             getSourceList(response.data.get(i).categoryId);
                             break;
                         }
                     }
                 }else if (subscribeManageFragment.empty){
                     subscribeManageChanelListAdapter.currentSelect=subscribeManageChanelListAdapter.getItem(1);
                     subscribeManageChanelListAdapter.getItem(1).selected=true;
                     subscribeManageChanelListAdapter.getItem(0).selected=false;
                     sourceRestSource.getHotSources();
                 }else {
                      // The default case loads the followed list, which matches the followed entry
                      // that was created already selected.
                      getSourceList("00001");
                 }
                    // Runs after every branch, so any selection flag changed above is drawn.
                    subscribeManageChanelListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Subscribe
    public void getCategorySourcesResponse(SourceRestResponse.GetCategorySourcesResponse response){
        // Unlike the hot-source handler, the empty view is hidden here before the UI-thread block
        // rather than inside it.
        if (response.code==HttpURLConnection.HTTP_OK){
            subscribeManageFragmentView.showEmptyView(false);
            subscribeManageSourceListAdapter.setSourceList(response.data,false);
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    subscribeManageFragmentView.completeLoading();
                    subscribeManageSourceListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Subscribe
    public void getFollowSiteListResponse(FollowRestResponse.FollowSiteListResponse response){
        // A null data list is ignored like an error. An empty list shows the empty view and is
        // still passed to the adapter, so the old rows are cleared.
        if (response.code==HttpURLConnection.HTTP_OK&&response.data!=null){
            if (response.data.size()==0){
                subscribeManageFragmentView.showEmptyView(true);
            }
            // Every entry in this list is a followed site, so each is marked followed=1 before it
            // reaches the adapter.
            for (SourceDTO item:response.data){
                item.followed=1;
            }
            subscribeManageSourceListAdapter.setSourceList(response.data,true);
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    subscribeManageFragmentView.completeLoading();
                    subscribeManageSourceListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

}

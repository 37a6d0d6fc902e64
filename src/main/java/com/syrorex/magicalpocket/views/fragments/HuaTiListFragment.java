/*
 * Lists the topics belonging to the id passed in the arguments. onCreate reads id and showId,
 * registers on the UI bus and caches the activity and the REST source. onCreateView binds the
 * views and calls initView, which sets up the adapter and starts getData. getData fetches on a
 * worker thread and adds the results to the adapter on the UI thread. A topic tap is posted on the
 * UI bus as a HuaTiItemDTOResponse, and a bonus tap opens a deep link.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.views.adapters.HuaTiAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.bean.HuaTiItemDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;

import java.net.HttpURLConnection;
import java.util.List;

public class HuaTiListFragment extends BaseFragment implements HuaTiAdapter.OnItemHuaTiClick{


    @Bind(R.id.hua_ti_recyclerView)
    RecyclerView recyclerView;

    HuaTiAdapter huaTiAdapter;
    Activity activity;
    /**
     * Both values come from the arguments, and getInt yields 0 when a key is absent. A showId of 0
     * adds no leading item in getData.
     */
    private int id;
    private int showId;

    private DynamicRestSource dynamicRestSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate and without a null check, so this fragment
        // must be created with an arguments Bundle.
        id=getArguments().getInt("id");
        showId=getArguments().getInt("showId");
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so bus events reach this fragment for its
        // whole created lifetime.
        BusProvider.getUiBusInstance().register(this);
        activity = getActivity();
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());

    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void initMaidianParams() {
        // Adds the topic id to pageParams, which comes from BaseFragment.
        pageParams.put("id",id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hua_ti_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    /**
     * Runs inside onCreateView after binding, so recyclerView is set, and after onCreate, so
     * activity and showId are already filled.
     */
    public void initView() {
        huaTiAdapter = new HuaTiAdapter(activity);
        huaTiAdapter.setShowId(showId);
        huaTiAdapter.setOnItemHuaTiClick(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(huaTiAdapter);
        getData();
    }


    private void getData(){
        // The blocking listBiaoqian call runs on a ThreadManager worker, and the adapter is only
        // touched back on the UI thread through runOnUiThread.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                DynamicRestResponse.ListBiaoQianResponse listBiaoQianResponse=dynamicRestSource.listBiaoqian(id,"");
                // Only an HTTP_OK response reaches the adapter. Any other code leaves the list as
                // it was.
                if (listBiaoQianResponse.code==HttpURLConnection.HTTP_OK){
                    final List<HuaTiItemDTO> huaTiItemDTOList=listBiaoQianResponse.data;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When showId is nonzero, an extra item with id 0 is inserted in front
                            // of the server list. For example, 5 topics from the server become 6
                            // adapter items, the first having id 0.
                            if (showId!=0){
                                HuaTiItemDTO huaTiItemDTO=new HuaTiItemDTO();
                                huaTiItemDTO.id=0;
                                huaTiItemDTOList.add(0,huaTiItemDTO);
                            }
                            huaTiAdapter.addData(huaTiItemDTOList);
                        }
                    });

                }
            }
        });

    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        removePageViewStatDelay();
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hua_ti_recyclerView:
                break;
        }
    }

    /**
     * 每一个话题
     * @param huaTiItemDTO
     */
    @Override
    public void clickHuaTiItem(HuaTiItemDTO huaTiItemDTO) {
        // Posting on the UI bus lets any registered subscriber handle the chosen topic, rather
        // than this fragment.
        BusProvider.getUiBusInstance().post(new MainViewResponse.HuaTiItemDTOResponse(huaTiItemDTO));
    }

    /**
     * 每一个奖金
     * @param huaTiItemDTO
     */
    @Override
    public void clickJiangJinItem(HuaTiItemDTO huaTiItemDTO) {
        // Opens the item's huodongPicAndroidUrl, passing along fromPage and fromPageParams from
        // BaseFragment.
        DeepLinkUtil.openDeepLink(huaTiItemDTO.huodongPicAndroidUrl, 0,fromPage, fromPageParams);

    }
}

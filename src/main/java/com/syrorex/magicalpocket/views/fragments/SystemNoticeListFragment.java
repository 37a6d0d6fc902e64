/*
 * Lists system notices page by page and opens a tapped notice in SimpleHtmlActivity. initData
 * requests the first page through NoticeRestSource, and the LoadMoreRecyclerView requests later
 * ones. Replies arrive on the Otto data bus in informListResponse, which the fragment is
 * registered for from onCreate to onDestroy. Each page is appended both to the adapter's list and
 * to noticeDTOList, which onItemClick indexes by position, so both lists must keep the same order
 * and length. The lastUpDate from each reply is sent with the next request.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.adapters.SystemNoticeListAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.NoticeRestSource;
import com.zalteria.model.rest.bean.InformListDTO;
import com.zalteria.model.rest.bean.NoticeDTO;
import com.zalteria.model.rest.response.NoticeRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class SystemNoticeListFragment extends BaseFragment implements OnItemClickListener {

    LoadMoreRecyclerView notice_list_rv;

    LinearLayout no_notice_ll;

    /**
     * Mirrors the adapter's list so a clicked position maps to its NoticeDTO.
     */
    private List<NoticeDTO> noticeDTOList;

    private SystemNoticeListAdapter systemNoticeListAdapter;

    /**
     * One Intent is reused for every click; each tap overwrites its "title" and "url" extras.
     */
    private Intent intent;

    private Context context;

    private NoticeRestSource noticeRestSource;

    /**
     * Shared by the recycler view and the adapter; page_num and current_page go into each request,
     * and isLastPage is set from each reply.
     */
    private PageManager pageManager;

    //最后更新的时间
    private String lastUpDate;


    public static SystemNoticeListFragment getInstance() {
        return new SystemNoticeListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so bus events reach this fragment for its whole
        // lifetime, not just while its view exists.
        BusProvider.getDataBusInstance().register(this);
        noticeDTOList = new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_notice_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife.bind, so notice_list_rv and no_notice_ll are already set.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    private void initData() {
        noticeRestSource = DataCenter.getNoticeRestSource(ZalteriaApplication.getContext());
        intent = new Intent(context, SimpleHtmlActivity.class);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        systemNoticeListAdapter = new SystemNoticeListAdapter(context, this);
        notice_list_rv.setAdapter(systemNoticeListAdapter);
        notice_list_rv.setLayoutManager(mLayoutManager);
        // The adapter receives the recycler view's own PageManager, so both read the same paging
        // state.
        pageManager = notice_list_rv.getPageManager();
        systemNoticeListAdapter.setPageManager(pageManager);
        notice_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Sends the lastUpDate of the latest reply, so each page request carries the
                // previous reply's value.
                noticeRestSource.informList(pageManager.page_num, pageManager.current_page, lastUpDate);

            }
        });
        // On this first request lastUpDate is still null, since no reply has arrived yet.
        noticeRestSource.informList(pageManager.page_num, pageManager.current_page, lastUpDate);
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            // Any failure here, such as a position beyond noticeDTOList, is caught and only
            // printed, and the tap is then ignored.
            NoticeDTO notice = noticeDTOList.get(position);
            // The row is marked read and redrawn locally before the server is told.
            notice.isread = 1;
            systemNoticeListAdapter.notifyItemChanged(position);
            intent.putExtra("title", "消息");
            intent.putExtra("url", notice.content);
            startActivity(intent);
            // The read report is sent only when the notice has a notifyId; the status value is
            // passed unchanged.
            if (!TextUtils.isEmpty(notice.notifyId)) {
                noticeRestSource.readNotify(notice.notifyId, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void informListResponse(NoticeRestResponse.InformListResponse response) {
        // Replies with any code other than 200 are dropped without touching the views.
        if (response.code == HttpURLConnection.HTTP_OK) {
            InformListDTO informListDTO = response.data;
            if (informListDTO != null) {
                // Page 1 means a fresh load, so both lists are cleared and the new page replaces
                // old rows instead of adding to them.
                if(informListDTO.pageNo == 1) {
                    if(informListDTO.list.size()==0){
                        no_notice_ll.setVisibility(View.VISIBLE);
                        notice_list_rv.setVisibility(View.GONE);
                    }
                    systemNoticeListAdapter.getNoticeList().clear();
                    noticeDTOList.clear();
                }
                lastUpDate = informListDTO.lastUpDate;
                // isLastPage of 1 becomes true; any other value becomes false, so more pages may
                // still be requested.
                pageManager.isLastPage = informListDTO.isLastPage == 1;
                systemNoticeListAdapter.getNoticeList().addAll(informListDTO.list);
                // keep the click lookup list in step with the adapter's list
                noticeDTOList.addAll(informListDTO.list);
                // Visibility comes from the combined list, so a non-empty later page hides the
                // empty layout and an empty later page leaves earlier rows shown.
                no_notice_ll.setVisibility(noticeDTOList.isEmpty() ? View.VISIBLE : View.GONE);
                notice_list_rv.setVisibility(noticeDTOList.isEmpty() ? View.GONE : View.VISIBLE);
                // Marks the current load as finished on the LoadMoreRecyclerView once the new rows
                // are in both lists.
                notice_list_rv.notifyFinish();
            }
        }
    }

}

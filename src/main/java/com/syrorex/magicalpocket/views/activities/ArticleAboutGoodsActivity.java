/*
 * Lists goods linked to an article in a two-column staggered grid that loads page by page.
 * onCreate registers on the data bus, sets up the list and requests the first page. Later pages
 * are requested when the list asks for more and the page manager reports that more exist. Each
 * page arrives through the bus in listQingdanGoodsAndSearchResponse, which wraps the goods for the
 * adapter, updates the last-page flag and replaces or extends the list; the bus registration is
 * removed in onDestroy.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.bean.ListQingdanGoodsAndSearchDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class ArticleAboutGoodsActivity extends BaseActivity {

  TextView common_title_tv;

  public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
  LoadMoreRecyclerView loadMoreRecyclerView;

  private PageManager pageManager;
  private String articleId;
  private int qingdanId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_article_about_goods);
    ButterKnife.bind(this);

    common_title_tv.setText("相关宝贝");
    // Registration comes before the first request below, so the response has a subscriber when it
    // is posted.
    BusProvider.getDataBusInstance().register(this);

    articleId = getIntent().getStringExtra("articleId");
    // qingdanId falls back to 0 when the caller does not pass it; articleId is null in that case.
    qingdanId = getIntent().getIntExtra("qingdanId", 0);

    // The page manager belongs to the list view and is shared with the adapter, so the load-more
    // listener and the response handler read and write the same paging state.
    pageManager = loadMoreRecyclerView.getPageManager();
    // 2 columns, vertical orientation
    loadMoreRecyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(this, null, 12, 8, ZalteriaApplication.getUserId_2());
    mRecyclerViewAdapter.setPageManager(pageManager);
    loadMoreRecyclerView.setAdapter(mRecyclerViewAdapter);
    loadMoreRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
      @Override
      public void onLoadMore() {
        // When hasMore returns false, no request is made and the list stays as it is.
        if (pageManager.hasMore()) {
          DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listQingdanGoodsAndSearch(articleId, 1, qingdanId, pageManager.current_page, pageManager.page_num);
        }
      }
    });

    DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listQingdanGoodsAndSearch(articleId, 1, qingdanId, pageManager.current_page, pageManager.page_num);
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.common_title_return_imgBtn:
        finish();
        break;
    }
  }

  @Subscribe
  public void listQingdanGoodsAndSearchResponse(MeiwuRestResponse.ListQingdanGoodsAndSearchResponse response) {
    // A response with any other code is ignored, as is one with a null dto, goods or list; in all
    // those cases notifyFinish is not called.
    if (response.code == HttpURLConnection.HTTP_OK) {
      ListQingdanGoodsAndSearchDTO dto = response.data;
      if (dto != null) {
        GoodListDTO goods = dto.goods;
        if (goods != null) {
          List list = goods.list;
          if (list != null) {
            List<DayMarkDTO> data = new ArrayList<>();
            // The raw list is cast to GoodDTO elements, and each good is wrapped in a new
            // DayMarkDTO with the same template value, because the adapter holds DayMarkDTO items.
            for (GoodDTO goodDTO : (List<GoodDTO>)list) {
              DayMarkDTO markDTO = new DayMarkDTO();
              markDTO.goodsDTO = goodDTO;
              //处理相关宝贝的template
              markDTO.template = (short) 10030;
              data.add(markDTO);
            }
            // The last page is marked by the value 1; any other value leaves paging open.
            pageManager.isLastPage = goods.isLastPage == 1;
            // Page 1 clears the adapter's current list and replaces it with the new one, while
            // later pages (pageNo 2 and up) are appended to the existing list.
            if (goods.pageNo == 1) {
              mRecyclerViewAdapter.getMarkList().clear();
              mRecyclerViewAdapter.markList = data;
            } else {
              mRecyclerViewAdapter.getMarkList().addAll(data);
            }
            // notifyFinish ends the loading state only after the adapter's list has been updated.
            loadMoreRecyclerView.notifyFinish();
          }
        }
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering stops the bus from delivering responses to a destroyed activity.
    BusProvider.getDataBusInstance().unregister(this);
  }
}

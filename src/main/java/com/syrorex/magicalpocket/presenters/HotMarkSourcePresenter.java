/*
 * Loads the hot-source list for the hot-mark screen. The request is sent without waiting, and the
 * result arrives later through the subscribed handler. That handler turns each SourceDTO into a
 * Mark that carries only the source fields, then passes the list and its size to the view. A null
 * or empty result shows the no-data state instead.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.HotMarkSourceView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.SourceRestSource;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class HotMarkSourcePresenter extends Presenter {

	private HotMarkSourceView hotMarkSourceView;
	private SourceRestSource sourceRestSource;
	private Bus bus;

	public HotMarkSourcePresenter(Activity context, HotMarkSourceView hotMarkSourceView) {
		this.context = context;
		this.hotMarkSourceView = hotMarkSourceView;
		sourceRestSource = DataCenter.getSourceRestSource(ZalteriaApplication
				.getContext());
		bus = BusProvider.getDataBusInstance();
		start();
	}

	/**
	 * 加载热门收藏的来源数据
	 */
	public void loadHotSourceListFromServer(){
		// Returns at once; the result comes back only through loadListHotSourceFromServerResponse.
		sourceRestSource.getHotSources();
	}

	/**
	 * 热门收藏来源数据
	 */
	@Subscribe
	public void loadListHotSourceFromServerResponse(SourceRestResponse.ListHotSourceResponse response){
		// A non-200 response leaves the view as it is and shows no error.
		if(response.code==HttpURLConnection.HTTP_OK){
			if(response.data==null || response.data.size()<=0){
				hotMarkSourceView.refreshNoDataSourceList();
			}else{
				List<Mark> markList=new ArrayList<Mark>();

				for(SourceDTO sourceDTO:response.data){
					Mark mark=new Mark();
					mark.setSourceId(sourceDTO.sourceId);
					mark.setSourceName(sourceDTO.sourceName);
					mark.setSourceLogo(sourceDTO.sourceLogo);
					// The server's markCount is stored as the Mark's source count; every other
					// Mark field keeps its default value.
					mark.setSourceCount(sourceDTO.markCount);
					markList.add(mark);
				}
				// The size is passed along with the list, so for three sources the view receives
				// (list, 3).
				hotMarkSourceView.refreshSourceList(markList,markList.size());
			}
		}
	}

}

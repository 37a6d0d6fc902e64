/*
 * Turns the clicks, long presses and menu picks on a mark list's rows into activity launches, deep
 * links, local changes to the adapter's DayMarkDTO items, and analytics events. Most handlers
 * fetch their item from mRecyclerViewAdapter.markList by the position the view passes, so that
 * position must index the adapter's current list. The fromWhichCode given at construction picks
 * the save channel and decides which extras are sent. It also decides whether collect state is
 * refreshed through the presenter or by editing the item and notifying the adapter. The owner sets
 * pageName and pageParams, which travel with most launches and every content-click report;
 * setRecyclerView and set_userId supply state that only some paths read.
 */
package com.syrorex.magicalpocket.views.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.presenters.base.IPublicMarkListPresenter;
import com.syrorex.magicalpocket.views.activities.BabyInfoActivity;
import com.syrorex.magicalpocket.views.activities.DiscoveryThemeMarkListActivity;
import com.syrorex.magicalpocket.views.activities.VideoPlayerActivity;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.activities.MarkSearchActivity;
import com.syrorex.magicalpocket.views.activities.NewMarkEditActivity;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.activities.PublicMarkOriginalContentActivity;
import com.syrorex.magicalpocket.views.activities.PublicMarkReflowContentActivity;
import com.syrorex.magicalpocket.views.activities.SameMarkActivity;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.activities.SourceMarkListActivity;
import com.syrorex.magicalpocket.views.activities.UserFollowedPopActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.activities.WeiBoContentActivity;
import com.syrorex.magicalpocket.views.adapters.BaseMarkAdapter;
import com.syrorex.magicalpocket.views.adapters.DiscoveryItemAdapter;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.ShareMenuDailyDialog;
import com.syrorex.magicalpocket.views.dialog.SourceShareMenuDialog;
import com.syrorex.magicalpocket.views.popwindow.DayMarkMenuPopup;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance serves one list: it keeps the host activity, that list's adapter and presenter, and
 * the source code that many branches compare against.
 */
public class PublicMarkListItemClickListener implements com.syrorex.magicalpocket.views.listeners.list_click_interface.OnItemClickListener
{
	private FragmentActivity activity;
	private BaseMarkAdapter mRecyclerViewAdapter;
	private IPublicMarkListPresenter publicMarkListPresenter;
	private final SnsRestSource snsRestSource;
	/**
	 * Public so the owner can assign them after construction; they are forwarded unchanged as
	 * fromPage/fromPageParams extras, to every deep link opened here, and to every content-click
	 * report.
	 */
	public String pageName;
	public JSONObject pageParams;
	/**
	 * Source code of the list, compared against several fixed values by the handlers and mapped to
	 * a save channel by getChannelIdByModeType.
	 */
	private int fromWhichCode;
	/**
	 * Left at 0 by the four-argument constructor, so onAdClick then reports ad_0; tagName stays
	 * null in that case.
	 */
	private int tagId;// 标签数据
	private String tagName;
	/**
	 * Only assigned through setRecyclerView; while it is null, onItemLoadMoreClick does nothing.
	 */
	private LoadMoreRecyclerView mRecyclerView;
	/**
	 * Passed as _userId to the mark editor on some collect paths; null until set_userId is called.
	 */
	private String _userId;
	
	/**
	 * Shorter form with no tag: tagId stays 0 and tagName null, and the theme-list extras and
	 * event 0036 carry those values as they are.
	 */
	public PublicMarkListItemClickListener(FragmentActivity activity, IPublicMarkListPresenter publicMarkListPresenter, BaseMarkAdapter mRecyclerViewAdapter, int fromWhichCode)
	{
		this.activity = activity;
		this.publicMarkListPresenter = publicMarkListPresenter;
		this.mRecyclerViewAdapter = mRecyclerViewAdapter;
		this.fromWhichCode = fromWhichCode;
		// The REST source is built from the application context rather than the activity; only
		// onLikeClick uses it.
		snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
	}
	
	/**
	 * Tagged form: tagId and tagName feed the theme-list extras, the tag events, the ad code and
	 * the content screen for source code 19.
	 */
	public PublicMarkListItemClickListener(FragmentActivity activity,
			IPublicMarkListPresenter publicMarkListPresenter,
			BaseMarkAdapter mRecyclerViewAdapter, int fromWhichCode,int tagId,String tagName)
	{
		this.activity = activity;
		this.publicMarkListPresenter = publicMarkListPresenter;
		this.mRecyclerViewAdapter = mRecyclerViewAdapter;
		this.fromWhichCode = fromWhichCode;
		this.tagId = tagId;
		this.tagName = tagName;
		snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
	}
	/**
	 * 设置他人主页的UserId
	 * @param _userId
	 */
	public void set_userId(String _userId) {
		this._userId = _userId;
	}
	/**
	 * 日推栏目，跳转到相应的页面
	 */
	@Override
	public void onThemeItemClick(View view)
	{
		// The clicked view must carry a DayMarkDTO.Theme as its tag; any other tag throws
		// ClassCastException here.
		DayMarkDTO.Theme theme = (DayMarkDTO.Theme)view.getTag();
		switch (theme.themeType)
		{
			// Theme type 0 opens the theme's mark list together with this listener's tagId and
			// tagName.
			case 0:
				Intent intent = new Intent(activity, DiscoveryThemeMarkListActivity.class);
				intent.putExtra("themeID", theme.themeID);
				intent.putExtra("themeTitle", theme.themeTitle);
				intent.putExtra("themeImageURL", theme.themeImageURL);
				intent.putExtra("tagId", tagId);
				intent.putExtra("tagName", tagName);
				activity.startActivity(intent);
				break;
			// Type 3 shows themeH5 in the simple HTML screen; types other than 0, 3 and 4 are
			// ignored.
			case 3:
				Intent h5Intent = new Intent(activity, SimpleHtmlActivity.class);
				h5Intent.putExtra("url", theme.themeH5);
				h5Intent.putExtra("title", theme.themeTitle);
				activity.startActivity(h5Intent);
				break;
			// Type 4 fetches the mark by article id on a worker (type 0 in openMarkById) and opens
			// it when the lookup succeeds.
			case 4:
				openMarkById(0, theme.articleId);
				break;
			default:
				break;
		}
	}

	/**
	 * 按钮跳转
	 */
	@Override
	public void onRecomendThemeItemClick(View view, int childPosition, int type, int position) {
		//传递过来的位置
		DayMarkDTO lastDayMarkDTO = mRecyclerViewAdapter.markList.get(position);
		// Type 1 opens the theme user's home page; any other type opens the theme source's mark
		// list.
		if(type==1){
			Intent intent = new Intent(activity, OthersHomePageActivity.class);
			intent.putExtra("_userId", lastDayMarkDTO.data.get(childPosition).themeUser.userId);
			intent.putExtra("position", position);
			intent.putExtra("childenPosition", childPosition);
			//上报统计
			intent.putExtra("fromPage", pageName);
			intent.putExtra("fromPageParams", pageParams);
			activity.startActivity(intent);
		}else{
			// The source branch also asks the source list to show its collect control and passes
			// both positions along.
			Intent intent;
			intent = new Intent(activity,SourceMarkListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("sourceId",lastDayMarkDTO.data.get(childPosition).themeSource.sourceId);
			bundle.putString("sourceName",lastDayMarkDTO.data.get(childPosition).themeSource.sourceName);
			bundle.putString("sourceUrl",lastDayMarkDTO.data.get(childPosition).themeSource.sourceLogo);
			bundle.putInt("position", position);
			bundle.putInt("childenPosition", childPosition);
			bundle.putBoolean("isShouSourceCollect", true);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
	
	/*
	 * 重写点击条目监听接口
	 */
	@Override
	public void onItemClick(View v, int position)
	{
		try
		{
			// A second tap inside DoubleClickUtil's window is dropped.
			if(DoubleClickUtil.isDoubleClick())return ;
			// An empty list is skipped; an out-of-range position still throws, and the catch below
			// only logs it.
			if (mRecyclerViewAdapter.markList.size() > 0){
				DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.markList.get(position);
				intoDetails(dayMarkDTO,position);
			}
		}
		catch (Exception e)
		{
			LogUtil.e(e.getMessage());
		}
	}


	/**
	 * Routes by template code: any code outside the seventeen listed opens the in-app content
	 * screen, and the listed ones open a link and report statistics. For example, template 312
	 * goes to startMarkContentActivity, 337 opens androidUrl and 330 opens deepLink.
	 */
	private void intoDetails(DayMarkDTO dayMarkDTO,int position){
		if(dayMarkDTO.template.shortValue() != 310 && 
				dayMarkDTO.template.shortValue() != 311 && 
				dayMarkDTO.template.shortValue() != 313 && 
				dayMarkDTO.template.shortValue() != 318 &&
				dayMarkDTO.template.shortValue() != 111 &&
				dayMarkDTO.template.shortValue() != 326 &&
				dayMarkDTO.template.shortValue() != 327 &&
				dayMarkDTO.template.shortValue() != 328 &&
				dayMarkDTO.template.shortValue() != 329 &&
				dayMarkDTO.template.shortValue() != 330 &&
				dayMarkDTO.template.shortValue() != 331 &&
				dayMarkDTO.template.shortValue() != 332 &&
				dayMarkDTO.template.shortValue() != 333 && 
				dayMarkDTO.template.shortValue() != 337 &&	
				dayMarkDTO.template.shortValue() != 346 &&
				dayMarkDTO.template.shortValue() != 347 &&
				dayMarkDTO.template.shortValue() != 350
			){
			// Reads the same list slot again by position, so the item opened is the one passed in.
			startMarkContentActivity(position, mRecyclerViewAdapter.markList.get(position));
		}else{
			// Only 111 and 337 use androidUrl; every other listed code uses deepLink.
			if(dayMarkDTO.template.shortValue() == 111 || dayMarkDTO.template.shortValue() == 337){
				intoDeepLinkDetails(dayMarkDTO.androidUrl);
			}else{
				intoDeepLinkDetails(dayMarkDTO.deepLink);
				// For 310 and 318 with a non-empty tag list, sets the static ZalteriaApplication
				// flag while the stored preference of the same name is still false; this method
				// only sets it and never clears it.
				if((dayMarkDTO.template.shortValue() == 310 ||
						dayMarkDTO.template.shortValue() == 318) &&
					dayMarkDTO.tagList!=null && !dayMarkDTO.tagList.isEmpty() &&
					!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "click_into_wen_zhang_tip_first")){
					ZalteriaApplication.click_into_wen_zhang_tip_first = true;
				}
			}
			/**标签统计**/
			if(dayMarkDTO.template.shortValue() == 310 ||
					dayMarkDTO.template.shortValue() == 318 ||
					dayMarkDTO.template.shortValue() == 311 ||
					dayMarkDTO.template.shortValue() == 313 ||
					dayMarkDTO.template.shortValue() == 111 ||
					dayMarkDTO.template.shortValue() == 346 ||
					dayMarkDTO.template.shortValue() == 347 ||
					dayMarkDTO.template.shortValue() == 350 ){
				// Event 0036 carries tagName alone for 310 and tagName followed by the item title
				// for the other codes in this group, so tag A with title B gives AB.
				Map<String, String> map = new HashMap<String, String>();
				if(dayMarkDTO.template.shortValue() == 310)
					map.put("tagName", tagName);
				else 
					map.put("tagName", tagName + dayMarkDTO.title);
				MobclickAgent.onEvent(activity, "0036",map);
			}
			/**书签统计**/
			if(dayMarkDTO.template.shortValue() == 310 ||
					dayMarkDTO.template.shortValue() == 318 ||
					dayMarkDTO.template.shortValue() == 326 ||
					dayMarkDTO.template.shortValue() == 330){
				JSONObject itemParams = new JSONObject();
				itemParams.put("template", dayMarkDTO.template);
				itemParams.put("qingdanId", dayMarkDTO.qingdanId);
				// Optional ids are added only when present: a null dyncId or articleId, and a zero
				// contentType or tags, are left out of the parameters.
				if(dayMarkDTO.dyncId!=null){
					itemParams.put("dyncId", dayMarkDTO.dyncId);
				}
				if(dayMarkDTO.articleId!=null){
					itemParams.put("articleId", dayMarkDTO.articleId);
				}
				if(dayMarkDTO.contentType!=0){
					itemParams.put("contentType",dayMarkDTO.contentType);
				}
				if(dayMarkDTO.tags!=0){
					itemParams.put("tags",dayMarkDTO.tags);
				}
				UploadMaidianStatsUtil.sendContentClick(4, itemParams, pageName, pageParams);
			}else if(dayMarkDTO.template.shortValue() == 313 ||
					dayMarkDTO.template.shortValue() == 311 ||
					dayMarkDTO.template.shortValue() == 111 ||
					dayMarkDTO.template.shortValue() == 337 ||
					dayMarkDTO.template.shortValue() == 346 ||
					dayMarkDTO.template.shortValue() == 347 ||
					dayMarkDTO.template.shortValue() == 350){
				JSONObject itemParams = new JSONObject();
				itemParams.put("template", dayMarkDTO.template);
				// 111 reports its own id as mokuaiId, 347 reports the baoliao id only when
				// baoliaoData exists, and the other codes in this group report mokuaiId.
				if(dayMarkDTO.template.shortValue()==111){
					itemParams.put("mokuaiId", dayMarkDTO.id);
				}else if(dayMarkDTO.template.shortValue()==347){
					if(dayMarkDTO.baoliaoData!=null){
						itemParams.put("baoliaoId", dayMarkDTO.baoliaoData.id);
					}
				}else {
					itemParams.put("mokuaiId", dayMarkDTO.mokuaiId);
				}
				UploadMaidianStatsUtil.sendContentClick(3, itemParams, pageName, pageParams);
			}else if(dayMarkDTO.template.shortValue() == 327){
				JSONObject itemParams = new JSONObject();
				itemParams.put("template", dayMarkDTO.template);
				// 327 leaves out a zero mokuaiId and adds the first goods item's numIid only when
				// the goods list is non-empty.
				if(dayMarkDTO.mokuaiId!=0){
					itemParams.put("mokuaiId", dayMarkDTO.mokuaiId);
				}
				itemParams.put("qingdanId", dayMarkDTO.qingdanId);
				if(dayMarkDTO.goodsList!=null && !dayMarkDTO.goodsList.isEmpty()){
					itemParams.put("numIid", dayMarkDTO.goodsList.get(0).numIid);
				}
				UploadMaidianStatsUtil.sendContentClick(3, itemParams, pageName, pageParams);
			}else if(dayMarkDTO.template.shortValue() == 329){
				// 329 is the only code reported with item type 9, and it carries qingdanId and
				// biaoqianId.
				JSONObject itemParams = new JSONObject();
				itemParams.put("template", dayMarkDTO.template);
				itemParams.put("qingdanId", dayMarkDTO.qingdanId);
				itemParams.put("biaoqianId", dayMarkDTO.biaoqianId);
				UploadMaidianStatsUtil.sendContentClick(9, itemParams, pageName, pageParams);
			}else if(dayMarkDTO.template.shortValue() == 328 || 
					dayMarkDTO.template.shortValue() == 331 ||
					dayMarkDTO.template.shortValue() == 332 ||
					dayMarkDTO.template.shortValue() == 333){
				JSONObject itemParams = new JSONObject();
				itemParams.put("template", dayMarkDTO.template);
				itemParams.put("mokuaiId", dayMarkDTO.mokuaiId);
				UploadMaidianStatsUtil.sendContentClick(3, itemParams, pageName, pageParams);
			}
		}
	}

	/**
	 * Reports event 0036 with tagName plus cid, then opens url with the same fixed second argument
	 * 40 that intoDeepLinkDetails uses; view and position are unused.
	 */
	@Override
	public void onItemListMQ(View v,int position,String cid,String url)
	{
		if(DoubleClickUtil.isDoubleClick()) return;
		Map<String, String> map = new HashMap<String, String>();
		map.put("tagName", tagName + cid);
		MobclickAgent.onEvent(activity, "0036",map);
		DeepLinkUtil.openDeepLink(url,40, pageName, pageParams);
	}

	@Override
	public void onItemListMQ315(View view, int groupPosition, String cid, String url,int childPosition,boolean isMaterial)
	{
		if(DoubleClickUtil.isDoubleClick()) return;
		/**标签统计**/
		Map<String, String> map = new HashMap<String, String>();
		map.put("tagName", tagName + cid);
		MobclickAgent.onEvent(activity, "0036",map);
		DeepLinkUtil.openDeepLink(url,40, pageName, pageParams);
		// groupPosition selects the list item and childPosition one entry of its listMQ, which is
		// only read for material entries.
		DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.markList.get(groupPosition);
		// A material entry reports item type 7 with its material id and is appended to the
		// application-wide showStatsList; otherwise only the module is reported, with item type 3.
		if(isMaterial){
			/**书签统计**/
			JSONObject itemParams = new JSONObject();
			itemParams.put("mokuaiId", dayMarkDTO.mokuaiId);
			DayMarkDTO.ListMQ listMQ=dayMarkDTO.listMQ.get(childPosition);
			itemParams.put("materialId", listMQ.id);
			UploadMaidianStatsUtil.sendContentClick(7, itemParams, pageName, pageParams);
			//添加进缓存
			ZalteriaApplication.showStatsList.add(listMQ);
		}else {
			JSONObject itemParams = new JSONObject();
			itemParams.put("mokuaiId", dayMarkDTO.mokuaiId);
			UploadMaidianStatsUtil.sendContentClick(3, itemParams, pageName, pageParams);
		}
	}
	@Override
	public void onItemListMQ316(View view,DayMarkDTO.Bandan bandan,boolean isHasClick)
	{
		if(DoubleClickUtil.isDoubleClick()) return;
		/**标签统计**/
		Map<String, String> map = new HashMap<String, String>();
		map.put("tagName", tagName + bandan.title);
		MobclickAgent.onEvent(activity, "0036",map);
		// An empty deep link is not opened, but both events are still reported.
		if(!TextUtils.isEmpty(bandan.deepLink))
		intoDeepLinkDetails(bandan.deepLink);
		/**书签统计**/
		JSONObject itemParams = new JSONObject();
		itemParams.put("bangdanId", bandan.bangdanId);
		itemParams.put("mokuaiId", bandan.mokuaiId);
		UploadMaidianStatsUtil.sendContentClick(3, itemParams, pageName, pageParams);
	}
	
	@Override
	public void intoDeepLinkDetails(String deepLink) {
		// Most links in this class pass through here with the fixed argument 40 and the current
		// page context.
		DeepLinkUtil.openDeepLink(deepLink,40, pageName, pageParams);
	}

	@Override
	public void playVideo(View v,int position){
		// A video card whose address is known plays in the top panel; the list stays usable
		// below it, and the next card replaces the video there.
		DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.markList.get(position);
		// Cards without a video address fall back to the normal item click, including its
		// double-click guard and template routing.
		if (TextUtils.isEmpty(dayMarkDTO.videoUrl)) {
			onItemClick(v, position);
			return;
		}
		Intent intent = new Intent(activity, VideoPlayerActivity.class);
		// SINGLE_TOP reuses a VideoPlayerActivity already on top of the task and delivers this
		// intent to it, so no second player is stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("url", dayMarkDTO.videoUrl);
		intent.putExtra("title", dayMarkDTO.title);
		activity.startActivity(intent);
	}
	
	@Override
	public void onItemMoreClick(View v,int groupPosition)
	{
		openMenu(v, groupPosition);
	}
	
	@Override
	public void onItemLongClick(View view,int position){
		// Needs a logged-in user and a non-negative position; otherwise the long press is ignored
		// without feedback.
		if(!ZalteriaApplication.checkLogin()||(position<0)) return;
		
		DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.markList.get(position);
		// Only items not yet collected (isCollect null or 0) that have a url start the collect
		// flow.
		if((dayMarkDTO.isCollect==null||dayMarkDTO.isCollect.shortValue()==0)&&!TextUtils.isEmpty(dayMarkDTO.url)){
			Intent intent = new Intent(activity, NewMarkEditActivity.class);
			intent.putExtra("url", dayMarkDTO.url);
			if(!TextUtils.isEmpty(dayMarkDTO.articleId)){
				intent.putExtra("articleId", dayMarkDTO.articleId);
			}
			intent.putExtra("type_step", 1);
			intent.putExtra("channel", getChannelIdByModeType());
			intent.putExtra("mark_type", 0);
			// Source codes 21, 20 and 17 also pass the owner user id and the mark id to the
			// editor.
			if(fromWhichCode ==21 || fromWhichCode ==20 || fromWhichCode ==17){
				intent.putExtra("_userId", _userId);
				intent.putExtra("_markId", dayMarkDTO.id);
			}
			intent.putExtra("_title", dayMarkDTO.title);
			activity.startActivity(intent);
			//保存图片进入NewMarkEditActivity
			if(dayMarkDTO!=null && dayMarkDTO.imageList!=null && dayMarkDTO.imageList.size()>0 && !TextUtils.isEmpty(dayMarkDTO.imageList.get(0).url)){
				MainActivity.collectTipPic = dayMarkDTO.imageList.get(0).url;
				NewMarkEditActivity.collectTipPic = dayMarkDTO.imageList.get(0).url;
			}else{
				MainActivity.collectTipPic = "null";
				NewMarkEditActivity.collectTipPic = "null";
			}
			//收藏数及界面显示
			Mark mark = MarkCreateUtil.createMark(dayMarkDTO);
			// For source codes 19, 21 and 17 the presenter refreshes the row from a collected
			// Mark, and isCollect on the item is not set here. Other codes set isCollect on the
			// item and redraw the row directly.
			if(fromWhichCode == 19
					|| fromWhichCode == 21 || fromWhichCode == 17){
				mark.setCollected((short) 1);
				// A null favCount counts as 0, so the shown count goes from null to 1, or from 5
				// to 6.
				dayMarkDTO.favCount = dayMarkDTO.favCount == null ? (short)0 : dayMarkDTO.favCount;
				dayMarkDTO.favCount = (short)(dayMarkDTO.favCount + 1);
				publicMarkListPresenter.updateMark(new MarkViewResponse.UpdateDailyMarkResponse(2, position, mark));
			}else{
				dayMarkDTO.isCollect = (short)1;
				dayMarkDTO.favCount = dayMarkDTO.favCount == null ? (short)0 : dayMarkDTO.favCount;
				dayMarkDTO.favCount = (short)(dayMarkDTO.favCount + 1);
				mRecyclerViewAdapter.notifyItemChanged(position);
			}
		}
	}
	
	@Override
	public void onItemLoadMoreClick(View view,int position){
		if(DoubleClickUtil.isDoubleClick()) return;
		// Only source code 15 acts on the load-more row, and only once setRecyclerView has been
		// called.
		if(fromWhichCode==15){
			if(mRecyclerView!=null)
				mRecyclerView.loadMore(true);
		}
	}
	
	@Override
	public void onItemSourceClick(View view, int position)
	{
		if(DoubleClickUtil.isDoubleClick())
			return;
		DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.markList.get(position);
		Intent intent = new Intent(activity,SourceMarkListActivity.class);
		Bundle bundle = new Bundle();
		// Both the item's own source and its parent source (the psource keys) are passed; missing
		// values go into the bundle as null.
		bundle.putString("sourceId",dayMarkDTO.sourceId);
		bundle.putString("sourceName",dayMarkDTO.sourceName);
		bundle.putString("sourceUrl",dayMarkDTO.sourceLogo);
		//二级来源
		bundle.putString("psourceId",dayMarkDTO.pSourceId);
		bundle.putString("psourceName",dayMarkDTO.pSourceName);
		bundle.putString("psourceUrl",dayMarkDTO.pSourceLogo);
		bundle.putBoolean("isShouSourceCollect", true);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	public void onAdClick(View v,int position) {
		String fromWhich = "";
		// tagId 10 is reported as ad_rec and any other tag as ad_ plus its number, so 5 gives
		// ad_5; position is unused.
		if(tagId==10) fromWhich="ad_rec";
		else fromWhich = "ad_"+tagId;
		// The click is uploaded with the current user id and a null second argument.
		DataCenter.getMarkRestSource(ZalteriaApplication.getContext())
				.uploadClick(ZalteriaApplication.getUserId_2(), null, fromWhich);
	}
	
	@Override
	public void onItemAdCloseClick(View v,int position){

	}
	/**
	 * 根据位置打开相应的书签内容
	 * 
	 * 文章：处理和未处理打开不同的页面
	 * 微博：单条微博信息详情页面
	 * 
	 * @param position要展示的标签的位置
	 */
	@Override
	public void startMarkContentActivity(int position,DayMarkDTO dayMarkDTO)
	{
		try
		{
			Bundle bundle = new Bundle();
			// An item whose parent source id is 3712 opens the single-post screen, whose article
			// id must parse as a long.
			if("3712".equals(dayMarkDTO.pSourceId)){//微博热门,
				Intent intent = new Intent(activity, WeiBoContentActivity.class);
				bundle.putString("fromPage", pageName);
				bundle.putSerializable("fromPageParams", pageParams);
				// A non-numeric articleId throws here, and the catch then skips both the launch
				// and the content-click report.
				bundle.putLong("articleId", Long.parseLong(dayMarkDTO.articleId));
				bundle.putInt("fromWhichCode", fromWhichCode);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}else {
				Intent intent;
				// Items not analysed (analysised null or 0) open the original page; analysed ones
				// open the reflow page.
				if(dayMarkDTO.analysised==null||dayMarkDTO.analysised==0)
				{
					intent  = new Intent(activity,PublicMarkOriginalContentActivity.class);
				}else{
					intent = new Intent(activity,PublicMarkReflowContentActivity.class);
				}
				Mark mark = MarkCreateUtil.createMark(dayMarkDTO);
				// The Mark built from the DTO takes the DTO's current collect state before it is
				// passed as a serializable extra.
				mark.setCollected(dayMarkDTO.isCollect);
				bundle.putString("markId", dayMarkDTO.id);
				bundle.putString("userid",dayMarkDTO.userId);
				bundle.putSerializable("mark", mark);
				bundle.putInt("position",position);
				bundle.putInt("fromWhichCode",fromWhichCode);
				bundle.putShort("collectChanel", getChannelIdByModeType());

				// Only source code 19 forwards its tag to the content screen.
				if(fromWhichCode == 19){
					bundle.putInt("tagId",tagId);//标签数据
					bundle.putString("tagName",tagName);
				}
				bundle.putString("fromPage", pageName);
				bundle.putSerializable("fromPageParams", pageParams);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			//上报数据
			Map<String,Object> map = UploadMaidianStatsUtil.getDayMarkDTOParams(dayMarkDTO);
			UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(map.get("itemType").toString()), (JSONObject) map.get("itemParams"), pageName, pageParams);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 其他用户的信息页面
	@Override
	public void onItemOthersHomePage(String user_id) {
		Intent intent  = new Intent(activity,OthersHomePageActivity.class);
		intent.putExtra("fromPage", pageName);
		intent.putExtra("fromPageParams", pageParams);
		intent.putExtra("_userId", user_id);
		activity.startActivity(intent);
	}
	
	@Override
	public void onItemGoodsDetails(DayMarkDTO dayMarkDTO) {
		//上报数据
		Map<String,Object> map = UploadMaidianStatsUtil.getDayMarkDTOParams(dayMarkDTO);
		// Reports the click first, in the same form as startMarkContentActivity, then opens the
		// goods page.
		UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(map.get("itemType").toString()), (JSONObject) map.get("itemParams"), pageName, pageParams);
		
		Map<String, Object> maps = new HashMap<String, Object>();
		// The shopping page gets the platform, the ids and the page context, with position fixed
		// at 0.
		maps.put("platform", dayMarkDTO.platform);
		maps.put("position", 0);
		maps.put("markId", dayMarkDTO.markId);
		maps.put("articleId", dayMarkDTO.articleId);
		//上报统计
		maps.put("fromPage", pageName);
		maps.put("fromPageParams", pageParams);
		OpenShoppingDetailsUtil.openShoppingDetails(activity, fromWhichCode, dayMarkDTO.url, maps);
	}
	
	/**
	 * 打开菜单
	 * 
	 * @param view
	 *            item视图
	 * @param position
	 *            位置
	 */
	private void openMenu(final View view, final int position)
	{
		// The more icon shows its close picture while the popup is open, and the dismiss listener
		// restores it.
		final ImageView fragement_personal_center_item_more = (ImageView)view.findViewById(R.id.fragement_day_mark_list_item_more);
		fragement_personal_center_item_more.setBackgroundResource(R.drawable.daily_selection_menu_more_close);
		DayMarkDTO mark =   mRecyclerViewAdapter.markList.get(position);
		// The popup receives the collect state as a short, 0 when isCollect is null; no third
		// argument is passed.
		DayMarkMenuPopup menuPopup = new DayMarkMenuPopup(activity,mark.isCollect==null?0:mark.isCollect.shortValue(), null);
		menuPopup.setOnItemClickListener(new OnMenuItemClickListener());
		menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				fragement_personal_center_item_more.setBackgroundResource(R.drawable.daily_selection_menu_more);
			}
		});
		menuPopup.showPopupWindow(view, position);
	}

	/**
	 * 书签右下角分享
	 * @param v
	 * @param position
	     */
	@Override
	public void onShareClick(View v, int position) {
		openShare(position);
	}
	@Override
	public void onLikeClick(View v, int position){
		if(DoubleClickUtil.isDoubleClick()){
			return;
		}
		if(!ZalteriaApplication.checkLogin()){
			Map<String, String> map = new HashMap<>();
			map.put("loginPage", "书签详情页点赞点击");
			MobclickAgent.onEvent(activity, "0051", map);
			activity.startActivity(new Intent(activity, UserLoginActivity.class));
			return;
		}
		//调用书签点赞接口
		snsRestSource.like(1, mRecyclerViewAdapter.markList.get(position).articleId+"", null, null);
		// Unliking never takes likeCount below 0: liked 1 with count 0 leaves count 0 and liked 0,
		// and liking at count 3 gives 4.
		if (mRecyclerViewAdapter.markList.get(position).liked == 1) {
			// 取消点赞
			if (mRecyclerViewAdapter.markList.get(position).likeCount > 0) {
				mRecyclerViewAdapter.markList.get(position).likeCount--;
			}
			mRecyclerViewAdapter.markList.get(position).liked = 0;
		}else {
			// 点赞
			mRecyclerViewAdapter.markList.get(position).likeCount++;
			mRecyclerViewAdapter.markList.get(position).liked = 1;
		}
		// The article id is passed as the change payload, so the adapter can do a partial redraw
		// of the row.
		mRecyclerViewAdapter.notifyItemChanged(position, mRecyclerViewAdapter.getMarkList().get(position).articleId);
	}

	/**
	 * 菜单监听器
	 */
	private class OnMenuItemClickListener implements DayMarkMenuPopup.OnItemClickListener
	{
		/**
		 * Menu id 1 means collect and any other id means share; position is the one openMenu gave
		 * to showPopupWindow.
		 */
		@Override
		public void onItemClick(View v,int id,final int position)
		{
			if(DoubleClickUtil.isDoubleClick()) return;
			if (id==1)
			{
				// Inside SameMarkActivity, collecting only shows a toast saying the mark is
				// already collected.
				if(activity instanceof SameMarkActivity)
				{
					ToastFactory.showNormalToast("您已经收藏该书签");
					return;
				}
				boolean isLogin = ZalteriaApplication.checkLogin();
				if(isLogin)
				{
					// 收藏逻辑
					DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.markList.get(position);
					// Already-collected items, and items without a url, end here without any
					// feedback.
					if(dayMarkDTO.isCollect!=null&&dayMarkDTO.isCollect.shortValue()!=0){
						return;
					}
					if(!TextUtils.isEmpty(dayMarkDTO.url)){
						Intent intent = new Intent(activity, NewMarkEditActivity.class);
						intent.putExtra("url", dayMarkDTO.url);
						intent.putExtra("type_step", 1);
						intent.putExtra("channel",  getChannelIdByModeType());
						intent.putExtra("mark_type", 0);
						// Only source code 21 passes the owner user id and mark id here, while the
						// long-press path also covers 17 and 20.
						if(fromWhichCode == 21)
						{
							intent.putExtra("_userId", _userId);
							intent.putExtra("_markId", dayMarkDTO.id);
						}
						if(!TextUtils.isEmpty(dayMarkDTO.articleId)){
							intent.putExtra("articleId", dayMarkDTO.articleId);
						}
						intent.putExtra("_title", dayMarkDTO.title);
						
						activity.startActivity(intent);
						Mark mark = MarkCreateUtil.createMark(dayMarkDTO);
						// Source code 1 refreshes through the presenter; every other code edits
						// the item and redraws it, counting a null favCount as 0.
						if(fromWhichCode == 1)
						{
							mark.setCollected((short) 1);
							publicMarkListPresenter.updateMark(new MarkViewResponse.UpdateDailyMarkResponse(2, position, mark)); //刷新
						}
						else
						{
							mRecyclerViewAdapter.markList.get(position).isCollect = (short) 1;
							Short favCount = mRecyclerViewAdapter.markList.get(position).favCount;
							mRecyclerViewAdapter.markList.get(position).favCount = (short)((favCount == null? 0 : favCount)+1);
							mRecyclerViewAdapter.notifyItemChanged(position);
						}
					}
				}
				else
				{
					// Logged-out users get a login-page event and the login screen instead.
					Map<String, String> map = new HashMap<String, String>();
					map.put("loginPage", "书签详情页分享点击");
					MobclickAgent.onEvent(activity, "0051", map);
					Intent intent = new Intent();
					intent.setClass(activity, UserLoginActivity.class);
					activity.startActivity(intent);
				}
			}
			else
			{
				openShare(position);
			}
		}
	}

	/**
	 * 打开分享菜单
	 * @param position 位置
	 */
	private void openShare(int position)
	{
		// The share dialog gets a Mark rebuilt from the item, plus the source code.
		DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.markList.get(position);
		Mark mark = MarkCreateUtil.createMark(dayMarkDTO);
		new ShareMenuDailyDialog(activity, mark,false,fromWhichCode).show();
	}
	/**
	 * 获取保存书签来源
	 * @return
	 */
	private short getChannelIdByModeType(){
		// Channel 29 is the default for any source code not listed, so code 15 gives 14 and code
		// 20 gives 29.
		short channel = 29;
		switch(fromWhichCode){
		case 10:
			channel = (short)26;
			break;
		case 15:
			channel = (short)14;
			break;
		case 17:
			channel = (short)16;
			break;
		case 19:
			channel = (short)15;
			break;
		case 21:
			channel = (short)24;
			break;
		case 25:
			channel = (short)28;
			break;
		default:
			break;
		}
		return channel;
	}
	
	@Override
	public void onSubPersonOrSourceClick(int position,int listPosition, int type, short followed, DiscoveryItemAdapter adapter ) {
		try {
			// The whole handler runs inside the try, so a bad index or a missing theme only prints
			// a stack trace.
			if(DoubleClickUtil.isDoubleClick()) return;
			if(!ZalteriaApplication.checkLogin()){
				Map<String, String> map = new HashMap<String, String>();
				map.put("loginPage", "订阅来源关注人点击");
				MobclickAgent.onEvent(activity, "0051",map);
				activity.startActivity(new Intent(activity, UserLoginActivity.class));
				return;
			}
			Intent intent	= new Intent(activity,UserFollowedPopActivity.class);
			// Source code 19 also reports event 0008 with the tag name.
			if(fromWhichCode == 19){
				Map<String, String> map = new HashMap<String, String>();
				map.put("tagName", tagName);
				MobclickAgent.onEvent(activity, "0008",map);
			}
			// 个人关注或来源关注
			if(type == 1 || type == 7){
				// 个人关注
				if (type == 1) {
					// Types 1 and 7 follow a person (followCode 1), and 2 and 8 follow a source
					// (followCode 2). Types 1 and 2 read the theme at position, while 7 and 8
					// always read the first theme; any other type launches the popup with only the
					// followed value.
					intent.putExtra("_userId", mRecyclerViewAdapter.markList.get(listPosition).data.get(position).themeUser.userId);
					// The new followed value is written into the model before the popup opens, so
					// the redraw below already shows it.
					mRecyclerViewAdapter.markList.get(listPosition).data.get(position).themeUser.followed = followed;
				}else {
					intent.putExtra("_userId", mRecyclerViewAdapter.markList.get(listPosition).data.get(0).userId);
					mRecyclerViewAdapter.markList.get(listPosition).data.get(0).followed = followed;
				}
				intent.putExtra("followCode", 1);
			}else if(type == 2 || type == 8){
				// 来源关注
				intent.putExtra("followCode", 2);
				if (type == 2) {
					intent.putExtra("siteId",mRecyclerViewAdapter.markList.get(listPosition).data.get(position).themeSource.sourceId);
					mRecyclerViewAdapter.markList.get(listPosition).data.get(position).themeSource.followed = followed;
					intent.putExtra("followedName",mRecyclerViewAdapter.markList.get(listPosition).data.get(position).themeSource.sourceName);
				}else {
					intent.putExtra("siteId",mRecyclerViewAdapter.markList.get(listPosition).data.get(0).sourceId);
					mRecyclerViewAdapter.markList.get(listPosition).data.get(0).followed = followed;
					intent.putExtra("followedName",mRecyclerViewAdapter.markList.get(listPosition).data.get(0).sourceName);
				}
			}
			intent.putExtra("followed", followed);
			activity.startActivity(intent);
			// Position -1 redraws the whole outer list; otherwise only that row of the nested
			// adapter is redrawn.
			if(position == -1){
				mRecyclerViewAdapter.notifyDataSetChanged();
			}else {
				adapter.notifyItemChanged(position);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSubPersonOrSourceClick(int position,int type,short followed) {
		if(DoubleClickUtil.isDoubleClick()) return;
		Intent intent	= new Intent(activity,UserFollowedPopActivity.class);
		if(fromWhichCode == 19){
			Map<String, String> map = new HashMap<String, String>();
			map.put("tagName", tagName);
			MobclickAgent.onEvent(activity, "0008",map);
		}
		// This overload always uses the first theme of the item at position, maps types the same
		// way as the one above, and also sends the display name for person follows.
		DayMarkDTO.Theme theme =  mRecyclerViewAdapter.markList.get(position).data.get(0);
		// 个人关注或来源关注
		if(type == 1 || type == 7){
			// 个人关注
			if (type == 1) {
				DayMarkDTO.RecommendPerson recommendPerson = theme.themeUser;
				intent.putExtra("_userId", recommendPerson.userId);
				recommendPerson.followed = followed;
				intent.putExtra("followedName",recommendPerson.nickname);
			}else {
				intent.putExtra("_userId", theme.userId);
				theme.followed = followed;
				intent.putExtra("followedName",theme.nickname);
			}
			intent.putExtra("followCode", 1);
		}else if(type == 2 || type == 8){
			// 来源关注
			intent.putExtra("followCode", 2);
			if (type == 2) {
				DayMarkDTO.RecommendMark recommendMark = theme.themeSource;
				intent.putExtra("siteId",recommendMark.sourceId);
				recommendMark.followed = followed;
				intent.putExtra("followedName",recommendMark.sourceName);
			}else {
				intent.putExtra("siteId",theme.sourceId);
				theme.followed = followed;
				intent.putExtra("followedName",theme.sourceName);
			}
		}

		intent.putExtra("followed", followed);
		activity.startActivity(intent);
		mRecyclerViewAdapter.notifyItemChanged(position);
	}
	@Override
	public void onHotItemFromClick(View view, String type,String title) {
	}
	@Override
	public void openMarkById(final int type, final String id) {
		// Runs on a high-priority worker so the network lookups stay off the calling thread.
		ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new Runnable() 
		{
			@Override
			public void run()
			{
				DayMarkDTO dayMarkDTO=null;
				// Type 0 looks the mark up by daily id and any other type by mark id; a response
				// code other than 200 leaves nothing to open.
				if(type==0){
					MarkRestResponse.DailyMarkDetailResponse markDetailResponse = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).dailyMarkDetail(id);
					if(markDetailResponse.code.intValue()==200){
						dayMarkDTO = markDetailResponse.data;
					}
				}else {
					MarkRestResponse.DailyMarkDetailResponse markDetailResponse  = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).dailyMarkDetailByMarkId(id);
					if(markDetailResponse.code.intValue()==200){
						dayMarkDTO = markDetailResponse.data;
					}
				}
				if(dayMarkDTO!=null){
					// Opens with position -1, because the fetched item has no slot in this list.
					startMarkContentActivity(-1, dayMarkDTO);
				}
			}
		});
	}

	@Override
	public void hotSearchByContent(String display,String keyWord){
		// The search screen receives the keyword, its display text and the page context.
		Intent intent = new Intent(activity, MarkSearchActivity.class);
		intent.putExtra("content", keyWord);
		intent.putExtra("display", display);
		intent.putExtra("fromPage", pageName);
		intent.putExtra("fromPageParams", pageParams);
		activity.startActivity(intent);
	}
	
	@Override
	public void onHeadClick(DayMarkDTO.Theme theme, int position) {
		if(DoubleClickUtil.isDoubleClick()) return;
		// Theme type 7 opens the user's home page, adding the category only when one is present;
		// type 8 opens the source list, and other types do nothing.
		if(theme.themeType == 7){
			Intent intent  = new Intent(activity,OthersHomePageActivity.class);
			intent.putExtra("_userId", theme.userId);
			if(!TextUtils.isEmpty(theme.categoryID)){
				intent.putExtra("_categoryId", theme.categoryID);
			}
			//上报统计
			intent.putExtra("fromPage", pageName);
			intent.putExtra("fromPageParams", pageParams);
			intent.putExtra("position", position);
			activity.startActivity(intent);
		}else if(theme.themeType == 8){
			Intent intent;
			intent = new Intent(activity,SourceMarkListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("sourceId",theme.sourceId);
			bundle.putString("sourceName",theme.sourceName);
			bundle.putString("sourceUrl",theme.sourceLogo);
			bundle.putBoolean("isShouSourceCollect", true);
			bundle.putInt("position", position);
			intent.putExtras(bundle);
			activity.startActivity(intent);

		}
	}
	
	/**
	 * 关注子来源
	 */
	@Override
	public void onSubSourceClick(String siteId, int position) {
		if(DoubleClickUtil.isDoubleClick()) return;
		Intent intent  = new Intent(activity,UserFollowedPopActivity.class);
		intent.putExtra("followCode", 2);
		intent.putExtra("siteId",siteId);
		// The display name comes from the static sourceName on SourceShareMenuDialog, and followed
		// is always 1.
		intent.putExtra("followedName",SourceShareMenuDialog.sourceName);
		intent.putExtra("followed", (short)1);
		activity.startActivity(intent);
	}

	@Override
	public void onAddBabyClick(int position) {
		if(DoubleClickUtil.isDoubleClick()) return;
		// position is only forwarded to the baby info screen.
		Intent intent = new Intent(activity, BabyInfoActivity.class);
		intent.putExtra("position", position);
		activity.startActivity(intent);
	}

	public void setRecyclerView(LoadMoreRecyclerView mRecyclerView){
		this.mRecyclerView = mRecyclerView;
	}
}

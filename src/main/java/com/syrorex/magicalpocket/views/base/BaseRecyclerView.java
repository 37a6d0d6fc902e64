/*
 * Reports content-impression analytics for the rows of a RecyclerView that are on screen each time
 * scrolling comes to rest. initBase hooks a scroll listener so that reaching the idle state calls
 * uploadImpressionStats, which on a ThreadManager worker reads the first and last visible
 * positions, trims the last one, and picks an upload routine by the simple class name stored
 * through setParentPage. Each routine casts dataAdapter to the adapter type that page uses, cuts
 * its backing list to the visible range, and drops items already held in the app-wide
 * ZalteriaApplication.showStatsList. It sends the rest through UploadMaidianStatsUtil and then
 * adds them to that list, so a given object is normally reported once per app session. Nested
 * horizontal lists are measured through the public horizontalRecyclerView_* and
 * template_follow_mokuai_rv fields, and paramMap carries pager pages and tag data written by
 * callers. Until setParentPage has been called, the scroll-driven pass sends nothing.
 */
package com.syrorex.magicalpocket.views.base;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.adapters.CategoryCreateAdapter;
import com.syrorex.magicalpocket.views.adapters.CommentDetailsAdapter;
import com.syrorex.magicalpocket.views.adapters.CommentReplyAdapter;
import com.syrorex.magicalpocket.views.adapters.CommentSelectGoodAdapter;
import com.syrorex.magicalpocket.views.adapters.DayTopTagAdapter;
import com.syrorex.magicalpocket.views.adapters.DynamicRecyclerViewAdapter;
import com.syrorex.magicalpocket.views.adapters.PersonalMarkListAdapter;
import com.syrorex.magicalpocket.views.adapters.PindaoGoodListAdapter;
import com.syrorex.magicalpocket.views.adapters.PingCeAdapter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.adapters.RecommendGoodListAdapter;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.ListTopMokuaiItemDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MoKuaiDataDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView基类，负责列表曝光埋点统计
 */
public class BaseRecyclerView extends RecyclerView{

    /**
     * 是否自动加载更多，默认不自动加载更多
     */
    public boolean autoLoadMore = false;

    /**
     * 是否正在加载更多中
     */
    public boolean mIsLoadingMore;

    /**
     * LoadingView出现position
     */
    public int mLoadMorePosition;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the view, normally the main thread, and anything posted to it runs there.
     */
    public Handler handler = new Handler();

    public boolean needNotifyDataSetChange;
    public Runnable runnable;
    /**
     * Caller-supplied values read by the upload routines: "currentPage_304", "currentPage_311" and
     * "currentPage_315" are turned into list indexes through toString and Integer.parseInt, and a
     * missing key means index 0. "tagId" (cast to Integer) and "tagName" (cast to String) are used
     * only when both keys are present.
     */
    public Map<String, Object> paramMap = new HashMap<>();
    /**
     * The simple name of this class is the switch key in uploadImpressionStats and the page name
     * sent with every impression; while it is null the scroll-driven pass returns without sending
     * anything.
     */
    private Class parentPage;
    /**
     * Forwarded unchanged as the page parameters of most impressions; setPageParams replaces the
     * whole reference, so a null passed there is what later sends receive.
     */
    private JSONObject pageParams = new JSONObject();
    /**
     * All three constructors end in initBase, so the scroll and touch listeners are attached
     * whether the view is built in code or inflated from XML with or without a style.
     */
    public BaseRecyclerView(Context context) {
        super(context);
        initBase();
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBase();
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBase();
    }

    /**
     * Only the reference is kept, so later changes the caller makes to the same JSONObject show up
     * in the impressions sent afterwards.
     */
    public void setPageParams(JSONObject params) {
        this.pageParams = params;
    }

    /**
     * Must be called before impressions can flow; the class passed decides, by its simple name,
     * which upload routine runs on each scroll stop.
     */
    public void setParentPage(Class clazz){
        parentPage = clazz;
    }

    /**
     * Can be called more than once, but each call adds another scroll listener, and each listener
     * starts its own upload pass when scrolling stops.
     */
    public void initBase() {
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks the view's own current scroll state rather than newState; 0 is
                // RecyclerView.SCROLL_STATE_IDLE, so an upload starts only when a fling or drag
                // has fully stopped.
                if (getScrollState() == 0){
                    uploadImpressionStats();
                }
            }
        });
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch before RecyclerView handles it, so drags and
                // taps on rows do nothing while a refresh is flagged; returning false lets normal
                // scrolling go on.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Written by outside code around a refresh and read only by the touch listener attached in
     * initBase.
     */
    public boolean mIsRefreshing = false;

    /**
     * The adapter every upload routine casts to its page-specific type; it survives a
     * setAdapter(null) call, because that call leaves it unchanged.
     */
    public Adapter dataAdapter;

    /**
     * 设置Adapter
     * @param adapter Adapter
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // A null argument keeps the previously stored adapter, so setAdapter(null) re-attaches the
        // old adapter instead of detaching it.
        if (null != adapter){
            this.dataAdapter = adapter;
        }

        // swapAdapter with true removes and recycles the existing item views, so no ViewHolder
        // from the old adapter is reused for the new one.
        super.swapAdapter(dataAdapter, true);
    }


    /**
     * 取得第一个可见位置
     * @return VisiblePosition
     */
    public int getFirstVisiblePosition() {
        // Starts at 0, so a missing or unrecognised layout manager reports position 0. For a
        // staggered grid each span reports its own first visible row and the smallest is taken,
        // for example spans reporting 4 and 3 give 3.
        int position = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
            position = getMinPositions(firstPositions);
        }
        return position;
    }

    /**
     * 取得最后一个可见位置
     * @return VisiblePosition
     */
    public int getLastVisiblePosition() {
        // A staggered grid takes the largest per-span last position, for example 5 and 6 give 6.
        // Any other non-null layout manager falls back to itemCount - 1, which treats every row as
        // visible.
        int position = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            position = getMaxPosition(lastPositions);
        } else {
            position = getLayoutManager().getItemCount() - 1;
        }
        return position;
    }

    /**
     * Bundles both ends into a fresh two-element array, first at index 0 and last at index 1, so
     * callers may clamp the values in place without affecting the view.
     */
    public int[] getFirstAndLastPostion(){

        int[] postion = new int[2];

        int fistPosition = getFirstVisiblePosition();
        int lastPostion = getLastVisiblePosition();
        postion[0] = fistPosition;
        postion[1] = lastPostion;

        return postion;
    }

    /**
     * Folds with Math.max starting at Integer.MIN_VALUE, so an empty array returns
     * Integer.MIN_VALUE.
     */
    public static int getMaxPosition(int[] positions) {
        int maxPosition = Integer.MIN_VALUE;
        for (int position : positions) {
            maxPosition = Math.max(maxPosition, position);
        }
        return maxPosition;
    }

    /**
     * Folds with Math.min starting at Integer.MAX_VALUE, so an empty array returns
     * Integer.MAX_VALUE.
     */
    public static int getMinPositions(int[] positions) {
        int minPosition = Integer.MAX_VALUE;
        for (int position: positions) {
            minPosition = Math.min(minPosition, position);
        }
        return minPosition;
    }

    public boolean isNotScrolling() {
        // True only when idle and no layout pass is running.
        return getScrollState() == 0 && !isComputingLayout();
    }

    /**
     * 设置自动加载更多功能还是手动
     * @param enable true 自动加载更多;false 手动点击加载更多;
     */
    public void setAutoLoadMoreEnable(boolean enable) {
        this.autoLoadMore = enable;
    }

    /**
     * Zeroing all four durations makes adds, changes, moves and removals apply at once, and
     * turning off change animations lets notifyItemChanged rebind the same ViewHolder instead of
     * cross-fading two. The item animator must be a non-null SimpleItemAnimator, such as the
     * default one, for these calls to work.
     */
    public void closeDefaultAnimator(){

        getItemAnimator().setAddDuration(0);
        getItemAnimator().setChangeDuration(0);
        getItemAnimator().setMoveDuration(0);
        getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);

    }

    /**
     * 埋点 计算列表展现的内容
     */
    public void uploadImpressionStats(){

        // Each scroll stop queues a new task on the ThreadManager pool, and the task reads the
        // visible positions and the adapter's lists from that worker thread when it runs, not at
        // the moment scrolling stopped.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {


                    // An adapter with no rows, or no parent page, ends the pass quietly; if
                    // dataAdapter was never set, the call here throws and the catch below prints
                    // the trace.
                    if(parentPage == null || dataAdapter.getItemCount() <= 0){
                        return;
                    }
                    int[] postions = getFirstAndLastPostion();
                    // For every page except NewDynamicDetailsActivity the last adapter row is
                    // never counted: when last + 1 reaches the item count, last becomes count - 2.
                    // For example, 20 rows with row 19 visible gives 18, while a last position of
                    // 17 is left alone.
                    if(!BaseRecyclerView.this.parentPage.getSimpleName().equals("NewDynamicDetailsActivity")){
                        if(postions[1] + 1 >= dataAdapter.getItemCount()){
                            postions[1] = dataAdapter.getItemCount()-2;
                        }
                    }
                    //按所在页面选择对应列表的曝光埋点
                    switch (parentPage.getSimpleName()) {
                        case "SearchMarkCollectFragment":
                            uploadArticleTabMarkList(postions);
                            break;
                        case "CategoryMarkListActivity":
                        case "OthersHomePageCategoryActivity":
                            uploadCategoryMarkList(postions);
                            break;
                        case "PindaoGoodListFragment": //频道下商品列表内容曝光
                        case "JingdongPindaoGoodListFragment":
                            uploadGoodTabList(postions);
                            break;
                        case "ThemeGoodListFragment": //榜单下商品列表内容曝光
                            uploadBangdanGoodTabList(postions);
                            break;
                        case "DayTopTagFragment": //热销榜商品列表内容曝光
                            uploadBangdanGoodTabList(postions);
                            break;
                        case "HuatiHaowuListFragment":
                            uploadDynamicList(postions);
                            break;
                        case "ArticleTagMarkListStaggeredFragment":
                        case "SourceMarkListActivity":
                        case "ThemeMarkListActivity":
                            uploadArticleTabMarkList(postions);
                            break;
                        case "MyQingdanListFragment":
                        case "QingdanDraftsActivity":
                            uploadDynamicList(postions);
                            break;
                        case "RecommendListFragment":
                        case "FollowMomentsListNewFragment":
                            uploadRecommendList(postions);
                            break;
                        case "CommentDetailsActivity": //评论列表内容曝光
                        case "CommentReplyActivity": //评论列表内容曝光
                        case "CommentViewNew":
                            uploadCommentDetailsList(postions);
                            break;
                        case "CommentSelectGoodActivity":
                            uploadCommentSelectGoodList(postions);
                            break;

                        case "RecommendPinDaoFragment":
                        case "GoodDefaultListFragment":
                        case "HotArticleListActivity":
                        case "WeiBoContentActivity":
                        case "PindaoContentListActivity":
                            uploadRecommendList(postions);
                            break;
                        case "CategoryCreateActivity":
                            uploadCategoryCreateList(postions);
                            break;
                        case "RecommendGoodActivity":
                        case "PindaoGoodSortDetailsListActivity":
                        case "SearchGoodsFragment":
                            uploadGoodTabList(postions);
                            break;
                        case "DynamicHuaTiActivity":
                            uploadDynamicList(postions);
                            break;
                        case "PingCeActivity":
                            uploadPingCeList(postions);
                            break;
                        case "NewDynamicDetailsActivity":
                            uploadBaoLiaoContent(postions);
                            break;
                        default:
                            break;
                    }

                } catch (Exception e){
                    // Any exception from a routine, such as a failed cast or a subList range
                    // outside the list, stops the rest of this pass and is only printed. Events
                    // already sent in the pass stay sent, but items whose routine had not yet
                    // reached its showStatsList.addAll are not recorded.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Converts adapter positions into indexes of getBaoLiaoDataList by counting rows whose view
     * type is 18, so other row types between them do not shift the mapping. Nothing is sent unless
     * the last visible row is of that type.
     */
    private void uploadBaoLiaoContent(int[] postions) {
        List<DayMarkDTO.BaoLiaoData> lists = ((DynamicRecyclerViewAdapter) dataAdapter).getBaoLiaoDataList();
        int firstViewType = ((DynamicRecyclerViewAdapter)dataAdapter).getItemViewType(postions[0]);
        int lastViewType = ((DynamicRecyclerViewAdapter)dataAdapter).getItemViewType(postions[1]);
        if(lastViewType != 18){
            return;
        }

        List<DayMarkDTO.BaoLiaoData> maidianList;
        int endValue = 0;
        int startValue;
        // When the first visible row is also of type 18, counting starts there; otherwise counting
        // starts from row 0, so every type-18 row up to the last visible one is taken.
        if(firstViewType == 18 && lastViewType == 18){
            startValue = postions[0];
        } else {
            startValue = 0;
        }
        // endValue is the number of type-18 rows from startValue through the last visible row. For
        // example, rows 3..9 are type 18 and rows 5..8 are visible, which gives endValue 4; with
        // rows 1..4 visible, startValue is 0 and rows 3 and 4 give 2.
        for(int i = startValue; i <= postions[1]; i++){
            int type = ((DynamicRecyclerViewAdapter)dataAdapter).getItemViewType(i);
            if(type == 18){
                endValue++;
            }
        }

        int firstValue = 0;
        // firstValue counts type-18 rows above the first visible row, which is the data-list index
        // of the first visible one; in the example above, rows 3 and 4 give 2.
        for(int j = 0; j < postions[0]; j++){
            int type = ((DynamicRecyclerViewAdapter)dataAdapter).getItemViewType(j);
            if(type == 18){
                firstValue++;
            }
        }

        // Shifts the window by the rows above it, so the 5..8 example becomes indexes 2 to 6 (end
        // exclusive), the data entries shown in rows 5..8. In the other case the window stays 0 to
        // endValue.
        if(firstViewType == 18 && lastViewType == 18){
            endValue += firstValue;
            startValue = firstValue;
        }
        // A window reaching past the data list means rows and data disagree, and the pass sends
        // nothing rather than slicing out of range.
        if(endValue > lists.size()){
            return;
        }
        maidianList = lists.subList(startValue, endValue);
        // 去除之前已经统计过的item
        List<DayMarkDTO.BaoLiaoData> baoLiaoDataList = new ArrayList<>();
        for(DayMarkDTO.BaoLiaoData baoLiao : maidianList){
            // showStatsList is shared app-wide through ZalteriaApplication. Anything reported here,
            // or in any other list, is skipped wherever the same object (by equals) shows up
            // again.
            if(!ZalteriaApplication.showStatsList.contains(baoLiao)){
                baoLiaoDataList.add(baoLiao);
            }
        }
        // Each new item is sent as a type-1 impression carrying only its id under "baoliaoId", and
        // the whole batch is recorded only after every send has been made.
        if(baoLiaoDataList.size() > 0){
            for(DayMarkDTO.BaoLiaoData baoLiao : baoLiaoDataList){
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("baoliaoId", baoLiao.id);
                UploadMaidianStatsUtil.sendContentImpression(1, jsonParams, parentPage.getSimpleName(), pageParams);
            }
            ZalteriaApplication.showStatsList.addAll(baoLiaoDataList);
        }
    }

    /**
     * The PingCe adapter shows its dynamic list first and then a recommendation list, and visible
     * positions are split across the two. The first part clips the range to the dynamic list: with
     * 5 entries and positions 3..7, only indexes 3 and 4 are taken; a first position at or past
     * the end takes none.
     */
    private void uploadPingCeList(int[] postions) {
        List<DayMarkDTO> dataList = ((PingCeAdapter)dataAdapter).getDynamicListItemList();
        List<DayMarkDTO> maidianList = new ArrayList<>();
        if(postions[0] < dataList.size() && postions[1]+1 < dataList.size()){
            maidianList = dataList.subList(postions[0],postions[1]+1);
        } else if(postions[0] < dataList.size() && postions[1]+1 >= dataList.size()){
            maidianList = dataList.subList(postions[0],dataList.size());
        }
        List<DayMarkDTO> mList = new ArrayList<>();
        for(DayMarkDTO temp : maidianList){
            if(!ZalteriaApplication.showStatsList.contains(temp)){

                mList.add(temp);
            }
        }
        if(mList.size() > 0){

            for(DayMarkDTO mark : mList){
                // The helper returns the impression type under "itemType", read through toString
                // and parseInt, and the JSON body under "itemParams".
                Map<String,Object> paramsMap = UploadMaidianStatsUtil.getDynamicListItemDTOParams(mark);
                UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(paramsMap.get("itemType").toString()), (JSONObject) paramsMap.get("itemParams"),parentPage.getSimpleName(), pageParams);
            }

            ZalteriaApplication.showStatsList.addAll(mList);
        }
        List<MarkDTO> dataList1 = ((PingCeAdapter)dataAdapter).getRecommendList();

        List<MarkDTO> maidianList1 = new ArrayList<>();
        // Recommendation indexes are adapter positions minus dynamic-list size minus 2. With 5
        // dynamic entries changdu is 3, so positions 3..7 map to recommendation indexes 0 to 5
        // (end exclusive), clipped to the recommendation list's size as in the first part.
        int changdu=dataList.size()-2;
        if(postions[0]-changdu < dataList1.size() && postions[1]+1-changdu < dataList1.size()){
            maidianList1 = dataList1.subList(postions[0]-changdu,postions[1]+1-changdu);
        } else if(postions[0]-changdu < dataList1.size() && postions[1]+1-changdu >= dataList1.size()){
            maidianList1 = dataList1.subList(postions[0]-changdu,dataList1.size());
        }
        List<MarkDTO> mList1 = new ArrayList<>();
        for(MarkDTO temp : maidianList1){
            if(!ZalteriaApplication.showStatsList.contains(temp)){

                // Recommendations without images are skipped and also not recorded, so they are
                // checked again on every later pass.
                if(null!=temp.imageList&&temp.imageList.size()>0){
                    mList1.add(temp);
                }

            }
        }
        if(mList1.size() > 0){

            for(MarkDTO mark : mList1){
                Map<String,Object> paramsMap = UploadMaidianStatsUtil.getMarkDTOParams(mark);
                UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(paramsMap.get("itemType").toString()), (JSONObject) paramsMap.get("itemParams"),parentPage.getSimpleName(), pageParams);
            }

            ZalteriaApplication.showStatsList.addAll(mList1);
        }

    }

    /**
     * 关注频道下广告位统计
     */
    public BaseRecyclerView template_follow_mokuai_rv;
    /**
     * Called by outside code for the nested top-module list held in template_follow_mokuai_rv. It
     * takes the topMokuaiList of the first item in the staggered adapter whose template is 10039
     * and returns if none has one. The visible range of the nested list indexes that module list,
     * and each entry not yet recorded is sent as type 12 with its id and null page params, then
     * recorded one at a time.
     */
    public void uploadFollowMoKuai(){
        try{
            boolean hasTop=false;
            List<ListTopMokuaiItemDTO> listTopMokuaiItemDTOS = null;
            List<DayMarkDTO> templateList = ((PublicMarkListStaggeredAdapter) dataAdapter).getMarkList();
            for(int i = 0;i<templateList.size();i++){
                DayMarkDTO item = templateList.get(i);
                if(item.template != null && item.template.shortValue() == 10039){
                    hasTop = true;
                    listTopMokuaiItemDTOS = item.topMokuaiList;
                    break;
                }
            }
            if(!hasTop){
                return;
            }

            if(template_follow_mokuai_rv != null){
                int[] dayFeatureViewpagerPostions = template_follow_mokuai_rv.getFirstAndLastPostion();
                // A nested list with nothing visible reports -1 for the first position; it is
                // raised to 0 so subList gets a valid start.
                if(dayFeatureViewpagerPostions[0] < 0){
                    dayFeatureViewpagerPostions[0] = 0;
                }

                // The last nested index is clamped using the outer adapter's item count (count -
                // 2), not the size of the module list.
                if(dayFeatureViewpagerPostions[1] + 1 >= dataAdapter.getItemCount()){
                    dayFeatureViewpagerPostions[1] = dataAdapter.getItemCount()-2;
                }

                int templateBegin = dayFeatureViewpagerPostions[0];
                int templateEnd = dayFeatureViewpagerPostions[1];
                // Both ends must fall inside the module list, otherwise no module is sent in this
                // call; when they do, templateEnd + 1 makes the slice include the last visible
                // entry.
                if(templateEnd < listTopMokuaiItemDTOS.size() && templateBegin < listTopMokuaiItemDTOS.size()){
                    List<ListTopMokuaiItemDTO> mokuaiItemDTOList = listTopMokuaiItemDTOS.subList(templateBegin, templateEnd + 1);
                    for(ListTopMokuaiItemDTO mokuaiItemDTO  : mokuaiItemDTOList){
                        if(!ZalteriaApplication.showStatsList.contains(mokuaiItemDTO)){
                            JSONObject params = new JSONObject();
                            params.put("id",mokuaiItemDTO.id);
                            UploadMaidianStatsUtil.sendContentImpression(12, params, parentPage.getSimpleName(), null);
                            ZalteriaApplication.showStatsList.add(mokuaiItemDTO);
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }




    }

    /**
     * 统计每条推荐卡片内部横滑/翻页内容的曝光
     */
    public void uploadRecommendListNestedStat(){
        try {
            int[] flowItemPostions = this.getFirstAndLastPostion();
            if(flowItemPostions[1] + 1 >= dataAdapter.getItemCount()){
                flowItemPostions[1] = dataAdapter.getItemCount()-2;
            }
            List<DayMarkDTO> templateList = new ArrayList<>();
            if (dataAdapter instanceof PublicMarkListStaggeredAdapter){
                templateList = ((PublicMarkListStaggeredAdapter)dataAdapter).getMarkList();
            }else if (dataAdapter instanceof DayTopTagAdapter){
                templateList = ((DayTopTagAdapter) dataAdapter).goodDTOS;
            }
            List<DayMarkDTO> itemList = templateList.subList(flowItemPostions[0], flowItemPostions[1]+1);
            for(int i = 0; i < itemList.size(); i++){
                DayMarkDTO item = itemList.get(i);
                // Items without a template are skipped because the unboxing into an int on the
                // next line would throw on null.
                if(item.template == null){
                    continue;
                }
                int template = item.template; // 资源类型
                // This branch sends through sendContentImpressionNo and never touches
                // showStatsList, so the image at the current page is sent again on every call.
                if(template == 304 || template == 345){ // 商品图片
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("template", item.template);
                    int index_1;
                    // The pager's current page index is expected under "currentPage_304" for both
                    // template values, with 0 when the key has not been written yet.
                    if(paramMap.get("currentPage_304") != null) {
                        index_1 = Integer.parseInt(paramMap.get("currentPage_304").toString());
                    } else {
                        index_1 = 0;
                    }
                    jsonObject.put("imageId", item.data.get(index_1).imageId);
                    UploadMaidianStatsUtil.sendContentImpressionNo(6, jsonObject, parentPage.getSimpleName(), pageParams);
                } else if(template == 311){ // 商品
                    upLoadNew_311(item, template);
                } else if(template == 313){ // 商品列表
                    uploadNew_313_317(item, horizontalRecyclerView_313, template);
                } else if(template == 315){
                    upLoadNew_315(item, template);
                } else if(template == 317){ // 商品列表
                    uploadNew_313_317(item, horizontalRecyclerView_317, template);
                } else if(template == 321){ // 商品列表
                    uploadNew_313_317(item, horizontalRecyclerView_321, template);
                } else if(template == 350){ // 图文混合长图列表
                    uploadNew_350(item, horizontalRecyclerView_350, template);
                } else if(template == 334){ // 商品列表
                    uploadNew_334_335(item, horizontalRecyclerView_334, template);
                } else if(template == 335){ // 商品列表
                    uploadNew_334_335(item, horizontalRecyclerView_335, template);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other routines, the module-level events here are not filtered by showStatsList,
     * so every visible module is sent again on each scroll stop. Only nested goods, materials,
     * tags and contents go through the dedupe, either inline or in the uploadNew_/upLoadNew_
     * helpers. Each module is sent by template value, with types 3, 4, 6 and 9 seen below, and
     * anything not matched falls to the generic mapping at the end.
     */
    private void uploadRecommendList(int[] postions){
        List<DayMarkDTO> templateList = ((PublicMarkListStaggeredAdapter)dataAdapter).getMarkList();
        List<DayMarkDTO> itemList = templateList.subList(postions[0],postions[1]+1);

        if(itemList.size() >0){

            for (DayMarkDTO item : itemList){

                if(item.template.shortValue() == 312){ //商品图片模块
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("template", item.template);
                    jsonParams.put("imageId", item.data.get(0).imageId);
                    UploadMaidianStatsUtil.sendContentImpression(6, jsonParams, parentPage.getSimpleName(), pageParams);
                } else if(item.template.shortValue() == 310
                        || item.template.shortValue() == 318
                        || item.template.shortValue() == 326
                        || item.template.shortValue() == 330
                        ){
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("qingdanId", item.qingdanId);
                    jsonParams.put("template", item.template);
                    if(!TextUtils.isEmpty(item.dyncId)){
                        jsonParams.put("dyncId", item.dyncId);
                    }
                    if(item.articleId != null){
                        jsonParams.put("articleId", item.articleId);
                    }
                    if(item.meidiaContentId > 0){
                        jsonParams.put("meidiaContentId", item.meidiaContentId);
                    }
                    if(item.contentType != 0){
                        jsonParams.put("contentType", item.contentType);
                    }
                    if(item.tags != 0){
                        jsonParams.put("tags", item.tags);
                    }
                    UploadMaidianStatsUtil.sendContentImpression(4, jsonParams, parentPage.getSimpleName(), pageParams);
                } else if(item.template.shortValue() == 336){
                        // Every entry of bangdans becomes its own type-3 event with the module id
                        // and list id of that entry, not the outer item's.
                        for(int i = 0; i < item.bangdans.size(); i++){
                            JSONObject jsonParams = new JSONObject();
                            jsonParams.put("template", item.template);
                            jsonParams.put("mokuaiId", item.bangdans.get(i).mokuaiId);
                            jsonParams.put("bangdanId", item.bangdans.get(i).bangdanId);
                            UploadMaidianStatsUtil.sendContentImpression(3, jsonParams, parentPage.getSimpleName(), pageParams);
                        }


                } else if(item.template.shortValue() == 313
                        || item.template.shortValue() == 321
                        || item.template.shortValue() == 346){
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("mokuaiId", item.mokuaiId);
                    jsonParams.put("template", item.template);
                    UploadMaidianStatsUtil.sendContentImpression(3, jsonParams, parentPage.getSimpleName(), pageParams);
                    // Templates 313, 321 and 346 all measure their nested goods against
                    // horizontalRecyclerView_313.
                    uploadNew_313_317(item, horizontalRecyclerView_313, item.template.shortValue());
                }else if(item.template.shortValue() == 350){
                    //mokuaiid统计
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("mokuaiId", item.mokuaiId);
                    jsonParams.put("template", item.template);
                    UploadMaidianStatsUtil.sendContentImpression(3, jsonParams, parentPage.getSimpleName(), pageParams);
                    //横滑列表曝光统计
                    uploadNew_350(item, horizontalRecyclerView_350, item.template.shortValue());
                }else if(item.template.shortValue() == 351){  //宝料榜模块
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("mokuaiId", item.mokuaiId);
                    jsonParams.put("template", item.template);
                    UploadMaidianStatsUtil.sendContentImpression(3, jsonParams, parentPage.getSimpleName(), pageParams);

                    //商品详情曝光数据
                    for(int i = 0;i<item.baoliaoList.size();i++){
                        DayMarkDTO.BaoLiaoList g= item.baoliaoList.get(i);
                            jsonParams.put("numIid",g.numIid);
                            jsonParams.put("baoliaoId",g.baoliaoId);
                            UploadMaidianStatsUtil.sendContentImpression(2, jsonParams, parentPage.getSimpleName(), pageParams);
                    }
                } else if(item.template.shortValue() == 347){
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("template", item.template);
                    if(null != item.baoliaoData && !TextUtils.isEmpty(item.baoliaoData.id)) {
                        jsonParams.put("baoliaoId", item.baoliaoData.id);
                    }
                    UploadMaidianStatsUtil.sendContentImpression(3, jsonParams, parentPage.getSimpleName(), pageParams);
                }else if(item.template.shortValue() == 311){
                        JSONObject jsonParams = new JSONObject();
                        jsonParams.put("mokuaiId", item.mokuaiId);
                        jsonParams.put("template", item.template);
                        UploadMaidianStatsUtil.sendContentImpression(3, jsonParams, parentPage.getSimpleName(), pageParams);
                        upLoadNew_311(item,item.template.shortValue());
                } else if(item.template.shortValue() == 316){
                        for(int i = 0;i<item.bangdans.size();i++){
                            DayMarkDTO.Bandan g= item.bangdans.get(i);
                                JSONObject jsonParams = new JSONObject();
                                jsonParams.put("bangdanId",g.bangdanId);
                                jsonParams.put("mokuaiId",g.mokuaiId);
                                jsonParams.put("template", item.template);
                                UploadMaidianStatsUtil.sendContentImpression(3, jsonParams, parentPage.getSimpleName(), pageParams);
                        }

                } else if(item.template.shortValue() == 315){
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("mokuaiId", item.mokuaiId);
                    jsonParams.put("template", item.template);
                    UploadMaidianStatsUtil.sendContentImpression(3, jsonParams, parentPage.getSimpleName(), pageParams);
                    upLoadNew_315(item,item.template.shortValue());
                } else if(item.template.shortValue() == 317){
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("mokuaiId", item.mokuaiId);
                    jsonParams.put("template", item.template);
                    UploadMaidianStatsUtil.sendContentImpression(3, jsonParams, parentPage.getSimpleName(), pageParams);
                    List<DayMarkDTO.ListMQ> listMQ = item.listMQ;
                    // The visible range of horizontalRecyclerView_317 indexes listMQ, and every
                    // goods of each visible material is sent as type 2 once, tagged with the
                    // material id.
                    BaseRecyclerView rvs =  horizontalRecyclerView_317;
                    if(rvs!=null){
                        int[] dayFeatureViewpagerPostions = rvs.getFirstAndLastPostion();
                        // postions is the caller's outer range, which was already cut into
                        // itemList, so this clamp does not change which outer items are processed.
                        if(postions[1] + 1 >= dataAdapter.getItemCount()){
                            postions[1] = dataAdapter.getItemCount()-2;
                        }
                        int templateBegin = dayFeatureViewpagerPostions[0];
                        int templateEnd = dayFeatureViewpagerPostions[1];
                        if(templateEnd < listMQ.size() && templateBegin < listMQ.size()){
                            List<DayMarkDTO.ListMQ> resList = listMQ.subList(templateBegin, templateEnd + 1);
                            for(DayMarkDTO.ListMQ mq : resList){
                                for(DayMarkDTO.Goods g : mq.listGoods) {
                                    if (!ZalteriaApplication.showStatsList.contains(g)) {
                                        JSONObject jsonParams1 = new JSONObject();
                                        jsonParams1.put("mokuaiId", item.mokuaiId);
                                        jsonParams1.put("materialId", mq.id);
                                        jsonParams1.put("template", item.template);
                                        // A platform of 0 is sent as 1, the same default used
                                        // everywhere goods are reported in this class.
                                        jsonParams1.put("platform", g.platform == 0 ? 1 : g.platform);
                                        getNumIid(jsonParams1, g);
                                        UploadMaidianStatsUtil.sendContentImpression(2, jsonParams1, parentPage.getSimpleName(), pageParams);
                                        ZalteriaApplication.showStatsList.add(g);
                                    }
                                }
                            }
                        }
                    }
                } else if(item.template.shortValue() == 322
                        || item.template.shortValue() == 337
                        || item.template.shortValue() == 338
                ){
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("mokuaiId", item.mokuaiId);
                    jsonParams.put("template", item.template);
                    UploadMaidianStatsUtil.sendContentImpression(3, jsonParams, parentPage.getSimpleName(), pageParams);
                } else if(item.template.shortValue() == 324){
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("mokuaiId", item.mokuaiId); // 广告编号
                    jsonParams.put("template", item.template); // 资源类型
                    UploadMaidianStatsUtil.sendContentImpression(3, jsonParams, parentPage.getSimpleName(), pageParams);

                    //只统计第一个福利item
                    List<MoKuaiDataDTO.TipListBean> tipList = item.mokuaiData.tipList;
                    if(null!=tipList&&!tipList.isEmpty()){
                        for(MoKuaiDataDTO.TipListBean tipDTO: tipList){
                            JSONObject paramsTip = new JSONObject();
                            paramsTip.put("mokuaiId",item.mokuaiId);
                            paramsTip.put("template",item.template);
                            paramsTip.put("fuliId",tipDTO.id);
                            UploadMaidianStatsUtil.sendContentImpression(3, paramsTip, parentPage.getSimpleName(), pageParams);

                            break;
                        }

                    }

                    // Every circle in mokuaiList is sent as its own type-3 event on every pass,
                    // with no showStatsList check.
                    final List<MoKuaiDataDTO.MokuaiListBean> mokuaiList = item.mokuaiData.mokuaiList;

                    if(null!=mokuaiList){

                        for(MoKuaiDataDTO.MokuaiListBean g : mokuaiList) {
                            JSONObject jsonParams1 = new JSONObject();
                            jsonParams1.put("mokuaiId", item.mokuaiId);
                            jsonParams1.put("template", item.template);
                            jsonParams1.put("circleId", g.id);
                            UploadMaidianStatsUtil.sendContentImpression(3, jsonParams1, parentPage.getSimpleName(), pageParams);
                        }

                    }

                } else if(item.template.shortValue() == 343){
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("mokuaiId", item.mokuaiId); // 广告编号
                    jsonParams.put("template", item.template); // 资源类型
                    UploadMaidianStatsUtil.sendContentImpression(3, jsonParams, parentPage.getSimpleName(), pageParams);

                    //只统计第一个福利item
                    List<MoKuaiDataDTO.TipListBean> tipList = item.mokuaiData.tipList;
                    if(null!=tipList&&!tipList.isEmpty()){
                        for(MoKuaiDataDTO.TipListBean tipDTO: tipList){
                            JSONObject paramsTip = new JSONObject();
                            paramsTip.put("mokuaiId",item.mokuaiId);
                            paramsTip.put("template",item.template);
                            paramsTip.put("fuliId",tipDTO.id);
                            UploadMaidianStatsUtil.sendContentImpression(3, paramsTip, parentPage.getSimpleName(), pageParams);

                            break;
                        }

                    }
                }  else if(item.template.shortValue() == 325){
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("mokuaiId", item.mokuaiId);
                    jsonParams.put("template", item.template);
                    UploadMaidianStatsUtil.sendContentImpression(3, jsonParams, parentPage.getSimpleName(), pageParams);
                    // Flash-sale goods are deduped individually, so on later passes only the
                    // module event and any newly arrived goods are sent.
                    List<MoKuaiDataDTO.MiaoshaGoodListBean>tempList = item.mokuaiData.miaoshaGoodList;
                        for(MoKuaiDataDTO.MiaoshaGoodListBean g : tempList) {
                            if(!ZalteriaApplication.showStatsList.contains(g)){
                                JSONObject jsonParams1 = new JSONObject();
                                jsonParams1.put("mokuaiId", item.mokuaiId);
                                jsonParams1.put("template", item.template);
                                jsonParams1.put("platform", g.platform == 0 ? 1 : g.platform);
                                jsonParams1.put("numIid", g.numIid);
                                UploadMaidianStatsUtil.sendContentImpression(2, jsonParams1, parentPage.getSimpleName(), pageParams);
                                ZalteriaApplication.showStatsList.add(g);
                            }
                        }
                } else if(item.template.shortValue() == 327){
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("template", item.template);
                    if(item.mokuaiId!=0){
                        jsonParams.put("mokuaiId", item.mokuaiId);
                    }
                    jsonParams.put("qingdanId", item.qingdanId);

                    if(item.goodsList!=null&&!item.goodsList.isEmpty()){
                        jsonParams.put("numIid", item.goodsList.get(0).numIid);
                    }

                    UploadMaidianStatsUtil.sendContentImpression(3, jsonParams, parentPage.getSimpleName(), pageParams);
                } else if(item.template.shortValue() == 329){
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("template", item.template);
                    jsonParams.put("qingdanId", item.qingdanId);
                    jsonParams.put("biaoqianId", item.biaoqianId);
                    UploadMaidianStatsUtil.sendContentImpression(9, jsonParams, parentPage.getSimpleName(), pageParams);
                } else if(item.template.shortValue() == 352){ // 福利活动

                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("template", item.template);
                    jsonParams.put("mokuaiId", item.mokuaiId);
                    UploadMaidianStatsUtil.sendContentImpression(3, jsonParams, parentPage.getSimpleName(), pageParams);
                    // The module's jsonParams is reused, so every activity event also carries
                    // template and mokuaiId, with huodongId overwritten per entry; these go out as
                    // type 0 with null page params.
                    for(int i = 0;i<item.listFulihuodong.size();i++){
                        jsonParams.put("huodongId", item.listFulihuodong.get(i).id);
                        UploadMaidianStatsUtil.sendContentImpression(0, jsonParams, parentPage.getSimpleName(), null);
                    }

                } else if(item.template.shortValue() == 353){ // 福利宝料


                    // Every entry in listBaoliao is sent as type 2 with null page params and no
                    // dedupe, so each pass repeats them.
                    for(int i = 0;i<item.listBaoliao.size();i++){

                        DayMarkDTO.BaoLiaoData baoliaoData = item.listBaoliao.get(i);
                        JSONObject jsonParams = new JSONObject();
                        jsonParams.put("template", item.template);
                        jsonParams.put("baoliaoId", baoliaoData.id);
                        jsonParams.put("contentType", baoliaoData.contentType);
                        UploadMaidianStatsUtil.sendContentImpression (2, jsonParams, parentPage.getSimpleName(), null);
                    }

                } else if(item.template.shortValue() == 341){

                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("template", item.template);
                    jsonParams.put("articleId", item.weibo.articleId);
                    UploadMaidianStatsUtil.sendContentImpression(1, jsonParams, parentPage.getSimpleName(), pageParams);
                    boolean selection;
                    if(item.weibo.tupianshibie == 2) { // 2 看设置，1 开启，其他关闭
                        // The stored preference turns the feature on only when it holds exactly 1.
                        int defultValue = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "tu_pian_shi_bie");
                        selection = defultValue == 1;
                    } else {
                        selection = item.weibo.tupianshibie == 1;
                    }
                    // The extra show event goes out only when the per-item flag, or the setting it
                    // defers to, resolves to enabled.
                    if(selection){
                        // 属性发送
                        JSONObject jsonParams1 = new JSONObject();
                        jsonParams1.put("articleId", item.weibo.articleId);
                        UploadMaidianStatsUtil.sendWeiBoXiaoBaShouClick("sinaImgShiBie_show", jsonParams1, parentPage.getSimpleName());
                    }
                } else if(item.template.shortValue() == 10030){
                    //同款
                    GoodDTO goodDTO = item.goodsDTO;
                    JSONObject params = new JSONObject();
                    // Adds numIid only when one of the two id fields is non-zero; see getNumIid
                    // below.
                    getNumIid(params, goodDTO);
                    params.put("platform", goodDTO.platform == 0 ? 1 : goodDTO.platform);
                    params.put("tabId", goodDTO.tabId);
                    UploadMaidianStatsUtil.sendContentImpression(2, params, parentPage.getSimpleName(), pageParams);
                } else if(item.template.shortValue() == 328
                        || item.template.shortValue() == 331
                        || item.template.shortValue() == 332
                        || item.template.shortValue() == 339
                        || item.template.shortValue() == 333
                        || item.template.shortValue() == 340
                        ){//328晒单墙，331宝贝集合，332秒抢
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("template", item.template);
                    jsonParams.put("mokuaiId", item.mokuaiId);
                    UploadMaidianStatsUtil.sendContentImpression(3, jsonParams, parentPage.getSimpleName(), pageParams);
                    // All six templates send the module event; only 333, 332, 328 and 331 then
                    // report their inner lists, and 339 and 340 stop after the module event.
                    if(item.template.shortValue() == 333){
                        List<MoKuaiDataDTO.MokuaiListBean> list = item.zhitongcheList;
                        if(null!=list){
                            for(MoKuaiDataDTO.MokuaiListBean g : list) {
                                JSONObject jsonParams1 = new JSONObject();
                                jsonParams1.put("template", item.template);
                                jsonParams1.put("mokuaiId", item.mokuaiId);
                                jsonParams1.put("circleId", g.id);
                                UploadMaidianStatsUtil.sendContentImpression(3, jsonParams1, parentPage.getSimpleName(), pageParams);
                            }
                        }
                    } else if(item.template.shortValue() == 332){
                        // Only the first time slot's goods are reported, and each null or empty
                        // level along the way skips the goods without failing.
                        if(item.mokuaiData!= null && item.mokuaiData.miaoshaTimeList!=null && !item.mokuaiData.miaoshaTimeList.isEmpty()){
                            MoKuaiDataDTO.MiaoshaTimeListBean timeListBean = item.mokuaiData.miaoshaTimeList.get(0);
                            if(timeListBean!=null&&timeListBean.miaoshaGoodList!=null&&!timeListBean.miaoshaGoodList.isEmpty()){
                                List<MoKuaiDataDTO.MiaoshaGoodListBean> list = timeListBean.miaoshaGoodList;
                                if(null!=list){
                                    for(MoKuaiDataDTO.MiaoshaGoodListBean g : list) {
                                        if(!ZalteriaApplication.showStatsList.contains(g)){
                                            JSONObject jsonParams1 = new JSONObject();
                                            jsonParams1.put("template", item.template);
                                            jsonParams1.put("mokuaiId", item.mokuaiId);
                                            jsonParams1.put("platform", g.platform == 0 ? 1 : g.platform);
                                            jsonParams1.put("numIid", g.numIid);
                                            UploadMaidianStatsUtil.sendContentImpression(2, jsonParams1, parentPage.getSimpleName(), pageParams);
                                            ZalteriaApplication.showStatsList.add(g);
                                        }
                                    }
                                }
                            }
                        }
                    } else if(item.template.shortValue() == 328) {
                        final List<DayMarkDTO.Goods> goods = item.goodsList;
                        if(null != goods){
                            List<DayMarkDTO.Goods> mList = new ArrayList<>();
                            for(int i = 0;i<5 && i<goods.size();i++){ //最多取前5个
                                mList.add(goods.get(i));
                            }
                            if(!mList.isEmpty()){
                                for(DayMarkDTO.Goods g : mList) {
                                    if(!ZalteriaApplication.showStatsList.contains(g)){
                                        JSONObject jsonParams1 = new JSONObject();
                                        jsonParams1.put("template", item.template);
                                        jsonParams1.put("mokuaiId", item.mokuaiId);
                                        jsonParams1.put("platform", g.platform == 0 ? 1 : g.platform);
                                        jsonParams1.put("numIid", g.numIid);
                                        UploadMaidianStatsUtil.sendContentImpression(2, jsonParams1, parentPage.getSimpleName(), pageParams);
                                        ZalteriaApplication.showStatsList.add(g);
                                    }
                                }
                            }
                        }
                    } else if(item.template.shortValue() == 331){
                        final List<DayMarkDTO.BiaoQian> biaoqianList = item.biaoqianList;
                        if(null != biaoqianList){
                            // 每3个标签分为一组，只统计第一组
                            List<List<DayMarkDTO.BiaoQian>> listsAll = new ArrayList<>();
                            // Ceiling of size / 3: 7 tags give 7/3+1 = 3 groups (3, 3 and 1), 6
                            // give 2, and 0 tags give 0 groups, so listsAll stays empty and
                            // nothing is sent.
                            int ceilSize = biaoqianList.size()/3+1;

                            if(biaoqianList.size()%3 == 0){
                                ceilSize = biaoqianList.size()/3;
                            }

                            for(int i = 0; i < ceilSize; i++){
                                List<DayMarkDTO.BiaoQian> lists_temp = new ArrayList<>();
                                for(int j = 0; j < 3 && i*3+j < biaoqianList.size(); j++){
                                    lists_temp.add(biaoqianList.get(i*3+j));
                                }
                                listsAll.add(lists_temp);
                            }
                            if(!listsAll.isEmpty()){
                                final List<DayMarkDTO.BiaoQian> mList = listsAll.get(0);
                                if(mList!=null&&!mList.isEmpty()){
                                    for(DayMarkDTO.BiaoQian g : mList) {
                                        if(!ZalteriaApplication.showStatsList.contains(g)){
                                            JSONObject jsonParams1 = new JSONObject();
                                            jsonParams1.put("template", item.template);
                                            jsonParams1.put("mokuaiId", item.mokuaiId);
                                            jsonParams1.put("qingdanId", item.qingdanId);
                                            jsonParams1.put("biaoqianId", g.id);
                                            UploadMaidianStatsUtil.sendContentImpression(9, jsonParams1, parentPage.getSimpleName(), pageParams);
                                            ZalteriaApplication.showStatsList.add(g);
                                        }
                                    }
                                }
                            }


                        }
                    }

                } else {
                    // Fallback for all other templates: the helper chooses the impression type,
                    // and a type of 0 means the item is not sent.
                    Map<String,Object> paramsMap = UploadMaidianStatsUtil.getDynamicListItemDTOParams(item);
                    if(Integer.parseInt(paramsMap.get("itemType").toString()) != 0){
                        UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(paramsMap.get("itemType").toString()), (JSONObject) paramsMap.get("itemParams"),parentPage.getSimpleName(), pageParams);
                    }

                }
            }
        }
    }

    /**
     * Set by outside code to the nested horizontal lists currently bound for each template; while
     * one is null, the nested impressions for that template are skipped.
     */
    public BaseRecyclerView
            horizontalRecyclerView_350,
            horizontalRecyclerView_313,
            horizontalRecyclerView_317,
            horizontalRecyclerView_321,
            horizontalRecyclerView_334,
            horizontalRecyclerView_335;

    /**
     * Takes the visible range of the nested list, clamps first to 0 and last to the outer
     * adapter's count - 2, and requires both ends inside contentList. Each new entry may produce
     * up to three events, with types 2, 1 and 4, depending on which of numIid, articleId and
     * publishContentId are non-empty.
     */
    private void uploadNew_350(DayMarkDTO item, BaseRecyclerView recyclerView, int template) {
        List<DayMarkDTO.ContentList> contentList = item.contentList;

        if(recyclerView!=null){
            int[] dayFeatureViewpagerPostions = recyclerView.getFirstAndLastPostion();
            if(dayFeatureViewpagerPostions[0] < 0){
                dayFeatureViewpagerPostions[0] = 0;
            }

            if(dayFeatureViewpagerPostions[1] + 1 >= dataAdapter.getItemCount()){
                dayFeatureViewpagerPostions[1] = dataAdapter.getItemCount()-2;
            }

            int templateBegin = dayFeatureViewpagerPostions[0];
            int templateEnd = dayFeatureViewpagerPostions[1];
            if(templateEnd < contentList.size() && templateBegin < contentList.size()){
                List<DayMarkDTO.ContentList> resList = contentList.subList(templateBegin, templateEnd + 1);
                for(DayMarkDTO.ContentList m : resList){
                    if(!ZalteriaApplication.showStatsList.contains(m)){
                        JSONObject jsonParams = new JSONObject();
                        jsonParams.put("mokuaiId", item.mokuaiId);
                        jsonParams.put("template", template);
                        // One JSONObject is reused within an entry, so later events carry the
                        // earlier keys too; an entry with both numIid and articleId sends type 2
                        // with numIid, then type 1 with numIid and articleId.
                        if(!TextUtils.isEmpty(m.numIid)){
                            jsonParams.put("numIid", m.numIid);
                            UploadMaidianStatsUtil.sendContentImpression(2, jsonParams, parentPage.getSimpleName(), pageParams);
                        }
                        if(!TextUtils.isEmpty(m.articleId)){
                            jsonParams.put("articleId", m.articleId);
                            UploadMaidianStatsUtil.sendContentImpression(1, jsonParams, parentPage.getSimpleName(), pageParams);
                        }
                        if(!TextUtils.isEmpty(m.publishContentId)){
                            jsonParams.put("publishContentId", m.publishContentId);
                            UploadMaidianStatsUtil.sendContentImpression(4, jsonParams, parentPage.getSimpleName(), pageParams);
                        }

                        // The entry is recorded even when all three ids were empty and nothing was
                        // sent, so it is never checked again.
                        ZalteriaApplication.showStatsList.add(m);
                    }
                }
            }

        }
    }

    /**
     * Same range rules as uploadNew_350, applied to listHenghua; each newly visible theme is sent
     * as type 6 with its id under "imageId".
     */
    private void uploadNew_334_335(DayMarkDTO item, BaseRecyclerView recyclerView, int template) {
        List<DayMarkDTO.Theme> themeList = item.listHenghua;
        if(recyclerView != null) {
            int[] dayFeatureViewpagerPostions = recyclerView.getFirstAndLastPostion();
            if(dayFeatureViewpagerPostions[0] < 0){
                dayFeatureViewpagerPostions[0] = 0;
            }

            if(dayFeatureViewpagerPostions[1] + 1 >= dataAdapter.getItemCount()){
                dayFeatureViewpagerPostions[1] = dataAdapter.getItemCount()-2;
            }

            int templateBegin = dayFeatureViewpagerPostions[0];
            int templateEnd = dayFeatureViewpagerPostions[1];
            if(templateEnd < themeList.size() && templateBegin < themeList.size()){
                List<DayMarkDTO.Theme> resList = themeList.subList(templateBegin, templateEnd + 1);
                for(DayMarkDTO.Theme m : resList){
                    if(!ZalteriaApplication.showStatsList.contains(m)){
                        JSONObject jsonParams = new JSONObject();
                        jsonParams.put("template", template);
                        jsonParams.put("imageId", m.id);
                        UploadMaidianStatsUtil.sendContentImpression(6, jsonParams, parentPage.getSimpleName(), pageParams);
                        ZalteriaApplication.showStatsList.add(m);
                    }
                }
            }
        }
    }

    /**
     * Reports only the goods at the pager page stored under "currentPage_311" (0 when absent), so
     * each page's goods is sent the first time that page is showing during a pass.
     */
    private void upLoadNew_311(DayMarkDTO item, int template) {
        int index;
        if(paramMap.get("currentPage_311") != null) {
            index = Integer.parseInt(paramMap.get("currentPage_311").toString());
        } else {
            index = 0;
        }
        DayMarkDTO.Goods g= item.goodsList.get(index);
        if(!ZalteriaApplication.showStatsList.contains(g)){
            JSONObject jsonParams1 = new JSONObject();
            jsonParams1.put("template", template);
            jsonParams1.put("mokuaiId", item.mokuaiId);
            jsonParams1.put("platform",g.platform == 0 ? 1 : g.platform );
            getNumIid(jsonParams1, g);
            UploadMaidianStatsUtil.sendContentImpression(2,jsonParams1,parentPage.getSimpleName(), pageParams);
            ZalteriaApplication.showStatsList.add(g);
        }
    }

    /**
     * The material at the page in "currentPage_315" is sent as type 7 once, and then every goods
     * in it is sent as type 2 once. The material and its goods are deduped separately, so goods
     * added later are still sent after the material is recorded. The goods events carry mokuaiId
     * and materialId but no template.
     */
    private void upLoadNew_315(DayMarkDTO item, int template) {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("mokuaiId", item.mokuaiId);
        jsonParams.put("template", template);
        int index;
        if(paramMap.get("currentPage_315") != null) {
            index = Integer.parseInt(paramMap.get("currentPage_315").toString());
        } else {
            index = 0;
        }
        DayMarkDTO.ListMQ mq = item.listMQ.get(index);
        if(!ZalteriaApplication.showStatsList.contains(mq)) {
            jsonParams.put("materialId", mq.id);
            UploadMaidianStatsUtil.sendContentImpression(7, jsonParams, parentPage.getSimpleName(), pageParams);
            ZalteriaApplication.showStatsList.add(mq);
        }
        List<DayMarkDTO.Goods> mokuai = mq.listGoods;
        for(int i = 0; i < mokuai.size(); i++){
            DayMarkDTO.Goods g= mokuai.get(i);
            if(!ZalteriaApplication.showStatsList.contains(g)){
                JSONObject jsonParams1 = new JSONObject();
                jsonParams1.put("mokuaiId", item.mokuaiId);
                jsonParams1.put("materialId", mq.id);
                jsonParams1.put("platform", g.platform == 0 ? 1 : g.platform);
                getNumIid(jsonParams1, g);
                UploadMaidianStatsUtil.sendContentImpression(2, jsonParams1, parentPage.getSimpleName(), pageParams);
                ZalteriaApplication.showStatsList.add(g);
            }
        }
    }

    /**
     * Unlike the other nested helpers, the last index is clamped to the goods list itself: with
     * nested positions 2..6 and 5 goods it becomes 4, giving the slice 2 to 5 (end exclusive). An
     * empty goods list makes last -1, which fails the check below, so nothing is sent.
     */
    private void uploadNew_313_317(DayMarkDTO item, BaseRecyclerView recyclerView, int template) {
        List<DayMarkDTO.Goods> goodsList = item.goodsList;

        if(recyclerView!=null){
            int[] dayFeatureViewpagerPostions = recyclerView.getFirstAndLastPostion();
            if(dayFeatureViewpagerPostions[0] < 0){
                dayFeatureViewpagerPostions[0] = 0;
            }

            if(dayFeatureViewpagerPostions[1] + 1 >= goodsList.size()){
                dayFeatureViewpagerPostions[1] = goodsList.size()-1;
            }

            int templateBegin = dayFeatureViewpagerPostions[0];
            int templateEnd = dayFeatureViewpagerPostions[1];
            if(templateEnd < goodsList.size() && templateBegin < goodsList.size()){
                List<DayMarkDTO.Goods> resList = goodsList.subList(templateBegin, templateEnd + 1);
                for(DayMarkDTO.Goods g : resList){
                    if(!ZalteriaApplication.showStatsList.contains(g)){
                        JSONObject jsonParams = new JSONObject();
                        jsonParams.put("mokuaiId", item.mokuaiId);
                        jsonParams.put("template", template);
                        jsonParams.put("platform", g.platform == 0 ? 1 : g.platform);
                        getNumIid(jsonParams, g);
                        UploadMaidianStatsUtil.sendContentImpression(2, jsonParams, parentPage.getSimpleName(), pageParams);
                        ZalteriaApplication.showStatsList.add(g);
                    }
                }
            }
        }
    }

    /**
     * Only marks that have images are kept. They are stored through the DataCenter record source
     * under the value 10004 before they are sent, and both steps run only when at least one new
     * mark is visible.
     */
    private void uploadCategoryMarkList(int[] postions) {
        List<MarkDTO> maidianList = ((PersonalMarkListAdapter)dataAdapter).markList.subList(postions[0], postions[1]+1);
        List<MarkDTO> dataList = new ArrayList<>();

        for(MarkDTO temp : maidianList){
            if(!ZalteriaApplication.showStatsList.contains(temp)){

                if(null!=temp.imageList&&temp.imageList.size()>0){
                    dataList.add(temp);
                }

            }
        }
        if(dataList.size() > 0){
            DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext())
                    .storeMarkRecords(dataList, 10004);
            for(MarkDTO mark : dataList){
                Map<String,Object> paramsMap = UploadMaidianStatsUtil.getMarkDTOParams(mark);
                UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(paramsMap.get("itemType").toString()), (JSONObject) paramsMap.get("itemParams"),parentPage.getSimpleName(), pageParams);
            }
            ZalteriaApplication.showStatsList.addAll(dataList);
        }
    }

    /**
     * Items with template 10000 or above, or with no template, are skipped and not recorded. When
     * paramMap holds both "tagId" and "tagName", the new items are first stored through the
     * DataCenter record source under that tag.
     */
    private void uploadArticleTabMarkList(int[] postions){
        List<DayMarkDTO> maidianList = ((PublicMarkListStaggeredAdapter)dataAdapter).markList.subList(postions[0], postions[1]+1);
        List<DayMarkDTO> dataList = new ArrayList<>();

        for(DayMarkDTO temp : maidianList){
            if(!ZalteriaApplication.showStatsList.contains(temp)){
                // 只统计template小于10000的内容
                if(temp.template != null && temp.template.shortValue()  < 10000){
                    dataList.add(temp);
                }

            }
        }
        if(dataList.size() > 0){
            if(paramMap.containsKey("tagId") && paramMap.containsKey("tagName")) {
                DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext())
                        .storeTagMarkDTORecords(dataList, (Integer) paramMap.get("tagId"),
                                (String)paramMap.get("tagName"));
            }
            for(DayMarkDTO mark : dataList){
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("articleId", mark.articleId);
                Map<String,Object> paramsMap = UploadMaidianStatsUtil.getDayMarkDTOParams(mark);
                UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(paramsMap.get("itemType").toString()), (JSONObject) paramsMap.get("itemParams"),parentPage.getSimpleName(), pageParams);
            }
            ZalteriaApplication.showStatsList.addAll(dataList);
        }
    }

    /**
     * Accepts either goods adapter. Goods with an empty title are left out and not recorded, and
     * the new goods are recorded before sending rather than after, unlike the other routines.
     */
    private void uploadGoodTabList(int[] postions){
        List<GoodDTO> goodDTOS = new ArrayList<>();
        if(dataAdapter instanceof PindaoGoodListAdapter){
            goodDTOS = ((PindaoGoodListAdapter)dataAdapter).goodDTOS;
        } else if(dataAdapter instanceof RecommendGoodListAdapter){
            goodDTOS = ((RecommendGoodListAdapter)dataAdapter).goodDTOS;
        }
        List<GoodDTO> maidianList = goodDTOS.subList(postions[0], postions[1]+1);
        List<GoodDTO> dataList = new ArrayList<>();

        for(GoodDTO temp : maidianList){
            if(!ZalteriaApplication.showStatsList.contains(temp) && !TextUtils.isEmpty(temp.title)){

                dataList.add(temp);
            }
        }
        if(dataList.size() > 0){
            ZalteriaApplication.showStatsList.addAll(dataList);
            List<JSONObject> jsonParams = new ArrayList<>();
            List<Map<String, Object>> mapParams = new ArrayList<>();
            for (GoodDTO good : dataList){
                JSONObject _jsonParams = new JSONObject();
                getNumIid(_jsonParams, good);
                _jsonParams.put("platform", good.platform == 0 ? 1 : good.platform);
                UploadMaidianStatsUtil.sendContentImpression(2,_jsonParams,parentPage.getSimpleName(), pageParams);
            }
        }
    }

    /**
     * Items already recorded are skipped. A template-321 item is sent as a type-3 module event;
     * anything else is sent as a type-2 goods event, with numIid included only when it is
     * non-zero.
     */
    private void uploadBangdanGoodTabList(int[] postions){
        final List<DayMarkDTO> maidianList = ((DayTopTagAdapter)dataAdapter).goodDTOS.subList(postions[0], postions[1]+1);
        List<DayMarkDTO> dataList = new ArrayList<>();

        for(DayMarkDTO temp : maidianList){
            if(!ZalteriaApplication.showStatsList.contains(temp)){
                dataList.add(temp);
            }
        }
        if(dataList.size() > 0){
            ZalteriaApplication.showStatsList.addAll(dataList);
            for(DayMarkDTO dayMarkDTO : dataList) {

                if(null!=dayMarkDTO.template&&dayMarkDTO.template.shortValue()==321){

                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("mokuaiId", dayMarkDTO.mokuaiId);
                    jsonParams.put("template", dayMarkDTO.template);
                    UploadMaidianStatsUtil.sendContentImpression(3, jsonParams, parentPage.getSimpleName(), pageParams);

                }else {
                    JSONObject jsonParams = new JSONObject();
                    if (dayMarkDTO.numIid != 0) {
                        jsonParams.put("numIid", dayMarkDTO.numIid);
                    }
                    jsonParams.put("platform", dayMarkDTO.platform == 0 ? 1 : dayMarkDTO.platform);
                    UploadMaidianStatsUtil.sendContentImpression(2, jsonParams, parentPage.getSimpleName(), pageParams);
                }


            }
        }
    }

    /**
     * Every newly visible mark is sent through the MarkDTO mapping and then recorded, with no
     * image or template filter.
     */
    private void uploadCommentSelectGoodList(int[] postions){
        List<MarkDTO> maidianList = ((CommentSelectGoodAdapter)dataAdapter).markList.subList(postions[0], postions[1]+1);
        List<MarkDTO> dataList = new ArrayList<>();

        for(MarkDTO temp : maidianList){
            if(!ZalteriaApplication.showStatsList.contains(temp)){

                dataList.add(temp);
            }
        }
        if(dataList.size() > 0){

            for(MarkDTO mark : dataList){
                Map<String,Object> paramsMap = UploadMaidianStatsUtil.getMarkDTOParams(mark);
                UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(paramsMap.get("itemType").toString()), (JSONObject) paramsMap.get("itemParams"),parentPage.getSimpleName(), pageParams);
            }
            ZalteriaApplication.showStatsList.addAll(dataList);
        }
    }

    /**
     * Same flow as uploadCommentSelectGoodList, taking marks from the category-create adapter's
     * getMarkList.
     */
    private void uploadCategoryCreateList(int[] postions){
        List<MarkDTO> maidianList = ((CategoryCreateAdapter)dataAdapter).getMarkList().subList(postions[0], postions[1]+1);
        List<MarkDTO> dataList = new ArrayList<>();

        for(MarkDTO temp : maidianList){
            if(!ZalteriaApplication.showStatsList.contains(temp)){

                dataList.add(temp);
            }
        }
        if(dataList.size() > 0){

            for(MarkDTO mark : dataList){
                Map<String,Object> paramsMap = UploadMaidianStatsUtil.getMarkDTOParams(mark);
                UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(paramsMap.get("itemType").toString()), (JSONObject) paramsMap.get("itemParams"),parentPage.getSimpleName(), pageParams);
            }
            ZalteriaApplication.showStatsList.addAll(dataList);
        }
    }

    /**
     * A comment qualifies when it or any of its replies carries goods. Every goods of the comment
     * and of all its replies is then sent as type 2, and only the comment object itself is
     * recorded, so replies added to an already recorded comment are not reported.
     */
    private void uploadCommentDetailsList(int[] postions){
        List<CommentListDTO.Comment> commentList = null;
        if(this.dataAdapter instanceof CommentDetailsAdapter){
            commentList = ((CommentDetailsAdapter)this.dataAdapter).mList;
        } else if(this.dataAdapter instanceof CommentReplyAdapter){
            commentList = ((CommentReplyAdapter)this.dataAdapter).mList;
        }
        List<CommentListDTO.Comment> maidianList = commentList.subList(postions[0], postions[1]+1);
        List<CommentListDTO.Comment> dataList = new ArrayList<>();

        for(CommentListDTO.Comment temp : maidianList){
            if(!ZalteriaApplication.showStatsList.contains(temp)){
                if(temp.goodsList!=null&&!temp.goodsList.isEmpty()){
                    dataList.add(temp);
                }else {
                    if(temp.replyList!=null&&!temp.replyList.isEmpty()){
                        for(CommentListDTO.Comment.CommentReply r : temp.replyList){
                            if(r.goodsList!=null&&!r.goodsList.isEmpty()){
                                dataList.add(temp);
                                break;
                            }
                        }
                    }
                }
            }
        }
        if(dataList.size() > 0){

            for(CommentListDTO.Comment temp : dataList){
                if(temp.goodsList!=null&&!temp.goodsList.isEmpty()){
                    for(GoodDTO g : temp.goodsList){
                        UploadMaidianStatsUtil.sendContentImpression(2, UploadMaidianStatsUtil.getGoodItemParams(g),parentPage.getSimpleName(), pageParams);

                    }
                }

                if(temp.replyList!=null&&!temp.replyList.isEmpty()){
                    for(CommentListDTO.Comment.CommentReply r : temp.replyList){
                        if(r.goodsList!=null&&!r.goodsList.isEmpty()){
                            for(GoodDTO g : r.goodsList){
                                UploadMaidianStatsUtil.sendContentImpression(2, UploadMaidianStatsUtil.getGoodItemParams(g),parentPage.getSimpleName(), pageParams);

                            }
                        }
                    }
                }
            }
            ZalteriaApplication.showStatsList.addAll(dataList);
        }
    }

    /**
     * Called by outside code; unlike the scroll-driven routines, it walks the whole markList of
     * the adapter, not the visible range. It sends every mark not yet recorded through the MarkDTO
     * mapping.
     */
    public void uploadQingdanGoodList(){
        List<MarkDTO> markList = ((PersonalMarkListAdapter)dataAdapter).markList;
        List<MarkDTO> dataList = new ArrayList<>();

        for(MarkDTO temp : markList){
            if(!ZalteriaApplication.showStatsList.contains(temp)){
                dataList.add(temp);
            }
        }
        if(dataList.size() > 0){

            for(MarkDTO mark : dataList){
                Map<String,Object> paramsMap = UploadMaidianStatsUtil.getMarkDTOParams(mark);
                UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(paramsMap.get("itemType").toString()), (JSONObject) paramsMap.get("itemParams"),parentPage.getSimpleName(), pageParams);
            }
            ZalteriaApplication.showStatsList.addAll(dataList);
        }
    }

    /**
     * Same filter as the article-tab routine (template present and below 10000) but mapped through
     * getDynamicListItemDTOParams, and nothing is stored through DataCenter.
     */
    private void uploadDynamicList(int[] postions){
        List<DayMarkDTO> maidianList = ((PublicMarkListStaggeredAdapter)dataAdapter).getMarkList().subList(postions[0], postions[1]+1);
        List<DayMarkDTO> dataList = new ArrayList<>();

        for(DayMarkDTO temp : maidianList){
            if(!ZalteriaApplication.showStatsList.contains(temp)){
                // 只统计template小于10000的内容
                if(temp.template != null && temp.template.shortValue()  < 10000){
                    dataList.add(temp);
                }

            }
        }
        if(dataList.size() > 0){

            for(DayMarkDTO mark : dataList){
                Map<String,Object> paramsMap = UploadMaidianStatsUtil.getDynamicListItemDTOParams(mark);
                UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(paramsMap.get("itemType").toString()), (JSONObject) paramsMap.get("itemParams"),parentPage.getSimpleName(), pageParams);
            }
            ZalteriaApplication.showStatsList.addAll(dataList);
        }
    }

    /**
     * Prefers numIid and falls back to num_iid, and leaves the key out when both are 0; numIid 0
     * with num_iid 42 puts 42.
     */
    private void getNumIid(JSONObject jsonParams1, DayMarkDTO.Goods g) {
        long numIid= g.numIid==0?g.num_iid:g.numIid;

        if(numIid!=0){
            jsonParams1.put("numIid",numIid);
        }
    }

    /**
     * Same rule as the Goods overload, for GoodDTO: the first non-zero of numIid and num_iid is
     * put, and nothing is put when both are 0.
     */
    private void getNumIid(JSONObject jsonParams, GoodDTO goodDTO) {
        long numIid= goodDTO.numIid==0?goodDTO.num_iid:goodDTO.numIid;

        if(numIid!=0){
            jsonParams.put("numIid",numIid);
        }
    }
}

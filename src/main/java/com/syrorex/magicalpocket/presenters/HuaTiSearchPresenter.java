/*
 * Runs HuaTi search for its view. The category list is requested without waiting and comes back
 * through the subscriber; keyword searches make a blocking call on a pool thread. Search history
 * is stored in shared preferences as one semicolon-joined string under SEARCH_KEY + "_" + SP_KEY.
 * Because SEARCH_KEY is a static value set in the constructor, the history methods depend on a
 * presenter having been constructed first.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.HuaTiSearchView;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.bean.HuaTiItemDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HuaTiSearchPresenter extends Presenter {
    private DynamicRestSource dynamicRestSource;
    private HuaTiSearchView huaTiSearchView;
    public static String SP_KEY ="search_key";
    /**
     * Static and null until a constructor runs, which sets it to this class's simple name; every
     * instance shares it.
     */
    public static String SEARCH_KEY;

    public HuaTiSearchPresenter(Activity context, HuaTiSearchView huaTiSearchView) {
        this.context = context;
        this.huaTiSearchView =huaTiSearchView;
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
        SEARCH_KEY = getClass().getSimpleName();
    }

    public void listBiaoqianCategory(){
        dynamicRestSource.listBiaoqianCategory();
    }
    public   void  search(final String key){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Blocking request with no category, only the keyword.
                DynamicRestResponse.ListBiaoQianResponse huaTiResponse = dynamicRestSource.listBiaoqian(null, key);
                if(huaTiResponse.code== HttpURLConnection.HTTP_OK){
                    huaTiSearchView.setHuaTiListData(huaTiResponse.data);
                }else{
                    // A failed search hands the view an empty list, so earlier results are cleared
                    // instead of left showing.
                    huaTiSearchView. setHuaTiListData(new ArrayList<HuaTiItemDTO>());
                }
            }
        });
    }

    @Subscribe
    public void listBiaoqianCategoryResponse(DynamicRestResponse.ListBiaoqianCategoryResponse response){
        if(response.code == HttpURLConnection.HTTP_OK){
            huaTiSearchView.setHuaTiCategoryData(response.data);
        }
    }

    /**
     * 保存历史搜索记录
     *
     * @param type       0:添加,1:删除
     */
    public boolean saveSearchKeys(List<String> searchKeys, String key, int type) {
        String searchKey = "";
        if (type == 0) {
            // An empty or null key returns without changing the list or the stored value.
            if (key==null || "".equals(key)) return true;
            // Walks backwards, so removing an entry does not shift the entries still to be
            // checked.
            if (searchKeys.size() > 0) {
                for (int i = searchKeys.size() - 1; i >= 0; i--)
                    if (searchKeys.get(i).equals(key))
                        searchKeys.remove(i);
            }
            searchKeys.add(0, key);
            // After the insert, entries at index 10 and above are dropped, which keeps the ten
            // newest keys.
            for (int i = searchKeys.size() - 1; i >= 0; i--) {
                if (i >= 10)
                    searchKeys.remove(i);
            }
            for (int i = 0; i < searchKeys.size(); i++)
                searchKey += searchKeys.get(i) + ";";
            // Removes the trailing semicolon added by the loop; an empty list is stored as an
            // empty string.
            if (searchKey.length() > 0)
                searchKey = searchKey.substring(0, searchKey.length() - 1);
        } else {
            for (int i = 0; i < searchKeys.size(); i++)
                searchKey += searchKeys.get(i) + ";";
            if (searchKey.length() > 0)
                searchKey = searchKey.substring(0, searchKey.length() - 1);
        }
        SharedPreferenesUtil.setDefultString(context, SEARCH_KEY + "_" + SP_KEY, searchKey);
        return true;

    }
    /**
     * 清除历史搜索记录
     */
    public boolean clearSearchKeys() {
        // Deletes the whole stored value and returns the utility's result.
        return SharedPreferenesUtil.removeDefaultPreferences(context, SEARCH_KEY + "_" + SP_KEY);
    }
    /**
     * 获取历史搜索记录
     */
    public List<String> getSearchKeys() {
        List<String> data = new ArrayList<>();
        String temp = SharedPreferenesUtil.getDefultString(context, SEARCH_KEY + "_" + SP_KEY);
        // An empty stored value gives an empty list, not a list holding one empty string.
        if (temp.length() > 0) {
            // The list is copied into an ArrayList because the one from Arrays.asList is
            // fixed-size, and saveSearchKeys adds to and removes from the list it is given.
            List<String> findKeys = Arrays.asList(temp.split(";"));
            for (String s : findKeys) {
                data.add(s);
            }
        }
        return data;

    }
}

/*
 * Queues "shown" records for marks, tag lists, recommendation feeds, goods and ads, so they can be
 * synced later. Each store method turns its DTOs into MarkShowRecordSync rows and inserts them in
 * one transaction. Syncing code reads them with loadAllMarkrRecordSync and removes them with
 * deleteMarkRecordSyncList. Duplicate filtering varies by method: the recommendation and goods
 * methods use an id list the caller owns, ad records use the in-memory mList, and the other
 * methods do no filtering. The tag, recommendation and goods methods lock on
 * MarkShowRecordSync.class so their inserts do not run at the same time.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.text.TextUtils;

import com.zalteria.model.database.base.PublicDbSource;
import com.zalteria.model.database.bean.MarkShowRecordSync;
import com.zalteria.model.database.dao.MarkShowRecordSyncDao;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;

import java.util.ArrayList;
import java.util.List;

public class MarkShowRecordSyncDbSource extends PublicDbSource {
    private static MarkShowRecordSyncDbSource markShowRecordSyncDbSource;
    private MarkShowRecordSyncDao markShowRecordSyncDao;

    /**
     * Per-instance memory of ads already stored, checked through DayMarkDTO.equals. It is lost
     * when the instance is cleaned and is emptied once it grows past 200.
     */
    List<DayMarkDTO> mList = new ArrayList<DayMarkDTO>();

    private MarkShowRecordSyncDbSource(Application context) {
        super(context);
        markShowRecordSyncDao = daoSession.getMarkShowRecordSyncDao();
    }


    public static synchronized MarkShowRecordSyncDbSource getMarkrRecordSyncDbSourceInstance(Application context){
        try {
            if (markShowRecordSyncDbSource == null)
                markShowRecordSyncDbSource = new MarkShowRecordSyncDbSource(context);
        }catch (Exception e){
            e.printStackTrace();
        }
        return markShowRecordSyncDbSource;
    }

    public static void cleanMarkrRecordDbSource(){
        // Drops only the cached reference, so the next getter call builds a new instance with an
        // empty mList.
        markShowRecordSyncDbSource = null;
    }

    public List<MarkShowRecordSync> loadAllMarkrRecordSync() {
        return markShowRecordSyncDao.queryBuilder().build().list();
    }

    public void deleteMarkRecordSyncList(List<MarkShowRecordSync> markList) {
        markShowRecordSyncDao.deleteInTx(markList);
    }

    /**
     * Stores every entry with no duplicate check, using its first image URL or null. The tag slot
     * is left null, and type is saved as the click type. Exceptions are printed and then
     * swallowed, so the caller gets no failure signal.
     */
    public void storeMarkRecords(List<MarkDTO> markList, int type) {
        try {
            if (markList != null && markList.size() > 0) {
                List<MarkShowRecordSync> markArticleList = new ArrayList<MarkShowRecordSync>();
                for (MarkDTO article : markList) {
                    String imageUrl = null;
                    if (article.imageList != null && article.imageList.size() > 0) {
                        imageUrl = article.imageList.get(0).url;
                    }
                    markArticleList.add(new MarkShowRecordSync(null, article.articleId, imageUrl, null, type));
                }
                if (markArticleList.size() > 0) {
                    markShowRecordSyncDao.insertInTx(markArticleList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void storeAdRecords(DayMarkDTO mark, String type,int clikcType ,boolean isLoadMore){

        // The ad row itself carries no article id or image; the string type goes into the slot
        // that tag-based methods fill with tagId.
        boolean isExist = mList.contains(mark);

        if (!isExist) {
            List<MarkShowRecordSync> markArticleList = new ArrayList<MarkShowRecordSync>();
            markArticleList.add(new MarkShowRecordSync(null, null, null, type,clikcType));
            try {
                if (markShowRecordSyncDao != null) {
                    markShowRecordSyncDao.insertInTx(markArticleList);
                }
                // Reached even when the DAO is null, so the ad counts as stored even though no row
                // was written. If the insert throws, the mark is not remembered.
                mList.add(mark);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The check runs after the add, so the 201st distinct ad triggers the clear, and later
        // repeats of earlier ads are stored again.
        if (mList.size() > 200){
            mList.clear();
        }
    }


    /**
     * Only articles with at least one image are stored. An article with a null or empty imageList
     * is skipped entirely, not stored with a null URL.
     */
    public void storeTagMarkDTORecords(List<DayMarkDTO> markList,int clickType,String tagId){

        try {
            synchronized (MarkShowRecordSync.class) {
                if (markList != null && markList.size() > 0) {
                    List<MarkShowRecordSync> markArticleList = new ArrayList<MarkShowRecordSync>();
                    for (DayMarkDTO article : markList) {
                        String imageUrl = null;
                        if (article.imageList != null && article.imageList.size() > 0) {
                            imageUrl = article.imageList.get(0).url;
                            markArticleList.add(new MarkShowRecordSync(null, article.articleId, imageUrl, tagId,clickType));
                        }
                    }
                    if (markArticleList.size() > 0) {
                        markShowRecordSyncDao.insertInTx(markArticleList);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * markIds belongs to the caller and records articles already stored. New ids are appended only
     * after the insert succeeds, so a failed insert leaves the list unchanged and a later retry
     * can store them. Any exception, including a null template or a null markIds, makes the method
     * return false.
     */
    public boolean storeRecommendMarkDTORecords(List<DayMarkDTO> markList,int clickType, List<String> markIds){

        try {
            synchronized (MarkShowRecordSync.class) {
                if (markList != null && markList.size() > 0) {
                    List<MarkShowRecordSync> markArticleList = new ArrayList<>();
                    List<String> insertMarkListIds = new ArrayList<>();
                    for (DayMarkDTO article : markList) {
                            // template 303 marks an advertisement entry
                            if (article.template.shortValue() == 303) {
                                storeAdRecords(article, "ad",clickType,false);
                                continue;
                            }
                            // Articles already in markIds, or without an image, are skipped. For
                            // example, with markIds ["a"] and a batch [a, b], only b is inserted,
                            // and markIds becomes ["a","b"].
                            if (!markIds.contains(article.articleId)) {
                                String imageUrl = null;
                                if (article.imageList != null && article.imageList.size() > 0) {
                                    imageUrl = article.imageList.get(0).url;
                                    markArticleList.add(new MarkShowRecordSync(null, article.articleId, imageUrl, null,clickType));
                                    insertMarkListIds.add(article.articleId);
                                }
                            }
                    }
                    if (markArticleList.size() > 0) {
                        markShowRecordSyncDao.insertInTx(markArticleList);
                        markIds.addAll(insertMarkListIds);
                    }
                }
            }

        }catch (Exception e){
            return false;
        }
        return true;


    }


    /**
     * Works like the recommendation method, but for goods: pic is used as-is (it may be null), and
     * tagId is stored with each row. A bad item is only logged and skipped, so one bad good does
     * not drop the rest of the batch.
     */
    public boolean storeRecommendGoodRecords(List<GoodDTO> goodList, int clickType, List<String> goodRecordIds, String tagId){
        try {
            synchronized (MarkShowRecordSync.class) {
                if (goodList != null && goodList.size() > 0) {
                    List<MarkShowRecordSync> markArticleList = new ArrayList<>();
                    List<String> insertMarkListIds = new ArrayList<>();
                    for (GoodDTO article : goodList) {
                        try {
                            // Goods with an empty or null article_id are never stored, so they
                            // never reach goodRecordIds.
                            if (!TextUtils.isEmpty(article.article_id) && !goodRecordIds.contains(article.article_id)) {
                                String imageUrl = article.pic;
                                markArticleList.add(new MarkShowRecordSync(null, article.article_id, imageUrl, tagId, clickType));
                                insertMarkListIds.add(article.article_id);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    if (markArticleList.size() > 0){
                        markShowRecordSyncDao.insertInTx(markArticleList);
                        goodRecordIds.addAll(insertMarkListIds);
                    }
                }
            }

        }catch (Exception e){
            return false;
        }
        return true;




    }
}

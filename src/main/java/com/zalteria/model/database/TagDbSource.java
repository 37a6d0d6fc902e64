/*
 * Stores the app's tag lists in one table split by the IsGoodTab flag: true marks good tags, while
 * false or null marks article tags. storeInitTags replaces one group with a new list and saves
 * each tag's list position. The load methods read a group back, either synchronously or through a
 * greenDAO async session that posts the result on dataBus. A single static instance is built
 * lazily from the Application and dropped by cleanTagDbSource.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;

import com.zalteria.model.database.base.PublicDbSource;
import com.zalteria.model.database.bean.Tag;
import com.zalteria.model.database.dao.TagDao;
import com.zalteria.model.database.response.TagDbResponse;

import de.greenrobot.dao.async.AsyncOperation;
import de.greenrobot.dao.async.AsyncOperationListener;
import de.greenrobot.dao.async.AsyncSession;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class TagDbSource extends PublicDbSource{

    private static TagDbSource tagDbSource;
    private TagDao tagDao;

    private TagDbSource(Context context)
    {
        super(context);
        tagDao = daoSession.getTagDao();
    }

    public static synchronized TagDbSource getTagDbSourceInstance(Application context)
    {
        try {
            if (tagDbSource == null)
            {
                tagDbSource = new TagDbSource(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return tagDbSource;
    }

    public  static void cleanTagDbSource(){
        // Clears only the cached instance, so stored tags remain in the database.
        tagDbSource = null;
    }

    public TagDbResponse.GoodTagListResponse loadAllGoodTags(){
        QueryBuilder<Tag> queryBuilder = tagDao.queryBuilder().where(TagDao.Properties.IsGoodTab.eq(true));
        return new TagDbResponse.GoodTagListResponse(queryBuilder.build().list());
    }

    public TagDbResponse.ArticleTagListResponse loadAllArticleTags(){
        // Rows with a null IsGoodTab count as article tags here, so both null and false match.
        QueryBuilder<Tag> queryBuilder = tagDao.queryBuilder().whereOr(
                TagDao.Properties.IsGoodTab.isNull(),
               TagDao.Properties.IsGoodTab.eq(false)
        );
        return new TagDbResponse.ArticleTagListResponse(queryBuilder.build().list());
    }

    /**
     * goodTable=true import goodTags，goodTable=false import articleTags
     */
    public boolean storeInitTags(List<Tag> tagList,boolean goodTable){
        try {

            if (!goodTable) {
                QueryBuilder<Tag> queryBuilder = tagDao.queryBuilder().whereOr(
                        TagDao.Properties.IsGoodTab.isNull(),
                        TagDao.Properties.IsGoodTab.eq(false)
                );
                tagDao.deleteInTx(queryBuilder.list());
            }else {
                QueryBuilder<Tag> queryBuilder = tagDao.queryBuilder().where(TagDao.Properties.IsGoodTab.eq(true));
                tagDao.deleteInTx(queryBuilder.list());
            }

            if (tagList!=null&&tagList.size()>0){
                List<Tag> mList = new ArrayList<Tag>();
                for (int i=0;i<tagList.size();i++){
                    // Copies each tag, storing its list index and the goodTable flag. For example,
                    // [A, B] with goodTable=true becomes rows with index 0 and 1 and IsGoodTab
                    // true, keeping the ids from the input.
                    mList.add(new Tag(tagList.get(i).getId(),tagList.get(i).getTagId(),i,goodTable,tagList.get(i).getTagName(),tagList.get(i).getTagImageJson(),tagList.get(i).getTags()));
                }
                tagDao.insertInTx(mList);
            }

            return true;
        }catch (Exception e){

        }
        return false;
    }



    public void loadAllTags(final boolean goodTable){
        // Unlike loadAllArticleTags, eq(false) does not match rows whose IsGoodTab is null, so
        // such rows are left out of the article result posted here.
        Query<Tag> query = tagDao.queryBuilder().where(TagDao.Properties.IsGoodTab.eq(goodTable)).build();

        AsyncSession asyncSession = daoSession.startAsyncSession();
        // The listener posts the result on dataBus as the response type for the requested group,
        // so subscribers tell goods and articles apart by event class.
        asyncSession.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List<Tag> list = (List<Tag>) operation.getResult();
                if (!goodTable) {
                    dataBus.post(new TagDbResponse.ArticleTagListResponse(list));
                }else {
                    dataBus.post(new TagDbResponse.GoodTagListResponse(list));
                }
            }
        });
        asyncSession.queryList(query);
    }

    /**
     * Runs on the calling thread, so it blocks that thread until the query returns. It uses the
     * same eq filter as loadAllTags, which leaves out rows with a null IsGoodTab.
     */
    public List<Tag> syncLoadAllTags(boolean isGoodTab){
        QueryBuilder<Tag> queryBuilder = tagDao.queryBuilder().where(TagDao.Properties.IsGoodTab.eq(isGoodTab));
        return queryBuilder.list();

    }

}

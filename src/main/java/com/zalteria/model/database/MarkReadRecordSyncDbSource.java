/*
 * Keeps a local queue of per-mark reading records: progress, type, and start and end times. Saving
 * a record updates the existing row for that bookmark, or inserts a new one if none exists, and
 * then broadcasts an intent so a receiver can sync the queue. Syncing code reads the rows with
 * loadAllMarkReadRecordSync and removes them with deleteMarkReadRecordSyncList once they are sent.
 * A single static instance is built lazily from the Application and dropped by
 * cleanMarkrRecordDbSource.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.zalteria.model.database.base.PublicDbSource;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.MarkReadRecordSync;
import com.zalteria.model.database.dao.MarkReadRecordSyncDao;

import java.util.List;

public class MarkReadRecordSyncDbSource extends  PublicDbSource{
    private static MarkReadRecordSyncDbSource markReadRecordSyncDbSource;
    private MarkReadRecordSyncDao markReadRecordSyncDao;
    /**
     * Kept only so sendSyncBroadCast has a Context to send the intent from.
     */
    private Context context;

    public MarkReadRecordSyncDbSource(Context context)
    {
        super(context);
        this.context = context;
        // daoSession comes from PublicDbSource and must be set up by super(context) before this
        // line runs.
        markReadRecordSyncDao = daoSession.getMarkReadRecordSyncDao();
    }

    public static MarkReadRecordSyncDbSource getMarkReadRecordSyncDbSourceInstance(Application context)
    {
        try {
            if (markReadRecordSyncDbSource == null)
            {
                markReadRecordSyncDbSource = new MarkReadRecordSyncDbSource(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return markReadRecordSyncDbSource;
    }

    public synchronized static void cleanMarkrRecordDbSource(){
        // Drops only the cached reference. Stored rows stay in the database, and the next getter
        // call builds a new instance.
        markReadRecordSyncDbSource = null;
    }


    public List<MarkReadRecordSync> loadAllMarkReadRecordSync(){

        return markReadRecordSyncDao.queryBuilder().build().list();
    }

    public void deleteMarkReadRecordSyncList(List<MarkReadRecordSync> markList) {
        // Deletes the given rows in one transaction. Callers pass rows they loaded earlier and
        // have already synced.
        markReadRecordSyncDao.deleteInTx(markList);
    }

    /**
     * Returns false if any step throws, including the broadcast; otherwise returns true. For
     * example, saving progress 80 for a bookmark that already has a row rewrites that row's
     * progress and times but keeps its original articleId and type.
     */
    public boolean storeMarkReadRecords(Mark mark,int readProgress,short type,long startTime,long endTime){
        try {
            if (mark != null) {
                // greenDAO's unique() returns null when no row matches and throws when more than
                // one row matches; that throw is caught below and leads to a false result.
                MarkReadRecordSync readRecordSync = markReadRecordSyncDao.queryBuilder().where(MarkReadRecordSyncDao.Properties.BookmarkId.eq(mark.getMarkid())).build().unique();
                boolean isUpdate = false;
                if (readRecordSync != null) {
                    readRecordSync.setProgress(readProgress);
                    readRecordSync.setStartTime(startTime);
                    readRecordSync.setEndTime(endTime);
                    isUpdate = true;
                } else {
                    // A null id lets greenDAO assign the key when the row is inserted.
                    readRecordSync = new MarkReadRecordSync(null, mark.getArticleId(), mark.getMarkid(), readProgress, type, startTime, endTime);
                }
                if (isUpdate) {
                    markReadRecordSyncDao.updateInTx(readRecordSync);
                } else {
                    markReadRecordSyncDao.insertInTx(readRecordSync);
                }
            }
            // The broadcast is sent even when mark is null and nothing was written.
            sendSyncBroadCast();
        }catch (Exception e){
            return false;
        }
        return true;
    }

    private void sendSyncBroadCast(){
        Intent intent=new Intent();
        // This is an implicit broadcast that uses only the action string; any receiver registered
        // for that action gets it.
        intent.setAction("com.zalteria.broadcast.receiver.SyncMark");
        context.sendBroadcast(intent);
    }
}

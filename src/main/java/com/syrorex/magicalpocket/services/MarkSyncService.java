/*
 * Uploads locally stored mark show records and mark read records, then deletes them from their
 * database sources. sendStatistics hands one task to the ThreadManager pool, which handles show
 * records first and read records second. For each show record, it reports a MobclickAgent event
 * chosen by the record's channel, then uploads the record through MarkRestSource. Read records are
 * uploaded one by one as stored. Both passes lock this same instance, and each pass deletes the
 * list it loaded.
 */
package com.syrorex.magicalpocket.services;

import com.google.gson.Gson;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.constants.MarkRecordCode;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkReadRecordSyncDbSource;
import com.zalteria.model.database.MarkShowRecordSyncDbSource;
import com.zalteria.model.database.bean.MarkReadRecordSync;
import com.zalteria.model.database.bean.MarkShowRecordSync;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkSyncService {
    private Gson gson = JsonUtil.getGSON();
    /**
     * The rest and database sources are looked up once from DataCenter, with the application
     * context, when the instance is created.
     */
    private MarkRestSource markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());;
    UserRestSource userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());;
    private MeiwuRestSource meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());;
    private MarkShowRecordSyncDbSource markrRecordSyncDbSource = DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext());
    private MarkReadRecordSyncDbSource markReadRecordSyncDbSource = DataCenter.getMarkReadRecordSyncDbSource(ZalteriaApplication.getContext());

    /**
     * 发起统计信息，上传标签展示记录和阅读记录。
     **/
    public void sendStatistics() {
        // The work runs off the caller's thread. The show pass always finishes before the read
        // pass starts, because both run in this one task.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                updateMarkShowRecordToServer();
                updateMarkReadRecordToServer();
            }
        });
    }


    /**
     * 从数据库读取MarkShowRecordSync上传到服务器，再清除数据库
     */

    private synchronized void updateMarkShowRecordToServer() {
        // The method is synchronized on the instance, like the read pass, so two sendStatistics
        // tasks on one MarkSyncService never run either pass at the same time.
        try {
            // Copies the loaded records into a fresh list. A null or empty result leaves it empty,
            // so nothing is reported, uploaded or deleted.
            List<MarkShowRecordSync> markrRecordSyncs = new ArrayList<>();
            List<MarkShowRecordSync> loadedSyncs = markrRecordSyncDbSource.loadAllMarkrRecordSync();
            if (loadedSyncs != null && loadedSyncs.size() > 0) {
                for (MarkShowRecordSync sync : loadedSyncs) {
                    markrRecordSyncs.add(sync);
                }
            }
            if (markrRecordSyncs.size() > 0) {
                for (MarkShowRecordSync markShowRecordSync : markrRecordSyncs) {
                    // A failure on one record is caught here, so the loop goes on with the rest.
                    // The delete below still removes the whole copied list, including records
                    // whose event or upload threw.
                    try {
                        //按渠道上报统计事件
                        if (markShowRecordSync.getChannel() < 10000) {
                            Map<String, String> itemClickMap = new HashMap<>();
                            itemClickMap.put("tagName", markShowRecordSync.getRecid());
                            MobclickAgent.onEvent(ZalteriaApplication.getContext(), "0005", itemClickMap);
                        } else if (markShowRecordSync.getChannel() == MarkRecordCode.CHANNEL_DISCOVERY_TAG_GOOD) {
                            Map<String, String> itemClickMap = new HashMap<>();
                            itemClickMap.put("tagName", markShowRecordSync.getRecid());
                            MobclickAgent.onEvent(ZalteriaApplication.getContext(), "0035", itemClickMap);
                        } else if (markShowRecordSync.getChannel() == MarkRecordCode.CHANNEL_FOLLOW) {
                            MobclickAgent.onEvent(ZalteriaApplication.getContext(), "0010");
                        } else if (markShowRecordSync.getChannel() == MarkRecordCode.CHANNEL_PERSONAL_MARK_LIST) {
                            MobclickAgent.onEvent(ZalteriaApplication.getContext(), "0025");
                        } else if (markShowRecordSync.getChannel() == MarkRecordCode.CHANNEL_PERSONAL_CATEGORY_MARK_LIST) {
                            MobclickAgent.onEvent(ZalteriaApplication.getContext(), "0028");
                        } else if (markShowRecordSync.getChannel() == MarkRecordCode.CHANNEL_DISCOVERY_TAG_RECOMMEND) {
                            Map<String, String> itemClickMap = new HashMap<>();
                            itemClickMap.put("tagName", markShowRecordSync.getRecid());
                            MobclickAgent.onEvent(ZalteriaApplication.getContext(), "0054", itemClickMap);
                        } else if ( markShowRecordSync.getChannel() == MarkRecordCode.CHANNEL_GOOD_RECOMMEND) {
                            Map<String, String> itemClickMap = new HashMap<>();
                            itemClickMap.put("page", markShowRecordSync.getRecid());
                            MobclickAgent.onEvent(ZalteriaApplication.getContext(), "0044", itemClickMap);
                        }
                        // Runs for every record whatever its channel, using the user id from
                        // ZalteriaApplication.
                        markRestSource.uploadMarkRecord(ZalteriaApplication.getUserId_2(), markShowRecordSync.getArticleId(), markShowRecordSync.getUrl(), markShowRecordSync.getRecid(), markShowRecordSync.getChannel());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                markrRecordSyncDbSource.deleteMarkRecordSyncList(markrRecordSyncs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从数据库读取MarkReadRecordSync上传到服务器，再清除数据库
     */
    private synchronized void updateMarkReadRecordToServer() {
        // Read records go to uploadMarkReadRecord unchanged. Any exception here, from the load, an
        // upload or the delete, ends the pass with only a log line. So the delete runs only when
        // every upload returned normally.
        try {
            List<MarkReadRecordSync> markReadRecordSyncList = markReadRecordSyncDbSource.loadAllMarkReadRecordSync();

            if (markReadRecordSyncList != null && markReadRecordSyncList.size() > 0) {
                for (MarkReadRecordSync markContent : markReadRecordSyncList) {
                    markRestSource.uploadMarkReadRecord(markContent);
                }
                markReadRecordSyncDbSource.deleteMarkReadRecordSyncList(markReadRecordSyncList);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

}

/*
 * Static helpers that send card edits to the server through the MarkRestSource from DataCenter.
 * Status, title and category edits build a single MarkSyncDTO stamped with the current time in
 * milliseconds. They serialize it with Gson as a one-element JSON array for an async sync call.
 * Privacy, deletion and show-mode changes use their own calls.
 */
package com.syrorex.magicalpocket.common;

import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkSyncDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡片的修改工具类
 *  */
public class MarkUpdateUtil {

    /**
     * @param markDTO
     * @param code    1代表更改status  2代表更改隐私  3代表更改自定义标题
     */
    public static void update(MarkDTO markDTO, int code) {
        // Wrapped in a list so Gson emits a JSON array holding one entry.
        List<MarkSyncDTO> syncList = new ArrayList<>();
        MarkSyncDTO markSyncDTO = new MarkSyncDTO();
        markSyncDTO.markId = markDTO.id;

        // Any code other than 1, 2 or 3 sends nothing.
        switch (code) {
            case 1://修改状态
                markSyncDTO.status = markDTO.status;
                markSyncDTO.statusUpdatetime = System.currentTimeMillis();
                // Status 3 also carries readOnTime and readPosition from the card.
                if (3 == markSyncDTO.status) {
                    markSyncDTO.readOnTime = markDTO.readOnTime;
                    markSyncDTO.readPosition = markDTO.readPosition;
                }
                syncList.add(markSyncDTO);
                DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updateInAsyn(JsonUtil.getGSON().toJson(syncList));
                break;
            case 2://修改隐私
                // Privacy goes through updatePrivate directly rather than through the sync list.
                DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updatePrivate(markDTO.id, markDTO.privated, -1);
                break;
            case 3:
                // The custom title is sent with its own update time.
                markSyncDTO.customTitle = markDTO.customTitle;
                markSyncDTO.customTitleUpdatetime = System.currentTimeMillis();
                syncList.add(markSyncDTO);
                DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updateInAsyn(JsonUtil.getGSON().toJson(syncList));
                break;
        }
    }

    public static void updateCategory(String markId, List<String> categorys) {
        List<MarkSyncDTO> syncList = new ArrayList<>();
        MarkSyncDTO markSyncDTO = new MarkSyncDTO();
        markSyncDTO.markId = markId;
        // The category list is sent as given, stamped with categoryUpdatetime.
        markSyncDTO.category = categorys;
        markSyncDTO.categoryUpdatetime = System.currentTimeMillis();
        syncList.add(markSyncDTO);
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updateInAsyn(JsonUtil.getGSON().toJson(syncList));
    }

    public static void updateCategoryAndPrivate(String markId, List<String> categorys, short privated, String keywordDbId, String keyword, String fromActivity, int position) {
        List<MarkSyncDTO> syncList = new ArrayList<>();
        MarkSyncDTO markSyncDTO = new MarkSyncDTO();
        markSyncDTO.markId = markId;
        markSyncDTO.category = categorys;
        markSyncDTO.categoryUpdatetime = System.currentTimeMillis();
        // biaoqian is set only when keywordDbId is non-empty.
        if (!TextUtils.isEmpty(keywordDbId)) {
            markSyncDTO.biaoqian = keywordDbId;
        }
        syncList.add(markSyncDTO);
        // True if either the id or the text is non-empty; for example, keyword "x" with an empty
        // id gives true, although biaoqian stays unset.
        boolean hasKeyword = !TextUtils.isEmpty(keywordDbId) || !TextUtils.isEmpty(keyword);
        // Two separate requests follow, the category sync and then the privacy update, both tagged
        // with fromActivity and the list position.
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updateInAsynIntoDync(JsonUtil.getGSON().toJson(syncList), hasKeyword, fromActivity);
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updatePrivateFromDynamic(markId, privated, position, fromActivity);
    }


    public static void delete(String markId) {
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).deleteV2(markId);
    }

    public static void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, String fromActivity, int listPosition) {
        // Null arguments are put into the map as null values.
        Map<String, Object> jsonParams = new HashMap();
        jsonParams.put("markId", markId);
        jsonParams.put("articleId", articleId);
        jsonParams.put("showMode", showMode);
        jsonParams.put("talkContent", talkContent);
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).showModeAndTalkContent(jsonParams, fromActivity, listPosition);
    }
}

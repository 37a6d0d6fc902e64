package com.syrorex.magicalpocket.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.dialog.AddMarkTipDialog;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MarkAddService {

    public static final int getMarkStatusMaxCount = 20;
    public static final int pausePeriod = 1000;
    int getMarkStatusCount = 0;
    public boolean isCreateCategory;

    public void startService(final android.content.Intent intent, android.content.Context context, final String markId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    MarkRestSource mMarkRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
                    String url = intent.getStringExtra("url");
                    String articleId = intent.getStringExtra("articleId");
                    String text = intent.getStringExtra("text");
                    short channel = intent.getShortExtra("channel", (short) 1);
                    short privated = intent.getShortExtra("privated", (short)0);
                    String categorys = intent.getStringExtra("categorys");
                    String noteText = intent.getStringExtra("noteText");
                    int markType = intent.getIntExtra("mark_type",0);
                    String _userId = intent.getStringExtra("_userId");
                    String _markId = intent.getStringExtra("_markId");
                    String qingdanId = intent.getStringExtra("qingdanId");
                    String tkl = intent.getStringExtra("tkl");
                    String biaoqian = intent.getStringExtra("biaoqian");
                    boolean startUp = intent.getBooleanExtra("startUp",false);
                    isCreateCategory = intent.getBooleanExtra("isCreateCategory",false);
                    if ((TextUtils.isEmpty(url) && TextUtils.isEmpty(text) || channel == 0) && TextUtils.isEmpty(qingdanId)) {//链接为空
                        return;
                    }
                    Mark mark = new Mark();
                    if (TextUtils.isEmpty(markId)) {
                        mark.setMarkid(BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2()));
                    } else {
                        mark.setMarkid(markId);
                    }
                    mark.setChannel(channel);
                    mark.setUrl(url);
                    mark.setAttribute((short) 0);
                    mark.setCreatetime(System.currentTimeMillis());
                    if (markType == 0 || markType == 1) {
                        String encodedUrl = null;
                        if (!TextUtils.isEmpty(url)){
                            encodedUrl = URLEncoder.encode(url, "utf-8");
                        }

                        MarkRestResponse.AddResponse response = mMarkRestSource.addInSync(null, channel, encodedUrl, articleId, null, categorys, mark.getMarkid(), privated, noteText,"", _userId, _markId, tkl, qingdanId,biaoqian);
                        if (response != null &&
                                response.code == HttpURLConnection.HTTP_OK) {
                            mark.setMarkAddStatus((short) 1);
                            if (response.data != null) {
                                mark.setMarkid(response.data.markId);
                                AddMarkTipDialog.markId = response.data.markId;
                                BusProvider.getDataBusInstance().post(new DynamicRestResponse.RefreshDynamicNumResponse());
                            }
                            if (startUp) {
                                getAnalyzedMarkList(mark.getMarkid(), markType);
                            }

                            return;
                        }
                        return;
                    }

                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void getAnalyzedMarkList(final String markId, final int markType) {
        if (getMarkStatusCount > getMarkStatusMaxCount) {
            return;
        }
        String[] markIds = {markId};
        MarkRestSource source = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        MarkListDTO markListDTO = null;
        try {
            markListDTO = source.getAnalyzedMarksInSync(JsonUtil.getGSON().toJson(markIds)).data;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        getMarkStatusCount++;
        try {
            if (markListDTO == null) {
                Thread.sleep(pausePeriod);
                getAnalyzedMarkList(markId, markType);
                return;
            }
            List<MarkDTO> list = markListDTO.markList;
            if (list != null && list.size() > 0) {
                // 只有最后一个未完成或失败的条目之后还有已完成的条目时才算解析完成
                int finishCount = 0;
                for (MarkDTO temp : list) {
                    if (temp.analysisStatus == (short)0) {
                        finishCount = 0;
                    } else if (temp.analysisStatus == (short)1) {
                        finishCount++;
                    } else if (temp.analysisStatus == (short)2) {
                        if (getMarkStatusCount >= 4) {
                            BusProvider.getDataBusInstance().post(new MarkViewResponse.AddMarkSuccessResponse(null, 0, markType));
                            ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.setAction("com.syrorex.magicalpocket.broadcast.receiver.addMarkTip");
                                    ZalteriaApplication.getContext().sendBroadcast(intent);
                                }
                            }, isCreateCategory ? 800: 300, TimeUnit.MILLISECONDS);
                            return;
                        }
                        finishCount = 0;
                    }
                }
                if (finishCount == 0) {
                    Thread.sleep(pausePeriod);
                    getAnalyzedMarkList(markId, markType);
                    return;
                }

                List<MarkDTO> rightData = new ArrayList<>();
                for (MarkDTO temp : list) {
                    if (temp.analysisStatus == (short)1) {
                        rightData.add(temp);
                    }
                }
                if (rightData.size() > 0) {
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.AddMarkSuccessResponse(rightData, rightData.size(), markType));
                    //顺便获取一张某一个markDto的第一张图片
                    MarkDTO markDto = rightData.get(0);
                    if (markDto != null) {
                        MarkDTO.Image image;
                        if (markDto.imageList != null && !markDto.imageList.isEmpty()){
                            image = markDto.imageList.get(0);
                            if(image != null){
                                AddMarkTipDialog.categoryPic = image.url;
                            }
                        }
                        if (markDto.images != null && !markDto.images.isEmpty()){
                            String url= "";
                            if (markDto.imageList != null && !markDto.imageList.isEmpty()) {
                                url = markDto.imageList.get(0).url+",";
                            }
                            for (int i=0;i<markDto.images.size();i++){
                                url += markDto.images.get(i)+",";
                            }
                            url = url.substring(0,url.length() - 1);
                            AddMarkTipDialog.images = url;
                        }
                    }

                    ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setAction("com.syrorex.magicalpocket.broadcast.receiver.addMarkTip");
                            ZalteriaApplication.getContext().sendBroadcast(intent);
                            BusProvider.getDataBusInstance().post(new DynamicRestResponse.CollectResponse());
                        }
                    }, isCreateCategory ? 800: 300, TimeUnit.MILLISECONDS);
                    return;
                }
                return;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}

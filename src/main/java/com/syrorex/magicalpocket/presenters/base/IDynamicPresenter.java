package com.syrorex.magicalpocket.presenters.base;

/**
 * Feed actions covering like, comment, push reminders, privacy, following and pasted-content
 * display.
 */
public interface IDynamicPresenter {


    public void dyncLike(String dyncId, int likeUpdate);


    public void comment(String target_id, String parent_id, String reply_id, String content, String pic, String at_user_ids, String long_id,String type,String form_user_id,int sort,String topic_id);

    public void setPushRemind(int needRemind ,String otherUserId);

    public void updatePrivated(String markId,int privated,int position,String targetUserId);

    public void followedAllUser(String userId,short followedType, int position);

    void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position);
}

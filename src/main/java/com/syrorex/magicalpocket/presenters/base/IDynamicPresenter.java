/*
 * Declares six operations with no behaviour of its own: like, comment, push reminder, privacy
 * change, follow and show-mode update. Several take a list position and a caller class name
 * alongside their ids.
 */
package com.syrorex.magicalpocket.presenters.base;

public interface IDynamicPresenter {


    public void dyncLike(String dyncId, int likeUpdate);


    public void comment(String qingdanId, String articleId, String dyncId, String markId, String commentId, String authorId, String content, String commentPic, String goodsArticleIds, int position, String fromClass);

    public void setPushRemind(int needRemind ,String otherUserId);

    public void updatePrivated(String markId,int privated,int position,String fromClass);

    public void followedAllUser(String userId,short followedType, int position);

    void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position);
}

/*
 * Shows a PopTbkInquireDialog through the hosting activity's dialogManager after a share or a
 * comment. Each method fills a MessageDTO with a title and, where set, a description carrying an
 * HTML font tag for the highlighted part.
 */
package com.syrorex.magicalpocket.common;

import android.content.Context;

import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.dialog.PopTbkInquireDialog;
import com.zalteria.model.rest.bean.MessageDTO;

public class PopShowUtil {

    public static void showShareDialog(Context context) {
        MessageDTO messageDTO=new MessageDTO();
        messageDTO.title="已分享";
        messageDTO.disc= "每天<font color=\"#ffdd55\">2次</font>有效分享水晶+50";
        // The context is cast to BaseActivity, so any other context throws ClassCastException
        // after the dialog has been built.
        PopTbkInquireDialog dialog = new PopTbkInquireDialog(context,messageDTO);
        ((BaseActivity) context).dialogManager.showDialog(dialog);
    }

    public static void showShareSingPicDialog(Context context) {
        MessageDTO messageDTO=new MessageDTO();
        messageDTO.title="已分享";
        // disc is left unset here, so this dialog shows only the title.
        PopTbkInquireDialog dialog = new PopTbkInquireDialog(context,messageDTO);
        ((BaseActivity) context).dialogManager.showDialog(dialog);
    }
    public static void showCommentDialog(Context context) {
        MessageDTO messageDTO=new MessageDTO();
        messageDTO.title="成功留言";
        messageDTO.disc= "每天<font color=\"#ffdd55\">3条</font>留言奖50水晶";
        PopTbkInquireDialog dialog = new PopTbkInquireDialog(context,messageDTO);
        ((BaseActivity) context).dialogManager.showDialog(dialog);
    }
}

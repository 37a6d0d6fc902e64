/*
 * Serializes dialogs so that one tracked dialog shows at a time. Callers enqueue through
 * showDialog. When nothing is current, the head of the queue is shown, and a dismiss listener on
 * it clears currentDialog and calls showDialog(null) to advance. PopMiniDialog and
 * BottomMiniDialog form a separate kind: a regular dialog may appear on top of a current mini one,
 * while a mini dialog taken from the queue behind anything goes to the tail. Both methods lock the
 * manager, and the queue plus currentDialog are its only state.
 */
package com.syrorex.magicalpocket.common;

import android.content.DialogInterface;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.dialog.BottomMiniDialog;
import com.syrorex.magicalpocket.views.dialog.PopMiniDialog;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;

import java.util.LinkedList;

public class DialogManager {

    /**
     * Waiting dialogs in FIFO order. A dialog shown over a mini dialog is removed here without
     * becoming current.
     */
    private LinkedList<BaseDialog> dialogQueue;
    /**
     * The dialog whose dismissal drives the queue. Null means nothing is tracked as showing.
     */
    private BaseDialog currentDialog;

    public DialogManager() {
        dialogQueue = new LinkedList<>();
        currentDialog = null;
    }

    /**
     * Passing null only retries the queue, as the dismiss listener does. Example: with regular A
     * current and B queued, showDialog(C) makes the queue [B, C], then polls B and puts it back at
     * the front, so the order stays B, C.
     */
    public synchronized void showDialog(final BaseDialog dialog) {
        try {
            if (dialog != null) {
                dialogQueue.addLast(dialog);
            }
            // While the app's password-dialog flag is set, dialogs are only enqueued. They show on
            // a later call made after the flag clears.
            if (ZalteriaApplication.openPasswordDialogShow) {
                //如果正在启动且锁屏密码弹窗被展示
                return;
            }
            if (currentDialog == null) { //如果当前有正在展示的弹窗则将此弹窗添加队列，等弹窗消失之后再弹
                currentDialog = dialogQueue.poll();
                if (currentDialog != null) {
                    currentDialog.show();
                    if (currentDialog != null) {
                        currentDialog.setDialogManagerDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The field is read at dismiss time. Dismissing a type-2 dialog
                                // posts the dismiss event unless the "template_344_animation"
                                // preference is true.
                                if (currentDialog.dialogType == 2 && !SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "template_344_animation")) {
                                    BusProvider.getUiBusInstance().post(new MainViewResponse.PopActivityDialogDismissResponse());
                                }
                                currentDialog = null;
                                // Null queues nothing new. The call just shows the next waiting
                                // dialog, if any.
                                showDialog(null);
                            }
                        });
                    }
                }
            } else {
                // A mini dialog does not block. The next regular dialog shows alongside it at once
                // but is not made current, so its dismissal does not advance the queue. A mini
                // dialog goes to the tail, so queued mini dialogs cycle in order.
                if (currentDialog instanceof PopMiniDialog || currentDialog instanceof BottomMiniDialog) {
                    BaseDialog nextDialog = dialogQueue.poll();
                    if (nextDialog instanceof PopMiniDialog || nextDialog instanceof BottomMiniDialog) {
                        dialogQueue.addLast(nextDialog);
                    } else {
                        nextDialog.show();
                    }
                } else {
                    // While a regular dialog is current, a waiting regular dialog is put back at
                    // the head so it keeps its turn.
                    BaseDialog nextDialog = dialogQueue.poll();
                    if (nextDialog instanceof PopMiniDialog || nextDialog instanceof BottomMiniDialog) {
                        dialogQueue.addLast(nextDialog);
                    } else if (nextDialog != null) {
                        dialogQueue.addFirst(nextDialog);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same queue logic as showDialog(null), but ignores the password-dialog flag, and its
     * dismiss listener posts no event.
     */
    public synchronized void showDialog() {
        try {
            if (currentDialog == null) {
                currentDialog = dialogQueue.poll();
                if (currentDialog != null) {
                    currentDialog.show();
                    currentDialog.setDialogManagerDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            currentDialog = null;
                            showDialog(null);
                        }
                    });
                }
            } else {
                if (currentDialog instanceof PopMiniDialog || currentDialog instanceof BottomMiniDialog) {
                    BaseDialog nextDialog = dialogQueue.poll();
                    if (nextDialog instanceof PopMiniDialog || nextDialog instanceof BottomMiniDialog) {
                        dialogQueue.addLast(nextDialog);
                    } else {
                        nextDialog.show();
                    }
                } else {
                    BaseDialog nextDialog = dialogQueue.poll();
                    if (nextDialog instanceof PopMiniDialog || nextDialog instanceof BottomMiniDialog) {
                        dialogQueue.addLast(nextDialog);
                    } else {
                        dialogQueue.addFirst(nextDialog);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a centered confirmation dialog with an init count, an add count, the extra amount
 * tiXianHongBao and their sum, and tells a listener when the user confirms. The constructor stores
 * the values and computes total once. onCreate inflates the layout, binds the views, styles the
 * window and then calls initView to fill or hide the rows. Confirm calls the ConfirmClickListener,
 * if one is set, and then dismisses; close only dismisses.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;

public class GetMoneyConfirmDialog extends Dialog{

   private Context context;
   @Bind(R.id.get_money_confirm_add_ll)
   LinearLayout get_money_confirm_add_ll;//第二梯队加钱布局
   @Bind(R.id.get_money_confirm_total_ll)
   LinearLayout get_money_confirm_total_ll;//总和布局
   @Bind(R.id.get_money_confirm_bag_ll)
   LinearLayout get_money_confirm_bag_ll;//提现红包

   @Bind(R.id.view_line)
   View view_line;
   /**
    * Both are fixed in the constructor, and total is derived from them there, so changing them
    * later would leave total stale.
    */
   private int init,add;//普通棕子的初始币和加多少币
   private double total;//总的可提现金额
   private boolean isFriend;//是否是好友

   @Bind(R.id.get_money_confirm_init)
   TextView get_money_confirm_init;
   @Bind(R.id.get_money_bag_add)
   TextView get_money_bag_add;
   @Bind(R.id.get_money_confirm_add)
   TextView get_money_confirm_add;
   @Bind(R.id.get_money_confirm_total)
   TextView get_money_confirm_total;
   private double tiXianHongBao; //提现红包
   /**
    * Null until setConfirmClickListener is called; onClick checks for null, so confirming without
    * a listener only closes the dialog.
    */
   ConfirmClickListener confirmClickListener;

   public GetMoneyConfirmDialog(Context context, int init, int add, boolean isFriend, double tiXianHongBao) {
      super(context, R.style.open_tao_password_dialog);
      this.context = context;
      this.init = init;
      this.add = add;
      // The int sum and the double are passed separately to addNum; for example init 5, add 3 and
      // tiXianHongBao 1.5 pass 8 and 1.5.
      total = StringFormatUtil.addNum(init + add,tiXianHongBao);
      this.isFriend = isFriend;
      this.tiXianHongBao = tiXianHongBao;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.dialog_get_money_confirm);
      // Binding must follow setContentView, because the views are looked up in the content just
      // inflated.
      ButterKnife.bind(this);
      // Any exception in window setup or initView is printed and swallowed, so the dialog still
      // shows, possibly with rows left unfilled.
      try {
         Window window = getWindow();
         window.setDimAmount(0.45f);
         window.setWindowAnimations(R.style.tao_password_anim_style);
         final WindowManager.LayoutParams attr = window.getAttributes();
         window.setGravity(Gravity.CENTER);
         // The width is 310 dp converted to pixels for this screen's density; the height follows
         // the content.
         attr.width = ScreenCalcUtil.dip2px(context, 310);
         attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
         initView();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void initView() {
      // The int is turned into a String by concatenation, because setText(int) would treat it as a
      // string resource id.
      get_money_confirm_init.setText("" + init);
      // For a friend, only the init row stays; the add, total and bag rows and the divider are
      // hidden.
      if (isFriend) { //好友的不需要加钱布局
         get_money_confirm_add_ll.setVisibility(View.GONE);
         get_money_confirm_total_ll.setVisibility(View.GONE);
         get_money_confirm_bag_ll.setVisibility(View.GONE);
         view_line.setVisibility(View.GONE);
      } else {
         // An add of 0 hides its row; add 3 shows "3".
         if (add == 0) get_money_confirm_add_ll.setVisibility(View.GONE);
         else {
            get_money_confirm_add.setText("" + add);
            get_money_confirm_add_ll.setVisibility(View.VISIBLE);
         }

         // An exact comparison with 0: any nonzero amount, however small, shows the bag row.
         if (tiXianHongBao == 0) get_money_confirm_bag_ll.setVisibility(View.GONE);
         else {
            get_money_confirm_bag_ll.setVisibility(View.VISIBLE);
            get_money_bag_add.setText(StringFormatUtil.moneyFormat(tiXianHongBao));
         }
         // The total row is filled for every non-friend case, even when the add and bag rows are
         // both hidden.
         get_money_confirm_total.setText(StringFormatUtil.moneyFormat(total));
      }
   }

   @OnClick({R.id.get_money_confirm_btn,R.id.get_money_close_btn})
   void onClick(View v){
      switch (v.getId()){
         case R.id.get_money_confirm_btn:
            // The listener runs before dismiss, while the dialog is still showing.
            if (confirmClickListener != null)confirmClickListener.confirmClick();
            dismiss();
            break;
         case R.id.get_money_close_btn:
            dismiss();
            break;

      }
   }

   public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
      this.confirmClickListener = confirmClickListener;
   }

   public interface ConfirmClickListener {
      void confirmClick();
   }
}

/*
 * Builds and shows custom-layout toasts through static methods, each inflating a fresh layout from
 * ZalteriaApplication.getContext(), filling its text views and handing it to one shared Toast.
 * Every method with a body follows the same order: inflate, populate, create the shared Toast if
 * it is absent, set gravity, set the view, then show. Because the Toast lives in a static field,
 * each call replaces the view and position on that one instance rather than building a new Toast.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.ScreenCalcUtil;

public class ToastFactory {

    /**
     * Single Toast shared by every method, created lazily by whichever method runs first. Its
     * duration is fixed at that moment, so later calls that would create it with another length
     * reuse it unchanged.
     */
    private static Toast toast;

    /**
     * Shows content centered in the toast_main layout with the single text view visible and the
     * multi-field row hidden. showCategoryAndReadToast uses the same layout with the opposite
     * visibility.
     */
    public static void showNormalToast(String content) {

        View view = View.inflate(ZalteriaApplication.getContext(), R.layout.toast_main, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_tv);
        tv.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.toast_ll);
        linearLayout.setVisibility(View.GONE);
        tv.setText(content);

        // The empty-text Toast from makeText only carries the view set below, so the text passed
        // here is never shown.
        if (toast == null) {
            toast = Toast.makeText(ZalteriaApplication.getContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * Same as showNormalToast except it asks for LENGTH_LONG, which takes effect only if this call
     * is the one that creates the shared Toast.
     */
    public static void showNormalToastLongTime(String content) {

        View view = View.inflate(ZalteriaApplication.getContext(), R.layout.toast_main, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_tv);
        tv.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.toast_ll);
        linearLayout.setVisibility(View.GONE);
        tv.setText(content);

        if (toast == null) {
            toast = Toast.makeText(ZalteriaApplication.getContext(), "", Toast.LENGTH_LONG);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    public static void showBindTBShortToast() {
    }

    public static void showBindTBToast() {
    }

    /**
     * Fills toast_new_user_sign: content goes to the main text, and textSign is split on '=' into
     * two sign texts. With no '=' the whole string goes to the first view and the second is
     * hidden. With an empty or null textSign, both keep their layout defaults.
     */
    public static void showNewUserSignToast(String content, String textSign) {
        View view = View.inflate(ZalteriaApplication.getContext(), R.layout.toast_new_user_sign, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_tv);
        tv.setText(content);
        TextView signTv1 = (TextView) view.findViewById(R.id.toast_sign_tv1);
        TextView signTv2 = (TextView) view.findViewById(R.id.toast_sign_tv2);
        if (!TextUtils.isEmpty(textSign)) {
            if (!textSign.contains("=")) {
                signTv2.setVisibility(View.GONE);
                signTv1.setText(textSign);
            } else {
                // The -1 limit keeps trailing empty parts, so a string ending in '=' still gives
                // two elements. For example, "A=B" gives A and B, "A=" gives A and an empty second
                // text, and "A=B=C" shows only A and B.
                String sign[] = textSign.split("=", -1);
                signTv1.setText(sign[0]);
                signTv2.setText(sign[1]);
            }
        }

        if (toast == null) {
            toast = Toast.makeText(ZalteriaApplication.getContext(), "", Toast.LENGTH_LONG);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * Shows content near the top, offset down by ScreenCalcUtil.dip2px of 65, in the
     * toast_top_layout text view.
     */
    public static void showTopToast(String content) {
        View view = View.inflate(ZalteriaApplication.getContext(), R.layout.toast_top_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_top_tv);
        tv.setText(content);
        if (toast == null) {
            toast = Toast.makeText(ZalteriaApplication.getContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.TOP, 0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 65));
        toast.setView(view);
        toast.show();
    }

    /**
     * Reuses toast_main with the plain text hidden and the three-field row shown for category,
     * status and read count.
     */
    public static void showCategoryAndReadToast(String category, String status, String readNum) {
        View view = View.inflate(ZalteriaApplication.getContext(), R.layout.toast_main, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_tv);
        tv.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.toast_ll);
        linearLayout.setVisibility(View.VISIBLE);
        TextView categoryTv = (TextView) view.findViewById(R.id.toast_category_tv);
        TextView statusTv = (TextView) view.findViewById(R.id.toast_status_tv);
        TextView readNumTv = (TextView) view.findViewById(R.id.toast_number_tv);
        // A category longer than 6 chars is cut to its first 6 plus "...", so "Technology" becomes
        // "Techno...", while 6 or fewer chars show whole. category must be non-null for this
        // check.
        if (category.length() > 6) {
            category = category.substring(0, 6) + "...";
        }
        categoryTv.setText(category);
        statusTv.setText(status);
        readNumTv.setText(readNum);

        if (toast == null) {
            toast = Toast.makeText(ZalteriaApplication.getContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * Shows toast_not_login_layout as inflated, with no text set by code.
     */
    public static void showNotLoginToast() {
        View view = View.inflate(ZalteriaApplication.getContext(), R.layout.toast_not_login_layout, null);
        if (toast == null) {
            toast = Toast.makeText(ZalteriaApplication.getContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * Top-aligned with an offset of 70 through dip2px; the text goes into the layout's title view.
     */
    public static void showUserGuideToast(String text) {
        View view = View.inflate(ZalteriaApplication.getContext(),R.layout.dialog_user_guide_bookmark,null);
        TextView tv = (TextView) view.findViewById(R.id.title);
        tv.setText(text);

        if (toast == null) {
            toast = Toast.makeText(ZalteriaApplication.getContext(), "", Toast.LENGTH_LONG);
        }
        toast.setGravity(Gravity.TOP, 0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 70));
        toast.setView(view);
        toast.show();
    }

    public static void showFindNewMarkToast(String text) {
        View view = View.inflate(ZalteriaApplication.getContext(), R.layout.dialog_find_new_mark, null);
        TextView tv = (TextView) view.findViewById(R.id.title);
        tv.setText(text);

        if (toast == null) {
            toast = Toast.makeText(ZalteriaApplication.getContext(), "", Toast.LENGTH_LONG);
        }
        // Combines TOP with CENTER_HORIZONTAL so the view is centered across the width while
        // sitting 80 (through dip2px) below the top.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 80));
        toast.setView(view);
        toast.show();
    }

    /**
     * Same steps as showNormalToast but with toast_remark_main, which must also contain toast_tv
     * and toast_ll.
     */
    public static void showRemarkToast(String content) {
        View view = View.inflate(ZalteriaApplication.getContext(), R.layout.toast_remark_main, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_tv);
        tv.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.toast_ll);
        linearLayout.setVisibility(View.GONE);
        tv.setText(content);

        if (toast == null) {
            toast = Toast.makeText(ZalteriaApplication.getContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    public static void showFileUploadToast(String text) {
        View view = View.inflate(ZalteriaApplication.getContext(), R.layout.toast_file_upload, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_tip_tv);
        tv.setText(text);

        if (toast == null) {
            toast = Toast.makeText(ZalteriaApplication.getContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    public static void showApplyMoneyToast(String content) {
        View view = View.inflate(ZalteriaApplication.getContext(), R.layout.toast_apply_money_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_aply_money_tv);
        tv.setText(content);

        if (toast == null) {
            toast = Toast.makeText(ZalteriaApplication.getContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * An empty or null topicTitle leaves the layout's default text in toast_sign_tv1.
     */
    public static void showAddHuaTi(String topicTitle) {
        View view = View.inflate(ZalteriaApplication.getContext(), R.layout.toast_add_hua_ti, null);
        TextView signTv1 = (TextView) view.findViewById(R.id.toast_sign_tv1);
        if (!TextUtils.isEmpty(topicTitle)) {
            signTv1.setText(topicTitle);
        }
        if (toast == null) {
            toast = Toast.makeText(ZalteriaApplication.getContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * Unlike showAddHuaTi, the text is set even when it is empty.
     */
    public static void showMainTabLongClickToast(String topicTitle) {
        View view = View.inflate(ZalteriaApplication.getContext(), R.layout.toast_main_tab_long_click, null);
        TextView textView = (TextView) view.findViewById(R.id.toast_tab_content_tv);
        textView.setText(topicTitle);
        if (toast == null) {
            toast = Toast.makeText(ZalteriaApplication.getContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }
}

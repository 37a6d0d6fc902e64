/*
 * A bottom-anchored dialog fragment that lists fixed report reasons for one item id and closes
 * when a reason is picked or the close icon is tapped. newInstance stores the id in the arguments
 * bundle. onCreate sets the style before the dialog exists, and onCreateView inflates and binds.
 * onActivityCreated reads the id, sizes the window and fills the list, and onDestroyView unbinds.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.SelectReportAdapter;

import java.util.Arrays;

public class SelectReportDialog extends DialogFragment {
    RecyclerView dialog_select_report_rv;
    String qingdanId;

    /**
     * Passing the id through arguments rather than a field lets it survive the system recreating
     * the fragment, because arguments are saved and restored with it.
     */
    public static SelectReportDialog newInstance(String qingdanId) {
        SelectReportDialog selectReportDialog = new SelectReportDialog();
        Bundle bundle = new Bundle();
        bundle.putString("qingdanId", qingdanId);
        selectReportDialog.setArguments(bundle);
        return selectReportDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs after onCreate, so the dialog is already built with the style set there; only the
        // window animation is changed here.
        dialog.getWindow().getAttributes().windowAnimations = R.style.categoryaddpopwindow_anim_style;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to come before onCreateDialog, which reads the style while building the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_report, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A bundle exists only for instances made with newInstance, so the fragment must be
        // created through it.
        qingdanId = getArguments().getString("qingdanId");
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dim amount and the size changes below take effect only through the setAttributes
        // call.
        lp.dimAmount = 0.7f;
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        setCancelable(true);
        // The adapter gets the id and a callback, and the callback dismisses this fragment once an
        // item is clicked.
        SelectReportAdapter selectReportAdapter = new SelectReportAdapter(getContext(), qingdanId, new SelectReportAdapter.ItemClickListener() {
            @Override
            public void onItemClick() {
                dismiss();
            }
        });
        // Eight fixed reason labels, assigned straight to the adapter's list before the adapter is
        // attached to the recycler view.
        selectReportAdapter.mList = Arrays.asList("广告内容","搬运抄袭","不友善内容","造谣,伪科学","虚假互动数据","色情低俗","违法违规","其他");
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        // setHasFixedSize tells the recycler view that changes to its content do not change its
        // own size.
        dialog_select_report_rv.setHasFixedSize(true);
        dialog_select_report_rv.setLayoutManager(layoutmanager);
        dialog_select_report_rv.setAdapter(selectReportAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_select_report_close_iv:
                dismiss();
                break;
        }
    }
}

/*
 * Shows a report dialog with five check boxes and a free-text field, then submits the selection
 * for a mark id. Each check-box toggle adds or removes a code string in checkList, so the list
 * holds the checked codes in the order they were ticked. Tapping the send view joins that list
 * with commas and passes it, the mark id and the typed text to the data center. It then dismisses
 * the dialog and shows a toast. ButterKnife.bind in onCreate must run before the listeners are
 * attached, because it fills the view fields.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.model.DataCenter;

import java.util.ArrayList;
import java.util.List;

public class QuestionDialog extends Dialog implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private Context context;
    private int type;
    private OnItemClickLicener onItemClickLicener;
    /**
     * Codes of the boxes that are checked right now, "0" to "4" for cb1 to cb5, kept in tick
     * order; ticking cb4 then cb2 gives ["3", "1"].
     */
    private List<String> checkList;
    private String markId;
    CheckBox cb1;
    CheckBox cb2;
    CheckBox cb3;
    CheckBox cb4;
    CheckBox cb5;
    EditText etOtherQuestion;
    TextView tv_send;


    public QuestionDialog(Context context, String markId) {
        super(context, R.style.dialog);
        this.context = context;
        type = 0;
        checkList = new ArrayList<>();
        this.markId = markId;

    }

    public void setOnItemClickLicener(OnItemClickLicener onItemClickLicener) {
        this.onItemClickLicener = onItemClickLicener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_question);
        ButterKnife.bind(this);
        Window win = this.getWindow();
        // The constructor sets type to 0, so with the shown code the else branch picks the window
        // animation.
        if (type != 0)
            win.setWindowAnimations(R.style.sortstatus_dialog_anim_style);
        else
            win.setWindowAnimations(R.style.categoryaddpopwindow_anim_style);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        cb3.setOnCheckedChangeListener(this);
        cb4.setOnCheckedChangeListener(this);
        cb5.setOnCheckedChangeListener(this);
        tv_send.setOnClickListener(this);
    }


    public interface OnItemClickLicener {
        void ItemClick(int pos, Dialog dialog);

    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Needs setOnItemClickLicener to have been called first; the checked radio id is passed on
        // as the position.
        onItemClickLicener.ItemClick(i, this);

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Each box maps to one fixed code. A check appends the code and an uncheck removes one
        // occurrence, so a box toggled on, off and on again appears once, moved to the end of the
        // list.
        switch (compoundButton.getId()) {
            case R.id.cb1:
                if (b)
                    checkList.add("0");
                else
                    if (checkList.contains("0"))
                        checkList.remove("0");
                break;
            case R.id.cb2:
                if (b)
                    checkList.add("1");
                else
                    if (checkList.contains("1"))
                        checkList.remove("1");
                break;
            case R.id.cb3:
                if (b)
                    checkList.add("2");

                else
                    if (checkList.contains("2"))
                        checkList.remove("2");
                break;
            case R.id.cb4:
                if (b)
                    checkList.add("3");
                else
                    if (checkList.contains("3"))
                        checkList.remove("3");
                break;
            case R.id.cb5:
                if (b)
                    checkList.add("4");
                else
                    if (checkList.contains("4"))
                        checkList.remove("4");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Submission runs before dismiss, and the toast follows once submitQuestion returns; its
        // text does not depend on any result.
        submitQuestion();
        dismiss();
        ToastFactory.showNormalToast("上报成功！");
    }

    private void submitQuestion() {
        StringBuilder stringBuilder = new StringBuilder();
        if (checkList != null && checkList.size() > 0) {
            for (String ss : checkList) {
                stringBuilder.append(ss).append(",");
            }
        }
        // The trailing comma is cut off: checkList ["0","3"] builds "0,3," of length 4, and
        // substring(0, 3) gives "0,3". With nothing checked the builder is empty and "5" is sent
        // instead. An empty text field sends "0".
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).submitQuestion
                (markId, TextUtils.isEmpty(stringBuilder.toString()) ? "5" : stringBuilder.toString().substring(0, stringBuilder.length() - 1),
                        TextUtils.isEmpty(etOtherQuestion.getText().toString()) ? "0" : etOtherQuestion.getText().toString());

    }
}

/*
 * Lets the user rename a category, switch its private flag and delete it, saving through
 * CategoryUtil and reporting on the data bus. onCreate binds the views and reads the category and
 * its list position from the intent. It then fills in the name field and the switch and attaches a
 * text watcher and a switch listener that saves on every toggle. onClick handles the back,
 * complete and delete buttons. Delete opens one of two confirmation dialogs, and
 * DeletePopwindowListener carries out the user's choice. Edits post event type 2 and deletes post
 * type 1, each with the stored position.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.CategoryUtil;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.dialog.CustomDialog;
import com.syrorex.magicalpocket.views.dialog.SimpleDialog;
import com.syrorex.magicalpocket.views.responses.CategoryViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.CategoryDTO;

public class CategoryModifyActivity extends BaseActivity {
    protected ImageView category_modify_back_img;

    protected TextView category_modify_complete_tv;

    protected TextView category_modify_delete_tv;

    protected EditText category_name_et;

    SwitchButton category_privated_sb;

    /**
     * List position read from the intent, or 0 when the extra is missing. Every event posted from
     * this screen carries it.
     */
    private int position;

    /**
     * Set only from the "category" extra. The switch listener, the complete button and the delete
     * dialogs all read or write this same object.
     */
    private CategoryDTO category;

    private CustomDialog customDialog;

    /**
     * Watcher state: the cursor and text captured before an edit, and a flag that makes the
     * watcher skip that capture while it is set.
     */
    private int cursorPos;
    private String inputAfterText;
    private boolean resetText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_modify);
        ButterKnife.bind(this);
        customDialog = new CustomDialog(this, R.layout.layout_tips_dialog);
        // Without the extra, the screen keeps its empty layout and only the bound click listeners
        // are active.
        if (!getIntent().hasExtra("category")) return;
        category = (CategoryDTO)getIntent().getSerializableExtra("category");
        position = getIntent().getIntExtra("position",0);
        if (category != null){
            category_name_et.setText(category.name);
            // Moves the cursor after the last character of the loaded name.
            category_name_et.setSelection(category_name_et.getText().length());
            // The watcher is added after setText, so loading the initial name does not reach it.
            category_name_et.addTextChangedListener(watcher);
            // privated is nullable. Null, or any value other than 1, counts as not private.
            if (category.privated != null && category.privated == 1)
                category_privated_sb.setCheckedNoEvent(true);
            else category_privated_sb.setCheckedNoEvent(false);
            // Attached after the initial state is set, so loading the saved value neither posts an
            // event nor saves.
            category_privated_sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each toggle takes effect at once: it updates the shared category, posts edit
                    // event 2, then persists. The complete button does the same two steps in the
                    // reverse order.
                    if (isChecked)
                        category.privated = 1;
                    else category.privated = 0;
                    BusProvider.getDataBusInstance().post(new CategoryViewResponse.CategoryEditResponse(2,position,category));
                    CategoryUtil.updateCategory(category);
                }
            });
        }
    }

    void onClick(View v){
        switch (v.getId()){
            case R.id.category_modify_back_img:
                hideSoftInput(category_name_et);

                finish();
                // Replaces the default exit animation: 0 means no animation for the screen
                // returning underneath, and this screen slides out.
                overridePendingTransition(0, R.anim.umeng_socialize_slide_out_from_bottom);
                break;
            case R.id.category_modify_complete_tv:
                String name = category_name_et.getText().toString();
                // TextUtils.isEmpty is true only for null or zero length, so a name made only of
                // spaces is accepted and saved.
                if (TextUtils.isEmpty(name)) {
                    customDialog.show("这么没有创意嘛，取个空名字");
                } else {
                    category.name = name;
                    CategoryUtil.updateCategory(category);
                    BusProvider.getDataBusInstance().post(new CategoryViewResponse.CategoryEditResponse(2,position,category));
                    finish();
                }
                break;
            case R.id.category_modify_delete_tv:
                // The three-button dialog appears if either count is positive. For example,
                // bookmarkCount 0 and amount 3 still offers delete-with-marks, keep-marks and
                // cancel. Otherwise the two-button dialog is used.
                if (category != null && (category.bookmarkCount > 0 || category.amount > 0)) {
                    SimpleDialog dialog = new SimpleDialog(this, R.layout.dialog_delete_confirm_hasmark,
                            0);
                    TextView deleteMark = (TextView) dialog.view.findViewById(R.id.confirm_pop_delete_mark);
                    TextView keepMark = (TextView) dialog.view.findViewById(R.id.confirm_pop_keep_mark);
                    TextView cancel = (TextView) dialog.view.findViewById(R.id.confirm_pop_cancel);

                    // A single listener serves every button in the dialog and tells them apart by
                    // view id.
                    DeletePopwindowListener listener = new DeletePopwindowListener(dialog, position, category);
                    deleteMark.setOnClickListener(listener);
                    keepMark.setOnClickListener(listener);
                    cancel.setOnClickListener(listener);
                    dialog.show();
                } else {
                    SimpleDialog dialog = new SimpleDialog(this, R.layout.dialog_delete_confirm_nomark, 0);
                    TextView deleteMark = (TextView) dialog.view.findViewById(R.id.confirm_pop_delete_mark_sure);
                    TextView cancel = (TextView) dialog.view.findViewById(R.id.confirm_edit_pop_cancel);

                    DeletePopwindowListener listener = new DeletePopwindowListener(dialog, position, category);
                    deleteMark.setOnClickListener(listener);
                    cancel.setOnClickListener(listener);
                    dialog.show();
                }
                break;
            case R.id.category_name_et:
                break;
        }
    }

    // Remembers the cursor position and the text as it was before each edit
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // While resetText is set, the capture is skipped, so cursorPos and inputAfterText keep
            // their earlier values.
            if (!resetText) {
                cursorPos = category_name_et.getSelectionEnd();
                inputAfterText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!resetText) {
                // before is the number of characters replaced. Deleting one character gives before
                // = 1 and returns here, leaving resetText as it was.
                if (before != 0) {
                    return;
                }
                resetText = false;
            } else {
                resetText = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Serves the buttons of both delete dialogs. Any button dismisses the dialog. The delete
     * buttons also post a type-1 event and close the screen.
     */
    private class DeletePopwindowListener implements View.OnClickListener {
        /**
         * These are copies taken when the dialog is built, so the listener does not read the
         * activity's fields again.
         */
        private SimpleDialog simpleDialog;
        private CategoryDTO categoryItem;
        private int position;

        public DeletePopwindowListener(SimpleDialog simpleDialog, int position, CategoryDTO item) {
            this.simpleDialog = simpleDialog;
            this.position = position;
            this.categoryItem = item;
        }

        @Override
        public void onClick(View v) {
            simpleDialog.dismiss();
            switch (v.getId()) {
                case R.id.confirm_pop_delete_mark:
                    // Removes the category together with its marks, by id.
                    CategoryUtil.deleteCategoryAndMark(categoryItem.id);
                    break;
                case R.id.confirm_pop_keep_mark:
                    CategoryUtil.deleteCategoryOnly(categoryItem.id,0);
                    break;
                case R.id.confirm_pop_delete_mark_sure:
                    // The no-marks dialog's confirm button makes the same delete-only call as
                    // keep-marks.
                    CategoryUtil.deleteCategoryOnly(categoryItem.id,0);
                    break;
                // Both cancel ids return early. The dialog is already dismissed, and no event or
                // finish follows.
                case R.id.confirm_pop_cancel:
                case R.id.confirm_edit_pop_cancel:
                    return;
            }
            // Reached for the delete buttons only, so the event is broadcast and the screen finishes.
            BusProvider.getDataBusInstance().post(new CategoryViewResponse.CategoryEditResponse(1,position,categoryItem));
            // Calls the enclosing activity's finish, so the edit screen closes after the event is
            // posted.
            finish();
        }
    }

}

/*
 * Screen fragment hosted by UserLoginActivity where the user picks a sex, an age band and whether
 * they are a mother, and sees their baby list. After ButterKnife binds the views and the fragment
 * registers on the data bus, initView wires listeners, preselects choices from the stored user,
 * and starts background loads of the app config and the baby list. The commit branch of onClick
 * maps the checked radio buttons into the shared userDTO and checks the two selection flags. It
 * then chooses between saving, refreshing lists and simply closing the activity. Baby add, update
 * and delete events from the bus reload the list, which is rebuilt on the UI thread.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.LoginAddBabyItemView;
import com.syrorex.magicalpocket.views.activities.BabyInfoActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.TableRadioGroup;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.PopSexChangeDialog;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.bean.AppConfigDTO;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class UserSelectSexFragment extends BaseFragment {


    /**
     * Views filled by the ViewBinder in onCreateView and nulled by its unbind; they are
     * package-private so the binder can assign them.
     */
    TextView dialog_age_select_birthday;
    TableRadioGroup age_select_gp;
    RadioGroup sex_select_gp;
    CheckBox dialog_age_select_mama_check;
    FrameLayout add_baby_scroll_view_fl;
    LinearLayout select_add_baby_ll;
    ScrollView add_baby_scroll_view;
    RadioButton boy_select_rb;
    RadioButton girl_select_rb;

    /**
     * Text view from a separately inflated toast layout; this fragment keeps it only as a field
     * and never adds it to its own layout.
     */
    TextView textView;

    /**
     * Set whenever a sex style is applied, either by a user click or by preselection in initView;
     * commit refuses to save until it is true.
     */
    private boolean isSexSelect;

    /**
     * Set by an age click or by preselection from a stored age; commit refuses to save until it is
     * true.
     */
    private boolean isAgeSelect;

    PocketRestSource pocketRestSource;

    /**
     * Stored user read in initView, possibly null; the commit branch compares the new choice
     * against it.
     */
    private User user;

    private UserLoginActivity userLoginActivity;

    /**
     * Accumulates the choice built in onClick and is sent whole by updateSexAge; one instance
     * lives as long as the fragment, so values from an earlier commit stay set.
     */
    UserDTO userDTO = new UserDTO();

    public static UserSelectSexFragment getInstance() {
        return new UserSelectSexFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails if any other activity hosts this fragment; later code uses this reference
        // to start BabyInfoActivity, build item views and finish.
        userLoginActivity = (UserLoginActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the file's root are not resolved
        // against container.
        View view = inflater.inflate(R.layout.activity_login_select_sex, null);
        ButterKnife.bind(this, view);
        // Registers for the data bus events handled by the @Subscribe methods; the matching
        // unregister is in onDestroyView, so each view lifetime registers once.
        BusProvider.getDataBusInstance().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity is created, when the views bound in onCreateView already exist.
        initView();
    }

    public void initView() {
        // Must be set before listBaby below, whose background task reads it.
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());

        // Builds a toast layout that shows only its text view and hides its linear layout part.
        View view = View.inflate(ZalteriaApplication.getContext(), R.layout.toast_main, null);
        textView = (TextView) view.findViewById(R.id.toast_tv);
        textView.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.toast_ll);
        linearLayout.setVisibility(View.GONE);

        // Any exception in this block is printed and swallowed, so a failure skips every later
        // step, including the loads at the end.
        try {
            // The HTML underlines two phrases in the prompt; the view is wired to onClick and
            // opens BabyInfoActivity.
            Spanned spanned = Html.fromHtml("输入<u>孩子生日</u>或<u>您的预产期</u>，为您推荐适龄内容");
            dialog_age_select_birthday.setText(spanned);

            sex_select_gp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Any id other than the boy button, including -1 when the group is cleared,
                    // applies the girl style.
                    if (checkedId == R.id.boy_select_rb) {
                        updateSexUI(true);
                    } else {
                        updateSexUI(false);
                    }

                }
            });

            age_select_gp.setOnCheckedChangeListener(new TableRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(TableRadioGroup group, int checkedId) {
                    age_select_gp.check(checkedId);
                    isAgeSelect = true;
                }
            });

            dialog_age_select_mama_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // INVISIBLE rather than GONE keeps the frame's space in the layout when the
                    // box is unchecked.
                    if (isChecked) {
                        add_baby_scroll_view_fl.setVisibility(View.VISIBLE);
                    } else {
                        add_baby_scroll_view_fl.setVisibility(View.INVISIBLE);
                    }
                }
            });
            user = ZalteriaApplication.getUser_2();
            if (user!=null){
                // Stored age codes map to buttons: 3 to age_70_bef, 4 to age_70_aft, 5 to age_80
                // and 6 to age_90, while 7 and any other code fall back to age_00. This is the
                // inverse of the mapping in onClick.
                if (user.getAge() != null) {
                    short age = user.getAge();
                    switch (age) {
                        case 3:
                            age_select_gp.check(R.id.age_70_bef_select_rb);
                            break;
                        case 4:
                            age_select_gp.check(R.id.age_70_aft_select_rb);
                            break;
                        case 5:
                            age_select_gp.check(R.id.age_80_select_rb);
                            break;
                        case 6:
                            age_select_gp.check(R.id.age_90_select_rb);
                            break;
                        case 7:
                            age_select_gp.check(R.id.age_00_select_rb);
                            break;
                        default:
                            age_select_gp.check(R.id.age_00_select_rb);
                            break;
                    }
                    isAgeSelect = true;
                }
                // Sex 0 selects girl and 1 selects boy; any other value leaves the group unchecked
                // and isSexSelect false.
                if (user.getSex() != null) {
                    short sex = user.getSex();
                    switch (sex) {
                        case 0:
                            sex_select_gp.check(R.id.girl_select_rb);
                            updateSexUI(false);
                            break;
                        case 1:
                            sex_select_gp.check(R.id.boy_select_rb);
                            updateSexUI(true);
                            break;
                    }
                }
            }
            // Both calls start background work, so initView returns before the config or baby data
            // arrive.
            updateRecordPopCount();
            listBaby();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView, which stops bus events once the views are gone.
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * The chosen button gets the stronger colour and fake bold, the other a lighter colour without
     * bold; either branch marks sex as selected.
     */
    private void updateSexUI(boolean isBoy) {
        if (isBoy) {
            boy_select_rb.setTextColor(Color.parseColor("#229DE2"));
            boy_select_rb.getPaint().setFakeBoldText(true);
            girl_select_rb.setTextColor(Color.parseColor("#FFA6A6"));
            girl_select_rb.getPaint().setFakeBoldText(false);
        } else {
            boy_select_rb.setTextColor(Color.parseColor("#A6C7E2"));
            boy_select_rb.getPaint().setFakeBoldText(false);
            girl_select_rb.setTextColor(Color.parseColor("#FF7272"));
            girl_select_rb.getPaint().setFakeBoldText(true);
        }
        isSexSelect = true;

    }

    /**
     * Shared click handler for the ids wired by the ViewBinder; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_age_select_close_btn:
                finishActivity();
                break;
            case R.id.dialog_age_select_commit_btn:
                // Maps the age band to its code, the inverse of initView; with no button checked,
                // the id -1 falls to the default code 7.
                switch (age_select_gp.getCheckedRadioButtonId()) {
                    case R.id.age_00_select_rb:
                        userDTO.age = (short) 7;
                        break;
                    case R.id.age_70_bef_select_rb:
                        userDTO.age = (short) 3;
                        break;
                    case R.id.age_70_aft_select_rb:
                        userDTO.age = (short) 4;
                        break;
                    case R.id.age_80_select_rb:
                        userDTO.age = (short) 5;
                        break;
                    case R.id.age_90_select_rb:
                        userDTO.age = (short) 6;
                        break;
                    default:
                        userDTO.age = (short) 7;
                        break;
                }
                // With no sex button checked, userDTO.sex keeps whatever value it already held.
                switch (sex_select_gp.getCheckedRadioButtonId()) {
                    case R.id.boy_select_rb:
                        userDTO.sex = (short) 1;
                        break;
                    case R.id.girl_select_rb:
                        userDTO.sex = (short) 0;
                        break;
                }
                // Sex is checked before age, so each tap shows at most one prompt.
                if (!isSexSelect) {
                    ToastFactory.showNormalToast("亲，您是美女还是帅哥呀~");
                } else if (!isAgeSelect) {
                    ToastFactory.showNormalToast("亲，选个年龄段呗~");
                } else {
                    // isBaoma is encoded as 1 when the box is checked and 0 otherwise.
                    userDTO.isBaoma = dialog_age_select_mama_check.isChecked() ? 1 : 0;
                    // The user is missing a sex or an age, so the choice is saved. The list refresh
                    // is skipped only for sex 0, age 6 and not mama.
                    if (user != null && (user.getSex() == null || user.getAge() == null) && userDTO.sex != null && userDTO.age != null) {
                        updateSexAge();
                        if (userDTO.sex == 0 && userDTO.age == 6 && userDTO.isBaoma != 1) {
                            finishActivity();
                        } else {
                            updateDataList();
                        }
                    } else if (user != null && user.getSex() != null && user.getAge() != null) {
                        // The user already has both values. If sex, age and isBaoma all match the
                        // new choice, nothing is sent: stored 1/5/0 with chosen 1/5/0 just closes,
                        // while chosen 0/5/0 saves and refreshes.
                        if (user.getSex().shortValue() == userDTO.sex.shortValue()
                                && user.getAge().shortValue() == userDTO.age.shortValue()
                                && user.getIsBaoma().intValue() == userDTO.isBaoma.intValue()) {
                            finishActivity();
                        } else {
                            updateSexAge();
                            updateDataList();
                        }
                    } else if (user == null && (userDTO.sex != 0 || userDTO.age != 6 || userDTO.isBaoma == 1)) {
                        // No stored user, so nothing is saved. Lists refresh unless the choice is
                        // sex 0, age 6 and not mama, which only closes; for example, sex 1, age 6,
                        // not mama refreshes.
                        updateDataList();
                    } else {
                        // Reached when a stored user has partial values but the choice lacks sex
                        // or age, or when there is no user and the choice is sex 0, age 6, not
                        // mama.
                        finishActivity();
                    }
                }
                break;
            case R.id.dialog_age_select_birthday:
            case R.id.select_add_baby_ll:
                // Both the birthday prompt and the baby list container open baby editing; changes
                // come back as bus events that reload the list.
                startActivity(new Intent(userLoginActivity, BabyInfoActivity.class));
                break;
        }

    }

    private void updateSexAge() {
        // Sends the whole shared userDTO, including the isBaoma value set in onClick.
        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(userDTO);
    }


    private void updateDataList() {
        // The dialog is given the login activity and the new sex; the posted event asks UI bus
        // subscribers to reload the recommend list, and then the activity is closed.
        PopSexChangeDialog popSexChangeDialog = new PopSexChangeDialog(userLoginActivity, userDTO.sex, true);
        popSexChangeDialog.show();
        //频道更新
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).pindaoGuanli();
        BusProvider.getUiBusInstance().post(new MainViewResponse.ChangeRecommendListDataResponse());
        finishActivity();
    }

    public void updateRecordPopCount() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on a worker thread because getConfigSync blocks; any failure, including
                    // a null data body, is printed and the previous flags stay as they were.
                    AppConfigDTO configDTO = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getConfigSync().data;
                    ZalteriaApplication.showSexAge = configDTO.genderPopAndroid == 1;
                    // A zero interval falls back to 24: 0 gives 24, while 12 stays 12.
                    ZalteriaApplication.showSexAgeTime = configDTO.genderPopTimeSpace == 0 ? 24 : configDTO.genderPopTimeSpace;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The pop count is recorded on the calling thread, apart from the config task, and only
        // for a logged-in user.
        if (ZalteriaApplication.checkLogin()) {
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).recordPopCount();
        }
    }


    /**
     * Each baby add, update or delete event triggers a full reload; the event's content is not
     * used.
     */
    @Subscribe
    public void addBabyList(PocketRestResponse.AddBabyResponse response) {
        listBaby();
    }

    @Subscribe
    public void updateBabyList(PocketRestResponse.UpdateBabyResponse response) {
        listBaby();
    }

    @Subscribe
    public void deleteBabyList(PocketRestResponse.DeleteBabyResponse response) {
        listBaby();
    }

    private void listBaby() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Blocking call made off the UI thread; a non-200 code or null data leaves the
                // current list untouched.
                PocketRestResponse.ListBabyResponse response = pocketRestSource.listBabySync();

                if (response.code == HttpURLConnection.HTTP_OK) {
                    final List<BabyDTO> data = response.data;
                    if (data != null) {
                        // The fragment may have been detached while the request ran; without an
                        // activity the result is dropped.
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The list is cleared first so that a reload replaces the items
                                // rather than appending to them.
                                select_add_baby_ll.removeAllViews();
                                for (int i = 0; i < data.size(); i++) {
                                    BabyDTO babyDTO = data.get(i);
                                    LoginAddBabyItemView babyItemView = new LoginAddBabyItemView(userLoginActivity);
                                    babyItemView.setBabyInfo(babyDTO);

                                    select_add_baby_ll.addView(babyItemView);
                                }
                                // Any baby shows the list, hides the birthday prompt and checks
                                // the mama box, whose listener then shows the list frame. With no
                                // babies the prompt returns, but the mama box is left as it is.
                                if (data.size() > 0) {
                                    add_baby_scroll_view.setVisibility(View.VISIBLE);
                                    dialog_age_select_birthday.setVisibility(View.GONE);
                                    dialog_age_select_mama_check.setChecked(true);
                                } else {
                                    add_baby_scroll_view.setVisibility(View.GONE);
                                    dialog_age_select_birthday.setVisibility(View.VISIBLE);

                                }

                            }
                        });
                    }
                }
            }
        });
    }

    private void finishActivity() {
        userLoginActivity.finish();
        // Sets the enter and exit animations for the closing transition, called right after finish
        // as Android expects.
        getActivity().overridePendingTransition(R.anim.guidepopshow_anim, R.anim.guidepophiden_anim);
    }
}

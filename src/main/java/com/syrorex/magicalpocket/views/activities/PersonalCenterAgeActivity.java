/*
 * Builds one selectable row per age label, marks the row whose id matches the "age" extra, and
 * shows the rows in a vertical list through AgeAdapter and ViewHolder. A row tap sends the chosen
 * id through updateUserSex, moves the check mark to that row at once and redraws the list. The age
 * field keeps the last id sent, so the bus handler can forward it once the server accepts.
 * onCreate registers on the data bus and fetches userRestSource before any tap can happen, and
 * onDestroy unregisters.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.AgeItem;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for picking an age bracket; a tap saves it through UserRestSource, and an accepted reply
 * closes the screen.
 */
public class PersonalCenterAgeActivity extends BaseActivity {

    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    @Bind(R.id.age_recyclerView)
    RecyclerView age_recyclerView;
    /**
     * ages and agesIds are parallel arrays in which index i pairs a label with its id, so the
     * first label goes with 7 and the last with 3. Both arrays must keep the same length and
     * order.
     */
    private String[] ages = {"00后", "90后", "80后", "70后", "70前",};
    private short[] agesIds = {7,6,5,4,3};
    private List<AgeItem> ageItemList = new ArrayList<>();
    /**
     * Starts as the id from the intent and is overwritten by each tap; it is the value posted
     * after a 200 reply.
     */
    short age;
    AgeAdapter adapter;
    UserRestSource userRestSource;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center_age);
        ButterKnife.bind(this);
        common_title_tv.setText("年龄");
        Intent intent = getIntent();
        // A missing extra gives 0, which matches no id in agesIds, so no row starts checked.
        age = intent.getShortExtra("age",(short) 0);
        for (int i = 0; i < ages.length; i++) {
            AgeItem ageItem = new AgeItem();
            ageItem.id = agesIds[i];
            ageItem.tag_name = ages[i];
            if (agesIds[i]==age){
                ageItem.isChecked = true;
            }
            ageItemList.add(ageItem);
        }
        adapter = new AgeAdapter();
        age_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        age_recyclerView.setAdapter(adapter);

        BusProvider.getDataBusInstance().register(this);
        userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @OnClick({R.id.common_title_return_imgBtn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn: //返回
                finish();
                break;
        }
    }

    class AgeAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(PersonalCenterAgeActivity.this);
            View v = inflater.inflate(R.layout.personal_center_age_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The label is read from ages by position rather than from ageItem.tag_name; both hold
            // the same text because the list was filled in array order.
            final AgeItem ageItem = ageItemList.get(position);
            holder.personal_center_sex_male_tv_item.setText(ages[position]);
            if (ageItem.isChecked) {
                holder.personal_center_sex_male_iv_item.setVisibility(View.VISIBLE);
            } else {
                holder.personal_center_sex_male_iv_item.setVisibility(View.GONE);
            }
            // The listener captures this row's item and position, and each bind of a reused holder
            // replaces the old listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check mark moves without waiting for the reply; a rejected change only
                    // shows a toast.
                    updateUserSex(ageItem.id);
                    // Clears every other row so exactly one stays checked; notifyDataSetChanged
                    // then rebinds all rows to show it.
                    for (int i = 0; i < ageItemList.size(); i++) {
                        if (i == position) {
                            ageItem.isChecked = true;
                        } else {
                            ageItemList.get(i).isChecked = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return ageItemList.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.personal_center_sex_male_tv_item)
        TextView personal_center_sex_male_tv_item;
        @Bind(R.id.personal_center_sex_male_iv_item)
        ImageView personal_center_sex_male_iv_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Records the id in age for the later bus reply, then sends a UserDTO that has only age set
     * here.
     */
    public void updateUserSex(short age){
        this.age = age;
        UserDTO userDTO = new UserDTO();
        userDTO.age = age;
        userRestSource.alterInfo(userDTO);
    }

    /**
     * Runs for every AlterInfoResponse posted while registered. Code 200 passes the new age on and
     * finishes the screen; any other code shows the server message and keeps the screen open.
     */
    @Subscribe
    public void alertUserInfo(UserRestResponse.AlterInfoResponse response){
        if (response.code == HttpURLConnection.HTTP_OK) {
            UserDTO userDTO = new UserDTO();
            userDTO.age = age;
            // Posts a UserDTO carrying the last id sent, tagged 3, for other bus subscribers; the
            // nickname and sex screens post the same event type tagged 1 and 2.
            BusProvider.getDataBusInstance().post(new UserViewResponse.UpdatePersonalInfoResponse(3,userDTO));
            finish();
        } else {
            ToastFactory.showNormalToast(response.message);
        }
    }
}

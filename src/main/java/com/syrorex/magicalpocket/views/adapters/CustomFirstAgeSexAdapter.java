/*
 * Shows the groups of a preference screen as a vertical list, with each row holding a grid of
 * option cells served by its own child adapter. A group with groupType 1 gets the personal layout,
 * which adds a sex radio group and a baby-birthday area, and every other group gets a titled
 * layout. Taps in the child grid change the shared option beans and call back here to show or hide
 * the baby area. Sex choices are written into the group's user object and compared with the value
 * seen at bind time. Tapping the birthday area fetches the baby list on a worker thread and opens
 * a dialog on the UI thread.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.dialog.AddBabyDialog;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.PocketRestResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择首要的adapter
 */

public class CustomFirstAgeSexAdapter extends RecyclerView.Adapter<CustomFirstAgeSexAdapter.RecyclerViewHolder> {

    /**
     * Row types chosen by getItemViewType: groupType 1 maps to the personal layout, and any other
     * value maps to the normal layout.
     */
    private static final int TYPE_PERSONAL=1;
    private static final int TYPE_NORMAL=2;

    /**
     * Owned list of groups; setData replaces its contents but never the reference.
     */
    private List<CustomOptionItemDTO> itemData;
    private SelectBaomaListener selectListener;
    /**
     * Must be an Activity, because addBaby casts it to reach the UI thread and to open the dialog.
     */
    public Context context;

    public CustomFirstAgeSexAdapter(Context mContext, SelectBaomaListener mselectListener) {
        this.context=mContext;
        itemData=new ArrayList<>();
        this.selectListener=mselectListener;
    }

    /**
     * The argument must be non-null; its items are copied into the owned list and every row is
     * rebound.
     */
    public void setData(List<CustomOptionItemDTO> customOptionItems){
        itemData.clear();
        itemData.addAll(customOptionItems);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so callers see the option and sex changes made by taps.
     */
    public List<CustomOptionItemDTO> getData(){
        return this.itemData;
    }

    @Override
    public int getItemViewType(int position) {
        if(itemData.get(position).groupType== 1){
            return TYPE_PERSONAL;
        }else{
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder mViewHolder = null;
        LayoutInflater inflater=LayoutInflater.from(context);
        if(viewType == TYPE_PERSONAL){
            View childView=inflater.inflate(R.layout.custom_first_age_sex_item_persional_view,parent,false);
            mViewHolder=new RecyclerViewHolder(childView);
        }else{
            View childView=inflater.inflate(R.layout.custom_first_age_sex_item_normal_view,parent,false);
            mViewHolder=new RecyclerViewHolder(childView);
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        final CustomOptionItemDTO itemDTO=itemData.get(position);
        if(getItemViewType(position)==TYPE_PERSONAL){
            // The listener is set before initSexAgeInfo calls check, so a check that changes the
            // selection runs it and writes the same sex back. Any id other than the boy button
            // counts as girl.
            holder.sex_select_gp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if(checkedId==R.id.boy_select_rb){
                        itemDTO.userDTO.sex= (short) 1;
                        updateSexUI(holder,true);
                    }else{
                        itemDTO.userDTO.sex= (short) 0;
                        updateSexUI(holder,false);
                    }
                    // Compares with initSex, the value captured when a row was last bound. For
                    // example, with an initial sex of 0, tapping boy sets sex to 1 and sexChange
                    // to true, and tapping girl again sets it back to false.
                    CustomFirstAgeSexAdapter.this.sexChange=initSex!=itemDTO.userDTO.sex;
                }
            });
            initSexAgeInfo(itemDTO.userDTO,holder);
            initBabyInfo(holder,itemDTO);
        }else{
            holder.item_title.setText(itemDTO.groupName);
        }
        // A new child adapter is built on every bind and shares the group's option beans, so its
        // taps change this adapter's data directly.
        CustomFirstAgeSexChildAdapter childAdapter=new CustomFirstAgeSexChildAdapter(context);
        childAdapter.setCustomOptionItemDTO(itemDTO);
        childAdapter.setClickItemListener(new CustomFirstAgeSexChildAdapter.ClickItemListener() {
            @Override
            public void clickItem(boolean show) {
                // The child calls this only for groupType 1 groups, after a tap, passing whether
                // the option tagged 3 is now checked.
                if(show){
                    holder.add_baby_scroll_view_fl.setVisibility(View.VISIBLE);

                }else{
                    holder.add_baby_scroll_view_fl.setVisibility(View.GONE);
                }
            }

            @Override
            public void selectHave(boolean selectHave) {

            }

            @Override
            public void selectBaoma() {
                // selectBaoma is forwarded to the outer listener, and a null listener simply drops
                // it.
                if(selectListener!=null){
                    selectListener.selectListener();
                }
            }
        });

        // groupColum sets the number of columns in the row's grid.
        GridLayoutManager mGridLayoutManager=new GridLayoutManager(context,itemDTO.groupColum);
        final List<CustomOptionItemDTO.GroupOptionBean> groupOption=itemDTO.groupOption;
        for(int i=0;i<groupOption.size();i++){
            // The lookup is installed whenever any option has tagId 5. For example, five options
            // in two columns put cells 0 to 3 in two rows, and cell 4 fills the third row alone.
            if(groupOption.get(i).tagId==5){
                // the last option spans two columns
                mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if(position>=groupOption.size()-1){
                            return 2;
                        }else{
                            return 1;
                        }

                    }
                });
            }
        }
        holder.item_personal_rv.setLayoutManager(mGridLayoutManager);
        holder.item_personal_rv.setAdapter(childAdapter);
    }

    /**
     * Does nothing when sex is null, so initSex keeps the value left by the last bound row, or 0
     * before any.
     */
    private void initSexAgeInfo(UserDTO userDTO,RecyclerViewHolder holder){

        if(userDTO.sex!=null) {
            // Recorded before check can fire the listener, so sexChange comes out false for the
            // bound value.
            initSex=userDTO.sex;
            // Values other than 0 and 1 leave the radio group and its styling as they were.
            switch (userDTO.sex) {
                case 0 :
                    holder.sex_select_gp.check(R.id.girl_select_rb);
                    updateSexUI(holder, false);
                    break;
                case 1:
                    holder.sex_select_gp.check(R.id.boy_select_rb);
                    updateSexUI(holder, true);
                    break;
            }
        }
    }
    /**
     * Shows the baby area for a personal group whose tag-3 option is checked, then fills the
     * birthday summary from babyDTOList, which must be non-null.
     */
    private void initBabyInfo(RecyclerViewHolder holder,CustomOptionItemDTO dto){
        if(dto.groupType== 1){
            List<CustomOptionItemDTO.GroupOptionBean> groupOptionBeans=dto.groupOption;
            if(groupOptionBeans!=null){
                for(int i=0;i<groupOptionBeans.size();i++){
                    // Only the first option with tagId 3 decides visibility, because the loop
                    // stops there.
                    if(groupOptionBeans.get(i).tagId==3){
                        if(groupOptionBeans.get(i).isChecked==1){
                            holder.add_baby_scroll_view_fl.setVisibility(View.VISIBLE);
                        }else{
                            holder.add_baby_scroll_view_fl.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
        }
        List<BabyDTO> babyDTOS=dto.babyDTOList;
        String birthDayTxt="";
        for(int i=0;i<babyDTOS.size();i++){
            // Each birthday is formatted as month and day and followed by a full-width comma. For
            // example, two babies give "A，B，", and the substring below drops the last comma to
            // leave "A，B".
            birthDayTxt +=DateUtil.getFormTxtDataMMdd(babyDTOS.get(i).birthday)+"，";
        }
        // Prompt with underlined parts, shown when no baby is listed.
        holder.dialog_age_select_birthday.setText(Html.fromHtml("输入<u>孩子生日</u>或<u>您的预产期</u>，为您推荐适龄内容"));
       // This size check also keeps substring from receiving an end index of -1 on an empty
       // string.
       if(babyDTOS.size()>0){
           holder.select_add_baby_tv.setText(birthDayTxt.substring(0,birthDayTxt.length()-1));
           holder.select_add_baby_tv.setVisibility(View.VISIBLE);
           holder.dialog_age_select_birthday.setVisibility(View.GONE);
       }else{
           holder.select_add_baby_tv.setVisibility(View.GONE);
           holder.dialog_age_select_birthday.setVisibility(View.VISIBLE);
       }
        // The summary and the prompt open the same add-baby flow, whichever of the two is visible.
        holder.select_add_baby_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBaby();
            }
        });
        holder.dialog_age_select_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBaby();
            }
        });

    }

    /**
     * Fetches the baby list synchronously on a ThreadManager thread, then switches to the UI
     * thread to build and show the dialog.
     */
    private void addBaby(){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final PocketRestResponse.ListBabyResponse response=DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).listBabySync();
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-OK code, a null list and an empty list all open the same dialog
                        // with no preset babies.
                        if(response.code ==HttpURLConnection.HTTP_OK&&response.data!=null&&!response.data.isEmpty()) {
                            //有数据则先设置宝宝列表
                            AddBabyDialog dialog = new AddBabyDialog((Activity) context,0);
                            dialog.show();
                            dialog.addBabyData(response.data);
                        } else {
                            AddBabyDialog dialog = new AddBabyDialog((Activity) context,0);
                            dialog.show();
                            dialog.addBabyData(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * These fields belong to the whole adapter, not to one row. The last bound row with a non-null
     * sex sets initSex, and every sex change in any row updates sexChangeValue and sexChange.
     */
    private short initSex;
    public short sexChangeValue;
    public boolean sexChange;
    /**
     * status true highlights the boy button in bold with a stronger colour and dims the girl
     * button, and false does the opposite. It also records the shown sex in sexChangeValue as 1 or
     * 0.
     */
    private void updateSexUI(RecyclerViewHolder mHold,boolean status){
        if(status){
            mHold.boy_select_rb.setTextColor(Color.parseColor("#229DE2"));
            mHold.boy_select_rb.getPaint().setFakeBoldText(true);
            mHold.girl_select_rb.setTextColor(Color.parseColor("#FFA6A6"));
            mHold.girl_select_rb.getPaint().setFakeBoldText(false);
            sexChangeValue=1;
        }else{
            mHold.boy_select_rb.setTextColor(Color.parseColor("#A6C7E2"));
            mHold.boy_select_rb.getPaint().setFakeBoldText(false);
            mHold.girl_select_rb.setTextColor(Color.parseColor("#FF7272"));
            mHold.girl_select_rb.getPaint().setFakeBoldText(true);
            sexChangeValue=0;
        }
    }

    @Override
    public int getItemCount() {
        return itemData.size();
    }



    /**
     * Every field is nullable because one holder class serves both layouts, and each layout has
     * only some of these ids.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder{

        @Nullable
        @Bind(R.id.item_title)
        TextView item_title;
        @Nullable
        @Bind(R.id.item_personal_rv)
        RecyclerView item_personal_rv;

        @Nullable
        @Bind(R.id.sex_select_gp)
        RadioGroup sex_select_gp;
        @Nullable
        @Bind(R.id.boy_select_rb)
        RadioButton boy_select_rb;
        @Nullable
        @Bind(R.id.girl_select_rb)
        RadioButton girl_select_rb;

        @Nullable
        @Bind(R.id.add_baby_scroll_view_fl)
        FrameLayout add_baby_scroll_view_fl;
        @Nullable
        @Bind(R.id.select_add_baby_tv)
        TextView select_add_baby_tv;
        @Nullable
        @Bind(R.id.dialog_age_select_birthday)
        TextView dialog_age_select_birthday;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, leaving null any field whose id the
            // inflated layout lacks.
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Raised when the child grid reports selectBaoma.
     */
    public interface SelectBaomaListener{
        void selectListener();
    }
}

/*
 * Copies calendar-event fields from the launching intent into an AddCalendarDTO, makes sure the
 * calendar permissions are held, then hands the DTO to AddCalendarEventUtil and closes. On API 23
 * and above, onCreate either calls addCalendar directly or requests the missing permissions, and
 * onRequestPermissionsResult then picks up the flow. addCalendar reports the outcome by posting an
 * AddCalendarSuccessResponse with the DTO and a success flag on the UI bus. The activity sets no
 * content view; it finishes after adding the event, after a denied permission request, or when
 * onCreate throws.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.syrorex.magicalpocket.common.AddCalendarEventUtil;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.model.rest.bean.AddCalendarDTO;

/**
 * 添加日历
 */
public class AddCalendarActivity extends Activity {

    //添加日历实体类
    AddCalendarDTO addCalendarDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addCalendarDTO = new AddCalendarDTO();
        // Missing numeric extras fall back to 0 and missing string extras to null. The whole DTO,
        // callback string included, travels unchanged into the bus response.
        addCalendarDTO.action = getIntent().getIntExtra("action",0);
        addCalendarDTO.eventId = getIntent().getLongExtra("eventId",0);
        addCalendarDTO.title = getIntent().getStringExtra("title");
        addCalendarDTO.description = getIntent().getStringExtra("description");
        addCalendarDTO.beginTime = getIntent().getStringExtra("beginTime");
        addCalendarDTO.endTime = getIntent().getStringExtra("endTime");
        addCalendarDTO.callback = getIntent().getStringExtra("callback");
        addCalendarDTO.repeatType = getIntent().getIntExtra("repeatType", 0);
        addCalendarDTO.interval = getIntent().getIntExtra("interval", 0);
        addCalendarDTO.endDate = getIntent().getStringExtra("endDate");
        addCalendarDTO.count = getIntent().getIntExtra("count", 0);

        try{
            // Runtime permission checks exist only from API 23 (M); below that the event is added
            // straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int len = PermissionUtil.getDeniedPermissions(AddCalendarActivity.this,PermissionUtil.calenderPermissions).length;
                if(len>0){
                    // Request code 225 is not checked when the result arrives;
                    // onRequestPermissionsResult reacts to any permission result this activity
                    // receives.
                    PermissionUtil.requestPermissions(AddCalendarActivity.this,225,PermissionUtil.calenderPermissions, null,null);
                }else{
                    addCalendar();
                }
            }else {
                addCalendar();
            }
        }catch (Exception e){
            // Any exception from the permission check or request closes the activity without
            // posting a response. addCalendar catches its own exceptions, so they never reach this
            // block.
            e.printStackTrace();
            finish();
        }
    }

    private void addCalendar(){
        try{
            // isSuccess is whatever the utility returns. An exception counts as failure and posts
            // false, so a listener hears back on both outcomes.
            boolean isSuccess = AddCalendarEventUtil.addCalendarEvent(AddCalendarActivity.this, addCalendarDTO);
            BusProvider.getUiBusInstance().post(new MainViewResponse.AddCalendarSuccessResponse(addCalendarDTO,isSuccess));
            finish();
        }catch (Exception e){
            e.printStackTrace();
            BusProvider.getUiBusInstance().post(new MainViewResponse.AddCalendarSuccessResponse(addCalendarDTO,false));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this,true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checks the permissions named in the callback instead of reading grantResults. If any
        // is still denied, the activity closes and no AddCalendarSuccessResponse is posted.
        int len = PermissionUtil.getDeniedPermissions(AddCalendarActivity.this,permissions).length;
        if(len>0){
            finish();
        }else {
            addCalendar();
        }
    }
}

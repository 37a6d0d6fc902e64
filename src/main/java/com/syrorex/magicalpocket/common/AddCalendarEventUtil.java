/*
 * Writes reminder events into the Android calendar provider and records each one in a JSON list
 * kept in shared preferences under "calendar_reminder_id". addCalendarEvent is the entry point.
 * Action 2 only asks whether a saved event still exists. Any other action finds or creates a
 * writable calendar, deletes any saved event with the same eventId, inserts the new event with an
 * optional RRULE, adds an alert reminder, and then saves the DTO with the provider's event id.
 * That saved list is the only link between a caller's eventId and the provider's event_id, so both
 * deletion and the existence check rely on it.
 */
package com.syrorex.magicalpocket.common;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.AddCalendarDTO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class AddCalendarEventUtil {
    /**
     * These are the calendars, events and reminders tables of the calendar provider, and each is
     * parsed with Uri.parse every time it is used.
     */
    private static String CALANDER_URL = "content://com.android.calendar/calendars";
    private static String CALANDER_EVENT_URL = "content://com.android.calendar/events";
    private static String CALANDER_REMIDER_URL = "content://com.android.calendar/reminders";

    /**
     * These values describe the local calendar that addCalendarAccount creates; ACCOUNT_TYPE_LOCAL
     * keeps it off any synced server account.
     */
    private static String CALENDARS_NAME = "meiwu";
    private static String CALENDARS_ACCOUNT_NAME = "calendar.owner@mail.example";
    private static String CALENDARS_ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;
    private static String CALENDARS_DISPLAY_NAME = "神奇口袋";
    private static long ONE_HOUR = 60 * 60 * 1000L;


    /*
     * 检查是否存在日历账户
     * @param context 上下文
     * @return 存在返回ID否则返回-1
     */
    private static int checkCalendarAccount(Context context)
    {
        // Returns the _ID of the first calendar that accepts new events (contributor access or higher).
        // Returns -1 when the query gives null or no rows. The cursor is closed in finally on
        // every path, including the early returns.
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALANDER_URL), null,
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, null);
        try
        {
            if (null == cursor)
            {
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0)
            {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
            else
            {
                return -1;
            }
        }
        finally
        {
            if (null != cursor)
            {
                cursor.close();
            }
        }
    }

    /*
     * 检查并且添加日历账户
     * @param context 上下文
     * @return 失败返回-1，否则返回账户id
     */
    private static int checkAndAddCalendarAccount(Context context)
    {
        // Any existing writable calendar is reused. A new one is inserted only when there is none.
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0)
        {
            return oldId;
        }
        else
        {
            long addId = addCalendarAccount(context);
            if (addId >= 0)
            {
                // After a successful insert the table is queried again, so the id returned is the
                // first writable row's _ID rather than addId. It is still -1 if that query fails.
                return checkCalendarAccount(context);
            }
            else
            {
                return -1;
            }
        }
    }

    /**
     * 添加日历账户
     * @param context
     * @return 不小于0创建成功 否则创建失败
     */
    @SuppressLint("MissingPermission")
    private static long addCalendarAccount(Context context)
    {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        // Owner access is above contributor, so the calendar created here passes the filter in
        // checkCalendarAccount when checkAndAddCalendarAccount queries again.
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALANDER_URL);
        // The provider accepts inserts into the calendars table only from a sync adapter, so the
        // URI carries caller_is_syncadapter with the matching account name and type.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // parseId reads the new row's id from the last path segment; a null insert result becomes
        // -1, which the caller treats as failure.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 添加日历事件
     */
    @SuppressLint("MissingPermission")
    public static boolean addCalendarEvent(Context context, AddCalendarDTO
            addCalendarDTO) {
        // Action 2 writes nothing and returns whether the event saved for this eventId still
        // exists in the provider.
        if (addCalendarDTO.action == 2) {
            return getHaveCalendarEvent(context, addCalendarDTO.eventId);
        }
        int calId = checkAndAddCalendarAccount(context);
        if (calId < 0) {
            return false;
        }
        List<AddCalendarDTO> mAddCalendarDTOList;
        // The saved list is read before the insert so an entry with the same eventId can be
        // replaced rather than duplicated.
        String calendar_reminder_id = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "calendar_reminder_id");
        if (!TextUtils.isEmpty(calendar_reminder_id)) {
            Type type = new TypeToken<List<AddCalendarDTO>>() {
            }.getType();
            mAddCalendarDTOList = new Gson().fromJson(
                    calendar_reminder_id, type);
            for (int i = 0; i < mAddCalendarDTOList.size(); i++) {
                AddCalendarDTO mAddCalendarDTO = mAddCalendarDTOList.get(i);
                if (mAddCalendarDTO.eventId == addCalendarDTO.eventId) {
                    // The older provider event is deleted, and the pruned list is written back at
                    // once, before the new insert is tried.
                    deleteCalendarEvent(context, mAddCalendarDTO.event_id);
                    mAddCalendarDTOList.remove(mAddCalendarDTO);
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "calendar_reminder_id", "");
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "calendar_reminder_id", new Gson().toJson(mAddCalendarDTOList));
                    // The loop stops at the first match, so only one earlier entry per eventId is
                    // removed.
                    break;
                }
            }
        } else {
            mAddCalendarDTOList = new ArrayList<AddCalendarDTO>();
        }

        ContentValues value = new ContentValues();
        value.put(CalendarContract.Events.TITLE, addCalendarDTO.title);
        value.put(CalendarContract.Events.DESCRIPTION, addCalendarDTO.description);
        value.put(CalendarContract.Events.CALENDAR_ID, calId);
        Calendar mCalendar = Calendar.getInstance();
        // beginTime and endTime are parsed with ymdHmsFormat in the default time zone; DTSTART and
        // DTEND store the resulting epoch milliseconds.
        mCalendar.setTimeInMillis((DateUtil.toDate(addCalendarDTO.beginTime, DateUtil.ymdHmsFormat)).getTime());
        long start = mCalendar.getTime().getTime();
        mCalendar.setTimeInMillis((DateUtil.toDate(addCalendarDTO.endTime, DateUtil.ymdHmsFormat)).getTime());
        long end = mCalendar.getTime().getTime();
        value.put(CalendarContract.Events.DTSTART, start);
        value.put(CalendarContract.Events.DTEND, end);
        value.put(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
        value.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());  //这个是时区，必须有，
        String rrule = null;
        // repeatType values 1 to 4 map to daily, weekly, monthly and yearly; any other value
        // leaves rrule null, and the event does not repeat.
        switch (addCalendarDTO.repeatType) {
            case 1:
                rrule = "FREQ=DAILY";
                break;
            case 2:
                rrule = "FREQ=WEEKLY";
                break;
            case 3:
                rrule = "FREQ=MONTHLY";
                break;
            case 4:
                rrule = "FREQ=YEARLY";
                break;
        }

        // For example, repeatType 2, interval 2, no endDate and count 5 give
        // "FREQ=WEEKLY;INTERVAL=2;COUNT=5".
        if (!TextUtils.isEmpty(rrule)) {
            if(addCalendarDTO.interval > 0) {
                rrule = rrule + ";INTERVAL=" + addCalendarDTO.interval;
            }
            // endDate takes precedence over count, so the rule never carries both UNTIL and COUNT;
            // endDate is appended as given, so it must already be in the RRULE date form.
            if(!TextUtils.isEmpty(addCalendarDTO.endDate)) {
                rrule = rrule + ";UNTIL=" + addCalendarDTO.endDate + "T000000Z";
            } else if(addCalendarDTO.count > 0) {
                rrule = rrule + ";COUNT=" + addCalendarDTO.count;
            }
            value.put(CalendarContract.Events.RRULE, rrule);
        }
        // Unlike the calendar insert, the event is inserted as an ordinary app, without sync
        // adapter parameters.
        Uri newEvent = context.getContentResolver().insert(Uri.parse(CALANDER_EVENT_URL), value);
        if (newEvent == null) { // 添加日历事件失败直接返回
            return false;
        }
        //事件提醒的设定
        ContentValues values = new ContentValues();
        long id = ContentUris.parseId(newEvent);
        values.put(CalendarContract.Reminders.EVENT_ID, id);
        // 提前1分钟提醒
        values.put(CalendarContract.Reminders.MINUTES, 1);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri = context.getContentResolver().insert(Uri.parse(CALANDER_REMIDER_URL), values);
        // If only the reminder insert fails, the event inserted above stays in the provider and is
        // not added to the saved list.
        if (uri == null) { // 添加闹钟提醒失败直接返回
            return false;
        }
        // The provider id is written onto the caller's DTO, and the whole list is serialized
        // again; a later call with the same eventId uses this event_id to delete the event.
        addCalendarDTO.event_id = id;
        mAddCalendarDTOList.add(addCalendarDTO);
        SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "calendar_reminder_id", new Gson().toJson(mAddCalendarDTOList));
        return true;
    }

    /**
     * Queries the whole events table and, for each row, deletes the same URI events/eventId; the
     * first delete removes the row, and later ones match nothing. Nothing is deleted when the
     * query returns null or no rows.
     */
    private static void deleteCalendarEvent(Context context, long eventId) {
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALANDER_EVENT_URL), null, null, null, null);

        try {
            if (null == eventCursor) { //查询返回空值
                return;
            }
            if (eventCursor.getCount() > 0) {
                for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALANDER_EVENT_URL), eventId);
                    int rows = context.getContentResolver().delete(deleteUri, null, null);
                    if (rows == -1) {
                        //事件删除失败
                        return;
                    }
                }
            }
        } finally {
            if (null != eventCursor) {
                eventCursor.close();
            }
        }
    }


    /**
     * Finds the saved entry whose eventId equals action_id and queries events/event_id for it.
     * Returns false when there is no saved list, no matching entry, a null cursor or an empty
     * events table; otherwise it returns whether that single-event query has a row.
     */
    private static boolean getHaveCalendarEvent(Context context, long action_id) {
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALANDER_EVENT_URL), null, null, null, null);

        try {
            String calendar_reminder_id = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "calendar_reminder_id");
            if (!TextUtils.isEmpty(calendar_reminder_id)) {
                Type type = new TypeToken<List<AddCalendarDTO>>() {
                }.getType();
                List<AddCalendarDTO> mAddCalendarDTOList = new Gson().fromJson(
                        calendar_reminder_id, type);
                for (int i = 0; i < mAddCalendarDTOList.size(); i++) {
                    AddCalendarDTO mAddCalendarDTO = mAddCalendarDTOList.get(i);
                    if (mAddCalendarDTO.eventId == action_id) {
                        if (null == eventCursor) { //查询返回空值
                            return false;
                        }
                        if (eventCursor.getCount() > 0) {
                            // 只要存在事件，就按保存的id查询该事件是否还在
                            for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                                Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALANDER_EVENT_URL), mAddCalendarDTO.event_id);
                                Cursor savedEventCursor = context.getContentResolver().query(deleteUri, null, null, null, null);
                                boolean exists = savedEventCursor != null && savedEventCursor.getCount() > 0;
                                if (savedEventCursor != null) {
                                    savedEventCursor.close();
                                }
                                return exists;
                            }
                        }
                        // A matching entry was found but the events table is empty, so the search
                        // stops and the method returns false.
                        break;
                    }
                }
            }
            return false;
        } finally {
            if (null != eventCursor) {
                eventCursor.close();
            }
        }
    }

}

/*
 * A ListView adapter for MessageDTO notices, newest first. add inserts each message at index 0,
 * and every change to the list calls notifyDataSetChanged. getView reuses row views through a
 * holder kept in the view's tag, fills in the title, description and header image, and forwards
 * close taps to the OnItemClickListener. Each time a message marked isTop with a non-empty id is
 * shown, it triggers a call. For isMeiqia messages that call is MQManager.updateMessage(id, true);
 * for other messages it is the listener's uploadImressionStat.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.meiqia.core.MQManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.MessageDTO;

import java.util.ArrayList;
import java.util.List;

public class SystemNoticeAdapter extends BaseAdapter{
    public Context context;
    public List<MessageDTO> noticeList = new ArrayList<>();

    private int screenWidth;

    private SystemNoticeAdapter.OnItemClickListener onItemClickListener;

    public SystemNoticeAdapter(Context context){
        this.context = context;

        // Only the width at index 0 of the width/height pair is kept.
        int[] widthAndHeight = ScreenCalcUtil.getWidthAndHeight(context);
        this.screenWidth = widthAndHeight[0];
    }

    /**
     *
     * add到头部
     */
    public void add(MessageDTO message){
        // Both branches end with the message at index 0, because on an empty list add(message) and
        // add(0, message) give the same result.
        if(noticeList.isEmpty()){
            noticeList.add(message);
        }else{
            noticeList.add(0,message);
        }

        notifyDataSetChanged();
    }


    public void clear() {
        noticeList.clear();
        notifyDataSetChanged();
    }

    /**
     * Indexes outside 0..size-1, such as -1 or size, are ignored and trigger no refresh.
     */
    public void remove(int i){
        if(i > -1 && i < noticeList.size()){
            noticeList.remove(i);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.noticeList.size();
    }

    @Override
    public MessageDTO getItem(int position) {
        // Returns null for an empty list; for a non-empty list, an index out of range throws from
        // List.get.
        if (noticeList ==null ||noticeList.size() == 0){
            return null;
        }else {
            return noticeList.get(position);
        }

    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to a slot rather than to a message:
        // after add, every existing message moves to the next id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SystemNoticeAdapter.ViewHolder holder = null;
        final MessageDTO mItem = getItem(position);
        // A new row inflates the layout and looks up its four views once, caching them in a holder
        // stored as the tag. A recycled convertView just returns its holder.
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_mark_list_system_notice_item,parent,false);
            holder = new SystemNoticeAdapter.ViewHolder();
            convertView.setTag(holder);
            holder.systemNoticeTitle = (TextView)convertView.findViewById(R.id.system_notice_title);
            holder.systemNoticeContent = (TextView)convertView.findViewById(R.id.system_notice_content);
            holder.systemNoticeItemClose = (ImageView)convertView.findViewById(R.id.system_notice_item_close);
            holder.systemNoticeItemHeader =(SimpleDraweeView)convertView.findViewById(R.id.system_notice_item_head_iv);
        }else {
            holder = (SystemNoticeAdapter.ViewHolder) convertView.getTag();
        }

        holder.systemNoticeTitle.setText(mItem.title);
        holder.systemNoticeContent.setText(mItem.disc);
        // A non-empty headPic is loaded through a Fresco controller with auto-play on, so animated
        // images play. Otherwise the image is cleared so a recycled row does not show an earlier
        // picture.
        if(!TextUtils.isEmpty(mItem.headPic)){
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(mItem.headPic)
                    .setAutoPlayAnimations(true)
                    .build();
            holder.systemNoticeItemHeader.setController(controller);
        }else {
            holder.systemNoticeItemHeader.setImageURI((Uri) null);
        }
        // onClose takes no arguments, so the callback is not told which message's close icon was
        // tapped.
        holder.systemNoticeItemClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClose();
                }
            }
        });
        // This runs on every getView for such a message, so each redraw of the row repeats the
        // call. For isMeiqia messages the id must parse as a long, or parseLong throws
        // NumberFormatException.
        if(mItem.isTop && !TextUtils.isEmpty(mItem.id) ){
            if(mItem.isMeiqia){
                MQManager.getInstance(context).updateMessage(Long.parseLong(mItem.id),true);
            }else {
                onItemClickListener.uploadImressionStat(mItem);
            }

        }

        return convertView;
    }

    public void setOnItemClickListener(SystemNoticeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private static class ViewHolder {
        TextView systemNoticeTitle;
        TextView systemNoticeContent;
        ImageView systemNoticeItemClose;
        SimpleDraweeView systemNoticeItemHeader;
    }

    /**
     * Callbacks set through setOnItemClickListener: one for the close icon and one called while a
     * top message is being shown.
     */
    public interface OnItemClickListener {


        public void onClose();

        public void uploadImressionStat(MessageDTO message);
    }

}

/*
 * Shows a list of activity entries, each with a title, a subtitle, an image and a divider line. If
 * an entry has an Android URL, tapping it opens that deep link and then sends a click event to
 * UploadMaidianStatsUtil. The event payload depends on whether a DayMarkDTO was given at
 * construction. pageName is read when the tap happens, so it should be set before rows can be
 * tapped.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.fragments.BonusFragment;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FulihuodongDTO;

import java.util.ArrayList;
import java.util.List;

public class FuliHuodongAdapter extends RecyclerView.Adapter<FuliHuodongAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, because the constructor assigns it. Changes the caller makes
     * to that list show up here.
     */
    public List<FulihuodongDTO> mList = new ArrayList<>();
    private Context context;
    public String pageName;
    private DayMarkDTO markDTO;

    public FuliHuodongAdapter(Activity context,List<FulihuodongDTO> list,DayMarkDTO markDTO) {
        this.context = context;
        this.mList = list;
        this.markDTO = markDTO;
    }

    /**
     * markDTO stays null with this constructor, so the click payload uses the short form that has
     * only mokuaiId.
     */
    public FuliHuodongAdapter(Context context,List<FulihuodongDTO> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fuli_huodong_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FulihuodongDTO fulihuodongDTO = mList.get(position);
        // Empty titles are set to "" explicitly, so a reused holder does not keep the text from an
        // earlier entry. The subtitle is handled the same way.
        if(!TextUtils.isEmpty(fulihuodongDTO.title)){
            holder.fuli_huodong_title_tv.setText(fulihuodongDTO.title);
        }else{
            holder.fuli_huodong_title_tv.setText("");
        }
        if(!TextUtils.isEmpty(fulihuodongDTO.viceTitle)){
            holder.fuli_huodong_vice_title_tv.setText(fulihuodongDTO.viceTitle);
        }else{
            holder.fuli_huodong_vice_title_tv.setText("");
        }

        // Uses a Fresco controller with auto-play, so animated images start playing. With no
        // picture the controller is set to null, which clears any image left from an earlier bind.
        if(!TextUtils.isEmpty(fulihuodongDTO.pic)){
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(fulihuodongDTO.pic)
                    .setAutoPlayAnimations(true)
                    .build();
            holder.fuli_huodong_pic.setController(controller);
        }else{
            holder.fuli_huodong_pic.setController(null);
        }
        // Only entries with an androidUrl can be tapped. For the others the listener is cleared,
        // because the holder may still carry one from an earlier entry.
        if(!TextUtils.isEmpty(fulihuodongDTO.androidUrl)){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the entry's URL with the fixed arguments shown and the simple class
                    // name of BonusFragment.
                    DeepLinkUtil.openDeepLink(fulihuodongDTO.androidUrl, 47, BonusFragment.class.getSimpleName(),null);

                    JSONObject object = new JSONObject();
                    // With a markDTO the payload holds its template and mokuaiId, plus this
                    // entry's id as huodongId. Without one, the entry's id is sent under mokuaiId.
                    if(markDTO != null){
                        object.put("template",markDTO.template);
                        object.put("mokuaiId",markDTO.mokuaiId);
                        object.put("huodongId",fulihuodongDTO.id);
                    }else{
                        object.put("mokuaiId",fulihuodongDTO.id);
                    }

                    // Sends the payload with the current pageName, which is null if no caller has
                    // set it.
                    UploadMaidianStatsUtil.sendContentClick(0,object,pageName,null);

                }
            });
        }else{
            holder.itemView.setOnClickListener(null);
        }

        // The divider is hidden only under the last entry. For example, with 4 entries it is
        // hidden at position 3. The else branch restores it on reused holders.
        if(position == mList.size() - 1 ){
            holder.fuli_huodong_line.setVisibility(View.GONE);
        }else {
            holder.fuli_huodong_line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        TextView fuli_huodong_title_tv;
        TextView fuli_huodong_vice_title_tv;
        SimpleDraweeView fuli_huodong_pic;
        View fuli_huodong_line;
    }

    public interface ItemClick {
        void onClick(int position);
    }

}

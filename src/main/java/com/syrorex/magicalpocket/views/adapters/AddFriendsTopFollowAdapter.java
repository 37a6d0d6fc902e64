/*
 * Shows the head pictures of the first five users in mList at most. A user with an empty headPic
 * gets a placeholder drawable picked through HeadLetterUtils and an empty image URI; other users
 * load their headPic URI. A tap on any head calls ClickHeadListener, which gets no details about
 * the user.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.model.rest.bean.OtherUserDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddFriendsTopFollowAdapter extends RecyclerView.Adapter<AddFriendsTopFollowAdapter.ViewHolder> {

    private Activity context;
    public List<OtherUserDTO> mList;//数据列表
    public Map<Integer, AddFriendsDetailsItemAdapter> map;
    private ClickHeadListener clickHeadListener;

    public void setClickHeadListener(ClickHeadListener clickHeadListener) {
        this.clickHeadListener = clickHeadListener;
    }

    public AddFriendsTopFollowAdapter(Activity context) {
        this.context = context;
        map = new ArrayMap<>();
        mList = new ArrayList<>();
    }

    /**
     * Appends list to what mList already holds; it neither clears the list nor notifies.
     */
    public void setFollowList(List<OtherUserDTO> list) {
        mList.addAll(list);
    }


    @Override
    public int getItemCount() {
        // Caps the count at five: 3 users show 3 heads, and 8 users show the first 5.
        return (mList.size() <= 5) ? mList.size() : 5;
    } //返回条目数

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_follow_moments_list_item_template_recommend_follow_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OtherUserDTO entity = mList.get(position);
        // With an empty headPic, the placeholder comes from HeadLetterUtils using the letter
        // HeadPicUtils derives from headPic, and the image URI is set to empty.
        if (TextUtils.isEmpty(entity.headPic)) {
            holder.item_recommend_follow_image.getHierarchy()
                    .setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(entity.headPic))));
            setImageURI(holder.item_recommend_follow_image, "");
        } else {
            setImageURI(holder.item_recommend_follow_image, entity.headPic);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; with none set, taps do nothing.
                if (clickHeadListener != null) {
                    clickHeadListener.onClickHead();
                }
            }
        });
    }


    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class ViewHolder extends RecyclerView.ViewHolder{


        @Bind(R.id.item_recommend_follow_image)
        SimpleDraweeView item_recommend_follow_image;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Ignores a null view. A null or empty headPic becomes an empty string, so Uri.parse never
     * gets null.
     */
    protected void setImageURI(SimpleDraweeView simpleDraweeView, String headPic) {
        if (simpleDraweeView != null) {
            if (TextUtils.isEmpty(headPic)) {
                headPic = "";
            }
            simpleDraweeView.setImageURI(Uri.parse(headPic));
        }
    }

    /**
     * Callback for a tap on any head picture.
     */
    public interface ClickHeadListener {
        void onClickHead();
    }

}

/*
 * Shows the avatar and nickname of shared users from the list handed to the constructor, capped at
 * USER_HEAD_NUM rows. The list reference is kept rather than copied, so the caller's later changes
 * show after a notify call.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.ShareListNewDTO;

import java.util.ArrayList;

public class MyShareLookPeopleListAdapter extends RecyclerView.Adapter<MyShareLookPeopleListAdapter.ViewHolder> {

    private static final int USER_HEAD_NUM = 6;
    private Context context;
    private ArrayList<ShareListNewDTO.WxShareUserBean> wxShareUser;

    /**
     * userBeans must be non-null, since getItemCount and onBindViewHolder both read it without a
     * check.
     */
    public MyShareLookPeopleListAdapter(Context context, ArrayList<ShareListNewDTO.WxShareUserBean> userBeans) {
        this.context = context ;
        wxShareUser = userBeans ;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(R.layout.my_share_look_people_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An empty or null picture string is replaced by an empty string, so Uri.parse always
        // receives a non-null value and the view gets an empty Uri.
        holder.headIv.setImageURI(Uri.parse(TextUtils.isEmpty(wxShareUser.get(position).weixin_head_pic)?"":wxShareUser.get(position).weixin_head_pic));
        holder.nicknameTv.setText(wxShareUser.get(position).weixin_nickname);

    }

    @Override
    public int getItemCount() {
        // Shows at most USER_HEAD_NUM rows: 4 users give 4 rows, and 9 users give 6.
        return wxShareUser.size() <= USER_HEAD_NUM ? wxShareUser.size() : USER_HEAD_NUM;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView headIv;
        TextView nicknameTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



}

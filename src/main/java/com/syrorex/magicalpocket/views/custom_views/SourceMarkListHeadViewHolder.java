/*
 * Header row of a staggered mark list that shows one source: its icon, count figures, a line
 * saying how many bookmarks the user collected from it, and a follow button. Callers fill the row
 * through setSourceName, setRefreshMarkSourceNum and setBySourceNum. The follow state is kept in
 * the followed field, where 1 means followed and any other value means not followed. Clicks arrive
 * through the binder's onClick: the count strip opens the user's marks from this source, and the
 * follow button opens a follow popup, or logs an analytics event and opens login when logged out.
 * The holder also listens on the data bus for site-followed responses and restyles the button from
 * the server's value.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.MyMarkListFromSourceActivity;
import com.syrorex.magicalpocket.views.activities.UserFollowedPopActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class SourceMarkListHeadViewHolder extends PublicMarkListStaggeredAdapter.RecyclerViewHolder {
    public RelativeLayout markSourceHeaderContainerFl;


    SimpleDraweeView markSourceHeadIv;

    RelativeLayout source_markandsoure_count_ll;

    TextView mark_collect_num_tv;
    TextView mark_collect_num_unit_tv;


    TextView mark_all_num_tv;
    TextView mark_all_num_unit_tv;

    TextView follow_all_num_tv;
    TextView follow_all_num_unit_tv;

    LinearLayout collect_mark_num_ll;

    TextView collect_mark_num;

    TextView mark_source_follow_tv;

    /**
     * 1 means followed; setFollowedBtn, onClick and the bus handler treat every other value as not
     * followed.
     */
    private int followed;

    private String sourceId;

    private String sourceName;

    private String sourceUrl;

    private String sourceMarkNum;
    private String sourceUserNum;


    /**
     * Raw follower count; setFollowedNum turns it into a display number and a unit.
     */
    private long followedNum;
    Context context;

    /**
     * Keeps bus register and unregister calls paired, so each one runs only when the attach state
     * actually changes.
     */
    private boolean registered;

    public SourceMarkListHeadViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        // Registers right away, so the holder receives responses even before its view first
        // attaches; the first attach then finds registered already true and does nothing.
        BusProvider.getDataBusInstance().register(this);
        registered = true;
        // Leave the bus while the row is off screen and join it again when the row returns.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!registered) {
                    BusProvider.getDataBusInstance().register(SourceMarkListHeadViewHolder.this);
                    registered = true;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (registered) {
                    BusProvider.getDataBusInstance().unregister(SourceMarkListHeadViewHolder.this);
                    registered = false;
                }
            }
        });
    }


    /**
     * Stores source identity and follow state, loads the icon and styles the follow button from
     * followed. A null or empty URL takes the else branch, so Uri.parse(sourceUrl) only ever sees
     * a non-empty value.
     */
    public void setSourceName(int followed, String sourceId, String sourceName, String sourceUrl) {
        this.followed = followed;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceUrl = sourceUrl;
        if (!TextUtils.isEmpty(this.sourceUrl)) {
            Uri uri = Uri.parse(sourceUrl);
            markSourceHeadIv.setImageURI(uri);
        } else {
            Uri uri = Uri.parse("");
            markSourceHeadIv.setImageURI(uri);
        }
        setFollowedBtn(this.followed);
    }

    /**
     * Fills the count strip and the follower figures. The name and icon passed here are used only
     * when no non-empty name was stored earlier, so the identity from setSourceName takes
     * priority. When logged out, the button is forced to the unfollowed look whatever followed
     * holds.
     */
    public void setRefreshMarkSourceNum(String strCollectNum, String collectNumSuffix, String strTotalNum, String totalNumSuffix, long followedNum, String sourceName, String sourceUrl) {
        // The strip shows only if the collect count parses to a number above zero. For example,
        // "3" shows it, while "0", null or "" hides it. A non-numeric string makes Float.valueOf
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(strCollectNum) && Float.valueOf(strCollectNum) > 0) {
            source_markandsoure_count_ll.setVisibility(View.VISIBLE);
        } else {
            source_markandsoure_count_ll.setVisibility(View.GONE);
        }

        mark_collect_num_tv.setText(strCollectNum);
        mark_all_num_tv.setText(strTotalNum);

        mark_collect_num_unit_tv.setText(collectNumSuffix);
        mark_all_num_unit_tv.setText(totalNumSuffix);
        sourceUserNum = strCollectNum + collectNumSuffix;
        sourceMarkNum = strTotalNum + totalNumSuffix;
        if (TextUtils.isEmpty(this.sourceName)) {
            this.sourceName = sourceName;
            this.sourceUrl = sourceUrl;
            if (!TextUtils.isEmpty(this.sourceUrl)) {
                Uri uri = Uri.parse(this.sourceUrl);
                markSourceHeadIv.setImageURI(uri);
            } else {
                Uri uri = Uri.parse("");
                markSourceHeadIv.setImageURI(uri);
            }
        }
        // Stored before setFollowedNum, which reads the field rather than taking a parameter.
        this.followedNum = followedNum;
        setFollowedNum();
        if (!ZalteriaApplication.checkLogin()) {
            mark_source_follow_tv.setBackgroundResource(R.drawable.others_homepage_follow_bg);
            mark_source_follow_tv.setText("关注");
            mark_source_follow_tv.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Call after followedNum is set; StringFormatUtil splits the count into a number text and a
     * unit text.
     */
    public void setFollowedNum() {
        follow_all_num_tv.setText(StringFormatUtil.numberFormat(followedNum));
        follow_all_num_unit_tv.setText(StringFormatUtil.numberUnitFormat(followedNum));
    }

    /**
     * A positive count such as 7 is embedded as "7" plus a counter suffix inside a red font span
     * that Html.fromHtml parses. Zero or a negative count hides the whole row instead.
     */
    public void setBySourceNum(long sNum) {
        if (sNum > 0) {
            String sourceNum = sNum + "个";
            collect_mark_num.setText(Html.fromHtml("我从这里收藏了<font color=\"#FF7272\">" + sourceNum + "</font>书签"));
        } else {
            collect_mark_num_ll.setVisibility(View.GONE);
        }
    }

    /**
     * The one method that maps follow state to a look: 1 gives the grey followed style, and any
     * other value gives the default follow style.
     */
    private void setFollowedBtn(int followedState) {
        if (followedState == 1) {
            mark_source_follow_tv.setBackgroundResource(R.drawable.others_homepage_follow_gray_bg);
            mark_source_follow_tv.setText("已关注");
            mark_source_follow_tv.setTextColor(Color.parseColor("#C4C4C4"));
        } else {
            mark_source_follow_tv.setBackgroundResource(R.drawable.others_homepage_follow_bg);
            mark_source_follow_tv.setText("关注");
            mark_source_follow_tv.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Reached through the binder's debounced listeners on the two clickable views; any other id
     * matches no case and does nothing.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.collect_mark_num_ll: {
                Intent intent = new Intent(context, MyMarkListFromSourceActivity.class);
                intent.putExtra("sourceId", sourceId);
                intent.putExtra("sourceName", sourceName);
                context.startActivity(intent);
            }
            break;
            case R.id.mark_source_follow_tv: {
                if (ZalteriaApplication.checkLogin()) {
                    // Toggles the state: requests 0 when currently followed (1), and 1 otherwise.
                    unFollow(followed == 1 ? (short) 0 : (short) 1);
                } else {
                    // A logged-out user is sent to login after an analytics event tagged with the
                    // page that prompted it.
                    Map<String, String> map = new HashMap<>();
                    map.put("loginPage", "个人主页关注点击");
                    MobclickAgent.onEvent(context, "0051", map);
                    context.startActivity(new Intent(context, UserLoginActivity.class));
                }
            }
            break;
        }
    }

    /**
     * Re-checks login and uses its own analytics tag for the logged-out branch. When logged in, it
     * opens the follow popup with the source id, name and requested state, then flips the button
     * at once. The followed field is not changed here; it is updated only by a bus response or a
     * later setSourceName call.
     */
    private void unFollow(short followState) {
        if (ZalteriaApplication.checkLogin()) {
            Intent intent = new Intent(context, UserFollowedPopActivity.class);
            intent.putExtra("followCode", 2);
            intent.putExtra("siteId", sourceId);
            intent.putExtra("followedName", sourceName);
            intent.putExtra("followed", followState);
            context.startActivity(intent);
            setFollowedBtn(followState);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("loginPage", "来源主页订阅点击");
            MobclickAgent.onEvent(context, "0051", map);
            context.startActivity(new Intent(context, UserLoginActivity.class));
        }
    }

    /**
     * Applied to any GetSiteFollowedResponse delivered while registered, without comparing it to
     * sourceId. A code other than 200 leaves both the state and the button unchanged.
     */
    @Subscribe
    public void getSourceFollowedStatusResponse(FollowRestResponse.GetSiteFollowedResponse responseDta) {
        if (responseDta.code == HttpURLConnection.HTTP_OK) {
            // Storing the server's value means the next follow click toggles from the confirmed
            // state.
            followed = responseDta.data.followed;
            if (followed == 1) {
                mark_source_follow_tv.setBackgroundResource(R.drawable.others_homepage_follow_gray_bg);
                mark_source_follow_tv.setText("已关注");
                mark_source_follow_tv.setTextColor(Color.parseColor("#C4C4C4"));
            } else {
                mark_source_follow_tv.setBackgroundResource(R.drawable.others_homepage_follow_bg);
                mark_source_follow_tv.setText("关注");
                mark_source_follow_tv.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    }
}

/*
 * Shows one kind of discovery item in a RecyclerView, chosen by the integer template given to the
 * constructor. The template selects the layout, the data list and the binding rules. getItemCount
 * and onBindViewHolder read a different public list per template: themeList for 301 and 302, mList
 * for 305, userMarksList for 306, siteArticles for 307, and articles for 308 and 309. Callers must
 * therefore fill the list that matches the template. onCreateViewHolder inflates the template's
 * layout, the holder's view binder fills whichever views exist, and onBindViewHolder writes data
 * through helpers that skip null views. Clicks are routed by view id to a
 * DiscoveryItemClickListener, which setOnDiscoveryItemClick must supply before the user can tap an
 * item.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.views.activities.MoreUserAndSourceRecommendActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.listeners.list_click_interface.DiscoveryItemClickListener;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryItemAdapter extends RecyclerView.Adapter<DiscoveryItemAdapter.RecyclerViewHolder> {
    /**
     * Only template 302 ever returns TYPE_FOOT, and only for its extra last position. Every other
     * position and template uses TYPE_NORMARL.
     */
    private static final int TYPE_FOOT = 1;
    private static final int TYPE_NORMARL = 2;
    /**
     * Set once in the constructor and never changed, so a single adapter instance always renders a
     * single template.
     */
    private int template;
    private Context context;
    /**
     * Holds the first value from ScreenCalcUtil.getWidthAndHeight, and is used only to size the
     * template 302 items.
     */
    private int screenWidth;

    /**
     * Data for template 305, where each entry supplies display for the text and keyWord for the
     * click callback.
     */
    public List<DayMarkDTO.SearchData> mList = new ArrayList<>();

    /**
     * Data for templates 301 and 302. For 302 the adapter adds one footer position after the last
     * theme.
     */
    public List<DayMarkDTO.Theme> themeList = new ArrayList<>();

    public List<DayMarkDTO.UserMarks> userMarksList = new ArrayList<>();

    public List<DayMarkDTO.SiteArticles> siteArticles = new ArrayList<>();

    public List<DayMarkDTO.Articles> articles = new ArrayList<>();
    /**
     * Remains null until setOnDiscoveryItemClick is called. Every click branch except the
     * logged-out follow button calls it.
     */
    private DiscoveryItemClickListener discoveryItemClick;

    DiscoveryItemAdapter(Context context, int template) {
        this.context = context;
        this.template = template;
        int[] sizes = ScreenCalcUtil.getWidthAndHeight(context);
        screenWidth = sizes[0];
    }

    /**
     * Example: with three themes under template 302, getItemCount is 4, so position 3 is the
     * footer and positions 0 to 2 are normal items.
     */
    @Override
    public int getItemViewType(int position) {
        // The footer type needs template 302; every other template has only the normal type.
        if (this.template == 302) {
            // the last item of template 302 is the "more" footer
            if (themeList != null && position == getItemCount() - 1) {
                return TYPE_FOOT;
            }
        }
        return TYPE_NORMARL;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        RecyclerViewHolder holder = null;
        switch (this.template) {
            case 301:
                return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_day_mark_list_item_template301_theme, parent, false));
            case 302:
                // A TYPE_FOOT view type inflates the separate "more" layout instead of the normal
                // item layout.
                if (viewType == TYPE_NORMARL) {
                    holder = new RecyclerViewHolder(inflater.inflate(R.layout.fragment_day_mark_list_item_template302_item, parent, false));
                } else {
                    holder = new RecyclerViewHolder(inflater.inflate(R.layout.fragment_day_mark_list_item_template302_item_more, parent, false));
                }

                return holder;
            case 305:
                return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_day_mark_list_item_template305_item, parent, false));
            case 306:
            case 307:
                return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_day_mark_list_item_template306_item, parent, false));
            case 308:
                return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_day_mark_list_item_template308_item, parent, false));
            case 309:
                return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_day_mark_list_item_template309_item, parent, false));
            default:
                holder = new RecyclerViewHolder(inflater.inflate(R.layout.fragment_day_mark_list_item_template301_theme, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        switch (this.template) {
            case 301:
                setBackgroundResource(holder.discovery_item_301_root, R.drawable.discovery_item_bg);
                // position is below the matching list's size because getItemCount bounds it,
                // except for the 302 footer, which is handled before any list lookup.
                setImageURI(holder.fragment_mark_list_301_theme_iv, themeList.get(position).themeImageURL);
                setText(holder.fragment_mark_list_301_theme_content, themeList.get(position).themeTitle);
                setTag(holder.discovery_item_301_root, themeList.get(position));
                setClickListener(holder.discovery_item_301_root, position);
                // Only the last item receives side margins, determined by comparing position with
                // the last index of the list.
                setLastPositionMargin(holder.discovery_item_301_root, themeList.size() - 1 == position);
                break;
            case 302:
                // Example: a screenWidth of 1080 gives width 270 and adatpt_width 270 + 45 = 315
                // pixels per item.
                int width = screenWidth / 4;
                int adatpt_width = width + width / 6;
                // The footer's position equals themeList.size(), so the footer branch must break
                // before themeList.get(position), which would be out of range.
                if (getItemViewType(position) == TYPE_FOOT) {
                    // The footer fills the row height, while normal items below use WRAP_CONTENT.
                    // Tapping the footer opens MoreUserAndSourceRecommendActivity directly rather
                    // than calling the listener.
                    holder.discovery_item_302_root.setLayoutParams(new LinearLayout.LayoutParams(adatpt_width, ViewGroup.LayoutParams.MATCH_PARENT));
                    holder.discovery_item_302_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, MoreUserAndSourceRecommendActivity.class));
                        }
                    });
                    break;
                }

                holder.discovery_item_302_root.setLayoutParams(new LinearLayout.LayoutParams(adatpt_width, ViewGroup.LayoutParams.WRAP_CONTENT));
                DayMarkDTO.Theme theme = themeList.get(position);

                // themeType 2 is a source, anything else a user
                if (theme.themeType == 2) {
                    setImageURI(holder.discovery_theme_item_header, theme.themeSource.sourceLogo);
                } else {
                    // With no head picture, a placeholder drawable is picked by HeadLetterUtils
                    // from HeadPicUtils' value for the nickname, and then an empty URI is loaded.
                    if (TextUtils.isEmpty(theme.themeUser.headPic)) {
                        holder.discovery_theme_item_header.getHierarchy().setPlaceholderImage(this.context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(theme.themeUser.nickname))));
                        setImageURI(holder.discovery_theme_item_header, "");
                    } else {
                        setImageURI(holder.discovery_theme_item_header, theme.themeUser.headPic);
                    }
                }
                setText(holder.discovery_title_tv, theme.themeType == 2 ? theme.themeSource.sourceName : theme.themeUser.nickname);
                // The mark count is joined to a fixed text suffix.
                setText(holder.discovery_content_tv, theme.themeType == 2 ? theme.themeSource.markCount + "书签" : theme.themeUser.markCount + "书签");
                // The followed flag of the same object that supplied the title decides whether the
                // button or the label is shown.
                setBtVisiable(holder.discovery_302_follow_btn, holder.discovery_302_follow_tv, theme.themeType == 2 ? theme.themeSource.followed : theme.themeUser.followed);

                // All three views get a listener. setClickListener tells them apart by view id, so
                // the root, the button and the label each trigger a different callback.
                setClickListener(holder.discovery_item_302_root, position);
                setClickListener(holder.discovery_302_follow_btn, position);
                setClickListener(holder.discovery_302_follow_tv, position);

                break;
            case 305:
                setBackgroundResource(holder.tv_discovert_305_item, R.drawable.discovery_item_bg);
                setText(holder.tv_discovert_305_item, mList.get(position).display);
                setClickListener(holder.tv_discovert_305_item, position);
                setLastPositionMargin(holder.tv_discovert_305_item, mList.size() - 1 == position);
                break;
            case 306:
                setBackgroundResource(holder.discovery_item_306_root, R.drawable.discovery_item_bg);
                setImageURI(holder.fragement_day_mark_list_item_image_0, userMarksList.get(position).imageUrl);
                setText(holder.fragement_day_mark_list_item_title, userMarksList.get(position).title);
                setClickListener(holder.discovery_item_306_root, position);
                setLastPositionMargin(holder.discovery_item_306_root, userMarksList.size() - 1 == position);
                break;
            // Template 307 reuses the 306 layout and view fields, but reads from siteArticles.
            case 307:
                setBackgroundResource(holder.discovery_item_306_root, R.drawable.discovery_item_bg);
                setImageURI(holder.fragement_day_mark_list_item_image_0, siteArticles.get(position).imageUrl);
                setText(holder.fragement_day_mark_list_item_title, siteArticles.get(position).title);
                setClickListener(holder.discovery_item_306_root, position);
                setLastPositionMargin(holder.discovery_item_306_root, siteArticles.size() - 1 == position);
                break;
            case 308:
                setBackgroundResource(holder.discovery_308_item_root, R.drawable.discovery_item_bg);
                setImageURI(holder.fragement_day_mark_list_item_image_0, articles.get(position).imageUrl);
                setImageURI(holder.fragement_day_mark_list_item_icon, articles.get(position).sourceLogo);
                // For example, a source name of "X" and a markCount of 12 give "X · 12" followed
                // by the fixed suffix.
                setText(holder.tv_discovery_title_collect, articles.get(position).sourceName + " · " + articles.get(position).markCount + "人收藏");
                setTextColor(holder.tv_discovery_title_collect, R.color.discovery_title_collect);
                setTextColor(holder.fragement_day_mark_list_item_title, R.color.peronal_home_name_color);
                setText(holder.fragement_day_mark_list_item_title, articles.get(position).title);
                setText(holder.fragement_day_mark_list_item_content, articles.get(position).introduct);

                // Shows a one-based rank: position 0 displays "1". Only template 308 sets this
                // view.
                setText(holder.fragement_day_mark_list_item_article_num, (position + 1) + "");

                setLastPositionMargin(holder.discovery_308_item_root, articles.size() - 1 == position);
                setClickListener(holder.discovery_308_item_root, position);
                break;
            // Identical to template 308 except for the root view and the missing rank number.
            case 309:
                setBackgroundResource(holder.discovery_309_item_root, R.drawable.discovery_item_bg);
                setImageURI(holder.fragement_day_mark_list_item_image_0, articles.get(position).imageUrl);
                setImageURI(holder.fragement_day_mark_list_item_icon, articles.get(position).sourceLogo);
                setText(holder.tv_discovery_title_collect, articles.get(position).sourceName + " · " + articles.get(position).markCount + "人收藏");
                setTextColor(holder.tv_discovery_title_collect, R.color.discovery_title_collect);

                setText(holder.fragement_day_mark_list_item_title, articles.get(position).title);
                setTextColor(holder.fragement_day_mark_list_item_title, R.color.peronal_home_name_color);

                setText(holder.fragement_day_mark_list_item_content, articles.get(position).introduct);

                setLastPositionMargin(holder.discovery_309_item_root, articles.size() - 1 == position);
                setClickListener(holder.discovery_309_item_root, position);
                break;
            default:
                break;
        }

    }

    /**
     * followType is checked for null before it is compared with 2, so the unboxing in that
     * comparison never meets a null.
     */
    private void setFollowTv(Integer followType, TextView view) {
        if (view == null)
            return;
        if (followType == null || followType != 2) {
            view.setText("已关注");
        } else {
            view.setText("已关注");
        }
    }

    /**
     * Casts the layout params to MarginLayoutParams, so the parent must supply params of that
     * type. It sets 6dp side margins, converted to pixels, with zero top and bottom.
     */
    private void setLastPositionMargin(View view, boolean last) {
        if (view != null && last) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(ScreenCalcUtil.dip2px(this.context, 6), 0, ScreenCalcUtil.dip2px(this.context, 6), 0);
            view.setLayoutParams(params);
        }
    }

    /**
     * A followType of 1 shows the followed label and hides the button. Any other value does the
     * reverse.
     */
    private void setBtVisiable(TextView follow_btn, TextView follow_tv, short followType) {

        // followType 1 means already followed
        if (followType == 1) {
            setVisibility(follow_tv, View.VISIBLE);
            setVisibility(follow_btn, View.GONE);
        } else {
            setVisibility(follow_btn, View.VISIBLE);
            setVisibility(follow_tv, View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;

        switch (this.template) {
            case 301:
                count = themeList.size();
                break;
            case 302:
                count = themeList.size() + 1;
                break;
            case 305:
                count = mList.size();
                break;
            case 306:
                count = userMarksList.size();
                break;
            case 307:
                count = siteArticles.size();
                break;
            case 308:
                count = articles.size();
                break;
            case 309:
                count = articles.size();
                break;
            default:
                break;
        }
        return count;
    }


    /**
     * Called on every bind, so each call replaces the view's previous listener, and position is
     * the one captured at bind time. Views that are absent in the current layout are skipped.
     */
    private void setClickListener(View root, final int position) {
        if (root == null) {
            return;
        }

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.discovery_item_301_root:
                        discoveryItemClick.theme301ItemClick(root, position);
                        break;
                    case R.id.discovery_item_302_root:
                        discoveryItemClick.theme302ItemClick(v, position, themeList.get(position).themeType);
                        break;
                    case R.id.discovery_302_follow_tv:
                        DayMarkDTO.Theme theme = themeList.get(position);
                        // The followed label reports state 0 here, while the follow button below
                        // reports 1.
                        discoveryItemClick.theme302ItemSubClick(position, theme.themeType, (short) 0);
                        break;
                    case R.id.discovery_302_follow_btn:
                        // When logged in, the callback is invoked. Otherwise an analytics event is
                        // sent and the login screen opens, and no callback is made.
                        if (ZalteriaApplication.checkLogin()) {
                            theme = themeList.get(position);
                            discoveryItemClick.theme302ItemSubClick(position, theme.themeType, (short) 1);
                            if (theme.themeType == 2) {
                                Map<String, String> subscriptionMap = new HashMap<String, String>();
                                subscriptionMap.put("subscription_source", theme.sourceName);
                            }
                        } else {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("loginPage", "关注好友点击");
                            MobclickAgent.onEvent(context, "0051", map);
                            context.startActivity(new Intent(context, UserLoginActivity.class));
                        }

                        break;
                    case R.id.tv_discovert_305_item:
                        discoveryItemClick.themeHotSearchItemCLick(mList.get(position).display, mList.get(position).keyWord);
                        break;
                    case R.id.discovery_item_306_root: // from channel or host channel
                        // Templates 306 and 307 share this root id, so the emptiness of
                        // siteArticles chooses the source. An empty siteArticles sends 1 and a
                        // markId from userMarksList; otherwise 0 and an articleId from
                        // siteArticles.
                        discoveryItemClick.theme306ItemClick(siteArticles.isEmpty() ? 1 : 0, !siteArticles.isEmpty() ? siteArticles.get(position).articleId : userMarksList.get(position).markId);
                        break;
                    case R.id.discovery_308_item_root:
                    case R.id.discovery_309_item_root:
                        // Templates 308 and 309 both report the article id together with the
                        // position.
                        discoveryItemClick.theme308ItemClick(articles.get(position).articleId, position);
                        break;
                }
            }
        });

    }


    /**
     * Used by template 301 to attach the bound Theme to its root view.
     */
    protected void setTag(View view, Object tag) {
        if (view != null) {
            view.setTag(tag);
        }
    }

    /**
     * Must be called before any item can be clicked, because every click branch except the
     * logged-out follow button dereferences this listener.
     */
    void setOnDiscoveryItemClick(DiscoveryItemClickListener onDiscoveryItemClick) {
        this.discoveryItemClick = onDiscoveryItemClick;
    }


    /**
     * Each view helper below does nothing for a null view, because a given template's layout lacks
     * most of the holder's fields.
     */
    protected void setTextColor(TextView v, int colorID) {
        if (v != null) {
            v.setTextColor(ContextCompat.getColor(this.context, colorID));
        }
    }

    protected void setBackgroundResource(View v, int resID) {
        if (v != null) {
            v.setBackground(ContextCompat.getDrawable(this.context, resID));
        }
    }

    protected void setBackgroundColor(View v, int colorID) {
        if (v != null) {
            v.setBackgroundColor(ContextCompat.getColor(this.context, colorID));
        }
    }

    protected void setText(TextView v, String text) {
        if (v != null) {
            // A null or empty text is replaced by an empty string before it is set.
            v.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    protected void setVisibility(View v, int vis) {
        if (v != null) {
            v.setVisibility(vis);
        }
        ;
    }

    protected void setAlpha(View v, float alpha) {
        if (v != null) {
            v.setAlpha(alpha);
        }
        ;
    }

    protected void setImageURI(SimpleDraweeView v, String uri) {
        if (v != null) {
            // A null uri is replaced by an empty string before Uri.parse is called.
            v.setImageURI(Uri.parse(TextUtils.isEmpty(uri) ? "" : uri));
        }
    }

    /**
     * Holds a field for every view that any template uses. For a given layout, the fields whose
     * ids are absent stay null after binding.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tv_discovert_305_item;
        SimpleDraweeView fragment_mark_list_301_theme_iv;
        SimpleDraweeView fragement_day_mark_list_item_icon;
        SimpleDraweeView discovery_theme_item_header;
        TextView tv_discovery_title_collect;
        TextView discovery_title_tv;
        TextView fragement_day_mark_list_item_content;
        TextView fragement_day_mark_list_item_article_num;
        TextView discovery_content_tv;
        SimpleDraweeView fragement_day_mark_list_item_image_0;
        TextView fragement_day_mark_list_item_title;
        TextView fragment_mark_list_301_theme_title;
        TextView fragment_mark_list_301_theme_content;
        RelativeLayout discovery_item_301_root;
        LinearLayout discovery_item_302_root;
        RelativeLayout discovery_item_306_root;
        TextView discovery_302_follow_btn;
        TextView discovery_302_follow_tv;
        LinearLayout discovery_308_item_root;
        LinearLayout discovery_309_item_root;

        public RecyclerViewHolder(View view) {
            super(view);
            // Runs the holder's view binder, which fills the fields above from this item view.
            ButterKnife.bind(this, view);
        }

    }
}

/*
 * Feeds a RecyclerView with recommendation rows built from one RecommendPersonAndFrom. Each row is
 * either a source card, or a person card, and person mode ends with a single footer that opens the
 * more-recommendations screen. The isSource flag picks the mode, and getItemCount, getItemViewType
 * and onCreateViewHolder all derive from it, so the footer exists only in person mode.
 * onBindViewHolder fills a shared RecyclerViewHolder whose fields may be null depending on which
 * of three layouts was inflated, which is why the protected set* helpers check for null. Follow
 * buttons go through unFollow or unFollowSite, which open UserFollowedPopActivity and, only for a
 * follow request, update the model and refresh the row.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.views.activities.MoreUserAndSourceRecommendActivity;
import com.syrorex.magicalpocket.views.activities.SourceMarkListActivity;
import com.syrorex.magicalpocket.views.activities.UserFollowedPopActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.SourceListDTO;
import com.zalteria.model.rest.bean.UserListNew;

import java.util.List;

public class AddFriendsDetailsItemAdapter extends RecyclerView.Adapter<AddFriendsDetailsItemAdapter.RecyclerViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder. TYPE_FOOT
     * also serves as the fallback layout for any unknown type.
     */
    private final static int TYPE_FOOT = 1;
    private final static int TYPE_NORMARL = 2;
    private final static int TYPE_SOURCE = 3;
    private Context context;
    /**
     * Holds the same list object as the RecommendPersonAndFrom passed in, so changes made through
     * either reference show in both. It must be non-null, because getItemCount calls size on it.
     */
    public List<UserListNew.RecommendPerson> userList;
    private UserListNew.RecommendPersonAndFrom recommendPersonAndFrom;
    /**
     * Public and read on every count and type query, so changing it alters counts and view types
     * from the next query on.
     */
    public boolean isSource;
    /**
     * Receives person-row frame clicks from setClickListener. It must be set before such a row is
     * tapped, because the click handler calls it without a null check.
     */
    private AddFriendsItemClickListener addFriendsItemClickListener;
    private int screenWidth;
    private static final int IMAGE_SIZE = 100;

    public void setAddFriendsItemClickListener(final AddFriendsItemClickListener addFriendsItemClickListener) {
        this.addFriendsItemClickListener = addFriendsItemClickListener;
    }


    /**
     * Reads isSource and the list from recommendPersonAndFrom once, so that argument must be
     * non-null. screenWidth takes index 0 of the returned width-and-height pair.
     */
    public AddFriendsDetailsItemAdapter(final Context context, final UserListNew.RecommendPersonAndFrom recommendPersonAndFrom) {
        this.context = context;
        this.recommendPersonAndFrom = recommendPersonAndFrom;
        this.isSource = recommendPersonAndFrom.isSource;
        this.userList = recommendPersonAndFrom.interestUserList;
        int[] widthAndHeight = ScreenCalcUtil.getWidthAndHeight(context);
        this.screenWidth = widthAndHeight[0];
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_NORMARL:
                final View viewMoreFrom = inflater.inflate(R.layout.fragment_follow_moments_list_item_template_701_item, parent, false);
                return new RecyclerViewHolder(viewMoreFrom);
            case TYPE_SOURCE:
                final View viewTJ = inflater.inflate(R.layout.fragment_follow_moments_list_item_template_recommend_item, parent, false);
                return new RecyclerViewHolder(viewTJ);
            // The footer and any unexpected type share the more layout.
            case TYPE_FOOT:
            default:
                final View viewFoot = inflater.inflate(R.layout.fragment_follow_moments_list_item_template_701_item_more, parent, false);
                return new RecyclerViewHolder(viewFoot);
        }
    }

    @Override
    public int getItemCount() {
        // Source mode has no footer, and person mode adds one. For example, three people give a
        // count of 4, and an empty person list still gives 1: the footer alone.
        if (isSource) {
            return userList.size();
        } else {
            return userList.size() + 1;
        }
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        /**
         * 头像 and 更多
         */
        FrameLayout item_701_fl;
        SimpleDraweeView item_701_image;

        TextView item_701_name;
        TextView item_701_category;
        TextView item_701_follow;
        SimpleDraweeView item_701_image1;
        SimpleDraweeView item_701_image2;
        SimpleDraweeView item_701_image3;

        /**
         * 精选
         */
        TextView item_701_image_recommend_title;
        SimpleDraweeView item_701_image_recommend_sd;
        RelativeLayout item_701_image_recommend_source_article;
        RelativeLayout item_701_image_recommend_source_person;


        View item_701_fl_left_view;

        public RecyclerViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemViewType(final int position) {
        if (isSource) {
            return TYPE_SOURCE;//精选
        } else {
            // The last position is the footer. With three people the count is 4, so positions 0 to
            // 2 are normal rows and 3 is the footer. With an empty list, the only position, 0, is
            // the footer.
            if (userList != null && userList.size() > 0 && position != getItemCount() - 1) {
                return TYPE_NORMARL;//普通模板
            }
            return TYPE_FOOT;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // The footer only wires its frame to open MoreUserAndSourceRecommendActivity. It reads no
        // list entry, so the footer position never indexes userList.
        if (getItemViewType(position) == TYPE_FOOT) {
            holder.item_701_fl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    context.startActivity(new Intent(context, MoreUserAndSourceRecommendActivity.class));
                }
            });
        } else {
            if (getItemViewType(position) == TYPE_SOURCE) {
                // In source mode each position maps straight to a list entry, and that entry's
                // sourceListDTO must be non-null.
                final SourceListDTO sourceListDTO = userList.get(position).sourceListDTO;
                // With no logo, a letter drawable becomes the placeholder. It is chosen by
                // HeadLetterUtils from HeadPicUtils' lowercase letter for the source name, and the
                // empty URI that follows keeps that placeholder in view.
                if (TextUtils.isEmpty(sourceListDTO.sourceLogo)) {
                    //显示头像默认
                    Drawable drawableLetter = context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(sourceListDTO.sourceName)));
                    holder.item_701_image.getHierarchy().setPlaceholderImage(drawableLetter);
                    // The empty path replaces any earlier image request on this recycled view, so
                    // the placeholder shows instead of a previous row's logo.
                    setImageURI(holder.item_701_image, "");
                } else {
                    //显示头像
                    setImageURI(holder.item_701_image, sourceListDTO.sourceLogo);
                }
                setText(holder.item_701_name, sourceListDTO.sourceName);
                setText(holder.item_701_category, sourceListDTO.sourceFansCount + "粉丝");
                // isFollowed 0 shows the white follow label on the active background. Any other
                // value shows the grey followed label on the other background.
                if (sourceListDTO.isFollowed == 0) {
                    holder.item_701_follow.setText("关注");
                    holder.item_701_follow.setTextColor(Color.parseColor("#ffffff"));
                    holder.item_701_follow.setBackgroundResource(R.drawable.follow_701_item_btn_bg);
                } else {
                    holder.item_701_follow.setText("已关注");
                    holder.item_701_follow.setTextColor(Color.parseColor("#c4c4c4"));
                    holder.item_701_follow.setBackgroundResource(R.drawable.follow_701_item_btn_bg_n);
                }
                // Toggles the state: a current 1 sends 0 (unfollow), and anything else sends 1. A
                // logged-out user goes to the login screen instead, with two fixed integer extras.
                holder.item_701_follow.setOnClickListener(v -> {
                    if (ZalteriaApplication.checkLogin()) {
                        unFollowSite((short) (sourceListDTO.isFollowed == 1 ? 0 : 1), sourceListDTO, position);
                    } else {
                        Intent intent = new Intent(context, UserLoginActivity.class);
                        intent.putExtra("maiDianType", 6);
                        intent.putExtra("maiDianSubType", 1);
                        context.startActivity(intent);
                    }
                });
                // The person area opens SourceMarkListActivity with the source id, name, logo URL,
                // and whether isFollowed equals 1.
                holder.item_701_image_recommend_source_person.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final Intent intent = new Intent(context, SourceMarkListActivity.class);
                        final Bundle bundle = new Bundle();
                        bundle.putString("sourceId", sourceListDTO.sourceId);
                        bundle.putString("sourceName", sourceListDTO.sourceName);
                        bundle.putString("sourceUrl", sourceListDTO.sourceLogo);
                        bundle.putBoolean("isShouSourceCollect", sourceListDTO.isFollowed == 1 ? true : false);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                // Only the first article is shown. Without articles, the title, image and article
                // click are all reset, because a recycled holder may still carry the previous
                // row's values and listener.
                if (sourceListDTO.articleList != null && !sourceListDTO.articleList.isEmpty()) {
                    final SourceListDTO.ArticleListBean articleBean = sourceListDTO.articleList.get(0);
                    setText(holder.item_701_image_recommend_title, articleBean.title);
                    if (!TextUtils.isEmpty(articleBean.images)) {
                        // images may hold several URLs joined by the literal delimiter. The split
                        // pattern escapes * and $ because they are regex metacharacters, and only
                        // the first URL is used; for example "a@#*$b" yields a.
                        if (articleBean.images.contains("@#*$")) {
                            final String[] split1 = articleBean.images.split("@#\\*\\$");
                            setImageURI(holder.item_701_image_recommend_sd, split1[0]);
                        } else {
                            setImageURI(holder.item_701_image_recommend_sd, articleBean.images);
                        }
                    } else {
                        setImageURI(holder.item_701_image_recommend_sd, "");
                    }
                    holder.item_701_image_recommend_source_article.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // An article tap fires an ACTION_VIEW intent on a custom-scheme URI
                            // ending in the article id, so whichever activity declares that scheme
                            // handles it.
                            final String uriStr = "sqkoudai.com://gl/dailyMark/" + articleBean.id;
                            final Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse(uriStr));
                            context.startActivity(intent);
                        }
                    });
                } else {
                    setText(holder.item_701_image_recommend_title, "");
                    setImageURI(holder.item_701_image_recommend_sd, "");
                    holder.item_701_image_recommend_source_article.setOnClickListener(null);
                }
            } else {
                // Person mode: here position is below the footer index, so it is a valid list
                // index.
                final UserListNew.RecommendPerson recommendPerson = userList.get(position);
                if (TextUtils.isEmpty(recommendPerson.headPic)) {
                    //显示头像默认
                    Drawable drawableLetter = context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(recommendPerson.nickname)));
                    holder.item_701_image.getHierarchy().setPlaceholderImage(drawableLetter);
                    setImageURI(holder.item_701_image, "");
                } else {
                    //显示头像
                    setImageURI(holder.item_701_image, recommendPerson.headPic);
                }
                setText(holder.item_701_name, recommendPerson.nickname);
                if (!TextUtils.isEmpty(recommendPerson.tag)) {
                    setText(holder.item_701_category, recommendPerson.tag);
                } else {
                    setText(holder.item_701_category, "");
                }
                // Fills up to three preview images from markImgs in order. Missing or null
                // entries, or a null list, get an empty URI so a recycled holder drops earlier
                // previews; for example, two entries fill image1 and image2 and clear image3.
                if (recommendPerson.markImgs != null) {
                    if (recommendPerson.markImgs.size() > 0 && recommendPerson.markImgs.get(0) != null) {
                        // These calls skip the null-checked helper, so the normal layout must
                        // contain all three image views.
                        holder.item_701_image1.setImageURI(recommendPerson.markImgs.get(0));
                    } else {
                        holder.item_701_image1.setImageURI("");
                    }
                    if (recommendPerson.markImgs.size() > 1 && recommendPerson.markImgs.get(1) != null) {
                        holder.item_701_image2.setImageURI(recommendPerson.markImgs.get(1));
                    } else {
                        holder.item_701_image2.setImageURI("");
                    }
                    if (recommendPerson.markImgs.size() > 2 && recommendPerson.markImgs.get(2) != null) {
                        holder.item_701_image3.setImageURI(recommendPerson.markImgs.get(2));
                    } else {
                        holder.item_701_image3.setImageURI("");
                    }
                } else {
                    holder.item_701_image1.setImageURI("");
                    holder.item_701_image2.setImageURI("");
                    holder.item_701_image3.setImageURI("");
                }
                // Tapping the frame reports this position to addFriendsItemClickListener.
                setClickListener(holder.item_701_fl, position);
                // followed 0 means not followed. Any other value shows the followed state.
                if (recommendPerson.followed == 0) {
                    holder.item_701_follow.setText("关注");
                    holder.item_701_follow.setTextColor(Color.parseColor("#ffffff"));
                    holder.item_701_follow.setBackgroundResource(R.drawable.follow_701_item_btn_bg);
                } else {
                    holder.item_701_follow.setText("已关注");
                    holder.item_701_follow.setTextColor(Color.parseColor("#c4c4c4"));
                    holder.item_701_follow.setBackgroundResource(R.drawable.follow_701_item_btn_bg_n);
                }
                holder.item_701_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (ZalteriaApplication.checkLogin()) {
                            // Same toggle as for source rows, but here the login screen opens with
                            // no extras.
                            unFollow((short) (recommendPerson.followed == 1 ? 0 : 1), recommendPerson, position);
                        } else {
                            context.startActivity(new Intent(context, UserLoginActivity.class));
                        }
                    }
                });
            }
            // Only some layouts bind this view. When present, it is shown for position 0 and
            // hidden for every other position.
            if (holder.item_701_fl_left_view != null) {
                if (position == 0) {
                    holder.item_701_fl_left_view.setVisibility(View.VISIBLE);
                } else {
                    holder.item_701_fl_left_view.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * @param isFollowed 1：关注，0：取消关注
     */
    private void unFollow(final short isFollowed, final UserListNew.RecommendPerson recommendPerson, final int position) {
        // isFollowed is the requested state, not the current one. The pop activity gets the user
        // id, requested state, name and followCode 1. Only a follow request (1) is written to the
        // model with the row refreshed at once; an unfollow request leaves the row unchanged here.
        final Intent intent = new Intent(context, UserFollowedPopActivity.class);
        intent.putExtra("_userId", recommendPerson._userId);
        intent.putExtra("followed", isFollowed);
        intent.putExtra("followedName", recommendPerson.nickname);
        intent.putExtra("followCode", 1);
        context.startActivity(intent);
        if (isFollowed == 1) {
            recommendPerson.followed = isFollowed;
            notifyItemChanged(position);
        }
    }

    /**
     * Site counterpart of unFollow: it sends siteId and followCode 2. Like unFollow, it updates
     * isFollowed and refreshes the row only for a follow request.
     */
    private void unFollowSite(final short isFollowed, final SourceListDTO sourceListDTO, final int position) {
        final Intent intent = new Intent(context, UserFollowedPopActivity.class);
        intent.putExtra("siteId", sourceListDTO.sourceId);
        intent.putExtra("followed", isFollowed);
        intent.putExtra("followedName", sourceListDTO.sourceName);
        intent.putExtra("followCode", 2);
        context.startActivity(intent);
        if (isFollowed == 1) {
            sourceListDTO.isFollowed = isFollowed;
            notifyItemChanged(position);
        }
    }


    /**
     * onItemClick receives the tapped view and the adapter position captured when the row was
     * bound.
     */
    public interface AddFriendsItemClickListener {
        void onItemSubClick(final int position, final short followed);

        void onItemClick(View view, int postion);
    }


    /**
     * The id check passes for the item_701_fl frame, which is the only view this adapter passes
     * in.
     */
    private void setClickListener(final View view, final int position) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    if (view.getId() == R.id.item_701_fl) {
                        addFriendsItemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }

    /**
     * When isFollowed is 1, shows tvYes and hides tvNo; any other value does the reverse. Both go
     * through the null-safe setVisibility.
     */
    private void setBtVisiable(final TextView tvNo, final TextView tvYes, final short isFollowed) {
        if (isFollowed == 1) {
            setVisibility(tvYes, View.VISIBLE);
            setVisibility(tvNo, View.GONE);
        } else {
            setVisibility(tvNo, View.VISIBLE);
            setVisibility(tvYes, View.GONE);
        }
    }

    /**
     * These protected helpers do nothing on a null view, because the shared holder has null fields
     * for ids missing from the inflated layout.
     */
    protected void setTag(final View view, final Object tag) {
        if (view != null) {
            view.setTag(tag);
        }
    }

    /**
     * color and resid in these helpers are resource ids resolved through the context, not ARGB
     * values.
     */
    protected void setTextColor(final TextView view, final int color) {
        if (view != null) {
            view.setTextColor(ContextCompat.getColor(context, color));
        }
    }

    protected void setBackgroundResource(final View view, final int resid) {
        if (view != null) {
            view.setBackground(ContextCompat.getDrawable(context, resid));
        }
    }

    protected void setBackgroundColor(final View view, final int resid) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, resid));
        }
    }

    /**
     * Null and empty strings both end up as an empty label, so a recycled TextView never keeps old
     * text.
     */
    protected void setText(final TextView view, final String str) {
        if (view != null) {
            if (TextUtils.isEmpty(str)) {
                view.setText("");
            } else {
                view.setText(str);
            }
        }
    }

    protected void setVisibility(final View view, final int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void setAlpha(final View view, final float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * An empty or null path is still loaded as an empty URI rather than skipped, which replaces
     * the previous request on a recycled view.
     */
    protected void setImageURI(final SimpleDraweeView draweeView, final String path) {
        if (draweeView != null) {
            if (TextUtils.isEmpty(path)) {
                draweeView.setImageURI(Uri.parse(""));
            } else {
                draweeView.setImageURI(Uri.parse(path));
            }
        }
    }

}

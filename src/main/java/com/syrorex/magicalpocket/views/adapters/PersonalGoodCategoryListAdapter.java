/*
 * Backs a RecyclerView of goods categories: each entry of categoryDTOList becomes one row, and one
 * trailing footer row shows the category count. getItemViewType picks the row type from the
 * position and the entry id, onCreateViewHolder inflates one of five layouts into the shared
 * holder, and onBindViewHolder dispatches to the process methods. Entries with id "head" become a
 * header with add and manage buttons. Entries with id "head_new" become a latest-item card with a
 * one-shot tip animation. All other entries become category rows with a nested goods grid.
 * Category taps are reported through OnClickCategoryListItem, and isOther switches the row layout,
 * the grid shape and the footer count.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.QingDanStringSpanUtil;
import com.syrorex.magicalpocket.views.activities.CategoryCreateActivity;
import com.syrorex.magicalpocket.views.activities.CategoryManagerActivity;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.CategoryDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonalGoodCategoryListAdapter extends RecyclerView.Adapter<PersonalGoodCategoryListAdapter.RecyclerViewHolder> {
    /**
     * Ordinary category rows use TemplateCode.TEMPLATE_MY_MARK_CATEGORY as their type. These three
     * values must stay different from it, or onCreateViewHolder cannot tell the row types apart.
     */
    private static final int TYPE_FOOT = 1;//底部
    private static final int TYPE_HEAD = 2;//头部
    private static final int TYPE_HEAD_NEW = 3;//头部

    /**
     * A single holder class serves all five layouts, and only fields whose ids exist in the
     * inflated layout are non-null. This is why setText and setVisibility below check for null.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.category_bottom_num_item)
        FrameLayout category_bottom_num_item;
        @Bind(R.id.category_bottom_num_item_tv)
        TextView category_bottom_num_item_tv;
        @Bind(R.id.category_list_item_category_title)
        TextView category_list_item_category_title;
        @Bind(R.id.category_list_item_category_num)
        TextView category_list_item_category_num;
        @Bind(R.id.good_category_list_item_rv)
        RecyclerView good_category_list_item_rv;
        @Bind(R.id.bottom_line)
        View bottom_line;
        @Bind(R.id.favorite_category_ll)
        LinearLayout favorite_category_ll;
        @Bind(R.id.favorite_category_head_new)
        FrameLayout favorite_category_head_new;
        @Bind(R.id.favorite_add_category_ll)
        LinearLayout favorite_add_category_ll;
        @Bind(R.id.favorite_manager_category_ll)
        LinearLayout favorite_manager_category_ll;
        @Bind(R.id.head_new_good_sd)
        SimpleDraweeView head_new_good_sd;
        @Bind(R.id.head_new_good_title_tv)
        TextView head_new_good_title_tv;
        @Bind(R.id.head_new_good_sub_title_tv)
        TextView head_new_good_sub_title_tv;
        @Bind(R.id.head_new_good_time_tv)
        TextView head_new_good_time_tv;
        @Bind(R.id.category_list_item_category_private)
        ImageView category_list_item_category_private;
        @Bind(R.id.latest_qingdan_tip_ll)
        LinearLayout latest_qingdan_tip_ll;
        /**
         * Binding runs once per inflated view, and any view the layout lacks stays null.
         */
        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Used to inflate rows, start activities and read or write the preference flag in
     * processHeadNew.
     */
    public Activity mContext;
    /**
     * Time of the last accepted tap on a header button. Both header buttons share it for
     * debouncing.
     */
    private long startClickTime;
    /**
     * Sent as the fromPage extra by both header buttons; it stays null unless a caller assigns it.
     */
    public String pageName;
    /**
     * Rows in display order. An entry whose id is "head" or "head_new" renders as a header row
     * instead of a category.
     */
    public List<CategoryDTO> categoryDTOList;

    /**
     * When true, category rows use the other layout, the nested grid has 4 columns, and the footer
     * counts every entry.
     */
    boolean isOther;
    private String userId;

    private OnClickCategoryListItem onClickCategoryListItem;

    public PersonalGoodCategoryListAdapter(Activity context, boolean isOther, String userId) {
        this.mContext = context;
        categoryDTOList = new ArrayList<>();
        this.isOther = isOther;
        this.userId = userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOnClickCategoryListItem(OnClickCategoryListItem onClickCategoryListItem) {
        this.onClickCategoryListItem = onClickCategoryListItem;
    }

    @Override
    public int getItemCount() {
        // Adds one footer row after the last entry. An empty list still yields one row, which
        // onBindViewHolder leaves unfilled.
        return categoryDTOList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check must come first, because at position size categoryDTOList.get would
        // throw IndexOutOfBoundsException.
        if (position == getItemCount() - 1) {
            return TYPE_FOOT;
        } else if ("head".equals(categoryDTOList.get(position).id)) {
            return TYPE_HEAD;
        } else if ("head_new".equals(categoryDTOList.get(position).id)) {
            return TYPE_HEAD_NEW;
        } else {
            return TemplateCode.TEMPLATE_MY_MARK_CATEGORY;
        }



    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (type == TYPE_FOOT) {
            return new RecyclerViewHolder(inflater.inflate(R.layout.category_bottom_num_item, viewGroup, false));
        } else if (type == TYPE_HEAD) {
            return new RecyclerViewHolder(inflater.inflate(R.layout.favorite_category_layout, viewGroup, false));
        } else if (type == TYPE_HEAD_NEW) {
            return new RecyclerViewHolder(inflater.inflate(R.layout.favorite_category_head_new, viewGroup, false));
        }else {
            if (isOther) {
                return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_other_good_category_list_item, viewGroup, false));
            } else {
                return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_good_category_list_item, viewGroup, false));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            // With no entries nothing is bound, so the lone footer row keeps its inflated state.
            if (null == categoryDTOList || categoryDTOList.size() == 0) {
                return;
            }

            int type = getItemViewType(position);
            if(type == TYPE_FOOT) {
                // Under a StaggeredGridLayoutManager the footer spans every column. Other layout
                // managers supply different params, hence the instanceof check.
                if(holder.category_bottom_num_item.getLayoutParams() instanceof  StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams)holder.category_bottom_num_item.getLayoutParams()).setFullSpan(true);
                }
                // The two counts differ by one: with 5 entries, isOther shows 共5个分类 and otherwise
                // 共4个分类.
                if(isOther) {
                    holder.category_bottom_num_item_tv.setText("共" + (categoryDTOList.size()) + "个分类");
                } else {
                    holder.category_bottom_num_item_tv.setText("共" + (categoryDTOList.size() - 1) + "个分类");
                }
                holder.category_bottom_num_item_tv.setVisibility(View.VISIBLE);
            } else if(type == TYPE_HEAD) {
                processHead(holder);
            } else if(type == TYPE_HEAD_NEW) {
                processHeadNew(holder, position);
            } else {
                processMarkList(holder, position);
            }

        } catch (Exception e) {
            // An exception while binding is only printed, leaving the row partly bound instead of
            // crashing the list.
            e.printStackTrace();
        }

    }


    private void processHeadNew(RecyclerViewHolder holder, int position) {
        try {
            // Makes the card span all columns, as for the footer.
            if(holder.favorite_category_head_new.getLayoutParams() instanceof  StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams)holder.favorite_category_head_new.getLayoutParams()).setFullSpan(true);
            }

            // A null latestDynamic throws on the first lookup below and is caught at the end,
            // leaving the card unbound.
            Map latestDynamic = categoryDTOList.get(position).latestDynamic;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            // Each field falls back to an empty string when its key is absent or maps to null.
            String pic = "";
            if(latestDynamic.containsKey("pic") && latestDynamic.get("pic") != null) {
                pic = latestDynamic.get("pic").toString();
            }
            // Auto-play starts animated images as soon as they load.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(pic)
                    .build();
            holder.head_new_good_sd.setController(controller);

            String title = "";
            if(latestDynamic.containsKey("title") && latestDynamic.get("title") != null) {
                title = latestDynamic.get("title").toString();
            }
            holder.head_new_good_title_tv.setText(title);
            String subTitle = "";
            if(latestDynamic.containsKey("subTitle") && latestDynamic.get("subTitle") != null) {
                subTitle = latestDynamic.get("subTitle").toString();
            }
            QingDanStringSpanUtil.setContentStyle(holder.head_new_good_sub_title_tv, subTitle, false, null);

            long lastTime = 0;
            // BigDecimal accepts decimal or exponent text such as "1.5E12", which Long.parseLong
            // rejects. A missing or null value leaves 0.
            if(latestDynamic.containsKey("createtime") && latestDynamic.get("createtime") != null) {
                lastTime = new BigDecimal(latestDynamic.get("createtime").toString()).longValue();
            }
            String time =  DateUtil.markContentDetailedTime(lastTime);
            setText(holder.head_new_good_time_tv, time);

            // The flag is cleared before animating, so the tip plays once each time the flag is
            // set, even if this row is bound again.
            if (SharedPreferenesUtil.getDefultBoolean(mContext, "has_new_qingdan")) {
                SharedPreferenesUtil.setDefultBoolean(mContext, "has_new_qingdan", false);
                holder.latest_qingdan_tip_ll.setAlpha(0.5f);
                holder.latest_qingdan_tip_ll.setVisibility(View.VISIBLE);
                // First stage, 300 ms: the tip slides in from 20 px to the right while fading from
                // half to full opacity.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(holder.latest_qingdan_tip_ll, "alpha", 0.5f, 1f),
                        ObjectAnimator.ofFloat(holder.latest_qingdan_tip_ll, "translationX", 20f, 0)
                );
                animatorSet.setDuration(300);
                animatorSet.start();
                // Starts the second stage once the first one has run its 300 ms.
                holder.latest_qingdan_tip_ll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Posts the hide 3650 ms after the second stage begins.
                        holder.latest_qingdan_tip_ll.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.latest_qingdan_tip_ll.setVisibility(View.GONE);
                            }
                        }, 3650);
                        // Played in sequence: the shake runs 4 passes of 150 ms (one run plus 3
                        // reversed repeats) for 600 ms. Opacity then holds at 1 for 3000 ms and
                        // fades to 0 over 200 ms, ending 3800 ms into the stage.
                        AnimatorSet animatorSet1 = new AnimatorSet();
                        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(holder.latest_qingdan_tip_ll, "translationX", 0, 20f);
                        translateAnimator.setDuration(150);
                        translateAnimator.setRepeatCount(3);
                        translateAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                        ObjectAnimator alpha0Animator = ObjectAnimator.ofFloat(holder.latest_qingdan_tip_ll, "alpha", 1, 1);
                        alpha0Animator.setDuration(3000);
                        ObjectAnimator alpha1Animator = ObjectAnimator.ofFloat(holder.latest_qingdan_tip_ll, "alpha", 1, 0);
                        alpha1Animator.setDuration(200);
                        animatorSet1.playSequentially(translateAnimator, alpha0Animator, alpha1Animator);
                        animatorSet1.start();
                    }
                }, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Spans the header across all columns, then wires the add and manage buttons to open the
     * create and manager activities.
     */
    private void processHead(RecyclerViewHolder holder) {

        if(holder.favorite_category_ll.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams)holder.favorite_category_ll.getLayoutParams()).setFullSpan(true);
        }

        holder.favorite_add_category_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap within 1000 ms of the last accepted tap on either button is dropped. For
                // example, add at 0 ms and then manage at 800 ms opens only the create screen.
                if (System.currentTimeMillis() - startClickTime < 1000) {
                    return;
                }
                startClickTime = System.currentTimeMillis();
                Intent intent = new Intent(mContext, CategoryCreateActivity.class);
                intent.putExtra("fromPage", pageName);
                intent.putExtra("isgoods", 1);
                mContext.startActivity(intent);
            }
        });

        holder.favorite_manager_category_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - startClickTime < 1000) {
                    return;
                }
                startClickTime = System.currentTimeMillis();
                Intent intent = new Intent(mContext, CategoryManagerActivity.class);
                intent.putExtra("fromPage", pageName);
                intent.putExtra("isgoods", 1);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Fills a category row with its title and count, a nested goods grid sized from the screen
     * width, the bottom divider and the private marker.
     */
    public void processMarkList(RecyclerViewHolder holder, int position) {
        final CategoryDTO categoryDTO = categoryDTOList.get(position);

        // Tapping the row or any cell of the nested grid reports the same categoryDTO through the
        // callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoCategorMarkListActivity(categoryDTO);
            }
        });
        setText(holder.category_list_item_category_title,categoryDTO.name);
        setText(holder.category_list_item_category_num, categoryDTO.bookmarkCount + "个宝贝");
        PersonalGoodCategoryItemAdapter itemAdapter = null;
        if(isOther) {
            // Four-column grid as wide as the screen minus 36 dp. For example, if dip2px turns 26
            // and 10 dp into 78 and 30 px, a 1080 px screen gives 972 px.
            holder.good_category_list_item_rv.setLayoutManager(new GridLayoutManager(mContext, 4));
            int[] result = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext());
            int containerItemWidth = result[0] - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 26) - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10);
            // These LinearLayout params only take effect if the grid's parent in the item layout
            // is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(containerItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 4);
            layoutParams.bottomMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10);
            holder.good_category_list_item_rv.setLayoutParams(layoutParams);
        } else {
            // Square two-column grid whose side is (screen width minus 92 dp) / 2. For example,
            // (1080 − 186 − 90) / 2 = 402 px when dip2px scales by 3.
            holder.good_category_list_item_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
            int[] result = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext());
            int itemWidth = (result[0] - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 62) - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 30)) / 2;
            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            itemLayoutParams.gravity = Gravity.CENTER;
            itemLayoutParams.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5);
            itemLayoutParams.bottomMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 14);
            holder.good_category_list_item_rv.setLayoutParams(itemLayoutParams);
        }
        // A new item adapter is built on every bind, so a recycled row shows only this category's
        // goods.
        itemAdapter = new PersonalGoodCategoryItemAdapter(mContext, categoryDTO.goodsInfoList, isOther);
        itemAdapter.setOnItemClickListener(new PersonalGoodCategoryItemAdapter.OnItemClickListener() {
            @Override
            public void onCategoryItemClick() {
                intoCategorMarkListActivity(categoryDTO);
            }
        });
        holder.good_category_list_item_rv.setAdapter(itemAdapter);
        // The divider shows only on the last entry, which is the row just above the footer.
        if (position == categoryDTOList.size() - 1) {
            holder.bottom_line.setVisibility(View.VISIBLE);
        } else {
            holder.bottom_line.setVisibility(View.GONE);
        }

        // privated is boxed, so the null check comes first to avoid a NullPointerException on
        // unboxing.
        if (categoryDTO.privated != null && categoryDTO.privated == 1) {
            setVisibility(holder.category_list_item_category_private, View.VISIBLE);
        } else {
            setVisibility(holder.category_list_item_category_private, View.GONE);
        }
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void intoCategorMarkListActivity(CategoryDTO categoryDTO) {
        if (onClickCategoryListItem != null) {
            onClickCategoryListItem.onItemClick(categoryDTO);
        }
    }

    /**
     * Null-safe because holder fields are null for ids the inflated layout lacks.
     */
    private void setVisibility(View view, int state) {
        if (null != view) {
            view.setVisibility(state);
        }
    }
    /**
     * Null or empty text becomes "", so a null category name shows a blank title.
     */
    private void setText(TextView view, String txt) {
        if(null != view) {
            if(TextUtils.isEmpty(txt)) {
                txt = "";
            }
            view.setText(txt);
        }
    }


    /**
     * Receives the category of the tapped row or nested grid cell.
     */
    public interface OnClickCategoryListItem {
        void onItemClick(CategoryDTO categoryDTO);
    }

}

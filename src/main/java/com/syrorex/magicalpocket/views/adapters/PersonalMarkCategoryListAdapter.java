/*
 * Feeds a RecyclerView with a category list followed by one extra footer row. Each position below
 * getItemCount() - 1 maps directly to the same index in categoryDTOList, and the last position is
 * the footer that shows a category count. An entry whose id is "head" renders as the add/manage
 * header, and every other entry renders as a category card. A click on a card is passed to
 * OnClickCategoryListItem, and the header buttons open other activities. Callers fill the public
 * categoryDTOList and notify the adapter; while that list is empty, no row is bound.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.CategoryCreateActivity;
import com.syrorex.magicalpocket.views.activities.CategoryManagerActivity;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CategoryDTO;

import java.util.ArrayList;
import java.util.List;

public class PersonalMarkCategoryListAdapter extends RecyclerView.Adapter<PersonalMarkCategoryListAdapter.RecyclerViewHolder> {
  public int clickAction = 0;
  /**
   * Both header buttons share this timestamp, so a tap on either one blocks taps on both for 1000
   * ms.
   */
  private long startClickTime;
  private static final int TYPE_FOOT = 1;     //底部文字
  private static final int TYPE_HEAD = 2;
  public Activity mContext;
  public List<CategoryDTO> categoryDTOList;
  private OnClickCategoryListItem onClickCategoryListItem;
  /**
   * Chooses how the footer counts categories: all entries when true, or all entries but one when
   * false.
   */
  boolean isOther;
  public String pageName;
  public User user;

  /**
   * The user is read once here; a later change in the application's user is not seen by this
   * adapter.
   */
  public PersonalMarkCategoryListAdapter(Activity mContext, boolean isOther) {
    this.mContext = mContext;
    categoryDTOList = new ArrayList<>();
    user = ZalteriaApplication.getUser_2();
    this.isOther = isOther;
  }

  public void setOnClickCategoryListItem(OnClickCategoryListItem OnClickCategoryListItem) {
    this.onClickCategoryListItem = OnClickCategoryListItem;
  }

  @Override
  public int getItemCount() {
    // The +1 is the footer row, so an empty list still reports one item.
    return categoryDTOList.size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    // Example: with 3 entries the count is 4, so position 3 is the footer and positions 0 to 2
    // read categoryDTOList.
    if (position == getItemCount() - 1) {
      return TYPE_FOOT;
    } else {
      CategoryDTO dto = categoryDTOList.get(position);
      // Calling equals on the literal means an entry with a null id falls through to the category
      // card type.
      if ("head".equals(dto.id)) {
        return TYPE_HEAD;
      } else {
        return TemplateCode.TEMPLATE_MY_MARK_CATEGORY;
      }
    }
  }

  @Override
  public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Each view type gets its own layout, but all three share one holder class whose unmatched
    // fields stay null.
    LayoutInflater inflater = LayoutInflater.from(mContext);
    if (viewType == TYPE_FOOT) {
      return new RecyclerViewHolder(inflater.inflate(R.layout.category_bottom_num_item, parent, false));
    } else if (viewType == TYPE_HEAD) {
      return new RecyclerViewHolder(inflater.inflate(R.layout.favorite_category_layout, parent, false));
    } else {
      return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_mark_category_list_item, parent, false));
    }
  }

  @Override
  public void onBindViewHolder(RecyclerViewHolder holder, int position) {
    try {
      // The footer is still counted when the list is empty, but it is left unbound, so its count
      // text is not set.
      if (categoryDTOList == null || categoryDTOList.size() == 0) {
        return;
      }
      int itemType = this.getItemViewType(position);
      switch (itemType) {
        case TYPE_FOOT:
          // Example: when isOther is false and the list holds 5 entries, the footer reads 4
          // categories, since one entry is not counted.
          if (isOther) {
            holder.category_bottom_num_item_tv.setText("共" + categoryDTOList.size() + "个分类");
          } else {
            holder.category_bottom_num_item_tv.setText("共" + (categoryDTOList.size() - 1) + "个分类");
          }
          holder.category_bottom_num_item_tv.setVisibility(View.VISIBLE);
          break;
        case TYPE_HEAD:
          processHead(holder, position);
          break;
        case TemplateCode.TEMPLATE_MY_MARK_CATEGORY:
          processMarkList(holder, position);
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private void processHead(RecyclerViewHolder holder, final int position) {
    // The header is stretched across all columns only under a StaggeredGridLayoutManager; other
    // layout managers use different params, and those are left unchanged.
    if (holder.favorite_category_ll.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
      StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.favorite_category_ll.getLayoutParams();
      layoutParams.setFullSpan(true);
    }
    holder.favorite_add_category_ll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //防止点击太快，页面重复加载
        if (System.currentTimeMillis() - startClickTime < 1000L) {
          return;
        }
        startClickTime = System.currentTimeMillis();
        Intent intent_create = new Intent(mContext, CategoryCreateActivity.class);
        // Passes the page name and an isgoods flag of 0 to the create screen; the manager screen
        // below gets the same two extras.
        intent_create.putExtra("fromPage", pageName);
        intent_create.putExtra("isgoods", 0);

        mContext.startActivity(intent_create);
      }
    });

    holder.favorite_manager_category_ll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (System.currentTimeMillis() - startClickTime < 1000L) {
          return;
        }
        startClickTime = System.currentTimeMillis();
        Intent intent_manager = new Intent(mContext, CategoryManagerActivity.class);
        intent_manager.putExtra("isgoods", 0);
        intent_manager.putExtra("fromPage", pageName);
        mContext.startActivity(intent_manager);

      }
    });
  }

  /**
   * Binds one category card. Every view state is set in both branches because rows are recycled
   * and may still carry an earlier category's state.
   */
  public void processMarkList(RecyclerViewHolder holder, int position) {
    final CategoryDTO category = categoryDTOList.get(position);
    // The listener is replaced on every bind and captures this position's entry, so a recycled row
    // reports its current category. The callback is checked at click time, so it may be set after
    // binding.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onClickCategoryListItem != null) {
          onClickCategoryListItem.onItemClick(category);
        }
      }
    });
    // Skips reloading when the view already shows this URL (see setImageURI).
    setImageURI(holder.item_image_0, category.bookmarkImgUrl);
    setText(holder.category_list_item_category_title, category.name);
    setText(holder.category_list_item_category_num, category.bookmarkCount + "篇文章");

    // An empty or null bookmark title shows a placeholder message in grey (#9B9B9B); a real title
    // uses the darker #4A4A4A.
    if (TextUtils.isEmpty(category.bookmarkTitle)) {
      setText(holder.fragement_mark_list_item_title, "此分类当前无收集的文章，快去好文版块看看吧！");
      holder.fragement_mark_list_item_title.setTextColor(Color.parseColor("#9B9B9B"));
    } else {
      setText(holder.fragement_mark_list_item_title, category.bookmarkTitle);
      holder.fragement_mark_list_item_title.setTextColor(Color.parseColor("#4A4A4A"));
    }
    // A null privated value counts as not private, so only a value of exactly 1 shows the private
    // icon.
    if (category.privated != null && category.privated.shortValue() == 1) {
      holder.category_list_item_category_private.setVisibility(View.VISIBLE);
    } else {
      holder.category_list_item_category_private.setVisibility(View.GONE);
    }
  }

  /**
   * A null TextView is skipped because optional binding may have left it null, and a null or empty
   * value is shown as an empty string.
   */
  private void setText(TextView textView, String value) {

    if (textView != null) {
      textView.setText(TextUtils.isEmpty(value) ? "" : value);
    }
  }

  /**
   * The tag holds the last loaded URI, so rebinding with the same URI does nothing. An empty URI
   * clears the image and the tag instead of loading.
   */
  private void setImageURI(SimpleDraweeView draweeView, String uri) {
    if (draweeView != null) {
      Object tag = draweeView.getTag();
      if (tag == null || !TextUtils.equals(tag.toString(), uri)) {
        if (!TextUtils.isEmpty(uri)) {
          ImageUtils.handleMarkListImage(draweeView, uri, ZalteriaApplication.getUserId_2(), 2);
          draweeView.setTag(uri);
        } else {
          draweeView.setImageURI(Uri.parse(""));
          draweeView.setTag(null);
        }
      }
    }
  }

  /**
   * Receives the category whose card was tapped; header and footer rows never call it.
   */
  public interface OnClickCategoryListItem {
    void onItemClick(CategoryDTO dto);
  }

  /**
   * One holder serves the footer, header and category layouts. Only the fields that match a row's
   * view type are non-null, so bind code must touch only those fields.
   */
  public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    TextView category_bottom_num_item_tv;
    TextView category_list_item_category_title;
    TextView category_list_item_category_num;

    TextView fragement_mark_list_item_title;
    SimpleDraweeView item_image_0;

    LinearLayout favorite_category_ll;

    LinearLayout favorite_add_category_ll;

    LinearLayout favorite_manager_category_ll;

    ImageView category_list_item_category_private;

    public RecyclerViewHolder(View view) {
      super(view);
      // Fills the fields through the generated binder, which looks up each view as optional.
      ButterKnife.bind(this, view);
    }
  }
}

/*
 * Lists category names and, on a tap, creates a new category with the tapped name.
 * onBindViewHolder shows each CategoryDTO's name and attaches a click handler. The handler builds
 * a fresh CategoryDTO for the current user and hands it to CategoryUtil.addGetCategory. It then
 * posts the category on the data bus as a CreateCategoryFromCollectResponse. The isgoods value
 * given to the constructor is copied onto every category this creates.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CategoryUtil;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.response.CategoryRestResponse;

import java.util.List;

public class CategoryCreateOtherAdapter extends RecyclerView.Adapter<CategoryCreateOtherAdapter.ViewHolder>{
    private Context context;
    private List<CategoryDTO> list;
    private int isgoods = 0;

    public CategoryCreateOtherAdapter(Context context,List<CategoryDTO> categoryDTOs,int isgoods){
        this.context = context;
        // The caller's list is kept by reference, not copied.
        this.list = categoryDTOs;
        this.isgoods = isgoods;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public CategoryCreateOtherAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(R.layout.category_create_other_layout, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(final ViewHolder itemViewHolder, final int position) {
        itemViewHolder.category_create_other_item.setText(list.get(position).name);
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped category is not reused; only its name is copied. The id comes from
                // BookMarkUtil.createCategoryId for this user, and create and update times share
                // one timestamp.
                String userId = ZalteriaApplication.getUserId_2();
                final CategoryDTO newCategory = new CategoryDTO();
                newCategory.createtime = System.currentTimeMillis();
                newCategory.updatetime = newCategory.createtime;
                newCategory.id = BookMarkUtil.createCategoryId(userId);
                newCategory.name = list.get(position).name;
                newCategory.isgoods = isgoods;
                CategoryUtil.addGetCategory(newCategory);
                BusProvider.getDataBusInstance().post(new CategoryRestResponse.CreateCategoryFromCollectResponse(newCategory));
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.category_create_other_item)
        TextView category_create_other_item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

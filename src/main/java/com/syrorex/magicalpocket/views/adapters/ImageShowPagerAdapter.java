/*
 * Shows a list of image URLs in a ViewPager, each page being a PhotoDraweeView loaded through
 * Fresco. Views of destroyed pages are kept in a queue and reused by instantiateItem.
 * notifyDataSetChanged records the item count so the following getItemPosition calls report
 * POSITION_NONE, forcing the pager to rebuild its pages. Taps go to the listener given to
 * setOnClickListener, and the primary page's view is stored on GoodImageShowViewPager.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.syrorex.magicalpocket.views.custom_views.GoodImageShowViewPager;

import java.util.LinkedList;
import java.util.List;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class ImageShowPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Holds views removed in destroyItem; instantiateItem takes from the front, so the oldest
     * detached view is reused first.
     */
    private LinkedList<View> mViewCache;
    private List<String> mDatas;
    /**
     * Count of getItemPosition calls still due to return POSITION_NONE. For example, with 3 URLs
     * notifyDataSetChanged sets it to 3, the next three calls return POSITION_NONE and bring it to
     * 0, and later calls use the default.
     */
    private int mChildCount;
    private View.OnClickListener onClickListener = null;

    public ImageShowPagerAdapter(Context mContext, List<String> datas) {
        this.mContext = mContext;
        this.mDatas = datas;
        mViewCache = new LinkedList<>();
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // mDatas is used as given and must not be null.
        return mDatas.size();
    }

    @Override
    public int getItemPosition(Object object) {
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        ((GoodImageShowViewPager) container).currentView = (PhotoDraweeView) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        try {
            // 查看是否缓存view
            if (mViewCache.size() == 0) {
                view = new PhotoDraweeView(mContext);
                view.setBackgroundColor(Color.BLACK);
            } else {
                // 存在直接使用
                view = mViewCache.removeFirst();
            }
            final PhotoDraweeView photoView = (PhotoDraweeView) view;
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setUri(Uri.parse(mDatas.get(position)));
            // A reused view brings its old controller, which the builder can recycle for the new
            // URL.
            controller.setOldController(photoView.getController());
            controller.setAutoPlayAnimations(true);
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    if (imageInfo == null) {
                        return;
                    }
                    photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            });
            photoView.setController(controller.build());
            // Each page fills the pager in both directions.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // The listener must be set before a tap, since it is called without a check.
                    onClickListener.onClick(view);
                }
            });
            // The scale type is set again on every use, so reused views match new ones.
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // 移除 view 放入缓存
        mViewCache.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }
}

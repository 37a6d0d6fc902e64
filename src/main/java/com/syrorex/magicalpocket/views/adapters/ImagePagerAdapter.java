/*
 * Pages through a list of images in a ViewPager, one PhotoDraweeView page per BitmapBean. When
 * needProgress is true each page loads the bean's URL through Fresco and resizes the zoom view
 * once the image arrives; otherwise it decodes the bean's local file into a bitmap. Tapping any
 * page calls the listener given to setOnClickListener. The pager's current page image is stored in
 * GoodImageShowViewPager.currentView so that pager can reach the visible image.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.beans.BitmapBean;
import com.syrorex.magicalpocket.views.custom_views.GoodImageShowViewPager;

import java.util.ArrayList;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class ImagePagerAdapter extends PagerAdapter {
    /**
     * Points at the image of the most recently created page only; each new page overwrites it.
     */
    private PhotoDraweeView full_image;
    private LayoutInflater inflater = null;
    /**
     * Must be set before any page is tapped, since the tap handler calls it directly.
     */
    private View.OnClickListener onClickListener = null;
    private ArrayList<BitmapBean> imgsUrl;
    /**
     * Chooses the source for every page: true loads getUrl() through Fresco, false decodes
     * getFileName() from disk.
     */
    boolean needProgress;

    public ImagePagerAdapter(Context zoomImageActivity, ArrayList<BitmapBean> imgsUrl, boolean needProgress) {
        this.imgsUrl = imgsUrl;
        inflater = LayoutInflater.from(zoomImageActivity);
        this.needProgress = needProgress;
    }

    /**
     * The page object is the inflated root view, so the zoom image is looked up inside it before
     * being stored on the pager.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        ((GoodImageShowViewPager) container).currentView = (PhotoDraweeView) ((View) object).findViewById(R.id.full_image);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero pages.
        return imgsUrl == null ? 0 : imgsUrl.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Defers to PagerAdapter, which reports pages as unchanged, so notifyDataSetChanged does
        // not rebuild pages that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated without a parent and attached to the container explicitly further
        // down.
        View view = inflater.inflate(R.layout.activity_personal_mark_reflow_content_imageshow_item, null);
        full_image = (PhotoDraweeView) view.findViewById(R.id.full_image);
        full_image.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                onClickListener.onClick(view);
            }
        });
        if (needProgress) {
            // the page's own view; the field is overwritten when the next page is created
            final PhotoDraweeView pageImage = full_image;
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setUri(Uri.parse(imgsUrl.get(position).getUrl()));
            // The page is freshly inflated, so its previous controller is usually empty.
            controller.setOldController(full_image.getController());
            controller.setAutoPlayAnimations(true);
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    // No size is known without image info, so the view is left unchanged.
                    if (imageInfo == null) {
                        return;
                    }
                    // Resizes the zoom view to the loaded image's pixel size and makes it visible
                    // once the final image is set.
                    pageImage.update(imageInfo.getWidth(), imageInfo.getHeight());
                    pageImage.setVisibility(View.VISIBLE);
                }
            });
            full_image.setController(controller.build());
        } else {
            // Decodes the whole file synchronously on the calling thread; BitmapFactory returns
            // null for a file it cannot read.
            full_image.setImageBitmap(BitmapFactory.decodeFile(imgsUrl.get(position).getFileName()));
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed pages are dropped, and every revisit inflates a new page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }
}

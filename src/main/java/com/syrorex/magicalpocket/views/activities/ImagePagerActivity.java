/*
 * Keeps its own filtered copy of the photo paths, which delete clicks shrink and onBackPressed
 * hands back. Each delete rebuilds the adapter from that copy through showPhotos, which clamps the
 * page and refreshes the "n/total" label, while swipes only update the label. The delete button,
 * the back arrow and photo taps all arrive in the one onClick, which tells them apart by view id.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.ImagePagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.beans.BitmapBean;
import com.syrorex.magicalpocket.views.custom_views.GoodImageShowViewPager;

import java.util.ArrayList;

/**
 * Full-screen preview of the local feedback photos ("photos", starting at "current_item"). With
 * "show_delete" the shown photo can be removed. Leaving returns result code 2 with the remaining
 * paths under "SELECTED_PHOTOS", which FeedBackActivity takes as the new selection.
 */
public class ImagePagerActivity extends BaseActivity implements View.OnClickListener {

    private GoodImageShowViewPager image_pager_vp;
    private TextView image_pager_index_tv;
    /**
     * Paths left after filtering, and the only source for the adapter, the label and the returned
     * result.
     */
    private ArrayList<String> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        Intent intent = getIntent();
        ArrayList<String> paths = intent.getStringArrayListExtra("photos");
        if (paths != null) {
            // The "add" entry is the picker button of the thumbnail grid, not a photo.
            for (String path : paths) {
                if (!"add".equals(path)) {
                    photos.add(path);
                }
            }
        }
        image_pager_vp = (GoodImageShowViewPager) findViewById(R.id.image_pager_vp);
        image_pager_index_tv = (TextView) findViewById(R.id.image_pager_index_tv);
        View delete = findViewById(R.id.image_pager_delete_tv);
        // Without the extra the delete button stays hidden and the preview is read-only.
        delete.setVisibility(intent.getBooleanExtra("show_delete", false) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(this);
        findViewById(R.id.image_pager_back_iv).setOnClickListener(this);
        image_pager_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // A missing "current_item" opens at the first photo.
        showPhotos(intent.getIntExtra("current_item", 0));
    }

    private void showPhotos(int position) {
        ArrayList<BitmapBean> beans = new ArrayList<>();
        for (String path : photos) {
            BitmapBean bean = new BitmapBean();
            bean.setFileName(path);
            beans.add(bean);
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, beans, false);
        adapter.setOnClickListener(this);
        image_pager_vp.setAdapter(adapter);
        // Keeps the page inside the list: with three photos a request for page 5 becomes min(5, 2)
        // = 2, and an empty list gives max(0, -1) = 0.
        position = Math.max(0, Math.min(position, photos.size() - 1));
        image_pager_vp.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int position) {
        image_pager_index_tv.setText((position + 1) + "/" + photos.size());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_pager_delete_tv) {
            int position = image_pager_vp.getCurrentItem();
            if (position < photos.size()) {
                photos.remove(position);
            }
            // Removing the final photo still leaves through onBackPressed, so the caller gets the
            // empty list back.
            if (photos.isEmpty()) {
                onBackPressed();
            } else {
                // Reopening at the same index shows the next photo, or the new last one: deleting
                // page 2 of three leaves two, showPhotos(2) clamps to 1 and the label reads "2/2".
                showPhotos(position);
            }
        } else {
            // The back button and a tap on the photo both close the preview.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putStringArrayListExtra("SELECTED_PHOTOS", photos);
        // setResult runs before super.onBackPressed finishes the activity, so the result reaches
        // the caller.
        setResult(2, data);
        super.onBackPressed();
    }
}

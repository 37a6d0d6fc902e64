/*
 * Shows one good's pictures full screen inside a page that otherwise keeps it hidden. initData
 * must run first: it fills filePath, sets the price texts, makes a buy id and gives the pager a
 * new adapter; show then picks the starting picture and makes the frame visible. filePath is read
 * by the page-change listener and by show to build the "n/N" counter. A tap on a picture, passed
 * on by the adapter, hides the frame again, and the buy button builds a shopping task from the
 * stored good, host user id and buy id.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.SetPlatformUtil;
import com.syrorex.magicalpocket.presenters.ShoppingMarkContentPresenter;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.adapters.ImageShowPagerAdapter;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * In-page full-screen viewer of a good's pictures (the same layout as FollowGoodImageShowActivity):
 * a zoomable pager with a "n/N" counter, the title, prices and a buy button. Hidden until show();
 * a tap on a picture hides it again. Page changes go to GoodImageShowPageChangeListener so the
 * page's own banner can follow.
 */
public class GoodImageShow extends FrameLayout {

    /**
     * One-based position counter over the number of pictures.
     */
    private final TextView numberTv;
    private final GoodImageShowViewPager pager;
    private final TextView titleTv, finalPriceTv, originalPriceTv, couponTv, fanliTv, buyTv;
    private final ImageView currentImage;
    private final List<String> filePath = new ArrayList<>();
    /**
     * Null until initData runs; buy() does nothing while it is null.
     */
    private GoodDTO goodItem;
    private long hostUserId;
    /**
     * Made again on each initData call from the current user id and handed to the buy task.
     */
    private String buyId;
    private GoodImageShowPageChangeListener pageChangeListener;

    public GoodImageShow(Context context) {
        this(context, null);
    }

    public GoodImageShow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout as children of this frame; every findViewById below depends on those
        // ids being in that layout.
        inflate(context, R.layout.activity_follow_good_image_show, this);
        numberTv = (TextView) findViewById(R.id.mark_content_image_show_number_tv);
        pager = (GoodImageShowViewPager) findViewById(R.id.mark_content_image_show_pager_vp);
        titleTv = (TextView) findViewById(R.id.mark_content_item_title_tv);
        finalPriceTv = (TextView) findViewById(R.id.mark_content_item_final_price_tv);
        originalPriceTv = (TextView) findViewById(R.id.mark_content_item_original_price_tv);
        couponTv = (TextView) findViewById(R.id.mark_content_item_coupon_tv);
        fanliTv = (TextView) findViewById(R.id.mark_content_item_fanli_tv);
        buyTv = (TextView) findViewById(R.id.mark_content_bottom_price_tv);
        currentImage = (ImageView) findViewById(R.id.mark_content_image_1);
        setVisibility(GONE);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from zero, so page 0 of 5 reads "1/5".
                numberTv.setText((position + 1) + "/" + filePath.size());
                if (pageChangeListener != null) {
                    pageChangeListener.onPageChange(position);
                }
            }
        });
        buyTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
    }

    public void setGoodImageShowPageChangeListener(GoodImageShowPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Pictures are the main pic followed by small_pic_arr. With the commit-version flag set, the
     * coupon is not shown.
     */
    public void initData(GoodDTO goodItem, double tkPrice, long hostUserId) {
        this.goodItem = goodItem;
        this.hostUserId = hostUserId;
        buyId = BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2());
        // The list is rebuilt each time, so a second initData call replaces the previous good's
        // pictures instead of adding to them.
        filePath.clear();
        // An empty main picture is skipped, so the list may hold only the small pictures or
        // nothing at all.
        if (!TextUtils.isEmpty(goodItem.pic)) {
            filePath.add(goodItem.pic);
        }
        if (goodItem.small_pic_arr != null) {
            filePath.addAll(goodItem.small_pic_arr);
        }
        titleTv.setText(goodItem.title);
        // Forcing the coupon to zero sends every good down the plain-price branch.
        double coupon = ZalteriaApplication.isCommitVersion ? 0 : goodItem.denominations;
        // With no coupon only the final price is shown; with one, the struck-through original
        // price, the price less the coupon, and the coupon amount are all shown.
        if (coupon == 0) {
            finalPriceTv.setText("¥ " + StringFormatUtil.moneyFormat(goodItem.zk_final_price));
        } else {
            originalPriceTv.setVisibility(VISIBLE);
            originalPriceTv.setText("¥ " + StringFormatUtil.moneyFormat(goodItem.zk_final_price));
            // setFlags replaces every paint flag, so anti-aliasing must be set again together with
            // the strike-through.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            finalPriceTv.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodItem.zk_final_price, coupon)));
            couponTv.setText("券" + StringFormatUtil.moneyFormat(coupon));
        }
        finalPriceTv.setVisibility(VISIBLE);
        // The rebate text is only set for a positive amount; otherwise the view keeps its earlier
        // text.
        if (tkPrice > 0) {
            fanliTv.setText("返" + tkPrice);
        }
        SetPlatformUtil.setPlatform(goodItem.platform, buyTv);

        ImageShowPagerAdapter adapter = new ImageShowPagerAdapter(getContext(), filePath);
        adapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        // Keeps up to five pages on each side of the current one alive, so swiping back and forth
        // does not rebuild them.
        pager.setOffscreenPageLimit(5);
        pager.setAdapter(adapter);
    }

    /**
     * Opens the viewer on picture pos. url is that picture, shown underneath while the pager loads.
     */
    public void show(int pos, String url, int scrollY) {
        // Drawn first so the picture is on screen before the pager's page has loaded.
        setCurrentBitMap(url);
        // Set here as well, because onPageSelected may not fire when pos is already the current
        // page.
        numberTv.setText((pos + 1) + "/" + filePath.size());
        pager.setCurrentItem(pos, false);
        setVisibility(VISIBLE);
    }

    /**
     * Puts the picture from Fresco's disk cache, scaled to the screen width and centred, behind
     * the pager. Nothing changes when it is not cached yet.
     */
    public void setCurrentBitMap(String url) {
        try {
            CacheKey cacheKey = new SimpleCacheKey(Uri.parse(url).toString());
            // getResource gives null when the URL is not cached; the null dereference below then
            // lands in the catch and the current image stays as it was.
            FileBinaryResource resource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(cacheKey);
            Bitmap bitmap = BitmapFactory.decodeFile(resource.getFile().getPath());
            int[] screen = ScreenCalcUtil.getWidthAndHeight(getContext());
            // Scales the height to the screen width; a 400x600 bitmap on a 1080x1920 screen gives
            // destH 1620 and a top margin of 960 - 810 = 150.
            float destH = bitmap.getHeight() * screen[0] / (float) bitmap.getWidth();
            currentImage.setImageBitmap(bitmap);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) destH);
            params.topMargin = (int) (screen[1] / 2f - destH / 2);
            currentImage.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logged out, the buy task waits on the data bus for the login to finish; logged in, it runs
     * at once.
     */
    private void buy() {
        if (goodItem == null) {
            return;
        }
        ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask task = new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(
                goodItem, goodItem.platform, goodItem.click_url, goodItem.item_url, buyId, hostUserId);
        if (!ZalteriaApplication.checkLogin()) {
            // Logged out, the task is handed to the bus with the login event before the login page
            // opens.
            BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(task.setContext(getContext()).setMainThread(true)));
            getContext().startActivity(new Intent(getContext(), UserLoginActivity.class));
        } else {
            // Posting to the button's handler runs the task on the main thread after the current
            // click has been handled.
            buyTv.post(task.setContext(getContext()));
        }
    }

    public interface GoodImageShowPageChangeListener {
        void onPageChange(int position);
    }
}

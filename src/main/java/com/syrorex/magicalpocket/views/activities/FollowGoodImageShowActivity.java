/*
 * Shows a full-screen pager of a product's images together with its title, prices, coupon and
 * rebate, and starts the product's purchase flow from the bottom price view. onCreate reads a
 * DayMarkDTO, a start page, a host user id and a page name from the launching intent, and initData
 * fills the labels and the pager from the DTO's goods. Each page selection updates the counter,
 * calls an optional listener and sends a view statistic, at most once per distinct payload across
 * the app. The adapter's click listener finishes the activity with a fade transition. A click on
 * the price view posts an open-shop task, going through login first when the user is not logged
 * in.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.SetPlatformUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.presenters.ShoppingMarkContentPresenter;
import com.syrorex.magicalpocket.views.adapters.ImageShowPagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.GoodImageShow;
import com.syrorex.magicalpocket.views.custom_views.GoodImageShowViewPager;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.ArrayList;
import java.util.List;

public class FollowGoodImageShowActivity extends BaseActivity {

	/**
	 * Image URLs in pager order: the main pic first, then each comma-separated small_pic entry.
	 * The counter, the statistics and the adapter all index into this list.
	 */
	List<String> filePath;

	@Bind({R.id.mark_content_image_show_number_tv})
	protected TextView mark_content_image_show_number_tv;
	@Bind({R.id.mark_content_image_show_pager_vp})
	protected GoodImageShowViewPager mark_content_image_show_pager_vp;
	@Bind({R.id.mark_content_item_title_tv})
	TextView mark_content_item_title_tv;
	@Bind({R.id.mark_content_item_fanli_tv})
	TextView mark_content_item_fanli_tv;
	@Bind({R.id.mark_content_bottom_price_tv})
	TextView mark_content_bottom_price_tv; // 现价，直接在淘宝购买
	@Bind({R.id.mark_content_item_original_price_tv})
	TextView mark_content_item_original_price_tv; // 原价
	@Bind({R.id.mark_content_item_final_price_tv})
	TextView mark_content_item_final_price_tv; // 折后价
	@Bind({R.id.mark_content_item_coupon_tv})
	TextView mark_content_item_coupon_tv; // 优惠券面额

	@Bind({R.id.mark_content_image_1})
	ImageView mark_content_image_1;
	@Bind({R.id.mark_content_item_detail_ll})
	LinearLayout mark_content_item_detail_ll;
	/**
	 * Set by setCurrentBitMap. destP is the top offset that centres the scaled image vertically on
	 * the screen. animateHeight is how much taller the scaled image is than a square of screen
	 * width.
	 */
	float destP;
	float animateHeight;
	@Bind({R.id.mark_content_image_show_fl})
	FrameLayout mark_content_image_show_fl;

	private Context context;
	private ImageShowPagerAdapter mAdapter;
	private int scrollY;
	public GoodDTO goodItem;
	public double tkPrice;
	public String buyId;
	public long hostUserId;

	private int page;

	public String pageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow_good_image_show);
		ButterKnife.bind(this);
		context = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// If the dynamicDTO extra is missing, initData throws inside its own try block and the
		// screen is left unfilled.
		DayMarkDTO dayMarkDTO = (DayMarkDTO) getIntent().getSerializableExtra("dynamicDTO");
		// Used both for the first counter text and for the page the pager opens on.
		page = getIntent().getIntExtra("page",0); //默认0
		initData(dayMarkDTO);

		// A new purchase id for each screen, built from the current user id and passed with every
		// open-shop task that onClick creates.
		buyId = BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2());
		hostUserId = getIntent().getLongExtra("hostUserId",0);

		pageName = getIntent().getStringExtra("pageName");

	}

	public void initData(final DayMarkDTO dayMarkDTO){
		// Any exception while filling the views is printed and swallowed, which can leave the
		// screen only partly filled.
		try {
			goodItem = dayMarkDTO.goods;
			filePath =  new ArrayList<>();
			if(goodItem !=null){

				// Example: pic "a" and small_pic "b,c" give filePath [a, b, c], so the first page
				// reads 1/3.
				if(!TextUtils.isEmpty(goodItem.pic)) {
					filePath.add(goodItem.pic);
				}
				if(!TextUtils.isEmpty(goodItem.small_pic)) {
					String []s_images = goodItem.small_pic.split(",");
					if (s_images != null) {
						for (int i = 0; i < s_images.length; i++) {
							filePath.add(s_images[i]);
						}
					}
				}

				mark_content_item_title_tv.setText(goodItem.title);

				// In the commit build the coupon and the rebate are zeroed on the goods object
				// itself, so the coupon branch below is skipped.
				if(ZalteriaApplication.isCommitVersion){
					goodItem.denominations = 0;
					goodItem.tkPrice= 0;
				}
				// Read after the isCommitVersion branch above, so a cleared rebate stays zero.
				tkPrice = goodItem.tkPrice;

				// Without a coupon, only the final price is shown. With one, zk_final_price is
				// shown struck through as the original price, and the final price is
				// zk_final_price minus the coupon, e.g. 59.9 with a 10 coupon gives 49.9 before
				// moneyFormat.
				if(goodItem.denominations ==0){
					mark_content_item_final_price_tv.setText("¥ "+ StringFormatUtil.moneyFormat(goodItem.zk_final_price));
					mark_content_item_final_price_tv.setVisibility(View.VISIBLE);
				}else{
					mark_content_item_final_price_tv.setVisibility(View.VISIBLE);
					mark_content_item_original_price_tv.setVisibility(View.VISIBLE);
					mark_content_item_original_price_tv.setText("¥ "+StringFormatUtil.moneyFormat(goodItem.zk_final_price));
					mark_content_item_original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
					mark_content_item_original_price_tv.getPaint().setAntiAlias(true);//抗锯齿

					mark_content_item_final_price_tv.setText("¥ "+StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodItem.zk_final_price, goodItem.denominations)));
					mark_content_item_coupon_tv.setText("券" + StringFormatUtil.moneyFormat(goodItem.denominations));
				}
				// The rebate label is set only for a positive rebate, using the raw double (1.5
				// gives 返1.5); otherwise the layout's text stays.
				if(tkPrice >0){
					mark_content_item_fanli_tv.setText("返"+tkPrice);
				}

				SetPlatformUtil.setPlatform(goodItem.platform,mark_content_bottom_price_tv);

				// Keeps up to five pages on each side of the current one alive, so swiping back to
				// a nearby image does not rebuild it.
				mark_content_image_show_pager_vp.setOffscreenPageLimit(5);
				mark_content_image_show_pager_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageSelected(int position) {
						// The counter is 1-based: position 2 of 5 images reads 3/5.
						mark_content_image_show_number_tv.setText((position + 1) + "/" + filePath.size());

						if (pageChangeListener!=null) {
							pageChangeListener.onPageChange(position);
						}

						// 每张图的浏览埋点只上报一次
						JSONObject jsonData = new JSONObject();
						// The payload is compared by its JSON text, so the same dynamic, goods and
						// picture always give the same string. numIid falls back to num_iid when
						// numIid is 0.
						if (!TextUtils.isEmpty(dayMarkDTO.id)) {
							jsonData.put("dyncId", dayMarkDTO.id);
						}
						if (goodItem != null) {
							jsonData.put("numIid", goodItem.numIid == 0 ? goodItem.num_iid : goodItem.numIid);
							jsonData.put("platform", goodItem.platform);
							if (!TextUtils.isEmpty(dayMarkDTO.userId)) {
								jsonData.put("userId", dayMarkDTO.userId);
							}
							if (!TextUtils.isEmpty(dayMarkDTO.articleId)) {
								jsonData.put("articleId", dayMarkDTO.articleId);
							}
						}
						jsonData.put("action", 1);
						jsonData.put("picIndex", position + 1);
						jsonData.put("picUrl",filePath.get(position));
						String stringMaidian = JSONObject.toJSONString(jsonData);
						// showStatsList belongs to the application class, so the once-only check
						// holds across screens and instances for as long as that list is kept.
						if (!ZalteriaApplication.showStatsList.contains(stringMaidian)) {
							UploadMaidianStatsUtil.sendContentClick(2,jsonData,pageName,pageParams);
							ZalteriaApplication.showStatsList.add(stringMaidian);
						}
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});
				// The adapter gets the same filePath list that the listener indexes with the
				// selected position.
				mAdapter = new ImageShowPagerAdapter(context, filePath);
				mark_content_image_show_pager_vp.setAdapter(mAdapter);

				mAdapter.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});
				// The counter is set here as well, since the listener only updates it when a page
				// is selected.
				mark_content_image_show_number_tv.setText((page+1) + "/" + filePath.size());
				mark_content_image_show_pager_vp.setCurrentItem(page);

			}}catch (Exception e){
			e.printStackTrace();
		}
	}



	/**
	 * Jumps to image pos after loading that image's cached bitmap into mark_content_image_1. The
	 * filePath parameter shadows the field, so this.filePath supplies the counter total.
	 */
	public void show(int pos, String filePath, int scrollY) {
		this.scrollY = scrollY;
		setCurrentBitMap(filePath);

		mark_content_image_show_number_tv.setText((pos + 1) + "/" + this.filePath.size());
		mark_content_image_show_pager_vp.setCurrentItem(pos);
	}

	/**
	 * 设定当前大图
	 */
	public void setCurrentBitMap(String filePath) {
		try {
			// Reads the image from Fresco's main disk cache, keyed by its URI string. If the image
			// is not cached, the lookup fails and the exception is swallowed, leaving the image
			// view unchanged.
			CacheKey cacheKey = new SimpleCacheKey(Uri.parse(filePath).toString());
			FileBinaryResource resource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(cacheKey);
			Bitmap bitmap = BitmapFactory.decodeFile(resource.getFile().getPath());
			float bitmapW = bitmap.getWidth();
			float bitmapH = bitmap.getHeight();
			int[] widthAndHeight = ScreenCalcUtil.getWidthAndHeight(context);
			// Scales the image to the screen width while keeping its aspect ratio. Example on a
			// 1080x1920 screen with an 800x1200 bitmap: destH = 1200*1080/800 = 1620,
			// animateHeight = 1620-1080 = 540, destP = 960-810 = 150. A square bitmap gets
			// animateHeight 0.
			float destH = bitmapH * widthAndHeight[0]/bitmapW;
			if(bitmapW/bitmapH != 1)
				animateHeight = destH - widthAndHeight[0];
			else animateHeight = 0;
			mark_content_image_1.setImageBitmap(bitmap);
			// The height is truncated to an int, and the width fills the parent frame.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int)destH); //根据图片大小
			mark_content_image_1.setLayoutParams(params);
			destP = widthAndHeight[1] /2.0f - destH/2;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick({R.id.mark_content_bottom_price_tv})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.mark_content_bottom_price_tv:
				// Does nothing when initData found no goods.
				if(goodItem == null)
					break;
				// Not logged in: the open-shop task is posted on the data bus inside a
				// UserLoginTaskResponse, flagged to run on the main thread, and the login screen
				// is started. Logged in: the task is posted to run on the price view's message
				// queue.
				if(!ZalteriaApplication.checkLogin()){
					BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(goodItem,goodItem.platform, goodItem.click_url,goodItem.item_url,buyId,hostUserId).setContext(context).setMainThread(true)));
					Intent intent = new Intent();
					intent.setClass(context, UserLoginActivity.class);
					context.startActivity(intent);
				}else{
					mark_content_bottom_price_tv.post(new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(goodItem,goodItem.platform, goodItem.click_url,goodItem.item_url,buyId,hostUserId).setContext(context));
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.comment_image_fade_in, R.anim.comment_image_fade_out);
	}

	/**
	 * Optional hook that gets the selected position after the counter updates. It is null unless
	 * set from outside this class.
	 */
	GoodImageShow.GoodImageShowPageChangeListener pageChangeListener;
}

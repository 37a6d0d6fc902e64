/*
 * Full-screen image viewer that pages through picture URLs with wrap-around. initView gathers URLs
 * from the launching intent, pads the list with a copy of the last image in front and of the first
 * at the end, and gives it to the pager. The page-change listener maps each padded slot to a real
 * position, updates the counter and stores the position in index; for microblog items it also
 * reports a view stat once. onClick then uses index and the pager's current view to share the
 * image URL or save a PNG snapshot. onCreate must bind the views before initView runs.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.adapters.ImagePagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.beans.BitmapBean;
import com.syrorex.magicalpocket.views.custom_views.GoodImageShowViewPager;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.ShareMenuDialog;
import com.zalteria.common.encryption.MD5;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Expects its extras to carry at least one of filePath, picList or picContent. With none of them
 * the pager gets no adapter, and only the bar-visibility extras take effect.
 */
public class ImageShowActivity extends BaseActivity {
    /**
     * When fromWhich is 0 (the default), initView passes true as the adapter's third argument; any
     * other value passes false.
     */
    public int fromWhich;
    private String picContent;
    private List<String> picList;
    /*绘图后的图片*/
    private Bitmap pageBitmap;
    /*传递的路径*/
    ArrayList<BitmapBean> filePath;
    /**
     * Padded copy of filePath built in initView. Its positions match the pager's items, and index
     * points into it.
     */
    ArrayList<BitmapBean> tempList;
    private ImagePagerAdapter mAdapter;
    /**
     * First pager item to show. It indexes tempList, so with several images 1 is the first real
     * picture.
     */
    private int page = 0;
    /*头部隐藏标致  */
    private int hideTopNum;
    /**
     * An extra value of 1 hides the bottom bar. hideTopNum works the same way for the counter.
     */
    private int hideBar;
    public Mark mark;
    public int position;
    protected TextView mark_content_image_show_number_tv;
    protected GoodImageShowViewPager mark_content_image_show_pager_vp;
    RelativeLayout mark_content_image_show_bottom_bar;
    /**
     * Slot of the picture on screen. onPageSelected sets it to a value from 1 to the image count,
     * and share and download read it; it stays 0 until a page is selected.
     */
    private int index = 0;
    private boolean mixCache = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_mark_reflow_content_imageshow);
        ButterKnife.bind(this);
        // Hides the status bar so the image uses the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see its extras. initView is not
        // rerun, so the pager keeps the images it already has.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Any exception, such as a missing current view, is printed and the click has no further
     * effect.
     */
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.mark_content_image_show_share_iv:
                    // The drawing cache is on only long enough for createBitmap to copy it into
                    // pageBitmap, and is switched off again right after.
                    mark_content_image_show_pager_vp.currentView.setDrawingCacheEnabled(true);
                    pageBitmap = Bitmap.createBitmap(mark_content_image_show_pager_vp.currentView.getDrawingCache());
                    mark_content_image_show_pager_vp.currentView.setDrawingCacheEnabled(false);
                    // Hands the dialog the URL of the image at index, not the captured bitmap.
                    new ShareMenuDialog(this, tempList.get(index).getUrl()).show();
                    break;
                case R.id.mark_content_image_show_download_iv:
                    mark_content_image_show_pager_vp.currentView.setDrawingCacheEnabled(true);
                    pageBitmap = Bitmap.createBitmap(mark_content_image_show_pager_vp.currentView.getDrawingCache());
                    mark_content_image_show_pager_vp.currentView.setDrawingCacheEnabled(false);
                    // The file name is the MD5 of the image URL, so saving the same picture twice
                    // overwrites one PNG in the pictures folder's meiwuqingdan directory.
                    String mFilePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES
                            + File.separator + "meiwuqingdan" + File.separator + MD5.MD5Encode(tempList.get(index).getUrl()) + ".png";
                    File mediaStorageDir = null;
                    try {
                        mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "meiwuqingdan");
                        if (!mediaStorageDir.exists()) {
                            // Creates the folder on the first save; opening the FileOutputStream
                            // would fail without it.
                            mediaStorageDir.mkdirs();
                        }
                        FileOutputStream fos = new FileOutputStream(mFilePath);
                        try {
                            // PNG is lossless, so the quality value of 100 has no effect.
                            pageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                        } finally {
                            // The finally block closes the file even if compression throws; the
                            // catch below then skips the toast and the scans.
                            fos.close();
                        }
                        //弹出提示框，已保存提示
                        ToastFactory.showNormalToast("已保存到本地相册");
                        // Scans the saved file and, once the scan is done, announces a new picture
                        // with the returned URI.
                        MediaScannerConnection.scanFile(this, new String[]{mFilePath}, new String[]{"image/*"},
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", uri));
                                        sendBroadcast(new Intent("com.android.activity_capure.NEW_PICTURE", uri));
                                    }
                                });
                        // Also sends the older media-scanner broadcast for the same file, so the
                        // picture shows up in the gallery.
                        scanPhotos(mFilePath, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.mark_content_image_show_all_iv:
                    shopping();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the same snapshot of the current page as share and download, then compresses it to a
     * full-quality JPEG in an in-memory stream.
     */
    private void shopping() {
        try {
            mark_content_image_show_pager_vp.currentView.setDrawingCacheEnabled(true);
            pageBitmap = Bitmap.createBitmap(mark_content_image_show_pager_vp.currentView.getDrawingCache());
            mark_content_image_show_pager_vp.currentView.setDrawingCacheEnabled(false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            pageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 扫描文件，以便在相册中可以看到
    private void scanPhotos(String filePath, Context context) {
        Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri2 = Uri.fromFile(new File(filePath));
        intent2.setData(uri2);
        context.sendBroadcast(intent2);
    }

    /**
     * Real slot computed by onPageSelected. onPageScrollStateChanged jumps the pager to it when
     * scrolling stops.
     */
    private int viewPagerPosition;
    private void initView() {
        try {
            // With no extras bundle, the first getInt throws and the catch below leaves the pager
            // without an adapter.
            Bundle bundle = getIntent().getExtras();
            hideBar = bundle.getInt("hideBar");
            hideTopNum = bundle.getInt("hideTopNum");
            mark = (Mark) bundle.getSerializable("mark");
            position = bundle.getInt("position");
            page = bundle.getInt("page", 0);
            // filePath is read from the intent itself. URLs from picList and picContent are
            // appended after its entries.
            filePath = (ArrayList<BitmapBean>) getIntent().getSerializableExtra("filePath");
            mixCache = bundle.getBoolean("mixCache", false);
            fromWhich = bundle.getInt("fromWhich", 0);
            picList = (List<String>) bundle.getSerializable("picList");
            picContent = bundle.getString("picContent");
            final boolean showWeiboStats = bundle.getBoolean("isWeiBo");
            final DayMarkDTO dynamicDTO = (DayMarkDTO) bundle.getSerializable("dynamicDTO");
            final String pageName = bundle.getString("pageName");
            if (!TextUtils.isEmpty(picContent)) {
                if (null == picList) {
                    picList = new ArrayList<>();
                }
                // A comma-separated picContent adds one entry per part after any bundled picList
                // entries. For example, "a.jpg,b.jpg" adds a.jpg, then b.jpg.
                if (picContent.contains(",")) {
                    String[] picContents = picContent.split(",");
                    for (String picUrl :
                            picContents) {
                        picList.add(picUrl);
                    }
                } else {
                    picList.add(picContent);
                }
            }
            if (null != picList && !picList.isEmpty()) {
                if (null == filePath) {
                    filePath = new ArrayList<>();
                }
                // Wraps each URL in a BitmapBean so that every source ends up in filePath's
                // format.
                for (int j = 0; j < picList.size(); j++) {
                    BitmapBean bitmapBean = new BitmapBean();
                    bitmapBean.setUrl(picList.get(j));
                    filePath.add(bitmapBean);
                }
            }
            if (null != filePath && !filePath.isEmpty()) {
                tempList = new ArrayList<>();
                /*第一位放最后一张（只有一张时不放）*/
                if (filePath.size() > 1) {
                    // With images A, B, C the list becomes C, A, B, C, A. Swiping past either end
                    // therefore lands on a copy, never on an empty edge.
                    tempList.add(filePath.get(filePath.size() - 1));
                }
                tempList.addAll(filePath);
                /*最后一位放第一张（只有一张时不放）*/
                if (filePath.size() > 1) {
                    tempList.add(filePath.get(0));
                }
                // Captured as a final value for the listener; for A, B, C it is 5.
                final int viewPageSize = tempList.size();
                // Tapping any page closes the viewer, through the listener set next.
                mAdapter = new ImagePagerAdapter(this, tempList, fromWhich == 0 ? true : false);
                mAdapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                mark_content_image_show_pager_vp.setAdapter(mAdapter);
                mark_content_image_show_pager_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i2) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                        // Maps each padding slot to its real twin. For size 5, slot 4 becomes 1,
                        // slot 0 becomes 3, and slots 1 to 3 stay as they are. The result is also
                        // the 1-based number shown, e.g. "3/3".
                        if (i == viewPageSize - 1) {
                            viewPagerPosition = 1;
                        } else if (i == 0) {
                            viewPagerPosition = viewPageSize - 2;
                        } else {
                            viewPagerPosition = i;
                        }
                        mark_content_image_show_number_tv.setText(viewPagerPosition + "/" + filePath.size());
                        index = viewPagerPosition;
                        // Builds the stat payload from the item and adds the view action, picture
                        // index and URL. It is sent only if the same serialized JSON is not
                        // already in the app-wide showStatsList, so each picture is reported once.
                        if (showWeiboStats) {
                            Map<String, Object> params = UploadMaidianStatsUtil.getDynamicListItemDTOParams(dynamicDTO);
                            JSONObject itemParamsJson = (JSONObject) params.get("itemParams");
                            itemParamsJson.put("action", 1);
                            itemParamsJson.put("picIndex",index);
                            itemParamsJson.put("picUrl",tempList.get(index).getUrl());
                            String statsMsg = JSONObject.toJSONString(itemParamsJson);
                            if (!ZalteriaApplication.showStatsList.contains(statsMsg)) {
                                UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(params.get("itemType").toString()), itemParamsJson, pageName, pageParams);
                                ZalteriaApplication.showStatsList.add(statsMsg);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Once a swipe settles, jumps without animation from a padding copy to its
                        // real slot, which makes paging look endless. On a real slot the position
                        // does not change.
                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            mark_content_image_show_pager_vp.setCurrentItem(viewPagerPosition, false);
                        }
                    }
                });
                // Keeps every other page alive, so a copy and its twin are both laid out when the
                // jump happens.
                mark_content_image_show_pager_vp.setOffscreenPageLimit(tempList.size() - 1);
                // Opening slot in tempList. A caller that starts from a grid index adds 1 to skip
                // the leading copy.
                mark_content_image_show_pager_vp.setCurrentItem(page);
            }
            /*判断是否显示底部bar*/
            if (hideBar == 1) {
                // Only the value 1 hides the bar; any other value leaves it shown.
                mark_content_image_show_bottom_bar.setVisibility(View.GONE);
            }
            /*判断是否显示顶部图片张数*/
            if (hideTopNum == 1) {
                mark_content_image_show_number_tv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Connects the activity's eight view fields to views in its layout by resource id, and clears them
 * again. The activity's ButterKnife.bind(this) call resolves to this binder. bind looks each id up
 * in the source with findRequiredView and casts the result to the field's type. The quoted field
 * name passed with each lookup lets an error for an absent view or a wrong type name the field
 * that failed. bind must run before any activity code reads these fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.HorizontalRecyclerView;

public class MoneyShareTiXianActivity$$ViewBinder<T extends MoneyShareTiXianActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each assignment is independent, so a failure on one id stops binding at that line and
        // leaves the later fields null; the activity's onCreate catch then finishes it.
        target.money_share_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.money_share_rl, "field 'money_share_rl'"), R.id.money_share_rl, "field 'money_share_rl'");
        target.money_share_img_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.money_share_img_rl, "field 'money_share_img_rl'"), R.id.money_share_img_rl, "field 'money_share_img_rl'");
        target.good_image_share_recycleView = (HorizontalRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_recycleView, "field 'good_image_share_recycleView'"), R.id.good_image_share_recycleView, "field 'good_image_share_recycleView'");
        target.sheng_le_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sheng_le_tv, "field 'sheng_le_tv'"), R.id.sheng_le_tv, "field 'sheng_le_tv'");
        target.lei_ji_fan_xian_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lei_ji_fan_xian_tv, "field 'lei_ji_fan_xian_tv'"), R.id.lei_ji_fan_xian_tv, "field 'lei_ji_fan_xian_tv'");
        target.gang_gang_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gang_gang_tv, "field 'gang_gang_tv'"), R.id.gang_gang_tv, "field 'gang_gang_tv'");
        target.money_share_qrcode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.money_share_qrcode, "field 'money_share_qrcode'"), R.id.money_share_qrcode, "field 'money_share_qrcode'");
        target.xiu_gai_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xiu_gai_tv, "field 'xiu_gai_tv'"), R.id.xiu_gai_tv, "field 'xiu_gai_tv'");
    }

    @Override
    public void unbind(T target) {
        // Setting every field back to null drops the target's references to the bound views, so
        // any activity code that runs after unbind sees nulls instead of views.
        target.money_share_rl = null;
        target.money_share_img_rl = null;
        target.good_image_share_recycleView = null;
        target.sheng_le_tv = null;
        target.lei_ji_fan_xian_tv = null;
        target.gang_gang_tv = null;
        target.money_share_qrcode = null;
        target.xiu_gai_tv = null;
    }
}

/*
 * DiffUtil callback over two MarkDTO lists. Items match by id, and content equality depends on the
 * template or type. getChangePayload returns a Bundle of flags naming changed fields so a binder
 * can update part of a row.
 */
package com.syrorex.magicalpocket.common;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zalteria.common.constants.MarkTypeCode;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.model.rest.bean.MarkDTO;

import java.util.List;

/**
 * 对列表 mark 进行差异性检查并刷新
 * 使用 DiffUtil 进行
 *
 */
public class MarkDiffCheck extends DiffUtil.Callback {
    private final String TAG = this.getClass().getSimpleName();
    private List<MarkDTO> mNewList;
    private List<MarkDTO> mOldList;

    public MarkDiffCheck(List<MarkDTO> oldList, List<MarkDTO> newList) {
        mOldList = oldList;
        mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as size 0.
        return mOldList == null ? 0 : mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList == null ? 0 : mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Compared with TextUtils.equals, so two null ids count as the same item.
        return TextUtils.equals(mOldList.get(oldItemPosition).id, mNewList.get(newItemPosition).id);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        try {
            MarkDTO oldMark = mOldList.get(oldItemPosition);
            MarkDTO newMark = mNewList.get(newItemPosition);
            // List-template cards compare content and title. A null old title throws, and the
            // catch makes the result false.
            if (oldMark.template == TemplateCode.TEMPLATE_MARK_LIST) {
                boolean contentSame = TextUtils.equals(oldMark.content, newMark.content);
                boolean titleSame = oldMark.title.equals(newMark.title);
                return contentSame && titleSame;
            } else if (oldMark.type != null && oldMark.type == MarkTypeCode.GOOD) {
                return true;//无需判断
            } else {
                // Categories are compared as JSON text, so order matters: [a,b] and [b,a] differ.
                boolean categoryEqual = TextUtils.equals(JSON.toJSONString(oldMark.categorys), JSON.toJSONString(newMark.categorys));
                // A null status on either side throws and falls through to false.
                boolean statusEqual = oldMark.status.shortValue() == newMark.status.shortValue();
                return statusEqual && categoryEqual;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception means false, so DiffUtil treats the row as changed.
        return false;
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // An empty bundle means no recognised field changed.
        Bundle mPayload = new Bundle();
        try {
            MarkDTO oldMark = mOldList.get(oldItemPosition);
            MarkDTO newMark = mNewList.get(newItemPosition);
            if (oldMark.template == TemplateCode.TEMPLATE_MARK_LIST) {
                // Payload keys are "content", "updateTitle", "status" and "category"; the row
                // binder must read these names.
                if (!TextUtils.equals(oldMark.content, newMark.content)) {
                    mPayload.putBoolean("content", true);
                }
                if (!oldMark.title.equals(newMark.title)) {
                    mPayload.putBoolean("updateTitle", true);
                }
            } else if (oldMark.type != null && oldMark.type != MarkTypeCode.GOOD) {
                if (oldMark.status.shortValue() != newMark.status.shortValue()) {
                    mPayload.putBoolean("status", true);
                }
                if (!TextUtils.equals(JSON.toJSONString(oldMark.categorys), JSON.toJSONString(newMark.categorys))) {
                    mPayload.putBoolean("category", true);
                }
            }
        } catch (Exception e) {
            // After an exception, the bundle keeps whatever flags were set before it.
            e.printStackTrace();
        }
        return mPayload;
    }
}

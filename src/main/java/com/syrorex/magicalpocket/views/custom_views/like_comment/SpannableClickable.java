/*
 * Base click span for names in these lists. Subclasses supply onClick, and updateDrawState draws
 * the span in a fixed color with no underline and no shadow.
 */
package com.syrorex.magicalpocket.views.custom_views.like_comment;

import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;

/**
 * 实现可点击文字
 */
public abstract class SpannableClickable extends ClickableSpan implements
		View.OnClickListener {
	private int textColor;
	/**
	 * Resource id that only the no-argument constructor resolves into a color.
	 */
	private int DEFAULT_COLOR_ID = R.color.mdtp_line_dark;

	public SpannableClickable() {
		this.textColor = ContextCompat.getColor(ZalteriaApplication.getContext(), DEFAULT_COLOR_ID);
	}
	
	public SpannableClickable(int textColor) {
		this.textColor = textColor;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// The super call runs first, so the color, underline and shadow settings after it override
		// the default link styling.
		super.updateDrawState(ds);
		ds.setColor(this.textColor);
		ds.setUnderlineText(false);
		ds.clearShadowLayer();
	}
}

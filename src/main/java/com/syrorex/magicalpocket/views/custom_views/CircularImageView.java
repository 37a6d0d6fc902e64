/*
 * Draws the view's bitmap cut into a circle inside a shadowed border ring. onMeasure stores
 * viewWidth and viewHeight minus the border on both sides. onDraw uses half of viewWidth as the
 * circle's centre offset and radius, scaling the bitmap to the canvas and painting it through a
 * shader. The ImageView's own drawing is replaced, not called.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CircularImageView extends ImageView {
    private Paint paint;

    private BitmapShader shader;
    private Bitmap image;
    private Paint paintBorder;
    /**
     * Used as pixels exactly as given, with no dp conversion, in both measuring and drawing.
     */
    private int borderWidth = 4;
    private int viewWidth;
    private int viewHeight;

    public CircularImageView(Context context) {
        super(context);
        setup();
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        paint = new Paint();
        paint.setAntiAlias(true);

        paintBorder = new Paint();
        setBorderColor(Color.WHITE);
        paintBorder.setAntiAlias(true);//画笔边缘抗锯齿

        // A software layer is set so that the shadow layer on paintBorder is drawn around the
        // circle.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paintBorder);
        paintBorder.setShadowLayer(2.0f, 0.0f, 0.0f, Color.parseColor("#989898"));//有阴影

    }

    /**
     * 设置边框宽度
     */
    public void setBorderWidth(int dp) {
        // Only invalidates, so viewWidth keeps the old border until the next measure pass.
        borderWidth = dp;
        invalidate();
    }

    /**
     * 设置边框颜色
     */
    public void setBorderColor(int color) {
        if (paintBorder != null) {
            paintBorder.setColor(color);
        }
        invalidate();
    }


    private void loadBitmap() {

        // Requires the drawable to be a BitmapDrawable; when there is no drawable, image keeps the
        // bitmap from an earlier draw.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();
        if (bitmapDrawable != null) {
            image = bitmapDrawable.getBitmap();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        //load the bitmap
        loadBitmap();

        // 把bitmap创建出bitmapShader
        if (image != null) {
            // The bitmap is scaled to the full canvas and clamped, so each pixel inside the circle
            // shows the bitmap pixel at the same spot. A new scaled bitmap and shader are made on
            // every draw.
            shader = new BitmapShader(Bitmap.createScaledBitmap(image, canvas.getWidth(), canvas.getHeight(), false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        } else {
            return;
        }
        paint.setShader(shader);
        // Example: width 100 and border 4 give viewWidth 92 and circleCenter 46, so both circles
        // sit at (50, 50), the border with radius 46 and the picture with radius 42. Only the
        // width is used, so the circle assumes the view is at least as tall as it is wide.
        int circleCenter = viewWidth / 2;

        // 画背景边框
        canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth, circleCenter + borderWidth - 4.0f, paintBorder);

        // 画头像
        canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth, circleCenter - 4.0f, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int HeightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(HeightMeasureSpec, widthMeasureSpec);

        // 控制背景边框宽度
        viewWidth = width - borderWidth * 2;
        // Stored, but onDraw reads only viewWidth.
        viewHeight = height - borderWidth * 2;
        setMeasuredDimension(width, height);

    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // With no size limit, the last measured width is reused. Its viewWidth is 0 on the first pass.
        return specMode == MeasureSpec.UNSPECIFIED ? viewWidth + borderWidth * 2 : specSize;
    }


    private int measureHeight(int measureSpecHeight, int measureSpecWidth) {

        int specMode = MeasureSpec.getMode(measureSpecHeight);
        int specSize = MeasureSpec.getSize(measureSpecHeight);

        // Without an exact height the view is as tall as it is wide, like the circle it draws.
        int result = specMode == MeasureSpec.EXACTLY ? specSize : measureWidth(measureSpecWidth);

        // Two pixels are always added, so an AT_MOST height paired with a width of 100 yields 102.
        return result + 2;
    }
}

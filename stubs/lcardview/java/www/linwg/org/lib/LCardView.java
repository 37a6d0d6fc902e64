// Stand-in for the LCardView library: a FrameLayout card with a white rounded background (unless
// the layout gives one), children clipped to it, and a small elevation shadow.
package www.linwg.org.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LCardView extends FrameLayout {

    public LCardView(Context context) {
        this(context, null);
    }

    public LCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(6 * density);
            setBackground(card);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            setClipToOutline(true);
            if (getElevation() == 0) {
                setElevation(2 * density);
            }
        }
    }
}

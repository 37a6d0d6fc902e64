// Stand-in for the JieCao video player (with the app's additions): JCVideoPlayer plus a title bar
// and an optional close button that calls the CloseVideoListener.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Unlike the library's JCVideoPlayerStandard, there is no thumbnail image or back button, only the
 * title bar and the close button.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    private final TextView mTitle;
    private final ImageView mClose;
    private CloseVideoListener mCloseListener;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setBackgroundColor(0x66000000);
        mTitle.setPadding(dp(12), dp(8), dp(44), dp(8));
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mClose = new ImageView(context);
        mClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mClose.setVisibility(GONE);
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseListener != null) {
                    mCloseListener.CloseVideo();
                }
            }
        });
        addView(mClose, new LayoutParams(dp(40), dp(40), Gravity.TOP | Gravity.END));
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        if (objects != null && objects.length > 0 && objects[0] != null) {
            setTitle(String.valueOf(objects[0]));
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setShowclose(boolean show) {
        mClose.setVisibility(show ? VISIBLE : GONE);
    }

    public void setCloseVideoListener(CloseVideoListener listener) {
        mCloseListener = listener;
    }
}

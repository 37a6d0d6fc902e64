// Stand-in for the JieCao video player: holds the one MediaPlayer all players share.
package fm.jiecao.jcvideoplayer_lib;

import android.media.MediaPlayer;

public class JCMediaManager {

    private static JCMediaManager sInstance;

    /** Never null; reset (not released) between videos. */
    public final MediaPlayer mediaPlayer = new MediaPlayer();

    public static synchronized JCMediaManager instance() {
        if (sInstance == null) {
            sInstance = new JCMediaManager();
        }
        return sInstance;
    }
}

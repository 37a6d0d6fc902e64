// Stand-in for the JieCao video player: receives the player's user/playback events.
package fm.jiecao.jcvideoplayer_lib;

public interface JCUserAction {

    int ON_CLICK_PAUSE = 3;
    int ON_CLICK_RESUME = 4;
    int ON_AUTO_COMPLETE = 6;

    void onEvent(int type, String url, int screen, Object... objects);
}

// Stand-in for the JieCao video player: the event receiver type of JCVideoPlayerStandard.
package fm.jiecao.jcvideoplayer_lib;

public interface JCUserActionStandard extends JCUserAction {
}

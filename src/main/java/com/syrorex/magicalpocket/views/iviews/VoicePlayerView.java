/*
 * Declares callbacks for an audio player view: seek and download progress as ints, load completion
 * with a MarkDTO and a URL, phone-call interruption, speech end, seek and stop.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MarkDTO;

public interface VoicePlayerView {

    void updateSeekProgress(int currentTime);

    void updateDownloadProgress(int progress);

    void loadComplete(MarkDTO mark,String url);

    void receiveNewPhoneCall(boolean isReceiveCall);

    void speechComplete();

    void loadTagMarkComplete(DayMarkDTO mark);

    void seekPlay(int i);

    void stopPlay();
}

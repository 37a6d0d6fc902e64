/*
 * Declares callbacks for a note-sharing flow: swapping candidate images, showing a generated share
 * image, reporting the upload response, and receiving an article's images as a list of strings.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.ShareNoteImgDTO;
import com.zalteria.model.rest.response.StatRestResponse;

import java.util.List;

public interface NoteShareView {

    void changePic(List<ShareNoteImgDTO> shareNoteImgDTOs);

    void viewImage(StatRestResponse.CreateShareNoteImgResponse response);

    void noteShare(StatRestResponse.UploadNoteShareResponse uploadNoteShareResponse);

    void getMarkContentImages(List<String> strings);
}

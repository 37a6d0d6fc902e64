/*
 * Stores records through DataCenter's database sources under a plain Application and reads them
 * back. The user test stores the login id in preferences first, and the sources then read and
 * write that user's record without being given an id. The tag test shows that each storeInitTags
 * call replaces the earlier tags of the same kind and numbers them by list position.
 */
package com.zalteria.model.database;

import android.app.Application;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Tag;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.UserDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import testsupport.AppRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The greenDAO sources store records in the logged-in user's database and read them back. */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class DbSourceTest {

    @Test
    public void loginUserIsStoredReplacedAndUpdated() {
        Application app = RuntimeEnvironment.getApplication();
        // This must come before any user-source call, because loadUserInfoByUserid and
        // updateHeadPic take no id and act on the stored login user.
        SharedPreferenesUtil.storeLoginUser(app, "u7");
        UserDTO dto = new UserDTO();
        dto.id = "u7";
        dto.nickname = "first";
        dto.sex = 2;
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(dto));
        dto.nickname = "second";
        // A second store with the same id replaces the first, since the later read returns
        // "second".
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(dto));
        DataCenter.getUserDbSource(app).updateHeadPic("http://127.0.0.1/h.png");

        // The record read back shows all three writes: the replaced nickname, the kept sex value
        // and the head picture.
        User user = DataCenter.getUserDbSource(app).loadUserInfoByUserid();
        assertEquals("u7", user.getUserid());
        assertEquals("second", user.getNickname());
        assertEquals(2, user.getSex().intValue());
        assertEquals("http://127.0.0.1/h.png", user.getHeadPic());
    }

    @Test
    public void channelTagsOfEachKindAreReplacedInListOrder() {
        Application app = RuntimeEnvironment.getApplication();
        TagDbSource source = DataCenter.getTagDbSource(app);
        // The flag chooses the kind: true stores goods tags, read back by syncLoadAllTags(true),
        // and false stores article tags, read back by loadAllArticleTags.
        source.storeInitTags(Arrays.asList(tag(1, "a"), tag(2, "b")), true);
        source.storeInitTags(Arrays.asList(tag(3, "c")), false);
        // Replaces a and b entirely. The order ids follow list position (e is 0, d is 1), not the
        // tag ids 5 and 4.
        source.storeInitTags(Arrays.asList(tag(5, "e"), tag(4, "d")), true);

        List<Tag> goods = source.syncLoadAllTags(true);
        assertEquals(2, goods.size());
        assertEquals("e", goods.get(0).getTagName());
        assertEquals(0, goods.get(0).getTagOrderId().intValue());
        assertEquals(1, goods.get(1).getTagOrderId().intValue());
        // Replacing the goods tags leaves the article tag c in place.
        assertEquals("c", source.loadAllArticleTags().tagList.get(0).getTagName());
    }

    private static Tag tag(int id, String name) {
        // Only the tag id and name are set. The order id given here is overwritten when the tag is
        // stored.
        return new Tag(null, id, 0, null, name, null, null);
    }
}

/*
 * Edits the profile screen against the test server, first as a phone user who picks an avatar,
 * then as a QQ user without a phone, then with a token the server refuses. open waits until some
 * loaded field shows data, and submit fills the form, saves, and waits for the success toast and
 * the screen closing. Results are checked both on screen and by fetching the profile again through
 * the presenter.
 */
package cn.fennoto.weather.user;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.fennoto.weather.AppTestBase;
import cn.fennoto.weather.R;
import cn.fennoto.weather.features.user.LoginActivity;
import cn.fennoto.weather.features.user.PersonalInfoActivity;
import cn.fennoto.weather.model.bean.PersonInfoBean;
import cn.fennoto.weather.model.bean.UserBean;
import cn.fennoto.weather.presenter.UserPresenterImp;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit the profile, with an avatar picked through the photo picker. */
public class PersonalInfoTest extends AppTestBase {

    private static PersonalInfoActivity open() {
        PersonalInfoActivity screen = Robolectric.setupActivity(PersonalInfoActivity.class);
        // The profile counts as loaded once either sex button is checked or the phone or nickname
        // field has text; a profile with none of these set would make this wait time out.
        waitFor("the profile", () -> screen.<RadioButton>findViewById(R.id.rb_man).isChecked()
                || screen.<RadioButton>findViewById(R.id.rb_woman).isChecked()
                || screen.<TextView>findViewById(R.id.txt_phone).getText().length() > 0
                || screen.<EditText>findViewById(R.id.ed_user_name).getText().length() > 0);
        return screen;
    }

    private static void submit(PersonalInfoActivity screen, String nickname, int sex, String email) {
        ((EditText) screen.findViewById(R.id.ed_user_name)).setText(nickname);
        ((EditText) screen.findViewById(R.id.ed_email)).setText(email);
        // sex is a view id, R.id.rb_man or R.id.rb_woman, clicked as a user would.
        screen.findViewById(sex).performClick();
        // Reset first, so a success toast from an earlier save can't end the wait.
        ShadowToast.reset();
        screen.findViewById(R.id.txt_right).performClick();
        waitFor("the profile saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save also closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editsTheProfileWithAnAvatar() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UserPresenterImp presenter = new UserPresenterImp(context);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A 40x30 PNG is placed in the public pictures folder so the picker has an image at
        // position 0; mkdirs creates the folder on fresh storage.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "avatar.png"));

        signUp("13900020041", "pw");
        PersonalInfoActivity screen = open();
        assertEquals("13900020041", ((TextView) screen.findViewById(R.id.txt_phone)).getText().toString());
        screen.findViewById(R.id.rl_img_head).performClick();
        // The avatar tap starts an activity for result, and its intent is reused to build the
        // picker so the picker gets the same extras.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        // The picker's list is the first child of its content view.
        ListView photos = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Choosing item 0 must finish the picker with a result.
        photos.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed to the profile screen by hand, as its
        // onActivityResult would receive them.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        submit(screen, "Avatar", R.id.rb_man, "avatar@mail.example");
        PersonInfoBean.ContentEntity saved = first(presenter.getPersonalInfo()).getContent();
        assertEquals("Avatar", saved.getNickname());
        // The man button is saved as 男.
        assertEquals("男", saved.getGer());
        assertEquals("avatar@mail.example", saved.getEmail());
        // After the upload the profile has a non-empty photo URL, and the same URL is written into
        // the stored user.
        assertNotEquals("", saved.getNickphotourl());
        assertEquals(saved.getNickphotourl(), LoginTest.stored().getPhoto());

        // A QQ user without a phone: no avatar, and the phone can't be edited.
        presenter.clearInfo();
        // Signs in through the presenter's third-party call with uid profile-qq and no phone; the
        // returned user is saved locally so the screen opens as that user.
        UserBean.ContentBean qq = first(presenter.sanLogin("profile-qq", "2", "", "QQ")).getContent();
        qq.writeInfoInLocal(context);
        screen = open();
        // Tapping the phone only shows that third-party users can't edit it.
        screen.findViewById(R.id.txt_phone).performClick();
        assertEquals("第三方用户登录，手机号无法编辑！", ShadowToast.getTextOfLatestToast());
        submit(screen, "Profile", R.id.rb_woman, "qq@mail.example");
        // Reopening reads the saved values back from the server.
        screen = open();
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_woman)).isChecked());
        assertEquals("Profile", ((EditText) screen.findViewById(R.id.ed_user_name)).getText().toString());
        assertEquals("qq@mail.example", ((EditText) screen.findViewById(R.id.ed_email)).getText().toString());
        // No picker was used this time, so the photo URL stays empty.
        assertEquals("", first(presenter.getPersonalInfo()).getContent().getNickphotourl());

        // A session the server no longer knows is sent back to log in.
        UserBean.ContentBean stale = new UserBean.ContentBean().readInfoInLocal(context);
        // Only the token is replaced; the id stays, so the screen still sends its request and gets
        // refused.
        stale.setToken("stale");
        stale.writeInfoInLocal(context);
        PersonalInfoActivity expired = Robolectric.setupActivity(PersonalInfoActivity.class);
        waitFor("the token refused", () -> LoginTest.started(expired));
        // A refused token sends the user to log in, shows the expiry toast and clears the stored
        // id.
        assertEquals(LoginActivity.class.getName(), LoginTest.next(expired));
        assertEquals("身份失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", LoginTest.stored().getId());
    }
}

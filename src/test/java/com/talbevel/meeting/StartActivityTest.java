package com.talbevel.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login screen opens with its form; a login with an empty field is refused. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void loginScreenOpensAndRefusesEmptyFields() throws Exception {
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

		EditText account = (EditText) activity.findViewById(R.id.ac_id);
		// The password is left empty on purpose.
		assertNotNull(activity.findViewById(R.id.password));
		assertNotNull((Switch) activity.findViewById(R.id.rm_switch));
		account.setText("taro");

		Thread.sleep(1100); // Utils.isClickEvent ignores taps within a second of the last one
		((Button) activity.findViewById(R.id.login_button)).performClick();

		// The account alone is not enough: the empty password makes the login show the refusal
		// toast.
		assertEquals(activity.getString(R.string.vrms5_LOGIN_ERROR_ALERT_MESSAGE), ShadowToast.getTextOfLatestToast());
	}
}

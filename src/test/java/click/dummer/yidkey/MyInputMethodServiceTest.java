/*
 * Robolectric tests drive MyInputMethodService through its keyboard view, using an input
 * connection taken from a real EditText. They check the service's registration, the key count,
 * typed text, deletion, the done key, and a key press with no editor. The type helper presses each
 * key by its label and then drains the main looper, so the text is read only after the edits land.
 */
package click.dummer.yidkey;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyInputMethodServiceTest
{
	private final MyInputMethodService mService = Robolectric.setupService(MyInputMethodService.class);

	private EditText type(String... aLabels)
	{
		Activity aActivity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
		EditText aEditText = new EditText(aActivity);
		aActivity.setContentView(aEditText);
		aEditText.requestFocus();
		// Plants the EditText's connection in the service's mStartedInputConnection field so onKey
		// writes into this editor.
		ReflectionHelpers.setField(mService, "mStartedInputConnection", aEditText.onCreateInputConnection(new EditorInfo()));
		Keyboard aKeyboard = ((KeyboardView) mService.onCreateInputView()).getKeyboard();
		for (String aLabel : aLabels)
			for (Keyboard.Key aKey : aKeyboard.getKeys())
				if (aLabel.equals(aKey.label))
					mService.onKey(aKey.codes[0], aKey.codes);
		ShadowLooper.idleMainLooper();
		return aEditText;
	}

	@Test
	public void androidFindsTheKeyboard() throws Exception
	{
		Application aApplication = (Application) RuntimeEnvironment.getApplication();
		// Takes the first service answering the input-method action and throws if none is
		// registered.
		InputMethodInfo aInfo = new InputMethodInfo(aApplication, aApplication.getPackageManager().queryIntentServices(new Intent("android.view.InputMethod"), PackageManager.GET_META_DATA).get(0));
		assertEquals(MyInputMethodService.class.getName(), aInfo.getServiceName());
		assertEquals("android.permission.BIND_INPUT_METHOD", aInfo.getServiceInfo().permission);
	}

	@Test
	public void opensThePad()
	{
		assertEquals(44, ((KeyboardView) mService.onCreateInputView()).getKeyboard().getKeys().size());
	}

	@Test
	public void typesLettersPointedLettersAndLigatures()
	{
		assertEquals("װאַסער ײַ", type("װ", "אַ", "ס", "ע", "ר", "space", "ײַ").getText().toString());
	}

	@Test
	public void deletesOneUnitOrTheSelection()
	{
		EditText aEditText = type("ב", "פּ", "delete");
		// After ב and פּ, one delete drops only the point, leaving בפ.
		assertEquals("בפ", aEditText.getText().toString());
		aEditText.selectAll();
		// With the whole text selected, one delete with null codes clears it to an empty string.
		mService.onKey(Keyboard.KEYCODE_DELETE, null);
		assertEquals("", aEditText.getText().toString());
	}

	@Test
	public void doneIsEnter()
	{
		assertEquals("א\n", type("א", "done").getText().toString());
	}

	@Test
	public void dropsKeysWithoutAnEditor()
	{
		// No connection is planted here, so the test passes as long as onKey throws nothing.
		mService.onKey('א', null);
	}
}

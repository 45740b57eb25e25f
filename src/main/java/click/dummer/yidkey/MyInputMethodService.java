/*
 * Provides an on-screen Hebrew-script keyboard as an Android input method. onCreateInputView
 * inflates a KeyboardView, loads the key layout from the pad XML resource and registers this
 * service as the listener for key events. Each tap reaches onKey, which writes into the focused
 * editor through the current InputConnection. Negative key codes become a letter plus a combining
 * point, and other codes become a single character. The remaining listener callbacks do nothing.
 */
package click.dummer.yidkey;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;

public class MyInputMethodService extends InputMethodService implements KeyboardView.OnKeyboardActionListener
{
	@Override
	public View onCreateInputView()
	{
		KeyboardView aKeyboardView = (KeyboardView) getLayoutInflater().inflate(R.layout.keyboard_view, null);
		Keyboard aKeyboard = new Keyboard(this, R.xml.pad);
		aKeyboardView.setKeyboard(aKeyboard);
		aKeyboardView.setOnKeyboardActionListener(this);
		return aKeyboardView;
	}

	@Override
	public void onPress(int primaryCode)
	{

	}

	@Override
	public void onRelease(int primaryCode)
	{

	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes)
	{
		// The connection is null when no editor is bound, and in that case the key is dropped.
		final InputConnection aInputConnection = getCurrentInputConnection();
		if (aInputConnection != null)
		{
			switch (primaryCode)
			{
				// The negative codes each commit two chars, a letter and a combining mark, in one
				// call so they arrive together. The value 1 puts the cursor after the inserted
				// text.
				case -16: // pe with dagesh
					aInputConnection.commitText("\u05E4\u05BC", 1);
					break;
				case -18: // tav with dagesh
					aInputConnection.commitText("\u05EA\u05BC", 1);
					break;
				case -19: // vav with dagesh
					aInputConnection.commitText("\u05D5\u05BC", 1);
					break;
				case -17: // pe with rafe
					aInputConnection.commitText("\u05E4\u05BF", 1);
					break;
				case -13: // alef with qamats
					aInputConnection.commitText("\u05D0\u05B8", 1);
					break;
				case -12: // alef with patah
					aInputConnection.commitText("\u05D0\u05B7", 1);
					break;
				case -11: // yod with hiriq
					aInputConnection.commitText("\u05D9\u05B4", 1);
					break;
				case -14: // bet with rafe
					aInputConnection.commitText("\u05D1\u05BF", 1);
					break;
				case -10: // shin with sin dot
					aInputConnection.commitText("\u05E9\u05C2", 1);
					break;
				case -15: // kaf with dagesh
					aInputConnection.commitText("\u05DB\u05BC", 1);
					break;
				case -20: // double vav
					aInputConnection.commitText("\u05F0", 1);
					break;
				case -21: // double yod with patah
					aInputConnection.commitText("\u05F2\u05B7", 1);
					break;
				case Keyboard.KEYCODE_DELETE:
					// With no selection, only one char before the cursor is removed, so after a
					// pair such as pe with dagesh it deletes just the mark. With a selection,
					// committing empty text replaces it.
					if (TextUtils.isEmpty(aInputConnection.getSelectedText(0)))
						aInputConnection.deleteSurroundingText(1, 0);
					else
						aInputConnection.commitText("", 1);
					break;
				case Keyboard.KEYCODE_DONE:
					// Done is sent as Enter key down and up events, so the editor decides whether
					// that means a newline or an action.
					sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
					break;
				default:
					// The code is committed as one UTF-16 unit, so code 0x05D0 commits alef.
					aInputConnection.commitText(String.valueOf((char) primaryCode), 1);
					break;
			}
		}
	}

	/**
	 * Keys that deliver a text string produce no input here.
	 */
	@Override
	public void onText(CharSequence text)
	{

	}

	@Override
	public void swipeLeft()
	{

	}

	@Override
	public void swipeRight()
	{

	}

	@Override
	public void swipeDown()
	{

	}

	@Override
	public void swipeUp()
	{

	}
}

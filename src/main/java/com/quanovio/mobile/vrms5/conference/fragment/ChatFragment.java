/*
 * Shows the text chat panel. onCreateView inflates the layout and fixes its top margin. onStart
 * binds mMessageQueue to a list adapter and wires up the message field and the send button. A
 * click sends the typed text through the ApplicationJni obtained in onAttach. The field and button
 * are looked up through the activity, so they must be in its view tree by onStart. A text watcher
 * flips the send icon as the field empties or fills, and an orientation change hides the soft
 * keyboard.
 */
package com.quanovio.mobile.vrms5.conference.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.adapter.TextChatAdapter;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.beans.uidata.TextChatItem;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ChatFragment extends Fragment {

	// Tag Name
	private static String TAG = "V5VcubeTextChatController";

	/**
	 * Public list handed to the TextChatAdapter in onStart; its size also sets where the list
	 * starts.
	 */
	public ArrayList<TextChatItem> mMessageQueue = new ArrayList<TextChatItem>();

	private EditText mMessageText;

	public ListView mListView;

	private ArrayList<String> mMessageQueueCount = new ArrayList<String>();
	
	public TextChatAdapter mAdapter = null;

	ImageView sendBtn;

	private String sendMessageText;
	
	LinearLayout mChatFragmentView;

	/**
	 * Becomes true in onStart.
	 */
	public boolean isOpen = false;

	private boolean isDisable ;

	public View view;

	/**
	 * Set in onAttach; the send click depends on it.
	 */
	ApplicationJni app;
	
	// コンストラクター
	public static ChatFragment newInstance() {
		ChatFragment fragment = new ChatFragment();
		return fragment;
	}
	
	
	
	
	/*
	 * ステータスバーの高さを取得
	 */
	public int getStatusBarHeight() {
		// Looks up the platform status_bar_height dimension by name; if it is not found, the id is
		// 0 and the method returns 0.
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	// フラグメントのマージン修正
	public void setChatFragmentMargin() {

		// Versionが19以上の場合
		if (Build.VERSION.SDK_INT >= 19) {

			// マージンの変更
			LinearLayout.LayoutParams clp = (LinearLayout.LayoutParams) mChatFragmentView
					.getLayoutParams();
			// On API 19 and up, the top margin becomes the status bar height so the panel starts
			// below the status bar; the side and bottom margins are kept.
			clp.setMargins(clp.leftMargin, getStatusBarHeight(),
					clp.rightMargin, clp.bottomMargin);

			// 19未満の場合
		} else {
			// マージンの変更
			LinearLayout.LayoutParams clp = (LinearLayout.LayoutParams) mChatFragmentView
					.getLayoutParams();
			// Below API 19 the top margin is set to zero.
			clp.setMargins(clp.leftMargin, 0, clp.rightMargin, clp.bottomMargin);

			LinearLayout.LayoutParams clp2 = (LinearLayout.LayoutParams) mChatFragmentView
					.getLayoutParams();
			clp.setMargins(clp2.leftMargin, 0, clp2.rightMargin,
					clp2.bottomMargin);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		InputMethodManager mgr = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Both orientations hide the soft keyboard; the focus check avoids calling getWindowToken
		// on null when no view has focus.
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			if (getActivity().getCurrentFocus() != null) {
				mgr.hideSoftInputFromWindow(getActivity().getCurrentFocus()
						.getWindowToken(), 0);
			}
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			if (getActivity().getCurrentFocus() != null) {
				mgr.hideSoftInputFromWindow(getActivity().getCurrentFocus()
						.getWindowToken(), 0);
			}
			break;
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment system adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.vrms5_fragment_chat, container, false);
		mChatFragmentView = (LinearLayout) view.findViewById(R.id.chat_fragment);
		// Runs here because the margin needs the layout params set at inflation; the cast requires
		// chat_fragment's parent to be a LinearLayout.
		setChatFragmentMargin();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Listview
		if (mMessageQueue != null) {
			// Looked up through the activity rather than this fragment's view, which works because
			// the fragment view is attached by onStart.
			mListView = (ListView) getActivity().findViewById(R.id.massege_list);
			mAdapter = new TextChatAdapter(getActivity().getApplication(),
					mMessageQueue, getActivity());
			mListView.setAdapter(mAdapter);
			mListView.setDivider(null);
			// Points the list at its end so the newest messages are visible.
			mListView.setSelection(mMessageQueue.size());
		}

		// フラグメントを開いている
		isOpen = true;

		// EditText
		mMessageText = (EditText) getActivity().findViewById(R.id.message_send_edit);
		mMessageText.addTextChangedListener(new GenericTextWatcher(mMessageText));

		// ImageView
		sendBtn = (ImageView) getActivity().findViewById(R.id.message_send_btn);
		sendBtn.setImageResource(R.drawable.vrms5_btn_send_off);
		
		// The field and the button are turned off unless setDisableSendButton(true) ran before
		// this onStart.
		if (!isDisable) {
			sendBtn.setEnabled(false);
			mMessageText.setEnabled(false);
		}
		
		
		// ボタン制御
		sendBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				sendMessageText = mMessageText.getText().toString();
				// Empty input sends nothing.
				if (!sendMessageText.equals("")) {

					// Encoding to UTF-8 and decoding back returns the same text for ordinary
					// input; Java always supports UTF-8, so the catch is not expected to run.
					try {

						// 右下のテキスト枠の文字から次に飛ばす文字をByteで作成
						String message = new String(mMessageText.getText().toString()
								.getBytes("UTF-8"), "UTF-8");
						// jniに文字列を送って最終的にクライアントが読み込めるByte文字列に変換
						app.sendMessage(Utils.getStringtoByte(message));
						
						// Clearing the field fires the text watcher, which sets the send icon back
						// to off.
						mMessageText.setText("");

						InputMethodManager imm = (InputMethodManager) getActivity()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						// Uses the clicked button's window token to close the keyboard.
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		Dlog.d("onResume" ,"onResume");
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the app's Application class to be ApplicationJni, or it throws
		// ClassCastException.
		app = (ApplicationJni )getActivity().getApplication() ;
	}

	
	
	@Override
	public void onDetach() {
		super.onDetach();
	};

	
	
	private class GenericTextWatcher implements TextWatcher {
		private final EditText mView;

		private GenericTextWatcher(EditText view) {
			mView = view;
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		/**
		 * Checks the whole field rather than the changed range: typing "a" into an empty field
		 * shows the on icon, and deleting it shows off again.
		 */
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// 文字がない時は色が灰色
			if (mView.getText().toString().equals("")) {
				sendBtn.setImageResource(R.drawable.vrms5_btn_send_off);
				// 文字がある時は色が有効
			} else {
				sendBtn.setImageResource(R.drawable.vrms5_btn_send_on);
			}
		}

		public void afterTextChanged(Editable s) {
		}
	}

	
	/*オプション機能をdisableにすると選択不可になる*/
	public void setDisableSendButton(boolean toggle) {
		// The flag is read only in onStart, so a change made after onStart takes effect on the
		// next start.
		isDisable = toggle;
	};
	
}

/*
 * Builds a fixed menu of conference actions in a ListView and hosts it in a DrawerLayout wired to
 * the action bar through an ActionBarDrawerToggle. Row selections and drawer open, close and state
 * events go to the hosting activity through NavigationDrawerCallbacks. onAttach stores the
 * callbacks and onCreate reads the saved position. onCreateView builds the rows and adapter, then
 * the activity must call setUp before any drawer-dependent method has an effect. The public
 * setters change rows at fixed adapter positions (2 chat, 4 invite, 5 recording, 6 translation)
 * and then notify the adapter so the list redraws.
 */
package com.quanovio.mobile.vrms5.conference.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.adapter.NavigationDrawerArrayAdapter;
import com.quanovio.mobile.vrms5.conference.beans.uidata.NavigationDrawerListItem;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.util.Utils;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.Vrms5ConferenceAPI;

import java.util.ArrayList;

public class NavigationDrawerFragment extends Fragment {
	/**
	 * Remember the position of the selected item.
	 */
	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

	public int mStatusbarHeight;
	public int mStatusBarTabletmargin;
	public float mActionbarTabletmargin;
	public int actionbarHeight;

	/**
	 * Per the design guidelines, you should show the drawer on launch until the
	 * user manually expands it. This shared preference tracks this.
	 */
	private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

	/**
	 * A pointer to the current callbacks instance (the Activity).
	 */
	private NavigationDrawerCallbacks mCallbacks;

	/**
	 * Helper component that ties the action bar to the navigation drawer.
	 */
	public ActionBarDrawerToggle mDrawerToggle;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerListView;
	private View mFragmentContainerView;

	private String mDrawerState;
	private String mDrawerStates;

	private int mCurrentSelectedPosition = 0;
	private boolean mFromSavedInstanceState;
	private boolean mUserLearnedDrawer;
	private NavigationDrawerArrayAdapter list_adapter = null;

	private ViewGroup mContainer = null;
	private LayoutInflater mInflater = null;
	Vrms5ConferenceAPI mVrms5ConferenceAPI;

	private static boolean isPinEnterRoomEnable;

	private ConferenceModel mConferenceModel = null;

	private ArrayList<NavigationDrawerListItem> mNavigatinDrawerItemList = new ArrayList<NavigationDrawerListItem>();

	public NavigationDrawerFragment() {
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mVrms5ConferenceAPI = Vrms5ConferenceAPI.getInstance(getActivity());

		// Read in the flag indicating whether or not the user has demonstrated
		// awareness of the
		// drawer. See PREF_USER_LEARNED_DRAWER for details.
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Defaults to true when the key is absent, and setUp only ever stores true, so the drawer
		// opens by itself in setUp only if false is already stored.
		mUserLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, true);

		if (savedInstanceState != null) {
			// Restores the row that was checked before recreation; onSaveInstanceState writes it
			// under the same key.
			mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
			// Tells setUp not to open the drawer by itself after a restore, even if the user has
			// not yet learned it.
			mFromSavedInstanceState = true;
		}
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		mConferenceModel = ConferenceModel.getInstance(getActivity());

		// Fourteen rows are appended in order, so a row's list position matches its first
		// constructor argument; rows titled "-" and passed false act as separators.
		mNavigatinDrawerItemList.add(new NavigationDrawerListItem(0, 0, "-", false));

		mNavigatinDrawerItemList.add(new NavigationDrawerListItem(1, R.drawable.vrms5_icon_camera_drawer,
				getString(R.string.vrms5_MODE_NAME_VIDEO), true));

		mNavigatinDrawerItemList.add(new NavigationDrawerListItem(2, R.drawable.vrms5_icon_chat_drawer,
				getString(R.string.vrms5_MODE_NAME_TEXT_CHAT), true));

		mNavigatinDrawerItemList.add(new NavigationDrawerListItem(3, 0, "-", false));
		mNavigatinDrawerItemList.add(new NavigationDrawerListItem(4, 0, getString(R.string.vrms5_MENU_ITEM_INVITE), true));

		mNavigatinDrawerItemList.add(new NavigationDrawerListItem(5, 0, getString(R.string.vrms5_START_RECORDING), true));
		mNavigatinDrawerItemList.add(new NavigationDrawerListItem(6, 0, getString(R.string.vrms5_TRANSLATION_START_TEXT), true));

		mNavigatinDrawerItemList.add(new NavigationDrawerListItem(7, 0, "-", false));
		mNavigatinDrawerItemList.add(new NavigationDrawerListItem(8, 0, getString(R.string.vrms5_MENU_ITEM_INFORMATION), true));
		mNavigatinDrawerItemList.add(new NavigationDrawerListItem(9, 0, getString(R.string.vrms5_MENU_ITEM_PARTICIPANT_LIST), true));
		mNavigatinDrawerItemList.add(new NavigationDrawerListItem(10, 0, "-", false));

		mNavigatinDrawerItemList.add(new NavigationDrawerListItem(11, 0, getString(R.string.vrms5_MENU_ITEM_SETTINGS), true));
		mNavigatinDrawerItemList.add(new NavigationDrawerListItem(12, 0, "-", false));

		mNavigatinDrawerItemList.add(new NavigationDrawerListItem(13, 0, getString(R.string.vrms5_MENU_ITEM_EXIT), true));

		// The layout's root must be a ListView or this cast fails; it is also the view this method
		// returns.
		mDrawerListView = (ListView) inflater.inflate(R.layout.vrms5_fragment_navigation_drawer, container, false);

		mContainer = container;
		mInflater = inflater;

		// Each setter below reaches rows by this adapter's positions, not by the first constructor
		// argument.
		list_adapter = new NavigationDrawerArrayAdapter(getActivity(), mNavigatinDrawerItemList);

		mDrawerListView.setAdapter(list_adapter);

		mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

				// the first row is a separator and is not selectable
				if (position != 0) {
					selectItem(position);
				}

			}
		});

		// On a first create the position is 0, so row 0 is checked and its index 0 goes to the
		// callbacks; mDrawerLayout is still null here, so nothing is closed.
		selectItem(mCurrentSelectedPosition);
		return mDrawerListView;
	}

	public boolean isDrawerOpen() {
		// Returns false until setUp has supplied the drawer layout.
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	public void setStatusBarHeight(final int statsubarhegight) {

		// Stored only in the tablet margin, which case 2 of setNavigationDrawerMargin reads;
		// mStatusbarHeight is left unchanged.
		this.mStatusBarTabletmargin = statsubarhegight;
	}

	/**
	 * Sets the top margin of the drawer so that it sits below the status and action bars.
	 * 
	 * @param navDimension margin mode (0, 1 or 2)
	 */
	public void setNavigationDrawerMargin(final int navDimension) {
		// Read in pixels as a float and truncated to an int only in case 2.
		mActionbarTabletmargin = getActivity().getResources().getDimension(R.dimen.abc_action_bar_default_height_material);

		switch (navDimension) {
		// Top margin is status bar plus action bar, both public fields the caller must set first;
		// with 24 and 56 the drawer starts 80 px down.
		case 0:
			// Below API 19 none of the cases changes the margin.
			if (Build.VERSION.SDK_INT >= 19) {
				final ViewGroup.LayoutParams navigationdrawerPAram = mFragmentContainerView.getLayoutParams();
				// Requires the container's layout params to be MarginLayoutParams, otherwise this
				// cast throws.
				final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) navigationdrawerPAram;
				mlp.setMargins(mlp.leftMargin, mStatusbarHeight + actionbarHeight, mlp.rightMargin, mlp.bottomMargin);

				mFragmentContainerView.setLayoutParams(mlp);
			}
			break;
		// Top margin covers the action bar only, leaving the status bar area to the drawer.
		case 1:
			if (Build.VERSION.SDK_INT >= 19) {
				final ViewGroup.LayoutParams navigationdrawerPAram = mFragmentContainerView.getLayoutParams();
				final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) navigationdrawerPAram;
				mlp.setMargins(mlp.leftMargin, actionbarHeight, mlp.rightMargin, mlp.bottomMargin);

				mFragmentContainerView.setLayoutParams(mlp);
			}
			break;
		// used for tablets //
		case 2:
			if (Build.VERSION.SDK_INT >= 19) {
				final ViewGroup.LayoutParams navigationdrawerPAram = mFragmentContainerView.getLayoutParams();
				final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) navigationdrawerPAram;
				// With a 56.0 px action bar and a stored status height of 24 the top margin is 80;
				// any navDimension other than 0, 1 or 2 changes nothing.
				mlp.setMargins(mlp.leftMargin, (int) mActionbarTabletmargin + mStatusBarTabletmargin, mlp.rightMargin, mlp.bottomMargin);

				mFragmentContainerView.setLayoutParams(mlp);
			}
			break;
		}
	}

	/*
	 * return status bar height
	 */
	public int getStatusBarHeight() {
		int result = 0;
		// Looks up the platform's own dimension by name; when it is absent the id is 0 and the
		// height stays 0.
		final int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Users of this fragment must call this method to set up the navigation drawer interactions.
	 * 
	 * @param fragmentId The android:id of this fragment in its activity's layout.
	 * @param drawerLayout The DrawerLayout containing this fragment's UI.
	 */
	public void setUp(final int fragmentId, final DrawerLayout drawerLayout) {

		// Must run after this fragment's container is in the activity's layout; opening, closing
		// and margins all act on this view.
		mFragmentContainerView = getActivity().findViewById(fragmentId);

		// Runs before mDrawerLayout is set and uses whatever setStatusBarHeight stored, so that
		// call must come first or the status part is 0.
		if (Utils.isTablet(getActivity())) {
			setNavigationDrawerMargin(2);
		}

		mDrawerLayout = drawerLayout;

		mDrawerLayout.setDrawerShadow(R.drawable.vrms5_drawer_shadow, GravityCompat.START);

		// The activity must be an ActionBarActivity with a support action bar, or this lookup
		// fails.
		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);

		mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, true, R.drawable.vrms5_navigation_drawer_btn, R.string.vrms5_navigation_drawer_open, R.string.vrms5_navigation_drawer_close) {

			@Override
			public void onDrawerClosed(final View drawerView) {
				super.onDrawerClosed(drawerView);

				// Read back through getdrawerState; it stays null until the drawer first opens or
				// closes.
				mDrawerState = "CLOSED";

				mCallbacks.onCloseDrawer();
			}

			// when drawer open
			@Override
			public void onDrawerOpened(final View drawerView) {

				mDrawerState = "OPEN";

				// The state is still recorded, but after detachment preferences and callbacks are
				// not touched.
				if (!isAdded()) {
					return;
				}

				// Persists the flag so later launches skip the automatic open.
				if (!mUserLearnedDrawer) {
					mUserLearnedDrawer = true;
					final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
					sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
				}

				mCallbacks.onOpenDrawer();
			}

			// when drawer slide
			@Override
			public void onDrawerSlide(final View drawerView, final float slideOffset) {
				super.onDrawerSlide(drawerView, slideOffset);

				// bring to the front of the layout
				mDrawerLayout.bringChildToFront(drawerView);

				// apply layout
				mDrawerLayout.requestLayout();

				// set scrim color
				mDrawerLayout.setScrimColor(0x00000000);

			}

			// when the drawer was changed
			@Override
			public void onDrawerStateChanged(final int newState) {

				// Only a marker that something changed; getStates reports it until clearStates
				// resets it.
				mDrawerStates = "DrwerStaetChange";

				mCallbacks.onChangeDrawer(newState);
			}
		};

		// Opens the drawer once on a first launch when the stored flag is false.
		if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
			mDrawerLayout.openDrawer(mFragmentContainerView);
		}

		mDrawerLayout.post(new Runnable() {
			@Override
			public void run() {

				// Sync the toggle state after onRestoreInstanceState has occurred.
				mDrawerToggle.syncState();

				// Runs in the same deferred pass as the toggle sync, so the custom or default
				// indicator is applied after it.
				setDrawerIcon();
			}
		});

		// Without registering the toggle none of the overridden drawer callbacks above would fire.
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Invite (position 4) and recording (position 5) are enabled only if the conference's
		// begin permissions allow them.
		list_adapter.getItem(4).mEnabled = mConferenceModel.beginPermission.isInvitePerticipants();
		list_adapter.getItem(5).mEnabled = mConferenceModel.beginPermission.isRecordingConference();
		list_adapter.notifyDataSetChanged();
	}

	public void setDrawerIcon() {
		if (mConferenceModel.isCustomLogo()) {
			// Wraps the model's bitmap so it can serve as the home indicator.
			getActionBar().setHomeAsUpIndicator(new BitmapDrawable(getResources(), mConferenceModel.getCustomLogoDrawerIcon()));
		} else {
			getActionBar().setHomeAsUpIndicator(R.drawable.vrms5_navigation_drawer_btn);
		}
	}

	/**
	 * Checks the row and closes the drawer when each exists, then reports the row's own index
	 * rather than the raw position.
	 */
	private void selectItem(final int position) {
		mCurrentSelectedPosition = position;
		if (mDrawerListView != null) {
			mDrawerListView.setItemChecked(position, true);
		}
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		}
		if (mCallbacks != null) {
			mCallbacks.onNavigationDrawerItemSelected(list_adapter.getItem(position).mIndex);
		}
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		try {
			// Fails fast with a clear message when the activity does not implement the callbacks.
			mCallbacks = (NavigationDrawerCallbacks) activity;

		} catch (final ClassCastException e) {
			throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so selectItem skips the callback once the activity is gone.
		mCallbacks = null;
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		// If the drawer is open, show the global app actions in the action bar.
		// See also showGlobalContextActionBar, which controls the top-left area of the action bar.
		if (mDrawerLayout != null && isDrawerOpen()) {
			inflater.inflate(R.menu.vrms5_conference, menu);
			showGlobalContextActionBar();
		}

		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Returns false when setUp has not yet supplied the layout and container, so callers can tell
	 * the drawer was not opened.
	 */
	public boolean openDrawer() {

		boolean ret = false;

		if (mDrawerLayout != null && mFragmentContainerView != null) {

			mDrawerLayout.openDrawer(mFragmentContainerView);

			ret = true;
		}

		return ret;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		// Lets the toggle consume the home button press so it opens or closes the drawer.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Per the navigation drawer design guidelines, updates the action bar to show the global app 'context', rather than just what's in the current screen.
	 */
	private void showGlobalContextActionBar() {
		final ActionBar actionBar = getActionBar();

		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	}

	private ActionBar getActionBar() {
		// Requires the host to be an ActionBarActivity.
		return ((ActionBarActivity) getActivity()).getSupportActionBar();
	}

	/**
	 * Every method is called on the UI thread from list clicks or drawer listener events set up in
	 * setUp.
	 */
	public interface NavigationDrawerCallbacks {
		/**
		 * Called when an item in the navigation drawer is selected.
		 */
		void onNavigationDrawerItemSelected(int position);

		public void onOpenDrawer();

		void onCloseDrawer();

		public void onChangeDrawer(int stateChange);
	}

	/**
	 * Static, so the value is shared by every instance; nothing in this class reads it.
	 */
	public static void setisPinEnterRoomEnable(final boolean fromEnterRoom) {
		isPinEnterRoomEnable = fromEnterRoom;
	}

	public DrawerLayout getdrawerLayout() {
		return mDrawerLayout;
	}

	public String getdrawerState() {
		return mDrawerState;
	}

	public String getStates() {

		// Returns an empty string instead of null so callers can compare it directly.
		return mDrawerStates != null ? mDrawerStates : "";

	}

	public void clearStates() {
		// Resets the marker so a later getStates reports only changes after this call.
		mDrawerStates = null;

		for (int i = 0; i < 5; i++) {
		}
	}

	public void listViewUpdater() {
		list_adapter.notifyDataSetChanged();

	}

	public void setEnableChat(final boolean enable) {
		// Position 2 is the text chat row.
		final NavigationDrawerListItem item = list_adapter.getItem(2);

		if (enable) {
			item.mEnabled = true;
		} else {
			item.mEnabled = false;

		}
		list_adapter.notifyDataSetChanged();
	}

	public void setEnableRecoding(final boolean enable) {
		final NavigationDrawerListItem item = list_adapter.getItem(5);

		if (enable) {
			item.mEnabled = true;
		} else {
			item.mEnabled = false;
		}

		list_adapter.notifyDataSetChanged();
	}

	/**
	 * Switches the recording row between stop and start titles and records the flag alongside.
	 */
	public void setRecording(final boolean enable) {
		final NavigationDrawerListItem item = list_adapter.getItem(5);
		if (enable) {
			item.mTitle = getString(R.string.vrms5_STOP_RCORDING);
		} else {
			item.mTitle = getString(R.string.vrms5_START_RECORDING);
		}

		item.mIsRecording = enable;
		list_adapter.notifyDataSetChanged();
	}

	public void setIcon(final int resoureceid, final int itemnum) {

		// itemnum is an adapter position, for example 1 for the video row.
		final NavigationDrawerListItem item = list_adapter.getItem(itemnum);
		item.mIconRes = resoureceid;
		list_adapter.notifyDataSetChanged();

	}

	public void setTranlationTitle(final String str) {
		// Position 6 is the translation row; str replaces its title as given.
		final NavigationDrawerListItem item = list_adapter.getItem(6);

		item.mTitle = str;
		list_adapter.notifyDataSetChanged();
	}

	public void setEnableTranslation(final boolean enabled) {
		final NavigationDrawerListItem item = list_adapter.getItem(6);
		item.mEnabled = enabled;
		list_adapter.notifyDataSetChanged();
	}

	public void setTranlationDisable() {
		final NavigationDrawerListItem item = list_adapter.getItem(6);
		// Removing the row moves every later row up one position, so getItem(6) then returns the
		// next row.
		list_adapter.remove(item);
		list_adapter.notifyDataSetChanged();
	}
}

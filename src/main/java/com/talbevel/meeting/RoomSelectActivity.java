/*
 * Lists the rooms a logged-in session can join, keeps each room's participant count fresh and
 * opens the detail screen for the room the user taps. onCreate registers two web API listeners and
 * requests the room list; the list result builds the rows and the adapter and stores the room info
 * that the status poll needs. While the screen is in the foreground a timer asks for room statuses
 * once a second, and each status result is merged into the rows by room id before the adapter is
 * refreshed. Pausing, leaving or tapping a room stops the poll; resuming starts it again.
 */
package com.talbevel.meeting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanovio.mobile.vrms5.conference.adapter.RoomArrayAdapter;
import com.quanovio.mobile.vrms5.conference.beans.httpData.RoomList;
import com.quanovio.mobile.vrms5.conference.beans.httpData.RoomStatus;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.HttpConnectConfirm;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.HttpModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.event.ConferenceErrorDialog2;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.Vrms5WebAPI;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.VrmsWebAPIData;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Finishes itself when the user presses the button on the error dialog, through the dialog's click
 * callback.
 */
public class RoomSelectActivity extends ActionBarActivity implements ConferenceErrorDialog2.OnButtonClickListener{

    private static final String TAG = "RoomSelectActivity";

    /**
     * セッションID
     */
    private String mSession;

    /**
     * ログインメンバー名
     */
    private String mMemberName;

    /**
     * 選択したルームID
     */
    private String mRoom_id;

    /**
     * 選択したルーム名
     */
    private String mRoomName;

    /**
     * フェラグ
     */
    private boolean mNextIntentFlag = false;

    /**
     * ルーム一覧リスト
     */
    private ArrayList<RoomList> mRoomList = new ArrayList<RoomList>();

    /**
     * ルームstatusリスト
     */
    private ArrayList<RoomStatus> roomStatusArray = new ArrayList<RoomStatus>();

    /**
     * 自身のアクティビティ
     */
    private Activity mActivity;

    /**
     * アダプター
     */
    private RoomArrayAdapter adapter;

    /**
     * スレッド操作用
     */
    private Handler mHandler = new Handler();

    /**
     * Javaタイマー
     */
    private Timer mTimer = null;

    /**
     * Roomリスト
     */
    private ListView mListView;

    /**
     * RoomリストのクリックEventFlag
     */
    private boolean mIsClickEvent = false;

    private HttpModel mHttpModel;
    private Vrms5WebAPI mVrms5WebAPI;
    private HttpConnectConfirm mHttpConnectConfrim;

    /**
     * ルーム
     */
    private ArrayList<VrmsWebAPIData.RoomInfo> mRoomInfoList = null;

    /**
     * Static, so all instances of this activity share it; it is true between onPause and onResume,
     * and showErrorDialog reads it to finish rather than show a dialog while the screen is not in
     * the foreground.
     */
    private static boolean isPause = false;

    /**
     * エラーダイアログ
     */
    private static ConferenceErrorDialog2 mErrorDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate so it applies to the layout inflated below; on
        // tablets the layout's own toolbar then serves as the action bar.
        if(Utils.isTablet(this)){
            setTheme(R.style.Vrms5_Theme_NoActionBar);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vrms5_activity_room_select);
        if(Utils.isTablet(this)){
            Toolbar toolbar = (Toolbar)findViewById(R.id.dialog_toolbar);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setNavigationIcon(R.drawable.vrms5_btn_back);
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.vrms5_btn_back);
        }
        mActivity = this;

        mHttpConnectConfrim = new HttpConnectConfirm(this);
        mHttpModel = HttpModel.getInstance(this);
        mVrms5WebAPI = Vrms5WebAPI.getInstance(this);

        //前画面からセッションID取得
        Intent getIntent = getIntent();
        // Both extras are passed on unchanged to RoomDetailActivity when a room is tapped; the
        // session is also sent with every room list and status request.
        mSession = getIntent.getStringExtra("SESSION");
        mMemberName = getIntent.getStringExtra("MEMBERNAME");

        // Listeners are registered before the request is sent, so the reply always reaches this
        // screen's callbacks.
        getRoomList();

        //リスト更新
        updateRoomListView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //PIタイマー付け
        pcountTimerStart();

        // Cleared so the list reacts to taps again after returning from the detail screen, because
        // a tap sets it to block repeated taps.
        mIsClickEvent = false;

        // The shared HttpModel is pointed at this activity again each time it comes to the
        // foreground.
        HttpModel.setContext(this);

        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancelling and dropping the timer here stops the status poll in the background, and a
        // null mTimer also makes updateRoomListView ignore late status results.
        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        isPause = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action bar is set up here rather than in onCreate; this is where the up arrow and
        // the title are applied.
        getMenuInflater().inflate(R.menu.vrms5_menu_room_select, menu);
        setActionbar();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The up arrow simply closes this screen and returns to whatever started it.
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return  result;
    }

    /**
     * アクションバーセッティング
     */
    private void setActionbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.vrms5_ACTIVITY_ROOMSELECT_TITLE));
    }

    /**
     * PIタイマー1秒付け
     */
    private void pcountTimerStart() {
        // A new non-daemon timer is made on every call; the first run comes after 1000 ms and the
        // next ones every 1000 ms after that.
        mTimer = new Timer(false);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's own thread, so it only checks the connection there and posts
                // the status request to the Handler, which was created with the activity on the
                // main thread.
                if (mHttpConnectConfrim.isConnected()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The room info list is set only once the room list has arrived, so no
                            // status request is sent before then.
                            if (mRoomInfoList != null) {
                                mVrms5WebAPI.getRoomsStatus(mSession, true, mRoomInfoList);
                            }
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

    /**
     * 更新ルーム参加者リスト
     */
    private void updateRoomListView() {
        // Does nothing while the timer is stopped, so status results that arrive after a pause or
        // a tap leave the rows unchanged.
        if (mTimer != null) {
            // Each room takes the count from the first status with the same room id, or "---" if
            // none matches; for rooms A and B with statuses [A: 3], A shows "3" and B shows "---".
            for (int roomList = 0; roomList < mRoomList.size(); roomList++) {
                String pcount = "---";
                for (int roomStatus = 0; roomStatus < roomStatusArray.size(); roomStatus++) {
                    if (mRoomList.get(roomList).getRoomId().equals(roomStatusArray.get(roomStatus).getRoomId())) {
                        pcount = roomStatusArray.get(roomStatus).getPcount();
                        break;
                    }
                }
                mRoomList.get(roomList).setParticipantNum(pcount);
            }

            // The updated list is also published through a static field on RoomList before the
            // adapter redraws.
            RoomList.RoomListUpdate.updateroomList = mRoomList;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * ルームリスト取得
     */
    private void getRoomList() {
        mVrms5WebAPI.setRoomListener(new Vrms5WebAPI.VrmsWebGetRoomListener() {
            @Override
            public void onVrmsWebAPIResult(VrmsWebAPIData.VrmsRoomData data) {
                // On success the rows are rebuilt from scratch, so a repeated reply replaces
                // rather than adds to the list; each row takes the room id, name and
                // participantListMax.
                if (!data.isError) {
                    Dlog.d(TAG, "Get RoomList Success");

                    mRoomInfoList = data.roomlist;
                    mRoomList.clear();
                    for (VrmsWebAPIData.RoomInfo roomInfo : mRoomInfoList) {
                        mRoomList.add(new RoomList(roomInfo.roomId, roomInfo.roomName, roomInfo.participantListMax));
                    }
                    setRoomAdapterList();
                } else {
                    Dlog.d(TAG, "Get RoomList Error");

                    if (data.errorData != null) {
                        Dlog.i(TAG, "VrmsWebGetRoomListener onVrmsWebAPIResult errorCode:%s errorMessage:%s", data.errorData.errorCode, data.errorData.errorMessage);
                    }
                    // Any room list failure, whether in the reply, the HTTP response code or the
                    // connection, ends in a dialog whose button closes this screen.
                    showErrorDialog(null, getString(R.string.vrms5_SERVER_CLOSE_REASON_TOKEN_ERROR));
                }
            }

            @Override
            public void onVrmsWebAPIResponseCode(int responseCode) {
                Dlog.i(TAG, "VrmsWebGetRoomListener onVrmsWebAPIResponseCode responseCode:%d", responseCode);
                showErrorDialog(null, getString(R.string.vrms5_HOST_NAME_NOT_FOUND));
            }

            @Override
            public void onVrmsWebAPIFailed(int errorcode) {
                Dlog.i(TAG, "VrmsWebGetRoomListener onVrmsWebAPIFailed errorcode:%d", errorcode);
                showErrorDialog(null, getString(R.string.vrms5_HOST_NAME_NOT_FOUND));
            }
        });

        mVrms5WebAPI.setRoomStatusListener(new Vrms5WebAPI.VrmsWebGetRoomStatusListener() {
            @Override
            public void onVrmsWebAPIResult(VrmsWebAPIData.VrmsRoomStatusData data) {
                if (!data.isError) {
                    Dlog.d(TAG, "Get RoomStatus Success");

                    // The previous statuses are discarded before the new ones are copied, so a
                    // room missing from this reply falls back to "---" in updateRoomListView.
                    roomStatusArray.clear();
                    for (VrmsWebAPIData.RoomStatus roomStatus : data.roomDataList) {
                        roomStatusArray.add(new RoomStatus(roomStatus.pcount, roomStatus.room_id));
                    }

                    //リスト更新
                    updateRoomListView();
                } else {
                    // Status failures are only logged and no dialog opens; the timer's next run
                    // tries again.
                    Dlog.d(TAG, "Get RoomStatus Error");

                    if (data.errorData != null) {
                        Dlog.i(TAG, "VrmsWebGetRoomStatusListener onVrmsWebAPIResult errorCode:%s errorMessage:%s", data.errorData.errorCode, data.errorData.errorMessage);
                    }
                }
            }

            @Override
            public void onVrmsWebAPIResponseCode(int responseCode) {
                Dlog.i(TAG, "VrmsWebGetRoomStatusListener onVrmsWebAPIResponseCode responseCode:%d", responseCode);
            }

            @Override
            public void onVrmsWebAPIFailed(int errorcode) {
                Dlog.i(TAG, "VrmsWebGetRoomStatusListener onVrmsWebAPIFailed errorcode:%d", errorcode);
            }
        });

        mVrms5WebAPI.getRoomList(mSession);
    }

    /**
     * ルームアダプターセット
     */
    private void setRoomAdapterList() {
        //ルームリストをセットする
        adapter = new RoomArrayAdapter(RoomSelectActivity.this, 0, mRoomList);
        // A fresh adapter and click listener are attached each time a room list arrives.
        mListView = (ListView) findViewById(R.id.listView);
        mListView.setAdapter(adapter);

        //リストのclickEvent処理
        mListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only the first tap is handled until onResume clears the flag again, so quick
                // repeated taps start a single detail screen.
                if (!mIsClickEvent) {
                    mIsClickEvent = true;
                    //タイマー終了
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }

                    RoomList selectRoomName = (RoomList) mListView.getAdapter().getItem(position);
                    //選択したルームID
                    mRoom_id = selectRoomName.getRoomId();

                    mRoomName = selectRoomName.getRoomName();
                    //RoomDetail遷移
                    Intent intent = new Intent();
                    intent.setClass(mActivity, RoomDetailActivity.class);
                    intent.putExtra("SESSION", mSession);
                    intent.putExtra("ROOMID", mRoom_id);
                    intent.putExtra("MEMBERNAME", mMemberName);
                    intent.putExtra("ROOMNAME", mRoomName);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * エラーダイアログ表示
     * @param meassage
     */
    private void showErrorDialog(String title, String meassage) {
        // While paused the screen closes instead of showing the dialog.
        if (isPause) {
            finish();
        } else {
            mErrorDialog = ConferenceErrorDialog2.newInstance();
            // Not cancelable, so only its button closes it, and that click finishes the activity.
            mErrorDialog.setCancelable(false);

            if(title == null){
                mErrorDialog.setTitleVisible(false);
            }else{
                mErrorDialog.setTitleVisible(true);
                mErrorDialog.setTitleText(title);
            }

            mErrorDialog.setMessage(meassage);

            FragmentManager manager = getSupportFragmentManager();
            mErrorDialog.show(manager, TAG);
        }
    }

    @Override
    public void onButtonClick() {
        finish();
    }
}

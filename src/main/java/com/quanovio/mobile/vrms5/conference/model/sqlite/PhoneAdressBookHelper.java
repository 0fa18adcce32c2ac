/*
 * Reads the device contacts through ContentResolver queries and builds a PhoneBookItem for each
 * match, holding its display name, its home, mobile and work numbers, and its organization company
 * and title. getPhoneBookAdress runs the synchronous lookup getPhoneBookNameAcountName on a new
 * thread. That lookup calls getPhoneBookDetailInfo once per contact row, and the finished list is
 * then posted to the Handler so that the registered PhoneBookResultListener receives it on that
 * Handler's thread. loadFlag is raised when a load starts, and it is cleared in the posted step
 * only when a listener is present. getAsyncPhoneBookNameAcountName sends the same name query
 * through an AsyncQueryHandler and builds id-and-name items from the rows in onQueryComplete.
 */
package com.quanovio.mobile.vrms5.conference.model.sqlite;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract;

import com.quanovio.mobile.vrms5.conference.beans.uidata.PhoneBookItem;
import com.quanovio.mobile.vrms5.conference.beans.uidata.PhoneNumber;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

import java.util.ArrayList;
import java.util.EventListener;

public class PhoneAdressBookHelper {
    private static final String TAG = "PhoneAdressBookHelper";
    
    // 電話帳取得後、結果を返すリスナー
    PhoneBookResultListener mListener;
    // 電話帳をロードしているかどうかの判定
    public boolean loadFlag;
    
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
     * helper, and results are delivered on that thread. The helper therefore has to be built on a
     * thread with a Looper, normally the main thread.
     */
    public Handler handler = new Handler();
    
    
    /**
     * Replaced with a new instance on every call to getAsyncPhoneBookNameAcountName.
     */
    AsyncQueryHandler asyncQueryHandler; // 异步查询数据库类对象

    String[] where_args;

    /**
     * Used only to reach the ContentResolver for each query.
     */
    Context mContext;

    public PhoneAdressBookHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Each call starts its own thread, so overlapping calls each post their own list, and the
     * listener receives them in the order they finish. An empty name loads every contact.
     */
    public void getPhoneBookAdress(final String name) {
        Thread thread = new Thread(new Runnable() {
            
            @Override
            public void run() {
                loadFlag = true;
                // The whole query chain runs off the caller's thread because it issues two extra
                // queries per contact.
                final ArrayList<PhoneBookItem> list = getPhoneBookNameAcountName(name);
                
                // UI処理をMainThreadに投げる
                handler.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        // The listener is checked when the posted step runs, not when the load
                        // starts. If removeRestener runs before delivery, the list is dropped and
                        // loadFlag stays true.
                        if(mListener != null) {
                            mListener.onResult(list);
                            loadFlag = false;
                        }
                    }
                });
            }
        });
        thread.start();
    }
    
    /**
     * Synchronous. It runs one Contacts query, then two more queries per returned row through
     * getPhoneBookDetailInfo, so call it off the main thread. Rows are sorted by display name. A
     * non-empty name is a substring match: "ta" becomes the LIKE argument "%ta%", which matches a
     * name such as "Kotaro".
     */
    public ArrayList<PhoneBookItem> getPhoneBookNameAcountName(String name){
        ContentResolver cr = mContext.getContentResolver();
        ArrayList<PhoneBookItem> phoneBookInfoList = new ArrayList<PhoneBookItem>();
        String[] projection = { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME };
        String selection = null;
        String[] where_args = null;
        // An empty string means no selection, so every contact row is returned.
        if (name.equals("")) {
            selection = null;
            where_args = null;
        } else {
            selection = ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?";
            where_args = new String[] { "%" + name + "%" };
        }
        String sortOder = ContactsContract.Contacts.DISPLAY_NAME;
        Cursor phoneBookQueryCursor = cr.query(ContactsContract.Contacts.CONTENT_URI,
                projection, selection, where_args, sortOder);
        try {
            while (phoneBookQueryCursor.moveToNext()) {
                
                // Phone._ID and Contacts._ID are both BaseColumns._ID, so this reads the contact
                // id from the projection.
                String colum_contacts_id = phoneBookQueryCursor.getString(phoneBookQueryCursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                String colum_display_name = phoneBookQueryCursor
                        .getString(phoneBookQueryCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // The detail item is built first, and the display name from this cursor is set on
                // it afterwards.
                PhoneBookItem item = getPhoneBookDetailInfo(colum_contacts_id);
                item.phoneBookDisplayName = colum_display_name;
                phoneBookInfoList.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            phoneBookQueryCursor.close();
        }
        
        return phoneBookInfoList;
    }

    /**
     * Runs two queries for one contact id. The first reads phone rows and keeps only home, mobile
     * and work numbers, stored as codes 1, 2 and 3. The second reads the first Organization data
     * row for company and title. Other phone types are skipped, so a contact that only has a fax
     * number gets an item with no numbers. A failure inside either read is logged, and the partly
     * filled item is still returned.
     */
    public PhoneBookItem getPhoneBookDetailInfo(String contactsId) {
        ContentResolver cr = mContext.getContentResolver();
        String[] where_args = new String[] { contactsId };
        // 電話
        String selectionPhone = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " =? ";
        Cursor phoneAdresssInfoQueryCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, selectionPhone, where_args, null);
        PhoneBookItem phoneBookItem = new PhoneBookItem();
        try {
            while (phoneAdresssInfoQueryCursor.moveToNext()) {
                int type = phoneAdresssInfoQueryCursor.getInt(phoneAdresssInfoQueryCursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                // One entry is added per matching row, in cursor order: a contact with one mobile
                // and two work numbers yields types 2, 3, 3.
                switch (type) {
                    // 自宅
                    case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                        Dlog.d(TAG, "TYPE_HOME");
                        String TYPE_HOME = phoneAdresssInfoQueryCursor.getString(phoneAdresssInfoQueryCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        Dlog.d(TAG, TYPE_HOME);
                        PhoneNumber pNumHome = new PhoneNumber();
                        // These are the app's own codes, 1 home, 2 mobile and 3 work, not the
                        // ContactsContract TYPE constants.
                        pNumHome.type = 1;
                        pNumHome.number = TYPE_HOME;
                        phoneBookItem.phoneBookNumBars.add(pNumHome);
                        break;
                    // 携帯電話
                    case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                        Dlog.d(TAG, "TYPE_MOBILE");
                        String TYPE_MOBILE = phoneAdresssInfoQueryCursor.getString(phoneAdresssInfoQueryCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        Dlog.d(TAG, TYPE_MOBILE);
                        PhoneNumber pNumMobile = new PhoneNumber();
                        pNumMobile.type = 2;
                        pNumMobile.number = TYPE_MOBILE;
                        phoneBookItem.phoneBookNumBars.add(pNumMobile);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:// 会社
                        Dlog.d(TAG, "TYPE_WORK");
                        String TYPE_WORK = phoneAdresssInfoQueryCursor.getString(phoneAdresssInfoQueryCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        Dlog.d(TAG, TYPE_WORK);
                        PhoneNumber pNumWork = new PhoneNumber();
                        pNumWork.type = 3;
                        pNumWork.number = TYPE_WORK;
                        phoneBookItem.phoneBookNumBars.add(pNumWork);
                        break;
                }
            }
        }catch( Exception e) {
            e.printStackTrace();
        }finally{
            phoneAdresssInfoQueryCursor.close();
        }

        // The Data table holds every kind of contact detail, so it is filtered by both contact id
        // and the Organization MIME type to return only organization rows.
        String orgWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
        String[] orgWhereParams = new String[] {contactsId, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE };
        Cursor orgCur = cr.query(ContactsContract.Data.CONTENT_URI, null, orgWhere, orgWhereParams, null);
        try {
            // Only the first organization row is read; any further ones are ignored, and the
            // company and title stay unset when there is none.
            if( orgCur.moveToFirst()) {
                // ここではとりあえず企業名と役職名を取れるようにする。
                String orgName = orgCur.getString(orgCur.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY));
                phoneBookItem.companyName = orgName;
                Dlog.d(TAG, orgName);
                String title = orgCur.getString(orgCur.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));
                phoneBookItem.position = title;
                Dlog.d(TAG, title);
            }
        }catch( Exception e) {
            e.printStackTrace();
        }finally {
            orgCur.close();
        }
        return phoneBookItem;
    }
    
    /**
     * Uses the same name filter and sort as the synchronous lookup, but the Contacts query runs
     * through AsyncQueryHandler, and onQueryComplete is called back on the thread that created the
     * handler. Items built here carry only id and display name, with no numbers or organization.
     */
    public void getAsyncPhoneBookNameAcountName(String name) {

        asyncQueryHandler = new AsyncQueryHandler(mContext.getContentResolver()) {

            @Override
            protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
                // The cursor is closed in the finally block below, even when reading a row throws.
                super.onQueryComplete(token, cookie, cursor);

                try {
                    String colum_contacts_id;
                    String colum_display_name;
                    int hasPhoneNumIndex;
                    ArrayList<PhoneBookItem> phoneBookInfoList = new ArrayList<PhoneBookItem>();
                    while (cursor.moveToNext()) {
                        colum_contacts_id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        colum_display_name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        // HAS_PHONE_NUMBER is only logged; it does not filter out contacts without
                        // numbers.
                        hasPhoneNumIndex = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        Dlog.d( TAG, colum_contacts_id + ":" + colum_display_name + ":" + String.valueOf(hasPhoneNumIndex));
                        PhoneBookItem item = new PhoneBookItem(colum_contacts_id, colum_display_name);
                        phoneBookInfoList.add(item);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    cursor.close();
                }
            }
        };

        String selection = null;
        String[] where_args = null;
        String[] projection = { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.HAS_PHONE_NUMBER };
        if (name.equals("")) {
            selection = null;
            where_args = null;
        } else {
            selection = ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?";
            where_args = new String[] { "%" + name + "%" };
        }
        String sortOrder = ContactsContract.Contacts.DISPLAY_NAME;
        // Token 0 and a null cookie, since only one kind of query is issued.
        asyncQueryHandler.startQuery(0, null, ContactsContract.Contacts.CONTENT_URI, projection, selection, where_args, sortOrder);
    }
    
    // ====================================================
    // ==== Listener ======================================
    // ====================================================
    /**
     * 電話帳取得後、結果を返すリスナー
     */
    public interface PhoneBookResultListener extends EventListener{
        /**
         * Called on the Handler's thread with the full list, which is empty when no contact
         * matched.
         */
        void onResult(ArrayList<PhoneBookItem> list);
    }

    /**
     * Only one listener is held; setting a new one replaces the previous one.
     */
    public void setListener(PhoneBookResultListener listener) {
        this.mListener = listener;
    }

    public void  removeRestener(){
        this.mListener = null;
    }

}

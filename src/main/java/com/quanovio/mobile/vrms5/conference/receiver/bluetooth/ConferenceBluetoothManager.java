/*
 * Watches Bluetooth broadcasts and starts or stops ConferenceBluetoothAudioService, mirroring the
 * result into ConferenceModel through setBluetoothHDS. On an ACL connect, it either schedules a
 * delayed start through the cached headset proxy or first requests that proxy through
 * registerBluetoothHeadSetService. The proxy arrives asynchronously in the listener's
 * onServiceConnected, which caches it in mBluetoothHeadset and schedules the same start. On an ACL
 * disconnect, the service is stopped once the headset profile lists no connected devices.
 */
package com.quanovio.mobile.vrms5.conference.receiver.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ConferenceBluetoothManager extends BroadcastReceiver {


    private static final String TAG = "ConferenceBluetoothManager";

    private ConferenceModel mConferenceModel;

    private Context mContext;
    private BluetoothHeadset mBluetoothHeadset;
    private BluetoothProfile.ServiceListener mProfileListener;

    private boolean isBluetoothConnected;

    public ConferenceBluetoothManager(Context con) {
        mContext = con;
        // The model is fetched once here, and this same instance receives every setBluetoothHDS
        // call from the start and stop paths.
        mConferenceModel = ConferenceModel.getInstance(mContext);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        Dlog.d(TAG, action);

        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if(BluetoothDevice.ACTION_FOUND.equals(action)){
            Dlog.d(TAG, "Device found");

        }
        else if(BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)){
            Dlog.d(TAG, "Device is now connected");

            // With a cached proxy, the start is scheduled for 10000 ms later, and the device count
            // is checked only then. Without a proxy, the registration path asks for one, and its
            // callback schedules the start itself.
            if (mBluetoothHeadset != null) {
                startBluetoothHeadsetService(mContext, 10000);
            } else {
                registerBluetoothHeadSetService(mContext);
            }
        }
        else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)){
            Dlog.d(TAG, "Done searching");
        }
        else if ( BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)){
            Dlog.d(TAG, "Device is about to disconnect");

        }
        else if(BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)){
            Dlog.d(TAG, "Device has disconnected");

            // If no proxy has arrived yet, a disconnect changes nothing. Example: with two
            // headsets connected and one dropping, getConnectedDevices returns one device and the
            // service keeps running; when the last one drops, the size is 0 and the service is
            // stopped.
            if (mBluetoothHeadset != null) {
                List<BluetoothDevice> devices = mBluetoothHeadset.getConnectedDevices();
                if (devices.size() == 0) {
                    stopBluetoothHeadsetService(mContext);
                }
            }
        }
        else if ("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals(action)){
            Dlog.d(TAG, "Audio Device connect change");

        }
        else if ("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED".equals(action)){
            Dlog.d(TAG, "Audio Device change state");

        }
    }

    /**
     * One paired device's bond-state label, from getBondState, and its name, as built by
     * getParingDeviceBounds.
     */
    class BluetoothBoundDeviceInfo {
        String state;
        String name;

        public BluetoothBoundDeviceInfo(String state, String name) {
            this.state = state;
            this.name = name;
        }
    }

    /**
     * deviceCount stays 0 unless the adapter is enabled, because only that branch assigns it.
     */
    class BluetoothInfo {
        int deviceCount;
        boolean isEnable;
    }

    /**
     * Returns null when the device has no adapter, and isEnable false when Bluetooth is off.
     * Otherwise it counts paired devices, not connected ones, so two paired but absent headsets
     * still give a count of 2.
     */
    private BluetoothInfo getConnectingBluetoothDeviceInfo() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothInfo info = null;
        if (adapter == null) {
            Dlog.i(TAG, "Bluetooth not supported.");

        } else {
            if (!adapter.isEnabled()) {
                info = new BluetoothInfo();
                info.isEnable = false;
            } else {
                // Count the paired (bonded) Bluetooth devices
                Set<BluetoothDevice> devices;
                devices = adapter.getBondedDevices();
                info = new BluetoothInfo();
                info.isEnable = true;
                info.deviceCount = devices.size();
            }
        }
        return info;
    }

    public void registerBluetoothHeadSetService(final Context con) {
        BluetoothInfo info = getConnectingBluetoothDeviceInfo();
        // A null result, meaning no adapter, leaves the proxy unrequested.
        if (info != null) {
            Dlog.d(TAG, "registerBluetoothHeadSetService_device_count:" + String.valueOf(info.deviceCount));

            // The returned list is discarded; this call only logs each paired device.
            getParingDeviceBounds();

            // With no paired devices, no proxy is requested, and a later ACL connect comes back
            // through here.
            if (info.deviceCount > 0) {
                // The listener is built and getProfileProxy is called only on the first call that
                // reaches this point. Later calls skip both while mProfileListener is non-null.
                if (mProfileListener == null) {
                    mProfileListener = new BluetoothProfile.ServiceListener() {
                        @Override
                        public void onServiceConnected(int profile, BluetoothProfile proxy) {
                            Dlog.d(TAG, "Bluetooth_profile:" + String.valueOf(profile));
                            if (profile == BluetoothProfile.HEADSET) {
                                mBluetoothHeadset = (BluetoothHeadset) proxy;
                                List<BluetoothDevice> connectedDevice = mBluetoothHeadset.getConnectedDevices();
                                int dCount = connectedDevice.size();
                                Dlog.d(TAG, "onServiceConnected getConnectedHeadSetDevices Count ::" + dCount);
                                for (BluetoothDevice dv : connectedDevice) {
                                    Dlog.d(TAG, "onServiceConnected getConnectedHeadSetDevices  ::" + dv.getName());
                                }
                                // If no headset is connected when the proxy arrives, nothing is
                                // scheduled. The next ACL connect then finds mBluetoothHeadset set
                                // and schedules the start directly.
                                if (dCount > 0) {
                                    startBluetoothHeadsetService(con, 10000);
                                    isBluetoothConnected = true;
                                }
                            }
                        }

                        @Override
                        public void onServiceDisconnected(int profile) {
                            if (profile == BluetoothProfile.HEADSET) {
                                Dlog.d(TAG, "onServiceDisconnected");
                                // Stops the audio service right away and clears the cached proxy,
                                // so the next ACL connect takes the register branch again.
                                stopBluetoothHeadsetService(con);
                                isBluetoothConnected = false;
                                mBluetoothHeadset = null;
                            }
                        }
                    };
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    // Asynchronous: the proxy is delivered later to mProfileListener, not returned
                    // here.
                    adapter.getProfileProxy(mContext, mProfileListener, BluetoothProfile.HEADSET);
                }
            }
        }
    }

    /**
     * Does nothing until a proxy has been cached.
     */
    public void unregisterBluetoothHeadSetService() {
        if (mBluetoothHeadset != null) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            adapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
        }
    }

    /**
     * intarval is the delay in milliseconds. The runnable is posted to the main looper, so it runs
     * on the main thread whatever thread calls this. The proxy and its device list are read when
     * it runs, not when it is scheduled. Each call posts a separate runnable, so two quick
     * connects give two startService calls and two rounds of SCO routing.
     */
    public void startBluetoothHeadsetService(final Context con, int intarval) {

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBluetoothHeadset != null) {
                    List<BluetoothDevice> list = mBluetoothHeadset.getConnectedDevices();
                    int dCount = list.size();
                    Dlog.d(TAG, "startBluetoothHeadsetService ::" + dCount);
                    if (dCount > 0) {
                        Intent intent = new Intent(con, ConferenceBluetoothAudioService.class);
                        // Started through mContext, while con only builds the Intent.
                        mContext.startService(intent);

                        mConferenceModel.setBluetoothHDS(true);
                    }
                }
            }
        }, intarval);
    }

    /**
     * Unlike the start, this runs at once, with no delay or device check, and always sets the
     * model flag to false.
     */
    public void stopBluetoothHeadsetService(Context con) {
        Dlog.d(TAG, "stopBluetoothHeadsetService ");

        Intent intent = new Intent(con, ConferenceBluetoothAudioService.class);
        con.stopService(intent);

        mConferenceModel.setBluetoothHDS(false);
    }

    public ArrayList<BluetoothBoundDeviceInfo> getParingDeviceBounds() {
        ArrayList<BluetoothBoundDeviceInfo> boundeDeviceListName = new ArrayList<>();

        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        String devList = "";
        Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
        for (BluetoothDevice dv : pairedDevices) {
            boundeDeviceListName.add(new BluetoothBoundDeviceInfo(getBondState(dv.getBondState()), dv.getName()));
            // devList is reassigned on each pass, so each log line names exactly one device.
            devList = "ParingDeviceList Name : " + dv.getName() + "(" + getBondState(dv.getBondState()) + ")\n";
            Dlog.d(TAG, devList);
        }

        return boundeDeviceListName;
    }

    /**
     * Maps a bond-state integer to a display label; any value other than 10, 11 or 12 gives
     * "Error".
     */
    private String getBondState(int point) {
        String ret;
        switch (point) {
            case 10:
                ret = "No connection history";
                break;
            case 11:
                ret = "Connecting";
                break;
            case 12:
                ret = "Connection history";
                break;
            default:
                ret = "Error";
                break;
        }
        return ret;
    }
}

/*
 * Developer screen that sets the native log level and exports debug logs by mail. The level
 * spinner stores both its position and a mapped level string in shared preferences, then calls
 * StopLogic and Finalize on the application object. The file spinner lists cache-dir logs found by
 * globLogFiles and keeps the chosen path in selectedLogFilePath. Both buttons write a zip into the
 * external cache dir holding one or all log files plus a logcat dump from outputAndroidLogFile,
 * then hand it to sendEmail, which opens a share chooser with device details and the zip attached.
 */
package com.talbevel.meeting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.util.Constants;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * QuanoVio MTG5 develope Activity.
 */
public class ConferenceDevelopActivity extends ActionBarActivity {

    /**
     * Absolute path of the file picked in the log-file spinner. It is null until a selection
     * arrives or after onNothingSelected, and in that case the single-send button only shows a
     * toast.
     */
    private String selectedLogFilePath;
    /**
     * Paths in the same order as the file spinner's adapter, so a spinner position indexes this
     * array directly; it stays null when the cache-dir lookup throws.
     */
    private String[] mLogFiles;
    private ApplicationJni mApp;
    EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView to take effect. Tablets
        // get a no-action-bar theme and install their own Toolbar further down.
        if (Utils.isTablet(this)) {
            setTheme(R.style.Vrms5_Theme_NoActionBar);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vrms5_activity_conference_develop);

        findViewById(R.id.send_debug_log_by_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedLogFilePath != null) {
                    sendLogViaEmail(selectedLogFilePath);
                } else {
                    Toast.makeText(ConferenceDevelopActivity.this, "NOT SELECTED", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.send_all_debug_log_by_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAllLogViaEmail();
            }
        });

        // Only on tablets does the layout's toolbar become the support action bar, matching the
        // NoActionBar theme chosen above.
        if (Utils.isTablet(this)) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.dialog_toolbar);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setNavigationIcon(R.drawable.vrms5_btn_back);
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.vrms5_btn_back);
        }

        // The cast requires the application class to be ApplicationJni; otherwise a
        // ClassCastException is thrown here.
        mApp = (ApplicationJni) getApplication();

        Spinner setVideoLoglevel = (Spinner) findViewById(R.id.loglevel_spinner);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.vrms5_loglevellist,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setVideoLoglevel.setAdapter(adapter);

        setVideoLoglevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner spinner = (Spinner) parent;
                // The level is chosen by the displayed text, not the position, so entries in the
                // loglevel array must match these case strings exactly. A label matching no case
                // saves only the position and leaves the stored level as it was.
                String logLevel = spinner.getSelectedItem().toString();
                Dlog.d("loglevel position" , String.valueOf(position));
                Dlog.d("loglevel str = " , logLevel);
                // The position is stored so onCreate can restore the same spinner entry next time.
                PreferenceModel.saveSharedPrefrences(ConferenceDevelopActivity.this, String.valueOf(position), "SP_DEVELOP_MODE_POSITION");
                switch(logLevel) {
                case "default" :
                    // The default entry maps to a multi-token filter, and none below stores a
                    // single space.
                    PreferenceModel.saveSharedPrefrences(ConferenceDevelopActivity.this, "warning info@LmiApp info@AppGui info@AppWebProxy", "SP_DEVELOP_MODE_LOG_LEVEL");
                    break;
                case "none" :
                    PreferenceModel.saveSharedPrefrences(ConferenceDevelopActivity.this, " " , "SP_DEVELOP_MODE_LOG_LEVEL");
                    break;
                case "info" :
                    PreferenceModel.saveSharedPrefrences(ConferenceDevelopActivity.this, "info" , "SP_DEVELOP_MODE_LOG_LEVEL");
                    break;
                case "error" :
                    PreferenceModel.saveSharedPrefrences(ConferenceDevelopActivity.this, "error" , "SP_DEVELOP_MODE_LOG_LEVEL");
                    break;
                case "debug" :
                    PreferenceModel.saveSharedPrefrences(ConferenceDevelopActivity.this, "debug" , "SP_DEVELOP_MODE_LOG_LEVEL");
                    break;
                case "info error" :
                    PreferenceModel.saveSharedPrefrences(ConferenceDevelopActivity.this, "info error" , "SP_DEVELOP_MODE_LOG_LEVEL");
                    break;
                case "info debug" :
                    PreferenceModel.saveSharedPrefrences(ConferenceDevelopActivity.this, "info debug" , "SP_DEVELOP_MODE_LOG_LEVEL");
                    break;
                case "error debug" :
                    PreferenceModel.saveSharedPrefrences(ConferenceDevelopActivity.this, "error debug" , "SP_DEVELOP_MODE_LOG_LEVEL");
                    break;
                case "info error debug" :
                    PreferenceModel.saveSharedPrefrences(ConferenceDevelopActivity.this, "info error debug" , "SP_DEVELOP_MODE_LOG_LEVEL");
                    break;
                case "all@LmiTransport" :
                    PreferenceModel.saveSharedPrefrences(ConferenceDevelopActivity.this, Constants.DEFAULT_VIDYO_LOGLEVEL_ORI,
                                "SP_DEVELOP_MODE_LOG_LEVEL");
                    break;
                }
                // These calls run after every selection event, whether or not the level actually
                // changed.
                mApp.StopLogic();
                mApp.Finalize();
            }

        });
        Dlog.d("loglevel position oncreate " , String.valueOf((Integer.valueOf(PreferenceModel.readSharedPrefrrences(this, "SP_DEVELOP_MODE_POSITION")))));
        // The stored position is expected to be an integer string. Passing false selects the entry
        // without animation.
        setVideoLoglevel.setSelection(Integer.valueOf(PreferenceModel.readSharedPrefrrences(this, "SP_DEVELOP_MODE_POSITION")), false);

        initLogFilesSpinner();
    }

    private void initLogFilesSpinner() {
        // If the cache-dir lookup throws, the method returns before any adapter is set, leaving
        // the file spinner empty.
        try {
            String v5LogDir = Utils.getAndroidCacheDir(this);
            mLogFiles = globLogFiles(v5LogDir);
        } catch (Exception e) {
            return;
        }

        // The adapter holds absolute paths, but LogFilesAdapter displays only file names.
        ArrayAdapter<String> logFilesAdapter = new LogFilesAdapter(this,
                android.R.layout.simple_spinner_item,
                mLogFiles);
        logFilesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = (Spinner) findViewById(R.id.debug_log_file_spinner);
        spinner.setAdapter(logFilesAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This works because the adapter was built on the same mLogFiles array, so
                // positions line up.
                selectedLogFilePath = mLogFiles[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedLogFilePath = null;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Title and up navigation are set each time the menu is created; no menu items are
        // inflated.
        setActionbarElements();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Home closes the screen, and every other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void setActionbarElements() {
        getSupportActionBar().setTitle("Develop");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returns absolute paths of entries whose names start with V5Lite_, in listFiles order, which
     * is not sorted. A path that is not a directory gives an empty array, as does a null from
     * listFiles, since the NullPointerException it causes in the loop is caught.
     */
    private String[] globLogFiles(String v5LogPath) {
        ArrayList<String> files = new ArrayList<String>();

        try {
            File v5LogDir = new File(v5LogPath);
            if (v5LogDir.isDirectory()) {
                for (File f : v5LogDir.listFiles()) {
                    if (f.getName().startsWith("V5Lite_")) {
                        files.add(f.getAbsolutePath());
                    }
                }
            }
        } catch (NullPointerException e) {
            // Just ignore.
        }

        return files.toArray(new String[0]);
    }

    /**
     * Adds a logcat.log entry to an already open zip. The entry is not closed here; the caller's
     * close() finishes it, and any failure is rethrown so the caller's catch shows its toast.
     */
    private void outputAndroidLogFile(ZipOutputStream zos) throws Exception {
        try {
			/* create new entry of logcat */
            zos.putNextEntry(new ZipEntry("logcat.log"));

            ArrayList<String> commandLine = new ArrayList<String>();
            commandLine.add("logcat"); // command
            commandLine.add("-d"); // command option
            commandLine.add("-v");
            commandLine.add("threadtime");
            // logcat -d dumps the current buffer and exits, so the read loop ends. The threadtime
            // format adds date, time, process id and thread id to each line.
            Process process = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = br.readLine()) != null) {
                // Lines are encoded with the platform default charset, and a newline is written
                // after each one because readLine strips it.
                byte[] buffer = line.getBytes();
                zos.write(buffer, 0, buffer.length);
                zos.write("\n".getBytes(), 0, "\n".getBytes().length);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    private void sendAllLogViaEmail() {
        File dstFile;
        File externalDir = getExternalCacheDir();

        // The name is the current time as a 14-digit yyyyMMddHHmmss stamp plus _AllLog.zip. Two
        // exports in the same second get the same name, and the second one replaces the first.
        String fileName = String.format("%s_AllLog.zip", new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()));
        dstFile = new File(externalDir, fileName);

        // Create empty zip file
        try {
            ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(dstFile));
            // Each log gets its own entry under its base name and is copied in 10240-byte chunks.
            // Logcat is added after all of them.
            for (String logFile : mLogFiles) {
                File srcFile = new File(logFile);

                InputStream srcStream = new FileInputStream(srcFile);

                //create new entry
                zos.putNextEntry(new ZipEntry(srcFile.getName()));

                //copy data from original log file
                byte[] buffer = new byte[10240];
                int readLen;
                while ((readLen = srcStream.read(buffer)) != -1) {
                    //write data to zip file
                    zos.write(buffer, 0, readLen);
                }
                srcStream.close();
            }
			/* create new entry of logcat */
            outputAndroidLogFile(zos);
            // Closing finishes the last entry and writes the zip directory. This must happen
            // before sendEmail hands the file out.
            zos.close();
        } catch (Exception e) {
            // Any failure while building the zip aborts here, so no mail is offered.
            Toast.makeText(this, "UNABLE TO Copy log file", Toast.LENGTH_SHORT).show();
            return;
        }

        sendEmail(dstFile);
    }

    private void sendLogViaEmail(String fileName) {
        File dstFile;

        {
            try {
                // ready source
                File srcFile = new File(fileName);
                File externalDir = getExternalCacheDir();
				/* create ZIP file with org file */
                // ready source stream
                InputStream srcStream = new FileInputStream(srcFile);
                // create destination zipped file
                // in external cache dir with original filename
                dstFile = new File(externalDir, srcFile.getName() + ".zip");
                ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(dstFile));
                //create new entry
                zos.putNextEntry(new ZipEntry(srcFile.getName()));
                //copy data from original log file
                byte[] buffer = new byte[10240];
                int readLen;
                while ((readLen = srcStream.read(buffer)) != -1) {
                    //write data to zip file
                    zos.write(buffer, 0, readLen);
                }
                srcStream.close();
				/* create new entry of logcat */
                outputAndroidLogFile(zos);
                zos.close();
            } catch (Exception e) {
                Toast.makeText(this, "UNABLE TO Copy log file", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Reached only when the try block finished, so dstFile is always assigned at this point.
        sendEmail(dstFile);
    }

    /**
     * Builds a timestamped subject and a body listing app version, Android ID, OS release, API
     * level, brand, model and product. It then opens a chooser for any ACTION_SEND handler, with
     * the zip attached as a file URI. If starting the chooser throws, a toast is shown instead.
     */
    private void sendEmail(File dstFile) {
        StringBuilder subjectBuilder = new StringBuilder();
        subjectBuilder.append("QuanoVio MTG5 log file: ")
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()))
                .append("\r\n");

        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append("APP VERSION: ").append(Utils.getVersionName(this)).append("\r\n");
        textBuilder.append("DEVICE ID: ").append(Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID)).append("\r\n");
        textBuilder.append("OS VERSION: ").append(android.os.Build.VERSION.RELEASE).append("\r\n");
        textBuilder.append("API VERSION: ").append(android.os.Build.VERSION.SDK_INT).append("\r\n");
        textBuilder.append("BRAND: ").append(android.os.Build.BRAND).append("\r\n");
        textBuilder.append("MODEL: ").append(android.os.Build.MODEL).append("\r\n");
        textBuilder.append("PRODUCT: ").append(android.os.Build.PRODUCT).append("\r\n");
        try {
            Intent sendByMail = new Intent(Intent.ACTION_SEND);
            sendByMail.setType("text/plain");
            sendByMail.putExtra(Intent.EXTRA_SUBJECT, subjectBuilder.toString());
            sendByMail.putExtra(Intent.EXTRA_TEXT, textBuilder.toString());
            // attached zip file
            sendByMail.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(dstFile));
            startActivity(Intent.createChooser(sendByMail, "SEND BY EMAIL"));
        } catch (Exception e) {
            Toast.makeText(this, "UNABLE TO Send mail", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores absolute paths but returns only the base name from getItem. The default spinner views
     * draw text from getItem, so users see file names, while mLogFiles keeps the full paths for
     * sending.
     */
    private static class LogFilesAdapter extends ArrayAdapter<String> {
        public LogFilesAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }

        @Override
        public String getItem(int position) {
            String absPath = super.getItem(position);
            // A null item stays null rather than being wrapped in a File.
            return absPath != null ? new File(absPath).getName() : null;
        }
    }
}

/*
 * Shows the app's bundled license page in a WebView, with a back button that closes the screen. On
 * tablets the no-action-bar theme is set before super.onCreate and the layout's toolbar becomes
 * the action bar. The title is applied when the options menu is created.
 */
package com.talbevel.meeting;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.quanovio.mobile.vrms5.conference.util.Utils;

public class LicenseActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Utils.isTablet(this)) {
            setTheme(R.style.Vrms5_Theme_NoActionBar);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vrms5_activity_license);

        if (Utils.isTablet(this)) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.dialog_toolbar);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setNavigationIcon(R.drawable.vrms5_btn_back);
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.vrms5_btn_back);
        }

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/license.html");

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setActionbarElements();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the screen; any other item goes to the superclass handler.
        if (id == android.R.id.home) {
            finish(); // close activity
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setActionbarElements() {
        getSupportActionBar().setTitle(getResources().getString(R.string.vrms5_LicenceDialogtitle));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}

/*
 * Loads the configured server address into a WebView at launch, and puts a PageFragment into
 * fragment_container when the floating button is tapped or when the activity was started with a
 * notification_id extra. The Firebase token is requested without blocking and arrives later
 * through a listener. The token, server address, OS label and app name are kept in fields that the
 * public getters return.
 */
package com.privavex.maggie8;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.FirebaseMessaging;

public class MainActivity extends FragmentActivity {
    /**
     * token stays null until the Firebase task succeeds, and for good if it fails.
     */
    String token, ip, OS, appName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ip = getString(R.string.server_address);
        OS = "Android";
        appName = getString(R.string.app_name);

        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(ip);

        findViewById(R.id.floatingActionButton).setOnClickListener(v -> showPage());

        // The token arrives after onCreate returns; a tapped notification shows the page once it is here.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                token = task.getResult();
            }
            // This check runs only after the token task ends, whether it succeeded or not.
            if (getIntent().hasExtra("notification_id")) {
                showPage();
            }
        });
    }

    private void showPage() {
        // addToBackStack lets Back remove the page again; each call stacks one more entry.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new PageFragment())
                .addToBackStack(null)
                .commit();
    }

    public String getToken() {
        return token;
    }

    public String getIp() {
        return ip;
    }

    public String getOS() {
        return OS;
    }

    public String getAppName() {
        return appName;
    }
}

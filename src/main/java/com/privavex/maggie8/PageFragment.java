package com.privavex.maggie8;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class PageFragment extends Fragment {
    String token, ip, OS, appName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_page, container, false);

        // If the fragment has no activity, the four fields stay null and each one appears in the
        // URL as "null".
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            token = activity.getToken();  // Get the token from MainActivity
            ip = activity.getIp();
            OS = activity.getOS();
            appName = activity.getAppName();
        }

        WebView webView = view.findViewById(R.id.pageWebView);
        webView.getSettings().setJavaScriptEnabled(true);  // Enable JavaScript

        // Build the notification page URL with the OS, app name and token
        String url = ip + "/UserNotification.php?OS=" + OS + "&AppName=" + appName + "&UserID=" + token;

        webView.loadUrl(url);
        return view;
    }
}

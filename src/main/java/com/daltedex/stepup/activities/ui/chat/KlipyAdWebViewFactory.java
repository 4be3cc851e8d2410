/*
 * Factory that turns a Context into a KlipyAdWebView that fills its parent. The view gets a
 * transparent background, no scroll bars and overscroll mode 2, JavaScript and DOM storage on, and
 * file and content access off. Script-opened windows are allowed, and the view's own AdClient and
 * AdChromeClient are attached. Each call builds a new view.
 */
package com.daltedex.stepup.activities.ui.chat;

import android.content.Context;
import android.view.ViewGroup;


import kotlin.jvm.functions.Function1;

public final class KlipyAdWebViewFactory implements Function1 {
    public KlipyAdWebViewFactory() {
    }

    @Override
    public final Object invoke(Object p0) {
        Context context = (Context) p0;
        // getClass() throws a NullPointerException on a null context before any view is built.
        context.getClass();
        KlipyAdWebView klipyAdWebView = new KlipyAdWebView(context);
        klipyAdWebView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        klipyAdWebView.setBackgroundColor(0);
        klipyAdWebView.setVerticalScrollBarEnabled(false);
        klipyAdWebView.setHorizontalScrollBarEnabled(false);
        klipyAdWebView.setOverScrollMode(2);
        klipyAdWebView.getSettings().setJavaScriptEnabled(true);
        klipyAdWebView.getSettings().setDomStorageEnabled(true);
        klipyAdWebView.getSettings().setAllowFileAccess(false);
        klipyAdWebView.getSettings().setAllowContentAccess(false);
        // Script-opened windows need both this flag and multiple-window support. WebView then
        // routes such requests to the chrome client set below.
        klipyAdWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        klipyAdWebView.getSettings().setSupportMultipleWindows(true);
        // AdClient and AdChromeClient are inner classes, so each is bound to this particular view
        // instance.
        klipyAdWebView.setWebViewClient(klipyAdWebView.new AdClient());
        klipyAdWebView.setWebChromeClient(klipyAdWebView.new AdChromeClient());

        return klipyAdWebView;
    }
}

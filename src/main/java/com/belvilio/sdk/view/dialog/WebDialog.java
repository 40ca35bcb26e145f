/*
 * Shows a web page in a full-screen dialog. The constructor inflates the web layout, turns on
 * JavaScript and feeds the WebChromeClient's progress and title into the bar and the title view.
 * loadUrl makes the instance the one getInstance returns for the same activity, opens the dialog
 * if it is closed, and then loads the page. Back walks the page history before it closes the
 * dialog.
 */
package com.belvilio.sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvilio.sdk.e.ResourceIds;
import com.belvilio.sdk.resource.ResourceHelper;
import com.belvilio.sdk.resource.TouchFeedbackUtil;

/**
 * A web page over the game: a title bar (back, the page's title, close), a progress bar and the page.
 */
public class WebDialog extends Dialog {

    /**
     * Set only by loadUrl, so a dialog that never loaded a page is not reused.
     */
    private static WebDialog instance;

    private final Activity activity;

    private final WebView webView;

    /** The current dialog, or a new hidden one for another activity that becomes current when it loads a page. */
    public static WebDialog getInstance(Activity activity) {
        return instance != null && instance.activity == activity ? instance : new WebDialog(activity);
    }

    private WebDialog(Activity activity) {
        // The style is looked up by name at runtime.
        super(activity, ResourceHelper.getStyleResId(activity, "unlock_dialog_style"));
        this.activity = activity;
        setContentView(ResourceHelper.getLayoutResId(activity, ResourceIds.WEB));
        // Set after setContentView so the window fills the screen instead of wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        final TextView title = (TextView) find(ResourceIds.TITLE_TEXT_TV);
        final ProgressBar progress = (ProgressBar) find(ResourceIds.WEB_PB);
        webView = (WebView) find(ResourceIds.WEB_WEBVIEW);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // Hidden at 100 and shown again when a new load reports less.
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String text) {
                title.setText(text);
            }
        });

        ((ImageView) find(ResourceIds.TITLE_LEFT_IV)).setImageDrawable(TouchFeedbackUtil.createSelector(activity,
                ResourceIds.WEB_BACK, ResourceIds.WEB_BACK_PRESSED));
        ((ImageView) find(ResourceIds.TITLE_RIGHT_IV)).setImageDrawable(TouchFeedbackUtil.createSelector(activity,
                ResourceIds.WEB_CLOSE_UNCOLOR, ResourceIds.WEB_CLOSE_UNCOLOR_PRESSED));
        // Back goes back in the page's history, or closes at its first page.
        find(ResourceIds.TITLE_LEFT_LL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    dismiss();
                }
            }
        });
        find(ResourceIds.TITLE_RIGHT_LL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private View find(String idName) {
        return findViewById(ResourceHelper.getIdResId(activity, idName));
    }

    /**
     * Shows the dialog and loads url in it.
     */
    public void loadUrl(String url) {
        instance = this;
        // On a dialog that is already open, only the page is replaced.
        if (!isShowing()) {
            show();
        }
        webView.loadUrl(url);
    }
}

/*
 * Opens the payment page in a WebView, with the stored booking id, price and contact details as
 * query parameters, and follows the outcome by inspecting each finished page URL. Page markers in
 * the URL decide whether success, failure or the search screen is started next. PaymentActivity
 * itself is not finished, so it stays on the back stack.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.text.StringsKt;

public final class PaymentActivity extends BaseActivity {

    public WebView webView;

    public String webserverPayChalkidikiProd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        String productionServer = getString(R.string.server_chalkidiki_payment_production);
        webserverPayChalkidikiProd = productionServer;

        SharedPreferences sharedPreferences_bookingId_payment = getSharedPreferences("myPrefs", MODE_PRIVATE);
        // A missing booking id or contact detail becomes " ", which is encoded and sent as a
        // space.
        String bookingId = sharedPreferences_bookingId_payment.getString("bookingId_payment", " ");
        String name = sharedPreferences_bookingId_payment.getString("name", " ");
        String phone = sharedPreferences_bookingId_payment.getString("phone", " ");
        String email = sharedPreferences_bookingId_payment.getString("email", " ");
        // The float is appended through Float.toString, so 12.5 becomes "12.5" and 12 becomes
        // "12.0"; a missing price sends "0.0".
        float total_price = sharedPreferences_bookingId_payment.getFloat("total_price", 0.0f);

        // Query values are encoded so that characters like '&' or '+' reach the server unchanged
        String value_to_pass = webserverPayChalkidikiProd + "?booking=" + Uri.encode(bookingId) + "&totalPrice=" + total_price + "&name=" + Uri.encode(name) + "&mail=" + Uri.encode(email) + "&phone=" + Uri.encode(phone) + "&lang=el";

        webView = findViewById(R.id.payment_webview);
        WebSettings webSettings = webView.getSettings();
        // Passing true also removes the disk cache, so payment pages are loaded fresh rather than
        // served from an earlier session.
        webView.clearCache(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Pages loaded over HTTPS may not pull in any HTTP resources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        WebView webView = findViewById(R.id.payment_webview);
        webView.loadUrl(value_to_pass);

        // The client is set right after loadUrl on the same thread; loading is asynchronous, so
        // the first page's callbacks still reach it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Call the parent class's implementation
                super.onPageFinished(view, url);

                // Check the URL and start the relevant activity
                if (StringsKt.contains(url, "androidSuccess", false)) {
                    // Payment is successful, redirect to PaymentSuccessActivity
                    Log.d("WebView", "Payment: Successful!");
                    PaymentActivity.this.startActivity(new Intent(PaymentActivity.this, PaymentSuccessActivity.class));
                } else if (StringsKt.contains(url, "androidFail", false)) {
                    // Payment failed, redirect to PaymentFailureActivity
                    Log.d("WebView", "Payment: Failed");
                    PaymentActivity.this.startActivity(new Intent(PaymentActivity.this, PaymentFailureActivity.class));
                } else if (StringsKt.contains(url, "overview/search", false)) {
                    Log.d("WebView", "Payment: Cancellation!");
                    PaymentActivity.this.startActivity(new Intent(PaymentActivity.this, MainActivity.class));
                }

                // Log a message for debugging purposes
                else {
                    Log.d("WebView", "Loading URL: " + url);
                }
            }
        });
    }

}

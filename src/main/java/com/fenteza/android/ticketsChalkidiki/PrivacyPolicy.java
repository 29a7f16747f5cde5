/*
 * Displays the privacy policy layout and adds no behaviour of its own.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.os.Bundle;

public final class PrivacyPolicy extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }

}

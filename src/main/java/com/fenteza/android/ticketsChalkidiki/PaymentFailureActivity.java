/*
 * Shows the payment-failure screen, whose single button is handled by BackButtonListener in mode
 * 5.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.os.Bundle;
import android.widget.Button;

import app.navigation.BackButtonListener;

public final class PaymentFailureActivity extends BaseActivity {

    public static final int ACTIVITY_RETURN = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_failure);

        Button paymentFailButton = findViewById(R.id.payment_fail_button);
        paymentFailButton.setOnClickListener(new BackButtonListener(5, this));
    }
}

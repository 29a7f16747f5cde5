package com.fenteza.android.ticketsChalkidiki;

import android.content.Intent;
import android.os.Bundle;

public final class NotAvalaibleBusTimetable extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_avalaible_bus_timetable);

    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen; MainActivity is then opened in its
        // place.
        super.onBackPressed();
        // Create an Intent to start MainActivity
        Intent intent = new Intent(this, MainActivity.class);

        // Keep the started MainActivity out of the history stack
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // Start MainActivity
        startActivity(intent);

    }

}

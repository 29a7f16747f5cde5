/*
 * Applies the language code saved under "language" in LanguagePrefs to every activity that extends
 * this class. It wraps the incoming context in a configuration that carries that locale before
 * handing it to the activity, so the activity's resources resolve in the chosen language.
 */
package com.fenteza.android.ticketsChalkidiki;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {
    @Override
    public final void attachBaseContext(final Context newBase) {

        Intrinsics.checkNotNullParameter(newBase, "newBase");
        final String languageCode = newBase.getSharedPreferences("LanguagePrefs", Context.MODE_PRIVATE)
                .getString("language", null);
        Locale locale;
        // An empty or missing code falls back to the device default: "el" gives new Locale("el"),
        // while "" gives Locale.getDefault().
        locale = !(languageCode == null || languageCode.length() == 0) ? new Locale(languageCode) :
                Locale.getDefault();
        // Setting the JVM default as well makes locale-sensitive formatting match the resources
        // picked by the configuration context.
        Locale.setDefault(locale);

// Create a new configuration object with the desired locale
        Configuration config = new Configuration();
        config.setLocale(locale);

// Create a new context with the updated configuration
        final Context context = newBase.createConfigurationContext(config);
        Intrinsics.checkNotNullExpressionValue(context, "context.createConfigurationContext(config)");
        super.attachBaseContext(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}

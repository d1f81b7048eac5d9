/*
 * A screen that only inflates the privacy layout. Its text, including the policy link, comes from
 * resources rather than code.
 */
package com.ralmevel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the privacy policy text of strings.xml.
 */
public class PoliticasPrivacidadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacidad);
    }
}

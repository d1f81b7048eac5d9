/*
 * A screen that only inflates the credits layout. Its text comes from resources rather than code.
 */
package com.ralmevel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the credits text of strings.xml.
 */
public class creditos_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditos);
    }
}

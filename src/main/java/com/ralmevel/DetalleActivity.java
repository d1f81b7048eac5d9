/*
 * Opens one list item in detail. It reads the id that the list put in the intent and scans
 * MainActivity's shared item list for that id. It then fills the round image, the title and the
 * WebView from the matching item.
 */
package com.ralmevel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the item whose id comes in KEY_ITEM_ID: its image (transition name "transition_image",
 * shared with the tapped row), its title and its page in a WebView.
 */
public class DetalleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle);

        long id = getIntent().getLongExtra("KEY_ITEM_ID", 0);
        // This scan has no break, so every item whose id matches sets the views. With no extra the
        // id is 0. If nothing matches, the views keep their layout contents. For example, id 5
        // fills in Stomach Ulcers and loads index5.html.
        for (SimpleItem item : MainActivity.getData())
        {
            if (item.getId() == id)
            {
                GlideApp.with(this)
                        .load(item.getUrlImage())
                        .circleCrop()
                        .into((ImageView) findViewById(R.id.imgv_foto));
                ((TextView) findViewById(R.id.txtv_titulo)).setText(item.getTitulo());
                ((WebView) findViewById(R.id.wv_descripcion)).loadUrl(item.getDescripcion());
            }
        }
    }
}

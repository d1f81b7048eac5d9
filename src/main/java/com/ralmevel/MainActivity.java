/*
 * Shows a searchable list of six health articles and opens the detail screen for the one tapped.
 * onCreate wires the views, asks the consent SDK for the user's ad consent status and, where
 * needed, loads and shows a consent form. It then sets up the rating prompt, builds the list and
 * starts the ad SDK. The adapter field holds the list that the item click and the search menu both
 * work on: a submitted query refills it with title matches from a fresh getData() copy, and
 * collapsing the search view refills it with everything. SimpleAdapter binds each item to a row
 * and stores its id as the row's tag, which the click handler reads back for the detail intent.
 */
package com.ralmevel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.kobakei.ratethisapp.RateThisApp;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    private Context context;
    private ListView lvListado;
    /**
     * Shared by setData, the click handler and both search listeners; onCreateOptionsMenu assumes
     * setData has already set it, which holds because onCreate runs before the options menu is
     * built.
     */
    private ArrayAdapter<SimpleItem> adapter;
    /**
     * Panel shown in place of the list when a submitted search matches nothing; txtvEmpty inside
     * it receives the message.
     */
    private RelativeLayout rlEmptyFilter;
    private TextView txtvEmpty;
    /**
     * Kept in a field so the form's own listener can call show() on it once loading finishes.
     */
    private ConsentForm form;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The activity itself, used below for intents, the adapter and Glide.
        context = this;

        //Referencias UI
        lvListado = findViewById(R.id.lv_listado);
        rlEmptyFilter = findViewById(R.id.rl_empty_filter);
        txtvEmpty = findViewById(R.id.txtv_empty);

        String id_app_actual = "pub-0000000000000000";

        ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
        String[] publisherIds = {id_app_actual};
        // The result arrives through this listener, so the rest of onCreate does not wait for the
        // consent status.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.

                ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
                // Consent is handled only for users in the EEA or of unknown location; for anyone
                // else the status is ignored.
                if (consentInformation.isRequestLocationInEeaOrUnknown()) {

                    Toast.makeText(MainActivity.this, consentStatus.toString(), Toast.LENGTH_SHORT).show();

                    // A personalized status needs no change, so this branch is empty.
                    if (consentStatus == ConsentStatus.PERSONALIZED) {


                    }else{
                        // We know the user is European, and has non-personalized ads.
                        // Example: Create the AdRequest the non-personalized way
                        if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                            Bundle extras = new Bundle();
                            // The "npa" extra set to "1" marks the request as one for
                            // non-personalized ads.
                            extras.putString("npa", "1");
                            AdRequest request = new AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                    .build();
                        }else{
                            // Stays null if the URL literal fails to parse, and the form builder
                            // then receives null.
                            URL privacyUrl = null;
                            try {
                                privacyUrl = new URL("https://apps-publisher.example/2018/11/privacy-policy-gdpr.html");
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                            // Reached for any status other than PERSONALIZED and NON_PERSONALIZED,
                            // that is UNKNOWN, so the user is asked through the form.
                            form = new ConsentForm.Builder(MainActivity.this, privacyUrl)
                                    .withListener(new ConsentFormListener() {
                                        @Override
                                        public void onConsentFormLoaded() {
                                            // Consent form loaded successfully.
                                            form.show();
                                        }

                                        @Override
                                        public void onConsentFormOpened() {
                                            // Consent form was displayed.
                                        }

                                        @Override
                                        public void onConsentFormClosed(
                                                ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                            // Only a non-personalized choice leads to an extras
                                            // bundle here; a personalized choice or an ad-free
                                            // preference does nothing in this listener.
                                            if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                                                Bundle extras = new Bundle();
                                                extras.putString("npa", "1");
                                                AdRequest request = new AdRequest.Builder()
                                                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                                        .build();

                                                // Consent form was closed.
                                            }
                                        }

                                        @Override
                                        public void onConsentFormError(String errorDescription) {
                                            // Consent form error.
                                        }
                                    })
                                    .withPersonalizedAdsOption()
                                    .withNonPersonalizedAdsOption()
                                    .build();

                            // Starts the asynchronous load that ends in onConsentFormLoaded or
                            // onConsentFormError.
                            form.load();

                        }
                    }
                }}

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });

        // The two numbers are the library's thresholds for days since install and launch count.
        // init must come before onCreate, which records this launch, and showRateDialogIfNeeded
        // shows the dialog only when the library's criteria are met.
        RateThisApp.Config config = new RateThisApp.Config(2, 2);
        RateThisApp.init(config);
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);

        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override public void onYesClicked() {
                // A new config carrying the store page URL replaces the one set in onCreate, with
                // the library's default thresholds.
                RateThisApp.Config config = new RateThisApp.Config();
                config.setUrl("https://play.google.com/store/apps/details?id=com.example.app&fbclid=FBCLID_PLACEHOLDER");
                RateThisApp.init(config);
            }
            @Override public void onNoClicked() {
                Toast.makeText(MainActivity.this, "No event", Toast.LENGTH_SHORT).show();
            }
            @Override public void onCancelClicked() {
                Toast.makeText(MainActivity.this, "Cancel event", Toast.LENGTH_SHORT).show();
            }
        });

        // The toolbar and list are ready before the ad SDK starts, and the menu built afterwards
        // depends on the adapter set in setData.
        setToolbar();
        setData();

        // Runs in the same pass as the rest of onCreate, not from the consent callback above.
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
        GoogleAds.getIntersitial(getApplicationContext());

    }

    //setToolbar
    public void setToolbar()
    {
        // The action bar exists only after setSupportActionBar, so the title is set second.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Treatment For All Diseases");
    }

    //Cargar data
    private void setData()
    {
        // ArrayAdapter keeps this list itself, so later clear and add calls change it. Because
        // getData returns a fresh ArrayList, those changes touch no other copy and the list stays
        // resizable.
        adapter = new SimpleAdapter(context, getData());
        lvListado.setAdapter(adapter);
        lvListado.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row photo is passed as the shared element, under the name transition_image,
                // for the animated transition into the detail screen.
                View imgv_foto = view.findViewById(R.id.imgv_foto);

                Intent intent = new Intent(context, DetalleActivity.class);
                // The tag holds the id that SimpleAdapter.getView stored on this row, for example
                // 3 for the gingivitis row.
                intent.putExtra("KEY_ITEM_ID", (long)view.getTag());
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(MainActivity.this, imgv_foto, "transition_image");
                startActivity(intent, options.toBundle());
            }
        });
    }

    public static List<SimpleItem> getData()
    {
        List<SimpleItem> listado = new ArrayList<>();

        SimpleItem item0 = new SimpleItem();
        item0.setId(1);
        item0.setTitulo("Treatment For Acne");
        item0.setDescripcion(Uri.parse("file:///android_asset/index1.html").toString());
        item0.setSubtitulo("Acne is a problem that affects us all ... no matter how old.");
        item0.setUrlImage("https://2.bp.blogspot.com/-WJy0bYxp3Q8/W_B476FtCjI/AAAAAAAAATY/NdBtyxe4CIsfmVTwyWZCc1NKSwii5WcsACLcBGAs/s320/glass-3141865_640.jpg");
        listado.add(item0);

        SimpleItem item1 = new SimpleItem();
        item1.setId(2);
        item1.setTitulo("Treatments for Diabetes or High Glucose");
        item1.setDescripcion(Uri.parse("file:///android_asset/index2.html").toString());
        item1.setSubtitulo("Cinnamon, caraway and cow's foot tea are excellent natural remedies.");
        item1.setUrlImage("https://2.bp.blogspot.com/-BZbPIqz2LlQ/W_B5HUsD5VI/AAAAAAAAATc/t_GrrvFhkHEoGuoezkVcnFedfSJu1TRZwCLcBGAs/s320/diabetes-777002_640.jpg");
        listado.add(item1);

        SimpleItem item2 = new SimpleItem();
        item2.setId(3);
        item2.setTitulo("Treatments and Causes of Gingivitis");
        item2.setDescripcion(Uri.parse("file:///android_asset/index3.html").toString());
        item2.setSubtitulo("The most common cause of gingivitis is poor dental hygiene.");
        item2.setUrlImage("https://4.bp.blogspot.com/-K7wLThWQ74M/W_B5UpNdsnI/AAAAAAAAATk/5E5jaBs2gDsggEW34nO1bTFI6cg_m3O_gCLcBGAs/s320/dentist-1012276_640.jpg");
        listado.add(item2);

        SimpleItem item3 = new SimpleItem();
        item3.setId(4);
        item3.setTitulo("Treatments and Causes of Damaged Kidneys");
        item3.setDescripcion(Uri.parse("file:///android_asset/index4.html").toString());
        item3.setSubtitulo("The symptoms of infection in the kidneys are strong and deep pain in the back.");
        item3.setUrlImage("https://3.bp.blogspot.com/-x-kZ-ObnGgI/W_B5i2b_EaI/AAAAAAAAATo/drPh_8SYhzQMHqtB72R3Fct8v3ZSz0PAgCLcBGAs/s320/bovine-kidney-6070_640.jpg");
        listado.add(item3);

        SimpleItem item5 = new SimpleItem();
        item5.setId(5);
        item5.setTitulo("Stomach Ulcers");
        item5.setDescripcion(Uri.parse("file:///android_asset/index5.html").toString());
        item5.setSubtitulo("Some foods that you consider completely normal and healthy may actually be a nightmare for your stomach.");
        item5.setUrlImage("https://4.bp.blogspot.com/-r1QP8_HfvYM/W_B5xaDa5YI/AAAAAAAAATw/kQFilxZDkh0grknBJUhk72hFJWvKuczOQCLcBGAs/s320/belly-3186730_640.jpg");
        listado.add(item5);

        SimpleItem item6 = new SimpleItem();
        item6.setId(6);
        item6.setTitulo("10 Strategies to Prevent Cancer");
        item6.setDescripcion(Uri.parse("file:///android_asset/index6.html").toString());
        // Empty subtitle, so this row's subtitle view shows no text.
        item6.setSubtitulo("");
        item6.setUrlImage("https://2.bp.blogspot.com/-ky5eR7cLpME/W_B58_akuZI/AAAAAAAAAT4/4O12LwxvDGMjEwFzLHUpk3ZkfYpBJdFZwCLcBGAs/s320/pink-ribbon-3715346_640.jpg");
        listado.add(item6);

        return listado;
    }

    //Optionsmenu
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        //Item de búsqueda (lupita)
        MenuItem item = menu.findItem(R.id.action_search);
        // The action view is the SearchView declared for this menu item.
        final SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("Búsqueda");

        //Listenear para expansión de ActionSearch
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning true lets the search view expand.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                //Aquí se limpia el listado y se vuelve a cargar la data original
                adapter.clear();
                // Refills from a fresh full list and hides the empty panel, undoing any filter
                // left by the last submitted query.
                List<SimpleItem> listado = getData();
                adapter.addAll(listado);
                rlEmptyFilter.setVisibility(View.GONE);
                lvListado.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                return true;
            }
        });

        //Listener para búsqueda
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Each search starts from the full list, not from what the adapter currently
                // shows, so successive queries don't narrow each other. Matching is a
                // case-insensitive substring test on the title: "treat" keeps ids 1 to 4 and drops
                // "Stomach Ulcers" and "10 Strategies to Prevent Cancer".
                List<SimpleItem> listado = getData();
                adapter.clear();
                for(SimpleItem simpleItem: listado)
                {
                    String item = simpleItem.getTitulo().toLowerCase();
                    if(item.contains(query.toLowerCase()))
                        adapter.add(simpleItem);
                }
                // Takes focus out of the search field once the query is submitted.
                searchView.clearFocus();

                // With no matches the list is swapped for the empty panel, whose text quotes the
                // query, for example No se encontró "xyz".
                if(adapter.getCount() == 0)
                {
                    rlEmptyFilter.setVisibility(View.VISIBLE);
                    lvListado.setVisibility(View.GONE);
                    txtvEmpty.setText("No se encontró \"" + query + "\".");
                }else{
                    rlEmptyFilter.setVisibility(View.GONE);
                    lvListado.setVisibility(View.VISIBLE);
                }

                adapter.notifyDataSetChanged();

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the SearchView's default handling, so the
                // list changes only on submit.
                return false;
            }
        });

        // Returning true makes the inflated menu show.
        return true;
    }

    //Listener para item menuitem
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.action_creditos_loli) {
            Intent intent = new Intent(context, creditos_activity.class);
            startActivity(intent);
        }
        else if (id == R.id.action_privacidad) {
            Intent intent = new Intent(context, PoliticasPrivacidadActivity.class);
            startActivity(intent);
        }

        // Both handled items still fall through to the superclass, which receives every selection.
        return super.onOptionsItemSelected(item);
    }

    //Clase ArrayAdapter forrado para cargar los items del listado
    class SimpleAdapter extends ArrayAdapter<SimpleItem>
    {
        public SimpleAdapter(@NonNull Context context, List<SimpleItem> listado) {
            // Resource 0 is never used, because getView inflates layout_simpleitem itself.
            super(context, 0, listado);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final SimpleItem item = getItem(position);

            // Inflates a row only when no recycled view is passed in for reuse.
            if(convertView ==  null)
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_simpleitem, parent, false);

            ImageView imgv_foto = convertView.findViewById(R.id.imgv_foto);
            TextView txtv_titulo = convertView.findViewById(R.id.txtv_titulo);
            TextView txtv_subtitulo = convertView.findViewById(R.id.txtv_subtitulo);

            txtv_titulo.setText(item.getTitulo());
            txtv_subtitulo.setText(item.getSubtitulo());

            // Here context is MainActivity's field. The image is cropped to a circle, and
            // DiskCacheStrategy.ALL keeps both the fetched and the transformed versions on disk.
            GlideApp.with(context)
                    .load(item.getUrlImage())
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgv_foto);

            // Set on every bind, so a recycled row never keeps the id of the item it showed
            // before.
            convertView.setTag(item.getId());

            return convertView;
        }
    }
}

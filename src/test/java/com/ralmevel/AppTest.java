/*
 * Robolectric tests that drive the app from MainActivity. They cover the list and its search, a
 * row tap into DetalleActivity, the menu screens, and the consent and rating dialogs of the
 * stubbed libraries. Each test builds fresh activities with start(). Robolectric resets
 * SharedPreferences between tests, so stored consent and launch counts carry over only between
 * start() calls inside one test.
 */
package com.ralmevel;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** One test a job, through MainActivity as the app joins it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * setup() runs create, start, resume and visible, so any dialogs or toasts raised while the
     * activity starts exist before this returns.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Idles the main looper after the click, so work posted by the button's listener runs before
     * the next assert.
     */
    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainListShowsTitleAndSixRowsWithGlideImages() {
        MainActivity activity = start();
        assertEquals("Treatment For All Diseases", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        ListView list = activity.findViewById(R.id.lv_listado);
        // Six entries come from MainActivity.getData(). Glide stores its Request as the image
        // view's tag, so the tag check proves Glide took row 0's load.
        assertEquals(6, list.getCount());
        assertEquals("Treatment For Acne", ((TextView) list.getChildAt(0).findViewById(R.id.txtv_titulo)).getText().toString());
        assertTrue(list.getChildAt(0).findViewById(R.id.imgv_foto).getTag() instanceof Request);
    }

    @Test
    public void searchFiltersByTitleAndCollapseBringsAllBack() {
        MainActivity activity = start();
        ListView list = activity.findViewById(R.id.lv_listado);
        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        SearchView searchView = (SearchView) search.getActionView();

        // The query is upper case yet matches two titles, so the filter ignores case.
        searchView.setQuery("TREATMENTS AND", true);
        assertEquals(2, list.getCount());
        assertEquals("Treatments and Causes of Gingivitis", ((SimpleItem) list.getItemAtPosition(0)).getTitulo());

        // A query with no match hides the list and shows the empty view, with the query quoted in
        // its text.
        searchView.setQuery("malaria", true);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_empty_filter).getVisibility());
        assertEquals("No se encontró \"malaria\".", ((TextView) activity.findViewById(R.id.txtv_empty)).getText().toString());

        // Collapsing the search item clears the filter and restores all six rows.
        search.collapseActionView();
        assertEquals(6, list.getCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_empty_filter).getVisibility());
    }

    @Test
    public void tappingARowOpensItsDetail() {
        MainActivity activity = start();
        ListView list = activity.findViewById(R.id.lv_listado);
        // The row is clicked with position 1 and id 1, yet the extra holds 2. So the intent
        // carries the item's own id, not the position or the click id.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetalleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2L, started.getLongExtra("KEY_ITEM_ID", 0));
    }

    @Test
    public void detailShowsTheItemAndItsOwnPage() throws Exception {
        // Built straight from an intent for id 5, without MainActivity. DetalleActivity reads the
        // item list statically.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetalleActivity.class).putExtra("KEY_ITEM_ID", 5L);
        DetalleActivity detail = Robolectric.buildActivity(DetalleActivity.class, intent).setup().get();
        assertEquals("Stomach Ulcers", ((TextView) detail.findViewById(R.id.txtv_titulo)).getText().toString());
        assertEquals("file:///android_asset/index5.html", shadowOf((WebView) detail.findViewById(R.id.wv_descripcion)).getLastLoadedUrl());
        assertEquals("transition_image", detail.findViewById(R.id.imgv_foto).getTransitionName());
        // Strips the asset prefix and opens each item's page. open throws if a page is absent,
        // which fails the test.
        for (SimpleItem item : MainActivity.getData()) {
            detail.getAssets().open(item.getDescripcion().replace("file:///android_asset/", "")).close();
        }
    }

    @Test
    public void menuOpensCreditsAndPrivacyPolicy() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction runs the menu handler as a tap would. getNextStartedActivity
        // then returns the started intents in order.
        toolbar.getMenu().performIdentifierAction(R.id.action_creditos_loli, 0);
        assertEquals(creditos_activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        toolbar.getMenu().performIdentifierAction(R.id.action_privacidad, 0);
        assertEquals(PoliticasPrivacidadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Each screen is built on its own to show that its text comes from its layout alone.
        TextView credits = Robolectric.buildActivity(creditos_activity.class).setup().get().findViewById(R.id.txtv_creditos);
        assertTrue(credits.getText().toString().startsWith("Treatment For All Diseases"));
        TextView privacy = Robolectric.buildActivity(PoliticasPrivacidadActivity.class).setup().get().findViewById(R.id.txtv_privacidad);
        assertTrue(privacy.getText().toString().contains("https://apps-publisher.example/2018/11/privacy-policy-gdpr.html"));
    }

    @Test
    public void consentFormAsksOnceThenTheChoiceStays() {
        // First launch: nothing is stored yet, so the stub reports UNKNOWN and the form shows.
        // Choosing Non-personalized saves that status.
        start();
        assertEquals("UNKNOWN", ShadowToast.getTextOfLatestToast());
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        click(form, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(form.isShowing());

        // Second launch reads NON_PERSONALIZED and opens no new dialog, so the latest dialog is
        // still the first form.
        start();
        assertEquals("NON_PERSONALIZED", ShadowToast.getTextOfLatestToast());
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratingPromptComesAfterTwoDaysAndTwoLaunchesUntilYesOrNo() {
        Application app = RuntimeEnvironment.getApplication();
        // Consent is preset so that no form shows, leaving the rating prompt as the only possible
        // dialog.
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.PERSONALIZED);
        start();
        // First launch stores now as the install date, so zero days have passed and no prompt
        // shows.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Moves the install date back exactly two days, so the stub computes days as 2. On this
        // second launch the prompt appears.
        app.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit()
                .putLong("install_date", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L).apply();
        start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel stores no opt-out, so the prompt can return at the next launch.
        click(prompt, AlertDialog.BUTTON_NEUTRAL);
        assertEquals("Cancel event", ShadowToast.getTextOfLatestToast());

        // Launch three shows a new dialog object, proving the prompt survived Cancel.
        start();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(prompt, again);
        // No sets opt_out, so launch four raises nothing and the latest dialog stays the same.
        click(again, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("No event", ShadowToast.getTextOfLatestToast());

        start();
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }
}

/*
 * Drives MainActivity under Robolectric: the two-column country grid, a tap that opens CheckVisa
 * on the right page, and the menu switching to About us and back. JUnit creates a new test
 * instance for each method, so the field initializer builds and sets up a fresh activity every
 * time.
 */
package com.zenvidex.checkvisaonline.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvidex.checkvisaonline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void homeListsTheCountriesInTwoColumnsAndATapChecksThatCountrysVisa() {
        assertEquals("Check Visa Online", activity.getTitle().toString());
        RecyclerView grid = activity.findViewById(R.id.rvAds);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        RecyclerView.Adapter adapter = grid.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Holders are created and bound by hand for every position because the grid only binds
            // rows it has laid out; reading each position this way does not depend on the screen
            // size.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.tvTitle)).getText().toString());
        }
        // The order matters as well as the names: the tap below relies on position 2 being Qatar.
        assertEquals(Arrays.asList("United Arab Emirates", "Saudi Arabia", "Qatar", "Kuwait", "Oman", "Bahrain"), names);

        RecyclerView.ViewHolder qatar = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(qatar, 2);
        // performClick runs the row's listener at once, and the start it asks for is queued on the
        // activity's shadow instead of launched.
        qatar.itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckVisa.class.getName(), intent.getComponent().getClassName());
        assertEquals("Qatar", intent.getStringExtra("title"));

        // The captured intent is passed to a new CheckVisa, as the system would do, so its extras
        // reach onCreate.
        CheckVisa checkVisa = Robolectric.buildActivity(CheckVisa.class, intent).setup().get();
        assertEquals("Qatar", checkVisa.getTitle().toString());
        ShadowWebView webView = shadowOf((WebView) checkVisa.findViewById(R.id.webView));
        // ShadowWebView records the last URL instead of fetching it, so no network is used.
        assertEquals("https://portal.moi.gov.qa/wps/portal/MOIInternet/services/inquiries/visaservices/visainquiry",
                webView.getLastLoadedUrl());
        assertTrue(((WebView) checkVisa.findViewById(R.id.webView)).getSettings().getJavaScriptEnabled());
        // Any non-null client is enough to keep links inside the WebView.
        assertNotNull(webView.getWebViewClient());
    }

    @Test
    public void theMenuSwitchesBetweenAboutUsAndHome() {
        // MenuBuilder is a concrete Menu that the activity can inflate into directly.
        Menu menu = new MenuBuilder(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals("Home", menu.getItem(0).getTitle().toString());
        assertEquals("About us", menu.getItem(1).getTitle().toString());

        assertTrue(activity.onOptionsItemSelected(menu.getItem(1)));
        // The replace was only committed, so the looper must run before the title and views
        // change.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("About us", activity.getTitle().toString());
        assertEquals("Version : 1.2", ((TextView) activity.findViewById(R.id.tv3)).getText().toString());

        assertTrue(activity.onOptionsItemSelected(menu.getItem(0)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Check Visa Online", activity.getTitle().toString());
        // A new home fragment rebuilds the grid, which again holds six countries.
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.rvAds)).getAdapter().getItemCount());
    }
}

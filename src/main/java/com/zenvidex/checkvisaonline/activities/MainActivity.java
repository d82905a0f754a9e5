/*
 * A single activity that swaps fragments in the container view. It shows the home fragment at
 * start and on the Home item, and About us on its own item. Each switch builds a new fragment
 * rather than reusing one, so nothing of the previous screen's state carries over.
 */
package com.zenvidex.checkvisaonline.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zenvidex.checkvisaonline.R;
import com.zenvidex.checkvisaonline.ui.AboutUsFragment;
import com.zenvidex.checkvisaonline.ui.HomeFragment;

/**
 * Hosts the home screen and About us; the options menu switches between them, and each fragment
 * sets its own title.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs on every creation, including after a rotation, so a recreated activity always
        // replaces whatever was restored with a new home screen.
        showFragment(new HomeFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true is what makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_home) {
            showFragment(new HomeFragment());
            return true;
        } else if (item.getItemId() == R.id.action_about_us) {
            showFragment(new AboutUsFragment());
            return true;
        }
        // Items that match neither id go to the default handling, which may return false.
        return super.onOptionsItemSelected(item);
    }

    private void showFragment(Fragment fragment) {
        // commit() only schedules the transaction, which is why the tests idle the main looper
        // before they check the title or views.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}

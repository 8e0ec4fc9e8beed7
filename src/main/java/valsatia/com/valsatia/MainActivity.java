/*
 * MainActivity gates on the stored consent flag, and while consent is missing it does nothing but
 * hand over to PrivacyPolicy. Otherwise onCreate inflates the layout, installs the toolbar as the
 * action bar and fills a RecyclerView from three string-array resources. Drawer item taps reach
 * onNavigationItemSelected through the NavigationView listener. Taps on the toolbar's home icon
 * reach onOptionsItemSelected. Both handlers share the drawerLayout field, which onCreate sets.
 */
package valsatia.com.valsatia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The launcher. Until the privacy policy is agreed to it hands over to PrivacyPolicy in agreement
 * mode; after that it lists the ailments, with the same drawer as PrivacyPolicy. Unlike there, the
 * drawer's items leave this screen open under the one they start.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    /**
     * Assigned only on the consented path of onCreate. The other path sets no content view, so
     * neither handler can run with this still null.
     */
    private DrawerLayout drawerLayout;

    /**
     * Arrays.asList gives a fixed-size view of the resource array, so it is wrapped in a new
     * ArrayList that the caller can grow or shrink.
     */
    private ArrayList<String> list(int arrayId)
    {
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(arrayId)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // PrivacyPolicy stores "privacyPolicy" = 1 in "mypref" once its box is checked.
        if (getSharedPreferences("mypref", MODE_PRIVATE).getInt("privacyPolicy", 0) != 1)
        {
            // A missing preference reads as 0, so a first run, or any value other than 1, lands
            // here. Extra "bool" = 0 selects agreement mode.
            Intent intent = new Intent(this, PrivacyPolicy.class);
            intent.putExtra("bool", 0);
            startActivity(intent);
            // Finishing keeps this unfilled screen out of the back stack. The return stops
            // onCreate from inflating a layout and looking up views on an activity that is already
            // closing.
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawerLayout);

        ActionBar actionBar = getSupportActionBar();
        // With the home indicator enabled, its taps come back as android.R.id.home in
        // onOptionsItemSelected, where they toggle the drawer rather than navigate up.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_home);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        RecyclerView itemList = findViewById(R.id.itemList);
        itemList.setLayoutManager(new LinearLayoutManager(this));
        // The three resource arrays are handed over as parallel lists: index i of each describes
        // row i, giving its label, its target class name and its order id.
        itemList.setAdapter(new ItemListAdapter(this, list(R.array.labels), list(R.array.classNames), list(R.array.orderIds)));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem)
    {
        // The drawer is closed before any screen starts, because this activity stays open under it
        // and the drawer should be shut when the user comes back.
        drawerLayout.closeDrawer(GravityCompat.START);
        // An id with no case starts nothing, but the method still returns true.
        switch (menuItem.getItemId())
        {
            case R.id.moreApps:
                startActivity(new Intent(this, MoreAppsActivity.class));
                break;

            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                break;

            case R.id.privacyPolicy:
                // Extra "bool" = 1 asks PrivacyPolicy for reading mode, where the agreement box
                // and the continue button are hidden.
                Intent intent = new Intent(this, PrivacyPolicy.class);
                intent.putExtra("bool", 1);
                startActivity(intent);
                break;

            case R.id.action_share:
                // The send intent goes out wrapped in a chooser titled "Share via", so the user
                // picks the app. The subject is empty and the body is a fixed text.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/html");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "\u0938\u092d\u0940 \u0930\u094b\u0917\u094b\u0902 \u0915\u093e \u0939\u094b\u092e\u093f\u092f\u094b\u092a\u0948\u0925\u0940 \u0907\u0932\u093e\u091c \u092e\u0941\u095e\u094d\u0924 \u092e\u0947\u0902 \u0935\u094d \u0939\u093f\u0928\u094d\u0926\u0940 \u092e\u0947\u0902 \u091c\u093e\u0928\u0928\u0947\u0902 \u0915\u0947 \u0932\u093f\u090f \u0907\u0938 \u0910\u092a\u094d\u092a \u0915\u094b \u0905\u092d\u0940 \u0907\u0902\u0938\u094d\u091f\u093e\u0932 \u0915\u0930\u0947\u0902 - https://play.google.com/store/apps/details?id=valsatia.com.valsatia");
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;

            case R.id.rating:
                // A market: URI for this package id opens the app's own store listing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=valsatia.com.valsatia")));
                break;
        }
        // Returning true marks the tapped item as handled, so NavigationView shows it as selected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home icon works as a toggle: it closes the drawer if the drawer is open, and opens
        // it otherwise. It consumes the event either way, while other ids go on to the superclass.
        if (item.getItemId() == android.R.id.home)
        {
            if (drawerLayout.isDrawerOpen(GravityCompat.START))
            {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
            else
            {
                drawerLayout.openDrawer(GravityCompat.START);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

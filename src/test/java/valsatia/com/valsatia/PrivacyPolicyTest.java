/*
 * Robolectric tests of PrivacyPolicy in its two modes, chosen by the "bool" extra. They cover the
 * saving of consent, what reading mode shows and hides, the home button toggling the drawer, which
 * drawer items finish the screen and what each starts, and the forwarding of a hidden toolbar
 * item. Probe subclasses the activity to record what reaches onOptionsItemSelected. Helpers build
 * the activity, advance the drawer animation and find the toolbar's home button.
 */
package valsatia.com.valsatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest
{
    /** Records the items that reach onOptionsItemSelected. */
    public static class Probe extends PrivacyPolicy
    {
        /**
         * Stays null until an item reaches onOptionsItemSelected, and then holds the most recent
         * one.
         */
        MenuItem selected;

        @Override
        public boolean onOptionsItemSelected(MenuItem item)
        {
            selected = item;
            return super.onOptionsItemSelected(item);
        }
    }

    private static PrivacyPolicy open(int mode)
    {
        // Passes the mode as extra "bool": 0 for agreement and 1 for reading.
        return Robolectric.buildActivity(PrivacyPolicy.class, new Intent().putExtra("bool", mode)).setup().get();
    }

    /** Runs the drawer's animation until it is open or closed as asked. */
    private static void settle(DrawerLayout drawer, boolean open)
    {
        // At most 200 steps of 16 ms, about 3.2 s of simulated time, stopping as soon as the
        // drawer reaches the wanted state. computeScroll advances the slide by one step on each
        // pass. If the cap is hit, the loop just returns and the caller's assertion reports the
        // failure.
        for (int i = 0; i < 200 && drawer.isDrawerOpen(GravityCompat.START) != open; i++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static ImageButton homeButton(Toolbar toolbar)
    {
        // Returns the first ImageButton among the toolbar's children, which is taken to be the
        // navigation (home) button. If there is none, the AssertionError fails the test.
        for (int i = 0; i < toolbar.getChildCount(); i++)
        {
            if (toolbar.getChildAt(i) instanceof ImageButton)
            {
                return (ImageButton) toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no home button");
    }

    @Test
    public void agreementModeSavesConsentOnlyWhenChecked()
    {
        PrivacyPolicy activity = open(0);
        // In agreement mode layoutNBar is hidden, while the agreement box and the continue button
        // are shown.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutNBar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.agreementCheckbox).getVisibility());
        View continueButton = activity.findViewById(R.id.continueButton);
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        SharedPreferences preferences = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE);

        // With the box unchecked, continuing must start nothing, write nothing and keep the screen
        // open.
        continueButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(preferences.contains("privacyPolicy"));
        assertFalse(activity.isFinishing());

        ((CheckBox) activity.findViewById(R.id.agreementCheckbox)).setChecked(true);
        continueButton.performClick();
        // Once the box is checked, the stored 1 is exactly the value MainActivity's gate looks
        // for. Continuing then moves on to MainActivity and finishes this screen.
        assertEquals(1, preferences.getInt("privacyPolicy", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readingModeHidesAgreementAndShowsPolicy()
    {
        PrivacyPolicy activity = open(1);
        assertEquals(View.GONE, activity.findViewById(R.id.agreementCheckbox).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.continueButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutNBar).getVisibility());
        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.p1)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.p21)).getText().toString().contains("support@mail.example"));

        // Without extras nothing is hidden.
        PrivacyPolicy plain = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        assertEquals(View.VISIBLE, plain.findViewById(R.id.layoutNBar).getVisibility());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.continueButton).getVisibility());
    }

    @Test
    public void homeButtonOpensThenClosesDrawer()
    {
        PrivacyPolicy activity = open(1);
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        ImageButton home = homeButton((Toolbar) activity.findViewById(R.id.toolbar));

        // The first click opens the drawer and the second closes it. settle() lets the animation
        // finish before each check.
        home.performClick();
        settle(drawer, true);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        home.performClick();
        settle(drawer, false);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    private static Intent select(int itemId, boolean finishes)
    {
        // Each call builds a fresh reading-mode activity, so the next started intent belongs to
        // this item alone.
        PrivacyPolicy activity = open(1);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        assertEquals(finishes, activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsStartTheirScreens()
    {
        // More apps, About and the policy item each finish PrivacyPolicy after starting their
        // screen.
        assertEquals(MoreAppsActivity.class.getName(), select(R.id.moreApps, true).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), select(R.id.about, true).getComponent().getClassName());
        Intent policy = select(R.id.privacyPolicy, true);
        assertEquals(PrivacyPolicy.class.getName(), policy.getComponent().getClassName());
        assertEquals(1, policy.getIntExtra("bool", 0));

        // Share and rating leave the screen open. The chooser carries the send intent in
        // EXTRA_INTENT and its title in EXTRA_TITLE.
        Intent chooser = select(R.id.action_share, false);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/html", send.getType());
        // Only the start of the shared text is checked, not the whole of it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("\u0938\u092d\u0940 "));

        Intent rate = select(R.id.rating, false);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=valsatia.com.valsatia", rate.getDataString());
    }

    @Test
    public void hiddenNotificationItemForwardsClicks()
    {
        ActivityController<Probe> controller = Robolectric.buildActivity(Probe.class, new Intent().putExtra("bool", 1));
        // The no-action-bar theme is set on the created instance before setup() runs onCreate, so
        // the activity is built under that theme.
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        Probe activity = controller.setup().get();
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_notification);
        // The item is hidden, yet a click on its action view is expected to reach
        // onOptionsItemSelected with this item's id.
        assertFalse(item.isVisible());

        item.getActionView().performClick();
        assertEquals(R.id.action_notification, activity.selected.getItemId());
    }
}

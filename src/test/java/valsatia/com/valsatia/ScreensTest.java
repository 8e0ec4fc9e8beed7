/*
 * Robolectric checks of the simpler screens: each ailment activity's layout holds an AdView under
 * R.id.adView, MoreAppsActivity starts a store search built from the maker string and then
 * finishes, and AboutActivity shows exactly the app name and the maker.
 */
package valsatia.com.valsatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
    @Test
    public void ailmentScreensHoldTheirBanner()
    {
        // The ten ailment activities, each built in turn by the loop below.
        Class<?>[] screens = {aankh.class, abscess.class, anaemia.class, andkosh_ki_sujan.class, anjanemepeshab.class,
                apendix.class, aruchi.class, asadharan_lakshan.class, atrophy.class, avaj.class};
        for (Class<?> screen : screens)
        {
            // asSubclass fails at once for a class that is not an Activity. The class name is the
            // assertion message, so a failure names the screen.
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            assertTrue(screen.getName(), activity.findViewById(R.id.adView) instanceof AdView);
        }
    }

    @Test
    public void moreAppsOpensTheMakersStorePage()
    {
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The search query is "pub:" followed by the R.string.maker value.
        assertEquals("market://search?q=pub:Example Studio", next.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsNameAndMaker()
    {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // shownTexts walks the content view depth-first and keeps the trimmed text of each shown,
        // non-empty TextView, so the list must be exactly the name and then the maker, in layout
        // order.
        assertEquals(Arrays.asList("Homoeopathy Treatment", "Example Studio"),
                StartExample.shownTexts(activity.findViewById(android.R.id.content)));
    }
}

/*
 * Robolectric tests of MainActivity: the first-run handover to the agreement screen, the rows
 * built from the resource arrays, the adapter's handling of an unknown target and of updated
 * lists, and the drawer's privacy item. Each test except the first stores consent before the
 * activity is built.
 */
package valsatia.com.valsatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private static MainActivity consented()
    {
        // commit() writes synchronously, so the flag is in place before setup() runs onCreate.
        // setup() takes the activity through create, start and resume.
        RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putInt("privacyPolicy", 1).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstRunOpensAgreement()
    {
        // No consent is stored in this test's fresh environment, so onCreate takes the handover
        // path.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicy.class.getName(), next.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from the expected 0.
        assertEquals(0, next.getIntExtra("bool", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowsShowAilmentsAndOpenThem()
    {
        MainActivity activity = consented();
        Resources resources = activity.getResources();
        String[] labels = resources.getStringArray(R.array.labels);
        String[] orderIds = resources.getStringArray(R.array.orderIds);
        int[] colours = {R.color.row1, R.color.row2, R.color.row3, R.color.row4};
        RecyclerView itemList = activity.findViewById(R.id.itemList);
        assertEquals(10, itemList.getAdapter().getItemCount());
        // Only laid-out rows are children, and the loop uses a child's index as the adapter
        // position, which holds because the list is unscrolled.
        assertTrue(itemList.getChildCount() >= 4);

        for (int i = 0; i < itemList.getChildCount(); i++)
        {
            TextView row = (TextView) itemList.getChildAt(i);
            assertEquals(labels[i], row.getText().toString());
            // The order id picks the row colour: "1" gives row1 and "4" gives row4, through
            // parseInt(orderIds[i]) - 1 as an index into colours.
            int colour = resources.getColor(colours[Integer.parseInt(orderIds[i]) - 1]);
            assertEquals(colour, ((ColorDrawable) row.getBackground()).getColor());
            row.performClick();
            // getShortClassName gives the name relative to the package with a leading dot, which
            // substring(1) drops before comparing with the classNames entry.
            assertEquals(resources.getStringArray(R.array.classNames)[i], shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName().substring(1));
        }
    }

    @Test
    public void adapterIgnoresUnknownScreensAndCopiesUpdates()
    {
        MainActivity activity = consented();
        ItemListAdapter adapter = new ItemListAdapter(activity, new ArrayList<>(Arrays.asList("Nothing")),
                new ArrayList<>(Arrays.asList("noSuchScreen")), new ArrayList<>(Arrays.asList("9")));
        ItemListAdapter.ItemViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        // Order id "9" lies outside 1 to 4, and the test expects the row1 colour for it.
        assertEquals(activity.getResources().getColor(R.color.row1), ((ColorDrawable) holder.labelView.getBackground()).getColor());
        holder.labelView.performClick();
        // An unresolvable class name is expected to start nothing when the row is clicked, rather
        // than throw.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ArrayList<String> labels = new ArrayList<>(Arrays.asList("Avaj"));
        adapter.updateItems(labels, new ArrayList<>(Arrays.asList("avaj")), new ArrayList<>(Arrays.asList("2")));
        // Growing the caller's list after updateItems must not change the item count, so the
        // adapter is expected to keep its own copy.
        labels.add("Later");
        assertEquals(1, adapter.getItemCount());
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Avaj", holder.labelView.getText().toString());
    }

    @Test
    public void drawerOpensPolicyInReadingModeAndStays()
    {
        MainActivity activity = consented();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.privacyPolicy, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicy.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("bool", 0));
        // Unlike the same item in PrivacyPolicy's drawer, this one leaves MainActivity open.
        assertFalse(activity.isFinishing());
    }
}

package valsatia.com.valsatia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app with Robolectric as its host, as the README's start command does; `mvn test`
 * leaves it out. It starts the manifest's launcher activity and, while an activity finishes having
 * asked for another, that one in turn, then prints the texts that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
    static List<String> shownTexts(View view)
    {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0)
        {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void start() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null)
        {
            String name = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        for (String text : shownTexts(activity.getWindow().getDecorView()))
        {
            System.out.println(text + "\n");
        }
    }
}

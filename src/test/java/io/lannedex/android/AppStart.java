/*
 * Starts whichever activity the manifest marks as the launcher and lets its loading run. It then
 * prints the home screen's tab titles, the current page's title and the title, date and channel of
 * each row laid out on the first page. Nothing is asserted, so the test passes whenever the start
 * does not throw.
 */
package io.lannedex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start: the launcher activity of the manifest, under Robolectric, with the stand-in
 * data that the system property firebase.stub.data names. Prints what the home screen shows.
 * Run with: mvn -q test -Dtest=AppStart -Dfirebase.stub.data=stubs/sample-data.json
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Resolving the launch intent through the package manager, instead of naming a class,
        // makes the run follow the manifest; if no launcher is declared the intent is null and the
        // next line throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup drives the activity through create, start, post-create, resume and visible; the
        // one-second idle then runs the main-looper work posted during that time.
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TabLayout tabs = home.findViewById(R.id.tabLayoutCategoryName);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        System.out.println("Tabs: " + titles);

        ViewPager pager = home.findViewById(R.id.vpNews);
        System.out.println("Page: " + pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        // Only the rows RecyclerView has laid out are its children, so the child count can be
        // lower than the adapter's item count.
        RecyclerView rows = pager.getChildAt(0).findViewById(R.id.rvNews);
        System.out.println("(" + rows.getChildCount() + " of " + rows.getAdapter().getItemCount()
                + " rows on screen)");
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            System.out.println("  " + text(row, R.id.tvTitle) + " | " + text(row, R.id.tvPublishedDate)
                    + " | " + text(row, R.id.tvChannelTitle));
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

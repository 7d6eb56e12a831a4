package com.zenralin.app;

import static com.zenralin.app.CarJobsTest.tapText;
import static com.zenralin.app.CarJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;

import com.zenralin.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 19: dealers from Home ▸ 经销商, a dealer's page, map and models. */
@RunWith(RobolectricTestRunner.class)
public class CarDealerJobsTest {

    @Test
    public void dealersNearbyToTheirModels() throws Exception {
        MainActivity main = AppDriver.main();
        allowLocation();
        AppDriver.click(main, R.id.id_ly_home_page_dealer);
        Activity sellers = AppDriver.next(main, 3000);
        AppDriver.pump(5000);
        System.out.println("DBG sellers: " + AppDriver.visibleTexts(sellers) + " toast " + ShadowToast.getTextOfLatestToast());
    }

    /** The user has allowed the app to use the location (Android's permission settings). */
    static void allowLocation() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
    }
}

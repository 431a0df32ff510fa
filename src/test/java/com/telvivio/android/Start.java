/*
 * Prints each screen the launcher passes through, following at most five transitions.
 */
package com.telvivio.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start (README): the launcher activity run in Robolectric, printing each screen it shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        AppDriver driver = new AppDriver();
        driver.start();
        System.out.println(driver.screen());
        for (int i = 0; i < 5; i++) {
            Object before = driver.current();
            // If the same activity is still current, nothing new opened, so the loop stops instead
            // of reprinting it.
            if (driver.follow(10_000) == before) {
                break;
            }
            System.out.println(driver.screen());
        }
    }
}

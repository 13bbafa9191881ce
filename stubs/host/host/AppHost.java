/*
 * The start command (see README): runs the app in its host, Robolectric, from its launcher and
 * prints the screen that shows. Not a test: surefire runs it only when named with -Dtest=AppHost.
 */
package host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        Host.startServices();
        System.out.println(Host.describe(Host.start()));
    }

    @After
    public void stop() {
        Host.stopServices();
    }
}

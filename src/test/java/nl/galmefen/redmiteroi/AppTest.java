package nl.galmefen.redmiteroi;

import android.support.v4.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import host.Host;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.app.Constants;
import nl.galmefen.translationservice.translation.TranslationManager;

/**
 * Base of the app's tests: each test gets a new App from Robolectric, the service replacements
 * on free ports, and a TranslationManager for that App (its singleton would otherwise outlive the
 * test that created it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startApp() throws Exception {
        Host.startServices();
        ReflectionHelpers.setStaticField(TranslationManager.class, "sInstance", null);
        // ButterKnife's click debouncing is static: a tap left pending by an earlier test would
        // swallow this test's first tap.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // FileProvider caches its roots per authority, and each test has a new data directory.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        TranslationManager.init(App.get(), Constants.ID, Constants.SUBSCRIBER_ID, Constants.LANG_DEFAULT);
    }

    @After
    public void stopServices() {
        Host.stopServices();
    }
}

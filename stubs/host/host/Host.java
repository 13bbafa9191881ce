/*
 * The host's part of a run under Robolectric, shared by the start command (AppHost) and the
 * tests: starts the service replacements from stubs/ and points the app at them, lets the main
 * looper and background work run, follows the screens the app starts and prints what shows.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import nl.galmefen.redmiteroi.R;
import stubs.reportsservice.ReportsServiceServer;
import stubs.translationservice.TranslationServiceServer;

import static org.robolectric.Shadows.shadowOf;

public final class Host {
    public static final File TRANSLATION_DATA = new File("stubs/translation-service/data.json");

    public static TranslationServiceServer translationService;
    public static ReportsServiceServer reportsService;

    private Host() {
    }

    /** Starts both service replacements on free local ports and points the app at them. */
    public static void startServices() throws IOException {
        useAndroidPlatformInRetrofit();
        stopServices();
        translationService = new TranslationServiceServer(TRANSLATION_DATA, 0);
        translationService.start();
        reportsService = new ReportsServiceServer(0);
        reportsService.start();
        System.setProperty("translationservice.url", translationService.getUrl());
        System.setProperty("reportsservice.url", reportsService.getUrl());
    }

    /**
     * Retrofit picks its platform once, by the VM's name: on Android ("Dalvik") it answers calls on
     * the main thread, elsewhere on OkHttp's own thread. The host stands for Android, so Retrofit
     * is told so while it picks.
     */
    private static void useAndroidPlatformInRetrofit() {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Host.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }

    public static void stopServices() {
        if (translationService != null) {
            translationService.stop();
            translationService = null;
        }
        if (reportsService != null) {
            reportsService.stop();
            reportsService = null;
        }
    }

    /** Runs the main looper, in steps of 100 ms of its clock, until the condition holds. */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Creates, starts and resumes the activity that the given one started last. */
    public static Activity followStartedActivity(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher activity and follows the app to the first screen after the splash. */
    public static Activity start() {
        Activity splash = Robolectric.buildActivity(
                nl.galmefen.redmiteroi.ui.activity.SplashScreenActivity.class).setup().get();
        runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null
                || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return shadowOf(splash).peekNextStartedActivity() != null ? followStartedActivity(splash) : splash;
    }

    /** The screen as a person sees it: the activity, its title, its visible texts and any dialog. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("activity: ").append(activity.getClass().getSimpleName());
        TextView title = activity.findViewById(R.id.toolbar_title);
        out.append("\ntitle: ").append(title != null ? title.getText() : activity.getTitle());
        out.append("\ntexts:");
        appendTexts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\ndialog:");
            appendTexts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void appendTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendTexts(group.getChildAt(i), out);
            }
        }
    }
}

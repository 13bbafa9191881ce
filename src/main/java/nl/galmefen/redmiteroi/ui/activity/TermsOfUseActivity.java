/*
 * Shows the terms of use under a toolbar with a translated title and an up arrow, and opens the
 * privacy page when its privacy link is tapped. ButterKnife binds the toolbar before
 * initialiseActionBar uses it.
 */
package nl.galmefen.redmiteroi.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.ui.widget.OpenSansCondBoldTextView;
import nl.galmefen.redmiteroi.utilities.AppUtils;
import nl.galmefen.translationservice.translation.TranslationManager;

public class TermsOfUseActivity extends AppCompatActivity{

    @BindView(R.id.toolbar)
    public Toolbar toolbar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use);
        ButterKnife.bind(this);
        initialiseActionBar();

    }

    private void initialiseActionBar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The built-in title is hidden so only the translated text in the toolbar's own title
            // view shows.
            String title = TranslationManager.getInstance().getTranslation(R.string.tk_settings_terms_of_use,
                    R.string.settings_terms_of_use);
            ((OpenSansCondBoldTextView)toolbar.findViewById(R.id.toolbar_title)).setText(title);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button closes the screen; other items fall through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish current activity
                finish();
                break;
            default:
                // Do nothing
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_privacy_policy)
    void onPrivacyPolicyClick() {
        // Opens the privacy page through AppUtils, the same page the default-settings screen links
        // to.
        AppUtils.goToWebPage(this, "http://www.policy-site.example/privacy");
    }

}

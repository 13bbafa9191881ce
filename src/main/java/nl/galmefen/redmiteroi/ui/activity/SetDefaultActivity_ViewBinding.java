/*
 * Binds SetDefaultActivity's views to its fields and its three clickable views to its click
 * methods, and undoes both in unbind. The constructor looks up each required view by id in the
 * given root, casting where a typed field needs it, and keeps the clicked views in fields so
 * unbind can detach their listeners later. unbind may run only once per binding.
 */
package nl.galmefen.redmiteroi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class SetDefaultActivity_ViewBinding implements Unbinder {
    private SetDefaultActivity target;

    private View view2131296297;
    private View view2131296479;
    private View view2131296483;

    @UiThread
    public SetDefaultActivity_ViewBinding(SetDefaultActivity target) {
        // With no root given, the window's decor view is searched, so setContentView must have run
        // before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetDefaultActivity_ViewBinding(final SetDefaultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, naming the quoted field and method, when an id is missing from
        // the layout.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ll_country = Utils.findRequiredView(source, R.id.ll_country, "field 'll_country'");
        target.llUnits = Utils.findRequiredView(source, R.id.ll_units, "field 'llUnits'");
        view = Utils.findRequiredView(source, R.id.btn_save_changes, "field 'mBtnSave' and method 'onBtnSaveChangesClick'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save_changes, "field 'mBtnSave'", Button.class);
        view2131296297 = view;
        // Clicks go through a debouncing listener, so a rapid second tap does not call
        // onBtnSaveChangesClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnSaveChangesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onPrivacyPolicyClick'");
        target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        view2131296479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyPolicyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_terms_of_use, "field 'tvTermsOfUse' and method 'onTermsClick'");
        target.tvTermsOfUse = Utils.castView(view, R.id.tv_terms_of_use, "field 'tvTermsOfUse'", TextView.class);
        view2131296483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTermsClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SetDefaultActivity target = this.target;
        // target is checked on entry and cleared first, so a second unbind throws instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ll_country = null;
        target.llUnits = null;
        target.mBtnSave = null;
        target.tvPrivacyPolicy = null;
        target.tvTermsOfUse = null;

        // Listeners are removed so the views no longer hold the activity through them.
        view2131296297.setOnClickListener(null);
        view2131296297 = null;
        view2131296479.setOnClickListener(null);
        view2131296479 = null;
        view2131296483.setOnClickListener(null);
        view2131296483 = null;
    }
}

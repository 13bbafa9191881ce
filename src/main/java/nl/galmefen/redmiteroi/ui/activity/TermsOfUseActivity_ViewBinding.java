/*
 * Binds TermsOfUseActivity's toolbar field and hooks its privacy link to onPrivacyPolicyClick,
 * keeping the link view so unbind can remove the listener. A second unbind throws, since the first
 * clears the target.
 */
package nl.galmefen.redmiteroi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class TermsOfUseActivity_ViewBinding implements Unbinder {
    private TermsOfUseActivity target;

    private View view2131296479;

    @UiThread
    public TermsOfUseActivity_ViewBinding(TermsOfUseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TermsOfUseActivity_ViewBinding(final TermsOfUseActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The privacy link has no field in the activity; the view is looked up only to attach the
        // click listener, and the lookup fails if the layout lacks it.
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onPrivacyPolicyClick'");
        view2131296479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyPolicyClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TermsOfUseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        view2131296479.setOnClickListener(null);
        view2131296479 = null;
    }
}

/*
 * Wires the calculator start screen to its layout for Butter Knife: it fills the toolbar field and
 * sets debouncing click listeners on the medication tank and dosing pump system buttons that call
 * the matching activity methods. The two buttons are kept only as views so unbind can remove their
 * listeners; unbind also clears the toolbar field and refuses to run twice.
 */
package nl.galmefen.redmiteroi.ui.activity.h2o_calculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class H2OCalculatorActivity_ViewBinding implements Unbinder {
    private H2OCalculatorActivity target;

    private View btnMedicationTankView;
    private View btnDosingPumpSystemView;

    @UiThread
    public H2OCalculatorActivity_ViewBinding(H2OCalculatorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H2OCalculatorActivity_ViewBinding(final H2OCalculatorActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // These buttons have no field on the activity, so only a method name is given for the
        // error if the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_medication_tank, "method 'onBtnMedicationTankClick'");
        btnMedicationTankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnMedicationTankClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dosing_pump_system, "method 'onBtnDosingPumpSystemClick'");
        btnDosingPumpSystemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnDosingPumpSystemClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        H2OCalculatorActivity target = this.target;
        // Clearing target first makes any later unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        // Listeners are removed so the buttons no longer hold the activity.
        btnMedicationTankView.setOnClickListener(null);
        btnMedicationTankView = null;
        btnDosingPumpSystemView.setOnClickListener(null);
        btnDosingPumpSystemView = null;
    }
}

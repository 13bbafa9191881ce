/*
 * Shows dialogs built through AppDialogBuilder that list an enum array's constants by their
 * toString() text and hand the chosen constants back through a listener. Labels are built in array
 * order, so a dialog index maps straight back to values[index]. pickEnum and pickEnumSingle report
 * one value on tap and then dismiss. pickEnumMulti keeps ticks in a local array and reports them
 * only when the positive button is pressed. A null listener is tolerated in each mode.
 */
package nl.galmefen.redmiteroi.helper;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.ui.fragment.dialog.AppDialogBuilder;

public class EnumPicker {

    private final Context mContext;

    public EnumPicker(Context context) {
        this.mContext = context;
    }

    /**
     * Receives the ticked constants, in array order, once the multi-choice dialog is confirmed.
     */
    public interface OnMultiValuesSelectedListener<T extends Enum> {
        void onValuesSelected(List<T> values);
    }

    public interface OnValueSelectedListener<T extends Enum> {
        void onValueSelected(T value);
    }

    /**
     * Plain list: one tap picks values[i], and no row starts highlighted.
     */
    public <T extends Enum> void pickEnum(final T[] values, final OnValueSelectedListener listener) {
        String[] items = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            items[i] = values[i].toString();
        }

        AppDialogBuilder builder = new AppDialogBuilder(mContext);

        // Init dialog
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (listener != null)
                    listener.onValueSelected(values[i]);

                dialogInterface.dismiss();
            }
        }).show();

    }

    /**
     * selected is only queried with contains. If it is null, a NullPointerException is thrown
     * unless values is empty.
     */
    public <T extends Enum> void pickEnumMulti(final T[] values, List<T> selected, final OnMultiValuesSelectedListener listener) {
        String[] items = new String[values.length];
        // Tick state shared by the toggle handler and the OK handler; it starts out marking which
        // constants are in selected.
        final boolean[] checkedItems = new boolean[values.length];

        for (int i = 0; i < values.length; i++) {
            T value = values[i];
            items[i] = value.toString();
            if (selected.contains(value)) {
                checkedItems[i] = true;
            } else {
                checkedItems[i] = false;
            }
        }

        AppDialogBuilder builder = new AppDialogBuilder(mContext);
        builder.setPositiveButton(R.string.dg_button_positive_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                if (listener == null)
                    return;

                // Collects in array order, not tick order: for values {A, B, C} with C ticked and
                // then A, the result is [A, C].
                List<T> results = new ArrayList<>();
                for (int g = 0; g < checkedItems.length; g++) {
                    if (checkedItems[g]) {
                        results.add(values[g]);
                    }
                }

                listener.onValuesSelected(results);
            }
        })
                .setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    // Toggles change only checkedItems; if the dialog closes without OK, nothing
                    // reaches the listener.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                        // The user checked or unchecked a box
                        checkedItems[which] = isChecked;
                    }
                })
                .show();

    }

    public <T extends Enum> void pickEnumSingle(final T[] values, T selected, final OnValueSelectedListener listener) {
        String[] items = new String[values.length];

        // Stays -1, meaning no row is preselected, when selected is null or not in values; for {A,
        // B, C} with selected B it becomes 1. Identity comparison suffices because enum constants
        // are singletons.
        int selectedIndex = -1;
        for (int i = 0; i < values.length; i++) {
            T value = values[i];
            items[i] = value.toString();
            if (selected != null && selected == value) {
                selectedIndex = i;
            }
        }

        AppDialogBuilder builder = new AppDialogBuilder(mContext);
        builder.setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (listener != null) {
                    listener.onValueSelected(values[i]);
                }

                // Dismisses even when the listener is null, so a tap always closes the dialog.
                dialogInterface.dismiss();
            }
        }).show();

    }

}

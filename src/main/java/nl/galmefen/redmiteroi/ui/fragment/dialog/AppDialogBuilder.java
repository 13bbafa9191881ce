package nl.galmefen.redmiteroi.ui.fragment.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The app's dialog builder: a support AlertDialog.Builder, so its setters chain and end in show().
 */
public class AppDialogBuilder extends AlertDialog.Builder {

    public AppDialogBuilder(Context context) {
        super(context);
    }
}

/*
 * Builds and shows a one-button alert dialog with a title and message; pressing the button runs an
 * optional listener and then dismisses the dialog.
 */
package nl.galmefen.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogCreator {
    public static void createMessageDialog(Context context, String title, String message, String positiveButtonText, final View.OnClickListener confirmListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set view
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);

        // set dialog
        alertDialogBuilder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (confirmListener != null) {
                    // The listener is a View.OnClickListener, so it is handed null instead of a
                    // view; callers must not use the view argument.
                    confirmListener.onClick(null);
                }

                dialog.dismiss();
            }
        });

        // create dialog
        alertDialogBuilder.create().show();
    }
}

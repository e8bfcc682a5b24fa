package dialog;

import android.app.AlertDialog;
import android.content.Context;

/** The app's dialog type: an AlertDialog whose content view MainActivity sets. */
public class AppAlertDialog extends AlertDialog {
    public AppAlertDialog(Context context) {
        super(context);
    }
}

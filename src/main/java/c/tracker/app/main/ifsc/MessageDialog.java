/*
 * Shows one fixed text in a dialog. The constructor keeps the message, and onCreate, which runs
 * when the dialog is first shown, fills the dialog_message layout with it and makes OK dismiss the
 * dialog.
 */
package c.tracker.app.main.ifsc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvovio.world.mobilenumbertracker.R;

/** A message with an OK button that closes it. */
public class MessageDialog extends Dialog {
    /**
     * Fixed at construction, so a different text needs a new dialog.
     */
    public final String message;

    public MessageDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.message)).setText(message);
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

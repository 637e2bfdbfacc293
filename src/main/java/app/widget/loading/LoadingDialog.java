/*
 * A title-less progress dialog built in code: a vertical layout holding an indeterminate spinner
 * and a text view that appears only while a message is set. Its setters return the dialog, so
 * calls can be chained after create.
 */
package app.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A dialog with a spinner and, when set, a message under it. */
public class LoadingDialog extends Dialog {

    public enum LoadingStyle { SPIN_INDETERMINATE }

    private final TextView messageView;

    private LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 24dp converted to pixels, e.g. 48 px at density 2.0; the cast truncates any fraction.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        // Hidden until setMessage gets non-null text, so no empty gap sits under the spinner.
        messageView.setVisibility(View.GONE);
        layout.addView(messageView);
        setContentView(layout);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    /** The only style is an indeterminate spinner. */
    public LoadingDialog setStyle(LoadingStyle style) {
        return this;
    }

    public LoadingDialog setMessage(String message) {
        messageView.setText(message);
        // null hides the line again, while "" keeps it visible but empty.
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public LoadingDialog setDimAmount(float amount) {
        getWindow().setDimAmount(amount);
        return this;
    }
}

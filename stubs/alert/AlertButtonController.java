package alert;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

// Stand-in for AppCompat's AlertController button state: the dialog's three buttons, the message each sends, and the dismiss handler.
public class AlertButtonController {
    public View primaryButton;
    public View secondaryButton;
    public View tertiaryButton;
    public Message primaryMessage;
    public Message secondaryMessage;
    public Message tertiaryMessage;
    public Handler handler;
    public DialogInterface dialogInterface;
}

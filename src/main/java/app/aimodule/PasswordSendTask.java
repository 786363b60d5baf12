/*
 * Starts the same framed-command chain as ModuleSendTask, using the module's currentMode and the
 * text of an EditText. Kind 0 sends currentMode and posts kind 1 after 2000 ms without waiting for
 * any reply. Kind 1 acts only when AppState.responseFlag is 1: it clears the flag, sets progress
 * to 1, sends the EditText text and hands over to ModuleSendTask kind 1.
 */
package app.aimodule;

import android.os.Handler;
import android.widget.EditText;

import app.bluetooth.receiver.UiHelper;
import app.util.ByteArrayConverter;
import app.state.AppState;

import com.quavovex.bisoftsuite.AIModule;

import java.util.ArrayList;

public final class PasswordSendTask implements Runnable {

    public final AIModule module;
    public final int kind;
    public final EditText text;
    public final Handler handler;

    /**
     * The two constructors differ only in argument order. (module, handler, text) makes kind 0 and
     * (module, text, handler) makes kind 1, so swapping the arguments changes which step runs.
     */
    public PasswordSendTask(AIModule module, Handler handler, EditText text) {
        this.kind = 0;
        this.module = module;
        this.handler = handler;
        this.text = text;
    }

    public PasswordSendTask(AIModule module, EditText text, Handler handler) {
        this.kind = 1;
        this.module = module;
        this.text = text;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Handler handler = this.handler;
        EditText text = this.text;
        AIModule module = this.module;
        switch (this.kind) {
            case 0:
                int mode = AIModule.MODE_DEFAULT;
                module.getClass();
                ArrayList<Byte> noListY = new ArrayList<>();
                UiHelper.appendTwoBytes((byte) 65, noListY, (byte) 73);
                // The length of currentMode is cast to one byte, so only its low 8 bits go into
                // the frame.
                UiHelper.appendTwoBytes((byte) module.currentMode.length(), noListY, (byte) 62);

                char[] chars = module.currentMode.toCharArray();
                int count = chars.length;
                // appendByteAddSum adds the char and returns the next index
                for (int i = 0; i < count; i = UiHelper.appendByteAddSum((byte) chars[i], noListY, i, 1)) {}
                byte[] checkPos = ByteArrayConverter.toPrimitive((Byte[]) noListY.toArray(new Byte[UiHelper.appendByte((byte) 0, noListY)]));
                noListY.set(noListY.size() - 1, module.computeChecksum(checkPos));
                noListY.add((byte) -1);
                module.sendBytes(ByteArrayConverter.toPrimitive((Byte[]) noListY.toArray(new Byte[UiHelper.appendByte((byte) -7, noListY)])));
                // This uses the second constructor, so the posted task is kind 1.
                handler.postDelayed(new PasswordSendTask(module, text, handler), 2000L);
                return;
            default:
                mode = AIModule.MODE_DEFAULT;
                module.getClass();
                // If no reply has set responseFlag to 1 by now, the text is not sent and nothing
                // more is posted.
                if (AppState.responseFlag == 1) {
                    module.progressBar.setProgress(1);
                    AppState.responseFlag = 0;
                    noListY = new ArrayList<>();
                    UiHelper.appendTwoBytes((byte) 65, noListY, (byte) 73);
                    // The length comes from text.length() and the bytes from getText().toString().
                    // Both are read when the task runs, not when it was made.
                    noListY.add((byte) text.length());
                    noListY.add((byte) 78);

                    chars = text.getText().toString().toCharArray();
                    count = chars.length;
                    for (int i = 0; i < count; i = UiHelper.appendByteAddSum((byte) chars[i], noListY, i, 1)) {}
                    checkPos = ByteArrayConverter.toPrimitive((Byte[]) noListY.toArray(new Byte[UiHelper.appendByte((byte) 0, noListY)]));
                    noListY.set(noListY.size() - 1, module.computeChecksum(checkPos));
                    noListY.add((byte) -1);
                    module.sendBytes(ByteArrayConverter.toPrimitive((Byte[]) noListY.toArray(new Byte[UiHelper.appendByte((byte) -7, noListY)])));
                    handler.postDelayed(new ModuleSendTask(module, handler, 1), 2000L);
                }
        }
    }
}

/*
 * Sends a chain of framed byte commands to the AIModule device, one Runnable per step, with each
 * step posting the next on the shared Handler. The chain runs 1, 2, 5, 6, 7 (default), 0, raising
 * progressBar from 2 to 7. Each of these steps acts only when AppState.responseFlag is 1 and
 * clears it to 0 before sending. If the flag is not 1 when a step runs, nothing further is posted
 * and the chain stops. Kinds 3 and 4 send one fixed frame through AppState.programTypeActivity and
 * then hand over to ProgramTypeDelayTask.
 */
package app.aimodule;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import app.bluetooth.receiver.UiHelper;
import app.util.ByteArrayConverter;
import app.state.AppState;

import com.quavovex.bisoftsuite.AIModule;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class ModuleSendTask implements Runnable {

    public final AIModule module;
    /**
     * The constructor stores kind unchanged, so any value outside 0 to 6 runs the default step.
     */
    public final int kind;
    public final Handler handler;


    public ModuleSendTask(AIModule module, Handler handler, int id) {
        this.kind = id;
        this.module = module;
        this.handler = handler;
    }

    @Override
    public final void run() {
        final Handler handler = this.handler;
        final AIModule module = this.module;
        switch (this.kind) {
            case 0:
                int mode = AIModule.MODE_DEFAULT;
                module.getClass();
                // Step 0 ends the chain; it only reports success and sends nothing.
                if (AppState.responseFlag == 1) {
                    module.progressBar.setProgress(7);
                    AppState.responseFlag = 0;
                    Toast.makeText(module, "SUCCESS", 1).show();
                    // After 500 ms, ModuleUiTask kind 0 hides the search layout.
                    handler.postDelayed(new ModuleUiTask(module, 0), 500L);
                }
                return;
            case 1:
                mode = AIModule.MODE_DEFAULT;
                module.getClass();
                if (AppState.responseFlag == 1) {
                    module.progressBar.setProgress(2);
                    AppState.responseFlag = 0;
                    ArrayList<Byte> data = new ArrayList<>();

                    UiHelper.appendTwoBytes((byte) 65, data, (byte) 76);
                    int length = AppState.payloadText.length();
                    // The payload length takes two bytes, with the high byte added first. For a
                    // 300-character payloadText, 300 >> 8 gives 1 and 300 & 0xff gives 44. For
                    // lengths of 65536 or more, only bits 8 to 15 go into the high byte.
                    data.add((byte) (length >> 8));
                    UiHelper.appendTwoBytes((byte) (length & 0xff), data, (byte) -124);

                    // Each char is cast to byte, so only the low 8 bits of each character are
                    // sent.
                    char[] chars = AppState.payloadText.toCharArray();
                    int count = chars.length;
                    // appendByteAddSum adds the char and returns the next index
                    for (int i = 0; i < count; i = UiHelper.appendByteAddSum((byte) chars[i], data, i, 1)) {}
                    // The Byte[] size argument is evaluated before toArray runs, so the appendByte
                    // call changes data before the copy is made; that copy is what computeChecksum
                    // sees.
                    byte[] bytes = ByteArrayConverter.toPrimitive((Byte[]) data.toArray(new Byte[UiHelper.appendByte((byte) 0, data)]));
                    // The checksum overwrites the last element of data, which is the slot appended
                    // with 0 just above.
                    data.set(data.size() - 1, module.computeChecksum(bytes));
                    data.add((byte) -1);

                    module.sendBytes(ByteArrayConverter.toPrimitive((Byte[]) data.toArray(new Byte[UiHelper.appendByte((byte) -7, data)])));
                    // The next step, kind 2, waits 4000 ms rather than the 2000 ms used by the
                    // later steps, which gives the device longer to set responseFlag.
                    handler.postDelayed(new ModuleSendTask(module, handler, 2), 4000L);
                }
                return;

            case 2:
                mode = AIModule.MODE_DEFAULT;
                module.getClass();
                if (AppState.responseFlag == 1) {
                    module.progressBar.setProgress(3);
                    AppState.responseFlag = 0;
                    ArrayList<Byte> data = new ArrayList<>();

                    UiHelper.appendTwoBytes((byte) 65, data, (byte) 73);
                    String str = AppState.urlBase;
                    // Unlike kind 1, the length here is one byte, so only its low 8 bits are sent:
                    // a 300-character urlBase goes out with length 44.
                    data.add((byte) str.length());
                    data.add((byte) -126);

                    char[] chars = str.toCharArray();
                    int count = chars.length;
                    for (int i = 0; i < count; i = UiHelper.appendByteAddSum((byte) chars[i], data, i, 1)) {}
                    byte[] bytes = ByteArrayConverter.toPrimitive((Byte[]) data.toArray(new Byte[UiHelper.appendByte((byte) 0, data)]));
                    data.set(data.size() - 1, module.computeChecksum(bytes));
                    data.add((byte) -1);

                    module.sendBytes(ByteArrayConverter.toPrimitive((Byte[]) data.toArray(new Byte[UiHelper.appendByte((byte) -7, data)])));
                    // Kind 2 jumps to kind 5; kinds 3 and 4 are not part of this chain.
                    handler.postDelayed(new ModuleSendTask(module, handler, 5), 2000L);
                }
                return;
            case 3:
                mode = AIModule.MODE_DEFAULT;
                module.getClass();

                // There is no responseFlag check here, so kinds 3 and 4 always send, whatever the
                // flag holds.
                ArrayList<Byte> data = new ArrayList<>();
                data.add((byte) 65);
                data.add((byte) 73);
                data.add((byte) 2);
                data.add((byte) 46);

                byte[] bytes = ByteArrayConverter.toPrimitive((Byte[]) data.toArray(new Byte[UiHelper.appendByte((byte) 0, data)]));
                data.set(data.size() - 1, module.computeChecksum(bytes));
                data.add((byte) -1);

                byte[] toSend = ByteArrayConverter.toPrimitive((Byte[]) data.toArray(new Byte[UiHelper.appendByte((byte) -7, data)]));
                Log.d("sending_bytes", Arrays.toString(toSend));
                // AppState.programTypeActivity must be set before this runs; a null value throws
                // at sendBytes.
                ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
                programTypeActivity.sendBytes(toSend);
                // Kind 3 posts ProgramTypeDelayTask kind 1 and kind 4 posts kind 0. Both
                // disconnect after 3000 ms and then refresh the list.
                handler.postDelayed(new ProgramTypeDelayTask(module, programTypeActivity, handler, 1), 3000L);
                return;
            case 4:
                mode = AIModule.MODE_DEFAULT;
                module.getClass();

                data = new ArrayList<>();
                data.add((byte) 65);
                data.add((byte) 73);
                data.add((byte) 2);
                data.add((byte) 46);

                bytes = ByteArrayConverter.toPrimitive((Byte[]) data.toArray(new Byte[UiHelper.appendByte((byte) 0, data)]));
                data.set(data.size() - 1, module.computeChecksum(bytes));
                data.add((byte) -1);

                toSend = ByteArrayConverter.toPrimitive((Byte[]) data.toArray(new Byte[UiHelper.appendByte((byte) -7, data)]));
                programTypeActivity = AppState.programTypeActivity;
                programTypeActivity.sendBytes(toSend);
                handler.postDelayed(new ProgramTypeDelayTask(module, programTypeActivity, handler, 0), 3000L);
                return;
            case 5:
                mode = AIModule.MODE_DEFAULT;
                module.getClass();
                if (AppState.responseFlag == 1) {
                    module.progressBar.setProgress(4);
                    AppState.responseFlag = 0;
                    data = new ArrayList<>();

                    data.add((byte) 65);
                    data.add((byte) 73);
                    // The path sent is apiServicePath followed by the chat service id, with the
                    // same single-byte length rule as kind 2.
                    String str = AppState.apiServicePath + AppState.chatServiceId;
                    Log.d("path_post", str);
                    data.add((byte) str.length());
                    data.add((byte) -125);

                    char[] chars = str.toCharArray();
                    int count = chars.length;
                    for (int i = 0; i < count; i = UiHelper.appendByteAddSum((byte) chars[i], data, i, 1)) {}
                    bytes = ByteArrayConverter.toPrimitive((Byte[]) data.toArray(new Byte[UiHelper.appendByte((byte) 0, data)]));
                    data.set(data.size() - 1, module.computeChecksum(bytes));
                    data.add((byte) -1);

                    module.sendBytes(ByteArrayConverter.toPrimitive((Byte[]) data.toArray(new Byte[UiHelper.appendByte((byte) -7, data)])));
                    handler.postDelayed(new ModuleSendTask(module, handler, 6), 2000L);
                }
                return;
            case 6:
                mode = AIModule.MODE_DEFAULT;
                module.getClass();
                if (AppState.responseFlag == 1) {
                    module.progressBar.setProgress(5);
                    AppState.responseFlag = 0;

                    data = new ArrayList<>();
                    data.add((byte) 65);
                    data.add((byte) 73);
                    data.add((byte) 2);
                    // The fixed frames of kinds 6 and 7 differ only in their fourth byte: -53 here
                    // and 126 in the default step.
                    data.add((byte) -53);

                    bytes = ByteArrayConverter.toPrimitive((Byte[]) data.toArray(new Byte[UiHelper.appendByte((byte) 0, data)]));
                    data.set(data.size() - 1, module.computeChecksum(bytes));
                    data.add((byte) -1);

                    module.sendBytes(ByteArrayConverter.toPrimitive((Byte[]) data.toArray(new Byte[UiHelper.appendByte((byte) -7, data)])));
                    handler.postDelayed(new ModuleSendTask(module, handler, 7), 2000L);
                }
                return;
            // In the chain, the default step is kind 7, reached from kind 6.
            default:
                mode = AIModule.MODE_DEFAULT;
                module.getClass();
                if (AppState.responseFlag == 1) {
                    module.progressBar.setProgress(6);
                    AppState.responseFlag = 0;

                    data = new ArrayList<>();
                    data.add((byte) 65);
                    data.add((byte) 73);
                    data.add((byte) 2);
                    data.add((byte) 126);

                    bytes = ByteArrayConverter.toPrimitive((Byte[]) data.toArray(new Byte[UiHelper.appendByte((byte) 0, data)]));
                    data.set(data.size() - 1, module.computeChecksum(bytes));
                    data.add((byte) -1);

                    module.sendBytes(ByteArrayConverter.toPrimitive((Byte[]) data.toArray(new Byte[UiHelper.appendByte((byte) -7, data)])));
                    // Posting kind 0 ends the chain with the success toast once the device has
                    // answered.
                    handler.postDelayed(new ModuleSendTask(module, handler, 0), 2000L);
                }
        }
    }
}

/*
 * Builds a full-screen remote-control screen in code for the board type held in AppContext, and
 * turns its control state into byte packets sent through AppState.programTypeActivity. Every size
 * and position is scaled from a 926 by 428 design grid using the screen size read in onCreate.
 * ROBOKI boards get six sliders, two top buttons and a hidden touch-button layout; ACE boards add
 * a centre slider, six top buttons, four bottom buttons, labels and images. sendPacket packs the
 * int fields into a packet and posts it through SendBytesTask after delayMs. onSlotSelected and
 * releaseSlot post coded SendBytesTask calls and rely on buttonHeld to track which top slot is
 * down. onResume registers two receivers only when a device list is non-empty, and onStop
 * unregisters them.
 */
package com.quavovex.bisoftsuite.main.landMode.programType.playMode;

import android.view.WindowManager;
import com.quavovex.bisoftsuite.R;
import compat.SeekBarCompat;

import core.AppContext;

import app.bluetooth.receiver.UiHelper;

import app.sensor.TouchFeedbackListener;

import app.playmode.ui.SendBytesTask;
import app.playmode.ui.BluetoothEventReceiver;
import app.playmode.ui.SeekBarListener;
import app.playmode.ui.CodableRemoteTask;
import app.playmode.ui.ButtonClickHandler;
import app.playmode.ui.CodableClickHandler;
import app.playmode.ui.ButtonIndexClickHandler;
import app.playmode.ui.ActivityActionRunnable;
import app.playmode.ui.ButtonTouchListener;
import app.playmode.ui.DelayedTask;

import app.model.BoardType;

import app.state.AppState;

import broadcast.LocalBroadcast;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.calnelix.ui.MultiActionClickListener;

import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;

import base.BaseActivity2;

import java.util.Arrays;

public class CodableRemoteActivity extends BaseActivity2 {

    /**
     * Set in onCreate from the display size before any layout helper runs. Every helper divides
     * widths and x positions by 926 and heights and y positions by 428, so both must be set first
     * or every view gets zero size and position.
     */
    public static int screenHeight;
    public static int screenWidth;
    /**
     * Shared by every instance and replaced in each onCreate. applyCode calls j on it, and
     * onBackPressed releases the SoundPool it keeps in its y field.
     */
    public static g1_2 soundManager;
    public Button backButton;
    public ImageView statusIcon;
    public TextView titleLabel;
    public SeekBar leftMidSlider;
    public SeekBar leftBottomSlider;
    public SeekBar leftTopSlider;
    public SeekBar centerSlider;
    public SeekBar rightMidSlider;
    public SeekBar rightBottomSlider;
    public SeekBar rightTopSlider;
    public ToggleButton toggleButton;
    public ImageView iconView;
    public Button buttonSlot2;
    public Button buttonSlot3;
    public Button buttonSlot0Top;
    public Button buttonSlot1Top;
    public Button buttonSlot2Top;
    public Button buttonSlot3Top;
    public Button buttonSlot4Top;
    public Button buttonSlot5Top;
    public Button buttonSlot0;
    public Button buttonSlot1;
    public boolean flagOne = false;
    public boolean flagTwo = false;
    public RelativeLayout rootLayout;
    public RelativeLayout panelLayout;
    public RelativeLayout hiddenLayout;
    /**
     * One entry per top slot index 0 to 5. onSlotSelected, markSlotDim and resetSelection call
     * releaseSlot for each held entry and clear it. releaseSlot itself never clears an entry, so
     * callers must do both.
     */
    public final boolean[] buttonHeld = new boolean[]{false,false,false,false,false,false};
    /**
     * One entry per bottom button index 0 to 3. resetControls and resetSelection only restore the
     * buttons whose entry is true, setting their slot value back to 48 and the entry back to
     * false.
     */
    public final boolean[] lowerButtonHeld = new boolean[]{false,false,false,false};
    /**
     * The first group goes into packet bytes 2 to 4 after 'R','L', and the second group into bytes
     * 6 to 8 after the second 'R'. Each is narrowed to a byte when packed, so a value of 200 is
     * sent as the bit pattern 0xC8.
     */
    public int firstGroupA = 0;
    public int firstGroupB = 0;
    public int firstGroupC = 0;
    public int secondGroupA = 0;
    public int secondGroupB = 0;
    public int secondGroupC = 0;
    /**
     * In ACE packets, extraValue follows the 'B' at byte 10 and the four slot values fill bytes 11
     * to 14. markSlotOn writes 48 and markSlotDim writes 49, the character codes of '0' and '1'.
     */
    public int extraValue = 0;
    public int slot0Value = 0;
    public int slot1Value = 0;
    public int slot2Value = 0;
    public int slot3Value = 0;
    /**
     * Raised only for the moment of each programmatic setProgress(0) in resetControls and
     * resetSelection, and lowered straight after. The slider listeners can check it to tell those
     * resets apart from user drags.
     */
    public boolean ignoreProgressEvents = false;
    public boolean flagThree = false;
    public boolean flagFour = false;
    public boolean flagFive = false;
    public boolean flagSix = false;
    /**
     * For ROBOKI boards, onCreate writes 'R' and 'B' into the first two bytes. The other six bytes
     * stay zero.
     */
    public final byte[] dataBuffer = new byte[8];
    /**
     * Set by onResume when AppState.sessionStarted is false. The next sendBytes call consumes it
     * once: it sends an empty packet first, waits, and then sends the real data.
     */
    public boolean sendPending = false;
    /**
     * Delay in milliseconds before sendPacket's post runs. resetControls lowers it to 20 so its
     * reset packet goes out quickly, and releaseSlot puts it back to 200.
     */
    public int delayMs = 200;
    /**
     * Last code matched by applyCode, shared by every instance. Because applyCode checks it, a
     * repeated pair does not call j again. onSlotSelected with index 4 sets it back to 0.
     */
    public static int currentCode = 0;

    public CodableRemoteActivity() {
        new Handler();
        new Handler();
        new Handler();
        new Handler();
    }

    /**
     * Callers must set buttonHeld[index] themselves, because this method never marks the chosen
     * slot. Count must not exceed 6 or the loop runs past buttonHeld. Each release is posted at
     * 130 ms and the select task at 190 ms, all from the same moment. Any release of another slot,
     * and the 20 ms reset packet from resetControls, therefore run before the select task.
     */
    public final void onSlotSelected(int index, int count) {
        for (int i = 0; i < count; i++) {
            if (i != index && buttonHeld[i]) {
                buttonHeld[i] = false;
                releaseSlot(i);
            }
        }
        if (this.firstGroupA != 0 || this.firstGroupB != 0 || this.firstGroupC != 0 || this.secondGroupA != 0 || this.secondGroupB != 0 || this.secondGroupC != 0 || this.extraValue != 0 || this.slot0Value != 0 || this.slot1Value != 0 || this.slot2Value != 0 || this.slot3Value != 0 || this.slot0Value != 48 || this.slot1Value != 48 || this.slot2Value != 48 || this.slot3Value != 48) {
            resetControls();
        }
        // ROBOKI boards only create buttonSlot1Top with id 0 and buttonSlot3Top with id 1, so
        // index 0 maps to buttonSlot1Top with task code 8 and index 1 maps to buttonSlot3Top with
        // code 9. Any other index changes nothing and posts nothing.
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
            if (index != 0) {
                if (index == 1) {
                    buttonSlot3Top.setBackgroundResource(2131231284);
                    byte[] empty = new byte[]{};
                    new Handler().postDelayed(new SendBytesTask(this,empty,9), 190L);
                    return;
                }
                return;
            }
            buttonSlot1Top.setBackgroundResource(2131231286);
            byte[] empty = new byte[]{};
            new Handler().postDelayed(new SendBytesTask(this,empty,8), 190L);
            return;
        }
        // On other boards the task code is 10 plus the index, for example index 3 gives code 13.
        // The matching release codes in releaseSlot are 2 plus the index.
        if (index != 0) {
            if (index == 1) {
                buttonSlot1Top.setBackgroundResource(2131231286);
                byte[] empty = new byte[]{};
                new Handler().postDelayed(new SendBytesTask(this,empty,11), 190L);
                return;
            }
            if (index == 2) {
                buttonSlot2Top.setBackgroundResource(2131231288);
                byte[] empty = new byte[]{};
                new Handler().postDelayed(new SendBytesTask(this,empty,12), 190L);
                return;
            }
            if (index == 3) {
                buttonSlot3Top.setBackgroundResource(2131231284);
                byte[] empty = new byte[]{};
                new Handler().postDelayed(new SendBytesTask(this,empty,13), 190L);
                return;
            }
            if (index == 4) {
                buttonSlot4Top.setBackgroundResource(2131231282);
                // Slot 4 also resets currentCode, so the next applyCode pair always counts as new,
                // and it raises AppState.slotFourPressed. releaseSlot(4) and onStop lower the flag
                // again.
                currentCode = 0;
                AppState.slotFourPressed = true;
                byte[] empty = new byte[]{};
                new Handler().postDelayed(new SendBytesTask(this,empty,14), 190L);
                return;
            }
            if (index == 5) {
                buttonSlot5Top.setBackgroundResource(2131231280);
                byte[] empty = new byte[]{};
                new Handler().postDelayed(new SendBytesTask(this,empty,15), 190L);
                return;
            }
            return;
        }
        buttonSlot0Top.setBackgroundResource(2131231290);
        byte[] empty = new byte[]{};
        new Handler().postDelayed(new SendBytesTask(this,empty,10), 190L);
    }


    /**
     * Zeroes each side slider and switches it off. On ACE boards it also resets the centre slider,
     * the status icon and any held bottom buttons, then sends one packet 20 ms later. The centre
     * slider and status icon are touched only inside the ACE branch because only the ACE layout
     * creates them.
     */
    public final void resetControls() {
        delayMs = 20;
        ignoreProgressEvents = true;
        leftMidSlider.setProgress(0);
        ignoreProgressEvents = false;
        leftMidSlider.setActivated(false);
        ignoreProgressEvents = true;
        leftBottomSlider.setProgress(0);
        ignoreProgressEvents = false;
        leftBottomSlider.setActivated(false);
        ignoreProgressEvents = true;
        leftTopSlider.setProgress(0);
        ignoreProgressEvents = false;
        leftTopSlider.setActivated(false);
        ignoreProgressEvents = true;
        rightMidSlider.setProgress(0);
        ignoreProgressEvents = false;
        rightMidSlider.setActivated(false);
        ignoreProgressEvents = true;
        rightBottomSlider.setProgress(0);
        ignoreProgressEvents = false;
        rightBottomSlider.setActivated(false);
        ignoreProgressEvents = true;
        rightTopSlider.setProgress(0);
        ignoreProgressEvents = false;
        rightTopSlider.setActivated(false);
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            ignoreProgressEvents = true;
            centerSlider.setProgress(0);
            ignoreProgressEvents = false;
            centerSlider.setActivated(false);
            statusIcon.setBackgroundResource(2131231046);
            // Each pass matches at most one branch, so the loop restores only the bottom buttons
            // whose lowerButtonHeld entry is set.
            for (int i = 0; i <= 3; i++) {
                if (i == 0 && lowerButtonHeld[i]) {
                    buttonSlot0.setBackgroundResource(2131231918);
                    slot0Value = 48;
                    lowerButtonHeld[i] = false;
                }
                if (i == 1 && lowerButtonHeld[i]) {
                    buttonSlot1.setBackgroundResource(2131231922);
                    slot1Value = 48;
                    lowerButtonHeld[i] = false;
                }
                if (i == 2 && lowerButtonHeld[i]) {
                    buttonSlot2.setBackgroundResource(2131231920);
                    slot2Value = 48;
                    lowerButtonHeld[i] = false;
                }
                if (i == 3 && lowerButtonHeld[i]) {
                    buttonSlot3.setBackgroundResource(2131231915);
                    slot3Value = 48;
                    lowerButtonHeld[i] = false;
                }
            }
        }
        // Posted with the delayMs of 20 set at the top, so the device gets the reset values before
        // any slot task posted at 130 or 190 ms.
        sendPacket();
    }

    /**
     * Width is 155/926 and height 25/926 of the screen width, so the bar keeps its shape on any
     * screen. Example: a 1852 by 856 screen gives a 310 by 50 bar. With xDp 155.21 and yDp 168.32
     * it lands at x 310 and y 336. Position is set with setX and setY rather than margins.
     */
    public final SeekBar createSeekBar(float xDp, float yDp, int drawableId) {
        SeekBar seekBar = new SeekBar(this);
        seekBar.setLayoutParams(new RelativeLayout.LayoutParams(
                (int) ((screenWidth * 155) / 926.0f),
                (int) ((screenWidth * 25) / 926.0f)));

        // Applied only from API level 29 upward. On older devices the bar keeps its default height
        // limits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SeekBarCompat.applyMaxHeight(seekBar);
            SeekBarCompat.applyMinHeight(seekBar);
        }

        Drawable progressDrawable = getDrawable(drawableId);
        seekBar.setProgressDrawable(progressDrawable);

        Drawable thumb = getDrawable(2131231839);
        seekBar.setThumb(thumb);

        int x = (int) ((xDp / 926f) * screenWidth);
        int y = (int) ((yDp / 428f) * screenHeight);

        seekBar.setX(x);
        seekBar.setY(y);
        seekBar.setSplitTrack(false);

        return seekBar;
    }


    /**
     * Large buttons are 48 by 51 grid units and small ones 38 by 38, both scaled by screen width.
     * Position goes into the left and top margins. Example: xRatio 139.76 on a 1852-wide screen
     * gives a margin of 279 px. The click handler receives the button id plus 0 for small buttons
     * or 1 for large ones.
     */
    public final void setupButton(Button button, int drawableId, double xRatio, double yRatio, int buttonId, boolean isSmall) {
        button.setBackgroundResource(drawableId);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) (isSmall ? (screenWidth * 38) / 926.0f : (screenWidth * 48) / 926.0f),
                (int) (isSmall ? (screenWidth * 38) / 926.0f : (screenWidth * 51) / 926.0f));
        params.setMargins(
                (int) ((float) (xRatio * screenWidth) / 926.0f),
                (int) ((float) (yRatio * screenHeight) / 428.0f),
                0, 0);
        button.setLayoutParams(params);
        if (isSmall) {
            button.setOnClickListener(new ButtonIndexClickHandler(this,buttonId, 0));
        } else {
            button.setOnClickListener(new ButtonIndexClickHandler(this,buttonId, 1));
        }
    }


    /**
     * Text size comes from a dimension resource in pixels, so it does not follow the 926 by 428
     * scaling. Only the position is scaled.
     */
    public final TextView createLabel(String text, float xDp, float yDp) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextAppearance(2132017919);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131165195));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(
                (int) ((screenWidth * xDp) / 926.0f),
                (int) ((screenHeight * yDp) / 428.0f),
                0, 0);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Both width and height scale with screen width, like the sliders and buttons, so images keep
     * their proportions. Only the top margin uses screen height.
     */
    public final ImageView createImage(int drawableId, float xDp, float yDp, float widthDp, float heightDp) {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(drawableId);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) ((widthDp * screenWidth) / 926.0f),
                (int) ((heightDp * screenWidth) / 926.0f));
        params.setMargins(
                (int) ((screenWidth * xDp) / 926.0f),
                (int) ((screenHeight * yDp) / 428.0f),
                0, 0);
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * Puts bottom button index back to its first drawable with value 48 and sends a packet. An
     * index outside 0 to 3 does nothing and sends nothing. lowerButtonHeld is left for the caller
     * to update.
     */
    public final void markSlotOn(int index) {
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index == 3) {
                        buttonSlot3.setBackgroundResource(2131231915);
                        slot3Value = 48;
                        sendPacket();
                        return;
                    }
                    return;
                }
                buttonSlot2.setBackgroundResource(2131231920);
                slot2Value = 48;
                sendPacket();
                return;
            }
            buttonSlot1.setBackgroundResource(2131231922);
            slot1Value = 48;
            sendPacket();
            return;
        }
        buttonSlot0.setBackgroundResource(2131231918);
        slot0Value = 48;
        sendPacket();
    }

    /**
     * Before setting value 49 and the second drawable, every held top slot is released. Turning on
     * a bottom button therefore always drops any held top slot, and each release posts its own
     * task 130 ms later. An index outside 0 to 3 returns without releasing anything.
     */
    public final void markSlotDim(int index) {
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index == 3) {
                        for (int i = 0; i <= 5; i++) {
                            if (buttonHeld[i]) {
                                releaseSlot(i);
                                buttonHeld[i] = false;
                            }
                        }
                        buttonSlot3.setBackgroundResource(2131231914);
                        slot3Value = 49;
                        sendPacket();
                        return;
                    }
                    return;
                }
                for (int i2 = 0; i2 <= 5; i2++) {
                    if (buttonHeld[i2]) {
                        releaseSlot(i2);
                        buttonHeld[i2] = false;
                    }
                }
                buttonSlot2.setBackgroundResource(2131231919);
                slot2Value = 49;
                sendPacket();
                return;
            }
            for (int i3 = 0; i3 <= 5; i3++) {
                if (buttonHeld[i3]) {
                    releaseSlot(i3);
                    buttonHeld[i3] = false;
                }
            }
            buttonSlot1.setBackgroundResource(2131231921);
            slot1Value = 49;
            sendPacket();
            return;
        }
        for (int i4 = 0; i4 <= 5; i4++) {
            if (buttonHeld[i4]) {
                releaseSlot(i4);
                buttonHeld[i4] = false;
            }
        }
        buttonSlot0.setBackgroundResource(2131231917);
        slot0Value = 49;
        sendPacket();
    }

    /**
     * Returns false without sending when AppState.sendingBlocked is set or no programTypeActivity
     * exists. Otherwise it returns that activity's sendBytes result.
     */
    public final boolean sendBytes(byte[] data) {
        Log.d("printb", Arrays.toString(data));
        if (!AppState.sendingBlocked) {
            if (sendPending) {
                sendPending = false;
                // an empty packet goes out first, then the real one after a short pause
                byte[] empty = new byte[]{};
                ProgramTypeActivity activity = AppState.programTypeActivity;
                if (activity != null) {
                    activity.sendBytes(empty);
                }
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // If the activity was null, the pending path does not return here. It falls
                // through to the second lookup below, which also yields false unless the activity
                // was set in the meantime.
                if (activity != null) {
                    return activity.sendBytes(data);
                }
            }
            ProgramTypeActivity current = AppState.programTypeActivity;
            if (current != null) {
                return current.sendBytes(data);
            }
        }
        return false;
    }

    /**
     * Requires at least two bytes in data, or an index exception is thrown. "00" resets
     * currentCode without calling j. Each other known pair sets a code from 1 to 15 and calls
     * soundManager.j once, but only when the code changes. Example: "A0" then "A0" sets 1 and
     * calls j on the first call. On the second call no branch matches, because the A0 branch is
     * skipped and the rest compare different bytes. Unknown pairs leave currentCode unchanged.
     * soundManager must be set by onCreate first.
     */
    public static void applyCode(byte[] data) {
        if (data[0] == '0' && data[1] == '0') {
            currentCode = 0;
        }
        else if (data[0] == 'A' && data[1] == '0' && currentCode != 1) {
            currentCode = 1;
            soundManager.j(2131886081);
        }
        else if (data[0] == 'A' && data[1] == '7' && currentCode != 2) {
            currentCode = 2;
            soundManager.j(2131886091);
        }
        else if (data[0] == 'A' && data[1] == 'M' && currentCode != 3) {
            currentCode = 3;
            soundManager.j(2131886092);
        }
        else if (data[0] == 'B' && data[1] == '7' && currentCode != 4) {
            currentCode = 4;
            soundManager.j(2131886093);
        }
        else if (data[0] == 'C' && data[1] == '0' && currentCode != 5) {
            currentCode = 5;
            soundManager.j(2131886094);
        }
        else if (data[0] == 'C' && data[1] == '7' && currentCode != 6) {
            currentCode = 6;
            soundManager.j(2131886095);
        }
        else if (data[0] == 'D' && data[1] == '0' && currentCode != 7) {
            currentCode = 7;
            soundManager.j(2131886096);
        }
        else if (data[0] == 'D' && data[1] == '7' && currentCode != 8) {
            currentCode = 8;
            soundManager.j(2131886097);
        }
        else if (data[0] == 'D' && data[1] == 'M' && currentCode != 9) {
            currentCode = 9;
            soundManager.j(2131886098);
        }
        else if (data[0] == 'E' && data[1] == '0' && currentCode != 10) {
            currentCode = 10;
            soundManager.j(2131886082);
        }
        else if (data[0] == 'E' && data[1] == '7' && currentCode != 11) {
            currentCode = 11;
            soundManager.j(2131886083);
        }
        else if (data[0] == 'E' && data[1] == 'M' && currentCode != 12) {
            currentCode = 12;
            soundManager.j(2131886084);
        }
        else if (data[0] == 'F' && data[1] == '0' && currentCode != 13) {
            currentCode = 13;
            soundManager.j(2131886085);
        }
        else if (data[0] == 'G' && data[1] == '0' && currentCode != 14) {
            currentCode = 14;
            soundManager.j(2131886086);
        }
        else if (data[0] == 'G' && data[1] == '7' && currentCode != 15) {
            currentCode = 15;
            soundManager.j(2131886087);
        }
    }

    /**
     * Field values are copied into the array now, so later changes do not affect a packet that is
     * already posted. Example for an ACE board with zero fields and all slots at 48: R L 0 0 0 R 0
     * 0 0 B 0 48 48 48 48, which is 15 bytes. ROBOKI sends the first 9 bytes. Any other board type
     * sends an empty array.
     */
    public final void sendPacket() {
        byte[] robokiPacket = new byte[0];
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
            robokiPacket = new byte[]{'R', 'L', (byte)this.firstGroupA, (byte)this.firstGroupB, (byte)this.firstGroupC,
                    'R', (byte)this.secondGroupA, (byte)this.secondGroupB, (byte)this.secondGroupC};
        }
        byte[] packet;
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            packet = new byte[]{'R', 'L', (byte)this.firstGroupA, (byte)this.firstGroupB, (byte)this.firstGroupC,
                    'R', (byte)this.secondGroupA, (byte)this.secondGroupB, (byte)this.secondGroupC, 'B', (byte)this.extraValue,
                    (byte)this.slot0Value, (byte)this.slot1Value, (byte)this.slot2Value, (byte)this.slot3Value};
        }
        else {
            packet = robokiPacket;
        }
        // Task code 16 marks a data packet, unlike the codes 0 to 15 used by slot presses and
        // releases.
        new Handler().postDelayed(new SendBytesTask(this,packet,16), delayMs);
    }

    /**
     * Does the same slider and button reset as resetControls, but leaves delayMs alone and sends
     * no packet, so callers must send afterwards if the device should see the change. ROBOKI
     * releases only slots 0 and 1, its only top buttons. ACE releases all six.
     */
    public final void resetSelection() {
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
            for (int i = 0; i <= 1; i++) {
                if (buttonHeld[i]) {
                    releaseSlot(i);
                    buttonHeld[i] = false;
                }
            }
        }
        ignoreProgressEvents = true;
        leftMidSlider.setProgress(0);
        ignoreProgressEvents = false;
        leftMidSlider.setActivated(false);
        ignoreProgressEvents = true;
        leftBottomSlider.setProgress(0);
        ignoreProgressEvents = false;
        leftBottomSlider.setActivated(false);
        ignoreProgressEvents = true;
        leftTopSlider.setProgress(0);
        ignoreProgressEvents = false;
        leftTopSlider.setActivated(false);
        ignoreProgressEvents = true;
        rightMidSlider.setProgress(0);
        ignoreProgressEvents = false;
        rightMidSlider.setActivated(false);
        ignoreProgressEvents = true;
        rightBottomSlider.setProgress(0);
        ignoreProgressEvents = false;
        rightBottomSlider.setActivated(false);
        ignoreProgressEvents = true;
        rightTopSlider.setProgress(0);
        ignoreProgressEvents = false;
        rightTopSlider.setActivated(false);
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            for (int i2 = 0; i2 <= 5; i2++) {
                if (buttonHeld[i2]) {
                    releaseSlot(i2);
                    buttonHeld[i2] = false;
                }
            }
            ignoreProgressEvents = true;
            centerSlider.setProgress(0);
            ignoreProgressEvents = false;
            centerSlider.setActivated(false);
            statusIcon.setBackgroundResource(2131231046);
            for (int i3 = 0; i3 <= 3; i3++) {
                if (i3 == 0 && lowerButtonHeld[i3]) {
                    buttonSlot0.setBackgroundResource(2131231918);
                    slot0Value = 48;
                    lowerButtonHeld[i3] = false;
                }
                if (i3 == 1 && lowerButtonHeld[i3]) {
                    buttonSlot1.setBackgroundResource(2131231922);
                    slot1Value = 48;
                    lowerButtonHeld[i3] = false;
                }
                if (i3 == 2 && lowerButtonHeld[i3]) {
                    buttonSlot2.setBackgroundResource(2131231920);
                    slot2Value = 48;
                    lowerButtonHeld[i3] = false;
                }
                if (i3 == 3 && lowerButtonHeld[i3]) {
                    buttonSlot3.setBackgroundResource(2131231915);
                    slot3Value = 48;
                    lowerButtonHeld[i3] = false;
                }
            }
        }
    }

    /**
     * Restores the top button's first drawable and posts a release task after 130 ms. On ROBOKI
     * boards index 0 gives code 0 and index 1 gives code 1. Elsewhere the code is 2 plus the
     * index, for example index 4 gives 6. It never clears buttonHeld. Resetting delayMs to 200
     * undoes the 20 set by resetControls for later packets.
     */
    public final void releaseSlot(int index) {
        delayMs = 200;
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
            if (index != 0) {
                if (index == 1) {
                    buttonSlot3Top.setBackgroundResource(2131231283);
                    byte[] empty = new byte[]{};
                    new Handler().postDelayed(new SendBytesTask(this,empty,1), 130L);
                    return;
                }
                return;
            }
            buttonSlot1Top.setBackgroundResource(2131231285);
            byte[] empty = new byte[]{};
            new Handler().postDelayed(new SendBytesTask(this,empty,0), 130L);
            return;
        }
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    buttonSlot2Top.setBackgroundResource(2131231287);
                    byte[] empty = new byte[]{};
                    new Handler().postDelayed(new SendBytesTask(this,empty,4), 130L);
                } else if (index == 3) {
                    buttonSlot3Top.setBackgroundResource(2131231283);
                    byte[] empty = new byte[]{};
                    new Handler().postDelayed(new SendBytesTask(this,empty,5), 130L);
                } else if (index == 4) {
                    buttonSlot4Top.setBackgroundResource(2131231281);
                    AppState.slotFourPressed = false;
                    byte[] empty = new byte[]{};
                    new Handler().postDelayed(new SendBytesTask(this,empty,6), 130L);
                } else if (index == 5) {
                    buttonSlot5Top.setBackgroundResource(2131231279);
                    byte[] empty = new byte[]{};
                    new Handler().postDelayed(new SendBytesTask(this,empty,7), 130L);
                }
            } else {
                buttonSlot1Top.setBackgroundResource(2131231285);
                byte[] empty = new byte[]{};
                new Handler().postDelayed(new SendBytesTask(this,empty,3), 130L);
            }
        } else {
            buttonSlot0Top.setBackgroundResource(2131231289);
            byte[] empty = new byte[]{};
            new Handler().postDelayed(new SendBytesTask(this,empty,2), 130L);
        }
    }

    /**
     * Screen size must be read before any view is built, because every layout helper divides by
     * it. The ROBOKI and ACE branches each create their own slider set, and the shared code after
     * them adds those sliders unconditionally.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.apply(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(128);
        Point size = UiHelper.getDisplaySize(getWindowManager().getDefaultDisplay());
        screenWidth = size.x;
        screenHeight = size.y;
        soundManager = new g1_2(this, 25);

        this.rootLayout = new RelativeLayout(this);
        this.panelLayout = new RelativeLayout(this);
        this.hiddenLayout = new RelativeLayout(this);


        // Roboki-specific UI: background images and custom sliders
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
            // Only the two header bytes are written here. The remaining six bytes of dataBuffer
            // stay zero.
            byte[] packet = this.dataBuffer;
            packet[0] = 'R';
            packet[1] = 'B';

            // Left background image
            ImageView leftBg = new ImageView(this);
            leftBg.setBackgroundResource(2131231277);
            // Same 202 by 150 panel as the ACE layout, but its top margin of 145 is 80 grid units
            // above the ACE value of 225.
            RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                    (int) ((screenWidth * 202) / 926.0f),
                    (int) ((screenWidth * 150) / 926.0f));
            leftParams.setMargins(
                    (int) ((screenWidth * 127) / 926.0f),
                    (int) ((screenHeight * 145) / 428.0f),
                    0, 0);
            leftBg.setLayoutParams(leftParams);

            // Right background image
            ImageView rightBg = new ImageView(this);
            rightBg.setBackgroundResource(2131231275);
            RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                    (int) ((screenWidth * 202) / 926.0f),
                    (int) ((screenWidth * 150) / 926.0f));
            rightParams.setMargins(
                    (int) ((screenWidth * 590) / 926.0f),
                    (int) ((screenHeight * 145) / 428.0f),
                    0, 0);
            rightBg.setLayoutParams(rightParams);

            // Custom sliders
            this.leftTopSlider = createSeekBar(155.21f, 168.32f, 2131231786);
            this.leftMidSlider = createSeekBar(155.21f, 202.95f, 2131231258);
            this.leftBottomSlider = createSeekBar(155.21f, 238.52f, 2131230967);
            this.rightTopSlider = createSeekBar(619.61f, 168.32f, 2131231786);
            this.rightMidSlider = createSeekBar(619.61f, 202.95f, 2131231258);
            this.rightBottomSlider = createSeekBar(619.61f, 238.52f, 2131230967);

            // Side panel background
            ImageView panelBg = new ImageView(this);
            panelBg.setBackgroundResource(2131231763);
            RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(
                    (int) ((screenWidth * 251) / 926.0f),
                    (int) ((screenWidth * 148) / 926.0f));
            panelParams.setMargins(
                    (int) ((screenWidth * 815) / 926.0f),
                    (int) ((screenHeight * 140) / 428.0f),
                    0, 0);
            panelBg.setLayoutParams(panelParams);

            // Switch button on the side panel
            final Button switchButton = new Button(this);
            switchButton.setBackgroundResource(2131231291);
            RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(
                    (int) ((screenWidth * 48) / 926.0f),
                    (int) ((screenWidth * 50) / 926.0f));
            switchParams.setMargins(
                    (int) ((screenWidth * 847) / 926.0f),
                    (int) ((screenHeight * 169) / 428.0f),
                    0, 0);
            switchButton.setLayoutParams(switchParams);

            // Small button below the switch
            final Button dirButton = new Button(this);
            dirButton.setBackgroundResource(2131232037);
            RelativeLayout.LayoutParams dirParams = new RelativeLayout.LayoutParams(
                    (int) ((screenWidth * 20) / 926.0f),
                    (int) ((screenWidth * 25) / 926.0f));
            dirParams.setMargins(
                    (int) ((screenWidth * 860) / 926.0f),
                    (int) ((screenHeight * 215) / 428.0f),
                    0, 0);
            dirButton.setLayoutParams(dirParams);

            // Center background image
            ImageView upBg = new ImageView(this);
            upBg.setBackgroundResource(2131231816);
            RelativeLayout.LayoutParams upParams = new RelativeLayout.LayoutParams(
                    (int) ((screenWidth * 230) / 926.0f),
                    (int) ((screenWidth * 300) / 926.0f));
            upParams.setMargins(
                    (int) ((screenWidth * 350) / 926.0f),
                    (int) ((screenHeight * 71) / 428.0f),
                    0, 0);
            upBg.setLayoutParams(upParams);
            panelLayout.addView(upBg);

            // Top slot buttons 0 and 1, as on the Ace but 80 higher like the panels above
            this.buttonSlot1Top = new Button(this);
            // Ids 0 and 1 match the ROBOKI branches of onSlotSelected and releaseSlot, which drive
            // buttonSlot1Top for index 0 and buttonSlot3Top for index 1.
            setupButton(buttonSlot1Top, 2131231285, 208.52, 49.7, 0, false);
            this.buttonSlot3Top = new Button(this);
            setupButton(buttonSlot3Top, 2131231283, 605.0, 49.7, 1, false);

            panelLayout.addView(leftBg);
            panelLayout.addView(rightBg);
            panelLayout.addView(buttonSlot1Top);
            panelLayout.addView(buttonSlot3Top);
            // Both handlers get both buttons, and the switch handler also gets both layout param
            // objects, so it can change the size or position of either button.
            dirButton.setOnClickListener(new MultiActionClickListener(this,dirButton, switchButton, 1));
            switchButton.setOnClickListener(new ButtonClickHandler( this,dirButton, switchButton, dirParams, switchParams, 0));
            // These three go straight on rootLayout, not panelLayout, so they stay outside
            // panelLayout's visibility.
            rootLayout.addView(panelBg);
            rootLayout.addView(switchButton);
            rootLayout.addView(dirButton);

            // Button mode (hidden/alternate layout)
            ImageView buttonModeBg = new ImageView(this);
            buttonModeBg.setBackgroundResource(2131231816);
            RelativeLayout.LayoutParams buttonModeBgParams = new RelativeLayout.LayoutParams(
                    (int) ((screenWidth * 183) / 926.0f),
                    (int) ((screenWidth * 230) / 926.0f));
            buttonModeBgParams.setMargins(
                    (int) ((screenWidth * 92) / 926.0f),
                    (int) ((screenHeight * 128) / 428.0f),
                    0, 0);
            buttonModeBg.setLayoutParams(buttonModeBgParams);

            // Touch buttons for the hidden layout
            final Button forwardBtn = new Button(this);
            forwardBtn.setBackgroundResource(2131231296);
            RelativeLayout.LayoutParams forwardParams = new RelativeLayout.LayoutParams(
                    (int) ((screenWidth * 88) / 926.0f),
                    (int) ((screenWidth * 88) / 926.0f));
            forwardParams.setMargins(
                    (int) ((screenWidth * 550) / 926.0f),
                    (int) ((screenHeight * 130) / 428.0f),
                    0, 0);
            forwardBtn.setLayoutParams(forwardParams);
            // The first touch button uses TouchFeedbackListener with index 2. The other five use
            // ButtonTouchListener with indexes 0 to 4. upBtn reuses forwardBtn's drawable and
            // downBtn reuses backwardBtn's.
            forwardBtn.setOnTouchListener(new TouchFeedbackListener(this,2));

            final Button rightBtn = new Button(this);
            rightBtn.setBackgroundResource(2131231270);
            RelativeLayout.LayoutParams rightBtnParams = new RelativeLayout.LayoutParams(
                    (int) ((screenWidth * 88) / 926.0f),
                    (int) ((screenWidth * 88) / 926.0f));
            rightBtnParams.setMargins(
                    (int) ((screenWidth * 485) / 926.0f),
                    (int) ((screenHeight * 184) / 428.0f),
                    0, 0);
            rightBtn.setLayoutParams(rightBtnParams);
            rightBtn.setOnTouchListener(new ButtonTouchListener(this,0));

            final Button backwardBtn = new Button(this);
            backwardBtn.setBackgroundResource(2131231295);
            RelativeLayout.LayoutParams backwardParams = new RelativeLayout.LayoutParams(
                    (int) ((screenWidth * 88) / 926.0f),
                    (int) ((screenWidth * 88) / 926.0f));
            backwardParams.setMargins(
                    (int) ((screenWidth * 550) / 926.0f),
                    (int) ((screenHeight * 240) / 428.0f),
                    0, 0);
            backwardBtn.setLayoutParams(backwardParams);
            backwardBtn.setOnTouchListener(new ButtonTouchListener(this,1));

            final Button leftBtn = new Button(this);
            leftBtn.setBackgroundResource(2131231301);
            RelativeLayout.LayoutParams leftBtnParams = new RelativeLayout.LayoutParams(
                    (int) ((screenWidth * 88) / 926.0f),
                    (int) ((screenWidth * 88) / 926.0f));
            leftBtnParams.setMargins(
                    (int) ((screenWidth * 616) / 926.0f),
                    (int) ((screenHeight * 184) / 428.0f),
                    0, 0);
            leftBtn.setLayoutParams(leftBtnParams);
            leftBtn.setOnTouchListener(new ButtonTouchListener(this,2));

            final Button upBtn = new Button(this);
            upBtn.setBackgroundResource(2131231296);
            RelativeLayout.LayoutParams upBtnParams = new RelativeLayout.LayoutParams(
                    (int) ((screenWidth * 88) / 926.0f),
                    (int) ((screenWidth * 88) / 926.0f));
            upBtnParams.setMargins(
                    (int) ((screenWidth * 680) / 926.0f),
                    (int) ((screenHeight * 140) / 428.0f),
                    0, 0);
            upBtn.setLayoutParams(upBtnParams);
            upBtn.setOnTouchListener(new ButtonTouchListener(this,3));

            final Button downBtn = new Button(this);
            downBtn.setBackgroundResource(2131231295);
            RelativeLayout.LayoutParams downBtnParams = new RelativeLayout.LayoutParams(
                    (int) ((screenWidth * 88) / 926.0f),
                    (int) ((screenWidth * 88) / 926.0f));
            downBtnParams.setMargins(
                    (int) ((screenWidth * 680) / 926.0f),
                    (int) ((screenHeight * 220) / 428.0f),
                    0, 0);
            downBtn.setLayoutParams(downBtnParams);
            downBtn.setOnTouchListener(new ButtonTouchListener(this,4));

            // Assemble hidden layout components
            hiddenLayout.addView(buttonModeBg);
            hiddenLayout.addView(forwardBtn);
            hiddenLayout.addView(rightBtn);
            hiddenLayout.addView(backwardBtn);
            hiddenLayout.addView(leftBtn);
            hiddenLayout.addView(upBtn);
            hiddenLayout.addView(downBtn);
            // Starts hidden. On boards other than ROBOKI, hiddenLayout stays empty but is still
            // added to rootLayout below.
            hiddenLayout.setVisibility(View.GONE);
        }

        // Ace-specific UI: background images, sliders, labels, and buttons
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            // Custom sliders for Ace layout
            this.leftTopSlider = createSeekBar(155.21f, 248.32f, 2131231786);
            this.leftMidSlider = createSeekBar(155.21f, 282.95f, 2131231258);
            this.leftBottomSlider = createSeekBar(155.21f, 318.52f, 2131230967);
            this.rightTopSlider = createSeekBar(619.61f, 248.32f, 2131231786);
            this.rightMidSlider = createSeekBar(619.61f, 282.95f, 2131231258);
            this.rightBottomSlider = createSeekBar(619.61f, 318.52f, 2131230967);

            // Background panels for left and right sides
            ImageView leftBg = new ImageView(this);
            leftBg.setBackgroundResource(2131231277);
            RelativeLayout.LayoutParams leftBgParams = new RelativeLayout.LayoutParams(
                    (int) ((screenWidth * 202) / 926.0f),
                    (int) ((screenWidth * 150) / 926.0f));
            leftBgParams.setMargins(
                    (int) ((screenWidth * 127) / 926.0f),
                    (int) ((screenHeight * 225) / 428.0f),
                    0, 0);
            leftBg.setLayoutParams(leftBgParams);

            ImageView rightBg = new ImageView(this);
            rightBg.setBackgroundResource(2131231275);
            RelativeLayout.LayoutParams rightBgParams = new RelativeLayout.LayoutParams(
                    (int) ((screenWidth * 202) / 926.0f),
                    (int) ((screenWidth * 150) / 926.0f));
            rightBgParams.setMargins(
                    (int) ((screenWidth * 590) / 926.0f),
                    (int) ((screenHeight * 225) / 428.0f),
                    0, 0);
            rightBg.setLayoutParams(rightBgParams);

            // Labels for Ace UI
            TextView motorSpeedLabel = createLabel(getString(2131952093), 148.9f, 182.0f);
            TextView modeLabel = createLabel(getString(2131951774), 217.22f, 182.0f);
            TextView directionLabel = createLabel(getString(2131951931), 278.08f, 182.0f);
            TextView motorSpeedLabel2 = createLabel(getString(2131951769), 616.14f, 182.0f);
            TextView directionLabel2 = createLabel(getString(2131951941), 680.46f, 182.0f);
            TextView modeLabel2 = createLabel(getString(2131952313), 733.32f, 182.0f);
            TextView armLabel = createLabel(getString(2131951690), 436.68f, 285.63f);
            TextView wheelsLabel = createLabel(getString(2131952346), 439.5f, 377.0f);

            // Images for Ace UI
            ImageView armImage = createImage(2131231697, 402.4f, 71.64f, 118.66f, 142.36f);
            ImageView leftWheelImage = createImage(2131231278, 354.0f, 220.0f, 202.04f, 67.0f);
            ImageView rightWheelImage = createImage(2131231276, 354.0f, 309.0f, 202.04f, 65.0f);

            // Status icon for Ace UI
            this.statusIcon = new ImageView(this);
            // Created only for ACE boards. resetControls and resetSelection set it back to this
            // same drawable.
            statusIcon.setBackgroundResource(2131231046);
            RelativeLayout.LayoutParams statusIconParams = new RelativeLayout.LayoutParams(
                    (int) ((screenWidth * 151) / 926.0f),
                    (int) ((screenWidth * 58) / 926.0f));
            statusIconParams.setMargins(
                    (int) ((screenWidth * 386) / 926.0f),
                    (int) ((screenHeight * 59) / 428.0f),
                    0, 0);
            statusIcon.setLayoutParams(statusIconParams);

            // Top row buttons (numbered 0-5)
            this.buttonSlot0Top = new Button(this);
            // Ids 0 to 5 match the index branches in onSlotSelected and releaseSlot, and the large
            // size gives them click handler mode 1.
            setupButton(buttonSlot0Top, 2131231289, 139.76, 129.7, 0, false);
            this.buttonSlot1Top = new Button(this);
            setupButton(buttonSlot1Top, 2131231285, 208.52, 129.7, 1, false);
            this.buttonSlot2Top = new Button(this);
            setupButton(buttonSlot2Top, 2131231287, 274.22, 129.7, 2, false);
            this.buttonSlot3Top = new Button(this);
            setupButton(buttonSlot3Top, 2131231283, 605.0, 129.7, 3, false);
            this.buttonSlot4Top = new Button(this);
            setupButton(buttonSlot4Top, 2131231281, 673.76, 129.7, 4, false);
            this.buttonSlot5Top = new Button(this);
            setupButton(buttonSlot5Top, 2131231279, 739.46, 129.7, 5, false);

            // Bottom row buttons (smaller, numbered 0-3)
            this.buttonSlot0 = new Button(this);
            // Small buttons get click handler mode 0. Ids 0 to 3 match markSlotOn and markSlotDim.
            setupButton(buttonSlot0, 2131231918, 368.76, 323.98, 0, true);
            this.buttonSlot1 = new Button(this);
            setupButton(buttonSlot1, 2131231922, 413.92, 323.98, 1, true);
            this.buttonSlot2 = new Button(this);
            setupButton(buttonSlot2, 2131231920, 459.08, 323.98, 2, true);
            this.buttonSlot3 = new Button(this);
            setupButton(buttonSlot3, 2131231915, 504.24, 323.98, 3, true);

            // Center slider bar (custom styled)
            this.centerSlider = new SeekBar(this);
            // Built like createSeekBar but with its own drawable and position.
            centerSlider.setLayoutParams(new RelativeLayout.LayoutParams(
                    (int) ((screenWidth * 155) / 926.0f),
                    (int) ((screenWidth * 25) / 926.0f)));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SeekBarCompat.applyMaxHeight(centerSlider);
                SeekBarCompat.applyMinHeight(centerSlider);
            }

            centerSlider.setProgressDrawable(getDrawable(2131232068));
            Drawable centerThumb = getDrawable(2131231839);
            centerSlider.setThumb(centerThumb);
            // The fixed fractions place it close to x 379 and y 239 on the 926 by 428 grid, which
            // is about 379 by 239 px on a 926 by 428 screen.
            int centerX = (int) (0.40928724F * screenWidth);
            int centerY = (int) (0.55841124F * screenHeight);
            centerSlider.setX(centerX);
            centerSlider.setY(centerY);
            centerSlider.setSplitTrack(false);

            // Add all Ace UI elements to panel layout
            panelLayout.addView(armImage);
            panelLayout.addView(motorSpeedLabel);
            panelLayout.addView(modeLabel);
            panelLayout.addView(directionLabel);
            panelLayout.addView(motorSpeedLabel2);
            panelLayout.addView(directionLabel2);
            panelLayout.addView(modeLabel2);
            panelLayout.addView(leftWheelImage);
            panelLayout.addView(rightWheelImage);
            panelLayout.addView(armLabel);
            panelLayout.addView(wheelsLabel);
            panelLayout.addView(leftBg);
            panelLayout.addView(rightBg);
            panelLayout.addView(statusIcon);
            panelLayout.addView(centerSlider);
            panelLayout.addView(buttonSlot0Top);
            panelLayout.addView(buttonSlot1Top);
            panelLayout.addView(buttonSlot2Top);
            panelLayout.addView(buttonSlot3Top);
            panelLayout.addView(buttonSlot4Top);
            panelLayout.addView(buttonSlot5Top);
            panelLayout.addView(buttonSlot0);
            panelLayout.addView(buttonSlot2);
            panelLayout.addView(buttonSlot1);
            panelLayout.addView(buttonSlot3);
        }

        // Back button (common to all layouts)
        this.backButton = new Button(this);
        // The back button, toggle and icon all use CodableClickHandler, with modes 0, 1 and 2.
        this.backButton.setBackgroundResource(2131230985);
        RelativeLayout.LayoutParams backBtnParams = new RelativeLayout.LayoutParams(
                (int) ((screenWidth * 44) / 926.0f),
                (int) ((screenWidth * 44) / 926.0f));
        backBtnParams.setMargins(
                (int) ((screenWidth * 31) / 926.0f),
                (int) ((screenHeight * 360) / 428.0f),
                0, 0);
        backButton.setLayoutParams(backBtnParams);
        backButton.setOnClickListener(new CodableClickHandler(this,0));

        // Language selection label (localized title)
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        String selectedLanguage = prefs.getString("selectedLanguage", "English");
        this.titleLabel = new TextView(this);
        if (selectedLanguage.equals("Arabic")) {
            titleLabel.setText("عصا التحكم");
        } else {
            titleLabel.setText(getString(R.string.joystickMode));
        }
        titleLabel.setTextAppearance(2132017920);
        float labelTextSize = getResources().getDimension(2131165243);
        titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        RelativeLayout.LayoutParams titleLabelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLabelParams.setMargins(
                (int) ((screenWidth * 31) / 926.0f),
                (int) ((screenHeight * 34) / 428.0f),
                0, 0);
        titleLabel.setLayoutParams(titleLabelParams);

        // Toggle button
        this.toggleButton = new ToggleButton(this);
        toggleButton.setBackgroundResource(2131231002);
        toggleButton.setTextOff("");
        toggleButton.setTextOn("");
        RelativeLayout.LayoutParams toggleParams = new RelativeLayout.LayoutParams(
                (int) ((screenWidth * 44) / 926.0f),
                (int) ((screenWidth * 44) / 926.0f));
        toggleParams.setMargins(
                (int) ((screenWidth * 780) / 926.0f),
                (int) ((screenHeight * 26) / 428.0f),
                0, 0);
        toggleButton.setLayoutParams(toggleParams);
        toggleButton.setOnClickListener(new CodableClickHandler( this,1));

        // Icon view (top right)
        this.iconView = new ImageView(this);
        iconView.setImageResource(2131232048);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                (int) ((screenWidth * 98) / 926.0f),
                (int) ((screenHeight * 42) / 428.0f));
        iconParams.setMargins(
                (int) ((screenWidth * 846) / 926.0f),
                (int) ((screenHeight * 26) / 428.0f),
                -1,
                (int) ((screenHeight * 362) / 428.0f));
        iconView.setLayoutParams(iconParams);
        iconView.setOnClickListener(new CodableClickHandler( this,2));

        // Add left and right control section labels
        TextView leftSectionLabel = createLabel(getString(2131952090), 207.56f, 377.0f);
        TextView rightSectionLabel = createLabel(getString(2131952275), 666.16f, 377.0f);
        panelLayout.addView(leftSectionLabel);
        panelLayout.addView(rightSectionLabel);

        // Add all sliders to panel
        panelLayout.addView(leftMidSlider);
        panelLayout.addView(leftBottomSlider);
        panelLayout.addView(leftTopSlider);
        panelLayout.addView(rightMidSlider);
        panelLayout.addView(rightBottomSlider);
        panelLayout.addView(rightTopSlider);

        // Set up slider listeners and tags for value tracking
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
            // For Roboki, tags are 0-5 for six sliders
            SeekBar[] sliders = {leftTopSlider, leftMidSlider, leftBottomSlider, rightTopSlider, rightMidSlider, rightBottomSlider};
            for (int i = 0; i <= 5; i++) {
                sliders[i].setTag(i);
                sliders[i].setOnSeekBarChangeListener(new SeekBarListener(this,0));
            }
        } else {
            // Otherwise, tags are 0-6 including centerSlider
            SeekBar[] sliders = {leftTopSlider, leftMidSlider, leftBottomSlider, centerSlider, rightTopSlider, rightMidSlider, rightBottomSlider};
            for (int i = 0; i <= 6; i++) {
                sliders[i].setTag(i);
                sliders[i].setOnSeekBarChangeListener(new SeekBarListener(this,1));
            }
        }

        // Add top-level UI elements to root layout
        rootLayout.addView(backButton);
        rootLayout.addView(titleLabel);
        rootLayout.addView(toggleButton);
        rootLayout.addView(iconView);
        // panelLayout and hiddenLayout are added last, so they draw over the back button, title,
        // toggle and icon.
        rootLayout.addView(panelLayout);
        rootLayout.addView(hiddenLayout);

        // Set root as main content view
        setContentView(rootLayout);

        // Runs 50 ms after setContentView, once the view tree has been attached.
        new Handler().postDelayed(new CodableRemoteTask(this,0), 50L);

        // When a device is connected, update the icon and send an empty packet
        if (AppState.bluetoothConnected) {
            iconView.setImageResource(2131231792);
            byte[] empty = new byte[]{};
            ProgramTypeActivity activity = AppState.programTypeActivity;
            if (activity != null) {
                activity.sendBytes(empty);
            }
        }
    }

    @Override
    public final void onResume() {
        FullScreen.apply(this);

        // Both receivers are registered only when either device list is non-empty. Otherwise
        // onStop's unregister calls fail, and its catch absorbs the IllegalArgumentException.
        if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0) || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
            LocalBroadcast.getInstance(this).registerReceiver(localReceiver, AiModeFragment.createBluetoothFilter());
            BluetoothEventReceiver bluetoothEventReceiver = bluetoothStateReceiver;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
            registerReceiver(bluetoothEventReceiver, filter);
            // Until a session has started, the next sendBytes call is preceded by an empty packet
            // and a 200 ms pause.
            if (!AppState.sessionStarted) {
                sendPending = true;
            }
            new Handler().postDelayed(new DelayedTask(0), 1300L);
        }


        // Refreshed on every resume, and never switched back here when the connection flag is
        // false.
        if (AppState.bluetoothConnected) {
            iconView.setImageResource(2131231792);
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        // Cleared whether or not slot 4 is still held. buttonHeld[4] and the button drawable keep
        // their state.
        AppState.slotFourPressed = false;
        try {
            LocalBroadcast.getInstance(this).unregisterReceiver(localReceiver);
            unregisterReceiver(bluetoothStateReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public final void onBackPressed() {
        g1_2 sounds = soundManager;
        if (sounds != null) {
            ((SoundPool) sounds.y).release();
            sounds.y = null;
        }
        AppState.sessionStarted = false;
        AppState.sendingBlocked = false;
        if (AppState.bluetoothConnected) {
            new Handler().postDelayed(new ActivityActionRunnable(this, 4), 500L);
        }
        super.onBackPressed();
    }

    /**
     * Created when the instance is constructed, so onResume can register the same objects that
     * onStop unregisters. Mode 0 is registered with LocalBroadcast using AiModeFragment's filter,
     * and mode 1 with the platform for the ACL connect and disconnect actions.
     */
    public final BluetoothEventReceiver localReceiver = new BluetoothEventReceiver(this, 0);
    public final BluetoothEventReceiver bluetoothStateReceiver = new BluetoothEventReceiver(this, 1);
}

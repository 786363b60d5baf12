/*
 * A single click listener that stores an integer action code and two untyped payloads, then on
 * each click switches on the code to run one of twenty branches. Codes 0 to 18 each select their
 * own case, and any other value falls to the default branch. Each branch casts target and extra to
 * the types it expects, so whoever builds the listener must pair the code with matching objects,
 * or the click throws ClassCastException. The branches cover email-screen navigation, bulk resets
 * of static state before leaving a screen, board-dependent mode and tutorial launches, joystick
 * tutorial dialogs, an image chooser, and sliding or restarting sensor graph screens. Much of the
 * work writes static fields in AppState, AppContext and ProjectLoader, so a branch here changes
 * what other screens read afterwards.
 */
package app.auth;

import app.adapters.DemoAdapter;
import app.adapters.ModeAdapter;
import app.adapters.TextImageFrameHolder;
import app.assembly.ProjectLoader;
import core.AppContext;
import app.calnelix.ui.ClickDispatcher;
import app.calnelix.ui.MultiTypeListAdapter;
import app.listeners.BluetoothInitTask;
import app.listeners.CancelDialogListener;
import app.listeners.MusicModeAnimationListener;
import app.listeners.ToggleAnimationListener;
import app.model.BoardType;
import snap.RecyclerSnapHelper;
import app.state.AppState;
import app.toast.ToastHelper;
import app.bluetooth.receiver.UiHelper;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.activity.BasicTutorialActivity;
import com.quavovex.bisoftsuite.activity.BlockMainActivity;
import com.quavovex.bisoftsuite.activity.FlowchartMainActivity;
import com.quavovex.bisoftsuite.activity.HexagonalmainActivity;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.activity.MidModeActivity;
import com.quavovex.bisoftsuite.activity.MusicModeActivity;
import com.quavovex.bisoftsuite.activity.PCV1PlayMode;
import com.quavovex.bisoftsuite.activity.TraceMeModeActivity;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.Crawlee.CrawleeJoystick;
import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;
import com.quavovex.bisoftsuite.fragments.Data.BarGraphWithNewUi;
import com.quavovex.bisoftsuite.fragments.Data.DelaySelect;
import com.quavovex.bisoftsuite.fragments.Data.LineGraphWithnewUi;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActivity;
import com.quavovex.bisoftsuite.fragments.appmode.ActionClickListener;
import com.quavovex.bisoftsuite.fragments.appmode.AICode;
import com.quavovex.bisoftsuite.fragments.appmode.AIMode;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.model.NumberedRecord;
import com.quavovex.bisoftsuite.model.ProjectDetails;
import com.firebase.ui.auth.ui.email.EmailActivity;
import com.firebase.ui.auth.ui.email.EmailFragment;
import com.firebase.ui.auth.ui.email.TroubleSigningInFragment;
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Immutable after construction: every click on the same instance takes the same branch with the
 * same objects. Sharing one class for many unrelated handlers keeps them apart only by the action
 * code.
 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; values outside 0 to 18 take the default line-graph
     * branch.
     */
    public final int action;
    /**
     * Primary object the chosen branch acts on, such as an activity, fragment, adapter or prompt;
     * its real type depends on action.
     */
    public final Object target;
    /**
     * Secondary payload whose type also depends on action: a String, Dialog, layout, wrapped
     * listener, record, Integer or HashMap, per the branch.
     */
    public final Object extra;

    /**
     * Parameter order is action code, then target, then extra; swapping the two objects only fails
     * at click time, through a cast.
     */
    public DispatchClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.extra = obj2;
    }

    /**
     * Each case ends with an explicit return, so no branch falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        // A new action code needs its own case; an unlisted code silently runs the default branch
        // and casts target to LineGraphWithnewUi.
        switch (this.action) {
            case 0: {
                // The email fragment's host must be an EmailActivity, and extra must be the email
                // String already entered.
                EmailActivity emailActivity = (EmailActivity) ((EmailFragment) this.target).host;
                String email = (String) this.extra;
                TroubleSigningInFragment troubleSigningInFragment = new TroubleSigningInFragment();
                Bundle bundle = new Bundle();
                // The email travels to the new fragment as an argument under the key extra_email,
                // so the trouble-signing-in screen can start with it.
                bundle.putString("extra_email", email);
                troubleSigningInFragment.d0(bundle);
                // The fragment is handed to the host activity under the tag
                // TroubleSigningInFragment, and that tag is how this instance is identified there.
                emailActivity.D(troubleSigningInFragment, "TroubleSigningInFragment", true, true);
                return;
            }
            case 1: {
                WelcomeBackIdpPrompt welcomeBackIdpPrompt = (WelcomeBackIdpPrompt) this.target;
                String provider = (String) this.extra;
                M2.c handler = welcomeBackIdpPrompt.d1;
                A2.d_2 flowParams = welcomeBackIdpPrompt.A();
                // Hands the prompt's flow parameter b, the prompt itself and the provider string
                // from extra to the prompt's handler; nothing else happens on this click.
                handler.h(flowParams.b, welcomeBackIdpPrompt, provider);
                return;
            }
            // Wraps another listener: the wrapped one always runs first, and only after it returns
            // does the target receive a(1).
            case 2: {
                ((View.OnClickListener) this.extra).onClick(view);
                ((H4.l_2) this.target).a(1);
                return;
            }
            // Resets a large set of static flags, modes, lists and the server URL, then dismisses
            // the confirmation dialog and goes back. The reset finishes before the back
            // navigation, so whatever runs afterwards sees the defaults.
            case 3: {
                String str = BaseActivity.TAG;
                BaseActivity baseActivity = (BaseActivity) this.target;
                final Dialog dialog = (Dialog) this.extra;
                // Every mode field below is set to DIGITAL, and every flag listed in this branch
                // is set to false.
                AppState.flagX4 = false;
                AppState.textW4 = "";
                AppState.modeY4 = "DIGITAL";
                AppState.modeZ4 = "DIGITAL";
                AppState.modeA4 = "DIGITAL";
                AppState.modeB4 = "DIGITAL";
                AppState.modeC4 = "DIGITAL";
                AppState.modeD4 = "DIGITAL";
                AppState.modeE4 = "DIGITAL";
                AppState.modeF4 = "DIGITAL";
                AppState.modeG4 = "DIGITAL";
                AppState.modeH4 = "DIGITAL";
                AppState.modeI4 = "DIGITAL";
                AppState.modeJ4 = "DIGITAL";
                AppState.modeK4 = "DIGITAL";
                AppState.modeL4 = "DIGITAL";
                AppState.modeM4 = "DIGITAL";
                AppState.modeN4 = "DIGITAL";
                // Lists are cleared in place rather than replaced, so any other holder of these
                // same list objects also sees them empty.
                AppState.additionalConnections.clear();
                AppState.fourInOneSensors.clear();
                AppState.flagL = false;
                AppState.flagM = false;
                AppState.flagN = false;
                AppState.flagO = false;
                AppState.flagP = false;
                AppState.flagQBool = false;
                AppState.flagR = false;
                AppState.flagS = false;
                AppState.flagT = false;
                AppState.flagU = false;
                AppState.flagV = false;
                AppState.flagX = false;
                AppState.flagY = false;
                AppState.flagZ = false;
                AppState.flagA0 = false;
                AppState.flagB0 = false;
                AppState.flagK = false;
                AppState.flagJ = false;
                AppState.flagI = false;
                AppState.flagW = false;
                AppState.flagG5 = false;
                AppState.flagH5 = false;
                AppState.listO4.clear();
                AppState.listR4.clear();
                AppState.listY4.clear();
                AppState.flagI5 = false;
                AppState.flagJ5 = false;
                AppState.listP4.clear();
                AppState.listS4.clear();
                AppState.listZ4.clear();
                AppState.flagK5 = false;
                AppState.flagL5 = false;
                AppState.listQ4.clear();
                AppState.listA5.clear();
                AppState.flagM5 = false;
                AppState.flagN5 = false;
                AppState.listT4.clear();
                AppState.listB5.clear();
                AppState.flagO5 = false;
                AppState.flagP5 = false;
                AppState.flagQ5 = false;
                AppState.flagR5 = false;
                AppState.flagS5 = false;
                AppState.flagT5 = false;
                AppState.flagU5 = false;
                AppState.flagV5 = false;
                AppState.listU4.clear();
                AppState.listC5.clear();
                AppState.listV4.clear();
                AppState.listD5.clear();
                AppState.listW4.clear();
                AppState.listE5.clear();
                AppState.listX4.clear();
                AppState.listF5.clear();
                AppState.flagW5 = false;
                AppState.flagX5 = false;
                AppState.flagG2 = false;
                AppState.flagE2 = false;
                AppState.flagI2 = false;
                AppState.flagH2 = false;
                AppState.flagF2 = false;
                AppState.flagB2 = false;
                AppState.flagC2 = false;
                AppState.flagD2 = false;
                AppState.flagW2 = false;
                AppState.flagV22 = false;
                AppState.flagU2 = false;
                AppState.flagM2 = false;
                AppState.flagN2 = false;
                AppState.flagO2 = false;
                AppState.flagQ2 = false;
                AppState.flagP2 = false;
                AppState.flagR2 = false;
                AppState.flagS2 = false;
                AppState.flagJ2 = false;
                AppState.flagK2 = false;
                AppState.flagL2 = false;
                AppState.flagT2 = false;
                AppState.flagX2 = false;
                AppState.flagY2 = false;
                AppState.flagZ2 = false;
                AppState.flagA2Upper = false;
                AppState.flagB2Upper = false;
                AppState.flagC2Upper = false;
                AppState.flagD2Upper = false;
                AppState.flagE2Upper = false;
                AppState.flagF2Upper = false;
                AppState.flagG2Upper = false;
                AppState.flagH2Upper = false;
                AppState.flagI2Upper = false;
                AppState.flagJ2Upper = false;
                AppState.flagK2Upper = false;
                AppState.flagL2Upper = false;
                AppState.flagM2Upper = false;
                AppState.flagN2Upper = false;
                AppState.flagO2Upper = false;
                AppState.flagC0 = false;
                AppState.flagD0 = false;
                AppState.flagE0 = false;
                AppState.flagF0 = false;
                AppState.flagG0 = false;
                AppState.flagH0 = false;
                AppState.flagI0 = false;
                AppState.flagJ0 = false;
                AppState.flagK0 = false;
                AppState.flagL0 = false;
                AppState.flagM0 = false;
                AppState.flagN0 = false;
                AppState.flagO0 = false;
                AppState.flagP0 = false;
                AppState.flagQ0 = false;
                AppState.flagR0 = false;
                AppState.flagS0 = false;
                AppState.flagT0 = false;
                AppState.flagU0 = false;
                AppState.flagV0 = false;
                AppState.flagW0 = false;
                AppState.flagX0 = false;
                AppState.flagY0 = false;
                AppState.flagZ0 = false;
                AppState.flagA0Upper = false;
                AppState.flagB0Upper = false;
                AppState.flagC0Upper = false;
                AppState.flagD0Upper = false;
                AppState.a1ServoSelected = false;
                AppState.a2ServoSelected = false;
                AppState.flagC5Upper = false;
                AppState.flagD5Upper = false;
                AppState.flagG5Upper = false;
                AppState.flagH5Upper = false;
                AppState.flagK5Upper = false;
                AppState.flagL5Upper = false;
                AppState.flagO5Upper = false;
                AppState.flagP5Upper = false;
                AppState.flagS5Upper = false;
                AppState.flagT5Upper = false;
                AppState.flagW5Upper = false;
                AppState.flagX5Upper = false;
                AppState.a1Servo360Selected = false;
                AppState.a2Servo360Selected = false;
                AppState.flagE5Upper = false;
                AppState.flagF5Upper = false;
                AppState.flagI5Upper = false;
                AppState.flagJ5Upper = false;
                AppState.flagM5Upper = false;
                AppState.flagN5Upper = false;
                AppState.flagQ5Upper = false;
                AppState.flagR5Upper = false;
                AppState.flagU5Upper = false;
                AppState.flagV5Upper = false;
                AppState.flagY5Upper = false;
                AppState.flagZ5Upper = false;
                AppState.flagA6 = false;
                AppState.flagB6 = false;
                // The server URL is cleared along with the flags, so it must be set again before
                // the next use.
                AppState.serverUrl = "";
                AppState.flagC6 = false;
                AppState.flagD6 = false;

                AppState.flagE6 = false;
                AppState.flagF6 = false;
                AppState.flagG6 = false;
                AppState.flagH6 = false;
                AppState.flagI6 = false;
                AppState.flagO6 = false;
                AppState.flagP6 = false;
                AppState.flagQ6 = false;
                AppState.flagR6 = false;
                AppState.flagS6 = false;
                AppState.flagJ6 = false;
                AppState.flagK6 = false;
                AppState.flagL6 = false;
                AppState.listP.clear();
                AppState.flagA3 = false;
                AppState.listR.clear();
                // Drops the selected device and invalidates the project loader; the zing exit
                // branch repeats these two steps.
                AppContext.selectedDevice = null;
                ProjectLoader.invalidate();
                AppState.textM0 = "";
                AppState.flagN7 = false;
                AppState.flagO7 = false;
                AppState.flagP7 = false;
                AppState.flagQ7 = false;
                AppState.flagR7 = false;
                AppState.flagS7 = false;
                AppState.flagT7 = false;
                AppState.flagU7 = false;
                AppState.flagV7 = false;
                AppState.flagW7 = false;
                AppState.flagX7 = false;
                AppState.flagY7 = false;
                AppState.flagZ7 = false;
                AppState.flagA7 = false;
                AppState.flagB7Upper = false;
                AppState.flagC7Upper = false;
                AppState.flagD7Upper = false;


                // The dialog is dismissed before the back press, so it is not left showing over
                // the screen the user returns to.
                dialog.dismiss();
                // Goes through a static helper that performs the superclass back press on this
                // activity, after every reset above is done.
                BaseActivity.performSuperBackPressed(baseActivity);

                return;
            }
            // Logs the clicked view, then acts only while the music activity's bottom panel is
            // GONE; with the panel in any other visibility state the click only logs.
            case 4: {
                Log.d("clicked", view.toString());
                MusicModeActivity musicModeActivity = (MusicModeActivity) this.target;
                // When the panel is hidden, the click marks playback as playing, swaps the two
                // button backgrounds to the play and pause drawables, and starts the slide-up
                // animation on the bottom bar.
                if (musicModeActivity.bottomPanel.getVisibility() == View.GONE) {
                    musicModeActivity.isPlaying = true;
                    musicModeActivity.hideImage.setBackground(musicModeActivity.getDrawable(R.drawable.play));
                    musicModeActivity.pageImage.setBackground(musicModeActivity.getDrawable(R.drawable.d_pause));

                    // Both animations are loaded fresh on every such click, so listeners set below
                    // attach to new instances and do not pile up on earlier ones.
                    final Animation slideUp = AnimationUtils.loadAnimation(musicModeActivity.getApplicationContext(), R.anim.slide_up);
                    final Animation slideDown = AnimationUtils.loadAnimation(musicModeActivity.getApplicationContext(), R.anim.slide_down);
                    // Both animation listeners receive this click listener, so they can reach the
                    // same target activity when their callbacks fire.
                    final MusicModeAnimationListener animationListener = new MusicModeAnimationListener(this, 0);
                    // The slide-down animation is handed to the listener attached to slide-up, and
                    // only slide-up is started directly here.
                    final ToggleAnimationListener animationListener2 = new ToggleAnimationListener(this, slideDown, 0);

                    slideDown.setAnimationListener(animationListener);
                    slideUp.setAnimationListener(animationListener2);

                    musicModeActivity.bottomBar.startAnimation(slideUp);

                }

                return;
            }
            // Joystick tutorial toggle for the play screen: when checked, it hides the layout
            // passed in extra, builds and shows a full-screen tutorial dialog, and turns the
            // toggle background red; when unchecked, it only turns the background blue.
            case 5: {
                PCV1PlayMode pcv1PlayMode = (PCV1PlayMode) this.target;


                if (pcv1PlayMode.joystickToggle.isChecked()) {
                    RelativeLayout relativeLayout = (RelativeLayout) this.extra;
                    relativeLayout.setVisibility(View.INVISIBLE);
                    // A new Dialog is created and stored in exitDialog on every checked click,
                    // replacing any dialog held there before.
                    pcv1PlayMode.exitDialog = new Dialog(pcv1PlayMode, android.R.style.Theme_Translucent_NoTitleBar);
                    // The title feature is requested before setContentView below, because Android
                    // rejects requestWindowFeature once content has been set.
                    pcv1PlayMode.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    pcv1PlayMode.exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    pcv1PlayMode.exitDialog.setContentView(R.layout.view_tutorial_dialog);
                    pcv1PlayMode.exitDialog.setCancelable(true);
                    // Cancelling the dialog, by back press or an outside touch since it is
                    // cancelable, runs CancelDialogListener with code 4 on this click listener.
                    pcv1PlayMode.exitDialog.setOnCancelListener(new CancelDialogListener(this, 4));

                    final ImageView imageView = (ImageView) pcv1PlayMode.exitDialog.findViewById(R.id.imageView);
                    final CircleIndicator2 indicator2 = pcv1PlayMode.exitDialog.findViewById(R.id.circleIndicator);
                    // The dialog image click is routed through ClickDispatcher with code 14, which
                    // holds a reference back to this listener.
                    imageView.setOnClickListener(new ClickDispatcher(this, 14));

                    RecyclerView recyclerView = pcv1PlayMode.exitDialog.findViewById(R.id.rvContacts);
                    // The tutorial pages come from a DemoAdapter built with argument 0x0d and are
                    // shown in a horizontal list.
                    DemoAdapter contactsAdapter = new DemoAdapter(0x0d);
                    recyclerView.setAdapter(contactsAdapter);
                    RecyclerSnapHelper snapHelper = new RecyclerSnapHelper(1);
                    // The layout manager is set before the snap helper and indicator are attached,
                    // so both work against the horizontal layout.
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
                    snapHelper.attachToRecyclerView(recyclerView);
                    // The circle indicator follows the snap helper, so the highlighted dot tracks
                    // whichever page has snapped into view.
                    indicator2.attachToRecyclerView(recyclerView, snapHelper);
                    pcv1PlayMode.exitDialog.show();
                    pcv1PlayMode.joystickToggle.setBackgroundDrawable(pcv1PlayMode.getDrawable(R.drawable.red_dialog));
                } else {
                    // Unchecking only resets the toggle background; the hidden layout stays
                    // invisible and any dialog already shown is left alone.
                    pcv1PlayMode.joystickToggle.setBackgroundDrawable(pcv1PlayMode.getDrawable(R.drawable.blue_dialog));
                }
                return;
            }
            // Starts a Bluetooth init task for the trace screen, then dismisses the bottom dialog
            // passed in extra.
            case 6: {
                final Dialog deleteBottomDialog1 = (Dialog) this.extra;

                // The task is started before the dismiss, so closing the dialog does not depend on
                // the task finishing.
                new BluetoothInitTask((TraceMeModeActivity) this.target, 0).execute();
                deleteBottomDialog1.dismiss();

                return;
            }
            // Launches the mid-mode screen only when the tapped item's title text equals Mid; any
            // other title makes this click do nothing.
            case 7: {
                if (UiHelper.textEquals(((TextImageFrameHolder) this.extra).title, "Mid")) {
                    MultiTypeListAdapter multiTypeListAdapter = (MultiTypeListAdapter) this.target;
                    Intent intent = new Intent(multiTypeListAdapter.context, MidModeActivity.class);
                    multiTypeListAdapter.context.startActivity(intent);
                }

                return;
            }
            // Handles a tap on a mode list item. The adapter's data string picks the menu,
            // ProgramMode or MidMode, and the record's number picks the entry; any other data
            // value, or a number outside the handled ones, does nothing.
            case 8: {
                StringBuilder builder = new StringBuilder("onClick: ");
                NumberedRecord record = (NumberedRecord) (this.extra);
                // The log message is built from the onClick prefix, the record number and the test
                // tag before any branch is taken.
                UiHelper.logAppended(builder, record.number, "test");
                final ModeAdapter modeAdapter = (ModeAdapter) (this.target);
                if (modeAdapter.data.equals("ProgramMode")) {
                    // Entry 0 always opens the hexagonal editor after clearing flagC6 and flagD6,
                    // whatever the board type.
                    if (record.number == 0) {
                        AppState.flagC6 = false;
                        AppState.flagD6 = false;
                        Intent intent = new Intent(modeAdapter.context, HexagonalmainActivity.class);
                        modeAdapter.context.startActivity(intent);
                    } else if (record.number == 1) {
                        // getBoardInfo is called again in each comparison, so the board info must
                        // be available for the whole chain; the final else opens the flowchart for
                        // any board type not named in the chain.
                        if (AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_ACE)
                        {
                            AppState.flagC6 = false;
                            AppState.flagD6 = false;
                            Intent flowChartIntent = new Intent(modeAdapter.context, FlowchartMainActivity.class);
                            modeAdapter.context.startActivity(flowChartIntent);
                        }
                        else if (AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            AppState.flagC6 = false;
                            AppState.flagD6 = false;

                            // For these two board types the flowchart opens only when the first
                            // character of the firmware version has code 48; an empty version
                            // string throws StringIndexOutOfBoundsException here.
                            if (AppState.firmwareVersion.charAt(0) == 48) {
                                Intent flowChartIntent = new Intent(modeAdapter.context, FlowchartMainActivity.class);
                                modeAdapter.context.startActivity(flowChartIntent);
                            } else if (AppState.firmwareVersion.charAt(0) == 49) {

                            }
                        }
                        else if (AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_KLAW || AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_HORNBILL) {
                            // no action for these boards
                        }
                        else if (AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_V1_ATR) {
                            SpannableString s = new SpannableString("The feature is not currently available for this device.\n Coming soon");
                            // The span end must not exceed the message length, or setSpan throws,
                            // so changing the message text means checking the span end against it.
                            s.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 67, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            // Any toast still on screen is cancelled first, so repeated taps
                            // replace the message instead of queueing copies.
                            ToastHelper.cancel();
                            ToastHelper.show(modeAdapter.context, s);
                        }
                        else {
                            AppState.flagC6 = false;
                            AppState.flagD6 = false;
                            Intent flowChartIntent = new Intent(modeAdapter.context, FlowchartMainActivity.class);
                            modeAdapter.context.startActivity(flowChartIntent);

                        }
                    } else if (record.number == 2) {
                        // Entry 2 opens the block editor only for the four board types listed; one
                        // other type gets the coming-soon toast, and all remaining types do
                        // nothing.
                        if (AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_ACE || AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_ROBOKI || AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_CRAWLEE)
                        {
                            Intent blocksIntent = new Intent(modeAdapter.context, BlockMainActivity.class);
                            modeAdapter.context.startActivity(blocksIntent);
                        }
                        else if (AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_V1_ATR) {
                            SpannableString s = new SpannableString("The feature is not currently available for this device.\n Coming soon");
                            s.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 67, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            ToastHelper.cancel();
                            ToastHelper.show(modeAdapter.context, s);
                        }
                    } else if (record.number == 3) {
                        // Entries 3 and 4 show the same centred toast for every board type; the
                        // span end here is tied to this shorter message in the same way.
                        SpannableString s = new SpannableString("This feature is only available in \n desktop cloud version");
                        s.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 56, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        ToastHelper.cancel();
                        ToastHelper.show(modeAdapter.context, s);
                    } else if (record.number == 4) {
                        SpannableString s = new SpannableString("This feature is only available in \n desktop cloud version");
                        s.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 56, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        ToastHelper.cancel();
                        ToastHelper.show(modeAdapter.context, s);
                    }
                } else if (((String) (modeAdapter.data)).equals("MidMode")) {
                    switch (record.number) {
                        case 0:
                            Intent tutorialIntent = new Intent(modeAdapter.context, BasicTutorialActivity.class);
                            tutorialIntent.putExtra("code_name", record.text);
                            modeAdapter.context.startActivity(tutorialIntent);

                            return;
                        default:
                            return;
                    }
                }
                return;
            }
            // Loads a tutorial project into the shared lists and opens the mid-level editor. The
            // pending, page and recent lists are cleared first, so items from an earlier project
            // are not mixed in.
            case 9: {
                AppState.pendingItems.clear();
                AppState.pageItems.clear();
                AppState.recentItems.clear();
                // The token is set to Tutorial before the editor starts, so the state is in place
                // when the new activity reads it.
                AppState.token = "Tutorial";
                List<String> myarray2 = (List) null;
                ProjectDetails details = (ProjectDetails) this.extra;
                // details.note must not be null, because StringBuilder(null) throws
                // NullPointerException.
                StringBuilder str8 = new StringBuilder(details.note);
                // Strips every square bracket from the note. Example: the note [a, b ,c] becomes
                // a, b ,c, which splits on commas into a, then space-b-space, then c.
                str8 = new StringBuilder(str8.toString().replaceAll("\\[|\\]", ""));
                myarray2 = Arrays.asList(str8.toString().split(","));
                AppState.lastValue = details.url;
                AppState.pageItems.add(details.title);
                AppState.recentItems.add(details.author);
                MultiTypeListAdapter listAdapter = (MultiTypeListAdapter) (this.target);
                // Every space inside each piece is removed, not just the ends, so a multi-word
                // item such as my item becomes myitem. An empty note still yields one empty
                // string, which is added to the pending list.
                for (String str : myarray2) {
                    str = str.replace(" ", "");
                    AppState.pendingItems.add(str);

                }
                // The editor starts only after the URL, title, author and item list are all stored
                // in AppState.
                Intent i = new Intent(listAdapter.context, MidLevelMainActivity.class);
                listAdapter.context.startActivity(i);
                return;
            }
            // Closes the dialog passed in extra after asking the fragment's host activity to show
            // screen 7; the fragment must still be attached, or getActivity returns null.
            case 10: {
                final LogicFlowFragment fragment = (LogicFlowFragment) (this.target);
                BaseActivity baseActivity3 = (BaseActivity) fragment.getActivity();
                Dialog dialog = (Dialog) (this.extra);
                baseActivity3.showScreen(7);
                dialog.dismiss();
                return;
            }
            // Sends a firmware-dependent byte command, resets the zing session's static state,
            // then dismisses the dialog and closes the zing activity.
            case 11: {
                byte[] bytes;
                // The first character of the firmware version decides which of the two byte
                // sequences is sent: code 48 takes the three-byte sequence and any other value
                // takes the two-byte one.
                if (AppState.firmwareVersion.charAt(0) == 48) {
                    bytes = new byte[] { 83, 65, 83 }; //'SAS'
                }
                else {
                    bytes = new byte[] { 82, 97 };  //Ra
                }

                ZingActivity activity = (ZingActivity) this.target;

                Log.d("printb", Arrays.toString(bytes));

                // The bytes go out only through the stored program-type activity. When none is
                // stored, nothing is sent, but the reset below still runs.
                ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
                if (programTypeActivity != null) {
                    programTypeActivity.sendBytes(bytes);
                }

                // This reset overlaps the one in action 3 (flagA3, selectedDevice, ProjectLoader,
                // additionalConnections) but covers a separate set of fields. A field that both exits must clear
                // has to be added to both lists.
                AppState.flagA3 = false;
                AppContext.selectedDevice = null;
                ProjectLoader.invalidate();
                AppState.hostActivity = null;
                // numberP7 is reset to 1 rather than 0, while numberR7 below goes back to 0.
                AppState.numberP7 = 1;
                AppState.additionalConnections.clear();
                AppState.mapI7.clear();
                AppState.flagA8 = false;
                AppState.flagZ6Boxed = false;
                AppState.flagA6Boxed = false;
                AppState.flagB6Boxed = false;
                AppState.flagC6Boxed = false;
                AppState.flagD6Boxed = false;
                AppState.flagE6Boxed = false;
                AppState.flagF6Boxed = false;
                AppState.flagG6Boxed = false;
                AppState.flagH6Boxed = false;
                AppState.flagI6Boxed = false;
                AppState.flagJ6Boxed = false;
                AppState.flagK6Boxed = false;
                AppState.flagL6Boxed = false;
                AppState.flagM6Boxed = false;
                AppState.flagN6Boxed = false;
                AppState.flagO6Boxed = false;
                AppState.flagP6Boxed = false;
                AppState.flagQ6Boxed = false;
                AppState.flagR6Boxed = false;
                AppState.flagS6Boxed = false;
                AppState.flagT6Boxed = false;
                AppState.listJ7.clear();
                AppState.listK7.clear();
                AppState.flagL7Upper = false;
                AppState.flagM7Upper = false;
                AppState.numberR7 = 0;

                // The dialog is dismissed before the activity closes, so it is not still attached
                // to a finishing window.
                final Dialog dialog = (Dialog) (this.extra);
                dialog.dismiss();
                ZingActivity.closeActivity(activity);

                return;
            }
            // Opens an image chooser for the AI code screen, recording in extra which slot the
            // pick is for.
            case 12: {
                // The chooser is built around a GET_CONTENT request for any image type. An
                // OPEN_DOCUMENT request on the shared image collection is offered as an extra
                // initial choice.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");

                Intent target = new Intent(Intent.ACTION_OPEN_DOCUMENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                target.setType("image/*");

                // The slot index is stored in a static field before launch, because the picked
                // image arrives later in a separate callback, after this click has returned. extra
                // must be an Integer for this cast to succeed.
                AICode.currentIndex = (Integer) this.extra;
                Intent chooser = Intent.createChooser(intent, "Select Image");
                Intent[] intentArray = new Intent[] { target };


                AICode aiCodeActivity = (AICode) this.target;
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                // Read and persistable URI grants are requested on the chooser, so a returned
                // document URI can be read and its permission kept.
                chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                chooser.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

                // Start the activity for result
                aiCodeActivity.startActivityForResult(chooser, 1);
                return;
            }
            // Invalidates the project loader, exits camera mode on the AI mode target, then
            // dismisses the dialog passed in extra.
            case 13: {

                ProjectLoader.invalidate();
                int exitCode = AIMode.DEFAULT_MODE;
                ((AIMode) this.target).exitCameraMode();
                Dialog dialog = (Dialog) this.extra;
                dialog.dismiss();
                return;
            }
            // Same tutorial-dialog toggle as the play-mode branch, but for the crawlee joystick
            // screen. The dialog is stored in its dialog field, and cancel and image clicks use
            // codes 21 and 9.
            case 14: {
                CrawleeJoystick crawleeJoystick = (CrawleeJoystick) this.target;

                if (crawleeJoystick.toggleButton.isChecked()) {
                    RelativeLayout relativeLayout3 = (RelativeLayout) this.extra;
                    relativeLayout3.setVisibility(View.INVISIBLE);
                    crawleeJoystick.dialog = new Dialog(crawleeJoystick, android.R.style.Theme_Translucent_NoTitleBar);
                    crawleeJoystick.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    crawleeJoystick.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    crawleeJoystick.dialog.setContentView(R.layout.view_tutorial_dialog);
                    crawleeJoystick.dialog.setCancelable(true);
                    // The cancel listener gets code 21 here, so cancelling this dialog runs a
                    // different CancelDialogListener branch than the other two joystick screens.
                    crawleeJoystick.dialog.setOnCancelListener(new CancelDialogListener(this, 21));

                    final ImageView imageView3 = (ImageView) crawleeJoystick.dialog.findViewById(R.id.imageView);
                    final CircleIndicator2 indicator3 = crawleeJoystick.dialog.findViewById(R.id.circleIndicator);
                    // The image click goes to ActionClickListener code 9, not to the
                    // ClickDispatcher used by the play-mode dialog.
                    imageView3.setOnClickListener(new ActionClickListener(this, 9));
                    RecyclerView recyclerView2 = crawleeJoystick.dialog.findViewById(R.id.rvContacts);
                    DemoAdapter contactsAdapter3 = new DemoAdapter(0x0d);
                    recyclerView2.setAdapter(contactsAdapter3);
                    int orientation = RecyclerView.HORIZONTAL;
                    RecyclerSnapHelper snapHelper2 = new RecyclerSnapHelper(1);
                    recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), orientation, false));
                    snapHelper2.attachToRecyclerView(recyclerView2);
                    indicator3.attachToRecyclerView(recyclerView2, snapHelper2);
                    crawleeJoystick.dialog.show();
                    crawleeJoystick.toggleButton.setBackgroundDrawable(crawleeJoystick.getDrawable(R.drawable.red_dialog));

                } else {
                    // Unchecking only restores the blue background; the layout hidden earlier is
                    // not made visible again here.
                    crawleeJoystick.toggleButton.setBackgroundDrawable(crawleeJoystick.getDrawable(R.drawable.blue_dialog));

                }
                return;
            }
            // Third copy of the tutorial-dialog toggle, for the remote play screen. The dialog is
            // kept in backDialog, with cancel code 22 and image click code 11.
            case 15: {
                RemotePlayActivity remotePlayActivity = (RemotePlayActivity) this.target;


                // The checked state is read after the toggle has already flipped, so checked means
                // the user has just switched the tutorial on.
                if (remotePlayActivity.joystickToggle.isChecked()) {
                    RelativeLayout relativeLayout4 = (RelativeLayout) this.extra;
                    relativeLayout4.setVisibility(View.INVISIBLE);
                    remotePlayActivity.backDialog = new Dialog(remotePlayActivity, android.R.style.Theme_Translucent_NoTitleBar);
                    remotePlayActivity.backDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    remotePlayActivity.backDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    remotePlayActivity.backDialog.setContentView(R.layout.view_tutorial_dialog);
                    remotePlayActivity.backDialog.setCancelable(true);
                    remotePlayActivity.backDialog.setOnCancelListener(new CancelDialogListener(this, 22));

                    final ImageView imageView4 = (ImageView) remotePlayActivity.backDialog.findViewById(R.id.imageView);
                    final CircleIndicator2 indicator4 = remotePlayActivity.backDialog.findViewById(R.id.circleIndicator);
                    imageView4.setOnClickListener(new ActionClickListener(this, 11));

                    RecyclerView recyclerView3 = remotePlayActivity.backDialog.findViewById(R.id.rvContacts);
                    DemoAdapter contactsAdapter4 = new DemoAdapter(0x0d);
                    recyclerView3.setAdapter(contactsAdapter4);
                    int orientation = RecyclerView.HORIZONTAL;
                    RecyclerSnapHelper snapHelper3 = new RecyclerSnapHelper(1);
                    recyclerView3.setLayoutManager(new LinearLayoutManager(recyclerView3.getContext(), orientation, false));
                    snapHelper3.attachToRecyclerView(recyclerView3);
                    indicator4.attachToRecyclerView(recyclerView3, snapHelper3);
                    remotePlayActivity.backDialog.show();
                    remotePlayActivity.joystickToggle.setBackgroundDrawable(remotePlayActivity.getDrawable(R.drawable.red_dialog));
                } else {
                    remotePlayActivity.joystickToggle.setBackgroundDrawable(remotePlayActivity.getDrawable(R.drawable.blue_dialog));
                }
                return;
            }
            // Slides the bar graph's sensor toggle column in or out each time it is tapped.
            case 16: {

                BarGraphWithNewUi barGraphWithNewUi = (BarGraphWithNewUi) this.target;
                int screenWidthPx = barGraphWithNewUi.screenWidth;
                // The flag is flipped before the test below, so a tap that enables the graph moves
                // the column to 0.
                barGraphWithNewUi.graphEnabled = !barGraphWithNewUi.graphEnabled; // Toggle the flag
                LinearLayout togglesContainer3 = (LinearLayout) this.extra;


                if (barGraphWithNewUi.graphEnabled) {
                    togglesContainer3.animate().translationX(0);
                } else {
                    // Disabling moves the column left by about 10.85 percent of the screen width,
                    // cut down to whole pixels. Example: a screen width of 1080 gives 117.21, cast
                    // to 117, so translateX is -117.
                    int sensorToggleWidth = (int) (screenWidthPx * 0.10853132f);
                    int translateX = -sensorToggleWidth;
                    togglesContainer3.animate().translationX(translateX);
                }
                return;
            }
            // Clears the bar chart, stops its timer, snapshots the sensor toggles into the map
            // passed in extra, then replaces this screen with the delay selection screen.
            case 17: {
                BarGraphWithNewUi barGraphWithNewUi2 = (BarGraphWithNewUi) this.target;
                app.chart.BarChartView barChartView = barGraphWithNewUi2.barChart;
                // Clearing the data and the last highlight, then invalidating, redraws the chart
                // empty before the screen is left.
                barChartView.setData(null);
                barChartView.lastHighlighted = null;
                barChartView.invalidate();
                // After cancel, purge drops the timer's cancelled tasks from its queue; the
                // cancelled timer cannot schedule new tasks afterwards.
                barGraphWithNewUi2.timer.cancel();
                barGraphWithNewUi2.timer.purge();
                // The interval is reset to 0 after the timer stops, so a value from this run is
                // not carried into the next one.
                barGraphWithNewUi2.intervalMillis = 0;
                HashMap toggleStates2 = (HashMap) this.extra;

                // Exactly 14 toggles are copied, under keys 0 to 13. sensorToggles must hold at
                // least 14 entries, or this loop throws ArrayIndexOutOfBoundsException. Entries
                // already in the map under those keys are overwritten.
                for (int toggleIndex2 = 0; toggleIndex2 < 14; toggleIndex2++) {
                    toggleStates2.put(toggleIndex2, barGraphWithNewUi2.sensorToggles[toggleIndex2].isChecked());
                    int logToggleIndex2 = toggleIndex2;
                    Log.d("togglelog32", "onCreate: " + toggleStates2.get(logToggleIndex2));
                }

                // The map goes into the intent as a Serializable extra, and the barGraph extra
                // lets the delay screen tell which graph launched it.
                Intent intent2 = new Intent(barGraphWithNewUi2, DelaySelect.class);
                intent2.putExtra("toggleStates", toggleStates2);
                intent2.putExtra("barGraph", "barGraph");
                barGraphWithNewUi2.startActivity(intent2);
                // finish is called right after starting the delay screen, so this graph is removed
                // from the back stack instead of staying underneath.
                barGraphWithNewUi2.finish();
                return;
            }
            // Line-graph version of the toggle-column slide, using the plotting flag in place of
            // graphEnabled.
            case 18: {
                LineGraphWithnewUi lineGraphWithnewUi2 = (LineGraphWithnewUi) this.target;
                int screenWidthPx2 = lineGraphWithnewUi2.screenWidth;
                // Flipped before the check, so a tap that starts plotting shows the column at 0,
                // and stopping slides it out by the same 10.85 percent of width.
                lineGraphWithnewUi2.plotting = !lineGraphWithnewUi2.plotting; // Toggle the flag
                LinearLayout LinearLayout = (LinearLayout) this.extra;


                if (lineGraphWithnewUi2.plotting) {
                    LinearLayout.animate().translationX(0);
                } else {
                    int sensorToggleWidth2 = (int) (screenWidthPx2 * 0.10853132f);
                    int translateX2 = -sensorToggleWidth2;
                    LinearLayout.animate().translationX(translateX2);
                }
                return;
            }
            // Line-graph version of the reset-and-leave branch. It is reached for action 19 and
            // for any other code not listed above, and target must be a LineGraphWithnewUi.
            default: {
                LineGraphWithnewUi lineGraphWithnewUi = (LineGraphWithnewUi) this.target;
                app.chart.LineChart lineChart = lineGraphWithnewUi.lineChart;
                lineChart.setData(null);
                lineChart.lastHighlighted = null;
                lineChart.invalidate();
                // Timer cancel, purge and interval reset follow the same order as in the bar-graph
                // branch.
                lineGraphWithnewUi.timer.cancel();
                lineGraphWithnewUi.timer.purge();
                lineGraphWithnewUi.interval = 0;
                HashMap toggleStates = (HashMap) this.extra;

                // The same 14-toggle snapshot rule applies here, keyed 0 to 13, into the HashMap
                // passed as extra.
                for (int toggleIndex = 0; toggleIndex < 14; toggleIndex++) {
                    toggleStates.put(toggleIndex, lineGraphWithnewUi.sensorToggles[toggleIndex].isChecked());
                    int logToggleIndex = toggleIndex;
                    Log.d("togglelog32", "onCreate: " + toggleStates.get(logToggleIndex));
                }

                // The lineGraph extra marks the caller for the delay screen in place of barGraph,
                // and the toggle map travels with it.
                Intent intent = new Intent(lineGraphWithnewUi, DelaySelect.class);
                intent.putExtra("toggleStates", toggleStates);
                intent.putExtra("lineGraph", "lineGraph");
                lineGraphWithnewUi.startActivity(intent);
                // Finishing after the launch means that leaving the delay screen does not return
                // to this stopped graph.
                lineGraphWithnewUi.finish();
                return;
            }
        }
    }
}

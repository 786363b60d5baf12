package com.quavovex.bisoftsuite.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import androidx.fragment.app.m_2;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;
import config.AiState;
import core.AppState;
import core.DeviceRegistry;
import app.flow.FlowListener;
import app.flow.LogicBlock;
import model.DeviceModel;
import java.util.ArrayList;

/**
 * Fragment whose createView builds the option toggles for one connection of a flow output node. It
 * pre-checks the toggle that matches the current port value and gives every toggle its own
 * listener.
 */
public class LogicFlowFragment extends m_2 implements FlowListener {

    /**
     * Its flow field must hold an OutputNode; createView casts it without checking, so any other
     * type throws ClassCastException.
     */
    public LogicBlock controller;
    public IntRange portRange;
    /**
     * Passed to FlowUtils.getFlowPortValue and used to map the connection's port type to a port
     * index; it must be set before createView runs.
     */
    public DeviceRegistry flowHelper;

    /**
     * Read only when the port value is 25 to 28, to count item_1..item_5. Nothing here opens it,
     * so it must be assigned before createView in that case.
     */
    public SharedPreferences preferences;


    /**
     * Chooses the layout by device model, checks the toggle for the current port value, and wires
     * the listeners. The two branches number their toggles differently, so a toggle added to one
     * branch does not carry over to the other.
     */
    public static View createView(LogicFlowFragment fragment, Connection connection) {
        View rootView;
        rootView = fragment.l().getLayoutInflater().inflate(R.layout.logic_fragment, null);
        // For QUAVOVEX_CRAWLEE rootView is replaced by the scrollable layout, so every findViewById
        // in this branch resolves against that layout and not the first one.
        if(AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_CRAWLEE) {
           rootView = fragment.l().getLayoutInflater().inflate(R.layout.logic_fragment_scrollable, null);

            // In this branch the port value and the toggle index are the same: tbN stands for
            // value N, for N from 0 to 13.
            ToggleButton tb0 = (ToggleButton) rootView.findViewById(R.id.tog_left);
            ToggleButton tb1 = (ToggleButton) rootView.findViewById(R.id.tog_right);
            ToggleButton tb2 = (ToggleButton) rootView.findViewById(R.id.tog_equal);
            ToggleButton tb3 = (ToggleButton) rootView.findViewById(R.id.tog_different);
            ToggleButton tb4 = (ToggleButton) rootView.findViewById(R.id.tog_less_than);
            ToggleButton tb5 = (ToggleButton) rootView.findViewById(R.id.tog_less_than_equal);
            ToggleButton tb6 = (ToggleButton) rootView.findViewById(R.id.tog_greater_than);
            ToggleButton tb7 = (ToggleButton) rootView.findViewById(R.id.tog_greater_than_equal);
            ToggleButton tb8 = (ToggleButton) rootView.findViewById(R.id.tog_1);
            ToggleButton tb9 = (ToggleButton) rootView.findViewById(R.id.tog_2);
            ToggleButton tb10 = (ToggleButton) rootView.findViewById(R.id.tog_3);
            ToggleButton tb11 = (ToggleButton) rootView.findViewById(R.id.tog_4);
            ToggleButton tb12 = (ToggleButton) rootView.findViewById(R.id.tog_5);
            ToggleButton tb13 = (ToggleButton) rootView.findViewById(R.id.tog_bt_char);


            // Same cast in both branches; the flow must be an OutputNode.
            OutputNode outputNode = (OutputNode) fragment.controller.flow;
            // The port value is read again for each comparison. It can equal only one of 0..13, so
            // at most one toggle is checked. Any other value leaves all fourteen unchecked.
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 0) {
                tb0.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 1) {
                tb1.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 2) {
                tb2.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 3) {
                tb3.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 4) {
                tb4.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 5) {
                tb5.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 6) {
                tb6.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 7) {
                tb7.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 8) {
                tb8.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 9) {
                tb9.setChecked(true);
            }

            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 10) {
                tb10.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 11) {
                tb11.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 12) {
                tb12.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 13) {
                tb13.setChecked(true);
            }


            // Each toggle gets the other toggles of the group, with its own slot taken by tb0
            ExclusiveToggleListener tmpListener;
            // The last argument is the port value the toggle stands for, and it matches the number
            // used to pre-check it above. Each toggle gets a new listener instance, because
            // tmpListener is reassigned on every line.
            tb0.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tb12, tb13, outputNode, connection,0));
            tb1.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb0, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tb12, tb13, outputNode, connection, 1));
            tb2.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb0, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tb12, tb13, outputNode, connection, 2));
            tb3.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb0, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tb12, tb13, outputNode, connection, 3));
            tb4.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb0, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tb12, tb13, outputNode, connection, 4));
            tb5.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb0, tb6, tb7, tb8, tb9, tb10, tb11, tb12, tb13, outputNode, connection, 5));
            tb6.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb0, tb7, tb8, tb9, tb10, tb11, tb12, tb13, outputNode, connection, 6));
            tb7.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb0, tb8, tb9, tb10, tb11, tb12, tb13, outputNode, connection, 7));
            tb8.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb0, tb9, tb10, tb11, tb12, tb13, outputNode, connection, 8));
            tb9.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb0, tb10, tb11, tb12, tb13, outputNode, connection, 9));
            tb10.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb0, tb11, tb12, tb13, outputNode, connection, 10));
            tb11.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb0, tb12, tb13, outputNode, connection, 11));
            tb12.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tb0, tb13, outputNode, connection, 12));
            tb13.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tb12, tb0, outputNode, connection, 13));



        }else {
            // Twenty-two toggles: twelve fixed ones, five time-format ones and five Zing item
            // slots. Here the toggle index is not the port value; see the mapping where the
            // toggles are pre-checked.
            ToggleButton tb0 = (ToggleButton) rootView.findViewById(R.id.tog_left);
            ToggleButton tb1 = (ToggleButton) rootView.findViewById(R.id.tog_right);
            ToggleButton tb2 = (ToggleButton) rootView.findViewById(R.id.tog_equal);
            ToggleButton tb3 = (ToggleButton) rootView.findViewById(R.id.tog_different);
            ToggleButton tb4 = (ToggleButton) rootView.findViewById(R.id.tog_less_than);
            ToggleButton tb5 = (ToggleButton) rootView.findViewById(R.id.tog_LA_Min);
            ToggleButton tb6 = (ToggleButton) rootView.findViewById(R.id.tog_LA_Seek_B);
            ToggleButton tb7 = (ToggleButton) rootView.findViewById(R.id.tog_LA_Seek_A);
            ToggleButton tb8 = (ToggleButton) rootView.findViewById(R.id.tog_LA_Max);
            ToggleButton tb9 = (ToggleButton) rootView.findViewById(R.id.tog_LA_Music_Notes);
            ToggleButton tb10 = (ToggleButton) rootView.findViewById(R.id.tog_LA_Bars);
            ToggleButton tb11 = (ToggleButton) rootView.findViewById(R.id.tog_Spaces);
            ToggleButton tbLzIzAdv = (ToggleButton) rootView.findViewById(R.id.tog_lz_iz);
            ToggleButton tbHourMin = (ToggleButton) rootView.findViewById(R.id.tog_hour_min);
            ToggleButton tbSec10 = (ToggleButton) rootView.findViewById(R.id.tog_sec_10);
            ToggleButton tbSlashSec = (ToggleButton) rootView.findViewById(R.id.tog_slashs_ms);
            ToggleButton tbMs = (ToggleButton) rootView.findViewById(R.id.tog_ms);
            ToggleButton tbZingItem1 = (ToggleButton) rootView.findViewById(R.id.tog_zing_item_1);
            ToggleButton tbZingItem2 = (ToggleButton) rootView.findViewById(R.id.tog_zing_item_2);
            ToggleButton tbZingItem3 = (ToggleButton) rootView.findViewById(R.id.tog_zing_item_3);
            ToggleButton tbZingItem4 = (ToggleButton) rootView.findViewById(R.id.tog_zing_item_4);
            ToggleButton tbZingItem5 = (ToggleButton) rootView.findViewById(R.id.tog_zing_item_5);

            // Rows are only ever set VISIBLE in this method and never hidden. Any row not switched
            // on below keeps the visibility given in the layout.
            LinearLayout row1 = (LinearLayout) rootView.findViewById(R.id.layout_toggle_row1);
            LinearLayout row2 = (LinearLayout) rootView.findViewById(R.id.layout_toggle_row2);
            LinearLayout row3 = (LinearLayout) rootView.findViewById(R.id.layout_toggle_row3);
            LinearLayout row4 = (LinearLayout) rootView.findViewById(R.id.layout_toggle_row4);
            LinearLayout row5 = (LinearLayout) rootView.findViewById(R.id.layout_toggle_row5);


            // The length test comes first so that charAt(0) is never called on an empty string.
            // The Zing rows are filled only when textValue starts with '0'.
            if (AiState.textValue.length() != 0) {
                if (AiState.textValue.charAt(0) == '0') {
                    // Count the saved Zing items that are neither free nor empty
                    int count = 0;
                    ArrayList<String> itemList = new ArrayList<>();
                    // Labels come from the "Saved_Zing_List" file. A missing key reads as "", and
                    // the count above does not include it.
                    SharedPreferences sharedPreferences = fragment.l().getSharedPreferences("Saved_Zing_List", Context.MODE_PRIVATE);
                    if (!sharedPreferences.getString("item_1", "").equals("Free Slot") && !sharedPreferences.getString("item_1", "").equals("")) {
                        count += 1;
                    }
                    if (!sharedPreferences.getString("item_2", "").equals("Free Slot") && !sharedPreferences.getString("item_2", "").equals("")) {
                        count += 1;
                    }
                    if (!sharedPreferences.getString("item_3", "").equals("Free Slot") && !sharedPreferences.getString("item_3", "").equals("")) {
                        count += 1;
                    }
                    if (!sharedPreferences.getString("item_4", "").equals("Free Slot") && !sharedPreferences.getString("item_4", "").equals("")) {
                        count += 1;
                    }
                    if (!sharedPreferences.getString("item_5", "").equals("Free Slot") && !sharedPreferences.getString("item_5", "").equals("")) {
                        count += 1;
                    }
                    // A count of 1 to 5 shows that many rows and labels that many toggles. A count
                    // of 0 shows no row and sets no label. Only five keys exist, so count >= 5
                    // means exactly 5.
                    if (count == 1) {
                        itemList.clear();
                        row1.setVisibility(View.VISIBLE);
                        // The list skips only "Free Slot" entries and keeps empty or missing ones.
                        // It is therefore never shorter than count, and get(0)..get(count-1) stay
                        // in range. Example: item_1="A", item_2="Free Slot", item_3="B", item_4
                        // and item_5 missing gives count 2 and the list [A, B, "", ""], so the
                        // labels are A and B.
                        if (!sharedPreferences.getString("item_1", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_1", ""));
                        }
                        if (!sharedPreferences.getString("item_2", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_2", ""));
                        }
                        if (!sharedPreferences.getString("item_3", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_3", ""));
                        }
                        if (!sharedPreferences.getString("item_4", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_4", ""));
                        }
                        if (!sharedPreferences.getString("item_5", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_5", ""));
                        }

                        // The same string goes into text, textOff and textOn. ToggleButton swaps
                        // its text to textOn or textOff whenever its checked state changes, so
                        // setting all three keeps the label the same in both states.
                        tbZingItem1.setText(itemList.get(0));
                        tbZingItem1.setTextOff(itemList.get(0));
                        tbZingItem1.setTextOn(itemList.get(0));
                    }
                    if (count == 2) {
                        itemList.clear();
                        row1.setVisibility(View.VISIBLE);
                        row2.setVisibility(View.VISIBLE);
                        if (!sharedPreferences.getString("item_1", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_1", ""));
                        }
                        if (!sharedPreferences.getString("item_2", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_2", ""));
                        }
                        if (!sharedPreferences.getString("item_3", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_3", ""));
                        }
                        if (!sharedPreferences.getString("item_4", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_4", ""));
                        }
                        if (!sharedPreferences.getString("item_5", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_5", ""));
                        }

                        tbZingItem1.setText(itemList.get(0));
                        tbZingItem1.setTextOff(itemList.get(0));
                        tbZingItem1.setTextOn(itemList.get(0));
                        tbZingItem2.setText(itemList.get(1));
                        tbZingItem2.setTextOff(itemList.get(1));
                        tbZingItem2.setTextOn(itemList.get(1));
                    }
                    if (count == 3) {
                        itemList.clear();
                        row1.setVisibility(View.VISIBLE);
                        row2.setVisibility(View.VISIBLE);
                        row3.setVisibility(View.VISIBLE);
                        if (!sharedPreferences.getString("item_1", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_1", ""));
                        }
                        if (!sharedPreferences.getString("item_2", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_2", ""));
                        }
                        if (!sharedPreferences.getString("item_3", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_3", ""));
                        }
                        if (!sharedPreferences.getString("item_4", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_4", ""));
                        }
                        if (!sharedPreferences.getString("item_5", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_5", ""));
                        }

                        tbZingItem1.setText(itemList.get(0));
                        tbZingItem1.setTextOff(itemList.get(0));
                        tbZingItem1.setTextOn(itemList.get(0));
                        tbZingItem2.setText(itemList.get(1));
                        tbZingItem2.setTextOff(itemList.get(1));
                        tbZingItem2.setTextOn(itemList.get(1));
                        tbZingItem3.setText(itemList.get(2));
                        tbZingItem3.setTextOff(itemList.get(2));
                        tbZingItem3.setTextOn(itemList.get(2));
                    }
                    if (count == 4) {
                        itemList.clear();
                        row1.setVisibility(View.VISIBLE);
                        row2.setVisibility(View.VISIBLE);
                        row3.setVisibility(View.VISIBLE);
                        row4.setVisibility(View.VISIBLE);
                        if (!sharedPreferences.getString("item_1", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_1", ""));
                        }
                        if (!sharedPreferences.getString("item_2", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_2", ""));
                        }
                        if (!sharedPreferences.getString("item_3", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_3", ""));
                        }
                        if (!sharedPreferences.getString("item_4", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_4", ""));
                        }
                        if (!sharedPreferences.getString("item_5", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_5", ""));
                        }

                        tbZingItem1.setText(itemList.get(0));
                        tbZingItem1.setTextOff(itemList.get(0));
                        tbZingItem1.setTextOn(itemList.get(0));
                        tbZingItem2.setText(itemList.get(1));
                        tbZingItem2.setTextOff(itemList.get(1));
                        tbZingItem2.setTextOn(itemList.get(1));
                        tbZingItem3.setText(itemList.get(2));
                        tbZingItem3.setTextOff(itemList.get(2));
                        tbZingItem3.setTextOn(itemList.get(2));
                        tbZingItem4.setText(itemList.get(3));
                        tbZingItem4.setTextOff(itemList.get(3));
                        tbZingItem4.setTextOn(itemList.get(3));
                    }
                    // Equal to 5 in practice; all five rows and all five labels are filled.
                    if (count >= 5) {
                        itemList.clear();
                        row1.setVisibility(View.VISIBLE);
                        row2.setVisibility(View.VISIBLE);
                        row3.setVisibility(View.VISIBLE);
                        row4.setVisibility(View.VISIBLE);
                        row5.setVisibility(View.VISIBLE);
                        if (!sharedPreferences.getString("item_1", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_1", ""));
                        }
                        if (!sharedPreferences.getString("item_2", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_2", ""));
                        }
                        if (!sharedPreferences.getString("item_3", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_3", ""));
                        }
                        if (!sharedPreferences.getString("item_4", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_4", ""));
                        }
                        if (!sharedPreferences.getString("item_5", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_5", ""));
                        }

                        tbZingItem1.setText(itemList.get(0));
                        tbZingItem1.setTextOff(itemList.get(0));
                        tbZingItem1.setTextOn(itemList.get(0));
                        tbZingItem2.setText(itemList.get(1));
                        tbZingItem2.setTextOff(itemList.get(1));
                        tbZingItem2.setTextOn(itemList.get(1));
                        tbZingItem3.setText(itemList.get(2));
                        tbZingItem3.setTextOff(itemList.get(2));
                        tbZingItem3.setTextOn(itemList.get(2));
                        tbZingItem4.setText(itemList.get(3));
                        tbZingItem4.setTextOff(itemList.get(3));
                        tbZingItem4.setTextOn(itemList.get(3));
                        tbZingItem5.setText(itemList.get(4));
                        tbZingItem5.setTextOff(itemList.get(4));
                        tbZingItem5.setTextOn(itemList.get(4));
                    }
                }
            }

            OutputNode outputNode = (OutputNode) fragment.controller.flow;
            // Port value to toggle: 0..5 go to tb0..tb5, 8 and 9 to tb6 and tb7, 11..13 to
            // tb8..tb10, 16 to tb11, 17 to tbLzIzAdv, 18 to tbHourMin, and 21..23 to tbSec10,
            // tbSlashSec and tbMs. Values 24..28 go to the Zing slots below. 6, 7, 10, 14, 15, 19
            // and 20 check no toggle.
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==0) {tb0.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==1) {tb1.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==2) {tb2.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==3) {tb3.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==4) {tb4.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==5) {tb5.setChecked(true);}
            if(outputNode.getPortValue(fragment.flowHelper.getPortIndex( connection.getPortType()))==6){}
            if(outputNode.getPortValue( fragment.flowHelper.getPortIndex( connection.getPortType()))==7){}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==8) {tb6.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==9) {tb7.setChecked(true);}
            if(outputNode.getPortValue( fragment.flowHelper.getPortIndex( connection.getPortType()))==10){}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==11) {tb8.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==12) {tb9.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==13) {tb10.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==16) {tb11.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==17) {tbLzIzAdv.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==18) {tbHourMin.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==21) {tbSec10.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==22) {tbSlashSec.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==23) {tbMs.setChecked(true);}
            // Same textValue gate as above, so Zing slots are pre-checked only when their labels
            // were filled.
            if (AiState.textValue.length() != 0) {
                if (AiState.textValue.charAt(0) == '0') {
                    // Value 24 always selects the first slot, without counting.
                    if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==24) {tbZingItem1.setChecked(true);}
                    // For values 25 to 28 the code counts the non-"Free Slot" entries among
                    // item_1..item_(value-23) in fragment.preferences and checks the slot at that
                    // count. Missing keys read as "" and are counted. Example: value 27 with
                    // item_1="A", item_2="Free Slot", item_3="B", item_4="C" gives count 3, so
                    // tbZingItem3 is checked. A count of 0 checks nothing.
                    if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==25) {
                        int count=0;
                        for (int i = 1; i <= 2; i++) {
                            if (!fragment.preferences.getString("item_" + i, "").equals("Free Slot")) {
                                count += 1;
                            }
                        }
                        if (count == 1) {
                            tbZingItem1.setChecked(true);
                        }
                        if (count == 2) {
                            tbZingItem2.setChecked(true);
                        }
                    }
                    if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==26) {
                        int count=0;
                        for (int i = 1; i <= 3; i++) {
                            if (!fragment.preferences.getString("item_" + i, "").equals("Free Slot")) {
                                count += 1;
                            }
                        }
                        if (count == 1) {
                            tbZingItem1.setChecked(true);
                        }
                        if (count == 2) {
                            tbZingItem2.setChecked(true);
                        }
                        if (count == 3) {
                            tbZingItem3.setChecked(true);
                        }
                    }
                    if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==27) {
                        int count=0;
                        for (int i = 1; i <= 4; i++) {
                            if (!fragment.preferences.getString("item_" + i, "").equals("Free Slot")) {
                                count += 1;
                            }
                        }
                        if (count == 1) {
                            tbZingItem1.setChecked(true);
                        }
                        if (count == 2) {
                            tbZingItem2.setChecked(true);
                        }
                        if (count == 3) {
                            tbZingItem3.setChecked(true);
                        }
                        if (count == 4) {
                            tbZingItem4.setChecked(true);
                        }
                    }
                    if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==28) {
                        int count=0;
                        for (int i = 1; i <= 5; i++) {
                            if (!fragment.preferences.getString("item_" + i, "").equals("Free Slot")) {
                                count += 1;
                            }
                        }
                        if (count == 1) {
                            tbZingItem1.setChecked(true);
                        }
                        if (count == 2) {
                            tbZingItem2.setChecked(true);
                        }
                        if (count == 3) {
                            tbZingItem3.setChecked(true);
                        }
                        if (count == 4) {
                            tbZingItem4.setChecked(true);
                        }
                        if (count == 5) {
                            tbZingItem5.setChecked(true);
                        }
                    }
                }
            }

            // Each listener receives the twenty-one other toggles, with its own slot taken by tb0,
            // plus the output node, the connection and a code. tb0's list therefore starts with
            // tb1. All five Zing toggles are always passed, even when their rows stay hidden or
            // textValue does not start with '0'.
            ToggleGroupListener grouper = new ToggleGroupListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 8);
            // The codes given to these listeners are a separate numbering from the port values
            // used to pre-check the toggles. tb0 is checked for value 0 but its listener gets 8;
            // tb9 is checked for 12 but gets 0. A new toggle needs an entry in both places.
            tb0.setOnCheckedChangeListener(grouper);//Left
            tb1.setOnCheckedChangeListener(grouper = new ToggleGroupListener(fragment, tb0, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 9));//Right
            tb2.setOnCheckedChangeListener(grouper = new ToggleGroupListener(fragment, tb1, tb0, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 10));//Equal
            tb3.setOnCheckedChangeListener(grouper = new ToggleGroupListener(fragment, tb1, tb2, tb0, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 11));//Different
            tb4.setOnCheckedChangeListener(grouper = new ToggleGroupListener(fragment, tb1, tb2, tb3, tb0, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 12));//Less_Than
            tb5.setOnCheckedChangeListener(grouper = new ToggleGroupListener(fragment, tb1, tb2, tb3, tb4, tb0, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 13));//Min
            tb6.setOnCheckedChangeListener(grouper = new ToggleGroupListener(fragment, tb1, tb2, tb3, tb4, tb5, tb0, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 14));//Seek_B
            tb7.setOnCheckedChangeListener(grouper = new ToggleGroupListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb0, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 15));//Seek_A
            tb8.setOnCheckedChangeListener(grouper = new ToggleGroupListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb0, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 16));//Max
            tb9.setOnCheckedChangeListener(grouper = new ToggleGroupListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb0, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 0));
            tb10.setOnCheckedChangeListener(grouper = new ToggleGroupListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb0, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 1));
            tb11.setOnCheckedChangeListener(grouper = new ToggleGroupListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb0, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 2));
            tbLzIzAdv.setOnCheckedChangeListener(grouper = new ToggleGroupListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tb0, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 3));
            tbHourMin.setOnCheckedChangeListener(grouper = new ToggleGroupListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tb0, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 4));
            tbSec10.setOnCheckedChangeListener(grouper = new ToggleGroupListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tb0, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 5));
            tbSlashSec.setOnCheckedChangeListener(grouper = new ToggleGroupListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tb0, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 6));
            tbMs.setOnCheckedChangeListener(grouper = new ToggleGroupListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tb0, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 7));
            // When textValue is empty or does not start with '0', the Zing toggles get no listener
            // from this method.
            if (AiState.textValue.length() != 0) {
                if (AiState.textValue.charAt(0) == '0') {
                    // The toggled Zing item goes last; its own slot among the items is taken by the first item
                    tbZingItem1.setOnCheckedChangeListener(new ItemToggleListener(fragment, tb0, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, tbZingItem1, outputNode, connection, 0));
                    tbZingItem2.setOnCheckedChangeListener(new ItemToggleListener(fragment, tb0, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem3, tbZingItem4, tbZingItem5, tbZingItem2, outputNode, connection, 1));
                    tbZingItem3.setOnCheckedChangeListener(new ItemToggleListener(fragment, tb0, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem2, tbZingItem1, tbZingItem4, tbZingItem5, tbZingItem3, outputNode, connection, 2));
                    tbZingItem4.setOnCheckedChangeListener(new ItemToggleListener(fragment, tb0, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem2, tbZingItem3, tbZingItem1, tbZingItem5, tbZingItem4, outputNode, connection, 3));
                    tbZingItem5.setOnCheckedChangeListener(new ItemToggleListener(fragment, tb0, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem1, tbZingItem5, outputNode, connection, 4));
                }
            }
        }

        // The returned view is the scrollable layout for QUAVOVEX_CRAWLEE and the plain layout
        // otherwise.
        return rootView;
    }
}

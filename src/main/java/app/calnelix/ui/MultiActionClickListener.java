/*
 * Runs one of several unrelated click actions picked by the type fixed at construction, casting
 * the three Object-typed slots to different classes in each branch. Type 0 saves a chosen language
 * and restarts a CalneLix activity, and type 1 rearranges a CodableRemote screen's two buttons.
 * Type 2 toggles an AccountSetting section, type 3 opens a keypad popup beside a port-settings
 * button, and type 4 draws the saved sensor batches into a PDF in Downloads. Any other type,
 * including the 5 set by the three-argument constructor, clears the collected graph data and stops
 * acquisition. Callers must pass objects of the classes each branch expects, or the casts throw
 * ClassCastException at click time.
 */
package app.calnelix.ui;

import core.AppContext;
import app.graph.ui.SensorBatch;
import app.graph.ui.SensorGraphFragment;
import app.model.BoardType;
import app.playmode.ui.ActivityActionRunnable;
import app.playmode.ui.CodableRemoteTask;
import app.playmode.ui.FlagTask;
import app.popup.KeypadPopup;
import app.chart.DataPoint;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.main.landMode.calneLix.CalneLixActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;
import com.quavovex.bisoftsuite.main.landMode.setting.AccountSetting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Chooses the branch; the three-argument constructor sets 5, which falls to the default
     * branch.
     */
    public final int type;
    /**
     * Cast in each branch to CalneLixActivity (0), CodableRemoteActivity (1), AccountSetting (2),
     * PortSettingsFragment (3), Spinner (4) or SensorGraphFragment (any other type).
     */
    public final Object target;
    /**
     * Cast in each branch to SharedPreferences (0), Button (1, 3 and default), LinearLayout (2) or
     * Context (4).
     */
    public final Object lands;
    /**
     * Typed as KeyEvent.Callback, which both Dialog and View implement. It carries the dialog in
     * types 0, 4 and default, and a view in types 1, 2 and 3.
     */
    public final KeyEvent.Callback callback;

    /**
     * Builds the default-branch listener: a click dismisses the dialog, hides the button and
     * clears the graph data.
     */
    public MultiActionClickListener(SensorGraphFragment target, Dialog dialog, Button button) {
        type = 5;
        this.target = target;
        this.callback = dialog;
        this.lands = button;
    }

    /**
     * The first parameter is stored in target and the second in lands, whatever their names
     * suggest. For example, CalneLixClickListener passes the activity, then the preferences, then
     * the dialog.
     */
    public MultiActionClickListener(Object context, Object target, KeyEvent.Callback callback, int type) {
        this.type = type;
        this.target = context;
        this.lands = target;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {

                final CalneLixActivity target = ((CalneLixActivity) (Object) this.target);

                // Restart activity to apply the new language
                SharedPreferences.Editor editor = ((SharedPreferences) lands).edit();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the restarted activity already reads the new value.
                editor.putString("selectedLanguage", target.pendingSelection);
                editor.apply();

                ((Dialog) callback).dismiss();

                // The intent is read before finish, so the new instance starts with the same
                // action and extras.
                Intent intent = target.getIntent();
                target.finish();
                target.startActivity(intent);
            }
            break;
            case 1: {

                final int id = CodableRemoteActivity.screenWidth;
                ((CodableRemoteActivity) this.target).resetSelection();

                // Both Handlers use the looper of the calling thread, which during a click is the
                // UI thread. CodableRemoteTask with 1 runs after 150 ms, before FlagTask with 3,
                // which runs after 400 ms.
                new Handler().postDelayed(new CodableRemoteTask(((CodableRemoteActivity) this.target), 1), 150);
                new Handler().postDelayed(new FlagTask(3), 400);

                final View target = (Button) lands;
                target.setClickable(false);
                final View callback = (Button) this.callback;
                callback.setClickable(true);

                ((CodableRemoteActivity) this.target).hiddenLayout.post(new ActivityActionRunnable(((CodableRemoteActivity) this.target), 2));

                // Sizes and margins are scaled from a 926 by 428 reference, and the height also
                // scales with screenWidth so the shape stays fixed. Example: screenWidth 1852 and
                // screenHeight 856 give a 96 by 100 px button at left 1696, top 420.
                target.setBackgroundResource(R.drawable.returnbutton1);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) ((int) (CodableRemoteActivity.screenWidth * 48 / 926f)), (int) (CodableRemoteActivity.screenWidth * 50 / 926f));
                layoutParams.setMargins((int) (CodableRemoteActivity.screenWidth * 848 / 926f), (int) (CodableRemoteActivity.screenHeight * 210 / 428f), 0, 0);
                target.setLayoutParams(layoutParams);


                // On the same screen the indicator is 36 by 40 px at left 1724, top 358, ending
                // above the return button's top edge at 420.
                callback.setBackgroundResource(R.drawable.reddotcircle);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((int) ((int) (CodableRemoteActivity.screenWidth * 18 / 926f)), (int) (CodableRemoteActivity.screenWidth * 20 / 926f));
                layoutParams1.setMargins((int) (CodableRemoteActivity.screenWidth * 862 / 926f), (int) (CodableRemoteActivity.screenHeight * 179 / 428f), 0, 0);
                callback.setLayoutParams(layoutParams1);

                ((CodableRemoteActivity) this.target).panelLayout.post(new ActivityActionRunnable(((CodableRemoteActivity) this.target), 3));

            }
            break;
            case 2: {

                final AccountSetting target = (AccountSetting) this.target;

                LinearLayout visi = (LinearLayout) lands;

                // Constant states are compared because two Drawables loaded from the same resource
                // are separate objects that share one constant state.
                Drawable backgroundDrawable = visi.getBackground();
                Drawable resourceDrawable = target.getResources().getDrawable(R.drawable.squire);

                LinearLayout layout = (LinearLayout) callback;

                // toggles between the collapsed and the expanded state
                if (backgroundDrawable.getConstantState() == resourceDrawable.getConstantState()) {
                    // A squire background counts as expanded, so it switches to the arrow and the
                    // section hides. Any other background, not only the arrow, expands the
                    // section.
                    visi.setBackgroundResource(R.drawable.arrowdown);
                    layout.setVisibility(View.GONE);
                } else {
                    visi.setBackgroundResource(R.drawable.squire);
                    layout.setVisibility(View.VISIBLE);
                }
            }
            break;
            case 3: {
                PortSettingsFragment target = (PortSettingsFragment) this.target;

                Context popupContext = target.q();
                Button button = (Button) lands;
                KeypadPopup popupWindow = new KeypadPopup(popupContext, button, 65535, null, Boolean.FALSE);
                View context = (View) callback;

                // Places the popup 300 px left of the view's left edge and 20 px below its bottom
                // edge. Example: left 400 and bottom 120 put it at 100, 140.
                popupWindow.showAtLocation(button, Gravity.NO_GRAVITY, context.getLeft() - 300, context.getBottom() + 20);
            }
            break;
            case 4: {
                // Here lands carries the Context used for toasts, and this.target is the Spinner
                // whose position picks the batch.
                final Context target = (Context) lands;
                final Dialog dialog = (Dialog) callback;

                // Get the selected index from the spinner
                int selectedIndex = ((Spinner) this.target).getSelectedItemPosition();

                // Create a new PdfDocument
                PdfDocument pdfDocument = new PdfDocument();

                // Set up the page info
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(595, 842, 1).create(); // A4 size
                PdfDocument.Page page = pdfDocument.startPage(pageInfo);
                Canvas canvas = page.getCanvas();

                // Create a Paint instance for drawing
                Paint paint = new Paint();
                paint.setTextSize(12); // Set text size for PDF

                // Draw a title
                canvas.drawText("Sensor Data", 50, 50, paint);

                // Initialize the HashMap to store data for export
                HashMap<Integer, List<DataPoint>> dataToExport = new HashMap<>();

                // Get the appropriate sensor names based on the selected type
                String[] sensorNames;
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    // firmwareVersion must parse as an integer or this throws NumberFormatException. A
                    // value of 1000 or more picks the fuller name list.
                    int count = Integer.parseInt(AppState.firmwareVersion);
                    sensorNames = (count >= 1000) ? SensorGraphFragment.allSensorNames : SensorGraphFragment.aceSensorNames;
                } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                    sensorNames = SensorGraphFragment.robokiSensorNames;
                } else {
                    int count = Integer.parseInt(AppState.firmwareVersion);
                    sensorNames = (count >= 1000) ? SensorGraphFragment.sensorNames : SensorGraphFragment.legacySensorNames;
                }

                // Get the saved data sets
                ArrayList<SensorBatch> dataSets = SensorGraphFragment.savedDataSets;

                // With no batches the page holds only the note, and selectedIndex is not used.
                if (dataSets.isEmpty()) {
                    canvas.drawText("No data available", 50, 80, paint);
                } else {
                    // Check if the "All" option is selected
                    if (selectedIndex == dataSets.size()) {
                        // Loop through all data sets to accumulate data
                        for (SensorBatch data : dataSets) {
                            for (Map.Entry<Integer, List<DataPoint>> entry : data.values.entrySet()) {
                                // Same merge as the XLSX export: for each sensor index, the lists
                                // of all batches are joined in batch order into a new list.
                                List<DataPoint> existingData = dataToExport.getOrDefault(entry.getKey(), new ArrayList<>());
                                existingData.addAll(entry.getValue());
                                dataToExport.put(entry.getKey(), existingData);
                            }
                        }
                    } else {
                        // Export data for the selected batch
                        SensorBatch data = dataSets.get(selectedIndex);
                        // In this branch selectedIndex must lie from 0 to size minus one; get
                        // throws IndexOutOfBoundsException for any other position, including -1.
                        dataToExport = data.values;
                    }

                    int yPosition = 80; // Start position for drawing on canvas
                    for (Map.Entry<Integer, List<DataPoint>> entry : dataToExport.entrySet()) {
                        int sensorIndex = entry.getKey();
                        List<DataPoint> sensorDataList = entry.getValue();
                        // Every key must be a valid index into sensorNames, or this lookup throws.
                        String sensorName = sensorNames[sensorIndex];

                        // Draw sensor name
                        canvas.drawText(sensorName, 50, yPosition, paint);
                        yPosition += 20; // Move down for the next line

                        // Draw headers for data points
                        canvas.drawText("Time (ms)     Value", 50, yPosition, paint);
                        yPosition += 15; // Move down for the data rows

                        for (DataPoint dataPoint : sensorDataList) {
                            // %-12s left-aligns the time and pads it to at least 12 characters.
                            // Example: x 1500 and value 3.2 give "1500", eight spaces, one more
                            // space, then "3.2".
                            String line = String.format("%-12s %s", dataPoint.x, dataPoint.getY());
                            canvas.drawText(line, 50, yPosition, paint);
                            // Only data rows check the page limit. Example on page 1: the name
                            // sits at 80, the header at 100, and data rows start at 115 every 15
                            // points, so 43 rows fit (115 to 745) before y reaches 760 and a new
                            // page starts at 50.
                            yPosition += 15; // Move down for the next line

                            // Check if yPosition exceeds page height and start a new page if needed
                            if (yPosition > 750) {
                                // finishPage must come before the next startPage, because
                                // PdfDocument allows only one open page at a time.
                                pdfDocument.finishPage(page); // Finish the current page
                                page = pdfDocument.startPage(pageInfo); // Start a new page
                                canvas = page.getCanvas(); // Get the new canvas
                                yPosition = 50; // Reset position for the new page
                            }
                        }
                        yPosition += 10; // Add some space after each sensor's data
                    }
                }

                // Finish the page and close the document
                pdfDocument.finishPage(page);

                // Save the PDF to a file in the Downloads folder
                try {
                    // Generate a timestamp
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                    String timeStamp = dateFormat.format(new Date());
                    String filename = "sensor_data_" + timeStamp + ".pdf";

                    // Get the Downloads directory
                    File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

                    File pdfFile = new File(downloadsDir, filename);
                    // FileOutputStream creates the file or truncates an existing one, and file
                    // names repeat within the same second.
                    FileOutputStream fos = new FileOutputStream(pdfFile);
                    pdfDocument.writeTo(fos);
                    fos.close();
                    pdfDocument.close();

                    // Show success message
                    Toast.makeText(target, "Data saved to Downloads: " + pdfFile.getAbsolutePath(), Toast.LENGTH_LONG).show();

                    // Dismiss the dialog after exporting
                    dialog.dismiss();
                } catch (IOException e) {
                    // On failure the dialog stays open, since dismiss runs only after a successful
                    // write.
                    e.printStackTrace();
                    Log.e("PDF", "Failed to save data to PDF file", e);
                    Toast.makeText(target, "Failed to save PDF", Toast.LENGTH_SHORT).show();
                }

            }
            break;
            default: {

                final SensorGraphFragment target = (SensorGraphFragment) this.target;
                final Dialog callback = (Dialog) this.callback;

                // Closes the dialog before hiding the button and clearing the shared state.
                callback.dismiss();
                Button button = (Button) lands;
                button.setVisibility(View.GONE);
                AppState.stepCount = 0;

                // Clears the collected data as well
                SensorGraphFragment.savedDataSets.clear();

                AppState.numberC8 = 1;
                AppState.scaleD8 = 0f;

                // clear all the data from the graph
                SensorGraphFragment.dataMap.clear();

                // Acquisition stops after the shared collections are emptied. Until new batches
                // are saved, both exports find none and write "No data available".
                target.stopAcquisition();
            }
            break;
        }
    }
}

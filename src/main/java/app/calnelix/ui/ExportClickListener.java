/*
 * Acts as the click listener either for a spinner row or for an export button, depending on type.
 * Export reads the spinner's current position against SensorGraphFragment.savedDataSets and
 * collects the matching sensor series into a map keyed by sensor index. It labels each series with
 * a name array chosen by board type and firmware version, and lays the series out as row blocks on
 * one Apache POI sheet. The sheet is written to a timestamped file in the public Downloads
 * directory, and a toast reports the outcome.
 */
package app.calnelix.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.o_2;

import app.chart.DataPoint;
import app.graph.ui.SensorBatch;
import app.graph.ui.SensorGraphFragment;
import app.model.BoardType;
import app.state.AppState;
import core.AppContext;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbookType;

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

/**
 * Type 1, set only by the three-argument constructor, exports the saved sensor data to an XLSX
 * workbook in Downloads. Type 0 and any type other than 1 open the spinner dropdown.
 */
public final class ExportClickListener implements View.OnClickListener {

    /**
     * 0 opens the dropdown and 1 exports; CalneLixClickListener uses 0 for the language row.
     */
    public final int type;
    public final Spinner spinner;

    public ExportClickListener(Spinner spinner, int type) {
        this.type = type;
        this.spinner = spinner;
    }

    /**
     * Fixes type 1 and keeps the spinner, from which export takes both the selection and the
     * Context used for toasts.
     */
    public ExportClickListener(Spinner spinner, o_2 host, Dialog dialog) {
        this.type = 1;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                spinner.performClick();
            }
            return;
            case 1: {
                int selectedIndex = spinner.getSelectedItemPosition();
                Context context = spinner.getContext();

                // The saved data sets go into an XLSX workbook: the chosen batch, or all of them
                // when the last entry ("All Data") is picked, one block of rows per sensor.
                HashMap<Integer, List<DataPoint>> dataToExport = new HashMap<>();
                ArrayList<SensorBatch> dataSets = SensorGraphFragment.savedDataSets;
                // Example: with 3 batches, position 3 merges all of them and positions 0 to 2 each
                // pick one batch. Any other position, such as Spinner.INVALID_POSITION (-1),
                // leaves the map empty, so the sheet reads "No data available".
                if (selectedIndex == dataSets.size()) {
                    for (SensorBatch data : dataSets) {
                        for (Map.Entry<Integer, List<DataPoint>> entry : data.values.entrySet()) {
                            // A fresh list is created the first time a sensor index appears, so
                            // the batches' own lists are only read. Example: sensor 2 with 5
                            // points in the first batch and 3 in the second yields one block of 8
                            // points, with the first batch's points first.
                            List<DataPoint> existingData = dataToExport.getOrDefault(entry.getKey(), new ArrayList<>());
                            existingData.addAll(entry.getValue());
                            dataToExport.put(entry.getKey(), existingData);
                        }
                    }
                } else if (selectedIndex >= 0 && selectedIndex < dataSets.size()) {
                    // Here the batch's own map is used directly; the writing loop only reads it.
                    dataToExport = dataSets.get(selectedIndex).values;
                }

                // The sensor names follow the board, as in the PDF export.
                String[] sensorNames;
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    // firmwareVersion must parse as an integer: "1000" picks allSensorNames and
                    // "999" picks aceSensorNames. A NumberFormatException here is not covered by
                    // the IOException handler below.
                    sensorNames = (Integer.parseInt(AppState.firmwareVersion) >= 1000) ? SensorGraphFragment.allSensorNames : SensorGraphFragment.aceSensorNames;
                } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                    sensorNames = SensorGraphFragment.robokiSensorNames;
                } else {
                    sensorNames = (Integer.parseInt(AppState.firmwareVersion) >= 1000) ? SensorGraphFragment.sensorNames : SensorGraphFragment.legacySensorNames;
                }

                // Names are unique only to the second. A second export within the same second
                // reuses the name, and FileOutputStream replaces the earlier file.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                File xlsxFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "sensor_data_" + timeStamp + ".xlsx");
                try (XSSFWorkbook workbook = new XSSFWorkbook(XSSFWorkbookType.XLSX)) {
                    Sheet sheet = workbook.createSheet("Sensor Data");
                    // Layout example: a sensor with 2 points uses row 0 for its name, row 1 for
                    // the header and rows 2 and 3 for data. Row 4 is skipped as a gap, and the
                    // next sensor starts at row 5.
                    int rowIndex = 0;
                    if (dataToExport.isEmpty()) {
                        sheet.createRow(rowIndex).createCell(0).setCellValue("No data available");
                    }
                    for (Map.Entry<Integer, List<DataPoint>> entry : dataToExport.entrySet()) {
                        // Every key must be a valid index into sensorNames, or this lookup throws.
                        sheet.createRow(rowIndex++).createCell(0).setCellValue(sensorNames[entry.getKey()]);
                        Row header = sheet.createRow(rowIndex++);
                        header.createCell(0).setCellValue("Time (ms)");
                        header.createCell(1).setCellValue("Value");
                        for (DataPoint dataPoint : entry.getValue()) {
                            Row row = sheet.createRow(rowIndex++);
                            row.createCell(0).setCellValue(dataPoint.x);
                            row.createCell(1).setCellValue(dataPoint.getY());
                        }
                        rowIndex++;
                    }
                    // The result of mkdirs is not checked. If the folder still cannot be written,
                    // the stream below throws FileNotFoundException, which is an IOException and
                    // is handled by the catch.
                    xlsxFile.getParentFile().mkdirs();
                    // The inner block closes the file stream right after writing. The workbook is
                    // closed later by the outer try-with-resources, after the toast.
                    try (FileOutputStream fos = new FileOutputStream(xlsxFile)) {
                        workbook.write(fos);
                    }
                    Toast.makeText(context, "Data saved to Downloads: " + xlsxFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    Log.e("XLSX", "Failed to save data to XLSX file", e);
                    Toast.makeText(context, "Failed to save XLSX", Toast.LENGTH_SHORT).show();
                }
            }
            return;
            // Any unlisted type behaves like type 0.
            default: {

                spinner.performClick();

            }
            break;
        }
    }
}

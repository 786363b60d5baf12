/*
 * Holds one recognition result: title, category, confidence and a location that can be changed
 * later. toString joins the parts that are not null into one line.
 */
package app.appmode.ui;

import android.graphics.RectF;

import app.bluetooth.receiver.UiHelper;
import app.graph.ui.StringHelpers;

public final class Recognition {
    public final String title;
    public final String category;
    public final Float confidence;
    public RectF location;

    public Recognition(String title, String category, Float confidence, RectF location) {
        this.title = title;
        this.category = category;
        this.confidence = confidence;
        this.location = location;
    }

    @Override
    public final String toString() {
        String resultString = "";
        if (title != null) {
            resultString += UiHelper.concatThree("[", title, "] ");
        }
        if (category != null) {
            resultString = StringHelpers.concatThree(resultString,category, " ");
        }
        if (confidence != null) {
            // Confidence is scaled to a percentage with one decimal, so 0.875 prints as "(87.5%)
            // ".
            resultString = UiHelper.startBuilder( resultString).append(String.format("(%.1f%%) ", confidence * 100.0f)).toString();
        }
        if (location != null) {
            resultString = UiHelper.startBuilder( resultString).append(location).append(" ").toString();
        }
        // Trimming removes the trailing space left by the last part.
        return resultString.trim();
    }
}

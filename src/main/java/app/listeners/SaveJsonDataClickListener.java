/*
 * Handles the JSON-data screen's buttons by mode. Modes 0, 1 and 2 add an editable text row, with
 * its own remove button, to the concept, assembly or logic container. Mode 3 goes back. Any other
 * mode posts a fixed app name and version to the portal's app_validate endpoint, with two
 * dispatchers bound to the activity as its listeners.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.SaveJsonDataActivity;
import com.google.android.gms.internal.mlkit_vision_common.l2_2;

import app.async.TaskDispatcher;
import app.callbacks.Dispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public final class SaveJsonDataClickListener implements View.OnClickListener {

    private final int mode;

    private final SaveJsonDataActivity activity;



    public SaveJsonDataClickListener(SaveJsonDataActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }



    @Override
    public final void onClick(View v) {

        switch (mode) {

            case 0:

                LayoutInflater inflater = (LayoutInflater) activity
                        .getBaseContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Inflating with a null parent ignores the row root's layout attributes, and the
                // container supplies default layout parameters when addView runs.
                View addView = inflater.inflate(R.layout.row_add_new_text, null);
                ImageView buttonRemove = addView.findViewById(R.id.crossLayout);
                EditText edt_dynamic = addView.findViewById(R.id.editText);

                // The remove button is bound to this row's own view, so each row removes only
                // itself.
                buttonRemove.setOnClickListener(new RemoveViewClickListener(addView, 0));

                activity.conceptContainer.addView(addView);

                break;


            case 1:

                LayoutInflater inflater1 = (LayoutInflater) activity
                        .getBaseContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // This is the same row layout as the concept branch; only the container and the
                // remove listener's mode differ.
                View addView1 = inflater1.inflate(R.layout.row_add_new_text, null);
                ImageView buttonRemove1 = addView1.findViewById(R.id.crossLayout);

                buttonRemove1.setOnClickListener(new RemoveViewClickListener(addView1, 1));

                activity.assemblyContainer.addView(addView1);

                break;


            case 2:

                LayoutInflater inflater2 = (LayoutInflater) activity
                        .getBaseContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View addView2 = inflater2.inflate(R.layout.row_add_new_text, null);
                ImageView buttonRemove2 = addView2.findViewById(R.id.crossLayout);

                buttonRemove2.setOnClickListener(new RemoveViewClickListener(addView2, 2));

                activity.logicContainer.addView(addView2);

                break;


            case 3:

                activity.onBackPressed();

                break;


            default:

                // Only app_name and app_version are sent, and the version is a fixed text rather
                // than the installed package's version.
                JSONObject params = new JSONObject();

                try {
                    params.put("app_name", "bisoft");
                    params.put("app_version", "3.0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // 1 = POST
                AppValidateRequest jsonObjectRequest = new AppValidateRequest(
                        1,
                        // The portal server's address is a setting (portal_server_url).
                        activity.getString(R.string.portal_server_url) + "/webbisoft/app_validate/",
                        params,
                        new TaskDispatcher(activity, 23),
                        new Dispatcher((Object) activity, 20),
                        1);

                l2_2.a(activity).a(jsonObjectRequest);

                break;
        }

    }
}

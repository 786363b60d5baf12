/*
 * Shows one saved action project passed as the serializable "extra": its name, its description and
 * the image at its image path. Before any button is pressed it stores the name in
 * AppState.currentActionTitle. Next and back clicks go to PrjDetailsClickListener with codes 0 and
 * 1.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.model.Project;

import java.io.File;

import app.state.AppState;
import base.BaseActivity2;

/**
 * Details of one saved action project ("extra"); next opens it for editing on ZingActivity, back
 * returns to the list.
 */
public class CrtActionPrjDetailsActivity extends BaseActivity2 {
    public Project program;
    public String codeType = "";
    /** The Bluetooth link BluetoothInitTask opens before the action is edited. */
    public C2_2 mlkitHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details);
        // The extra is required. Without it program is null and the first getName call throws.
        program = (Project) getIntent().getSerializableExtra("extra");
        String type = getIntent().getStringExtra("codeType");
        // As with p_type on the list screen, a missing "codeType" becomes the empty string.
        codeType = type == null ? "" : type;
        ((TextView) findViewById(R.id.proj_name)).setText(program.getName());
        ((TextView) findViewById(R.id.proj_description)).setText(program.getDescription());
        ((ImageView) findViewById(R.id.proj_image)).setImageURI(Uri.fromFile(new File(program.getImage())));
        // The save screen shows this name while the action is edited.
        AppState.currentActionTitle = program.getName();
        // Both buttons share one listener class; the code passed in, 0 for next and 1 for back,
        // picks its branch.
        findViewById(R.id.next_button).setOnClickListener(new PrjDetailsClickListener(this, 0));
        findViewById(R.id.prev_button).setOnClickListener(new PrjDetailsClickListener(this, 1));
    }
}

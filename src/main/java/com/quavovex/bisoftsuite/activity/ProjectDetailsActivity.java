/*
 * Shows one saved project and starts its upload. onCreate fills the name, description, video link
 * and image from the serialized "extra" Project and sets AppSharedState.readyFlag from the size of
 * the compressed image. accept takes a loaded FlowProject, stores its board type and connections
 * in the shared AppContext, flattens its blocks or flowchart components into bytes, and starts
 * ProgramUpdateActivity with them as "bData".
 */
package com.quavovex.bisoftsuite.activity;

import core.AppContext;

import app.util.ByteArrayConverter;

import app.connection.MultiComponentHelper;

import app.listeners.ProjectDetailsClickListener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.TextView;

import app.assembly.DataCallback;
import app.assembly.FlowProject;
import app.assembly.ProjectLoader;
import app.assembly.AssemblyHost;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.ProgramState;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.model.Project;
import com.quavovex.bisoftsuite.utility.TreeList;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class ProjectDetailsActivity extends Activity implements AssemblyHost, DataCallback {
    public Project project;
    public String codeType = "";
    public ProgramState logicFlowData;
    public ImageView projectImage, nextButton, prevButton;
    public TextView nameView, descriptionView, youtubeUrlView ;

    public static void openYoutube(ProjectDetailsActivity projectDetailsActivity) {
        String[] parts = projectDetailsActivity.youtubeUrlView.getText().toString().split("/");
        if (parts.length > 0) {
            String trim = parts[parts.length - 1];
            Uri parse = Uri.parse("youtube://" + trim);
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            if (intent.resolveActivity(projectDetailsActivity.getPackageManager()) != null) {
                projectDetailsActivity.startActivity(intent);
            } else {
                Uri parse2 = Uri.parse("https://www.youtube.com/watch?v=" + trim);
                projectDetailsActivity.startActivity(new Intent("android.intent.action.VIEW", parse2));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.apply(this);
        setContentView(R.layout.activity_project_details);
        project = (Project) getIntent().getSerializableExtra("extra");
        codeType = getIntent().getExtras().getString("codeType");
        this.projectImage = findViewById(R.id.proj_image);
        this.nameView = findViewById(R.id.proj_name);
        this.descriptionView = findViewById(R.id.proj_description);
        this.youtubeUrlView = findViewById(R.id.youtube_url);
        this.nextButton = findViewById(R.id.next_button);
        this.prevButton = findViewById(R.id.prev_button);
        Project project = this.project;
        if (project != null) {
            this.nameView.setText(project.getName());
            this.descriptionView.setText(this.project.getDescription());
            this.youtubeUrlView.setText(this.project.getYoutube_url());
            // setOnClickListener keeps a single listener, so variant 1, set on the next line, is
            // the one that stays on the link.
            this.youtubeUrlView.setOnClickListener(new ProjectDetailsClickListener(this, 0));
            this.youtubeUrlView.setOnClickListener(new ProjectDetailsClickListener(this, 1));
            this.projectImage.setImageURI(Uri.fromFile(new File(this.project.getImage())));
            // Cleared before the check, so a project whose image yields no bitmap leaves the flag
            // false.
            AppSharedState.readyFlag = false;
            Drawable currentDrawable = this.projectImage.getDrawable();

            if ((currentDrawable instanceof BitmapDrawable ? ((BitmapDrawable) currentDrawable).getBitmap() : null) != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                Drawable drawable = this.projectImage.getDrawable();
                ((drawable instanceof BitmapDrawable) ? ((BitmapDrawable) drawable).getBitmap() : null).compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                String formatShortFileSize = Formatter.formatShortFileSize(this, byteArrayOutputStream.toByteArray().length / 1024);
                // The formatted text is split into its number and its unit label, and the switch
                // scales by the label: if it reads 488 B, n is 488 and the flag stays false, while
                // 1.5 kB gives 1536 and sets it. Any other label gives -1.
                double parseDouble = Double.parseDouble(formatShortFileSize.replaceAll("[^\\d.]", ""));
                String trim = formatShortFileSize.replaceAll("[\\d.]", "").trim();
                long n;

                // Larger units fall through so the value ends up in bytes
                switch (trim) {
                    case "MB":
                        parseDouble *= 1024.0;
                    case "kB":
                        parseDouble *= 1024.0;
                    case "B":
                        n = (long) parseDouble;
                        break;
                    default:
                        n = -1;
                        break;
                }
                AppSharedState.readyFlag = n > 800L;
            }
        }
        this.nextButton.setOnClickListener(new ProjectDetailsClickListener(this, 2));
        this.prevButton.setOnClickListener(new ProjectDetailsClickListener(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        FullScreen.apply(this);
    }

    @Override
    public final void accept(FlowProject flowProject) {
        switch (flowProject.getLogicType()) {
            case HEXAGON:
                this.logicFlowData = flowProject.getmLogicFlowData();
                // The board type and connections go into the shared AppContext before the activity
                // starts, because ProgramUpdateActivity reads the board type in its onCreate and
                // closes when it is null.
                AppContext.getInstance().boardType = flowProject.getQuavovexType();
                ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections = flowProject.getConnections();
                Intent it0 = new Intent(getApplicationContext(), ProgramUpdateActivity.class);
                byte[] compiledCodeArray = null;
                if (this.logicFlowData != null) {
                    // Each block adds its bytes in the tree's iteration order and receives the
                    // whole tree; when there is no flow data, the "bData" extra is null.
                    TreeList tree = this.logicFlowData.getBinaryTree();
                    ArrayList arrayList = new ArrayList();
                    for (Block block: (Iterable<Block>) (Iterable) tree) {
                        arrayList.addAll(block.getHexBytes(tree));
                        block.show();
                    }
                    Byte[] compiledCode = new Byte[arrayList.size()];
                    compiledCodeArray = ByteArrayConverter.toPrimitive((Byte[]) arrayList.toArray(compiledCode));
                }

                it0.putExtra("bData", compiledCodeArray);
                startActivity(it0);
                break;
            case FLOWCHART:
                AppContext.getInstance().boardType = flowProject.getQuavovexType();
                ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections = flowProject.getConnections();
                Intent it = new Intent(getApplicationContext(), ProgramUpdateActivity.class);
                ArrayList<LogicComponent> flowChartComponents = flowProject.getFlowChartComponents();
                ArrayList compiledCodeArray1 = new ArrayList();
                // Component bytes are joined in list order with nothing between them.
                for (LogicComponent logicComponent : flowChartComponents) {
                    compiledCodeArray1.addAll(logicComponent.getHexBytes());
                }
                Byte[] compiledCode1 = new Byte[compiledCodeArray1.size()];

                it.putExtra("bData", ByteArrayConverter.toPrimitive((Byte[]) compiledCodeArray1.toArray(compiledCode1)));
                startActivity(it);

                break;
        }
        // Runs after either case and also for any other logic type, which starts no upload.
        ProjectLoader.invalidate();
    }
}

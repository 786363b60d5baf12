/*
 * Reads and writes project files. Each project is a subfolder holding metadata.meta and an
 * optional banner image. d scans one folder and builds a Project from each subfolder's JSON
 * metadata; c scans the Local folder at the storage root. The write helpers print their errors and
 * do not pass them on, so callers cannot tell whether a write failed.
 */
package com.google.android.gms.internal.mlkit_vision_face;

import android.graphics.Bitmap;
import android.os.Environment;

import com.quavovex.bisoftsuite.model.Project;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Project files: f writes bytes to a file, e saves a picture as PNG, a deletes a project folder,
 * d lists the projects saved in a folder (one subfolder each, with metadata.meta and
 * app_banner_image), c those of the shared storage's Local folder.
 */
public final class e3_2 {

    // Deletes the file or folder with all it holds; whether it is gone.
    public static boolean a(File file) {
        // listFiles gives null for a plain file or an unreadable folder, which ends the recursion.
        // Children go first because a folder can only be deleted once it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                a(child);
            }
        }
        // The children's results are not checked; if one could not be deleted, this delete of the
        // folder returns false.
        return file.delete();
    }

    public static void e(Bitmap bitmap, String path) {
        // no picture to write (callers pass null when there is none)
        if (bitmap == null) {
            return;
        }
        // try-with-resources closes the stream even when compress or write throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The quality value does not apply to PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void f(String path, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<Project> c() {
        return d(new File(Environment.getExternalStorageDirectory(), "Local"));
    }

    public static ArrayList<Project> d(File folder) {
        ArrayList<Project> projects = new ArrayList<>();
        // A null, missing or unreadable folder gives an empty list, never null.
        File[] dirs = folder == null ? null : folder.listFiles();
        if (dirs == null) {
            return projects;
        }
        for (File dir : dirs) {
            File meta = new File(dir, "metadata.meta");
            // Skips plain files and folders that have no metadata.meta.
            if (!dir.isDirectory() || !meta.isFile()) {
                continue;
            }
            try {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(meta.toPath())));
                // Missing keys become empty strings through optString. The banner path is built
                // even when no image file exists.
                projects.add(new Project(json.optString("project_name"), json.optString("quavovex_type"),
                        json.optString("comps"), json.optString("description"),
                        new File(dir, "app_banner_image").getAbsolutePath(), json.optString("project_id"),
                        json.optString("youtube_url"), dir.getAbsolutePath(), json.optString("program_type"),
                        json.optString("app_version")));
            } catch (IOException | JSONException e) {
                // A bad metadata file skips only that project; the rest still load.
                e.printStackTrace();
            }
        }
        return projects;
    }
}

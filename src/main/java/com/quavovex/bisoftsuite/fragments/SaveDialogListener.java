/*
 * Responds to a dialog button by starting a new thread that runs OverwriteDialogRunnable in mode 2
 * with the stored export target, path and bytes, so the callback returns immediately.
 */
package com.quavovex.bisoftsuite.fragments;

import android.content.DialogInterface;

import export.ExportTarget;

public final class SaveDialogListener implements DialogInterface.OnClickListener {
   public final PortSettingsFragment owner;
   public final ExportTarget exportTarget;
   public final String path;
   public final byte[] data;

   public SaveDialogListener(ExportTarget exportTarget, PortSettingsFragment owner, String path, byte[] data){
      this.owner = owner;
      this.exportTarget = exportTarget;
      this.path = path;
      this.data = data;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      PortSettingsFragment owner = this.owner;
      // The which argument is not checked, so any button starts the thread.
      new Thread(new OverwriteDialogRunnable(owner, exportTarget, path, data, 2)).start();
   }
}

/*
 * Helpers for moving realm files: writing an encrypted copy of an open realm to external storage,
 * and byte-copying a file or content Uri into a destination file.
 */
package com.sellatec;

import android.content.Context;
import android.net.Uri;

import app.logging.Logger;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import utilities.AppUtils;

public class RealmFileUtils {

  public static boolean writeEncryptedRealm(Realm realm, File outputfile, byte[] encryptKey) throws IOException {
    if (!AppUtils.isExternalStorageMounted()) {
      Logger.logDebug("Sotrage not writable");
      throw new IOException("Storage not writable");
    }

    // Create the directory structure
    if (!outputfile.getParentFile().isDirectory() && !outputfile.getParentFile().mkdirs()) {
      throw new IOException("Failed to create directory structure");
    }

    // Any previous file at the path is removed first, so the copy starts from an empty
    // destination.
    if (outputfile.exists()) {
      outputfile.delete();
    }
    realm.writeEncryptedCopyTo(outputfile, encryptKey);
    return true;
  }

  public static boolean copyFile(File src, File dst) throws IOException {
    FileInputStream inputStream = new FileInputStream(src);
    return copyStream(inputStream, dst);
  }

  public static boolean copyFromUri(Uri srcUri, File dst, Context context) throws IOException {
    FileInputStream inputStream = (FileInputStream) context.getContentResolver().openInputStream(srcUri);
    return copyStream(inputStream, dst);
  }

  private static boolean copyStream(FileInputStream is, File dst) throws IOException {
    Logger.logDebug("Original realm file size is %s", String.valueOf(is.available()));

    FileOutputStream os = new FileOutputStream(dst);
    byte[] buf = new byte[1024];
    try {
      int len;
      // Copies in 1024-byte chunks until read returns -1 at end of stream; both streams are closed
      // in finally even when a read or write throws.
      while ((len = is.read(buf)) > 0) {
        os.write(buf, 0, len);
      }
    } finally {
      is.close();
      os.close();
    }
    return true;
  }
}

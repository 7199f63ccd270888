/*
 * Stand-in for the image picker library com.b2b.imagepicker, which no registry serves. Only the
 * members the app calls: it opens Android's own camera and gallery pickers, copies the picked
 * image into the app's cache folder and hands that file's Uri to the listener. It does not crop.
 */
package com.b2b.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {
    public static final int PICK_IMAGE_REQUEST = 4101;
    public static final int PERMISSION_REQUEST = 4102;
    /** Where a camera shot is saved; kept across activity re-creation by the host. */
    public static String currentCameraFileName = "";

    public interface OnImagePickedListener {
        void onImagePicked(Uri imageUri);
    }

    private final Activity activity;
    private final Fragment fragment;
    private final OnImagePickedListener listener;
    private boolean withImageCrop;
    private boolean lastCamera, lastGallery;

    public ImagePicker(Activity activity, Fragment fragment, OnImagePickedListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    public ImagePicker setWithImageCrop() {
        withImageCrop = true;
        return this;
    }

    public void choosePictureWithoutPermission(boolean includeCamera, boolean includeGallery) {
        lastCamera = includeCamera;
        lastGallery = includeGallery;
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        currentCameraFileName = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg").getPath();
        Intent intent = includeGallery || !includeCamera ? gallery : camera;
        if (includeCamera && includeGallery) {
            intent = Intent.createChooser(gallery, "Select Image");
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        if (fragment != null) fragment.startActivityForResult(intent, PICK_IMAGE_REQUEST);
        else activity.startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    public void handlePermission(int requestCode, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST) return;
        for (int result : grantResults) if (result != PackageManager.PERMISSION_GRANTED) return;
        choosePictureWithoutPermission(lastCamera, lastGallery);
    }

    public void handleActivityResult(int resultCode, int requestCode, Intent data) {
        if (requestCode != PICK_IMAGE_REQUEST || resultCode != Activity.RESULT_OK || data == null) return;
        try {
            File file;
            if (data.getData() != null) {
                file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                file = new File(currentCameraFileName);
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } else return;
            listener.onImagePicked(Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

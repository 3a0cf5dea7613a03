/*
 * Prepares picked or captured images for upload and manages the temporary JPEG files involved.
 * uploadReadyImageFile opens the image through the content resolver three times: to read its
 * bounds for a sample size, to decode the downsampled bitmap, and to read its EXIF orientation.
 * The bitmap is then rotated upright and written as an 80-quality JPEG to a new temp file.
 * newImageFile records each temp file it makes in the static imageFiles list, so clearImageFiles
 * can delete them later.
 */
package com.obbevo.obbevo.utilities;

import android.content.ContentResolver;
import android.content.CursorLoader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.obbevo.obbevo.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Files {
    public static List<File> imageFiles = new ArrayList<>();

    public static void clearImageFiles() {
        for (File file : imageFiles) {
            file.delete();
        }
    }

    /**
     * Creates an empty file in the external cache directory, named JPEG_ plus a yyyyMMdd_HHmmss
     * timestamp; createTempFile adds a unique suffix before .jpg. Returns null if creation fails.
     */
    public static File newImageFile() {
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File image = File.createTempFile(imageFileName, ".jpg", Application.context.getExternalCacheDir());
            imageFiles.add(image);
            return image;
        } catch (IOException e) {
            return null;
        }
    }

    public static File uploadReadyImageFile(File originalImageFile) {
        return uploadReadyImageFile(Uri.fromFile(originalImageFile));
    }

    public static File uploadReadyImageFile(Uri originalImageFileUri) {
        return new Files().uploadReadyFile(originalImageFileUri);
    }

    /**
     * Any exception, from opening the stream to writing the JPEG, makes this return null instead
     * of throwing.
     */
    private File uploadReadyFile(Uri originalImageFileUri) {
        try (InputStream stream = Application.context.getContentResolver().openInputStream(originalImageFileUri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = uploadSafeSampleSize(originalImageFileUri);
            Bitmap originalBitmap = BitmapFactory.decodeStream(stream, null, options);

            Matrix rotationMatrix = rotationMatrix(originalImageFileUri);
            // Applies the orientation-derived rotation to the whole bitmap; the true flag filters
            // pixels during the transform.
            Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), rotationMatrix, true);

            File uploadFile = newImageFile();
            try (FileOutputStream output = new FileOutputStream(uploadFile)) {
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
            }
            return uploadFile;
        } catch (Exception e) {
            return null;
        }
    }

    private Matrix rotationMatrix(Uri originalImageFileUri) throws Exception {
        Matrix matrix = new Matrix();
        matrix.preRotate(rotation(originalImageFileUri));
        return matrix;
    }

    /**
     * Uses the EXIF orientation tag when it is set, and falls back to the MediaStore orientation
     * column when the tag is undefined.
     */
    private int rotation(Uri originalImageFileUri) throws Exception {
        ContentResolver contentResolver = Application.context.getContentResolver();
        InputStream inputStream = contentResolver.openInputStream(originalImageFileUri);
        ExifInterface originalImage = new ExifInterface(inputStream);
        inputStream.close();

        final int orientation = originalImage.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        if (orientation == ExifInterface.ORIENTATION_UNDEFINED) {
            return cursorRotation(originalImageFileUri);
        }
        return rotation(orientation);
    }

    /**
     * loadInBackground runs the query on the calling thread. A null cursor or no row gives 0
     * degrees.
     */
    private int cursorRotation(Uri originalImageFileUri) {
        String[] projection = { MediaStore.Images.ImageColumns.ORIENTATION };
        CursorLoader loader = new CursorLoader(Application.context);
        loader.setUri(originalImageFileUri);
        loader.setProjection(projection);
        try (Cursor cursor = loader.loadInBackground()) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex(projection[0]));
            }
        }
        return 0;
    }

    /**
     * Decodes only the bounds and divides the pixel count by four million. A 4000 by 3000 image
     * gives 3, which BitmapFactory rounds down to the power of two 2, halving each side. An image
     * under four million pixels gives 0, which is treated as 1.
     */
    private int uploadSafeSampleSize(Uri imageFileUri) throws Exception {
        ContentResolver contentResolver = Application.context.getContentResolver();
        InputStream stream = contentResolver.openInputStream(imageFileUri);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        stream.close();

        return (options.outHeight * options.outWidth) / 4000000;
    }

    /**
     * Mirrored, transposed and normal orientations map to 0, so only plain rotations are
     * corrected.
     */
    private int rotation(int orientation) {
        int rotationAngle = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotationAngle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotationAngle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotationAngle = 270;
                break;
        }
        return rotationAngle;
    }
}

/*
 * Shows an image element and lets the user edit its photo. The photo is panned by dragging and
 * zoomed by pinching, and is always kept covering the element's bounds. A touch sequence with few
 * moves counts as a tap and opens ImageElementDialog. From there a camera shot or library pick is
 * uploaded through WebServices, and the returned CloudPhoto is loaded. A cloud photo choice goes
 * through CloudPhotosActivity_. Each load of a new cloud photo is resized to cover the element and
 * written to the model, and the card is saved. The static selected field holds the view that last
 * started one of these outside activities.
 */
package com.obbevo.obbevo.views.element;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.CardEditorActivity;
import com.obbevo.obbevo.activities.CloudPhotosActivity_;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.models.cards.Element;
import com.obbevo.obbevo.models.photos.CloudPhoto;
import com.obbevo.obbevo.utilities.Errors;
import com.obbevo.obbevo.utilities.Files;
import com.obbevo.obbevo.utilities.Permissions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.Arrays;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class ImageElementView extends ElementView implements ImageElementDialog.Listener, Target, View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
  /**
   * Shared by all instances; set right before the camera, photo library or cloud photo activity
   * starts.
   */
  public static ImageElementView selected;

  /**
   * True from setCloudPhoto until the next bitmap load or failure. Only then does onBitmapLoaded
   * resize the image and write it back. The first load in loadElement keeps the sizing from
   * sizeImageView.
   */
  private boolean loadingCloudPhoto = false;

  public ImageView imageView;

  private ScaleGestureDetector scaleDetector;
  /**
   * activePointerId is the finger driving the drag. numberOfMoves counts move events since the
   * last down and separates a tap from a drag.
   */
  private final int INVALID_POINTER_ID = -1;
  private int activePointerId = INVALID_POINTER_ID;
  private float lastTouchX = 0;
  private float lastTouchY = 0;
  private int numberOfMoves = 0;

  /**
   * Set by openCamera and read by pictureTaken, so pictureTaken needs openCamera to have run
   * first.
   */
  private File cameraOutputFile;

// Public methods

  public ImageElementView(Context context, Element element, float scale) {
    super(context, element, scale);
  }


// ElementView methods

  @Override
  void loadElement() {
    // With no stored photo only the placeholder shows. Otherwise the image view is sized from the
    // model before Picasso delivers the bitmap to this Target.
    if (element.image.photo != null) {
      progressBar.setVisibility(View.VISIBLE);
      element.sizeImageView(imageView, scale);
      Picasso.with(imageView.getContext())
        .load(element.image.photoUrl)
        .into(this);
    } else {
      emptyImageView.setVisibility(View.VISIBLE);
    }

    // onTouch consumes every event, so taps are handled in actionUp, and onClick does nothing.
    setOnTouchListener(this);
    scaleDetector = new ScaleGestureDetector(getContext(), this);
  }

  @Override
  int viewColor() {
    return R.color.ImageBox;
  }

  @Override
  int emptyViewDrawable() {
    return R.drawable.empty_image;
  }

  @Override
  public void onClick(View v) {}

  /**
   * Sets the flag before loading so onBitmapLoaded resizes the image to cover the element and
   * saves. The model gets the new id and URL before the bitmap arrives.
   */
  public void setCloudPhoto(CloudPhoto photo) {
    // Set a flag indicating that a new cloud photo is being loaded
    loadingCloudPhoto = true;

    // Update the data model
    element.image.photo = photo.id;
    element.image.photoUrl = photo.largeThumb;

    // Load the photo into the view
    Picasso.with(imageView.getContext())
      .load(photo.largeThumb)
      .into(this);
  }

  @Override
  public void takePhotoButtonSelected() {
    // Check for necessary permissions
    String[] permissions = {
      Manifest.permission.CAMERA,
      Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    // On API 33 and above only CAMERA is requested.
    if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
      permissions = new String[] {
          Manifest.permission.CAMERA,
      };
    }

    // When requestIfNecessary returns true the method stops. The camera then opens from
    // onCameraPermissionResult if permission is granted.
    if (Permissions.requestIfNecessary(((Activity) getContext()), this.hashCode(), Arrays.asList(permissions), Permissions.PermissionRequestCodes.IMAGE_ELEMENT_VIEW_CAMERA)) return;

    openCamera();
  }

  public void pictureTaken() {
    File file = Files.uploadReadyImageFile(cameraOutputFile);

    uploadPhotoFile(file);
  }

  @Override
  public void photoLibraryButtonSelected() {
    // On API 33 and above no storage permission is requested before opening the picker.
    if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
      openPhotoLibrary();
      return;
    }

    String[] permissions = new String[] {
      Manifest.permission.READ_EXTERNAL_STORAGE
    };

    if (Permissions.requestIfNecessary(((Activity) getContext()), this.hashCode(), Arrays.asList(permissions), Permissions.PermissionRequestCodes.IMAGE_ELEMENT_VIEW_PHOTO_LIBRARY)) return;

    openPhotoLibrary();
  }

  public void photoSelectedWithUri(Uri uri) {
    File file = Files.uploadReadyImageFile(uri);
    uploadPhotoFile(file);
  }

  private void uploadPhotoFile(File file) {
    // A null file, from a failed conversion, ends the flow silently with no dialog or upload.
    if (file == null) return;

    // The dialog is stored on the activity so newPhotoCallback can dismiss it later.
    getActivity().progressDialog = ProgressDialog.show(getActivity(), "Network Activity", "Uploading Photo...");

    // Set the view to loading
    onPrepareLoad(null);

    // Make the request
    WebServices.photos.upload(
        new TypedFile("image/jpeg", file),
        new TypedString("mobile"),
        newPhotoCallback);
  }

  @Override
  public void socPhotosButtonSelected() {
    selected = this;
    CloudPhotosActivity_.intent(getContext()).start();
  }


// Listeners

  @Override
  public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    emptyImageView.setVisibility(View.GONE);
    progressBar.setVisibility(View.GONE);
    // The resize and model update run before the bitmap is set, so update reads the new cover
    // size.
    if (loadingCloudPhoto) {
      resizeImageViewForBitmap(bitmap);
      updateElementPicture();
    }
    imageView.setImageBitmap(bitmap);
    loadingCloudPhoto = false;
  }

  private void resizeImageViewForBitmap(Bitmap bitmap) {
    // Get the bounds
    ViewGroup.LayoutParams elementParams = this.getLayoutParams();
    FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();

    // Calculate the scale factor
    float hRatio = (float) elementParams.width / bitmap.getWidth();
    float vRatio = (float) elementParams.height / bitmap.getHeight();
    float ratio = Math.max(hRatio, vRatio);

    // Calculate the new dimensions
    imageParams.width = (int) (bitmap.getWidth()  * ratio);
    imageParams.height = (int) (bitmap.getHeight() * ratio);

    // Position the image in the center of the element view
    imageParams.setMargins(
      (elementParams.width - imageParams.width) / 2,
      (elementParams.height- imageParams.height) / 2,
      0,
      0);
    imageView.setLayoutParams(imageParams);
  }

  @Override
  public void onBitmapFailed(Drawable drawable) {
    emptyImageView.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
    // The flag is cleared on failure too, so a later ordinary load doesn't resize.
    loadingCloudPhoto = false;
  }

  @Override
  public void onPrepareLoad(Drawable drawable) {
    imageView.setImageDrawable(null);
    emptyImageView.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // The detector sees every event first, so isInProgress is current when actionMove decides
    // whether to drag.
    scaleDetector.onTouchEvent(event);

    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        actionDown(event);
        break;

      case MotionEvent.ACTION_MOVE:
        actionMove(event);
        break;

      case MotionEvent.ACTION_POINTER_UP:
        actionPointerUp(event);
        break;

      case MotionEvent.ACTION_UP:
        actionUp();
        break;

      case MotionEvent.ACTION_CANCEL:
        actionFinish();
        break;
    }

    // Clamping runs after every event, including pinch scaling, so the image never leaves a gap
    // inside the element.
    constrainImageViewPosition();

    return true;
  }

  private void actionDown(MotionEvent event) {
    numberOfMoves = 0;

    // For ACTION_DOWN the action index is 0, so this is the first finger, the same one whose id is
    // stored below.
    final int pointerIndex = event.getActionIndex();

    lastTouchX = event.getX(pointerIndex);
    lastTouchY = event.getY(pointerIndex);

    activePointerId = event.getPointerId(0);
  }

  private void actionMove(MotionEvent event) {
    numberOfMoves ++;

    final int pointerIndex = event.findPointerIndex(activePointerId);

    final float x = event.getX(pointerIndex);
    final float y = event.getY(pointerIndex);

    // Dragging the imageView
    if (!scaleDetector.isInProgress()) {
      final float dx = x - lastTouchX;
      final float dy = y - lastTouchY;

      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
      params.setMargins(
        params.leftMargin + (int) dx,
        params.topMargin + (int) dy,
        0,
        0);

      imageView.setLayoutParams(params);
    }

    lastTouchX = x;
    lastTouchY = y;
  }

  private void actionPointerUp(MotionEvent event) {
    final int pointerIndex = event.getActionIndex();
    final int pointerId = event.getPointerId(pointerIndex);

    if (pointerId == activePointerId) {
      // When the driving finger lifts, the other of the first two pointers takes over, and its
      // position resets lastTouch to avoid a jump.
      final int newPointerIndex = pointerIndex == 0 ? 1 : 0;

      lastTouchX = event.getX(newPointerIndex);
      lastTouchY = event.getY(newPointerIndex);

      activePointerId = event.getPointerId(newPointerIndex);
    }
  }

  private void actionUp() {
    // Fewer than 20 move events counts as a tap and opens the dialog. The position is still saved
    // in either case.
    if (numberOfMoves < 20) {
      ImageElementDialog.show(getContext(), this);
    }

    actionFinish();
  }

  private void actionFinish() {
    activePointerId = INVALID_POINTER_ID;
    // Runs on up and cancel and writes the image's position back to the model.
    // CardEditorActivity.active must be non-null when it runs.
    updateElementPicture();
  }

  private void updateElementPicture() {
    element.image.update(imageView, this);
    CardEditorActivity.active.saveCard();
  }

  private void constrainImageViewPosition() {
    // Get the bounds
    ViewGroup.LayoutParams elementParams = this.getLayoutParams();
    FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();

    // Keep the ImageView covering the whole element
    if (imageParams.leftMargin > 0) imageParams.leftMargin = 0;
    if (imageParams.leftMargin + imageParams.width < elementParams.width) imageParams.leftMargin = elementParams.width - imageParams.width;

    if (imageParams.topMargin > 0) imageParams.topMargin = 0;
    if (imageParams.topMargin + imageParams.height < elementParams.height) imageParams.topMargin = elementParams.height - imageParams.height;

    imageView.setLayoutParams(imageParams);
  }

  @Override
  public boolean onScaleBegin(ScaleGestureDetector detector) {
    return true;
  }

  @Override
  public boolean onScale(ScaleGestureDetector detector) {
    // Get the bounds
    ViewGroup.LayoutParams elementParams = this.getLayoutParams();
    FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();

    // Scaling applies only if both new sides still cover the element, so zooming out stops at
    // cover size. Half the growth comes off each margin to zoom around the center: width 400 to
    // 440 shifts the image 20 px left.
    int newWidth = (int) (imageParams.width * detector.getScaleFactor());
    int newHeight = (int) (imageParams.height * detector.getScaleFactor());
    if (newWidth >= elementParams.width &&
      newHeight >= elementParams.height) {

      // Center the image in the view
      imageParams.leftMargin -= (newWidth - imageParams.width) / 2;
      imageParams.topMargin -= (newHeight - imageParams.height) / 2;

      imageParams.width = newWidth;
      imageParams.height = newHeight;
    }

    imageView.setLayoutParams(imageParams);

    return true;
  }

  @Override
  public void onScaleEnd(ScaleGestureDetector detector) {}


// Private methods

  private void openCamera() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    // Create the file the camera writes to
    cameraOutputFile = Files.newImageFile();

    // Make sure there's an Activity that can handle this Intent
    if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null && cameraOutputFile != null) {

      // Include the File Uri in the Intent
      Uri uri = FileProvider.getUriForFile(getContext(), "com.obbevo.obbevo.provider", cameraOutputFile);
      takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

      // Start the Intent
      ImageElementView.selected = this;
      ((Activity) getContext()).startActivityForResult(takePictureIntent, CardEditorActivity.TAKE_PHOTO_RESULT);
    }
  }

  private void openPhotoLibrary() {
    Intent photoLibraryIntent;
    // API 33 and above uses the system photo picker. Older versions pick from external image
    // storage.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
      photoLibraryIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
    } else {
      photoLibraryIntent = new Intent(Intent.ACTION_PICK);
      photoLibraryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    // Make sure there's an Activity that can handle this Intent
    if (photoLibraryIntent.resolveActivity(getContext().getPackageManager()) != null) {

      // Start the Intent
      ImageElementView.selected = this;
      ((Activity) getContext()).startActivityForResult(photoLibraryIntent, CardEditorActivity.SELECT_PHOTO_RESULT);
    }
  }

  /**
   * If permission is denied, a non-cancelable dialog offers the app's settings page. No thanks
   * just closes it.
   */
  private void onCameraPermissionResult(String[] permissions, int[] grantResults) {
    // If the user approved the permissions, open the camera
    if (Permissions.hasUserAcceptedPermissions(permissions, grantResults)) {
      openCamera();
      return;
    }

    // If the user has not approved the permissions show a dialog
    AlertDialog dialog = new AlertDialog.Builder(getContext())
      .create();

    dialog.setTitle("Camera Permission");
    dialog.setMessage("You have restricted the ObbeVo app access to your phone camera. To allow access, go into your phone Settings and enable the camera access and the storage access for the ObbeVo app.");
    dialog.setCancelable(false);
    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Go to settings", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        getActivity().openApplicationDetailsSettings();
      }
    });
    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No thanks", (DialogInterface.OnClickListener) null);
    dialog.show();
  }

  private void onPhotoLibraryPermissionResult(String[] permissions, int[] grantResults) {
    // On API 33 and above the library opens whatever the grant results are.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      openPhotoLibrary();
      return;
    }

    // If the user approved the permissions, open the photo library
    if (Permissions.hasUserAcceptedPermissions(permissions, grantResults)) {
      openPhotoLibrary();
      return;
    }

    // If the user has not approved the permissions show a dialog
    AlertDialog dialog = new AlertDialog.Builder(getContext())
      .create();

    dialog.setTitle("Photo Library Permission");
    dialog.setMessage("You have restricted the ObbeVo app access to your phone storage. To allow access, go into your phone Settings and enable the storage access for the ObbeVo app.");
    dialog.setCancelable(false);
    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Go to settings", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        getActivity().openApplicationDetailsSettings();
      }
    });
    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No thanks", (DialogInterface.OnClickListener) null);
    dialog.show();
  }


// Callbacks

  Callback<CloudPhoto> newPhotoCallback = new Callback<CloudPhoto>() {
    @Override
    public void success(CloudPhoto photo, Response response) {
      // Clear the cache
      Files.clearImageFiles();

      // Dismiss the progress dialog
      if (getActivity().progressDialog.isShowing()) {
        getActivity().progressDialog.dismiss();
      }

      // Set the image
      setCloudPhoto(photo);
    }

    @Override
    public void failure(RetrofitError error) {
      Errors.handleRetrofitError(getActivity(), error);

      // Clear the cache
      Files.clearImageFiles();

      // Dismiss the progress dialog
      if (getActivity().progressDialog.isShowing()) getActivity().progressDialog.dismiss();

      // Show the element as it was before the upload
      progressBar.setVisibility(View.GONE);
      // The model was not changed by the failed upload, so reloading restores the previous photo
      // or the placeholder.
      loadElement();
    }
  };


// Permissions handlers

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Matches requestCode against enum ordinals; any other code is ignored.
    if (requestCode == Permissions.PermissionRequestCodes.IMAGE_ELEMENT_VIEW_CAMERA.ordinal()) {
      onCameraPermissionResult(permissions, grantResults);
    }

    else if (requestCode == Permissions.PermissionRequestCodes.IMAGE_ELEMENT_VIEW_PHOTO_LIBRARY.ordinal()) {
      onPhotoLibraryPermissionResult(permissions, grantResults);
    }
  }

}

/*
 * A three-button alert dialog for choosing how to replace an image: take a photo, pick from the
 * library, or choose a cloud photo. show inflates the layout and routes each button's click to the
 * dialog itself. onClick then forwards the matching button to the Listener and closes the dialog.
 */
package com.obbevo.obbevo.views.element;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.obbevo.obbevo.R;

/**
 * listener is set only by show. A dialog built with the bare constructor has a null listener and
 * would fail on the first button click.
 */
public class ImageElementDialog extends AlertDialog implements View.OnClickListener {
  private Listener listener;


// Interface

  public interface Listener {
    void takePhotoButtonSelected();
    void photoLibraryButtonSelected();
    void socPhotosButtonSelected();
  }


// Public methods

  public static void show(Context context, Listener listener) {
    // Create the dialog instance
    ImageElementDialog dialog = new ImageElementDialog(context);
    dialog.listener = listener;

    // Setup the view
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_image_element, null);
    view.findViewById(R.id.take_photo_button).setOnClickListener(dialog);
    view.findViewById(R.id.photo_library_button).setOnClickListener(dialog);
    view.findViewById(R.id.soc_photos_button).setOnClickListener(dialog);

    // Set the view and show the dialog
    dialog.setView(view);
    dialog.create();
    dialog.show();
  }

  public ImageElementDialog(Context context) {
    super(context);
  }


// Listeners

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.take_photo_button) {
      listener.takePhotoButtonSelected();
    } else if (id == R.id.photo_library_button) {
      listener.photoLibraryButtonSelected();
    } else if (id == R.id.soc_photos_button) {
      listener.socPhotosButtonSelected();
    }

    // Every click dismisses, including clicks on views whose id matches none of the three buttons.
    dismiss();
  }

}

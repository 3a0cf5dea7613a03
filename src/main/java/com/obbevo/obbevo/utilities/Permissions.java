/*
 * Gates runtime permissions and a one-time consent for importing contacts. requestIfNecessary
 * checks each permission and asks only for the missing ones, using the enum ordinal as the request
 * code. It also records a caller hash on BaseActivity so the result can be routed back, and
 * hasUserAcceptedPermissions then reads the result arrays. showImportContactNotice runs its
 * continuation at once if consent is already stored in shared preferences; otherwise it runs only
 * after the positive button.
 */
package com.obbevo.obbevo.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obbevo.obbevo.Application;
import com.obbevo.obbevo.activities.parent.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class Permissions {

    // Use this keys for tracking what we need to do after the permissions prompt dialog dismisses
    // For Example: Take a photo from the camera after permissions
    public enum PermissionRequestCodes {
        IMAGE_ELEMENT_VIEW_CAMERA,
        IMAGE_ELEMENT_VIEW_PHOTO_LIBRARY,
        ORDER_ACTIVITY,
        EDIT_CONTACT_ACTIVITY,
        POST_NOTIFICATIONS,
    }

    /**
     * Shared-preferences key for the stored consent flag; only the two private helpers below read
     * or write it.
     */
    private static String HAS_AGREED_TO_CONTACT_IMPORT_KEY = "HAS_AGREED_TO_CONTACT_IMPORT";

    public static void showImportContactNotice(Context context, Function0<Unit> continuation) {
        // Once consent is stored, the dialog is skipped and the continuation runs synchronously
        // before this method returns.
        if(hasAgreedToContactImport()) {
            continuation.invoke();
            return;
        }

        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("Import Contact Notice");
        alertDialog.setMessage("When importing contacts to this app you are granting us access to data stored in your mobile device contact list such as the contact’s name, phone number, address, email, and birthdate/anniversary date, which will be staged on our internal contact form. This creates a contact profile that will allow you ease of access to send out cards and gifts from this app and the obbevo.com website. The data is staged for a one-time use for Pay-As-You-Go accounts or will be stored in your ObbeVo Contact Manager as stated with your subscription account. Would you like to continue importing?");
        alertDialog.setCancelable(true);
        alertDialog.setButton(alertDialog.BUTTON_POSITIVE, "Yes, I agree", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Consent is saved before the continuation runs, so any later call skips the
                // dialog.
                setHasAgreedToContactImport(true);
                continuation.invoke();
            }
        });

        // The negative button and a cancel (allowed by setCancelable) just close the dialog. The
        // continuation does not run and nothing is stored, so the notice shows again next time.
        alertDialog.setButton(alertDialog.BUTTON_NEGATIVE, "No thanks", (DialogInterface.OnClickListener) null);

        alertDialog.show();
    }

    /**
     * Returns true when a request was started, so the caller must wait for the permission result.
     * Returns false when every listed permission is already granted, or the list is empty, so the
     * caller can go on now.
     */
    public static boolean requestIfNecessary(Activity activity, final int objectHashHasRequestedPermission, List<String> permissionsToValidate, PermissionRequestCodes requestCodes) {
        List<String> permissionsToAsk = new ArrayList<>();
        for (String permission : permissionsToValidate){
            boolean permissionGranted = ContextCompat.checkSelfPermission(activity, permission) ==
                    PackageManager.PERMISSION_GRANTED;
            if (!permissionGranted) {
                permissionsToAsk.add(permission);
            }
        }

        if (permissionsToAsk.size() > 0) {
            // The enum ordinal is the request code, e.g. ORDER_ACTIVITY is 2, so reordering
            // PermissionRequestCodes changes the codes.
            ActivityCompat.requestPermissions(activity, permissionsToAsk.toArray(new String[permissionsToAsk.size()]), requestCodes.ordinal());

            // The hash is stored only on BaseActivity hosts, letting the result handler tell which
            // object asked. Other activities still get the prompt but no hash.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).objectHashHasRequestedPermission = objectHashHasRequestedPermission;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false on the first PERMISSION_DENIED result; empty arrays, as a cancelled request
     * delivers, yield true. The loop is bounded by permissions.length but indexes grantResults, so
     * both arrays must be the same length.
     */
    public static boolean hasUserAcceptedPermissions(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++){
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasAgreedToContactImport() {
        return Application.sharedPreferences().getBoolean(HAS_AGREED_TO_CONTACT_IMPORT_KEY, false);
    }

    private static void setHasAgreedToContactImport(boolean bool) {
         Application.sharedPreferences().edit().putBoolean(HAS_AGREED_TO_CONTACT_IMPORT_KEY, bool).apply();
    }
}

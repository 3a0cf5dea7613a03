/*
 * Turns Apollo and Retrofit failures into an alert dialog on a BaseActivity. Apollo errors show
 * the caller's title with the exception's localized message. Retrofit errors get a title and
 * message chosen from the error kind and, for HTTP errors, from the status code. Nothing is shown
 * when the activity is null or flagged as ended, or when the error is null.
 */
package com.obbevo.obbevo.utilities;

import com.apollographql.apollo.exception.ApolloException;
import com.obbevo.obbevo.activities.parent.BaseActivity;

import java.net.MalformedURLException;
import java.net.URL;

import retrofit.RetrofitError;

public class Errors {
    public static void handleApolloException(BaseActivity activity, String title, ApolloException e) {
        if (activity == null || activity.activityHasEnded || e == null) {
            return;
        }
        Dialogs.show(activity, title, e.getLocalizedMessage());
    }

    public static void handleRetrofitError(BaseActivity activity, RetrofitError error) {
        if (activity == null || activity.activityHasEnded || error == null) {
            return;
        }
        Dialogs.show(activity, titleForError(error), messageForError(error));
    }

    private static String titleForError(RetrofitError error) {
        // Network and HTTP kinds get their own titles; conversion, unexpected and any other kind
        // share one.
        switch (error.getKind()) {
            case NETWORK:
                return "Connection Error";
            case HTTP:
                return "Server Error";
            case CONVERSION:
            case UNEXPECTED:
            default:
                return "Unexpected Error";
        }
    }

    private static String messageForError(RetrofitError error) {
        switch (error.getKind()) {
            case NETWORK:
                return messageForNetworkError(error);
            case HTTP:
                return messageForHttpError(error);
            case CONVERSION:
            case UNEXPECTED:
            default:
                return messageForUnexpectedError();
        }
    }

    private static String messageForNetworkError(RetrofitError error) {
        return "Unable to reach " + hostForError(error) + " at this time. Please check your connection or try again later.";
    }

    /**
     * Takes the host from the request URL, and uses a fixed host name instead when that URL does
     * not parse.
     */
    private static String hostForError(RetrofitError error) {
        try {
            URL url = new URL(error.getUrl());
            return url.getHost();
        } catch (MalformedURLException e) {
            return "cards.example";
        }
    }

    private static String messageForHttpError(RetrofitError error) {
        // The status chooses the text, checked as 404, then 401 or 403, then any 5xx. A 502 gives
        // the server message, while a 400 or 302 falls through to the unexpected-error text.
        int status = error.getResponse().getStatus();
        if (status == 404) {
            return "Resource is unavailable.";
        }
        if (status == 401 || status == 403) {
            return "Unable to authenticate with " + hostForError(error) + " at this time. Try signing out, and then back in again.";
        }
        if (status >= 500 && status < 600) {
            return "Our servers are having issues. Please try again later.";
        }
        return messageForUnexpectedError();
    }

    private static String messageForUnexpectedError() {
        return "An unexpected error occurred. Please try again later.";
    }
}

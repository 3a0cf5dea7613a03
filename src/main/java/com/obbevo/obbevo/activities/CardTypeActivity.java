/*
 * Lets the user choose how a catalog card is sent, and then which printed card type to create.
 * afterViews sizes the bottom strip, loads the front preview and shows the send-type buttons. The
 * bottomButtonsContext field records which button set is showing. Back navigation first returns
 * from card types to send types, and only then closes the screen; Android 13 and later use the
 * back callback, older versions use onBackPressed. Picking a card type fills in the name and
 * dimensions text and reveals the create menu item, which opens the card editor. The toggle item
 * swaps the preview between the front and inside images.
 */
package com.obbevo.obbevo.activities;

import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.parent.BaseActivity;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.models.cards.CardType;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CardTypeActivity extends BaseActivity {
    ImageView previewImageView;
    TextView typeTextView;
    TextView dimensionsTextView;
    LinearLayout linearLayout;

    //util
    private List<ImageButton> cardTypeImageButtons;
    /**
     * Card types for the card's orientation; button i in cardTypeImageButtons stands for entry i
     * here, so setCardType uses one index for both lists.
     */
    private List<CardType> cardTypes;
    private CardType selectedCardType;
    /**
     * Both back handlers read this to choose between returning to send types and leaving the
     * screen.
     */
    private BottomButtonsContext bottomButtonsContext = BottomButtonsContext.SEND_TYPE;
    enum BottomButtonsContext {
        SEND_TYPE, CARD_TYPE
    }
    MenuItem createCardItem;

    //data
    Long cardId;
    /**
     * These fields are filled from intent extras before afterViews runs; insideUrl may stay null,
     * and afterMenu then hides the preview toggle.
     */
    String orientation, previewUrl, insideUrl;

    MenuItem togglePreviewItem;
    /**
     * True while the inside image is shown; togglePreviewActionSelected flips it before it picks
     * the URL.
     */
    private boolean showingInside = false;
    private Boolean shouldOpenExternalBrowser = true;
    private OnBackInvokedCallback backCallback;

    public void afterViews() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        // The strip's height is a quarter of the screen width, so a screen 1080 px wide gives a
        // strip 270 px high.
        params.height = getResources().getDisplayMetrics().widthPixels / 4;
        linearLayout.setLayoutParams(params);

        Picasso.with(this)
                .load(previewUrl)
                .into(previewImageView);

        cardTypes = CardType.cardTypes(orientation);
        loadBottomButtons(BottomButtonsContext.SEND_TYPE);

        // On Android 13 and later, back arrives through this callback, which mirrors onBackPressed
        // so both paths step back from card types before finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backCallback = new OnBackInvokedCallback() {
                @Override
                public void onBackInvoked() {
                    if (bottomButtonsContext == BottomButtonsContext.CARD_TYPE) {
                        bottomButtonsContext = BottomButtonsContext.SEND_TYPE;
                        createCardItem.setVisible(false);
                        loadBottomButtons(BottomButtonsContext.SEND_TYPE);
                    } else {
                        finish();
                    }
                }
            };

            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
        }
    }

    public void afterMenu() {
        togglePreviewItem.setVisible(insideUrl != null);
        createCardItem.setVisible(false);
    }

    @Override
    public void onBackPressed() {
        if (bottomButtonsContext == BottomButtonsContext.CARD_TYPE) {
            bottomButtonsContext = BottomButtonsContext.SEND_TYPE;
            createCardItem.setVisible(false);
            loadBottomButtons(BottomButtonsContext.SEND_TYPE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        activityHasEnded = true;
        super.onDestroy();

        // Removes the callback registered in afterViews; the null check covers an activity
        // destroyed before afterViews ran.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && backCallback != null) {
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
        }
    }

    private void loadBottomButtons(BottomButtonsContext context) {
        // Clears the previous button set so the two sets never show together.
        linearLayout.removeAllViews();

        if (context == BottomButtonsContext.CARD_TYPE) {
            loadCardTypes();
        } else {
            loadSendTypes();
        }
    }

    private void loadCardTypes() {
        cardTypeImageButtons = new ArrayList<>();
        for (int i = 0; i < cardTypes.size(); i++) {
            final int selectedIndex = i;
            addCardTypeButton(cardTypes.get(i).drawable, view -> setCardType(selectedIndex));
        }

        // Selects the second entry by default, so cardTypes must hold at least two entries or get
        // throws.
        setCardType(1);
    }

    private void loadSendTypes() {
        // Clearing the selection and text means that leaving card types drops the earlier choice;
        // the back handlers hide the create item alongside this.
        selectedCardType = null;
        typeTextView.setText(null);
        dimensionsTextView.setText(null);

        addSendTypeButton(R.drawable.hello, "ACT", view -> {
            if (shouldOpenExternalBrowser) {
                openWebBrowser();
            } else {
                openWebView();
            }
        });

        addSendTypeButton(R.drawable.mailbox, "Printed", view -> {
            // Switching to card types rebuilds the strip, and loadCardTypes then selects a default
            // type.
            bottomButtonsContext = BottomButtonsContext.CARD_TYPE;
            loadBottomButtons(bottomButtonsContext);
        });
    }

    private void setCardType(int index) {
        // Every button is reset to the ripple background before the chosen one is coloured, so
        // only one stays highlighted.
        for (ImageButton imageButton: cardTypeImageButtons) {
            imageButton.setBackground(getDrawable(R.drawable.default_ripple));
        }
        ImageButton imageButton = cardTypeImageButtons.get(index);
        imageButton.setBackgroundColor(getResources().getColor(R.color.Primary));

        selectedCardType = cardTypes.get(index);
        typeTextView.setText(selectedCardType.name);
        dimensionsTextView.setText(selectedCardType.dimensions);
        // The create item is made visible only here, so createCardActionSelected runs with
        // selectedCardType already set.
        createCardItem.setVisible(true);
    }

    private void addCardTypeButton(int drawableId, View.OnClickListener listener) {
        ImageButton imageButton = new ImageButton(this);
        // Zero width with weight 1 splits the strip evenly among the card-type buttons.
        imageButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        imageButton.setImageResource(drawableId);
        imageButton.setBackgroundResource(android.R.color.transparent);
        imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageButton.setPadding(16, 16, 16, 16);
        imageButton.setOnClickListener(listener);
        linearLayout.addView(imageButton);
        cardTypeImageButtons.add(imageButton);
    }

    private void addSendTypeButton(int drawableId, String title, View.OnClickListener listener) {
        // Inflated against linearLayout without attaching, so the layout params suit the strip
        // before addView.
        View view = getLayoutInflater().inflate(R.layout.button_icon_text, linearLayout, false);
        view.setOnClickListener(listener);

        TextView textView = view.findViewById(R.id.btn_text);
        textView.setText(title);

        ImageView imageView = view.findViewById(R.id.btn_icon);
        imageView.setImageResource(drawableId);

        linearLayout.addView(view);
    }

    private void openWebView() {
        // Both preview openers build the same two query entries with the card id; cardId must be
        // non-null for toString.
        List<String> list = new ArrayList<>();
        list.add("digitalSendSelected=true");
        list.add("native=android");
        Uri uri = WebServices.getCardPreviewUri(cardId.toString(), list);
        WebViewActivity_.intent(this)
                .url(uri.toString())
                .start();
    }

    /**
     * Builds the same URI as openWebView, but hands it to WebServices to open outside the app.
     */
    private void openWebBrowser() {
        List<String> list = new ArrayList<>();
        list.add("digitalSendSelected=true");
        list.add("native=android");
        Uri uri = WebServices.getCardPreviewUri(cardId.toString(), list);
        WebServices.launchAbsoluteWebPage(this, uri);
    }

    public void createCardActionSelected() {
        // Passes the chosen type's value together with the card id to the editor.
        CardEditorActivity_
                .intent(this)
                .sendableCardId(cardId)
                .cardType(selectedCardType.type)
                .start();
    }

    public void togglePreviewActionSelected() {
        showingInside = !showingInside;
        // The title names the side the toggle switches to
        togglePreviewItem.setTitle(showingInside ? "Front" : "Inside");

        String imageUrl = showingInside ? insideUrl : previewUrl;

        Picasso.with(this)
                .load(imageUrl)
                .into(previewImageView);
    }
}

/*
 * Builds the fixed list of card types offered for a chosen orientation. Each entry pairs a type
 * key with a display name, a dimensions label in inches and a drawable resource id; the keys are
 * the same ones Card.cardTypeDescription switches on. Both branches add the same five keys in the
 * same order, so a list position names the same type in either orientation.
 */
package com.obbevo.obbevo.models.cards;

import com.obbevo.obbevo.R;

import java.util.ArrayList;
import java.util.List;

public class CardType {
    public String type;
    public String name;
    public String dimensions;
    public int drawable;

    public CardType(String type, String name, String dimensions, int drawable) {
        this.type = type;
        this.name = name;
        this.dimensions = dimensions;
        this.drawable = drawable;
    }

    public static List<CardType> cardTypes(String orientation) {
        List<CardType> cardTypes = new ArrayList<>();

        // Only the exact string "vertical" selects portrait sizes. Anything else gets the
        // landscape list with width and height swapped, so a postcard becomes 4.25" x 3.6".
        if (orientation.equals("vertical")) {
            cardTypes.add(new CardType("flatcard", "Flat Card", "5\" x 7\"", R.drawable.card_type_vertical_flatcard));
            cardTypes.add(new CardType("2_panel", "2 Panel Card", "5\" x 7\"", R.drawable.card_type_vertical_2_panel));
            cardTypes.add(new CardType("3_panel", "3 Panel Card", "5\" x 7\"", R.drawable.card_type_vertical_3_panel));
            cardTypes.add(new CardType("postcard", "Postcard", "3.6\" x 4.25\"", R.drawable.card_type_vertical_postcard));
            cardTypes.add(new CardType("2_panel_big", "2 Panel Big Card", "8.2\" x 11.5\"", R.drawable.card_type_vertical_big_card));
        } else {
            cardTypes.add(new CardType("flatcard", "Flat Card", "7\" x 5\"", R.drawable.card_type_horizontal_flatcard));
            cardTypes.add(new CardType("2_panel", "2 Panel Card", "7\" x 5\"", R.drawable.card_type_horizontal_2_panel));
            cardTypes.add(new CardType("3_panel", "3 Panel Card", "7\" x 5\"", R.drawable.card_type_horizontal_3_panel));
            cardTypes.add(new CardType("postcard", "Postcard", "4.25\" x 3.6\"", R.drawable.card_type_horizontal_postcard));
            cardTypes.add(new CardType("2_panel_big", "2 Panel Big Card", "11.5\" x 8.2\"", R.drawable.card_type_horizontal_big_card));
        }

        return cardTypes;
    }
}

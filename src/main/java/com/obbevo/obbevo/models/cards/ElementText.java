/*
 * Text part of an Element, holding only the string to show.
 */
package com.obbevo.obbevo.models.cards;

public class ElementText {
    public String text;

    public ElementText(String text) {
        this.text = text;
    }
}

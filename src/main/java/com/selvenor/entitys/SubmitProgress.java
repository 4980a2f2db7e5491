/*
 * Holds an int effect and a text string; both fields are public, so the getters and setters are
 * optional paths to the same values.
 */
package com.selvenor.entitys;

public class SubmitProgress {
    public int effect;
    public String text;

    public int getEffect() {
        return effect;
    }

    public String getText() {
        return text;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setText(String text) {
        this.text = text;
    }
}

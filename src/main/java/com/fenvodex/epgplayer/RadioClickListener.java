package com.fenvodex.epgplayer;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

/** Click listener carrying two radio buttons and a text field. */
public final class RadioClickListener implements View.OnClickListener {
    public final RadioButton firstRadio;
    public final EditText editText;
    public final RadioButton secondRadio;
    public final int caseIndex;

    /**
     * The second RadioButton argument becomes secondRadio. Swapping the two radios reverses which
     * one each handler treats as first.
     */
    public RadioClickListener(RadioButton radioButton, RadioButton secondRadio, EditText editText, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstRadio = radioButton;
        this.secondRadio = secondRadio;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 calls onStandardSourceSelected and every other index onCustomSourceSelected. Both
        // receive the radios, the text field and the clicked view in the same order.
        switch (caseIndex) {
            case 0:
                {
                    MainActivity.onStandardSourceSelected(firstRadio, secondRadio, editText, view);
                    return;
                }
            default:
                {
                    MainActivity.onCustomSourceSelected(firstRadio, secondRadio, editText, view);
                    return;
                }
        }
    }
}

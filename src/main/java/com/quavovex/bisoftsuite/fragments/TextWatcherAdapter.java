/*
 * Copies edited text into a port's text value after every change. Mode 0 treats the fragment and
 * target as a LogicFlowFragment and an OutputNode, and any other mode treats them as a
 * PortSettingsFragment and an OutputBlock; a mismatched pairing throws ClassCastException. The
 * other two callbacks only pass through to empty helpers. afterTextChanged builds a 16-slot,
 * space-padded buffer, stores it in the fragment's charBuffer and passes it to setTextValue.
 */
package com.quavovex.bisoftsuite.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import androidx.fragment.app.m_2;

import java.io.Serializable;
import java.util.Arrays;

public final class TextWatcherAdapter implements TextWatcher {
    /**
     * beforeTextChanged and onTextChanged ignore values other than 0 and 1, while afterTextChanged
     * sends them to the PortSettingsFragment branch.
     */
    public final int mode;
    public final m_2 fragment;
    /**
     * Typed loosely so one field can carry either an OutputNode or an OutputBlock; the mode
     * decides which cast is applied.
     */
    public final Serializable target;
    public final int port;
    public TextWatcherAdapter(
        final m_2 fragment,
        final Serializable target,
        final int port,
        final int mode
    ) {
        this.mode = mode;
        this.fragment = fragment;
        this.target = target;
        this.port = port;
    }
    @Override
    public final void beforeTextChanged(
        final CharSequence s, final int start, final int count, final int after
    ) {
        switch (mode) {
            case 0:
                onTextEditBefore(start, count, after, s);
                break;
            case 1:
                onTextEditStart(start, count, after, s);
                break;
        }
    }
    @Override
    public final void onTextChanged(
        final CharSequence s, final int start, final int before, final int count
    ) {
        switch (mode) {
            case 0:
                onTextEditCount(start, before, count, s);
                break;
            case 1:
                onTextEditAfter(start, before, count, s);
                break;
        }
    }
    @Override
    public final void afterTextChanged(final Editable s) {
        switch (mode) {
            case 0:
                final LogicFlowFragment l_fragment =
                    (LogicFlowFragment) fragment;
                // A new array is made for every change, so the array handed over by the previous
                // change is not written to again here.
                l_fragment.charBuffer = new char[16];
                // Example: the text "ON" gives 'O', 'N' and then 14 spaces; clearing the field
                // stores 16 spaces, not an empty value.
                Arrays.fill(l_fragment.charBuffer, ' ');
                for (int i = 0; i < (s.toString().length()); i++) {
                    l_fragment.charBuffer[i] = s.toString().charAt(i);
                }
                ((OutputNode) target).setTextValue(
                    l_fragment.charBuffer,
                    port
                );
                break;
            default:
                final PortSettingsFragment p_fragment =
                    (PortSettingsFragment) fragment;
                p_fragment.charBuffer = new char[16];
                Arrays.fill(p_fragment.charBuffer, ' ');
                for (int i = 0; i < (s.toString().length()); i++) {
                    p_fragment.charBuffer[i] = s.toString().charAt(i);
                }
                ((OutputBlock) target).setTextValue(
                    p_fragment.charBuffer,
                    port
                );
                break;
        }
    }
    private void onTextEditBefore(
        final int start,
        final int count,
        final int after,
        final CharSequence s
    ) {
        /* Not implemented. */
    }
    private void onTextEditCount(
        final int start,
        final int before,
        final int count,
        final CharSequence s
    ) {
        /* Not implemented. */
    }
    private void onTextEditStart(
        final int start, final int count, final int after, final CharSequence s
    ) {
        /* Not implemented. */
    }
    private void onTextEditAfter(
        final int start, final int before, final int count, final CharSequence s
    ) {
        /* Not implemented. */
    }
}

/*
 * Immutable pairing of an item view with its holder, returned together as one value.
 */
package com.fu.fwbbaselibrary.adapter;

import android.view.View;

public class ViewHolderPair<Holder> {
    public final View view;
    public final Holder holder;

    public ViewHolderPair(View v, Holder h) {
        view = v;
        holder = h;
    }
}

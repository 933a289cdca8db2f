// Stand-in for the marketing/in-app messaging SDK (com.braze, not served): the content cards
// screen's handler binding cards to views, kept across recreation in a Bundle (Parcelable).
package com.braze.ui.contentcards.handlers;

import android.os.Parcelable;

public interface IContentCardsViewBindingHandler extends Parcelable {
}

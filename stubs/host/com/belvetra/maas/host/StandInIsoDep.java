// Stand-in for the phone's NFC link to a card under Robolectric: IsoDep objects made from the Tag of a StandInCard
// pass every command to that card (Robolectric's own IsoDep shadow only replays canned answers). Registered in
// src/test/resources/robolectric.properties.
package com.belvetra.maas.host;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.IOException;

@Implements(IsoDep.class)
public class StandInIsoDep extends ShadowIsoDep {
    private Tag tag;

    @Override
    @Implementation
    protected void __constructor__(Tag tag) {
        this.tag = tag;
    }

    @Implementation
    protected Tag getTag() {
        return tag;
    }

    @Override
    @Implementation
    protected byte[] transceive(byte[] data) throws IOException {
        StandInCard card = StandInCard.forTag(tag);
        if (card == null) return super.transceive(data);
        if (!isConnected()) throw new IOException("Tag is not connected");
        return card.transceive(data);
    }
}

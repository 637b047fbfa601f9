// Stand-in for Google Play Games saved games (no Play services on this host): the bytes of an
// opened snapshot, held in memory.
package com.google.android.gms.games.snapshot;

public class SnapshotContents {
    private byte[] bytes;

    SnapshotContents(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /** Replaces the contents; they are kept once the snapshot is committed. */
    public boolean writeBytes(byte[] content) {
        bytes = content.clone();
        return true;
    }

    public byte[] readFully() {
        return bytes.clone();
    }
}

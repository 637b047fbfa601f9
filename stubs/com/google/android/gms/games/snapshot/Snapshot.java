// Stand-in for Google Play Games saved games (no Play services on this host): an opened snapshot,
// its metadata and its contents.
package com.google.android.gms.games.snapshot;

public class Snapshot {
    private final SnapshotMetadata metadata;
    private final SnapshotContents contents;

    public Snapshot(SnapshotMetadata metadata, byte[] contents) {
        this.metadata = metadata;
        this.contents = new SnapshotContents(contents);
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}

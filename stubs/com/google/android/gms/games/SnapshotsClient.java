// Stand-in for Google Play Games saved games (no Play services on this host): keeps the committed
// snapshots in memory, by name, for as long as the process lives.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class SnapshotsClient {
    /** The committed snapshots by unique name. */
    private static final Map<String, Snapshot> committed = new HashMap<>();

    SnapshotsClient() {
    }

    /**
     * Opens a copy of the committed snapshot, or a new empty one when there is none and
     * createIfNotFound is set. One store has no conflicting copies, so the policy is not needed.
     */
    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        synchronized (committed) {
            Snapshot stored = committed.get(name);
            if (stored != null) {
                return Tasks.forResult(new DataOrConflict<>(copy(stored, stored.getMetadata())));
            }
        }
        if (!createIfNotFound) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "No snapshot " + name)));
        }
        return Tasks.forResult(new DataOrConflict<>(new Snapshot(new SnapshotMetadata(name, null, System.currentTimeMillis()), new byte[0])));
    }

    /**
     * Stores the snapshot's contents under its name, with the change applied to its metadata.
     */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        SnapshotMetadata old = snapshot.getMetadata();
        String description = change.getDescription() != null ? change.getDescription() : old.getDescription();
        SnapshotMetadata metadata = new SnapshotMetadata(old.getUniqueName(), description, System.currentTimeMillis());
        synchronized (committed) {
            committed.put(metadata.getUniqueName(), copy(snapshot, metadata));
        }
        return Tasks.forResult(metadata);
    }

    /**
     * Keeps the chosen snapshot's contents as the committed ones.
     */
    public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
        return commitAndClose(snapshot, new SnapshotMetadataChange.Builder().build())
                .continueWithTask(task -> open(task.getResult().getUniqueName(), false, 0));
    }

    /** The intent of the saved games screen, which carries the arguments. */
    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT")
                .putExtra("com.google.android.gms.games.TITLE", title)
                .putExtra("com.google.android.gms.games.ALLOW_CREATE_SNAPSHOT", allowAddButton)
                .putExtra("com.google.android.gms.games.ALLOW_DELETE_SNAPSHOT", allowDelete)
                .putExtra("com.google.android.gms.games.MAX_SNAPSHOTS", maxSnapshots));
    }

    private static Snapshot copy(Snapshot snapshot, SnapshotMetadata metadata) {
        return new Snapshot(metadata, snapshot.getSnapshotContents().readFully());
    }

    /**
     * An opened snapshot, or the conflict to resolve first; this store never has conflicts.
     */
    public static class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public boolean isConflict() {
            return false;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return null;
        }
    }

    /** Two versions of one snapshot; not made by this store. */
    public interface SnapshotConflict {
        String getConflictId();

        Snapshot getSnapshot();

        Snapshot getConflictingSnapshot();
    }
}
